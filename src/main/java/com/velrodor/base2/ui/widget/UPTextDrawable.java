/*
 * A Drawable that paints one line of text centered over an optional filled rectangle or rounded
 * rectangle, with an optional stroked border. One Builder object stands behind both interfaces:
 * IBuilder starts and finishes, IConfigBuilder holds the chained settings, and
 * beginConfig/endConfig just switch between the two views of it. The build methods copy the
 * settings into a new drawable, whose intrinsic size comes from the text measurement, padding and
 * border width.
 */
package com.velrodor.base2.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 文字标签Drawable: 在矩形或圆角矩形背景上居中绘制一段文字, 可带边框.
 * 用法: UPTextDrawable.builder().beginConfig().fontSize(..).textColor(..).endConfig().buildRect(text, color)
 */
public class UPTextDrawable extends Drawable {
    private final String mText;
    private final int mColor;
    private final float mRadius;
    private final int mHeight;
    private final int mPadding;
    private final int mBorderWidth;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private UPTextDrawable(Builder builder, String text, int color, float radius) {
        // Null text becomes empty, so measuring and drawing never receive null.
        mText = text == null ? "" : text;
        mColor = color;
        mRadius = radius;
        // Height and padding keep the builder's -1 when unset. The size methods treat any value
        // not above zero as "derive from the font".
        mHeight = builder.height;
        mPadding = builder.padding;
        mBorderWidth = builder.borderWidth;
        mTextPaint.setColor(builder.textColor);
        mTextPaint.setTextSize(builder.fontSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBgPaint.setColor(color);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setColor(builder.borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The stroke width equals the border width. draw insets the rectangle by half of it so the
        // stroke stays inside the bounds.
        mBorderPaint.setStrokeWidth(builder.borderWidth);
    }

    public static IBuilder builder() {
        return new Builder();
    }

    @Override
    public int getIntrinsicWidth() {
        // Without explicit padding, a quarter of the text size is used on each side. With the
        // default size 24 and text measuring 50.2 pixels, the width is ceil(50.2)=51 + 6*2 +
        // border*2, so 63 with no border.
        int padding = mPadding > 0 ? mPadding : (int) (mTextPaint.getTextSize() / 4);
        return (int) Math.ceil(mTextPaint.measureText(mText)) + padding * 2 + mBorderWidth * 2;
    }

    @Override
    public int getIntrinsicHeight() {
        // An explicit height is returned as given, with no border added. Otherwise the font's
        // ascent-to-descent span plus the border on both sides is used.
        if (mHeight > 0) {
            return mHeight;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent) + mBorderWidth * 2;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Half the stroke width is inset on every side, so the centered stroke lies fully within
        // the bounds.
        float half = mBorderWidth / 2f;
        mRect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
        // A transparent background color skips the fill, leaving only the border and the text.
        if (mColor != Color.TRANSPARENT) {
            canvas.drawRoundRect(mRect, mRadius, mRadius, mBgPaint);
        }
        if (mBorderWidth > 0) {
            canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The baseline is shifted by the midpoint of ascent and descent, with ascent negative.
        // Ascent -22 and descent 6 place the baseline 8 pixels below the center.
        float baseline = bounds.exactCenterY() - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(mText, bounds.exactCenterX(), baseline, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mTextPaint.setAlpha(alpha);
        mBgPaint.setAlpha(alpha);
        mBorderPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the text paint takes the filter; the background and border keep their colors.
        mTextPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever colors or alpha are set.
        return PixelFormat.TRANSLUCENT;
    }

    public interface IBuilder {
        IConfigBuilder beginConfig();

        UPTextDrawable buildRect(String text, int color);

        UPTextDrawable buildRoundRect(String text, int color, int radius);
    }

    public interface IConfigBuilder {
        IConfigBuilder height(int height);

        IConfigBuilder padding(int padding);

        IConfigBuilder fontSize(int size);

        IConfigBuilder textColor(int color);

        IConfigBuilder withBorder(int width, int color);

        IBuilder endConfig();
    }

    /**
     * Defaults are no fixed height or padding (-1), 24-pixel white text and no border. Each step
     * returns this same instance, so settings changed after a build carry into later builds from
     * it.
     */
    private static final class Builder implements IBuilder, IConfigBuilder {
        private int height = -1;
        private int padding = -1;
        private int fontSize = 24;
        private int textColor = Color.WHITE;
        private int borderWidth = 0;
        private int borderColor = Color.TRANSPARENT;

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IConfigBuilder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public IConfigBuilder padding(int padding) {
            this.padding = padding;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        @Override
        public IConfigBuilder withBorder(int width, int color) {
            this.borderWidth = width;
            this.borderColor = color;
            return this;
        }

        @Override
        public IBuilder endConfig() {
            return this;
        }

        @Override
        public UPTextDrawable buildRect(String text, int color) {
            // buildRect passes radius 0, so its corners are square; buildRoundRect uses the given
            // radius.
            return new UPTextDrawable(this, text, color, 0);
        }

        @Override
        public UPTextDrawable buildRoundRect(String text, int color, int radius) {
            return new UPTextDrawable(this, text, color, radius);
        }
    }
}
