/*
 * Request made of a header, a string code and three ints under tags 0 to 4, with the same layout
 * and defaults as the not-at-limit request. The header and the code are dropped when null, and the
 * ints are always sent.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 结构: 板块当前涨停股票请求结构
 */
public final class FBlkCurZTReq extends JceStruct {
    public HeaderInfo stHeader = null;
    public String sCode = "";
    /**
     * The default of 5 holds for the no-argument constructor and for a decoded stream missing tag
     * 2.
     */
    public int iWantNum = 5;
    public int iPos = 0;
    public int iDate = 0;

    public FBlkCurZTReq() {

    }

    public FBlkCurZTReq(HeaderInfo stHeader, String sCode, int iWantNum, int iPos, int iDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iWantNum = iWantNum;
        this.iPos = iPos;
        this.iDate = iDate;
    }

    public void display(StringBuilder sb, int level) {

    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // No default is passed for the string, so its value depends only on what the stream holds.
        this.sCode = jceInputStream.readString(1, false);
        this.iWantNum = jceInputStream.read(this.iWantNum, 2, false);
        // Decoding into a reused instance keeps the earlier iPos when tag 3 is absent.
        this.iPos = jceInputStream.read(this.iPos, 3, false);
        this.iDate = jceInputStream.read(this.iDate, 4, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null)
            jceOutputStream.write(this.stHeader, 0);
        // An empty code is still written. Only null skips tag 1.
        if (this.sCode != null)
            jceOutputStream.write(this.sCode, 1);
        jceOutputStream.write(this.iWantNum, 2);
        jceOutputStream.write(this.iPos, 3);
        jceOutputStream.write(this.iDate, 4);
        jceOutputStream.resumePrecision();
    }


    /**
     * Prototype that lets the reader build a HeaderInfo for tag 0.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
}
