/*
 * Draws a 0–100 oscillator under the minute chart that places each minute's price within the high
 * and low that MaxMin returns for that day's prices, plus fixed guide levels at 0, 5, 50, 95 and
 * 100. setMinuteData flattens every day's minutes into mDataList and stores one computed MyData
 * per minute in mDataMap under a date-and-minute key. The draw and title methods look values up
 * through that key. The scale is pinned to 0–100, so the cross-line text, the axis labels and the
 * guide positions all map against that fixed range.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UPMarketUIMinuteFJXRender extends UPMarketUIMinuteBaseRender<UPMarketUIMinuteFJXRender.MyMinuteData> {
    /**
     * Holds one entry per minute except each day's first. A missing key means the minute has no
     * oscillator value, so drawing skips it and the title shows "--".
     */
    private Map<Long, MyData> mDataMap = new HashMap<>();

    /**
     * Guide colours: the 100 and 0 lines, the dotted 95, 5 and 50 levels, and (mJhyjColor) the
     * vertical marks drawn beyond 95 or below 5.
     */
    private int mGwjjColor;
    private int mDwjjColor;
    private int mHlyjColor;
    private int mHsyjColor;
    private int mBdphColor;
    private int mFszdxColor; // 分时走势线颜色
    private int mJhyjColor;

    public UPMarketUIMinuteFJXRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mGwjjColor = mContext.getResources().getColor(R.color.up_marketui_sdk_fjx_gwjj_color);
        mDwjjColor = mContext.getResources().getColor(R.color.up_marketui_sdk_fjx_dwjj_color);
        mHlyjColor = mContext.getResources().getColor(R.color.up_marketui_sdk_fjx_hlyj_color);
        mHsyjColor = mContext.getResources().getColor(R.color.up_marketui_sdk_fjx_hsyj_color);
        mBdphColor = mContext.getResources().getColor(R.color.up_marketui_sdk_fjx_bdph_color);
        mFszdxColor = mContext.getResources().getColor(R.color.up_marketui_sdk_fjx_fszdx_color);
        mJhyjColor = mContext.getResources().getColor(R.color.up_marketui_sdk_fjx_jhyj_color);
    }

    @Override
    public int getIndexId() {
        return 115;
    }

    @Override
    public String getCrossYText(float y, int height) {
        // Linear map from the touch offset to the value axis: y = 0 gives mMaxValue and y = height
        // gives mMinValue. With the fixed 0–100 range and height 200, y = 50 gives 100 - 100 * 50
        // / 200 = 75.
        double value =  mMaxValue - (mMaxValue - mMinValue) * y / height;
        return UPStringUtil.toString(value, mCallback.getPrecise());
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);
        drawXAxisLine(canvas, paint, width, height);
        drawViewImpl(canvas, paint, itemWidth, unitHeight, height);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, mDataList, width);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, mAuctionDataList, width);
        drawYAxisText(canvas, paint, height);
    }

    @Override
    public void setMinuteData(int dayNum, List<UPMarketMinuteData> dataList) {
        super.setMinuteData(dayNum, dataList);
        // Both collections are rebuilt from scratch, so each call replaces every day previously
        // shown.
        mDataList.clear();
        mDataMap.clear();
        if (dataList != null) {
            for (UPMarketMinuteData minuteData : dataList) {
                if (minuteData.minuteList == null) {
                    continue;
                }
                // The price list and new-day flag restart for each day, so one day's range never
                // mixes with another's.
                List<Double> nowPriceList = new ArrayList<>();
                boolean isNewDay = true;
                for (int i = 0, len = minuteData.minuteList.length; i < len; i++) {
                    UPMarketMinuteData.MinuteItem item = minuteData.minuteList[i];
                    final long key = UPMarketUIRenderUtil.getMinutesDataKey(minuteData.date, item.minutes);
                    mDataList.add(new MyMinuteData(key, item));
                    // The day's first minute is listed for its x position but gets no MyData, and
                    // its price is not added to the list, so values start at the second minute.
                    if (i == 0) {
                        continue;
                    }
                    nowPriceList.add(item.nowPrice);

                    // Only the first MyData of each day has isNewDay set. drawViewImpl uses it to
                    // avoid joining the 0 and 100 lines to the previous day's last point.
                    MyData data = createMyData(item, nowPriceList, isNewDay);
                    isNewDay = false;
                    mDataMap.put(key, data);
                }
            }
        }
        // The range is fixed at 0–100, the scale of the percentages from createMyData, instead of
        // being taken from the data.
        mMaxValue = 100;
        mMinValue = 0;
    }

    /**
     * Expresses the current price as a percentage of the span between the max and min that MaxMin
     * returns for the day's prices so far with a 300 window. For min 10, max 12 and price 11.5,
     * the result is (11.5 - 10) * 100 / 2 = 75. When max equals min, the division is skipped and
     * fszdx keeps its -100 no-value marker.
     */
    private MyData createMyData(UPMarketMinuteData.MinuteItem item, List<Double> nowPriceList, boolean isNewDay) {
        MyData data = new MyData(isNewDay);
        final int length = 300; // 300分钟
        final double[] maxMin = UPMarketUIAlgorithmUtil.MaxMin(nowPriceList, length);
        final double max = maxMin[0], min = maxMin[1];
        if (max != min) {
            data.fszdx = (item.nowPrice - min) * 100 / (max - min);
        }
        return data;
    }

    /**
     * Shows the value of the minute getCurrentData picks. A minute without MyData, or whose marker
     * is still negative, displays "--".
     */
    private void drawTitle(Canvas canvas, Paint paint, List<MyMinuteData> dataList, int width) {
        MyMinuteData item = getCurrentData(dataList, width);
        MyData data = null;
        if (item != null) {
            data = mDataMap.get(item.key);
        }
        super.drawTitle(canvas, paint,
            new String[]{mContext.getString(R.string.up_marketui_sdk_fjx_fszdx_title,
                data == null || data.fszdx < 0 ? "--" : UPStringUtil.toString(data.fszdx, mCallback.getPrecise()))}, null);
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int height) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        // The shared bounds rect is overwritten with a digit's height, so the top label's baseline
        // sits one margin below the top edge with the text fully inside.
        final Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds("0", 0, 1, rect);
        int space = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), space, rect.height() + space, paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), space, height - space, paint);
    }

    private static final int GWJJ_VALUE = 100;
    private static final int DWJJ_VALUE = 0;
    private static final int HLYJ_VALUE = 95;
    private static final int HSYJ_VALUE = 5;
    private static final int BDPH_VALUE = 50;

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double unitHeight, int drawHeight) {
        PointF newGwjjPoint = new PointF();
        PointF newDwjjPoint = new PointF();
        PointF newFszdxPoint = new PointF();

        final double maxValue = mMaxValue;
        // Guide levels convert to pixels by their distance below mMaxValue times unitHeight, so
        // level 100 lands at y 0 and level 0 lies 100 units lower.
        final float gwjjY = (float) ((maxValue - GWJJ_VALUE) * unitHeight);
        final float dwjjY = (float) ((maxValue - DWJJ_VALUE) * unitHeight);
        final float hlyjY = (float) ((maxValue - HLYJ_VALUE) * unitHeight);
        final float hsyjY = (float) ((maxValue - HSYJ_VALUE) * unitHeight);
        final float bdphY = (float) ((maxValue - BDPH_VALUE) * unitHeight);

        for (int i = 0; i < mDataList.size(); i++) {
            MyMinuteData item = mDataList.get(i);
            if (item == null) {
                continue;
            }
            MyData data = mDataMap.get(item.key);
            if (data == null) {
                continue;
            }

            // A minute still holding -100 yields a y 200 units down, well beyond level 0. The
            // drawHeight check on the next minute uses that to skip a segment starting from it.
            final float fszdxY = (float) ((maxValue - data.fszdx) * unitHeight);
            final float x = i * itemWidth;

            paint.setStrokeWidth(2);

            paint.setColor(mHlyjColor);
            canvas.drawCircle(x, hlyjY, 1, paint);

            paint.setColor(mHsyjColor);
            canvas.drawCircle(x, hsyjY, 1, paint);

            paint.setColor(mBdphColor);
            canvas.drawCircle(x, bdphY, 1, paint);

            paint.setStrokeWidth(2);
            // When isNewDay is true, the stored 100 and 0 points belong to the prior day or are
            // still at the origin, so no line is drawn from them.
            if (!data.isNewDay) {
                paint.setColor(mGwjjColor);
                canvas.drawLine(newGwjjPoint.x, newGwjjPoint.y, x, gwjjY, paint);

                paint.setColor(mDwjjColor);
                canvas.drawLine(newDwjjPoint.x, newDwjjPoint.y, x, dwjjY, paint);
            }

            paint.setStrokeWidth(3);
            if (data.fszdx >= 0) {
                if (newFszdxPoint.y <= drawHeight) {
                    paint.setColor(mFszdxColor);
                    canvas.drawLine(newFszdxPoint.x, newFszdxPoint.y, x, fszdxY, paint);
                }
                paint.setStrokeWidth(2);
                paint.setColor(mJhyjColor);
                // Minutes above 95 get a vertical mark from the 95 level up to 100, and minutes
                // under 5 get one from the 5 level down to 0. Values between draw no mark.
                if (data.fszdx > 95) {
                    canvas.drawLine(x, hlyjY, x, gwjjY, paint);
                } else if (data.fszdx < 5) {
                    canvas.drawLine(x, hsyjY, x, dwjjY, paint);
                }
            }

            // Previous points are updated for every minute with data, even when fszdx is negative,
            // which is why the segment check above relies on the stored y.
            newGwjjPoint.set(x, gwjjY);
            newDwjjPoint.set(x, dwjjY);
            newFszdxPoint.set(x, fszdxY);
        }
    }

    /**
     * Per-minute result. fszdx starts at -100, which the title and drawing treat as no value.
     */
    final public class MyData {
        public double fszdx = -100; // 分时走势线
        public boolean isNewDay; // 是否是新的一天

        public MyData(boolean isNewDay) {
            this.isNewDay = isNewDay;
        }
    }

    /**
     * Pairs a raw minute item with its date-and-minute key, under which its MyData is stored in
     * mDataMap.
     */
    final public class MyMinuteData {
        public long key;
        public UPMarketMinuteData.MinuteItem minuteData;

        public MyMinuteData(long key, UPMarketMinuteData.MinuteItem minuteData) {
            this.key = key;
            this.minuteData = minuteData;
        }
    }
}
