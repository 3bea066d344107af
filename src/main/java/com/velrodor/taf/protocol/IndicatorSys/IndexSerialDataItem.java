/*
 * Holds an element type, a byte payload and a data flag, encoded at tags 1, 2 and 3.
 * IndexSerialData uses the same field names at tags 2, 5 and 7. The two structs therefore do not
 * decode each other's bytes.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标数据
 */
public final class IndexSerialDataItem extends JceStruct {

    /**
     * 元素类型
     */
    public int iType = 0;
    /**
     * 数据块
     */
    public byte[] data = null;
    /**
     * 数据标识
     */
    public int iDataFlag = -1;

    public IndexSerialDataItem() {
    }

    public IndexSerialDataItem(int iType, byte[] data, int iDataFlag) {
        this.iType = iType;
        this.data = data;
        this.iDataFlag = iDataFlag;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iType = _is.read(iType, 1, false);
        // Decodes the payload with the static cache_data byte template.
        this.data = _is.read(cache_data, 2, false);
        // iDataFlag defaults to -1, which is also the fallback passed to read.
        this.iDataFlag = _is.read(iDataFlag, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iType, 1);
        // A null data leaves tag 2 out, while iType and iDataFlag are always written.
        if (null != this.data) {
            _os.write(this.data, 2);
        }
        _os.write(this.iDataFlag, 3);
        _os.resumePrecision();
    }

    /**
     * A one-element byte template shared by every instance's readFrom.
     */
    public static byte[] cache_data = new byte[1];

    static {
        cache_data[0] = (byte) 0;
    }
}
