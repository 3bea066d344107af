/*
 * Hong Kong static data: three mechanism flags (volatility control, closing auction, pre-opening
 * session) at tags 0 to 2, and the opening low and high limit prices at tags 3 and 4. Every field
 * is a primitive, so writeTo always emits all five tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 港股静态数据
public final class HStaticDataHK extends JceStruct {

    /**
     * The flags default to false, and false is still written; it is never left out.
     */
    public boolean bVCM = false;                   // 市场波动调节机制
    public boolean bCAS = false;                   // 收市竞价
    public boolean bPOS = false;                   // 开市前时段
    public double dOpenLowLimitPrice = 0;          // 开盘最低限价
    public double dOpenHighLimitPrice = 0;         // 开盘最高限价

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        // The tags are read in the same 0 to 4 order that writeTo uses, inside the precision save
        // and resume pair.
        bVCM = inputstream.read(bVCM, 0, false);
        bCAS = inputstream.read(bCAS, 1, false);
        bPOS = inputstream.read(bPOS, 2, false);
        dOpenLowLimitPrice = inputstream.read(dOpenLowLimitPrice, 3, false);
        dOpenHighLimitPrice = inputstream.read(dOpenHighLimitPrice, 4, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        jceoutputstream.write(bVCM, 0);
        jceoutputstream.write(bCAS, 1);
        jceoutputstream.write(bPOS, 2);
        jceoutputstream.write(dOpenLowLimitPrice, 3);
        jceoutputstream.write(dOpenHighLimitPrice, 4);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    /**
     * The three booleans come first in tag order, then the low limit and then the high limit.
     */
    public HStaticDataHK(boolean bVCM, boolean bCAS, boolean bPOS, double dOpenLowLimitPrice, double dOpenHighLimitPrice) {
        this.bVCM = bVCM;
        this.bCAS = bCAS;
        this.bPOS = bPOS;
        this.dOpenLowLimitPrice = dOpenLowLimitPrice;
        this.dOpenHighLimitPrice = dOpenHighLimitPrice;
    }

    public HStaticDataHK() {
    }

}
