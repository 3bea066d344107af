/*
 * Holds one price bar with its directional-measure outputs; calc appends each item to a
 * LineViceCalc and fills the outputs in place, returning the same list.
 */
package com.rendatro.stock.index.jgqd;

import java.util.List;

class LineViceInfo {
    public String date;
    public float open;
    public float high;
    public float low;
    public float close;
    public float vol;

    public float a;
    public float b;
    public float d;
    public float dd;
    public float f;
    public float ff;
    public float hd;
    public float ld;
    public float md;
    public float mm;
    public float mmTmp;
    public float mp;
    public float mpTmp;
    public float pd;
    public float t;
    public float tTmp;

    public LineViceInfo() {}

    public static List<LineViceInfo> calc(List<LineViceInfo> data) {
        LineViceCalc calc = new LineViceCalc(data.size());
        for (LineViceInfo item : data) {
            calc.next(item);
            // Order follows dependencies: t, hd and ld come first because MP and MM read hd and
            // ld, PD and MD read mp, mm and t, and DD and FF read d and f.
            item.t = calc.T();
            item.hd = calc.HD();
            item.ld = calc.LD();
            item.mp = calc.MP();
            item.mm = calc.MM();
            item.pd = calc.PD();
            item.md = calc.MD();
            item.a = calc.A();
            item.b = calc.B();
            item.d = calc.D();
            item.dd = calc.DD();
            item.f = calc.F();
            item.ff = calc.FF();
        }
        return data;
    }

}
