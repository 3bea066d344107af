/*
 * Groups the holding-change records of one date: an int date at tag 1 and an array of
 * HMngHoldChgInfo at tag 2. The array is decoded against the static one-element template and is
 * omitted from the output when null, while the date is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 高管部分变动情况
 */
public final class HMngHoldChgDay extends JceStruct {
    /**
     * 日期
     */
    public int iDate = 0;
    /**
     * 高管部分变动情况
     */
    public HMngHoldChgInfo[] vList = null;

    public HMngHoldChgDay() {
    }

    public HMngHoldChgDay(int iDate, HMngHoldChgInfo[] vList) {
        this.iDate = iDate;
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        iDate = ois.read(iDate, 1, false);
        vList = ois.read(cache_vList, 2, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        oos.write(iDate, 1);
        if (vList != null) {
            oos.write(vList, 2);
        }
        oos.resumePrecision();
    }

    /**
     * The single template element is a default HMngHoldChgInfo, the same type the array holds.
     */
    public static HMngHoldChgInfo[] cache_vList = new HMngHoldChgInfo[1];

    // 反序列化时使用的元素模板
    static {
        cache_vList[0] = new HMngHoldChgInfo();
    }
}
