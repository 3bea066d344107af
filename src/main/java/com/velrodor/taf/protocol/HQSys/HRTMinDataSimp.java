/*
 * Carries a reduced per-minute record of minute, current price and average price at tags 1 to 3,
 * read and written in matching order through the JCE tagged stream. The two prices are stored as
 * float rather than double, so a price of 1234.5678 is held as roughly 1234.56775.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataSimp extends JceStruct {

    /**
     * 时间
     */
    public short shtMinute = 0;

    /**
     * 现价
     */
    public float fNow = 0.0F;

    /**
     * 均价
     */
    public float fAverage = 0.0F;

    public HRTMinDataSimp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMinute = _is.read(this.shtMinute, 1, false);
        // The field's current value is the fallback, so a price absent from the stream keeps its
        // prior value, 0.0F on a fresh object.
        this.fNow = _is.read(this.fNow, 2, false);
        this.fAverage = _is.read(this.fAverage, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.shtMinute, 1);
        _os.write(this.fNow, 2);
        _os.write(this.fAverage, 3);
        _os.resumePrecision();
    }

    public HRTMinDataSimp(short shtMinute, float fNow, float fAverage) {
        this.shtMinute = shtMinute;
        this.fNow = fNow;
        this.fAverage = fAverage;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

}
