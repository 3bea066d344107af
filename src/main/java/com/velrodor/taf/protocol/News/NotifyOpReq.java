/*
 * Carries a notification request: a UserBaseInfo, an array of NotifyInfo and two int fields, on
 * tags 0 to 3. The object tags are written only when non-null and the ints always. readFrom treats
 * all four tags as optional.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NotifyOpReq extends JceStruct {
    /**
     * cache_userInfo is set by its own initializer, while cache_notifyInfos is filled by the
     * static block at the end. Java runs both in textual order during class initialization, so
     * both are set before any readFrom call.
     */
    public static UserBaseInfo cache_userInfo = new UserBaseInfo();
    public static NotifyInfo[] cache_notifyInfos;
    public UserBaseInfo userInfo = null;
    public NotifyInfo[] notifyInfos = null;
    public int notifyType = 0;
    public int notifyChannel = 0;

    public NotifyOpReq() {
    }

    public NotifyOpReq(UserBaseInfo userInfo, NotifyInfo[] notifyInfos, int notifyType, int notifyChannel) {
        this.userInfo = userInfo;
        this.notifyInfos = notifyInfos;
        this.notifyType = notifyType;
        this.notifyChannel = notifyChannel;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.userInfo != null) {
            stream.write(this.userInfo, 0);
        }

        if (this.notifyInfos != null) {
            stream.write(this.notifyInfos, 1);
        }

        stream.write(this.notifyType, 2);
        stream.write(this.notifyChannel, 3);
        stream.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.userInfo = (UserBaseInfo)stream.read(cache_userInfo, 0, false);
        this.notifyInfos = (NotifyInfo[])stream.read(cache_notifyInfos, 1, false);
        this.notifyType = stream.read(this.notifyType, 2, false);
        this.notifyChannel = stream.read(this.notifyChannel, 3, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int layer) {
    }

    static {
        // A one-element array holding a blank NotifyInfo, which readFrom passes to read as the
        // element template for tag 1. Creating that element also initializes NotifyInfo and its
        // StockInfo prototype.
        cache_notifyInfos = new NotifyInfo[1];
        cache_notifyInfos[0] = new NotifyInfo();
    }
}
