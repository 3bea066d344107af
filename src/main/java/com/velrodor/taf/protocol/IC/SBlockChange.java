/*
 * Holds one block change record (market, code, time, type, rise figures, name, leading stocks,
 * block type, date, timestamp and text) and moves it to and from the tagged JCE wire format.
 * readFrom and writeTo use the same tags, 1 to 15, in the same order, so a record written by one
 * side reads back field for field on the other. The static cache_vLeadStocks array is the element
 * prototype for reading the nested SStocksInfo array. SPushBlockChangeData and
 * SPushBlockChangeDataNew use this class as their element type.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 板块异动
public final class SBlockChange extends JceStruct {
    public short shtMarket = 0; // 市场ID
    public String sCode = ""; // 股票代码
    public int iTime = 0; // 时间
    public int eType = 0; // 类型
    public float fRiseSpeed = 0; // 涨（跌）速
    public float fRise = 0; // 涨跌幅
    public float fPre5MinRise = 0; // 前5分钟涨跌幅
    public float fPre30MinRise = 0; // 前30分钟涨跌幅
    public float fRiseSpeed30 = 0; // 近30分钟涨（跌）速
    public String sName = ""; // 股票/板块名称
    public SStocksInfo[] vLeadStocks = null; // 板块龙头股
    public int iBlockType = 0; // 板块类型
    public int iDate = 0; // 日期
    public long lTimestamp = 0; // 时间戳
    public String sCopywriting = ""; // 文案

    public SBlockChange() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every field is read as optional, with its current value as the fallback. This precision
        // save is matched by readResumePrecision at the end, and that call's result is kept for
        // writeTo.
        _is.saveResetPrecision();
        this.shtMarket = _is.read(shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.iTime = _is.read(iTime, 3, false);
        this.eType = _is.read(eType, 4, false);
        this.fRiseSpeed = _is.read(fRiseSpeed, 5, false);
        this.fRise = _is.read(fRise, 6, false);
        this.fPre5MinRise = _is.read(fPre5MinRise, 7, false);
        this.fPre30MinRise = _is.read(fPre30MinRise, 8, false);
        this.fRiseSpeed30 = _is.read(fRiseSpeed30, 9, false);
        this.sName = _is.readString(10, false);
        // The shared one-element cache array tells the stream to decode an array of SStocksInfo;
        // the cast expects the stream to return that array type.
        this.vLeadStocks = (SStocksInfo[])_is.read(cache_vLeadStocks, 11, false);
        this.iBlockType = _is.read(iBlockType, 12, false);
        this.iDate = _is.read(iDate, 13, false);
        this.lTimestamp = _is.read(lTimestamp, 14, false);
        this.sCopywriting = _is.readString(15, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null strings and a null leader array are skipped, so their tags are left out entirely,
        // while numeric fields are written even when zero.
        _os.savePrecision(super._jce_double_precision_);
        _os.write(shtMarket, 1);
        if (sCode != null) {
            _os.write(sCode, 2);
        }
        _os.write(iTime, 3);
        _os.write(eType, 4);
        _os.write(fRiseSpeed, 5);
        _os.write(fRise, 6);
        _os.write(fPre5MinRise, 7);
        _os.write(fPre30MinRise, 8);
        _os.write(fRiseSpeed30, 9);
        if (sName != null) {
            _os.write(sName, 10);
        }
        if (vLeadStocks != null) {
            _os.write(vLeadStocks, 11);
        }
        _os.write(iBlockType, 12);
        _os.write(iDate, 13);
        _os.write(lTimestamp, 14);
        if (sCopywriting != null) {
            _os.write(sCopywriting, 15);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * Prototype only: its single default element gives the array's element type for readFrom. It
     * is static, so all instances share it, and it must not be filled with real data.
     */
    public static SStocksInfo[] cache_vLeadStocks = new SStocksInfo[1];
    static
    {
        cache_vLeadStocks[0] = new SStocksInfo();
    }
    public static int cache_eType;

    /**
     * Stores each argument as given, including the vLeadStocks array reference, so later changes
     * the caller makes to that array show in this record.
     */
    public SBlockChange(short shtMarket, String sCode, int iTime, int eType, float fRiseSpeed,
                        float fRise, float fPre5MinRise, float fPre30MinRise,
                        float fRiseSpeed30, String sName, SStocksInfo[] vLeadStocks, int iBlockType, int iDate, long lTimestamp, String sCopywriting) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iTime = iTime;
        this.eType = eType;
        this.fRiseSpeed = fRiseSpeed;
        this.fRise = fRise;
        this.fPre5MinRise = fPre5MinRise;
        this.fPre30MinRise = fPre30MinRise;
        this.fRiseSpeed30 = fRiseSpeed30;
        this.sName = sName;
        this.vLeadStocks = vLeadStocks;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.lTimestamp = lTimestamp;
        this.sCopywriting = sCopywriting;
    }
}
