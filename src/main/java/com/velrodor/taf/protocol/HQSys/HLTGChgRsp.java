/*
 * Response holding one array of HLTGChg at tag 1, with tag 0 unused, decoded in readFrom and
 * encoded in writeTo. A null vInfo is skipped on write, so a default-constructed object encodes to
 * nothing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLTGChgRsp extends JceStruct
{
    public static HLTGChg cache_vInfo[];
    public HLTGChg vInfo[] = null;

    public HLTGChgRsp()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        vInfo = (HLTGChg[])jceinputstream.read(cache_vInfo, 1, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(vInfo != null)
            jceoutputstream.write(vInfo, 1);
        jceoutputstream.resumePrecision();
    }

    public HLTGChgRsp(HLTGChg vInfo[])
    {
        this.vInfo = vInfo;
    }

    public void display(StringBuilder builder, int i)
    {
    }

    /**
     * Seeds the static prototype array with one fresh HLTGChg so readFrom can tell the stream the
     * element type of tag 1.
     */
    static 
    {
        cache_vInfo = new HLTGChg[1];
        cache_vInfo[0] = new HLTGChg();
    }
}
