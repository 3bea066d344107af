/*
 * Holds sixteen values for one security, ten doubles and three floats after a three-field key, and
 * encodes them in the same tagged format as SCWData. Tags 1 to 3 reuse SCWData's layout for
 * market, code and update date, with market and code required on read. Tags 4 to 16 follow in
 * field order and are optional. The _jce_double_precision_ round trip between readFrom and writeTo
 * works as in SCWData.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SCWData_Extra extends JceStruct {

    public short shtMarket = 0;

    public String sCode = "";

    public int iUpdateDate = 0;

    /**
     市盈率（静）
     */
    public double dPE_Static = 0.0;

    /**
     市盈率（TTM）
     */
    public double dPE_TTM = 0.0;

    /**
     TTM每股派息
     */
    public double dDivide_TTM = 0.0;

    /**
     上一财年的每股派息
     */
    public double dDivide_LFY = 0.0;

    /**
     TTM股息率
     */
    public double dDivideRate_TTM = 0.0;

    /**
     LFY股息率
     */
    public double dDivideRate_LFY = 0.0;

    /**
     * Tag 10. It is optional on read and stays 0.0 on a fresh instance when the tag is absent.
     */
    public double dFXGB = 0.0;

    /**
     静态每股收益
     */
    public double dJTMGSY = 0.0;

    /**
     动态每股收益
     */
    public double dDTMGSY = 0.0;

    /**
     TTM每股收益
     */
    public double dTTMMGSY = 0.0;

    /**
     静态汇率
     */
    public float fExchangeRateJT = 0.0f;

    /**
     动态汇率
     */
    public float fExchangeRateDT = 0.0f;

    /**
     TTM汇率
     */
    public float fExchangeRateTTM = 0.0f;

    /**
     * Used before decoding: readFrom keeps these initial values for any optional numeric tag the
     * stream omits.
     */
    public SCWData_Extra() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 1);
        // No field here is skipped on null: writeTo writes every tag from 1 to 16 on each call,
        // sCode included.
        _os.write(this.sCode, 2);
        _os.write(this.iUpdateDate, 3);
        _os.write(this.dPE_Static, 4);
        _os.write(this.dPE_TTM, 5);
        _os.write(this.dDivide_TTM, 6);
        _os.write(this.dDivide_LFY, 7);
        _os.write(this.dDivideRate_TTM, 8);
        _os.write(this.dDivideRate_LFY, 9);
        _os.write(this.dFXGB, 10);
        _os.write(this.dJTMGSY, 11);
        _os.write(this.dDTMGSY, 12);
        _os.write(this.dTTMMGSY, 13);
        // The three exchange rates are floats, so they go through the float overloads on both
        // write and read. Changing one to double on only one side would put a different value type
        // under tags 14 to 16.
        _os.write(this.fExchangeRateJT, 14);
        _os.write(this.fExchangeRateDT, 15);
        _os.write(this.fExchangeRateTTM, 16);
        _os.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Only tags 1 and 2 are required, and iUpdateDate is optional here too, matching SCWData.
        this.shtMarket = _is.read(this.shtMarket, 1, true);
        this.sCode = _is.readString(2, true);
        this.iUpdateDate = _is.read(this.iUpdateDate, 3, false);
        this.dPE_Static = _is.read(this.dPE_Static, 4, false);
        this.dPE_TTM = _is.read(this.dPE_TTM, 5, false);
        this.dDivide_TTM = _is.read(this.dDivide_TTM, 6, false);
        this.dDivide_LFY = _is.read(this.dDivide_LFY, 7, false);
        this.dDivideRate_TTM = _is.read(this.dDivideRate_TTM, 8, false);
        this.dDivideRate_LFY = _is.read(this.dDivideRate_LFY, 9, false);
        this.dFXGB = _is.read(this.dFXGB, 10, false);
        this.dJTMGSY = _is.read(this.dJTMGSY, 11, false);
        this.dDTMGSY = _is.read(this.dDTMGSY, 12, false);
        this.dTTMMGSY = _is.read(this.dTTMMGSY, 13, false);
        this.fExchangeRateJT = _is.read(this.fExchangeRateJT, 14, false);
        this.fExchangeRateDT = _is.read(this.fExchangeRateDT, 15, false);
        this.fExchangeRateTTM = _is.read(this.fExchangeRateTTM, 16, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Takes fields in tag order. The last three parameters are float, not double.
     */
    public SCWData_Extra(short shtMarket, String sCode, int iUpdateDate,
            double dPE_Static, double dPE_TTM,
            double dDivide_TTM, double dDivide_LFY,
            double dDivideRate_TTM, double dDivideRate_LFY, double dFXGB,
            double dJTMGSY, double dDTMGSY, double dTTMMGSY, float fExchangeRateJT, float fExchangeRateDT,
            float fExchangeRateTTM) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iUpdateDate = iUpdateDate;
        this.dPE_Static = dPE_Static;
        this.dPE_TTM = dPE_TTM;
        this.dDivide_TTM = dDivide_TTM;
        this.dDivide_LFY = dDivide_LFY;
        this.dDivideRate_TTM = dDivideRate_TTM;
        this.dDivideRate_LFY = dDivideRate_LFY;
        this.dFXGB = dFXGB;
        this.dJTMGSY = dJTMGSY;
        this.dDTMGSY = dDTMGSY;
        this.dTTMMGSY = dTTMMGSY;
        this.fExchangeRateJT = fExchangeRateJT;
        this.fExchangeRateDT = fExchangeRateDT;
        this.fExchangeRateTTM = fExchangeRateTTM;
    }
}
