/*
 * Wraps a count and an optional array of OneDynamicData records under tags 0 and 1. dataCount is
 * stored apart from the array, and the code does not tie it to the array length.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * dataCount : 缓存数量 真正写入地图 0-N条写入地图 vDynamicData : 数据
 */
public final class DynamicData extends JceStruct {

    /**
     * Static template holding one empty OneDynamicData, passed to the tag-1 read instead of the
     * field; it is shared by every instance.
     */
    public static OneDynamicData[] cache_vDynamicData = new OneDynamicData[1];
    public int dataCount = 0;
    public OneDynamicData[] vDynamicData = null;

    static {
        cache_vDynamicData[0] = new OneDynamicData();
    }

    public DynamicData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.dataCount = _is.read(this.dataCount, 0, false);
        this.vDynamicData = _is.read(cache_vDynamicData, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.dataCount, 0);
        // A null array leaves tag 1 out entirely, while an empty non-null array is still written.
        if (null != this.vDynamicData) {
            _os.write(this.vDynamicData, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public DynamicData(int dataCount, OneDynamicData[] vDynamicData) {
        this.dataCount = dataCount;
        this.vDynamicData = vDynamicData;
    }
}
