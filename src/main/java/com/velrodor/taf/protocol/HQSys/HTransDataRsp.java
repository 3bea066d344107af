/*
 * Serializes a response holding an array of HTransaction records at tag 0 and an int index at tag
 * 1. Writing and reading use the same tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransDataRsp extends JceStruct {
    /**
     * One-element template array. The element that the static block puts in it gives the decoder
     * the element type HTransaction.
     */
    public static HTransaction[] cache_vTrans = new HTransaction[1];
    public HTransaction[] vTrans = null;
    public int iIndex = 0;

    static {
        cache_vTrans[0] = new HTransaction();
    }

    public HTransDataRsp() {
    }

    public HTransDataRsp(HTransaction[] vTrans, int iIndex) {
        this.vTrans = vTrans;
        this.iIndex = iIndex;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vTrans = (HTransaction[]) _is.read(cache_vTrans, 0, false);
        this.iIndex = _is.read(this.iIndex, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // A null array is omitted, so decoding that output sets vTrans to null rather than to an
        // empty array.
        if (this.vTrans != null) {
            _os.write(this.vTrans, 0);
        }
        _os.write(this.iIndex, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
