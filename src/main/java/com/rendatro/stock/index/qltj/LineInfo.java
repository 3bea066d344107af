/*
 * Holds one K-line's prices together with the channel values computed for it; calc fills those
 * values in place, one item at a time and in list order.
 */
package com.rendatro.stock.index.qltj;

import java.util.List;

class LineInfo {

    public String date;

    public float capital;

    public float open;

    public float close;

    public float high;

    public float low;

    public float vol;

    /**
     * Factor used by the CH and UP_STOP formulas.
     */
    public float bk = 0.1f;

    public float closeMA20;

    public float closeSTD20;

    public float ub1;

    public float lb1;

    public float isCH;

    public float maColor1;

    public float maColor2;

    public float upStop;

    public LineInfo() {}

    public static List<LineInfo> calc(List<LineInfo> src) {
        // The items are filled in place and the same list is returned. The formulas run in a fixed
        // order because later ones read fields set by earlier ones.
        LineCalc ctrl = new LineCalc(src.size());
        for (LineInfo item : src) {
            ctrl.next(item);

            item.closeMA20 = ctrl.ma20();
            item.closeSTD20 = ctrl.CLOSE_STD_20();
            item.ub1 = ctrl.UB1();
            item.lb1 = ctrl.LB1();
            item.isCH = ctrl.CH();
            item.maColor1 = ctrl.MA_COLOR1();
            item.maColor2 = ctrl.MA_COLOR2();
            item.upStop = ctrl.UP_STOP();
        }
        return src;
    }
}
