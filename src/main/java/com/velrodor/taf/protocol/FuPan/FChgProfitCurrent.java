/*
 * Holds three double-valued indicators as a JCE struct that serializes each one at a fixed tag, 0
 * to 2, in declaration order. readFrom and writeTo must keep the same tag for the same field. Both
 * methods also wrap the field transfers in the stream's precision save and restore calls, which
 * read and set _jce_double_precision_.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨停赚钱效应实时值
 */
public final class FChgProfitCurrent extends JceStruct {
    public double dVolProfit = 0d;        /** 量价赚钱指数 */
    public double dChgProfit = 0d;        /** 涨跌赚钱指数 */
    public double dSHRatio = 0d;        /** 溢价率(涨停) */

    public FChgProfitCurrent() {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        // Each read passes in the field's current value with its tag and a false required flag, so
        // on a freshly constructed instance the value handed over for tag 0 is 0.
        this.dVolProfit = _is.read(this.dVolProfit, 0, false);

        this.dChgProfit = _is.read(this.dChgProfit, 1, false);

        this.dSHRatio = _is.read(this.dSHRatio, 2, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.dVolProfit, 0);

        _os.write(this.dChgProfit, 1);

        _os.write(this.dSHRatio, 2);

        _os.resumePrecision();
    }

	@Override
	public void display(StringBuilder sb, int level) {
	}

    public FChgProfitCurrent(double dVolProfit, double dChgProfit, double dSHRatio) {
        this.dVolProfit = dVolProfit;
        this.dChgProfit = dChgProfit;
        this.dSHRatio = dSHRatio;
    }
}
