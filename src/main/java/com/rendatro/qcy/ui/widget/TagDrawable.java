/*
 * Builds a drawable text tag. The Builder collects the text, paint and shape values, and build
 * passes the Builder itself to the constructor. The constructor copies those values, sets up the
 * text paint and sets the bounds to the intrinsic size. draw paints the fill, then the border,
 * then the text inside the current bounds. The alpha given to setAlpha is stored and scales the
 * fill and border colours each time draw runs.
 */
package com.rendatro.qcy.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A text tag drawn as a drawable: the text on a rounded rectangle with an optional border. Its
 * size is the text's size plus the padding, so it can stand in a line of text (TextImageSpan).
 */
public class TagDrawable extends Drawable {
    public final String text;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;
    public final int backgroundColor;
    public final float cornerRadius;
    public final int strokeColor;
    public final float strokeWidth;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();
    public final RectF shape = new RectF();
    /**
     * Drawable alpha from setAlpha, 255 until changed; draw multiplies each shape colour's own
     * alpha by it.
     */
    private int alpha = 255;

    public TagDrawable(Builder builder) {
        // A null text becomes the empty string, so measuring and drawing still work and the tag is
        // only its padding.
        this.text = builder.text == null ? "" : builder.text;
        this.paddingLeft = builder.paddingLeft;
        this.paddingTop = builder.paddingTop;
        this.paddingRight = builder.paddingRight;
        this.paddingBottom = builder.paddingBottom;
        this.backgroundColor = builder.backgroundColor;
        this.cornerRadius = builder.cornerRadius;
        this.strokeColor = builder.strokeColor;
        this.strokeWidth = builder.strokeWidth;
        textPaint.setTextSize(builder.textSize);
        textPaint.setColor(builder.textColor);
        textPaint.getTextBounds(this.text, 0, this.text.length(), textBounds);
        // Sizing the bounds here means the tag can be drawn, or placed in a span, without the
        // caller calling setBounds first.
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    @Override
    public int getIntrinsicWidth() {
        // Width is the text's rounded advance plus the side padding; for example, 37.6 px of text
        // with 8 px each side gives 38 + 16 = 54.
        return Math.round(textPaint.measureText(text)) + paddingLeft + paddingRight;
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Ascent is negative, so descent - ascent is the full line height; for example, ascent -22
        // and descent 6 give 28, plus the top and bottom padding.
        return fm.descent - fm.ascent + paddingTop + paddingBottom;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // A stroke is centred on its path, so insetting the shape by half the stroke width keeps
        // the whole border inside the bounds; a 2 px stroke gives a 1 px inset.
        float half = strokeWidth / 2f;
        shape.set(b.left + half, b.top + half, b.right - half, b.bottom - half);
        // A fill colour of 0 skips the fill, leaving the tag transparent behind the text.
        if (backgroundColor != 0) {
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(backgroundColor);
            // setColor also sets alpha, so setAlpha must come after it. The colour's own alpha
            // byte is scaled by the drawable alpha: 0x80 (128) at alpha 128 gives 64.
            shapePaint.setAlpha((backgroundColor >>> 24) * alpha / 255);
            canvas.drawRoundRect(shape, cornerRadius, cornerRadius, shapePaint);
        }
        // The border is drawn after the fill so it lies on top, with the same inset shape and
        // radius.
        if (strokeWidth > 0) {
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setStrokeWidth(strokeWidth);
            shapePaint.setColor(strokeColor);
            shapePaint.setAlpha((strokeColor >>> 24) * alpha / 255);
            canvas.drawRoundRect(shape, cornerRadius, cornerRadius, shapePaint);
        }
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Subtracting the negative ascent puts the top of the text's ascent exactly paddingTop
        // below the top of the bounds.
        float baseline = b.top + paddingTop - fm.ascent;
        canvas.drawText(text, b.left + paddingLeft, baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // The text paint takes the alpha directly; shapePaint's alpha is set again from the
        // colours in each draw.
        this.alpha = alpha;
        textPaint.setAlpha(alpha);
        shapePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        shapePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Rounded corners and an optional fill leave transparent pixels, so the tag always reports
        // itself as translucent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Defaults are 24 px black text, no padding, no fill, no radius and no border.
     */
    public static class Builder {
        public String text;
        public float textSize = 24f;
        public int textColor = 0xFF000000;
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public int backgroundColor;
        public float cornerRadius;
        public int strokeColor;
        public float strokeWidth;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        /** Text size in px. */
        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder padding(int padding) {
            return padding(padding, padding, padding, padding);
        }

        public Builder padding(int left, int top, int right, int bottom) {
            this.paddingLeft = left;
            this.paddingTop = top;
            this.paddingRight = right;
            this.paddingBottom = bottom;
            return this;
        }

        /** Fill color; 0 leaves the tag unfilled. */
        public Builder backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Builder cornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Builder strokeColor(int color) {
            this.strokeColor = color;
            return this;
        }

        /** Border width in px; 0 draws no border. */
        public Builder strokeWidth(float width) {
            this.strokeWidth = width;
            return this;
        }

        public TagDrawable build() {
            return new TagDrawable(this);
        }
    }
}
