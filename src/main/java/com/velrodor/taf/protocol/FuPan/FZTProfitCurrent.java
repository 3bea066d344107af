/*
 * Holds four double profit figures at tags 0 to 3 and reads or writes them as a JCE struct;
 * FZTProfitTrend stores an array of these. Every field is a primitive, so writeTo writes all four
 * unconditionally, and an instance built with the default constructor sends four zeros. No static
 * prototypes are needed because there is no nested type.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTProfitCurrent extends JceStruct {
    public double dOneBProfit = 0.0;  // 一板盈利
    public double dChgBProfit = 0.0;  // 连板盈利
    public double dSHProfit = 0.0;    // 烂板盈利
    public double dZTProfit = 0.0;    // 涨停股盈利

    public FZTProfitCurrent() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Each read passes the current value, so a missing tag keeps 0.0 or whatever the field
        // held before.
        this.dOneBProfit = jceInputStream.read(this.dOneBProfit, 0, false);
        this.dChgBProfit = jceInputStream.read(this.dChgBProfit, 1, false);
        this.dSHProfit = jceInputStream.read(this.dSHProfit, 2, false);
        this.dZTProfit = jceInputStream.read(this.dZTProfit, 3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.dOneBProfit, 0);
        jceOutputStream.write(this.dChgBProfit, 1);
        jceOutputStream.write(this.dSHProfit, 2);
        jceOutputStream.write(this.dZTProfit, 3);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public FZTProfitCurrent(double dOneBProfit, double dChgBProfit, double dSHProfit, double dZTProfit) {
        this.dOneBProfit = dOneBProfit;
        this.dChgBProfit = dChgBProfit;
        this.dSHProfit = dSHProfit;
        this.dZTProfit = dZTProfit;
    }
}
