/*
 * Holds a market id, a code and an array of FBlockStockData entries, each of which carries its own
 * FStockTrailDetail array, so one readFrom or writeTo call here walks two levels of nesting. Tags
 * 0 to 2 are shared by readFrom and writeTo and must stay paired. The static cache_vecData sample
 * built when the class loads is what lets tag 2 be read back as FBlockStockData[].
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockStockTrail extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public FBlockStockData[] vecData = null;

    public FBlockStockTrail() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        this.iMarket = jceinputstream.read(this.iMarket, 0, false);
        this.sCode = jceinputstream.readString(1, false);
        // The one-element cache_vecData array gives read the element type for tag 2; the result is
        // cast to FBlockStockData[].
        this.vecData = ((FBlockStockData[]) jceinputstream.read(cache_vecData, 2, false));
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.iMarket, 0);
        if (this.sCode != null) {
            jceoutputstream.write(this.sCode, 1);
        }
        // A null vecData is skipped, so tag 2 is absent from the output rather than written as an
        // empty array.
        if (this.vecData != null) {
            jceoutputstream.write(this.vecData, 2);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    public FBlockStockTrail(int iMarket, String sCode, FBlockStockData[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.vecData = vecData;
    }

    static {
        // The declaration below has no initializer, so this sample survives even though it is
        // assigned before the field appears in the source.
        cache_vecData = new FBlockStockData[1];
        FBlockStockTrail.cache_vecData[0] = new FBlockStockData();
    }

    public static FBlockStockData[]  cache_vecData;

}
