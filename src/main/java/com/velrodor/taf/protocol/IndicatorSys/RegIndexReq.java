/*
 * Registers one index computation for a data type and an algorithm id, with a mode, push flag,
 * date and period type, plus an optional header. Only the header can be left out; the six ints are
 * written on tags 1 to 6 on every call, and readFrom reads them back from the same tags in the
 * same order.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegIndexReq extends JceStruct {
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static int cache_eBusType = 0;
    public static int cache_mode = 0;
    public static int cache_ePushFlag = 0;
    public static int cache_ePeriodType = 0;
    /**
     * 请求头信息
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 数据类型
     */
    public int eBusType = 0;
    /**
     * 算法ID
     */
    public int iType = 0;
    /**
     * 0增量 1全量
     */
    public int mode = 1;
    public int ePushFlag = 0;
    /**
     * 查询传入日期
     */
    public int iDate = 0;
    /**
     * 周期类型
     */
    public int ePeriodType = 7;

    public RegIndexReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each optional read passes the current value as its fallback. A fresh object therefore
        // keeps mode 1 and ePeriodType 7 for any tags missing from the stream.
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.mode = _is.read(this.mode, 3, false);
        this.ePushFlag = _is.read(this.ePushFlag, 4, false);
        this.iDate = _is.read(this.iDate, 5, false);
        this.ePeriodType = _is.read(this.ePeriodType, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        _os.write(this.mode, 3);
        _os.write(this.ePushFlag, 4);
        _os.write(this.iDate, 5);
        _os.write(this.ePeriodType, 6);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Sets every field, which replaces the defaults of 1 for mode and 7 for ePeriodType, so
     * callers must pass those values explicitly to keep them.
     */
    public RegIndexReq(IndexHeaderInfo stHeader, int eBusType, int iType, int mode, int ePushFlag, int iDate, int ePeriodType) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
        this.iDate = iDate;
        this.ePeriodType = ePeriodType;
    }
}
