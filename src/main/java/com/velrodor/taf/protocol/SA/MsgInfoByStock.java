/*
 * Holds one stock's identity and its list of messages as a JCE struct, with the stock under tag 1
 * and the messages under tag 2; there is no tag 0. readFrom and writeTo must keep the same tag
 * numbers, or encoding and decoding stop matching, and writeTo leaves out any field that is null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单票资讯
 *
 */
public final class MsgInfoByStock extends JceStruct {
    public static StockInfo cache_stGPInfo = new StockInfo();
    /**
     * A one-element array passed to read for tag 2, whose result is then cast to MsgInfo[]; since
     * it is static, every instance shares it.
     */
    public static MsgInfo[] cache_vMsgs = new MsgInfo[]{new MsgInfo()};
    public StockInfo stGPInfo = null;
    public MsgInfo[] vMsgs = null;

    public MsgInfoByStock() {
    }

    public MsgInfoByStock(StockInfo stGPInfo, MsgInfo[] vMsgs) {
        this.stGPInfo = stGPInfo;
        this.vMsgs = vMsgs;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stGPInfo = (StockInfo) jceInputStream.read(cache_stGPInfo, 1, false);
        this.vMsgs = (MsgInfo[]) jceInputStream.read(cache_vMsgs, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.stGPInfo != null) {
            jceOutputStream.write(this.stGPInfo, 1);
        }
        if (this.vMsgs != null) {
            jceOutputStream.write(this.vMsgs, 2);
        }
        jceOutputStream.resumePrecision();
    }
}
