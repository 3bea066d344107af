/*
 * Carries an array of HStockHqSnap at tag 0 and a boolean at tag 1 that, per its field comment,
 * flags whether more snapshots remain. The array is written only when non-null, and the flag
 * always.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMapSnapRsp extends JceStruct{
    public static HStockHqSnap[] cache_vecSnap;


    // 即时行情部分
    public HStockHqSnap[] vecSnap = null;
    //是否还有更多即时行情
    public boolean bRemain = false;

    static {
        // The single element lets read at tag 0 produce an array, which is cast to HStockHqSnap[].
        cache_vecSnap = new HStockHqSnap[1];
        cache_vecSnap[0] = new HStockHqSnap();
    }

    public HMapSnapRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecSnap = (HStockHqSnap[]) _is.read(HMapSnapRsp.cache_vecSnap, 0, false);
        this.bRemain = _is.read(this.bRemain, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vecSnap != null) {
            _os.write(this.vecSnap, 0);
        }
        // bRemain is written even when it is false.
        _os.write(this.bRemain, 1);
        _os.resumePrecision();
    }

    public HMapSnapRsp(HStockHqSnap[] vecSnap, boolean bRemain) {
        this.vecSnap = vecSnap;
        this.bRemain = bRemain;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
