/*
 * A ViewPager whose swiping can be turned off. While setIsCanScroll(false) is in effect, the touch
 * handling and scrollTo overrides do nothing. Scrolling is enabled by default.
 */
package com.example.geeklibrary.view.activity.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 能设置是否滑动的ViewPager
 */
public class WebViewPager extends ViewPager {


    private boolean isCanScroll = true;

    public WebViewPager(Context context) {
        super(context);
    }
    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false stops the pager from taking the gesture, so child views receive the
        // touches instead.
        return false;
    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return super.onTouchEvent(ev);
        }
        return false;
    }


    @Override
    public void scrollTo(int x, int y) {
        // Scroll requests that come through scrollTo are dropped while scrolling is disabled, so
        // the content stays where it is.
        if (isCanScroll) {
            super.scrollTo(x, y);
        }

    }


    public void setIsCanScroll(boolean isCanScroll){
        this.isCanScroll=isCanScroll;
    }

}
