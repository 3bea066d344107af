/*
 * Request struct carrying three identity strings and a stock-update flag. The fields are written
 * under tags 0 to 3 and read back from the same tags, and each string is left out of the stream
 * when null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserStockReq extends JceStruct {
    public String sUid = "";

    public String sGuid = "";

    public String sXua = "";

    /**
     * Always written under tag 3; decoding keeps false when the tag is absent.
     */
    public boolean bUpdateStock = false;

    public GetUserStockReq() {
    }

    public GetUserStockReq(String sUid, String sGuid, String sXua, boolean bUpdateStock) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.bUpdateStock = bUpdateStock;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.sUid != null) {
            _os.write(this.sUid, 0);
        }
        if (this.sGuid != null) {
            _os.write(this.sGuid, 1);
        }
        if (this.sXua != null) {
            _os.write(this.sXua, 2);
        }
        _os.write(this.bUpdateStock, 3);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // No cache fields are needed here because every field is a string or a boolean, read with
        // plain overloads.
        _is.saveResetPrecision();
        this.sUid = _is.readString(0, false);
        this.sGuid = _is.readString(1, false);
        this.sXua = _is.readString(2, false);
        this.bUpdateStock = _is.read(this.bUpdateStock, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
