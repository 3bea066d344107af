/*
 * Draws a K-line sub-chart from per-date index records: setKLineData fills mDataList with the
 * candle dates, and setIndexData keys the index records by date in mIndexMap. Each of these calls
 * notifyDisplayIndexChanged to recompute mMinValue and mMaxValue over the visible window, and that
 * range maps every value to a y pixel when drawing. onDrawView draws two vertical separators and
 * then, for each visible date, points, horizontal bands, vertical lines, circles and layered bars
 * from the record's cpxhd fields. onDrawText draws a title for the current date and the max/min
 * axis labels. Both setters must have supplied data before the range is computed, since the
 * recompute returns early while either collection is empty.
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
 * CPXHD指标绘制
 *
 */
public class UPMarketUIKLineCPXHDRender extends UPMarketUIKLineBaseRender<Integer> {

    /**
     * Index records keyed by their date; putting a second record with the same date replaces the
     * first, and a date with no record reads back as null and is skipped when drawing.
     */
    private final SparseArray<UPMarketIndexData> mIndexMap = new SparseArray<>();

    /**
     * Colours for the points, bands, vertical lines and circles, resolved once in the constructor
     * so drawing does no resource lookups.
     */
    private int mGdwxColor;
    private int mHdddColor;
    private int mHdkzColor;
    private int mLdkdColor;
    private int mQsUpColor;
    private int mQsDownColor;
    private int mDxmrColor;
    private int mDxmcColor;

    /**
     * One up/down colour pair per layer of the var1 bar; pair 1 paints the tallest layer first and
     * pair 5 the shortest last, on top.
     */
    private int mVarUp1Color;
    private int mVarDown1Color;
    private int mVarUp2Color;
    private int mVarDown2Color;
    private int mVarUp3Color;
    private int mVarDown3Color;
    private int mVarUp4Color;
    private int mVarDown4Color;
    private int mVarUp5Color;
    private int mVarDown5Color;

    public UPMarketUIKLineCPXHDRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mGdwxColor = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_gdwx_color);
        mHdddColor = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_hddd_color);
        mHdkzColor = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_hdkz_color);
        mLdkdColor = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_ldkd_color);
        mQsUpColor = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_qs_up_color);
        mQsDownColor = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_qs_down_color);
        mDxmrColor = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_dxmr_color);
        mDxmcColor = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_dxmc_color);

        mVarUp1Color = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_var_up_1_color);
        mVarDown1Color = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_var_down_1_color);
        mVarUp2Color = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_var_up_2_color);
        mVarDown2Color = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_var_down_2_color);
        mVarUp3Color = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_var_up_3_color);
        mVarDown3Color = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_var_down_3_color);
        mVarUp4Color = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_var_up_4_color);
        mVarDown4Color = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_var_down_4_color);
        mVarUp5Color = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_var_up_5_color);
        mVarDown5Color = mContext.getResources().getColor(R.color.up_marketui_sdk_cpxhd_var_down_5_color);
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // With either collection empty the previous range is kept unchanged.
        if (mDataList.isEmpty() || mIndexMap.size() == 0) {
            return;
        }

        // The range starts at zero, so zero is always on the axis; e.g. values between 5 and 9
        // give a range of 0 to 9.
        mMinValue = 0;
        mMaxValue = 0;
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            Integer date = mDataList.get(i);
            UPMarketIndexData markerIndexData = date != null ? mIndexMap.get(date) : null;
            if (markerIndexData != null) {
                UPMarketIndexData.CPXHD cpxhd = markerIndexData.cpxhd;
                if (cpxhd != null) { // 获取最大值和最小值
                    // The top uses highLine and the bottom uses lowLine, while the other fields
                    // may push either end.
                    mMaxValue = UPMathUtil.max(mMaxValue, cpxhd.highLine, cpxhd.yellowLight, cpxhd.redLight, cpxhd.greenLight, cpxhd.qs, cpxhd.qsdx);

                    mMinValue = UPMathUtil.min(mMinValue, cpxhd.lowLine, cpxhd.yellowLight, cpxhd.redLight, cpxhd.greenLight, cpxhd.qs, cpxhd.qsdx);
                    // var1 of both this date and the previous date is counted because the tallest
                    // bar layer stretches from the current var1 back to the previous one; e.g.
                    // previous 4 and current 7 make the range reach at least 4 to 7.
                    if (i > 0) {
                        UPMarketIndexData preMarkerIndexData = mIndexMap.get(mDataList.get(i - 1));
                        if (preMarkerIndexData != null && preMarkerIndexData.cpxhd != null) {
                            if (preMarkerIndexData.cpxhd.var1 < cpxhd.var1) {
                                mMaxValue = Math.max(mMaxValue, cpxhd.var1);
                                mMinValue = Math.min(mMinValue, preMarkerIndexData.cpxhd.var1);
                            } else {
                                mMaxValue = Math.max(mMaxValue, preMarkerIndexData.cpxhd.var1);
                                mMinValue = Math.min(mMinValue, cpxhd.var1);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getCrossYText(float y, int viewHeight) {
        // Linear mapping from pixel to value: y 0 gives mMaxValue and y viewHeight gives
        // mMinValue; e.g. max 10, min -2, height 120, y 30 gives 10 - 12 * 30 / 120 = 7.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * y / viewHeight, mCallback.getPrecise());
    }

    @Override
    public int getIndexId() {
        return 113;
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int w, int h) {
        // Every y below is (mMaxValue - value) * valueUnit, so mMaxValue sits at the top edge and
        // larger values are drawn higher.
        float itemWidth = getItemWidth(w);
        double valueUnit = getUnitHeight(h);
        // The separators are drawn first so the indicator paints over them.
        drawXAxisLine(canvas, paint, w, h);
        drawViewImpl(canvas, paint, itemWidth, valueUnit);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int w, int h) {
        drawTitle(canvas, paint, w);
        drawYAxisText(canvas, paint, h);
    }

    @Override
    public boolean setIndexData(int indexId, List<UPMarketIndexData> indexData) {
        // If the base class rejects the data, the map keeps its previous contents.
        if (!super.setIndexData(indexId, indexData)) {
            return false;
        }

        // Cleared before refilling so records from an earlier list cannot match the new dates.
        mIndexMap.clear();
        for (UPMarketIndexData marketIndexData : indexData) {
            mIndexMap.put(marketIndexData.date, marketIndexData);
        }

        notifyDisplayIndexChanged();
        return true;
    }

    @Override
    public void setKLineData(int indexId, List<UPMarketKLineData> klineDatas) {
        // The base class is called even for a null list; a null list then leaves the existing
        // dates and range untouched.
        super.setKLineData(indexId, klineDatas);
        if (klineDatas == null) {
            return;
        }
        mDataList.clear();
        for (UPMarketKLineData kLineData : klineDatas) {
            mDataList.add(kLineData.date);
        }
        lockDataIfNecessary(5);

        // 更新显示区域的最大、最小值
        notifyDisplayIndexChanged();
    }

    /**
     * 绘制X轴分隔线
     *
     * @param canvas 画布
     * @param parint 画笔
     * @param w      宽度
     * @param h      高度
     */
    private void drawXAxisLine(Canvas canvas, Paint parint, int w, int h) {
        // The width is split into thirds; of the four positions only i 1 and 2 are drawn, so the
        // edges are skipped; e.g. w 300 gives lines at x 100 and 200.
        float x = w / 3.0f;
        parint.setColor(mResources.getAxisLineColor(mContext));
        parint.setStrokeWidth(1);
        for (int i = 0; i < 4; i++) {
            float startX = x * i;
            if (i > 0 && i < 3) {
                canvas.drawLine(startX, 0, startX, h, parint);
            }
        }
    }

    /**
     * 绘制标题
     */
    private void drawTitle(Canvas canvas, Paint paint, int w) {
        // The record for the date returned by getCurrentData; without a record, or without cpxhd,
        // the first four title slots show "--".
        Integer data = getCurrentData(mDataList, w);
        UPMarketIndexData indexData = data != null ? mIndexMap.get(data) : null;
        String[] titles = new String[6];
        titles[0] = mContext.getString(R.string.up_marketui_sdk_cpxhd_low_title, indexData != null && indexData.cpxhd != null ? UPStringUtil.toString(indexData.cpxhd.lowLine, mCallback.getPrecise()) : "--");
        titles[1] = mContext.getString(R.string.up_marketui_sdk_cpxhd_high_title, indexData != null && indexData.cpxhd != null ? UPStringUtil.toString(indexData.cpxhd.highLine, mCallback.getPrecise()) : "--");
        titles[2] = mContext.getString(R.string.up_marketui_sdk_cpxhd_yellow_title, indexData != null && indexData.cpxhd != null ? UPStringUtil.toString(indexData.cpxhd.yellowLight, mCallback.getPrecise()) : "--");

        // One slot shows red or green: a positive redLight shows the red title, and otherwise the
        // green title with greenLight is shown, even when greenLight is zero or negative.
        String redTitle;
        if (indexData == null || indexData.cpxhd == null) {
            redTitle = mContext.getString(R.string.up_marketui_sdk_cpxhd_red_title, "--");
        } else if (indexData.cpxhd.redLight > 0) {
            redTitle = mContext.getString(R.string.up_marketui_sdk_cpxhd_red_title, UPStringUtil.toString(indexData.cpxhd.redLight, mCallback.getPrecise()));
        } else {
            redTitle = mContext.getString(R.string.up_marketui_sdk_cpxhd_green_title, UPStringUtil.toString(indexData.cpxhd.greenLight, mCallback.getPrecise()));
        }
        titles[3] = redTitle;

        // The buy and sell entries are null unless their value is positive, and they are passed to
        // the base drawTitle as null entries.
        titles[4] = indexData != null && indexData.cpxhd != null && indexData.cpxhd.dxBuy > 0 ? mContext.getString(R.string.up_marketui_sdk_cpxhd_buy_title, UPStringUtil.toString(indexData.cpxhd.dxBuy, mCallback.getPrecise())) : null;
        titles[5] = indexData != null && indexData.cpxhd != null && indexData.cpxhd.dxSell > 0 ? mContext.getString(R.string.up_marketui_sdk_cpxhd_sell_title, UPStringUtil.toString(indexData.cpxhd.dxSell, mCallback.getPrecise())) : null;
        super.drawTitle(canvas, paint, titles, null);
    }

    /**
     * 绘制Y轴文字
     */
    private void drawYAxisText(Canvas canvas, Paint paint, int h) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        // Measuring "0" in the shared bounds rect gives the text height, which places the max
        // label's baseline just below the top margin.
        Rect textRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, textRect);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), textMargin, textMargin + textRect.height(), paint);
        // The min label's baseline sits the margin above the bottom edge.
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), textMargin, h - textMargin, paint);
    }

    /**
     * 绘制view
     */
    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        // One rect is reused for every band to avoid an allocation per item.
        RectF rect = new RectF();
        float padding = getItemMargin();
        // Bars span from padding to itemWidth inside a slot, so this offset is their middle; e.g.
        // itemWidth 10 and padding 2 put the centre 6 px from the slot's left.
        float x = (itemWidth + padding) / 2;
        paint.setStrokeWidth(2);
        int startIndex = getDisplayStartIndex();
        int endIndex = getDisplayEndIndex();
        for (int i = startIndex; i < endIndex; i++) {
            Integer data = mDataList.get(i);
            UPMarketIndexData indexData = data != null ? mIndexMap.get(data) : null;
            if (indexData == null || indexData.cpxhd == null) {
                continue;
            }
            // The slot position comes from the index inside the visible window, not from the index
            // in the whole list.
            float currentLeft = itemWidth * (i - startIndex);
            float currentX = currentLeft + x;
            float gdwxHigh = (float) ((mMaxValue - indexData.cpxhd.highLine) * unitHeight);
            float gdwxLow = (float) ((mMaxValue - indexData.cpxhd.lowLine) * unitHeight);
            paint.setColor(mGdwxColor);
            canvas.drawPoint(currentX, gdwxHigh, paint);
            canvas.drawPoint(currentX, gdwxLow, paint);
            // 绘制黄色
            if (indexData.cpxhd.yellowLight > 0) {
                float hddd = (float) ((mMaxValue - indexData.cpxhd.yellowLight) * unitHeight);
                // The 10 px band runs from the previous centre to this slot's right edge, so
                // consecutive dates join into one strip; on the first visible date it starts at
                // its own centre to stay inside the view.
                rect.set(i == startIndex ? currentX : currentX - itemWidth, hddd, currentLeft + itemWidth, hddd + 10);
                paint.setColor(mHdddColor);
                canvas.drawRect(rect, paint);
            }

            // 绘制红色
            if (i > 0) {
                UPMarketIndexData preIndexData = mIndexMap.get(mDataList.get(i - 1));
                if (preIndexData != null && preIndexData.cpxhd != null) {
                    if (indexData.cpxhd.redLight > 0 && preIndexData.cpxhd.redLight > 0) {
                        float hdkz = (float) ((mMaxValue - indexData.cpxhd.redLight) * unitHeight);
                        rect.set(i == startIndex ? currentX : currentX - itemWidth, hdkz, currentLeft + itemWidth, hdkz + 10);
                        paint.setColor(mHdkzColor);
                        canvas.drawRect(rect, paint);
                    }

                    // 绘制绿色
                    if (indexData.cpxhd.greenLight > 0 && preIndexData.cpxhd.greenLight > 0) {
                        float ldkd = (float) ((mMaxValue - indexData.cpxhd.greenLight) * unitHeight);
                        rect.set(i == startIndex ? currentX : currentX - itemWidth, ldkd, currentLeft + itemWidth, ldkd + 10);
                        paint.setColor(mLdkdColor);
                        canvas.drawRect(rect, paint);
                    }
                }
            }

            // The test uses the index in the whole list, so the first two dates of the list never
            // get this line or the circles, even when they are visible.
            if (i >= 2) {
                // 绘制qs与qsdx之间的竖线
                float qs = (float) ((mMaxValue - indexData.cpxhd.qs) * unitHeight);
                float qsdx = (float) ((mMaxValue - indexData.cpxhd.qsdx) * unitHeight);
                // The up colour is used when qs lies above qsdx, and the down colour otherwise,
                // including when they are equal.
                paint.setColor(indexData.cpxhd.qs > indexData.cpxhd.qsdx ? mQsUpColor : mQsDownColor);
                canvas.drawLine(currentX, qs, currentX, qsdx, paint);

                // 买入点
                if (indexData.cpxhd.dxBuy > 0) {
                    float dxBuy = (float) ((mMaxValue - indexData.cpxhd.dxBuy) * unitHeight);
                    paint.setColor(mDxmrColor);
                    // Circles use a 5 px radius and take the stroke width of 2 set above.
                    canvas.drawCircle(currentX, dxBuy, 5, paint);
                }

                // 卖出点
                if (indexData.cpxhd.dxSell > 0) {
                    float dxSell = (float) ((mMaxValue - indexData.cpxhd.dxSell) * unitHeight);
                    paint.setColor(mDxmcColor);
                    canvas.drawCircle(currentX, dxSell, 5, paint);
                }
            }

            if (i >= 3) {
                // 按var1变化量分层绘制柱体
                UPMarketIndexData last = mIndexMap.get(mDataList.get(i - 1));
                double lastVar1Value = last != null && last.cpxhd != null ? last.cpxhd.var1 : 0;
                double var1DiffValue = indexData.cpxhd.var1 - lastVar1Value;
                // Layer k spans var1 to var1 - f * diff with f = 1, 0.8, 0.6, 0.4 and 0.2; each
                // later layer is shorter and covers the part near var1, leaving stepped colour
                // bands. For example, previous 10 and current 15 give a diff of 5 and layers
                // ending at 10, 11, 12, 13 and 14.
                double varValue = indexData.cpxhd.var1 - 1 * var1DiffValue;
                float var1f = (float) ((mMaxValue - indexData.cpxhd.var1) * unitHeight);
                float varf = (float) ((mMaxValue - varValue) * unitHeight);
                // A positive difference picks the up colours; a zero difference picks the down
                // colours and draws zero-height rects.
                paint.setColor(var1DiffValue > 0 ? mVarUp1Color : mVarDown1Color);
                // The bar is drawn across the slot from padding to itemWidth, centred on currentX.
                canvas.drawRect(currentLeft + padding, var1f, currentLeft + itemWidth, varf, paint);

                varValue = indexData.cpxhd.var1 - 0.8 * var1DiffValue;
                varf = (float) ((mMaxValue - varValue) * unitHeight);
                paint.setColor(var1DiffValue > 0 ? mVarUp2Color : mVarDown2Color);
                canvas.drawRect(currentLeft + padding, var1f, currentLeft + itemWidth, varf, paint);

                varValue = indexData.cpxhd.var1 - 0.6 * var1DiffValue;
                varf = (float) ((mMaxValue - varValue) * unitHeight);
                paint.setColor(var1DiffValue > 0 ? mVarUp3Color : mVarDown3Color);
                canvas.drawRect(currentLeft + padding, var1f, currentLeft + itemWidth, varf, paint);

                varValue = indexData.cpxhd.var1 - 0.4 * var1DiffValue;
                varf = (float) ((mMaxValue - varValue) * unitHeight);
                paint.setColor(var1DiffValue > 0 ? mVarUp4Color : mVarDown4Color);
                canvas.drawRect(currentLeft + padding, var1f, currentLeft + itemWidth, varf, paint);

                varValue = indexData.cpxhd.var1 - 0.2 * var1DiffValue;
                varf = (float) ((mMaxValue - varValue) * unitHeight);
                paint.setColor(var1DiffValue > 0 ? mVarUp5Color : mVarDown5Color);
                canvas.drawRect(currentLeft + padding, var1f, currentLeft + itemWidth, varf, paint);
            }
        }
    }
}
