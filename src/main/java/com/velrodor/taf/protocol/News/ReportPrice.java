/*
 * Holds the low and high expected prices of a report as two floats under tags 0 and 1. readFrom
 * reads both as optional, passing the current field value alongside each tag. writeTo always
 * writes both, including 0.0F values.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 报告业绩数据
 */
public final class ReportPrice extends JceStruct{
    /**
     * 低价
     */
    public float fLowExpePrice = 0.0F;

    /**
     * 高价
     */
    public float fHighExpePrice = 0.0F;

    public ReportPrice()
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

        // The result of read is cast back to float; because the first argument is a float, the
        // float overload is chosen.
        this.fLowExpePrice = (float) _is.read(this.fLowExpePrice, 0, false);

        this.fHighExpePrice = (float) _is.read(this.fHighExpePrice, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();

    }
    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.fLowExpePrice, 0);

        _os.write(this.fHighExpePrice, 1);

        _os.resumePrecision();
    }

    public ReportPrice(float fLowExpePrice, float fHighExpePrice)
    {
        this.fLowExpePrice = fLowExpePrice;
        this.fHighExpePrice = fHighExpePrice;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
