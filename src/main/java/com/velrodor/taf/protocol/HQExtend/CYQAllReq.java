/*
 * Carries a whole-market chip request as a JCE struct: writeTo emits eType, stHeader and
 * bSimpleChip under tags 0, 1 and 2, and readFrom reads the same tags back, each as optional. The
 * static stHeader template is shared by every instance, and readFrom passes it to the stream so
 * that tag 1 is read as a HeaderInfo.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 筹码全推请求结构
 */
public final class CYQAllReq extends JceStruct {
    // 请求数据类型
    public int eType = 0;

    // 头部信息
    public HeaderInfo stHeader = null;

    // 是否只组装一日筹码
    public boolean bSimpleChip = true;

    public CYQAllReq() {
    }

    /**
     * Each primitive read passes the field's current value as its fallback, so on a fresh object
     * an absent tag 2 leaves bSimpleChip at true.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.eType = jceInputStream.read(this.eType, 0, false);
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 1, false);
        this.bSimpleChip = jceInputStream.read(this.bSimpleChip, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.eType, 0);
        if (null != this.stHeader) {
            jceOutputStream.write(this.stHeader, 1);
        }
        jceOutputStream.write(this.bSimpleChip, 2);
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public static int cache_eType = 0;
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public CYQAllReq(int eType, HeaderInfo stHeader, boolean bSimpleChip) {
        this.eType = eType;
        this.stHeader = stHeader;
        this.bSimpleChip = bSimpleChip;
    }

}
