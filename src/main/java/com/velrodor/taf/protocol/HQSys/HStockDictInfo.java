/*
 * Holds one stock dictionary record of sixteen fields and converts it to and from the Jce tagged
 * binary form, one numbered tag per field from 0 to 15. readFrom and writeTo use the same tag for
 * each field, and both wrap their work in the stream's precision save and resume calls, carrying
 * the setting in _jce_double_precision_. Every tag is optional on read. A partial record therefore
 * decodes with its missing numeric and boolean fields left at their current values.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDictInfo extends JceStruct {
    public String Code = "";
    public short Unit = 0;
    public String Name = "";
    public int VolBase = 0;
    public byte precise = 0;
    public float Close = 0.0f;
    public short Market = 0;
    public short BaseFreshCount = 0;
    public short GbbqFreshCount = 0;
    public short iType = 0;
    /**
     * Starts true, unlike the other flags, so decoding a record with no tag 10 into a fresh object
     * leaves it true.
     */
    public boolean bDiffRight = true;
    public boolean bCDR = false;
    public boolean bGDR = false;
    public int iUnit = 0;
    public boolean bDeficit = false;
    public boolean bProControl = false;

    public HStockDictInfo() {
    }

    public HStockDictInfo(String Code, short Unit, String Name, int VolBase, byte precise, float Close, short Market, short BaseFreshCount, short GbbqFreshCount, short iType, boolean bDiffRight, boolean bCDR, boolean bGDR, int iUnit, boolean bDeficit, boolean bProControl) {
        this.Code = Code;
        this.Unit = Unit;
        this.Name = Name;
        this.VolBase = VolBase;
        this.precise = precise;
        this.Close = Close;
        this.Market = Market;
        this.BaseFreshCount = BaseFreshCount;
        this.GbbqFreshCount = GbbqFreshCount;
        this.iType = iType;
        this.bDiffRight = bDiffRight;
        this.bCDR = bCDR;
        this.bGDR = bGDR;
        this.iUnit = iUnit;
        this.bDeficit = bDeficit;
        this.bProControl = bProControl;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Opens a precision bracket before any field is read. The matching readResumePrecision
        // call at the end closes it, and its return value is stored for writeTo to pass back to
        // the output stream.
        jceInputStream.saveResetPrecision();
        // The strings are read with no fallback value passed in, so Code and Name take whatever
        // readString returns for tags 0 and 2.
        this.Code = jceInputStream.readString(0, false);
        // Each numeric and boolean read passes the field itself as the value to keep when its tag
        // is absent, since required is false.
        this.Unit = jceInputStream.read(this.Unit, 1, false);
        this.Name = jceInputStream.readString(2, false);
        this.VolBase = jceInputStream.read(this.VolBase, 3, false);
        this.precise = jceInputStream.read(this.precise, 4, false);
        this.Close = jceInputStream.read(this.Close, 5, false);
        this.Market = jceInputStream.read(this.Market, 6, false);
        this.BaseFreshCount = jceInputStream.read(this.BaseFreshCount, 7, false);
        this.GbbqFreshCount = jceInputStream.read(this.GbbqFreshCount, 8, false);
        this.iType = jceInputStream.read(this.iType, 9, false);
        this.bDiffRight = jceInputStream.read(this.bDiffRight, 10, false);
        this.bCDR = jceInputStream.read(this.bCDR, 11, false);
        this.bGDR = jceInputStream.read(this.bGDR, 12, false);
        this.iUnit = jceInputStream.read(this.iUnit, 13, false);
        this.bDeficit = jceInputStream.read(this.bDeficit, 14, false);
        this.bProControl = jceInputStream.read(this.bProControl, 15, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Passes the precision value stored by readFrom to the output stream before any field is
        // written.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null string is skipped, so tag 0 or 2 is left out of the stream and a reader sees it
        // as absent. Primitive fields are always written.
        if (this.Code != null) {
            jceOutputStream.write(this.Code, 0);
        }
        jceOutputStream.write(this.Unit, 1);
        if (this.Name != null) {
            jceOutputStream.write(this.Name, 2);
        }
        jceOutputStream.write(this.VolBase, 3);
        jceOutputStream.write(this.precise, 4);
        jceOutputStream.write(this.Close, 5);
        jceOutputStream.write(this.Market, 6);
        jceOutputStream.write(this.BaseFreshCount, 7);
        jceOutputStream.write(this.GbbqFreshCount, 8);
        jceOutputStream.write(this.iType, 9);
        jceOutputStream.write(this.bDiffRight, 10);
        jceOutputStream.write(this.bCDR, 11);
        jceOutputStream.write(this.bGDR, 12);
        jceOutputStream.write(this.iUnit, 13);
        jceOutputStream.write(this.bDeficit, 14);
        jceOutputStream.write(this.bProControl, 15);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
