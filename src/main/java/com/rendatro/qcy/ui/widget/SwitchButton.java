/*
 * Draws a two-state switch from the checked field alone: the track takes onColor or offColor, and
 * a white thumb sits at the right end when checked and at the left end when not. A click calls
 * toggle, which goes through setChecked. setChecked is the only path that redraws and notifies, so
 * assigning the public checked field directly changes neither the picture nor the listener.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.rendatro.qcy.util.DensityUtil;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A click toggles it; the listener
 * hears every change, also those made by setChecked.
 */
public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }

    public boolean checked;
    public OnCheckedChangeListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int onColor = Color.parseColor("#eb3630");
    public int offColor = Color.parseColor("#dddddd");

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Every click flips the state through setChecked, so a click-driven change reaches the
        // listener the same way a programmatic one does.
        setOnClickListener(v -> toggle());
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again returns early, so the listener fires only on a real
        // change.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 44 by 24 dp, and resolveSize lets an exact or at-most spec from the parent
        // override that size.
        int w = resolveSize(DensityUtil.dp2px(getContext(), 44), widthMeasureSpec);
        int h = resolveSize(DensityUtil.dp2px(getContext(), 24), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height gives the track fully round ends, and the thumb's
        // centre sits one radius in from the chosen end.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(checked ? onColor : offColor);
        canvas.drawRoundRect(rect, r, r, paint);
        // The thumb is smaller than the track by h / 12 on every side; for example, h = 48 px
        // gives an inset of 4 px and a thumb radius of 20 px.
        float inset = h / 12f;
        paint.setColor(Color.WHITE);
        float cx = checked ? w - r : r;
        canvas.drawCircle(cx, r, r - inset, paint);
    }
}
