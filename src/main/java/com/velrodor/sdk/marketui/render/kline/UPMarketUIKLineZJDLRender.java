/*
 * Draws a three-tier capital strength indicator as one bar per K-line item. setKLineData fills
 * mDataList with the bar dates, and setIndexData fills mIndexMap keyed by date. Both setters
 * finish by recomputing the visible value range, so the two inputs can arrive in either order.
 * Drawing and the titles look up each visible date in mIndexMap and skip any date that has no
 * entry or no zjdl values.
 */
package com.velrodor.sdk.marketui.render.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.List;

/**
 * 资金强、中、弱三档柱状指标
 */
public class UPMarketUIKLineZJDLRender extends UPMarketUIKLineBaseRender<Integer> {

    /**
     * Index data by date, replaced in full on each setIndexData call the base accepts.
     * SparseArray.put keeps the last entry when a date appears twice.
     */
    private final SparseArray<UPMarketIndexData> mIndexMap = new SparseArray<>();

    private int mStrongColor;
    private int mMiddleColor;
    private int mWeakColor;

    public UPMarketUIKLineZJDLRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        // The tier colours are read from resources once, here; drawTitle and drawViewImpl reuse
        // them.
        mStrongColor = context.getResources().getColor(R.color.up_marketui_sdk_zjdl_strong_color);
        mMiddleColor = context.getResources().getColor(R.color.up_marketui_sdk_zjdl_middle_color);
        mWeakColor = context.getResources().getColor(R.color.up_marketui_sdk_zjdl_weak_color);
    }

    private void drawTitle(Canvas canvas, Paint paint, int indexInScreen) {
        Integer date = getCurrentData(mDataList, indexInScreen);
        // A null date, or a date missing from the map, shows "--" for all three tiers.
        UPMarketIndexData indexData = date != null ? mIndexMap.get(date) : null;
        String[] titles = new String[]{
                mContext.getString(R.string.up_marketui_sdk_zjdl_strong_title, indexData == null || indexData.zjdl == null ? "--" : UPStringUtil.toString(indexData.zjdl.strong, mCallback.getPrecise())),
                mContext.getString(R.string.up_marketui_sdk_zjdl_middle_title, indexData == null || indexData.zjdl == null ? "--" : UPStringUtil.toString(indexData.zjdl.middle, mCallback.getPrecise())),
                mContext.getString(R.string.up_marketui_sdk_zjdl_weak_title, indexData == null || indexData.zjdl == null ? "--" : UPStringUtil.toString(indexData.zjdl.weak, mCallback.getPrecise()))
        };
        int[] colors = new int[]{
                mStrongColor,
                mMiddleColor,
                mWeakColor
        };
        super.drawTitle(canvas, paint, titles, colors);
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float xGap, double yGap) {
        RectF itemRect = new RectF();

        float itemMargin = getItemMargin();
        // Baseline of the bars. notifyDisplayIndexChanged seeds both bounds with 0.0, so after it
        // runs mMinValue is at most 0 and y0 is the zero line: with mMaxValue 3 and yGap 10, y0 is
        // 30.
        float y0 = (float) ((mMaxValue - Math.max(mMinValue, 0)) * yGap);

        paint.setStrokeWidth(2.0f);

        int pos = getDisplayStartIndex();
        int endPos = getDisplayEndIndex();
        for (int i = pos; i < endPos; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData indexData = date != null ? mIndexMap.get(date) : null;
            if (indexData == null || indexData.zjdl == null) {
                continue;
            }

            float x0 = xGap * (i - pos);
            // Each item draws at most one bar, chosen in this order: a positive strong value, else
            // a positive middle value, else a negative weak value. An item matching none of these
            // draws nothing. Positive values rise above y0 (strong 2 at yGap 10 spans y 30 to 10),
            // while a negative weak value extends below it.
            if (indexData.zjdl.strong > 0) {
                paint.setColor(mStrongColor);
                itemRect.set(x0 + itemMargin, y0, x0 + xGap, y0 - (float) (indexData.zjdl.strong * yGap));
                canvas.drawRect(itemRect, paint);
            } else if (indexData.zjdl.middle > 0) {
                paint.setColor(mMiddleColor);
                itemRect.set(x0 + itemMargin, y0, x0 + xGap, y0 - (float) (indexData.zjdl.middle * yGap));
                canvas.drawRect(itemRect, paint);
            } else if (indexData.zjdl.weak < 0) {
                paint.setColor(mWeakColor);
                itemRect.set(x0 + itemMargin, y0, x0 + xGap, y0 - (float) (indexData.zjdl.weak * yGap));
                canvas.drawRect(itemRect, paint);
            }
        }
    }

    private void drawXAxisLine(Canvas canvas, Paint paint, int width, int height) {
        float xGap = width / 3.0f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 4; i++) {
            float x = i * xGap;
            // Only the inner two of four positions are drawn: vertical lines at one third and two
            // thirds of the width.
            if (i > 0 && i < 3) {
                canvas.drawLine(x, 0, x, height, paint);
            }
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));

        Rect bound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        String baseLine = "0";
        // Measures "0" into the shared bound Rect to set the top label's baseline just below the
        // top margin.
        paint.getTextBounds(baseLine, 0, baseLine.length(), bound);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        String top = UPStringUtil.toString(mMaxValue, mCallback.getPrecise());
        canvas.drawText(top, textMargin, textMargin + bound.height(), paint);

        String bottom = UPStringUtil.toString(mMinValue, mCallback.getPrecise());
        canvas.drawText(bottom, textMargin, height - textMargin, paint);

    }

    @Override
    public String getCrossYText(float y, int height) {
        // y 0 gives mMaxValue and y height gives mMinValue. With max 4, min -2, height 60 and y
        // 20, the text is 4 - 6 * 20 / 60 = 2.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / height, mCallback.getPrecise());
    }

    @Override
    public int getIndexId() {
        return 117;
    }

    @Override
    public void notifyDisplayIndexChanged() {
        if (mDataList.isEmpty()) {
            return;
        }

        // Starting both bounds at 0.0 keeps zero inside the range, which drawViewImpl relies on
        // for its baseline. For example, strong 2, middle 1 and weak -0.5 give max 2 and min -0.5.
        // With no usable entry, both bounds stay 0.0.
        mMaxValue = mMinValue = 0.0;

        int pos = getDisplayStartIndex();
        int endPos = getDisplayEndIndex();
        for (int i = pos; i < endPos; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData indexData = date != null ? mIndexMap.get(date) : null;
            if (indexData == null || indexData.zjdl == null) {
                continue;
            }

            mMaxValue = UPMathUtil.max(mMaxValue, indexData.zjdl.strong, indexData.zjdl.middle, indexData.zjdl.weak);
            mMinValue = UPMathUtil.min(mMinValue, indexData.zjdl.strong, indexData.zjdl.middle, indexData.zjdl.weak);
        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int indexInScreen, int height) {
        drawTitle(canvas, paint, indexInScreen);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float xGap = getItemWidth(width);
        double yGap = getUnitHeight(height);

        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, xGap, yGap);
    }

    @Override
    public boolean setIndexData(int indexId, List<UPMarketIndexData> indexDataList) {
        // When the base rejects the update, the map and the range are left untouched.
        if (!super.setIndexData(indexId, indexDataList)) {
            return false;
        }
        mIndexMap.clear();
        for (UPMarketIndexData indexData : indexDataList) {
            mIndexMap.put(indexData.date, indexData);
        }
        notifyDisplayIndexChanged();
        return true;
    }

    @Override
    public void setKLineData(int klt, List<UPMarketKLineData> kLineDataList) {
        super.setKLineData(klt, kLineDataList);

        // A null list keeps the previous dates after the base call.
        if (kLineDataList == null) {
            return;
        }

        // mDataList holds one date per K-line item, in the given order, and each date is looked up
        // in mIndexMap at draw time.
        mDataList.clear();
        for (UPMarketKLineData kLineData : kLineDataList) {
            mDataList.add(kLineData.date);
        }
        notifyDisplayIndexChanged();
    }
}
