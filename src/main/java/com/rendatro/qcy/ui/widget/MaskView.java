/*
 * Dims everything outside a rectangle and outlines the rectangle itself. setViewSize supplies the
 * area to cover, and setCenterRect and resetCenterRect set or clear the rectangle and request a
 * redraw. onDraw paints nothing while no rectangle is set.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

public class MaskView extends android.widget.ImageView {
    public static final String TAG = "MaskView";
    public static final boolean DEBUG = false;
    /**
     * 屏宽
     */
    public int viewWidth;
    /**
     * 屏高
     */
    public int viewHeight;
    public Rect centerRect = null;
    public Paint borderPaint;
    public Paint maskPaint;
    public Context context;


    public MaskView(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }


    /**
     * Nothing else sets these fields, which start at 0; the outer mask bands use them as their
     * right and bottom edges.
     */
    public void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * 清除中间方框
     * @param rect
     */
    public void resetCenterRect(Rect rect) {
        centerRect = null;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Border width is 2 dp from the display density; alpha 30 keeps the border faint, while the
     * gray mask uses alpha 180.
     */
    public final void initPaints() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.RED);
        borderPaint.setStyle(Paint.Style.STROKE);
        float density = displayMetrics.density;
        borderPaint.setStrokeWidth(2f* (density));
        borderPaint.setAlpha(30);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.GRAY);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAlpha(180);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (centerRect == null) {
            return;
        }

        // Four bands surround centerRect, starting one pixel out past its bottom, left and right
        // edges. Example: rect (100,200,500,600) on 1080x1920 gives a top band to y 200, a bottom
        // band from y 601, and side bands x 0–99 and 501–1080.
        canvas.drawRect(0, 0, viewWidth, centerRect.top, maskPaint);
        canvas.drawRect(0, centerRect.bottom + 1, viewWidth, viewHeight, maskPaint);
        canvas.drawRect(0, centerRect.top, centerRect.left - 1,
                centerRect.bottom + 1, maskPaint);
        canvas.drawRect(centerRect.right + 1, centerRect.top, viewWidth,
                centerRect.bottom + 1, maskPaint);
        canvas.drawRect(centerRect, borderPaint);
    }

    /**
     * 设置中间方框
     * @param rect
     */
    public void setCenterRect(Rect rect) {
        // Keeps the caller's Rect itself, so later changes to it show at the next draw.
        centerRect = rect;
        postInvalidate();
    }
}
