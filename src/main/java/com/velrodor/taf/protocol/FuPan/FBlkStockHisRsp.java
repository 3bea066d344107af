/*
 * Response message wrapping one FBlockStockTrail object under tag 0. readFrom decodes it through
 * the shared cache_stData prototype and casts the result, and writeTo leaves the tag out when
 * stData is null, between the usual precision save and resume calls.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkStockHisRsp extends JceStruct {

    /**
     * Static template for tag 0, shared by every instance of this class.
     */
    public static FBlockStockTrail cache_stData = new FBlockStockTrail();
    // 数据, 不会为空, 假如本次翻单位日, 则 vecTrail 为空
    public FBlockStockTrail stData = null;

    public FBlkStockHisRsp() {
    }

    public FBlkStockHisRsp(FBlockStockTrail stData) {
        this.stData = stData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        stData = (FBlockStockTrail) _is.read(cache_stData, 0, false);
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
