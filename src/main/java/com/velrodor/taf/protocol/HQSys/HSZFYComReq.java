/*
 * Describes a paged request for aggregated fund movements: header, movement type, start index,
 * requested count, ordering rule and sort direction, encoded as JCE tags 0 to 5. writeTo skips
 * only a null header. Every numeric field is always written, so the defaults go on the wire when
 * not set: start 0, count 100, and type, order and sort all 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 聚合的资金异动请求
 *
 */
public final class HSZFYComReq extends JceStruct {
    /**
     * Prototype passed to the stream as the decode template for the header at tag 0.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static int cache_eType = 0;
    public static int cache_eOrder = 0;
    public static int cache_eSort = 0;


    /**
     * 头部
     */
    public HeaderInfo stHeader = null;


    /**
     * 异动类型
     */
    public int eType = 0;


    /**
     * 起始序号
     */
    public short shtStartxh = 0;


    /**
     * 请求数量
     */
    public short shtWantNum = 100;


    /**
     * 排序规则
     */
    public int eOrder = 0;


    /**
     * 升降序
     */
    public int eSort = 0;


    public HSZFYComReq() {

    }

    /**
     * Stores the values as given; shtStartxh and shtWantNum are shorts, so callers must cast int
     * values, and counts above 32767 do not fit.
     */
    public HSZFYComReq(HeaderInfo stHeader, int eType, short shtStartxh, short shtWantNum, int eOrder, int eSort) {
        this.stHeader = stHeader;
        this.eType = eType;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eOrder = eOrder;
        this.eSort = eSort;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.eType = _is.read(this.eType, 1, false);
        this.shtStartxh = _is.read(this.shtStartxh, 2, false);
        // If tag 3 is absent, the current field value is kept, so a default-constructed request
        // reads back with a count of 100.
        this.shtWantNum = _is.read(this.shtWantNum, 3, false);
        this.eOrder = _is.read(this.eOrder, 4, false);
        this.eSort = _is.read(this.eSort, 5, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null header is left out, so tag 0 is absent for the reader.
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.eType, 1);
        _os.write(this.shtStartxh, 2);
        _os.write(this.shtWantNum, 3);
        _os.write(this.eOrder, 4);
        _os.write(this.eSort, 5);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
