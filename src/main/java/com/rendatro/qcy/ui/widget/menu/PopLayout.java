/*
 * Reserves the bulge's strip as padding on the chosen side, so the children lie inside the rounded
 * box. onDraw rebuilds one path, made of the rounded box plus a triangle that reaches into the
 * strip, and fills it before the children are drawn. Setters that change the strip's size (site
 * mode, bulge size) reapply the padding. The setters shown invalidate the view so the bubble is
 * redrawn.
 */
package com.rendatro.qcy.ui.widget.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A bubble: a rounded box filled with the background colour and a triangular bulge on one side
 * (site mode SITE_LEFT, SITE_TOP, SITE_RIGHT or SITE_BOTTOM; SITE_NONE for no bulge). The bulge
 * centre sits offset pixels from the start of its side, or in the middle when offset is 0. The
 * children are laid out inside the box.
 */
public class PopLayout extends FrameLayout {

    public static final int SITE_NONE = -1;
    public static final int SITE_LEFT = 0;
    public static final int SITE_TOP = 1;
    public static final int SITE_RIGHT = 2;
    public static final int SITE_BOTTOM = 3;

    public int siteMode = SITE_BOTTOM;
    /**
     * Distance of the bulge centre from the start of its side; 0 or less centres it.
     */
    public int offset;
    /**
     * Both the depth of the reserved strip and half the width of the triangle's base.
     */
    public int bulgeSize;
    public int radiusSize;
    public int fillColor = Color.WHITE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF box = new RectF();

    public PopLayout(Context context) {
        this(context, null);
    }

    public PopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this line the bubble is never painted.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // Defaults are 6 dp and 4 dp, truncated to whole pixels; for example, density 2.75 gives
        // 16 and 11.
        bulgeSize = (int) (6 * density);
        radiusSize = (int) (4 * density);
        // The padding is set by code, so any padding given in XML is replaced by the bulge strip.
        applyPadding();
    }

    public void setSiteMode(int siteMode) {
        this.siteMode = siteMode;
        applyPadding();
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    public void setBulgeSize(int bulgeSize) {
        this.bulgeSize = bulgeSize;
        applyPadding();
        invalidate();
    }

    public void setRadiusSize(int radiusSize) {
        this.radiusSize = radiusSize;
        invalidate();
    }

    /**
     * The fill colour of the bubble.
     */
    @Override
    public void setBackgroundColor(int color) {
        // Kept as the bubble's fill instead of being passed to the view background, so only the
        // bubble shape is coloured, not the whole rectangle.
        this.fillColor = color;
        invalidate();
    }

    public final void applyPadding() {
        int b = siteMode == SITE_NONE ? 0 : bulgeSize;
        // For example, SITE_RIGHT with a bulge of 16 gives padding (0, 0, 16, 0), and SITE_NONE
        // gives no padding.
        setPadding(siteMode == SITE_LEFT ? b : 0, siteMode == SITE_TOP ? b : 0,
                siteMode == SITE_RIGHT ? b : 0, siteMode == SITE_BOTTOM ? b : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float b = siteMode == SITE_NONE ? 0 : bulgeSize;
        box.set(siteMode == SITE_LEFT ? b : 0, siteMode == SITE_TOP ? b : 0,
                w - (siteMode == SITE_RIGHT ? b : 0), h - (siteMode == SITE_BOTTOM ? b : 0));
        path.reset();
        path.addRoundRect(box, radiusSize, radiusSize, Path.Direction.CW);
        if (siteMode != SITE_NONE) {
            boolean vertical = siteMode == SITE_LEFT || siteMode == SITE_RIGHT;
            float length = vertical ? box.height() : box.width();
            // c is measured along the bulge's side from box.top for left and right, or from
            // box.left for top and bottom.
            float c = offset > 0 ? offset : length / 2f;
            // The clamp keeps the triangle's base, c ± b, off the rounded corners; with length
            // 100, radius 11 and b 16, c stays in 27 to 73, so an offset of 10 becomes 27.
            c = Math.max(radiusSize + b, Math.min(length - radiusSize - b, c));
            Path tri = new Path();
            switch (siteMode) {
                case SITE_LEFT:
                    tri.moveTo(box.left, box.top + c - b);
                    // The tip touches the view's outer edge, and the two base corners sit on the
                    // box edge, b on either side of c.
                    tri.lineTo(0, box.top + c);
                    tri.lineTo(box.left, box.top + c + b);
                    break;
                case SITE_TOP:
                    tri.moveTo(box.left + c - b, box.top);
                    tri.lineTo(box.left + c, 0);
                    tri.lineTo(box.left + c + b, box.top);
                    break;
                case SITE_RIGHT:
                    tri.moveTo(box.right, box.top + c - b);
                    tri.lineTo(w, box.top + c);
                    tri.lineTo(box.right, box.top + c + b);
                    break;
                default:
                    tri.moveTo(box.left + c - b, box.bottom);
                    tri.lineTo(box.left + c, h);
                    tri.lineTo(box.left + c + b, box.bottom);
                    break;
            }
            tri.close();
            path.addPath(tri);
        }
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);
        // The bubble is painted here, before dispatchDraw draws the children, so the children
        // appear on top of it.
        super.onDraw(canvas);
    }
}
