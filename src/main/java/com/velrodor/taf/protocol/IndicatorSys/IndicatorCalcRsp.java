/*
 * Returns computed indicator results as a single tagged array of IndicatorData at tag 1. When the
 * array is null, writeTo emits only the precision save and restore calls and no field. readFrom
 * uses the one-element static array as the element prototype for decoding.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  向调用者返回计算结果
 */
public final class IndicatorCalcRsp extends JceStruct
{

    public IndicatorData vIndicatorData[];

    public IndicatorCalcRsp()
    {
        vIndicatorData = null;
    }

    public void readFrom(JceInputStream input)
    {
        input.saveResetPrecision();
        vIndicatorData = (IndicatorData[])input.read(cache_vIndicatorData, 1, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        if(vIndicatorData != null)
            output.write(vIndicatorData, 1);
        output.resumePrecision();
    }

    public IndicatorCalcRsp(IndicatorData vIndicatorData[])
    {
        this.vIndicatorData = vIndicatorData;
    }

    public void display(StringBuilder builder, int level) { }



    public static IndicatorData cache_vIndicatorData[];

    /**
     * The single element tells the decoder which struct class to build for each array entry.
     */
    static 
    {
        cache_vIndicatorData = (new IndicatorData[1]);
        cache_vIndicatorData[0] = new IndicatorData();
    }
}
