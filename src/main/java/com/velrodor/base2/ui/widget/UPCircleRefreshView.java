/*
 * Draws a spinning loading indicator. It shows a refresh bitmap scaled into the view with a 2 px
 * inset, plus a stroked arc whose start angle rotates while its length grows and shrinks. The view
 * is its own Runnable: startAnim moves the angles on, redraws and posts itself again 100 ms later,
 * so one call keeps the animation going until stopAnim or detachment removes the pending callback.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.R;

public class UPCircleRefreshView extends View implements Runnable {
    private float startAngle = 0;
    private int mCircleColor;
    private float sweepAngle = 270f; //扫过的角度
    private float changeAngle;
    private Paint mPaint = new Paint(); //画笔对象
    private RectF mRect = new RectF(); //用于定义的圆弧的形状和大小的界限
    private Bitmap mLoadingBitmap;

    private boolean mIsAnim = false;

    public UPCircleRefreshView(Context context) {
        this(context, null);
    }

    public UPCircleRefreshView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPCircleRefreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * If the drawable is not a BitmapDrawable, mLoadingBitmap stays null and only the arc is
     * drawn.
     */
    private void init() {
        Drawable fg = getResources().getDrawable(R.drawable.up_base_ui_refresh);
        if (fg instanceof BitmapDrawable) {
            mLoadingBitmap = ((BitmapDrawable) fg).getBitmap();
        }
    }

    public boolean isLoading() {
        return mIsAnim;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 2 px inset keeps the 2 px stroke inside the view bounds.
        mRect.set(2, 2, getWidth() - 2, getHeight() - 2);
        mPaint.setColor(mCircleColor);
        if (mLoadingBitmap != null && !mLoadingBitmap.isRecycled()) {
            canvas.drawBitmap(mLoadingBitmap, null, mRect, mPaint);
        }

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        canvas.drawArc(mRect, startAngle, sweepAngle, false, mPaint);
    }

    public void run() {
        startAnim();
    }

    /**
     * The SRC_IN filter recolors the opaque pixels of the bitmap in this color, and because the
     * same paint also draws the arc, the arc takes the same color.
     */
    public void setLoadingColor(int color) {
        mCircleColor = color;
        mPaint.setColorFilter(new PorterDuffColorFilter(mCircleColor, PorterDuff.Mode.SRC_IN));
    }

    public void startAnim() {
        if (!mIsAnim) {
            mIsAnim = true;
        }
        // The start angle steps 20 degrees per frame and wraps, for example 350 to 370 to 10.
        startAngle += 20;
        if (startAngle >= 360) {
            startAngle -= 360;
        }
        // The sweep swings between 270 and 30 in steps of 10 (270, 260 ... 30, 40 ...). The exact
        // equality checks hold because these values stay whole multiples of 10. The first frame,
        // at 270, sets the step to -10.
        if (sweepAngle == 270) {
            changeAngle = -10;
        }
        if (sweepAngle == 30) {
            changeAngle = 10;
        }
        sweepAngle += changeAngle;

        invalidate();
        // The old callback is removed before posting, so calling startAnim while it is already
        // running does not start a second chain at double speed.
        removeCallbacks(this);
        postDelayed(this, 100);
    }

    public void stopAnim() {
        removeCallbacks(this);
        mIsAnim = false;
    }
}
