/*
 * Response message wrapping a single array of FBlockZTStatic records under tag 0. A null array is
 * not written at all, so the output then has no tag 0 rather than an empty array.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkHisTurnRsp extends JceStruct {

    /**
     * One-element prototype array, filled in by the static block, that tells readFrom which
     * element type to decode.
     */
    public static FBlockZTStatic[] cache_vecData = new FBlockZTStatic[1];
    static {
        cache_vecData[0] = new FBlockZTStatic();
    }
    // 历史趋势数据, 倒序返回
    public FBlockZTStatic[] vecData = null;

    public FBlkHisTurnRsp() {
    }

    public FBlkHisTurnRsp(FBlockZTStatic[] vecData) {
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        vecData = (FBlockZTStatic[]) _is.read(cache_vecData, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != vecData) {
            _os.write(vecData, 0);
        }
        _os.resumePrecision();
    }
}
