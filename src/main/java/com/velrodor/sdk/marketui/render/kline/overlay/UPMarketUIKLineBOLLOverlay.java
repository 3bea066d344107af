/*
 * Computes Bollinger-style bands from K-line closing prices and draws them as three polylines over
 * the price chart. setKLineData must run first. It rebuilds mDataList with one record per bar,
 * holding a middle value from MA and upper and lower bands at twice the STD result above and below
 * it. computeMaxMin, drawView and getTitleInfo then read that list, over the callback's visible
 * index range or at a chosen index. They treat records whose 1-based id is below the period as
 * having no band values.
 */
package com.velrodor.sdk.marketui.render.kline.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexPeriod;
import com.velrodor.sdk.marketui.utils.UPMarketUIAlgorithmUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 布林组件
 */
public class UPMarketUIKLineBOLLOverlay extends UPMarketUIIndexBaseOverlay<UPMarketUIKLineBOLLOverlay.MyData> {

    private final UPMarketUIIndexPeriod.BOLLPeriod bollPERIOD;

    public UPMarketUIKLineBOLLOverlay(Context context, Callback callback, int period) {
        super(context, callback, true);
        bollPERIOD = UPMarketUIIndexPeriod.getBOLLPeriod(context, true, period, 9, true);
    }

    @Override
    public MaxMin computeMaxMin() {
        // Each bound starts at the opposite extreme so that any valid record replaces it. If no
        // visible record reaches the period, this sentinel pair is returned unchanged.
        double maxValue = -Double.MAX_VALUE, minValue = Double.MAX_VALUE;
        int endIndex = mCallback.getDisplayEndIndex();
        for (int i = mCallback.getDisplayStartIndex(); i < endIndex; i++) {
            MyData data = mDataList.get(i);
            // Records before the period keep boll, ub and lb at 0, so including them would pull
            // the minimum down to zero.
            if (data.id >= bollPERIOD.boll) {
                maxValue = UPMathUtil.max(maxValue, data.boll, data.ub, data.lb);
                minValue = UPMathUtil.min(minValue, data.boll, data.ub, data.lb);
            }
        }
        return new MaxMin(maxValue, minValue);
    }

    @Override
    public void drawView(Canvas canvas, Paint paint, float itemWidth, double itemHeight, int xOffset, int yOffset) {
        PointF bollPoint = new PointF(), ubPoint = new PointF(), lbPoint = new PointF();
        // Each bar's slot spans the item width plus the margin, and the vertex sits at the slot's
        // centre. x itself advances by itemWidth alone.
        float width = itemWidth + mCallback.getItemMargin();
        int startIndex = mCallback.getDisplayStartIndex();
        int endIndex = mCallback.getDisplayEndIndex();
        float x = 0;
        for (int i = startIndex; i < endIndex; i++) {
            MyData data = mDataList.get(i);
            // Maps a value to a y pixel as its distance below the callback's maximum times
            // itemHeight, so higher values plot higher. For example, max 12, value 10 and
            // itemHeight 5 give y 10.
            float bollY = (float) ((mCallback.getMaxValue() - data.boll) * itemHeight);
            float ubY = (float) ((mCallback.getMaxValue() - data.ub) * itemHeight);
            float lbY = (float) ((mCallback.getMaxValue() - data.lb) * itemHeight);
            paint.setStrokeWidth(3f);
            // Each segment joins the previous bar's point to this one. The strict > skips the bar
            // whose id equals the period, so lines start from that bar instead of from a zeroed
            // earlier point.
            if (i > startIndex && data.id > bollPERIOD.boll) {
                paint.setColor(mResources.getMA1Color(mContext));
                canvas.drawLine(bollPoint.x, bollPoint.y, x + width / 2, bollY, paint);
                paint.setColor(mResources.getMA2Color(mContext));
                canvas.drawLine(ubPoint.x, ubPoint.y, x + width / 2, ubY, paint);
                paint.setColor(mResources.getMA3Color(mContext));
                canvas.drawLine(lbPoint.x, lbPoint.y, x + width / 2, lbY, paint);
            }
            // Saved on every iteration, including invalid bars, so the next bar always has a start
            // point.
            bollPoint.set(x + width / 2, bollY);
            ubPoint.set(x + width / 2, ubY);
            lbPoint.set(x + width / 2, lbY);
            x += itemWidth;
        }
    }

    @Override
    public TitleInfo getTitleInfo(int index, int precision) {
        // A negative index means no bar is selected, and every value then shows as --.
        MyData data = index < 0 ? null : mDataList.get(index);
        String bollStr = String.format(Locale.CHINA, "BOLL:%s",
                data == null || data.id < bollPERIOD.boll ? "--" : UPStringUtil.toString(data.boll, precision));
        String ubStr = String.format(Locale.CHINA, "UB:%s",
                data == null || data.id < bollPERIOD.boll ? "--" : UPStringUtil.toString(data.ub, precision));
        String lbStr = String.format(Locale.CHINA, "LB:%s",
                data == null || data.id < bollPERIOD.boll ? "--" : UPStringUtil.toString(data.lb, precision));
        String[] text = new String[]{"BOLL(" + bollPERIOD.boll + ")", bollStr, ubStr, lbStr};
        // Colour 0 goes with the BOLL(n) label, and the three values take the same colours as
        // their lines in drawView.
        int[] colors = new int[]{0, mResources.getMA1Color(mContext), mResources.getMA2Color(mContext), mResources.getMA3Color(mContext)};
        return new TitleInfo(text, colors);
    }

    @Override
    public void setKLineData(List<UPMarketKLineData> data) {
        if (data == null)
            return;
        mDataList.clear();
        List<Double> closeList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            UPMarketKLineData kLineData = data.get(i);
            closeList.add(kLineData.closePrice);
            MyData myData = new MyData();
            // id is the 1-based bar position. With a period of 20, the first 19 records keep zero
            // band fields and the 20th is the first to get values.
            myData.id = closeList.size();
            myData.date = kLineData.date;
            if (myData.id >= bollPERIOD.boll) {
                // MA and STD receive the closes seen so far and the period, so each value depends
                // only on this bar and earlier ones.
                myData.boll = UPMarketUIAlgorithmUtil.MA(closeList, bollPERIOD.boll);
                double std = UPMarketUIAlgorithmUtil.STD(closeList, myData.boll, bollPERIOD.boll);
                myData.ub = myData.boll + 2 * std;
                myData.lb = myData.boll - 2 * std;
            }
            mDataList.add(myData);
        }
    }

    public final class MyData {
        public int id;
        public int date;
        public double boll;
        public double ub;
        public double lb;
    }
}
