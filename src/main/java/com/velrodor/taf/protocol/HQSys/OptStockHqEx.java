/*
 * Holds one stock's extended quote record and converts it to and from the tagged JCE binary form,
 * using tags 0 through 49. readFrom and writeTo walk the fields in the same tag order. Each of
 * them wraps its work in a precision save/resume pair on the stream, so the precision recorded on
 * read is applied again on write. Nested structs and the minute-data list are decoded through the
 * shared static cache_ templates, which tell the stream what type to build. Callers fill the
 * public fields directly or through the all-fields constructor.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OptStockHqEx extends JceStruct {

    /**
     * For every primitive field, readFrom passes the current value as the default. A fresh
     * instance therefore keeps the initial value shown here for any tag the sender leaves out, and
     * a reused instance keeps whatever it held before.
     */
    public double fNowPrice = 0;
    public double fChg = 0;
    public double fChgValue = 0;
    public double dUpSpeed = 0;
    public double fTurnoverRate = 0;
    public double fPeRatio = 0;
    public short shtSetcode = 0;
    /**
     * sCode and sName start as empty strings rather than null. writeTo emits tags 7 and 8 only
     * when these are non-null, so setting either to null drops it from the encoded output.
     */
    public String sCode = "";
    public String sName = "";
    public double fDayMainMoneyInflow = 0;
    public double fDayMainMoneyRatio = 0;
    public double f3DayMainMoneyInflow = 0;
    public double f3DayMainMoneyRatio = 0;
    public double f5DayMainMoneyInflow = 0;
    public double f5DayMainMoneyRatio = 0;
    public byte bTransactionStatus = 0;
    public byte precise = 0;
    public double f3MinMainMoneyInflow = 0;
    public double f3MinMainMoneyRatio = 0;
    public double f5MinMainMoneyInflow = 0;
    public double f5MinMainMoneyRatio = 0;
    /**
     * ztData, leadBlock, stTB and vRTMinData start null and are written only when set, so a
     * default instance encodes none of tags 21, 22, 36 and 37.
     */
    public SZTData ztData = null;
    public BlockBasicInfo leadBlock = null;
    public double f10MinMainMoneyInflow = 0;
    public double f10MinMainMoneyRatio = 0;
    public double f30MinMainMoneyInflow = 0;
    public double f30MinMainMoneyRatio = 0;
    public double f60MinMainMoneyInflow = 0;
    public double f60MinMainMoneyRatio = 0;
    public double dOpen = 0;
    public double dHigh = 0;
    public double dLow = 0;
    public double dPreClose = 0;
    public long lVolume = 0;
    public long lTradeNum = 0;
    public double dAmount = 0;
    public HStockTB stTB = null;
    public HRTMinDataSimp[] vRTMinData = null;
    /**
     * Tags 38 to 40 and 43 to 49 hold floats, which travel at single precision, while tags 41 and
     * 42 are longs.
     */
    public float fZhenfu = 0;
    public float fLiangBi = 0;
    public float fWeibi = 0;
    public long uiLYBCurrDayRank = 0;
    public long uiLYBPreDayRank = 0;
    public float f5DayChg = 0;
    public float f10DayChg = 0;
    public float f20DayChg = 0;
    public float fMonthChg = 0;
    public float fSeasonChg = 0;
    public float fThisYearChg = 0;
    public float fYearChg = 0;

    public OptStockHqEx() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Saves the stream's precision and resets it before the first field is read. The matching
        // readResumePrecision must run after the last read, so any new field belongs between these
        // two calls.
        stream.saveResetPrecision();
        // Each read passes the field's current value and its tag, and the false flag marks the tag
        // as optional. The cast narrows the returned value back to the field's type. These tags
        // must stay identical to the ones in writeTo, or a round trip will put values into the
        // wrong fields.
        this.fNowPrice = (double) (stream.read(this.fNowPrice, 0, false));
        this.fChg = (double) (stream.read(this.fChg, 1, false));
        this.fChgValue = (double) (stream.read(this.fChgValue, 2, false));
        this.dUpSpeed = (double) (stream.read(this.dUpSpeed, 3, false));
        this.fTurnoverRate = (double) (stream.read(this.fTurnoverRate, 4, false));
        this.fPeRatio = (double) (stream.read(this.fPeRatio, 5, false));
        this.shtSetcode = (short) (stream.read(this.shtSetcode, 6, false));
        this.sCode = stream.readString(7, false);
        this.sName = stream.readString(8, false);
        this.fDayMainMoneyInflow = (double) (stream.read(this.fDayMainMoneyInflow, 9, false));
        this.fDayMainMoneyRatio = (double) (stream.read(this.fDayMainMoneyRatio, 10, false));
        this.f3DayMainMoneyInflow = (double) (stream.read(this.f3DayMainMoneyInflow, 11, false));
        this.f3DayMainMoneyRatio = (double) (stream.read(this.f3DayMainMoneyRatio, 12, false));
        this.f5DayMainMoneyInflow = (double) (stream.read(this.f5DayMainMoneyInflow, 13, false));
        this.f5DayMainMoneyRatio = (double) (stream.read(this.f5DayMainMoneyRatio, 14, false));
        this.bTransactionStatus = (byte) (stream.read(this.bTransactionStatus, 15, false));
        this.precise = (byte) (stream.read(this.precise, 16, false));
        this.f3MinMainMoneyInflow = (double) (stream.read(this.f3MinMainMoneyInflow, 17, false));
        this.f3MinMainMoneyRatio = (double) (stream.read(this.f3MinMainMoneyRatio, 18, false));
        this.f5MinMainMoneyInflow = (double) (stream.read(this.f5MinMainMoneyInflow, 19, false));
        this.f5MinMainMoneyRatio = (double) (stream.read(this.f5MinMainMoneyRatio, 20, false));
        // Struct-typed tags pass the static cache_ template instead of the field, which tells the
        // stream which class to decode. The result is then cast back to the concrete type.
        this.ztData = (SZTData) (stream.read(OptStockHqEx.cache_ztData, 21, false));
        this.leadBlock = (BlockBasicInfo) (stream.read(OptStockHqEx.cache_leadBlock, 22, false));
        this.f10MinMainMoneyInflow = (double) (stream.read(this.f10MinMainMoneyInflow, 23, false));
        this.f10MinMainMoneyRatio = (double) (stream.read(this.f10MinMainMoneyRatio, 24, false));
        this.f30MinMainMoneyInflow = (double) (stream.read(this.f30MinMainMoneyInflow, 25, false));
        this.f30MinMainMoneyRatio = (double) (stream.read(this.f30MinMainMoneyRatio, 26, false));
        this.f60MinMainMoneyInflow = (double) (stream.read(this.f60MinMainMoneyInflow, 27, false));
        this.f60MinMainMoneyRatio = (double) (stream.read(this.f60MinMainMoneyRatio, 28, false));
        this.dOpen = (double) (stream.read(this.dOpen, 29, false));
        this.dHigh = (double) (stream.read(this.dHigh, 30, false));
        this.dLow = (double) (stream.read(this.dLow, 31, false));
        this.dPreClose = (double) (stream.read(this.dPreClose, 32, false));
        // lVolume, lTradeNum and the two rank fields are 64-bit longs, so counts beyond the int
        // range survive the round trip.
        this.lVolume = (long) (stream.read(this.lVolume, 33, false));
        this.lTradeNum = (long) (stream.read(this.lTradeNum, 34, false));
        this.dAmount = (double) (stream.read(this.dAmount, 35, false));
        this.stTB = (HStockTB) (stream.read(OptStockHqEx.cache_stTB, 36, false));
        // Tag 37 is a list. The one-element cache_vRTMinData array gives the stream HRTMinDataSimp
        // as the element type to build for each entry.
        this.vRTMinData = (HRTMinDataSimp[]) (stream.read(OptStockHqEx.cache_vRTMinData, 37, false));
        this.fZhenfu = (float) (stream.read(this.fZhenfu, 38, false));
        this.fLiangBi = (float) (stream.read(this.fLiangBi, 39, false));
        this.fWeibi = (float) (stream.read(this.fWeibi, 40, false));
        this.uiLYBCurrDayRank = (long) (stream.read(this.uiLYBCurrDayRank, 41, false));
        this.uiLYBPreDayRank = (long) (stream.read(this.uiLYBPreDayRank, 42, false));
        this.f5DayChg = (float) (stream.read(this.f5DayChg, 43, false));
        this.f10DayChg = (float) (stream.read(this.f10DayChg, 44, false));
        this.f20DayChg = (float) (stream.read(this.f20DayChg, 45, false));
        this.fMonthChg = (float) (stream.read(this.fMonthChg, 46, false));
        this.fSeasonChg = (float) (stream.read(this.fSeasonChg, 47, false));
        this.fThisYearChg = (float) (stream.read(this.fThisYearChg, 48, false));
        this.fYearChg = (float) (stream.read(this.fYearChg, 49, false));
        // Closing the read scope returns a precision value, and the struct keeps it so that a
        // later writeTo can apply it again through savePrecision.
        this
                ._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Opens the precision scope with the value that readFrom recorded, or with the inherited
        // initial value. resumePrecision at the end closes the scope, so every write must stay
        // between the two calls.
        stream.savePrecision(this
                ._jce_double_precision_);
        // Primitive tags are always written, even when they are zero. The string, struct and array
        // tags below sit behind null checks and are left out when null.
        stream.write(this.fNowPrice, 0);
        stream.write(this.fChg, 1);
        stream.write(this.fChgValue, 2);
        stream.write(this.dUpSpeed, 3);
        stream.write(this.fTurnoverRate, 4);
        stream.write(this.fPeRatio, 5);
        stream.write(this.shtSetcode, 6);
        if (this.sCode != null) {
            stream.write(this.sCode, 7);
        }
        if (this.sName != null) {
            stream.write(this.sName, 8);
        }
        stream.write(this.fDayMainMoneyInflow, 9);
        stream.write(this.fDayMainMoneyRatio, 10);
        stream.write(this.f3DayMainMoneyInflow, 11);
        stream.write(this.f3DayMainMoneyRatio, 12);
        stream.write(this.f5DayMainMoneyInflow, 13);
        stream.write(this.f5DayMainMoneyRatio, 14);
        stream.write(this.bTransactionStatus, 15);
        stream.write(this.precise, 16);
        stream.write(this.f3MinMainMoneyInflow, 17);
        stream.write(this.f3MinMainMoneyRatio, 18);
        stream.write(this.f5MinMainMoneyInflow, 19);
        stream.write(this.f5MinMainMoneyRatio, 20);
        if (this.ztData != null) {
            stream.write(this.ztData, 21);
        }
        if (this.leadBlock != null) {
            stream.write(this.leadBlock, 22);
        }
        stream.write(this.f10MinMainMoneyInflow, 23);
        stream.write(this.f10MinMainMoneyRatio, 24);
        stream.write(this.f30MinMainMoneyInflow, 25);
        stream.write(this.f30MinMainMoneyRatio, 26);
        stream.write(this.f60MinMainMoneyInflow, 27);
        stream.write(this.f60MinMainMoneyRatio, 28);
        stream.write(this.dOpen, 29);
        stream.write(this.dHigh, 30);
        stream.write(this.dLow, 31);
        stream.write(this.dPreClose, 32);
        stream.write(this.lVolume, 33);
        stream.write(this.lTradeNum, 34);
        stream.write(this.dAmount, 35);
        if (this.stTB != null) {
            stream.write(this.stTB, 36);
        }
        if (this.vRTMinData != null) {
            stream.write(this.vRTMinData, 37);
        }
        stream.write(this.fZhenfu, 38);
        stream.write(this.fLiangBi, 39);
        stream.write(this.fWeibi, 40);
        stream.write(this.uiLYBCurrDayRank, 41);
        stream.write(this.uiLYBPreDayRank, 42);
        stream.write(this.f5DayChg, 43);
        stream.write(this.f10DayChg, 44);
        stream.write(this.f20DayChg, 45);
        stream.write(this.fMonthChg, 46);
        stream.write(this.fSeasonChg, 47);
        stream.write(this.fThisYearChg, 48);
        stream.write(this.fYearChg, 49);
        stream.resumePrecision();
    }

    /**
     * Shared static templates, used in readFrom only as type hints for the struct and list reads.
     * There is one set per class, not one per instance.
     */
    public static SZTData cache_ztData = new SZTData();
    public static BlockBasicInfo cache_leadBlock = new BlockBasicInfo();
    public static HStockTB cache_stTB = new HStockTB();
    public static HRTMinDataSimp[] cache_vRTMinData = new HRTMinDataSimp[1];

    static {
        // Fills the single array slot so the list read has an element instance to take its type
        // from; without this line the slot would be null.
        cache_vRTMinData[0] = new HRTMinDataSimp();
    }

    /**
     * Assigns every field from the matching argument without checks. It keeps references to the
     * passed struct and array objects rather than copies. A null sCode, sName or nested struct is
     * accepted and is simply omitted by writeTo.
     */
    public OptStockHqEx(double fNowPrice, double fChg, double fChgValue, double dUpSpeed, double fTurnoverRate, double fPeRatio, short shtSetcode, String sCode, String sName, double fDayMainMoneyInflow, double fDayMainMoneyRatio, double f3DayMainMoneyInflow, double f3DayMainMoneyRatio, double f5DayMainMoneyInflow, double f5DayMainMoneyRatio, byte bTransactionStatus, byte precise, double f3MinMainMoneyInflow, double f3MinMainMoneyRatio, double f5MinMainMoneyInflow, double f5MinMainMoneyRatio, SZTData ztData, BlockBasicInfo leadBlock, double f10MinMainMoneyInflow, double f10MinMainMoneyRatio, double f30MinMainMoneyInflow, double f30MinMainMoneyRatio, double f60MinMainMoneyInflow, double f60MinMainMoneyRatio, double dOpen, double dHigh, double dLow, double dPreClose, long lVolume, long lTradeNum, double dAmount, HStockTB stTB, HRTMinDataSimp[] vRTMinData, float fZhenfu, float fLiangBi, float fWeibi, long uiLYBCurrDayRank, long uiLYBPreDayRank, float f5DayChg, float f10DayChg, float f20DayChg, float fMonthChg, float fSeasonChg, float fThisYearChg, float fYearChg) {
        this.fNowPrice = fNowPrice;
        this.fChg = fChg;
        this.fChgValue = fChgValue;
        this.dUpSpeed = dUpSpeed;
        this.fTurnoverRate = fTurnoverRate;
        this.fPeRatio = fPeRatio;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fDayMainMoneyInflow = fDayMainMoneyInflow;
        this.fDayMainMoneyRatio = fDayMainMoneyRatio;
        this.f3DayMainMoneyInflow = f3DayMainMoneyInflow;
        this.f3DayMainMoneyRatio = f3DayMainMoneyRatio;
        this.f5DayMainMoneyInflow = f5DayMainMoneyInflow;
        this.f5DayMainMoneyRatio = f5DayMainMoneyRatio;
        this.bTransactionStatus = bTransactionStatus;
        this.precise = precise;
        this.f3MinMainMoneyInflow = f3MinMainMoneyInflow;
        this.f3MinMainMoneyRatio = f3MinMainMoneyRatio;
        this.f5MinMainMoneyInflow = f5MinMainMoneyInflow;
        this.f5MinMainMoneyRatio = f5MinMainMoneyRatio;
        this.ztData = ztData;
        this.leadBlock = leadBlock;
        this.f10MinMainMoneyInflow = f10MinMainMoneyInflow;
        this.f10MinMainMoneyRatio = f10MinMainMoneyRatio;
        this.f30MinMainMoneyInflow = f30MinMainMoneyInflow;
        this.f30MinMainMoneyRatio = f30MinMainMoneyRatio;
        this.f60MinMainMoneyInflow = f60MinMainMoneyInflow;
        this.f60MinMainMoneyRatio = f60MinMainMoneyRatio;
        this.dOpen = dOpen;
        this.dHigh = dHigh;
        this.dLow = dLow;
        this.dPreClose = dPreClose;
        this.lVolume = lVolume;
        this.lTradeNum = lTradeNum;
        this.dAmount = dAmount;
        this.stTB = stTB;
        this.vRTMinData = vRTMinData;
        this.fZhenfu = fZhenfu;
        this.fLiangBi = fLiangBi;
        this.fWeibi = fWeibi;
        this.uiLYBCurrDayRank = uiLYBCurrDayRank;
        this.uiLYBPreDayRank = uiLYBPreDayRank;
        this.f5DayChg = f5DayChg;
        this.f10DayChg = f10DayChg;
        this.f20DayChg = f20DayChg;
        this.fMonthChg = fMonthChg;
        this.fSeasonChg = fSeasonChg;
        this.fThisYearChg = fThisYearChg;
        this.fYearChg = fYearChg;
    }
}
