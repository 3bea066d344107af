/*
 * Profile record of eight optional strings under tags 0 to 7: nickname, sex, stock age, province,
 * city, head picture URL, investment type and sRemkark. Every field starts as an empty string, and
 * every read passes false. writeTo skips any field that is null and uses the same tag for each
 * field as readFrom. Sex is a string here, while ExtUserInfo keeps it as an int at the same tag 1.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ExInfo extends JceStruct {
    public String sNickName = "";
    public String sSex = "";
    public String sStockAge = "";
    public String sProvince = "";
    public String sCity = "";
    public String sHeadPicUrl = "";
    public String sInvestType = "";
    public String sRemkark = "";

    @Override
    public void readFrom(JceInputStream jce) {
        // Each readString result replaces the field directly, so the empty-string defaults only
        // last until readFrom runs.
        jce.saveResetPrecision();
        this.sNickName = jce.readString(0, false);
        this.sSex = jce.readString(1, false);
        this.sStockAge = jce.readString(2, false);
        this.sProvince = jce.readString(3, false);
        this.sCity = jce.readString(4, false);
        this.sHeadPicUrl = jce.readString(5, false);
        this.sInvestType = jce.readString(6, false);
        this.sRemkark = jce.readString(7, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        // Each string is written only when non-null. A field set to null by a caller or
        // constructor simply drops its tag from the output.
        if (this.sNickName != null) {
            jce.write(this.sNickName, 0);
        }

        if (this.sSex != null) {
            jce.write(this.sSex, 1);
        }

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

        if (this.sRemkark != null) {
            jce.write(this.sRemkark, 7);
        }
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public ExInfo() {

    }

    /**
     * The arguments are stored as given, nulls included. writeTo then leaves any null ones out.
     */
    public ExInfo(String sNickName, String sSex, String sStockAge, String sProvince, String sCity, String sHeadPicUrl, String sInvestType, String sRemkark) {
        this.sNickName = sNickName;
        this.sSex = sSex;
        this.sStockAge = sStockAge;
        this.sProvince = sProvince;
        this.sCity = sCity;
        this.sHeadPicUrl = sHeadPicUrl;
        this.sInvestType = sInvestType;
        this.sRemkark = sRemkark;
    }
}
