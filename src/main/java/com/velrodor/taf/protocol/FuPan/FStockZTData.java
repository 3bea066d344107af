/*
 * Carries four double values over JCE under tags 0 to 3, written and read in tag order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockZTData extends JceStruct {
    public double dZTPrice = 0.0D;
    public double dDTPrice = 0.0D;
    public double dTurnover = 0.0D;
    public double dZdf = 0.0D;

    public FStockZTData() {
    }

    public FStockZTData(double dZTPrice, double dDTPrice, double dTurnover, double dZdf) {
        this.dZTPrice = dZTPrice;
        this.dDTPrice = dDTPrice;
        this.dTurnover = dTurnover;
        this.dZdf = dZdf;
    }

    public void writeTo(JceOutputStream _os) {
        // The doubles are written while the stream holds this struct's _jce_double_precision_, so
        // that setting applies to all four writes until resumePrecision is called afterwards.
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.dZTPrice, 0);
        _os.write(this.dDTPrice, 1);
        _os.write(this.dTurnover, 2);
        _os.write(this.dZdf, 3);
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.dZTPrice = _is.read(this.dZTPrice, 0, false);
        this.dDTPrice = _is.read(this.dDTPrice, 1, false);
        this.dTurnover = _is.read(this.dTurnover, 2, false);
        this.dZdf = _is.read(this.dZdf, 3, false);
        // readFrom resets the stream's precision before reading and stores the value
        // readResumePrecision returns, which this struct's writeTo later hands back to the stream.
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
