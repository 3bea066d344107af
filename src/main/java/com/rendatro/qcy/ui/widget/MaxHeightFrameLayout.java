/*
 * Caps the layout's measured height at a maximum read from the MaxHeight styleable or set later. A
 * positive maxHeight replaces the parent's height spec with AT_MOST maxHeight; -1, or any value of
 * zero or less, leaves the parent's spec as it is.
 */
package com.rendatro.qcy.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.rendatro.qcy.R;

public class MaxHeightFrameLayout extends FrameLayout {

    public int maxHeight = -1;

    public MaxHeightFrameLayout(Context context) {
        this(context, null);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeight, defStyle, defStyle);

        // Reads index 0 of MaxHeight, falling back to -1 when the attribute is absent.
        maxHeight = a.getDimensionPixelSize(0, -1);

        a.recycle();
    }

    @SuppressLint("WrongCall")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if (maxHeight > 0) {
                // Replaces the parent's spec entirely, so even an exact height from the parent
                // becomes at most maxHeight.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect at the next measure pass; no layout is requested here.
     */
    public void setMaxHeight(int maxht) {
        maxHeight = maxht;
    }
}
