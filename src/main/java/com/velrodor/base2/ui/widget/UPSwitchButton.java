/*
 * Draws a pill-shaped on/off switch and keeps its checked flag itself. A click calls toggle,
 * toggle calls setChecked, and setChecked stores the flag, requests a redraw and notifies the
 * listener. onMeasure sizes the switch to 44x24 dp unless the parent imposes a size. onDraw paints
 * a track colored by state, with a white knob at the matching end.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮: 点击切换选中状态, 状态改变时回调 OnCheckedChangeListener(UPSwitchButton, boolean)
 */
public class UPSwitchButton extends View implements Checkable {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mDefaultWidth;
    private final int mDefaultHeight;
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public UPSwitchButton(Context context) {
        this(context, null);
    }

    public UPSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are 44x24 dp converted to pixels and truncated. At density 2.75 that gives
        // 121 by 66.
        float density = context.getResources().getDisplayMetrics().density;
        mDefaultWidth = (int) (44 * density);
        mDefaultHeight = (int) (24 * density);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    /**
     * 设置选中状态改变监听
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again returns early, so the listener fires only on a real
        // change. Calls from code notify it as well as clicks.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default unless the spec is EXACTLY, or is AT_MOST with a limit
        // below the default, in which case the parent's size is used.
        setMeasuredDimension(resolveSize(mDefaultWidth, widthMeasureSpec), resolveSize(mDefaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Half the height makes the track ends full semicircles and centers the knob vertically.
        // The knob is shrunk by h/12 to leave a margin: h=48 gives a knob radius of 20 inside the
        // 24-pixel half height.
        float radius = h / 2f;
        mRect.set(0, 0, w, h);
        mPaint.setColor(mChecked ? Color.parseColor("#FFE5342F") : Color.parseColor("#FFDDDDDD"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        // When checked, the knob center sits one radius from the right edge; otherwise one radius
        // from the left.
        float cx = mChecked ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - h / 12f, mPaint);
    }

    /**
     * 选中状态改变监听
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(UPSwitchButton view, boolean isChecked);
    }
}
