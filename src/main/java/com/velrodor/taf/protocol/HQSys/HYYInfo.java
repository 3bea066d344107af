/*
 * Holds one reservation entry and maps its eleven fields to JCE tags 0 through 10 in declaration
 * order. The three strings are skipped on output when null, while the numeric fields are always
 * written. On input every tag is optional, and a missing numeric tag keeps the field's current
 * value. A freshly constructed instance therefore falls back to its declared defaults.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单个预约信息
 *
 */
@SuppressWarnings("all")
public final class HYYInfo extends JceStruct {
    // 股票代码
    public String sCode = "";
    // 名称
    public String sName = "";
    // 正股代码
    public String sBdCode = "";
    // 类型
    public short shtType = 1;
    // 价格
    public double dPrice = 0;
    //  回归状态 HStockPreofflineState
    public short shtStatus = 1;
    // 开始日期
    public int iStartDate = 0;
    // 结束日期
    public int iEndDate = 0;
    // 交易信息 （数量 成交量）
    public int dVol = 0;
    // 正股现价
    public double dBdPrice = 0;
    // 溢价率
    public double dYJL = 0;

    public HYYInfo() {
    }

    public HYYInfo(String sCode, String sName, String sBdCode, short shtType, double dPrice, short shtStatus,
            int iStartDate, int iEndDate, int dVol, double dBdPrice, double dYJL) {
        this.sCode = sCode;
        this.sName = sName;
        this.sBdCode = sBdCode;
        this.shtType = shtType;
        this.dPrice = dPrice;
        this.shtStatus = shtStatus;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.dVol = dVol;
        this.dBdPrice = dBdPrice;
        this.dYJL = dYJL;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sCode = _is.readString(0, false);
        this.sName = _is.readString(1, false);
        this.sBdCode = _is.readString(2, false);
        // A missing tag 3 keeps shtType at its current value, which is 1 on a new instance, not 0.
        this.shtType = _is.read(this.shtType, 3, false);
        this.dPrice = _is.read(this.dPrice, 4, false);
        // Likewise a missing tag 5 leaves shtStatus at 1 on a new instance.
        this.shtStatus = _is.read(this.shtStatus, 5, false);
        this.iStartDate = _is.read(this.iStartDate, 6, false);
        this.iEndDate = _is.read(this.iEndDate, 7, false);
        // dVol is declared int, so tag 8 is read and written with int encoding despite the d
        // prefix used by the double fields.
        this.dVol = _is.read(this.dVol, 8, false);
        this.dBdPrice = _is.read(this.dBdPrice, 9, false);
        this.dYJL = _is.read(this.dYJL, 10, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Null strings are left out of the output; the numeric fields below are always written,
        // zeros included.
        if (this.sCode != null) {
            _os.write(this.sCode, 0);
        }
        if (this.sName != null) {
            _os.write(this.sName, 1);
        }
        if (this.sBdCode != null) {
            _os.write(this.sBdCode, 2);
        }
        _os.write(this.shtType, 3);
        _os.write(this.dPrice, 4);
        _os.write(this.shtStatus, 5);
        _os.write(this.iStartDate, 6);
        _os.write(this.iEndDate, 7);
        _os.write(this.dVol, 8);
        _os.write(this.dBdPrice, 9);
        _os.write(this.dYJL, 10);
        _os.resumePrecision();
    }

}
