/*
 * Jce pair of an int type at tag 0, read as required, and an optional byte payload at tag 1 that
 * writeTo omits when null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 业务扩展数据
 */
public final class BussExtData extends JceStruct {
    /**
     * Template handed to read for tag 1, shared by all instances.
     */
    public static byte[] cache_vData;

    static {
        cache_vData = new byte[1];
        cache_vData[0] = 0;
    }

    public int iType = 0;
    public byte[] vData = null;

    public BussExtData() {
    }

    public BussExtData(int iType, byte[] vData) {
        this.iType = iType;
        this.vData = vData;
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The precision save and resume bracket the read and must stay paired, as they do in
        // writeTo.
        is.saveResetPrecision();

        this.iType = is.read(iType, 0, true);
        this.vData = (byte[]) (is.read(cache_vData, 1, false));

        _jce_double_precision_ = is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);

        os.write(iType, 0);
        if (null != vData) {
            os.write(vData, 1);
        }

        os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
