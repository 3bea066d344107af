/*
 * Static data shared by all stocks: name, type and subtype, limit-up and limit-down prices, coin
 * type, five-day volume and previous close, at JCE tags 0 to 7. Only the name can be null, so it
 * is the only field writeTo checks before writing. The other seven are written every time.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 通用静态数据
public final class HStaticDataBase extends JceStruct {

    /**
     * Defaults to an empty string, but a caller can set null, which makes writeTo omit tag 0.
     */
    public String sName = "";              // 股票名称
    public short shtType = 0;         // 类型
    public short shtSubType = 0;      // 子类型
    public double dZTPrice = 0;        // 涨停价
    public double dDTPrice = 0;        // 跌停价
    /**
     * Coin type is a single byte at tag 5, not an int.
     */
    public byte cCoinType = 0;         // 币种类型
    public double d5SumVol = 0;        // 5日总成交量
    public double dPreClose = 0;       // 昨日收盘价

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        // Unlike the primitive reads, readString is passed no current value, only the tag and the
        // optional flag.
        sName = inputstream.readString(0, false);
        shtType = inputstream.read(shtType, 1, false);
        shtSubType = inputstream.read(shtSubType, 2, false);
        dZTPrice = inputstream.read(dZTPrice, 3, false);
        dDTPrice = inputstream.read(dDTPrice, 4, false);
        cCoinType = inputstream.read(cCoinType, 5, false);
        d5SumVol = inputstream.read(d5SumVol, 6, false);
        dPreClose = inputstream.read(dPreClose, 7, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // Only the name is null-checked; shtType through dPreClose are always written, so tags 1
        // to 7 are present even when they are 0.
        if (null != sName) {
            jceoutputstream.write(sName, 0);
        }
        jceoutputstream.write(shtType, 1);
        jceoutputstream.write(shtSubType, 2);
        jceoutputstream.write(dZTPrice, 3);
        jceoutputstream.write(dDTPrice, 4);
        jceoutputstream.write(cCoinType, 5);
        jceoutputstream.write(d5SumVol, 6);
        jceoutputstream.write(dPreClose, 7);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    /**
     * The arguments follow tag order 0 to 7. Since three doubles sit between the shorts and the
     * byte, a swapped argument still compiles.
     */
    public HStaticDataBase(String sName, short shtType, short shtSubType, double dZTPrice, double dDTPrice, byte cCoinType, double d5SumVol, double dPreClose) {
        this.sName = sName;
        this.shtType = shtType;
        this.shtSubType = shtSubType;
        this.dZTPrice = dZTPrice;
        this.dDTPrice = dDTPrice;
        this.cCoinType = cCoinType;
        this.d5SumVol = d5SumVol;
        this.dPreClose = dPreClose;
    }

    public HStaticDataBase() {
    }

}
