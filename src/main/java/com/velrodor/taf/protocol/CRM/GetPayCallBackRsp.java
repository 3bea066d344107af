/*
 * Response with a result code at tag 0, a message at tag 1 and five URL strings at tags 2 to 6.
 * Every tag is read with the flag false. writeTo always writes iRet and writes each string only
 * when it is non-null. The tag for each field must stay the same in readFrom and writeTo, or the
 * strings would land in the wrong fields after a round trip.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetPayCallBackRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public String sWxPayCallBackUrl = "";
    public String sAliPayCallBackUrl = "";
    public String sEtgWxPayCallBackUrl = "";
    public String sEtgAliPayCallBackUrl = "";
    public String sHWPayCallBackUrl = "";

    @Override
    public void readFrom(JceInputStream jce) {
        jce.saveResetPrecision();
        // The current iRet is passed as the value argument, which selects the int overload of
        // read, and the result replaces it.
        this.iRet = jce.read(this.iRet, 0, false);
        this.sMsg = jce.readString(1, false);
        this.sWxPayCallBackUrl = jce.readString(2, false);
        this.sAliPayCallBackUrl = jce.readString(3, false);
        this.sEtgWxPayCallBackUrl = jce.readString(4, false);
        this.sEtgAliPayCallBackUrl = jce.readString(5, false);
        this.sHWPayCallBackUrl = jce.readString(6, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        // The result code is written even when 0, so tag 0 is present in every output.
        jce.write(this.iRet, 0);
        if (this.sMsg != null) {
            jce.write(this.sMsg, 1);
        }

        // Each URL field is checked on its own. A null in one drops only that tag, and the tags
        // after it keep their numbers.
        if (this.sWxPayCallBackUrl != null) {
            jce.write(this.sWxPayCallBackUrl, 2);
        }

        if (this.sAliPayCallBackUrl != null) {
            jce.write(this.sAliPayCallBackUrl, 3);
        }

        if (this.sEtgWxPayCallBackUrl != null) {
            jce.write(this.sEtgWxPayCallBackUrl, 4);
        }

        if (this.sEtgAliPayCallBackUrl != null) {
            jce.write(this.sEtgAliPayCallBackUrl, 5);
        }

        if (this.sHWPayCallBackUrl != null) {
            jce.write(this.sHWPayCallBackUrl, 6);
        }
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public GetPayCallBackRsp() {

    }

    /**
     * The arguments are stored as given. Any null string is later left out by writeTo.
     */
    public GetPayCallBackRsp(int iRet, String sMsg, String sWxPayCallBackUrl, String sAliPayCallBackUrl, String sEtgWxPayCallBackUrl, String sEtgAliPayCallBackUrl, String sHWPayCallBackUrl) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.sWxPayCallBackUrl = sWxPayCallBackUrl;
        this.sAliPayCallBackUrl = sAliPayCallBackUrl;
        this.sEtgWxPayCallBackUrl = sEtgWxPayCallBackUrl;
        this.sEtgAliPayCallBackUrl = sEtgAliPayCallBackUrl;
        this.sHWPayCallBackUrl = sHWPayCallBackUrl;
    }
}
