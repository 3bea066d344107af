/*
 * Response with two arrays of HStockRankData, vTop at tag 0 and vLast at tag 1, carried through
 * the JCE streams. Each array is read as optional and written only when it is not null, so either
 * one may be absent on its own.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFRankSimpRsp extends JceStruct
{
    public static HStockRankData cache_vTop[];
    public static HStockRankData cache_vLast[];
    public HStockRankData vTop[] = null;
    public HStockRankData vLast[] = null;

    public HMFRankSimpRsp()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        vTop = (HStockRankData[])jceinputstream.read(cache_vTop, 0, false);
        vLast = (HStockRankData[])jceinputstream.read(cache_vLast, 1, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(vTop != null)
            jceoutputstream.write(vTop, 0);
        if(vLast != null)
            jceoutputstream.write(vLast, 1);
        jceoutputstream.resumePrecision();
    }

    public HMFRankSimpRsp(HStockRankData vTop[], HStockRankData vLast[])
    {
        this.vTop = vTop;
        this.vLast = vLast;
    }

    public void display(StringBuilder builder, int i)
    {
    }

    /**
     * Two separate prototype arrays are built, one per tag, each holding a single fresh
     * HStockRankData that gives the element type for decoding.
     */
    static 
    {
        cache_vTop = new HStockRankData[1];
        cache_vTop[0] = new HStockRankData();
        cache_vLast = new HStockRankData[1];
        cache_vLast[0] = new HStockRankData();
    }
}
