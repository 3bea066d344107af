/*
 * Wraps a count and an array of Report items as JCE tags 0 and 1, omitting the array when it is
 * null. readFrom decodes tag 1 using a static single-element array as the element template.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportRlt extends JceStruct
{
    public int count = 0;
    /**
     * The array is null until set, so a default result carries only count.
     */
    public Report[] vResults = null;

    public ReportRlt()
    {

    }

    public ReportRlt(int count, Report[] vResults)
    {
        this.count = count;
        this.vResults = vResults;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(count, 0);
        if (null != vResults) {
            _os.write(vResults, 1);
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
        this.count = _is.read(this.count, 0, false);

        this.vResults = (Report[]) _is.read(cache_vResults, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static Report[] cache_vResults;

    static {
        // Creating the template Report also sets up its four static prototypes, which are needed
        // whenever an element is decoded.
        cache_vResults = new Report[]{new Report()};
    }
}
