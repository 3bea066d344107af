/*
 * Finance-related static data: float shares, total shares, three per-share earnings figures, fund
 * net value and net assets. These are seven doubles at JCE tags 0 to 6. With no object fields,
 * writeTo always emits all seven tags, and readFrom reads them back in the same order as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 静态数据-财务相关
public final class HStaticDataCW extends JceStruct {

    /**
     * Every field defaults to 0. The default writeTo sends for any figure that was not set is 0,
     * not an absent tag.
     */
    public double dLtg = 0;                          // 流通股
    public double dZgb = 0;                          // 总股本
    public double dMGDTSY = 0;                       // 每股动态收益
    public double dMGJTSY = 0;                       // 每股静态收益
    public double dMGTTMSY = 0;                      // 每股TTM收益
    public double dNetValue = 0;                     // 基金净值
    public double dJzc = 0;                          // 净资产

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        // Reads run in tag order 0 to 6, between the precision save-and-reset call and the resume
        // call.
        dLtg = inputstream.read(dLtg, 0, false);
        dZgb = inputstream.read(dZgb, 1, false);
        dMGDTSY = inputstream.read(dMGDTSY, 2, false);
        dMGJTSY = inputstream.read(dMGJTSY, 3, false);
        dMGTTMSY = inputstream.read(dMGTTMSY, 4, false);
        dNetValue = inputstream.read(dNetValue, 5, false);
        dJzc = inputstream.read(dJzc, 6, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // No null checks are needed here, because every field is a primitive double.
        jceoutputstream.write(dLtg, 0);
        jceoutputstream.write(dZgb, 1);
        jceoutputstream.write(dMGDTSY, 2);
        jceoutputstream.write(dMGJTSY, 3);
        jceoutputstream.write(dMGTTMSY, 4);
        jceoutputstream.write(dNetValue, 5);
        jceoutputstream.write(dJzc, 6);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    /**
     * Seven doubles in tag order 0 to 6. Passing them in a different order still compiles but puts
     * figures under the wrong tags.
     */
    public HStaticDataCW(double dLtg, double dZgb, double dMGDTSY, double dMGJTSY, double dMGTTMSY, double dNetValue, double dJzc) {
        this.dLtg = dLtg;
        this.dZgb = dZgb;
        this.dMGDTSY = dMGDTSY;
        this.dMGJTSY = dMGJTSY;
        this.dMGTTMSY = dMGTTMSY;
        this.dNetValue = dNetValue;
        this.dJzc = dJzc;
    }

    public HStaticDataCW() {
    }

}
