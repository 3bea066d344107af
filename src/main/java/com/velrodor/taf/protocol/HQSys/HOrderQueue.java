/*
 * One order queue snapshot: time, price, volume, a buy/sell byte and an order count on tags 0 to
 * 4. These are followed by an optional array of HOrderItem details on tag 5.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueue extends JceStruct {

    // 时间
    public long lTime = 0L;
    // 委托价
    public double dPrice = 0.0;
    // 委托量
    public long lVolume = 0L;
    // 委托类型
    public byte bBuySell = 0;
    // 订单总数
    public long lOrderNum = 0L;
    // 详细委托队列
    // __JCE_OPTIONAL
    public HOrderItem[] vOrder = null;

    public HOrderQueue() {
    }

    public HOrderQueue(long lTime, double dPrice, long lVolume, byte bBuySell, long lOrderNum, HOrderItem[] vOrder) {
        this.lTime = lTime;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.bBuySell = bBuySell;
        this.lOrderNum = lOrderNum;
        this.vOrder = vOrder;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.lTime = _is.read(lTime, 0, false);
        // dPrice is the one double in this struct. Its decoding sits between the precision save
        // and resume calls, whose result is kept for the next write.
        this.dPrice = _is.read(dPrice, 1, false);
        this.lVolume = _is.read(lVolume, 2, false);
        this.bBuySell = _is.read(bBuySell, 3, false);
        this.lOrderNum = _is.read(lOrderNum, 4, false);
        this.vOrder = (HOrderItem[]) _is.read(cache_vOrder, 5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(lTime, 0);
        _os.write(dPrice, 1);
        _os.write(lVolume, 2);
        _os.write(bBuySell, 3);
        _os.write(lOrderNum, 4);
        // Only the detail list is conditional; the five scalars are always written in tag order.
        if (this.vOrder != null) {
            _os.write(this.vOrder, 5);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    /**
     * One-element prototype carrying a default HOrderItem, so tag 5 decodes as an array of that
     * struct.
     */
    public static HOrderItem[] cache_vOrder = new HOrderItem[1];

    static {
        cache_vOrder[0] = new HOrderItem();
    }
}
