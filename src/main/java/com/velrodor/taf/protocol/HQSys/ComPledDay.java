/*
 * Holds one day of figures: an int at tag 1, three longs and a float at tags 2 to 5, and an array
 * of ComPledHold entries at tag 6; no field uses tag 0. The scalars are always written, while the
 * array is omitted when null and is read through the one-element static sample. Both methods run
 * inside a precision bracket, and the precision value is kept in the inherited field between a
 * read and the next write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ComPledDay extends JceStruct {

    public int iDate = 0;
    public long lPledVolRest = 0L;
    public long lPledVolShare = 0L;
    public float fRateCom = 0.0F;
    public long lPledVolCom = 0L;
    public ComPledHold[] vPledHold = null;

    public ComPledDay() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.iDate = stream.read(this.iDate, 1, false);
        this.lPledVolRest = stream.read(this.lPledVolRest, 2, false);
        this.lPledVolShare = stream.read(this.lPledVolShare, 3, false);
        this.fRateCom = stream.read(this.fRateCom, 4, false);
        this.lPledVolCom = stream.read(this.lPledVolCom, 5, false);
        // The cast narrows the read result to ComPledHold[], matching the sample passed in.
        this.vPledHold = ((ComPledHold[]) stream.read(cache_vPledHold, 6, false));
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        stream.write(this.iDate, 1);
        stream.write(this.lPledVolRest, 2);
        stream.write(this.lPledVolShare, 3);
        stream.write(this.fRateCom, 4);
        stream.write(this.lPledVolCom, 5);
        if (this.vPledHold != null)
        {
            stream.write(this.vPledHold, 6);
        }

        stream.resumePrecision();
    }

    /**
     * Parameters follow tag order from 1 to 6.
     */
    public ComPledDay(int iDate, long lPledVolRest, long lPledVolShare, float fRateCom, long lPledVolCom, ComPledHold[] vPledHold) {

        this.iDate = iDate;
        this.lPledVolRest = lPledVolRest;
        this.lPledVolShare = lPledVolShare;
        this.fRateCom = fRateCom;
        this.lPledVolCom = lPledVolCom;
        this.vPledHold = vPledHold;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    // Sample element that tells the stream which type to decode.
    public static ComPledHold[] cache_vPledHold = new ComPledHold[1];

    static {
        cache_vPledHold[0] = new ComPledHold();

    }
}
