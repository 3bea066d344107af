/*
 * Draws three indicator lines from each ChartEntry's upper, middle and lower values as joined
 * segments inside a bordered, clipped area, with a horizontal line at the middle of the value
 * range. setup must run first: it stores the Chart, creates or restyles the paints and copies the
 * bounds. prepareBuffers is called once per bar index and fills one segment per bar into the x and
 * value buffers. drawData converts those buffers through the chart, joins the x positions with the
 * values and draws each line, skipping a fixed number of leading segments per line.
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

public class BandDrawing implements ChartRenderer {

    /**
     * linePaint draws the border and the center line, and the other three each draw one band line;
     * setup creates each paint once and sets its width and colour on every call.
     */
    public Paint linePaint, upperPaint, middlePaint, lowerPaint;
    public final RectF bounds = new RectF();
    //自己的属性
    public float[] xPoints = new float[4];
    /**
     * Value buffers hold four floats per segment (x0, y0, x1, y1); only the y slots are filled
     * here, and the x slots are copied from xPoints in drawData.
     */
    public float[] upperPoints = new float[4];
    public float[] middlePoints = new float[4];
    public float[] lowerPoints= new float[4];
    /**
     * Scratch pair reused on every draw, so no array is allocated per frame.
     */
    public float[] centerPoint = new float[2];
    public Chart chart;

    @Override
    public void prepareBuffers(int shiftIndex, int lastVisibleBar, int barCount) {

        // Four floats per visible bar, e.g. shiftIndex 10 and lastVisibleBar 15 give 20 floats.
        int visibleBars = 4 * (lastVisibleBar - shiftIndex);
        // Buffers only grow, and growing replaces all four arrays with zeroed ones, dropping slots
        // filled by earlier calls; the size depends only on the visible range, so within one pass
        // only the first call can grow them.
        if (xPoints.length < visibleBars) {
            xPoints = new float[visibleBars];
            upperPoints = new float[visibleBars];
            middlePoints = new float[visibleBars];
            lowerPoints = new float[visibleBars];
        }
        IndicatorSeries indicator = chart.getIndicator();
        ChartEntry item = indicator.getItems().get(barCount);
        // Slot of this bar relative to the first visible bar, so bar 12 with shiftIndex 10 writes
        // floats 8 to 11.
        int i = barCount - shiftIndex;
        // The last visible bar has no next bar to join to, so it writes no segment; this also
        // keeps the barCount + 1 lookups inside the visible range.
        if (barCount < lastVisibleBar - 1) {
            // Each segment runs from this bar's center to the next bar's center, e.g. bar 12 gives
            // 12.5 to 13.5; the y slots stay zero because only x is read from this array.
            xPoints[i*4+0] = barCount+0.5f;
            xPoints[i*4+1] = 0f;
            xPoints[i*4+2] = barCount+1+0.5f;
            xPoints[i*4+3] = 0f;

            upperPoints[i*4+0] = 0f;
            upperPoints[i*4+1] = item.getUpperValue();
            upperPoints[i*4+2] = 0f;
            upperPoints[i*4+3] = indicator.getItems().get(barCount+1).getUpperValue();

            middlePoints[i*4+0] = 0f;
            middlePoints[i*4+1] = item.getMiddleValue();
            middlePoints[i*4+2] = 0f;
            middlePoints[i*4+3] = indicator.getItems().get(barCount+1).getMiddleValue();

            lowerPoints[i*4+0] = 0f;
            lowerPoints[i*4+1] = item.getLowerValue();
            lowerPoints[i*4+2] = 0f;
            lowerPoints[i*4+3] = indicator.getItems().get(barCount+1).getLowerValue();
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

        if (upperPaint == null) {
            upperPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            upperPaint.setStyle(Paint.Style.STROKE);
        }
        if (middlePaint == null) {
            middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            middlePaint.setStyle(Paint.Style.STROKE);
        }
        if (lowerPaint == null) {
            lowerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            lowerPaint.setStyle(Paint.Style.STROKE);
        }
        upperPaint.setStrokeWidth(style.getBollLineSize());
        middlePaint.setStrokeWidth(style.getBollLineSize());
        lowerPaint.setStrokeWidth(style.getBollLineSize());

        upperPaint.setColor(style.getBollUpperLineColor());
        middlePaint.setColor(style.getBollMidLineColor());
        lowerPaint.setColor(style.getBollLowerLineColor());

        this.bounds.set(bounds);
    }

    @Override
    public void drawData(Canvas canvas, int shiftIndex, int lastVisibleBar, float chartMin, float chartMax) {

        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawRect(bounds, linePaint);
        //draw center line
        centerPoint[0] = 0;
        centerPoint[1] = (chartMin + chartMax) / 2f;
        //获得中线的像素坐标
        chart.mapValues(null, centerPoint);
        canvas.drawLine(bounds.left, centerPoint[1], bounds.right, centerPoint[1], linePaint);

        //先处理x轴像素
        chart.transformPoints(xPoints);
        //再处理y轴像素
        chart.mapValues(null, upperPoints);
        // The code reads the converted values back from the same arrays, so prepareBuffers has to
        // refill them before each drawData.
        chart.mapValues(null, middlePoints);
        chart.mapValues(null, lowerPoints);

        // One segment fewer than visible bars, e.g. shiftIndex 10 and lastVisibleBar 15 give 4
        // segments or 16 floats; max keeps it at zero when the range is empty.
        int drawCount = 4 * Math.max(0, lastVisibleBar - shiftIndex - 1);

        // Joins the two halves: x slots come from the transformed xPoints, y slots keep the mapped
        // values.
        for(int i = 0; i < drawCount; i+=4) {
            upperPoints[i+0] = xPoints[i+0];
            upperPoints[i+2] = xPoints[i+2];
            middlePoints[i+0] = xPoints[i+0];
            middlePoints[i+2] = xPoints[i+2];
            lowerPoints[i+0] = xPoints[i+0];
            lowerPoints[i+2] = xPoints[i+2];
        }

        //each line skips its own number of leading bars
        int index = shiftIndex - 5;
        // The upper line skips abs(shiftIndex - 5) segments when the first visible bar is at or
        // before bar 5, e.g. shiftIndex 2 gives index -3, diff 12 floats, so three segments are
        // left out.
        int diff = Math.abs(index);
        diff *= 4;
        // Once the first visible bar is past bar 5, every prepared segment is drawn.
        if (index > 0) {
            canvas.drawLines(upperPoints, 0, drawCount, upperPaint);
        } else {
            // Draws only when some segments remain after the skip; otherwise the line is left out
            // entirely.
            if (upperPoints.length > diff && drawCount > diff) {
                canvas.drawLines(upperPoints, diff, drawCount-diff, upperPaint);
            }
        }

        // The middle line uses 11, e.g. shiftIndex 4 gives index -7 and skips 7 segments (28
        // floats).
        index = shiftIndex - 11;
        diff = Math.abs(index);
        diff *= 4;
        if (index > 0) {
            canvas.drawLines(middlePoints, 0, drawCount, middlePaint);
        } else {
            if (middlePoints.length > diff && drawCount > diff) {
                canvas.drawLines(middlePoints, diff, drawCount-diff, middlePaint);
            }
        }

        // The lower line uses 23, e.g. shiftIndex 20 gives index -3 and skips 3 segments.
        index = shiftIndex - 23;
        diff = Math.abs(index);
        diff *= 4;
        if (index > 0) {
            canvas.drawLines(lowerPoints, 0, drawCount, lowerPaint);
        } else {
            if (lowerPoints.length > diff && drawCount > diff) {
                canvas.drawLines(lowerPoints, diff, drawCount-diff, lowerPaint);
            }
        }

        // Undoes the clip set at the start so later renderers draw unclipped.
        canvas.restore();

    }

    @Override
    public void drawOverlay(Canvas canvas) {
    }


}
