/*
 * Encodes a record of two shorts, two strings and a nested HKZZInfo at tags 0 through 4, in field
 * order. readFrom and writeTo must keep the same tag for each field. The shorts are always
 * written, while the strings and the nested struct are left out when null. The precision saved
 * before the fields and restored after is kept in the inherited field, so a decoded record
 * re-encodes with it.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BdStock extends JceStruct {

    public short shtMarket = 0;
    public String sCode = "";
    public short shtType = 0;
    public HKZZInfo sKZZInfo = null;
    public String sName = "";

    public BdStock() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.shtMarket = stream.read(this.shtMarket, 0, false);
        this.sCode = stream.readString(1, false);
        this.shtType = stream.read(this.shtType, 2, false);
        this.sKZZInfo = ((HKZZInfo) stream.read(cache_sKZZInfo, 3, false));
        this.sName = stream.readString(4, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        stream.write(this.shtMarket, 0);
        if (this.sCode != null)
        {
            stream.write(this.sCode, 1);
        }

        stream.write(this.shtType, 2);
        if (this.sKZZInfo != null)
        {
            stream.write(this.sKZZInfo, 3);
        }

        if (this.sName != null)
        {
            stream.write(this.sName, 4);
        }

        stream.resumePrecision();
    }

    public BdStock(short shtMarket, String sCode, short shtType, HKZZInfo sKZZInfo, String sName) {

        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.shtType = shtType;
        this.sKZZInfo = sKZZInfo;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Shared by every BdStock's readFrom as the template for tag 3.
     */
    public static HKZZInfo cache_sKZZInfo = new HKZZInfo();
}
