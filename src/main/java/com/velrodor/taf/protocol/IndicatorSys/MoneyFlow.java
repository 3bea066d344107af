/*
 * Records one time point as an int time at tag 1 followed by eight doubles at tags 2 to 9. The
 * doubles are an in value and an out value for each of the Super, Big, Mid and Small groups. Every
 * field is primitive, so writeTo emits all nine tags with no null checks. readFrom passes each
 * field's current value as the fallback for a missing tag.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MoneyFlow extends JceStruct
{

    public int iTime;
    public double fSuperIn;
    public double fSuperOut;
    public double fBigIn;
    public double fBigOut;
    public double fMidIn;
    public double fMidOut;
    public double fSmallIn;
    public double fSmallOut;

    public MoneyFlow()
    {
        iTime = 0;
        fSuperIn = 0.0D;
        fSuperOut = 0.0D;
        fBigIn = 0.0D;
        fBigOut = 0.0D;
        fMidIn = 0.0D;
        fMidOut = 0.0D;
        fSmallIn = 0.0D;
        fSmallOut = 0.0D;
    }

    public void readFrom(JceInputStream input)
    {
        // After the nine reads, the result of readResumePrecision replaces _jce_double_precision_.
        // writeTo hands that same field to savePrecision before writing the doubles, so a decoded
        // instance re-encodes with the precision value it was read with.
        input.saveResetPrecision();
        iTime = input.read(iTime, 1, false);
        fSuperIn = input.read(fSuperIn, 2, false);
        fSuperOut = input.read(fSuperOut, 3, false);
        fBigIn = input.read(fBigIn, 4, false);
        fBigOut = input.read(fBigOut, 5, false);
        fMidIn = input.read(fMidIn, 6, false);
        fMidOut = input.read(fMidOut, 7, false);
        fSmallIn = input.read(fSmallIn, 8, false);
        fSmallOut = input.read(fSmallOut, 9, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        output.write(iTime, 1);
        output.write(fSuperIn, 2);
        output.write(fSuperOut, 3);
        output.write(fBigIn, 4);
        output.write(fBigOut, 5);
        output.write(fMidIn, 6);
        output.write(fMidOut, 7);
        output.write(fSmallIn, 8);
        output.write(fSmallOut, 9);
        output.resumePrecision();
    }

    public MoneyFlow(int iTime, double fSuperIn, double fSuperOut, double fBigIn, double fBigOut, double fMidIn, double fMidOut, 
            double fSmallIn, double fSmallOut)
    {
        this.iTime = iTime;
        this.fSuperIn = fSuperIn;
        this.fSuperOut = fSuperOut;
        this.fBigIn = fBigIn;
        this.fBigOut = fBigOut;
        this.fMidIn = fMidIn;
        this.fMidOut = fMidOut;
        this.fSmallIn = fSmallIn;
        this.fSmallOut = fSmallOut;
    }

    public void display(StringBuilder builder, int level) { }
}
