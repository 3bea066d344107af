/*
 * Records four int arrays of day values for one stock, identified by market and code, as a JCE
 * struct with tags 0 to 5. writeTo emits each array only when it is non-null, and readFrom reads
 * each one optionally. Each read uses a static one-element array for its field as the type
 * template.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockZDTHisDate extends JceStruct {

    /**
     * The four cache arrays are used only as templates passed to read in readFrom, which tells the
     * decoder to build an int array.
     */
    public static int[] cache_setZtDays;

    public static int[] cache_setOneZtDays;

    public static int[] cache_setDtDays;

    public static int[] cache_setOneDtDays;

    public int market = 0;
    public String sCode = "";
    public int[] setZtDays = null;
    public int[] setOneZtDays = null;
    public int[] setDtDays = null;
    public int[] setOneDtDays = null;

    public StockZDTHisDate() {
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        jceoutputstream.write(market, 0);
        if (null != sCode) {
            jceoutputstream.write(sCode, 1);
        }
        // Each array is checked on its own, so any mix of null and non-null arrays encodes. For
        // example, with only setDtDays set and sCode non-null, the output holds tags 0, 1 and 4.
        if (null != setZtDays) {
            jceoutputstream.write(setZtDays, 2);
        }
        if (null != setOneZtDays) {
            jceoutputstream.write(setOneZtDays, 3);
        }
        if (null != setDtDays) {
            jceoutputstream.write(setDtDays, 4);
        }
        if (null != setOneDtDays) {
            jceoutputstream.write(setOneDtDays, 5);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        market = jceinputstream.read(market, 0, false);
        sCode = jceinputstream.readString(1, false);
        // The assignment replaces the field with whatever read returns for tag 2 instead of
        // filling an existing array.
        setZtDays = jceinputstream.read(cache_setZtDays, 2, false);
        setOneZtDays = jceinputstream.read(cache_setOneZtDays, 3, false);
        setDtDays = jceinputstream.read(cache_setDtDays, 4, false);
        setOneDtDays = jceinputstream.read(cache_setOneDtDays, 5, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    /**
     * The arrays are kept by reference, so the caller and this object share them.
     */
    public StockZDTHisDate(int market, String sCode, int[] setZtDays, int[] setOneZtDays, int[] setDtDays, int[] setOneDtDays) {
        this.market = market;
        this.sCode = sCode;
        this.setZtDays = setZtDays;
        this.setOneZtDays = setOneZtDays;
        this.setDtDays = setDtDays;
        this.setOneDtDays = setOneDtDays;
    }

    static {
        // The value matters only as an int element.
        cache_setZtDays = new int[1];
        cache_setZtDays[0] = 0;
    }

    static {
        // This template and the two that follow have the same layout as the first one, each
        // serving its own field's read.
        cache_setOneZtDays = new int[1];
        cache_setOneZtDays[0] = 0;
    }

    static {
        cache_setDtDays = new int[1];
        cache_setDtDays[0] = 0;
    }

    static {
        cache_setOneDtDays = new int[1];
        cache_setOneDtDays[0] = 0;
    }
}
