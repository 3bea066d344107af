/*
 * Pairs an int date at JCE tag 1 with an array of SecTradeInfo entries at tag 2. readFrom decodes
 * the array against the one-element cache_vSec sample. writeTo always writes the date but writes
 * the array only when it is non-null, so a default instance writes only tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SecTradeDay extends JceStruct {
    public int iDate;
    public SecTradeInfo[] vSec;
    /**
     * The sample's one default element conveys only the element type to the reader.
     */
    public static SecTradeInfo[] cache_vSec = new SecTradeInfo[1];
    static {
        cache_vSec[0] = new SecTradeInfo();
    }

    public SecTradeDay() {
        this.iDate = 0;
        this.vSec = null;
    }

    public SecTradeDay(int iDate, SecTradeInfo[] vSec) {
        this.iDate = iDate;
        this.vSec = vSec;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iDate = jceInputStream.read(this.iDate, 1, false);
        this.vSec = (SecTradeInfo[]) jceInputStream.read(cache_vSec, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iDate, 1);
        if (this.vSec != null) {
            jceOutputStream.write(this.vSec, 2);
        }
        jceOutputStream.resumePrecision();
    }
}
