/*
 * Holds one ranking entry: rank type, market code, stock code and three doubles for current price,
 * rank value and previous close. readFrom and writeTo both use tags 0, 1, 2, 4, 5 and 6, leaving
 * tag 3 unused. The doubles therefore sit at 4 to 6. Any field added at tag 3 must match what the
 * peer sends there.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 排名数据
 *
 */
@SuppressWarnings("all")
public final class HZHRankData extends JceStruct {
    public static int cache_eRankType;

    // 排行类型
    public int eRankType = 0;
    // 市场代码
    public short shtSetcode = 0;
    // 股票代码
    public String sCode = "";
    // 当前价格
    public double dNowPrice = 0;
    // 排行数值
    public double dRankValue = 0;
    // 前收盘
    public double dPrevClose = 0;

    public HZHRankData() {
    }

    public HZHRankData(int eRankType, short shtSetcode, String sCode, double dNowPrice, double dRankValue,
            double dPrevClose) {
        this.eRankType = eRankType;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.dNowPrice = dNowPrice;
        this.dRankValue = dRankValue;
        this.dPrevClose = dPrevClose;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // eRankType goes over the wire as a plain int at tag 0, and a missing tag keeps the
        // current value, 0 on a new instance.
        this.eRankType = _is.read(this.eRankType, 0, false);
        this.shtSetcode = _is.read(this.shtSetcode, 1, false);
        this.sCode = _is.readString(2, false);
        // The read skips from tag 2 to tag 4; writeTo skips the same way, so the two stay
        // symmetric.
        this.dNowPrice = _is.read(this.dNowPrice, 4, false);
        this.dRankValue = _is.read(this.dRankValue, 5, false);
        this.dPrevClose = _is.read(this.dPrevClose, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.eRankType, 0);
        _os.write(this.shtSetcode, 1);
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        _os.write(this.dNowPrice, 4);
        _os.write(this.dRankValue, 5);
        _os.write(this.dPrevClose, 6);
        _os.resumePrecision();
    }

}
