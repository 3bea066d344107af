/*
 * Draws a bold title and, below it, one bar per entry whose height is proportional to the entry's
 * value divided by the largest value. A bar rises above a grey zero line for INCREASE_1 entries
 * and hangs below it for any other direction. setBarDataList computes those ratios, then
 * layoutChart fixes the chart band and zero line, and requestLayout lets onMeasure size the view
 * height from that band; onDraw reads the same fields. Each bar carries a signed value text on the
 * far side of the zero line and a month-day date under the chart, and the spacing fits five bars
 * across the width.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductCapitalPie3 extends View {

    private static final String TITLE = "最近5日主力增减仓";
    private Paint mainPaint, datePaint;

    private float titleSize = 18;

    private List<BarEntry> barDataList;

    private RectF chartBounds = new RectF();
    private float zeroLineY;
    private RectF barBounds = new RectF();
    /**
     * Largest value in the list. The list must not be empty, which setBarDataList checks before
     * calling this.
     */
    private float findMax(List<BarEntry> barDataList) {
        float max = barDataList.get(0).value;
        for (int i = 1; i < barDataList.size(); i++) {
            if (barDataList.get(i).value > max) {
                max = barDataList.get(i).value;
            }
        }
        return max;
    }


    public ProductCapitalPie3(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
        mainPaint = new Paint();
        mainPaint.setColor(Color.BLACK);
        mainPaint.setAntiAlias(true);
        mainPaint.setStyle(Paint.Style.FILL);
        datePaint = new Paint();
        datePaint.setColor(Color.BLACK);
        datePaint.setAntiAlias(true);
        datePaint.setTextSize(DensityUtil.dp2px(getContext(), 14));
        datePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * By default the band is 120 dp tall under the title, with the zero line halfway down. When
     * every entry has the same direction, the band shrinks to 80 dp and the zero line moves
     * towards one edge, leaving text size + 10 dp for the value text. With 14 dp text and
     * increases, the line sits 80 - 14 - 10 = 56 dp below the band top, so bars can be up to 56 dp
     * tall.
     */
    private void layoutChart() {
        chartBounds.left = 0;
        chartBounds.right = getMeasuredWidth();
        chartBounds.top = DensityUtil.dp2px(getContext(), titleSize + 15);
        chartBounds.bottom = chartBounds.top + DensityUtil.dp2px(getContext(), 120);

        zeroLineY = (chartBounds.bottom - chartBounds.top) / 2 + chartBounds.top;

        // With no data the default band and centred zero line are kept.
        if (barDataList == null || barDataList.size() == 0) {
            return;
        }
        int direction = barDataList.get(0).direction;
        boolean isSameDirection = true;
        for (BarEntry barEntry : barDataList) {
            if (barEntry.direction != direction) {
                isSameDirection = false;
                break;
            }
        }
        if (isSameDirection) {
            chartBounds.bottom = chartBounds.top + DensityUtil.dp2px(getContext(), 80);
            mainPaint.setTextSize(DensityUtil.dp2px(getContext(), 14));
            if (barDataList.get(0).direction == BarEntry.INCREASE_1) {
                zeroLineY = chartBounds.bottom - mainPaint.getTextSize() - DensityUtil.dp2px(getContext(), 10);
            } else {
                zeroLineY = chartBounds.top + mainPaint.getTextSize() + DensityUtil.dp2px(getContext(), 10);
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mainPaint.setTextSize(DensityUtil.dp2px(getContext(), titleSize));
        mainPaint.setColor(Color.BLACK);
        mainPaint.setTypeface(Typeface.DEFAULT_BOLD);
        float titleLength = mainPaint.measureText(TITLE);
        canvas.drawText(TITLE, (getWidth() - titleLength) / 2, DensityUtil.dp2px(getContext(), titleSize), mainPaint);

        if (barDataList == null)
            return;
        mainPaint.setTextSize(DensityUtil.dp2px(getContext(), 14));
        mainPaint.setColor(Color.parseColor("#cccccc"));
        canvas.drawLine(0, zeroLineY, getWidth(), zeroLineY, mainPaint);

        // The bar width is 9.28% of the width, and each bar sits in a slot of one bar plus two
        // spaces, so five slots fill the width. At 1000 px the bar is 92.8 px and the space 53.6
        // px; bars start at 53.6, 253.6 … 853.6, and the last one ends 53.6 px from the right
        // edge.
        float barWidth = getWidth() * 0.0928f;
        float space = (getWidth() - barWidth * 5) / 10;

        float left = space;
        for (BarEntry bar : barDataList) {
            barBounds.left = left;
            barBounds.right = barBounds.left + getWidth() * 0.0928f;
            float bottomValue = zeroLineY;
            // Only INCREASE_1 grows upward. Every other direction grows down from the zero line by
            // the same ratio of the space below it.
            if(bar.direction != BarEntry.INCREASE_1){
                bottomValue += (chartBounds.bottom - zeroLineY) * bar.ratio;
            }
            barBounds.bottom = bottomValue;
            float topValue = zeroLineY;
            if(bar.direction == BarEntry.INCREASE_1){
                topValue -= (zeroLineY - chartBounds.top) * bar.ratio;
            }
            // In the mixed-direction layout the zero line is 60 dp into a 120 dp band, so a ratio
            // of 0.5 gives a 30 dp bar in either direction.
            barBounds.top = topValue;
            int color = bar.direction == BarEntry.INCREASE_1 ? Color.parseColor("#e93030") : Color.parseColor("#00aa00");
            mainPaint.setColor(color);
            canvas.drawRect(barBounds, mainPaint);

            mainPaint.setTypeface(Typeface.DEFAULT);
            mainPaint.setTextSize(DensityUtil.dp2px(getContext(), 14));
            // The value is shown as a magnitude, with the sign taken from the direction.
            String valueText = (bar.direction == BarEntry.INCREASE_1 ? "" : "-") + bar.value;
            float valueLength = mainPaint.measureText(valueText);
            // Text goes on the side of the zero line opposite the bar, 10 dp away; this is the
            // room layoutChart reserves when all bars share a direction.
            float y = bar.direction == BarEntry.INCREASE_1 ? zeroLineY + DensityUtil.dp2px(getContext(), 10) + mainPaint.getTextSize() / 2
                    : zeroLineY - DensityUtil.dp2px(getContext(), 10);
            // A zero value draws its text in grey instead of the bar colour.
            if(bar.value == 0){
                mainPaint.setColor(Color.parseColor("#cccccc"));
            }
            canvas.drawText(valueText, barBounds.left + (barBounds.right - barBounds.left) / 2 - valueLength / 2, y, mainPaint);

            String dateText = DateFormatUtil.format(bar.timestamp, "MM-dd");
            float dateLength = datePaint.measureText(dateText);
            // The date baseline is 20 dp below the band plus half the text size. onMeasure adds a
            // full text size, leaving half a line below the baseline.
            canvas.drawText(dateText, barBounds.left + (barBounds.right - barBounds.left) / 2 - dateLength / 2, chartBounds.bottom + DensityUtil.dp2px(getContext(), 20) + datePaint.getTextSize() * 0.5f, datePaint);

            left += (space * 2) + barWidth;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height depends on chartBounds.bottom, which stays zero until layoutChart runs, so before
        // any data the view is only 20 dp plus one date line tall.
        setMeasuredDimension(widthMeasureSpec, (int) (chartBounds.bottom + DensityUtil.dp2px(getContext(), 20) + datePaint.getTextSize()));
    }

    /**
     * Replaces the data and sets each entry's ratio to value / max across all entries, whatever
     * their direction, so the largest value fills its side fully. The caller's list is emptied
     * after copying. An empty list clears the data and returns before layoutChart, invalidate or
     * requestLayout. layoutChart must run before requestLayout so that the new band height is
     * measured.
     */
    public void setBarDataList(List<BarEntry> barDataList) {
        if (this.barDataList == null) {
            this.barDataList = new ArrayList<>();
        }
        this.barDataList.clear();
        if(barDataList.size() == 0) return;
        float max = findMax(barDataList);
        for (BarEntry barEntry : barDataList) {
            barEntry.ratio = barEntry.value / max;
            this.barDataList.add(barEntry);
        }
        barDataList.clear();
        layoutChart();
        invalidate();
        requestLayout();
    }

    public ProductCapitalPie3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ProductCapitalPie3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * One bar: value is read as a magnitude, direction picks the side, and ratio is written by
     * setBarDataList.
     */
    public static class BarEntry {
        public static final int INCREASE_1 = 1;
        public float value;
        public float ratio;
        public long timestamp;
        public int direction;

        public BarEntry(float value, long time, int direction) {
            this.value = value;
            this.timestamp = time;
            this.direction = direction;
        }
    }
}
