/*
 * Robolectric tests that build small IndicatorSeries of ChartEntry bars and check the indicator
 * values computed from them, then drive a KLineRenderer through layout, setIndicator and draw on a
 * bitmap canvas before checking its pixel mapping, sub-layer placement, zoom steps and visible
 * window. Each renderer test calls layout before setIndicator and draw, so bounds exist when the
 * data is prepared.
 */
package kline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.indicator2.ChartEntry;
import app.indicator2.IndicatorSeries;
import app.indicator2.ShadowRangeLayer;

@RunWith(RobolectricTestRunner.class)
public class KLineRendererTest {

    /**
     * The Robolectric application context, passed to the renderer constructor and to the indicator
     * computations that take one.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Six bars closing 10, 11, ... 15, each spanning close - 1 .. close + 1. */
    private static IndicatorSeries series() {
        IndicatorSeries series = new IndicatorSeries();
        for (int i = 0; i < 6; i++) {
            float close = 10 + i;
            series.addItem(new ChartEntry(close, close + 1, close - 1, close, 100, "2024-01-0" + (i + 1)));
        }
        return series;
    }

    @Test
    public void movingAveragesUseTheBarsSeenUntilAFullWindow() {
        IndicatorSeries series = series();
        series.computeMovingAverages(context);
        // Default periods 5, 10, 20: bar 2 averages 10..12, bar 5 averages 11..15 for period 5.
        assertEquals(11f, series.getItems().get(2).getMaValues()[0], 1e-4f);
        assertEquals(13f, series.getItems().get(5).getMaValues()[0], 1e-4f);
        // Index 1 is the period-10 average; only six bars exist, so it averages all of 10..15,
        // giving 12.5.
        assertEquals(12.5f, series.getItems().get(5).getMaValues()[1], 1e-4f);
    }

    @Test
    public void macdFollowsTheTwelveTwentySixNineEmas() {
        IndicatorSeries series = series();
        series.computeMacd();
        ChartEntry second = series.getItems().get(1);
        // Each EMA is seeded with the first close 10 and weights the new close by 2/(n+1): 2/13
        // for period 12, 2/27 for period 26.
        float fast = 10f * 11 / 13 + 11f * 2 / 13;
        float slow = 10f * 25 / 27 + 11f * 2 / 27;
        float dif = fast - slow;
        // The signal EMA uses 2/10 for period 9 and starts from the first bar's dif, which is 0,
        // so only dif times 2/10 remains.
        float dea = dif * 2 / 10;
        // On the first bar both EMAs equal the close, so dif, dea and the histogram are all zero.
        assertEquals(0f, series.getItems().get(0).getMacd(), 1e-6f);
        assertEquals(dif, second.getDif(), 1e-5f);
        assertEquals(dea, second.getDea(), 1e-5f);
        // The histogram is expected to be twice the gap between dif and dea.
        assertEquals((dif - dea) * 2, second.getMacd(), 1e-5f);
    }

    @Test
    public void williamsRangeSpansTheConfiguredPeriod() {
        // Eleven bars closing 10..20, each spanning close - 1 .. close + 1; default period 10.
        IndicatorSeries series = new IndicatorSeries();
        for (int i = 0; i < 11; i++) {
            float close = 10 + i;
            series.addItem(new ChartEntry(close, close + 1, close - 1, close, 100, "2024-01-" + (10 + i)));
        }
        // The expected value is 100 times (highest high minus close) over (highest high minus
        // lowest low): 100 * (21 - 20) / (21 - 10) = 100 / 11.
        series.computeRelativePosition(context);
        // Bar 10 looks at bars 1..10: highest high 21, lowest low 10, close 20.
        assertEquals(100f / 11, series.getItems().get(10).getWilliamsR(), 1e-4f);
    }

    @Test
    public void rendererMapsBarsAndValuesToPixels() {
        KLineRenderer renderer = new KLineRenderer(context);
        // Sixty visible bars across 600 px set the 10 px bar width.
        renderer.style.setPortraitDefaultVisibleCount(60);
        IndicatorSeries series = series();
        // 350 px high less the 50 px axis label band: the main chart spans 0..300, 10 px per bar.
        renderer.layout(new RectF(0, 0, 600, 350));
        renderer.setIndicator(series);
        renderer.draw(new Canvas(Bitmap.createBitmap(600, 350, Bitmap.Config.ARGB_8888)));

        // Visible lows and highs run 9..16; a tenth of the range stays free at each end.
        float[] points = {2.5f, 9f, 2.5f, 16f};
        // Bar 2.5 lands at 2.5 * 10 = 25 px.
        renderer.transformPoints(points);
        assertEquals(25f, points[0], 1e-3f);
        // The padded range is 7 + 2 * 0.7 = 8.4, so low 9 sits 0.7 / 8.4 = 1/12 of 300 px above
        // the bottom.
        assertEquals(300f - 300f / 12, points[1], 1e-3f);
        assertEquals(300f / 12, points[3], 1e-3f);

        float[] back = {points[0], points[1]};
        // pixelsToValues inverts transformPoints, so the round trip returns the original bar and
        // price.
        renderer.pixelsToValues(back);
        assertEquals(2.5f, back[0], 1e-3f);
        assertEquals(9f, back[1], 1e-3f);
    }

    @Test
    public void mirroredLayerPutsZeroMidwayInItsBounds() {
        KLineRenderer renderer = new KLineRenderer(context);
        ShadowRangeLayer layer = new ShadowRangeLayer(100);
        renderer.addSubRenderer(layer);
        IndicatorSeries series = series();
        series.computeMacd();
        // Main chart 0..250, then the 50 px gap, then the layer over 300..400.
        renderer.layout(new RectF(0, 0, 600, 400));
        renderer.setIndicator(series);
        renderer.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)));

        // The layer's value range is symmetric about zero.
        assertEquals(-layer.getMax(), layer.getMin(), 1e-6f);
        float[] zero = {0f, 0f};
        renderer.mapValues(layer.getMatrix(), zero);
        // Zero maps to the middle of the layer's 300..400 band, which is 350.
        assertEquals(350f, zero[1], 1e-3f);
    }

    @Test
    public void moreZoomOutThanZoomInStepsAllZoomOut() {
        KLineRenderer renderer = new KLineRenderer(context);
        renderer.style.setPortraitDefaultVisibleCount(20);
        renderer.style.setZoomOutTimes(4);
        renderer.style.setZoomInTimes(2);
        renderer.layout(new RectF(0, 0, 600, 350));
        renderer.setIndicator(series());
        for (int i = 0; i < 4; i++) {
            renderer.movePrevious(0, 0);
        }
        // The expected index is the renderer's own computePrevIndex for a count of 20 and a step
        // of 4, matching the four zoom-out steps taken.
        assertEquals(renderer.computePrevIndex(20, 4), renderer.currentIndex);
    }

    @Test
    public void aLayerThatDoesNotFitLeavesNoBandAndTheNextLayerFits() {
        KLineRenderer renderer = new KLineRenderer(context);
        ShadowRangeLayer tooTall = new ShadowRangeLayer(400);
        ShadowRangeLayer fits = new ShadowRangeLayer(100);
        renderer.addSubRenderer(tooTall);
        renderer.addSubRenderer(fits);
        // 350 px above the 50 px gap: the 400 px layer is dropped, the 100 px one is placed below 250.
        renderer.layout(new RectF(0, 0, 600, 400));
        // A 400 px layer cannot fit in the 350 px above the gap, so it is disabled and takes no
        // band.
        assertFalse(tooTall.isEnabled());
        assertTrue(fits.isEnabled());
        // The main chart ends at 400 - 50 - 100 = 250 because only the 100 px layer is placed.
        assertEquals(250f, renderer.getRect().bottom, 1e-3f);
    }

    @Test
    public void firstDrawOfNewDataShowsTheNewestBars() {
        KLineRenderer renderer = new KLineRenderer(context);
        renderer.style.setPortraitDefaultVisibleCount(4);
        // A fresh series has no range yet when it is prepared; the newest 4 of 6 bars must show.
        renderer.layout(new RectF(0, 0, 400, 350));
        renderer.setIndicator(series());
        // scrollToEnd runs before the first draw, while the series has no range yet.
        renderer.scrollToEnd();
        renderer.draw(new Canvas(Bitmap.createBitmap(400, 350, Bitmap.Config.ARGB_8888)));
        // The end index is exclusive: 6 bars, 4 visible, so the window starts at 6 - 4 = 2.
        assertEquals(2, renderer.getStartIndex());
        assertEquals(6, renderer.getEndIndex());
    }

    @Test
    public void risingCandleTakesTheUpColour() {
        KLineRenderer renderer = new KLineRenderer(context);
        IndicatorSeries series = new IndicatorSeries();
        series.addItem(new ChartEntry(10, 11, 9, 10, 100, "2024-01-01"));
        // Opens at 10 and closes at 12: a rising bar, the last one drawn.
        series.addItem(new ChartEntry(10, 13, 9, 12, 100, "2024-01-02"));
        renderer.layout(new RectF(0, 0, 600, 350));
        renderer.setIndicator(series);
        renderer.draw(new Canvas(Bitmap.createBitmap(600, 350, Bitmap.Config.ARGB_8888)));
        // fillPaint keeps the colour of the last candle drawn, the rising one.
        assertEquals(renderer.style.getCandleUpColor(), renderer.gridLayer.fillPaint.getColor());
    }
}
