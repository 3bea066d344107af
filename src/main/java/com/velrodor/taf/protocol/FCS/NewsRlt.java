/*
 * Wraps a count and an array of News items as JCE tags 0 and 1, skipping the array when it is
 * null. readFrom decodes tag 1 with a static one-element array as the element template.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsRlt extends JceStruct
{
    public int count = 0;
    /**
     * A null array and an empty array encode differently: the null one is omitted, while the empty
     * one is written as an array with no elements.
     */
    public News[] vResults = null;

    public NewsRlt()
    {

    }

    public NewsRlt(int count, News[] vResults)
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

        this.vResults = (News[]) _is.read(cache_vResults, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static News[] cache_vResults;

    static {
        cache_vResults = new News[]{new News()};
    }
}
