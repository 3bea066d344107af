/*
 * One point of southbound money flow: date and time as longs, and turnover and balance as doubles,
 * at tags 0 to 3. All four fields are primitives, so writeTo emits every tag without null checks,
 * and readFrom reads them back in the same order, each as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 南向资金分时
public final class HSouthMoneyFlow extends JceStruct {

    public long iDate = 0l;                               // 日期
    public long iTime = 0l;                               // 时间
    public double dTotalAmt = 0;                     // 成交额
    public double dBalance = 0;                      // 余额

    @Override
    public void readFrom(JceInputStream inputstream) {
        // The tags are read between the save-and-reset call and the resume call. The value that
        // readResumePrecision returns is kept in _jce_double_precision_, and writeTo passes it
        // back to savePrecision.
        inputstream.saveResetPrecision();
        iDate = inputstream.read(iDate, 0, false);
        iTime = inputstream.read(iTime, 1, false);
        dTotalAmt = inputstream.read(dTotalAmt, 2, false);
        dBalance = inputstream.read(dBalance, 3, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        jceoutputstream.write(iDate, 0);
        jceoutputstream.write(iTime, 1);
        jceoutputstream.write(dTotalAmt, 2);
        jceoutputstream.write(dBalance, 3);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    /**
     * Fields are stored as given; nothing checks the layout or range of iDate and iTime.
     */
    public HSouthMoneyFlow(long iDate, long iTime, double dTotalAmt, double dBalance) {
        this.iDate = iDate;
        this.iTime = iTime;
        this.dTotalAmt = dTotalAmt;
        this.dBalance = dBalance;
    }

    public HSouthMoneyFlow() {
    }

}
