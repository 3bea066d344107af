/*
 * Pairs a count with an array of OneDynamicData from the NewsRecom package as a JCE struct; both
 * are optional on read, at tags 0 and 1. cache_vDynamicData holds one default OneDynamicData, set
 * up in the static block, and is passed to readFrom's array read as the element template.
 * dataCount is always written, while the array is left out when null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.protocol.NewsRecom.OneDynamicData;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DynamicData extends JceStruct
{
    public int dataCount = 0;
    public static OneDynamicData[] cache_vDynamicData = new OneDynamicData[1];
    public OneDynamicData[] vDynamicData = null;

    public DynamicData()
    {
    }

    public DynamicData(int dataCount, OneDynamicData[] vDynamicData)
    {
        this.dataCount = dataCount;
        this.vDynamicData = vDynamicData;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        // dataCount is read separately from the array, so nothing here ties it to
        // vDynamicData.length.
        this.dataCount = _is.read(this.dataCount, 0, false);
        this.vDynamicData = ((OneDynamicData[])_is.read(cache_vDynamicData, 1, false));
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.dataCount, 0);
        if (this.vDynamicData != null) {
            _os.write(this.vDynamicData, 1);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {
    }
    static {
        cache_vDynamicData[0] = new OneDynamicData();
    }
}
