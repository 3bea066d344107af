/*
 * Request for the labels of a single security, read and written as a JCE struct. It holds a
 * business tag, a market type and a security code at tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * struct StockLabelReq
 * {
 * 0 optional string         sBusId          = "";    //业务TAG
 * 1 optional int         iMktTypePar         = 0;
 * 2 optional string         sSecCode        = "";
 * };
 */
public final class StockLabelReq extends JceStruct {

    public String sBusId = "";
    public int iMktTypePar = 0;
    public String sSecCode = "";

    public StockLabelReq() {
    }

    public StockLabelReq(String sBusId, int iMktTypePar, String sSecCode) {
        this.sBusId = sBusId;
        this.iMktTypePar = iMktTypePar;
        this.sSecCode = sSecCode;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        // When tag 1 is missing, iMktTypePar keeps its current value, because that value is passed
        // as the fallback.
        this.iMktTypePar = _is.read(this.iMktTypePar, 1, false);
        this.sSecCode = _is.readString(2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Null strings are left out, so sBusId or sSecCode can be absent on the wire while
        // iMktTypePar at tag 1 is always present.
        if (this.sBusId != null) {
            _os.write(this.sBusId, 0);
        }
        _os.write(this.iMktTypePar, 1);
        if (this.sSecCode != null) {
            _os.write(this.sSecCode, 2);
        }
        _os.resumePrecision();
    }
}
