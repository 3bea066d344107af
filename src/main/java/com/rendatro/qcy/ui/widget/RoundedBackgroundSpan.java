/*
 * Draws a run of text at a scaled size inside a rounded rectangle, as an inline label within a
 * line. getSize builds the background and text paints from the first paint it receives, measures
 * the run and stores the rectangle's size in backgroundRect. draw then moves a copy of that
 * rectangle to the run's position, centres it on the surrounding text, and paints the rectangle
 * and then the text. The constructors differ only in whether a paint style with stroke width, and
 * padding, are given.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.util.DensityUtil;

public class RoundedBackgroundSpan extends ReplacementSpan {


    /**
     * Holds the size from the latest getSize; its left and top stay 0, so right and bottom are the
     * width and height.
     */
    public final RectF backgroundRect = new RectF();
    /**
     * Shared scratch metrics; after getSize and at the end of draw they hold backgroundPaint's
     * metrics, which draw reads before refilling them.
     */
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final RectF drawRect = new RectF();
    public final Context context;
    public final int textColor;
    public final int backgroundColor;
    public final float radius;
    public final float textScale;
    public final Rect padding = new Rect();

    /**
     * Created on the first getSize and reused afterwards, so the text size copied from the first
     * incoming paint stays fixed.
     */
    public Paint backgroundPaint;
    public TextPaint textPaint;
    public Paint.Style style;
    public float strokeWidth;

    public RoundedBackgroundSpan(Context context, @ColorInt int textColor, @ColorInt int backgroundColor,
                                        float radius, @FloatRange(from = 0) float textScale) {
        this(context, textColor, backgroundColor, radius, textScale, null);
    }

    public RoundedBackgroundSpan(Context context, @ColorInt int textColor,
                                        @ColorInt int backgroundColor, float radius,
                                        @FloatRange(from = 0) float textScale, Rect padding) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.textScale = textScale;
        if (padding != null) {
            this.padding.set(padding);
        }
    }

    public RoundedBackgroundSpan(Context context, @ColorInt int textColor, @ColorInt int backgroundColor, Paint.Style style,float strokeWidth,
                                 float radius, @FloatRange(from = 0) float textScale) {
        this(context, textColor, backgroundColor, style,strokeWidth, radius, textScale, null);
    }

    public RoundedBackgroundSpan(Context context, @ColorInt int textColor,
                                 @ColorInt int backgroundColor, Paint.Style style,float strokeWidth, float radius,
                                 @FloatRange(from = 0) float textScale, Rect padding) {
        this.context = context;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.textScale = textScale;
        this.style = style;
        this.strokeWidth =strokeWidth;
        if (padding != null) {
            this.padding.set(padding);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {
        // fontMetrics still holds backgroundPaint's metrics here, so textOffset is the centring
        // offset of the scaled text, and bgRectOffset below is that of the surrounding text.
        float textOffset = (fontMetrics.descent - fontMetrics.ascent) / 2.0f - fontMetrics.descent;
        paint.getFontMetrics(fontMetrics);
        float bgRectOffset = (fontMetrics.descent - fontMetrics.ascent) / 2.0f - fontMetrics.descent;
        backgroundPaint.getFontMetrics(fontMetrics);
        drawRect.set(backgroundRect);
        // Puts the left edge at x and the centre at y + (top + bottom)/2 − (bgRectOffset −
        // textOffset); the baseline below then lands at y − (bgRectOffset − textOffset), which
        // lines up the scaled text's middle with the surrounding text's middle.
        drawRect.offset(x, y - drawRect.centerY() + (fontMetrics.top + fontMetrics.bottom) * 0.5f - (bgRectOffset - textOffset));

        backgroundPaint.setColor(backgroundColor);
        canvas.drawRoundRect(drawRect, radius, radius, backgroundPaint);

        textPaint.setColor(textColor);
        // Text starts after the corner radius and left padding, matching the 2 * radius + padding
        // width from getSize, and is drawn with the default typeface.
        float textX = drawRect.left + radius + padding.left;
        float textY = drawRect.centerY() - (fontMetrics.top + fontMetrics.bottom) * 0.5f;
        canvas.drawText(text, start, end, textX, textY, textPaint);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Both state hooks scale the incoming paint's text size by textScale, so 0.8 turns 20 px
        // into 16 px.
        ds.setTextSize(ds.getTextSize() * textScale);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint paint) {
        paint.setTextSize(paint.getTextSize() * textScale);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (backgroundPaint == null) {
            backgroundPaint = new Paint(paint);
            backgroundPaint.setTextSize(backgroundPaint.getTextSize() * textScale);
            textPaint = new TextPaint(backgroundPaint);
            textPaint.setTypeface(Typeface.DEFAULT);
            // Without a style, as with the shorter constructors, the background keeps the style
            // copied from the incoming paint.
            if (style != null){
                backgroundPaint.setStyle(style);
                backgroundPaint.setStrokeWidth(strokeWidth);
            }
        }
        backgroundPaint.getFontMetrics(fontMetrics);
        float textWidth = backgroundPaint.measureText(text, start, end);
        // Text 40 px wide with radius 4 and padding 2 left and 2 right gives a width of 52, and
        // the returned advance adds another 2 dp. The fm argument is not filled in.
        backgroundRect.right = textWidth + 2 * radius + padding.left + padding.right;
        backgroundRect.bottom = fontMetrics.bottom - fontMetrics.top + padding.top + padding.bottom;
        return (int) backgroundRect.right + DensityUtil.dp2px(context, 2.0f);
    }
}
