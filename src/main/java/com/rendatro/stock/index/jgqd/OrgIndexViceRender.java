/*
 * Draws a sub-chart of colored bars under a K-line chart and labels its vertical scale.
 * setKLineData turns each K-line into a LineViceInfo, runs LineViceInfo.calc over the list,
 * appends the results to mDataList and calls notifyDisplayIndexChanged. notifyDisplayIndexChanged
 * scans the visible range for the d and f values and sets mMinValue and mMaxValue, always keeping
 * 0 inside the range. onDrawView then uses that range to turn values into pixels, and
 * getCrossYText uses it to turn a crosshair y back into a value.
 */
package com.rendatro.stock.index.jgqd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineBaseRender;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class OrgIndexViceRender extends UPMarketUIKLineBaseRender<LineViceInfo> {

    /**
     * Render flag passed to the base constructor.
     */
    public static final int FLAG_DRAW_ORG_INDEX_LINE = 0x100000;

    /**
     * Id this render reports from getIndexId.
     */
    public static final int ORG_INDEX_LINE_INDEX_ID = 201;

    public OrgIndexViceRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, FLAG_DRAW_ORG_INDEX_LINE);
        // Runs after super so the base field it writes already exists.
        setTitle();
    }

    private void drawTitle(Canvas canvas, Paint p, int width) {

        // No title entries are passed, so only what the base draws without entries appears; width
        // is not used.
        super.drawTitle(canvas, p, new String[0], new int[0]);
    }

    private void drawViewImpl(Canvas canvas, Paint p, float itemWidth, double unitHeight) {
        RectF rect = new RectF();

        // Pixel y of the zero line, counting down from the top, where mMaxValue sits at 0.
        // notifyDisplayIndexChanged never sets mMinValue above 0, so this is the y of value 0.
        // Example: max 10, unitHeight 4 gives zeroY 40.
        float zeroY = (float) ((mMaxValue - Math.max(mMinValue, 0)) * unitHeight);

        float margin = getItemMargin();
        p.setStrokeWidth(2);

        int startIndex = getDisplayStartIndex();
        int stopIndex = getDisplayEndIndex();
        float left = 0.0f;
        // left is the x of the current slot, starting at 0 for startIndex and moving one itemWidth
        // per item.
        for(int i = startIndex; i < stopIndex; i++, left += itemWidth) {
            LineViceInfo item = mDataList.get(i);
            // Item 0 of the whole list is never drawn, even when it is on screen.
            if(i > 0) {
                if(item.dd == 1) {
                    float h = (float) (item.d * unitHeight);

                    p.setColor(Color.RED);
                    // The bar spans from the zero line to h pixels above it; the left edge is
                    // inset by the item margin.
                    rect.set(left + margin, zeroY, left + itemWidth, zeroY - h);
                    canvas.drawRect(rect, p);
                }
                // Both bars can appear on one slot; the green one is painted second and covers the
                // red one where they overlap.
                if(item.ff == 1) {
                    float h = (float) (item.f * unitHeight);

                    p.setColor(Color.parseColor("#009900"));
                    rect.set(left + margin, zeroY, left + itemWidth, zeroY - h);
                    canvas.drawRect(rect, p);
                }

            }
        }
    }

    private void drawYAxisText(Canvas canvas, Paint p, int height) {
        p.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        p.setColor(Color.BLACK);
        Rect bounds = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        // The height of "0" sets the baseline of the top label so the text sits below the top
        // margin.
        p.getTextBounds("0", 0, 1, bounds);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);

        // The max value is written at the top left and the min value at the bottom left, both
        // using the callback's precision.
        canvas.drawText(UPStringUtil.toStringWithUnit(mMaxValue, mCallback.getPrecise(), true), margin, margin + bounds.height(), p);
        canvas.drawText(UPStringUtil.toStringWithUnit(mMinValue, mCallback.getPrecise(), true), margin, height - margin, p);
    }

    private void setTitle(){
        try {

            // Writes the name into the base class's private mIndexName by reflection. If the field
            // is missing or refuses the write, the constructor throws a RuntimeException.
            Field field = UPMarketUIIndexBaseRender.class.getDeclaredField("mIndexName");
            field.setAccessible(true);
            field.set(this,"机构庆典附图");
        }catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String getCrossYText(float y, int height) {
        // Maps y linearly from mMaxValue at the top to mMinValue at the bottom. Example: max 10,
        // min -5, height 300, y 100 gives 10 - 15 * 100 / 300 = 5.00.
        return String.format("%.2f", mMaxValue - (mMaxValue - mMinValue) * y / height);
    }

    @Override
    public void notifyDisplayIndexChanged() {
        // With an empty list the previous range stays as it was.
        if (!mDataList.isEmpty()) {
            mMinValue = 0f;
            mMaxValue = 0f;
            int startIndex = getDisplayStartIndex();
            int stopIndex = getDisplayEndIndex();
            // Both bounds start at 0, so the range always includes 0: values all between 2 and 8
            // give a range of 0 to 8.
            float maxValue = 0f;
            float minValue = 0f;
            for (int i = startIndex; i < stopIndex; i++) {
                LineViceInfo item = mDataList.get(i);
                if (item.d > maxValue) {
                    maxValue = item.d;
                }
                if (item.f > maxValue) {
                    maxValue = item.f;
                }
                if (item.d < minValue) {
                    minValue = item.d;
                }
                if (item.f < minValue) {
                    minValue = item.f;
                }

            }

            // The fields are written only after the scan, so the range is never left half
            // computed.
            mMaxValue = maxValue;
            mMinValue = minValue;

        }
    }

    @Override
    public void onDrawText(Canvas canvas, Paint p, int width, int height) {
        drawTitle(canvas, p, width);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint p, int width, int height) {
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);
        drawViewImpl(canvas, p, itemWidth, unitHeight);

        // The axis labels are drawn after the bars, so they sit on top of them.
        drawYAxisText(canvas, p, height);
    }

    @Override
    public void setKLineData(int period, List<UPMarketKLineData> srcList) {
        // The base receives the raw data first; the derived items are then appended to mDataList.
        super.setKLineData(period, srcList);
        if (srcList != null) {
            List<LineViceInfo> dest = new ArrayList<>(srcList.size());
            for (int i = 0; i < srcList.size(); i++) {
                UPMarketKLineData src = srcList.get(i);
                LineViceInfo result = new LineViceInfo();
                result.date = src.date + "";
                result.open = (float) src.openPrice;
                result.close = (float) src.closePrice;
                result.low = (float) src.lowPrice;
                result.high = (float) src.highPrice;
                result.vol = src.dealVol;
                dest.add(result);
            }
            dest = LineViceInfo.calc(dest);
            mDataList.addAll(dest);
            // The value range is recomputed for the newly appended items.
            notifyDisplayIndexChanged();
        }
    }

    @Override
    public int getIndexId() {
        return ORG_INDEX_LINE_INDEX_ID;
    }
}
