/*
 * Renders the main intraday price chart and its call-auction strip from minute data. Incoming
 * minute lists are turned into MyData rows, and a price range is computed for each source. The
 * auction and regular-session ranges are merged into one shared mMaxValue/mMinValue, and the
 * callback is told whenever that merged range changes. The draw methods turn prices into y
 * positions with that range and paint the price line with its gradient fill, the average line,
 * red/green bars and any overlay, in that order. A separate mask series is drawn last, on its own
 * vertical scale, aligned to the main rows by minute.
 */
package com.velrodor.sdk.marketui.render.minute;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.SparseArray;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.minute.overlay.UPMarketUIMinuteQKJCOverlay;
import com.velrodor.sdk.marketui.render.minute.overlay.UPMarketUIMinuteXSFSTPOverlay;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时图主图绘制类
 */
public final class UPMarketUIMinuteMainRender extends UPMarketUIMinuteBaseRender<UPMarketUIMinuteMainRender.MyData> {

    /**
     * Filled only by initOverlayList, so it holds at most one overlay. Every overlay here is fed
     * index data and minute data, drawn after the built-in lines, and asked for title text before
     * the default title is built.
     */
    private final ArrayList<UPMarketUIIndexBaseOverlay> mOverlayList = new ArrayList<>();

    /** 分时遮罩 */
    private final SparseArray<MyData> mMaskDataMap = new SparseArray<>();
    /** 集合竞价最高价格 */
    private double mMaxValue1 = -Double.MAX_VALUE;
    /** 集合竞价最低价格 */
    private double mMinValue1 = Double.MAX_VALUE;
    /** 分时最高价格 */
    private double mMaxValue2 = -Double.MAX_VALUE;
    /** 分时最低价格 */
    private double mMinValue2 = Double.MAX_VALUE;
    /** 最大涨幅 */
    private double mMaxRatio;
    /** 最小涨幅 */
    private double mMinRatio;
    /** 集合竞价最大涨幅比例 */
    private double mMaxRatio1 = -Double.MAX_VALUE;
    /** 集合竞价最小涨幅比例 */
    private double mMinRatio1 = Double.MAX_VALUE;
    /** 分时最大涨幅比例 */
    private double mMaxRatio2 = -Double.MAX_VALUE;
    /** 分时最小涨幅比例 */
    private double mMinRatio2 = Double.MAX_VALUE;
    /** 遮罩最大值 */
    private double mMaskMaxValue;
    /** 遮罩最小值 */
    private double mMaskMinValue;

    /**
     * initOverlayList runs once here, after super, so the overlay choice reflects
     * isDrawQKLine/isDrawXSFSTP at construction time; later changes to those flags do not rebuild
     * the list.
     */
    public UPMarketUIMinuteMainRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int priceLevel) {
        super(context, callback, priceLevel);
        initOverlayList();
    }

    @Override
    public boolean isMainGraph() {
        return true;
    }

    @Override
    public boolean isDrawTimeRect() {
        return true;
    }

    @Override
    public void setMinuteData(int dayNum, List<UPMarketMinuteData> data) {
        // super is called first and the trade time labels are rebuilt before the rows are built;
        // the private builder also pushes the same data to the overlays and widens the range by
        // their values.
        super.setMinuteData(dayNum, data);
        initTradeTimeList(data);
        Object[] objects = setMinuteData(dayNum, data, true);
        List<MyData> myDataList = (List<MyData>) objects[0];
        double max = (Double) objects[1];
        double min = (Double) objects[2];
        double yClose = (Double) objects[3];
        mDataList.clear();
        if (myDataList != null) {
            mDataList.addAll(myDataList);
        }

        double oldMax = mMaxValue;
        double oldMin = mMinValue;
        // The slot-2 (regular session) extremes are stored and merged with the slot-1 (auction)
        // extremes. Before any auction data arrives, slot 1 holds its sentinels, so the merge
        // yields the regular values alone. Example: auction max 10.5 and session max 10.3 give
        // mMaxValue 10.5.
        mMaxValue2 = max;
        mMaxValue = Math.max(mMaxValue1, mMaxValue2);
        mMinValue2 = min;
        mMinValue = Math.min(mMinValue1, mMinValue2);
        // The callback fires only when the merged range actually moves, so identical refreshes do
        // not trigger a relayout.
        if (!UPMathUtil.equals(oldMax, mMaxValue) || !UPMathUtil.equals(oldMin, mMinValue)) {
            mCallback.onMaxMinChanged(mMaxValue, mMinValue);
        }
        // 动态计算最大和最小幅度
        if (yClose != 0) {
            // Ratios are relative to the previous close and are skipped when it is 0, which leaves
            // them at their old values. Example: yClose 10 and max 10.5 give (10.5 − 10) / 10 =
            // 0.05.
            mMaxRatio2 = (max - yClose) / yClose;
            mMaxRatio = Math.max(mMaxRatio1, mMaxRatio2);
            mMinRatio2 = (min - yClose) / yClose;
            mMinRatio = Math.min(mMinRatio1, mMinRatio2);
        }
    }

    @Override
    public void setMaskMinuteData(List<UPMarketMinuteData> data) {
        // Mask rows use the current day count but do not feed the overlays, and their range stays
        // separate from the main range, so they never rescale the main chart.
        Object[] objects = setMinuteData(mDayNum, data, false);
        mMaskDataMap.clear();
        List<MyData> myDataList = (List<MyData>) objects[0];
        if (!myDataList.isEmpty()) {
            for (MyData myData : myDataList) {
                // Rows are keyed by minute of day, so when several days share a minute the later
                // row replaces the earlier one.
                mMaskDataMap.put(myData.minutes, myData);
            }
        }
        mMaskMaxValue = (Double) objects[1];
        mMaskMinValue = (Double) objects[2];
    }

    @Override
    public void setAuctionData(List<UPMarketMinuteData> data) {
        // Auction data is always built as a single day and not passed to overlays; it writes the
        // slot-1 extremes and then merges them the same way setMinuteData does.
        Object[] objects = setMinuteData(1, data, false);
        List<MyData> myDataList = (List<MyData>) objects[0];
        double max = (Double) objects[1];
        double min = (Double) objects[2];
        double yClose = (Double) objects[3];
        mAuctionDataList.clear();
        if (myDataList != null) {
            mAuctionDataList.addAll(myDataList);
        }
        double oldMax = mMaxValue;
        double oldMin = mMinValue;
        mMaxValue1 = max;
        mMaxValue = Math.max(mMaxValue1, mMaxValue2);
        mMinValue1 = min;
        mMinValue = Math.min(mMinValue1, mMinValue2);
        if (!UPMathUtil.equals(oldMax, mMaxValue) || !UPMathUtil.equals(oldMin, mMinValue)) {
            mCallback.onMaxMinChanged(mMaxValue, mMinValue);
        }
        // 动态计算最大和最小幅度
        if (yClose != 0) {
            mMaxRatio1 = (max - yClose) / yClose;
            mMaxRatio = Math.max(mMaxRatio1, mMaxRatio2);
            mMinRatio1 = (min - yClose) / yClose;
            mMinRatio = Math.min(mMinRatio1, mMinRatio2);
        }
    }

    @Override
    public boolean setIndexData(int indexId, List<UPMarketIndexData> data) {
        // Overlays get the index data only when the base class accepts it, and the base result is
        // passed back unchanged.
        if (!super.setIndexData(indexId, data)) {
            return false;
        }
        for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
            overlay.setIndexData(data);
        }
        return true;
    }

    @Override
    public void lockDataIfNecessary(int priceLevel) {
        // Locking reaches the overlays only while the lock view is shown; setMinuteData also calls
        // this with level 30 after refreshing the overlays.
        if (isDrawLockView()) {
            for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
                overlay.lockDataIfNecessary(priceLevel);
            }
        }
    }

    @Override
    public UPMarketUIIndexBaseRender.LongClickItemData getLongClickItemData(int index) {
        // The row may be null; newLongClickItemData then fills only the day count, category and
        // precision.
        MyData myData = getCurrentData(mDataList, index);
        return newLongClickItemData(myData);
    }

    @Override
    public UPMarketUIIndexBaseRender.LongClickItemData getLongClickAuctionItemData(int index) {
        MyData myData = getCurrentData(mAuctionDataList, index);
        return newLongClickItemData(myData);
    }

    @Override
    public int getIndexId() {
        // The checks run in the same order as initOverlayList, so the id returned matches the
        // overlay that was built: 2 when QK is drawn (it wins over XSFSTP), 7 for XSFSTP,
        // otherwise 1.
        if (isDrawQKLine()) {
            return 2;
        }
        if (isDrawXSFSTP()) {
            return 7;
        }
        return 1;
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);

        drawXAxisLine(canvas, paint, width, height);
        drawYAxisLine(canvas, paint, width, height);

        if (isDrawAvgPriceLine()) {
            drawAvgPriceLine(canvas, paint, mDataList, itemWidth, unitHeight);
        }
        if (isDrawNowPriceLine()) {
            drawNowPriceLine(canvas, paint, mDataList, mCrossXList, true, itemWidth, unitHeight, height);
        }
        if (isDrawRedGreenLine()) {
            drawRedGreenLine(canvas, paint, mDataList, itemWidth, height);
        }

        for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
            overlay.drawView(canvas, paint, itemWidth, unitHeight, width, height);
        }

        drawTimeText(canvas, paint, width);
        drawMaskLine(canvas, paint, itemWidth, height);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        drawTitle(canvas, paint, width);
        // The y-axis labels are laid out against the graph rectangle's width, not the width passed
        // in.
        drawYAxisText(canvas, paint, mGraphRect.width(), height);
    }

    @Override
    public void onDrawAuctionView(Canvas canvas, Paint paint, int width, int height) {
        // The auction strip uses its own item width but the same unitHeight and merged range, so
        // auction prices line up vertically with the session chart. It has no gradient fill,
        // red/green bars, overlays or mask.
        super.onDrawAuctionView(canvas, paint, width, height);

        float itemWidth = getAuctionItemWidth(width);
        double unitHeight = getUnitHeight(height);
        if (isDrawAvgPriceLine()) {
            drawAvgPriceLine(canvas, paint, mAuctionDataList, itemWidth, unitHeight);
        }
        if (isDrawNowPriceLine()) {
            drawNowPriceLine(canvas, paint, mAuctionDataList, mAuctionCrossXList, false, itemWidth, unitHeight, height);
        }
        drawAuctionTimeText(canvas, paint, width);
    }

    @Override
    public void onDrawAuctionText(Canvas canvas, Paint paint, int width, int height) {
        drawAuctionTitle(canvas, paint, width);
        drawYAxisText(canvas, paint, mGraphRect.width(), height);
    }

    @Override
    public String getCrossYText(float crossY, int height) {
        double riseValue = mMaxValue - mMinValue;
        // 转换为当前屏幕中的位置
        int indexHeight = height;
        // This inverts the linear price-to-y mapping, with the top at mMaxValue and the bottom at
        // mMinValue. Example: max 10.5, min 9.5, height 200 and crossY 50 give 10.5 − 50 × 1.0 /
        // 200 = 10.25.
        double value = mMaxValue - (crossY * riseValue) / indexHeight;
        return UPStringUtil.toString(value, mCallback.getPrecise());
    }

    private void initOverlayList() {
        // QK takes precedence over XSFSTP, and when neither flag is set the list stays empty.
        mOverlayList.clear();
        if (isDrawQKLine()) {
            mOverlayList.add(new UPMarketUIMinuteQKJCOverlay(mContext, this));
        } else if (isDrawXSFSTP()) {
            mOverlayList.add(new UPMarketUIMinuteXSFSTPOverlay(mContext, this));
        }
    }

    /**
     * Returns {rows, max, min, baseValue}. Rows are built from each day's minute items. Max and
     * min cover each nowPrice and, when the average line is drawn, each non-zero avgPrice. When
     * hasExtraDrawData is set they also cover the overlays' own ranges. The result is then made
     * symmetric about the previous close.
     */
    private Object[] setMinuteData(int dayNum, List<UPMarketMinuteData> data, boolean hasExtraDrawData) {
        List<MyData> myDataList = new ArrayList<>();
        // The base starts as the quote's previous close (0 without a quote). Each day with a
        // minute list then overrides it, so the last such day sets the base used for symmetry.
        double baseValue = mData != null ? mData.yClosePrice : 0;
        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;
        if (data != null) {
            for (UPMarketMinuteData minuteData : data) {
                if (minuteData.minuteList == null) {
                    continue;
                }
                // Only the first item of each day is marked, which is what breaks the price and
                // average lines between days.
                boolean isNewDay = true;
                baseValue = minuteData.yClosePrice;
                for (UPMarketMinuteData.MinuteItem item : minuteData.minuteList) {
                    MyData myData = new MyData();
                    myData.isNewDay = isNewDay;
                    myData.date = minuteData.date;
                    myData.minutes = item.minutes;
                    myData.isAfterData = item.isAfterData;
                    myData.nowVol = item.nowVol;
                    myData.dealAmount = item.dealAmount;
                    myData.nowPrice = item.nowPrice;
                    myData.avgPrice = item.avgPrice;
                    myData.redGreenValue = item.redGreenValue;
                    myData.yClosePrice = baseValue;
                    myDataList.add(myData);

                    max = Math.max(max, item.nowPrice);
                    min = Math.min(min, item.nowPrice);
                    if (isDrawAvgPriceLine() && item.avgPrice != 0) {
                        max = Math.max(max, item.avgPrice);
                        min = Math.min(min, item.avgPrice);
                    }

                    isNewDay = false;
                }
            }
        }
        if (hasExtraDrawData) {
            // Overlays must receive the new minute data before the lock and computeMaxMin run,
            // otherwise their range would come from stale data.
            for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
                overlay.setMinuteData(dayNum, data);
            }
            // 设置主图指标遮罩区域
            lockDataIfNecessary(30);
            for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
                UPMarketUIIndexBaseOverlay.MaxMin maxMin = overlay.computeMaxMin();
                if (maxMin != null) {
                    max = Math.max(max, maxMin.max);
                    min = Math.min(min, maxMin.min);
                }
            }
        }

        // If the sentinels are untouched (no items and no overlay range), the range collapses to
        // the base; the flat-range rule below then widens it.
        if (max == -Double.MAX_VALUE || min == Double.MAX_VALUE) {
            max = baseValue;
            min = baseValue;
        }

        // 这里取最大相对值和最小相对值，分钟图是基准值上下对称的样式
        double maxOffset = Math.max(Math.abs(max - baseValue), Math.abs(baseValue - min));
        max = baseValue + maxOffset;
        min = baseValue - maxOffset;

        if (UPMathUtil.equals(max, min, mCallback.getPrecise())) {
            // A range that is flat at the display precision is widened to base ± 0.05. The literal
            // is a float, so the step is float 0.05 widened to double. With no data and base 10,
            // the range becomes about 10.05 to 9.95.
            max = baseValue + 0.05f;
            min = baseValue - 0.05f;
        }

        return new Object[] { myDataList, max, min, baseValue };
    }

    private void drawTitle(Canvas canvas, Paint paint, int width) {
        // A negative pos means no row is selected, and the default title then shows "--". The
        // first overlay that returns title info replaces the default now/avg texts entirely.
        int pos = getCurrentIndex(mDataList, width);
        MyData myData = null;
        UPMarketUIIndexBaseOverlay.TitleInfo titleInfo = null;
        for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
            titleInfo = overlay.getTitleInfo(pos, mCallback.getPrecise());
            if (titleInfo != null) {
                break;
            }
        }

        String[] texts;
        int[] textColors;
        if (titleInfo == null) {
            if (pos >= 0) {
                myData = mDataList.get(pos);
            }
            if (isDrawAvgPriceLine()) {
                texts = new String[2];
                texts[0] = mContext.getString(R.string.up_marketui_sdk_now_price_title,
                    myData == null ? "--" : UPStringUtil.toString(myData.nowPrice, mCallback.getPrecise()));
                texts[1] = mContext.getString(R.string.up_marketui_sdk_avg_price_title,
                    myData == null ? "--" : UPStringUtil.toString(myData.avgPrice, mCallback.getPrecise()));
                textColors = new int[] { mResources.getNowPriceLineColor(mContext), mResources.getAvgPriceLineColor(mContext) };
            } else {
                texts = new String[1];
                texts[0] = mContext.getString(R.string.up_marketui_sdk_now_price_title,
                    myData == null ? "--" : UPStringUtil.toString(myData.nowPrice, mCallback.getPrecise()));
                textColors = new int[] { mResources.getNowPriceLineColor(mContext) };
            }
        } else {
            texts = titleInfo.texts;
            textColors = titleInfo.textColors;
        }

        super.drawTitle(canvas, paint, texts, textColors);
    }

    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int height) {
        // The loop visits y = 0, h/2 and h but skips both ends, so only the middle line is drawn.
        // Because the range is symmetric, that line marks the previous close.
        float middleY = height / 2.0f;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1.0f);
        for (int i = 0; i < 3; ++i) {
            float y = i * middleY;
            if (i <= 0 || i >= 2) {
                continue;
            }
            canvas.drawLine(0, y, width, y, paint);
        }
    }

    /**
     * Y positions are measured from the top of mGraphRect. Every label is placed with the width
     * measured for the first label.
     */
    private void drawTimeText(Canvas canvas, Paint paint, int width) {
        if (mTradeTimeList.isEmpty()) {
            return;
        }

        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        String startText = mTradeTimeList.get(0);
        String endText = mTradeTimeList.get(mTradeTimeList.size() - 1);
        Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds(startText, 0, startText.length(), textBound);
        float textY = (mTimeRect.top - mGraphRect.top) + (mTimeRect.height() + textBound.height()) / 2.0f;
        // With several days, each label is centred in its own slot. Example: width 500 and 5 days
        // give slots of 100; a 40-wide label is offset by 30, so labels start at 30, 130, 230 and
        // so on.
        if (mDayNum > 1) {
            float itemWidth = width / (float) mDayNum;
            float startX = 0f;
            float offsetX = (itemWidth - textBound.width()) / 2.0f;
            for (String text : mTradeTimeList) {
                canvas.drawText(text, startX + offsetX, textY, paint);
                startX += itemWidth;
            }
        } else {
            if (isDrawAuction()) {
                // When the auction strip is shown, the start label is centred on the left edge so
                // half of it sits over the auction area; otherwise it is left-aligned. The end
                // label is right-aligned 2 px in from the edge.
                canvas.drawText(startText, -textBound.width() / 2.0f, textY, paint);
            } else {
                canvas.drawText(startText, 0, textY, paint);
            }
            canvas.drawText(endText, width - textBound.width() - 2, textY, paint);
        }

        paint.setColor(mResources.getBorderColor(mContext));
        paint.setStrokeWidth(1.0f);
        // Closes the time band with a border line along its bottom edge.
        canvas.drawLine(mTimeRect.left, mTimeRect.bottom - mGraphRect.top, mTimeRect.right, mTimeRect.bottom - mGraphRect.top, paint);
    }

    /**
     * The maximum price and its ratio go in the top corners in the rise colour, and the minimum
     * and its ratio go in the bottom corners in the fall colour. Both percentages are
     * right-aligned using upText's measured width.
     */
    private void drawYAxisText(Canvas canvas, Paint paint, int width, int height) {
        float middleY = height / 2.0f;
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        String upText = UPStringUtil.toStringWithPercent(mMaxRatio, true);
        String downText = UPStringUtil.toStringWithPercent(mMinRatio, true);
        Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds(upText, 0, upText.length(), textBound);
        int textMargin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        float top = textMargin;
        // middleY × 2 is simply the height, so the bottom baseline sits one margin above the
        // bottom edge.
        float bottom = middleY * 2.0f - textMargin;

        paint.setColor(mResources.getRiseColor(mContext));
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), textMargin, top + textBound.height(), paint);
        canvas.drawText(upText, width - textBound.width() - textMargin, top + textBound.height(), paint);
        paint.setColor(mResources.getFallColor(mContext));
        canvas.drawText(UPStringUtil.toString(mMinValue, mCallback.getPrecise()), textMargin, bottom, paint);
        canvas.drawText(downText, width - textBound.width() - textMargin, bottom, paint);
    }

    /**
     * Segments join only points of the same day, and every point's x is recorded in crossXList
     * (cleared first) for crosshair lookup. A closed path is built alongside: it starts at the
     * bottom under the first point, follows the prices, and drops back to the bottom under the
     * last point. When isExtend is set and the API level is at least KITKAT, that area is painted
     * with a gradient running from the highest price point down to the bottom.
     */
    private void drawNowPriceLine(Canvas canvas, Paint paint, List<MyData> myDataList, List<Float> crossXList, boolean isExtend,
                                  float itemWidth, double unitHeight, int height) {
        int size = myDataList.size();
        Path path = new Path();
        PointF oldPoint = new PointF();
        float startX = 0f;
        float minY = Float.MAX_VALUE;
        paint.setColor(mResources.getNowPriceLineColor(mContext));
        paint.setStrokeWidth(2f);
        crossXList.clear();
        MyData myData;
        for (int i = 0; i < size; ++i) {
            myData = myDataList.get(i);
            // The price maps to y by its distance below mMaxValue times the pixels per price unit,
            // so mMaxValue is at y 0.
            float y = (float) ((mMaxValue - myData.nowPrice) * unitHeight);
            minY = Math.min(minY, y);
            if (!myData.isNewDay) {
                canvas.drawLine(oldPoint.x, oldPoint.y, startX, y, paint);
            }
            oldPoint.set(startX, y);
            crossXList.add(startX);
            if (i == 0) {
                path.moveTo(startX, height);
            }
            path.lineTo(startX, y);
            if (i == size - 1) {
                path.lineTo(startX, height);
            }
            startX += itemWidth;
        }

        path.close();
        if (isExtend && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearGradient shader = new LinearGradient(0, minY, 0, height,
                    mResources.getNowPriceShaderStartColor(mContext), mResources.getNowPriceShaderEndColor(mContext),
                    Shader.TileMode.MIRROR);
            paint.setShader(shader);
            canvas.drawPath(path, paint);
            // The shader is cleared so later drawing with the shared Paint is not tinted.
            paint.setShader(null);
        }
    }

    /**
     * An avgPrice of 0 marks an invalid value: such points are skipped, but the line does not
     * break, so it bridges to the next valid point of the same day. Example: rows with averages
     * 10.1, 0, 10.2 draw one segment from the first x to the third. A new day always starts a
     * fresh line.
     */
    private void drawAvgPriceLine(Canvas canvas, Paint paint, List<MyData> myDataList, float itemWidth, double unitHeight) {
        PointF oldPoint = new PointF();
        int size = myDataList.size();
        float startX = 0f;
        boolean isDataBegin = false;
        paint.setColor(mResources.getAvgPriceLineColor(mContext));
        paint.setStrokeWidth(3f);
        for (int i = 0; i < size; ++i) {
            MyData myData = myDataList.get(i);
            if (myData.isNewDay) {
                isDataBegin = false;
            }
            if (myData.avgPrice != 0) {
                float y = (float) ((mMaxValue - myData.avgPrice) * unitHeight);
                if (isDataBegin) {
                    canvas.drawLine(oldPoint.x, oldPoint.y, startX, y, paint);
                }
                oldPoint.set(startX, y);
                isDataBegin = true;
            }
            startX += itemWidth;
        }
    }

    /**
     * Each bar starts at mid-height and has length redGreenValue × half the height, upward for
     * positive values. Example: height 200 and value 0.5 give a bar from y 100 to y 50. The colour
     * comes from UPMarketUIStockUtil.getTextColor applied to the value.
     */
    private void drawRedGreenLine(Canvas canvas, Paint paint, List<MyData> myDataList, float itemWidth, int height) {
        float middleY = height / 2.0f;
        double middleValue = middleY;
        int size = myDataList.size();
        float startX = 0f;
        paint.setStrokeWidth(2.5f);
        for (int i = 0; i < size; ++i) {
            MyData myData = myDataList.get(i);
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, myData.redGreenValue));
            canvas.drawLine(startX, middleY, startX, middleY - (float) (myData.redGreenValue * middleValue), paint);
            startX += itemWidth;
        }
    }

    /**
     * The mask uses its own vertical scale built from its max and min. When that range is zero,
     * unitHeight is 0 and every point sits at y 0. The x of each point is taken from the index of
     * the main row with the same minute, which keeps the mask aligned with the price line.
     */
    private void drawMaskLine(Canvas canvas, Paint paint, float itemWidth, int height) {
        double riseValue = mMaskMaxValue - mMaskMinValue;
        double unitHeight = riseValue != 0 ? height / riseValue : 0;
        PointF oldPoint = new PointF();
        float startX;
        boolean isDataBegin = false;
        paint.setColor(mResources.getMaskLineColor(mContext));
        paint.setStrokeWidth(3f);
        int size = mDataList.size();
        for (int i = 0; i < size; ++i) {
            short minutes = mDataList.get(i).minutes;
            MyData maskData = mMaskDataMap.get(minutes);
            if (maskData != null) {
                startX = i * itemWidth;
                // The new-day flag comes from the mask row. Main rows with no matching mask minute
                // are skipped without breaking the line.
                if (maskData.isNewDay) {
                    isDataBegin = false;
                }
                if (maskData.nowPrice != 0) {
                    float y = (float) ((mMaskMaxValue - maskData.nowPrice) * unitHeight);
                    if (isDataBegin) {
                        canvas.drawLine(oldPoint.x, oldPoint.y, startX, y, paint);
                    }
                    oldPoint.set(startX, y);
                    isDataBegin = true;
                }
            }
        }
    }

    /**
     * Only the auction start time is labelled, left-aligned, followed by the same bottom border
     * line as the session chart.
     */
    private void drawAuctionTimeText(Canvas canvas, Paint paint, int width) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        paint.setColor(mResources.getBaseTextColor(mContext));
        String startText = UPMarketUIRenderUtil.getTradeMinuteStr(UPMarketUIRenderUtil.sAuctionTradeTime[0]);
        Rect textBound = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds(startText, 0, startText.length(), textBound);
        float textY = (mTimeRect.top - mGraphRect.top) + (mTimeRect.height() + textBound.height()) / 2.0f;
        canvas.drawText(startText, 0, textY, paint);

        paint.setColor(mResources.getBorderColor(mContext));
        paint.setStrokeWidth(1.0f);
        canvas.drawLine(mTimeRect.left, mTimeRect.bottom - mGraphRect.top, mTimeRect.right, mTimeRect.bottom - mGraphRect.top, paint);
    }

    /**
     * Overlays are asked for the auction title with position −1. For the QKJC overlay, the first
     * text of the returned title is overwritten with the auction row's current price; any other
     * overlay's title is used as returned.
     */
    private void drawAuctionTitle(Canvas canvas, Paint paint, int width) {
        MyData currentData = getCurrentData(mAuctionDataList, width);
        int precise = mCallback.getPrecise();
        UPMarketUIIndexBaseOverlay.TitleInfo titleInfo = null;
        for (UPMarketUIIndexBaseOverlay overlay : mOverlayList) {
            titleInfo = overlay.getTitleInfo(-1, precise);
            if (titleInfo != null) {
                if (overlay instanceof UPMarketUIMinuteQKJCOverlay) {
                    titleInfo.texts[0] = mContext.getString(R.string.up_marketui_sdk_now_price_title,
                            currentData == null ? "--" : UPStringUtil.toString(currentData.nowPrice, precise));
                }
                break;
            }
        }

        String[] texts;
        int[] textColors;
        if (titleInfo == null) {
            if (isDrawAvgPriceLine()) {
                texts = new String[2];
                texts[0] = mContext.getString(R.string.up_marketui_sdk_now_price_title,
                        currentData == null ? "--" : UPStringUtil.toString(currentData.nowPrice, precise));
                texts[1] = mContext.getString(R.string.up_marketui_sdk_avg_price_title,
                        currentData == null ? "--" : UPStringUtil.toString(currentData.avgPrice, precise));
                textColors = new int[] { mResources.getNowPriceLineColor(mContext), mResources.getAvgPriceLineColor(mContext) };
            } else {
                texts = new String[1];
                texts[0] = mContext.getString(R.string.up_marketui_sdk_now_price_title,
                        currentData == null ? "--" : UPStringUtil.toString(currentData.nowPrice, precise));
                textColors = new int[] { mResources.getNowPriceLineColor(mContext) };
            }
        } else {
            texts = titleInfo.texts;
            textColors = titleInfo.textColors;
        }

        super.drawTitle(canvas, paint, texts, textColors);
    }

    /**
     * Volume and amount go to the after-hours fields when the row is after-hours data and to the
     * regular fields otherwise, so only one pair is set. With a null row, only the day count,
     * category and precision are filled.
     */
    private UPMarketUIIndexBaseRender.LongClickItemData newLongClickItemData(MyData myData) {
        UPMarketUIIndexBaseRender.LongClickItemData data = new UPMarketUIIndexBaseRender.LongClickItemData(false);
        data.dayNum = mDayNum;
        data.origCategory = mData != null ? mData.origCategory : 0;
        data.precise = mCallback.getPrecise();
        if (myData != null) {
            data.date = myData.date;
            data.minutes = myData.minutes;
            data.isAfterData = myData.isAfterData;
            data.yClosePrice = myData.yClosePrice;
            if (myData.isAfterData) {
                data.afterDealVol = myData.nowVol;
                data.afterDealAmount = myData.dealAmount;
            } else {
                data.dealVol = myData.nowVol;
                data.dealAmount = myData.dealAmount;
            }
            data.nowPrice = myData.nowPrice;
            data.avgPrice = myData.avgPrice;
        }
        return data;
    }

    /**
     * One row per minute item, copied from the source data, plus the previous close of its own
     * day. The isNewDay flag breaks the price, average and mask lines between days, and the minute
     * value keys the mask lookup.
     */
    public static final class MyData {
        /** 是否是日期的第一个值 */
        public boolean isNewDay;
        /** 日期 */
        public int date;
        /** 分钟数 */
        public short minutes;
        /** 是否为盘后时间 */
        public boolean isAfterData;
        /** 现手 */
        public long nowVol;
        /** 现价 */
        public double nowPrice;
        /** 均价0代表数据无效 */
        public double avgPrice;
        /** 成交金额 */
        public double dealAmount;
        /** 红绿柱状图 */
        public double redGreenValue;
        /** 昨收价格 */
        public double yClosePrice;
    }
}
