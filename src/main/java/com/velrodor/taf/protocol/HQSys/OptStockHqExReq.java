/*
 * Request struct that asks for extended quotes on a list of stocks, encoded as JCE tags 0 through
 * 7. The stock list at tag 1 is the only field marked required on read, and writeTo writes it
 * without a null check. The header at tag 0 is optional on both sides. readFrom and writeTo keep
 * the same tag order inside a precision save/resume pair.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OptStockHqExReq extends JceStruct {

    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;
    public int ePushFlag = 0;
    public int iDelayFlag = 0;
    public boolean bRtMin = false;
    public int iStartPos = 0;
    public boolean bAuction = false;
    public short shtType = 0;

    public OptStockHqExReq() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.stHeader = (HeaderInfo) (stream.read(
                OptStockHqExReq.cache_stHeader, 0, false));
        // The true flag makes tag 1 mandatory when decoding. The one-element cache_vStock array
        // supplies HStockUnique as the element type.
        this.vStock = (HStockUnique[]) (stream.read(
                OptStockHqExReq.cache_vStock, 1, true));
        this.ePushFlag = (int) (stream.read(this.ePushFlag, 2, false));
        this.iDelayFlag = (int) (stream.read(this.iDelayFlag, 3, false));
        this.bRtMin = (boolean) (stream.read(this.bRtMin, 4, false));
        this.iStartPos = (int) (stream.read(this.iStartPos, 5, false));
        this.bAuction = (boolean) (stream.read(this.bAuction, 6, false));
        this.shtType = (short) (stream.read(this.shtType, 7, false));
        this
                ._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this
                ._jce_double_precision_);
        // The header is skipped when null, so a request built with the no-argument constructor
        // encodes no tag 0.
        if (this.stHeader != null) {
            stream.write(this.stHeader, 0);
        }
        // vStock is written unconditionally, matching the required tag 1 on the read side.
        stream.write(this.vStock, 1);
        stream.write(this.ePushFlag, 2);
        stream.write(this.iDelayFlag, 3);
        stream.write(this.bRtMin, 4);
        stream.write(this.iStartPos, 5);
        stream.write(this.bAuction, 6);
        stream.write(this.shtType, 7);
        stream.resumePrecision();
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static HStockUnique[] cache_vStock = new HStockUnique[1];
    public static int cache_ePushFlag = 0;

    static {
        cache_vStock[0] = new HStockUnique();
    }

    public OptStockHqExReq(HeaderInfo stHeader, HStockUnique[] vStock, int ePushFlag, int iDelayFlag, boolean bRtMin, int iStartPos, boolean bAuction, short shtType) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.ePushFlag = ePushFlag;
        this.iDelayFlag = iDelayFlag;
        this.bRtMin = bRtMin;
        this.iStartPos = iStartPos;
        this.bAuction = bAuction;
        this.shtType = shtType;
    }

}
