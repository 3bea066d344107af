/*
 * Request of one header and four int fields at tags 0 to 4, read and written in tag order through
 * JCE. Only stHeader is null-checked before writing; the four ints are always emitted.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFRankSimReq extends JceStruct
{
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eStockType = 0;
    public static int cache_eRankType = 0;
    public static int cache_ePushFlag = 0;
    public HeaderInfo stHeader = null;
    public int eStockType = 0;
    /**
     * iNum starts at 0 and keeps that value when tag 2 is absent.
     */
    public int iNum = 0;
    /**
     * eRankType starts at 6 while cache_eRankType is 0, and readFrom passes the instance value, so
     * a message without tag 3 decodes with 6.
     */
    public int eRankType = 6;
    public int ePushFlag = 0;

    public HMFRankSimReq()
    {
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        jceinputstream.saveResetPrecision();
        stHeader = (HeaderInfo)jceinputstream.read(cache_stHeader, 0, false);
        eStockType = jceinputstream.read(eStockType, 1, false);
        iNum = jceinputstream.read(iNum, 2, false);
        eRankType = jceinputstream.read(eRankType, 3, false);
        ePushFlag = jceinputstream.read(ePushFlag, 4, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            jceoutputstream.write(stHeader, 0);
        jceoutputstream.write(eStockType, 1);
        jceoutputstream.write(iNum, 2);
        jceoutputstream.write(eRankType, 3);
        jceoutputstream.write(ePushFlag, 4);
        jceoutputstream.resumePrecision();
    }

    /**
     * This constructor sets every field, including eRankType, so the default of 6 applies only on
     * the no-argument path.
     */
    public HMFRankSimReq(HeaderInfo stHeader, int eStockType, int iNum, int eRankType, int ePushFlag)
    {
        this.stHeader = stHeader;
        this.eStockType = eStockType;
        this.iNum = iNum;
        this.eRankType = eRankType;
        this.ePushFlag = ePushFlag;
    }

    public void display(StringBuilder builder, int i)
    {
    }

}
