/*
 * Computes the net large-order money flow for each DDE entry and draws it as a bar chart centred
 * on zero. setDDEData derives three values per entry that has money-flow data: the net amount, a
 * rolling sum over ZJLX_PERIOD entries, and a count of consecutive positive entries. It then calls
 * notifyDisplayIndexChanged to set mMinValue and mMaxValue from the visible rows. onDrawView and
 * onDrawText use that range for bar placement, crosshair text and the top and bottom labels, so
 * data must be set before drawing.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * K线主力资金流向渲染类
 */
public final class UPMarketUIKLineZJLXRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineZJLXRender.MyData> {

    /**
     * The window length passed to SUM for the rolling total shown in the second title.
     */
    private static final int ZJLX_PERIOD = 3;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param callback 回调
     */
    public UPMarketUIKLineZJLXRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    @Override
    public int getIndexId() {
        return 111;
    }

    @Override
    public String getCrossYText(float y, int height) {
        return UPStringUtil.toStringWithUnit(mMaxValue - (mMaxValue - mMinValue) * y / height);
    }

    @Override
    public void notifyDisplayIndexChanged() {
        if (mDataList.isEmpty()) {
            return;
        }

        // Starting both bounds at zero keeps the zero line inside the range, even when every
        // visible net value has the same sign.
        mMinValue = 0;
        mMaxValue = 0;

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            mMaxValue = Math.max(mMaxValue, data.zljm);
            mMinValue = Math.min(mMinValue, data.zljm);
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int displayIndex, int height) {
        drawTitle(canvas, paint, displayIndex);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);
        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, itemWidth, unitHeight);
    }

    /**
     * 绘制标题
     */
    private void drawTitle(Canvas canvas, Paint paint, int displayIndex) {
        MyData data = getCurrentData(mDataList, displayIndex);
        // Each title falls back to "--" when no row exists at displayIndex.
        String[] titles = {
                mContext.getString(R.string.up_marketui_sdk_zjlx_jm_title, data == null ? "--" : UPStringUtil.toStringWithUnit(data.zljm)),
                mContext.getString(R.string.up_marketui_sdk_zjlx_3day_title, data == null ? "--" : UPStringUtil.toStringWithUnit(data.zljmSum)),
                mContext.getString(R.string.up_marketui_sdk_zjlx_lx_title, data == null ? "--" : String.valueOf(data.continueDays)),
        };
        int[] colors = {
                mResources.getDD1Color(mContext),
                mResources.getDD2Color(mContext),
                mResources.getDD3Color(mContext)
        };
        super.drawTitle(canvas, paint, titles, colors);
    }

    /**
     * 绘制x轴内容
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param width  宽度
     * @param height 高度
     */
    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        float xAxisInterval = width / 3f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 4; i++) {
            float x = i * xAxisInterval;
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    /**
     * 绘制y轴内容
     *
     * @param canvas 画布
     * @param paint  画笔
     * @param height 高度
     */
    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect bounds = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, bounds);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toStringWithUnit(mMaxValue), margin, bounds.height() + margin, paint);
        canvas.drawText(UPStringUtil.toStringWithUnit(mMinValue), margin, height - margin, paint);
    }

    /**
     * 绘制view的具体实现
     *
     * @param canvas     画布
     * @param paint      画笔
     * @param itemWidth  item宽度
     * @param unitHeight 每一单位高度
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        RectF rect = new RectF();

        // With mMinValue held at or below 0, this reduces to mMaxValue * unitHeight, which is the
        // pixel row where net flow is zero.
        float y = (float) ((mMaxValue - Math.max(mMinValue, 0)) * unitHeight);
        float itemMargin = getItemMargin();
        paint.setStrokeWidth(2.0f);

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        float itemX = 0;
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);

            // Positive net flow gives a positive height that extends upward from the zero row, and
            // negative flow extends downward.
            float rectHeight = (float) (data.zljm * unitHeight);
            if (data.zljm > 0) {
                paint.setColor(mResources.getRiseColor(mContext));
                // Inflow bars are drawn as outlines, and the style is set back to FILL afterwards.
                // Later bars, including outflow bars that do not set a style, therefore draw with
                // FILL.
                paint.setStyle(Paint.Style.STROKE);
                rect.set(itemX + itemMargin, y, itemX + itemWidth, y - rectHeight);
                canvas.drawRect(rect, paint);
                paint.setStyle(Paint.Style.FILL);
            } else if (data.zljm < 0) {
                paint.setColor(mResources.getFallColor(mContext));
                rect.set(itemX + itemMargin, y, itemX + itemWidth, y - rectHeight);
                canvas.drawRect(rect, paint);
            } else {
                paint.setColor(mResources.getEqualColor(mContext));
                canvas.drawLine(itemX + itemMargin, y, itemX + itemWidth, y, paint);
            }
            itemX += itemWidth;
        }
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> dataList) {
        super.setDDEData(dataList);
        if (dataList == null) {
            return;
        }

        mDataList.clear();
        ArrayList<Double> dataArrayList = new ArrayList<>();

        int lianxuDays = 0;

        for (int i = 0; i < dataList.size(); i++) {
            UPMarketDDEData data = dataList.get(i);
            UPMarketMoneyFlowData moneyFlowData = data.amountItem;
            // Entries without amountItem are dropped entirely, so mDataList can be shorter than
            // the input and its indices may not match input positions. A dropped entry neither
            // breaks nor extends the streak.
            if (moneyFlowData != null) {
                // Net flow of the super-large and large tiers: inflows minus outflows. For
                // example, 500 + 300 - 200 - 400 = 200.
                double zljm = moneyFlowData.superIn + moneyFlowData.bigIn - moneyFlowData.superOut - moneyFlowData.bigOut;
                dataArrayList.add(zljm);
                // The list grows by one value per accepted entry, so SUM always sees the current
                // net value last, with the period fixed at ZJLX_PERIOD.
                double zljmSum = UPMarketUIAlgorithmUtil.SUM(dataArrayList, ZJLX_PERIOD);

                // Counts consecutive positive rows, and any zero or negative value resets the
                // count. Net values of +, +, -, + give streaks of 1, 2, 0, 1.
                if (zljm > 0) {
                    lianxuDays += 1;
                } else {
                    lianxuDays = 0;
                }
                mDataList.add(new MyData(zljm, zljmSum, lianxuDays));
            }
        }
        // Rescales the visible range to the rebuilt rows.
        notifyDisplayIndexChanged();
    }

    /**
     * One row per accepted DDE entry: net flow, the rolling sum from SUM, and the positive streak
     * length shown in the title.
     */
    public final class MyData {
        public double zljm;
        public double zljmSum;
        public int continueDays;

        public MyData(double zljm, double zljmSum, int continueDays) {
            this.zljm = zljm;
            this.zljmSum = zljmSum;
            this.continueDays = continueDays;
        }
    }
}
