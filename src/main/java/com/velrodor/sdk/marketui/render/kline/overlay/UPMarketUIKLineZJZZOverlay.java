/*
 * Derives a per-day flag from money-flow (DDE) data and the K-line closes, and marks flagged days
 * on the chart with an icon. setKLineData must run first: it builds mDataList and mKLineMap by
 * date, and it clears mDataMap. setDDEData then converts each DDE timestamp to a yyyyMMdd date and
 * finds the matching bar in mKLineMap. It writes zlhyd, zzcj and zzaqd onto that same MyData
 * object and registers it in mDataMap. drawView and getTitleInfo read only bars present in
 * mDataMap that are not locked.
 */
package com.velrodor.sdk.marketui.render.kline.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPDateUtil;
import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 行情UI SDK, 个股K线ZJZZ叠加图
 */
public class UPMarketUIKLineZJZZOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIKLineZJZZOverlay.MyData> {
    /**
     * All bars from the last setKLineData call, keyed by yyyyMMdd date, so DDE rows can find their
     * bar.
     */
    public final SparseArray<MyData> mKLineMap = new SparseArray<>();
    /**
     * The subset of those same MyData objects that received DDE values; it is empty until
     * setDDEData runs.
     */
    public final SparseArray<MyData> mDataMap = new SparseArray<>();

    private int mZlhydColor;
    private int mZzcjColor;
    private int mZzaqdColor;
    private Bitmap zhuiMark;

    public UPMarketUIKLineZJZZOverlay(Context context, Callback callback) {
        super(context, callback, true);
        mZlhydColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zjzz_zlhyd_color);
        mZzcjColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zjzz_zzcj_color);
        mZzaqdColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zjzz_zzaqd_color);
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float itemWidth, double maxMinSpan, int rectTop, int rectBottom) {
        // Before setDDEData has produced any entry there are no flags, so nothing is drawn.
        if (mDataMap.size() == 0) {
            return;
        }

        paint.setStrokeWidth(3.0f);
        paint.setColor(mZzcjColor);
        List<MarkInfo> markList = new ArrayList<>();

        float margin = mCallback.getItemMargin();
        float itemHalfWidth = (itemWidth + margin) / 2.0f;

        int start = mCallback.getDisplayStartIndex();
        int end = mCallback.getDisplayEndIndex();
        for (int i = start; i < end; i++) {
            MyData data = mDataList.get(i);
            // Bars that are locked or have no DDE entry are skipped.
            MyData mapData = data.locked ? null : mDataMap.get(data.date);
            if (mapData == null) {
                continue;
            }
            float xOffset = (i - start) * itemWidth;
            // Only flagged days get a mark; zlhyd and zzaqd appear only in the titles.
            if (mapData.zzcj) {
                MarkInfo markInfo = new MarkInfo(xOffset + itemHalfWidth, mZzcjColor);
                markInfo.highY = (float) ((mCallback.getMaxValue() - mapData.highPrice) * maxMinSpan);
                markInfo.lowY = (float) ((mCallback.getMaxValue() - mapData.lowPrice) * maxMinSpan);
                if (zhuiMark == null) {
                    zhuiMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_zzld_zhui);
                }
                markInfo.icon = zhuiMark;
                markList.add(markInfo);
            }
        }
        drawMark(canvas, paint, rectTop, rectBottom, markList);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> dataList) {
        if (dataList == null) {
            return;
        }
        mDataList.clear();
        // mDataMap is cleared here and filled again when setDDEData runs.
        mDataMap.clear();
        mKLineMap.clear();
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketKLineData klineData = dataList.get(i);
            MyData data = new MyData();
            data.date = klineData.date;
            data.highPrice = klineData.highPrice;
            data.lowPrice = klineData.lowPrice;
            data.close = klineData.closePrice;
            mKLineMap.put(data.date, data);
            mDataList.add(data);
        }
    }

    @Override
    public void setDDEData(List<UPMarketDDEData> dataList) {
        // A null or empty list keeps the current results, while any other list rebuilds mDataMap
        // from scratch.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        mDataMap.clear();

        double lastClose = 0;
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketDDEData data = dataList.get(i);
            UPMarketMoneyFlowData moneyFlowData = data.volItem;
            // The DDE time is in seconds. It is converted to milliseconds, formatted as yyyyMMdd
            // and parsed to an int to match the K-line date keys.
            int date = Integer.parseInt(UPDateUtil.YYYYMMDD.format(new Date(data.time * 1000L)));
            MyData klineData = mKLineMap.get(date);
            // Rows whose day has no bar, or that have no money-flow item, are skipped and leave
            // lastClose unchanged.
            if (moneyFlowData == null || klineData == null) {
                continue;
            }
            if (i == 0) {
                // The first row compares its close with itself, giving a ratio of 1, so it can
                // never be flagged.
                lastClose = klineData.close;
            }

            double zljlr = (moneyFlowData.superIn + moneyFlowData.bigIn) / 100.0;
            double zlcrl = (moneyFlowData.superOut + moneyFlowData.bigOut) / 100.0;
            double cjl = (moneyFlowData.superIn + moneyFlowData.superOut + moneyFlowData.bigIn + moneyFlowData.bigOut
                    + moneyFlowData.midIn + moneyFlowData.midOut + moneyFlowData.smallIn + moneyFlowData.smallOut) / 100;
            // zlhyd is the share of super and big flows in all flows. For example, super plus big
            // in of 300, out of 200 and a total of 1000 give (3 + 2) / 10 = 0.5, which is not
            // above 0.5 and so not flagged.
            double zlhyd = (cjl == 0 ? 0 : (zljlr + zlcrl) / cjl);
            klineData.zlhyd = zlhyd;
            // A day is flagged when its close is more than 9.5% above the previous processed close
            // and zlhyd exceeds 0.5. A prior close of 10 and a close of 10.96 pass the ratio test,
            // since 1.096 > 1.095.
            klineData.zzcj = lastClose != 0 && klineData.close / lastClose > 1.095 && zlhyd > 0.5;
            int zzcjCount = getZZCJCount(i, klineData.zzcj);

            // Counts 1, 2 and 3 or more give 0.8, 0.6 and 0.2. Unflagged days get 0.
            klineData.zzaqd = klineData.zzcj ? (zzcjCount == 1 ? 0.8 : (zzcjCount == 2 ? 0.6 : 0.2)) : 0;
            // This runs before getZZCJCount is called for later rows, so later rows can count this
            // day.
            mDataMap.put(klineData.date, klineData);
            lastClose = klineData.close;
        }
    }

    @Override
    public TitleInfo getTitleInfo(int index, int digit) {
        MyData data = index < 0 ? null : mDataList.get(index);
        MyData lastData = index < 0 ? null : mDataList.get(Math.max(0, index - 1));
        MyData mapData = data == null || data.locked ? null : mDataMap.get(data.date);
        MyData mapLastData = lastData == null || lastData.locked ? null : mDataMap.get(lastData.date);

        Bitmap zlhydIcon = null;
        Bitmap zzcjIcon = null;
        Bitmap zzaqdIcon = null;
        if (mapData != null && mapLastData != null) {
            int temp = UPMathUtil.compare(mapData.zlhyd, mapLastData.zlhyd);
            if (temp > 0) {
                zlhydIcon = mResources.getRiseArrowIcon(mContext);
            } else if (temp < 0) {
                zlhydIcon = mResources.getFallArrowIcon(mContext);
            }
            // The boolean flag is compared as 1 or 0, so switching on shows a rise arrow and
            // switching off shows a fall arrow.
            temp = UPMathUtil.compare(mapData.zzcj ? 1L : 0L, mapLastData.zzcj ? 1L : 0L);
            if (temp > 0) {
                zzcjIcon = mResources.getRiseArrowIcon(mContext);
            } else if (temp < 0) {
                zzcjIcon = mResources.getFallArrowIcon(mContext);
            }
            temp = UPMathUtil.compare(mapData.zzaqd, mapLastData.zzaqd);
            if (temp > 0) {
                zzaqdIcon = mResources.getRiseArrowIcon(mContext);
            } else if (temp < 0) {
                zzaqdIcon = mResources.getFallArrowIcon(mContext);
            }
        }

        // Three parallel slots hold zlhyd, zzcj shown as 1 or 0, and zzaqd, in that order.
        String[] titles = new String[3];
        titles[0] = mContext.getString(R.string.up_marketui_sdk_zzld_zlhyd_title, mapData == null ? "--" : UPStringUtil.toString(mapData.zlhyd, digit));
        titles[1] = mContext.getString(R.string.up_marketui_sdk_zzld_zzcj_title, mapData == null ? "--" : UPStringUtil.toString(mapData.zzcj ? 1.0 : 0.0, digit));
        titles[2] = mContext.getString(R.string.up_marketui_sdk_zzld_zzaqd_title, mapData == null ? "--" : UPStringUtil.toString(mapData.zzaqd, digit));

        Bitmap[] icons = new Bitmap[3];
        icons[0] = zlhydIcon;
        icons[1] = zzcjIcon;
        icons[2] = zzaqdIcon;

        int[] colors = new int[3];
        colors[0] = mZlhydColor;
        colors[1] = mZzcjColor;
        colors[2] = mZzaqdColor;

        return new TitleInfo(titles, colors, icons);
    }

    @Override
    public void lockDataIfNecessary(int lockCount) {
        // This locks the last lockCount bars. Counts above the size lock all bars, and 0 or
        // negative counts lock none.
        int lockIndex = Math.max(0, mDataList.size() - lockCount);
        for (int i = lockIndex; i < mDataList.size(); i++) {
            mDataList.get(i).locked = true;
        }
    }

    /**
     * This counts flagged days among mDataList positions start - 19 to start - 1, plus one if the
     * current day is flagged, so the result covers up to 20 days. start is the DDE row index, and
     * only entries already put into mDataMap during the current setDDEData pass are seen.
     */
    private int getZZCJCount(int start, boolean zzcj) {
        int count = 0;
        // With an empty mDataMap no earlier day can be flagged, so this returns 0 without adding
        // the current day.
        if (mDataMap.size() == 0 || mDataList.size() < start) {
            return count;
        }
        int begin = start < 19 ? 0 : start - 19;
        for (int i = begin; i < start; i++) {
            MyData klineData = mDataList.get(i);
            if (klineData != null) {
                MyData mapKLineData = mDataMap.get(klineData.date);
                if (mapKLineData != null && mapKLineData.zzcj) {
                    count++;
                }
            }
        }
        if (zzcj) {
            count++;
        }
        return count;
    }

    /**
     * K-line fields plus the DDE-derived values, shared between mDataList, mKLineMap and mDataMap.
     */
    public final class MyData {
        public int date;
        public double highPrice;
        public double lowPrice;
        public boolean locked;
        public double close;
        public double zlhyd;
        public boolean zzcj;
        public double zzaqd;
    }
}
