/*
 * Pairs a date-time with a text value, encoded as tags 1 and 2. It is the element type of
 * IndicatorSet's vecIndicator array.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorUnit extends JceStruct
{

    public DateTime stDateTime;
    public String data;

    public IndicatorUnit()
    {
        stDateTime = null;
        data = "";
    }

    public void readFrom(JceInputStream input)
    {
        input.saveResetPrecision();
        stDateTime = (DateTime)input.read(cache_stDateTime, 1, false);
        data = input.readString(2, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        // A null date-time or null text is not written, so a reader finds that tag absent rather
        // than empty.
        if(stDateTime != null)
            output.write(stDateTime, 1);
        if(data != null)
            output.write(data, 2);
        output.resumePrecision();
    }

    public IndicatorUnit(DateTime stDateTime, String data)
    {
        this.stDateTime = stDateTime;
        this.data = data;
    }

    public void display(StringBuilder builder, int level) { }



    /**
     * This prototype only tells readFrom which struct class to decode at tag 1.
     */
    public static DateTime cache_stDateTime = new DateTime();
}
