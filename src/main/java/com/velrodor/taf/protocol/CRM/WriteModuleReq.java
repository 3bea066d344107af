/*
 * Holds a module write request made of a user name, a nested ProductInfo and an order ID, all
 * three required, and moves them through a JCE stream.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class WriteModuleReq extends JceStruct {
    /**
     * Shared template telling the stream to decode tag 2 as a ProductInfo.
     */
    public static ProductInfo cache_stProductInfo = new ProductInfo();
    public String sOrderID = "";
    public ProductInfo stProductInfo = null;
    public String sUserName = "";

    public WriteModuleReq() {
    }

    public WriteModuleReq(String sUserName, ProductInfo stProductInfo, String sOrderID) {
        this.sUserName = sUserName;
        this.stProductInfo = stProductInfo;
        this.sOrderID = sOrderID;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sUserName = _is.readString(0, true);
        // Tags run 0, 2, 3 and tag 1 is used by neither readFrom nor writeTo, so the numbering
        // matches between them; any field placed at tag 1 has to be added to both methods.
        this.stProductInfo = (ProductInfo) _is.read(cache_stProductInfo, 2, true);
        this.sOrderID = _is.readString(3, true);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.sUserName, 0);
        _os.write(this.stProductInfo, 2);
        _os.write(this.sOrderID, 3);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
