/*
 * Tests of KLineLayout's volume sub-chart. showVolume builds the chart in an activity, feeds it 60
 * entries, enlarges the sub-chart, shows volume, and counts tab clicks in the clicks field. touch
 * sends one MotionEvent straight to the K-line view. A 200 px drag across the sub-chart must count
 * no click, and a still tap at its center must count exactly one.
 */
package com.rendatro.qcy.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.indicator2.ChartEntry;
import app.indicator2.IndicatorSeries;

/** The K-line chart's indicator tab: a tap on the shown sub-chart clicks it, a drag across it does not. */
@RunWith(RobolectricTestRunner.class)
public class KLineLayoutTest {

    /**
     * JUnit makes a new instance for each test method, so chart and clicks start fresh in every
     * test.
     */
    private KLineLayout chart;
    private int clicks;

    private void showVolume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        chart = new KLineLayout(activity);
        activity.setContentView(chart);
        shadowOf(Looper.getMainLooper()).idle();
        IndicatorSeries series = new IndicatorSeries();
        for (int i = 0; i < 60; i++) {
            // Closing prices cycle through 10 to 16 (i % 7). High is close + 1, low is close - 1,
            // and volume is 100.
            float close = 10 + i % 7;
            series.addItem(new ChartEntry(close, close + 1, close - 1, close, 100, "2024-01-" + i));
        }
        chart.getKLineView().setEntrySet(series);
        // a sub-chart taller than its tab strip (the dimensions give both the same height)
        chart.volumeLayer.setPaddingTop(chart.indexTabHeight / 2);
        chart.showVolume();
        // The listener ignores the coordinates and only counts calls.
        chart.setOnIndexTabClickListener((x, y) -> clicks++);
    }

    private void touch(int action, long down, long time, float x, float y) {
        // The event carries meta state 0. It is recycled after dispatch so the pooled object can
        // be reused.
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        chart.getKLineView().dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aDragAcrossTheSubChartClicksNoTab() {
        showVolume();
        RectF bounds = chart.bounds;
        float y = bounds.centerY();
        long down = SystemClock.uptimeMillis();
        // The drag starts 10 px inside the sub-chart's left edge at its vertical center.
        touch(MotionEvent.ACTION_DOWN, down, down, bounds.left + 10, y);
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 20 px and 10 ms apart, carry x to left + 210 by the 100 ms mark.
            touch(MotionEvent.ACTION_MOVE, down, down + i * 10, bounds.left + 10 + i * 20, y);
        }
        touch(MotionEvent.ACTION_UP, down, down + 110, bounds.left + 210, y);

        assertEquals(0, clicks);
    }

    @Test
    public void aTapOnTheSubChartClicksTheTabOnce() {
        showVolume();
        RectF bounds = chart.bounds;
        long down = SystemClock.uptimeMillis();
        // Down and up land on the same point, 50 ms apart, with no move in between.
        touch(MotionEvent.ACTION_DOWN, down, down, bounds.centerX(), bounds.centerY());
        touch(MotionEvent.ACTION_UP, down, down + 50, bounds.centerX(), bounds.centerY());

        assertEquals(1, clicks);
    }
}
