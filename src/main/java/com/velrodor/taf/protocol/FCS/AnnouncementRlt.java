/*
 * Wraps a count and an array of Announcement items as JCE tags 0 and 1. A null array is not
 * written, and readFrom decodes tag 1 using a static single-element array as the element template.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AnnouncementRlt extends JceStruct
{
    public int count = 0;
    /**
     * count is stored separately from vResults, so nothing here keeps it equal to the array
     * length.
     */
    public Announcement[] vResults = null;

    public AnnouncementRlt()
    {

    }

    public AnnouncementRlt(int count, Announcement[] vResults)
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

        this.vResults = (Announcement[]) _is.read(cache_vResults, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static Announcement[] cache_vResults;

    static {
        // The single default Announcement tells the decoder the element struct type; creating it
        // also runs Announcement's own static prototype setup.
        cache_vResults = new Announcement[]{new Announcement()};
    }
}
