/*
 * Wraps KLineView so it always draws through a KLineRender built with the current visible-entry
 * count, and builds a new renderer whenever that count is set. setDataAndNotifyChanged clamps the
 * requested count to 30..90 and installs the renderer, then sets the series and refreshes.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.indicator2.IndicatorSeries;
import com.afon.stockchart.KLineView;
import com.rendatro.qcy.util.DensityUtil;
import kline.KLineRender;

/**
 *  仅仅,显示k线,可管理 最大可显示元素
 */
public class SimpleKLineView extends KLineView {

    /**
     * Already 90 when initRender runs in each constructor, so the first renderer is built with 90.
     */
    public int maxVisibleCount = 90;
    public SimpleKLineView(Context context) {
        super(context);
        initRender(context);
    }

    public SimpleKLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRender(context);
    }

    public SimpleKLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRender(context);
    }


    /**
     * Clamped to 30..90: 10 becomes 30, 60 stays 60 and 120 becomes 90. The renderer is replaced
     * before the series is set.
     */
    public void setDataAndNotifyChanged(IndicatorSeries series, int maxVisibleCount) {
        if (maxVisibleCount <= 30) {
            setMaxVisibleCount(30);
        } else {
            if (maxVisibleCount >= 90) {
                setMaxVisibleCount(90);
            } else {
                setMaxVisibleCount(maxVisibleCount);
            }
        }
        setEntrySet(series);
        refresh();
    }

    /**
     * Does no clamping of its own, and builds a new renderer on every call, even when the count
     * has not changed.
     */
    public void setMaxVisibleCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
        setRender(new KLineRender(getContext(), maxVisibleCount));
    }

    public final void initRender(Context context) {
        KLineRender render = new KLineRender(context, maxVisibleCount);
        setRender(render);
        setPadding(0, 0, 0, DensityUtil.dp2px(getContext(), 10f));
    }
}
