/*
 * One trade tick record of nine numeric values exchanged under tags 1 to 9 in the JCE format, used
 * as the element type of the tick list in HTickDataRsp. Since it has no object fields, writeTo
 * always writes every tag, and readFrom keeps a field's current value when its tag is missing.
 * Both methods wrap the field work in the stream's precision save and resume calls and keep the
 * resulting setting in the inherited precision field.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分笔交易回应
 */
public final class HTickData extends JceStruct {

    /**
     * 第几分钟
     */
    public short shtMinute = 0;

    /**
     * 现价
     */
    public double fNowPrice = 0;

    /**
     * 现量
     */
    public long uiNowVol = 0;

    /**
     * 内外盘标志
     */
    public short shtInOutFlag = 0;

    /**
     * 时间
     */
    public int iTime = 0;

    /**
     * 成交笔数
     */
    public int iTradeNum = 0;

    /**
     * 成交均价
     */
    public double dAvgPrice = 0;

    /**
     * 前成交金额
     */
    public long uiFrontTrans = 0;

    /**
     * 该分笔数据对应的委买委卖的差值
     */
    public int iVolInStockDif = 0;

    public HTickData() {
    }

    public HTickData(short shtMinute, double fNowPrice, long uiNowVol, short shtInOutFlag, int iTime, int iTradeNum, double dAvgPrice, long uiFrontTrans, int iVolInStockDif) {
        this.shtMinute = shtMinute;
        this.fNowPrice = fNowPrice;
        this.uiNowVol = uiNowVol;
        this.shtInOutFlag = shtInOutFlag;
        this.iTime = iTime;
        this.iTradeNum = iTradeNum;
        this.dAvgPrice = dAvgPrice;
        this.uiFrontTrans = uiFrontTrans;
        this.iVolInStockDif = iVolInStockDif;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();
        // Each read narrows its result back to the field's declared type, short, long or int,
        // while the double fields need no cast.
        this.shtMinute = (short) _is_.read(this.shtMinute, 1, false);
        this.fNowPrice = _is_.read(this.fNowPrice, 2, false);
        this.uiNowVol = (long) _is_.read(this.uiNowVol, 3, false);
        this.shtInOutFlag = (short) _is_.read(this.shtInOutFlag, 4, false);
        this.iTime = (int) _is_.read(this.iTime, 5, false);
        this.iTradeNum = (int) _is_.read(this.iTradeNum, 6, false);
        this.dAvgPrice = _is_.read(this.dAvgPrice, 7, false);
        this.uiFrontTrans = (long) _is_.read(this.uiFrontTrans, 8, false);
        this.iVolInStockDif = (int) _is_.read(this.iVolInStockDif, 9, false);
        // Keeping the stream's precision here lets writeTo apply the same setting when this tick
        // is written out again.
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        _os_.write(this.shtMinute, 1);
        _os_.write(this.fNowPrice, 2);
        _os_.write(this.uiNowVol, 3);
        _os_.write(this.shtInOutFlag, 4);
        _os_.write(this.iTime, 5);
        _os_.write(this.iTradeNum, 6);
        _os_.write(this.dAvgPrice, 7);
        _os_.write(this.uiFrontTrans, 8);
        _os_.write(this.iVolInStockDif, 9);
        _os_.resumePrecision();
    }

}
