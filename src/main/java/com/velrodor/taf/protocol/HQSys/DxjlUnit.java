/*
 * Holds an int count and two doubles at tags 1, 2 and 3, with tag 0 unused, and writes all three
 * every time. The precision restored after reading is kept in the inherited field and passed to
 * savePrecision on the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DxjlUnit extends JceStruct {

    public int iCount = 0;
    public double dVol = 0.0D;
    public double dAmt = 0.0D;

    public DxjlUnit() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.iCount = stream.read(this.iCount, 1, false);
        this.dVol = stream.read(this.dVol, 2, false);
        this.dAmt = stream.read(this.dAmt, 3, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        stream.write(this.iCount, 1);
        stream.write(this.dVol, 2);
        stream.write(this.dAmt, 3);
        stream.resumePrecision();
    }

    /**
     * Parameters follow tag order from 1 to 3.
     */
    public DxjlUnit(int iCount, double dVol, double dAmt) {

        this.iCount = iCount;
        this.dVol = dVol;
        this.dAmt = dAmt;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

}
