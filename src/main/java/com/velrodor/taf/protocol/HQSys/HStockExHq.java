/*
 * Carries an extended quote snapshot and moves it to and from the Jce tagged form. The snapshot
 * holds volume counts, buy and sell arrays of prices, volumes and counts, price levels, trade time
 * fields and ratio values. Tags are sparse: 3 to 5, 7 to 17, 20 and 21, then 50 to 58. Tags 0 to
 * 2, 6, 18, 19 and 22 to 49 are unused. readFrom and writeTo visit the fields in the same rising
 * tag order, and every field is optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockExHq extends JceStruct {
    /**
     * Static one-element templates that tell read the element type of each array tag: double, long
     * or int. They are shared by every instance.
     */
    public static double[] cache_vBuyp;
    public static long[] cache_vBuyv;
    public static int[] cache_vBuyNum;
    public static double[] cache_vSellp;
    public static long[] cache_vSellv;
    public static int[] cache_vSellNum;
    public long lNowVol = 0;
    public long lInside = 0;
    public long lOutside = 0;
    /**
     * Buy prices are at tag 7 and buy volumes at tag 8. The sell side uses tags 9 and 10 in the
     * same pattern.
     */
    public double[] vBuyp = null;
    public long[] vBuyv = null;
    public double[] vSellp = null;
    public long[] vSellv = null;
    public double fAveragePrice = 0.0d;
    public double fZTPrice = 0.0d;
    public double fDTPrice = 0.0d;
    public double fTurnoverRate = 0.0d;
    public int iTradeMin = 0;
    public int iTradeDate = 0;
    public int iTradeTime = 0;
    public byte bZDMark = 0;
    public byte bTransactionStatus = 0;
    /**
     * The buy and sell count arrays are declared among the scalars but are encoded at tags 50 and
     * 51.
     */
    public int[] vBuyNum = null;
    public int[] vSellNum = null;
    public int iBSFlag = 0;
    public double dPeRatio = 0.0d;
    public double dPriceRatio = 0.0d;
    public double dZSZ = 0.0d;
    public double dLTZS = 0.0d;
    public float fJTPe = 0.0f;
    public float fTTMPe = 0.0f;

    static {
        // Each template is a one-element array holding zero, built once when the class loads.
        double[] buyPrices = new double[1];
        cache_vBuyp = buyPrices;
        buyPrices[0] = 0.0d;
        cache_vBuyv = new long[1];
        cache_vBuyv[0] = 0;
        cache_vSellp = new double[1];
        cache_vSellp[0] = 0.0d;
        cache_vSellv = new long[1];
        cache_vSellv[0] = 0;
        cache_vBuyNum = new int[1];
        cache_vBuyNum[0] = 0;
        cache_vSellNum = new int[1];
        cache_vSellNum[0] = 0;
    }

    public HStockExHq() {
    }

    public HStockExHq(long lNowVol, long lInside, long lOutside, double[] vBuyp, long[] vBuyv, double[] vSellp, long[] vSellv, double fAveragePrice, double fZTPrice, double fDTPrice, double fTurnoverRate, int iTradeMin, int iTradeDate, int iTradeTime, byte bZDMark, byte bTransactionStatus, int[] vBuyNum, int[] vSellNum, int iBSFlag, double dPeRatio, double dPriceRatio, double dZSZ, double dLTZS, float fJTPe, float fTTMPe) {
        this.lNowVol = lNowVol;
        this.lInside = lInside;
        this.lOutside = lOutside;
        this.vBuyp = vBuyp;
        this.vBuyv = vBuyv;
        this.vSellp = vSellp;
        this.vSellv = vSellv;
        this.fAveragePrice = fAveragePrice;
        this.fZTPrice = fZTPrice;
        this.fDTPrice = fDTPrice;
        this.fTurnoverRate = fTurnoverRate;
        this.iTradeMin = iTradeMin;
        this.iTradeDate = iTradeDate;
        this.iTradeTime = iTradeTime;
        this.bZDMark = bZDMark;
        this.bTransactionStatus = bTransactionStatus;
        this.vBuyNum = vBuyNum;
        this.vSellNum = vSellNum;
        this.iBSFlag = iBSFlag;
        this.dPeRatio = dPeRatio;
        this.dPriceRatio = dPriceRatio;
        this.dZSZ = dZSZ;
        this.dLTZS = dLTZS;
        this.fJTPe = fJTPe;
        this.fTTMPe = fTTMPe;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Reading starts at tag 3, so this object takes nothing from tags 0 to 2 of the stream.
        this.lNowVol = jceInputStream.read(this.lNowVol, 3, false);
        this.lInside = jceInputStream.read(this.lInside, 4, false);
        this.lOutside = jceInputStream.read(this.lOutside, 5, false);
        // Array reads have no current value to fall back on. Each array field takes what read
        // returns for its tag, and the matching cache_ template supplies the element type.
        this.vBuyp = jceInputStream.read(cache_vBuyp, 7, false);
        this.vBuyv = jceInputStream.read(cache_vBuyv, 8, false);
        this.vSellp = jceInputStream.read(cache_vSellp, 9, false);
        this.vSellv = jceInputStream.read(cache_vSellv, 10, false);
        this.fAveragePrice = jceInputStream.read(this.fAveragePrice, 11, false);
        this.fZTPrice = jceInputStream.read(this.fZTPrice, 12, false);
        this.fDTPrice = jceInputStream.read(this.fDTPrice, 13, false);
        this.fTurnoverRate = jceInputStream.read(this.fTurnoverRate, 14, false);
        this.iTradeMin = jceInputStream.read(this.iTradeMin, 15, false);
        this.iTradeDate = jceInputStream.read(this.iTradeDate, 16, false);
        this.iTradeTime = jceInputStream.read(this.iTradeTime, 17, false);
        // Tags 18 and 19 are skipped, so bZDMark and bTransactionStatus sit at 20 and 21.
        this.bZDMark = jceInputStream.read(this.bZDMark, 20, false);
        this.bTransactionStatus = jceInputStream.read(this.bTransactionStatus, 21, false);
        // Tags jump from 21 to 50. When adding a field, keep this order matching writeTo and
        // choose a tag that no other field uses.
        this.vBuyNum = jceInputStream.read(cache_vBuyNum, 50, false);
        this.vSellNum = jceInputStream.read(cache_vSellNum, 51, false);
        this.iBSFlag = jceInputStream.read(this.iBSFlag, 52, false);
        this.dPeRatio = jceInputStream.read(this.dPeRatio, 53, false);
        this.dPriceRatio = jceInputStream.read(this.dPriceRatio, 54, false);
        this.dZSZ = jceInputStream.read(this.dZSZ, 55, false);
        this.dLTZS = jceInputStream.read(this.dLTZS, 56, false);
        this.fJTPe = jceInputStream.read(this.fJTPe, 57, false);
        this.fTTMPe = jceInputStream.read(this.fTTMPe, 58, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.lNowVol, 3);
        jceOutputStream.write(this.lInside, 4);
        jceOutputStream.write(this.lOutside, 5);
        // Null arrays are left out of the stream. All scalar fields are written every time, so a
        // default object still sends its zero values for them.
        if (this.vBuyp != null) {
            jceOutputStream.write(this.vBuyp, 7);
        }
        if (this.vBuyv != null) {
            jceOutputStream.write(this.vBuyv, 8);
        }
        if (this.vSellp != null) {
            jceOutputStream.write(this.vSellp, 9);
        }
        if (this.vSellv != null) {
            jceOutputStream.write(this.vSellv, 10);
        }
        jceOutputStream.write(this.fAveragePrice, 11);
        jceOutputStream.write(this.fZTPrice, 12);
        jceOutputStream.write(this.fDTPrice, 13);
        jceOutputStream.write(this.fTurnoverRate, 14);
        jceOutputStream.write(this.iTradeMin, 15);
        jceOutputStream.write(this.iTradeDate, 16);
        jceOutputStream.write(this.iTradeTime, 17);
        jceOutputStream.write(this.bZDMark, 20);
        jceOutputStream.write(this.bTransactionStatus, 21);
        if (this.vBuyNum != null) {
            jceOutputStream.write(this.vBuyNum, 50);
        }
        if (this.vSellNum != null) {
            jceOutputStream.write(this.vSellNum, 51);
        }
        // Tags 52 to 58 are scalars written unconditionally, with the float fields fJTPe and
        // fTTMPe last.
        jceOutputStream.write(this.iBSFlag, 52);
        jceOutputStream.write(this.dPeRatio, 53);
        jceOutputStream.write(this.dPriceRatio, 54);
        jceOutputStream.write(this.dZSZ, 55);
        jceOutputStream.write(this.dLTZS, 56);
        jceOutputStream.write(this.fJTPe, 57);
        jceOutputStream.write(this.fTTMPe, 58);
        // Closes the precision bracket opened by savePrecision, after every tag up to 58 has been
        // written.
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
