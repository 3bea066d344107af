/*
 * Pairs an integer market parameter with a stock code string and encodes them as JCE tags 0 and 1.
 * readFrom reads both back as optional, and a null sStkCode is left out of the encoding.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCodeInfo extends JceStruct
{
    public int iSecMarPar = 0;
    public String sStkCode = "";

    public StkCodeInfo()
    {

    }

    public StkCodeInfo(int iSecMarPar, String sStkCode)
    {
        this.iSecMarPar = iSecMarPar;
        this.sStkCode = sStkCode;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(iSecMarPar, 0);
        if (null != sStkCode) {
            _os.write(sStkCode, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        this.iSecMarPar = _is.read(this.iSecMarPar, 0, false);

        // No fallback value is passed for the string, unlike the int read above it.
        this.sStkCode = _is.readString(1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
