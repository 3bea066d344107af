/*
 * Request listing the stocks to fetch quotes for, with an optional header and an int flag, encoded
 * under tags 0 to 2 in the tagged JCE format. vStock is the only field read as required. writeTo
 * writes vStock with no null guard, while the header is written only when set.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptStockHqReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * The static block replaces this array, because it runs after the field initializers in
     * textual order; the replacement is a one-element array whose slot holds a real HStockUnique.
     */
    public static HStockUnique[] cache_vStock = new HStockUnique[1];
    public static int cache_ePushFlag = 0;
    public HeaderInfo stHeader;
    public int ePushFlag;
    public HStockUnique[] vStock;

    public HOptStockHqReq() {
        this.stHeader = null;
        this.vStock = null;
        this.ePushFlag = 0;
    }

    public HOptStockHqReq(HeaderInfo stHeader, HStockUnique[] vStock, int ePushFlag) {
        this.stHeader = null;
        this.vStock = null;
        this.ePushFlag = 0;
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // The true argument marks tag 1 as required, unlike every other read in this file.
        this.vStock = (HStockUnique[]) jceInputStream.read(cache_vStock, 1, true);
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.vStock, 1);
        // ePushFlag is always written, so a request built with no arguments sends 0 for tag 2.
        jceOutputStream.write(this.ePushFlag, 2);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    static {
        HStockUnique[] uniques = new HStockUnique[1];
        cache_vStock = uniques;
        uniques[0] = new HStockUnique();
    }
}
