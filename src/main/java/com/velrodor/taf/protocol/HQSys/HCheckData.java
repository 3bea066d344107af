/*
 * Packs an int, a byte and an int as tags 0, 1 and 2. writeTo writes all three every time, and
 * readFrom reads them back in the same tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HCheckData extends JceStruct {
    public int iDate;
    public byte cCheckVal;
    public int iTime;

    public HCheckData() {
        iDate = 0;
        cCheckVal = 0;
        iTime = 0;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        iDate = stream.read(iDate, 0, false);
        cCheckVal = stream.read(cCheckVal, 1, false);
        iTime = stream.read(iTime, 2, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(iDate, 0);
        stream.write(cCheckVal, 1);
        stream.write(iTime, 2);
        stream.resumePrecision();
    }

    /**
     * The zero assignments are replaced right away by the arguments, so this gives the same result
     * as the no-argument constructor followed by setting all three fields.
     */
    public HCheckData(int iDate, byte cCheckVal, int iTime) {
        this.iDate = 0;
        this.cCheckVal = 0;
        this.iTime = 0;
        this.iDate = iDate;
        this.cCheckVal = cCheckVal;
        this.iTime = iTime;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
