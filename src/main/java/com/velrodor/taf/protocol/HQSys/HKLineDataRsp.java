/*
 * Response holding one HAnalyData array under tag 1, decoded with the static one-element template
 * array; writeTo leaves the tag out when the array is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HKLineDataRsp extends JceStruct {
    public static HAnalyData[] cache_vAnalyData = new HAnalyData[1];
    public HAnalyData[] vAnalyData = null;

    static {
        cache_vAnalyData[0] = new HAnalyData();
    }

    public HKLineDataRsp() {
    }

    public HKLineDataRsp(HAnalyData[] vAnalyData) {
        this.vAnalyData = vAnalyData;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The static template is passed in only as the pattern for tag 1, and the returned value
        // is cast to HAnalyData[].
        this.vAnalyData = (HAnalyData[]) _is.read(cache_vAnalyData, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.vAnalyData != null) {
            _os.write(this.vAnalyData, 1);
        }
        _os.resumePrecision();
    }
}
