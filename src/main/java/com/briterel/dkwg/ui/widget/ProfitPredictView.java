/*
 * setSource rounds the data range outward to whole numbers for the three axis values and stores
 * the points. onMeasure derives every drawing area from the measured width and sets the height
 * from them. onDraw turns values into y positions with yForValue and draws the grid with its
 * labels, the column ticks, the x labels, the solid line, the dashed segment, the square markers
 * and the value texts. Layout depends only on width, so new data needs just a redraw.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rendatro.qcy.util.DensityUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Profit Predict View
 * Line chart of the given values; the last point is joined by a dashed prediction segment.
 */
public class ProfitPredictView extends View {


    /**
     * line Paint
     */
    private Paint actualPaint, predictPaint;
    /**
     * label text Paint
     */
    private Paint labelPaint;
    /**
     * Value Paint
     */
    private Paint valuePaint;
    /**
     * Profit Predict Chart Axis
     */
    private Paint axisPaint;
    /**
     * Y axis values: max, middle, min
     */
    private float[] axisValues = new float[3];

    /**
     * Format the Value to "xx.xx" style
     */
    private DecimalFormat valueFormat;


    /**
     * Plot area for the grid and line, the left strip for y labels, and the band below for x
     * labels. All three are set by layoutBounds during measure.
     */
    private RectF plotBounds = new RectF();
    private RectF xAxisBounds = new RectF();
    private RectF yAxisBounds = new RectF();

    private float tickLength;
    private float dotRadius;

    /**
     * Metrics of the label paint, read once at init and used to centre text on grid lines and in
     * the x-axis band.
     */
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    /**
     * Owned copy of the points given to setSource. The last one is drawn as the prediction.
     */
    private List<PredictPoint> points = new ArrayList<>();

    private Path path = new Path();


    /**
     * Init the Object Data;
     *
     * @param context context
     */
    private void initPaints(Context context) {
        actualPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        actualPaint.setStrokeWidth(DensityUtil.dp2px(context, 2));
        actualPaint.setColor(Color.parseColor("#508cee"));

        predictPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        predictPaint.setStrokeWidth(DensityUtil.dp2px(context, 2));
        // Dashes of 12 px on and 12 px off, with a phase of 1.
        DashPathEffect effect = new DashPathEffect(new float[]{12, 12, 12, 12}, 1);
        predictPaint.setPathEffect(effect);
        predictPaint.setColor(Color.parseColor("#e93030"));

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#333333"));
        labelPaint.setTextSize(DensityUtil.dp2px(context, 10.5f));

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.parseColor("#999999"));

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.parseColor("#000000"));
        valuePaint.setTextSize(DensityUtil.dp2px(context, 10.5f));

        valueFormat = new DecimalFormat("0.00");
        valueFormat.setRoundingMode(RoundingMode.HALF_UP);

        labelPaint.getFontMetrics(fontMetrics);

        tickLength = DensityUtil.dp2px(context, 8);
        dotRadius = DensityUtil.dp2px(context, 5);
    }

    /**
     * The plot keeps a fixed aspect: its width is the view width minus a 30 dp label strip and a
     * 10 dp gap, and its height is 0.528 of that. For a 400 dp width the plot is 360 × 190.08 dp,
     * the y strip reaches 190.08 + 8 + 10 dp down, and the x band below it is one font line plus 3
     * dp tall.
     */
    private void layoutBounds() {
        float frameSpace = DensityUtil.dp2px(getContext(), 10);
        float axisYWidth = DensityUtil.dp2px(getContext(), 30);
        float plotAreaWidth = getMeasuredWidth() - axisYWidth - frameSpace;
        float plotAreaHeight = plotAreaWidth * 0.528f;

        float xAxisHeight = fontMetrics.bottom - fontMetrics.top
                + DensityUtil.dp2px(getContext(), 3);
        yAxisBounds.set(0, 0, axisYWidth, plotAreaHeight + tickLength + frameSpace);
        // Plot height equals plotAreaHeight: the plot starts 10 dp down and ends one tick length
        // above the strip's bottom, which leaves room for the x ticks.
        plotBounds.set(yAxisBounds.right + frameSpace,
                frameSpace,
                getMeasuredWidth(),
                yAxisBounds.bottom - tickLength);
        xAxisBounds.set(0, yAxisBounds.bottom, getMeasuredWidth(), yAxisBounds.bottom + xAxisHeight);

    }

    /**
     * Linear map with the first axis value at the plot top and the last at the bottom. For an axis
     * from 22 to 0 on a 200 px plot starting at 10, value 11 gives 11 × 200 / 22 + 10 = 110. When
     * top and bottom are equal, as when every value is the same whole number, all points sit on
     * the centre line.
     */
    private float yForValue(float value) {
        if (axisValues == null || axisValues.length < 2) {
            return 0;
        }
        float axisTopValue = axisValues[0];
        float axisBottomValue = axisValues[axisValues.length - 1];
        if (axisTopValue == axisBottomValue) {
            return plotBounds.centerY();
        }

        return (axisTopValue - value)
                * plotBounds.height() / (axisTopValue - axisBottomValue) + plotBounds.top;
    }

    public ProfitPredictView(Context context) {
        this(context, null);
    }

    public ProfitPredictView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfitPredictView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制Y轴线
        float plotAreaHeight = plotBounds.height();
        //每个点3轴情况下的Y轴间隔距离
        float perStepForValue = plotAreaHeight / (axisValues.length - 1);
        // Grid lines are evenly spaced from top to bottom, so with three values the step is half
        // the plot height whatever the values are.
        for (int i = 0; i < axisValues.length; i++) {
            //Y轴对应的坐标值ex: 22  11 0
            float axisValue = axisValues[i];
            float axisLineY = plotBounds.top + perStepForValue * i;
            //横向Y轴的长绘制
            canvas.drawLine(plotBounds.left, axisLineY, plotBounds.right, axisLineY, axisPaint);
            // Whole numbers print without decimals and others as 0.00, so a range from 5 to 0
            // labels its middle 2.50.
            String valueText;
            if (axisValue == 0) {
                valueText = "0";
            } else if (axisValue % 1 == 0) {
                valueText = String.valueOf((int) axisValue);
            } else {
                valueText = "" + valueFormat.format(axisValue);
            }
            float valueTextWidth = labelPaint.measureText(valueText);
            // Right-aligned to the label strip. The baseline formula puts the text's vertical
            // centre on the grid line.
            canvas.drawText(valueText,
                    yAxisBounds.right - valueTextWidth,
                    (axisLineY - fontMetrics.top + axisLineY - fontMetrics.bottom) / 2,
                    labelPaint);
        }
        // Despite the name, this holds interleaved x, y pairs, one pair per point.
        float[] valuePointsY = new float[points.size() * 2];
        //定义X轴线
        float lineStepCountWidth = plotBounds.width() / points.size();
        // Ticks are drawn at both plot edges and, in the loop below, at each boundary between
        // columns.
        canvas.drawLine(plotBounds.left,
                plotBounds.bottom,
                plotBounds.left,
                plotBounds.bottom + tickLength,
                axisPaint);
        canvas.drawLine(plotBounds.right - axisPaint.getStrokeWidth() * 2,
                plotBounds.bottom,
                plotBounds.right - axisPaint.getStrokeWidth() * 2,
                plotBounds.bottom + tickLength,
                axisPaint);
        //绘制X轴的分割线(每天的分割线)
        for (int t = 0; t < points.size(); t++) {
            PredictPoint point = points.get(t);
            if (t > 0) {
                //从第二点开始，绘制X轴的间隔分割线
                float startX = plotBounds.left + t * lineStepCountWidth;
                float startY = plotBounds.bottom;
                canvas.drawLine(startX, startY, startX, startY + tickLength, axisPaint);
            }
            // Each point sits at the centre of its column, whose width is the plot width divided
            // by the point count.
            float valueX = plotBounds.left + lineStepCountWidth / 2 + t * lineStepCountWidth;
            valuePointsY[t * 2] = valueX;
            valuePointsY[t * 2 + 1] = yForValue(point.value);
            //绘制X轴文字
            float labelWidth = labelPaint.measureText(point.label);
            // Baseline that centres the label's line height inside the x-axis band.
            float y = (xAxisBounds.top - fontMetrics.bottom
                    + xAxisBounds.bottom - fontMetrics.top) / 2;
            canvas.drawText(point.label, valuePointsY[t * 2] - labelWidth / 2, y, labelPaint);
        }
        //绘制路线
        if (valuePointsY.length >= 6) {
            // 3 points at least
            float[] colorLine = new float[valuePointsY.length * 2 - 4];
            // Fills one segment for each pair of consecutive points but stops before the last
            // point, which only the dashed segment reaches. For five points, segments join points
            // 0-1, 1-2 and 2-3.
            for (int i = 0; i < valuePointsY.length / 2 - 1; i++) {
                if (i < valuePointsY.length / 2 - 2) {
                    colorLine[i * 2 * 2] = valuePointsY[i * 2];
                    colorLine[i * 2 * 2 + 1] = valuePointsY[i * 2 + 1];
                    colorLine[i * 2 * 2 + 2] = valuePointsY[(i + 1) * 2];
                    colorLine[i * 2 * 2 + 3] = valuePointsY[(i + 1) * 2 + 1];
                }
            }
            canvas.drawLines(colorLine, actualPaint);
        }

        //目标点的值
        if (valuePointsY.length >= 8 && !Float.isNaN(points.get(points.size() - 1).value)) {
            // predict line
            float[] predictLine = new float[]{
                    valuePointsY[valuePointsY.length - 4],
                    valuePointsY[valuePointsY.length - 3],
                    valuePointsY[valuePointsY.length - 2],
                    valuePointsY[valuePointsY.length - 1],
            };
            //绘制预测线
            path.reset();
            // Drawn as a path so that the dash effect applies to the single segment from the
            // second-to-last point to the last. This needs at least four points and a non-NaN last
            // value.
            path.moveTo(predictLine[0], predictLine[1]);
            path.lineTo(predictLine[2], predictLine[3]);
            // The same paint is switched to FILL for the last marker below, so the stroke style
            // must be set again on every frame.
            predictPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, predictPaint);
        }

        // Draw a square marker and the value text for each point
        for (int t = 0; t < points.size(); t++) {
            PredictPoint point = points.get(t);
            // Half the side of a square inscribed in a circle of dotRadius: sqrt(r² / 2) = r / √2,
            // about 3.54 dp for 5 dp.
            float arrowRadius = (float) Math.pow(Math.pow(dotRadius, 2) / 2, 0.5);
            // Points before the last use the line colour; the last gets a filled square in the
            // prediction colour.
            if (t < points.size() - 1) {
                //非目标点实际点
                canvas.drawRect(valuePointsY[t * 2] - arrowRadius,
                        valuePointsY[t * 2 + 1] - arrowRadius,
                        valuePointsY[t * 2] + arrowRadius,
                        valuePointsY[t * 2 + 1] + arrowRadius,
                        actualPaint);
            } else {
                // 目标点
                predictPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(valuePointsY[t * 2] - arrowRadius,
                        valuePointsY[t * 2 + 1] - arrowRadius,
                        valuePointsY[t * 2] + arrowRadius,
                        valuePointsY[t * 2 + 1] + arrowRadius,
                        predictPaint);
            }

            // Labels for points in the upper half of the plot go 16 dp below the point; all other
            // labels go 6 dp above it.
            float labelYoffset;
            //点的值的位置在哪个Y轴之间?
            if (valuePointsY[t * 2 + 1] >= plotBounds.top
                    && valuePointsY[t * 2 + 1] < plotBounds.top + plotBounds.height() / 2) {
                labelYoffset = valuePointsY[t * 2 + 1] + DensityUtil.dp2px(getContext(), 16);
            } else {
                labelYoffset = valuePointsY[t * 2 + 1] - DensityUtil.dp2px(getContext(), 6);
            }
            //当前点的值
            String value = valueFormat.format(point.value);
            // Measured with the label paint, which has the same 10.5 dp size as the value paint,
            // so the centring matches.
            float valueWidth = labelPaint.measureText(value);
            canvas.drawText(value,
                    valuePointsY[t * 2] - valueWidth / 2,
                    labelYoffset,
                    valuePaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //确定排列区域坐标
        layoutBounds();
        // Height is the y strip plus the x band, both fixed by layoutBounds from the width.
        setMeasuredDimension(widthMeasureSpec,
                (int) (xAxisBounds.height() + yAxisBounds.height()));
    }

    /**
     * Finds the largest and smallest non-NaN values, rounds them outward to integers and uses
     * their midpoint as the third axis value. For 3.2, 7.8 and NaN the axis becomes 8, 5.5 and 3.
     * A NaN value is left out of the range but still kept as a point. The points are copied into
     * the owned list, and only invalidate is called because the size depends on the width alone.
     */
    public void setSource(List<PredictPoint> points) {
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        // 找最大值，最小值
        for (int i = 0; i < points.size(); i++) {
            PredictPoint point = points.get(i);
            if (!Float.isNaN(point.value)) {
                if (point.value > max) {
                    max = point.value;
                }
                if (point.value < min) {
                    min = point.value;
                }
            }
        }
        max = (float) Math.ceil(max);
        min = (float) Math.floor(min);
        float mid = (max + min) / 2;

        //为Y轴设置值
        axisValues[0] = max;
        axisValues[1] = mid;
        axisValues[2] = min;

        this.points.clear();
        this.points.addAll(points);
        invalidate();
    }

    /**
     * One column of the chart. The last instance passed to setSource is drawn as the prediction.
     */
    public static class PredictPoint {
        //value
        public float value;
        // x axis label
        public String label;

        public PredictPoint(float value, String label) {
            this.value = value;
            this.label = label;
        }
    }

}
