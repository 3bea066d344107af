/*
 * Draws three indicator lines from each ChartEntry's first, second and third values, plus one
 * open-high-low-close bar per visible bar, inside a bordered, clipped area with a line at the
 * middle of the value range. setup must run first to store the Chart and create or restyle the
 * paints. prepareBuffers is called once per bar index and fills one line segment per bar. drawData
 * converts those buffers, skips leading segments based on the indicator's first band period, then
 * builds and draws each bar's three strokes in one pass over the visible bars.
 */
package chart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.indicator2.ChartEntry;
import app.indicator2.ChartStyle;
import app.indicator2.IndicatorSeries;
import kline.Chart;

/**
 * drawing object for indicator
 */

public class HistogramDrawing implements ChartRenderer {

    /**
     * linePaint draws border and center line, the next three draw one line each, and barPaint
     * draws the bars; barPaint gets its colour per bar in drawData, not in setup.
     */
    public Paint linePaint, firstPaint, secondPaint, thirdPaint, barPaint;
    public final RectF bounds = new RectF();
    //自己的属性
    public float[] xPoints = new float[4];
    /**
     * Despite their names, highPoints, lowPoints and closePoints hold the first, second and third
     * values, four floats per segment with x slots filled in drawData.
     */
    public float[] highPoints = new float[4];
    public float[] lowPoints= new float[4];
    public float[] closePoints = new float[4];
    public float[] centerPoint = new float[2];
    public Chart chart;
    /**
     * Three bar strokes per bar, four floats each: barPoints holds their x positions and
     * barLinePoints their values.
     */
    public float[] barPoints = new float[12];
    public float[] barLinePoints = new float[12];
    /**
     * Fraction of the bar slot left empty on each side of the open and close ticks.
     */
    public float barGap = 0.1f;

    @Override
    public void prepareBuffers(int shiftIndex, int lastVisibleBar, int barCount) {

        // Four floats per visible bar; buffers only grow, and growing replaces all four arrays
        // with zeroed ones.
        int visibleBars = 4 * (lastVisibleBar - shiftIndex);
        if (xPoints.length < visibleBars) {
            xPoints = new float[visibleBars];
            highPoints = new float[visibleBars];
            lowPoints = new float[visibleBars];
            closePoints = new float[visibleBars];
        }
        IndicatorSeries indicator = chart.getIndicator();
        ChartEntry item = indicator.getItems().get(barCount);
        // Slot relative to the first visible bar, e.g. bar 12 with shiftIndex 10 writes floats 8
        // to 11.
        int i = barCount - shiftIndex;
        // The last visible bar has no following bar, so no segment starts there and barCount + 1
        // stays in range.
        if (barCount < lastVisibleBar - 1) {
            // Segment from this bar's center to the next, e.g. bar 12 gives 12.5 to 13.5.
            xPoints[i*4+0] = barCount+0.5f;
            xPoints[i*4+1] = 0f;
            xPoints[i*4+2] = barCount+1+0.5f;
            xPoints[i*4+3] = 0f;

            highPoints[i*4+0] = 0f;
            highPoints[i*4+1] = item.getFirstValue();
            highPoints[i*4+2] = 0f;
            highPoints[i*4+3] = indicator.getItems().get(barCount+1).getFirstValue();

            lowPoints[i*4+0] = 0f;
            lowPoints[i*4+1] = item.getSecondValue();
            lowPoints[i*4+2] = 0f;
            lowPoints[i*4+3] = indicator.getItems().get(barCount+1).getSecondValue();

            closePoints[i*4+0] = 0f;
            closePoints[i*4+1] = item.getThirdValue();
            closePoints[i*4+2] = 0f;
            closePoints[i*4+3] = indicator.getItems().get(barCount+1).getThirdValue();
        }

    }

    @Override
    public void setup(RectF bounds, Chart chart) {
        this.chart = chart;
        ChartStyle style = chart.getStyle();
        if (linePaint == null) {
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.STROKE);
        }
        linePaint.setStrokeWidth(style.getBorderWidth());
        linePaint.setColor(style.getBorderColor());

        if (firstPaint == null) {
            firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            firstPaint.setStyle(Paint.Style.STROKE);
        }
        if (secondPaint == null) {
            secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            secondPaint.setStyle(Paint.Style.STROKE);
        }
        if (thirdPaint == null) {
            thirdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            thirdPaint.setStyle(Paint.Style.STROKE);
        }
        if (barPaint == null) {
            barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            barPaint.setStyle(Paint.Style.STROKE);
        }
        firstPaint.setStrokeWidth(style.getKdjWidth());
        secondPaint.setStrokeWidth(style.getKdjWidth());
        thirdPaint.setStrokeWidth(style.getKdjWidth());
        barPaint.setStrokeWidth(style.getVolumeWidth());

        firstPaint.setColor(style.getKdjKLineColor());
        secondPaint.setColor(style.getKdjDLineColor());
        thirdPaint.setColor(style.getKdjJLineColor());

        this.bounds.set(bounds);
    }

    @Override
    public void drawData(Canvas canvas, int shiftIndex, int lastVisibleBar, float chartMin, float chartMax) {

        IndicatorSeries indicator = chart.getIndicator();
        ChartStyle style = chart.getStyle();
        // The first band period sets how many leading segments of the three lines are skipped
        // below.
        int fast = indicator.getBandPeriods()[0];

        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawRect(bounds, linePaint);
        //draw center line
        centerPoint[0] = 0;
        // Middle of the value range, e.g. 20 and 80 give 50; only the mapped y is used for the
        // full-width line.
        centerPoint[1] = (chartMin + chartMax) / 2f;
        //获得中线的像素坐标
        chart.mapValues(null, centerPoint);
        canvas.drawLine(bounds.left, centerPoint[1], bounds.right, centerPoint[1], linePaint);

        //先处理x轴像素
        chart.transformPoints(xPoints);
        //再处理y轴像素
        chart.mapValues(null, highPoints);
        chart.mapValues(null, lowPoints);
        chart.mapValues(null, closePoints);

        // One segment fewer than visible bars, zero when the range is empty.
        int drawCount = 4 * Math.max(0, lastVisibleBar - shiftIndex - 1);

        // Joins converted x positions from xPoints with the mapped values of each line.
        for(int i = 0; i < drawCount; i+=4) {
            highPoints[i+0] = xPoints[i+0];
            highPoints[i+2] = xPoints[i+2];
            lowPoints[i+0] = xPoints[i+0];
            lowPoints[i+2] = xPoints[i+2];
            closePoints[i+0] = xPoints[i+0];
            closePoints[i+2] = xPoints[i+2];
        }

        //skip the leading bars of the first period
        int index = shiftIndex - fast - 1;
        // With the first visible bar at or before fast + 1, abs(index) segments are skipped, e.g.
        // fast 9 and shiftIndex 4 give index -6 and skip 24 floats; shiftIndex 10 gives index 0
        // and skips none.
        int diff = Math.abs(index);
        diff *= 4;
        // Once the first visible bar is past fast + 1, every prepared segment of all three lines
        // is drawn.
        if (index > 0) {
            canvas.drawLines(highPoints, 0, drawCount, firstPaint);
            canvas.drawLines(lowPoints,  0, drawCount, secondPaint);
            canvas.drawLines(closePoints,  0, drawCount, thirdPaint);
        } else {
            // Each line draws only if segments remain after the skip.
            if (highPoints.length > diff && drawCount > diff) {
                canvas.drawLines(highPoints,  diff, drawCount-diff, firstPaint);
            }
            if (lowPoints.length > diff && drawCount > diff) {
                canvas.drawLines(lowPoints,  diff, drawCount-diff, secondPaint);
            }
            if (closePoints.length > diff && drawCount > diff) {
                canvas.drawLines(closePoints,  diff, drawCount-diff, thirdPaint);
            }
        }

        //按照价格绝对值
        //获得index坐标，转换为画笔位置，然后y轴再转换
        ChartEntry temp = null;
        // Second pass builds each visible bar in fresh coordinates, reusing the two 12-float
        // buffers.
        for(int i = shiftIndex; i < lastVisibleBar; i++) {
            temp = indicator.getItems().get(i);
            // Close above open takes the up colour, and below takes the down colour. When open
            // equals close, close is compared with the previous bar's open, or with the indicator
            // offset for the first bar.
            if (temp.getOpen() < temp.getClose()) {
                barPaint.setColor(style.getVolumeUpColor());
            } else if (temp.getOpen() == temp.getClose()) {
                if (i > 0) {
                    if (temp.getClose() > indicator.getItems().get(i-1).getOpen()) {
                        barPaint.setColor(style.getVolumeUpColor());
                    } else if (temp.getClose() == indicator.getItems().get(i-1).getOpen()) {
                        barPaint.setColor(style.getVolumeFlatColor());
                    } else {
                        barPaint.setColor(style.getVolumeDownColor());
                    }
                } else {
                    if (temp.getClose() > indicator.getOffset()) {
                        barPaint.setColor(style.getVolumeUpColor());
                    } else if (temp.getClose() == indicator.getOffset()) {
                        barPaint.setColor(style.getVolumeFlatColor());
                    } else {
                        barPaint.setColor(style.getVolumeDownColor());
                    }
                }
            } else {
                barPaint.setColor(style.getVolumeDownColor());
            }

            //0起点
            barLinePoints[0] = 0;
            // Values of the three strokes: a vertical stroke from high to low, then open and close
            // each as a level stroke; x slots are zero until copied from barPoints.
            barLinePoints[1] = temp.getHigh();
            barLinePoints[2] = 0;
            barLinePoints[3] = temp.getLow();

            //0起点
            barLinePoints[4] = 0;
            barLinePoints[5] = temp.getOpen();
            barLinePoints[6] = 0;
            barLinePoints[7] = temp.getOpen();

            //0起点
            barLinePoints[8] = 0;
            barLinePoints[9] = temp.getClose();
            barLinePoints[10] = 0;
            barLinePoints[11] = temp.getClose();

            // X positions for bar i with gap 0.1, e.g. i 7: the vertical stroke at 7.5, the open
            // tick from 7.1 to 7.5 and the close tick from 7.5 to 7.9.
            barPoints[0] = i+0.5f;
            barPoints[1] = 0;
            barPoints[2] = i+0.5f;
            barPoints[3] = 0;

            barPoints[4] = i+barGap;
            barPoints[5] = 0;
            barPoints[6] = i+0.5f;
            barPoints[7] = 0;

            barPoints[8] = i+0.5f;
            barPoints[9] = 0;
            barPoints[10] = i+1-barGap;
            barPoints[11] = 0;

            // X comes from transformPoints and y from mapValues, so both arrays are converted
            // before they are merged.
            chart.transformPoints(barPoints);
            chart.mapValues(null, barLinePoints);

            // Copies converted x positions into the value buffer so each stroke has canvas x and
            // y.
            barLinePoints[0] = barPoints[0];
            barLinePoints[2] = barPoints[2];

            barLinePoints[4] = barPoints[4];
            barLinePoints[6] = barPoints[6];

            barLinePoints[8] = barPoints[8];
            barLinePoints[10] = barPoints[10];

            // Draws the three strokes as separate segments in the bar's colour.
            canvas.drawLines(barLinePoints, barPaint);

        }

        canvas.restore();

    }

    @Override
    public void drawOverlay(Canvas canvas) {
    }


}
