/*
 * Serializes a response of an HTransaction array at tag 0 and an int index at tag 1. The wire
 * layout matches HTransDataRsp; only the field name differs.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransSnapRsp extends JceStruct {
    /**
     * Slot 0 is filled by the static block so the decoder can learn the element type.
     */
    public static HTransaction[] cache_vecTrans = new HTransaction[1];
    public HTransaction[] vecTrans = null;
    public int iIndex = 0;

    static {
        cache_vecTrans[0] = new HTransaction();
    }

    public HTransSnapRsp() {
    }

    public HTransSnapRsp(HTransaction[] vecTrans, int iIndex) {
        this.vecTrans = vecTrans;
        this.iIndex = iIndex;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vecTrans = (HTransaction[]) _is.read(cache_vecTrans, 0, false);
        this.iIndex = _is.read(this.iIndex, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // When the array is null, tag 0 is left out, but iIndex is still written.
        if (this.vecTrans != null) {
            _os.write(this.vecTrans, 0);
        }
        _os.write(this.iIndex, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
