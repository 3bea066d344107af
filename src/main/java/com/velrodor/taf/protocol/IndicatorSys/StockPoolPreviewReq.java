/*
 * Requests a preview for one business type: a header (tag 0), two int codes (tags 1 and 2), a
 * preview type (tag 3) and a list of stock code strings (tag 4). readFrom and writeTo walk the
 * tags in ascending order. The ints are always written, while the header and stock list are
 * written only when non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockPoolPreviewReq extends JceStruct {
    public static IndexHeaderInfo cache_stHeader;
    public static String[] cache_vStock;
    public static int cache_eBusType = 0;
    public static int cache_ePreviewType = 0;
    public IndexHeaderInfo stHeader = null;
    public int eBusType = 0;
    public int iType = 0;
    public int ePreviewType = 0;
    public String[] vStock = null;

    static {
        // Templates for the header struct and the string list, built once and shared by every
        // instance.
        cache_stHeader = new IndexHeaderInfo();
        String[] stocks = new String[1];
        cache_vStock = stocks;
        stocks[0] = "";
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // As in the batch request, numbering starts at tag 0 with the header.
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // Each int read gets the field's current value as its fallback for an absent tag.
        this.eBusType = jceInputStream.read(this.eBusType, 1, false);
        this.iType = jceInputStream.read(this.iType, 2, false);
        this.ePreviewType = jceInputStream.read(this.ePreviewType, 3, false);
        this.vStock = jceInputStream.read(cache_vStock, 4, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        // All three ints are written unconditionally. For example, a request with a null header
        // and a null vStock still encodes tags 1, 2 and 3.
        jceOutputStream.write(this.eBusType, 1);
        jceOutputStream.write(this.iType, 2);
        jceOutputStream.write(this.ePreviewType, 3);
        if (this.vStock != null) {
            jceOutputStream.write(this.vStock, 4);
        }
        jceOutputStream.resumePrecision();
    }

    public StockPoolPreviewReq() {
    }

    public StockPoolPreviewReq(IndexHeaderInfo stHeader, int eBusType, int iType, int ePreviewType, String[] vStock) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.ePreviewType = ePreviewType;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
