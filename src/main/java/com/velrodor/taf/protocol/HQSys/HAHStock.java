/*
 * Pairs two HAHItem records at tags 2 and 3 with a double at tag 1, serialized over the Jce
 * stream; no field uses tag 0. The double is always written, while each item is written only when
 * non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAHStock extends JceStruct {
    /**
     * Two separate static instances serve as the read templates for tags 2 and 3; both are of type
     * HAHItem.
     */
    public static HAHItem cache_stAItem = new HAHItem();
    public static HAHItem cache_stHItem = new HAHItem();
    public double fPremiumRate = 0.0d;
    public HAHItem stAItem = null;
    public HAHItem stHItem = null;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The reads run in ascending tag order 1, 2, 3, the same order writeTo writes them.
        this.fPremiumRate = jceInputStream.read(this.fPremiumRate, 1, false);
        this.stAItem = (HAHItem) jceInputStream.read(cache_stAItem, 2, false);
        this.stHItem = (HAHItem) jceInputStream.read(cache_stHItem, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.fPremiumRate, 1);
        if (this.stAItem != null) {
            jceOutputStream.write(this.stAItem, 2);
        }
        if (this.stHItem != null) {
            jceOutputStream.write(this.stHItem, 3);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public HAHStock() {
    }

    /**
     * Both items are stored by reference, so the caller's instances are what writeTo later
     * serializes.
     */
    public HAHStock(double premiumRate, HAHItem aItem, HAHItem hItem) {
        this.fPremiumRate = premiumRate;
        this.stAItem = aItem;
        this.stHItem = hItem;
    }
}
