package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.banner.BannerViewPager;
import com.android.banner.a_2;
import com.rendatro.qcy.util.DensityUtil;

import java.util.List;

/**
 * BannerViewPager with its timing, indicator and margin settings applied in the constructor.
 */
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

        // Sizes are given in dp and converted to pixels for this device.
        int margin14 = DensityUtil.dp2px(14.0F);
        int margin8 = DensityUtil.dp2px(8.0F);

        int indicatorSpace = DensityUtil.dp2px(3.0F);
        int indicatorSize = DensityUtil.dp2px(6.0F);

        // Color.parseColor throws on a malformed string. The -1 is the int for opaque white,
        // 0xFFFFFFFF.
        k0(6000)
                .b0(Color.parseColor("#BFBFBF"), -1)
                .B0(400)
                .c0(DensityUtil.dp2px(4.0F))
                .Y(indicatorSpace)
                .Z(indicatorSize, indicatorSize, indicatorSize, indicatorSize)
                .g0(margin14, margin8)
                .n(true)
                .h0(2);
    }

    @Override
    public BannerViewPager<T> T(a_2<T> adapter) {
        final BannerViewPager<T> viewPager = super.T(adapter);
        viewPager.k();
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
     * G0() runs first every time. A null or empty list then hides the view, and any other list is
     * passed on and shown.
     */
    public void setData(List<T> data) {
        G0();
        if ((data == null) || (data.size() == 0)) {
            setVisibility(GONE);
        } else {
            J(data);
            setVisibility(VISIBLE);
        }
    }
}
