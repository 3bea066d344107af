/*
 * Holds six int counters as a JCE struct: total at tag 0, then wechat, circle, qq, qzone and weibo
 * at tags 1 to 5. Every tag is read as optional, and writeTo writes every counter on each call in
 * the same tag order. No code here ties total to the other five, so it is stored exactly as
 * received or set.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ShareStat extends JceStruct {
    public int total = 0;
    public int wechat = 0;
    public int circle = 0;
    public int qq = 0;
    public int qzone = 0;
    public int weibo = 0;

    public ShareStat() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.total = jceInputStream.read(this.total, 0, false);
        this.wechat = jceInputStream.read(this.wechat, 1, false);
        this.circle = jceInputStream.read(this.circle, 2, false);
        this.qq = jceInputStream.read(this.qq, 3, false);
        this.qzone = jceInputStream.read(this.qzone, 4, false);
        this.weibo = jceInputStream.read(this.weibo, 5, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.total, 0);
        jceOutputStream.write(this.wechat, 1);
        jceOutputStream.write(this.circle, 2);
        jceOutputStream.write(this.qq, 3);
        jceOutputStream.write(this.qzone, 4);
        jceOutputStream.write(this.weibo, 5);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Arguments map to tags 0 to 5 in the order given, so swapping two of them swaps their wire
     * tags.
     */
    public ShareStat(int total, int wechat, int circle, int qq, int qzone, int weibo) {
        this.total = total;
        this.wechat = wechat;
        this.circle = circle;
        this.qq = qq;
        this.qzone = qzone;
        this.weibo = weibo;
    }
}
