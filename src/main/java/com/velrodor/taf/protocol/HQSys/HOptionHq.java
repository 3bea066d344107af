/*
 * Holds twelve float values named after option measures such as implied volatility, delta, gamma
 * and leverage ratios, and converts them to and from the tagged JCE format under tags 0 to 11.
 * Every field defaults to 0.0f and is always written, so an encoded instance carries all twelve
 * tags. Tag order matches the constructor's parameter order, not the order in which the fields are
 * declared.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionHq extends JceStruct {
    public float fDelta;
    public float fGamma;
    public float fHisVol;
    public float fImpliedVolatility;
    public float fInstrinsicValue;
    public float fLeverageRatio;
    public float fPremiumRatio;
    public float fRealLeverageRatio;
    public float fRho;
    public float fTheta;
    public float fVega;
    public float fXushiDu;

    /**
     * All twelve fields are zeroed explicitly, although Java already starts float fields at 0.0f.
     */
    public HOptionHq() {
        this.fImpliedVolatility = 0.0f;
        this.fDelta = 0.0f;
        this.fGamma = 0.0f;
        this.fVega = 0.0f;
        this.fTheta = 0.0f;
        this.fRho = 0.0f;
        this.fLeverageRatio = 0.0f;
        this.fRealLeverageRatio = 0.0f;
        this.fInstrinsicValue = 0.0f;
        this.fPremiumRatio = 0.0f;
        this.fXushiDu = 0.0f;
        this.fHisVol = 0.0f;
    }

    /**
     * The parameter order is the tag order: fImpliedVolatility goes to tag 0 and fHisVol to tag
     * 11.
     */
    public HOptionHq(float fImpliedVolatility, float fDelta, float fGamma, float fVega, float fTheta, float fRho, float fLeverageRatio, float fRealLeverageRatio, float fInstrinsicValue, float fPremiumRatio, float fXushiDu, float fHisVol) {
        this.fImpliedVolatility = 0.0f;
        this.fDelta = 0.0f;
        this.fGamma = 0.0f;
        this.fVega = 0.0f;
        this.fTheta = 0.0f;
        this.fRho = 0.0f;
        this.fLeverageRatio = 0.0f;
        this.fRealLeverageRatio = 0.0f;
        this.fInstrinsicValue = 0.0f;
        this.fPremiumRatio = 0.0f;
        this.fXushiDu = 0.0f;
        this.fHisVol = 0.0f;
        this.fImpliedVolatility = fImpliedVolatility;
        this.fDelta = fDelta;
        this.fGamma = fGamma;
        this.fVega = fVega;
        this.fTheta = fTheta;
        this.fRho = fRho;
        this.fLeverageRatio = fLeverageRatio;
        this.fRealLeverageRatio = fRealLeverageRatio;
        this.fInstrinsicValue = fInstrinsicValue;
        this.fPremiumRatio = fPremiumRatio;
        this.fXushiDu = fXushiDu;
        this.fHisVol = fHisVol;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // No field here is a double, yet the stream's precision is still saved and restored around
        // the reads, as in the other structs.
        jceInputStream.saveResetPrecision();
        // Each read passes the current field value in, so readFrom on a fresh instance passes 0.0f
        // for every tag.
        this.fImpliedVolatility = jceInputStream.read(this.fImpliedVolatility, 0, false);
        this.fDelta = jceInputStream.read(this.fDelta, 1, false);
        this.fGamma = jceInputStream.read(this.fGamma, 2, false);
        this.fVega = jceInputStream.read(this.fVega, 3, false);
        this.fTheta = jceInputStream.read(this.fTheta, 4, false);
        this.fRho = jceInputStream.read(this.fRho, 5, false);
        this.fLeverageRatio = jceInputStream.read(this.fLeverageRatio, 6, false);
        this.fRealLeverageRatio = jceInputStream.read(this.fRealLeverageRatio, 7, false);
        this.fInstrinsicValue = jceInputStream.read(this.fInstrinsicValue, 8, false);
        this.fPremiumRatio = jceInputStream.read(this.fPremiumRatio, 9, false);
        this.fXushiDu = jceInputStream.read(this.fXushiDu, 10, false);
        this.fHisVol = jceInputStream.read(this.fHisVol, 11, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // writeTo mirrors readFrom tag for tag; a field read at one tag and written at another
        // would decode into the wrong field.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.fImpliedVolatility, 0);
        jceOutputStream.write(this.fDelta, 1);
        jceOutputStream.write(this.fGamma, 2);
        jceOutputStream.write(this.fVega, 3);
        jceOutputStream.write(this.fTheta, 4);
        jceOutputStream.write(this.fRho, 5);
        jceOutputStream.write(this.fLeverageRatio, 6);
        jceOutputStream.write(this.fRealLeverageRatio, 7);
        jceOutputStream.write(this.fInstrinsicValue, 8);
        jceOutputStream.write(this.fPremiumRatio, 9);
        jceOutputStream.write(this.fXushiDu, 10);
        jceOutputStream.write(this.fHisVol, 11);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
