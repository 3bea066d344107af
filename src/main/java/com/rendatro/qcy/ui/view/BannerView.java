/*
 * Banner pager that configures its own look once in the constructor, with autoplay every 6000 ms,
 * 400 ms page scrolls, 4 dp rounded corners and a multi-page style with 14 dp and 8 dp page
 * margins. setAdapter also calls create(), so callers only need to set the adapter. setData stops
 * the loop and then hides the banner or refreshes it and shows it.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.banner.BannerViewPager;
import com.android.banner.BaseBannerAdapter;
import com.rendatro.qcy.util.DensityUtil;

import java.util.List;

public class BannerView<T> extends BannerViewPager<T> {
    public int startPosition = -1;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Sizes are given in dp and converted to pixels before being passed to the builder calls.
        int margin14 = DensityUtil.dp2px(14.0F);
        int margin8 = DensityUtil.dp2px(8.0F);

        int indicatorSpace = DensityUtil.dp2px(3.0F);
        int indicatorSize = DensityUtil.dp2px(6.0F);

        // Colour -1 is the int form of opaque white, used alongside the grey #BFBFBF for the
        // indicator.
        setInterval(6000)
                .setIndicatorSliderColor(Color.parseColor("#BFBFBF"), -1)
                .setScrollDuration(400)
                .setRoundCorner(DensityUtil.dp2px(4.0F))
                .setIndicatorSliderGap(indicatorSpace)
                .setIndicatorMargin(indicatorSize, indicatorSize, indicatorSize, indicatorSize)
                .setPageMargins(margin14, margin8)
                .setAutoPlay(true)
                .setPageStyle(PAGE_STYLE_MULTI_PAGE);
    }

    @Override
    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        // create() runs immediately after the adapter is attached, and the instance returned by
        // the superclass is passed back unchanged.
        final BannerViewPager<T> viewPager = super.setAdapter(adapter);
        viewPager.create();
        return viewPager;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * stopLoop() runs first every time. A null or empty list then hides the view, and any other list is
     * passed on and shown.
     */
    public void setData(List<T> data) {
        stopLoop();
        if ((data == null) || (data.size() == 0)) {
            setVisibility(GONE);
        } else {
            refreshData(data);
            setVisibility(VISIBLE);
        }
    }
}
