/*
 * Entry holding an order number, a volume and an int status, encoded as tags 0, 1 and 2. All three
 * are primitives, so writeTo always writes every one of them. readFrom passes each field's current
 * value as the default for its tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 实时分笔明细
 */
public final class HPriceAmount extends JceStruct
{
    public static int cache_eStatus;

    public long lOrderNo = 0L;
    public long lVolume = 0L;
    /**
     * 状态
     */
    public int eStatus = 0;

    public HPriceAmount()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HPriceAmount(long lOrderNo, long lVolume, int eStatus)
    {
        this.lOrderNo = lOrderNo;
        this.lVolume = lVolume;
        this.eStatus = eStatus;
    }

    /**
     * The tag numbers here must match writeTo and the peer's layout; changing or reordering them
     * breaks decoding of existing data.
     */
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        lOrderNo = _is.read(lOrderNo, 0, false);
        lVolume = _is.read(lVolume, 1, false);
        eStatus = _is.read(eStatus, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(lOrderNo, 0);
        _os.write(lVolume, 1);
        _os.write(eStatus, 2);
        _os.resumePrecision();
    }

}
