/*
 * Carries an array of FSimpleZTStockInfo at tag 0 and a refresh time at tag 1 through the JCE
 * stream. The layout matches FZTModelStockRsp except that the array holds plain stock entries
 * rather than FZTModelInfo. A null array is not written, but the refresh time always is.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 盈利曲线数据响应 响应协议参数
 */
public final class FZTTrendStockRsp extends JceStruct {
    public static FSimpleZTStockInfo[] cache_vecStock;

    public FSimpleZTStockInfo[] vecStock = null;
    public long lRefreshTime = 0L;

    public FZTTrendStockRsp() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vecStock = (FSimpleZTStockInfo[]) jceInputStream.read(cache_vecStock, 0, false);
        this.lRefreshTime = jceInputStream.read(this.lRefreshTime, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (null != this.vecStock) {
            jceOutputStream.write(this.vecStock, 0);
        }
        jceOutputStream.write(this.lRefreshTime, 1);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public FZTTrendStockRsp(FSimpleZTStockInfo[] vecStock, long lRefreshTime) {
        this.vecStock = vecStock;
        this.lRefreshTime = lRefreshTime;
    }

    static {
        // A single prototype element tells the stream which type to build for each array entry.
        cache_vecStock = new FSimpleZTStockInfo[1];
        cache_vecStock[0] = new FSimpleZTStockInfo();
    }
}
