/*
 * Draws a filled, light-grey wave across the lower part of the view and slides it sideways without
 * end. A ValueAnimator moves offset through one wavelength and invalidates on each step. onDraw
 * rebuilds the path from offset, centerY and waveCount, and onSizeChanged derives the last two
 * from the view size.
 */
package com.rendatro.qcy.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class WaveView extends View {
    public static final String TAG = "WaveView";

    public Paint paint;

    public Path path;

    //波长
    public int waveLength;

    //绘制波型的高度
    public int centerY;

    //波型个数
    public int waveCount;

    //波型横向平移偏移值
    public int offset;
    public ValueAnimator animator;

    //view高度
    public int viewHeight;

    //view宽度
    public int viewWidth;


    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //画笔填充并描边
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        //线宽
        paint.setStrokeWidth(8);
        //画笔颜色
        paint.setColor(Color.LTGRAY);

        //初始化波形绘制
        path = new Path();
        waveLength = 800;

        //以一个波长作为动画平移范围
        animator = ValueAnimator.ofInt(0, waveLength);
        // A shift of exactly one wavelength leaves the same shape, so restarting at 0 after 5000
        // ms shows no jump.
        animator.setDuration(5000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                offset = (int) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (null != animator && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != animator) {
            // Cancelling stops the updates that call invalidate while detached; onAttachedToWindow
            // starts the animator again.
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //重置
        path.reset();
        //起始点，从屏幕外的最左边开始
        path.moveTo(-waveLength + offset, centerY);
        //连接二阶贝塞尔曲线，绘制出所有波长
        for (int i = 0; i < waveCount; i++) {
            // Each iteration draws one wavelength as two quadratic curves, with the control point
            // 60 px below and then 60 px above centerY. This gives a trough and a crest about 30
            // px from the centre line, since a quadratic curve reaches half its control offset.
            path.quadTo(-waveLength * 3 / 4 + i * waveLength + offset, centerY + 60,
                    -waveLength / 2 + i * waveLength + offset, centerY);
            path.quadTo(-waveLength / 4 + i * waveLength + offset, centerY - 60,
                    i * waveLength + offset, centerY);
        }

        //连接到右下角
        path.lineTo(viewWidth, viewHeight);
        //连接到左下角
        path.lineTo(0, viewHeight);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewHeight = h;
        // waveCount below divides in integers first: a 1080 px wide view gives 1080/800 = 1, plus
        // 1.5 rounds to 3 waves, ending at x = 1600 + offset, past the right edge.
        viewWidth = w;

        //y轴上的偏移量
        centerY = h / 2;

        //波数
        waveCount = (int) Math.round(w / waveLength + 1.5);
    }
}
