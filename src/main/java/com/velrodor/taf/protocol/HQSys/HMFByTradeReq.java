/*
 * Request with a header at tag 0, a code string at tag 1 and three numeric fields at tags 2 to 4,
 * encoded and decoded through JCE. sCode is the only required tag. readFrom passes true for it, so
 * the stream rejects input that lacks tag 1, and writeTo writes it without a null check, unlike
 * stHeader.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFByTradeReq extends JceStruct
{
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * cache_ePushFlag is 0, matching the instance default of ePushFlag.
     */
    public static int cache_ePushFlag = 0;
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public short shtStartxh = 0;
    /**
     * shtWantNum defaults to 10 here, and readFrom keeps that value when tag 3 is absent.
     */
    public short shtWantNum = 10;
    public int ePushFlag = 0;

    public HMFByTradeReq()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        stHeader = (HeaderInfo)jceinputstream.read(cache_stHeader, 0, false);
        sCode = jceinputstream.readString(1, true);
        shtStartxh = jceinputstream.read(shtStartxh, 2, false);
        shtWantNum = jceinputstream.read(shtWantNum, 3, false);
        ePushFlag = jceinputstream.read(ePushFlag, 4, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            jceoutputstream.write(stHeader, 0);
        jceoutputstream.write(sCode, 1);
        jceoutputstream.write(shtStartxh, 2);
        jceoutputstream.write(shtWantNum, 3);
        jceoutputstream.write(ePushFlag, 4);
        jceoutputstream.resumePrecision();
    }

    public HMFByTradeReq(HeaderInfo stHeader, String sCode, short shtStartxh, short shtWantNum, int ePushFlag)
    {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.ePushFlag = ePushFlag;
    }

    public void display(StringBuilder builder, int i)
    {
    }

}
