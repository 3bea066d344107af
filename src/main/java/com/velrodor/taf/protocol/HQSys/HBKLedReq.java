/*
 * Holds a ranked-block request: a HeaderInfo at tag 0, then four ints at tags 1 to 4 covering
 * stock type, block count, stock count and push flag. readFrom and writeTo walk the same tags in
 * order inside a precision save/resume pair. Only the header is optional on write; the four ints
 * are always emitted, with zero when unset.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBKLedReq extends JceStruct {
    public static int cache_ePushFlag = 0;
    public static int cache_eStockType = 0;
    /**
     * Static template the reader clones the HeaderInfo type from; shared by all instances.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public int eStockType;
    public int iBlockNum;
    public int iStockNum;
    public HeaderInfo stHeader;
    /**
     * This field initialiser and the constructor's assignment both set 0, so ePushFlag starts at 0
     * either way.
     */
    public int ePushFlag = 0;
    public HBKLedReq() {
        this.stHeader = null;
        this.eStockType = 0;
        this.iBlockNum = 0;
        this.iStockNum = 0;
        this.ePushFlag = 0;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // The int fields are passed their current values, so an absent tag keeps whatever the
        // object held before readFrom.
        this.eStockType = jceInputStream.read(this.eStockType, 1, false);
        this.iBlockNum = jceInputStream.read(this.iBlockNum, 2, false);
        this.iStockNum = jceInputStream.read(this.iStockNum, 3, false);
        this.ePushFlag = jceInputStream.read(this.ePushFlag, 4, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // With no header set, tag 0 is left out and the ints start at tag 1.
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.eStockType, 1);
        jceOutputStream.write(this.iBlockNum, 2);
        jceOutputStream.write(this.iStockNum, 3);
        jceOutputStream.write(this.ePushFlag, 4);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Stores the header reference as given; the ints replace the zero defaults.
     */
    public HBKLedReq(HeaderInfo stHeader, int eStockType, int iBlockNum, int iStockNum, int ePushFlag) {
        this.stHeader = null;
        this.eStockType = 0;
        this.iBlockNum = 0;
        this.iStockNum = 0;
        this.ePushFlag = 0;
        this.stHeader = stHeader;
        this.eStockType = eStockType;
        this.iBlockNum = iBlockNum;
        this.iStockNum = iStockNum;
        this.ePushFlag = ePushFlag;
    }
}
