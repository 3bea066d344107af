/*
 * Plots three intraday lines over trade minutes: the limit-up count and the open count share the
 * left scale, and the close-board rate uses a fixed 0–100% right scale. setCustomData copies the
 * trend list and takes one minimum and maximum across both counts, which drawViewImpl and
 * drawYAxisText both read. drawViewImpl also records each point's x for the crosshair. onDrawView
 * draws four grid lines and the three series, while onDrawText draws a title row with the values
 * of the item from getCurrentData, plus the axis labels.
 */
package com.velrodor.market.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.market.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteBaseRender;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

/**
 * 封板走势图：收板比、涨停数、开板数
 */
public class MarketFBQDRender extends UPMarketUIMinuteBaseRender<UPMarketTrendData.CloseBoardTrend> {
    /**
     * Four grid lines split the height into thirds.
     */
    private static final int Y_AXIS_NUM = 4;//y轴个数

    private int mRateColor;
    private int mUpLimitNumColor;
    private int mOpenNumColor;

    /**
     * How far above the graph the title row is drawn.
     */
    private int mGraphMarginTop;
    /**
     * Appended to every count value and to the left-axis labels.
     */
    private String mUnit;//单位
    public MarketFBQDRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mGraphMarginTop = context.getResources().getDimensionPixelSize(R.dimen.up_market_grail_trend_view_margin_top);
        mUnit = context.getString(R.string.up_market_grail_fbqd_unit);
        mRateColor = ContextCompat.getColor(context, R.color.up_market_stock_fbqd_closeBoard_rate_color);
        mUpLimitNumColor = ContextCompat.getColor(context, R.color.up_market_stock_fbqd_up_limit_color);
        mOpenNumColor = ContextCompat.getColor(context, R.color.up_market_stock_fbqd_open_color);
    }

    @Override
    public int getIndexId() {
        return 0;
    }

    @Override
    public String getCrossXText(UPMarketTrendData.CloseBoardTrend item) {
        // The crosshair time is the item's minute as formatted by getTradeMinuteStr.
        return item != null ? UPMarketUIRenderUtil.getTradeMinuteStr(item.minutes) : null;
    }

    @Override
    public String getCrossYText(float graphY, int height) {
        // No crosshair text is given for the y axis.
        return null;
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, width);
        //画x轴文字
        drawXAxisText(canvas, paint, width, height);
        //画y轴文字
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        // One shared item width keeps the spacing between points the same.
        float itemWidth = getItemWidth(width);
        //画y轴线
        drawYAxisLine(canvas, paint, width, height);
        //画图表
        drawViewImpl(canvas, paint, itemWidth, height);
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        float centerY;
        // When getCurrentData gives no item, a freshly constructed trend supplies the values so
        // the title row still draws.
        UPMarketTrendData.CloseBoardTrend item = getCurrentData(mDataList, width);
        if (item == null) {
            item = new UPMarketTrendData.CloseBoardTrend();
        }

        //绘制当前值
        int margin = UPMarketUIIndexResources.getTitleIconItemMargin(mContext);
        int textMargin = UPMarketUIIndexResources.getTitleIconTextMargin(mContext);
        int iconRadius = UPMarketUIIndexResources.getTitleIconRadius(mContext);

        // Parallel arrays indexed as rate, limit-up count and open count, in the same colours
        // drawViewImpl uses for the lines.
        int[] colors = {mRateColor, mUpLimitNumColor, mOpenNumColor};
        String[] names = {
                mContext.getString(R.string.up_market_grail_fbqd_rate),
                mContext.getString(R.string.up_market_grail_fbqd_up_limit),
                mContext.getString(R.string.up_market_grail_fbqd_open_num)
        };
        String[] values = {
                UPStringUtil.toStringWithPercent(item.closeBoardRate),
                item.upLimitNum + mUnit,//涨停值
                item.openNum + mUnit//开板数
        };

        int textSize = UPMarketUIIndexResources.getBaseTextSize(mContext);
        paint.setTextSize(textSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The baseline sits mGraphMarginTop above the graph, raised further by the font's gap
        // between ascent and top.
        centerY = -mGraphMarginTop - (metrics.ascent - metrics.top);

        float labelX;
        float iconX = 0.0f;
        // Each entry is an icon, a name and a value in one row. The next icon's left edge is the
        // end of the value plus margin: a value ending at x 200 with margin 20 puts it at 220.
        for (int i = 0; i < 3; i++) {
            //画指标点标
            iconX += iconRadius;
            paint.setColor(colors[i]);
            // The circle centre is half the text size above -mGraphMarginTop.
            canvas.drawCircle(iconX, -mGraphMarginTop - textSize / 2, iconRadius, paint);

            //画指标名
            String name = names[i];
            Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            paint.getTextBounds(name, 0, name.length(), rect);
            labelX = iconX + (iconRadius + textMargin);
            paint.setColor(mResources.getBaseTextColor(mContext));
            canvas.drawText(name, labelX, centerY, paint);

            //画指标值
            float value = labelX + (rect.width() + textMargin);
            String text = values[i];
            paint.setColor(colors[i]);
            paint.getTextBounds(text, 0, text.length(), rect);
            canvas.drawText(text, value, centerY, paint);
            iconX = value + (rect.width() + margin);

        }
    }

    /**
     * 画封板曲线
     *
     * @param canvas    画布
     * @param paint     画笔
     * @param itemWidth 每个bar的间隔
     * @param height    图表区域高度
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, int height) {
        //y轴单位高度
        double unitHeight = getUnitHeight(height);
        paint.setStrokeWidth(3);
        // The first point sits at x 0, and each later one is itemWidth further.
        float x = 0.0f;
        PointF point1 = new PointF();//涨停值
        PointF point2 = new PointF();//开板数
        PointF point3 = new PointF();//收板比
        mCrossXList.clear();

        for (int i = 0, len = mDataList.size(); i < len; i++) {
            UPMarketTrendData.CloseBoardTrend item = mDataList.get(i);

            // Both counts share one scale, and the maximum count maps to y 0.
            float y = (float) ((mMaxValue - item.upLimitNum) * unitHeight);//涨停值
            float y1 = (float) ((mMaxValue - item.openNum) * unitHeight);//开板数
            // The rate uses the full height as 0 to 1: rate 1 lands at the top, 0 at the bottom,
            // and 0.25 with height 300 at y 225.
            float y2 = (float) ((1.0 - item.closeBoardRate) * height);//收板比

            // Each segment joins the previous point to this one, so nothing is drawn for the first
            // item and a single item gives no line.
            if (i > 0) {
                //画涨停值
                paint.setColor(mUpLimitNumColor);
                canvas.drawLine(point1.x, point1.y, x, y, paint);

                //画开板数
                paint.setColor(mOpenNumColor);
                canvas.drawLine(point2.x, point2.y, x, y1, paint);

                //画收板比
                paint.setColor(mRateColor);
                canvas.drawLine(point3.x, point3.y, x, y2, paint);
            }
            // Stores this point as the start of the next segments.
            point1.set(x, y);
            point2.set(x, y1);
            point3.set(x, y2);
            //label的x轴坐标
            mCrossXList.add(x);
            //下一个bar的位置
            x += itemWidth;
        }
    }

    private void drawXAxisText(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getSmall2TextSize(mContext));
        paint.setColor(mResources.getLightTextColor(mContext));

        if (mTradeTimeList.isEmpty()) return;
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        for (int i = 0; i < mTradeTimeList.size(); i++) {
            String text = mTradeTimeList.get(i);
            Rect textRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            paint.getTextBounds(text, 0, text.length(), textRect);
            // The baseline is below the graph by the text height plus the base text margin.
            float textY = height + textRect.height() + textMargin;
            if (i == 0) {
                canvas.drawText(text, mGraphRect.left, textY, paint);
            } else if (i == mTradeTimeList.size() - 1) {
                canvas.drawText(text, mGraphRect.right - textRect.width(), textY, paint);
            } else {
                // Middle labels are centred at equal steps; e.g. width 1000 with 5 labels gives
                // steps of 250.
                float textX = width / (mTradeTimeList.size() - 1);
                canvas.drawText(text, mGraphRect.left + textX * i - textRect.width() / 2, textY, paint);
            }
        }

    }

    /**
     * 画y轴横线
     */
    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // Lines at 0, 1/3, 2/3 and the full height.
        float disY = height / 3.0f;//y轴间隔
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            float y = i * disY;
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        float disY = height / 3.0f;//y轴间隔
        double unitValue = (mMaxValue - mMinValue) / 3.0;//y轴左侧每个间隔代表的值
        // 1.0f / 3 is a float, so 1 - 3 * step is slightly below 0 (about -3e-8). Math.max below
        // clamps it to 0 for the bottom label.
        double unitValue2 = 1.0f / 3;//y轴右侧每个间隔代表的比例
        paint.setTextSize(UPMarketUIIndexResources.getSmall2TextSize(mContext));
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        paint.setColor(mResources.getLightTextColor(mContext));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            paint.setTextAlign(Paint.Align.RIGHT);
            // The bottom label uses the minimum directly; e.g. max 60 and min 0 give 60, 40, 20
            // and 0 with the unit appended.
            double value = (i < 3) ? (mMaxValue - i * unitValue) : mMinValue;
            String text = UPStringUtil.toStringWithUnit(value, 0) + mUnit;
            float textX = mGraphRect.left - textMargin;
            float textY = i * disY;//横线的y坐标
            Rect textRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            paint.getTextBounds(text, 0, text.length(), textRect);
            canvas.drawText(text, textX, textY + textRect.height() / 2, paint);//把文字居中

            paint.setTextAlign(Paint.Align.LEFT);
            // Right labels show rates 1, 2/3, 1/3 and 0, top to bottom, independent of the data.
            double rate = 1.0 - i * unitValue2;
            text = UPStringUtil.toStringWithPercent(Math.max(rate, 0), 0, false);
            paint.getTextBounds(text, 0, text.length(), textRect);
            textX = mGraphRect.right + textMargin;
            canvas.drawText(text, textX, textY + textRect.height() / 2, paint);
        }
    }

    @Override
    public void setCustomData(Object object) {
        final UPMarketTrendData data = (UPMarketTrendData) object;
        // Null data or a null list leaves the earlier state untouched.
        if (data == null || data.closeBoardList == null) {
            return;
        }

        // mDayNum is set to 1 and the base trade period is initialised before the list is
        // replaced.
        mDayNum = 1;
        initTradePeriod(0, "", 0, 1, 1);

        mDataList.clear();
        // Entries are added in the given order, which is the order the points are drawn.
        mDataList.addAll(data.closeBoardList);

        mMinValue = Double.MAX_VALUE;
        // The maximum starts at 0, so it never falls below 0, while the minimum comes from the
        // data. Counts (40, 12) and (55, 20) give max 55 and min 12.
        mMaxValue = 0f;
        for (int i = 0; i < mDataList.size(); i++) {
            mMaxValue = Math.max(mMaxValue, mDataList.get(i).upLimitNum);
            mMaxValue = Math.max(mMaxValue, mDataList.get(i).openNum);

            mMinValue = Math.min(mMinValue, mDataList.get(i).upLimitNum);
            mMinValue = Math.min(mMinValue, mDataList.get(i).openNum);
        }
        // Time labels are rebuilt after every accepted update.
        initTradeTimeList(null);
        // An empty list leaves the minimum at its start value, so it is reset to 0.
        if (mMinValue == Double.MAX_VALUE) {
            mMinValue = 0;
        }
    }

}
