/*
 * Encodes a request made of a HeaderInfo and six int parameters under tags 0 to 6, in field order.
 * Only the header can be omitted. Every int is always written, so a stream from this writer always
 * carries tags 1 to 6.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 结构: 板块异动请求结构
 */
public final class FBlkChangesReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public int iDate = 0;
    public int eType = 0;
    /**
     * The default of 2 holds for the no-argument constructor and for a decoded stream that lacks
     * tag 3.
     */
    public int iBlkLeadStockNum = 2;
    public int iWantNum = 0;
    public int iPos = 0;
    public int iBlockType = 0;

    public FBlkChangesReq() {

    }

    public FBlkChangesReq(HeaderInfo stHeader, int iDate, int eType, int iBlkLeadStockNum, int iWantNum, int iPos, int iBlockType) {
        this.stHeader = stHeader;
        this.iDate = iDate;
        this.eType = eType;
        this.iBlkLeadStockNum = iBlkLeadStockNum;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.iBlockType = iBlockType;
    }

    public void display(StringBuilder sb, int level) {

    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Each int read passes the current field as its default. For example, decoding a stream
        // with only tags 0 and 1 into a new instance gives eType 0, iBlkLeadStockNum 2 and
        // iWantNum 0.
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.iDate = jceInputStream.read(this.iDate, 1, false);
        this.eType = jceInputStream.read(this.eType, 2, false);
        // Decoding into a reused instance keeps the earlier value for any absent tag, not the
        // field's initial value.
        this.iBlkLeadStockNum = jceInputStream.read(this.iBlkLeadStockNum, 3, false);
        this.iWantNum = jceInputStream.read(this.iWantNum, 4, false);
        this.iPos = jceInputStream.read(this.iPos, 5, false);
        this.iBlockType = jceInputStream.read(this.iBlockType, 6, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag numbers here must stay identical to those in readFrom, field by field.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null)
            jceOutputStream.write(this.stHeader, 0);
        jceOutputStream.write(this.iDate, 1);
        jceOutputStream.write(this.eType, 2);
        jceOutputStream.write(this.iBlkLeadStockNum, 3);
        jceOutputStream.write(this.iWantNum, 4);
        jceOutputStream.write(this.iPos, 5);
        jceOutputStream.write(this.iBlockType, 6);
        jceOutputStream.resumePrecision();
    }


    /**
     * Prototype that lets the reader build a HeaderInfo for tag 0.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eType = 0;
}
