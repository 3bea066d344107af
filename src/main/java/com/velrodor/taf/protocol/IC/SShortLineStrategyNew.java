/*
 * Represents one short-line alert: message type, time, serial id, stock id, message text, market
 * and code, under JCE tags 1 to 7. readFrom and writeTo walk the tags in the same order, and
 * SPushShortLineData carries arrays of this class. The stock is identified both by the integer
 * m_dwStockID and by the pair of shtMarket and sCode. Both are carried, and neither is derived
 * from the other here.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SShortLineStrategyNew extends JceStruct {
    public int m_uMsgType = 0; // 消息类型
    public int m_nTime = 0; // 异动时间
    public int m_nSerialId = 0; // 异动分析ID
    public int m_dwStockID = 0; // 股票ID
    public String m_strMsg = ""; // 异动消息内容
    public short shtMarket = 0; // 市场ID
    public String sCode = ""; // 股票代码

    public SShortLineStrategyNew() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reading starts at tag 1; a tag absent from the stream leaves the matching numeric field
        // at its current value.
        _is.saveResetPrecision();
        this.m_uMsgType = _is.read(m_uMsgType, 1, false);
        this.m_nTime = _is.read(m_nTime, 2, false);
        this.m_nSerialId = _is.read(m_nSerialId, 3, false);
        this.m_dwStockID = _is.read(m_dwStockID, 4, false);
        this.m_strMsg = _is.readString(5, false);
        this.shtMarket = _is.read(shtMarket, 6, false);
        this.sCode = _is.readString(7, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // m_strMsg and sCode are the only fields that can be left out, when null; shtMarket is
        // written as a short at tag 6 even when zero.
        _os.savePrecision(super._jce_double_precision_);
        _os.write(m_uMsgType, 1);
        _os.write(m_nTime, 2);
        _os.write(m_nSerialId, 3);
        _os.write(m_dwStockID, 4);
        if (m_strMsg != null) {
            _os.write(m_strMsg, 5);
        }
        _os.write(shtMarket, 6);
        if (sCode != null) {
            _os.write(sCode, 7);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * shtMarket is a short, so callers passing an int value must cast it; the strings are stored
     * as given, null included.
     */
    public SShortLineStrategyNew(int m_uMsgType, int m_nTime, int m_nSerialId, int m_dwStockID, String m_strMsg, short shtMarket, String sCode) {
        this.m_uMsgType = m_uMsgType;
        this.m_nTime = m_nTime;
        this.m_nSerialId = m_nSerialId;
        this.m_dwStockID = m_dwStockID;
        this.m_strMsg = m_strMsg;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }
}
