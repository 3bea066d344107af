/*
 * Request for the by-code ranking, carrying a business id, a market type and a security code.
 * readFrom and writeTo encode these in the same order as JCE tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKStockTOP10ByCodeReq extends JceStruct {
    public String sBusId;
    public int iMktTypePar;
    public String sSecCode;
    public SSHKStockTOP10ByCodeReq() {
        this.sBusId = "";
        this.iMktTypePar = 0;
        this.sSecCode = "";
    }
    /**
     * The defaults are replaced by the arguments; a null sBusId or sSecCode drops that tag when
     * the request is written.
     */
    public SSHKStockTOP10ByCodeReq(String sBusId, int iMktTypePar, String sSecCode) {
        this.sBusId = "";
        this.iMktTypePar = 0;
        this.sSecCode = "";
        this.sBusId = sBusId;
        this.iMktTypePar = iMktTypePar;
        this.sSecCode = sSecCode;
    }
    
    @Override
    public void display(final StringBuilder sb, final int n) {
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // All three tags are optional. A missing tag 1 leaves iMktTypePar at its current value, 0
        // on a new request.
        this.sBusId = jceInputStream.readString(0, false);
        this.iMktTypePar = jceInputStream.read(this.iMktTypePar, 1, false);
        this.sSecCode = jceInputStream.readString(2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            jceOutputStream.write(this.sBusId, 0);
        }
        // iMktTypePar is written even when 0, whereas the two strings are omitted when null.
        jceOutputStream.write(this.iMktTypePar, 1);
        if (this.sSecCode != null) {
            jceOutputStream.write(this.sSecCode, 2);
        }
        jceOutputStream.resumePrecision();
    }
}
