/*
 * Serializes one plate record under tags 0 to 4 of a JCE stream: unique code, quote code, market
 * and name. Every tag is read with the required flag false, so a message that lacks some tags
 * still decodes. On write, iMarket is emitted unconditionally and any null string is omitted.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/***
 * 板块信息
 */
public final class PlateInfo extends JceStruct {

    public String sPlateUniCode = "";//板块唯一码
    public String sPlateCode = "";//板块行情码
    public int iMarket = 1;//板块所属市场，1沪市 2深市
    public String sName = "";//板块名称

    public PlateInfo() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        sPlateUniCode = _is.readString(0, false);
        sPlateCode = _is.readString(1, false);
        // Passing the current iMarket (1 unless changed) gives the stream the value to return when
        // tag 2 is absent.
        iMarket = _is.read(iMarket, 2, false);
        sName = _is.readString(3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != sPlateUniCode) {
            _os.write(sPlateUniCode, 0);
        }
        if (null != sPlateCode) {
            _os.write(sPlateCode, 1);
        }
        _os.write(iMarket, 2);
        if (null != sName) {
            _os.write(sName, 3);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Stores the arguments exactly as given, so a null string passed here becomes a field that
     * writeTo later leaves out.
     */
    public PlateInfo(String sPlateUniCode, String sPlateCode, int iMarket, String sName) {
        this.sPlateUniCode = sPlateUniCode;
        this.sPlateCode = sPlateCode;
        this.iMarket = iMarket;
        this.sName = sName;
    }
}
