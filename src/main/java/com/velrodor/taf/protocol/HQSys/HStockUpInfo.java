/*
 * Describes one entry with sixteen fields, each bound to an optional JCE tag numbered 1 to 16 in
 * declaration order. readFrom decodes them in tag order, using the current field values as
 * defaults for the primitives. writeTo encodes in the same order and omits the tags of sCode,
 * sName, vChgData and sNameEx when those fields are null. HStockSuspendInfo and HStockUpcomingInfo
 * embed this struct as their tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockUpInfo extends JceStruct {
    /**
     * Element-type template for the tag 7 array. The static block fills its one slot once, and it
     * is never the decoded result.
     */
    public static HNameUsedBefore[] cache_vChgData = new HNameUsedBefore[1];
    public String sCode = "";
    public short shtUnit = 0;
    public String sName = "";
    public int iVolBase = 0;
    public byte cPrecise = 0;
    public short shtType = 0;
    public HNameUsedBefore[] vChgData = null;
    public int iBaseFreshCount = 0;
    public int iGbFreshCount = 0;
    /**
     * Starts as true, unlike the other booleans, so readFrom on a fresh instance leaves it true
     * when tag 10 is absent. For example, decoding a stream that carries only tags 1 and 2 gives
     * bDiffRight true and bCDR false.
     */
    public boolean bDiffRight = true;
    public boolean bCDR = false;
    public boolean bGDR = false;
    public int iUnit = 0;
    public String sNameEx = "";
    public boolean bDeficit = false;
    public boolean bProControl = false;

    static {
        cache_vChgData[0] = new HNameUsedBefore();
    }

    public HStockUpInfo() {
    }

    /**
     * String tags 1, 3 and 14 go through readString, which takes no default. Primitive tags pass
     * the field itself as the default, so an absent tag keeps the prior value.
     */
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.sCode = stream.readString(1, false);
        this.shtUnit = stream.read(this.shtUnit, 2, false);
        this.sName = stream.readString(3, false);
        this.iVolBase = stream.read(this.iVolBase, 4, false);
        this.cPrecise = stream.read(this.cPrecise, 5, false);
        this.shtType = stream.read(this.shtType, 6, false);
        this.vChgData = (HNameUsedBefore[]) stream.read(cache_vChgData, 7, false);
        this.iBaseFreshCount = stream.read(this.iBaseFreshCount, 8, false);
        this.iGbFreshCount = stream.read(this.iGbFreshCount, 9, false);
        this.bDiffRight = stream.read(this.bDiffRight, 10, false);
        this.bCDR = stream.read(this.bCDR, 11, false);
        this.bGDR = stream.read(this.bGDR, 12, false);
        this.iUnit = stream.read(this.iUnit, 13, false);
        this.sNameEx = stream.readString(14, false);
        this.bDeficit = stream.read(this.bDeficit, 15, false);
        this.bProControl = stream.read(this.bProControl, 16, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    /**
     * Tag numbers are the contract shared with readFrom. Changing one here without the matching
     * read would decode the value into a different field.
     */
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        if (this.sCode != null) {
            stream.write(this.sCode, 1);
        }
        stream.write(this.shtUnit, 2);
        if (this.sName != null) {
            stream.write(this.sName, 3);
        }
        stream.write(this.iVolBase, 4);
        stream.write(this.cPrecise, 5);
        stream.write(this.shtType, 6);
        if (this.vChgData != null) {
            stream.write(this.vChgData, 7);
        }
        stream.write(this.iBaseFreshCount, 8);
        stream.write(this.iGbFreshCount, 9);
        stream.write(this.bDiffRight, 10);
        stream.write(this.bCDR, 11);
        stream.write(this.bGDR, 12);
        stream.write(this.iUnit, 13);
        if (this.sNameEx != null) {
            stream.write(this.sNameEx, 14);
        }
        stream.write(this.bDeficit, 15);
        stream.write(this.bProControl, 16);
        stream.resumePrecision();
    }

    public HStockUpInfo(String sCode, short shtUnit, String sName, int iVolBase, byte cPrecise, short shtType, HNameUsedBefore[] vChgData, int iBaseFreshCount, int iGbFreshCount, boolean bDiffRight, boolean bCDR, boolean bGDR, int iUnit, String sNameEx, boolean bDeficit, boolean bProControl) {
        this.sCode = sCode;
        this.shtUnit = shtUnit;
        this.sName = sName;
        this.iVolBase = iVolBase;
        this.cPrecise = cPrecise;
        this.shtType = shtType;
        this.vChgData = vChgData;
        this.iBaseFreshCount = iBaseFreshCount;
        this.iGbFreshCount = iGbFreshCount;
        this.bDiffRight = bDiffRight;
        this.bCDR = bCDR;
        this.bGDR = bGDR;
        this.iUnit = iUnit;
        this.sNameEx = sNameEx;
        this.bDeficit = bDeficit;
        this.bProControl = bProControl;
    }

    public void display(StringBuilder sb, int i) {
    }
}
