/*
 * A response with an int iCode and an optional String array vtUids under tags 0 and 1. Here iCode
 * defaults to 0, and vtUids defaults to null, which writeTo omits.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockUserRsp extends JceStruct {
    /**
     * This array is created with one slot, and the static block sets that slot to an empty string.
     * readFrom passes it for tag 1, and all instances share it.
     */
    public static String[] cache_vtUids = new String[1];
    public int iCode;
    public String[] vtUids;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iCode, 0);
        if (this.vtUids != null) {
            jceOutputStream.write(this.vtUids, 1);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        cache_vtUids[0] = "";
    }

    public GetStockUserRsp() {
        this.iCode = 0;
        this.vtUids = null;
    }

    public GetStockUserRsp(int iCode, String[] vtUids) {
        this.iCode = 0;
        this.vtUids = null;
        this.iCode = iCode;
        this.vtUids = vtUids;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iCode = jceInputStream.read(this.iCode, 0, false);
        // This read takes the String array sample and returns a String[] directly, so no cast is
        // needed.
        this.vtUids = jceInputStream.read(cache_vtUids, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
