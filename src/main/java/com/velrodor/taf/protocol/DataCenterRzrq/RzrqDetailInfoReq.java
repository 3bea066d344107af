/*
 * Request struct with nine fields under tags 0 to 8, among them a nested StkCodeInfo at tag 2.
 * readFrom decodes the nested struct using the static cache_stStkCodeInfo prototype as its type
 * template. writeTo writes every primitive, but skips the string and the nested struct when they
 * are null.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RzrqDetailInfoReq extends JceStruct {
    /**
     * One shared prototype for all instances. It is given to the stream only to show which type to
     * decode at tag 2.
     */
    public static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();
    public static int cache_iOrderField = 0;
    public static int cache_iOrder = 0;
    public String sBusId = "";
    public int iTradeDate = 0;
    public StkCodeInfo stStkCodeInfo = null;
    public int iSecUniCode = 0;
    /**
     * The default is true, so a request built with the no-argument constructor writes true at tag
     * 4 unless a caller changes it.
     */
    public boolean bNeedHq = true;
    public int iOrderField = 0;
    public int iOrder = 0;
    public int iPageNo = 0;
    public int iPageSize = 0;

    public RzrqDetailInfoReq() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.sBusId = stream.readString(0, false);
        this.iTradeDate = stream.read(this.iTradeDate, 1, false);
        // The read result is cast back to StkCodeInfo because the stream method is handed the
        // prototype and not a typed class.
        this.stStkCodeInfo = (StkCodeInfo) stream.read(cache_stStkCodeInfo, 2, false);
        this.iSecUniCode = stream.read(this.iSecUniCode, 3, false);
        this.bNeedHq = stream.read(this.bNeedHq, 4, false);
        this.iOrderField = stream.read(this.iOrderField, 5, false);
        this.iOrder = stream.read(this.iOrder, 6, false);
        this.iPageNo = stream.read(this.iPageNo, 7, false);
        this.iPageSize = stream.read(this.iPageSize, 8, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            stream.write(this.sBusId, 0);
        }
        stream.write(this.iTradeDate, 1);
        // stStkCodeInfo starts as null, so a default request leaves tag 2 out entirely.
        if (this.stStkCodeInfo != null) {
            stream.write(this.stStkCodeInfo, 2);
        }
        stream.write(this.iSecUniCode, 3);
        // The paging and ordering ints below are always written, so a zero page number or page
        // size still reaches the peer.
        stream.write(this.bNeedHq, 4);
        stream.write(this.iOrderField, 5);
        stream.write(this.iOrder, 6);
        stream.write(this.iPageNo, 7);
        stream.write(this.iPageSize, 8);
        stream.resumePrecision();
    }

    public RzrqDetailInfoReq(String sBusId, int iTradeDate, StkCodeInfo stStkCodeInfo, int iSecUniCode, boolean bNeedHq, int iOrderField, int iOrder, int iPageNo, int iPageSize) {
        this.sBusId = sBusId;
        this.iTradeDate = iTradeDate;
        this.stStkCodeInfo = stStkCodeInfo;
        this.iSecUniCode = iSecUniCode;
        this.bNeedHq = bNeedHq;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.iPageNo = iPageNo;
        this.iPageSize = iPageSize;
    }

    @Override
    public void display(StringBuilder out, int level) {
    }
}
