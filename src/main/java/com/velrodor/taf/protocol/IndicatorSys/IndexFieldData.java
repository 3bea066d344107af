/*
 * Holds a binary block labelled with a mode number. mode is encoded at tag 1 and the raw bytes at
 * tag 2. The bytes pass through unchanged; this class does not interpret them.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 二进制数据
 */
public final class IndexFieldData extends JceStruct {

    /**
     * 模式类型
     */
    public int mode = 1;
    /**
     * 数据块
     */
    public byte[] data = null;

    public IndexFieldData() {
    }

    public IndexFieldData(int mode, byte[] data) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.mode = _is.read(mode, 1, false);
        // The bytes are read with the static one-byte cache_data as the type template, so the
        // stream decodes a byte array.
        this.data = _is.read(cache_data, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // mode is always written, with 1 as its default.
        _os.write(this.mode, 1);
        // A null data omits tag 2. A zero-length array is still passed to write, because only null
        // is checked.
        if (null != this.data) {
            _os.write(this.data, 2);
        }
        _os.resumePrecision();
    }

    public static int cache_mode;
    public static byte[] cache_data = new byte[1];

    static {
        cache_data[0] = (byte) 0;
    }
}
