/*
 * One row of a ranking list, as carried in FRankTopRsp.vRankList, serialized field by field under
 * tags 1 to 13 with no tag 0. Tags 1 to 8 hold a market, code, name and five float values; tags 9
 * to 13 hold a second group of market, code, name and two float values. writeTo skips the four
 * string fields when null and always writes the shorts and floats, and readFrom reads the tags in
 * the same ascending order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRankTopInfo extends JceStruct{

    public short market = 0;

    public String code = "";

    public String name = "";

    public float price = 0;

    public float updown = 0;

    public float turnover = 0;

    public float ddx = 0;

    public float mflow = 0;

    public short bdmarket = 0;

    public String bdcode = "";

    public String bdname = "";

    public float bdprice = 0;

    public float bdudf = 0;

    public FRankTopInfo() {
    }


    /**
     * Each numeric read passes the field's current value as the default, so a missing tag leaves
     * that field as it was, for example 0 on a new object.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        market = jceInputStream.read(market, 1, false);
        code = jceInputStream.readString(2, false);
        name = jceInputStream.readString(3, false);
        price = jceInputStream.read(price, 4, false);
        updown = jceInputStream.read(updown, 5, false);
        turnover = jceInputStream.read(turnover, 6, false);
        ddx = jceInputStream.read(ddx, 7, false);
        mflow = jceInputStream.read(mflow, 8, false);
        bdmarket = jceInputStream.read(bdmarket, 9, false);
        bdcode = jceInputStream.readString(10, false);
        bdname = jceInputStream.readString(11, false);
        bdprice = jceInputStream.read(bdprice, 12, false);
        bdudf = jceInputStream.read(bdudf, 13, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // Tags must stay ascending and match readFrom, since a changed tag number breaks decoding
        // by any side that uses the other numbering.
        jceOutputStream.write(market, 1);
        if (code != null) {
            jceOutputStream.write(code, 2);
        }
        if (name != null) {
            jceOutputStream.write(name, 3);
        }
        jceOutputStream.write(price, 4);
        jceOutputStream.write(updown, 5);
        jceOutputStream.write(turnover, 6);
        jceOutputStream.write(ddx, 7);
        jceOutputStream.write(mflow, 8);
        jceOutputStream.write(bdmarket, 9);
        if (bdcode != null) {
            jceOutputStream.write(bdcode, 10);
        }
        if (bdname != null) {
            jceOutputStream.write(bdname, 11);
        }
        jceOutputStream.write(bdprice, 12);
        jceOutputStream.write(bdudf, 13);
        jceOutputStream.resumePrecision();
    }

    /**
     * Stores every argument as given, including null strings, which writeTo then leaves out of the
     * output.
     */
    public FRankTopInfo(short market, String code, String name, float price, float updown, float turnover, float ddx, float mflow, short bdmarket, String bdcode, String bdname, float bdprice, float bdudf) {
        this.market = market;
        this.code = code;
        this.name = name;
        this.price = price;
        this.updown = updown;
        this.turnover = turnover;
        this.ddx = ddx;
        this.mflow = mflow;
        this.bdmarket = bdmarket;
        this.bdcode = bdcode;
        this.bdname = bdname;
        this.bdprice = bdprice;
        this.bdudf = bdudf;
    }

    public void display(StringBuilder tmpSb, int level) {
    }
}
