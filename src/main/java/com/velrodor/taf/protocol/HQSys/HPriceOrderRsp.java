/*
 * Response made of a summary HOrderSumStat and two arrays of HOrderQueuePrice, one for buy orders
 * and one for sell orders. readFrom decodes tags 0, 1 and 2 into stSum, vBuyOrder and vSellOrder,
 * each through its own cache_ prototype. writeTo writes each field under the same tag only when it
 * is not null. Because every field can be null, a default-constructed instance encodes no fields
 * at all.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 实时委托队列应答
 */
public final class HPriceOrderRsp extends JceStruct
{
    public HOrderSumStat stSum = null;
    public HOrderQueuePrice vBuyOrder[] = null;
    public HOrderQueuePrice vSellOrder[] = null;

    public HPriceOrderRsp()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HPriceOrderRsp(HOrderSumStat stSum, HOrderQueuePrice vBuyOrder[], HOrderQueuePrice vSellOrder[])
    {
        this.stSum = stSum;
        this.vBuyOrder = vBuyOrder;
        this.vSellOrder = vSellOrder;
    }

    public static HOrderSumStat cache_stSum;
    public static HOrderQueuePrice cache_vBuyOrder[];
    public static HOrderQueuePrice cache_vSellOrder[];

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        stSum = (HOrderSumStat)_is.read(cache_stSum, 0, false);
        vBuyOrder = (HOrderQueuePrice[])_is.read(cache_vBuyOrder, 1, false);
        vSellOrder = (HOrderQueuePrice[])_is.read(cache_vSellOrder, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if(stSum != null)
            _os.write(stSum, 0);
        if(vBuyOrder != null)
            _os.write(vBuyOrder, 1);
        if(vSellOrder != null)
            _os.write(vSellOrder, 2);
        _os.resumePrecision();
    }

    /**
     * The buy and sell prototypes are separate one-element arrays, each holding its own new
     * HOrderQueuePrice, so each array read gets its own element template.
     */
    static 
    {
        cache_stSum = new HOrderSumStat();
        cache_vBuyOrder = new HOrderQueuePrice[1];
        cache_vBuyOrder[0] = new HOrderQueuePrice();
        cache_vSellOrder = new HOrderQueuePrice[1];
        cache_vSellOrder[0] = new HOrderQueuePrice();
    }
}
