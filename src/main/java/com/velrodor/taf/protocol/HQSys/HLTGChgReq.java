/*
 * Request carrying a HeaderInfo at tag 0 and an array of HStockUnique at tag 1, encoded with JCE.
 * Both fields start null, and writeTo simply omits a null field, so a request built with the
 * no-argument constructor encodes to no tags at all.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLTGChgReq extends JceStruct
{
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static HStockUnique cache_vStock[];
    public HeaderInfo stHeader = null;
    public HStockUnique vStock[] = null;

    public HLTGChgReq()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        stHeader = (HeaderInfo)jceinputstream.read(cache_stHeader, 0, false);
        vStock = (HStockUnique[])jceinputstream.read(cache_vStock, 1, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            jceoutputstream.write(stHeader, 0);
        if(vStock != null)
            jceoutputstream.write(vStock, 1);
        jceoutputstream.resumePrecision();
    }

    public HLTGChgReq(HeaderInfo stHeader, HStockUnique vStock[])
    {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    public void display(StringBuilder builder, int i)
    {
    }

    /**
     * The one-element prototype array lets the stream know which element type to build when
     * readFrom decodes tag 1.
     */
    static 
    {
        cache_vStock = new HStockUnique[1];
        cache_vStock[0] = new HStockUnique();
    }
}
