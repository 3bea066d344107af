/*
 * Tick list response that holds a precision byte at tag 1, the HTickData array at tag 2 and a
 * count at tag 3. readFrom decodes the array through a one-element prototype, and writeTo omits it
 * when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分笔交易请求回应
 */
public final class HTickDataRsp extends JceStruct {

    static public HTickData[] cache_vTickData;

    /**
     * 精度
     */
    public byte cPrecise = 0;

    /**
     * 分笔列表
     */
    public HTickData[] vTickData = null;

    /**
     * 分笔数据个数
     */
    public int iCount = 0;

    static {
        // The default HTickData element gives the stream the struct type of each array item.
        cache_vTickData = new HTickData[1];
        cache_vTickData[0] = new HTickData();
    }

    public HTickDataRsp() {
    }

    public HTickDataRsp(byte cPrecise, HTickData[] vTickData, int iCount) {
        this.cPrecise = cPrecise;
        this.vTickData = vTickData;
        this.iCount = iCount;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();
        this.cPrecise = (byte) _is_.read(this.cPrecise, 1, false);
        this.vTickData = (HTickData[]) _is_.read(cache_vTickData, 2, false);
        // iCount travels as its own tag, and neither method checks it against the length of
        // vTickData.
        this.iCount = (int) _is_.read(this.iCount, 3, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        _os_.write(this.cPrecise, 1);
        if (null != this.vTickData) {
            _os_.write(this.vTickData, 2);
        }
        _os_.write(this.iCount, 3);
        _os_.resumePrecision();
    }

}
