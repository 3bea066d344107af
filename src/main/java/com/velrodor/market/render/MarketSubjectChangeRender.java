/*
 * Draws an intraday minute chart that carries lead-subject markers: a price line with gradient
 * fill, an optional average-price line, volume bars, and labelled bubbles at the minutes where the
 * lead subject changed. setMinuteData flattens every day's minute items into mDataList and fixes a
 * price range symmetric about the last day's previous close. setCustomData indexes the markers by
 * minute of day. onDrawView paints lines, bars and bubbles, and onDrawText paints the title row
 * and the top price and percent labels. drawYAxisText stores the label baseline in mBubbleMinTop,
 * which drawSubjectChange then uses as the highest point a bubble may reach; before the first
 * label is drawn it is 0.
 */
package com.velrodor.market.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.data.UPMarketLeadSubjectData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteBaseRender;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.List;

/**
 * 领涨板块Render
 *
 */
public final class MarketSubjectChangeRender extends UPMarketUIMinuteBaseRender<MarketSubjectChangeRender.MyData> {
    private static final float MAIN_HEIGHT_RATIO = 33f / 42f; // 主图高度占比
    private static final float VOL_HEIGHT_RATIO = 16f / 40f; // 成交量高度占比

    private int mTextSize;
    private int mCircleRadius;
    private int mBubbleHeight;
    private int mBubblePadding;
    private int mBubbleMinTop;

    /**
     * Markers keyed by minute of day (hours*60+minutes); SparseArray keeps keys ascending, so
     * valueAt(size-1) is the latest marker.
     */
    private SparseArray<UPMarketLeadSubjectData> mChangeArray = new SparseArray<>();
    private long mMaxVolume;
    /**
     * Percent rise from the previous close to the top of the price range, shown at the top right.
     */
    private double mMaxRatio;

    /**
     * Bounds of the bubble drawn last, used so the next bubble can move clear of it; emptied at
     * the start of each marker pass.
     */
    private RectF mBubbleRect = new RectF();
    private int mTitleLeftMargin;
    private int mTitleTopMargin;

    public MarketSubjectChangeRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int position) {
        super(context, callback, position);
        mTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_subject_trend_change_text_size);
        mCircleRadius = context.getResources().getDimensionPixelSize(R.dimen.up_market_subject_trend_view_circle_radius);
        mBubbleHeight = context.getResources().getDimensionPixelSize(R.dimen.up_market_trend_view_bubble_height);
        mBubblePadding = context.getResources().getDimensionPixelSize(R.dimen.up_market_subject_trend_view_bubble_padding);
        mTitleLeftMargin = context.getResources().getDimensionPixelOffset(R.dimen.up_common_item_padding_left);
        mTitleTopMargin = context.getResources().getDimensionPixelSize(R.dimen.up_market_subject_trend_title_top_margin);
    }

    @Override
    public int getIndexId() {
        return 0;
    }

    @Override
    public String getCrossYText(float yPos, int height) {
        // Inverts the price-to-pixel mapping over the main area (33/42 of the height): yPos 0
        // gives mMaxValue and yPos equal to that area's height gives mMinValue.
        return UPStringUtil.toString(mMaxValue - (mMaxValue - mMinValue) * yPos / (height * MAIN_HEIGHT_RATIO), mCallback.getPrecise());
    }

    @Override
    public void setCustomData(Object data) {
        // Expects a List of UPMarketLeadSubjectData or null; null only clears the markers.
        List<UPMarketLeadSubjectData> dataList = (List<UPMarketLeadSubjectData>) data;

        mChangeArray.clear();
        if (dataList != null) {
            for (UPMarketLeadSubjectData subjectChangeData : dataList) {
                // time is read as HHMMSS, so 93500 becomes 935 and then 9*60+35=575. A later
                // marker in the same minute replaces an earlier one.
                int timeM = subjectChangeData.time / 100;
                int time = timeM / 100 * 60 + timeM % 100;
                mChangeArray.put(time, subjectChangeData);
            }
        }
    }

    @Override
    public void setMinuteData(int date, List<UPMarketMinuteData> dataList) {
        super.setMinuteData(date, dataList);

        // Start from the opposite extremes so the first minute item sets both bounds.
        mMaxValue = -Double.MAX_VALUE;
        mMinValue = Double.MAX_VALUE;
        mMaxVolume = 0;
        mDataList.clear();

        double yClose = 0;
        if (dataList != null) {
            for (UPMarketMinuteData data : dataList) {
                // Overwritten for each day, so after the loop yClose is the previous close of the
                // last day; that day sets the range centre and mMaxRatio.
                yClose = data.yClosePrice;
                if (data.minuteList != null) {
                    boolean isFirstItemInDay = true;
                    for (int j = 0; j < data.minuteList.length; j++) {
                        UPMarketMinuteData.MinuteItem minuteItem = data.minuteList[j];

                        MyData myData = createMyData(minuteItem, yClose, isFirstItemInDay);
                        myData.date = data.date;

                        mMaxValue = Math.max(mMaxValue, minuteItem.nowPrice);
                        mMinValue = Math.min(mMinValue, minuteItem.nowPrice);

                        if (isDrawAvgPriceLine()) {
                            // An average price of 0 is treated as absent and does not widen the
                            // range.
                            if (minuteItem.avgPrice != 0) {
                                mMaxValue = Math.max(mMaxValue, minuteItem.avgPrice);
                                mMinValue = Math.min(mMinValue, minuteItem.avgPrice);
                            }
                        }

                        mMaxVolume = Math.max(mMaxVolume, minuteItem.nowVol);

                        mDataList.add(myData);
                        isFirstItemInDay = false;
                    }
                }
            }
        }

        // No minute items at all: the range collapses to the previous close (0 when the list is
        // empty or null), and the next steps widen it.
        if (mMaxValue == -Double.MAX_VALUE || mMinValue == Double.MAX_VALUE) {
            mMaxValue = yClose;
            mMinValue = yClose;
        }

        // Makes the range symmetric about the previous close: close 10, high 10.3, low 9.8 gives a
        // gap of 0.3 and a range of 9.7 to 10.3.
        double targetGap = Math.max(Math.abs(mMaxValue - yClose), Math.abs(yClose - mMinValue));
        mMaxValue = yClose + targetGap;
        mMinValue = yClose - targetGap;
        // A flat range (equal at the display precision) would leave no height to divide, so it is
        // forced to close ±0.05.
        if (UPMathUtil.equals(mMaxValue, mMinValue, mCallback.getPrecise())) {
            mMaxValue = yClose + 0.05f;
            mMinValue = yClose - 0.05f;
        }

        // With a previous close of 0 the ratio is left at the value from the last call; 10.3
        // against 10 gives 0.03.
        if (yClose != 0) {
            mMaxRatio = (mMaxValue - yClose) / yClose;
        }
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        // Width of one minute slot; every series below steps its x by this amount, so the item at
        // index i lies at i*dx.
        float dx = getItemWidth(width);

        drawXAxisLine(canvas, paint, width, height);
        drawYAxisLine(canvas, paint, width, height);

        if (isDrawAvgPriceLine()) {
            // Price lines and bubbles use only the main area (33/42 of the height); volume bars
            // and axis lines get the full height.
            drawAvgPriceLine(canvas, paint, dx, (int) (height * MAIN_HEIGHT_RATIO));
        }
        if (isDrawNowPriceLine()) {
            drawNowPriceLine(canvas, paint, dx, (int) (height * MAIN_HEIGHT_RATIO));
        }

        drawVol(canvas, paint, dx, height);
        drawSubjectChange(canvas, paint, dx, width, (int) (height * MAIN_HEIGHT_RATIO));
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        // The title is given the full height as its top edge, so it starts at the bottom of the
        // chart area.
        drawTitle(canvas, paint, width, height);
        drawYAxisText(canvas, paint, width);
    }

    private MyData createMyData(UPMarketMinuteData.MinuteItem minuteItem, double yClosePrice, boolean isFirstItemInDay) {
        MyData data = new MyData();
        data.isNewDay = isFirstItemInDay;
        data.minutes = minuteItem.minutes;
        data.nowVol = minuteItem.nowVol;
        data.nowPrice = minuteItem.nowPrice;
        data.avgPrice = minuteItem.avgPrice;
        data.yClosePrice = yClosePrice;
        return data;
    }

    /**
     * Joins consecutive non-zero averages with straight segments; a zero average leaves a gap, and
     * x still advances for it.
     */
    private void drawAvgPriceLine(Canvas canvas, Paint paint, float dx, int height) {
        double unit = getUnitHeight(height);
        float cx = 0;
        PointF lastPoint = new PointF();
        boolean isMoved = false;

        paint.setColor(mResources.getAvgPriceLineColor(mContext));
        paint.setStrokeWidth(2f);

        for (int i = 0, size = mDataList.size(); i < size; i++) {
            MyData data = mDataList.get(i);

            // Resetting here stops a segment from joining the last point of one day to the first
            // point of the next.
            if (data.isNewDay) {
                isMoved = false;
            }

            if (data.avgPrice != 0) {
                float cy = (float) ((mMaxValue - data.avgPrice) * unit);

                if (isMoved) {
                    canvas.drawLine(lastPoint.x, lastPoint.y, cx, cy, paint);
                }

                lastPoint.set(cx, cy);
                isMoved = true;
            }
            cx += dx;
        }
    }

    /**
     * Draws the price polyline and, in the same pass, records each x in mCrossXList and builds a
     * closed outline for the gradient fill under the line.
     */
    private void drawNowPriceLine(Canvas canvas, Paint paint, float dx, int height) {
        double unit = getUnitHeight(height);
        float cx = 0;
        Path path = new Path();
        PointF lastPoint = new PointF();
        // Tracks the highest point (smallest y) so the gradient starts at the peak of the line,
        // not at the top of the area.
        float top = Float.MAX_VALUE;
        float bottom = height;

        paint.setColor(mResources.getNowPriceLineColor(mContext));
        paint.setStrokeWidth(2f);

        // Rebuilt on every draw so the cross-hair x list matches the current item count and slot
        // width.
        mCrossXList.clear();

        for (int i = 0, size = mDataList.size(); i < size; i++) {
            MyData data = mDataList.get(i);

            float cy = (float) ((mMaxValue - data.nowPrice) * unit);
            top = Math.min(top, cy);

            if (i > 0) {
                canvas.drawLine(lastPoint.x, lastPoint.y, cx, cy, paint);
            }

            lastPoint.set(cx, cy);

            mCrossXList.add(cx);

            if (i == 0) {
                // The fill outline starts at the bottom edge under the first point and ends at the
                // bottom under the last, so close() runs along the bottom.
                path.moveTo(cx, bottom);
            }
            path.lineTo(cx, cy);

            if (i == size - 1) {
                path.lineTo(cx, bottom);
            }

            cx += dx;
        }
        path.close();
        // The gradient fill is drawn only from API 19 on; older versions get the line alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paint.setShader(new LinearGradient(0, top, 0, height, mResources.getNowPriceShaderStartColor(mContext),
                    mResources.getNowPriceShaderEndColor(mContext), Shader.TileMode.MIRROR));
            canvas.drawPath(path, paint);
            // Clearing the shader keeps the gradient from leaking into later drawing that shares
            // this paint.
            paint.setShader(null);
        }
    }

    /**
     * Bars rise from the bottom of the full height and may reach VOL_HEIGHT_RATIO of it: with
     * height 400 the tallest bar is 160 px, so half the peak volume ends at y 320.
     */
    private void drawVol(Canvas canvas, Paint paint, float dx, int height) {
        float cx = 0;
        int volMaxHeight = (int) (height * VOL_HEIGHT_RATIO);
        double pre = 0;

        paint.setStrokeWidth(2f);
        for (int i = 0; i < mDataList.size(); i++) {
            MyData data = mDataList.get(i);

            if (data.isNewDay) {
                // The first minute of each day is coloured against that day's previous close;
                // every other minute against the price of the minute before.
                pre = data.yClosePrice;
            }
            paint.setColor(UPMarketUIStockUtil.getTextColor(mContext, data.nowPrice, pre));
            pre = data.nowPrice;
            canvas.drawLine(cx, height - (float) (volMaxHeight * data.nowVol) / mMaxVolume, cx, height, paint);

            cx += dx;
        }
    }

    /**
     * For each minute with a marker of the same date, draws a dot on the price line, a name bubble
     * and a line joining them. Bubbles alternate above and below through checked, and are pushed
     * away from the bubble drawn just before.
     */
    private void drawSubjectChange(Canvas canvas, Paint paint, float dx, int width, int height) {
        double unit = getUnitHeight(height);
        int halfHeight = mBubbleHeight / 2;
        boolean checked = true;
        float cx = 0;

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(mTextSize);
        paint.setStrokeWidth(1f);

        int size = mChangeArray.size();
        // The latest marker is drawn as a filled bubble with white text; the others are outlined,
        // filled with the background colour and use coloured text.
        UPMarketLeadSubjectData lastData = size > 0 ? mChangeArray.valueAt(size - 1) : null;
        mBubbleRect.setEmpty();
        for (int i = 0, len = mDataList.size(); i < len; i++) {
            MyData myData = mDataList.get(i);
            UPMarketLeadSubjectData data = mChangeArray.get(myData.minutes);
            if (data == null || TextUtils.isEmpty(data.name)) {
                cx += dx;
                continue;
            }
            // A marker whose date differs from its minute's date is skipped for that minute.
            if (data.date != myData.date) {
                cx += dx;
                continue;
            }
            float cy = (float) ((mMaxValue - myData.nowPrice) * unit);
            // Compared by reference, so this is true only for the very object stored last in
            // mChangeArray.
            boolean isLast = lastData == data;

            int color = getSubjectChangeColor(data.type);
            paint.setColor(color);

            canvas.drawCircle(cx, cy, mCircleRadius, paint);

            // 文字气泡占用的范围
            float txtSize = paint.measureText(data.name);
            // Starting bounds: the bubble begins at the dot and extends right by text width plus
            // padding.
            float bubbleLeft = cx;
            float bubbleRight = bubbleLeft + txtSize + mBubblePadding;
            float bubbleBottom = cy + mCircleRadius + mBubbleHeight + halfHeight;
            float bubbleTop = cy - mCircleRadius - mBubbleHeight;

            // 文字气泡跟圆圈的连接线的绘制及其范围
            float lineLeft = cx;
            float lineRight = cx;
            float lineBottom = cy;
            float lineTop;
            // A bubble that would pass the right edge is mirrored to end at the dot.
            if (bubbleRight >= width) {
                bubbleLeft -= (txtSize + mBubblePadding);
                bubbleRight = bubbleLeft + txtSize + mBubblePadding;
            }

            // Goes above when it is this marker's turn and there is room below the top labels, or
            // whenever the low estimate passes the area bottom. Example with dot y 200, radius 4,
            // bubble height 20: the estimate top is 176, so the bubble spans 156 to 176 and the
            // line runs from 200 up to 176.
            if ((checked && bubbleTop > mBubbleMinTop + halfHeight) || bubbleBottom > height) { // 画上边框
                float bubTop = Math.max(bubbleTop - mBubbleHeight, mBubbleMinTop);
                float bubBot = bubTop + mBubbleHeight;
                if (isIntersection(bubbleLeft, bubTop, bubbleRight, bubBot, mBubbleRect)) {
                    // On overlap with the previous bubble, moves one and a half bubble heights
                    // above that bubble's top, but never above mBubbleMinTop.
                    bubTop = Math.max(mBubbleRect.top - mBubbleHeight - halfHeight, mBubbleMinTop);
                    bubBot = bubTop + mBubbleHeight;
                }
                bubbleTop = bubTop;
                bubbleBottom = bubBot;

                lineTop = bubbleBottom;
            } else { // 画下边框
                // Below: with the same example the bubble spans 224 to 244, unless that passes the
                // bottom, in which case it is pinned to end at the bottom edge.
                float bubTop = Math.min(cy + mCircleRadius + mBubbleHeight, height - mBubbleHeight);
                float bubBot = bubTop + mBubbleHeight;
                if (isIntersection(bubbleLeft, bubTop, bubbleRight, bubBot, mBubbleRect)) {
                    // On overlap, starts half a bubble height under the previous bubble's bottom,
                    // still clamped to the bottom edge.
                    bubTop = Math.min(mBubbleRect.bottom + halfHeight, height - mBubbleHeight);
                    bubBot = bubTop + mBubbleHeight;
                }
                bubbleTop = bubTop;
                bubbleBottom = bubBot;

                lineTop = bubbleTop;
            }
            // Stored before the 1 px inset below, so the next overlap test and the text centring
            // both use the outer bounds.
            mBubbleRect.set(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom);

            canvas.drawLine(lineLeft, lineBottom, lineRight, lineTop, paint);

            if (!isLast) {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom, paint);
                // Shrinks the fill by 1 px on each side so the background fill leaves the coloured
                // outline visible.
                bubbleLeft += 1;
                bubbleTop += 1;
                bubbleRight -= 1;
                bubbleBottom -= 1;
                paint.setColor(mContext.getResources().getColor(R.color.up_market_subject_change_graph_text_bg_color));
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(bubbleLeft, bubbleTop, bubbleRight, bubbleBottom, paint);
            paint.setColor(isLast ? Color.WHITE : color);

            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the text vertically: the baseline is set so the middle of the font's
            // top-to-bottom span lies on the bubble's vertical centre.
            float bubbleTxtY = (mBubbleRect.top + mBubbleRect.bottom - fontMetrics.bottom - fontMetrics.top) / 2f;
            canvas.drawText(data.name, mBubbleRect.centerX(), bubbleTxtY, paint);

            // Toggles only after a bubble has actually been drawn, so skipped minutes do not break
            // the above/below alternation.
            checked = !checked;
            cx += dx;
        }

        // Restores the alignment that the later text drawing on this shared paint expects.
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Draws two horizontal lines across the full width, at half the given height (integer
     * division) and at the bottom.
     */
    private void drawYAxisLine(Canvas canvas, Paint paint, int width, int height) {
        float cy = height / 2;
        paint.setColor(mResources.getAxisLineColor(mContext));
        paint.setStrokeWidth(1f);
        canvas.drawLine(0, cy, width, cy, paint);
        cy = height;
        canvas.drawLine(0, cy, width, cy, paint);
    }

    private void drawYAxisText(Canvas canvas, Paint paint, int width) {
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        String rateString = UPStringUtil.toStringWithPercent(mMaxRatio, true);
        // A shared bounds object; its size is read straight after measuring, before anything else
        // measures into it.
        Rect rect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds(rateString, 0, rateString.length(), rect);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        // Y轴最大值
        paint.setColor(UPMarketUIStockUtil.getRiseColor(mContext));
        canvas.drawText(UPStringUtil.toString(mMaxValue, mCallback.getPrecise()), margin, margin + rect.height(), paint);
        // Y轴最大值对应涨幅
        canvas.drawText(rateString, width - rect.width() - margin, margin + rect.height(), paint);

        // The label baseline becomes the top limit for bubbles, so they stay below the price and
        // percent labels.
        mBubbleMinTop = margin + rect.height();
    }

    private void drawTitle(Canvas canvas, Paint paint, int width, int top) {
        // Without a current item, an empty MyData is used, so the title shows minute 0, price 0
        // and "--".
        MyData data = getCurrentData(mDataList, width);
        if (data == null) {
            data = new MyData();
        }

        int itemMargin = UPMarketUIIndexResources.getTitleIconItemMargin(mContext);
        int textMargin = UPMarketUIIndexResources.getTitleIconTextMargin(mContext);
        int radius = UPMarketUIIndexResources.getTitleIconRadius(mContext);

        // The first entry is never drawn, because the time item gets no circle.
        int[] colors = new int[]{Color.TRANSPARENT, mResources.getNowPriceLineColor(mContext), UPMarketUIStockUtil.getRiseColor(mContext)};
        String[] texts = new String[3];
        texts[0] = mContext.getString(R.string.up_market_subject_trend_time, UPMarketUIRenderUtil.getTradeMinuteStr(data.minutes));
        texts[1] = mContext.getString(R.string.up_market_subject_trend_name, UPStringUtil.toString(data.nowPrice, mCallback.getPrecise()));
        texts[2] = mContext.getString(R.string.up_market_subject_trend_lead_subject, findLeadChangeName(data.date, data.minutes));
        int startLeft = mTitleLeftMargin;

        int bottom = 0;
        paint.setTextSize(UPMarketUIIndexResources.getBaseTextSize(mContext));
        Rect bounds = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        for (int i = 0; i < 3; i++) {
            String text = texts[i];
            paint.getTextBounds(text, 0, text.length(), bounds);
            if (bottom == 0) {
                // The baseline is taken from the first text's height only, so all three items
                // share one baseline.
                bottom = top + bounds.height() + mTitleTopMargin;
            }

            if (i != 0) {
                int cx = startLeft + radius;
                paint.setColor(colors[i]);
                // Each circle sits before its text, with its centre placed 4 px below the middle
                // of the text height.
                canvas.drawCircle(cx, top + mTitleTopMargin + 4 + bounds.height() / 2, radius, paint);
                startLeft = cx + radius + textMargin;
            }

            paint.setColor(mResources.getBaseTextColor(mContext));
            canvas.drawText(text, startLeft, bottom, paint);

            // The next item starts after this text's measured width plus the item gap.
            startLeft += bounds.width() + itemMargin;
        }
    }

    private String findLeadChangeName(int date, int minutes) {
        // Finds the marker in force at a minute: an exact match, else the last marker with an
        // earlier minute (keys are ascending). Markers at 575 and 600 give 575's name for minute
        // 590.
        UPMarketLeadSubjectData result = mChangeArray.get(minutes);

        if (result == null) {
            for (int i = 0; i < mChangeArray.size() && mChangeArray.keyAt(i) < minutes; i++) {
                result = mChangeArray.valueAt(i);
            }
        }
        // A marker from a different date counts as none.
        return (result == null || result.date != date) ? "--" : result.name;
    }

    private int getSubjectChangeColor(int type) {
        // Type 5 takes the fall colour; every other type takes the rise colour.
        return type == 5 ? UPMarketUIStockUtil.getFallColor(mContext) : UPMarketUIStockUtil.getRiseColor(mContext);
    }

    private boolean isIntersection(float left1, float top1, float right1, float bottom1, RectF rect) {
        // Edges are inclusive, so bubbles that only touch count as overlapping. After setEmpty the
        // stored rect is a point at the origin, which only a bubble covering (0, 0) can hit.
        boolean hIntersection = right1 >= rect.left && left1 <= rect.right;
        boolean vIntersection = bottom1 >= rect.top && top1 <= rect.bottom;
        return hIntersection && vIntersection;
    }

    /**
     * 当前数据
     */
    public final class MyData {
        public short minutes; // 时间(小时*60+分钟)
        public double nowPrice; // 当前价格
        public long nowVol; // 当前成交量
        public double avgPrice; // 当前均价
        public double yClosePrice; // 昨收
        /**
         * True for the first minute item of each day; used to break lines and reset volume
         * colouring at day boundaries.
         */
        public boolean isNewDay;
        /**
         * Date of the day the item came from, compared with marker dates before a marker is shown.
         */
        public int date;
    }
}
