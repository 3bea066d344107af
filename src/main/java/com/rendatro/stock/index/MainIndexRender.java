/*
 * Extends the K-line main chart renderer to add entry 7, coloured red and labelled with a
 * caller-given title, and replays the parent's drawing sequence through reflection. Fields and
 * methods are looked up by name on the exact parent class that declares them, so a renamed or
 * removed member surfaces as a RuntimeException during construction or drawing. onDrawView is the
 * main entry point. It opens a canvas layer and computes one item width and unit height. It then
 * draws the axes, body, moving averages, overlays and mask in that order before restoring the
 * layer.
 */
package com.rendatro.stock.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineBaseRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineMainRender;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainIndexRender extends UPMarketUIKLineMainRender {

    /**
     * Passes 0 as the parent's third constructor argument. The colour and text maps fetched here
     * are the parent's own field objects, so putting entry 7 into them changes what the parent
     * sees.
     */
    public MainIndexRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int indexId, String text) {
        super(context, callback, 0, indexId);
        SparseIntArray mNVArray = (SparseIntArray) getFieldValue("mKLineColorMap");
        mNVArray.put(7,Color.RED);
        SparseArray<String> mNVArray2 = (SparseArray<String>) getFieldValue("mKLineTextMap");
        mNVArray2.put(7,text);
        setTitle(text);
    }

    /**
     * Searches UPMarketUIKLineMainRender, not this subclass, because getDeclaredField only looks
     * at the class it is called on and never at superclasses.
     */
    private Object getFieldValue(String field){
        try {
            Field field1 = UPMarketUIKLineMainRender.class.getDeclaredField(field);
            field1.setAccessible(true);
            return field1.get(this);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Static, so any main render instance can be queried. The field is declared on
     * UPMarketUIIndexBaseRender, and its value is unboxed to int on return.
     */
    public static int getRenderFlags(UPMarketUIKLineMainRender mainRender) {
        try {
            Field field1 = UPMarketUIIndexBaseRender.class.getDeclaredField("mFlags");
            field1.setAccessible(true);
            return (Integer) field1.get(mainRender);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets the displayed name by writing mIndexName on the base render directly.
     */
    private void setTitle(String title){
        try {
            Field field1 = UPMarketUIIndexBaseRender.class.getDeclaredField("mIndexName");
            field1.setAccessible(true);
            field1.set(this,title);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * The overloads differ only in parameter types, and those types choose which parent method
     * signature getDeclaredMethod must match. A name with no method of that exact signature throws
     * RuntimeException. This one matches (Canvas, Paint, int, int) and serves the axis steps.
     */
    public void callDrawMethod(String name,Canvas canvas, Paint paint, int width, int height){
        try {
            Method method = UPMarketUIKLineMainRender.class.getDeclaredMethod(name,
                    Canvas.class, Paint.class, int.class, int.class);
            method.setAccessible(true);
            method.invoke(this,canvas, paint, width, height);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Matches (Canvas, Paint, float, double); onDrawView uses it for drawMALine.
     */
    public void callDrawMethod(String name,Canvas canvas, Paint paint, float itemWidth, double unitValue){
        try {
            Method method = UPMarketUIKLineMainRender.class.getDeclaredMethod(name,
                    Canvas.class, Paint.class, float.class, double.class);
            method.setAccessible(true);
            method.invoke(this,canvas, paint, itemWidth, unitValue);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Matches (Canvas, Paint, float, int). onDrawView reaches it for drawMaskViewImpl by passing
     * the int height, which Java picks as the most specific overload.
     */
    public void callDrawMethod(String name,Canvas canvas, Paint paint, float itemWidth, int pos){
        try {
            Method method = UPMarketUIKLineMainRender.class.getDeclaredMethod(name,
                    Canvas.class, Paint.class, float.class, int.class);
            method.setAccessible(true);
            method.invoke(this,canvas, paint, itemWidth, pos);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Matches (Canvas, Paint, float, double, int); onDrawView uses it for drawViewImpl with width
     * as the int.
     */
    public void callDrawMethod(String name,Canvas canvas, Paint paint, float itemWidth, double unitValue, int dpiScreen){
        try {
            Method method = UPMarketUIKLineMainRender.class.getDeclaredMethod(name,
                    Canvas.class, Paint.class, float.class,double.class, int.class);
            method.setAccessible(true);
            method.invoke(this,canvas, paint, itemWidth, unitValue, dpiScreen);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the parent's overlay list field itself, so overlays added later are seen on the next
     * draw.
     */
    public ArrayList<?> mOverlayList(){
        try {
            return (ArrayList<?>) getFieldValue("mOverlayList");
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Looked up on UPMarketUIKLineBaseRender because getDeclaredMethod only finds it on its
     * declaring class; invoke still runs it against this object.
     */
    public boolean isDrawMALine(){
        try {
            Method method = UPMarketUIKLineBaseRender.class.getDeclaredMethod("isDrawMALine");
            method.setAccessible(true);
            return (boolean) method.invoke(this);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * These overrides only delegate to the parent and add no behaviour.
     */
    @Override
    public int getIndexId() {
        return super.getIndexId();
    }

    @Override
    public boolean setData(UPMarketData data) {
        return super.setData(data);
    }

    @Override
    public void setKLineData(int cycle, List<UPMarketKLineData> data) {
        super.setKLineData(cycle, data);
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int width, int height) {
        super.onDrawText(canvas, paint, width, height);
    }

    @Override
    public void onDrawView(Canvas canvas, Paint paint, int width, int height) {
        // The layer spans the whole view. restoreToCount at the end composites it back and
        // discards any canvas saves left by the draw steps.
        int layer = canvas.saveLayer(0, 0, width, height, paint);
        // Computed once and shared by every step so the body, average lines and overlays all use
        // the same scale.
        float itemWidth = getItemWidth(width);
        double unitHeight = getUnitHeight(height);
        callDrawMethod("drawXAxisLine",canvas,paint,width,height);// 绘制坐标轴

        callDrawMethod("drawYAxisLine",canvas,paint,width,height);// 绘制Y轴

        // 绘制图形主体
        callDrawMethod("drawViewImpl",canvas, paint, itemWidth, unitHeight, width);

        if(isDrawMALine()) {
            callDrawMethod("drawMALine",canvas, paint, itemWidth, unitHeight);// 绘制均线
        }

        ArrayList<?> mOverlayList = mOverlayList();

        // Unchecked cast: every element must be a UPMarketUIIndexBaseOverlay, otherwise the loop
        // throws ClassCastException.
        for (UPMarketUIIndexBaseOverlay overlay : (ArrayList<UPMarketUIIndexBaseOverlay>) mOverlayList) { // 遍历覆盖物进行绘制
            overlay.drawView(canvas, paint, itemWidth, unitHeight, width,height);
        }

        // Drawn last, so the mask sits above the body and the overlays.
        callDrawMethod("drawMaskViewImpl",canvas, paint, itemWidth, height);

        canvas.restoreToCount(layer);
    }
}
