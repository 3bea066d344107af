/*
 * Response listing HPriceAmount entries for one price and eType. readFrom takes eType from tag 0,
 * fPrice from tag 1 and the vOrder array from tag 2. writeTo writes them back under the same tags,
 * always writing the two numbers and writing vOrder only when it is not null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 某一价位的实时分笔明细应答
 */
public final class HPriceAmountRsp extends JceStruct
{
    /**
     * 哪方的申报
     */
    public int eType = 0;
    public float fPrice = 0.0F;
    public HPriceAmount[] vOrder = null;

    public HPriceAmountRsp()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HPriceAmountRsp(int eType, float fPrice, HPriceAmount[] vOrder)
    {
        this.eType = eType;
        this.fPrice = fPrice;
        this.vOrder = vOrder;
    }

    public static int cache_eType;
    public static HPriceAmount[] cache_vOrder;

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        eType = _is.read(eType, 0, false);
        fPrice = _is.read(fPrice, 1, false);
        vOrder = (HPriceAmount[])_is.read(cache_vOrder, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(eType, 0);
        _os.write(fPrice, 1);
        if(vOrder != null)
            _os.write(vOrder, 2);
        _os.resumePrecision();
    }

    /**
     * A one-element array holding an empty HPriceAmount tells the stream which element type to
     * decode for vOrder. readFrom then casts the returned object back to HPriceAmount[].
     */
    static 
    {
        cache_vOrder = new HPriceAmount[1];
        cache_vOrder[0] = new HPriceAmount();
    }
}
