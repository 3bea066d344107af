package com.rendatro.qcy.ui.widget;

import android.view.MotionEvent;

import app.indicator2.ChartEntry;

/**
 * Touch events of the K-line chart view: taps, drags, release, long press, the bar selected under
 * the finger and the request for more (earlier) bars when the chart is dragged past its start.
 */
public interface KLineEventListener {

    void onChartTap();

    void onChartLoadMore();

    void onChartRelease();

    void onChartMove(MotionEvent e, float currentX, float currentY);

    void onEntrySelected(ChartEntry entry, int index, float x, float y);

    void onChartUp(MotionEvent e, float currentX, float currentY);

    void onChartLongPress();
}
