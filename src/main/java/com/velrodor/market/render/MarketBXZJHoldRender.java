/*
 * Draws a per-date chart of a stock's holdings with two lines: holding value and closing price,
 * each on its own vertical scale. Seven grid lines, left and right axis labels, first and last
 * date labels and a crosshair tooltip are drawn around them. setCustomData fills mDataList, both
 * min/max pairs and the date labels. onDrawView and onDrawText read only that state, so data must
 * be set before drawing for anything to appear. While drawing, point x positions are recorded into
 * mCrossXList, spaced the same way as getItemWidth, so crosshair lookups line up with the drawn
 * points.
 */
package com.velrodor.market.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteBaseRender;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * 个股北向资金持股render
 */
public class MarketBXZJHoldRender extends UPMarketUIMinuteBaseRender<MarketBXZJHoldRender.MyData> {
    /**
     * Seven lines split the height into six equal bands, and the axis labels in drawYAxisText sit
     * on the same positions.
     */
    private static final int Y_AXIS_NUM = 7;
    private int mFundColor;
    private int mCloseColor;

    /**
     * The closing-price range is kept apart from the inherited holding-value range so each line
     * fills the full height. Both pairs are set only in setCustomData and stay at their default 0
     * until then.
     */
    private double mCloseMaxValue;
    private double mCloseMinValue;

    /**
     * Pixel margins read from dimension resources: the top one lifts the titles above the graph
     * and the bottom one spaces the date labels below it.
     */
    private int mGraphMarginTop;
    private int mGraphMarginBottom;

    public MarketBXZJHoldRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mFundColor = ContextCompat.getColor(context, R.color.up_market_stock_hold_fund_color);
        mCloseColor = ContextCompat.getColor(context, R.color.up_market_stock_hold_close_color);
        mGraphMarginTop = context.getResources().getDimensionPixelSize(R.dimen.up_market_north_fund_margin_top);
        mGraphMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.up_market_north_fund_margin_bottom);
    }

    /**
     * 画图形
     */
    private void drawLine(Canvas canvas, Paint paint, float itemWidth, int height) {
        paint.setStrokeWidth(3);
        // The list is rebuilt on every draw so crosshair positions follow the current width and
        // data size.
        mCrossXList.clear();

        // 画资金
        double unitHeight = getUnitHeight(height);
        PointF start = new PointF();
        float startX = 0f;
        paint.setColor(mFundColor);
        for (int i = 0, len = mDataList.size(); i < len; i++) {
            MyData data = mDataList.get(i);
            float y = (float) ((mMaxValue - data.holdValue) * unitHeight);
            // For the first point, start is set to the point itself, so the first drawLine has
            // zero length and each later call joins the previous point to the current one.
            if (i == 0) {
                start.set(startX, y);
            }
            canvas.drawLine(start.x, start.y, startX, y, paint);
            start.set(startX, y);
            mCrossXList.add(startX);
            startX += itemWidth;
        }

        // 画收盘价
        if (!(mCloseMaxValue == mCloseMinValue && mCloseMaxValue == 0)) {
            // When all closes are equal the unit height is 0, which places every point of this
            // line at y = 0.
            unitHeight = getCloseUnitHeight(height);
            start = new PointF();
            startX = 0f;
            paint.setColor(mCloseColor);
            for (int i = 0, len = mDataList.size(); i < len; i++) {
                MyData data = mDataList.get(i);
                float y = (float) ((mCloseMaxValue - data.closePrice) * unitHeight);
                if (i == 0) {
                    start.set(startX, y);
                }
                canvas.drawLine(start.x, start.y, startX, y, paint);
                start.set(startX, y);
                startX += itemWidth;
            }
        }
    }

    private void drawTitle(Canvas canvas, Paint paint) {
        paint.setTextSize(UPMarketUIIndexResources.getBaseTextSize(mContext));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent and top are both negative and ascent - top >= 0, so offsetY lies above the graph
        // by the top margin plus that gap. It is measured at the base text size before switching
        // to the axis size.
        float offsetY = -mGraphMarginTop - (fontMetrics.ascent - fontMetrics.top);

        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getLightTextColor(mContext));

        String holdMoneyText = mContext.getString(R.string.up_market_stock_money_hold_money_text);
        String closePriceText = mContext.getString(R.string.up_market_stock_money_close_price);

        canvas.drawText(holdMoneyText, 0, offsetY, paint);
        // The closing-price title starts at the graph's right edge, above the right-hand price
        // labels.
        canvas.drawText(closePriceText, mGraphRect.right, offsetY, paint);
    }

    /**
     * 画x轴文字
     */
    private void drawXAxisText(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getLightTextColor(mContext));
        // initTradeTimeList fills the list with only the first and last dates. Only position 0
        // (aligned to graph left) and the last position (ending at graph right) are drawn. A
        // single data point yields two equal entries, both drawn.
        if (mTradeTimeList.isEmpty()) {
            return;
        }
        for (int position = 0; position < mTradeTimeList.size(); position++) {
            final String time = mTradeTimeList.get(position);
            paint.getTextBounds(time, 0, time.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            // The baseline sits below the graph by the label's height plus the bottom margin.
            float y = height + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() + mGraphMarginBottom;
            if (position == 0) {
                canvas.drawText(time, mGraphRect.left, y, paint);
            } else if (position == mTradeTimeList.size() - 1) {
                canvas.drawText(time, mGraphRect.right - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width(), y, paint);
            }
        }
    }

    /**
     * 画y轴水平线
     */
    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // For example, a height of 300 gives 50 px bands and lines at 0, 50, …, 300.
        float unitHeight = height / (Y_AXIS_NUM - 1.0f);
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            float y = i * unitHeight;
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        float unitHeight = height / (Y_AXIS_NUM - 1.0f);
        // Value per band, for example max 600 and min 0 give 100, labelling 600, 500, …, 0 top to
        // bottom. The closing range is split the same way.
        double valuePerHeight = (mMaxValue - mMinValue) / (Y_AXIS_NUM - 1.0);
        double closeValuePerHeight = (mCloseMaxValue - mCloseMinValue) / (Y_AXIS_NUM - 1.0);

        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        int offsetX = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        paint.setColor(mResources.getLightTextColor(mContext));
        paint.setStrokeWidth(1.0f);

        for (int index = 0; index < Y_AXIS_NUM; index++) {
            paint.setTextAlign(Paint.Align.RIGHT);
            // The bottom label uses the minimum directly instead of the stepped value.
            double value = index < Y_AXIS_NUM - 1 ? mMaxValue - index * valuePerHeight : mMinValue;
            String text = UPStringUtil.toStringWithUnit(value, 0);
            float y = index * unitHeight;

            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            // The label is right-aligned just left of the graph, and half the text height is added
            // so the text is vertically centred on its grid line.
            canvas.drawText(text, mGraphRect.left - offsetX, y + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2, paint);

            paint.setTextAlign(Paint.Align.LEFT);
            // The matching closing-price label goes left-aligned just right of the graph, with two
            // decimals.
            value = index < Y_AXIS_NUM - 1 ? mCloseMaxValue - index * closeValuePerHeight : mCloseMinValue;
            text = UPMarketUIStockUtil.getValidText(value, 2);

            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            canvas.drawText(text, mGraphRect.right + offsetX, y + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() / 2, paint);
        }
    }

    private double getCloseUnitHeight(int height) {
        double range = mCloseMaxValue - mCloseMinValue;
        // A zero range returns 0 instead of dividing, since double division by zero would give
        // Infinity.
        return range != 0 ? height / range : 0;
    }

    private void initTradeTimeList() {
        mTradeTimeList.clear();
        // With no data the list stays empty and no date labels are drawn.
        if (!mDataList.isEmpty()) {
            mTradeTimeList.add(mDataList.get(0).formatTime());
            mTradeTimeList.add(mDataList.get(mDataList.size() - 1).formatTime());
        }
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        drawYAxisLine(canvas, paint, width, height);
        // Uses the same spacing formula as getItemWidth. At least 30 slots are reserved, so short
        // series are not stretched, and the last point reaches the right edge only once there are
        // 30 or more points.
        drawLine(canvas, paint, width / (Math.max(30, mDataList.size()) - 1f), height);
    }

    @Override
    public float getItemWidth(int width) {
        // For example, width 580 with 20 points gives 580 / 29 = 20 px.
        return (float) width / (Math.max(30, mDataList.size()) - 1f);
    }

    @Override
    public void drawCrossXText(Canvas canvas, Paint paint, float crossX) {
        super.drawCrossXText(canvas, paint, crossX);
        if (mDataList.isEmpty()) {
            return;
        }
        MyData lastData = null;
        // Index of the point before the crosshair one, clamped to 0, so the first point compares
        // its close with itself.
        int index = getCurrentIndex(mDataList, mGraphRect.width()) - 1;
        if (index < mDataList.size()) {
            lastData = mDataList.get(Math.max(0, index));
        }
        MyData data = getCurrentData(mDataList, mGraphRect.width());
        if (data == null) {
            return;
        }

        // 要显示的内容列表
        String[] textList = new String[6];
        textList[0] = mContext.getString(R.string.up_market_stock_money_hold_money);
        textList[1] = UPStringUtil.toStringWithUnit(data.holdValue, 2);
        textList[2] = mContext.getString(R.string.up_market_stock_money_hold_ratio);
        // ratio is divided by 100 before percent formatting, so 5.2 becomes 0.052.
        textList[3] = UPStringUtil.toStringWithPercent(data.ratio / 100);
        textList[4] = mContext.getString(R.string.up_market_stock_money_close_price);
        textList[5] = UPMarketUIStockUtil.getValidText(data.closePrice, 2);

        // 颜色列表
        int baseTextColor = mResources.getBaseTextColor(mContext);
        int[] colorList = new int[]{
                baseTextColor,
                UPStockUtil.getTextColor(mContext, data.holdValue),
                baseTextColor,
                UPStockUtil.getTextColor(mContext, data.ratio),
                baseTextColor,
                UPStockUtil.getTextColor(mContext, data.closePrice, lastData == null ? 0 : lastData.closePrice)
        };

        // 最长的内容
        int maxWidth = 0;
        String maxText = "";
        // The widest of the six strings sets the box width, plus 24 px padding.
        for (int i = 0; i < 6; i++) {
            paint.getTextBounds(textList[i], 0, textList[i].length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            if (UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() > maxWidth) {
                maxWidth = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width();
                maxText = textList[i];
            }
        }

        paint.getTextBounds(maxText, 0, maxText.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);

        float contentWidth = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() + 24.0F;
        float startX = crossX - mGraphRect.left;
        // The box goes 24 px right of the crosshair, or flips to its left when it would overflow.
        // For example, graph width 600, offset 500 and content width 120: since 500 + 144 > 600,
        // startX becomes 356.
        startX = startX + (contentWidth + 24.0F) > mGraphRect.width() ? startX - (contentWidth + 24.0F) : startX + 24.0F;

        float left = startX;
        float right = left + contentWidth;
        // A fixed 290 px tall box, centred vertically in the graph.
        float top = mGraphRect.height() / 2 - 145.0F;
        float bottom = mGraphRect.height() / 2 + 145.0F;
        paint.setColor(ContextCompat.getColor(mContext, R.color.up_common_card_bg_color));
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setColor(mResources.getBorderColor(mContext));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        // startY adds each string's height while top adds 18 px before a label and 12 px before
        // its value, so each label sits a little apart from the previous pair.
        float startY = 0;
        for (int i = 0; i < 6; i++) {
            paint.getTextBounds(textList[i], 0, textList[i].length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            startY += UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height();

            top = (float) (top + (i % 2 == 0 ? 12.0F * 1.5 : 12.0F));
            paint.setColor(colorList[i]);
            canvas.drawText(textList[i], startX + 12.0F, startY + top, paint);
        }
    }

    @Override
    public String getCrossXText(MyData itemData) {
        // Without an item there is no crosshair time text.
        return itemData != null ? itemData.formatTime() : null;
    }

    @Override
    public String getCrossYText(float y, int height) {
        // No value text is shown for the crosshair's y position.
        return null;
    }

    @Override
    public void notifyDisplayIndexChanged() {
        super.notifyDisplayIndexChanged();
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint);
        drawXAxisText(canvas, paint, width, height);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public int getIndexId() {
        return 0;
    }

    @Override
    public void setCustomData(Object customData) {
        // Data that is not trend data, or an empty holding list, leaves the previous list and
        // ranges untouched. The date labels are still rebuilt from whatever list is current.
        if (customData instanceof UPMarketTrendData) {
            UPMarketTrendData trendData = (UPMarketTrendData) customData;
            if (trendData.holdInfoList != null && !trendData.holdInfoList.isEmpty()) {
                // Bounds start at opposite extremes so the first item sets both max and min.
                mMaxValue = -Double.MAX_VALUE;
                mMinValue = Double.MAX_VALUE;
                mCloseMaxValue = -Double.MAX_VALUE;
                mCloseMinValue = Double.MAX_VALUE;
                mDataList.clear();
                for (UPMarketTrendData.StockHoldInfo itemData : trendData.holdInfoList) {
                    // Null entries are skipped. If every entry is null, the list ends up empty and
                    // the bounds keep these extremes.
                    if (itemData == null) {
                        continue;
                    }
                    MyData holdData = new MyData();
                    holdData.date = itemData.date;
                    holdData.volume = itemData.volume;
                    holdData.ratio = itemData.ratio;
                    holdData.holdValue = itemData.holdValue;
                    holdData.closePrice = itemData.closePrice;
                    mMaxValue = Math.max(mMaxValue, holdData.holdValue);
                    mMinValue = Math.min(mMinValue, holdData.holdValue);
                    mCloseMaxValue = Math.max(mCloseMaxValue, holdData.closePrice);
                    mCloseMinValue = Math.min(mCloseMinValue, holdData.closePrice);
                    mDataList.add(holdData);
                }
            }
        }
        initTradeTimeList();
    }

    /**
     * One chart point per holding date, with values copied from the holding info in setCustomData.
     */
    public class MyData {

        public int date;  // 时间
        public long volume;  // 持股数
        public float ratio;  // 持股占比
        public double holdValue;  // 持股价值
        public double closePrice;  // 收盘价

        private String formatTime() {
            String str = String.valueOf(date);
            // An eight-digit date is split 4-2-2 with dots between the parts, and any other length
            // yields "--".
            return str.length() == 8 ? (str.substring(0, 4) + "." + str.substring(4, 6) + "." + str.substring(6, 8)) : "--";
        }
    }
}
