/*
 * Three doubles under tags 0 to 2, nested in FTrendStrength once per index block. Each is always
 * written, and on read each keeps its current value when its tag is missing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrengthIndexInfo extends JceStruct{

    public double dShortTerm = 0;

    public double dWaveBand = 0;

    public double dMidTerm = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        dShortTerm = jceInputStream.read(dShortTerm, 0, false);
        dWaveBand = jceInputStream.read(dWaveBand, 1, false);
        dMidTerm = jceInputStream.read(dMidTerm, 2, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();        
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Passes the precision value held in the inherited field, which readFrom updates after
        // each decode.
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(dShortTerm, 0);
        jceOutputStream.write(dWaveBand, 1);
        jceOutputStream.write(dMidTerm, 2);
        jceOutputStream.resumePrecision();
    }

    public FTrendStrengthIndexInfo(double dShortTerm, double dWaveBand, double dMidTerm) {
        this.dShortTerm = dShortTerm;
        this.dWaveBand = dWaveBand;
        this.dMidTerm = dMidTerm;
    }

    /**
     * The static templates in FTrendStrength are built with this no-argument constructor, so it
     * must stay.
     */
    public FTrendStrengthIndexInfo() {

    }

    @Override
    public void display(StringBuilder tmpSb, int level) {
        
    }
}
