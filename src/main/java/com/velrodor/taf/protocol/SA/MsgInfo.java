/*
 * Holds one message of the message module: a module code, an id, several strings, a time, an
 * optional StockInfo, a sub-module code and an ext string, under tags 0 to 10. readFrom and
 * writeTo walk the tags in the same order. Numbers are always written, while strings and the stock
 * are dropped when null. The stock is decoded through the shared sample cache_stGPInfo.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 消息模块消息详情结构
 */
public final class MsgInfo extends JceStruct {
    /**
     * Every string starts empty and stGPInfo starts null, so a default message writes every tag
     * except 8.
     */
    public MsgInfo() {
        this.eMoudle = 0;
        this.lMsgId = 0;
        this.sMTitle = "";
        this.sATitle = "";
        this.sDigest = "";
        this.sUrl = "";
        this.iTime = 0;
        this.sAnaly = "";
        this.stGPInfo = null;
        this.eSubModule = 0;
        this.ext = "";
    }

    /**
     * 解析方法, 一般不需要调用
     */
    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        this.eMoudle = i.read(this.eMoudle, 0, false);
        this.lMsgId = i.read(this.lMsgId, 1, false);
        this.sMTitle = i.readString(2, false);
        this.sATitle = i.readString(3, false);
        this.sDigest = i.readString(4, false);
        this.sUrl = i.readString(5, false);
        // iTime is declared long, so tag 6 goes through the long read here and the long write in
        // writeTo.
        this.iTime = i.read(this.iTime, 6, false);
        this.sAnaly = i.readString(7, false);
        // The cast to StockInfo relies on cache_stGPInfo being a StockInfo sample. The tag, not
        // the sample, decides which bytes are read.
        this.stGPInfo = (StockInfo) i.read(cache_stGPInfo, 8, false);
        this.eSubModule = i.read(this.eSubModule, 9, false);
        this.ext = i.readString(10, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    /**
     * 序列化方法, 一般不需要调用
     */
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.eMoudle, 0);
        os.write(this.lMsgId, 1);
        if (this.sMTitle != null) {
            os.write(this.sMTitle, 2);
        }
        if (this.sATitle != null) {
            os.write(this.sATitle, 3);
        }
        if (this.sDigest != null) {
            os.write(this.sDigest, 4);
        }
        if (this.sUrl != null) {
            os.write(this.sUrl, 5);
        }
        os.write(this.iTime, 6);
        if (this.sAnaly != null) {
            os.write(this.sAnaly, 7);
        }
        // A message with stGPInfo and sAnaly both null writes tags 0 to 6, then 9 and 10, skipping
        // 7 and 8.
        if (this.stGPInfo != null) {
            os.write(this.stGPInfo, 8);
        }
        os.write(this.eSubModule, 9);
        if (this.ext != null) {
            os.write(this.ext, 10);
        }
        os.resumePrecision();
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public static int cache_eMoudle;
    public static StockInfo cache_stGPInfo = new StockInfo();
    public static int cache_eSubModule = 0;
    /**
     * 模块类型
     */
    public int eMoudle;
    /**
     * 消息id
     */
    public long lMsgId;
    /**
     * 普通消息标题
     */
    public String sMTitle;
    /**
     * 解读消息标题
     */
    public String sATitle;
    /**
     * 整体消息摘要
     */
    public String sDigest;
    /**
     * 逻辑扩展内容
     */
    public String sUrl;
    /**
     * 消息发布时间
     */
    public long iTime;
    /**
     * 解读内容
     */
    public String sAnaly;
    /**
     * 股票信息
     */
    public StockInfo stGPInfo;
    /**
     * 信鸽推送时的解读分类ID
     */
    public int eSubModule;
    /**
     * 信鸽推送时的ext字段
     */
    public String ext;

    public MsgInfo(int eMoudle, long lMsgId, String sMTitle, String sATitle, String sDigest, String sUrl, long iTime, String sAnaly, StockInfo stGPInfo, int eSubModule, String ext) {
        this.eMoudle = eMoudle;
        this.lMsgId = lMsgId;
        this.sMTitle = sMTitle;
        this.sATitle = sATitle;
        this.sDigest = sDigest;
        this.sUrl = sUrl;
        this.iTime = iTime;
        this.sAnaly = sAnaly;
        this.stGPInfo = stGPInfo;
        this.eSubModule = eSubModule;
        this.ext = ext;
    }
}
