/*
 * Holds twelve numeric fields (floats, doubles, shorts and ints) and maps them to optional JCE
 * tags 0 through 11 in declaration order. Unlike most structs in this package, numbering starts at
 * 0, so fRoRPerYear sits at tag 0. readFrom and writeTo walk the same sequence. With only
 * primitives there are no null checks, and every tag is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockZQHq extends JceStruct {
    public float fRoRPerYear = 0.0f;
    public double dRatePer10w = 0.0d;
    public double dRatePer1k = 0.0d;
    public short shtDays = 0;
    public short shtZkDays = 0;
    public int iJxFrom = 0;
    public int iJxTo = 0;
    public int iTodayBuy = 0;
    public int iZjUserDay = 0;
    public int iZjFetchDay = 0;
    public float fGZJZ = 0.0f;
    public float fYJL = 0.0f;

    public HStockZQHq() {
    }

    /**
     * Each read hands over the field's current value as the default. Calling readFrom on an
     * instance built with the full constructor keeps those values for any tag the stream lacks.
     * For instance, a stream holding only tag 3 with value 5 sets shtDays to 5 and leaves the
     * other eleven fields as they were.
     */
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.fRoRPerYear = stream.read(this.fRoRPerYear, 0, false);
        this.dRatePer10w = stream.read(this.dRatePer10w, 1, false);
        this.dRatePer1k = stream.read(this.dRatePer1k, 2, false);
        this.shtDays = stream.read(this.shtDays, 3, false);
        this.shtZkDays = stream.read(this.shtZkDays, 4, false);
        this.iJxFrom = stream.read(this.iJxFrom, 5, false);
        this.iJxTo = stream.read(this.iJxTo, 6, false);
        this.iTodayBuy = stream.read(this.iTodayBuy, 7, false);
        this.iZjUserDay = stream.read(this.iZjUserDay, 8, false);
        this.iZjFetchDay = stream.read(this.iZjFetchDay, 9, false);
        this.fGZJZ = stream.read(this.fGZJZ, 10, false);
        this.fYJL = stream.read(this.fYJL, 11, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    /**
     * This tag sequence must match readFrom exactly; shifting any of tags 0 to 11 would put values
     * into the wrong fields when read back.
     */
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        stream.write(this.fRoRPerYear, 0);
        stream.write(this.dRatePer10w, 1);
        stream.write(this.dRatePer1k, 2);
        stream.write(this.shtDays, 3);
        stream.write(this.shtZkDays, 4);
        stream.write(this.iJxFrom, 5);
        stream.write(this.iJxTo, 6);
        stream.write(this.iTodayBuy, 7);
        stream.write(this.iZjUserDay, 8);
        stream.write(this.iZjFetchDay, 9);
        stream.write(this.fGZJZ, 10);
        stream.write(this.fYJL, 11);
        stream.resumePrecision();
    }

    public HStockZQHq(float fRoRPerYear, double dRatePer10w, double dRatePer1k, short shtDays, short shtZkDays, int iJxFrom, int iJxTo, int iTodayBuy, int iZjUserDay, int iZjFetchDay, float fGZJZ, float fYJL) {
        this.fRoRPerYear = fRoRPerYear;
        this.dRatePer10w = dRatePer10w;
        this.dRatePer1k = dRatePer1k;
        this.shtDays = shtDays;
        this.shtZkDays = shtZkDays;
        this.iJxFrom = iJxFrom;
        this.iJxTo = iJxTo;
        this.iTodayBuy = iTodayBuy;
        this.iZjUserDay = iZjUserDay;
        this.iZjFetchDay = iZjFetchDay;
        this.fGZJZ = fGZJZ;
        this.fYJL = fYJL;
    }

    public void display(StringBuilder sb, int i) {
    }
}
