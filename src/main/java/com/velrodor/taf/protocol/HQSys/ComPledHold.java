/*
 * Encodes one entry of a ComPledDay's tag 6 array: a name string at tag 1 and six numbers, two
 * longs and four floats, at tags 2 through 7, with no tag 0. The string is skipped on write when
 * null, while the numbers are always written. readFrom assigns the fields in the same tag order
 * that writeTo emits them, between the stream's precision save and restore.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ComPledHold extends JceStruct {

    public String strHolderName = "";
    public long lPledVol = 0L;
    public float fRate = 0.0F;
    public float fRateTol = 0.0F;
    public long lPledVolSum = 0L;
    public float fRateSum = 0.0F;
    public float fRateTolSum = 0.0F;

    public ComPledHold() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // Unlike the numeric reads, readString takes no current value, so the name is replaced by
        // whatever the read returns.
        this.strHolderName = stream.readString(1, false);
        this.lPledVol = stream.read(this.lPledVol, 2, false);
        this.fRate = stream.read(this.fRate, 3, false);
        this.fRateTol = stream.read(this.fRateTol, 4, false);
        this.lPledVolSum = stream.read(this.lPledVolSum, 5, false);
        this.fRateSum = stream.read(this.fRateSum, 6, false);
        this.fRateTolSum = stream.read(this.fRateTolSum, 7, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.strHolderName != null)
        {
            stream.write(this.strHolderName, 1);
        }

        stream.write(this.lPledVol, 2);
        stream.write(this.fRate, 3);
        stream.write(this.fRateTol, 4);
        stream.write(this.lPledVolSum, 5);
        stream.write(this.fRateSum, 6);
        stream.write(this.fRateTolSum, 7);
        stream.resumePrecision();
    }

    /**
     * Arguments run in tag order from 1 to 7; mixing up two of the four floats still compiles but
     * swaps their tags.
     */
    public ComPledHold(String strHolderName, long lPledVol, float fRate, float fRateTol, long lPledVolSum, float fRateSum, float fRateTolSum) {

        this.strHolderName = strHolderName;
        this.lPledVol = lPledVol;
        this.fRate = fRate;
        this.fRateTol = fRateTol;
        this.lPledVolSum = lPledVolSum;
        this.fRateSum = fRateSum;
        this.fRateTolSum = fRateTolSum;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }


}
