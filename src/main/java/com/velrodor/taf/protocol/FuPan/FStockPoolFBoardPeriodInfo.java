/*
 * Links an FStockUnique to an FBoardPeriod and serializes them as JCE tags 0 and 1. Each is
 * written only when non-null and read back in the same tag order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockPoolFBoardPeriodInfo extends JceStruct {
    public static FBoardPeriod cache_stBoard;
    public static FStockUnique cache_stock;
    public FBoardPeriod stBoard;
    public FStockUnique stock;

    public void display(StringBuilder sb, int l) {
    }
    static {
        // Both prototypes are built once at class load and shared by all readFrom calls, and they
        // fix the types read for tags 0 and 1.
        cache_stock = new FStockUnique();

        cache_stBoard = new FBoardPeriod();
    }

    public FStockPoolFBoardPeriodInfo() {
        // Both fields start out null, so writeTo on a default instance emits neither tag.
        this.stock = null;
        this.stBoard = null;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stock != null) {
            _os.write(this.stock, 0);
        }
        if (this.stBoard != null) {
            _os.write(this.stBoard, 1);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stock = (FStockUnique) _is.read(cache_stock, 0, false);
        this.stBoard = (FBoardPeriod) _is.read(cache_stBoard, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FStockPoolFBoardPeriodInfo(FStockUnique stock, FBoardPeriod stBoard) {
        this.stock = stock;
        this.stBoard = stBoard;
    }
}
