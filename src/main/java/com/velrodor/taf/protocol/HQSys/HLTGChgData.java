/*
 * Holds one record of four long values and one double, and converts it to and from the tagged JCE
 * binary form using tags 1 through 5, with tag 0 unused. readFrom and writeTo must stay in step,
 * tag for tag, with the peer's schema. The value kept in _jce_double_precision_ during a read is
 * handed back to the output stream on write, so both directions use the same setting.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLTGChgData extends JceStruct
{
    public long lChgTime = 0;
    public long lAFloatShare = 0;
    public long lBFloatShare = 0;
    public long lHFloatShare = 0;
    public double dZGB = 0;

    public HLTGChgData()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        // Each read passes the field's current value, so an absent optional tag leaves the default
        // of 0 in place.
        lChgTime = jceinputstream.read(lChgTime, 1, false);
        lAFloatShare = jceinputstream.read(lAFloatShare, 2, false);
        lBFloatShare = jceinputstream.read(lBFloatShare, 3, false);
        lHFloatShare = jceinputstream.read(lHFloatShare, 4, false);
        dZGB = jceinputstream.read(dZGB, 5, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        jceoutputstream.write(lChgTime, 1);
        jceoutputstream.write(lAFloatShare, 2);
        jceoutputstream.write(lBFloatShare, 3);
        jceoutputstream.write(lHFloatShare, 4);
        jceoutputstream.write(dZGB, 5);
        jceoutputstream.resumePrecision();
    }

    public HLTGChgData(long lChgTime, long lAFloatShare, long lBFloatShare, long lHFloatShare, double dZGB)
    {
        this.lChgTime = lChgTime;
        this.lAFloatShare = lAFloatShare;
        this.lBFloatShare = lBFloatShare;
        this.lHFloatShare = lHFloatShare;
        this.dZGB = dZGB;
    }

    public void display(StringBuilder builder, int i)
    {
    }
}
