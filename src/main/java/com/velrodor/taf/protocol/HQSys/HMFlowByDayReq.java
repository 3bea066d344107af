/*
 * Request with a header at tag 0, a required code string at tag 1 and two shorts at tags 2 and 3,
 * encoded with JCE. readFrom marks only tag 1 as required, so decoding input that lacks it fails.
 * The shorts fall back to their current values, which are 0 and 100 on a fresh object.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowByDayReq extends JceStruct
{
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public short shtStartxh = 0;
    /**
     * The default of 100 differs from the 10 that HMFByTradeReq uses for its field of the same
     * name.
     */
    public short shtWantNum = 100;

    public HMFlowByDayReq()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        stHeader = (HeaderInfo)jceinputstream.read(cache_stHeader, 0, false);
        sCode = jceinputstream.readString(1, true);
        shtStartxh = jceinputstream.read(shtStartxh, 2, false);
        shtWantNum = jceinputstream.read(shtWantNum, 3, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            jceoutputstream.write(stHeader, 0);
        // sCode is written with no null check, unlike stHeader above it.
        jceoutputstream.write(sCode, 1);
        jceoutputstream.write(shtStartxh, 2);
        jceoutputstream.write(shtWantNum, 3);
        jceoutputstream.resumePrecision();
    }

    public HMFlowByDayReq(HeaderInfo stHeader, String sCode, short shtStartxh, short shtWantNum)
    {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
    }

    public void display(StringBuilder builder, int i)
    {
    }

}
