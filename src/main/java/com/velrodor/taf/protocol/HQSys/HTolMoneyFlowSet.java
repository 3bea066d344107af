/*
 * Groups three HTolMoneyFlow records, amt, vol and num, under tags 1, 2 and 3 of one struct. Each
 * nested record is encoded through its own readFrom and writeTo, is optional on read, and is
 * dropped from the output when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTolMoneyFlowSet extends JceStruct {
    public HTolMoneyFlow amt = null;

    public HTolMoneyFlow vol = null;

    public HTolMoneyFlow num = null;

    public HTolMoneyFlowSet() {
    }

    public HTolMoneyFlowSet(HTolMoneyFlow amt, HTolMoneyFlow vol, HTolMoneyFlow num) {
        this.amt = amt;
        this.vol = vol;
        this.num = num;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        amt = (HTolMoneyFlow) jceInputStream.read(cache_amt, 1, false);

        vol = (HTolMoneyFlow) jceInputStream.read(cache_vol, 2, false);

        num = (HTolMoneyFlow) jceInputStream.read(cache_num, 3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // A null record leaves its tag out entirely instead of writing an empty struct.
        if (amt != null) {
            jceOutputStream.write(amt, 1);
        }
        if (vol != null) {
            jceOutputStream.write(vol, 2);
        }
        if (num != null) {
            jceOutputStream.write(num, 3);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Three separate static templates of the same type are passed to read, one for each tag. They
     * only supply the type to decode, and every instance of the class uses the same three.
     */
    public static HTolMoneyFlow cache_amt = new HTolMoneyFlow();

    public static HTolMoneyFlow cache_vol = new HTolMoneyFlow();

    public static HTolMoneyFlow cache_num = new HTolMoneyFlow();
}
