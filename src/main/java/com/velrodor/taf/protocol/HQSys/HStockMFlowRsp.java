/*
 * Response holding one HTolMoneyFlow struct at tag 1. readFrom decodes it as optional against the
 * static template cache_sttStockMFlow. writeTo omits the tag when the field is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 资金流向
 */
public final class HStockMFlowRsp extends JceStruct{
    
    public HTolMoneyFlow sttStockMFlow = null;

    public void readFrom(JceInputStream jce_is) {
        jce_is.saveResetPrecision();
        
        // A single struct rather than an array here, so the template is a plain instance and not a
        // one-element array.
        sttStockMFlow = (HTolMoneyFlow) jce_is.read(cache_sttStockMFlow, 1, false);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

	public void writeTo(JceOutputStream jce_os) {
        jce_os.savePrecision(_jce_double_precision_);
        
        if (sttStockMFlow != null) {
            jce_os.write(sttStockMFlow, 1);
        }
        jce_os.resumePrecision();
    }

    /**
     * Template instance shared by all objects of this class, passed to read only so the stream
     * knows which struct type tag 1 holds.
     */
    public static HTolMoneyFlow cache_sttStockMFlow;
    static {
        cache_sttStockMFlow = new HTolMoneyFlow();
    }

    public HStockMFlowRsp()
    {
    }
    
    public HStockMFlowRsp(HTolMoneyFlow sttStockMFlow) {
        this.sttStockMFlow = sttStockMFlow;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
