/*
 * Pairs a StockInfo under tag 0 with a long update time under tag 1 as a JCE struct. writeTo emits
 * tag 0 only when stInfo is set but always emits tag 1, and readFrom decodes both as optional
 * fields in tag order.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单个股票数据
 *
 */
public final class StockData extends JceStruct {
    /**
     * Static, so every instance shares it; read receives it for tag 0, and its result is cast to
     * StockInfo.
     */
    public static StockInfo cache_stInfo = new StockInfo();
    public long iUpdatetime = 0;
    public StockInfo stInfo = null;

    public StockData() {
    }

    public StockData(StockInfo stInfo, long iUpdatetime) {
        this.stInfo = stInfo;
        this.iUpdatetime = iUpdatetime;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stInfo = (StockInfo) jceInputStream.read(cache_stInfo, 0, false);
        this.iUpdatetime = jceInputStream.read(this.iUpdatetime, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.stInfo != null) {
            jceOutputStream.write(this.stInfo, 0);
        }
        jceOutputStream.write(this.iUpdatetime, 1);
        jceOutputStream.resumePrecision();
    }
}
