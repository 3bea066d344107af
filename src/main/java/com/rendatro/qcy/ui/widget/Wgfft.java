/*
 * Draws a tip string in white over the image, centred in a band that starts one view-height from
 * the left and ends 1.85 view-heights before the right edge. The text starts at 50 px and shrinks
 * until it fits the band. setTips stores the string and invalidates; nothing is drawn while the
 * string is null or empty or no drawable is set.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Wgfft extends ImageView {
    public Rect bounds;
    public Paint paint;
    public String tips;

    public Wgfft(Context context) {
        super(context);
        init(context);
    }

    public Wgfft(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Wgfft(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        super.invalidateDrawable(dr);
    }

    public final void init(Context context) {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        bounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTips(canvas);
    }


    public final void drawTips(Canvas canvas) {
        if (tips == null || "".equals(tips)) {
            return;
        }
        Drawable drawable = this.getDrawable();
        if (drawable == null) {
            return;
        }

        int intrinsicHeight = this.getMeasuredHeight();
        int intrinsicWidth = this.getMeasuredWidth();
        int height = intrinsicHeight;
        // For a 600 x 100 view the band runs from x = 100 to 600 - 185 = 415, so the text may be
        // 315 px wide.
        int width = (int) (intrinsicWidth - intrinsicHeight * 1.85f);
        bounds.set(height, 0, width, height);

        paint.setTextSize(50f);
        shrinkTextSize();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Puts the text's vertical middle on the band's middle: the band centre minus half the sum
        // of the font's top and bottom metrics.
        int baseline = (bounds.bottom - fontMetricsInt.bottom + bounds.top - fontMetricsInt.top) / 2;
        canvas.drawText(tips, bounds.centerX(), baseline, paint);
    }

    public void setTips(String tips) {
        this.tips = tips;
        invalidate();
    }

    public final void shrinkTextSize() {
        int width = this.bounds.right - this.bounds.left;
        float currentWidth = paint.measureText(tips);
        // Steps down 3 px per call. If the text is wider than the band at every size, for example
        // when the right edge lies left of the left edge, it stops at 2 px (50, 47, ... 5, 2).
        if (currentWidth > width && paint.getTextSize() > 3) {
            paint.setTextSize(paint.getTextSize() - 3);
            shrinkTextSize();
        }
    }
}
