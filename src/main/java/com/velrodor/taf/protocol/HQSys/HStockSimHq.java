/*
 * Quote snapshot for one instrument. It holds ten numeric figures at tags 1 to 10, nested SZTData
 * and BlockBasicInfo structs at tags 11 and 12, and dOpenAmount and lOpenVolume at tags 13 and 14.
 * readFrom and writeTo both process the tags in ascending order inside the precision bracket.
 * Numeric fields are read with their current value as the fallback and are always written. The two
 * nested structs are decoded against static template instances and are written only when they are
 * non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockSimHq extends JceStruct{
    
    /**
     * Declared double despite the f prefix, as are all the f-prefixed fields here. lVolume and
     * lOpenVolume are the only long fields.
     */
    public double fNowPrice = 0.0;

    public double fOpen = 0.0;

    public double fHigh = 0.0;

    public double fLow = 0.0;

    public double fClose = 0.0;

    public long lVolume = 0L;

    public double fAmount = 0.0;

    public double fChgValue = 0.0;

    public double fChgRatio = 0.0;

    public double fZhenfu = 0.0;

    /**
     * Optional nested struct at tag 11. It is decoded with cache_ztData as its template and is
     * left out of the output when null.
     */
    public SZTData ztData = null;

    /**
     * Optional nested struct at tag 12, handled the same way with cache_leadBlock as its template.
     */
    public BlockBasicInfo leadBlock = null;

    public double dOpenAmount = 0.0;

    public long lOpenVolume = 0L;

    public void readFrom(JceInputStream jce_is) {
        jce_is.saveResetPrecision();
        
        fNowPrice = jce_is.read(fNowPrice, 1, false);
        
        fOpen = jce_is.read(fOpen, 2, false);
        
        fHigh = jce_is.read(fHigh, 3, false);
        
        fLow = jce_is.read(fLow, 4, false);
        
        fClose = jce_is.read(fClose, 5, false);
        
        // Read as a long at tag 6, between the double fields at tags 5 and 7.
        lVolume = jce_is.read(lVolume, 6, false);
        
        fAmount = jce_is.read(fAmount, 7, false);
        
        fChgValue = jce_is.read(fChgValue, 8, false);
        
        fChgRatio = jce_is.read(fChgRatio, 9, false);
        
        fZhenfu = jce_is.read(fZhenfu, 10, false);
        
        // The cast is needed because read returns the struct typed to match the template it was
        // given.
        ztData = (SZTData) jce_is.read(cache_ztData, 11, false);
        
        leadBlock = (BlockBasicInfo) jce_is.read(cache_leadBlock, 12, false);
        
        dOpenAmount = jce_is.read(dOpenAmount, 13, false);
        
        lOpenVolume = jce_is.read(lOpenVolume, 14, false);
        _jce_double_precision_ = jce_is.readResumePrecision();
    }

    public void writeTo(JceOutputStream jce_os) {
        jce_os.savePrecision(_jce_double_precision_);
        
        jce_os.write(fNowPrice, 1);
        
        jce_os.write(fOpen, 2);
        
        jce_os.write(fHigh, 3);
        
        jce_os.write(fLow, 4);
        
        jce_os.write(fClose, 5);
        
        jce_os.write(lVolume, 6);
        
        jce_os.write(fAmount, 7);
        
        jce_os.write(fChgValue, 8);
        
        jce_os.write(fChgRatio, 9);
        
        jce_os.write(fZhenfu, 10);
        
        // Only the two struct fields can be null, so these are the only tags that may be missing
        // from the output.
        if (ztData != null) {
            jce_os.write(ztData, 11);
        }
        
        if (leadBlock != null) {
            jce_os.write(leadBlock, 12);
        }
        
        // Tags 13 and 14 are written unconditionally after the optional structs. Their presence
        // does not depend on whether tags 11 and 12 were emitted.
        jce_os.write(dOpenAmount, 13);
        
        jce_os.write(lOpenVolume, 14);
        jce_os.resumePrecision();
    }

    /**
     * Static templates shared by every instance. readFrom passes them to read only to identify the
     * struct types at tags 11 and 12.
     */
    public static SZTData cache_ztData;
    static {
        cache_ztData = new SZTData();
    }
    public static BlockBasicInfo cache_leadBlock;
    static {
        cache_leadBlock = new BlockBasicInfo();
    }
    
    public HStockSimHq()
    {
    }
    
    public HStockSimHq(double fNowPrice,
                       double fOpen,
                       double fHigh,
                       double fLow,
                       double fClose,
                       long lVolume,
                       double fAmount,
                       double fChgValue,
                       double fChgRatio,
                       double fZhenfu,
                       SZTData ztData,
                       BlockBasicInfo leadBlock,
                       double dOpenAmount,
                       long lOpenVolume) {
        this.fNowPrice = fNowPrice;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
        this.fChgValue = fChgValue;
        this.fChgRatio = fChgRatio;
        this.fZhenfu = fZhenfu;
        this.ztData = ztData;
        this.leadBlock = leadBlock;
        this.dOpenAmount = dOpenAmount;
        this.lOpenVolume = lOpenVolume;
    }
    
    public void display(StringBuilder _os, int _level) {
    }
}
