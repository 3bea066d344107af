/*
 * Request for the ranking list, holding only a business id, which readFrom and writeTo encode as
 * JCE tag 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKStockTOP10Req extends JceStruct {
    public String sBusId;
    public SSHKStockTOP10Req() {
        this.sBusId = "";
    }
    /**
     * The empty default is replaced by the argument. If the argument is null, writeTo writes no
     * field tag at all.
     */
    public SSHKStockTOP10Req(String sBusId) {
        this.sBusId = "";
        this.sBusId = sBusId;
    }
    
    @Override
    public void display(final StringBuilder sb, final int n) {
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tag 0 is optional, so a request that carries no business id still decodes.
        this.sBusId = jceInputStream.readString(0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Only a non-null id is written; the empty default string is still written.
        if (this.sBusId != null) {
            jceOutputStream.write(this.sBusId, 0);
        }
        jceOutputStream.resumePrecision();
    }
}
