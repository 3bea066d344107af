/*
 * Response carrying an array of HOrderRec records at tag 0 and an int iIndex at tag 1. A null
 * array is left out on write. The array is decoded through the shared cache_vRec prototype, whose
 * single element is created once in the static block.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRecRsp extends JceStruct {
    /**
     * One-element prototype array, shared by all instances, that tells read() the element type to
     * decode.
     */
    public static HOrderRec[] cache_vRec = new HOrderRec[1];
    public int iIndex;
    public HOrderRec[] vRec;

    static {
        cache_vRec[0] = new HOrderRec();
    }

    public HOrderRecRsp() {
        this.vRec = null;
        this.iIndex = 0;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vRec != null) {
            _os.write(this.vRec, 0);
        }
        // iIndex is primitive, so tag 1 is written even when vRec is null and tag 0 is absent.
        _os.write(this.iIndex, 1);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vRec = (HOrderRec[]) _is.read(cache_vRec, 0, false);
        this.iIndex = _is.read(this.iIndex, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public HOrderRecRsp(HOrderRec[] vRec, int iIndex) {
        this.vRec = null;
        this.iIndex = 0;
        this.vRec = vRec;
        this.iIndex = iIndex;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
