/*
 * Draws a daily chart of fund amounts as bars, with a closing-price line laid over the same x
 * positions. setCustomData turns the trend data's fund list into MyData items and records the
 * minimum and maximum of money and of closing price. Those extremes drive the bar scale, the price
 * scale and the top and bottom labels of both y axes. onDrawView draws the grid, the bars and the
 * line, and stores each bar centre in mCrossXList. onDrawText adds the titles, the first and last
 * dates and the axis labels, while drawCrossXText shows a value box for the item under the
 * crosshair.
 */
package com.velrodor.market.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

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

import java.util.List;

/**
 * 资金柱状图与收盘价曲线
 */
public class MarketBXZJMoneyRender extends UPMarketUIMinuteBaseRender<MarketBXZJMoneyRender.MyData> {
    private static final int Y_AXIS_NUM = 7;//y轴个数
    private double mCloseMaxValue;//收盘价最大值
    private double mCloseMinValue;//收盘价最小值
    /**
     * Extra space left below the graph before the date labels in drawXAxisText.
     */
    private int mGraphMarginBottom;
    /**
     * Lifts the title row this far above the graph's top edge in drawTitle.
     */
    private int mGraphMarginTop;
    private int mFundColor;
    private int mCloseColor;

    public MarketBXZJMoneyRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);

        mFundColor = ContextCompat.getColor(context, R.color.up_market_stock_hold_fund_color);
        mCloseColor = ContextCompat.getColor(context, R.color.up_market_stock_hold_close_color);
        mGraphMarginTop = context.getResources().getDimensionPixelSize(R.dimen.up_market_north_fund_margin_top);
        mGraphMarginBottom = context.getResources().getDimensionPixelSize(R.dimen.up_market_north_fund_margin_bottom);
    }

    /**
     * 画资金数据和收盘价曲线
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param itemWidth 每个item的宽度
     * @param height 坐标系高度
     */
    private void drawMoneyView(Canvas canvas, Paint paint, float itemWidth, int height) {
        // Cleared first so the crosshair x list holds one bar centre per item from this draw only.
        mCrossXList.clear();
        // Bar ends are measured down from the maximum fund value, so a value equal to the maximum
        // lands at y 0, the graph top.
        final double fundDiff = mMaxValue;
        double fundUnitHeight = getUnitHeight(height);//坐标系中单位的高度
        RectF rect = new RectF();
        // The first centre sits half an item, plus half the item margin, from the left edge. Each
        // later centre is one itemWidth further, and the price line below reuses the same
        // positions so its points line up with the bars.
        float xPosition = (itemWidth + mResources.getKLineItemMargin(mContext)) / 2.0f;//第一个bar的中心x坐标
        // With unit height u, max 500 and min -200 give a base at 500u, the zero level, while max
        // 500 and min 100 give 400u, the minimum's level. If every value is negative, e.g. max
        // -50, the product is negative and the base clamps to 0, so bars hang from the top.
        float startY = (float) Math.max(0, (mMaxValue - Math.max(0, mMinValue)) * fundUnitHeight);//柱子的起点y，最小值小于0时以0为基线，否则以最小值为基线
        paint.setColor(mFundColor);
        for (int i = 0, size = mDataList.size(); i < size; i++) {
            MyData item = mDataList.get(i);

            double data = item.money;
            // Each bar takes its colour from its own value, replacing the colour set before the
            // loop.
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, data));
            paint.setStrokeWidth(1);
            // The bar is half an item wide and centred on xPosition. It runs from the base line to
            // the value's level (max - value) * u, so it points up for values above the base and
            // down for values below.
            rect.set(xPosition - itemWidth / 4, startY, xPosition + itemWidth / 4, (float) ((fundDiff - data) * fundUnitHeight));
            canvas.drawRect(rect, paint);

            // Adds this bar's centre to the shared crosshair list, in data order.
            mCrossXList.add(xPosition);

            xPosition += itemWidth;
        }

        //画收盘价
        if (!(mCloseMaxValue == mCloseMinValue && mCloseMaxValue == 0)) {
            double priceUnitHeight = getCloseUnitHeight(height);//坐标系中单位的高度
            PointF point = new PointF();
            paint.setColor(mCloseColor);
            paint.setStrokeWidth(3);
            float xPosition1 = (itemWidth + mResources.getKLineItemMargin(mContext)) / 2.0f;
            for (int i = 0, size = mDataList.size(); i < size; i++) {
                MyData item = mDataList.get(i);

                // The closing maximum maps to y 0 and the minimum to y height. For example, max
                // 12, min 10 and height 300 give 150 px per unit, so a close of 11 sits at y 150.
                float yPointClose = (float) ((mCloseMaxValue - item.closePrice) * priceUnitHeight);
                // The first point is its own start, so the first drawLine has zero length and the
                // line begins at the first item.
                if (i == 0) {
                    point.set(xPosition1, yPointClose);
                }
                canvas.drawLine(point.x, point.y, xPosition1, yPointClose, paint);
                point.set(xPosition1, yPointClose);

                xPosition1 += itemWidth;
            }
        }
    }

    /**
     * 画标题
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    private void drawTitle(Canvas canvas, Paint paint) {
        float centerX = 0;

        paint.setTextSize(UPMarketUIIndexResources.getBaseTextSize(mContext));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The baseline sits mGraphMarginTop above the graph top, raised further by the gap between
        // ascent and top for the base text size. Negative y is above the graph, and the text is
        // then drawn at the axis text size on this baseline.
        float centerY = -mGraphMarginTop - (metrics.ascent - metrics.top);

        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getLightTextColor(mContext));
        String text;
        text = mContext.getString(R.string.up_market_stock_money_buy_text);
        canvas.drawText(text, centerX, centerY, paint);
        text = mContext.getString(R.string.up_market_stock_money_close_price);
        // The second title starts at the graph's right edge, the side where drawYAxisText puts the
        // price labels.
        centerX = mGraphRect.right;
        canvas.drawText(text, centerX, centerY, paint);
    }

    /**
     * 画x轴的文字，x轴的文字为第一个与最后一个交易时间
     * 时间格式 2019.12.12
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param width  宽度
     * @param height 坐标系高度
     */
    private void drawXAxisText(Canvas canvas, Paint paint, int width, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getLightTextColor(mContext));

        // Returns after the paint is set, so an empty date list draws nothing.
        if (mTradeTimeList.isEmpty()) return;

        for (int i = 0; i < mTradeTimeList.size(); i++) {
            String text = mTradeTimeList.get(i);
            // A shared Rect that getTextBounds overwrites on each call; it is read right after
            // being filled.
            Rect textRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            paint.getTextBounds(text, 0, text.length(), textRect);
            // The baseline is below the graph by the text height plus mGraphMarginBottom.
            float textY = height + textRect.height() + mGraphMarginBottom;

            // Only the first and last entries are drawn: the first starts at the graph's left edge
            // and the last ends at its right edge. With a single data item both entries hold the
            // same date.
            if (i == 0) {
                canvas.drawText(text, mGraphRect.left, textY, paint);
            } else if (i == mTradeTimeList.size() - 1) {
                canvas.drawText(text, mGraphRect.right - textRect.width(), textY, paint);
            }
        }

    }

    /**
     * 画图表Y轴部分分割线
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param width  宽度
     * @param height 坐标系高度
     */
    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // Seven lines at sixths of the height, from y 0 to y height inclusive; e.g. height 300
        // gives lines at 0, 50, 100 and so on up to 300.
        float disY = height / 6.0f;//分割线间隔
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            float y = i * disY;
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    /**
     * 画图表Y轴部分的文字
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param height 坐标系的高度
     */
    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        float disY = height / 6.0f;//分割线间隔
        double unitValue = (mMaxValue - mMinValue) / 6.0;//左边的每个分割段的跨度
        double priceUnitValue = (mCloseMaxValue - mCloseMinValue) / 6.0;//收盘价每个分割段的跨度
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        paint.setColor(mResources.getLightTextColor(mContext));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < Y_AXIS_NUM; i++) {
            // Only the top (i 0) and bottom (i 6) lines get labels. The bottom uses the minimum
            // directly rather than max - 6 * step, so no rounding drift shows.
            if (i == 0 || i == 6) {
                paint.setTextAlign(Paint.Align.RIGHT);
                // For example, a fund range of -100 to 500 labels the top 500 and the bottom -100.
                double data = (i < 6) ? (mMaxValue - i * unitValue) : mMinValue;
                String text = UPStringUtil.toStringWithUnit(data, 0);
                // Fund labels are right-aligned just left of the graph and price labels
                // left-aligned just right of it. Each is shifted down by half its text height to
                // centre it on the line.
                float textX = mGraphRect.left - textMargin;
                float textY = i * disY;//分割线的y
                Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
                paint.getTextBounds(text, 0, text.length(), textBound);
                canvas.drawText(text, textX, textY + textBound.height() / 2, paint);//把文字居中

                paint.setTextAlign(Paint.Align.LEFT);
                double priceData = (i < 6) ? (mCloseMaxValue - i * priceUnitValue) : mCloseMinValue;
                // Closing prices are shown with two decimals.
                text = UPMarketUIStockUtil.getValidText(priceData, 2);
                paint.getTextBounds(text, 0, text.length(), textBound);
                textX = mGraphRect.right + textMargin;
                canvas.drawText(text, textX, textY + textBound.height() / 2, paint);
            }
        }
    }

    @Override
    public String getCrossXText(MyData item) {
        // The crosshair time is the item's date as formatted by MyData.formatTime.
        return item != null ? item.formatTime() : null;
    }

    @Override
    public float getItemWidth(int width) {
        // At least 30 slots are reserved, so a short list does not widen its bars. Width 600 gives
        // 20 px each for 10 or 30 items and 10 px for 60.
        final int num = Math.max(30, mDataList.size());
        return (float) width / num;
    }

    @Override
    public String getCrossYText(float graphY, int height) {
        // No crosshair text is given for the y axis.
        return null;
    }

    @Override
    public void drawCrossXText(Canvas canvas, Paint paint, float crossX) {
        super.drawCrossXText(canvas, paint, crossX);
        if (mDataList.isEmpty()) {
            return;
        }
        // The item one below getCurrentIndex supplies the reference close that colours the price
        // value. max(0, …) clamps a negative index to the first item, and an index past the end
        // leaves lastData null, so the price is compared with 0.
        int index = getCurrentIndex(mDataList, mGraphRect.width()) - 1;
        MyData lastData = null;
        if (index < mDataList.size()) {
            lastData = mDataList.get(Math.max(0, index));
        }
        MyData item = getCurrentData(mDataList, mGraphRect.width());
        if (item == null) {
            return;
        }
        String[] textList = new String[4];
        int[] colorList = new int[4];
        // 24 px padding, used both inside the box width and as the gap between box and crosshair.
        float margin = 24;
        textList[0] = mContext.getString(R.string.up_market_stock_money_buy_text);
        textList[1] = UPStringUtil.toStringWithUnit(item.money, 2);
        textList[2] = mContext.getString(R.string.up_market_stock_money_close_price);
        textList[3] = UPMarketUIStockUtil.getValidText(item.closePrice, 2);
        int baseTextColor = mResources.getBaseTextColor(mContext);
        colorList[0] = baseTextColor;
        colorList[1] = UPStockUtil.getTextColor(mContext, item.money);
        colorList[2] = baseTextColor;
        colorList[3] = UPStockUtil.getTextColor(mContext, item.closePrice, lastData == null ? 0 : lastData.closePrice);

        float width = 0;
        String sizeText = "";
        // Finds the widest of the four texts; the box width is that width plus the padding.
        for (int i = 0; i < textList.length; i++) {
            Rect textRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            paint.getTextBounds(textList[i], 0, textList[i].length(), textRect);
            if (textRect.width() > width) {
                width = textRect.width();
                sizeText = textList[i];
            }
        }
        Rect textRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds(sizeText, 0, sizeText.length(), textRect);

        width = textRect.width() + margin;
        // The box goes 24 px right of the crosshair when it fits in the graph width, otherwise it
        // flips to the left. With graph width 1000, offset 900 and box 150, 900 + 150 + 24 exceeds
        // 1000, so left becomes 900 - 174 = 726.
        float offsetLeft = crossX - mGraphRect.left;
        if (offsetLeft + width + margin <= mGraphRect.width()) {
            offsetLeft += margin;
        } else {
            offsetLeft -= (width + margin);
        }
        float left = offsetLeft;
        float right = left + width;
        float textY = 0.0f;
        // The box is 200 px tall and centred on the graph's vertical middle, whatever the text
        // height.
        float startY = mGraphRect.height() / 2 - 100;
        float endY = mGraphRect.height() / 2 + 100;
        paint.setColor(ContextCompat.getColor(mContext, R.color.up_common_card_bg_color));
        canvas.drawRect(left, startY, right, endY, paint);

        paint.setColor(mResources.getBorderColor(mContext));
        // A second pass draws the border in stroke style. The style is set back to FILL below so
        // the text is filled.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, startY, right, endY, paint);

        paint.setStyle(Paint.Style.FILL);
        // Text rows stack down from the box top. Each row adds its text height plus 18 px before a
        // label (even i) or 12 px before a value, and all rows start 12 px from the box's left
        // edge.
        margin = 12;
        for (int i = 0; i < 4; i++) {
            String text = textList[i];
            Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            paint.getTextBounds(text, 0, text.length(), textBound);
            textY += textBound.height();
            if (i % 2 == 0) {
                textY += margin * 1.5;
            } else {
                textY += margin;
            }
            paint.setColor(colorList[i]);
            canvas.drawText(textList[i], left + margin, startY + textY, paint);
        }
    }

    /**
     * Draws the titles, dates and axis labels; the y labels read the extremes set in
     * setCustomData.
     */
    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        //绘制标题
        drawTitle(canvas, paint);
        //绘制X轴 时间部分
        drawXAxisText(canvas, paint, width, height);
        //绘制Y轴
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        // Item width is computed once here and passed on, so grid, bars and line use one spacing.
        float itemWidth = getItemWidth(width);
        //绘制坐标系部分实线
        drawYAxisLine(canvas, paint, width, height);
        //绘制资金柱状图、收盘价曲线
        drawMoneyView(canvas, paint, itemWidth, height);
    }

    @Override
    public void setCustomData(Object object) {
        // Any other type is treated as no data.
        final UPMarketTrendData trendData = object instanceof UPMarketTrendData ? (UPMarketTrendData) object : null;

        //资金
        if (trendData != null && trendData.fundInfoList != null && !trendData.fundInfoList.isEmpty()) {
            // Opposite extremes as start values let the first item set both.
            mMaxValue = -Double.MAX_VALUE;
            mMinValue = Double.MAX_VALUE;
            //收盘价
            mCloseMaxValue = -Double.MAX_VALUE;
            mCloseMinValue = Double.MAX_VALUE;

            mDataList.clear();
            for (UPMarketTrendData.StockFundInfo info : trendData.fundInfoList) {
                // Null entries are skipped and add nothing to the extremes.
                if (info == null) {
                    continue;
                }
                MyData item = new MyData();
                item.date = info.date;
                item.money = info.money;
                item.moneyAcc = info.moneyAcc;
                item.closePrice = info.closePrice;
                mMaxValue = Math.max(mMaxValue, item.money);
                // For example, moneys 300, -120 and 80 give max 300 and min -120.
                mMinValue = Math.min(mMinValue, item.money);
                //收盘价
                mCloseMaxValue = Math.max(mCloseMaxValue, item.closePrice);
                mCloseMinValue = Math.min(mCloseMinValue, item.closePrice);
                mDataList.add(item);
            }
        }

        // Runs on every call and after the list is filled, because it reads the first and last
        // items.
        initTradeTimeList();
    }

    /**
     * Pixels per price unit, or 0 when all closes are equal, so there is no division by zero. In
     * that case every close point lands at y 0.
     */
    private double getCloseUnitHeight(int height) {
        double diff = mCloseMaxValue - mCloseMinValue;
        return diff != 0 ? height / diff : 0;
    }

    /**
     * 初始化交易时间，只取第一个和最后一个
     */
    private void initTradeTimeList() {
        mTradeTimeList.clear();
        if (mDataList.isEmpty()) {
            return;
        }
        // Always two entries, first and last, which drawXAxisText places at the two ends.
        mTradeTimeList.add(mDataList.get(0).formatTime());
        mTradeTimeList.add(mDataList.get(mDataList.size() - 1).formatTime());
    }

    @Override
    public int getIndexId() {
        return 0;
    }

    //北向资金数据结构
    public class MyData {
        public int date;//日期 20191212

        public double money;//资金
        public double moneyAcc;//资金的累计值
        public double closePrice;//收盘价

        /**
         * Needs exactly eight digits, read as year, month and day. 20200105 gives 2020.01.05,
         * while 0 or a seven-digit value gives "--".
         */
        private String formatTime() {//时间格式 2019.12.12
            String s = String.valueOf(date);
            if (s.length() == 8) {
                StringBuilder sb = new StringBuilder();
                sb.append(s.substring(0, 4));
                sb.append(".");
                sb.append(s.substring(4, 6));
                sb.append(".");
                sb.append(s.substring(6, 8));
                return sb.toString();
            } else {
                return "--";
            }
        }
    }
}
