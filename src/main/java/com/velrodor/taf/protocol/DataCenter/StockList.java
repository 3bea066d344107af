/*
 * Pairs a market type with a security code in a two-field JCE struct at tags 0 and 1.
 * StockLabelBatchReq carries an array of these at its tag 1.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * struct StockList
 * {
 * 0 optional int         iMktTypePar     = 0;
 * 1 optional string     sSecCode        = "";
 * };
 */
public final class StockList extends JceStruct {

    public int iMktTypePar = 0;
    public String sSecCode = "";

    public StockList() {
    }

    public StockList(int iMktTypePar, String sSecCode) {
        this.iMktTypePar = iMktTypePar;
        this.sSecCode = sSecCode;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // An absent tag 0 leaves iMktTypePar at its current value, since that value is the read
        // fallback.
        this.iMktTypePar = _is.read(this.iMktTypePar, 0, false);
        this.sSecCode = _is.readString(1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // The int is always written; sSecCode is written only when it is non-null.
        _os.write(this.iMktTypePar, 0);
        if (this.sSecCode != null) {
            _os.write(this.sSecCode, 1);
        }
        _os.resumePrecision();
    }
}
