/*
 * Holds a simple money-flow figure: the main net amount as a double and its net ratio as a float,
 * encoded as JCE tags 0 and 1 and always written. Both values are signed, and readFrom and writeTo
 * use the same tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 简单资金流
 *
 */
public final class HSimpleMoneyFlow extends JceStruct {
    /**
     * 主力资金流入流出，正为流入，负为流出
     */
    public double fMainBuy = 0.0;


    /**
     * 主力净流入占比，正为流入，负为流出
     */
    public float fMainRatio = 0.0f;


    public HSimpleMoneyFlow() {

    }

    /**
     * Stores the values as given; nothing here derives fMainRatio from fMainBuy, so callers must
     * keep the two consistent.
     */
    public HSimpleMoneyFlow(double fMainBuy, float fMainRatio) {
        this.fMainBuy = fMainBuy;
        this.fMainRatio = fMainRatio;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.fMainBuy = _is.read(this.fMainBuy, 0, false);
        this.fMainRatio = _is.read(this.fMainRatio, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // fMainBuy goes out as a double and fMainRatio as a float, using the precision restored
        // from _jce_double_precision_ just before.
        _os.write(this.fMainBuy, 0);
        _os.write(this.fMainRatio, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
