/*
 * Response struct carrying a return code, a message, an array of RzrqDetailInfo rows, and two int
 * counts under tags 0 to 4. The array is decoded against a static one-element prototype array that
 * the static block fills in. writeTo skips the message and the array when they are null and always
 * writes the ints.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RzrqDetailInfoRsp extends JceStruct {
    /**
     * A one-element array whose single element shows the stream which element type to build when
     * it reads tag 2.
     */
    public static RzrqDetailInfo[] cache_vRzrqDetailList = new RzrqDetailInfo[1];
    public int iRet = 0;
    public String sMsg = "";
    public RzrqDetailInfo[] vRzrqDetailList = null;
    public int iCount = 0;
    public int iTotal = 0;

    public RzrqDetailInfoRsp() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.iRet = stream.read(this.iRet, 0, false);
        this.sMsg = stream.readString(1, false);
        // The decoded array comes back as an Object and is cast. iCount and iTotal are read on
        // their own and are not checked against the array's length.
        this.vRzrqDetailList = (RzrqDetailInfo[]) stream.read(cache_vRzrqDetailList, 2, false);
        this.iCount = stream.read(this.iCount, 3, false);
        this.iTotal = stream.read(this.iTotal, 4, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        stream.write(this.iRet, 0);
        if (this.sMsg != null) {
            stream.write(this.sMsg, 1);
        }
        // A null list leaves tag 2 out of the stream entirely.
        if (this.vRzrqDetailList != null) {
            stream.write(this.vRzrqDetailList, 2);
        }
        stream.write(this.iCount, 3);
        stream.write(this.iTotal, 4);
        stream.resumePrecision();
    }

    public RzrqDetailInfoRsp(int iRet, String sMsg, RzrqDetailInfo[] vRzrqDetailList, int iCount, int iTotal) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vRzrqDetailList = vRzrqDetailList;
        this.iCount = iCount;
        this.iTotal = iTotal;
    }

    @Override
    public void display(StringBuilder out, int level) {
    }

    static {
        // Fills the prototype's only slot. Without it the array reader would have no element to
        // use as a template.
        cache_vRzrqDetailList[0] = new RzrqDetailInfo();
    }
}
