/*
 * Reports the current and maximum connection counts as JCE tags 0 and 1; both are always written
 * and both are optional on read. Each read passes the current field as its default, so a missing
 * tag keeps the existing value rather than resetting it to zero.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 统计数据
 *
 */
public final class HServerInfoRsp extends JceStruct {
    /**
     * 当前连接数
     */
    public int iConnNum = 0;


    /**
     * 最大连接数
     */
    public int iMaxConnNum = 0;


    public HServerInfoRsp() {

    }

    /**
     * Stores both counts as given; nothing here checks iConnNum against iMaxConnNum.
     */
    public HServerInfoRsp(int iConnNum, int iMaxConnNum) {
        this.iConnNum = iConnNum;
        this.iMaxConnNum = iMaxConnNum;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iConnNum = _is.read(this.iConnNum, 0, false);
        this.iMaxConnNum = _is.read(this.iMaxConnNum, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iConnNum, 0);
        _os.write(this.iMaxConnNum, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
