/*
 * Pairs one StockInfo with an array of HqData records, under tags 1 and 2, and converts both to
 * and from JCE. The static cache_stStock and cache_vHqData objects are passed to the stream as
 * type samples when reading. On writing, either field is left out when null.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockData extends JceStruct {
    public StockInfo stStock = null; // 股票信息
    public HqData[] vHqData = null; // 详细行情数据

    public StockData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The struct is read before the array, matching writeTo, and each result is cast to the
        // type of the sample passed in.
        this.stStock = (StockInfo)_is.read(cache_stStock, 1, false);
        this.vHqData = (HqData[])_is.read(cache_vHqData, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(super._jce_double_precision_);
        if (stStock != null) {
            _os.write(stStock, 1);
        }
        if (vHqData != null) {
            _os.write(vHqData, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * Static samples shared by every instance: a default StockInfo and a one-element HqData array,
     * used only so readFrom can tell the stream what to build.
     */
    public static StockInfo cache_stStock = new StockInfo();
    public static HqData[] cache_vHqData = new HqData[1];
    static
    {
        cache_vHqData[0] = new HqData();
    }

    public StockData(StockInfo stStock, HqData[] vHqData) {
        this.stStock = stStock;
        this.vHqData = vHqData;
    }
}
