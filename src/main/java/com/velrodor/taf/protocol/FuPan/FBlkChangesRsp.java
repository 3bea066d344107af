/*
 * Carries a reply made of one optional array of SBlockChange records under tag 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 结构: 板块异动结构
 */
public final class FBlkChangesRsp extends JceStruct {
    public SBlockChange[] vecData = null;

    public FBlkChangesRsp() {

    }

    public FBlkChangesRsp(SBlockChange[] vecData) {
        this.vecData = vecData;
    }

    public void display(StringBuilder sb, int level) {

    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Each element is decoded as an SBlockChange, the type chosen by the prototype below. A
        // missing tag is not an error.
        this.vecData = (SBlockChange[]) jceInputStream.read(cache_vecData, 0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null array is omitted rather than written as empty.
        if (this.vecData != null)
            jceOutputStream.write(this.vecData, 0);
        jceOutputStream.resumePrecision();
    }

    /**
     * One-element prototype that fixes the element type for the array read.
     */
    public static SBlockChange[] cache_vecData = new SBlockChange[1];

    static {
        cache_vecData[0] = new SBlockChange();
    }
}
