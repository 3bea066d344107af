/*
 * Draws a row of bar columns, one per RankListChart, sized from changeSum. Positive values use the
 * red paint, and zero and negative values use the green one. Each bar carries its value label, and
 * its date, split at the first hyphen, goes in a fixed strip along the bottom. setData, run on the
 * UI thread through post(), counts positives and the largest absolute value and picks a mode: all
 * positive, none positive or mixed. The mode also sets the view's height, so onMeasure makes the
 * view 130dp or 160dp tall and then derives the baseline and the date strip position from that
 * height. The bars are sized against one full-height slot, and onDraw only reads the resulting
 * list.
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
import com.rendatro.qcy.util.LogUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.TransactionDataDetail;

import java.util.ArrayList;
import java.util.List;

public class InstitutionSeatsViewNew extends View {

    private int viewWidth;
    private Paint textPaint, risePaint, fallPaint;
    private int grayColor = 0;
    /**
     * Serves as the left margin of the bar row, the top of the bar slot in modes 1 and 0, and the
     * gap between a bar and its value label.
     */
    private int sideMargin = 0;
    private int barGap = 0;
    private List<SeatBarNew> bars = new ArrayList<>();
    private int mode = 0;// 1 向上展开 -1 向下展开 0 上下展开
    /**
     * Serves as the height of the date strip at the bottom, the baseline in mode -1, and the slot
     * top in that mode.
     */
    private int bottomMargin = 0;
    private int baseline;
    /**
     * The top of the date strip, set in onMeasure to the measured height minus bottomMargin.
     */
    private int textBaseY = 0;
    private Context context;
    /**
     * Starts at -1 and only grows, because setData keeps the largest bar bottom seen and never
     * resets it.
     */
    private float maxBottom = -1;

    public InstitutionSeatsViewNew(Context context) {
        super(context);
        initPaints(context);
    }

    public InstitutionSeatsViewNew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public InstitutionSeatsViewNew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        this.context = context;
        bottomMargin = DensityUtil.dp2px(context, 30);
        sideMargin = DensityUtil.dp2px(context, 16);
        barGap = DensityUtil.dp2px(context, 20);
        grayColor = Color.parseColor("#999999");
        int fontSize = context.getResources().getDimensionPixelSize(R.dimen.font_size_14sp);
        risePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        risePaint.setColor(Color.parseColor("#dc0000"));
        risePaint.setStyle(Paint.Style.FILL);
        risePaint.setTextAlign(Paint.Align.CENTER);
        risePaint.setTextSize(fontSize);
        fallPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fallPaint.setColor(Color.parseColor("#00aa00"));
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
        // textPaint is lightened for the axis and then restored, because the same paint object
        // later draws the date text in dark grey.
        textPaint.setColor(Color.parseColor("#cccccc"));
        canvas.drawLine(0, baseline, viewWidth, baseline, textPaint);
        textPaint.setColor(Color.parseColor("#333333"));
        for (SeatBarNew bar : bars) {
            RectF rect = bar.getRect();
            canvas.drawRect(rect, bar.getPaint());
            if (bar.isRising()) {
                // Rising bars label their value sideMargin below the bar bottom. Other bars use
                // half of sideMargin above the top.
                canvas.drawText(bar.getValue(), rect.centerX(),
                        rect.bottom + sideMargin,
                        bar.getPaint());
            } else {
                canvas.drawText(bar.getValue(), rect.centerX(),
                        rect.top - sideMargin / 2,
                        bar.getPaint());
            }
            if (bar.getDate() != null) {
                String[] strings = bar.getDate().split("-", 2);
                // Both date lines are placed relative to the strip top. With bottomMargin 90px
                // they fall 30px and 90*6/8 = 67px below textBaseY.
                canvas.drawText(strings[0], rect.centerX(), textBaseY + bottomMargin / 3, textPaint);
                canvas.drawText(strings[1], rect.centerX(), textBaseY + bottomMargin * 6 / 8, textPaint);
            } else {
                // Without a date, "--" takes the first date line's position.
                canvas.drawText("--", rect.centerX(), textBaseY + bottomMargin / 3, textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first to get the width, and the height is then replaced according to mode.
        // Because of this, setData must set mode before it calls measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        LogUtil.logDebug(InstitutionSeatsViewNew.class.getSimpleName(), "onMeasure");
        viewWidth = getMeasuredWidth();
        if (mode == 1) {
            // 向上展开
            LogUtil.logDebug(InstitutionSeatsViewNew.class.getSimpleName(), "onMeasure 130");
            setMeasuredDimension(getMeasuredWidth(), DensityUtil.dp2px(context, 130));
            // At density 3 the height is 390 and bottomMargin is 90, so the baseline is 390-180 =
            // 210.
            baseline = getMeasuredHeight() - bottomMargin * 2;
        } else if (mode == 0) {
            // 上下展开
            LogUtil.logDebug(InstitutionSeatsViewNew.class.getSimpleName(), "onMeasure 160");
            setMeasuredDimension(getMeasuredWidth(), DensityUtil.dp2px(context, 160));
            // The mixed layout is taller at 160dp. At density 3 that is 480, giving a baseline of
            // (480-90)/2 = 195.
            baseline = (getMeasuredHeight() - bottomMargin) / 2;
        } else {
            // 向下展开
            LogUtil.logDebug(InstitutionSeatsViewNew.class.getSimpleName(), "onMeasure 130");
            setMeasuredDimension(getMeasuredWidth(), DensityUtil.dp2px(context, 130));
            // In mode -1 the axis sits at bottomMargin from the top, so bars hang down from it.
            baseline = bottomMargin;
        }
        // This is computed after the height is chosen, so the date strip follows the mode. At
        // density 3 it is 300 for modes 1 and -1, and 390 for mixed.
        textBaseY = getMeasuredHeight() - bottomMargin;
    }

    public void setData(final List<TransactionDataDetail.RankListChart> charts) {
        // Posting defers the work until the view has been measured, so viewWidth is set. The list
        // is cleared first, so null or empty input draws no bars.
        post(new Runnable() {
            @Override
            public void run() {
                bars.clear();
                if (charts == null || charts.isEmpty()) {
                    return;
                }
                // 每一个展示图的宽度
                int w = (viewWidth - sideMargin * 2 - barGap * 4) / 5;
                // overviewRect is the slot that the largest absolute value fills. The column width
                // w fits five columns: at 1080px with sideMargin 48 and barGap 60, (1080-96-240)/5
                // = 148.
                RectF overviewRect = null;
                int num = 0;
                float maxV = 0;
                // 统计正数个数与最大绝对值
                for (TransactionDataDetail.RankListChart chartPanel : charts) {
                    // changeSum must parse as a float, or parseFloat throws inside the posted
                    // runnable.
                    float v = Float.parseFloat(chartPanel.changeSum);
                    if (v > 0) {
                        num += 1;
                    }
                    float absV = Math.abs(v);
                    if (absV > maxV) {
                        maxV = absV;
                    }
                }
                if (num == charts.size()) {
                    mode = 1;
                    // mode is set before measure, so the 130dp height and the baseline that
                    // follows from it are current when the slot is built below.
                    measure(getMeasuredWidth(), getMeasuredHeight());
                    // 向上展开
                    overviewRect = new RectF(sideMargin,
                            sideMargin,
                            sideMargin + w,
                            baseline
                    );
                } else if (num == 0) {
                    mode = -1;
                    measure(getMeasuredWidth(), getMeasuredHeight());
                    // The slot top equals the mode -1 baseline. The bottom is the height minus
                    // 3*sideMargin, which at density 3 is 390-144 = 246.
                    overviewRect = new RectF(sideMargin,
                            bottomMargin,
                            sideMargin + w,
                            getMeasuredHeight() - sideMargin * 3
                    );

                } else {
                    mode = 0;
                    measure(getMeasuredWidth(), getMeasuredHeight());
                    // The mixed case uses the same slot as mode 1. Negative bars are later
                    // mirrored below the baseline.
                    overviewRect = new RectF(sideMargin,
                            sideMargin,
                            sideMargin + w,
                            baseline
                    );
                }

                LogUtil.logDebug(InstitutionSeatsViewNew.class.getSimpleName(), "after calc maxRectF" + baseline);

                for (int i = 0, m = charts.size(); i < m; i++) {
                    TransactionDataDetail.RankListChart chartPanel = charts.get(i);
                    float value = Float.parseFloat(chartPanel.changeSum);
                    float absValue = Math.abs(value);
                    SeatBarNew bar = new SeatBarNew();
                    bar.setRising(value > 0);
                    bars.add(bar);
                    RectF rect = new RectF();
                    bar.setDate(chartPanel.tradingDay);
                    bar.setValue(chartPanel.changeSum);
                    bar.setPaint(value > 0 ? risePaint : fallPaint);
                    // In mode -1 bars hang from the slot top with height absValue/maxV of the
                    // slot. With maxV 200, a value of 50 and a slot of 156px, that gives 39px. If
                    // every value is 0, each bar matches absValue == maxV and fills the slot.
                    if (mode == -1) {
                        if (absValue == maxV) {
                            rect.set(overviewRect);
                        } else if (absValue == 0 || maxV == 0) {
                            rect.top = overviewRect.top;
                            rect.bottom = overviewRect.top;
                        } else {
                            // 当前值 / 最大值 * 总高度 = 当前值高度
                            float realHeight = absValue / maxV * overviewRect.height();
                            rect.top = overviewRect.top;
                            rect.bottom = overviewRect.top + realHeight;
                        }
                    } else {
                        // In modes 1 and 0 bars grow up from the baseline, and a zero value
                        // becomes a zero-height rectangle on it.
                        if (absValue == maxV) {
                            rect.set(overviewRect);
                        } else if (absValue == 0 || maxV == 0) {
                            rect.top = overviewRect.bottom;
                            rect.bottom = overviewRect.bottom;
                        } else {
                            // 当前值 / 最大值 * 总高度 = 当前值高度
                            float realHeight = absValue / maxV * overviewRect.height();
                            rect.bottom = overviewRect.bottom;
                            rect.top = overviewRect.bottom - realHeight;
                        }
                        // A negative value keeps its height but moves below its old bottom edge,
                        // so in mixed mode it hangs under the axis.
                        if (value < 0) {
                            float height = rect.height();
                            rect.top = rect.bottom;
                            rect.bottom = rect.top + height;
                        }
                        if (rect.bottom > maxBottom) {
                            maxBottom = rect.bottom;
                        }
                    }
                    // Column i starts at sideMargin + (barGap + w) * i. Column 2 with w 148 and
                    // barGap 60 spans x 464 to 612.
                    float v = sideMargin + (barGap + w) * i;
                    rect.left = v;
                    rect.right = v + w;
                    bar.setRect(rect);
                }

                // The view is measured once more after the bars are built, and layout is requested
                // so the parent resizes it to the height of the new mode. It is then redrawn.
                measure(getMeasuredWidth(), getMeasuredHeight());
                requestLayout();
                invalidate();
            }
        });
    }

    /**
     * Holds one column's rectangle, value text, date text, paint and direction. Its constructor is
     * private, so only the enclosing view creates instances.
     */
    public class SeatBarNew {
        public RectF rect;
        public String date, value;
        public Paint paint;
        public boolean rising;

        private SeatBarNew() {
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
