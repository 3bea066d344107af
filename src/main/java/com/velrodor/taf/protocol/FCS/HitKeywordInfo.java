/*
 * Holds a start position and a length as two ints and encodes them as JCE tags 0 and 1. Both are
 * written unconditionally because primitives cannot be null, and readFrom passes each current
 * value as the fallback for a missing tag.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HitKeywordInfo extends JceStruct
{
    /**
     * No check ties startPos to length, and negative values pass through unchanged.
     */
    public int startPos = 0;
    public int length = 0;

    public HitKeywordInfo()
    {

    }

    public HitKeywordInfo(int startPos, int length)
    {
        this.startPos = startPos;
        this.length = length;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(startPos, 0);
        _os.write(length, 1);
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
        this.startPos = _is.read(this.startPos, 0, false);

        this.length = _is.read(this.length, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
