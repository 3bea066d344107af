/*
 * Draws an intraday price chart with a volume bar panel below it, plus a crosshair and value tips
 * while a long press lasts. setData passes the item list to TimeData.updateRange, which works out
 * the price and volume ranges, running averages and bar colours. onSizeChanged and refreshLayout
 * split the padded area into price, time-label and volume rectangles and rebuild the
 * value-to-pixel matrices from those ranges. onDraw paints grid, labels, volume bars, price lines
 * and crosshair in that order. drawVolume snaps the touch point and sets the selected index before
 * drawHighlight reads them, and changes are reported to an OnHighlightListener.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;

import com.rendatro.qcy.util.NumberFormatUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.KLineTime;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TimeKLineView extends View {

    private static final String TAG = TimeKLineView.class.getSimpleName();

    /**
     * Colours for the LinearGradient built in drawFillArea, paired index by index with
     * gradientStops, so both arrays must keep the same length.
     */
    private final int[] gradientColors = new int[] {
            0xe5e3f0ff,
            0x7fe3f0ff,
            0x19e3f0ff
    };

    private final float[] gradientStops = new float[] {
            0.0f, 0.5f, 1.0f
    };

    /**
     * May be null; every call site checks it before use.
     */
    private OnHighlightListener listener;
    //padding
    private float paddingTop;
    /**
     * Like paddingTop, these come from the styled attributes in readAttributes rather than from
     * View padding, and onSizeChanged insets contentRect by all four; each defaults to 0.
     */
    private float paddingLeft;
    private float paddingBottom;
    private float paddingRight;

    /**
     * 涨跌图表间距
     */
    private float chartGap = 40;
    /**
     * 成交量视图高度
     */
    private float volumeHeight = 200;
    /**
     * label 文字大小
     */
    private float labelTextSize = 20;
    /**
     * 长按提示文字颜色
     */
    private int tipTextColor = Color.GRAY;
    private int tipBackgroundColor = Color.RED;

    /**
     * Three pixels on, three off, with phase 1; only gridPaint uses it.
     */
    private PathEffect dashEffect = new DashPathEffect(new float[] {3, 3, 3, 3}, 1);

    private Paint borderPaint;

    private Paint gridPaint;

    private Paint labelPaint;

    private Paint pricePaint;
    private Paint avgPaint;
    /**
     * Scratch path shared by the grid lines in drawGrid; it is reset before each line is added.
     */
    private Path linePath = new Path();
    private TimeData data;

    /**
     * Padded area set in onSizeChanged; layoutChart carves priceRect, timeRect and volumeRect out
     * of it.
     */
    private final RectF contentRect = new RectF();
    // 价格线的绘图区域
    private final RectF priceRect = new RectF();
    // 成交量的绘图区域
    private final RectF volumeRect = new RectF();

    /**
     * Fills the chartGap strip between the price and volume panels, where drawInfo puts the time
     * labels.
     */
    private final RectF timeRect = new RectF();
    private Paint fillPaint;
    private final Path fillPath = new Path();

    private Paint volumePaint;
    private Paint crosshairPaint;
    private final RectF tipRect = new RectF();

    /**
     * Value-to-pixel mappings: the X matrices take a bar position (item i sits at i + 0.5) and the
     * Y matrices take a price or a volume. setupMatrices rebuilds them on every layoutChart call,
     * and setData ends with one, so they follow new ranges.
     */
    private final Matrix priceMatrixX = new Matrix();
    private final Matrix priceMatrixY = new Matrix();
    private final Matrix volumeMatrixX = new Matrix();
    private final Matrix volumeMatrixY = new Matrix();

    /**
     * Reused by drawGrid for its local-to-panel mappings, so it holds no state between calls.
     */
    private final Matrix scratchMatrix = new Matrix();


    private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    private Paint tipPaint;
    private Paint.Style tipStyle = Paint.Style.FILL;
    /**
     * 是否显示十字线，以及十字线的坐标，用xy表示
     */
    private boolean showCrosshair = false;
    /**
     * Crosshair x and y in view pixels; resetHighlight sets both to -1. drawVolume may overwrite x
     * with the centre of the bar under it.
     */
    private final float[] touchPoint = new float[2];
    /**
     * 记录一下最后一个蜡烛的x位置
     */
    private float lastBarX = -1;

    /**
     * initPaints sets HALF_UP rounding, which applies to every price label and price tip.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private float infoTextSize = 28;

    /**
     * Set by onLongPress and cleared on up or cancel; it decides whether a move drags the
     * crosshair and whether the parent may intercept.
     */
    private boolean longPressing = false;
    /**
     * Field initializers run after View's constructor has returned, so getContext() is already set
     * here.
     */
    private final GestureDetector gestureDetector = new GestureDetector(
            getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    // The highlight moves to the press point at once, so the crosshair appears
                    // before any move event.
                    longPressing = true;
                    moveHighlight(e.getX(), e.getY());
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (listener != null) {
                        listener.onChartTap();
                    }
                    // onTouchEvent ignores the detector's result and always returns true anyway.
                    return true;
                }
            }
    );

    public TimeKLineView(Context context) {
        this(context, null);
    }

    public TimeKLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeKLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must come before initPaints, because tipPaint takes its style and text size from fields
        // this call fills.
        readAttributes(
                context, attrs, defStyleAttr
        );

        initPaints();
    }

    private void initPaints() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        int touchSlop = configuration.getScaledTouchSlop();
        // Applies to every later priceFormat use: the corner labels, the base price and the
        // crosshair tip.
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        // 边框
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.parseColor("#d3d3d3"));

        // 网格
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);
        gridPaint.setColor(Color.parseColor("#d3d3d3"));
        gridPaint.setPathEffect(dashEffect);

        // 坐标轴文字
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);

        // 价格线
        pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pricePaint.setStyle(Paint.Style.FILL);
        pricePaint.setColor(Color.parseColor("#0156a2"));
        // setupMatrices also reads this width to widen the price range, so lines at the extremes
        // aren't half clipped.
        pricePaint.setStrokeWidth(3);

        avgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        avgPaint.setStyle(Paint.Style.FILL);
        avgPaint.setColor(Color.parseColor("#ff7700"));
        avgPaint.setStrokeWidth(3);

        // 价格线渐变填充
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#e3f0ff"));

        // 成交量线和填充
        volumePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        volumePaint.setStyle(Paint.Style.FILL);
        volumePaint.setStrokeWidth(2);

        // 十字线
        crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        crosshairPaint.setStyle(Paint.Style.FILL);
        crosshairPaint.setStrokeWidth(1);
        crosshairPaint.setColor(Color.GRAY);

        // 用于绘制提示文字
        tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // tipPaint's stroke width is never set, so it keeps Paint's default of 0, and the offset
        // in drawHighlight is 0 unless that changes.
        tipPaint.setStyle(tipStyle);
        tipPaint.setTextSize(labelTextSize);
        tipPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void readAttributes(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        // defStyleAttr is passed both as the default style attribute and as the default style
        // resource.
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TimeKLineView,
                defStyleAttr,
                defStyleAttr
        );

        // Attributes are read by their position in the styleable array; each call falls back to
        // the field's current value when the attribute is absent.
        paddingTop = ta.getDimension(9, paddingTop);
        paddingRight = ta.getDimension(8, paddingRight);
        paddingBottom = ta.getDimension(6, paddingBottom);
        paddingLeft = ta.getDimension(7, paddingLeft);

        chartGap = ta.getDimension(10, chartGap);
        volumeHeight = ta.getDimension(0, volumeHeight);
        infoTextSize = ta.getDimension(1, infoTextSize);
        labelTextSize = ta.getDimension(5, labelTextSize);
        tipTextColor = ta.getColor(4, tipTextColor);
        tipBackgroundColor = ta.getColor(
                2, tipBackgroundColor
        );

        // The attribute holds an ordinal into Paint.Style.values(); a value outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        int style = ta.getInteger(3, tipStyle.ordinal());
        tipStyle = Paint.Style.values()[style];

        // All reads finish before recycle, since the TypedArray can't be used after it.
        ta.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a move during a long press asks the parent not to intercept, so a scrolling parent
        // can't take over the crosshair drag. Every other action, including down, up and unmasked
        // pointer actions, releases that request.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(longPressing);
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The order matters: drawVolume sets lastBarX, the snapped touch x and selectedIndex
        // before drawHighlight reads them. drawHighlight runs last, so its crosshair lies on top
        // and its unsaved DIFFERENCE clip touches nothing else.
        drawGrid(canvas);
        drawInfo(canvas);
        drawVolume(canvas);
        drawPriceLines(canvas);
        drawHighlight(canvas);
    }



    /**
     * 绘制网格
     * @param canvas
     */
    private void drawGrid(Canvas canvas) {
        // Outlines the whole content area and each panel; the time strip has no border of its own.
        canvas.drawRect(this.contentRect, borderPaint);
        canvas.drawRect(this.priceRect, borderPaint);
        canvas.drawRect(this.volumeRect, borderPaint);

        // volume 部分的网格
        canvas.save();
        canvas.clipRect(volumeRect);
        // Three vertical lines at quarter widths; width 400 gives local x 100, 200 and 300,
        // shifted by volumeRect.left.
        for (int i = 1; i <= 3; i++) {
            // x
            float vLineXBuffer[] = new float[]{
                    volumeRect.width() / 4 * i,0,
                    volumeRect.width() / 4 * i,0
            };
            // y
            float vLineYBuffer[] = new float[]{
                    0,0,
                    0,this.volumeRect.height()
            };

            // With start 0 and range equal to the width, the X scale is 1, so the mapping only
            // adds rect.left. The Y mapping flips, sending local 0 to rect.bottom and height to
            // rect.top.
            setXMatrix(scratchMatrix, volumeRect, 0, volumeRect.width());
            mapPoints(scratchMatrix, vLineXBuffer);

            setYMatrix(scratchMatrix, volumeRect, 0, volumeRect.height());
            mapPoints(scratchMatrix, vLineYBuffer);

            linePath.reset();
            linePath.moveTo(vLineXBuffer[0], vLineYBuffer[1]);
            linePath.lineTo(vLineXBuffer[2], vLineYBuffer[3]);
            canvas.drawPath(linePath, gridPaint);
        }
        canvas.restore();

        // prices 部分的网格
        canvas.save();
        canvas.clipRect(priceRect);
        // Three vertical and three horizontal lines per panel; after the Y flip the horizontal
        // line for i is measured up from the bottom, so i == 2 is the midline.
        for (int i = 1; i <= 3; i++) {
            // 竖线，x一样，y的开始结束不一样
            float vLineXBuffer[] = new float[] {
                    priceRect.width() / 4 * i,0,
                    priceRect.width() / 4 * i,0
            };
            float vLineYBuffer[] = new float[]{
                    0, 0,
                    0, priceRect.height()
            };

            // 横线，y一样，x的开始结束不一样
            float hLineXBuffer[] = new float[] {
                    0, 0,
                    priceRect.width(), 0,
            };
            float hLineYBuffer[] = new float[] {
                    0, priceRect.height() / 4 * i,
                    0, priceRect.height() / 4 * i
            };

            // x映射
            setXMatrix(scratchMatrix, priceRect, 0, priceRect.width());
            mapPoints(scratchMatrix, vLineXBuffer);
            mapPoints(scratchMatrix, hLineXBuffer);

            // y映射
            setYMatrix(scratchMatrix, priceRect, 0, priceRect.height());
            mapPoints(scratchMatrix, vLineYBuffer);
            mapPoints(scratchMatrix, hLineYBuffer);
            // 绘制竖线和横线
            linePath.reset();
            linePath.moveTo(vLineXBuffer[0], vLineYBuffer[1]);
            linePath.lineTo(vLineXBuffer[2], vLineYBuffer[3]);
            canvas.drawPath(linePath, gridPaint);

            linePath.reset();
            linePath.moveTo(hLineXBuffer[0], hLineYBuffer[1]);
            linePath.lineTo(hLineXBuffer[2], hLineYBuffer[3]);
            // The midline is drawn with drawLine instead of the path; drawInfo writes the base
            // price and 0.00% on this same middle row.
            if (i == 2) {
                // 中间的横线用实线
                canvas.drawLine(
                        hLineXBuffer[0], hLineYBuffer[1], hLineXBuffer[2], hLineYBuffer[3], gridPaint
                );
            } else {
                canvas.drawPath(linePath, gridPaint);
            }
        }
        canvas.restore();
    }

    /**
     * Does nothing unless a long press has shown the crosshair. The touch y picks the panel whose
     * value goes in the tip, and a touch in the gap between panels gets no tip.
     */
    private void drawHighlight(Canvas canvas) {
        if (!showCrosshair) {
            return;
        }

        tipPaint.getFontMetrics(fontMetrics);
        float textPadding = 10f;
        float strokeWidth = tipPaint.getStrokeWidth();
        // Insetting the box by half the stroke on each side keeps a stroked outline inside the
        // measured tip size.
        float offset = strokeWidth / 2;
        // fontMetrics.top is negative, so this is text height plus padding on both sides. For
        // example, top -20, bottom 5 and padding 10 give 25 + 20 = 45.
        float fontHeight = fontMetrics.bottom - fontMetrics.top +
                textPadding * 2;


        // 绘制价格/成交量长按信息
        if (touchPoint[1] <= priceRect.bottom) {
            // 计算显示在y轴上的文字
            float priceValue = yToPrice(touchPoint[1], priceRect, this.data.rangeTop, this.data.rangeBottom);
            // Two decimals with HALF_UP, from the price that yToPrice reads off
            // rangeTop..rangeBottom at the touch y.
            String text = priceFormat.format(priceValue);
            // 根据text计算tipRect的矩阵
            float tipWidth = tipPaint.measureText(text) + textPadding * 2;

            // 上下居中
            float tipTop = touchPoint[1] - fontHeight / 2;
            // 上下不越界
            tipTop = tipTop < priceRect.top ? priceRect.top : tipTop;
            // Clamps the box inside the panel: with the panel spanning 0..560, fontHeight 45 and
            // touch y 550, tipTop is 527.5, then capped at 515.
            tipTop = tipTop > priceRect.bottom - fontHeight ? priceRect.bottom - fontHeight : tipTop;

            // 左右居中触发一边
            if (touchPoint[0] < priceRect.left + priceRect.width() / 2) {
                // The tip goes on the side opposite the touch: a touch in the left half puts it
                // flush with the right edge, and a touch in the right half puts it at the left.
                tipRect.left = priceRect.right - tipWidth;
            } else {
                tipRect.left = priceRect.left;
            }

            tipRect.top = tipTop + offset;
            tipRect.right = tipRect.left + tipWidth - offset * 2;
            tipRect.bottom = tipRect.top + fontHeight - offset * 2;

            // 绘制矩阵
            tipPaint.setColor(tipBackgroundColor);
            canvas.drawRect(tipRect, tipPaint);

            // 绘制文字
            tipPaint.setColor(tipTextColor);
            // Centres the glyph box vertically: a rect of 100..145 with top -20 and bottom 5 gives
            // a baseline of (245 + 20 - 5) / 2 = 130, so the glyphs span 110..135.
            canvas.drawText(
                    text,
                    tipRect.left + (tipRect.width() / 2),
                    (tipRect.top + tipRect.bottom - fontMetrics.top - fontMetrics.bottom) / 2,
                    tipPaint
            );
        } else if (touchPoint[1] >= volumeRect.top) {
            // 计算volume的值,volume是固定的，从0开始，直接取百分比
            float volumeValue = yToPrice(touchPoint[1], volumeRect, this.data.maxVolume, 0);
            // Volume tips read off a range running from maxVolume at the top to 0 at the bottom,
            // so the value is linear in y.
            String text = NumberFormatUtils.format(volumeValue);

            // 根据text计算tipRect的矩阵
            float tipWidth = tipPaint.measureText(text) + textPadding * 2;


            // 上下居中
            float tipTop = touchPoint[1] - fontHeight / 2;
            // 上下不越界
            tipTop = tipTop < volumeRect.top ? volumeRect.top : tipTop;
            tipTop = tipTop > volumeRect.bottom - fontHeight ? volumeRect.bottom - fontHeight : tipTop;

            // 左右居中触发一边
            if (touchPoint[0] < volumeRect.left + volumeRect.width() / 2) {
                // Same side rule as the price tip, using the volume panel's edges.
                tipRect.left = volumeRect.right - tipWidth;
            } else {
                tipRect.left = volumeRect.left;
            }

            tipRect.top = tipTop + offset;
            tipRect.right = tipRect.left + tipWidth - offset * 2;
            tipRect.bottom = tipRect.top + fontHeight - offset * 2;

            // 绘制矩阵
            tipPaint.setColor(tipBackgroundColor);
            canvas.drawRect(tipRect, tipPaint);

            // 绘制文字
            tipPaint.setColor(tipTextColor);
            canvas.drawText(
                    text,
                    tipRect.left + (tipRect.width() / 2),
                    (tipRect.top + tipRect.bottom - fontMetrics.top - fontMetrics.bottom) / 2,
                    tipPaint
            );
        } else {
            // In the gap between panels an empty rect makes the DIFFERENCE clip below remove
            // nothing.
            tipRect.set(0, 0, 0, 0);
        }

        // 拿到整个content区域，拿到tipRect的镂空区域
        canvas.clipRect(this.tipRect, Region.Op.DIFFERENCE);

        // 绘制十字线
        {
            // The DIFFERENCE clip above has no save of its own, so it lasts for the rest of this
            // draw. Each panel's save and restore only undoes the panel clip, so the crosshair
            // lines skip the tip box.
            canvas.save();
            canvas.clipRect(priceRect);

            // The vertical line never goes right of lastBarX, the centre of the last bar from this
            // frame's drawVolume pass.
            float x = Math.min(lastBarX, touchPoint[0]);
            // Lines start at 0 and rely on the panel clip to trim them to the panel.
            canvas.drawLine(x, 0, x, priceRect.bottom, crosshairPaint);
            canvas.drawLine(0, touchPoint[1], priceRect.right, touchPoint[1], crosshairPaint);

            canvas.restore();
        }
        {
            canvas.save();
            canvas.clipRect(volumeRect);

            float x = Math.min(lastBarX, touchPoint[0]);
            canvas.drawLine(x, 0, x, volumeRect.bottom, crosshairPaint);
            canvas.drawLine(0, touchPoint[1], volumeRect.right, touchPoint[1], crosshairPaint);

            canvas.restore();
        }
    }

    /**
     * Clamps y into rect, then interpolates linearly, with top at rect.top and bottom at
     * rect.bottom. With rect 100..300 and values 12..10, y 200 gives 100 / 200 * 2 = 1 and returns
     * 12 - 1 = 11.
     */
    private float yToPrice(float y, RectF rect, float top, float bottom) {
        float targetY = Math.min(
                Math.max(y, rect.top), rect.bottom
        );

        float valueHeight = top - bottom;
        float totalHeight = rect.bottom - rect.top;
        float price = (targetY - rect.top) / totalHeight * valueHeight;
        return -(price - top);
    }

    /**
     * 绘制涨跌信息
     * @param canvas
     */
    private void drawInfo(Canvas canvas) {
        // Unlike drawVolume and drawPriceLines, which only check for null, this also skips an
        // empty list, so no labels appear before data arrives.
        if (this.data == null || this.data.items.size() == 0) {
            return;
        }

        float lastPrice = this.data.lastPrice;
        float topPrice = this.data.rangeTop;
        float bottomPrice = this.data.rangeBottom;

        // 上下角落的价格
        labelPaint.setTextSize(this.infoTextSize);
        labelPaint.getFontMetrics(this.fontMetrics);
        {
            // 价格区域的标签
            canvas.save();
            canvas.clipRect(this.priceRect);

            labelPaint.setTextAlign(Paint.Align.LEFT);

            // 左上角最高价
            labelPaint.setColor(getResources().getColor(R.color.stock_up));
            String text = this.priceFormat.format(topPrice);
            canvas.drawText(
                    text,
                    this.priceRect.left + 5,
                    this.priceRect.top - this.fontMetrics.top,
                    labelPaint
            );
            // 右上角涨幅
            text = this.priceFormat.format((topPrice - lastPrice) / lastPrice*100) + "%";
            // The text above is the move from lastPrice to rangeTop in percent: last 10 and top 12
            // give 20.00%. updateRange makes the range symmetric about lastPrice, so the bottom
            // label shows the same size negated unless rangeBottom was clamped at 0.
            float width = labelPaint.measureText(text);
            canvas.drawText(
                    text,
                    this.priceRect.right - width - 5,
                    this.priceRect.top - this.fontMetrics.top,
                    labelPaint
            );

            // 左下角最低价
            labelPaint.setColor(getResources().getColor(R.color.stock_down));
            text = this.priceFormat.format(bottomPrice);
            canvas.drawText(
                    text,
                    this.priceRect.left + 5,
                    this.priceRect.bottom - this.fontMetrics.bottom,
                    labelPaint
            );
            // 右下角跌幅
            text = this.priceFormat.format((bottomPrice - lastPrice) / lastPrice*100) + "%";
            width = labelPaint.measureText(text);
            canvas.drawText(
                    text,
                    this.priceRect.right - width - 5,
                    this.priceRect.bottom - this.fontMetrics.bottom,
                    labelPaint
            );

            // 左侧中间基准价
            labelPaint.setColor(getResources().getColor(R.color.stock_order));
            // Halfway between the top and bottom baselines, i.e. the panel's middle row; with a
            // symmetric range that row's value is lastPrice, hence the fixed 0.00% beside it.
            float baseLine = (
                    this.priceRect.bottom - this.fontMetrics.bottom +
                            this.priceRect.top - this.fontMetrics.top
            ) / 2;
            text = this.priceFormat.format(lastPrice);
            canvas.drawText(
                    text,
                    this.priceRect.left + 5,
                    baseLine,
                    labelPaint
            );

            // 右侧中间涨幅
            text = "0.00%";
            width = labelPaint.measureText(text);
            canvas.drawText(
                    text,
                    this.priceRect.right - width - 5,
                    baseLine,
                    labelPaint
            );

            canvas.restore();
        }
        {
            // 底部时间轴
            canvas.save();
            // Uses the same text size and colour as the base price row; the three time strings are
            // fixed and don't depend on the data.
            canvas.clipRect(timeRect);

            float baseLine = (
                    this.timeRect.bottom - this.fontMetrics.bottom +
                            this.timeRect.top - this.fontMetrics.top
            ) / 2;
            // 左下角09:30
            canvas.drawText(
                    "09:30",
                    this.timeRect.left + 5,
                    baseLine,
                    labelPaint
            );
            // 右下角15:00
            String text = "15:00";
            float right = labelPaint.measureText(text);
            canvas.drawText(
                    text,
                    this.timeRect.right - 5 - right,
                    baseLine,
                    labelPaint
            );

            // Centre alignment stays on labelPaint after this call, but the next drawInfo resets
            // it to LEFT before the price labels.
            labelPaint.setTextAlign(Paint.Align.CENTER);
            // 底部正中间11:30
            canvas.drawText(
                    "11:30",
                    this.timeRect.centerX(),
                    baseLine,
                    labelPaint
            );

            canvas.restore();
        }
    }

    /**
     * 用矩阵映射缓存区中的点
     * @param matrix
     * @param buffer
     */
    private void mapPoints(Matrix matrix, float[] buffer) {
        // Maps in place, reading the buffer as x,y pairs and overwriting it.
        matrix.mapPoints(buffer);
    }

    /**
     * 为绘图区域初始化矩阵数据
     * 把x方向的数据(从start点，到start点加range)映射到rect的宽度。
     * @param matrix
     * @param rect
     * @param start
     * @param range
     */
    private void setXMatrix(Matrix matrix, RectF rect, float start, float range) {

        // 按 start 和 end 的正负分情况处理
        float end = start + range;
        // Post operations apply in sequence, so in the first branch a value v maps to (v - start)
        // * width / range + rect.left. With range 241, left 10 and width 482, v 0.5 gives 11 and v
        // 240.5 gives 491. Every caller in this view passes start 0, so only that branch runs.
        matrix.reset();
        if (end > 0) {
            if (start >= 0) { // start 和 end 都是正数
                // 把数据向左移动 start 的距离，这里也可以看出映射是针对0点的
                matrix.postTranslate(-start, 0);
                // 把数据按宽度放大到 rect 的宽度，注意，缩放是以 0 点为基点
                matrix.postScale(rect.width() / range, 1.0f);
                // 把数据向右移动 rect.left 的距离使之继续显示在绘图区域
                matrix.postTranslate(rect.left, 0.0f);
            } else {
                // start 是负数，end 是正数
                matrix.postScale(-(rect.width() / range), 1.0f);

                // 移动的距离为 rect.left + end / range * rect.width()
                matrix.postTranslate(rect.left + end / range * rect.width(), 0.0f);
            }
        } else {
            // start 和 end 都是负数
            matrix.postTranslate(-end, 0);
            matrix.postScale(-(rect.width() / range), 1.0f);
            matrix.postTranslate(rect.top, 0.0f);
        }
        // 自身赋值，无实际效果
        matrix.set(matrix);
    }

    /**
     * 为绘图区域初始化矩阵数据
     * 值(start 到 start+range)映射到坐标值
     * @param matrix
     * @param rect 要映射到的区域
     * @param start 坐标轴的起始值
     * @param range 坐标轴的范围大小
     */
    private void setYMatrix(Matrix matrix, RectF rect, float start, float range) {
        // 按 start 和 end 的正负分情况处理
        float end = start + range;
        // In the first branch v maps to rect.bottom - (v - start) * height / range, so larger
        // values sit higher. With rect 0..200, start 0 and range 100, v 25 gives 200 - 50 = 150.
        // Grid and volume callers pass start 0, and the price caller passes rangeBottom minus a
        // small margin.
        matrix.reset();
        if (end > 0) {
            if (start >= 0) { // start 和 end 都是正数
                // 把数据平移 -start 的距离
                matrix.postTranslate(0.0f, -start);
                // 把数据按高度放大到 rect 的高度并翻转y轴，注意，缩放是以 0 点为基点
                matrix.postScale(1.0f, -(rect.height() / range));
                // 把数据向下移动 rect.bottom 的距离使之继续显示在绘图区域
                matrix.postTranslate(0.0f, rect.bottom);
            } else {
                // start 是负数，end 是正数
                matrix.postScale(1.0f, -(rect.height() / range));

                // 向下移动的距离为 rect.top + end / range * rect.height()
                matrix.postTranslate(0.0f, rect.top + end / range * rect.height());
            }
        } else {
            // start 和 end 都是负数
            matrix.postTranslate(0.0f, -end);
            matrix.postScale(1.0f, -(rect.height() / range));
            matrix.postTranslate(0.0f, rect.top);
        }
        // 自身赋值，无实际效果
        matrix.set(matrix);
    }

    /**
     * 绘制价格分时线，以及均价线
     * @param canvas
     */
    private void drawPriceLines(Canvas canvas) {
        // An empty list gives zero-length buffers, so nothing is drawn.
        if (this.data == null) {
            return;
        }
        List<KLineTime> items = this.data.items;
        // 绘制价格折线
        float pricePoints[] = new float[4 * items.size()];
        float avgPoints[] = new float[4 * items.size()];


        float fillPoints[] = new float[pricePoints.length];
        // j only advances for items that have a successor, so n items fill the first 4(n - 1)
        // slots as n - 1 segments. Each segment's y values are consecutive prices or averages, and
        // its x values are the positions i + 0.5 and i + 1.5.
        int j=0;
        for (int i = 0; i < items.size(); i++) {
            if(items.size() > (i+1)){
                pricePoints[j]=0;
                pricePoints[j+1]=items.get(i).price;
                pricePoints[j+2]=0;
                pricePoints[j+3]=items.get(i+1).price;
                avgPoints[j]=0;
                avgPoints[j+1]=items.get(i).avg;
                avgPoints[j+2]=0;
                avgPoints[j+3]=items.get(i+1).avg;

                fillPoints[j]=i+0.5f;
                fillPoints[j+1]=0;
                fillPoints[j+2]=i+0.5f+1;
                fillPoints[j+3]=0;
                j=j+4;
            }
        }
        canvas.save();
        canvas.clipRect(this.priceRect);
        // 把数据坐标映射到绘图坐标
        mapPoints(priceMatrixY, pricePoints);
        mapPoints(priceMatrixY, avgPoints);
        mapPoints(priceMatrixX, fillPoints);
        for (int i = 0; i < items.size()*4; i=i+4) {
            pricePoints[i] = fillPoints[i];
            pricePoints[i+2] = fillPoints[i+2];
            avgPoints[i] = fillPoints[i];
            avgPoints[i+2] = fillPoints[i+2];
        }
        // 绘制线条
        canvas.drawLines(pricePoints, pricePaint);
        canvas.drawLines(avgPoints, avgPaint);
        canvas.restore();
    }

    /**
     * 绘制价格曲线的填充阴影
     * @param canvas
     */
    private void drawFillArea(Canvas canvas) {
        // Builds a closed polygon that starts at rangeBottom, runs through each price and returns
        // to rangeBottom, then fills it with a gradient. Three items give count (3 + 1) * 2 + 2 =
        // 10 floats, which is five points.
        if (this.data == null) {
            return;
        }
        List<KLineTime> items = this.data.items;

        // 首尾各多一个底部的点，用来闭合填充区域
        int count = (items.size() + 1) * 2 + 2;
        float pricePoints[] = new float[count];
        float fillPoints[] = new float[pricePoints.length];

        pricePoints[0] = 0;
        pricePoints[1] = this.data.rangeBottom;
        fillPoints[0] = 0+0.5f;
        fillPoints[1] = 0;
        for (int i = 1; i < items.size() + 1; i++) {
             pricePoints[2 * i] = 0;
             pricePoints[2 * i + 1] = items.get(i - 1).price;
             fillPoints[2 * i] = i+0.5f;
             fillPoints[2 * i + 1] = 0;
        }
        // 最后一个点和最后一个数据点的x一样
        pricePoints[count - 2] = 0;
        pricePoints[count - 1] = this.data.rangeBottom;
        // The closing point takes the x of the last price point, so the right edge drops straight
        // down to rangeBottom.
        fillPoints[fillPoints.length - 2] = fillPoints[fillPoints.length - 4];
        fillPoints[fillPoints.length - 1] = 0;

        // 把数据坐标映射到绘图坐标
        mapPoints(priceMatrixY, pricePoints);
        mapPoints(priceMatrixX, fillPoints);
        // items.size() * 2 + 4 equals count, so the loop copies a mapped x into every point.
        for (int i = 0; i < items.size()*2+4; i=i+2) {
            pricePoints[i] = fillPoints[i];
        }
        fillPath.reset();
        for (int i = 0; i < count/2; i++) {
            if(i==0){
                fillPath.moveTo(pricePoints[i*2],pricePoints[i*2+1]);
            }else{
                fillPath.lineTo(pricePoints[i*2],pricePoints[i*2+1]);
            }
        }
        fillPath.close();
        canvas.save();
        canvas.clipRect(this.priceRect);
        // The gradient runs between the first two mapped points, the bottom start and the first
        // price; MIRROR tiling repeats it beyond that span.
        LinearGradient mLinearGradient = new LinearGradient(pricePoints[0], pricePoints[1],pricePoints[2], pricePoints[3], gradientColors, gradientStops, Shader.TileMode.MIRROR);
        fillPaint.setShader(mLinearGradient);
        canvas.drawPath(fillPath, fillPaint);
        canvas.restore();
    }


    /**
     * 绘制成交量
     * @param canvas
     */
    private void drawVolume(Canvas canvas) {
        // Draws one vertical bar per item, at x position i + 0.5, from the item's volume down to
        // volume 0, which maps to volumeRect.bottom.
        if (this.data == null) {
            return;
        }

        canvas.save();
        canvas.clipRect(this.volumeRect);
        List<KLineTime> items = this.data.items;
        // 成交量，四个数字表示两个点
        // 0 1 2 3 两个点，第一个点是 0,1 第二个点是 2,3
        float buffer[] = new float[4];
        float drawBuffer[] = new float[4];
        for (int i = 0; i < items.size(); i++) {
            final KLineTime item = items.get(i);
            // 数据的x需要偏移半个蜡烛，将数据bar的中心展示在drawBuffer的位置上
            // 第一步先构造出真实数据中的起始点
            buffer[0] = 0;
            buffer[1] = item.volume;
            // 第二个点的y为0，即柱子底部
            buffer[2] = 0;
            buffer[3] = 0;

            // 1) buffer 中是真实数据的点的位置
            mapPoints(volumeMatrixY, buffer);

            // 2) 映射真实数据的x位置到drawBuffer中
            drawBuffer[0] = i + 0.5f;
            drawBuffer[1] = 0;
            drawBuffer[2] = i + 0.5f;
            drawBuffer[3] = 0;
            mapPoints(volumeMatrixX, drawBuffer);

            // 绘制成交量柱，x取drawBuffer，y取buffer
            volumePaint.setColor(item.color);
            canvas.drawLine(
                    drawBuffer[0], buffer[1],
                    drawBuffer[2], buffer[3], volumePaint
            );

            // While the crosshair shows, the span of bar i in pixels runs from its centre to the
            // next bar's centre. A touch x inside that span is snapped to bar i's centre and index
            // i is selected. lastBarX is overwritten each pass and ends as the last bar's centre,
            // so a listener is notified on every redraw that hits a bar.
            if (showCrosshair) {
                drawBuffer[0]=i + 0.5f;
                drawBuffer[1] = 0;
                drawBuffer[2] = i + 1 +0.5f;
                drawBuffer[3] = 0;
                mapPoints(volumeMatrixX, drawBuffer);
                lastBarX = drawBuffer[0];
                // 处理一下十字线
                if (touchPoint[0] >= drawBuffer[0] &&
                        touchPoint[0] < drawBuffer[2]) {
                    // 处于这个ticker内的，x变成完整的
                    touchPoint[0] = drawBuffer[0];
                    this.data.selectedIndex = i;
                    // notify
                    notifyHighlight(i, touchPoint[0], touchPoint[1]);
                }
            }
        }
        canvas.restore();
    }

    /**
     * Relies on data being non-null, which onSizeChanged or setData ensures. The lastBarX and
     * selectedIndex used here come from the previous draw; the redraw requested by invalidate()
     * reports the newly snapped bar through notifyHighlight.
     */
    private void moveHighlight(float x, float y) {
        int size = this.data.items.size();
        if (size > 0) {
            showCrosshair = true;
            touchPoint[0] = x;
            touchPoint[1] = y;
        }
        invalidate();
        if (listener != null) {
            // A touch right of the last bar's centre matches no span in drawVolume's loop, so the
            // last item is selected directly.
            if (x > lastBarX) {
                this.data.selectedIndex = this.data.items.size()-1;
            }
            int position = this.data.selectedIndex;
            if (position < 0 || position >= this.data.items.size()) {
                return;
            }
            KLineTime item = this.data.items.get(position);
            listener.onHighlight(item, position, x, y);
        }
    }

    /**
     * Called from drawVolume during onDraw; the bounds check guards against a selected index
     * outside the current list.
     */
    private void notifyHighlight(int position, float x, float y) {
        if (listener == null) {
            return;
        }
        if (position < 0 || position >= this.data.items.size()) {
            return;
        }
        KLineTime item = this.data.items.get(position);
        listener.onHighlight(item, position, x, y);
    }

    /**
     * Resets the point to -1, -1, redraws without the crosshair and tells the listener to go back
     * to the latest values.
     */
    private void resetHighlight() {
        showCrosshair = false;
        touchPoint[0] = -1;
        touchPoint[1] = -1;

        invalidate();
        if (listener != null) {
            listener.onHighlightCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can report a long press or a tap. UP and
        // CANCEL fall through into default, which only breaks. Returning true keeps this view
        // receiving the whole gesture.
        this.gestureDetector.onTouchEvent(event);
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_MOVE:
                if (this.longPressing) {
                    moveHighlight(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.longPressing = false;
                resetHighlight();
            default:
                break;
        }

        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Insets the view bounds by the attribute paddings; e.g. h 800 with paddingBottom 0 gives
        // a bottom of 800.
        this.contentRect.set(this.paddingLeft,
                this.paddingTop,
                w - this.paddingRight,
                h - this.paddingBottom);

        // 如果data存在，则直接使用
        if ( this.data== null) {
            // Creates empty data if setData hasn't run yet, so the draw code and moveHighlight
            // find a non-null object.
            this.data = new TimeData();
        }

        refreshLayout();
    }

    public void refreshLayout() {
        layoutChart(true);
    }

    public void layoutChart(boolean refresh) {
        // With a content area of 0..800, chartGap 40 and volumeHeight 200, the price panel is
        // 0..560, the time strip 560..600 and the volume panel 600..800.
        this.priceRect.set(this.contentRect.left,
                this.contentRect.top,
                this.contentRect.right,
                this.contentRect.bottom - (this.chartGap+this.volumeHeight) );
        this.volumeRect.set(this.contentRect.left,
                this.priceRect.bottom + this.chartGap,
                this.contentRect.right,
                this.contentRect.bottom);
        this.timeRect.set(this.contentRect.left,
                this.priceRect.bottom ,
                this.contentRect.right,
                this.volumeRect.top );

        // Matrices depend on the panel sizes, so they are rebuilt after every rect change; refresh
        // false updates rects and matrices without invalidating.
        setupMatrices();

        if (refresh) {
            invalidate();
        }
    }

    private void setupMatrices() {

        if(this.data!=null){
            // 价格映射
            {
                // Both X matrices use the same span of 241, so bars and line points at position i
                // + 0.5 line up between the two panels.
                setXMatrix(priceMatrixX, priceRect, 0, 241);
                float rangePrice = this.data.rangeTop - this.data.rangeBottom;
                // The margin is the price per pixel times the stroke width: range 4 and height 400
                // give 0.03, so the axis spans rangeBottom - 0.03 over 4.06.
                float rangeBorder = rangePrice / this.priceRect.height() * pricePaint.getStrokeWidth();

                setYMatrix(priceMatrixY, priceRect,
                        this.data.rangeBottom - rangeBorder,
                        rangePrice + rangeBorder * 2
                );
            }

            // 成交量映射
            {
                setXMatrix(volumeMatrixX, volumeRect, 0, 241);
                // 直接从0开始算,从0到最大的成交量
                setYMatrix(volumeMatrixY, volumeRect,
                        0,
                        this.data.maxVolume);
            }
        }
    }

    /**
     * Non-static so updateRange can call getResources(); its private fields are still read and
     * written directly by the outer view.
     */
    public final class TimeData {
        private List<KLineTime> items = new ArrayList<>();
        /**
         * 价格统计范围
         */
        private float rangeBottom, rangeTop;

        private float lastPrice;
        private float minPrice, maxPrice;
        /**
         * 成交量的统计范围
         */
        private float minVolume, maxVolume;

        /**
         * Written by drawVolume when a bar is hit and by moveHighlight past the last bar; it
         * starts at 0.
         */
        private int selectedIndex;

        private TimeData() {}

        /**
         * 处理数据，统计一下display的minPrice maxPrice等数据
         */
        private void updateRange(List<KLineTime> items) {
            // Keeps the caller's KLineTime objects rather than copies, and overwrites their avg
            // and color.
            this.items.clear();

            float sumAmount = 0f;
            float sumVolume = 0f;
            for (int i=0; i<items.size(); i++) {
                final KLineTime item = items.get(i);

                // 第一条数据用来初始化最大最小值
                if (i == 0) {
                    // The first item seeds the extremes; an empty list leaves the previous min and
                    // max values untouched.
                    minPrice = maxPrice = item.price;
                    minVolume = maxVolume = item.volume;
                }

                // 价格范围
                if (maxPrice < item.price) {
                    maxPrice = item.price;
                }
                if (minPrice > item.price) {
                    minPrice = item.price;
                }

                // 成交量范围
                if (maxVolume < item.volume) {
                    maxVolume = item.volume;
                }
                if (minVolume > item.volume) {
                    minVolume = item.volume;
                }
                // Each item overwrites lastPrice with its close, so after a non-empty list it
                // holds the last item's close.
                lastPrice = item.close;
                sumAmount = sumAmount + item.volumePrice;
                sumVolume = sumVolume + item.volume;
                // The average is cumulative volumePrice over cumulative volume, divided by 100: a
                // volumePrice sum of 105000 over volume 100 gives 10.5. Until any volumePrice
                // accrues, the price itself is used.
                if (sumAmount == 0){
                    item.avg = item.price;
                }else{
                    item.avg = sumAmount/100/sumVolume;
                }

                // Codes 0 and 1 pick down and up colours. Any other value is replaced by up when
                // price is above close and down otherwise, so color holds a resolved colour
                // afterwards.
                if (item.color == 0){
                    item.color=getResources().getColor(R.color.stock_down);
                }else if(item.color == 1){
                    item.color=getResources().getColor(R.color.stock_up);
                }else{
                    if (item.price>item.close){
                        item.color=getResources().getColor(R.color.stock_up);
                    }else{
                        item.color=getResources().getColor(R.color.stock_down);
                    }
                }
                this.items.add(item);
            }

            // 处理最大最小范围，务必保证显示的上下平均
            if (
                Math.abs(this.lastPrice-this.maxPrice)
                        >
                        Math.abs(this.lastPrice-this.minPrice)
            ) { // 用较大的，反算较小的
                // The range is made symmetric about lastPrice using the farther extreme: last 10,
                // max 12 and min 9 give distances 2 and 1, so top 12 and bottom 8, with the bottom
                // never below 0.
                rangeTop = maxPrice;
                rangeBottom = Math.max(lastPrice-Math.abs(lastPrice-maxPrice), 0);
            } else if (
                    Math.abs(this.lastPrice-this.maxPrice)
                            <
                            Math.abs(this.lastPrice-this.minPrice)){ // 用较大的，反算较小的
                // Last 10, max 11 and min 7 give bottom 7 and top 10 + 3 = 13.
                rangeBottom = minPrice;
                rangeTop = lastPrice+Math.abs(lastPrice-minPrice);
            }else{
                if (lastPrice==maxPrice&&lastPrice==minPrice){
                    // A flat series gets plus and minus 10%: a price of 10 gives a top of 11 and a
                    // bottom of 9.
                    rangeTop=lastPrice*1.1f;
                    rangeBottom = lastPrice*0.9f;
                } else if(maxPrice!=minPrice){
                    // Equal distances with distinct extremes are already symmetric, so the
                    // extremes are used as they stand.
                    rangeTop=maxPrice;
                    rangeBottom=minPrice;
                }else{
                    // 用较大的，反算较小的
                    if (maxPrice>lastPrice){
                        // Reached when every price is equal but differs from lastPrice; the single
                        // price becomes one edge and the other edge mirrors it about lastPrice.
                        rangeTop=maxPrice;
                        rangeBottom = Math.max(lastPrice-Math.abs(lastPrice-maxPrice), 0);
                    }else{
                        rangeTop=lastPrice+Math.abs(lastPrice-minPrice);
                        rangeBottom = minPrice;
                    }
                }
            }
        }

    }

    /**
     * onHighlight gets the pixel x and y: the raw touch from moveHighlight, or the snapped bar
     * centre when drawVolume hits a bar. onHighlightCleared follows up or cancel, and onChartTap
     * follows a single tap.
     */
    public interface OnHighlightListener {
        /**
         * 高亮的蜡烛发生变化
         * @param candle
         * @param v
         */
        void onHighlight(KLineTime candle, int position, float v, float v1);

        /**
         * 没有高亮数据了，各项值应该更新回最新
         */
        void onHighlightCleared();

        void onChartTap();
    }

    public void setOnHighlightListener(OnHighlightListener listener) {
        this.listener = listener;
    }

    /**
     * Passing -1 keeps the current lastPrice, though updateRange overwrites it with the last close
     * whenever items is non-empty. refreshLayout then rebuilds the matrices from the new ranges
     * and redraws.
     */
    public void setData(List<KLineTime> items, float lastPrice) {
        if (this.data == null) {
            this.data = new TimeData();
        }
        if (lastPrice != -1){
            this.data.lastPrice = lastPrice;
        }

        this.data.updateRange(items);

        refreshLayout();
    }

}
