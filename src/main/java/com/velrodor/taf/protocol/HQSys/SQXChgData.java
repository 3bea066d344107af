/*
 * Holds one record of nine numeric fields encoded and decoded as a JCE struct: a long at tag 1,
 * seven doubles at tags 2 through 8 and an int at tag 9. writeTo always emits all nine tags
 * because none of them can be null, and readFrom reads them back in the same ascending tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQXChgData extends JceStruct {
    public static int cache_eType;
    public double dAllotPct;
    public double dAllotPrice;
    public double dBonusShr;
    public double dCapShr;
    public double dCashBt;
    public double dIssPri;
    public double dIssShareNum;
    public int eType;
    public long lChanDate;

    /**
     * Every field starts at zero, so a record decoded from input that omits an optional tag keeps
     * zero for it.
     */
    public SQXChgData() {
        this.lChanDate = 0;
        this.dCashBt = 0.0d;
        this.dBonusShr = 0.0d;
        this.dCapShr = 0.0d;
        this.dAllotPct = 0.0d;
        this.dAllotPrice = 0.0d;
        this.dIssPri = 0.0d;
        this.dIssShareNum = 0.0d;
        this.eType = 0;
    }

    public SQXChgData(long lChanDate, double dCashBt, double dBonusShr, double dCapShr, double dAllotPct, double dAllotPrice, double dIssPri, double dIssShareNum, int eType) {
        this.lChanDate = lChanDate;
        this.dCashBt = dCashBt;
        this.dBonusShr = dBonusShr;
        this.dCapShr = dCapShr;
        this.dAllotPct = dAllotPct;
        this.dAllotPrice = dAllotPrice;
        this.dIssPri = dIssPri;
        this.dIssShareNum = dIssShareNum;
        this.eType = eType;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tag 1 is the only required field here: the true flag makes the stream reject input
        // without it, while tags 2 to 9 fall back to the current field value.
        this.lChanDate = jceInputStream.read(this.lChanDate, 1, true);
        this.dCashBt = jceInputStream.read(this.dCashBt, 2, false);
        this.dBonusShr = jceInputStream.read(this.dBonusShr, 3, false);
        this.dCapShr = jceInputStream.read(this.dCapShr, 4, false);
        this.dAllotPct = jceInputStream.read(this.dAllotPct, 5, false);
        this.dAllotPrice = jceInputStream.read(this.dAllotPrice, 6, false);
        this.dIssPri = jceInputStream.read(this.dIssPri, 7, false);
        this.dIssShareNum = jceInputStream.read(this.dIssShareNum, 8, false);
        this.eType = jceInputStream.read(this.eType, 9, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The precision that readFrom stored in _jce_double_precision_ is passed back here, so a
        // decoded record is re-encoded under the same double setting; savePrecision and
        // resumePrecision bracket all nine writes.
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.lChanDate, 1);
        jceOutputStream.write(this.dCashBt, 2);
        jceOutputStream.write(this.dBonusShr, 3);
        jceOutputStream.write(this.dCapShr, 4);
        jceOutputStream.write(this.dAllotPct, 5);
        jceOutputStream.write(this.dAllotPrice, 6);
        jceOutputStream.write(this.dIssPri, 7);
        jceOutputStream.write(this.dIssShareNum, 8);
        jceOutputStream.write(this.eType, 9);
        jceOutputStream.resumePrecision();
    }
}
