/*
 * Holds a market id, a code and an array of FBlockTimeData entries, each of which carries an
 * FBlockTimeStock array, giving three levels of nested structs under one readFrom or writeTo call.
 * Tags 0 to 2 must stay paired between readFrom and writeTo. The static cache_vecData sample built
 * when the class loads gives read the element type for tag 2.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockTimeTrail extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public FBlockTimeData[] vecData = null;

    public FBlockTimeTrail() {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        this.iMarket = jceinputstream.read(this.iMarket, 0, false);
        this.sCode = jceinputstream.readString(1, false);
        // The one-element cache_vecData array tells read to build FBlockTimeData elements for tag
        // 2.
        this.vecData = ((FBlockTimeData[]) jceinputstream.read(cache_vecData, 2, false));
        this._jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(this._jce_double_precision_);
        jceoutputstream.write(this.iMarket, 0);
        if (this.sCode != null) {
            jceoutputstream.write(this.sCode, 1);
        }
        // A null vecData is skipped, so tag 2 is left out of the output.
        if (this.vecData != null) {
            jceoutputstream.write(this.vecData, 2);
        }
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {
    }

    /**
     * The array is stored by reference, not copied, so changes to it after construction reach
     * writeTo.
     */
    public FBlockTimeTrail(int iMarket, String sCode, FBlockTimeData[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.vecData = vecData;
    }

    static {
        // The declaration below has no initializer, so this sample is not cleared after the static
        // block runs.
        cache_vecData = new FBlockTimeData[1];
        FBlockTimeTrail.cache_vecData[0] = new FBlockTimeData();
    }

    public static FBlockTimeData[]  cache_vecData;

}
