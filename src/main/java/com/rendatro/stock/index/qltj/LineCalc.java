/*
 * Keeps a growing list of LineInfo items and computes the channel formulas for the newest one.
 * Each formula reads the newest item through getItem and earlier items through CalcTools lookups
 * by field name. next must be called before the formulas. closeMA20 must be filled before
 * CLOSE_STD_20, and closeSTD20 before UB1 and LB1, which is the order LineInfo.calc uses.
 */
package com.rendatro.stock.index.qltj;

import com.rendatro.stock.index.CalcTools;

import java.util.ArrayList;
import java.util.List;

class LineCalc {

    /**
     * Used only as the starting capacity of the list.
     */
    private final int COUNT;
    private final List<LineInfo> data;

    public LineCalc(int COUNT) {
        this.COUNT = COUNT;
        this.data = new ArrayList<>(COUNT);
    }

    /************************** 基础方法 **************************/

    private float average(String name, int count) {
        return CalcTools.MA(data, name, count);
    }

    private float VAR_REF(String name, int count) {
        // When the lookup yields null, for example with too little history, the result is NaN and
        // that NaN carries into any formula that uses it.
        Object item = CalcTools.REF(data, name, count);
        if (item == null) {
            return Float.NaN;
        }
        return (Float) item;
    }

    private LineInfo getItem() {
        // Throws if next has not been called yet.
        return data.get(data.size() - 1);
    }

    /***************************** 计算公式 **********************************/

    public float CH() {
        return CalcTools.AND(
                CalcTools.COMPARE(getItem().close, ">", VAR_REF("close", 1) * 0.9992f) * (getItem().bk + 1),
                getItem().close != getItem().high ? 0 : 1);
    }

    /**
     * Sums the squared distances of the current close and the 19 previous closes from the current
     * MA20, divides by 19 and takes the root. A missing previous close makes the result NaN.
     */
    public float CLOSE_STD_20() {
        float MA20 = getItem().closeMA20;
        double sum = Math.pow((getItem().close - MA20), 2);
        for (int i = 1; i <= 19; i++) {
            sum = sum + Math.pow((VAR_REF("close", i) - MA20), 2);
        }
        return (float) Math.sqrt(sum / 19);
    }

    public float LB1() {
        // Lower band: MA20 minus one deviation.
        return getItem().closeMA20 - 1 * getItem().closeSTD20;
    }

    public float MA_COLOR1() {
        // Compares the current MA20 with the previous one. In drawing, 1 marks a red segment here
        // and a green one in MA_COLOR2.
        return CalcTools.COMPARE(getItem().closeMA20, ">", VAR_REF("closeMA20", 1));
    }

    public float MA_COLOR2() {
        return CalcTools.COMPARE(getItem().closeMA20, "<=", VAR_REF("closeMA20", 1));
    }

    public float UB1() {
        return getItem().closeMA20 + 1 * getItem().closeSTD20;
    }

    /**
     * With the default bk of 0.1 the threshold is the previous close times 0.9992 times 1.1.
     * Example: a previous close of 10 needs a close above 10.9912, and the close must equal the
     * high.
     */
    public float UP_STOP() {
        return CalcTools.AND(
                CalcTools.COMPARE(getItem().close, ">", VAR_REF("close", 1) * 0.9992f * (getItem().bk + 1))
                , getItem().close == getItem().high ? 1 : 0
        );
    }

    public float ma20() {
        return average("close", 20);
    }

    /************************* 共用方法 ****************************/

    public void next(LineInfo item) {
        // Items are kept by reference, so fields filled in after this call can be looked up when
        // later items are computed.
        data.add(item);
    }
}
