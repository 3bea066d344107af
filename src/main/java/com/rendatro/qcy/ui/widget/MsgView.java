/*
 * Draws a red badge from a GradientDrawable background. onMeasure fixes the height to
 * defaultHeight and widens the badge to at least that height. The corner radius is half the
 * height, so a short count shows as a circle and a wider one as a pill.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.rendatro.qcy.util.DensityUtil;

/**
 * A round unread-count badge. setMsgNum shows the count ("99+" above 99) and hides the badge at 0.
 */
public class MsgView extends AppCompatTextView {

    public final GradientDrawable background = new GradientDrawable();
    public int defaultHeight;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.parseColor("#F23030"));
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        // A 16 dp height and 4 dp side padding, converted to pixels for this display.
        defaultHeight = DensityUtil.dp2px(context, 16);
        int pad = DensityUtil.dp2px(context, 4);
        setPadding(pad, 0, pad, 0);
    }

    public void setMsgNum(int num) {
        // Zero or negative counts hide the badge as GONE, so it takes no space in the layout.
        if (num <= 0) {
            setText("");
            setVisibility(GONE);
            return;
        }
        setText(num > 99 ? "99+" : String.valueOf(num));
        setVisibility(VISIBLE);
    }

    public void setBgColor(int color) {
        background.setColor(color);
        invalidate();
    }

    /**
     * Height (and minimum width) of the badge in pixels.
     */
    public void setDefaultHeight(int height) {
        defaultHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to defaultHeight, whatever the parent offers.
        int h = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, h);
        // A narrow text, such as one digit, would give an upright oval; widening to defaultHeight
        // makes a square, which the radius below rounds into a circle.
        if (getMeasuredWidth() < defaultHeight) {
            setMeasuredDimension(defaultHeight, defaultHeight);
        }
        background.setCornerRadius(defaultHeight / 2f);
    }
}
