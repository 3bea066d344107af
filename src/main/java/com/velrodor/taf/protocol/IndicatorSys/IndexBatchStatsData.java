/*
 * Wraps a single array of IndexStatsData under tag 1, read as optional, so a batch of stats
 * travels as one struct.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexBatchStatsData extends JceStruct {
    public IndexStatsData vData[] = null;

    public IndexBatchStatsData() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // cache_vData is a one-element sample array that tells the reader which element type to
        // build.
        this.vData = (IndexStatsData[]) _is.read(cache_vData, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // When vData is null, no field is written, so the struct goes out with no tags at all.
        if (this.vData != null) {
            _os.write(this.vData, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public IndexBatchStatsData(IndexStatsData vData[]) {
        this.vData = vData;
    }

    public static IndexStatsData cache_vData[];
    static {
        cache_vData = new IndexStatsData[1];
        cache_vData[0] = new IndexStatsData();
    }

}
