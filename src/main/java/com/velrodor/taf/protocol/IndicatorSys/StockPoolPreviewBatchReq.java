/*
 * Requests previews for several business types at once: a header (tag 0), an array of
 * IndexBusTypeInfo (tag 1), a preview type code (tag 2) and a list of stock code strings (tag 3).
 * readFrom and writeTo handle these tags in the same order. The int is always encoded, while the
 * header and both arrays are encoded only when non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockPoolPreviewBatchReq extends JceStruct {
    public static IndexHeaderInfo cache_stHeader;
    public static IndexBusTypeInfo[] cache_vType;
    public static int cache_ePreviewType;
    public static String[] cache_vStock;
    public IndexHeaderInfo stHeader = null;
    public IndexBusTypeInfo[] vType = null;
    public int ePreviewType = 0;
    public String[] vStock = null;

    static {
        // Templates are built once per class load: a header struct, a one-element IndexBusTypeInfo
        // array, and a one-element String array. The String array only selects string-array
        // decoding for tag 3.
        cache_stHeader = new IndexHeaderInfo();
        IndexBusTypeInfo[] indexBusTypeInfoArr = new IndexBusTypeInfo[1];
        cache_vType = indexBusTypeInfoArr;
        indexBusTypeInfoArr[0] = new IndexBusTypeInfo();
        cache_ePreviewType = 0;
        String[] stocks = new String[1];
        cache_vStock = stocks;
        stocks[0] = "";
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Numbering here starts at tag 0, unlike most structs in this package. Changing it would
        // break compatibility with peers.
        this.stHeader = (IndexHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vType = (IndexBusTypeInfo[]) jceInputStream.read(cache_vType, 1, false);
        this.ePreviewType = jceInputStream.read(this.ePreviewType, 2, false);
        // The String-array template lets the stream decode tag 3 as a list of strings.
        this.vStock = jceInputStream.read(cache_vStock, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.vType != null) {
            jceOutputStream.write(this.vType, 1);
        }
        // ePreviewType always goes on the wire, so a reader sees tag 2 even when it is left at 0.
        jceOutputStream.write(this.ePreviewType, 2);
        if (this.vStock != null) {
            jceOutputStream.write(this.vStock, 3);
        }
        jceOutputStream.resumePrecision();
    }

    public StockPoolPreviewBatchReq() {
    }

    public StockPoolPreviewBatchReq(IndexHeaderInfo stHeader, IndexBusTypeInfo[] vType, int ePreviewType, String[] vStock) {
        this.stHeader = stHeader;
        this.vType = vType;
        this.ePreviewType = ePreviewType;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
