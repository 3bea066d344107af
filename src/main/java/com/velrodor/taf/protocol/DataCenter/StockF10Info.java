/*
 * Wraps a nested StockInfo together with two counts, three double figures and a listing flag,
 * encoded as JCE tags 0 to 6. A static StockInfo created at class load serves as the decoding
 * template for the nested struct at tag 0. readFrom and writeTo keep the same tag order. Each is
 * wrapped in precision save/restore calls, with the restored value kept in _jce_double_precision_.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockF10Info extends JceStruct {
    /**
     * A class-wide template used only to tell the stream which struct type to decode at tag 0. The
     * decoded value goes into stockInfo.
     */
    public static StockInfo cache_stockInfo;
    public StockInfo stockInfo;
    public int iZTNum;
    public int iLeadNum;
    public double dZGB;
    public double dLTGB;
    public double dMGSYDT;
    public boolean bList;
    /**
     * stockInfo starts null, so a default object writes no tag 0. bList defaults to true, the only
     * non-zero default here, so a fresh object that is missing tag 6 decodes with bList still
     * true.
     */
    public StockF10Info() {
        this.stockInfo = null;
        this.iZTNum = 0;
        this.iLeadNum = 0;
        this.dZGB = 0.0;
        this.dLTGB = 0.0;
        this.dMGSYDT = 0.0;
        this.bList = true;
    }
    /**
     * The arguments overwrite the defaults, including bList, so passing false here yields false.
     */
    public StockF10Info(StockInfo stockInfo, int iZTNum, int iLeadNum, double dZGB, double dLTGB, double dMGSYDT, boolean bList) {
        this.stockInfo = null;
        this.iZTNum = 0;
        this.iLeadNum = 0;
        this.dZGB = 0.0;
        this.dLTGB = 0.0;
        this.dMGSYDT = 0.0;
        this.bList = true;
        this.stockInfo = stockInfo;
        this.iZTNum = iZTNum;
        this.iLeadNum = iLeadNum;
        this.dZGB = dZGB;
        this.dLTGB = dLTGB;
        this.dMGSYDT = dMGSYDT;
        this.bList = bList;
    }
    
    @Override
    public void display(final StringBuilder sb, final int n) {
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The cast narrows the stream's struct result back to StockInfo; the template fixes which
        // type is built.
        this.stockInfo = (StockInfo)jceInputStream.read(StockF10Info.cache_stockInfo, 0, false);
        this.iZTNum = jceInputStream.read(this.iZTNum, 1, false);
        this.iLeadNum = jceInputStream.read(this.iLeadNum, 2, false);
        this.dZGB = jceInputStream.read(this.dZGB, 3, false);
        this.dLTGB = jceInputStream.read(this.dLTGB, 4, false);
        this.dMGSYDT = jceInputStream.read(this.dMGSYDT, 5, false);
        // The boolean read uses bList's current value as its fallback, which keeps true when tag 6
        // is absent on a fresh object.
        this.bList = jceInputStream.read(this.bList, 6, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // The nested struct is written only when present, while the six primitive fields at tags 1
        // to 6 are always written.
        if (this.stockInfo != null) {
            jceOutputStream.write(this.stockInfo, 0);
        }
        jceOutputStream.write(this.iZTNum, 1);
        jceOutputStream.write(this.iLeadNum, 2);
        jceOutputStream.write(this.dZGB, 3);
        jceOutputStream.write(this.dLTGB, 4);
        jceOutputStream.write(this.dMGSYDT, 5);
        jceOutputStream.write(this.bList, 6);
        jceOutputStream.resumePrecision();
    }
    
    static {
        // Runs once at class load, so the template exists before the first readFrom.
        StockF10Info.cache_stockInfo = new StockInfo();
    }
}
