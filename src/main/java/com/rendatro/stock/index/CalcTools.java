/*
 * Static helpers for indicator formulas over a list of bar objects, with the newest element last,
 * whose values are read by field name through reflection. The comparison and logic helpers use
 * floats as three-valued booleans: 1 is true, 0 is false and NaN is unknown, and each helper
 * decides how NaN carries through. REF and MA look fields up on each item's runtime class. Once
 * the list is longer than N, MA needs the previous item to already hold its own average in a field
 * named param + "MA" + N, so items must be computed oldest first.
 */
package com.rendatro.stock.index;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.util.List;

public class CalcTools {

    /**
     * pos counts back from the newest item: 0 is the last element and 1 the one before it, so with
     * 5 items and pos 2 it reads index 2. A negative or too-large pos returns null instead of
     * throwing, and an absent field name throws RuntimeException.
     */
    @Nullable
    public static Object REF(List<?> lines, String field, int pos){
        if(pos >= 0 && lines.size() > pos) {
            Object object = lines.get(lines.size() - (pos + 1));
            return getFieldValue(getField(object.getClass(), field), object);
        }
        return null;
    }

    /**
     * An operator string it does not recognise gives NaN, the same result as a NaN operand.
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
     * A known 0 settles the result even when the other side is NaN, so AND(NaN, 0) is 0 but
     * AND(NaN, 1) stays NaN. Only an exact 1 on both sides counts as true.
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
     * With one NaN side, a known 1 gives 1 and anything else gives 0, so OR(NaN, 0) is 0, not NaN.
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
     * Any nonzero condition selects v1. A NaN condition returns a boxed Float NaN rather than
     * either branch.
     */
    public static Object IF_SET(float condition,Object v1,Object v2){
        if(Float.isNaN(condition)){
            return Float.NaN;
        }
        return condition == 0 ? v2 : v1;
    }

    /**
     * Fewer than N items gives NaN, and exactly N items are averaged directly. With more items the
     * previous item's stored average is slid forward: for N=3, a previous MA of 10, an outgoing
     * value of 9 and a new value of 12 give 10 - 3 + 4 = 11.
     */
    public static float MA(List<?> src, String param,int N){
        if(N <= 0){
            throw new IllegalArgumentException(String.format("N must be > 0,'%s'",N));
        }
        if(src.size() == 0){
            throw new IllegalArgumentException(String.format("src must be > 0, '%s'",N));
        }
        Class<?> clazz = src.get(0).getClass();
        Field field = getField(clazz,param);
        if(src.size() < N){
            return Float.NaN;
        }
        if(src.size() == N){
            return MA(src, field, N);
        } else {
            try {
                // Index size-N-1 is the value leaving the window, because the previous window
                // ended one item earlier.
                float start = (Float) field.get(src.get(src.size() - N - 1));
                Field maField = getField(clazz, String.format("%sMA%s", param, N));
                float ma = (Float) maField.get(src.get(src.size() - 2));
                float end = (Float) field.get(src.get(src.size() - 1));
                return ma - start / N + end / N;
            } catch (Exception e){
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Sums the last N values and divides by N. Math.max keeps the start index at 0 when the list
     * is shorter than N.
     */
    private static float MA(List<?> src, Field param, int N){
        int pos = Math.max(0, src.size() - N);
        float fdv = 0;
        while (pos < src.size()) {
            Object lineInfo = src.get(pos);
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
     * Makes the field accessible so later get calls succeed, and wraps reflection failures such as
     * an absent name in RuntimeException.
     */
    public static Field getField(Class<?> clazz, String param){
        try {
            Field field = clazz.getDeclaredField(param);
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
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
     * Every slot starts as NaN, which the logic helpers treat as unknown.
     */
    public static float[] newNaNArray(int size){
        float[] fs = new float[size];
        for(int i=0;i<size;i++){
            fs[i] = Float.NaN;
        }
        return fs;
    }
}
