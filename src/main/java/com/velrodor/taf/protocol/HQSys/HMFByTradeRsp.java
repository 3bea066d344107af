/*
 * Response holding an HTolMoneyFlow array at tag 1 and a long array at tag 2, with tag 0 unused.
 * Both arrays default to null, writeTo writes only the ones that are set, and readFrom reads both
 * as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFByTradeRsp extends JceStruct
{
    public static HTolMoneyFlow cache_vStockMFlow[];
    public static long cache_vDate[];
    public HTolMoneyFlow vStockMFlow[] = null;
    public long vDate[] = null;

    public HMFByTradeRsp()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        vStockMFlow = (HTolMoneyFlow[])jceinputstream.read(cache_vStockMFlow, 1, false);
        vDate = (long[])jceinputstream.read(cache_vDate, 2, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(vStockMFlow != null)
            jceoutputstream.write(vStockMFlow, 1);
        if(vDate != null)
            jceoutputstream.write(vDate, 2);
        jceoutputstream.resumePrecision();
    }

    public HMFByTradeRsp(HTolMoneyFlow vStockMFlow[], long vDate[])
    {
        this.vStockMFlow = vStockMFlow;
        this.vDate = vDate;
    }

    public void display(StringBuilder builder, int i)
    {
    }

    /**
     * The static block builds one-element prototypes, an HTolMoneyFlow and a long 0, which the
     * stream uses to learn the element types of tags 1 and 2 when decoding.
     */
    static 
    {
        cache_vStockMFlow = new HTolMoneyFlow[1];
        cache_vStockMFlow[0] = new HTolMoneyFlow();
        cache_vDate = new long[1];
        cache_vDate[0] = 0L;
    }
}
