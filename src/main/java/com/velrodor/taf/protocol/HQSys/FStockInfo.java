/*
 * One stock entry made of a market, code and name under tags 1 to 3, used as the element type of
 * FQueryStockRsp.vStkList. The market is always written and the two strings only when non-null;
 * readFrom reads the same three tags in order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockInfo extends JceStruct{

    public short market = 0;

    public String code = "";

    public String sName = "";

    public FStockInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The current market value is the default, so a missing tag 1 leaves 0 on a new object.
        market = jceInputStream.read(market, 1, false);
        code = jceInputStream.readString(2, false);
        sName = jceInputStream.readString(3, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(market, 1);
        if (code != null) {
            jceOutputStream.write(code, 2);
        }
        if (sName != null) {
            jceOutputStream.write(sName, 3);
        }
        jceOutputStream.resumePrecision();
    }

    public FStockInfo(short market, String code, String sName) {
        this.market = market;
        this.code = code;
        this.sName = sName;
    }

    public void display(StringBuilder tmpSb, int level) {
    }
}
