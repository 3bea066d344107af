/*
 * Wraps a single array of short trade-period codes, stored under tag 1 in both readFrom and
 * writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 市场交易时段
 */
public final class HMarketTradePeriod extends JceStruct {
    /**
     * 0-未开盘 1-开盘集合竞价
     * 2-连续竞价 3-中盘集合竞价 4-收盘集合竞价
     * 5-盘后交易 6-融合
     */
    public short[] vTradePeriod = null;

    public HMarketTradePeriod() {
    }

    public HMarketTradePeriod(short[] vTradePeriod) {
        this.vTradePeriod = vTradePeriod;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        vTradePeriod = ois.read(cache_vTradePeriod, 1, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        // A null array is skipped, so an instance built with the no-arg constructor writes no
        // field at all between the precision calls.
        if (vTradePeriod != null) {
            oos.write(vTradePeriod, 1);
        }
        oos.resumePrecision();
    }

    public static short[] cache_vTradePeriod = new short[1];

    // 反序列化时使用的元素模板
    static {
        // The static block stores a short 0 into the one-slot template array. Because new short[1]
        // already holds 0, this step changes no value.
        short period = 0;
        cache_vTradePeriod[0] = period;
    }
}
