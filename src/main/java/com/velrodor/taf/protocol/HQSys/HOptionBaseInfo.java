/*
 * Holds one option contract description of twenty-four fields and converts it to and from the
 * tagged JCE format under tags 0 to 23. The fields cover codes and names, the underlying, type
 * bytes, exercise price and dates, reference prices and limits, lot and tick size, and status
 * bytes. Wire order follows the tag numbers, which match the constructor's parameter order, not
 * the order in which the fields are declared. The four code and name strings and sContractType are
 * written only when non-null; every numeric field is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionBaseInfo extends JceStruct {
    /**
     * fTickSize is the one field with no initializer; both constructors set it to 0.0f first.
     */
    public float fTickSize;
    /**
     * The six byte fields default to 0 and travel as single bytes at tags 5, 6 and 17 to 20.
     */
    public byte cOptionType = 0;
    public byte cCallOrPut = 0;
    public byte cTradeFlag = 0;
    public byte cTradePhase = 0;
    public byte cExpireStatus = 0;
    public byte cChangeStatus = 0;
    /**
     * market is the short written at tag 0, the first field on the wire even though it is declared
     * after the bytes.
     */
    public short market = 0;
    public String sCode = "";
    public String sName = "";
    public String sUnderlyingCode = "";
    public String sUnerlyingName = "";
    public int iContractMutiplierUnit = 0;
    public double dExercisePrice = 0.0d;
    public int iEndDate = 0;
    public int iExerciseDate = 0;
    public double dPreClose = 0.0d;
    public double dPreSettlPrice = 0.0d;
    public double dUpLimit = 0.0d;
    public double dDownLimit = 0.0d;
    public int iRoundLot = 0;
    public int iDaysLeft = 0;
    public String sContractType = "";
    /**
     * usUnderlyingMarket is an int, not a short like market, and it is the last field, at tag 23.
     */
    public int usUnderlyingMarket = 0;

    public HOptionBaseInfo() {
        this.fTickSize = 0.0f;
    }

    /**
     * Every argument replaces its initializer value as given, and fTickSize alone is zeroed first
     * and then overwritten. Passing null for any of the five strings stores null and drops that
     * tag from writeTo.
     */
    public HOptionBaseInfo(short market, String sCode, String sName, String sUnderlyingCode, String sUnerlyingName, byte cOptionType, byte cCallOrPut, int iContractMutiplierUnit, double dExercisePrice, int iEndDate, int iExerciseDate, double dPreClose, double dPreSettlPrice, double dUpLimit, double dDownLimit, int iRoundLot, float fTickSize, byte cTradeFlag, byte cTradePhase, byte cExpireStatus, byte cChangeStatus, int iDaysLeft, String sContractType, int usUnderlyingMarket) {
        this.fTickSize = 0.0f;
        this.market = market;
        this.sCode = sCode;
        this.sName = sName;
        this.sUnderlyingCode = sUnderlyingCode;
        this.sUnerlyingName = sUnerlyingName;
        this.cOptionType = cOptionType;
        this.cCallOrPut = cCallOrPut;
        this.iContractMutiplierUnit = iContractMutiplierUnit;
        this.dExercisePrice = dExercisePrice;
        this.iEndDate = iEndDate;
        this.iExerciseDate = iExerciseDate;
        this.dPreClose = dPreClose;
        this.dPreSettlPrice = dPreSettlPrice;
        this.dUpLimit = dUpLimit;
        this.dDownLimit = dDownLimit;
        this.iRoundLot = iRoundLot;
        this.fTickSize = fTickSize;
        this.cTradeFlag = cTradeFlag;
        this.cTradePhase = cTradePhase;
        this.cExpireStatus = cExpireStatus;
        this.cChangeStatus = cChangeStatus;
        this.iDaysLeft = iDaysLeft;
        this.sContractType = sContractType;
        this.usUnderlyingMarket = usUnderlyingMarket;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Fields are read in ascending tag order from 0 to 23; a new field needs an unused tag,
        // and writeTo must use that same tag.
        jceInputStream.saveResetPrecision();
        this.market = jceInputStream.read(this.market, 0, false);
        this.sCode = jceInputStream.readString(1, false);
        this.sName = jceInputStream.readString(2, false);
        this.sUnderlyingCode = jceInputStream.readString(3, false);
        this.sUnerlyingName = jceInputStream.readString(4, false);
        this.cOptionType = jceInputStream.read(this.cOptionType, 5, false);
        this.cCallOrPut = jceInputStream.read(this.cCallOrPut, 6, false);
        this.iContractMutiplierUnit = jceInputStream.read(this.iContractMutiplierUnit, 7, false);
        this.dExercisePrice = jceInputStream.read(this.dExercisePrice, 8, false);
        this.iEndDate = jceInputStream.read(this.iEndDate, 9, false);
        this.iExerciseDate = jceInputStream.read(this.iExerciseDate, 10, false);
        this.dPreClose = jceInputStream.read(this.dPreClose, 11, false);
        this.dPreSettlPrice = jceInputStream.read(this.dPreSettlPrice, 12, false);
        this.dUpLimit = jceInputStream.read(this.dUpLimit, 13, false);
        this.dDownLimit = jceInputStream.read(this.dDownLimit, 14, false);
        this.iRoundLot = jceInputStream.read(this.iRoundLot, 15, false);
        // fTickSize is the only float, at tag 16, and like the other numeric fields it is read
        // with its current value passed in.
        this.fTickSize = jceInputStream.read(this.fTickSize, 16, false);
        this.cTradeFlag = jceInputStream.read(this.cTradeFlag, 17, false);
        this.cTradePhase = jceInputStream.read(this.cTradePhase, 18, false);
        this.cExpireStatus = jceInputStream.read(this.cExpireStatus, 19, false);
        this.cChangeStatus = jceInputStream.read(this.cChangeStatus, 20, false);
        this.iDaysLeft = jceInputStream.read(this.iDaysLeft, 21, false);
        // Strings are read with readString, which receives no current value, unlike the numeric
        // reads.
        this.sContractType = jceInputStream.readString(22, false);
        this.usUnderlyingMarket = jceInputStream.read(this.usUnderlyingMarket, 23, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The precision saved here is the value that readFrom stored, so a decoded contract
        // re-encodes with the same setting.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.market, 0);
        if (this.sCode != null) {
            jceOutputStream.write(this.sCode, 1);
        }
        if (this.sName != null) {
            jceOutputStream.write(this.sName, 2);
        }
        if (this.sUnderlyingCode != null) {
            jceOutputStream.write(this.sUnderlyingCode, 3);
        }
        if (this.sUnerlyingName != null) {
            jceOutputStream.write(this.sUnerlyingName, 4);
        }
        jceOutputStream.write(this.cOptionType, 5);
        jceOutputStream.write(this.cCallOrPut, 6);
        jceOutputStream.write(this.iContractMutiplierUnit, 7);
        jceOutputStream.write(this.dExercisePrice, 8);
        jceOutputStream.write(this.iEndDate, 9);
        jceOutputStream.write(this.iExerciseDate, 10);
        jceOutputStream.write(this.dPreClose, 11);
        jceOutputStream.write(this.dPreSettlPrice, 12);
        jceOutputStream.write(this.dUpLimit, 13);
        jceOutputStream.write(this.dDownLimit, 14);
        jceOutputStream.write(this.iRoundLot, 15);
        jceOutputStream.write(this.fTickSize, 16);
        jceOutputStream.write(this.cTradeFlag, 17);
        jceOutputStream.write(this.cTradePhase, 18);
        jceOutputStream.write(this.cExpireStatus, 19);
        jceOutputStream.write(this.cChangeStatus, 20);
        jceOutputStream.write(this.iDaysLeft, 21);
        if (this.sContractType != null) {
            jceOutputStream.write(this.sContractType, 22);
        }
        // Written last and always, so even a contract built with no arguments emits tag 23 with
        // value 0.
        jceOutputStream.write(this.usUnderlyingMarket, 23);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
