/*
 * Carries an HQSys HeaderInfo and an array of FStockUnique, serialized as JCE tags 0 and 1. Each
 * field is written only when non-null, and readFrom reads the same tags back through shared
 * prototypes.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockPoolFBoardPeriodReq extends JceStruct {
    public static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader;
    public static FStockUnique[] cache_vecStock;
    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader;
    public FStockUnique[] vecStock;

    public void display(StringBuilder sb, int l) {
    }
    static {
        // HeaderInfo is written with its full HQSys package name because it belongs to another
        // protocol package. This prototype only fixes the type read for tag 0.
        cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();

        cache_vecStock = new FStockUnique[1];
        cache_vecStock[0] = new FStockUnique();
    }

    public FStockPoolFBoardPeriodReq() {
        // A default instance has both fields null, so writeTo emits no tags for it at all.
        this.stHeader = null;
        this.vecStock = null;
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vecStock != null) {
            _os.write(this.vecStock, 1);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vecStock = (FStockUnique[]) _is.read(cache_vecStock, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public FStockPoolFBoardPeriodReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, FStockUnique[] vecStock) {
        this.stHeader = stHeader;
        this.vecStock = vecStock;
    }
}
