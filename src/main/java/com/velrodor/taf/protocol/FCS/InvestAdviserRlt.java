/*
 * Wraps a count and an array of InvestAdviser profiles as JCE tags 0 and 1, and leaves the array
 * out when it is null. readFrom uses a static single-element array as the element template for tag
 * 1.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class InvestAdviserRlt extends JceStruct
{
    /**
     * count is kept separately and is never checked against vResults.length.
     */
    public int count = 0;
    public InvestAdviser[] vResults = null;

    public InvestAdviserRlt()
    {

    }

    public InvestAdviserRlt(int count, InvestAdviser[] vResults)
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

        this.vResults = (InvestAdviser[]) _is.read(cache_vResults, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static InvestAdviser[] cache_vResults;

    static {
        // Creating this instance also initializes InvestAdviser's static prototypes, which its own
        // readFrom needs.
        cache_vResults = new InvestAdviser[]{new InvestAdviser()};
    }
}
