/*
 * Response for the latest-data query: an array of per-day entries at tag 1, omitted on write when
 * null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取最新的XX天数据
 */
public final class LatestDataRsp extends JceStruct {
    public static LatestData[] cache_vData = new LatestData[1];

    static {
        // Filled once at class load; the single element is only a prototype that tells readFrom
        // the element type for tag 1, not the length of the decoded array.
        cache_vData[0] = new LatestData();
    }

    public LatestData[] vData;

    public LatestDataRsp() {
        this.vData = null;
    }

    public LatestDataRsp(LatestData[] vData2) {
        this.vData = vData2;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vData != null) {
            _os.write(this.vData, 1);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vData = (LatestData[]) _is.read(cache_vData, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
