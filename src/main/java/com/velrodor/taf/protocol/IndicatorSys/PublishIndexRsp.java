/*
 * Carries a result code at tag 1 and a message at tag 2. The code is always written, and the
 * message only when non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PublishIndexRsp extends JceStruct
{

    public int code;
    public String msg;

    public PublishIndexRsp()
    {
        code = 0;
        msg = "";
    }

    public void readFrom(JceInputStream input)
    {
        input.saveResetPrecision();
        // No static prototypes are needed because both fields are scalar reads with the current
        // value as the fallback.
        code = input.read(code, 1, false);
        msg = input.readString(2, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        output.write(code, 1);
        if(msg != null)
            output.write(msg, 2);
        output.resumePrecision();
    }

    public PublishIndexRsp(int code, String msg)
    {
        this.code = code;
        this.msg = msg;
    }

    public void display(StringBuilder builder, int level) { }
}
