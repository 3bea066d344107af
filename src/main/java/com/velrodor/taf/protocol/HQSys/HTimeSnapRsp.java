/*
 * Carries a time snapshot reply as four arrays: quotes under tag 0, ticks under tag 1, buy order
 * queues under tag 3 and sell order queues under tag 4. No field uses tag 2. Each array is
 * optional on read and left out of the output when null, so a reply can hold any subset of the
 * four. Each array gets its element type from a matching static one-element template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTimeSnapRsp extends JceStruct {

    public HStockHq vecHq[] = null;

    /**
     * 逐笔数据数组
     */
    public HTickData vecTick[] = null;

    public HOrderQueue vecBuyOrder[] = null;

    public HOrderQueue vecSellOrder[] = null;

    public HTimeSnapRsp() {
    }

    public HTimeSnapRsp(HStockHq vecHq[], HTickData vecTick[], HOrderQueue vecBuyOrder[], HOrderQueue vecSellOrder[]) {
        this.vecHq = vecHq;
        this.vecTick = vecTick;
        this.vecBuyOrder = vecBuyOrder;
        this.vecSellOrder = vecSellOrder;
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        vecHq = (HStockHq[]) jceInputStream.read(cache_vecHq, 0, false);

        vecTick = (HTickData[]) jceInputStream.read(cache_vecTick, 1, false);

        // Reading goes from tag 1 straight to tag 3. readFrom and writeTo must keep these same
        // numbers, or a peer would put the order arrays into the wrong fields.
        vecBuyOrder = (HOrderQueue[]) jceInputStream.read(cache_vecBuyOrder, 3, false);

        vecSellOrder = (HOrderQueue[]) jceInputStream.read(cache_vecSellOrder, 4, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vecHq != null) {
            jceOutputStream.write(vecHq, 0);
        }
        if (vecTick != null) {
            jceOutputStream.write(vecTick, 1);
        }
        if (vecBuyOrder != null) {
            jceOutputStream.write(vecBuyOrder, 3);
        }
        if (vecSellOrder != null) {
            jceOutputStream.write(vecSellOrder, 4);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public static HStockHq cache_vecHq[];

    public static HTickData cache_vecTick[];

    public static HOrderQueue cache_vecBuyOrder[];

    public static HOrderQueue cache_vecSellOrder[];

    static {
        cache_vecHq = new HStockHq[1];
        cache_vecHq[0] = new HStockHq();
        cache_vecTick = new HTickData[1];
        cache_vecTick[0] = new HTickData();
        cache_vecBuyOrder = new HOrderQueue[1];
        cache_vecBuyOrder[0] = new HOrderQueue();
        cache_vecSellOrder = new HOrderQueue[1];
        cache_vecSellOrder[0] = new HOrderQueue();
    }
}
