/*
 * Holds an int order level with a double price and volume, written at tags 1 to 3 and read back in
 * the same order. Tag 0 is unused.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPankouRadio extends JceStruct {
    public double dPrice;
    public double dVolume;
    public int iOrderLevel;

    public HPankouRadio() {
        this.iOrderLevel = 0;
        this.dPrice = 0.0d;
        this.dVolume = 0.0d;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // All three fields are primitive, so every tag is always written, even for a default
        // instance with zeros.
        _os.write(this.iOrderLevel, 1);
        _os.write(this.dPrice, 2);
        _os.write(this.dVolume, 3);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iOrderLevel = _is.read(this.iOrderLevel, 1, false);
        this.dPrice = _is.read(this.dPrice, 2, false);
        this.dVolume = _is.read(this.dVolume, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    /**
     * Arguments follow tag order: iOrderLevel, dPrice, dVolume.
     */
    public HPankouRadio(int iOrderLevel, double dPrice, double dVolume) {
        this.iOrderLevel = 0;
        this.dPrice = 0.0d;
        this.dVolume = 0.0d;
        this.iOrderLevel = iOrderLevel;
        this.dPrice = dPrice;
        this.dVolume = dVolume;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
