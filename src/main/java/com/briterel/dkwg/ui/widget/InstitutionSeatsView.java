/*
 * Draws a row of bar columns, one per RankListChart, from its changeSum text. Positive values use
 * the red paint, and zero and negative values use the green one. Each bar gets its value label,
 * and its date is split at the first hyphen into two lines. setData runs on the UI thread through
 * post(). It counts the positive values and finds the largest absolute value, then picks a mode:
 * all positive, none positive, or mixed. It re-measures so that onMeasure places the baseline for
 * that mode, then sizes every bar against one full-height slot. onDraw reads only the bars list,
 * mode and baseline that this work leaves behind.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.TransactionDataDetail;

import java.util.ArrayList;
import java.util.List;

public class InstitutionSeatsView extends View {

    private int viewWidth;
    private Paint textPaint, risePaint, fallPaint;
    private int grayColor = 0;
    private int topMargin;
    /**
     * Serves both as the left margin of the bar row and as the vertical spacing unit for labels.
     * initPaints replaces the initial 16 with 16dp converted to pixels.
     */
    private int labelOffset = 16;
    /**
     * This is the horizontal space between neighbouring columns. initPaints replaces it with 20dp
     * in pixels.
     */
    private int barGap = 16;
    private List<SeatBar> bars = new ArrayList<>();
    private int mode = 0;// 1 向上展开 -1 向下展开 0 上下展开
    private int bottomMargin;
    /**
     * The y of the horizontal axis line. onMeasure sets it from mode, and the bar slots in setData
     * end or start on it.
     */
    private int baseline;
    private Context context;

    public InstitutionSeatsView(Context context) {
        super(context);
        initPaints(context);
    }

    public InstitutionSeatsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public InstitutionSeatsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Converts the dp constants to pixels for the current density. All three paints share the 14sp
     * text size and centre alignment, so each label's x is simply its bar's centerX.
     */
    private void initPaints(Context context) {
        this.context = context;
        topMargin = DensityUtil.dp2px(context, 24);
        labelOffset = DensityUtil.dp2px(context, 16);
        int fontSize = context.getResources().getDimensionPixelSize(R.dimen.font_size_14sp);
        barGap = DensityUtil.dp2px(context, 20);
        bottomMargin = DensityUtil.dp2px(context, 32);
        grayColor = Color.parseColor("#999999");
        risePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        risePaint.setColor(Color.parseColor("#dc0000"));
        risePaint.setStyle(Paint.Style.FILL);
        risePaint.setTextAlign(Paint.Align.CENTER);
        risePaint.setTextSize(fontSize);
        fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fallPaint.setColor(Color.parseColor("#097C25"));
        fallPaint.setStyle(Paint.Style.FILL);
        fallPaint.setTextAlign(Paint.Align.CENTER);
        fallPaint.setTextSize(fontSize);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(fontSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The axis line spans the full measured width at baseline and is drawn with the dark text
        // paint.
        canvas.drawLine(0, baseline, viewWidth, baseline, textPaint);
        for (SeatBar bar : bars) {
            RectF rect = bar.getRect();
            canvas.drawRect(rect, bar.getPaint());
            // Rising bars put their value below the bar bottom plus labelOffset. Other bars put it
            // labelOffset/2 above the top. At density 3 (labelOffset 48px), that is 48px below and
            // 24px above.
            if (bar.isRising()) {
                canvas.drawText(bar.getValue(), rect.centerX(),
                        rect.bottom + labelOffset,
                        bar.getPaint());
            } else {
                canvas.drawText(bar.getValue(), rect.centerX(),
                        rect.top - labelOffset / 2,
                        bar.getPaint());
            }
            if (bar.getDate() != null) {
                // split with limit 2 cuts only at the first hyphen, so "a-b-c" gives "a" and
                // "b-c". A non-null date must contain a hyphen, because strings[1] is read.
                String[] strings = bar.getDate().split("-", 2);
                // In mode 1 the two date lines sit 2.5 and 3.5 labelOffsets under the bar. In mode
                // -1 they are pinned near the view's bottom edge. In mixed mode they start at
                // twice the baseline.
                if (mode == 1) {
                    canvas.drawText(strings[0], rect.centerX(), rect.bottom + labelOffset * 5 / 2, textPaint);
                    canvas.drawText(strings[1], rect.centerX(), rect.bottom + labelOffset * 7 / 2, textPaint);
                } else if (mode == -1) {
                    canvas.drawText(strings[0], rect.centerX(), getMeasuredHeight() - labelOffset * 2, textPaint);
                    canvas.drawText(strings[1], rect.centerX(), getMeasuredHeight() - labelOffset, textPaint);
                } else {
                    canvas.drawText(strings[0], rect.centerX(), baseline * 2, textPaint);
                    canvas.drawText(strings[1], rect.centerX(), baseline * 2 + labelOffset, textPaint);
                }
            } else {
                // Without a date, a single "--" goes where the first date line would be for the
                // current mode.
                canvas.drawText("--", rect.centerX(), mode == 1 ? rect.bottom + labelOffset * 5 / 2
                        : mode == -1 ? getMeasuredHeight() - labelOffset * 2 : baseline * 2, textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always 188dp whatever the parent's spec is. Only the baseline changes with
        // mode.
        setMeasuredDimension(widthMeasureSpec, DensityUtil.dp2px(context, 188));
        viewWidth = getMeasuredWidth();
        // At density 3 the height is 564 and topMargin is 72. That gives a baseline of 564-180=384
        // in mode 1, (564-72)/2=246 in mode 0, and 72 in mode -1.
        if (mode == 1) {
            // 向上展开
            baseline = getMeasuredHeight() - topMargin * 5 / 2;
        } else if (mode == 0) {
            // 上下展开
            baseline = (getMeasuredHeight() - topMargin) / 2;
        } else {
            // 向下展开
            baseline = topMargin;
        }
    }

    public void setData(final List<TransactionDataDetail.RankListChart> charts) {
        // Posting defers the work until the view has been measured, so viewWidth is set before the
        // column width is derived.
        post(new Runnable() {
            @Override
            public void run() {
                // The bars are cleared before the empty check, so null or empty input leaves no
                // bars behind.
                bars.clear();
                if (charts == null || charts.isEmpty()) {
                    return;
                }
                // 每一个展示图的宽度
                int w = (viewWidth - labelOffset * 2 - barGap * 4) / 5;
                // overviewRect is the full-size slot that the largest absolute value fills, placed
                // at the first column. w splits the width into five columns: at 1080px with
                // labelOffset 48 and barGap 60, (1080-96-240)/5 = 148.
                RectF overviewRect = null;
                int num = 0;
                float maxV = 0;
                // 统计正数个数与最大绝对值
                for (TransactionDataDetail.RankListChart chartPanel : charts) {
                    // changeSum must parse as a float. Otherwise parseFloat throws inside the
                    // posted runnable, before any bar is built.
                    float v = Float.parseFloat(chartPanel.changeSum);
                    if (v > 0) {
                        num += 1;
                    }
                    float absV = Math.abs(v);
                    if (absV > maxV) {
                        maxV = absV;
                    }
                }
                // All positive gives mode 1; none positive gives mode -1, and zero counts as not
                // positive; mixed gives mode 0. In every mode, mode is set before measure() so
                // onMeasure recomputes the baseline that the frame uses.
                if (num == charts.size()) {
                    // When every value is positive, the slot runs from bottomMargin down to the
                    // baseline, so bars grow upward from the axis.
                    mode = 1;
                    measure(getMeasuredWidth(), getMeasuredHeight());
                    // 向上展开
                    overviewRect = new RectF(labelOffset,
                            bottomMargin,
                            labelOffset + w,
                            baseline
                    );
                } else if (num == 0) {
                    mode = -1;
                    measure(getMeasuredWidth(), getMeasuredHeight());
                    // When no value is positive, the slot starts at topMargin and ends at height -
                    // baseline - 3*labelOffset. At density 3 that is 564-72-144 = 348.
                    overviewRect = new RectF(labelOffset,
                            topMargin,
                            labelOffset + w,
                            getMeasuredHeight() - baseline - labelOffset * 3
                    );

                } else {
                    mode = 0;
                    measure(getMeasuredWidth(), getMeasuredHeight());
                    // The mixed case uses the same slot as mode 1. Negative bars are later flipped
                    // below the baseline.
                    overviewRect = new RectF(labelOffset,
                            bottomMargin,
                            labelOffset + w,
                            baseline
                    );
                }

                for (int i = 0, m = charts.size(); i < m; i++) {
                    TransactionDataDetail.RankListChart chartPanel = charts.get(i);
                    float value = Float.parseFloat(chartPanel.changeSum);
                    float absValue = Math.abs(value);
                    SeatBar bar = new SeatBar();
                    // Zero counts as not rising, so it gets the fall paint and the label position
                    // used for falling bars.
                    bar.setRising(value > 0);
                    bars.add(bar);
                    RectF rect = new RectF();
                    bar.setDate(chartPanel.tradingDay);
                    bar.setValue(chartPanel.changeSum);
                    bar.setPaint(value > 0 ? risePaint : fallPaint);
                    // In mode -1 bars hang down from the slot top. If every value is 0, maxV is 0
                    // and each bar matches absValue == maxV, so it fills the whole slot.
                    if (mode == -1) {
                        if (absValue == maxV) {
                            rect.set(overviewRect);
                        } else if (absValue == 0 || maxV == 0) {
                            // A zero value becomes a zero-height rectangle on the slot's top edge.
                            rect.top = overviewRect.top;
                            rect.bottom = overviewRect.top;
                        } else {
                            // 当前值 / 最大值 * 总高度 = 当前值高度
                            float realHeight = absValue / maxV * overviewRect.height();
                            // With maxV 200, a value of 50 and a slot height of 300, this gives
                            // 50/200*300 = 75px.
                            rect.top = overviewRect.top;
                            rect.bottom = overviewRect.top + realHeight;
                        }
                    } else {
                        // In modes 1 and 0 bars grow up from the slot bottom, which is the
                        // baseline.
                        if (absValue == maxV) {
                            rect.set(overviewRect);
                        } else if (absValue == 0 || maxV == 0) {
                            // A zero value becomes a zero-height rectangle lying on the baseline.
                            rect.top = overviewRect.bottom;
                            rect.bottom = overviewRect.bottom;
                        } else {
                            // 当前值 / 最大值 * 总高度 = 当前值高度
                            float realHeight = absValue / maxV * overviewRect.height();
                            rect.bottom = overviewRect.bottom;
                            rect.top = overviewRect.bottom - realHeight;
                        }
                        // A negative bar keeps its height but is mirrored below its old bottom
                        // edge. For example, top 100 and bottom 246 become top 246 and bottom 392.
                        if (value < 0) {
                            float height = rect.height();
                            rect.top = rect.bottom;
                            rect.bottom = rect.top + height;
                        }
                    }
                    // Column i starts at labelOffset + (barGap + w) * i. With w 148 and barGap 60,
                    // column 2 spans x 464 to 612.
                    float v = labelOffset + (barGap + w) * i;
                    rect.left = v;
                    rect.right = v + w;
                    bar.setRect(rect);
                }
                // Both are needed: requestLayout re-runs measurement for the new mode, and
                // invalidate redraws with the rebuilt bars.
                requestLayout();
                invalidate();
            }
        });
    }

    /**
     * Holds one column's rectangle, value text, date text, paint and direction. Its constructor is
     * private, so only the enclosing view creates them.
     */
    public class SeatBar {
        public RectF rect;
        public String date, value;
        public Paint paint;
        public boolean rising;

        private SeatBar() {
        }

        public String getDate() {
            return date;
        }

        public String getValue() {
            return value;
        }

        public Paint getPaint() {
            return paint;
        }

        public RectF getRect() {
            return rect;
        }

        public boolean isRising() {
            return rising;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setPaint(Paint paint) {
            this.paint = paint;
        }

        public void setRect(RectF rect) {
            this.rect = rect;
        }

        public void setRising(boolean rising) {
            this.rising = rising;
        }
    }
}
