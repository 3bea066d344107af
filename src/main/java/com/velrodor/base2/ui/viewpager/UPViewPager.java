/*
 * A ViewPager that, when its height is not fixed, measures each child page with unlimited height
 * and then measures itself at exactly the tallest child's height.
 */
package com.velrodor.base2.ui.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager: 高度为wrap_content时按最高的子页面测量(系统ViewPager忽略wrap_content)
 */
public class UPViewPager extends ViewPager {

    public UPViewPager(Context context) {
        super(context);
    }

    public UPViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent is used unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // Only pages currently added as children count, so the height can change as pages are
            // created or removed.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // With no children, or only children of zero height, the original spec is passed on.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
