/*
 * Holds one security's static and financial data as a tagged record that readFrom decodes from a
 * JceInputStream and writeTo encodes to a JceOutputStream. Both methods walk the fields in
 * ascending tag order, 1 through 60 and then 62, and a record only round-trips while each field
 * keeps the same tag in both methods. The nested TagInfo, RelationStock and BdStock arrays and the
 * HStaticDataHK struct are read through static sample objects that the static block builds once.
 * HStockBaseInfoRsp carries arrays of these records.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Every field is public and is set either by callers or by readFrom. The declaration order below
 * differs from the tag order used by readFrom and writeTo, so a field is tied to its encoding by
 * its tag, not by its position.
 */
public final class HStockBaseInfo extends JceStruct {
    public static int cache_eTarget;
    /**
     * readFrom passes cache_vTags, cache_vRelationStock, cache_vBdStock and cache_stHK to the
     * stream's read calls in place of the fields and casts the results back to the field types.
     * Because these are static, every instance shares the same sample objects.
     */
    public static TagInfo[] cache_vTags;
    public static RelationStock[] cache_vRelationStock;
    public static BdStock[] cache_vBdStock;
    public static HStaticDataHK cache_stHK;
    public boolean bCDR;
    public boolean bDeficit;
    public boolean bDiffRight;
    public boolean bGDR;
    public boolean bIpoFlag;
    public boolean bIpoPrime;
    public boolean bLXBD;
    public byte bMarginMark;
    public boolean bProControl;
    public byte bSecuritiesMark;
    public boolean bTSZLSR;
    public byte cCoinType;
    public byte cFlag;
    public byte cPrecise;
    public double dDTPrice;
    public double dDTSY;
    public double dDivide_LFY;
    public double dDivide_TTM;
    public double dDivideRate_LFY;
    public double dDivideRate_TTM;
    public double dFXGB;
    public double dFXJ;
    public double dJZC;
    public double dMGSY;
    public double dMGSYTTM;
    public double dNetValue;
    public double dPE_Static;
    public double dPE_TTM;
    public double dPreClose;
    public double dZCZB;
    public double dZGB;
    public double dZTPrice;
    /**
     * fJLRZZL3Y, fJZCSYL, fMGSYBase, fYSZZL3Y and fZDLimit are floats, so the float overloads of
     * read and write handle them at tags 56, 54, 53, 55 and 43.
     */
    public float fJLRZZL3Y;
    public float fJZCSYL;
    public float fMGSYBase;
    public float fYSZZL3Y;
    public float fZDLimit;
    /**
     * These five are declared double despite their prefix, so writeTo uses the double overload of
     * write for them at tags 8, 6, 4, 11 and 7. Changing their type would make a different
     * overload handle those tags.
     */
    public double fCirculationMarketValue;
    public double fCirculationStocks;
    public double fPeRatio;
    public double fPriceRatio;
    public double fTotalMarketValue;
    public int eTarget;
    public int iIPODate;
    public int iSubType;
    public int iSwitch;
    public int iType;
    public int iUnit;
    /**
     * iEndDate is a long, not an int, and is read and written as a long at tag 51.
     */
    public long iEndDate;
    public String sCode;
    public String sCodeExt;
    public String sHyBlockCode;
    public String sHyBlockName;
    public String sName;
    public String sNameEx;
    public String sRelationBlockId;
    /**
     * The three arrays and stHK may be null. writeTo writes each one only when it is non-null, so
     * a null leaves its tag out of the output.
     */
    public TagInfo[] vTags;
    public BdStock[] vBdStock;
    public RelationStock[] vRelationStock;
    /**
     * shtSetcode is a short at tag 1, the first field both read and written.
     */
    public short shtSetcode;
    public HStaticDataHK stHK;

    static {
        // Each sample array holds one freshly constructed element, and cache_stHK holds one
        // default HStaticDataHK. This runs once when the class loads, before any readFrom can use
        // the samples.
        cache_vTags = new TagInfo[1];
        cache_vTags[0] = new TagInfo();
        cache_vRelationStock = new RelationStock[1];
        cache_vRelationStock[0] = new RelationStock();
        cache_vBdStock = new BdStock[1];
        cache_vBdStock[0] = new BdStock();
        cache_stHK = new HStaticDataHK();
    }

    /**
     * Numbers and flags default to zero or false except for three fields: iUnit is 100, iSwitch is
     * 1 and bDiffRight is true. Strings default to empty, and vTags, vRelationStock, vBdStock and
     * stHK start null, so writeTo on a fresh instance skips tags 17, 37, 39 and 57 but still
     * writes every string tag.
     */
    public HStockBaseInfo() {
        this.shtSetcode = (short) 0;
        this.sCode = "";
        this.sName = "";
        this.fPeRatio = 0.0d;
        this.cCoinType = (byte) 0;
        this.fCirculationStocks = 0.0d;
        this.fTotalMarketValue = 0.0d;
        this.fCirculationMarketValue = 0.0d;
        this.bMarginMark = (byte) 0;
        this.bSecuritiesMark = (byte) 0;
        this.fPriceRatio = 0.0d;
        this.iType = 0;
        this.dNetValue = 0.0d;
        this.dZGB = 0.0d;
        this.dDTSY = 0.0d;
        this.eTarget = 0;
        this.vTags = null;
        this.dPreClose = 0.0d;
        this.dZTPrice = 0.0d;
        this.dDTPrice = 0.0d;
        this.bDiffRight = true;
        this.bCDR = false;
        this.bGDR = false;
        this.iIPODate = 0;
        this.dFXJ = 0.0d;
        this.dPE_Static = 0.0d;
        this.dPE_TTM = 0.0d;
        this.dDivide_TTM = 0.0d;
        this.dDivide_LFY = 0.0d;
        this.dDivideRate_TTM = 0.0d;
        this.dDivideRate_LFY = 0.0d;
        this.iUnit = 100;
        this.iSubType = 0;
        this.dMGSY = 0.0d;
        this.dMGSYTTM = 0.0d;
        this.dFXGB = 0.0d;
        this.vRelationStock = null;
        this.sNameEx = "";
        this.vBdStock = null;
        this.bDeficit = false;
        this.bProControl = false;
        this.cPrecise = (byte) 0;
        this.fZDLimit = 0.0f;
        this.bIpoFlag = false;
        this.bIpoPrime = false;
        this.iSwitch = 1;
        this.dZCZB = 0.0d;
        this.sHyBlockCode = "";
        this.sHyBlockName = "";
        this.cFlag = (byte) 0;
        this.iEndDate = 0;
        this.sRelationBlockId = "";
        this.fMGSYBase = 0.0f;
        this.fJZCSYL = 0.0f;
        this.fYSZZL3Y = 0.0f;
        this.fJLRZZL3Y = 0.0f;
        this.stHK = null;
        this.dJZC = 0.0d;
        this.bLXBD = false;
        this.sCodeExt = "";
        this.bTSZLSR = false;
    }

    /**
     * First resets every field to the same defaults as the no-argument constructor, then
     * overwrites each field with its parameter, so the result depends only on the arguments.
     * Arrays, stHK and strings are stored as given, not copied, and a null argument makes writeTo
     * leave that tag out.
     */
    public HStockBaseInfo(short shtSetcode, String sCode, String sName, double fPeRatio, byte cCoinType, double fCirculationStocks, double fTotalMarketValue, double fCirculationMarketValue, byte bMarginMark, byte bSecuritiesMark, double fPriceRatio, int iType, double dNetValue, double dZGB, double dDTSY, int eTarget, TagInfo[] vTags, double dPreClose, double dZTPrice, double dDTPrice, boolean bDiffRight, boolean bCDR, boolean bGDR, int iIPODate, double dFXJ, double dPE_Static, double dPE_TTM, double dDivide_TTM, double dDivide_LFY, double dDivideRate_TTM, double dDivideRate_LFY, int iUnit, int iSubType, double dMGSY, double dMGSYTTM, double dFXGB, RelationStock[] vRelationStock, String sNameEx, BdStock[] vBdStock, boolean bDeficit, boolean bProControl, byte cPrecise, float fZDLimit, boolean bIpoFlag, boolean bIpoPrime, int iSwitch, double dZCZB, String sHyBlockCode, String sHyBlockName, byte cFlag, long iEndDate, String sRelationBlockId, float fMGSYBase, float fJZCSYL, float fYSZZL3Y, float fJLRZZL3Y, HStaticDataHK stHK, double dJZC, boolean bLXBD, String sCodeExt, boolean bTSZLSR) {
        this.shtSetcode = (short) 0;
        this.sCode = "";
        this.sName = "";
        this.fPeRatio = 0.0d;
        this.cCoinType = (byte) 0;
        this.fCirculationStocks = 0.0d;
        this.fTotalMarketValue = 0.0d;
        this.fCirculationMarketValue = 0.0d;
        this.bMarginMark = (byte) 0;
        this.bSecuritiesMark = (byte) 0;
        this.fPriceRatio = 0.0d;
        this.iType = 0;
        this.dNetValue = 0.0d;
        this.dZGB = 0.0d;
        this.dDTSY = 0.0d;
        this.eTarget = 0;
        this.vTags = null;
        this.dPreClose = 0.0d;
        this.dZTPrice = 0.0d;
        this.dDTPrice = 0.0d;
        this.bDiffRight = true;
        this.bCDR = false;
        this.bGDR = false;
        this.iIPODate = 0;
        this.dFXJ = 0.0d;
        this.dPE_Static = 0.0d;
        this.dPE_TTM = 0.0d;
        this.dDivide_TTM = 0.0d;
        this.dDivide_LFY = 0.0d;
        this.dDivideRate_TTM = 0.0d;
        this.dDivideRate_LFY = 0.0d;
        this.iUnit = 100;
        this.iSubType = 0;
        this.dMGSY = 0.0d;
        this.dMGSYTTM = 0.0d;
        this.dFXGB = 0.0d;
        this.vRelationStock = null;
        this.sNameEx = "";
        this.vBdStock = null;
        this.bDeficit = false;
        this.bProControl = false;
        this.cPrecise = (byte) 0;
        this.fZDLimit = 0.0f;
        this.bIpoFlag = false;
        this.bIpoPrime = false;
        this.iSwitch = 1;
        this.dZCZB = 0.0d;
        this.sHyBlockCode = "";
        this.sHyBlockName = "";
        this.cFlag = (byte) 0;
        this.iEndDate = 0;
        this.sRelationBlockId = "";
        this.fMGSYBase = 0.0f;
        this.fJZCSYL = 0.0f;
        this.fYSZZL3Y = 0.0f;
        this.fJLRZZL3Y = 0.0f;
        this.stHK = null;
        this.dJZC = 0.0d;
        this.bLXBD = false;
        this.sCodeExt = "";
        this.bTSZLSR = false;
        // The parameters arrive in tag order, tags 1 through 60 and then 62, which differs from
        // the field declaration order. A new field must be placed in the parameter list, readFrom
        // and writeTo at the same tag position.
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fPeRatio = fPeRatio;
        this.cCoinType = cCoinType;
        this.fCirculationStocks = fCirculationStocks;
        this.fTotalMarketValue = fTotalMarketValue;
        this.fCirculationMarketValue = fCirculationMarketValue;
        this.bMarginMark = bMarginMark;
        this.bSecuritiesMark = bSecuritiesMark;
        this.fPriceRatio = fPriceRatio;
        this.iType = iType;
        this.dNetValue = dNetValue;
        this.dZGB = dZGB;
        this.dDTSY = dDTSY;
        this.eTarget = eTarget;
        this.vTags = vTags;
        this.dPreClose = dPreClose;
        this.dZTPrice = dZTPrice;
        this.dDTPrice = dDTPrice;
        this.bDiffRight = bDiffRight;
        this.bCDR = bCDR;
        this.bGDR = bGDR;
        this.iIPODate = iIPODate;
        this.dFXJ = dFXJ;
        this.dPE_Static = dPE_Static;
        this.dPE_TTM = dPE_TTM;
        this.dDivide_TTM = dDivide_TTM;
        this.dDivide_LFY = dDivide_LFY;
        this.dDivideRate_TTM = dDivideRate_TTM;
        this.dDivideRate_LFY = dDivideRate_LFY;
        this.iUnit = iUnit;
        this.iSubType = iSubType;
        this.dMGSY = dMGSY;
        this.dMGSYTTM = dMGSYTTM;
        this.dFXGB = dFXGB;
        this.vRelationStock = vRelationStock;
        this.sNameEx = sNameEx;
        this.vBdStock = vBdStock;
        this.bDeficit = bDeficit;
        this.bProControl = bProControl;
        this.cPrecise = cPrecise;
        this.fZDLimit = fZDLimit;
        this.bIpoFlag = bIpoFlag;
        this.bIpoPrime = bIpoPrime;
        this.iSwitch = iSwitch;
        this.dZCZB = dZCZB;
        this.sHyBlockCode = sHyBlockCode;
        this.sHyBlockName = sHyBlockName;
        this.cFlag = cFlag;
        this.iEndDate = iEndDate;
        this.sRelationBlockId = sRelationBlockId;
        this.fMGSYBase = fMGSYBase;
        this.fJZCSYL = fJZCSYL;
        this.fYSZZL3Y = fYSZZL3Y;
        this.fJLRZZL3Y = fJLRZZL3Y;
        this.stHK = stHK;
        this.dJZC = dJZC;
        this.bLXBD = bLXBD;
        this.sCodeExt = sCodeExt;
        this.bTSZLSR = bTSZLSR;
    }

    /**
     * Appends nothing to sb, so any display-based dump of this record shows none of its fields.
     */
    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // saveResetPrecision here and readResumePrecision at the end bracket all the reads. The
        // value returned at the end is kept in _jce_double_precision_, and writeTo later hands it
        // to savePrecision.
        _is.saveResetPrecision();
        // For each non-string field, the current value is passed as the first argument along with
        // false as the last, and the result is assigned back. Strings go through readString with
        // only the tag and false.
        this.shtSetcode = _is.read(this.shtSetcode, 1, false);
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this.fPeRatio = _is.read(this.fPeRatio, 4, false);
        this.cCoinType = _is.read(this.cCoinType, 5, false);
        this.fCirculationStocks = _is.read(this.fCirculationStocks, 6, false);
        this.fTotalMarketValue = _is.read(this.fTotalMarketValue, 7, false);
        this.fCirculationMarketValue = _is.read(this.fCirculationMarketValue, 8, false);
        this.bMarginMark = _is.read(this.bMarginMark, 9, false);
        this.bSecuritiesMark = _is.read(this.bSecuritiesMark, 10, false);
        this.fPriceRatio = _is.read(this.fPriceRatio, 11, false);
        this.iType = _is.read(this.iType, 12, false);
        this.dNetValue = _is.read(this.dNetValue, 13, false);
        this.dZGB = _is.read(this.dZGB, 14, false);
        this.dDTSY = _is.read(this.dDTSY, 15, false);
        this.eTarget = _is.read(this.eTarget, 16, false);
        // The shared cache_vTags sample is passed to read instead of this.vTags, and the result is
        // cast to TagInfo[]. Tags 37, 39 and 57 follow the same pattern with their own samples.
        this.vTags = (TagInfo[]) _is.read(cache_vTags, 17, false);
        this.dPreClose = _is.read(this.dPreClose, 18, false);
        this.dZTPrice = _is.read(this.dZTPrice, 19, false);
        this.dDTPrice = _is.read(this.dDTPrice, 20, false);
        this.bDiffRight = _is.read(this.bDiffRight, 21, false);
        this.bCDR = _is.read(this.bCDR, 22, false);
        this.bGDR = _is.read(this.bGDR, 23, false);
        this.iIPODate = _is.read(this.iIPODate, 24, false);
        this.dFXJ = _is.read(this.dFXJ, 25, false);
        this.dPE_Static = _is.read(this.dPE_Static, 26, false);
        this.dPE_TTM = _is.read(this.dPE_TTM, 27, false);
        this.dDivide_TTM = _is.read(this.dDivide_TTM, 28, false);
        this.dDivide_LFY = _is.read(this.dDivide_LFY, 29, false);
        this.dDivideRate_TTM = _is.read(this.dDivideRate_TTM, 30, false);
        this.dDivideRate_LFY = _is.read(this.dDivideRate_LFY, 31, false);
        this.iUnit = _is.read(this.iUnit, 32, false);
        this.iSubType = _is.read(this.iSubType, 33, false);
        this.dMGSY = _is.read(this.dMGSY, 34, false);
        this.dMGSYTTM = _is.read(this.dMGSYTTM, 35, false);
        this.dFXGB = _is.read(this.dFXGB, 36, false);
        this.vRelationStock = (RelationStock[]) _is.read(cache_vRelationStock, 37, false);
        this.sNameEx = _is.readString(38, false);
        this.vBdStock = (BdStock[]) _is.read(cache_vBdStock, 39, false);
        this.bDeficit = _is.read(this.bDeficit, 40, false);
        this.bProControl = _is.read(this.bProControl, 41, false);
        this.cPrecise = _is.read(this.cPrecise, 42, false);
        this.fZDLimit = _is.read(this.fZDLimit, 43, false);
        this.bIpoFlag = _is.read(this.bIpoFlag, 44, false);
        this.bIpoPrime = _is.read(this.bIpoPrime, 45, false);
        this.iSwitch = _is.read(this.iSwitch, 46, false);
        this.dZCZB = _is.read(this.dZCZB, 47, false);
        this.sHyBlockCode = _is.readString(48, false);
        this.sHyBlockName = _is.readString(49, false);
        this.cFlag = _is.read(this.cFlag, 50, false);
        // Read with the long overload at tag 51, which matches the long write in writeTo.
        this.iEndDate = _is.read(this.iEndDate, 51, false);
        this.sRelationBlockId = _is.readString(52, false);
        this.fMGSYBase = _is.read(this.fMGSYBase, 53, false);
        this.fJZCSYL = _is.read(this.fJZCSYL, 54, false);
        this.fYSZZL3Y = _is.read(this.fYSZZL3Y, 55, false);
        this.fJLRZZL3Y = _is.read(this.fJLRZZL3Y, 56, false);
        this.stHK = (HStaticDataHK) _is.read(cache_stHK, 57, false);
        this.dJZC = _is.read(this.dJZC, 58, false);
        this.bLXBD = _is.read(this.bLXBD, 59, false);
        this.sCodeExt = _is.readString(60, false);
        // bTSZLSR uses tag 62, right after sCodeExt at tag 60, here and in writeTo. Both methods
        // must keep it on the same tag.
        this.bTSZLSR = _is.read(this.bTSZLSR, 62, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The precision captured by the last readFrom, or whatever _jce_double_precision_ holds on
        // a new instance, is saved before the writes, and resumePrecision at the end closes the
        // bracket.
        _os.savePrecision(this._jce_double_precision_);
        // Primitive fields are always written, so their tags appear in every encoding. Each
        // string, array and stHK write sits behind a null check, so a null reference drops only
        // its own tag.
        _os.write(this.shtSetcode, 1);
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        if (this.sName != null) {
            _os.write(this.sName, 3);
        }
        _os.write(this.fPeRatio, 4);
        _os.write(this.cCoinType, 5);
        _os.write(this.fCirculationStocks, 6);
        _os.write(this.fTotalMarketValue, 7);
        _os.write(this.fCirculationMarketValue, 8);
        _os.write(this.bMarginMark, 9);
        _os.write(this.bSecuritiesMark, 10);
        _os.write(this.fPriceRatio, 11);
        _os.write(this.iType, 12);
        _os.write(this.dNetValue, 13);
        _os.write(this.dZGB, 14);
        _os.write(this.dDTSY, 15);
        _os.write(this.eTarget, 16);
        // On a default-constructed instance vTags is null, so tag 17 stays out until a caller or
        // readFrom sets it.
        if (this.vTags != null) {
            _os.write(this.vTags, 17);
        }
        _os.write(this.dPreClose, 18);
        _os.write(this.dZTPrice, 19);
        _os.write(this.dDTPrice, 20);
        _os.write(this.bDiffRight, 21);
        _os.write(this.bCDR, 22);
        _os.write(this.bGDR, 23);
        _os.write(this.iIPODate, 24);
        _os.write(this.dFXJ, 25);
        _os.write(this.dPE_Static, 26);
        _os.write(this.dPE_TTM, 27);
        _os.write(this.dDivide_TTM, 28);
        _os.write(this.dDivide_LFY, 29);
        _os.write(this.dDivideRate_TTM, 30);
        _os.write(this.dDivideRate_LFY, 31);
        _os.write(this.iUnit, 32);
        _os.write(this.iSubType, 33);
        _os.write(this.dMGSY, 34);
        _os.write(this.dMGSYTTM, 35);
        _os.write(this.dFXGB, 36);
        if (this.vRelationStock != null) {
            _os.write(this.vRelationStock, 37);
        }
        if (this.sNameEx != null) {
            _os.write(this.sNameEx, 38);
        }
        if (this.vBdStock != null) {
            _os.write(this.vBdStock, 39);
        }
        _os.write(this.bDeficit, 40);
        _os.write(this.bProControl, 41);
        _os.write(this.cPrecise, 42);
        _os.write(this.fZDLimit, 43);
        _os.write(this.bIpoFlag, 44);
        _os.write(this.bIpoPrime, 45);
        _os.write(this.iSwitch, 46);
        _os.write(this.dZCZB, 47);
        if (this.sHyBlockCode != null) {
            _os.write(this.sHyBlockCode, 48);
        }
        if (this.sHyBlockName != null) {
            _os.write(this.sHyBlockName, 49);
        }
        _os.write(this.cFlag, 50);
        // Written with the long overload. An iEndDate of 0 from the default constructor is still
        // written at tag 51.
        _os.write(this.iEndDate, 51);
        if (this.sRelationBlockId != null) {
            _os.write(this.sRelationBlockId, 52);
        }
        _os.write(this.fMGSYBase, 53);
        _os.write(this.fJZCSYL, 54);
        _os.write(this.fYSZZL3Y, 55);
        _os.write(this.fJLRZZL3Y, 56);
        if (this.stHK != null) {
            _os.write(this.stHK, 57);
        }
        _os.write(this.dJZC, 58);
        _os.write(this.bLXBD, 59);
        if (this.sCodeExt != null) {
            _os.write(this.sCodeExt, 60);
        }
        // Tag 62 is the last tag written, keeping the ascending order that readFrom follows.
        _os.write(this.bTSZLSR, 62);
        _os.resumePrecision();
    }
}
