/*
 * Draws a titled bar chart of daily increase and decrease values around a horizontal baseline.
 * setBarDataList copies the bars and scales each value against the largest one. It then calls
 * updateLayout, which places the chart box and the baseline. onMeasure sizes the view from that
 * box, and onDraw paints the title, the baseline, and each bar with its value and date. Bars of
 * type 1 grow upward in red and any other type grows downward in green; updateLayout must run
 * before the other two read the shared box and baseline.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近5日主力增减仓柱状图
 */
public class ProductCapitalPie3 extends View {

    public static final String TITLE = "最近5日主力增减仓";

    /**
     * Title size in dp; it also sets how far below the view's top the chart box starts.
     */
    public float titleTextSize = 18;

    public Paint paint;
    public Paint datePaint;

    public List<BarData> dataList;

    /**
     * Vertical bounds of the plot area, set in updateLayout; only its top and bottom are read when
     * drawing and measuring.
     */
    public RectF chartRect = new RectF();
    public RectF barRect = new RectF();
    /**
     * Y position that bars grow from. It starts in the middle of the 120dp box and moves when
     * every bar has the same type.
     */
    public float lineY;

    public final void initPaints() {

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        datePaint = new Paint();
        datePaint.setColor(Color.BLACK);
        datePaint.setAntiAlias(true);
        datePaint.setTextSize(DensityUtil.dp2px(getContext(), 14));
        datePaint.setStyle(Paint.Style.FILL);
    }

    public final void updateLayout() {

        chartRect.left = 0;
        chartRect.right = getMeasuredWidth();
        // The chart starts 15dp below the height used as the title's baseline.
        chartRect.top = DensityUtil.dp2px(getContext(), titleTextSize + 15);
        chartRect.bottom = chartRect.top + DensityUtil.dp2px(getContext(), 120);
        lineY = chartRect.top + (chartRect.bottom - chartRect.top) / 2;

        // With no data the box keeps its 120dp height and its centred baseline.
        if (dataList == null || dataList.size() == 0) return;

        int listType = dataList.get(0).type;  // 1 为增仓, 其他为减仓
        boolean allTypeSame = true;  // 是否全部都是同一种类型数据(全是增仓或减仓)
        for (BarData data : dataList) {
            if (data.type != listType) {
                allTypeSame = false;
                break;
            }
        }

        // With one type only, half of the box would stay empty. So the box shrinks to 80dp and the
        // baseline moves toward the side the bars don't use, leaving one text line plus 10dp for
        // the value labels there.
        if (allTypeSame) {  // 如果全部都是增仓或者减仓, 则按全增或者全减来处理

            chartRect.bottom = chartRect.top + DensityUtil.dp2px(getContext(), 80);

            // Set here so that getTextSize below returns the 14dp label height.
            paint.setTextSize(DensityUtil.dp2px(getContext(), 14));
            if (dataList.get(0).type == 1) {  // 全部增仓
                lineY = chartRect.bottom - paint.getTextSize() - DensityUtil.dp2px(getContext(), 10);
            } else {  // 全部减仓
                lineY = chartRect.top + paint.getTextSize() + DensityUtil.dp2px(getContext(), 10);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画标题
        paint.setTextSize(DensityUtil.dp2px(getContext(), titleTextSize));
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        float titleW = paint.measureText(TITLE);
        canvas.drawText(TITLE, (getWidth() - titleW) / 2, DensityUtil.dp2px(getContext(), titleTextSize), paint);

        // Before setBarDataList the list is null and only the title shows; an empty list still
        // draws the baseline.
        if (dataList == null) return;

        // 画分隔线
        paint.setTextSize(DensityUtil.dp2px(getContext(), 14));
        paint.setColor(Color.parseColor("#cccccc"));
        canvas.drawLine(0, lineY, getWidth(), lineY, paint);

        // 画图表
        float rate = 0.0928f;
        float barGeneralW = getWidth() * rate;
        float margin = (getWidth() - barGeneralW * 5) / 10;
        float barX = margin;
        for (BarData data : dataList) {
            barRect.left = barX;
            barRect.right = barX + barGeneralW;

            // Bar length scales the distance from the baseline to the box edge by ratio. For
            // example, a type-1 bar with lineY 80, top 40 and ratio 0.5 reaches up to 80 - 40 *
            // 0.5 = 60; other types extend down toward chartRect.bottom.
            barRect.bottom = lineY + (data.type == 1 ? 0 : (chartRect.bottom - lineY) * data.ratio);
            barRect.top = lineY - (data.type != 1 ? 0 : (lineY - chartRect.top) * data.ratio);

            paint.setColor(data.type == 1 ? Color.parseColor("#e93030") : Color.parseColor("#00aa00"));

            // 长方形
            canvas.drawRect(barRect, paint);

            // 柱子上的文字(增减仓)
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(DensityUtil.dp2px(getContext(), 14));
            // Non-type-1 bars get a minus sign in front of the stored value, which is printed as
            // is.
            String barText = (data.type == 1 ? "" : "-") + data.value + "";
            float barTextW = paint.measureText(barText);
            // Labels sit on the side of the baseline opposite the bar: below it for type 1, 10dp
            // above it otherwise.
            float barTextY = data.type == 1 ?
                    lineY + DensityUtil.dp2px(getContext(), 10) + paint.getTextSize() / 2
                    : lineY - DensityUtil.dp2px(getContext(), 10);
            // The gray replaces the bar colour for this label only; the next bar sets its own
            // colour again.
            if (data.value == 0) {  // 如果值为0, 则显示灰色
                paint.setColor(Color.parseColor("#cccccc"));
            }
            // barRect.right - barX equals barGeneralW, so this centres the label on the bar.
            canvas.drawText(barText, barX + (barRect.right - barX) / 2 - barTextW / 2, barTextY, paint);

            // 底部文字(日期)
            String dateText = DateUtils.formatWithSuffix(data.time, "MM-dd");
            float dateTextW = datePaint.measureText(dateText);
            // Every date is placed 20dp below the box bottom rather than at its bar's end, so all
            // dates share one row.
            canvas.drawText(dateText,
                    barX + (barRect.right - barX) / 2 - dateTextW / 2,
                    chartRect.bottom + DensityUtil.dp2px(getContext(), 20) + datePaint.getTextSize() * 0.5f,
                    datePaint);

            // Skips this bar's right margin and the next bar's left margin.
            barX += margin * 2 + barGeneralW;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows chartRect.bottom, which only updateLayout sets; setBarDataList ends with
        // requestLayout so the view is measured again once the box is known.
        setMeasuredDimension(widthMeasureSpec,
                (int) (chartRect.bottom + DensityUtil.dp2px(getContext(), 20) + datePaint.getTextSize()));
    }

    /**
     * Replaces the shown bars with the given non-null list. The same BarData objects are kept,
     * their ratio is overwritten, and the caller's list is emptied afterwards. An empty list
     * clears the bars but returns before any redraw.
     */
    public void setBarDataList(List<BarData> list) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();

        if (list.size() == 0) return;

        float maxValue = findMaxValue(list);

        for (BarData data : list) {
            // Ratio is relative to the largest value, so that bar spans the full distance from
            // baseline to box edge; values 20, 50 and 100 give 0.2, 0.5 and 1.0.
            data.ratio = data.value / maxValue;

            dataList.add(data);
        }

        list.clear();

        // Layout is updated before invalidate and requestLayout so that onDraw and onMeasure read
        // the new box.
        updateLayout();

        invalidate();

        requestLayout();
    }

    /**
     * One day's bar: value sets the label and, through ratio, the length; time is the date printed
     * underneath.
     */
    public static class BarData {
        public float value;
        public long time;
        public float ratio;
        public int type;  // 1 为增仓, 其他为减仓

        public BarData(float value, long time, int type) {
            this.value = value;
            this.time = time;
            this.type = type;
        }
    }

    /**
     * Scans from the first element, so the list needs at least one entry, which setBarDataList
     * checks.
     */
    public final float findMaxValue(List<BarData> list) {
        float max = list.get(0).value;
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).value > max) {
                max = list.get(i).value;
            }
        }
        return max;
    }

    public ProductCapitalPie3(Context context) {
        super(context);
        initPaints();
    }

    public ProductCapitalPie3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ProductCapitalPie3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }
}
