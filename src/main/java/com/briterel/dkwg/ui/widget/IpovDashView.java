/*
 * Draws one red dashed vertical line over the full height of the view, at x = position / range of
 * the measured width. setLocation stores both values and asks for a redraw, and onDraw rebuilds
 * the one shared Path from them on every pass.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.rendatro.qcy.util.DensityUtil;

public class IpovDashView extends View {

    private float range;
    private float position;
    private Paint paint;
    private Path path = new Path();

    public IpovDashView(Context context) {
        super(context);
        initPaint(context);
    }

    public IpovDashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public IpovDashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * 初始化画笔
     *
     * @param context Context
     */
    private void initPaint(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 1f));
        // The dash pattern is 12 px on and 12 px off, repeated, with a phase of 1.
        paint.setPathEffect(new DashPathEffect(new float[]{12, 12, 12, 12}, 1));
        paint.setColor(Color.parseColor("#e93030"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // The same x is used for both ends, so the line is vertical; for example range 100,
        // position 25 and width 400 give x = 100.
        path.moveTo(position / range * getMeasuredWidth(), 0);
        path.lineTo(position / range * getMeasuredWidth(), getMeasuredHeight());
        canvas.drawPath(path, paint);
    }

    /**
     * 设置位置
     *
     * @param range 范围
     * @param position 位置
     */
    public void setLocation(float range, float position) {
        this.range = range;
        this.position = position;
        invalidate();
    }
}
