/*
 * Ring-shaped progress indicator: a grey full circle forms the track, and a red arc drawn over it
 * starts at the top and sweeps clockwise by progress / max of a full turn. All sizes come from the
 * measured width alone, so the view is expected to be square.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rendatro.qcy.util.DensityUtil;

public class CircleProgress extends View {
    public Paint paint;
    public Rect bounds;
    public int progress = 0;
    public int max = 100;
    public RectF arcRect;
    public float strokeWidth;
    public float viewSize;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        arcRect = new RectF();
        bounds = new Rect();
        // A 1.5 dp stroke in pixels; the circle and the arc are both inset by it, so they share
        // one radius.
        strokeWidth = DensityUtil.dp2px(context,1.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#E3E3E3") );
        canvas.drawCircle(viewSize/ 2, viewSize /2, viewSize/2 - strokeWidth, paint);

        paint.setColor(Color.parseColor("#FC0002"));
        arcRect.set(strokeWidth, strokeWidth, viewSize - strokeWidth, viewSize - strokeWidth);
        // Integer arithmetic: progress 25 with max 100 sweeps 25 * 360 / 100 = 90 degrees, from
        // -90 (twelve o'clock) to three o'clock.
        canvas.drawArc(arcRect, -90, progress * 360 / max, false, paint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewSize = getMeasuredWidth();
    }

    public void setCurrent(int current) {
        this.progress = current;
        invalidate();
    }

    public void setMax(int max) {
        // Does not invalidate, so the new maximum shows on the next redraw, for example after
        // setCurrent.
        this.max = max;
    }
}
