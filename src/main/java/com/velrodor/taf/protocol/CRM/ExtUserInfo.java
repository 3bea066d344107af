/*
 * Profile record with the same tag layout as ExInfo, tags 0 to 7. The difference is that tag 1
 * holds stSex as an int, and the remark field is spelled sRemark. The seven strings are read with
 * the flag false and skipped on write when null. stSex, being a primitive, is always written.
 * readFrom and writeTo must keep matching tags for every field.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ExtUserInfo extends JceStruct {
    public static int cache_stSex;
    public String sNickName = "";
    public int stSex = 0;
    public String sStockAge = "";
    public String sProvince = "";
    public String sCity = "";
    public String sHeadPicUrl = "";
    public String sInvestType = "";
    public String sRemark = "";

    @Override
    public void readFrom(JceInputStream jce) {
        jce.saveResetPrecision();
        this.sNickName = jce.readString(0, false);
        // The current stSex is passed as the value argument. This selects the int overload of
        // read, and the returned value replaces the field.
        this.stSex = jce.read(this.stSex, 1, false);
        this.sStockAge = jce.readString(2, false);
        this.sProvince = jce.readString(3, false);
        this.sCity = jce.readString(4, false);
        this.sHeadPicUrl = jce.readString(5, false);
        this.sInvestType = jce.readString(6, false);
        this.sRemark = jce.readString(7, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        // Null strings are skipped; an empty string is still written under its tag.
        if (this.sNickName != null) {
            jce.write(this.sNickName, 0);
        }

        // stSex is written every time, even when 0, while the string tags on both sides of it are
        // conditional.
        jce.write(this.stSex, 1);
        if (this.sStockAge != null) {
            jce.write(this.sStockAge, 2);
        }

        if (this.sProvince != null) {
            jce.write(this.sProvince, 3);
        }

        if (this.sCity != null) {
            jce.write(this.sCity, 4);
        }

        if (this.sHeadPicUrl != null) {
            jce.write(this.sHeadPicUrl, 5);
        }

        if (this.sInvestType != null) {
            jce.write(this.sInvestType, 6);
        }

        if (this.sRemark != null) {
            jce.write(this.sRemark, 7);
        }
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public ExtUserInfo() {

    }

    /**
     * The arguments are stored as given. Null strings are later skipped by writeTo, but stSex is
     * always written.
     */
    public ExtUserInfo(String sNickName, int stSex, String sStockAge, String sProvince, String sCity, String sHeadPicUrl, String sInvestType, String sRemark) {
        this.sNickName = sNickName;
        this.stSex = stSex;
        this.sStockAge = sStockAge;
        this.sProvince = sProvince;
        this.sCity = sCity;
        this.sHeadPicUrl = sHeadPicUrl;
        this.sInvestType = sInvestType;
        this.sRemark = sRemark;
    }
}
