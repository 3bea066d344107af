/*
 * Shrinks the font before plain String text is set, so that the text fits on one line at the
 * current width.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class ResezeTextView extends TextView {

    public ResezeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ResezeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResezeTextView(Context context) {
        super(context);

    }

    public final void shrinkToFit(String text) {
        TextPaint paint = getPaint();
        // Drops 3px per step until the measured width fits. Nothing happens before layout while
        // the width is 0, and the font never grows back for shorter text.
        if (paint.measureText(text) > getWidth() && getWidth() > 0) {
            paint.setTextSize(paint.getTextSize() - 3);
            shrinkToFit(text);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text instanceof String) {
            shrinkToFit((String) text);
        }
        super.setText(text, type);
    }


}
