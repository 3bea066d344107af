/*
 * Holds one daily price bar (date, open, high, low, close, volume) together with a large set of
 * indicator outputs, and fills those outputs in place. The static calc walks the list in order and
 * hands each item to a LineCalc sized to the list. It then copies every value the calculator
 * reports for that item onto the item's fields. Earlier items are already registered with the
 * calculator when a later one is processed, so list order matters, and the same list object comes
 * back.
 */
package com.rendatro.stock.index.jgqd;

import java.util.Arrays;
import java.util.List;

class LineInfo {
    public String date;
    public int year;
    public int month;
    public int day;
    public float open;
    public float high;
    public float low;
    public float close;
    public float vol;
    public float capital;
    /**
     * Fixed three-slot array created with every instance; calc does not write it, and toString
     * prints it through Arrays.toString.
     */
    public float[] kdj = new float[3];
    public float dma;
    public float swl;
    public float jrh;
    public float jrl;
    public float ytsl;
    public float closeMA3;
    public float closeMA5;
    public float closeMA10;
    public float closeMA26;
    public float closeMA34;
    public float closeMA20;
    public float closeMA60;
    public float volMA60;
    public float ema10;
    public float ema20;
    /**
     * Fixed five-slot array created with every instance; calc leaves it as allocated.
     */
    public float[] macd = new float[5];
    public float var1;
    public float var2;
    public float var3;
    public float var4;
    public float var5;
    public float var6;
    public float var7;
    public float var8;
    public float var9;
    public float vara;
    public float varb;
    public float varc;
    public float vard;
    public float vare;
    public float varf;
    public float var10;
    public float var11;
    public float var12;
    public float var13;
    public float var14;
    public float var15;
    public float var16;
    public float var17;
    public float var18;
    /**
     * var19Tmp and var1aTmp are not assigned by calc; only var19 and var1a receive calculator
     * results.
     */
    public float var19Tmp;
    public float var19;
    public float var1aTmp;
    public float var1a;
    public float tSell;
    public float sell;
    public float tBuy;
    public float buy;
    public float fastDown;
    public int listingYear;
    public int listingMonth;
    public int listingDay;
    public float XCLine;
    public boolean DRAW_BUY;
    public boolean DRAW_SELL;
    public float co;
    public float DRAW_TEXT_BUY;
    public float DRAW_TEXT_SELL;
    public float e;
    public float tObstruct;
    public float tStrut;
    public float tReverse;
    public float x1;
    public float x2;
    public float x3;
    public float x4;
    public float x5;
    public float x6;
    public float x7;
    public float x8;
    public float xx;

    /**
     * Empty constructor; the caller sets the price fields before passing a list of these to calc.
     */
    public LineInfo() {}

    /**
     * Mutates each element rather than building new ones; an empty list creates the calculator and
     * returns at once with nothing changed.
     */
    public static List<LineInfo> calc(List<LineInfo> data) {
        LineCalc calc = new LineCalc(data.size());
        for (LineInfo item : data) {
            // Registers the item with the calculator before any getter is read, so every value
            // copied below is read for this item.
            calc.next(item);

            item.swl = calc.SWL();
            // dma is filled from SWS(), while swl above comes from SWL().
            item.dma = calc.SWS();
            item.jrh = calc.JRH();
            item.jrl = calc.JRL();
            item.closeMA3 = calc.MA3();
            item.ytsl = calc.YTSL();
            item.var1 = calc.VAR1();
            item.var2 = calc.VAR2();
            item.var3 = calc.VAR3();
            item.var4 = calc.VAR4();
            item.var5 = calc.VAR5();
            item.var6 = calc.VAR6();
            item.var7 = calc.VAR7();
            item.var8 = calc.VAR8();
            item.var9 = calc.VAR9();
            item.vara = calc.VARA();
            item.varb = calc.VARB();
            item.varc = calc.VARC();
            item.vard = calc.VARD();
            item.vare = calc.VARE();
            item.varf = calc.VARF();
            item.var10 = calc.VAR10();
            item.var11 = calc.VAR11();
            item.var12 = calc.VAR12();
            item.var13 = calc.VAR13();
            item.var14 = calc.VAR14();
            item.var15 = calc.VAR15();
            item.var16 = calc.VAR16();
            item.var17 = calc.VAR17();
            item.var18 = calc.VAR18();
            item.var19 = calc.VAR19();
            item.var1a = calc.VAR1A();
            item.tSell = calc.TSELL();
            item.sell = calc.SELL();
            item.tBuy = calc.TBUY();
            item.buy = calc.BUY();
            item.fastDown = calc.FAST_DOWN();
            // Listing date parts are stored as ints, unlike the float indicator fields.
            item.listingYear = calc.LISTING_YEAR();
            item.listingMonth = calc.LISTING_MONTH();
            item.listingDay = calc.LISTING_DAY();
            item.XCLine = calc.XCLINE();
            item.DRAW_BUY = calc.DRAW_BUY();
            item.DRAW_SELL = calc.DRAW_SELL();
            item.co = calc.CO();
            item.DRAW_TEXT_BUY = calc.DRAW_TEXT_BUY();
            item.DRAW_TEXT_SELL = calc.DRAW_TEXT_SELL();
            item.e = calc.E();

            item.tObstruct = calc.TOBSTRUCT();
            item.tStrut = calc.TSTRUT();
            item.tReverse = calc.TREVERSE();
            item.x1 = calc.X1();
            item.x2 = calc.X2();
            item.x3 = calc.X3();
            item.x4 = calc.X4();
            item.x5 = calc.X5();
            item.x6 = calc.X6();
            item.x7 = calc.X7();
            item.x8 = calc.X8();
            item.xx = calc.XX();
        }
        // Returns the argument itself, so callers may ignore the return value and keep using their
        // own reference.
        return data;
    }

    @Override
    public String toString() {
        // Prints only the date, a few price fields, kdj and a handful of outputs; most indicator
        // fields are omitted.
        return "LineInfo{" +
                "date='" + date + '\'' +
                ", open=" + open +
                ", close=" + close +
                ", low=" + low +
                ", kdj=" + Arrays.toString(kdj) +
                ", swl=" + swl +
                ", dma=" + dma +
                ", tObstruct=" + tObstruct +
                ", tStrut=" + tStrut +
                ", x1=" + x1 +
                ", x2=" + x2 +
                ", x3=" + x3 +
                '}';
    }
}
