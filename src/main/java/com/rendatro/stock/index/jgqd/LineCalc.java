/*
 * Holds daily K-line bars that arrive one at a time through next(), which appends the bar and
 * fills its EMA10/EMA20, year, month, day and KDJ, then calls CalcTools.MACD on the list. The
 * other public methods read the newest bar, and earlier bars through VAR_REF, returning a float
 * value or flag. Several also store intermediates such as moving averages, var19Tmp and var1aTmp
 * back on the newest bar. Many read bar fields no method here sets (e, jrh, jrl, ytsl, XCLine,
 * closeMA3, x1 to x8, var1 to var18), so those must be filled first. Each bar's chain fields must
 * be in place before the next bar refers back to them.
 */
package com.rendatro.stock.index.jgqd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tools.core.DateTimeUtils;

/**
 * 股票K线数据处理类
 */
class LineCalc {
    /**
     * Reused by every next() call to split each bar's parsed date into year, month and day.
     */
    private final Calendar mCalendar;
    /**
     * Bars in arrival order. The last entry is the current bar for every indicator method, and
     * earlier entries are reached by shift through VAR_REF.
     */
    private final List<LineInfo> data;
    /**
     * 总数据条目个数
     */
    private final int count;

    /**
     * count only presizes the list and sets the bar number at which ISLASTBAR and the DRAW_
     * signals become true. More bars than count can still be added.
     */
    public LineCalc(int count) {
        mCalendar = Calendar.getInstance();
        this.count = count;
        this.data = new ArrayList<>(count);
    }

    /**
     * Shift that reaches from the newest bar back to the first one; with 5 bars it is 4.
     */
    private int BARSCOUNT_CLOSE() {
        return data.size() - 1;
    }

    /**
     * True only while exactly count bars have been added. It turns false again if a further bar
     * arrives.
     */
    private boolean ISLASTBAR() {
        return data.size() == count;
    }

    /**
     * ORs the twelve falling-start chain flags vard through var18 of the current bar, so the
     * result is set if any of those patterns completed on this bar. Every slot of the NaN-filled
     * array is overwritten.
     */
    private float var19Combined() {
        LineInfo item = getItem();
        float[] values = CalcTools.newNaNArray(12);
        values[0] = item.vard;
        values[1] = item.vare;
        values[2] = item.varf;
        values[3] = item.var10;
        values[4] = item.var11;
        values[5] = item.var12;
        values[6] = item.var13;
        values[7] = item.var14;
        values[8] = item.var15;
        values[9] = item.var16;
        values[10] = item.var17;
        values[11] = item.var18;
        return VAR_OR(values);
    }

    /**
     * Same as var19Combined, but over the rising-start chain var1 through varc of the current bar.
     */
    private float var1aCombined() {
        LineInfo item = getItem();
        float[] values = CalcTools.newNaNArray(12);
        values[0] = item.var1;
        values[1] = item.var2;
        values[2] = item.var3;
        values[3] = item.var4;
        values[4] = item.var5;
        values[5] = item.var6;
        values[6] = item.var7;
        values[7] = item.var8;
        values[8] = item.var9;
        values[9] = item.vara;
        values[10] = item.varb;
        values[11] = item.varc;
        return VAR_OR(values);
    }

    /**
     * Left fold with CalcTools.AND starting from the first element. The array must hold at least
     * one value, and a single-element array returns that element unchanged.
     */
    private static float VAR_AND(float[] values) {
        float val = values[0];
        for (int i = 1; i < values.length; i++) {
            val = CalcTools.AND(val, values[i]);
        }
        return val;
    }

    /**
     * Left fold with CalcTools.OR, with the same shape and the same non-empty requirement as
     * VAR_AND.
     */
    private static float VAR_OR(float[] values) {
        float val = values[0];
        for (int i = 1; i < values.length; i++) {
            val = CalcTools.OR(val, values[i]);
        }
        return val;
    }

    /**
     * 取前 shift 条数据中指定字段的值, 不存在时返回 NaN
     */
    private float VAR_REF(String field, int shift) {
        // The cast unboxes through Float, so the named field must come back as a Float. A value
        // returned as an Integer would throw ClassCastException here.
        Object val = CalcTools.REF(data, field, shift);
        if (val == null) {
            return Float.NaN;
        } else {
            return (float) val;
        }
    }

    private float zeroMa34() {
        return 0;
    }

    /**
     * Weighted sum of ytsl over the 18 previous bars. i runs from 19 down to 2 and 20 - i gives
     * the shift, so the bar 1 back gets weight 19 and the bar 18 back gets weight 2. A bar read as
     * NaN makes the whole sum NaN.
     */
    private float calcXCLine() {
        float xc = 0;
        for (int i = 19; i > 1; i--) {
            xc += i * VAR_REF("ytsl", 20 - i);
        }

        return xc;
    }

    /**
     * Newest bar. This throws IndexOutOfBoundsException while the list is empty, so next() must
     * have run first.
     */
    private LineInfo getItem() {
        return data.get(data.size() - 1);
    }

    /**
     * Returns the previous bar's tBuy, so the value lags one bar behind what was stored. SELL,
     * STRUT and OBSTRUCT follow the same one-bar lag.
     */
    public float BUY() {
        return VAR_REF("tBuy", 1);
    }

    public float CO() {
        return getItem().close - getItem().open;
    }

    /**
     * Fires only on the bar that brings the list to exactly count entries. It then needs the
     * current var1aTmp (via HSCG) ORed with the previous bar's var1aTmp to equal 1f, so VAR1A must
     * already have run for this bar.
     */
    public boolean DRAW_BUY() {
        if (data.size() != count) {
            return false;
        } else {
            return CalcTools.OR(HSCG(),
                    VAR_REF("var1aTmp", 1)) == 1f;
        }
    }

    /**
     * Mirror of DRAW_BUY using var19Tmp, which VAR19 stores on each bar.
     */
    public boolean DRAW_SELL() {
        if (data.size() != count) {
            return false;
        } else {
            return CalcTools.OR(QSGW(),
                    VAR_REF("var19Tmp", 1)) == 1f;
        }
    }

    /**
     * Places the buy label 1% below the previous bar's low: a low of 10.00 gives 9.90.
     * DRAW_TEXT_SELL puts the sell label 1% above the previous high.
     */
    public float DRAW_TEXT_BUY() {
        return VAR_REF("low", 1) * .99F;
    }

    public float DRAW_TEXT_SELL() {
        return VAR_REF("high", 1) * 1.01F;
    }

    /**
     * Weighted price with close counted twice: high 12, low 8, open 9 and close 10 give (12 + 8 +
     * 9 + 20) / 5 = 9.8.
     */
    public float E() {
        LineInfo item = getItem();
        return (item.high + item.low + item.open + item.close * 2) / 5f;
    }

    /**
     * Stores the 34-bar close average on the bar, then flags a close more than 14% below it. Close
     * 8 against an average of 10 gives -20, which is below -14.
     */
    public float FAST_DOWN() {
        LineInfo item = getItem();
        item.closeMA34 = CalcTools.MA(data, "close", 34);
        return CalcTools.COMPARE((item.close - item.closeMA34) / item.closeMA34 * 100f, "<", -14f);
    }

    public float HSCG() {
        return getItem().var1aTmp;
    }

    /**
     * Passes a window of 2 closes; JRL is the low counterpart. TBUY and TSELL read the stored jrh
     * and jrl fields rather than calling these.
     */
    public float JRH() {
        return CalcTools.HHV(data, CalcTools.getField(LineInfo.class, "close"), 2);
    }

    public float JRL() {
        return CalcTools.LLV(data, CalcTools.getField(LineInfo.class, "close"), 2);
    }

    public int LISTING_DAY() {
        // BARSCOUNT_CLOSE() is size - 1 bars back from the newest. That always lands on the
        // entry at index 0, whatever the list length. A null reference is reported as 0.
        Object val = CalcTools.REF(data, "day", BARSCOUNT_CLOSE());
        return val == null ? 0 : (int) val;
    }

    public int LISTING_MONTH() {
        Object val = CalcTools.REF(data, "month", BARSCOUNT_CLOSE());
        return val == null ? 0 : (int) val;
    }

    public int LISTING_YEAR() {
        Object val = CalcTools.REF(data, "year", BARSCOUNT_CLOSE());
        return val == null ? 0 : (int) val;
    }

    public float MA3() {
        return CalcTools.MA(data, "close", 3);
    }

    public float OBSTRUCT() {
        return VAR_REF("tObstruct", 1);
    }

    public float QNLINE() {
        getItem().closeMA26 = CalcTools.MA(data, "close", 26);
        // closeMA26 is only stored here.
        return getItem().closeMA26;
    }

    public float QSGW() {
        return getItem().var19Tmp;
    }

    public float SELL() {
        return VAR_REF("tSell", 1);
    }

    /**
     * Reads the stored var19, and WHITE_SELL reads var1a. VAR19 and VAR1A only return those values
     * and write the Tmp fields, so var19 and var1a must be stored elsewhere.
     */
    public float SHORT_BUY() {
        return getItem().var19;
    }

    public float STRUT() {
        return VAR_REF("tStrut", 1);
    }

    /**
     * Blend of 70% ema10 and 30% ema20, both filled by next(). ema10 10 and ema20 12 give (70 +
     * 36) / 10 = 10.6.
     */
    public float SWL() {
        LineInfo item = getItem();
        return (item.ema10 * 7 + item.ema20 * 3) / 10;
    }

    public float SWS() {
        // Volume summed over the last 5 bars, divided by three times capital and expressed as a
        // percentage. A sum of 600 with capital 1000 gives 600 / 3000 * 100 = 20.
        float vd = CalcTools.SUM(data, 5, CalcTools.getField(LineInfo.class, "vol"))
                / (getItem().capital * 3f) * 100;
        // Floor of 1, so low volume relative to capital never passes a factor below 1 to DMA.
        vd = Math.max(1, vd);
        return CalcTools.DMA(data, vd, CalcTools.getField(LineInfo.class, "ema20"));
    }

    /**
     * Takes the stored jrh when the current var19Tmp (QSGW) is set, and NaN otherwise. TSELL does
     * the same with jrl and var1aTmp.
     */
    public float TBUY() {
        LineInfo item = getItem();
        return (float) CalcTools.IF_SET(QSGW(), item.jrh, Float.NaN);
    }

    /**
     * These four levels use the stored field e, not a fresh E() call, so e must already be set for
     * the bar. With e 10, high 12 and low 8, TOBSTRUCT is 12, TSTRUT 8, TREVERSE 6 and TSURMOUNT
     * 14.
     */
    public float TOBSTRUCT() {
        return getItem().e * 2 - getItem().low;
    }

    public float TREVERSE() {
        return getItem().e - (getItem().high - getItem().low);
    }

    public float TSELL() {
        LineInfo item = getItem();
        return (float) CalcTools.IF_SET(HSCG(), item.jrl, Float.NaN);
    }

    public float TSTRUT() {
        return getItem().e * 2 - getItem().high;
    }

    public float TSURMOUNT() {
        return getItem().e + (getItem().high - getItem().low);
    }

    /**
     * Start of the rising-start chain: the close is strictly above both the previous close and the
     * one before. Each later link from VAR2 to VARC needs the previous bar's link and alternates
     * between two tests: no higher than the last close and no lower than the one before, or the
     * reverse.
     */
    public float VAR1() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(2);
        values[0] = CalcTools.COMPARE(item.close, ">", VAR_REF("close", 1));
        values[1] = CalcTools.COMPARE(item.close, ">", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR10() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("varf", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR11() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var10", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR12() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var11", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR13() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var12", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR14() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var13", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR15() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var14", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR16() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var15", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR17() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var16", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR18() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var17", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    /**
     * Stores the OR of the current falling chain in var19Tmp before returning. It then ANDs the
     * previous bar's var19Tmp with the current var1, so a signal needs a falling-chain flag one
     * bar back followed by a fresh rising start now.
     */
    public float VAR19() {
        LineInfo item = getItem();
        item.var19Tmp = var19Combined();
        float[] values = CalcTools.newNaNArray(2);
        values[0] = VAR_REF("var19Tmp", 1);
        values[1] = item.var1;
        return VAR_AND(values);
    }

    /**
     * Mirror of VAR19: stores the rising-chain OR in var1aTmp and combines the previous bar's
     * var1aTmp with the current vard.
     */
    public float VAR1A() {
        LineInfo item = getItem();
        item.var1aTmp = var1aCombined();
        float[] values = CalcTools.newNaNArray(2);
        values[0] = VAR_REF("var1aTmp", 1);
        values[1] = item.vard;
        return VAR_AND(values);
    }

    /**
     * Needs var1 already stored on the previous bar. Each link reads only its predecessor from one
     * bar back, so bars must be processed in order, with the var fields written between them.
     */
    public float VAR2() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var1", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR3() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var2", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR4() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var3", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR5() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var4", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR6() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var5", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR7() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var6", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR8() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var7", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VAR9() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var8", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VARA() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("var9", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VARB() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("vara", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VARC() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("varb", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    /**
     * Start of the falling-start chain: the close is strictly below both prior closes. VARE
     * through VAR18 extend it one bar at a time with the same alternating tests.
     */
    public float VARD() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(2);
        values[0] = CalcTools.COMPARE(item.close, "<", VAR_REF("close", 1));
        values[1] = CalcTools.COMPARE(item.close, "<", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VARE() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("vard", 1);
        values[1] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    public float VARF() {
        LineInfo item = data.get(data.size() - 1);
        float[] values = CalcTools.newNaNArray(3);
        values[0] = VAR_REF("vare", 1);
        values[1] = CalcTools.COMPARE(item.close, "<=", VAR_REF("close", 1));
        values[2] = CalcTools.COMPARE(item.close, ">=", VAR_REF("close", 2));
        return VAR_AND(values);
    }

    /**
     * Picks XCLine when the stored closeMA3 is above it and closeMA3 otherwise, so it follows the
     * lower of the two. Both values are read from the bar, not computed here.
     */
    public float WAIT() {
        LineInfo item = getItem();
        return (float) CalcTools.IF_SET(CalcTools.COMPARE(item.closeMA3, ">", item.XCLine),
                item.XCLine, item.closeMA3);
    }

    public float WHITE_SELL() {
        return getItem().var1a;
    }

    /**
     * Stores the 5- and 10-bar close averages on the bar and scores 20 when the shorter one is
     * above, else 0. X2 to X8 score 10 each, so XX tops out at 90 if the x fields hold these
     * results.
     */
    public float X1() {
        LineInfo item = getItem();
        item.closeMA5 = CalcTools.MA(data, "close", 5);
        item.closeMA10 = CalcTools.MA(data, "close", 10);
        return (float) CalcTools.IF_SET(CalcTools.COMPARE(item.closeMA5, ">", item.closeMA10), 20f, 0f);
    }

    public float X2() {
        LineInfo item = getItem();
        item.closeMA20 = CalcTools.MA(data, "close", 20);
        item.closeMA60 = CalcTools.MA(data, "close", 60);
        return (float) CalcTools.IF_SET(CalcTools.COMPARE(item.closeMA20, ">", item.closeMA60), 10f, 0f);
    }

    public float X3() {
        float[] kdj = getItem().kdj;
        // Compares kdj[2] with kdj[0], the values next() copied from CalcTools.KDJ.
        return (float) CalcTools.IF_SET(CalcTools.COMPARE(kdj[2], ">", kdj[0]), 10f, 0f);
    }

    /**
     * The macd array is read from the bar. next() only calls CalcTools.MACD(data) and keeps
     * nothing from it, so indexes 2 to 4 must already be populated when X4 and X5 run.
     */
    public float X4() {
        return (float) CalcTools.IF_SET(CalcTools.COMPARE(getItem().macd[2], ">", getItem().macd[3]), 10f, 0f);
    }

    public float X5() {
        return (float) CalcTools.IF_SET(CalcTools.COMPARE(getItem().macd[4], ">", 0f), 10f, 0f);
    }

    /**
     * Stores the 60-bar volume average and scores 10 whenever it is positive.
     */
    public float X6() {
        getItem().volMA60 = CalcTools.MA(data, "vol", 60);
        return (float) CalcTools.IF_SET(CalcTools.COMPARE(getItem().volMA60, ">", 0f), 10f, 0f);
    }

    public float X7() {
        return (float) CalcTools.IF_SET(CalcTools.COMPARE(CalcTools.WINNER(data, getItem().close), ">", 0.5f), 10f, 0f);
    }

    /**
     * Scores 10 when the close is more than 3% above the previous close: 10.40 after 10.00 gives a
     * ratio of 1.04.
     */
    public float X8() {
        return (float) CalcTools.IF_SET(CalcTools.COMPARE(getItem().close / VAR_REF("close", 1), ">", 1.03f), 10f, 0f);
    }

    /**
     * The weights are 20 on the current ytsl, 19 down to 2 on the 18 bars before, and 1 on the bar
     * 20 back. They sum to 20 + 189 + 1 = 210, so the division gives a weighted mean. It reads the
     * stored ytsl, and with fewer than 21 bars a referenced bar is missing and the result is NaN.
     */
    public float XCLINE() {
        return (getItem().ytsl * 20 + calcXCLine() + VAR_REF("ytsl", 20)) / 210;
    }

    /**
     * Sums the stored scores x1 to x8, not fresh X calls.
     */
    public float XX() {
        LineInfo item = getItem();
        return item.x1 + item.x2 + item.x3 + item.x4 + item.x5 + item.x6 + item.x7 + item.x8;
    }

    /**
     * Typical price with the close weighted three times: close 10, low 8, open 9 and high 12 give
     * (30 + 8 + 9 + 12) / 6 ≈ 9.83.
     */
    public float YTSL() {
        LineInfo item = getItem();
        return (item.close * 3 + item.low + item.open + item.high) / 6;
    }

    /**
     * Called once per bar, oldest first; every other method reads the bar this appends.
     */
    public void next(LineInfo li) {
        // Appending first means the list passed to EMA10, EMA20 and KDJ already ends with li.
        data.add(li);
        li.ema10 = CalcTools.EMA10(data);
        li.ema20 = CalcTools.EMA20(data);

        // li.date is parsed with the yyyyMMdd pattern, and the calendar then splits the result.
        DateTimeUtils d = DateTimeUtils.makeOnce();
        d.parse(li.date, "yyyyMMdd");
        mCalendar.setTime(d.getDate());
        li.year = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the +1 yields 1 to 12.
        li.month = mCalendar.get(Calendar.MONTH) + 1;
        li.day = mCalendar.get(Calendar.DATE);

        float[] kdj = CalcTools.KDJ(data);
        // Copied element by element into li.kdj, which must already hold at least three slots.
        li.kdj[0] = kdj[0];
        li.kdj[1] = kdj[1];
        li.kdj[2] = kdj[2];

        CalcTools.MACD(data);
    }
}
