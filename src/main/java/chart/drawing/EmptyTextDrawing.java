/*
 * Draws a centered message over the chart area when the indicator has no items: the style's
 * loading text while the indicator is visible, otherwise its empty text. setup must run first to
 * store the chart, bounds and style and to create the center-aligned paint. prepareBuffers and
 * drawData draw nothing, so the message comes only from drawOverlay.
 */
package chart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.indicator2.ChartStyle;
import kline.Chart;

public class EmptyTextDrawing implements ChartRenderer {

    public Paint textPaint;
    public ChartStyle style;
    /**
     * Reused so each overlay draw reads metrics without allocating.
     */
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final RectF bounds = new RectF();
    public Chart chart;

    @Override
    public void setup(RectF bounds, Chart chart) {
        this.chart = chart;
        this.bounds.set(bounds);
        this.style = chart.getStyle();
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void prepareBuffers(int shiftIndex, int lastVisibleBar, int barCount) {
        //nothing to do
    }

    @Override
    public void drawData(Canvas canvas, int shiftIndex, int lastVisibleBar, float yMin, float yMax) {
        //nothing to do
    }

    @Override
    public void drawOverlay(Canvas canvas) {
        if (chart.getIndicator().getItems().size() == 0) {
            String text = null;
            if (chart.getIndicator().isVisible()) {
                textPaint.setTextSize(style.getLoadingTextSize());
                textPaint.setColor(style.getLoadingTextColor());
                text = style.getLoadingText();
            } else {
                textPaint.setTextSize(style.getEmptyTextSize());
                textPaint.setColor(style.getEmptyTextColor());
                text = style.getEmptyText();
            }
            textPaint.getFontMetrics(fontMetrics);

            final float x = bounds.centerX();
            // Baseline that centers the glyph box vertically, e.g. top 0, bottom 100, metrics top
            // -30 and bottom 8 give (100 + 30 - 8) / 2 = 61.
            final float y = (bounds.top + bounds.bottom - fontMetrics.top - fontMetrics.bottom) / 2;
            canvas.drawText(text, x, y, textPaint);
        }
    }
}
