/*
 * Response whose only field is an array of HTolMoneyFlow records at tag 1. Decoding passes the
 * static one-element cache_vStockMFlow as the element template. Encoding omits tag 1 entirely when
 * the array is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 批量资金流向
 */
public final class HStockMFlowBatchRsp extends JceStruct{
    
    public HTolMoneyFlow[] vStockMFlow = null;

    @SuppressWarnings("rawtypes")
	public void readFrom(JceInputStream jce_is) {
        jce_is.saveResetPrecision();
        
        vStockMFlow = (HTolMoneyFlow[])jce_is.read(cache_vStockMFlow, 1, false);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

    @SuppressWarnings("rawtypes")
	public void writeTo(JceOutputStream jce_os) {
        // Hands the precision captured by the last readFrom back to the stream, so a decode
        // followed by an encode uses the same setting.
        jce_os.savePrecision(_jce_double_precision_);
        
        if (vStockMFlow != null) {
            jce_os.write(vStockMFlow, 1);
        }
        jce_os.resumePrecision();
    }

    public static HTolMoneyFlow[] cache_vStockMFlow;
    static {
        cache_vStockMFlow = new HTolMoneyFlow[1];
        cache_vStockMFlow[0] = new HTolMoneyFlow();
    }
    
    public HStockMFlowBatchRsp()
    {
    }
    
    public HStockMFlowBatchRsp(HTolMoneyFlow[] vStockMFlow) {
        this.vStockMFlow = vStockMFlow;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
