/*
 * Sizes and draws the text to its tight glyph bounds instead of the font's line box, plus padding.
 * updateTextBounds copies the current text size and colour into textPaint and measures the plain
 * string into textBounds. onMeasure builds the size from those bounds, and onDraw shifts the text
 * so the bounds start at the padding corner. onDraw does not call super, so only the plain string
 * drawn with textPaint appears.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 裁减字母周围的边界空白
 */
public class TextViewWithoutPaddings extends TextView {
    public Rect textBounds = new Rect();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextViewWithoutPaddings(Context context) {
        super(context);
    }

    public TextViewWithoutPaddings(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithoutPaddings(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final String updateTextBounds() {
        String text = getText().toString();
        int textLength = text.length();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getCurrentTextColor());
        final Rect textBounds = this.textBounds;
        textPaint.getTextBounds(text, 0, textLength, textBounds);
        // Empty text is given zero width, so the measured width is just the horizontal padding.
        if (textLength == 0) {
            textBounds.right = textBounds.left;
        }
        return text;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        String text = updateTextBounds();
        final Rect textBounds = this.textBounds;

        // Draw text to correct position
        final int textLeft = textBounds.left;
        final int textBottom = textBounds.bottom;
        // Moves the bounds so they start at 0,0. Example: top -20 and bottom 5 give a height of
        // 25. The baseline is then 25 - 5 = 20 plus top padding, so the glyph top lands exactly on
        // the padding.
        textBounds.offset(-textLeft, -textBounds.top);
        canvas.drawText(text, -textLeft + getPaddingLeft(), textBounds.bottom - textBottom + getPaddingTop(), textPaint);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The parent's spec does not limit the result: the size set here is always the text bounds
        // plus padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateTextBounds();
        int w = textBounds.width() + getPaddingLeft() + getPaddingRight();
        int h = (textBounds.bottom - textBounds.top + getPaddingBottom() + getPaddingTop());
        setMeasuredDimension(w, h);
    }
}
