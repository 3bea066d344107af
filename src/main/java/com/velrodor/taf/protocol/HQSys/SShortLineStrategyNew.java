/*
 * Carries one message record of four ints, a message string, a market short and a code string,
 * stored at JCE tags 1 to 7 in that order. readFrom takes every tag as optional, and writeTo
 * writes the ints and the market unconditionally but each of the two strings only when non-null.
 * Tag numbers, not the order fields are declared in, fix the layout, so changing a tag in one
 * method without the other makes readFrom and writeTo disagree.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SShortLineStrategyNew extends JceStruct {
    public int m_dwStockID;
    public int m_nSerialId;
    public int m_nTime;
    public String m_strMsg;
    public int m_uMsgType;
    public String sCode;
    public short shtMarket;

    /**
     * Strings default to empty, not null, so a default record writes all seven tags.
     */
    public SShortLineStrategyNew() {
        this.m_uMsgType = 0;
        this.m_nTime = 0;
        this.m_nSerialId = 0;
        this.m_dwStockID = 0;
        this.m_strMsg = "";
        this.shtMarket = 0;
        this.sCode = "";
    }

    public SShortLineStrategyNew(int m_uMsgType, int m_nTime, int m_nSerialId, int m_dwStockID, String m_strMsg, short shtMarket, String sCode) {
        this.m_uMsgType = m_uMsgType;
        this.m_nTime = m_nTime;
        this.m_nSerialId = m_nSerialId;
        this.m_dwStockID = m_dwStockID;
        this.m_strMsg = m_strMsg;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    public void display(StringBuilder sb, int level) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.m_uMsgType = jceInputStream.read(this.m_uMsgType, 1, false);
        this.m_nTime = jceInputStream.read(this.m_nTime, 2, false);
        this.m_nSerialId = jceInputStream.read(this.m_nSerialId, 3, false);
        this.m_dwStockID = jceInputStream.read(this.m_dwStockID, 4, false);
        this.m_strMsg = jceInputStream.readString(5, false);
        // The market short sits between the two strings at tag 6, so its read has to stay between
        // the reads of tags 5 and 7.
        this.shtMarket = jceInputStream.read(this.shtMarket, 6, false);
        this.sCode = jceInputStream.readString(7, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.m_uMsgType, 1);
        jceOutputStream.write(this.m_nTime, 2);
        jceOutputStream.write(this.m_nSerialId, 3);
        jceOutputStream.write(this.m_dwStockID, 4);
        if (this.m_strMsg != null) {
            jceOutputStream.write(this.m_strMsg, 5);
        }
        jceOutputStream.write(this.shtMarket, 6);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 7);
        }
        jceOutputStream.resumePrecision();
    }
}
