/*
 * Describes one stock entry: a short market code, a code, a name, a double rate, three time and
 * reason strings, an int field and a link string. These map to tags 1 to 9, and there is no tag 0.
 * writeTo and readFrom visit the tags in ascending order between the precision save and resume
 * calls, and readFrom requires none of them.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsSIndexDataNew extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sStockName = "";
    public double dChangeRate = 0.0d;
    public String sSignalLastTime = "";
    public String sChoseReason = "";
    public String sChoseTime = "";
    public int iLimitUpType = 0;
    public String sUrl = "";

    public NewsSIndexDataNew() {
    }

    public NewsSIndexDataNew(short shtMarket, String sCode, String sStockName, double dChangeRate, String sSignalLastTime, String sChoseReason, String sChoseTime, int iLimitUpType, String sUrl) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sStockName = sStockName;
        this.dChangeRate = dChangeRate;
        this.sSignalLastTime = sSignalLastTime;
        this.sChoseReason = sChoseReason;
        this.sChoseTime = sChoseTime;
        this.iLimitUpType = iLimitUpType;
        this.sUrl = sUrl;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        // The short, double and int fields (tags 1, 4 and 8) are always written, and each String
        // is written only when it is non-null. For example, a default struct whose sCode is then
        // set to null writes tag 1 and tags 3 to 9, leaving out tag 2.
        stream.write(this.shtMarket, 1);
        if (this.sCode != null) {
            stream.write(this.sCode, 2);
        }

        if (this.sStockName != null) {
            stream.write(this.sStockName, 3);
        }

        // dChangeRate is the only double in this struct, and it is written inside the
        // savePrecision and resumePrecision pair that brackets this method.
        stream.write(this.dChangeRate, 4);
        if (this.sSignalLastTime != null) {
            stream.write(this.sSignalLastTime, 5);
        }

        if (this.sChoseReason != null) {
            stream.write(this.sChoseReason, 6);
        }

        if (this.sChoseTime != null) {
            stream.write(this.sChoseTime, 7);
        }

        stream.write(this.iLimitUpType, 8);
        if (this.sUrl != null) {
            stream.write(this.sUrl, 9);
        }

        stream.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.shtMarket = stream.read(this.shtMarket, 1, false);
        this.sCode = stream.readString(2, false);
        this.sStockName = stream.readString(3, false);
        // The current field value is passed in and the result is stored back into the same field.
        // readResumePrecision at the end then supplies the value kept in _jce_double_precision_.
        this.dChangeRate = stream.read(this.dChangeRate, 4, false);
        this.sSignalLastTime = stream.readString(5, false);
        this.sChoseReason = stream.readString(6, false);
        this.sChoseTime = stream.readString(7, false);
        this.iLimitUpType = stream.read(this.iLimitUpType, 8, false);
        this.sUrl = stream.readString(9, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int layer) {
    }
}
