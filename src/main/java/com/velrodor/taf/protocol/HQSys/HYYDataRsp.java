/*
 * Decodes the reservation query reply, with a total count at tag 0 and a list of reservation
 * entries at tag 1. iTotal travels separately from the array, and nothing here ties it to
 * vData.length.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 预约数据返回
 *
 */
@SuppressWarnings("all")
public final class HYYDataRsp extends JceStruct {
    // 总数
    public int iTotal = 0;
    // 预约信息列表
    public HYYInfo vData[] = null;

    public HYYDataRsp() {
    }

    public HYYDataRsp(int iTotal, HYYInfo[] vData) {
        this.iTotal = iTotal;
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public static HYYInfo[] cache_vData;

    static {
        // One-element template telling the stream that tag 1 holds HYYInfo elements; the real
        // length is read from the stream.
        cache_vData = new HYYInfo[1];
        cache_vData[0] = new HYYInfo();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iTotal = _is.read(this.iTotal, 0, false);
        this.vData = (HYYInfo[]) _is.read(cache_vData, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // The count is always written, even as 0, while a null list is left out.
        _os.write(this.iTotal, 0);
        if (this.vData != null) {
            _os.write(this.vData, 1);
        }
        _os.resumePrecision();
    }

}
