/*
 * Carries one market number with an array of per-stock base records, and converts itself to and
 * from the tagged JCE stream. readFrom and writeTo both use tag 0 for the market and tag 1 for the
 * stock array, so the two methods and any peer must keep these numbers matched. Both methods open
 * and close with the precision save/resume pair.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 市场基础信息
 */
public final class HMarketBaseInfo extends JceStruct {
    /**
     * 市场
     */
    public short shtMarket = 0;
    /**
     * 股票信息
     */
    public HStockBaseInfo[] vStockInfo = null;

    public HMarketBaseInfo() {
    }

    public HMarketBaseInfo(short shtMarket, HStockBaseInfo[] vStockInfo) {
        this.shtMarket = shtMarket;
        this.vStockInfo = vStockInfo;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        shtMarket = ois.read(shtMarket, 0, false);
        // The shared one-element cache_vStockInfo is passed in as the element template, so this
        // read depends on the static block having already filled slot 0.
        vStockInfo = ois.read(cache_vStockInfo, 1, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        oos.write(shtMarket, 0);
        // A null array is left out of the stream instead of being written empty, while the short
        // market field is written on every call.
        if (vStockInfo != null) {
            oos.write(vStockInfo, 1);
        }
        oos.resumePrecision();
    }

    public static HStockBaseInfo[] cache_vStockInfo = new HStockBaseInfo[1];

    // 反序列化时使用的元素模板
    static {
        cache_vStockInfo[0] = new HStockBaseInfo();
    }
}
