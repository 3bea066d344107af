/*
 * Request struct naming a market as a short, a code string and a last-message id, written under
 * tags 1 to 3 and read back from the same tags.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockTFPMsgReq extends JceStruct {
    public short shtMarket = 0;

    public String sCode = "";

    /**
     * Unlike the -1 default of the user message requests, this cursor starts at 0.
     */
    public long lLastMsgId = 0;

    public HGetStockTFPMsgReq() {
    }

    public HGetStockTFPMsgReq(short shtMarket, String sCode, long lLastMsgId) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.lLastMsgId = lLastMsgId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 1);
        // Only the string can be null; the short and the long are always written.
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        _os.write(this.lLastMsgId, 3);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each read is optional; an absent tag leaves the field at the value passed in.
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.lLastMsgId = _is.read(this.lLastMsgId, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }
}
