/*
 * Shrinks the text size step by step until the text, measured with the current paint, is at most
 * 200 pixels wide.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class CustomerSizeTextView extends TextView {
    private int currentTextSize = 30;
    private static final float MAX_WIDTH = 200;

    public CustomerSizeTextView(Context context) {
        this(context,null);
    }

    public CustomerSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomerSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (getPaint().measureText(text.toString()) > MAX_WIDTH){
            // currentTextSize starts at 30 and is kept between calls, so the first shrink sets 28
            // sp whatever size was shown before; setText(text) re-enters this method to check the
            // width again.
            currentTextSize = currentTextSize-2;
            setTextSize(TypedValue.COMPLEX_UNIT_SP,currentTextSize);
            setText(text);
        }

    }
}
