/*
 * Records one stock short-name change: market, code, change time as a long, old and new names, and
 * an int eType, serialized as tags 1 to 6. The three strings are skipped on write when null, while
 * market, time and eType are always written. readFrom and writeTo list the tags in the same order,
 * and a peer must number them the same way.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取股票中文简称(新老改变)详细数据结构
 */
public final class HNameChgData extends JceStruct {
    public static int cache_eType;

    /**
     * 市场
     */
    public short shtMarket = 0;
    /**
     * 股票代码
     */
    public String sCode = "";
    /**
     * 变更时间(yyyyMMddhhmmss)
     */
    public long lChgDate = 0L;
    /**
     * 原名字
     */
    public String sOldName = "";
    /**
     * 新名字
     */
    public String sNewName = "";
    /**
     * 公司原因造成的变更
     * 1:1变100 同名字变更
     * 2:100000变1 同名字变更（仅限B股变H股）
     * 4:B股并入H股(0005 /1880 /2883 /2868 /0836 /0874)(名字变更)
     * 3:1和2基础上叠加
     * 7:1和4基础上叠加
     */
    public int eType = 0;

    public HNameChgData() {
    }

    public HNameChgData(short shtMarket, String sCode, long lChgDate, String sOldName, String sNewName, int eType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.lChgDate = lChgDate;
        this.sOldName = sOldName;
        this.sNewName = sNewName;
        this.eType = eType;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        shtMarket = ois.read(shtMarket, 1, false);
        sCode = ois.readString(2, false);
        // A yyyyMMddhhmmss value has fourteen digits, which is above int's maximum of 2147483647,
        // so this field has to stay a long.
        lChgDate = ois.read(lChgDate, 3, false);
        sOldName = ois.readString(4, false);
        sNewName = ois.readString(5, false);
        // eType goes over the wire as a plain int. The combined codes listed above therefore
        // travel as a single number, and splitting one into its parts is left to the reader.
        eType = ois.read(eType, 6, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        oos.write(shtMarket, 1);
        if (sCode != null) {
            oos.write(sCode, 2);
        }
        oos.write(lChgDate, 3);
        if (sOldName != null) {
            oos.write(sOldName, 4);
        }
        if (sNewName != null) {
            oos.write(sNewName, 5);
        }
        oos.write(eType, 6);
        oos.resumePrecision();
    }
}
