/*
 * Draws the intraday ZLT0 indicator as an up line and a down line, with a translucent band between
 * them and buy or sell marks. setMinuteData fills mDataList with the minute of every minute item,
 * and setIndexData stores each index record in mIndexMap by its minute; both then recompute the
 * vertical range from the up and down values of the displayed minutes. Drawing and the title look
 * each displayed minute up through getValidMinute, so minutes after the last record reuse that
 * record. Values become pixels as (mMaxValue - value) * unit height, so larger values sit higher.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 市场主力指标(盘中)数据渲染类
 *
 */
public final class UPMarketUIMinuteZLT0Render extends UPMarketUIMinuteBaseRender<Integer> {

    /**
     * Index records keyed by minute; SparseArray keeps keys in ascending order, which setIndexData
     * relies on to find the latest minute.
     */
    private final SparseArray<UPMarketIndexData> mIndexMap = new SparseArray<>();
    /**
     * Colours given to buy and sell marks, read once from resources in the constructor.
     */
    private int mBuyColor;
    private int mSellColor;

    /**
     * Largest minute present in mIndexMap, or null when it is empty; later minutes are clamped to
     * it by getValidMinute.
     */
    private Integer mLatestValidMinute;
    /**
     * Mark icons are decoded on first use in drawViewImpl and then reused by every later draw.
     */
    private Bitmap buyMark;
    private Bitmap sellMark;

    public UPMarketUIMinuteZLT0Render(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0);
        mBuyColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zlt0_buy_color);
        mSellColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_zlt0_sell_color);
    }

    @Override
    public int getIndexId() {
        return 119;
    }

    @Override
    public String getCrossYText(float y, int renderHeight) {
        // Linear map from pixel row to value, with the top at mMaxValue and the bottom at
        // mMinValue: with max 10, min -10, height 200 and y 50 the result is 10 - 20 * 50 / 200 =
        // 5.
        double value = mMaxValue - ((mMaxValue - mMinValue) * y / renderHeight);
        return UPStringUtil.toString(value, mCallback.getPrecise());
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // With no minutes the previous range is kept rather than reset.
        if (mDataList.isEmpty()) {
            return;
        }

        // Sentinels at opposite extremes let the first minute with a zlt0 record set both bounds.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;

        for (Integer minutes : mDataList) {
            UPMarketIndexData indexData = null;
            if (minutes != null) {
                indexData = mIndexMap.get(minutes);
            }

            if (indexData != null && indexData.zlt0 != null) {
                mMaxValue = UPMathUtil.max(mMaxValue, indexData.zlt0.up, indexData.zlt0.down);
                mMinValue = UPMathUtil.min(mMinValue, indexData.zlt0.up, indexData.zlt0.down);
            }
        }

        // No displayed minute had a zlt0 record, so the range collapses to 0 and the axis labels
        // show zero instead of the sentinels.
        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMaxValue = mMinValue = 0.0;
        }
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int position, int renderHeight) {
        // Same title and axis drawing as onDrawText, but the cursor position indexes the auction
        // list.
        drawTitle(canvas, paint, mAuctionDataList, position);
        drawYAxisText(canvas, paint, renderHeight);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int position, int renderHeight) {
        drawTitle(canvas, paint, mDataList, position);
        drawYAxisText(canvas, paint, renderHeight);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int viewWidth, int viewHeight) {
        float itemWidth = getItemWidth(viewWidth);
        double minUnit = getUnitHeight(viewHeight);

        drawXAxisLine(canvas, paint, viewWidth, viewHeight);
        drawViewImpl(canvas, paint, itemWidth, minUnit, viewWidth, viewHeight);
    }

    @Override
    public boolean setIndexData(int size, List<UPMarketIndexData> list) {
        // When the base rejects the list, the old map, latest minute and range are all kept.
        if (!super.setIndexData(size, list)) {
            return false;
        }
        mIndexMap.clear();

        for (UPMarketIndexData item : list) {
            // A later record with the same minute replaces an earlier one.
            mIndexMap.put(item.minutes, item);
        }
        if (mIndexMap.size() > 0) {
            // The last key of a SparseArray is its largest, so this is the latest minute with a
            // record.
            mLatestValidMinute = mIndexMap.keyAt(mIndexMap.size() - 1);
        } else {
            mLatestValidMinute = null;
        }
        notifyDisplayIndexChanged();
        return true;
    }

    @Override
    public void setMinuteData(int date, List<UPMarketMinuteData> list) {
        super.setMinuteData(date, list);
        // A null list leaves mDataList and the range as they were, although the base has already
        // been given the call.
        if (list == null) {
            return;
        }
        mDataList.clear();
        for (UPMarketMinuteData item : list) {
            if (item.minuteList != null) {
                for (UPMarketMinuteData.MinuteItem minuteItem : item.minuteList) {
                    // Minutes are narrowed to int so they can be used as mIndexMap keys.
                    mDataList.add((int) minuteItem.minutes);
                }
            }
        }

        lockDataIfNecessary(30);
        notifyDisplayIndexChanged();
    }

    private void drawTitle(Canvas canvas, Paint paint, List<Integer> dataList, int position) {
        // The title reads the record at the cursor, clamped the same way as the plot, and shows --
        // for both values when there is none.
        Integer minutes = getValidMinute(getCurrentData(dataList, position));
        UPMarketIndexData indexData = null;
        if (minutes != null) {
            indexData = mIndexMap.get(minutes);
        }

        String[] titles = new String[2];
        titles[0] = mContext.getString(R.string.up_marketui_sdk_zlt0_up_title, (indexData == null || indexData.zlt0 == null) ? "--" : UPStringUtil.toString(indexData.zlt0.up, mCallback.getPrecise()));
        titles[1] = mContext.getString(R.string.up_marketui_sdk_zlt0_down_title, (indexData == null || indexData.zlt0 == null) ? "--" : UPStringUtil.toString(indexData.zlt0.down, mCallback.getPrecise()));
        // Rise colour for the up value and fall colour for the down value, matching the two lines.
        int[] colors = new int[] { mResources.getRiseColor(mContext), mResources.getFallColor(mContext) };
        super.drawTitle(canvas, paint, titles, colors);
    }

    private void drawViewImpl(Canvas canvas, Paint paint, float itemWidth, double minUnit, int viewWidth, int viewHeight) {
        List<UPMarketUIIndexBaseOverlay.MarkInfo> markList = new ArrayList<>();
        Path path = new Path();
        PointF preUp = new PointF();
        PointF preDown = new PointF();

        boolean first = true;
        // Set once before the loop; the fill and both lines share this width.
        paint.setStrokeWidth(3.0f);
        for (int i = 0; i < mDataList.size(); i++) {
            Integer minutes = getValidMinute(mDataList.get(i));
            UPMarketIndexData indexData = null;
            if (minutes != null) {
                indexData = mIndexMap.get(minutes);
            }
            // Minutes without a record are skipped but preUp and preDown are kept, so the next
            // segment drawn bridges the gap.
            if (indexData == null || indexData.zlt0 == null) {
                continue;
            }
            // x comes from the slot index, so points keep their time position even when earlier
            // slots were skipped.
            float x = itemWidth * i;
            // Example: mMaxValue 10, minUnit 5 and up 4 give upY = (10 - 4) * 5 = 30 pixels from
            // the top.
            float upY = (float) ((mMaxValue - indexData.zlt0.up) * minUnit);
            float downY = (float) ((mMaxValue - indexData.zlt0.down) * minUnit);
            if (first) {
                first = false;
            } else {
                path.reset();
                // The quad starts one pixel left of the previous point, so each band overlaps the
                // one before it.
                path.moveTo(preUp.x - 1.0f, preUp.y);
                path.lineTo(preDown.x - 1.0f, preDown.y);
                path.lineTo(x, downY);
                path.lineTo(x, upY);
                path.close();

                // Band colour follows the current point: rise when up exceeds down, fall
                // otherwise, equal values included.
                paint.setColor(indexData.zlt0.up > indexData.zlt0.down ? mResources.getRiseColor(mContext) : mResources.getFallColor(mContext));
                // Alpha 25 makes the band translucent; it is reset to 255 before the opaque lines
                // are drawn.
                paint.setAlpha(25);
                canvas.drawPath(path, paint);

                paint.setAlpha(255);
                paint.setColor(mResources.getRiseColor(mContext));
                canvas.drawLine(preUp.x, preUp.y, x, upY, paint);
                paint.setColor(mResources.getFallColor(mContext));
                canvas.drawLine(preDown.x, preDown.y, x, downY, paint);
            }
            preUp.set(x, upY);
            preDown.set(x, downY);

            UPMarketUIIndexBaseOverlay.MarkInfo markInfo = null;

            // A buy flag takes priority when both flags are set.
            if (indexData.zlt0.hasB) {
                markInfo = new UPMarketUIIndexBaseOverlay.MarkInfo(x, mBuyColor);
                if(buyMark == null) {
                    buyMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_wxcp_buy);
                }
                markInfo.icon = buyMark;
            } else if (indexData.zlt0.hasS) {
                markInfo = new UPMarketUIIndexBaseOverlay.MarkInfo(x, mSellColor);
                if(sellMark == null) {
                    sellMark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.up_marketui_sdk_wxcp_sell);
                }
                markInfo.icon = sellMark;
            }
            if (markInfo != null) {
                // A mark is drawn below only when hasS is false, so every sell mark, and a buy
                // mark that also has hasS, is not.
                markInfo.drawBelow = !indexData.zlt0.hasS;
                markInfo.highY = upY;
                markInfo.lowY = downY;
                markList.add(markInfo);
            }
        }
        // Marks are handed over after every band and line, so they paint on top of them.
        UPMarketUIIndexBaseOverlay.drawMark(canvas, paint, viewWidth, viewHeight, markList);
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int renderHeight) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // The height of "0" puts the max label's top textMargin below the top edge; the min
        // label's baseline sits textMargin above the bottom. The measuring Rect is a shared
        // constant and is overwritten here.
        paint.getTextBounds("0", 0, 1, rect);

        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), textMargin, textMargin + rect.height(), paint);
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), textMargin, renderHeight - textMargin, paint);
    }

    /**
     * Clamps to the latest record minute: with latest 600, minute 605 gives 600 and 590 stays 590;
     * null, or no records, returns the input unchanged.
     */
    private Integer getValidMinute(Integer minutes) {
        if (mLatestValidMinute == null || minutes == null) {
            return minutes;
        }
        return Math.min(minutes, mLatestValidMinute);
    }
}
