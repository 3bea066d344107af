/*
 * Carries one warrant detail struct at JCE tag 1, and tag 0 is not used. Both readFrom and writeTo
 * must keep the detail at tag 1 to stay compatible with the peer.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 港股权证信息返回
 *
 */
@SuppressWarnings("all")
public final class HWarrantHkRsp extends JceStruct {
    // 权证详情
    public HWarrantHkData stStock = null;

    public HWarrantHkRsp() {
    }

    public HWarrantHkRsp(HWarrantHkData stStock) {
        this.stStock = stStock;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static template telling the stream which struct type to decode at tag 1; all instances share
     * it.
     */
    public static HWarrantHkData cache_stStock = new HWarrantHkData();

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stStock = (HWarrantHkData) _is.read(cache_stStock, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null detail produces no tag at all in the output.
        if (this.stStock != null) {
            _os.write(this.stStock, 1);
        }
        _os.resumePrecision();
    }

}
