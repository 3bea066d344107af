/*
 * Response message wrapping one FBlockTimeTrail under tag 0, decoded through the static
 * cache_stData template and written only when stData is non-null. The precision calls wrap the
 * single field in both directions.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkTimeHisRsp extends JceStruct {

    /**
     * Template shared across all instances, used as the type argument when reading tag 0.
     */
    public static FBlockTimeTrail cache_stData = new FBlockTimeTrail();
    // 数据, 不会为空, 假如翻单位日, 则 vecTrail 为空
    public FBlockTimeTrail stData = null;

    public FBlkTimeHisRsp() {
    }

    public FBlkTimeHisRsp(FBlockTimeTrail stData) {
        this.stData = stData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        stData = (FBlockTimeTrail) _is.read(cache_stData, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != stData) {
            _os.write(stData, 0);
        }
        _os.resumePrecision();
    }
}
