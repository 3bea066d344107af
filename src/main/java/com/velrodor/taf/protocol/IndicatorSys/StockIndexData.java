/*
 * Describes an index or indicator series for one stock as a six-tag JCE struct: two type codes, a
 * stock, a mode, a list of dated items, and a period type. readFrom and writeTo walk tags 1
 * through 6 in the same order, and that order must stay in step with the peer that encodes or
 * decodes this message. Int fields are always written. The stock and item array are written only
 * when non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockIndexData extends JceStruct {
    public static int cache_eBusType;
    public static int cache_ePeriodType = 0;
    public static int cache_mode;
    public static IndexStockInfo cache_stock;
    public static StockIndexItem[] cache_vData;
    public int eBusType = 0;
    public int iType = 0;
    /**
     * These field defaults are what a freshly built object encodes if nobody sets them: mode 1 and
     * ePeriodType 7, not 0.
     */
    public int mode = 1;
    public int ePeriodType = 7;
    public IndexStockInfo stock = null;
    public StockIndexItem[] vData = null;

    static {
        // Static templates that tell the stream which struct type tag 3 holds and which element
        // type tag 5's array holds. They are shared across all instances.
        cache_stock = new IndexStockInfo();
        cache_mode = 0;
        StockIndexItem[] stockIndexItemArr = new StockIndexItem[1];
        cache_vData = stockIndexItemArr;
        stockIndexItemArr[0] = new StockIndexItem();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Each int read is handed the field's current value as its fallback when the tag is not
        // present.
        this.eBusType = jceInputStream.read(this.eBusType, 1, false);
        this.iType = jceInputStream.read(this.iType, 2, false);
        this.stock = (IndexStockInfo) jceInputStream.read(cache_stock, 3, false);
        this.mode = jceInputStream.read(this.mode, 4, false);
        this.vData = (StockIndexItem[]) jceInputStream.read(cache_vData, 5, false);
        this.ePeriodType = jceInputStream.read(this.ePeriodType, 6, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // The int tags are written unconditionally. For example, an object with stock and vData
        // both null encodes only tags 1, 2, 4 and 6.
        jceOutputStream.write(this.eBusType, 1);
        jceOutputStream.write(this.iType, 2);
        if (this.stock != null) {
            jceOutputStream.write(this.stock, 3);
        }
        jceOutputStream.write(this.mode, 4);
        if (this.vData != null) {
            jceOutputStream.write(this.vData, 5);
        }
        jceOutputStream.write(this.ePeriodType, 6);
        jceOutputStream.resumePrecision();
    }

    public StockIndexData() {
    }

    public StockIndexData(int eBusType, int iType, IndexStockInfo stock, int mode, StockIndexItem[] vData, int ePeriodType) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.stock = stock;
        this.mode = mode;
        this.vData = vData;
        this.ePeriodType = ePeriodType;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
