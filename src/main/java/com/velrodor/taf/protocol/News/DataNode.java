/*
 * Describes one list entry as a JCE struct. A string Id at tag 0 and a long priority at tag 1 are
 * required when read, and three numeric fields at tags 2 to 4 are optional. All five are written
 * unconditionally. Precision state is saved and restored around both read and write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DataNode extends JceStruct
{
    public String Id = "";
    public long priority = 0L;
    public int stationId = 0;
    public int noticeType = 0;
    public byte impact = 0;

    public DataNode()
    {
    }

    public DataNode(String Id, long priority, int stationId, int noticeType, byte impact)
    {
        this.Id = Id;
        this.priority = priority;
        this.stationId = stationId;
        this.noticeType = noticeType;
        this.impact = impact;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        this.Id = _is.readString(0, true);
        this.priority = _is.read(this.priority, 1, true);
        this.stationId = _is.read(this.stationId, 2, false);
        this.noticeType = _is.read(this.noticeType, 3, false);
        // impact is a byte, so Java picks the stream's byte overload from the type of the default
        // passed in.
        this.impact = _is.read(this.impact, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.Id, 0);
        _os.write(this.priority, 1);
        _os.write(this.stationId, 2);
        _os.write(this.noticeType, 3);
        _os.write(this.impact, 4);
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {
    }
}
