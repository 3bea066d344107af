/*
 * Pairs a stock code string with a market parameter and encodes them as JCE tags 0 and 1, in the
 * same order in readFrom and writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkCodeInfo extends JceStruct {
    public static int cache_iSecMarPar;
    public String sStkCode;
    public int iSecMarPar;
    public StkCodeInfo() {
        this.sStkCode = "";
        this.iSecMarPar = 0;
    }
    /**
     * The defaults are overwritten by the arguments; a null sStkCode means tag 0 is left out when
     * the record is written.
     */
    public StkCodeInfo(String sStkCode, int iSecMarPar) {
        this.sStkCode = "";
        this.iSecMarPar = 0;
        this.sStkCode = sStkCode;
        this.iSecMarPar = iSecMarPar;
    }
    
    @Override
    public void display(final StringBuilder sb, final int n) {
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sStkCode = jceInputStream.readString(0, false);
        // Tag 1 is optional. If it is absent, iSecMarPar keeps its current value, 0 on a new
        // object.
        this.iSecMarPar = jceInputStream.read(this.iSecMarPar, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.sStkCode != null) {
            jceOutputStream.write(this.sStkCode, 0);
        }
        // iSecMarPar is always written, even at 0, while sStkCode is written only when non-null.
        jceOutputStream.write(this.iSecMarPar, 1);
        jceOutputStream.resumePrecision();
    }
}
