/*
 * Holds one trading day's record as an int date at tag 0 and three doubles at tags 1 to 3, the
 * same three double names that FTrendStrengthIndexInfo carries at tags 0 to 2. All four fields are
 * always written, and all are optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FTrendStrengthDay extends JceStruct{

    public int iTradeDate = 0;

    public double dShortTerm = 0;

    public double dWaveBand = 0;

    public double dMidTerm = 0;

    public FTrendStrengthDay() {
    }

    @Override
    public void display(StringBuilder tmpSb, int level) {
       
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        iTradeDate = jceInputStream.read(iTradeDate, 0, false);
        // The doubles are read inside the precision save and resume pair, and the resumed value is
        // kept in the inherited precision field for the next writeTo.
        dShortTerm = jceInputStream.read(dShortTerm, 1, false);
        dWaveBand = jceInputStream.read(dWaveBand, 2, false);
        dMidTerm = jceInputStream.read(dMidTerm, 3, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();                
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(iTradeDate, 0);
        jceOutputStream.write(dShortTerm, 1);
        jceOutputStream.write(dWaveBand, 2);
        jceOutputStream.write(dMidTerm, 3);
        jceOutputStream.resumePrecision();
    }

    public FTrendStrengthDay(int iTradeDate, double dShortTerm, double dWaveBand, double dMidTerm) {
        this.iTradeDate = iTradeDate;
        this.dShortTerm = dShortTerm;
        this.dWaveBand = dWaveBand;
        this.dMidTerm = dMidTerm;
    }
}
