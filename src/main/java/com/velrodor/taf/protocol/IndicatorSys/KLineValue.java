/*
 * Wraps an array of HqData records under tag 1, so a set of quote entries travels as one tagged
 * struct. A null array is omitted on write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class KLineValue extends JceStruct
{

    public HqData vHqData[];

    public KLineValue()
    {
        vHqData = null;
    }

    public void readFrom(JceInputStream input)
    {
        input.saveResetPrecision();
        vHqData = (HqData[])input.read(cache_vHqData, 1, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        if(vHqData != null)
            output.write(vHqData, 1);
        output.resumePrecision();
    }

    public KLineValue(HqData vHqData[])
    {
        this.vHqData = vHqData;
    }

    public void display(StringBuilder builder, int level) { }



    public static HqData cache_vHqData[];

    static 
    {
        // A one-element array whose element acts as the decoding prototype for each HqData entry.
        cache_vHqData = (new HqData[1]);
        cache_vHqData[0] = new HqData();
    }
}
