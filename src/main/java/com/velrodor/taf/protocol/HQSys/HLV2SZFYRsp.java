/*
 * Response that carries a single HSZFY array at tag 0 and round-trips it through the JCE streams.
 * writeTo leaves the tag out when vMonit is null, and because readFrom reads the tag as optional,
 * a missing tag does not fail the read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLV2SZFYRsp extends JceStruct
{
    public static HSZFY cache_vMonit[];
    public HSZFY vMonit[] = null;

    public HLV2SZFYRsp()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        vMonit = (HSZFY[])jceinputstream.read(cache_vMonit, 0, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(vMonit != null)
            jceoutputstream.write(vMonit, 0);
        jceoutputstream.resumePrecision();
    }

    public HLV2SZFYRsp(HSZFY vMonit[])
    {
        this.vMonit = vMonit;
    }

    public void display(StringBuilder builder, int i)
    {
    }

    /**
     * One prototype HSZFY in the array fixes the element type for decoding tag 0.
     */
    static 
    {
        cache_vMonit = new HSZFY[1];
        cache_vMonit[0] = new HSZFY();
    }
}
