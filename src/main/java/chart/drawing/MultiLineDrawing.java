/*
 * Draws four indicator lines from each ChartEntry's four multi-line values as joined segments
 * inside a bordered, clipped area, with a horizontal line at the middle of the value range. setup
 * must run first to store the Chart and create or restyle the paints. prepareBuffers is called
 * once per bar index and fills one segment per bar into the x buffer and the four value buffers.
 * drawData converts the buffers through the chart, copies the x positions into each value buffer
 * and draws every prepared segment of all four lines, with no leading segments skipped.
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

public class MultiLineDrawing implements ChartRenderer {

    /**
     * linePaint draws border and center line, and each numbered paint draws the matching line; all
     * are created once and restyled on every setup call.
     */
    public Paint linePaint, firstPaint, secondPaint, thirdPaint, fourthPaint;
    public final RectF bounds = new RectF();
    //自己的属性
    public float[] xPoints = new float[4];
    /**
     * Four floats per segment (x0, y0, x1, y1); only y slots are filled in prepareBuffers, and x
     * slots are copied in drawData.
     */
    public float[] firstPoints = new float[4];
    public float[] secondPoints= new float[4];
    public float[] thirdPoints = new float[4];
    public float[] fourthPoints = new float[4];
    /**
     * Scratch pair for the center line, reused on every draw.
     */
    public float[] centerPoint = new float[2];
    public Chart chart;

    @Override
    public void prepareBuffers(int shiftIndex, int lastVisibleBar, int barCount) {

        // Four floats per visible bar, e.g. shiftIndex 0 and lastVisibleBar 30 give 120 floats.
        int visibleBars = 4 * (lastVisibleBar - shiftIndex);
        // Buffers only grow; growing replaces all five arrays with zeroed ones, dropping slots
        // written earlier in the pass.
        if (xPoints.length < visibleBars) {
            xPoints = new float[visibleBars];
            firstPoints = new float[visibleBars];
            secondPoints = new float[visibleBars];
            thirdPoints = new float[visibleBars];
            fourthPoints = new float[visibleBars];
        }
        IndicatorSeries indicator = chart.getIndicator();
        ChartEntry item = indicator.getItems().get(barCount);
        // Slot relative to the first visible bar, so the first visible bar writes floats 0 to 3.
        int i = barCount - shiftIndex;
        // No segment starts at the last visible bar, which also keeps the barCount + 1 lookups in
        // range.
        if (barCount < lastVisibleBar - 1) {
            // Segment from this bar's center to the next bar's center; y is left zero since only x
            // is read from xPoints.
            xPoints[i*4+0] = barCount+0.5f;
            xPoints[i*4+1] = 0f;
            xPoints[i*4+2] = barCount+1+0.5f;
            xPoints[i*4+3] = 0f;

            // x slots stay zero here and are overwritten with converted x positions before
            // drawing.
            firstPoints[i*4+0] = 0f;
            firstPoints[i*4+1] = item.getMultiFirstValue();
            firstPoints[i*4+2] = 0f;
            firstPoints[i*4+3] = indicator.getItems().get(barCount+1).getMultiFirstValue();

            secondPoints[i*4+0] = 0f;
            secondPoints[i*4+1] = item.getMultiSecondValue();
            secondPoints[i*4+2] = 0f;
            secondPoints[i*4+3] = indicator.getItems().get(barCount+1).getMultiSecondValue();

            thirdPoints[i*4+0] = 0f;
            thirdPoints[i*4+1] = item.getMultiThirdValue();
            thirdPoints[i*4+2] = 0f;
            thirdPoints[i*4+3] = indicator.getItems().get(barCount+1).getMultiThirdValue();

            fourthPoints[i*4+0] = 0f;
            fourthPoints[i*4+1] = item.getMultiFourthValue();
            fourthPoints[i*4+2] = 0f;
            fourthPoints[i*4+3] = indicator.getItems().get(barCount+1).getMultiFourthValue();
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
        if (fourthPaint == null) {
            fourthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fourthPaint.setStyle(Paint.Style.STROKE);
        }
        firstPaint.setStrokeWidth(style.getDmiLineSize());
        secondPaint.setStrokeWidth(style.getDmiLineSize());
        thirdPaint.setStrokeWidth(style.getDmiLineSize());
        fourthPaint.setStrokeWidth(style.getDmiLineSize());

        firstPaint.setColor(style.getPdiLineColor());
        secondPaint.setColor(style.getMdiLineColor());
        thirdPaint.setColor(style.getAdxLineColor());
        fourthPaint.setColor(style.getAdxrLineColor());

        this.bounds.set(bounds);
    }

    @Override
    public void drawData(Canvas canvas, int shiftIndex, int lastVisibleBar, float chartMin, float chartMax) {

        // Clip confines the border, center line and lines to the bounds until restore.
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawRect(bounds, linePaint);
        //draw center line
        centerPoint[0] = 0;
        // Middle of the value range, e.g. chartMin 20 and chartMax 80 give 50.
        centerPoint[1] = (chartMin + chartMax) / 2f;
        //获得中线的像素坐标
        chart.mapValues(null, centerPoint);
        // Uses only the mapped y and spans the full width of the bounds.
        canvas.drawLine(bounds.left, centerPoint[1], bounds.right, centerPoint[1], linePaint);

        //先处理x轴像素
        chart.transformPoints(xPoints);
        //再处理y轴像素
        chart.mapValues(null, firstPoints);
        chart.mapValues(null, secondPoints);
        chart.mapValues(null, thirdPoints);
        chart.mapValues(null, fourthPoints);

        // One segment fewer than visible bars, e.g. 5 visible bars give 4 segments or 16 floats;
        // zero when the range is empty.
        int drawCount = 4 * Math.max(0, lastVisibleBar - shiftIndex - 1);

        // The converted x positions are shared by all four lines, so they are copied into each
        // value buffer.
        for(int i = 0; i < drawCount; i+=4) {
            firstPoints[i+0] = xPoints[i+0];
            firstPoints[i+2] = xPoints[i+2];
            secondPoints[i+0] = xPoints[i+0];
            secondPoints[i+2] = xPoints[i+2];
            thirdPoints[i+0] = xPoints[i+0];
            thirdPoints[i+2] = xPoints[i+2];
            fourthPoints[i+0] = xPoints[i+0];
            fourthPoints[i+2] = xPoints[i+2];
        }

        // All four lines are drawn from the first segment, so unlike the other line renderers no
        // leading bars are skipped.
        canvas.drawLines(firstPoints, 0, drawCount, firstPaint);
        canvas.drawLines(secondPoints, 0, drawCount, secondPaint);
        canvas.drawLines(thirdPoints, 0, drawCount, thirdPaint);
        canvas.drawLines(fourthPoints, 0, drawCount, fourthPaint);

        // Undoes the clip so later drawing is unaffected.
        canvas.restore();

    }

    @Override
    public void drawOverlay(Canvas canvas) {
    }


}
