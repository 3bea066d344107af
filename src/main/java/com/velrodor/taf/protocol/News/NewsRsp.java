/*
 * Holds a response made of a result code, a message and an array of NewsSummInfo entries, on tags
 * 0 to 2. writeTo writes these tags and readFrom reads them back in the same order. Loading this
 * class runs its static block, which creates a NewsSummInfo; that in turn initializes NewsSummInfo
 * and, through its prototype field, NewsServerNode.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsRsp extends JceStruct {
    /**
     * One-element array whose blank entry, filled in the static block, is passed to read for tag 2
     * as the element template.
     */
    public static NewsSummInfo[] cache_vList = new NewsSummInfo[1];
    public int ret = 0;
    public String msgInfo = "";
    public NewsSummInfo[] vList = null;

    static {
        cache_vList[0] = new NewsSummInfo();
    }

    public NewsRsp() {
    }

    public NewsRsp(int ret, String msgInfo, NewsSummInfo[] vList) {
        this.ret = ret;
        this.msgInfo = msgInfo;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        stream.write(this.ret, 0);
        if (this.msgInfo != null) {
            stream.write(this.msgInfo, 1);
        }

        // Only ret is written unconditionally; a null msgInfo drops tag 1 and a null vList drops
        // tag 2, and readFrom reads both tags as optional.
        if (this.vList != null) {
            stream.write(this.vList, 2);
        }

        stream.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.ret = stream.read(this.ret, 0, true);
        this.msgInfo = stream.readString(1, false);
        this.vList = (NewsSummInfo[])stream.read(cache_vList, 2, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int layer) {
    }
}
