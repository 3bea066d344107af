/*
 * Text watcher that inserts a space after set lengths while an ID number is typed one character at
 * a time, then moves the cursor to the end.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 身份证
 */
class IdCardTextWatcher implements TextWatcher {
    public final TextFormatter holder;

    public IdCardTextWatcher(TextFormatter textFormatter) {
        this.holder = textFormatter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count == 1 limits this to single-character inserts, so deletes and pastes are left
        // alone. The setText below re-enters the watcher with count equal to the whole new length
        // (at least 4), so it never adds a second space.
        if (count == 1) {
            int len = s.toString().length();
            // For example, typing a third character turns "123" into "123 ". Later spaces come at
            // lengths 7, 12 and 17, counting the spaces already added.
            if (len == 3 || len == 7 || len == 12 || len == 17) {
                TextFormatter.getEditText(holder).setText(s + " ");
                TextFormatter.getEditText(holder).setSelection(TextFormatter.getEditText(holder).getText().toString().length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
