/*
 * Renders the main candlestick chart. It turns raw K-line bars into MyData rows that carry running
 * MA values and works out the price range over the visible window. It then draws the grid,
 * candles, high/low markers, MA lines, at most one indicator overlay, and optional mask candles on
 * their own scale. setKLineData, setKLineIndexData and setIndexData forward their data to the
 * overlay list. When these setters or setMaskKLineData take in data, they recompute
 * mMaxValue/mMinValue and the high/low bar positions through notifyDisplayIndexChanged. Every
 * drawing method maps a price to Y as (mMaxValue - price) * unitHeight, so drawing relies on that
 * range being current.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.kline.overlay.UPMarketUIKLineBOLLOverlay;
import com.velrodor.sdk.marketui.render.kline.overlay.UPMarketUIKLineDDTJOverlay;
import com.velrodor.sdk.marketui.render.kline.overlay.UPMarketUIKLineDJWTDOverlay;
import com.velrodor.sdk.marketui.render.kline.overlay.UPMarketUIKLineFJLDOverlay;
import com.velrodor.sdk.marketui.render.kline.overlay.UPMarketUIKLineJZXLOverlay;
import com.velrodor.sdk.marketui.render.kline.overlay.UPMarketUIKLineWXCPOverlay;
import com.velrodor.sdk.marketui.render.kline.overlay.UPMarketUIKLineXSBDWOverlay;
import com.velrodor.sdk.marketui.render.kline.overlay.UPMarketUIKLineZJBDOverlay;
import com.velrodor.sdk.marketui.render.kline.overlay.UPMarketUIKLineZJZZOverlay;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主图K线图表渲染器
 */
public class UPMarketUIKLineMainRender extends UPMarketUIKLineBaseRender<UPMarketUIKLineMainRender.MyData> {

    /**
     * Index rows keyed by their date. drawViewImpl reads ztkLine.kLineType from the row whose date
     * matches a bar. A later row with the same date replaces an earlier one.
     */
    private final SparseArray<UPMarketIndexData> mKLineIndexMap = new SparseArray<>();
    /**
     * Candle color per ztkLine type: types 1, 2 and 3 each get their own color, and 4 to 6 share
     * one. A type with no entry reads as 0 from SparseIntArray.get, which is a fully transparent
     * color.
     */
    private final SparseIntArray mKLineColorMap = new SparseIntArray();
    /**
     * Label text drawn under the candle, only for ztkLine types 4, 5 and 6. Other types have no
     * entry and so get no label.
     */
    private final SparseArray<String> mKLineTextMap = new SparseArray<>();

    /**
     * Overlays that receive data updates, widen the price range, draw after the MA lines and may
     * supply the title. initOverlayList adds at most one.
     */
    private final ArrayList<UPMarketUIIndexBaseOverlay> mOverlayList = new ArrayList<>();

    /**
     * Absolute indices into mDataList of the visible bars with the highest high and the lowest
     * low. notifyDisplayIndexChanged sets them, and drawHighLowText compares them with the loop
     * index.
     */
    private int mHighPricePosition;
    private int mLowPricePosition;

    /**
     * Price range of the mask candles in the visible window. Unlike mMaxValue/mMinValue it gets no
     * padding, so the mask candles fill the full height.
     */
    private double mMaskMaxValue;
    private double mMaskMinValue;

    /**
     * MA periods ma1 to ma4. A period of 0 or less keeps that line out of the range, the drawing
     * and the title.
     */
    private final UPMarketUIIndexPeriod.MAPeriod maPERIOD;

    /**
     * Mask bars keyed through getDataKey, the same key computed for main bars, so each visible
     * main bar looks up its mask bar directly.
     */
    private Map<Long, MyData> mMaskDataList = new HashMap<>();

    /**
     * 构造函数
     *
     * @param context   context
     * @param callback  回调
     * @param indexType 分类
     * @param klineType K线类型
     */
    public UPMarketUIKLineMainRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int indexType, int klineType) {
        super(context, callback, klineType);
        // The overlay choice is fixed here for the life of this render. getIndexId checks the
        // flags in the same order.
        initOverlayList(indexType);

        // The periods are read once into a final field, so a change of periods only takes effect
        // in a new render.
        maPERIOD = UPMarketUIIndexPeriod.getMAPeriod(context, isMainGraph(), indexType, 3, true);

        // Keys 1 to 6 are the ztkLine kLineType values that drawViewImpl reads from
        // UPMarketIndexData.
        mKLineColorMap.put(1, ContextCompat.getColor(context, R.color.up_marketui_sdk_ztkx_zt_color));
        mKLineColorMap.put(2, ContextCompat.getColor(context, R.color.up_marketui_sdk_ztkx_dt_color));
        mKLineColorMap.put(3, ContextCompat.getColor(context, R.color.up_marketui_sdk_ztkx_ztkb_color));

        int fbColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_ztkx_fb_color);
        mKLineColorMap.put(4, fbColor);
        mKLineColorMap.put(5, fbColor);
        mKLineColorMap.put(6, fbColor);

        mKLineTextMap.put(4, context.getString(R.string.up_marketui_sdk_index_ztkx_tp));
        mKLineTextMap.put(5, context.getString(R.string.up_marketui_sdk_index_ztkx_zd));
        mKLineTextMap.put(6, context.getString(R.string.up_marketui_sdk_index_ztkx_ft));
    }

    @Override
    public boolean isMainGraph() {
        return true;
    }

    /**
     * Inverts the price-to-Y mapping. For example, with max 12.16, min 9.84 and height 200, posY
     * 50 gives 12.16 - 2.32 * 50 / 200 = 11.58, formatted to the callback's precision.
     */
    @Override
    public String getCrossYText(float posY, int height) {
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * posY / height, mCallback.getPrecise());
    }

    /**
     * Checks the flags in the same order as initOverlayList, so the id matches the overlay
     * actually created. isDrawHHBYZ yields 15 but creates no overlay, and 3 is returned when no
     * flag holds.
     */
    @Override
    public int getIndexId() {
        if (isDrawWXCP()) {
            return 4;
        } else if (isDrawDJWTD()) {
            return 5;
        } else if (isDrawXSBDW()) {
            return 6;
        } else if (isDrawJZXL()) {
            return 8;
        } else if (isDrawBOLL()) {
            return 9;
        } else if (isDrawDDTJ()) {
            return 10;
        } else if (isDrawFJLD()) {
            return 11;
        } else if (isDrawZJZZ()) {
            return 12;
        } else if (isDrawZJBD()) {
            return 13;
        } else if (isDrawHHBYZ()) {
            return 15;
        }
        return 3;
    }

    /**
     * The render-level fields are always filled. Bar fields are copied only when getCurrentData
     * finds a row for the cross position, so a null lookup leaves them at their defaults.
     */
    @Override
    public LongClickItemData getLongClickItemData(int crossPosition) {
        MyData data = getCurrentData(mDataList, crossPosition);
        LongClickItemData itemData = new LongClickItemData(true);
        itemData.kLineType = mKLineType;
        itemData.origCategory = mData != null ? mData.origCategory : 0;
        itemData.precise = mCallback.getPrecise();
        if (data != null) {
            itemData.date = data.date;
            itemData.minutes = data.minutes;
            itemData.yClosePrice = data.yClosePrice;
            itemData.dealVol = data.dealVol;
            itemData.dealAmount = data.dealAmount;
            itemData.afterDealVol = data.afterDealVol;
            itemData.afterDealAmount = data.afterDealAmount;
            itemData.openPrice = data.openPrice;
            itemData.closePrice = data.closePrice;
            itemData.highPrice = data.highPrice;
            itemData.lowPrice = data.lowPrice;
        }
        return itemData;
    }

    /**
     * Forwards the cross position to every overlay, but only while isDrawLockView holds.
     */
    @Override
    public void lockDataIfNecessary(int crossPosition) {
        if (isDrawLockView()) {
            for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
                overlay.lockDataIfNecessary(crossPosition);
            }
        }
    }

    /**
     * Scans the visible bars, their mask bars, the MA values and each overlay's MaxMin to rebuild
     * the vertical range. It pads that range and notifies the callback only when the bounds
     * actually moved.
     */
    @Override
    public void notifyDisplayIndexChanged() {
        // With no bars, the previous range and high/low positions are kept and no callback fires.
        if (!mDataList.isEmpty()) {
            // The old bounds are saved so the comparison at the end can tell whether the range
            // changed.
            double maxValue = mMaxValue;
            double minValue = mMinValue;
            mMaskMaxValue = -Double.MAX_VALUE;
            mMaxValue = -Double.MAX_VALUE;
            mMaskMinValue = Double.MAX_VALUE;
            mMinValue = Double.MAX_VALUE;
            double highPrice = -Double.MAX_VALUE;
            double lowPrice = Double.MAX_VALUE;
            int startIndex = getDisplayStartIndex();
            int endIndex = getDisplayEndIndex();
            // The window is [getDisplayStartIndex, getDisplayEndIndex), the same window every draw
            // loop walks.
            for (int i = startIndex; i < endIndex; i++) {
                MyData data = mDataList.get(i);
                MyData maskData = mMaskDataList.get(getDataKey(data));
                // The strict > keeps the first bar that reaches the highest high. The <= below
                // moves the low marker to the last bar at the lowest low.
                if (data.highPrice > highPrice) {
                    mHighPricePosition = i;
                    highPrice = data.highPrice;
                }
                if (data.lowPrice <= lowPrice) {
                    mLowPricePosition = i;
                    lowPrice = data.lowPrice;
                }
                mMaxValue = Math.max(mMaxValue, data.highPrice);
                mMinValue = Math.min(mMinValue, data.lowPrice);
                // The mask range is widened only by bars that have a matching mask bar. With no
                // matches it stays at its sentinel values.
                if (maskData != null) {
                    mMaskMaxValue = Math.max(mMaskMaxValue, maskData.highPrice);
                    mMaskMinValue = Math.min(mMaskMinValue, maskData.lowPrice);
                }
                // An MA value counts only when the period is positive and the bar has enough
                // history (id >= period). Earlier bars hold 0 in their ma fields, which would
                // otherwise drag the minimum down to 0.
                if (isDrawMALine()) {
                    if (data.id >= maPERIOD.ma1 && maPERIOD.ma1 > 0) {
                        mMaxValue = Math.max(mMaxValue, data.ma1);
                        mMinValue = Math.min(mMinValue, data.ma1);
                    }
                    if (data.id >= maPERIOD.ma2 && maPERIOD.ma2 > 0) {
                        mMaxValue = Math.max(mMaxValue, data.ma2);
                        mMinValue = Math.min(mMinValue, data.ma2);
                    }
                    if (data.id >= maPERIOD.ma3 && maPERIOD.ma3 > 0) {
                        mMaxValue = Math.max(mMaxValue, data.ma3);
                        mMinValue = Math.min(mMinValue, data.ma3);
                    }
                    if (data.id >= maPERIOD.ma4 && maPERIOD.ma4 > 0) {
                        mMaxValue = Math.max(mMaxValue, data.ma4);
                        mMinValue = Math.min(mMinValue, data.ma4);
                    }
                }
            }
            // Each overlay can widen the range with its own values. A null MaxMin means that
            // overlay adds nothing.
            for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
                UPMarketUIIndexBaseOverlay.MaxMin maxMin = overlay.computeMaxMin();
                if (maxMin != null) {
                    mMaxValue = Math.max(mMaxValue, maxMin.max);
                    mMinValue = Math.min(mMinValue, maxMin.min);
                }
            }
            // 考虑有些值较为接近最高值或最低值，为绘图美观，将顶点和最低点预留一部分空间出来
            double yAxisRange = mMaxValue - mMinValue;
            // Padding is 8% of the range, with a floor of 0.01. For example, a high of 12 and a
            // low of 10 give space 0.16 and bounds 12.16 / 9.84. A flat range of 0 still gets 0.01
            // on each side, which keeps unitHeight finite.
            float space = (float) Math.max(yAxisRange * 0.08, 0.01);
            mMaxValue += space;
            mMinValue -= space;
            // The callback fires only when UPMathUtil.equals reports a difference between the old
            // and new bounds.
            if (!UPMathUtil.equals(maxValue, mMaxValue) || !UPMathUtil.equals(minValue, mMinValue)) {
                mCallback.onMaxMinChanged(mMaxValue, mMinValue);
            }
        }
    }

    /**
     * The text layer holds only the title row. Axis prices come from the callback side through
     * getCrossYText.
     */
    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, width);
    }

    /**
     * Layers are drawn from the bottom up: grid lines, candles with high/low markers, MA lines,
     * overlays, then mask candles on top. Each layer reuses the same itemWidth, so slot i sits at
     * the same x in every layer.
     */
    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        // itemWidth is the horizontal slot per bar, and unitHeight is pixels per price unit, both
        // taken from the base render for this size.
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);
        drawXAxisLine(canvas, paint, width, height);
        drawYAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, itemWidth, unitHeight, width);
        if (isDrawMALine()) {
            drawMALine(canvas, paint, itemWidth, unitHeight);
        }
        for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
            overlay.drawView(canvas, paint, itemWidth, unitHeight, width, height);
        }
        // Mask candles use their own scale from mMaskMaxValue/mMaskMinValue and the full height,
        // not the padded main range.
        drawMaskViewImpl(canvas, paint, itemWidth, height);
    }

    /**
     * Rebuilds every MyData row from the raw bars, hands the raw list to the overlays, then
     * recomputes the range.
     */
    @Override
    public void setKLineData(int klineType, List<UPMarketKLineData> list) {
        super.setKLineData(klineType, list);
        // A null list leaves mDataList and the overlays as they were.
        if (list != null) {
            mDataList.clear();
            // closePriceList grows by one per bar, so each row's id is its 1-based position and
            // its MA sees only the closes up to and including that bar.
            List<Double> closePriceList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                UPMarketKLineData data = list.get(i);
                closePriceList.add(data.closePrice);
                double yClosePrice;
                if (i == 0) {
                    // The first bar has no earlier close. It uses the IPO price when its date
                    // equals mData.ipoDate, otherwise its own open price.
                    yClosePrice = mData != null && data.date == mData.ipoDate ? mData.ipoPrice : data.openPrice;
                } else {
                    UPMarketKLineData yData = list.get(i - 1);
                    yClosePrice = yData.closePrice;
                }
                mDataList.add(createMyData(data, yClosePrice, closePriceList));
            }
            for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
                overlay.setKLineData(list);
            }
            // The overlays lock data before the range is recomputed.
            lockDataIfNecessary(5);
            notifyDisplayIndexChanged();
        }
    }

    /**
     * Mask bars are stored by key and only affect the mask range and mask drawing. They are not
     * forwarded to overlays.
     */
    @Override
    public void setMaskKLineData(List<UPMarketKLineData> list) {
        // The map is cleared even for a null list, so null removes the mask candles.
        mMaskDataList.clear();
        if (list != null) {
            List<Double> closePriceList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                UPMarketKLineData data = list.get(i);
                closePriceList.add(data.closePrice);
                // yClosePrice is 0 because mask drawing reads only open, close, high and low.
                MyData myData = createMyData(data, 0, closePriceList);
                // A repeated key keeps the last bar.
                mMaskDataList.put(getDataKey(myData), myData);
            }
            notifyDisplayIndexChanged();
        }
    }

    /**
     * The index map is rebuilt from the list, and the same list, even when null, is passed to
     * every overlay before the range is recomputed.
     */
    @Override
    public void setKLineIndexData(List<UPMarketIndexData> list) {
        mKLineIndexMap.clear();
        if (list != null) {
            for (UPMarketIndexData data : list) {
                mKLineIndexMap.put(data.date, data);
            }
        }
        for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
            overlay.setKLineIndexData(list);
        }
        notifyDisplayIndexChanged();
    }

    /**
     * DDE data goes to the base render and the overlays only. The range is not recomputed here.
     */
    @Override
    public void setDDEData(List<UPMarketDDEData> list) {
        super.setDDEData(list);
        for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
            overlay.setDDEData(list);
        }
    }

    /**
     * Returns false and changes nothing here when the base render rejects the data. Otherwise the
     * overlays get the list and the range is refreshed.
     */
    @Override
    public boolean setIndexData(int indexId, List<UPMarketIndexData> list) {
        if (!super.setIndexData(indexId, list)) {
            return false;
        }
        for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
            overlay.setIndexData(list);
        }
        notifyDisplayIndexChanged();
        return true;
    }

    /**
     * On minute K-lines the key combines date and minutes through UPMarketUIRenderUtil. Other
     * K-line types key by date alone.
     */
    private long getDataKey(MyData data) {
        return UPMarketUIStockUtil.isMinuteKLine(mKLineType) ? UPMarketUIRenderUtil.getMinutesDataKey(data.date, data.minutes) : data.date;
    }

    /**
     * id is the current size of closePriceList, which the caller has already extended with this
     * bar. For example, with ma1 = 5, bars with id 1 to 4 keep ma1 = 0, and the bar with id 5 gets
     * the first value from UPMarketUIAlgorithmUtil.MA over the five closes.
     */
    private MyData createMyData(UPMarketKLineData data, double yClosePrice, List<Double> closePriceList) {
        MyData myData = new MyData();
        myData.id = closePriceList.size();
        myData.date = data.date;
        myData.minutes = data.minutes;
        myData.yClosePrice = yClosePrice;
        myData.dealVol = data.dealVol;
        myData.dealAmount = data.dealAmount;
        myData.afterDealVol = data.afterDealVol;
        myData.afterDealAmount = data.afterDealAmount;
        myData.openPrice = data.openPrice;
        myData.closePrice = data.closePrice;
        myData.highPrice = data.highPrice;
        myData.lowPrice = data.lowPrice;
        // MA values are computed only if isDrawMALine holds when the rows are built. Otherwise
        // every ma field stays 0.
        if (isDrawMALine()) {
            if (myData.id >= maPERIOD.ma1) {
                myData.ma1 = UPMarketUIAlgorithmUtil.MA(closePriceList, maPERIOD.ma1);
            }
            if (myData.id >= maPERIOD.ma2) {
                myData.ma2 = UPMarketUIAlgorithmUtil.MA(closePriceList, maPERIOD.ma2);
            }
            if (myData.id >= maPERIOD.ma3) {
                myData.ma3 = UPMarketUIAlgorithmUtil.MA(closePriceList, maPERIOD.ma3);
            }
            if (myData.id >= maPERIOD.ma4) {
                myData.ma4 = UPMarketUIAlgorithmUtil.MA(closePriceList, maPERIOD.ma4);
            }
        }
        return myData;
    }

    /**
     * Draws one candle per visible bar and records each bar's center x in mCrossXList. Bars with a
     * nonzero ztkLine type take the colored ztk style, and all others take the normal
     * rising/falling style.
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight, int width) {
        boolean drawZTKLine = isDrawZTKLine();
        RectF rect = new RectF();
        float itemMargin = getItemMargin();
        // The body spans [positionX + itemMargin, positionX + itemWidth], so its center is at
        // (itemWidth + itemMargin) / 2. For example, itemWidth 10 and margin 2 put the body at
        // 2..10 and the center at 6.
        float halfItemMargin = (itemWidth + itemMargin) / 2;
        paint.setStrokeWidth(2);
        float positionX = 0;
        // mCrossXList is rebuilt on every draw, so it only holds x values of the currently visible
        // bars.
        mCrossXList.clear();

        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            // openY is the top edge of the body (the higher of open and close), and closeY is the
            // bottom edge.
            float openY = (float) ((mMaxValue - Math.max(data.openPrice, data.closePrice)) * unitHeight);
            float closeY = (float) ((mMaxValue - Math.min(data.openPrice, data.closePrice)) * unitHeight);
            float highPriceY = (float) ((mMaxValue - data.highPrice) * unitHeight);
            float lowPriceY = (float) ((mMaxValue - data.lowPrice) * unitHeight);
            // The color is chosen by comparing close with open through UPMarketUIStockUtil.
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, data.closePrice, data.openPrice));
            rect.set(positionX + itemMargin, openY, positionX + itemWidth, closeY);

            // 0 means a normal candle. A ztk type applies only when isDrawZTKLine holds and an
            // index row with a ztkLine exists for the bar's date.
            int ztkLineType = 0;
            if (drawZTKLine) {
                UPMarketIndexData indexData = mKLineIndexMap.get(data.date);
                if (indexData != null) {
                    ztkLineType = indexData.ztkLine != null ? indexData.ztkLine.kLineType : 0;
                }
            }
            if (ztkLineType != 0) {
                drawZTKLine(canvas, paint, width, rect, halfItemMargin, positionX, openY, closeY, highPriceY, lowPriceY, ztkLineType);
            } else {
                drawNormalKLine(canvas, paint, rect, halfItemMargin, positionX, data, openY, closeY, highPriceY, lowPriceY);
            }
            // Text size and color are reset here because both candle methods leave the paint set
            // to the candle color.
            paint.setTextSize(UPMarketUIIndexResources.getSmallTextSize(mContext));
            paint.setColor(mResources.getBaseTextColor(mContext));
            drawHighLowText(canvas, i, data, positionX + halfItemMargin, highPriceY, openY, lowPriceY, closeY, width, paint);
            mCrossXList.add(positionX + halfItemMargin);
            // positionX starts at 0 for the first visible bar, so every x is relative to the
            // window, not to the full data list.
            positionX += itemWidth;
        }
    }

    /**
     * Follows the candle rules of drawNormalKLine, but uses the mask scale and one mask color. It
     * walks the main bars so that each mask candle lands in the slot of its matching main bar.
     */
    private void drawMaskViewImpl(Canvas canvas, Paint paint, float itemWidth, int height) {
        double yAxisRange = mMaskMaxValue - mMaskMinValue;
        // A zero range yields unitHeight 0, which puts every mask Y at 0 instead of dividing by
        // zero.
        double unitHeight = yAxisRange == 0 ? 0 : ((double) height) / yAxisRange;
        RectF rect = new RectF();
        float itemMargin = getItemMargin();
        float halfItemMargin = (itemWidth + itemMargin) / 2;
        paint.setStrokeWidth(2f);
        float positionX = 0;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            MyData maskData = mMaskDataList.get(getDataKey(data));
            if (maskData != null) {
                float openY = (float) ((mMaskMaxValue - Math.max(maskData.openPrice, maskData.closePrice)) * unitHeight);
                float closeY = (float) ((mMaskMaxValue - Math.min(maskData.openPrice, maskData.closePrice)) * unitHeight);
                float highPriceY = (float) ((mMaskMaxValue - maskData.highPrice) * unitHeight);
                float lowPriceY = (float) ((mMaskMaxValue - maskData.lowPrice) * unitHeight);
                paint.setColor(mResources.getMaskCandleColor(mContext));
                // A body thinner than 2 pixels is drawn as a horizontal line so it stays visible.
                if (closeY - openY < 2) {
                    float centerY = (openY + closeY) / 2;
                    canvas.drawLine(positionX + itemMargin, centerY, positionX + itemWidth, centerY, paint);
                } else if (maskData.openPrice > maskData.closePrice) {
                    rect.set(positionX + itemMargin, openY, positionX + itemWidth, closeY);
                    canvas.drawRect(rect, paint);
                } else {
                    // A rising or flat mask bar is drawn hollow, and the style is set back to FILL
                    // for the drawing that follows.
                    paint.setStyle(Paint.Style.STROKE);
                    rect.set(positionX + itemMargin, openY, positionX + itemWidth, closeY);
                    canvas.drawRect(rect, paint);
                    paint.setStyle(Paint.Style.FILL);
                }
                if (highPriceY < openY) {
                    canvas.drawLine(positionX + halfItemMargin, highPriceY, positionX + halfItemMargin, openY, paint);
                }
                if (lowPriceY > closeY) {
                    canvas.drawLine(positionX + halfItemMargin, closeY, positionX + halfItemMargin, lowPriceY, paint);
                }
            }
            // x advances even when no mask bar matches, keeping later mask candles aligned with
            // their main bars.
            positionX += itemWidth;
        }
    }

    /**
     * A body under 2 pixels becomes a horizontal line. A falling bar (open > close) is filled, and
     * a rising or flat bar is outlined. Wicks are drawn only where the high or low extends past
     * the body.
     */
    private void drawNormalKLine(Canvas canvas, Paint paint, RectF rect, float halfItemMargin, float positionX, MyData data,
                                 float openY, float closeY, float highPriceY, float lowPriceY) {
        if (closeY - openY < 2) {
            float centerY = rect.centerY();
            canvas.drawLine(rect.left, centerY, rect.right, centerY, paint);
        } else if (data.openPrice > data.closePrice) {
            canvas.drawRect(rect, paint);
        } else {
            // The style goes back to FILL after the outline, because the same paint fills later
            // bodies and text.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        if (highPriceY < openY) {
            canvas.drawLine(positionX + halfItemMargin, highPriceY, positionX + halfItemMargin, openY, paint);
        }
        if (lowPriceY > closeY) {
            canvas.drawLine(positionX + halfItemMargin, closeY, positionX + halfItemMargin, lowPriceY, paint);
        }
    }
    /**
     * Fills the body with the color for the ztk type and outlines it in black. Wicks use the same
     * color. Types that have a label get it centered under the low wick.
     */
    private void drawZTKLine(Canvas canvas, Paint paint, int width, RectF rect, float halfItemMargin, float positionX,
                             float openY, float closeY, float highPriceY, float lowPriceY, int ztkLineType) {
        String text = mKLineTextMap.get(ztkLineType);
        paint.setColor(mKLineColorMap.get(ztkLineType));

        if (closeY - openY < 2) {
            float centerY = rect.centerY();
            canvas.drawLine(rect.left, centerY, rect.right, centerY, paint);
        } else {
            // The black outline is drawn with a temporarily swapped color and style, and both are
            // restored so the wick lines keep the type color.
            canvas.drawRect(rect, paint);

            int color = paint.getColor();
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(rect, paint);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }
        if (highPriceY < openY) {
            canvas.drawLine(positionX + halfItemMargin, highPriceY, positionX + halfItemMargin, openY, paint);
        }
        if (lowPriceY > closeY) {
            canvas.drawLine(positionX + halfItemMargin, closeY, positionX + halfItemMargin, lowPriceY, paint);
        }
        if (text != null) {
            paint.setTextSize(UPMarketUIIndexResources.getSmallTextSize(mContext));
            paint.setColor(mResources.getBaseTextColor(mContext));
            paint.getTextBounds(text, 0, text.length(), UPMarketUIIndexConstant.MEASURE_TEXT_BOUND);
            // The label is centered on the bar, then clamped inside [0, width]. For example, width
            // 300, text width 24 and center x 295 give 283, and 283 + 24 > 300 moves it to 276.
            float textX = positionX + halfItemMargin - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() / 2f;
            if (textX < 0) {
                textX = 0;
            } else if (textX + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width() > width) {
                textX = width - UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.width();
            }
            // The baseline sits one text height plus 8 pixels below the low, so the label clears
            // the wick.
            canvas.drawText(text, textX, lowPriceY + UPMarketUIIndexConstant.MEASURE_TEXT_BOUND.height() + 8, paint);
        }
    }

    /**
     * Draws the price label and arrow only at the bars whose index equals mHighPricePosition or
     * mLowPricePosition. highValueY and lowValueY are the top and bottom of the body.
     */
    private void drawHighLowText(Canvas canvas, int pos, MyData data, float positionX,
                                 float highPriceY, float highValueY, float lowPriceY, float lowValueY,
                                 int width, Paint paint) {
        if (pos == mHighPricePosition) {
            // The gap is doubled when there is no upper wick (the high Y equals the body top), so
            // the arrow keeps its distance from the body.
            float adjustMargin = (UPMathUtil.equals(highPriceY, highValueY, 0) ? 2 : 1)
                    * UPMarketUIIndexResources.getCandleArrowMargin(mContext);
            float arrowWidth = UPMarketUIIndexResources.getCandleArrowWidth(mContext);
            String text = UPStringUtil.toString(data.highPrice, mCallback.getPrecise());
            float textWidth = paint.measureText(text);
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            // Subtracting (bottom + top) / 2 from the price Y centers the text vertically on that
            // line.
            float textY = highPriceY - (metricsInt.bottom + metricsInt.top) / 2f;
            // The high label goes right of the bar unless text, arrow and both gaps would reach
            // the right edge, in which case it flips to the left.
            if (positionX + textWidth + arrowWidth + adjustMargin * 2 >= width) {
                drawHighLowArrow(canvas, positionX - adjustMargin - arrowWidth, highPriceY, true, paint);
                canvas.drawText(text, positionX - arrowWidth - textWidth - adjustMargin * 2, textY, paint);
            } else {
                drawHighLowArrow(canvas, positionX + adjustMargin + arrowWidth, highPriceY, false, paint);
                canvas.drawText(text, positionX + arrowWidth + adjustMargin * 2, textY, paint);
            }
        }
        if (pos == mLowPricePosition) {
            float adjustMargin = (UPMathUtil.equals(lowPriceY, lowValueY, 0) ? 2 : 1)
                    * UPMarketUIIndexResources.getCandleArrowMargin(mContext);
            float arrowWidth = UPMarketUIIndexResources.getCandleArrowWidth(mContext);
            String text = UPStringUtil.toString(data.lowPrice, mCallback.getPrecise());
            float textWidth = paint.measureText(text);
            Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
            float textY = lowPriceY - (metricsInt.bottom + metricsInt.top) / 2f;
            // The low label prefers the left side and flips right only when it would not stay to
            // the right of x = 0.
            if (positionX - arrowWidth - textWidth - adjustMargin * 2 > 0) {
                drawHighLowArrow(canvas, positionX - adjustMargin - arrowWidth, lowPriceY, true, paint);
                canvas.drawText(text, positionX - arrowWidth - textWidth - adjustMargin * 2, textY, paint);
            } else {
                drawHighLowArrow(canvas, positionX + adjustMargin + arrowWidth, lowPriceY, false, paint);
                canvas.drawText(text, positionX + arrowWidth + adjustMargin * 2, textY, paint);
            }
        }
    }

    /**
     * Joins consecutive visible bars' MA values with line segments in four colors. Each point sits
     * at the body center of its slot.
     */
    private void drawMALine(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        PointF pt1 = new PointF();
        PointF pt2 = new PointF();
        PointF pt3 = new PointF();
        PointF pt4 = new PointF();

        float positionX = (itemWidth + getItemMargin()) / 2;
        paint.setStrokeWidth(3);
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            float y1 = (float) ((mMaxValue - data.ma1) * unitHeight);
            float y2 = (float) ((mMaxValue - data.ma2) * unitHeight);
            float y3 = (float) ((mMaxValue - data.ma3) * unitHeight);
            float y4 = (float) ((mMaxValue - data.ma4) * unitHeight);
            // The first visible bar only seeds the previous points, because a segment needs a
            // point on each side.
            if (i > startIndex) {
                // The strict > means the previous bar already had a value. For example, with ma1 =
                // 5, bar id 5 has the first value and the first segment is drawn at id 6. The zero
                // placeholders of earlier bars never become endpoints.
                if (data.id > maPERIOD.ma1 && maPERIOD.ma1 > 0) {
                    paint.setColor(mResources.getMA1Color(mContext));
                    canvas.drawLine(pt1.x, pt1.y, positionX, y1, paint);
                }
                if (data.id > maPERIOD.ma2 && maPERIOD.ma2 > 0) {
                    paint.setColor(mResources.getMA2Color(mContext));
                    canvas.drawLine(pt2.x, pt2.y, positionX, y2, paint);
                }
                if (data.id > maPERIOD.ma3 && maPERIOD.ma3 > 0) {
                    paint.setColor(mResources.getMA3Color(mContext));
                    canvas.drawLine(pt3.x, pt3.y, positionX, y3, paint);
                }
                if (data.id > maPERIOD.ma4 && maPERIOD.ma4 > 0) {
                    paint.setColor(mResources.getMA4Color(mContext));
                    canvas.drawLine(pt4.x, pt4.y, positionX, y4, paint);
                }
            }
            pt1.set(positionX, y1);
            pt2.set(positionX, y2);
            pt3.set(positionX, y3);
            pt4.set(positionX, y4);
            positionX += itemWidth;
        }
    }

    /**
     * The first overlay that returns a TitleInfo for the current position supplies the whole
     * title. Otherwise the title lists each positive MA period with its value.
     */
    private void drawTitle(Canvas canvas, Paint paint, int width) {
        int pos = getCurrentIndex(mDataList, width);
        String[] texts = null;
        int[] colors = null;
        Bitmap[] icons = null;
        UPMarketUIIndexBaseOverlay.TitleInfo titleInfo = null;
        for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
            titleInfo = overlay.getTitleInfo(pos, mCallback.getPrecise());
            if (titleInfo != null) {
                break;
            }
        }
        if (titleInfo == null) {
            // A negative position means no bar is selected, so every value shows as "--".
            MyData data = pos < 0 ? null : mDataList.get(pos);
            List<String> textList = new ArrayList<>();
            List<Integer> colorList = new ArrayList<>();
            if (maPERIOD.ma1 > 0) {
                // The format is period:value, for example "5:12.34". It shows "--" until the bar's
                // id reaches the period.
                textList.add(maPERIOD.ma1 + ":" + (data != null && data.id >= maPERIOD.ma1 ? UPStringUtil.toString(data.ma1, mCallback.getPrecise()) : "--"));
                colorList.add(mResources.getMA1Color(mContext));
            }
            if (maPERIOD.ma2 > 0) {
                textList.add(maPERIOD.ma2 + ":" + (data != null && data.id >= maPERIOD.ma2 ? UPStringUtil.toString(data.ma2, mCallback.getPrecise()) : "--"));
                colorList.add(mResources.getMA2Color(mContext));
            }
            if (maPERIOD.ma3 > 0) {
                textList.add(maPERIOD.ma3 + ":" + (data != null && data.id >= maPERIOD.ma3 ? UPStringUtil.toString(data.ma3, mCallback.getPrecise()) : "--"));
                colorList.add(mResources.getMA3Color(mContext));
            }
            if (maPERIOD.ma4 > 0) {
                textList.add(maPERIOD.ma4 + ":" + (data != null && data.id >= maPERIOD.ma4 ? UPStringUtil.toString(data.ma4, mCallback.getPrecise()) : "--"));
                colorList.add(mResources.getMA4Color(mContext));
            }
            texts = textList.toArray(new String[0]);
            colors = new int[colorList.size()];
            for (int i = 0; i < colorList.size(); i++) {
                colors[i] = colorList.get(i);
            }
        } else {
            texts = titleInfo.texts;
            colors = titleInfo.textColors;
            icons = titleInfo.textIcons;
        }
        super.drawTitle(canvas, paint, texts, colors, icons);
    }

    /**
     * Three columns give only the interior lines at width/3 and 2·width/3. The loop skips the left
     * and right edges.
     */
    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        final int xAxisCount = 3;
        float xMargin = width / (float) xAxisCount;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < xAxisCount + 1; i++) {
            if (i > 0 && i < xAxisCount + 1 - 1) {
                canvas.drawLine(i * xMargin, 0, i * xMargin, height, paint);
            }
        }
    }

    /**
     * Two rows give a single horizontal line at height/2. The top and bottom edges are skipped.
     */
    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int height) {
        final int yAxisCount = 2;
        float yMargin = height / (float) yAxisCount;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1);
        for (int i = 0; i < yAxisCount + 1; i++) {
            if (i > 0 && i < yAxisCount + 1 - 1) {
                canvas.drawLine(0, i * yMargin, width, i * yMargin, paint);
            }
        }
    }

    /**
     * With reverse true the shaft runs right from startX and the head is at the right end.
     * Otherwise it runs left and the head is at the left end. drawHighLowText passes startX so
     * that the head always lands adjustMargin away from the bar center.
     */
    private void drawHighLowArrow(Canvas canvas, float startX, float startY, boolean reverse, Paint paint) {
        final int arrowWidth = UPMarketUIIndexResources.getCandleArrowWidth(mContext);
        final int arrowRadiusWidth = UPMarketUIIndexResources.getCandleArrowRadiusWidth(mContext);
        final int arrowRadiusHeight = UPMarketUIIndexResources.getCandleArrowRadiusHeight(mContext);

        paint.setStrokeWidth(3);
        if (reverse) {
            float endX = startX + arrowWidth;
            canvas.drawLine(startX, startY, endX, startY, paint);
            canvas.drawLine(endX - arrowRadiusWidth, startY - arrowRadiusHeight, endX, startY, paint);
            canvas.drawLine(endX - arrowRadiusWidth, startY + arrowRadiusHeight, endX, startY, paint);
        } else {
            float endX = startX - arrowWidth;
            canvas.drawLine(startX, startY, endX, startY, paint);
            canvas.drawLine(endX + arrowRadiusWidth, startY - arrowRadiusHeight, endX, startY, paint);
            canvas.drawLine(endX + arrowRadiusWidth, startY + arrowRadiusHeight, endX, startY, paint);
        }
    }

    /**
     * Adds the overlay for the first flag that holds, so there is at most one overlay and none
     * when no flag holds. Only the BOLL overlay receives indexId.
     */
    private void initOverlayList(int indexId) {
        mOverlayList.clear();
        if (isDrawWXCP()) {
            mOverlayList.add(new UPMarketUIKLineWXCPOverlay(mContext, this));
        } else if (isDrawDJWTD()) {
            mOverlayList.add(new UPMarketUIKLineDJWTDOverlay(mContext, this));
        } else if (isDrawXSBDW()) {
            mOverlayList.add(new UPMarketUIKLineXSBDWOverlay(mContext, this));
        } else if (isDrawJZXL()) {
            mOverlayList.add(new UPMarketUIKLineJZXLOverlay(mContext, this));
        } else if (isDrawBOLL()) {
            mOverlayList.add(new UPMarketUIKLineBOLLOverlay(mContext, this, indexId));
        } else if (isDrawDDTJ()) {
            mOverlayList.add(new UPMarketUIKLineDDTJOverlay(mContext, this));
        } else if (isDrawFJLD()) {
            mOverlayList.add(new UPMarketUIKLineFJLDOverlay(mContext, this));
        } else if (isDrawZJZZ()) {
            mOverlayList.add(new UPMarketUIKLineZJZZOverlay(mContext, this));
        } else if (isDrawZJBD()) {
            mOverlayList.add(new UPMarketUIKLineZJBDOverlay(mContext, this));
        }
    }


    /**
     * One row per bar. OHLC and volume fields are copied from UPMarketKLineData, and yClosePrice
     * and the MA values are set in createMyData. The ma fields stay 0 until id reaches their
     * period.
     */
    public static final class MyData {
        /**
         * 顺序，从1开始
         */
        public int id;
        /**
         * 日期
         */
        public int date;
        /**
         * 时间，如果k线周期类型为分钟
         */
        public short minutes;
        /**
         * 昨收价
         */
        public double yClosePrice;
        /**
         * 成交量
         */
        public long dealVol;
        /**
         * 成交金额
         */
        public double dealAmount;
        /**
         * 盘后成交量
         */
        public long afterDealVol;
        /**
         * 盘后成交金额
         */
        public double afterDealAmount;
        /**
         * 开盘价
         */
        public double openPrice;
        /**
         * 收盘价
         */
        public double closePrice;
        /**
         * 最高价
         */
        public double highPrice;
        /**
         * 最低价
         */
        public double lowPrice;
        /**
         * MA（短期）
         */
        public double ma1;
        /**
         * MA（中期）
         */
        public double ma2;
        /**
         * MA（中长期）
         */
        public double ma3;
        /**
         * MA（长期）
         */
        public double ma4;
    }
}
