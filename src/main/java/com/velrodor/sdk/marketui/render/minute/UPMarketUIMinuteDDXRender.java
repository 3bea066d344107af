/*
 * Draws a DDX panel over intraday minute data: one bar per minute for the DDX value and a line for
 * its running sum. setDDEData computes both from each DDE record's money-flow volumes and stores
 * them by record time in mDataMap; this needs a non-zero circulation from setData first.
 * setMinuteData flattens all days into mDataList. Drawing and titles look up each minute item by
 * its minutes value, so minutes without a matching DDE record are skipped.
 * notifyDisplayIndexChanged sets the value range used by the axis labels, cross text and bars.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分时指标 -- DDX
 */
public final class UPMarketUIMinuteDDXRender extends UPMarketUIMinuteBaseRender<UPMarketMinuteData.MinuteItem> {

    /**
     * Zero until setData supplies a value; while it is zero, setDDEData computes nothing, which
     * avoids a division by zero.
     */
    private double mCirculationStocks = 0.f;

    /**
     * DDX values keyed by DDE record time and matched against MinuteItem.minutes.
     */
    private SparseArray<MyData> mDataMap = new SparseArray<>();

    public UPMarketUIMinuteDDXRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int renderWidth, int renderHeight) {
        drawTitle(canvas, paint, mDataList, renderWidth);
        drawYAxisText(canvas, paint, renderHeight);
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int renderWidth, int renderHeight) {
        drawTitle(canvas, paint, mAuctionDataList, renderWidth);
        drawYAxisText(canvas, paint, renderHeight);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int renderWidth, int renderHeight) {
        float itemWidth = getItemWidth(renderWidth);
        double unitHeight = getUnitHeight(renderHeight);
        drawXAxisLine(canvas, paint, renderWidth, renderHeight);
        drawViewImpl(canvas, paint, itemWidth, unitHeight);
    }

    @Override
    public void setMinuteData(int day, List<UPMarketMinuteData> minuteDataList) {
        super.setMinuteData(day, minuteDataList);
        // Items of every day are appended in order, so a list index is the x slot across all days;
        // null days and empty arrays are skipped.
        mDataList.clear();
        if (minuteDataList != null) {
            for (UPMarketMinuteData data : minuteDataList) {
                if (data == null) {
                    continue;
                }
                final UPMarketMinuteData.MinuteItem[] datas = data.minuteList;
                if (datas != null && datas.length > 0) {
                    mDataList.addAll(Arrays.asList(datas));
                }
            }
        }
        lockDataIfNecessary(30);
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // The range starts at 0, so zero always lies inside it and the zero baseline stays within
        // the panel.
        mMinValue = 0;
        mMaxValue = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            UPMarketMinuteData.MinuteItem item = mDataList.get(i);
            if (item == null) {
                continue;
            }
            MyData data = mDataMap.get(item.minutes);
            if (data == null) {
                continue;
            }
            mMaxValue = UPMathUtil.max(mMaxValue, data.ddx, data.ddxSum);
            mMinValue = UPMathUtil.min(mMinValue, data.ddx, data.ddxSum);
        }
    }

    @Override
    public String getCrossYText(float curY, int renderHeight) {
        // Linear map from pixel row to value: curY 0 gives the max and renderHeight gives the min.
        // For example, max 2, min -1, height 300 and curY 100 give 2 - 3 * 100 / 300 = 1.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * curY / renderHeight, mCallback.getPrecise());
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> list) {
        super.setDDEData(list);
        if (list != null && mCirculationStocks != 0) {
            mDataMap.clear();
            List<Double> ddxList = new ArrayList<>();
            for (UPMarketDDEData data : list) {
                UPMarketMoneyFlowData item = data.volItem;
                if (item == null) {
                    continue;
                }
                // For example, inflows 500 + 300, outflows 200 + 100 and circulation 100000 give
                // 500 * 100 / 100000 = 0.5.
                final double ddx = (item.superIn + item.bigIn - item.superOut - item.bigOut) * 100.0 / mCirculationStocks;
                ddxList.add(ddx);
                // ddxList grows by one per record and SUM is given its whole size, giving the sum
                // of all DDX values up to this record.
                final double ddxSum = UPMarketUIAlgorithmUtil.SUM(ddxList, ddxList.size());
                mDataMap.put(data.time, new MyData(ddx, ddxSum));
            }
            // The range is recomputed only when the map was rebuilt.
            notifyDisplayIndexChanged();
        }
    }

    @Override
    public boolean setData(UPMarketData data) {
        super.setData(data);
        // Recomputes only when circulation changed, and returns true only in that case.
        if (!UPMathUtil.equals(data.circulationStocks, mCirculationStocks)) {
            mCirculationStocks = data.circulationStocks;
            setDDEData(mDdeDataList, getTargetSize());
            return true;
        }
        return false;
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        PointF prePointF = new PointF();
        // notifyDisplayIndexChanged keeps mMinValue at or below 0, so y0 is mMaxValue *
        // unitHeight: the pixel row of zero when the max sits at the top.
        float y0 = (float) ((mMaxValue - Math.max(mMinValue, 0.f)) * unitHeight);
        boolean firstDraw = true;
        paint.setStrokeWidth(3);
        for (int i = 0; i < mDataList.size(); i++) {
            UPMarketMinuteData.MinuteItem item = mDataList.get(i);
            if (item == null) {
                continue;
            }
            MyData data = mDataMap.get(item.minutes);
            if (data == null) {
                continue;
            }
            double ddx = data.ddx;
            float y = (float) (data.ddxSum * unitHeight);
            float x = i * itemWidth;

            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, ddx));
            // The bar rises from the baseline for positive DDX and drops below it for negative
            // DDX, colored by sign.
            canvas.drawLine(x, y0, x, y0 - (float) (ddx * unitHeight), paint);

            // The running-sum line needs a previous point. Skipped minutes leave prePointF
            // unchanged, so the line joins across gaps.
            if (firstDraw) {
                firstDraw = false;
            } else {
                paint.setColor(mResources.getDD2Color(mContext));
                canvas.drawLine(prePointF.x, prePointF.y, x, y0 - y, paint);
            }
            prePointF.set(x, y0 - y);
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int renderHeight) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));

        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // The height of a "0" glyph offsets the top label's baseline so that the text sits inside
        // the panel.
        paint.getTextBounds("0", 0, 1, rect);

        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), margin, rect.height() + margin, paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), margin, renderHeight - margin, paint);
    }

    private void drawTitle(Canvas canvas, Paint paint, List<UPMarketMinuteData.MinuteItem> itemList, int renderWidth) {
        // Uses the item under the touch, or the latest item; "--" is shown when that item has no
        // DDX record.
        UPMarketMinuteData.MinuteItem item = getCurrentData(itemList, renderWidth);
        MyData data = item == null ? null : mDataMap.get(item.minutes);
        super.drawTitle(canvas, paint, new String[]{
                        "DDX:" + (data == null ? "--" : UPStringUtil.toString(data.ddx, mCallback.getPrecise())),
                        mContext.getString(R.string.up_marketui_sdk_ddx_title, data == null ? "--" : UPStringUtil.toString(data.ddxSum, mCallback.getPrecise()))
                },
                new int[]{
                        mResources.getDD1Color(mContext),
                        mResources.getDD2Color(mContext)
                });
    }

    @Override
    public int getIndexId() {
        return 106;
    }

    /**
     * DDX value and running sum for one DDE record.
     */
    public final class MyData {
        public double ddx;
        public double ddxSum;

        public MyData(double ddx, double ddxSum) {
            this.ddx = ddx;
            this.ddxSum = ddxSum;
        }
    }
}
