/*
 * Response carrying HOrderRec records at tag 0, an int iIndex at tag 1 and a boolean bRemain at
 * tag 2. Only the array can be absent from the output, when it is null. Decoding uses the shared
 * one-element cache_vRec prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderRecSnapRsp extends JceStruct {
    /**
     * Static one-element prototype array, filled by the static block and shared by every instance,
     * that read() uses to know the element type.
     */
    public static HOrderRec[] cache_vRec = new HOrderRec[1];
    public boolean bRemain;
    public int iIndex;
    public HOrderRec[] vRec;

    static {
        cache_vRec[0] = new HOrderRec();
    }

    public HOrderRecSnapRsp() {
        this.vRec = null;
        this.iIndex = 0;
        this.bRemain = false;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vRec != null) {
            _os.write(this.vRec, 0);
        }
        _os.write(this.iIndex, 1);
        // bRemain is primitive, so it is always written. A default-constructed instance sends
        // false.
        _os.write(this.bRemain, 2);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.vRec = (HOrderRec[]) _is.read(cache_vRec, 0, false);
        this.iIndex = _is.read(this.iIndex, 1, false);
        this.bRemain = _is.read(this.bRemain, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Keeps the passed array reference rather than a copy.
     */
    public HOrderRecSnapRsp(HOrderRec[] vRec, int iIndex, boolean bRemain) {
        this.vRec = null;
        this.iIndex = 0;
        this.bRemain = false;
        this.vRec = vRec;
        this.iIndex = iIndex;
        this.bRemain = bRemain;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
