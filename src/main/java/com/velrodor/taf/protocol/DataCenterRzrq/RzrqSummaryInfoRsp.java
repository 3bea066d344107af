/*
 * Carries a paged response made of a result code and message, an array of summary records, and two
 * counts, encoded under tags 0 to 4. writeTo skips sMsg and the array when they are null. readFrom
 * decodes each tag as optional and uses a static one-element array as the element-type template
 * for tag 2.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RzrqSummaryInfoRsp extends JceStruct
{
    public int iRet = 0;
    public String sMsg = "";
    /**
     * The array is null by default, so a fresh response writes no tag 2 at all.
     */
    public com.velrodor.taf.protocol.DataCenterRzrq.RzrqSummaryInfo[] vRzrqSummaryList = null;
    public int iCount = 0;
    public int iTotal = 0;

    public RzrqSummaryInfoRsp()
    {

    }

    public RzrqSummaryInfoRsp(int iRet, String sMsg, com.velrodor.taf.protocol.DataCenterRzrq.RzrqSummaryInfo[] vRzrqSummaryList, int iCount, int iTotal)
    {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vRzrqSummaryList = vRzrqSummaryList;
        this.iCount = iCount;
        this.iTotal = iTotal;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(iRet, 0);
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
        if (null != vRzrqSummaryList) {
            _os.write(vRzrqSummaryList, 2);
        }
        _os.write(iCount, 3);
        _os.write(iTotal, 4);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);

        this.sMsg = _is.readString(1, false);

        // The cached array is passed only as a template that describes the element struct; the
        // returned value is cast back to the array type.
        this.vRzrqSummaryList = (com.velrodor.taf.protocol.DataCenterRzrq.RzrqSummaryInfo[]) _is.read(cache_vRzrqSummaryList, 2, false);

        this.iCount = _is.read(this.iCount, 3, false);

        this.iTotal = _is.read(this.iTotal, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static com.velrodor.taf.protocol.DataCenterRzrq.RzrqSummaryInfo[] cache_vRzrqSummaryList;

    static {
        // Built once at class load with a single default instance, so readFrom can describe the
        // array's element type without allocating on every call.
        cache_vRzrqSummaryList = new com.velrodor.taf.protocol.DataCenterRzrq.RzrqSummaryInfo[]{new com.velrodor.taf.protocol.DataCenterRzrq.RzrqSummaryInfo()};
    }
}
