/*
 * An EditText that keeps a fixed prefix at the start of its text, drawn in one color, while the
 * user edits only what follows it. A text watcher remembers the editable tail in userText.
 * Whenever an edit breaks the prefix, it rewrites the field as prefix plus that tail through
 * setColoredText. Until setFixedText supplies a prefix, fixedText stays null and the watcher
 * leaves the text alone.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.StringUtils;

public class FixedHeadTextView extends EditText {

    private Context context = null;
    private String fixedText = null;
    private String userText = null;

    public FixedHeadTextView(Context context) {
        this(context, null);
    }

    public FixedHeadTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedHeadTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Deleting into the prefix leaves the text shorter than it, so the field is reset
                // to just the colored prefix. For example, prefix "ab" cut down to "a" becomes
                // "ab".
                if (fixedText != null) {
                    if (s.length() < fixedText.length()) {
                        setColoredText(fixedText);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (StringUtils.isEmpty(fixedText)) {
                    return;
                }
                // Text that still starts with the prefix is a valid edit, and the part after it
                // becomes the remembered tail: "ab12" with prefix "ab" stores "12".
                if (text.startsWith(fixedText)) {
                    userText = text.substring(fixedText.length());
                } else {
                    // Any other text means the prefix was changed, so the last good tail is put
                    // back behind it: prefix "ab", tail "12" and text "xab12" gives "ab12". The
                    // setText in setColoredText fires this watcher again, and that pass only
                    // re-reads the tail.
                    StringBuilder builder = new StringBuilder(fixedText).append(userText);
                    setColoredText(builder.toString());
                }
            }
        });

        //触摸监听
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When only the prefix is present, the touch shows the soft keyboard and returns
                // true, so default handling cannot move the cursor into the prefix.
                if (FixedHeadTextView.this.getText().toString().equals(fixedText)) {
                    setColoredText(fixedText);
                    KeyboardUtils.showSoftInput2(context, v);
                    return true;
                }
                return false;
            }
        });
    }

    public void setColoredText(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        int color = Color.parseColor("#FF3a80d2");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                color);
        // Only the first fixedText.length() characters get the color, so text must begin with the
        // prefix. The cursor then goes to the very end.
        spannableString.setSpan(foregroundColorSpan, 0, fixedText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannableString);
        setSelection(text.length());
    }

    public void setFixedText(String text) {
        this.fixedText = text;
        String current = getText().toString();
        // The tail is the part after the prefix if the current text already starts with it,
        // otherwise the whole current text. The shown text is not rewritten or colored here.
        this.userText = text != null && current.startsWith(text)
                ? current.substring(text.length()) : current;
    }
}
