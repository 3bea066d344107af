package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAnalyData extends JceStruct {
    public static HStockUnique cache_stStock = new HStockUnique();
    public static HAnalyData[] cache_vAnalayData = new HAnalyData[1];
    public HStockUnique stStock = null;
    public HAnalyData[] vAnalayData = null;
    /**
     * Stored on its own; nothing here keeps it equal to vAnalayData.length.
     */
    public int iSumCount = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.stStock != null) {
            jceOutputStream.write(this.stStock, 1);
        }
        if (this.vAnalayData != null) {
            jceOutputStream.write(this.vAnalayData, 2);
        }
        jceOutputStream.write(this.iSumCount, 3);
        jceOutputStream.resumePrecision();
    }

    static {
        // Only the array prototype needs an element filled in; the struct prototype cache_stStock
        // is already a full instance.
        cache_vAnalayData[0] = new HAnalyData();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    public HStockAnalyData(HStockUnique stStock, HAnalyData[] vAnalayData, int iSumCount) {
        this.stStock = stStock;
        this.vAnalayData = vAnalayData;
        this.iSumCount = iSumCount;
    }

    public HStockAnalyData() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stStock = (HStockUnique) jceInputStream.read(cache_stStock, 1, false);
        this.vAnalayData = (HAnalyData[]) jceInputStream.read(cache_vAnalayData, 2, false);
        this.iSumCount = jceInputStream.read(this.iSumCount, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
}
