/*
 * Draws one candle per visible bar: a coloured wick from high to low, a body between open and
 * close, and text labels at the bars the indicator reports as holding the lowest and highest
 * values. setup stores the Chart, prepares the paints and the label threshold, and must run before
 * drawData. prepareBuffers does nothing, because all geometry is built per bar inside drawData.
 * Each bar's points are written in bar-index and value units into two reused arrays and passed to
 * the chart's transformPoints before drawing. Along the way the renderer updates the indicator's
 * marker level and, when selection is on, snaps the selection point to the bar under it.
 */
package chart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.indicator2.ChartEntry;
import app.indicator2.ChartStyle;
import app.indicator2.IndicatorSeries;
import kline.Chart;

import java.text.DecimalFormat;

public class CandleDrawing implements ChartRenderer {

    public final RectF bounds = new RectF();
    /**
     * Labels show two decimals, e.g. 12.3456 prints as 12.35.
     */
    public final DecimalFormat formatter = new DecimalFormat("0.00");
    /**
     * Fraction of each bar slot left empty on each side of the body; 0.1 gives a body from i + 0.1
     * to i + 0.9.
     */
    public float barGap = 0.1f;
    public Paint fillPaint;
    public Paint textPaint;
    /**
     * Canvas x past which extremum labels switch to right alignment so they stay inside the area.
     */
    public float labelThreshold;
    public Chart chart;

    /**
     * Two wick segments at the bar center: high to the upper body end, then the lower body end to
     * low.
     */
    public float[] wickPoints = new float[8];
    /** Buffer for the candle body. */
    public float[] bodyPoints = new float[4];

    public static final String TAG = "CandleDrawing";

    public static final boolean DEBUG = false;

    @Override
    public void setup(RectF bounds, Chart chart) {
        this.chart = chart;
        final ChartStyle style = chart.getStyle();

        // Stroke width is set only when the paint is created, so later changes to the border width
        // in the style do not reach an existing paint.
        if (fillPaint == null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setStrokeWidth(style.getCandleBorderWidth());
        }

        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        textPaint.setTextSize(style.getCandleExtremumLabelSize());
        textPaint.setColor(style.getCandleExtremumLableColor());

        this.bounds.set(bounds);
        // Labels anchored within 150 units of the right edge are drawn leftwards instead.
        this.labelThreshold = this.bounds.right - 150f;
    }

    @Override
    public void prepareBuffers(int shiftIndex, int lastVisibleBar, int barCount) {
        //nothing to do
    }

    @Override
    public void drawData(Canvas canvas, int shiftIndex, int lastVisibleBar, float chartMin, float chartMax) {
        final IndicatorSeries indicator = chart.getIndicator();
        ChartEntry temp = null;
        final ChartStyle style = chart.getStyle();

        canvas.save();
        canvas.clipRect(bounds);

        // lastVisibleBar is exclusive; each visible bar is drawn in turn with the same two
        // buffers.
        for(int i = shiftIndex; i < lastVisibleBar; i++) {
            temp = indicator.getItems().get(i);
            // Open below close takes the up colour, and above takes the down colour. A flat bar
            // compares close with the previous bar's open, or with the indicator offset for the
            // first bar.
            if (temp.getOpen() < temp.getClose()) {
                fillPaint.setColor(style.getCandleUpColor());
            } else if (temp.getOpen() == temp.getClose()) {
                if (i > 0) {
                    if (temp.getClose() > indicator.getItems().get(i - 1).getOpen()) {
                        fillPaint.setColor(style.getCandleUpColor());
                    } else if (temp.getClose() == indicator.getItems().get(i - 1).getOpen()) {
                        fillPaint.setColor(style.getNeutralColor());
                    } else {
                        fillPaint.setColor(style.getCandleDownColor());
                    }
                } else {
                    if (temp.getClose() > indicator.getOffset()) {
                        fillPaint.setColor(style.getCandleUpColor());
                    } else if (temp.getClose() == indicator.getOffset()) {
                        fillPaint.setColor(style.getNeutralColor());
                    } else {
                        fillPaint.setColor(style.getCandleDownColor());
                    }
                }
            } else {
                fillPaint.setColor(style.getCandleDownColor());
            }

            //按颜色选择实心或空心
            if (fillPaint.getColor() == style.getCandleUpColor()) {
                if (style.getFillStyle() == Paint.Style.STROKE) {
                    fillPaint.setStyle(Paint.Style.STROKE);
                } else {
                    fillPaint.setStyle(Paint.Style.FILL);
                }
            } else {
                if (style.getStrokeStyle() == Paint.Style.STROKE) {
                    fillPaint.setStyle(Paint.Style.STROKE);
                } else {
                    fillPaint.setStyle(Paint.Style.FILL);
                }
            }

            //0起点
            wickPoints[0] = i+0.5f;//left是0，right为1，椭圆，矩形左起到右止只有1个单位，所以是0.5-1.5
            wickPoints[2] = i+0.5f;
            wickPoints[4] = i+0.5f;
            wickPoints[6] = i+0.5f;

            // Upper body end is the larger of open and close, e.g. open 10, close 12, high 13, low
            // 9 gives wick segments 13 to 12 and 10 to 9; flat and falling bars use open as the
            // upper end.
            if (temp.getClose() > temp.getOpen()) {
                wickPoints[1] = temp.getHigh();
                wickPoints[3] = temp.getClose();
                wickPoints[5] = temp.getOpen();
                wickPoints[7] = temp.getLow();
            } else {
                wickPoints[1] = temp.getHigh();
                wickPoints[3] = temp.getOpen();
                wickPoints[5] = temp.getClose();
                wickPoints[7] = temp.getLow();
            }

            // After transformPoints the 8 floats are drawn as two separate segments.
            chart.transformPoints(wickPoints);
            canvas.drawLines(wickPoints, fillPaint);

            // The low label sits 20 units below the low end of the wick, since canvas y grows
            // downward.
            if (i == indicator.getMinIndex()) {
                // Right alignment with the arrow after the number puts the text to the left of the
                // bar near the right edge; elsewhere the text runs rightwards with a leading
                // arrow.
                if (wickPoints[6] > labelThreshold) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(formatter.format(temp.getLow()) + " \u2192", wickPoints[6], wickPoints[7] + 20f, textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("\u2190 " + formatter.format(temp.getLow()), wickPoints[6], wickPoints[7] + 20f, textPaint);
                }
            }
            // The high label sits 5 units above the wick top, using the same x test against the
            // threshold.
            if (i == indicator.getMaxIndex()) {
                if (wickPoints[0] > labelThreshold) {
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(formatter.format(temp.getHigh()) + " \u2192", wickPoints[0], wickPoints[1] - 5f, textPaint);
                } else {
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("\u2190 " + formatter.format(temp.getHigh()), wickPoints[0], wickPoints[1] - 5f, textPaint);
                }
            }

            // Body spans the slot minus barGap on each side, e.g. bar 7 with gap 0.1 gives 7.1 to
            // 7.9.
            bodyPoints[0] = i + barGap;
            bodyPoints[2] = i + 1 - barGap;

            if (temp.getClose() > temp.getOpen()) {
                bodyPoints[1] = temp.getClose();
                bodyPoints[3] = temp.getOpen();
            } else {
                bodyPoints[1] = temp.getOpen();
                bodyPoints[3] = temp.getClose();
            }

            chart.transformPoints(bodyPoints);
            // A body less than one unit tall, such as open equal to close, is widened by 2 units
            // so flat candles stay visible.
            if (Math.abs(bodyPoints[1] - bodyPoints[3]) < 1f) {
                canvas.drawRect(bodyPoints[0], bodyPoints[1], bodyPoints[2], bodyPoints[3] + 2f, fillPaint);
            } else {
                canvas.drawRect(bodyPoints[0], bodyPoints[1], bodyPoints[2], bodyPoints[3], fillPaint);
            }

            // Set on every bar, so after the loop it holds the wick x of the last visible bar.
            chart.getIndicator().setMarkerLevel(wickPoints[0]);
            if (chart.isSelectionEnabled()) {

                final float[] selection = chart.getSelectionPoint();
                // Matches only the body's horizontal span, inclusive; a selection x inside a gap
                // between bodies leaves the selected index unchanged.
                if ((bodyPoints[0] <= selection[0]) &&
                        (selection[0] <= bodyPoints[2])) {
                    // The matched x is replaced by the wick center, so the selection snaps to the
                    // middle of the bar.
                    selection[0] = wickPoints[0];
                    indicator.setSelectedIndex(i);
                }
            }
        }


        canvas.restore();
    }

    @Override
    public void drawOverlay(Canvas canvas) {
    }
}
