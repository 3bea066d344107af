/*
 * Holds one dated series point with a numeric and a text value, encoded as tags 1, 2 and 3.
 * readFrom and writeTo use the same tag numbers in the same order. Any change to one side must be
 * mirrored in the other and in every peer that reads these bytes.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SeriesIndexFieldValue extends JceStruct {
    public int date = 0;
    public double dValue = 0.0d;
    public String sValue = "";

    public SeriesIndexFieldValue() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Each primitive read gets the current field value as its first argument, so a freshly
        // constructed object passes 0 and 0.0.
        this.date = jceInputStream.read(this.date, 1, false);
        this.dValue = jceInputStream.read(this.dValue, 2, false);
        this.sValue = jceInputStream.readString(3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.date, 1);
        jceOutputStream.write(this.dValue, 2);
        // The int and double are always written. A null string can come only from the
        // three-argument constructor or direct assignment, and it skips tag 3.
        if (this.sValue != null) {
            jceOutputStream.write(this.sValue, 3);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public SeriesIndexFieldValue(int date, double dValue, String sValue) {
        this.date = date;
        this.dValue = dValue;
        this.sValue = sValue;
    }
}
