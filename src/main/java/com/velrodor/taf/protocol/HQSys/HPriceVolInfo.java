/*
 * Pair of a double price and a long volume, stored as tags 0 and 1. Both are primitives, so
 * writeTo always writes both of them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 成交价量明细
 */
public final class HPriceVolInfo extends JceStruct
{
    public double dPrice = 0.0;
    public long lVol = 0L;

    public HPriceVolInfo()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HPriceVolInfo(double dPrice, long lVol)
    {
        this.dPrice = dPrice;
        this.lVol = lVol;
    }

    /**
     * dPrice is the only double here, and it is read inside the precision save and resume pair.
     * The value returned on resume is stored in _jce_double_precision_.
     */
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        dPrice = _is.read(dPrice, 0, false);
        lVol = _is.read(lVol, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(dPrice, 0);
        _os.write(lVol, 1);
        _os.resumePrecision();
    }

}
