/*
 * Text watcher that formats an 11-digit phone number as 3-4-4 groups while it is typed one
 * character at a time. It appends a space and moves the cursor to the end.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号码分隔
 */
class PhoneNumTextWatcher implements TextWatcher {
    public final TextFormatter holder;

    public PhoneNumTextWatcher(TextFormatter textFormatter) {
        this.holder = textFormatter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only single-character inserts count, and the setText below re-enters with count equal to
        // the full new length, so it does not loop.
        if (count == 1) {
            int len = s.toString().length();
            // For example, typing "13812345678" gives "138 " at length 3. It then gives "138 1234
            // " at length 8, counting the first space, and ends as "138 1234 5678".
            if (len == 3 || len == 8) {
                TextFormatter.getEditText(holder).setText(s + " ");
                TextFormatter.getEditText(holder).setSelection(TextFormatter.getEditText(holder).getText().toString().length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
