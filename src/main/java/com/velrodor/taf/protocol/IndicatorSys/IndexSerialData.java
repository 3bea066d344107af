/*
 * Indicator data block for one business type, element type and date, with a byte payload whose
 * layout is labelled by mode. The eight fields map to tags 1 through 8 in order, and readFrom and
 * writeTo must stay aligned. Only data can be omitted on write. Every other field is always
 * written, including bReset and iDataFlag with its default of -1.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指标数据
 */
public final class IndexSerialData extends JceStruct {

    /**
     * 业务类型
     */
    public int eBusType = 0;
    /**
     * 元素类型
     */
    public int iType = 0;
    /**
     * 元素日期 分钟1~1440 Nlevel:yyyymmdd
     */
    public int iDate = 0;
    /**
     * 数据块底层模式
     */
    public int mode = 1;
    /**
     * 数据块
     */
    public byte[] data = null;
    /**
     * 是否重置（1 是，0 否）
     */
    public boolean bReset = false;
    /**
     * 数据标识（标记当前合成类型，pushtype二进制） 1表示分时系列 2表示成交，4表示宿主时间戳
     */
    public int iDataFlag = -1;
    /**
     * 周期类型
     */
    public int ePeriodType = 7;

    public IndexSerialData() {
    }

    public IndexSerialData(int eBusType, int iType, int iDate, int mode, byte[] data, boolean bReset, int iDataFlag, int ePeriodType) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.iDate = iDate;
        this.mode = mode;
        this.data = data;
        this.bReset = bReset;
        this.iDataFlag = iDataFlag;
        this.ePeriodType = ePeriodType;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The precision bracket has to wrap all eight reads, so new fields belong between the two
        // calls.
        _is.saveResetPrecision();
        this.eBusType = _is.read(eBusType, 1, false);
        this.iType = _is.read(iType, 2, false);
        this.iDate = _is.read(iDate, 3, false);
        this.mode = _is.read(mode, 4, false);
        // The payload is read with the static one-byte cache_data as its template.
        this.data = _is.read(cache_data, 5, false);
        this.bReset = _is.read(bReset, 6, false);
        // iDataFlag passes its current value as the fallback, so a fresh instance keeps -1 when
        // the stream supplies nothing else.
        this.iDataFlag = _is.read(iDataFlag, 7, false);
        this.ePeriodType = _is.read(ePeriodType, 8, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        _os.write(this.iDate, 3);
        _os.write(this.mode, 4);
        // Only the payload is guarded: a null data skips tag 5, while the fields before and after
        // it are always written.
        if (null != this.data) {
            _os.write(this.data, 5);
        }
        _os.write(this.bReset, 6);
        _os.write(this.iDataFlag, 7);
        _os.write(this.ePeriodType, 8);
        _os.resumePrecision();
    }

    public static int cache_eBusType;
    public static int cache_ePeriodType;
    public static int cache_mode;
    /**
     * A shared one-byte prototype used only by readFrom. It is filled in the static block.
     */
    public static byte[] cache_data = new byte[1];

    static {
        cache_data[0] = (byte) 0;
    }
}
