/*
 * Draws in two stages on each onDraw. First the image and the mask are painted inside a clip path
 * built from the current size; then the outer and inner borders are stroked on top without the
 * clip. Each setter invalidates, so the next draw uses the new value, and the dp setters round to
 * whole pixels.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view clipped to a circle (setCircle) or to rounded corners (setCornerRadius), with an
 * optional outer border, an inner border and a colour mask drawn over the image.
 */
public class NiceImageView extends AppCompatImageView {

    /**
     * When true, cornerRadius is ignored and the shape is the largest circle centred in the view.
     */
    public boolean circle;
    public float cornerRadius;
    public int borderWidth;
    public int borderColor = Color.WHITE;
    public int innerBorderWidth;
    public int innerBorderColor = Color.WHITE;
    /**
     * 0 means no mask; any other colour is painted over the image inside the clip.
     */
    public int maskColor;

    public final Path clip = new Path();
    public final RectF rect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    public void setCornerRadius(float radiusPx) {
        this.cornerRadius = radiusPx;
        invalidate();
    }

    /**
     * Border width in dp.
     */
    public void setBorderWidth(float widthDp) {
        // Rounds to the nearest pixel. For example, 1.5 dp at density 2.0 gives 3 px, and at
        // density 1.5 gives 2.25 + 0.5 = 2.75, stored as 2 px.
        this.borderWidth = (int) (widthDp * getResources().getDisplayMetrics().density + 0.5f);
        invalidate();
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    /**
     * Inner border width in dp, drawn inside the outer border.
     */
    public void setInnerBorderWidth(float widthDp) {
        this.innerBorderWidth = (int) (widthDp * getResources().getDisplayMetrics().density + 0.5f);
        invalidate();
    }

    public void setInnerBorderColor(int color) {
        this.innerBorderColor = color;
        invalidate();
    }

    public void setMaskColor(int color) {
        this.maskColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        clip.reset();
        if (circle) {
            // The radius comes from the shorter side, so a view that is not square shows a centred
            // circle, not an oval.
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // restoreToCount with this count removes the clip before the borders are drawn, so the
        // borders are not clipped.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // The mask is drawn before the restore, so it covers only the clipped image area.
        if (maskColor != 0) {
            canvas.drawColor(maskColor);
        }
        canvas.restoreToCount(save);
        drawBorder(canvas, borderWidth, borderColor, 0);
        // The inner border is inset by the outer border's width, so it sits just inside it.
        drawBorder(canvas, innerBorderWidth, innerBorderColor, borderWidth);
    }

    public final void drawBorder(Canvas canvas, int width, int color, int inset) {
        if (width <= 0) {
            return;
        }
        paint.setStrokeWidth(width);
        paint.setColor(color);
        // A stroke is centred on its path, so the path moves in by half the width plus the inset
        // to keep the whole stroke inside the view. For example, an outer width of 4 with inset 0
        // puts the path 2 px in.
        float half = inset + width / 2f;
        float w = getWidth();
        float h = getHeight();
        if (circle) {
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - half, paint);
        } else {
            rect.set(half, half, w - half, h - half);
            // The corner radius shrinks by the same amount so the border follows the clip's curve;
            // it stops at 0 when the radius is small.
            float r = Math.max(0, cornerRadius - half);
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
