/*
 * Builds a batch subscription request from a HeaderInfo, an array of FSubDragonHeadBlkInfo entries
 * and a long refresh time, coded as tags 0, 1 and 2. The header and the array are optional and are
 * omitted when null. The refresh time is always written. Decoding relies on the two static
 * prototypes declared at the bottom of the class.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 结构: 批量订阅龙头股请求
 */
public final class FBatchSubDragonHeadStockReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public FSubDragonHeadBlkInfo[] vecSubject = null;

    //刷新时间
    public long lRefreshTime = 0L;

    public FBatchSubDragonHeadStockReq() {

    }

    public FBatchSubDragonHeadStockReq(HeaderInfo stHeader, FSubDragonHeadBlkInfo[] vecSubject, long lRefreshTime) {
        this.stHeader = stHeader;
        this.vecSubject = vecSubject;
        this.lRefreshTime = lRefreshTime;
    }

    public void display(StringBuilder sb, int level) {

    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tags are read in the same order writeTo emits them: header, subject array, refresh time.
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.vecSubject = (FSubDragonHeadBlkInfo[]) jceInputStream.read(cache_vecSubject, 1, false);
        // The current value is the default, so a missing tag 2 keeps lRefreshTime as it was, 0L on
        // a new instance.
        this.lRefreshTime = jceInputStream.read(this.lRefreshTime, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null)
            jceOutputStream.write(this.stHeader, 0);
        if (this.vecSubject != null)
            jceOutputStream.write(this.vecSubject, 1);
        jceOutputStream.write(this.lRefreshTime, 2);
        jceOutputStream.resumePrecision();
    }


    /**
     * Prototype that lets the reader build an FSubDragonHeadBlkInfo for each tag 1 element.
     */
    public static FSubDragonHeadBlkInfo[] cache_vecSubject = new FSubDragonHeadBlkInfo[1];

    static {
        cache_vecSubject[0] = new FSubDragonHeadBlkInfo();
    }

    /**
     * Declared after the array prototype but still set at class load, before any readFrom call can
     * use it.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();
}
