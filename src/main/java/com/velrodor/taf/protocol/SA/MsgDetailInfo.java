/*
 * Describes one sub-message: module and sub-module int codes, a long message id, a long time and
 * an optional StockInfo, as tags 0 to 4. readFrom builds the stock through the static sample
 * cache_stStock. writeTo drops the stock when it is null but always writes the four numbers.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 子消息的详细信息
 */
public final class MsgDetailInfo extends JceStruct {
    /**
     * stStock starts null, so a default object writes only tags 0 to 3.
     */
    public MsgDetailInfo() {
        this.eModule = 0;
        this.eSubModule = 0;
        this.nMsgId = 0;
        this.lMsgTime = 0;
        this.stStock = null;
    }

    /**
     * 解析方法, 一般不需要调用
     */
    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        this.eModule = i.read(this.eModule, 0, false);
        this.eSubModule = i.read(this.eSubModule, 1, false);
        this.nMsgId = i.read(this.nMsgId, 2, false);
        this.lMsgTime = i.read(this.lMsgTime, 3, false);
        // cache_stStock is one shared instance, passed as the type sample for tag 4. The cast
        // expects the reader to return a StockInfo.
        this.stStock = (StockInfo) i.read(cache_stStock, 4, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    /**
     * 序列化方法, 一般不需要调用
     */
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.eModule, 0);
        os.write(this.eSubModule, 1);
        os.write(this.nMsgId, 2);
        os.write(this.lMsgTime, 3);
        if (this.stStock != null) {
            os.write(this.stStock, 4);
        }
        os.resumePrecision();
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public static int cache_eModule;
    public static int cache_eSubModule;
    public static StockInfo cache_stStock = new StockInfo();
    /**
     * 模块类型
     */
    public int eModule;
    /**
     * 子模块类型
     */
    public int eSubModule;
    /**
     * 消息ID
     */
    public long nMsgId;
    /**
     * 发布消息时间戳
     */
    public long lMsgTime;
    /**
     * 消息关联股票
     */
    public StockInfo stStock;

    public MsgDetailInfo(int eModule, int eSubModule, long nMsgId, long lMsgTime, StockInfo stStock) {
        this.eModule = eModule;
        this.eSubModule = eSubModule;
        this.nMsgId = nMsgId;
        this.lMsgTime = lMsgTime;
        this.stStock = stStock;
    }
}
