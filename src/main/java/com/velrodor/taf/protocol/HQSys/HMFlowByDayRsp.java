/*
 * Response holding one HTolMoneyFlow array at tag 1, with tag 0 unused. It has the same layout for
 * this field as HMFByTradeRsp but lacks the long array at tag 2. A null array is skipped on write,
 * and the tag is optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowByDayRsp extends JceStruct
{
    public static HTolMoneyFlow cache_vStockMFlow[];
    public HTolMoneyFlow vStockMFlow[] = null;

    public HMFlowByDayRsp()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        vStockMFlow = (HTolMoneyFlow[])jceinputstream.read(cache_vStockMFlow, 1, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(vStockMFlow != null)
            jceoutputstream.write(vStockMFlow, 1);
        jceoutputstream.resumePrecision();
    }

    public HMFlowByDayRsp(HTolMoneyFlow vStockMFlow[])
    {
        this.vStockMFlow = vStockMFlow;
    }

    public void display(StringBuilder builder, int i)
    {
    }

    /**
     * Seeds the prototype array with a single HTolMoneyFlow so decoding knows the element type.
     */
    static 
    {
        cache_vStockMFlow = new HTolMoneyFlow[1];
        cache_vStockMFlow[0] = new HTolMoneyFlow();
    }
}
