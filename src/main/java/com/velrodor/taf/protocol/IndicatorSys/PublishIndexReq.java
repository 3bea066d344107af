/*
 * Asks to publish an index, carrying a header, an index id, an action code and a user name under
 * tags 0 to 3. The header and the user name are skipped when null, while the two ints are always
 * written. readFrom uses cache_stHeader as the prototype for decoding the header.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PublishIndexReq extends JceStruct
{

    public IndexHeaderInfo stHeader;
    public int iIndexId;
    public int action;
    public String sUser;

    public PublishIndexReq()
    {
        stHeader = null;
        iIndexId = 0;
        action = 0;
        sUser = "";
    }

    public void readFrom(JceInputStream input)
    {
        input.saveResetPrecision();
        stHeader = (IndexHeaderInfo)input.read(cache_stHeader, 0, false);
        iIndexId = input.read(iIndexId, 1, false);
        action = input.read(action, 2, false);
        sUser = input.readString(3, false);
        _jce_double_precision_ = input.readResumePrecision();
    }

    public void writeTo(JceOutputStream output)
    {
        output.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            output.write(stHeader, 0);
        // iIndexId and action are written even when zero, so a decoder always receives tags 1 and
        // 2.
        output.write(iIndexId, 1);
        output.write(action, 2);
        if(sUser != null)
            output.write(sUser, 3);
        output.resumePrecision();
    }

    public PublishIndexReq(IndexHeaderInfo stHeader, int iIndexId, int action, String sUser)
    {
        this.stHeader = stHeader;
        this.iIndexId = iIndexId;
        this.action = action;
        this.sUser = sUser;
    }

    public void display(StringBuilder builder, int level) { }



    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
}
