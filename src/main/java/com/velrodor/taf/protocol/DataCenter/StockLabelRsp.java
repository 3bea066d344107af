/*
 * Reply to a single-security label request, carried as a JCE struct whose layout matches
 * StockLabelBatchRsp. It holds a result code, a message and an array of StockLabel entries at tags
 * 0 to 2.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * struct StockLabelRsp
 * {
 * 0 optional int              iRet                =0;
 * 1 optional string         sMsg                ="";
 * 2 optional vector<StockLabel>     vStockLabel         = null;
 * };
 */
public final class StockLabelRsp extends JceStruct {

    public int iRet = 0;
    public String sMsg = "";
    public StockLabel[] vStockLabel = null;

    public StockLabelRsp() {
    }

    public StockLabelRsp(int iRet, String sMsg, StockLabel[] vStockLabel) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vStockLabel = vStockLabel;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // An absent tag 0 leaves iRet at its prior value, since the field itself is the fallback.
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        // The single StockLabel in the prototype array tells the stream which element type to
        // decode for tag 2.
        this.vStockLabel = (StockLabel[]) _is.read(cache_vStockLabel, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        // Only iRet is written unconditionally; a null sMsg or vStockLabel drops its tag from the
        // output.
        _os.write(this.iRet, 0);
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
        if (this.vStockLabel != null) {
            _os.write(this.vStockLabel, 2);
        }
        _os.resumePrecision();
    }


    /**
     * Static prototype shared by every StockLabelRsp; the static block below fills its only slot.
     */
    public static StockLabel[] cache_vStockLabel = new StockLabel[1];

    static {
        cache_vStockLabel[0] = new StockLabel();
    }
}
