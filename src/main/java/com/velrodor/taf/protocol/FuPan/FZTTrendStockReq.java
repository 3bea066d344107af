/*
 * Holds request parameters as a JCE struct: an HQSys header at tag 0, a count at tag 1 and a
 * refresh time at tag 2. The layout matches FZTModelStockReq except for the count default. writeTo
 * leaves out a null header but always writes both numbers.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨停盈利数据请求 请求协议参数
 */
public final class FZTTrendStockReq extends JceStruct {
    /**
     * Prototype of the HQSys header type, used only to tell the stream what to build for tag 0.
     */
    public static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader;

    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null; // 请求头
    /**
     * The default is 1, against 3 in FZTModelStockReq; a stream without tag 1 keeps this value on
     * read.
     */
    public int iCount = 1;             // 数量
    public long lRefreshTime = 0L;     // 刷新时间

    public FZTTrendStockReq() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.iCount = jceInputStream.read(this.iCount, 1, false);
        this.lRefreshTime = jceInputStream.read(this.lRefreshTime, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.stHeader) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.iCount, 1);
        jceOutputStream.write(this.lRefreshTime, 2);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public FZTTrendStockReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, int iCount, long lRefreshTime) {
        this.stHeader = stHeader;
        this.iCount = iCount;
        this.lRefreshTime = lRefreshTime;
    }

    static {
        cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();
    }
}
