/*
 * Basic security record made of four strings (unified security code, organization code, security
 * code and short name) and a market type int. readFrom and writeTo encode these as JCE tags 0 to 4
 * in the same order, inside the stream's precision save/restore calls.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockBasicApp extends JceStruct {
    public String sSecUniCode;
    public String sOrgUniCode;
    public String sSecCode;
    public String sSecShortName;
    public int iMktTypePar;
    /**
     * All strings default to empty text, so a default record writes all five tags.
     */
    public StockBasicApp() {
        this.sSecUniCode = "";
        this.sOrgUniCode = "";
        this.sSecCode = "";
        this.sSecShortName = "";
        this.iMktTypePar = 0;
    }
    /**
     * The defaults are replaced by the arguments; any null string among them drops its tag on
     * write.
     */
    public StockBasicApp(String sSecUniCode, String sOrgUniCode, String sSecCode, String sSecShortName, int iMktTypePar) {
        this.sSecUniCode = "";
        this.sOrgUniCode = "";
        this.sSecCode = "";
        this.sSecShortName = "";
        this.iMktTypePar = 0;
        this.sSecUniCode = sSecUniCode;
        this.sOrgUniCode = sOrgUniCode;
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.iMktTypePar = iMktTypePar;
    }
    
    @Override
    public void display(final StringBuilder sb, final int n) {
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Every tag is optional, so a peer that sends only some of the codes still decodes.
        this.sSecUniCode = jceInputStream.readString(0, false);
        this.sOrgUniCode = jceInputStream.readString(1, false);
        this.sSecCode = jceInputStream.readString(2, false);
        this.sSecShortName = jceInputStream.readString(3, false);
        // The int read gets iMktTypePar as its fallback, so an absent tag 4 leaves it unchanged.
        this.iMktTypePar = jceInputStream.read(this.iMktTypePar, 4, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Each of the four string tags is written only when non-null. The market type at tag 4 is
        // written unconditionally, even when 0.
        if (this.sSecUniCode != null) {
            jceOutputStream.write(this.sSecUniCode, 0);
        }
        if (this.sOrgUniCode != null) {
            jceOutputStream.write(this.sOrgUniCode, 1);
        }
        if (this.sSecCode != null) {
            jceOutputStream.write(this.sSecCode, 2);
        }
        if (this.sSecShortName != null) {
            jceOutputStream.write(this.sSecShortName, 3);
        }
        jceOutputStream.write(this.iMktTypePar, 4);
        jceOutputStream.resumePrecision();
    }
}
