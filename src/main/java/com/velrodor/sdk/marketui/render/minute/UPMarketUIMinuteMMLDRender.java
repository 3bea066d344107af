/*
 * Draws per-minute buy and sell volume as two lines, with their difference as colored bars, for
 * both the regular session and the auction segment. setMinuteData fills mDataList and
 * setAuctionData fills mAuctionDataList. Each computes its own range, then merges both into
 * mMaxValue and mMinValue, so the two parts share one scale and the same axis labels. Once either
 * set is loaded, the merged minimum is at most 0. Titles show the buy and sell volume at the
 * crosshair index, or dashes when there is no item.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.List;

/**
 * 分时页MMLD指标渲染器
 */
public class UPMarketUIMinuteMMLDRender extends UPMarketUIMinuteBaseRender<UPMarketUIMinuteMMLDRender.MyData> {

    /**
     * Range of the auction data. The sentinel start values lose every max and min comparison, so
     * this range does not affect the merged one until setAuctionData has run.
     */
    private double mMaxValue1 = -Double.MAX_VALUE;
    private double mMinValue1 = Double.MAX_VALUE;

    /**
     * Range of the regular data, set by setMinuteData and starting from the same sentinels.
     */
    private double mMaxValue2 = -Double.MAX_VALUE;
    private double mMinValue2 = Double.MAX_VALUE;

    private int mBuyColor = mContext.getResources().getColor(R.color.up_marketui_sdk_mmld_buy_color);
    private int mSellColor = mContext.getResources().getColor(R.color.up_marketui_sdk_mmld_sell_color);

    public UPMarketUIMinuteMMLDRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int crossIndex, int height) {
        drawTitle(canvas, paint, mDataList, crossIndex);

        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int crossIndex, int height) {
        drawTitle(canvas, paint, mAuctionDataList, crossIndex);

        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);

        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, mDataList, itemWidth, unitHeight);
    }

    @Override
    public void onDrawAuctionView(Canvas canvas, Paint paint, int width, int height) {
        // The base auction drawing runs first, then the auction bars and lines at the auction item
        // width.
        super.onDrawAuctionView(canvas, paint, width, height);
        float itemWidth = getAuctionItemWidth(width);
        double unitHeight = getUnitHeight(height);

        drawViewImpl(canvas, paint, mAuctionDataList, itemWidth, unitHeight);
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Linear map from y to value, e.g. max 1000, min 0, height 200, y 50 gives 1000 - 1000 *
        // 50 / 200 = 750.
        return UPStringUtil.toStringWithUnit(mMaxValue - (mMaxValue - mMinValue) * y / height);
    }


    @Override
    public void setAuctionData(List<UPMarketMinuteData> minuteDataList) {
        // A null list returns before clearing, so the previous auction data and range stay in
        // place.
        if (minuteDataList == null) {
            return;
        }
        mAuctionDataList.clear();
        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;
        for (UPMarketMinuteData minuteData : minuteDataList) {
            if (minuteData.minuteList == null) {
                continue;
            }
            for (int i = 0; i < minuteData.minuteList.length; i++) {
                UPMarketMinuteData.MinuteItem item = minuteData.minuteList[i];
                double buy = item.buyVol;
                double sell = item.sellVol;
                // diff is buy minus sell, e.g. buy 800 and sell 300 give 500.
                MyData data = new MyData(buy, sell, buy - sell);
                mAuctionDataList.add(data);

                maxValue = UPMathUtil.max(maxValue, buy, sell);
                // 0 joins every minimum, so the scale includes the zero line even when all volumes
                // are positive.
                minValue = UPMathUtil.min(minValue, buy, sell, 0);
            }
        }

        // Untouched sentinels mean no items, so the range becomes 0 to 0.
        if (maxValue == -Double.MAX_VALUE || minValue == Double.MAX_VALUE) {
            minValue = maxValue = 0;
        } else {
            // All-zero data gets ±0.00005 so the scale has a nonzero span.
            if (UPMathUtil.isZero(maxValue) && UPMathUtil.isZero(minValue)) {
                maxValue = 0.00005;
                minValue = -maxValue;
            }
        }
        // Merges with the regular range, e.g. auction 0..500 and regular 0..1000 give 0..1000; if
        // setMinuteData has not run, this set alone decides the range.
        mMaxValue1 = maxValue;
        mMaxValue = Math.max(mMaxValue1, mMaxValue2);
        mMinValue1 = minValue;
        mMinValue = Math.min(mMinValue1, mMinValue2);
    }

    @Override
    public void setMinuteData(int dataType, List<UPMarketMinuteData> minuteDataList) {
        // The base class gets the list before the null check; a null list then keeps the previous
        // regular data and range.
        super.setMinuteData(dataType, minuteDataList);
        if (minuteDataList == null) {
            return;
        }
        mDataList.clear();
        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;
        for (UPMarketMinuteData minuteData : minuteDataList) {
            if (minuteData.minuteList == null) {
                continue;
            }
            for (int i = 0; i < minuteData.minuteList.length; i++) {
                UPMarketMinuteData.MinuteItem item = minuteData.minuteList[i];
                double buy = item.buyVol;
                double sell = item.sellVol;
                MyData data = new MyData(buy, sell, buy - sell);
                mDataList.add(data);

                maxValue = UPMathUtil.max(maxValue, buy, sell);
                minValue = UPMathUtil.min(minValue, buy, sell, 0);
            }
        }

        if (maxValue == -Double.MAX_VALUE || minValue == Double.MAX_VALUE) {
            minValue = maxValue = 0;
        } else {
            if (UPMathUtil.isZero(maxValue) && UPMathUtil.isZero(minValue)) {
                maxValue = 0.00005;
                minValue = -maxValue;
            }
        }
        mMaxValue2 = maxValue;
        mMaxValue = Math.max(mMaxValue1, mMaxValue2);
        mMinValue2 = minValue;
        mMinValue = Math.min(mMinValue1, mMinValue2);
    }

    @Override
    public int getIndexId() {
        return 121;
    }

    private void drawViewImpl(Canvas canvas, Paint paint, List<MyData> list, float itemWidth, double unitHeight) {
        PointF pointBuy = new PointF();
        PointF pointSell = new PointF();

        // Because mMinValue is at most 0 after loading, this is mMaxValue * unitHeight, the y of
        // zero for the buy and sell lines. The diff bars use half of it as their baseline.
        float maxY = (float) ((mMaxValue - Math.max(mMinValue, 0)) * unitHeight);
        float halfMaxY = maxY / 2;

        // 先绘制diff柱状图
        paint.setStrokeWidth(2.0F);
        float x = 0;
        for (int i = 0; i < list.size(); i++) {
            MyData item = list.get(i);
            if (item == null) {
                continue;
            }
            float buyY = (float) (item.buy * unitHeight);
            float sellY = (float) (item.sell * unitHeight);

            double diff = item.diff;
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, diff));
            // Differences draw at half scale around halfMaxY, e.g. maxValue 1000 and unitHeight
            // 0.1 give maxY 100 and halfMaxY 50, so diff 500 draws from 50 up to 25.
            float diffY = (float) (diff * unitHeight / 2);
            canvas.drawLine(x, halfMaxY, x, halfMaxY - diffY, paint);

            paint.setStrokeWidth(3.0F);
            // The first item starts both lines at its own point, so its segment has zero length.
            if (i == 0) {
                pointBuy.set(x, maxY - buyY);
                pointSell.set(x, maxY - sellY);
            }
            paint.setColor(mBuyColor);
            canvas.drawLine(pointBuy.x, pointBuy.y, x, maxY - buyY, paint);
            paint.setColor(mSellColor);
            canvas.drawLine(pointSell.x, pointSell.y, x, maxY - sellY, paint);

            // The stored points start the next segment, and x advances only for non-null items.
            pointBuy.set(x, maxY - buyY);
            pointSell.set(x, maxY - sellY);
            x += itemWidth;
        }
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, rect);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        // The merged maximum goes at the top-left and the minimum at the bottom-left.
        canvas.drawText(UPStringUtil.toStringWithUnit(mMaxValue), margin, margin + rect.height(), paint);
        canvas.drawText(UPStringUtil.toStringWithUnit(mMinValue), margin, height - margin, paint);
    }

    private void drawTitle(Canvas canvas, Paint paint, List<MyData> list, int crossIndex) {
        MyData item = getCurrentData(list, crossIndex);

        // The volumes at the crosshair are filled into the title string resources, with -- when no
        // item exists at that index.
        String text1 = mContext.getString(R.string.up_marketui_sdk_mmld_buy_title, item == null ? "--" : UPStringUtil.toStringWithUnit(item.buy));
        String text2 = mContext.getString(R.string.up_marketui_sdk_mmld_sell_title, item == null ? "--" : UPStringUtil.toStringWithUnit(item.sell));

        int[] colors = new int[]{mBuyColor, mSellColor};
        super.drawTitle(canvas, paint, new String[]{text1, text2}, colors);
    }

    /**
     * Buy and sell volume for one minute and their difference, used by both lists.
     */
    public final class MyData {

        public double buy, sell, diff;

        public MyData(double buy, double sell, double diff) {
            this.buy = buy;
            this.sell = sell;
            this.diff = diff;
        }
    }

}
