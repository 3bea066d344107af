/*
 * Indicator helpers over a list of LineInfo bars, newest last, that compute values one bar at a
 * time. EMA, DMA, KDJ, MACD and the longer-list path of MA read the result already stored on the
 * previous bar (ema10/ema20, dma, kdj, macd, or param + "MA" + N), so each bar must be processed
 * after the one before it. The logic helpers use 1, 0 and NaN as true, false and unknown. HHV, LLV
 * and SUM scan the last N bars through a reflected field.
 */
package com.rendatro.stock.index.jgqd;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CalcTools {

    public CalcTools() {}

    /**
     * A known 0 beats NaN; otherwise a single NaN keeps the result unknown, and only 1 and 1 give
     * 1.
     */
    public static float AND(float v1,float v2){
        if(Float.isNaN(v1) && Float.isNaN(v2)){
            return Float.NaN;
        }
        if(Float.isNaN(v1) || Float.isNaN(v2)){
            if(v1 == 0 || v2 == 0){
                return 0;
            }
            return Float.NaN;
        }
        return (v1 == 1 && v2 == 1) ? 1 : 0;
    }

    /**
     * A NaN operand or an unrecognised operator string gives NaN.
     */
    public static float COMPARE(float a ,String operator, float b){
        if(Float.isNaN(a) || Float.isNaN(b)){
            return Float.NaN;
        }
        if(">".equals(operator)){
            return a > b ? 1 : 0;
        }
        if("<".equals(operator)){
            return a < b ? 1 : 0;
        }
        if(">=".equals(operator)){
            return a >= b ? 1 : 0;
        }
        if("<=".equals(operator)){
            return a <= b ? 1 : 0;
        }
        if("==".equals(operator)){
            return a == b ? 1 : 0;
        }
        return Float.NaN;
    }

    /**
     * Y is clamped to [0, 1] and weights the newest field value against the previous bar's dma.
     * With a single bar the previous value is the current one, so the result equals it. Example: Y
     * 0.2, value 15 and previous dma 10 give 3 + 8 = 11.
     */
    public static float DMA(List<LineInfo> src,float Y ,Field field){
        float realY = Y < 0 ? 0 : Y;
        realY = realY > 1 ? 1 : realY;
        float fv = (float) getFieldValue(field,src.get(src.size() - 1));
        return realY * fv + (1f - realY) * (src.size() >= 2 ? src.get(src.size() - 2).dma : fv);
    }

    /**
     * The smoothing factor is 2/(N+1), for example 2/11 when N is 10. An empty list gives NaN and
     * a single bar seeds the average with its close. Later bars read the field ema<N> from the
     * previous bar, so that field must exist on LineInfo and already be filled.
     */
    private static float EMA(List<LineInfo> src,int N){
        if(src.size() == 0){
            return Float.NaN;
        } else if(src.size() == 1){
            return src.get(0).close;
        }
        float a = (float) 2/(N + 1);
        LineInfo currValue = src.get(src.size() - 1);
        LineInfo lastValue = src.get(src.size() - 2);
        try {
            Field field = LineInfo.class.getDeclaredField(String.format("ema%s",N));
            field.setAccessible(true);
            return (float) field.get(lastValue) * (1f - a) + currValue.close * a;
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public static float EMA10(List<LineInfo> src){
        return EMA(src,10);
    }

    public static float EMA20(List<LineInfo> src){
        return EMA(src,20);
    }

    /**
     * Starts from -Float.MAX_VALUE, so an empty list or N <= 0 returns that value. The window is
     * the last N bars, or all bars when there are fewer.
     */
    public static float HHV(List<LineInfo> src, Field field,int N){
        float ret = -Float.MAX_VALUE;
        int pos = Math.max(0, src.size() - N);
        while (pos < src.size()) {
            LineInfo info = src.get(pos);
            try {
                field.setAccessible(true);
                float fv = (float) field.get(info);
                ret = fv > ret ? fv : ret;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            pos++;
        }
        return ret;
    }

    /**
     * Any nonzero condition picks v1; a NaN condition returns a boxed NaN.
     */
    public static Object IF_SET(float condition,Object v1,Object v2){
        if(Float.isNaN(condition)){
            return Float.NaN;
        }
        return condition == 0 ? v2 : v1;
    }

    /**
     * Only the newest bar is computed, with k and d seeded from the previous bar's kdj. RSV uses
     * the highest high and lowest low of up to 9 bars ending at the newest, and is 50 when that
     * range is zero. Example: close 12, high 15 and low 10 give RSV 40. With previous k 70 and d
     * 60, k = (40 + 140)/3 = 60, d = (120 + 60)/3 = 60 and j = 60. The first bar sets k and d to
     * RSV.
     */
    public static float[] KDJ(List<LineInfo> src){
        float k = 0,d = 0,j = 0;
        if(src.size() > 1){
            LineInfo last = src.get(src.size() - 2);
            k = last.kdj[0];
            d = last.kdj[1];
        }
        float[] kdj = new float[3];
        for(int i=src.size() - 1;i<src.size();i++){
            LineInfo info = src.get(i);
            int start = i - 8 < 0 ? 0 : i -8;
            float hn = Float.MIN_VALUE;
            float ln = Float.MAX_VALUE;
            while (start <= i) {
                hn = Math.max(hn,src.get(start).high);
                ln = Math.min(ln,src.get(start).low);
                start++;
            }
            float rsv = ((hn-ln) != 0) ? (100 * (info.close - ln))/(hn-ln) : 50;
            if(i == 0){
                k = rsv;
                d = rsv;
            } else {
                k = (rsv + k * 2)/3;
                d = (d * 2 + k)/3;
            }
            j = 3 * k - 2 * d;
            kdj[0] = k;
            kdj[1] = d;
            kdj[2] = j;
        }
        return kdj;
    }

    /**
     * Starts from Float.MAX_VALUE, so an empty window returns that value. Otherwise it returns the
     * minimum of the last N bars.
     */
    public static float LLV(List<LineInfo> src, Field field,int N){
        float ret = Float.MAX_VALUE;
        int pos = Math.max(0, src.size() - N);
        while (pos < src.size()) {
            LineInfo info = src.get(pos);
            try {
                field.setAccessible(true);
                float fv = (float) field.get(info);
                ret = fv < ret ? fv : ret;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            pos++;
        }
        return ret;
    }

    /**
     * 求最近N个元素中该字段非NaN值之和
     */
    public static float SUM(List<? extends Object> lines, int N, Field field){
        // An empty list or N <= 0 leaves the sum at 0.
        float ret = 0;
        int pos = Math.max(0, lines.size() - N);
        while (pos < lines.size()) {
            Object info = lines.get(pos);
            try {
                field.setAccessible(true);
                float fv = (float) field.get(info);
                if (!Float.isNaN(fv)){
                    ret += fv;
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            pos++;
        }
        return ret;
    }

    /**
     * Same rule as the sliding average elsewhere: NaN when there are fewer than N bars, a direct
     * mean at exactly N, and otherwise the previous bar's stored average minus the outgoing
     * value/N plus the new value/N. Fields are resolved on LineInfo.class.
     */
    public static float MA(List<LineInfo> src, String param,int N){
        if(N <= 0){
            throw new IllegalArgumentException(String.format("N must be > 0,'%s'",N));
        }
        if(src.size() == 0){
            throw new IllegalArgumentException(String.format("src must be > 0, '%s'",N));
        }
        Field field = getField(LineInfo.class,param);
        if(src.size() < N){
            return Float.NaN;
        }
        if(src.size() == N){
            return MA(src, field, N);
        } else {
            try {
                float start = (Float) field.get(src.get(src.size() - N - 1));
                Field maField = getField(LineInfo.class, String.format("%sMA%s", param, N));
                float ma = (Float) maField.get(src.get(src.size() - 2));
                float end = (Float) field.get(src.get(src.size() - 1));
                return ma - start / N + end / N;
            } catch (Exception e){
                throw new RuntimeException(e);
            }
        }
    }

    private static float MA(List<LineInfo> src, Field param, int N){
        int pos = Math.max(0, src.size() - N);
        float fdv = 0;
        while (pos < src.size()) {
            LineInfo lineInfo = src.get(pos);
            try {
                param.setAccessible(true);
                fdv += (float) param.get(lineInfo);
            } catch (Exception e){
                throw new RuntimeException(e);
            }
            pos++;
        }
        return fdv/N;
    }

    /**
     * Writes in place into the newest bar's macd array, which needs at least 5 slots, and carries
     * dif, dea and bar from slots 0, 1 and 3 of the previous bar. dif and dea are exponential
     * averages of close with factors 2/13 and 2/27. bar smooths their difference with 2/10, and
     * slot 4 holds twice the gap between that difference and bar. On the first bar dif = dea =
     * close, so slots 2 to 4 are 0.
     */
    public static void MACD(List<LineInfo> src){
        float dif = 0f;
        float dea = 0f;
        float bar = 0f;
        if(src.size() > 1){
            LineInfo last = src.get(src.size() - 2);
            dif = last.macd[0];
            dea = last.macd[1];
            bar = last.macd[3];
        }
        for(int i=src.size() - 1;i<src.size();i++){
            LineInfo info = src.get(i);
            if(i == 0){
                dif = info.close;
                dea = info.close;
            } else {
                dif = dif * 11f / 13f + info.close * 2f / 13f;
                dea = dea * 25f / 27f + info.close * 2f / 27f;
            }
            float bar_dif = dif - dea;
            bar = bar * 8f / 10f + bar_dif * 2f / 10f;
            float macd = (bar_dif - bar) * 2f;
            float[] macds = src.get(i).macd;
            macds[0] = dif;
            macds[1] = dea;
            macds[2] = bar_dif;
            macds[3] = bar;
            macds[4] = macd;
        }
    }

    public static void WINNER(List<LineInfo> src){
        for(int i=src.size() - 1;i>=0;i--){
            LineInfo lineInfo = src.get(i);
            Map<String,Float> prev = new HashMap<>();
            prev.put("real_close",lineInfo.close);
            prev.put("real_open",lineInfo.open);
            prev.put("turn",lineInfo.vol/lineInfo.capital/100);
            prev.put("avg_price",(lineInfo.open + lineInfo.close)/2);
            if(i + 1 >= src.size()){
                prev.put("turn_tomo",Float.NaN);
            } else {
                LineInfo tomo_line = src.get(i + 1);
                prev.put("turn_tomo", tomo_line.vol/tomo_line.capital/100);
            }
            prev.put("remain_day",(1f - prev.get("turn_tomo")));
            float remain_day = prev.get("remain_day");
            float turn = prev.get("turn");
        }
    }

    public static float WINNER(List<LineInfo> src,float value){
        return 0f;
    }

    /**
     * pos 0 is the newest element. A negative or out-of-range pos returns null, and the field is
     * looked up on each object's runtime class.
     */
    @Nullable
    public static Object REF(List<? extends Object> lines, String field,int pos){
        if(pos >= 0 && lines.size() > pos) {
            Object object = lines.get(lines.size() - (pos + 1));
            return getFieldValue(getField(object.getClass(), field), object);
        }
        return null;
    }

    /**
     * With one NaN side, only a known 1 gives 1; otherwise the result is 0 rather than NaN.
     */
    public static float OR(float v1,float v2){
        if(Float.isNaN(v1) && Float.isNaN(v2)){
            return Float.NaN;
        }
        if(Float.isNaN(v1) || Float.isNaN(v2)){
            if(v1 == 1 || v2 == 1){
                return 1;
            }
            return 0;
        }
        return (v1 == 1 || v2 == 1) ? 1 : 0;
    }

    /**
     * Returns the field as found, without changing its accessibility. An absent name becomes a
     * RuntimeException.
     */
    public static Field getField(Class<?> clazz, String param){
        try {
            return clazz.getDeclaredField(param);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    public static Object getFieldValue(Field field,Object object){
        try {
            return field.get(object);
        } catch (Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Every slot starts as NaN, meaning no value yet.
     */
    public static float[] newNaNArray(int size){
        float[] fs = new float[size];
        for(int i=0;i<size;i++){
            fs[i] = Float.NaN;
        }
        return fs;
    }
}
