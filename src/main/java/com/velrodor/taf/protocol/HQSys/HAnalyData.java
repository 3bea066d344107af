/*
 * Holds one period's price bar, volume, settlement, ATP figures, amplitude and turnover, plus
 * nested date-time and index structs, for exchange over a tagged JCE stream. readFrom and writeTo
 * visit the same tag numbers in the same order, and each is wrapped in a precision save/resume
 * pair. Tag 8 is never read or written, so field numbering jumps from 7 to 9. The two nested
 * structs are skipped on write when null; every numeric field is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAnalyData extends JceStruct {
    /**
     * Static templates handed to the reader for tags 1 and 10, so it knows which struct type to
     * build. They are shared across all instances and are never assigned to sttDateTime or
     * sttZhiShu by readFrom.
     */
    public static HDateTime cache_sttDateTime;
    public static HTogetherZhiShu cache_sttZhiShu;
    /**
     * Despite their f prefix, fOpen through fAmount are doubles and go through the double
     * overloads; only fZhenfu and fTurnoverRate are floats.
     */
    public double dAtpAmount;
    public double dSettlementPrice;
    public double fAmount;
    public double fClose;
    public double fHigh;
    public double fLow;
    public double fOpen;
    public float fTurnoverRate;
    public float fZhenfu;
    public long lVolume;
    public HDateTime sttDateTime;
    public HTogetherZhiShu sttZhiShu;
    public long uiAtpTradeNum;
    public long uiAtpVolume;

    static {
        cache_sttDateTime = new HDateTime();
        cache_sttZhiShu = new HTogetherZhiShu();
    }

    /**
     * Sets every field to zero or null. With a null sttDateTime or sttZhiShu, writeTo leaves those
     * tags out of the stream.
     */
    public HAnalyData() {
        this.sttDateTime = null;
        this.fOpen = 0.0d;
        this.fHigh = 0.0d;
        this.fLow = 0.0d;
        this.fClose = 0.0d;
        this.fAmount = 0.0d;
        this.lVolume = 0L;
        this.dSettlementPrice = 0.0d;
        this.sttZhiShu = null;
        this.uiAtpVolume = 0L;
        this.dAtpAmount = 0.0d;
        this.uiAtpTradeNum = 0L;
        this.fZhenfu = 0.0f;
        this.fTurnoverRate = 0.0f;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Must come before any field read; readResumePrecision at the end closes the pair and
        // copies the stream's precision into _jce_double_precision_.
        jceInputStream.saveResetPrecision();
        this.sttDateTime = (HDateTime) jceInputStream.read(cache_sttDateTime, 1, false);
        // Each primitive read passes the field's current value, which serves as the default when
        // the optional tag is absent.
        this.fOpen = jceInputStream.read(this.fOpen, 2, false);
        this.fHigh = jceInputStream.read(this.fHigh, 3, false);
        this.fLow = jceInputStream.read(this.fLow, 4, false);
        this.fClose = jceInputStream.read(this.fClose, 5, false);
        this.fAmount = jceInputStream.read(this.fAmount, 6, false);
        this.lVolume = jceInputStream.read(this.lVolume, 7, false);
        // Settlement price sits at tag 9; a writer that puts anything at tag 8 has it ignored
        // here.
        this.dSettlementPrice = jceInputStream.read(this.dSettlementPrice, 9, false);
        this.sttZhiShu = (HTogetherZhiShu) jceInputStream.read(cache_sttZhiShu, 10, false);
        this.uiAtpVolume = jceInputStream.read(this.uiAtpVolume, 11, false);
        this.dAtpAmount = jceInputStream.read(this.dAtpAmount, 12, false);
        this.uiAtpTradeNum = jceInputStream.read(this.uiAtpTradeNum, 13, false);
        this.fZhenfu = jceInputStream.read(this.fZhenfu, 14, false);
        this.fTurnoverRate = jceInputStream.read(this.fTurnoverRate, 15, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Hands this object's stored precision to the stream before any write; resumePrecision at
        // the end must follow the last write to close the pair.
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.sttDateTime != null) {
            jceOutputStream.write(this.sttDateTime, 1);
        }
        jceOutputStream.write(this.fOpen, 2);
        jceOutputStream.write(this.fHigh, 3);
        jceOutputStream.write(this.fLow, 4);
        jceOutputStream.write(this.fClose, 5);
        jceOutputStream.write(this.fAmount, 6);
        jceOutputStream.write(this.lVolume, 7);
        jceOutputStream.write(this.dSettlementPrice, 9);
        if (this.sttZhiShu != null) {
            jceOutputStream.write(this.sttZhiShu, 10);
        }
        jceOutputStream.write(this.uiAtpVolume, 11);
        jceOutputStream.write(this.dAtpAmount, 12);
        jceOutputStream.write(this.uiAtpTradeNum, 13);
        jceOutputStream.write(this.fZhenfu, 14);
        jceOutputStream.write(this.fTurnoverRate, 15);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * The zero/null resets are immediately overwritten by the arguments, so every field ends up
     * with the passed value. The two struct references are stored as given, not copied.
     */
    public HAnalyData(HDateTime sttDateTime, double fOpen, double fHigh, double fLow, double fClose, double fAmount, long lVolume, double dSettlementPrice, HTogetherZhiShu sttZhiShu, long uiAtpVolume, double dAtpAmount, long uiAtpTradeNum, float fZhenfu, float fTurnoverRate) {
        this.sttDateTime = null;
        this.fOpen = 0.0d;
        this.fHigh = 0.0d;
        this.fLow = 0.0d;
        this.fClose = 0.0d;
        this.fAmount = 0.0d;
        this.lVolume = 0L;
        this.dSettlementPrice = 0.0d;
        this.sttZhiShu = null;
        this.uiAtpVolume = 0L;
        this.dAtpAmount = 0.0d;
        this.uiAtpTradeNum = 0L;
        this.fZhenfu = 0.0f;
        this.fTurnoverRate = 0.0f;
        this.sttDateTime = sttDateTime;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.fAmount = fAmount;
        this.lVolume = lVolume;
        this.dSettlementPrice = dSettlementPrice;
        this.sttZhiShu = sttZhiShu;
        this.uiAtpVolume = uiAtpVolume;
        this.dAtpAmount = dAtpAmount;
        this.uiAtpTradeNum = uiAtpTradeNum;
        this.fZhenfu = fZhenfu;
        this.fTurnoverRate = fTurnoverRate;
    }
}
