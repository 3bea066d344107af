/*
 * Draws three index series, yj, cp and qs, as connected polylines over the visible K-line candles,
 * and places a bitmap mark at each candle whose fjld data has hasB set. setKLineData must run
 * first to build mDataList, one MyData per candle holding its date, high and low. The per-date
 * index values are then looked up in mIndexDataMap by that date. computeMaxMin sets the vertical
 * range from the three series over the visible window, and drawView maps values to y with the
 * callback's max value and ratio. getTitleInfo formats four values, hjk included, with rise or
 * fall arrows measured against the previous candle, and candles flagged by lockDataIfNecessary are
 * treated as having no index data everywhere.
 */
package com.velrodor.sdk.marketui.render.kline.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;

import java.util.ArrayList;
import java.util.List;

public class UPMarketUIKLineFJLDOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIKLineFJLDOverlay.MyData> {
    /**
     * Line colors for the yj, cp and qs series; each also colors its own title, while mHjkColor is
     * used only for the hjk title.
     */
    private int mYjColor;
    private int mCpColor;
    private int mQsColor;
    private int mHjkColor;
    /**
     * Color handed to every MarkInfo built for a hasB candle.
     */
    private int mMarkDashColor;

    /**
     * Decoded on the first hasB candle drawn and then reused for the rest of the overlay's life.
     */
    private Bitmap buyMark;

    public UPMarketUIKLineFJLDOverlay(Context context, Callback callback) {
        super(context, callback, true);

        mYjColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_fjld_yj_color);
        mCpColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_fjld_cp_color);
        mQsColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_fjld_qs_color);
        mHjkColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_fjld_hjk_color);
        mMarkDashColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_fjld_mark_dash_color);
    }

    @Override
    public MaxMin computeMaxMin() {
        // The seeds start inverted so any real value replaces them; if no visible candle has
        // unlocked fjld data, the result keeps max at -Double.MAX_VALUE and min at
        // Double.MAX_VALUE, so max lies below min.
        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;
        int startIndex = mCallback.getDisplayStartIndex();
        int endIndex = mCallback.getDisplayEndIndex();
        // endIndex is exclusive, and hjk is left out of the range because it is never drawn as a
        // line here.
        for (int i = startIndex; i < endIndex; i++) {
            UPMarketUIKLineFJLDOverlay.MyData data = mDataList.get(i);
            UPMarketIndexData indexData = (data.locked ? null : mIndexDataMap.get(data.date));
            if (indexData != null && indexData.fjld != null) {
                maxValue = UPMathUtil.max(maxValue, indexData.fjld.yj, indexData.fjld.cp, indexData.fjld.qs);
                minValue = UPMathUtil.min(minValue, indexData.fjld.yj, indexData.fjld.cp, indexData.fjld.qs);
            }
        }

        MaxMin result = new MaxMin(maxValue, minValue);
        return result;
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float itemWidth, double ratio, int left, int top) {
        if (mIndexDataMap.size() == 0) {
            return;
        }

        List<MarkInfo> markList = new ArrayList<>();
        PointF yjPoint = new PointF();
        PointF cpPoint = new PointF();
        PointF qsPoint = new PointF();
        boolean hasPrevPoint = false;

        // Offset added to each candle's left x. With itemWidth 10 and margin 2 it is 6, so the
        // candle at startIndex + 3 gets its points at x 30 + 6 = 36.
        float adjust = (itemWidth + mCallback.getItemMargin()) / 2;

        // The stroke width stays set on the shared paint after this method returns.
        paint.setStrokeWidth(3);

        int startIndex = mCallback.getDisplayStartIndex();
        int endIndex = mCallback.getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            UPMarketIndexData indexData = (data.locked ? null : mIndexDataMap.get(data.date));
            if (indexData == null || indexData.fjld == null) {
                continue;
            }
            float x = (i - startIndex) * itemWidth;
            // Y grows downward from the callback's max value: with max 20, yj 15 and ratio 4, yjY
            // is (20 - 15) * 4 = 20.
            float yjY = (float) ((mCallback.getMaxValue() - indexData.fjld.yj) * ratio);
            float cpY = (float) ((mCallback.getMaxValue() - indexData.fjld.cp) * ratio);
            float qsY = (float) ((mCallback.getMaxValue() - indexData.fjld.qs) * ratio);
            // Each segment joins the stored previous point to this one, and the first visible
            // candle with data has none. Candles skipped for missing data leave the stored points as they
            // were, so the line bridges them.
            if (hasPrevPoint) {
                paint.setColor(mYjColor);
                canvas.drawLine(yjPoint.x, yjPoint.y, x + adjust, yjY, paint);

                paint.setColor(mCpColor);
                canvas.drawLine(cpPoint.x, cpPoint.y, x + adjust, cpY, paint);

                paint.setColor(mQsColor);
                canvas.drawLine(qsPoint.x, qsPoint.y, x + adjust, qsY, paint);
            }
            yjPoint.set(x + adjust, yjY);
            cpPoint.set(x + adjust, cpY);
            qsPoint.set(x + adjust, qsY);
            hasPrevPoint = true;
            // The mark spans the candle's own high and low prices, mapped with the same formula,
            // not the series values.
            if (indexData.fjld.hasB) {
                MarkInfo markInfo = new MarkInfo(x + adjust, mMarkDashColor);
                markInfo.highY = (float) ((mCallback.getMaxValue() - data.highPrice) * ratio);
                markInfo.lowY = (float) ((mCallback.getMaxValue() - data.lowPrice) * ratio);
                if (buyMark == null) {
                    buyMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_fjld_buy);
                }
                markInfo.icon = buyMark;
                markList.add(markInfo);
            }
        }

        // Marks are drawn after all lines, so they land on top of them; left and top are used only
        // by drawMark.
        drawMark(canvas, paint, left, top, markList);

    }

    @Override
    public TitleInfo getTitleInfo(int index, int digits) {
        // A negative index means no candle is selected, so every title shows "--" and no arrows
        // appear.
        MyData data = index < 0 ? null : mDataList.get(index);
        // At index 0 the previous entry is the candle itself, so every comparison is equal and no
        // arrow is shown.
        MyData preDate = index < 0 ? null : mDataList.get(Math.max(0, index - 1));
        UPMarketIndexData indexData = data == null || data.locked ? null : mIndexDataMap.get(data.date);
        UPMarketIndexData preIndexData = preDate == null || preDate.locked ? null : mIndexDataMap.get(preDate.date);

        Bitmap yjIcon = null;
        Bitmap cpIcon = null;
        Bitmap qsIcon = null;
        Bitmap hjkIcon = null;
        // Arrows need fjld data on both candles. A missing or locked neighbour leaves all four
        // icons null, while the values still show.
        if (indexData != null && indexData.fjld != null && preIndexData != null && preIndexData.fjld != null) {
            // A positive compare result gives the rise icon, a negative one the fall icon, and
            // zero leaves the slot null; the same rule repeats for each series below.
            int yjCompare = UPMathUtil.compare(indexData.fjld.yj, preIndexData.fjld.yj);
            if (yjCompare > 0) {
                yjIcon = mResources.getRiseArrowIcon(mContext);
            } else if (yjCompare < 0) {
                yjIcon = mResources.getFallArrowIcon(mContext);
            }

            int cpCompare = UPMathUtil.compare(indexData.fjld.cp, preIndexData.fjld.cp);
            if (cpCompare > 0) {
                cpIcon = mResources.getRiseArrowIcon(mContext);
            } else if (cpCompare < 0) {
                cpIcon = mResources.getFallArrowIcon(mContext);
            }

            int qsCompare = UPMathUtil.compare(indexData.fjld.qs, preIndexData.fjld.qs);
            if (qsCompare > 0) {
                qsIcon = mResources.getRiseArrowIcon(mContext);
            } else if (qsCompare < 0) {
                qsIcon = mResources.getFallArrowIcon(mContext);
            }

            int hjkCompare = UPMathUtil.compare(indexData.fjld.hjk, preIndexData.fjld.hjk);
            if (hjkCompare > 0) {
                hjkIcon = mResources.getRiseArrowIcon(mContext);
            } else if (hjkCompare < 0) {
                hjkIcon = mResources.getFallArrowIcon(mContext);
            }
        }

        // The three arrays share positions: slot 0 is yj, 1 is cp, 2 is qs and 3 is hjk.
        String[] titles = new String[4];
        // Values are formatted with the caller's digits, and a missing or locked entry shows "--".
        titles[0] = mContext.getString(R.string.up_marketui_sdk_fjld_yj_title, indexData == null || indexData.fjld == null ? "--" : UPStringUtil.toString(indexData.fjld.yj, digits));
        titles[1] = mContext.getString(R.string.up_marketui_sdk_fjld_cp_title, indexData == null || indexData.fjld == null ? "--" : UPStringUtil.toString(indexData.fjld.cp, digits));
        titles[2] = mContext.getString(R.string.up_marketui_sdk_fjld_qs_title, indexData == null || indexData.fjld == null ? "--" : UPStringUtil.toString(indexData.fjld.qs, digits));
        titles[3] = mContext.getString(R.string.up_marketui_sdk_fjld_hjk_title, indexData == null || indexData.fjld == null ? "--" : UPStringUtil.toString(indexData.fjld.hjk, digits));

        int[] colors = new int[4];
        colors[0] = mYjColor;
        colors[1] = mCpColor;
        colors[2] = mQsColor;
        colors[3] = mHjkColor;

        Bitmap icons[] = new Bitmap[4];
        icons[0] = yjIcon;
        icons[1] = cpIcon;
        icons[2] = qsIcon;
        icons[3] = hjkIcon;

        TitleInfo titleInfo = new TitleInfo(titles, colors, icons);
        return titleInfo;
    }

    @Override
    public void lockDataIfNecessary(int availableDataSize) {
        // Locks the last availableDataSize candles: with 100 candles and 30, indices 70 to 99 are
        // locked, and a value above the list size locks every candle. Locks last until
        // setKLineData rebuilds the list with fresh, unlocked entries.
        for (int i = Math.max(0, mDataList.size() - availableDataSize); i < mDataList.size(); i++) {
            mDataList.get(i).locked = true;
        }
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> klineDataList) {
        // A null list is ignored and keeps the previous candles, while an empty list clears them.
        if (klineDataList == null) {
            return;
        }
        // Rebuilds from scratch, so index i of mDataList matches index i of klineDataList.
        mDataList.clear();
        for (int i = 0; i < klineDataList.size(); i++) {
            UPMarketKLineData klineData = klineDataList.get(i);
            MyData data = new MyData();
            data.date = klineData.date;
            data.highPrice = klineData.highPrice;
            data.lowPrice = klineData.lowPrice;
            mDataList.add(data);
        }
    }

    public final class MyData {
        /**
         * 日期
         */
        public int date;

        /**
         * 最高值
         */
        public double highPrice;

        /**
         * 最低值
         */
        public double lowPrice;

        /**
         * 是否被锁定
         */
        public boolean locked;
    }
}
