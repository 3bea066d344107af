/*
 * Horizontal scroll view that scrolls exactly like HorizontalScrollView, since its scroll and
 * touch overrides only pass through to the base class, and that also holds a Fragment supplied
 * through setFragment.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;

public class CHScrollView extends HorizontalScrollView {

    /**
     * Null until setFragment or a direct assignment sets it.
     */
    public Fragment fragment;

    public CHScrollView(Context context) {
        super(context);
    }

    public CHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
