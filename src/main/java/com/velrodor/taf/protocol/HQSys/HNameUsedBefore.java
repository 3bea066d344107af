/*
 * Keeps one earlier name of a stock: the change time as a long at tag 1, the old name at tag 2 and
 * an int eType at tag 3. Only the name is null-checked on write, and the two numbers are always
 * sent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取股票中文简称(新老改变)详细数据结构
 */
public final class HNameUsedBefore extends JceStruct {
    public static int cache_eType;

    /**
     * 变更时间(yyyyMMddhhmmss)
     */
    public long lChgDate = 0L;
    /**
     * 原名字
     */
    public String sOldName = "";
    /**
     * 公司原因造成的变更
     * 1:1变100 同名字变更
     * 2:100000变1 同名字变更（仅限B股变H股）
     * 3:1和2基础上叠加
     */
    public int eType = 0;

    public HNameUsedBefore() {
    }

    public HNameUsedBefore(long lChgDate, String sOldName, int eType) {
        this.lChgDate = lChgDate;
        this.sOldName = sOldName;
        this.eType = eType;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        // The time format matches HNameChgData.lChgDate, but here it sits at tag 1 instead of tag
        // 3. Records of the two types cannot be decoded with each other's tag layout.
        lChgDate = ois.read(lChgDate, 1, false);
        sOldName = ois.readString(2, false);
        // Code 3 is documented as 1 and 2 stacked, which as bit flags is 1 | 2 = 3. The field
        // stores only that sum, not the separate parts.
        eType = ois.read(eType, 3, false);
        this._jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(this._jce_double_precision_);
        oos.write(lChgDate, 1);
        if (sOldName != null) {
            oos.write(sOldName, 2);
        }
        oos.write(eType, 3);
        oos.resumePrecision();
    }
}
