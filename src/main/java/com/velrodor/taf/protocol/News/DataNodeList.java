/*
 * Groups DataNode entries under a column id as a JCE struct. Only columId at tag 0 is required
 * when read; the node array, update time, sub type and last news id at tags 1 to 4 are optional.
 * The static cache_vList, filled with one blank DataNode in the static block, is the template
 * readFrom hands the stream to decode tag 1. writeTo omits the two reference fields when they are
 * null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DataNodeList extends JceStruct
{
    public int columId = 0;
    public static DataNode[] cache_vList = new DataNode[1];
    public DataNode[] vList = null;
    public long lastUpdateTime = 0L;
    public int subType = 0;
    public String lastNewsId = "";

    public DataNodeList()
    {
    }

    public DataNodeList(int columId, DataNode[] vList, long lastUpdateTime, int subType, String lastNewsId)
    {
        this.columId = columId;
        this.vList = vList;
        this.lastUpdateTime = lastUpdateTime;
        this.subType = subType;
        this.lastNewsId = lastNewsId;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        this.columId = _is.read(this.columId, 0, true);
        this.vList = ((DataNode[])_is.read(cache_vList, 1, false));
        this.lastUpdateTime = _is.read(this.lastUpdateTime, 2, false);
        this.subType = _is.read(this.subType, 3, false);
        // Read with no default, unlike the numeric fields. writeTo skips tag 4 whenever lastNewsId
        // is null, so a null here travels as an absent tag.
        this.lastNewsId = _is.readString(4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.columId, 0);
        if (this.vList != null) {
            _os.write(this.vList, 1);
        }
        _os.write(this.lastUpdateTime, 2);
        _os.write(this.subType, 3);
        if (this.lastNewsId != null) {
            _os.write(this.lastNewsId, 4);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {
    }
    static {
        cache_vList[0] = new DataNode();
    }
}
