/*
 * Extends Market with a view visibility value that starts at View.GONE, an indicator series and a
 * count.
 */
package com.briterel.dkwg.entity;

import android.view.View;

import app.indicator2.IndicatorSeries;

public class CombMarket extends Market {
    //可见性，取值为View的可见性常量
    public int visibility = View.GONE;
    //三笔成交
    public IndicatorSeries entrySet;
    public int count;
}
