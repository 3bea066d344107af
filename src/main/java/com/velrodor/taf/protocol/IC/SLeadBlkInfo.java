/*
 * Carries one leading block entry with market, code, name, time, block type, date and type,
 * encoded with JCE tags 0 to 6. Unlike SBlockChange, numbering starts at tag 0 and the market is
 * an int. SPushLeadBlkInfo wraps arrays of it in a map. readFrom and writeTo must keep the same
 * tag for each field, or values would land in the wrong member.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SLeadBlkInfo extends JceStruct {
    public int iMarket = 0; // 市场ID
    public String sCode = ""; // 股票代码
    public String sName = ""; // 股票名称
    public int iTime = 0;
    public int iBlockType = 0; // 板块类型
    public int iDate = 0; // 日期
    public int eType = 0; // 类型

    public SLeadBlkInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags are read in ascending order. A missing optional integer keeps the value already in
        // the field, which is zero after the no-argument constructor.
        _is.saveResetPrecision();
        this.iMarket = _is.read(iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.iTime = _is.read(iTime, 3, false);
        this.iBlockType = _is.read(iBlockType, 4, false);
        this.iDate = _is.read(iDate, 5, false);
        this.eType = _is.read(eType, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Only sCode and sName can be skipped, when null; the five int fields are always written,
        // zero included.
        _os.savePrecision(super._jce_double_precision_);
        _os.write(iMarket, 0);
        if (sCode != null) {
            _os.write(sCode, 1);
        }
        if (sName != null) {
            _os.write(sName, 2);
        }
        _os.write(iTime, 3);
        _os.write(iBlockType, 4);
        _os.write(iDate, 5);
        _os.write(eType, 6);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public static int cache_eType;

    /**
     * Plain field-by-field assignment; passing null for either string makes writeTo omit that tag.
     */
    public SLeadBlkInfo(int iMarket, String sCode, String sName, int iTime, int iBlockType, int iDate, int eType) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.eType = eType;
    }
}
