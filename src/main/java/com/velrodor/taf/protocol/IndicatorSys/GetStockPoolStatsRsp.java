/*
 * Carries the reply to a stock pool statistics request: a list of IndexStatsData under tag 1,
 * optional on read and skipped on write when null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockPoolStatsRsp extends JceStruct {
    public IndexStatsData[] vData = null;

    public GetStockPoolStatsRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vData = (IndexStatsData[]) _is.read((JceStruct[])cache_vData, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (null != this.vData) {
            _os.write(this.vData, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    public GetStockPoolStatsRsp(IndexStatsData[] vData) {
        this.vData = vData;
    }
    /**
     * Shared by all instances and used by readFrom only to learn the element type of tag 1.
     */
    public static IndexStatsData[] cache_vData = new IndexStatsData[1];
    static {
        cache_vData[0] = new IndexStatsData();
    }
}
