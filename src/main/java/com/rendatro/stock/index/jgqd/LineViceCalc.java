/*
 * Computes a 14-bar set of measures from high, low and close: a true-range sum, upward and
 * downward move sums, their percentages of that range, and sign flags on their difference. Bars
 * are appended with next and each getter works on the last one. Getters read fields that earlier
 * results were stored into on that item, so callers must compute them in dependency order.
 */
package com.rendatro.stock.index.jgqd;

import java.util.ArrayList;
import java.util.List;

class LineViceCalc {
    private final int COUNT;
    private final List<LineViceInfo> data;
    public LineViceCalc(int count) {
        this.COUNT = count;
        data = new ArrayList<LineViceInfo>(count);
    }

    /**
     * Reads a named field of an earlier item through CalcTools.REF; a null result becomes NaN,
     * which then carries through any arithmetic using it.
     */
    private float VAR_REF(String name, int refN) {
        Object value = CalcTools.REF(data, name, refN);
        if (value == null) return Float.NaN;
        return (float) value;
    }

    /**
     * The item most recently passed to next; calling a getter before any next makes data.get(-1)
     * throw.
     */
    private LineViceInfo getItem() {
        return data.get(data.size() - 1);
    }

    // PD-MD>=0
    public float A() {
        return CalcTools.COMPARE(getItem().pd - getItem().md, ">=", 0.0F);
    }

    // PD-MD<0
    public float B() {
        return CalcTools.COMPARE(getItem().pd - getItem().md, "<", 0.0F);
    }

    // PD-MD;
    public float D() {
        return getItem().pd - getItem().md;
    }

    // D>=0
    public float DD() {
        // Reads d stored on the item, so D's result must be assigned before this runs.
        return CalcTools.COMPARE(getItem().d, ">=", 0.0F);
    }

    // PD-MD;
    public float F() {
        // Returns the same value as D.
        return getItem().pd - getItem().md;
    }

    // F<0
    public float FF() {
        // Reads f stored on the item, so F's result must be assigned before this runs.
        return CalcTools.COMPARE(getItem().f, "<", 0.0F);
    }

    // HIGH-REF(HIGH,1)
    public float HD() {
        return getItem().high - VAR_REF("high", 1);
    }

    // REF(LOW,1)-LOW;
    public float LD() {
        return VAR_REF("low", 1) - getItem().low;
    }

    // MM*100/T;
    public float MD() {
        // A t of 0 gives Infinity or NaN under float division; e.g. mm=5, t=20 gives 25.
        return getItem().mm * 100.0F / getItem().t;
    }

    // SUM(IF(LD>0 AND LD>HD,LD,0),14);
    public float MM() {
        // The per-bar value is stored in mmTmp first because SUM reads that field across the last
        // 14 items; e.g. LD=2, HD=1 keeps 2, while LD=2, HD=3 gives 0.
        getItem().mmTmp = (Float) CalcTools.IF_SET(CalcTools.AND(CalcTools.COMPARE(getItem().ld, ">", 0.0F),
                        CalcTools.COMPARE(getItem().ld, ">", getItem().hd)),
                getItem().ld, 0f);
        return CalcTools.SUM(data, 14, CalcTools.getField(LineViceInfo.class, "mmTmp"));
    }

    // SUM(IF(HD>0 AND HD>LD,HD,0),14);
    public float MP() {
        // Mirror of MM with HD and LD swapped; the per-bar value goes to mpTmp for the 14-item
        // sum.
        getItem().mpTmp = (Float) CalcTools.IF_SET(CalcTools.AND(CalcTools.COMPARE(getItem().hd, ">", 0.0F),
                        CalcTools.COMPARE(getItem().hd, ">", getItem().ld)),
                getItem().hd, 0f);
        return CalcTools.SUM(data, 14, CalcTools.getField(LineViceInfo.class, "mpTmp"));
    }

    // MP*100/T;
    public float PD() {
        return getItem().mp * 100.0F / getItem().t;
    }

    // SUM(MAX(MAX(HIGH-LOW,ABS(HIGH-REF(CLOSE,1))),ABS(REF(CLOSE,1)-LOW)),14)
    public float T() {
        // True range example: high 10, low 8, previous close 11 gives max(2, 1, 3) = 3, which is
        // stored in tTmp for the 14-item sum.
        float max = Math.max(getItem().high - getItem().low, Math.abs(getItem().high - VAR_REF("close", 1)));
        getItem().tTmp = Math.max(max, Math.abs(VAR_REF("close", 1) - getItem().low));
        return CalcTools.SUM(data, 14, CalcTools.getField(LineViceInfo.class, "tTmp"));
    }

    public void next(LineViceInfo info) {
        data.add(info);
    }

}
