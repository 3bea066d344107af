/*
 * Holds a map from double keys to long values and an HStatisticTransData object under JCE tags 1
 * and 2. Each is optional on read and written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HVolPriceRsp extends JceStruct {
    /**
     * The map is created with its declaration because the static block below puts an entry into
     * it. Java runs static initialisers in textual order, so this line must stay above the block.
     */
    public static Map<Double, Long> cache_mVolPrice = new HashMap<>();
    public static HStatisticTransData cache_statisticTrans;

    public Map<Double, Long> mVolPrice = null;
    public HStatisticTransData statisticTrans = null;

    public HVolPriceRsp() {
    }

    public HVolPriceRsp(Map<Double, Long> mVolPrice, HStatisticTransData statisticTrans) {
        this.mVolPrice = mVolPrice;
        this.statisticTrans = statisticTrans;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Passes the static cache_mVolPrice, whose single entry pairs a double key with a long
        // value. The decoded result is cast to a raw Map before it is assigned.
        mVolPrice = (Map) jceInputStream.read(cache_mVolPrice, 1, false);
        statisticTrans = (HStatisticTransData) jceInputStream.read(cache_statisticTrans, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (mVolPrice != null) {
            jceOutputStream.write(mVolPrice, 1);
        }
        if (statisticTrans != null) {
            jceOutputStream.write(statisticTrans, 2);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        // The entry pairs 0.0 with 0L, matching the Double and Long types declared for mVolPrice.
        cache_mVolPrice.put(0.0d, 0L);
        cache_statisticTrans = new HStatisticTransData();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
