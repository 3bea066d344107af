/*
 * Wraps a single long message id, read and written as Jce tag 0.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * MsgId的map key
 */
public final class MsgIdKey extends JceStruct {
    public MsgIdKey() {
        this.lMsgId = 0;
    }

    /**
     * 解析方法, 一般不需要调用
     */
    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        // The current lMsgId is the fallback when tag 0 is absent, so a fresh key stays 0.
        this.lMsgId = i.read(this.lMsgId, 0, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    /**
     * 序列化方法, 一般不需要调用
     */
    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.lMsgId, 0);
        os.resumePrecision();
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    /**
     * 消息模块消息id
     */
    public long lMsgId;

    public MsgIdKey(long lMsgId) {
        this.lMsgId = lMsgId;
    }
}
