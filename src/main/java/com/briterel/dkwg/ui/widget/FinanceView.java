/*
 * Draws a two-series line chart with five horizontal grid lines and one column per entry. Left
 * values get circle markers, right values get square markers, and a legend sits below the x axis.
 * setDataSource derives the y scale, onMeasure and onSizeChanged size the plot rectangle from the
 * view width, and onDraw maps values to pixels and rebuilds the tap regions on every frame. A
 * single tap goes through the gesture detector to selectAt, which flags the tapped entry and opens
 * a popup with both values. Closing the popup clears those flags, so the entries' selected fields
 * and the popup field are state shared across drawing, touch and popup callbacks.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;

import java.util.ArrayList;
import java.util.List;

public class FinanceView extends View {

    private Paint axisPaint;
    private Paint linePaint;
    /**
     * One x position of the chart: its axis label, plus a label, value and colour for each series.
     * The line strokes and the legend take their labels and colours from the first entry only. A
     * NaN value hides that series' marker and every segment touching it.
     */
    public static class FinanceEntry {
        public String xLabel;
        public String leftLabel;
        public String rightLabel;
        public float leftValue;
        public float rightValue;
        public int leftColor;
        public int rightColor;

        /**是否被选中*/
        public boolean selected;

        public FinanceEntry(String x, String lLabel, String rLabel, float lVal, float rVal, int lColor, int rColor){
            xLabel = x;
            leftLabel = lLabel;
            rightLabel = rLabel;
            leftValue = lVal;
            rightValue = rVal;
            leftColor = lColor;
            rightColor = rColor;
        }
    }

    /**
     * Filled once from the two paints in initPaints; nothing here re-reads them if the text sizes
     * change later.
     */
    private final Paint.FontMetrics axisMetrics = new Paint.FontMetrics();
    private final Paint.FontMetrics legendMetrics = new Paint.FontMetrics();
    private final Matrix matrix = new Matrix();

    /**
     * Holds the caller's entry objects themselves, so selected flags set here are visible through
     * the caller's own references.
     */
    private List<FinanceEntry> entries = new ArrayList<>();

    /**图例和坐标轴的边距*/
    private float labelWidth;
    /**图例区域的高度*/
    private float legendHeight;
    /**x轴的刻度的长度*/
    private float tickLength;
    /**圆点半径*/
    private float pointRadius;
    /**绘图区域*/
    private RectF plotRect = new RectF();
    /**纵坐标的刻度*/
    private float[] scaleValues;

    /**折线端点的临时列表*/
    private final List<Float> points = new ArrayList<>();

    /**触摸检测器*/
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // selectAt also clears any earlier selection, so the view is redrawn whether or not
            // the tap hit a column.
            boolean hit = selectAt(e.getX(), e.getY());
            invalidate();
            return hit;
        }
    });

    /**
     * The popup currently shown; it is replaced on each hit, and the static helpers let the
     * popup's own listeners reach it.
     */
    private PopupWindow popup;

    /**点击区域*/
    public static class HitArea {
        /**
         * A rectangle in view coordinates paired with the object it selects; onDraw stores the
         * FinanceEntry here, and selectAt casts it back.
         */
        public RectF area;
        public Object data;

        public HitArea(RectF area, Object data){
            this.area = area;
            this.data = data;
        }
    }

    /**
     * Rebuilt on every onDraw, so taps are tested against the layout of the last drawn frame.
     */
    private List<HitArea> hitAreas = new ArrayList<>();

    public FinanceView(Context context){
        this(context, null);
    }

    public FinanceView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public FinanceView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * All sizes are converted from dp to px once. The text sizes are set before the font metrics
     * are read, because the metrics depend on them.
     */
    private void initPaints(Context context){
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(DensityUtil.dp2px(context, 2f));
        linePaint.setTextSize(DensityUtil.dp2px(context, 12.5f));

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setTextSize(DensityUtil.dp2px(context, 10.5f));
        axisPaint.setStrokeWidth(DensityUtil.dp2px(context, 0.8f));
        axisPaint.setColor(Color.parseColor("#999999"));

        labelWidth = DensityUtil.dp2px(context, 8.5f);
        tickLength = DensityUtil.dp2px(context, 8f);
        pointRadius = DensityUtil.dp2px(context, 5f);
        legendHeight = DensityUtil.dp2px(context, 45f);

        axisPaint.getFontMetrics(axisMetrics);
        linePaint.getFontMetrics(legendMetrics);
    }

    private void showPopup(float x, float y, FinanceEntry data){
        // Only one popup is kept: an open one is dismissed before a new one is built.
        if(popup != null && popup.isShowing()){
            popup.dismiss();
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.popview_finance, null);
        TextView text1 = view.findViewById(R.id.text1);
        TextView text2 = view.findViewById(R.id.text2);
        // Each line reads label;value% with Java's float-to-string form, so 12.5 shows as 12.5%
        // and 3 as 3.0%.
        text1.setText(data.leftLabel + ";" + data.leftValue + "%");
        text1.setTextColor(data.leftColor);
        text2.setText(data.rightLabel + ";" + data.rightValue + "%");
        text2.setTextColor(data.rightColor);
        popup = new PopupWindow();
        popup.setContentView(view);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // However the popup closes, the entries' selected flags are cleared and clearSelection
        // redraws the view without the highlight.
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(getPopupWindow(FinanceView.this) != null) {
                    getPopupWindow(FinanceView.this).dismiss();
                }
                clearSelectionOf(FinanceView.this);
            }
        });
        popup.setTouchInterceptor(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch dismisses the popup, clears the selection and is consumed;
                // other events go on to the popup.
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    if(getPopupWindow(FinanceView.this) != null) {
                        getPopupWindow(FinanceView.this).dismiss();
                    }
                    clearSelectionOf(FinanceView.this);
                    return true;
                }
                return false;
            }
        });

        popup.showAtLocation(this, Gravity.LEFT, (int)x, (int)y);

    }

    /**
     * Static accessors used by the popup's listeners to reach this view's popup and its selection.
     */
    public static PopupWindow getPopupWindow(FinanceView view){
        return view.popup;
    }

    public static void clearSelectionOf(FinanceView view){
        view.clearSelection();
    }

    /**
     * Resets every entry's flag and schedules a redraw so the highlight rings disappear.
     */
    private void clearSelection(){
        for(FinanceEntry item : entries){
            item.selected = false;
        }
        invalidate();
    }

    /**
     * 根据数值找出点的纵坐标
     * @param value 数值
     * @return 图像坐标系的纵坐标
     */
    private float valueToY(float value){
        // NaN passes through so onDraw can recognise missing values; until setDataSource has built
        // the scale, every value maps to 0.
        if(Float.isNaN(value)){
            return Float.NaN;
        }
        if(scaleValues == null || scaleValues.length < 2) {
            return 0;
        }
        float max = scaleValues[0];
        float min = scaleValues[scaleValues.length - 1];
        // Maps the scale's range linearly onto the plot, largest value at the top. Example: scale
        // 42.5 down to −7.5 with plot top 30 and height 500 maps value 30 to 30 + 12.5 × 500 / 50
        // = 155.
        return plotRect.top + ((max - value) * plotRect.height() / (max - min));
    }

    /**
     * 根据触摸坐标选中区域
     * @param x 坐标
     * @param y 坐标
     * @return 是否有区域被选中
     */
    public boolean selectAt(float x, float y){
        boolean selected = false;
        // Every entry is deselected before its area is tested, so only entries under the tap stay
        // selected. RectF.contains excludes the right edge, so adjacent columns never both match.
        for(HitArea hitArea : hitAreas){
            FinanceEntry data = (FinanceEntry)hitArea.data;
            data.selected = false;
            if(hitArea.area.contains(x, y)){
                data.selected = true;
                showPopup(x / 2, y / 2, data);
                selected = true;
            }
        }
        return selected;
    }

    public void updatePlotRect(boolean invalidate){
        // Leaves 28 dp plus labelWidth on the left for the y labels and 10 dp at the top, and
        // reaches the measured width on the right. The plot is 0.618 times as tall as it is wide.
        // Example at 3 px per dp with width 1080: left about 110, top 30, bottom about 30 + 970 ×
        // 0.618 ≈ 630.
        float left = DensityUtil.dp2px(getContext(), 28f) + labelWidth;
        float top = DensityUtil.dp2px(getContext(), 10f);
        float right = getMeasuredWidth();
        float bottom = top + (right - left) * 0.618f;
        plotRect = new RectF(left, top, right, bottom);
        if(invalidate){
            invalidate();
        }
    }

    public void setDataSource(List<FinanceEntry> data){
        // NaN fails every comparison, so NaN values are skipped when finding the extremes.
        float maxValue = Float.MIN_VALUE;
        float minValue = Float.MAX_VALUE;

        for(int i=0; i< data.size(); i++) {
            FinanceEntry entry = data.get(i);
            if (entry.leftValue > maxValue) {
                maxValue = entry.leftValue;
            }
            if (entry.rightValue > maxValue) {
                maxValue = entry.rightValue;
            }
            if (entry.leftValue < minValue) {
                minValue = entry.leftValue;
            }
            if (entry.rightValue < minValue) {
                minValue = entry.rightValue;
            }
        }

        scaleValues = new float[5];
        // The five scale values step down from max + step, where step is 1.25 × range / 2, so the
        // grid spans 2.5 times the data range. Example: values from 10 to 30 give step 12.5 and a
        // scale of 42.5, 30, 17.5, 5, −7.5.
        float step = (maxValue - minValue + (maxValue - minValue) / 4) / 2;
        scaleValues[0] = maxValue + step;
        for(int i=1; i<scaleValues.length; i++){
            scaleValues[i] = scaleValues[i - 1] - step;
        }

        // The list is replaced in place and only a redraw is requested; the view is not
        // re-measured.
        entries.clear();
        entries.addAll(data);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure runs first so that getMeasuredWidth, read by updatePlotRect, already
        // holds the new width.
        updatePlotRect(false);
        // The height stacks the plot, the x ticks, one line of axis text and the legend band.
        int measureHeight = (int)(plotRect.bottom + tickLength + axisMetrics.bottom - axisMetrics.top + legendHeight);
        setMeasuredDimension(widthMeasureSpec, measureHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePlotRect(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw y axis legends
        if(scaleValues != null) {
            // The grid lines are spaced evenly from the plot top, at the largest scale value, to
            // the plot bottom, at the smallest. Labels are the scale values truncated to int, so
            // 17.5 shows as 17.
            float yAxisGap = plotRect.height() / (scaleValues.length - 1);
            for (int i = 0; i < scaleValues.length; i++) {
                float y = plotRect.top + i * yAxisGap;
                canvas.drawLine(plotRect.left, y, plotRect.right, y, axisPaint);
                String text = String.valueOf((int) scaleValues[i]);
                float textWidth = axisPaint.measureText(text);
                // The baseline is chosen so the text box is centred on the grid line: y minus the
                // average of the metrics' bottom and top. Example: top −12 and bottom 3 give a
                // baseline of y + 4.5.
                float centerY = (y - axisMetrics.bottom + y - axisMetrics.top) / 2;
                // Labels are right-aligned so they end labelWidth to the left of the plot.
                canvas.drawText(text, plotRect.left - textWidth - labelWidth, centerY, axisPaint);
            }
        }

        // For each series, one x,y pair per entry: the column centre and the mapped value.
        float[] leftSegments = new float[entries.size() * 2];
        float[] rightSegments = new float[entries.size() * 2];

        hitAreas.clear();

        // draw x axis legends
        float xAxisGap = plotRect.width() / entries.size();
        // Each entry owns a column of width plot width / entry count, with a tick at its left
        // edge, its label centred under it and its points at its centre. Example: a 900 px plot
        // with 6 entries gives 150 px columns centred at left + 75, 225 and so on.
        for(int i=0; i < entries.size(); i++){
            FinanceEntry entry = entries.get(i);
            float left = plotRect.left + i * xAxisGap;
            canvas.drawLine(left, plotRect.bottom, left, plotRect.bottom + tickLength, axisPaint);

            // A column missing a value on either series gets no hit area and cannot be selected.
            if(!Float.isNaN(entry.leftValue) && !Float.isNaN(entry.rightValue)) {
                hitAreas.add(new HitArea(new RectF(left, plotRect.top, left + xAxisGap, plotRect.bottom), entry));
            }

            float centerX = left + xAxisGap / 2;
            String text = entry.xLabel;
            float textWidth = axisPaint.measureText(text);
            canvas.drawText(text, centerX - textWidth / 2,
                    plotRect.bottom + tickLength + (axisMetrics.bottom - axisMetrics.top), axisPaint);

            // left data
            float y = valueToY(entry.leftValue);
            leftSegments[i * 2] = centerX;
            leftSegments[i * 2 + 1] = y;

            // right data
            y = valueToY(entry.rightValue);
            rightSegments[i * 2] = centerX;
            rightSegments[i * 2 + 1] = y;
        }

        // x axis right mark
        float centerX = plotRect.right - axisPaint.getStrokeWidth() / 2;
        // Closing tick at the plot's right edge, pulled in by half the stroke width so the whole
        // stroke lies inside the plot.
        canvas.drawLine(centerX, plotRect.bottom, centerX, plotRect.bottom + tickLength, axisPaint);

        // Lines, markers and the legend are drawn only with at least two entries; a single entry
        // gets just its tick and label.
        if(entries.size() > 1) {
            // segments lines,like this:
            // |----------|
            // |---------|  -
            // A point in line is the end point of previous segment and start point of next segment.

            FinanceEntry firstEntry = entries.get(0);
            // A segment has 4 values. These are:"startX, startY, stopX, stopY".
            float[] leftLines = new float[rightSegments.length * 2];
            // Segment i joins the points of entries i and i + 1, stored as startX, startY, stopX,
            // stopY, the form Canvas.drawLines reads.
            float[] rightLines = new float[rightSegments.length * 2];
            for (int i = 0; i < leftSegments.length / 2; i++) {
                if (i < leftSegments.length / 2 - 1) {
                    // start point x and y
                    leftLines[i * 4] = leftSegments[i * 2];
                    leftLines[i * 4 + 1] = leftSegments[i * 2 + 1];
                    // stop point x and y
                    leftLines[i * 4 + 2] = leftSegments[(i + 1) * 2];
                    leftLines[i * 4 + 3] = leftSegments[(i + 1) * 2 + 1];

                    // repeat for right
                    rightLines[i * 4] = rightSegments[i * 2];
                    rightLines[i * 4 + 1] = rightSegments[i * 2 + 1];
                    rightLines[i * 4 + 2] = rightSegments[(i + 1) * 2];
                    rightLines[i * 4 + 3] = rightSegments[(i + 1) * 2 + 1];
                }
            }

            // clear the points which are 'Float.NAN'.
            points.clear();
            // A segment with any NaN endpoint is dropped, so a missing value leaves a gap on both
            // sides of it. Example: left values 1, NaN, 3 lose both segments, and nothing is drawn
            // between the first and third points.
            int cnt4 = leftLines.length / 4;
            for (int i = 0; i < cnt4; i++) {
                int offset = i * 4;
                if (!Float.isNaN(leftLines[offset]) && !Float.isNaN(leftLines[offset + 1])
                        && !Float.isNaN(leftLines[offset + 2]) && !Float.isNaN(leftLines[offset + 3])) {
                    points.add(leftLines[offset]);
                    points.add(leftLines[offset + 1]);
                    points.add(leftLines[offset + 2]);
                    points.add(leftLines[offset + 3]);
                }
            }

            // Only the kept segments are copied back, because drawLines reads the whole array in
            // groups of four.
            leftLines = new float[points.size()];
            for (int i = 0; i < points.size(); i++) {
                leftLines[i] = points.get(i);
            }

            points.clear();
            for (int i = 0; i < cnt4; i++) {
                int offset = i * 4;
                if (!Float.isNaN(rightLines[offset]) && !Float.isNaN(rightLines[offset + 1])
                        && !Float.isNaN(rightLines[offset + 2]) && !Float.isNaN(rightLines[offset + 3])) {
                    points.add(rightLines[offset]);
                    points.add(rightLines[offset + 1]);
                    points.add(rightLines[offset + 2]);
                    points.add(rightLines[offset + 3]);
                }
            }

            rightLines = new float[points.size()];
            for (int i = 0; i < points.size(); i++) {
                rightLines[i] = points.get(i);
            }

            // draw left line
            linePaint.setColor(firstEntry.leftColor);
            // The line colour comes from the first entry; each marker below uses its own entry's
            // colour.
            canvas.drawLines(leftLines, linePaint);
            float[] hsv = new float[3];

            // draw left points, skipping an entry with no data
            for (int i = 0; i < entries.size(); i++) {
                FinanceEntry entry = entries.get(i);
                if (Float.isNaN(entry.leftValue)) {
                    continue;
                }

                // A selected point gets a translucent halo 3.8 dp wider than the marker (alpha 77
                // of 255, about 30%), then a white ring 0.8 dp wider, then the normal marker on
                // top.
                if (entry.selected) {
                    float borderR = pointRadius + DensityUtil.dp2px(getContext(), 0.8f);
                    float radius = pointRadius + DensityUtil.dp2px(getContext(), 3.8f);

                    Color.colorToHSV(entry.leftColor, hsv);
                    linePaint.setColor(Color.HSVToColor(77, hsv));
                    canvas.drawCircle(leftSegments[i * 2], leftSegments[i * 2 + 1], radius, linePaint);
                    linePaint.setColor(Color.parseColor("#ffffff"));
                    canvas.drawCircle(leftSegments[i * 2], leftSegments[i * 2 + 1], borderR, linePaint);
                }

                linePaint.setColor(entry.leftColor);
                canvas.drawCircle(leftSegments[i * 2], leftSegments[i * 2 + 1], pointRadius, linePaint);
            }

            linePaint.setColor(firstEntry.rightColor);
            canvas.drawLines(rightLines, linePaint);
            for (int i = 0; i < entries.size(); i++) {
                FinanceEntry entry = entries.get(i);
                if (Float.isNaN(entry.rightValue)) {
                    continue;
                }

                if (entry.selected) {
                    // Square markers have a half-side of pointRadius / √2, so they fit inside the
                    // circle markers' radius. Example: pointRadius 15 px gives a half-side of
                    // about 10.6 px; the white border of a selected square is widened by 0.8 dp.
                    float radius = (float) Math.pow(Math.pow(pointRadius, 2) / 2, 0.5);
                    float borderR = radius + DensityUtil.dp2px(getContext(), 0.8f);
                    float bkR = pointRadius + DensityUtil.dp2px(getContext(), 3.8f);
                    Color.colorToHSV(entry.rightColor, hsv);
                    linePaint.setColor(Color.HSVToColor(77, hsv));
                    canvas.drawCircle(rightSegments[i * 2], rightSegments[i * 2 + 1], bkR, linePaint);
                    linePaint.setColor(Color.parseColor("#ffffff"));
                    canvas.drawRect(
                            rightSegments[i * 2] - borderR,
                            rightSegments[i * 2 + 1] - borderR,
                            rightSegments[i * 2] + borderR,
                            rightSegments[i * 2 + 1] + borderR,
                            linePaint);
                }

                linePaint.setColor(entry.rightColor);
                float radius = (float) Math.pow(Math.pow(pointRadius, 2) / 2, 0.5);
                canvas.drawRect(
                        rightSegments[i * 2] - radius,
                        rightSegments[i * 2 + 1] - radius,
                        rightSegments[i * 2] + radius,
                        rightSegments[i * 2 + 1] + radius, linePaint);
            }

            // legend
            // left value line and point
            // right value point and square

            if (entries.size() > 0) {
                FinanceEntry entry = entries.get(0);
                // The legend sits at the vertical middle of the band below the x labels and uses
                // the first entry's labels and colours.
                float legendY = plotRect.bottom + tickLength + axisMetrics.bottom - axisMetrics.top + legendHeight / 2;
                float leftLabelWidth = linePaint.measureText(entry.leftLabel);
                float rightLabelWidth = linePaint.measureText(entry.rightLabel);
                float legendPaddings = DensityUtil.dp2px(getContext(), 8f);
                float charSpan = DensityUtil.dp2px(getContext(), 2f);
                // Total width: two markers of 4 × pointRadius each, a 2 dp gap before each label,
                // both label widths and 8 dp between the halves. The starting x centres this width
                // on the view.
                float legendWidth = leftLabelWidth + rightLabelWidth + legendPaddings + charSpan * 2 + pointRadius * 8;

                float left = (getMeasuredWidth() - legendWidth) / 2;
                // left line and point
                linePaint.setColor(entry.leftColor);
                canvas.drawLine(left, legendY, left + pointRadius * 4, legendY, linePaint);

                canvas.drawCircle(left + pointRadius * 2, legendY, pointRadius, linePaint);

                // left label
                float centerY = (legendY - legendMetrics.bottom + legendY - legendMetrics.top) / 2;

                linePaint.setColor(Color.parseColor("#666666"));

                canvas.drawText(entry.leftLabel, left + pointRadius * 4 + charSpan, centerY, linePaint);

                // right point and square line
                linePaint.setColor(entry.rightColor);
                // Moves past the left marker, its gap, its label and the 8 dp padding to start the
                // right half.
                left = left + pointRadius * 4 + charSpan + leftLabelWidth + legendPaddings;

                canvas.drawLine(left, legendY, left + pointRadius * 4, legendY, linePaint);
                float radius = (float) Math.pow(Math.pow(pointRadius, 2) / 2, 0.5);
                canvas.drawRect(
                        left + pointRadius * 2 - radius,
                        legendY - radius,
                        left + pointRadius * 2 + radius,
                        legendY + radius,
                        linePaint);

                linePaint.setColor(Color.parseColor("#666666"));
                canvas.drawText(entry.rightLabel, left + pointRadius * 4 + charSpan, centerY, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the detector receives the whole gesture, including the up event
        // that onSingleTapUp needs.
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
