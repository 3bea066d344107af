/*
 * Request naming a code and a price, with two int selectors (eType and ePushFlag) and a header.
 * readFrom maps tags 0 to 4 onto stHeader, sCode, fPrice, eType and ePushFlag in that order, and
 * writeTo mirrors them. Only stHeader and sCode can be null; each is left out of the output when
 * null, while the numeric fields are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 实时分笔明细请求
 */
public final class HPriceAmountReq extends JceStruct
{
    public HeaderInfo stHeader = null;
    public String sCode = "";
    public float fPrice = 0.0F;
    /**
     * 哪方的申报
     */
    public int eType = 0;
    /**
     * 推送还是拉取
     */
    public int ePushFlag = 0;

    public HPriceAmountReq()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HPriceAmountReq(HeaderInfo stHeader, String sCode, float fPrice, int eType, int ePushFlag)
    {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.fPrice = fPrice;
        this.eType = eType;
        this.ePushFlag = ePushFlag;
    }

    public static HeaderInfo cache_stHeader;
    public static int cache_eType = 0;
    public static int cache_ePushFlag = 0;

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stHeader = (HeaderInfo)_is.read(cache_stHeader, 0, false);
        // Strings are read by tag through readString rather than through a prototype, so sCode
        // needs no cache field.
        sCode = _is.readString(1, false);
        fPrice = _is.read(fPrice, 2, false);
        eType = _is.read(eType, 3, false);
        ePushFlag = _is.read(ePushFlag, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if(stHeader != null)
            _os.write(stHeader, 0);
        if(sCode != null)
            _os.write(sCode, 1);
        _os.write(fPrice, 2);
        _os.write(eType, 3);
        _os.write(ePushFlag, 4);
        _os.resumePrecision();
    }

    /**
     * Only the header needs a prototype object; the other fields are primitives or a string.
     */
    static 
    {
        cache_stHeader = new HeaderInfo();
    }
}
