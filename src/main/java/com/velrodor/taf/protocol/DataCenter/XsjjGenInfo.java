/*
 * Holds seven string fields and moves them to and from a JCE stream under tags 0 to 6. readFrom
 * and writeTo use the same tag for each field, so a struct written by one decodes in the other.
 * Each call saves the stream's double precision before its work and restores it afterwards.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class XsjjGenInfo extends JceStruct {
    public String sListDate = "";
    public String sNewFloatNum = "";
    public String sTotShareNum = "";
    public String sFloatRate = "";
    public String sFloatShareNum = "";
    public String sNonFloatNum = "";
    public String sStkOriDesc = "";

    public XsjjGenInfo() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The precision is saved here and restored at the end of the method, where it is also
        // stored in _jce_double_precision_, so each nested struct read leaves the stream's setting
        // as it found it.
        stream.saveResetPrecision();
        // The false argument marks each tag as not required, so a stream without a tag does not
        // stop the remaining reads.
        this.sListDate = stream.readString(0, false);
        this.sNewFloatNum = stream.readString(1, false);
        this.sTotShareNum = stream.readString(2, false);
        this.sFloatRate = stream.readString(3, false);
        this.sFloatShareNum = stream.readString(4, false);
        this.sNonFloatNum = stream.readString(5, false);
        this.sStkOriDesc = stream.readString(6, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // This call uses the struct's own stored precision and is paired with resumePrecision at
        // the end of the method.
        stream.savePrecision(this._jce_double_precision_);
        // A null field is left out of the stream, so a reader sees that tag as absent instead of
        // as an empty string.
        if (this.sListDate != null) {
            stream.write(this.sListDate, 0);
        }
        if (this.sNewFloatNum != null) {
            stream.write(this.sNewFloatNum, 1);
        }
        if (this.sTotShareNum != null) {
            stream.write(this.sTotShareNum, 2);
        }
        if (this.sFloatRate != null) {
            stream.write(this.sFloatRate, 3);
        }
        if (this.sFloatShareNum != null) {
            stream.write(this.sFloatShareNum, 4);
        }
        if (this.sNonFloatNum != null) {
            stream.write(this.sNonFloatNum, 5);
        }
        if (this.sStkOriDesc != null) {
            stream.write(this.sStkOriDesc, 6);
        }
        stream.resumePrecision();
    }

    /**
     * Arguments are stored as given, nulls included, and writeTo then skips any null field.
     */
    public XsjjGenInfo(String sListDate, String sNewFloatNum, String sTotShareNum, String sFloatRate, String sFloatShareNum, String sNonFloatNum, String sStkOriDesc) {
        this.sListDate = sListDate;
        this.sNewFloatNum = sNewFloatNum;
        this.sTotShareNum = sTotShareNum;
        this.sFloatRate = sFloatRate;
        this.sFloatShareNum = sFloatShareNum;
        this.sNonFloatNum = sNonFloatNum;
        this.sStkOriDesc = sStkOriDesc;
    }

    @Override
    public void display(StringBuilder out, int level) {
    }
}
