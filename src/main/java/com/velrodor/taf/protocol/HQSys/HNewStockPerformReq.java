/*
 * Request for new-stock performance records, made of an optional header plus a start position and
 * a count, encoded under tags 0 to 2 in the tagged JCE format. The header is decoded via a shared
 * prototype and written only when non-null, while both longs are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HNewStockPerformReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public long iStartxh;
    public long iWantNum;
    public HeaderInfo stHeader;

    public HNewStockPerformReq() {
        this.stHeader = null;
        this.iStartxh = 0L;
        // With no arguments the request carries 0 in tag 1 and 10 in tag 2.
        this.iWantNum = 10L;
    }

    public HNewStockPerformReq(HeaderInfo stHeader, long iStartxh, long iWantNum) {
        this.stHeader = null;
        this.iStartxh = 0L;
        this.iWantNum = 10L;
        this.stHeader = stHeader;
        this.iStartxh = iStartxh;
        this.iWantNum = iWantNum;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The shared prototype tells the stream to decode tag 0 as a HeaderInfo.
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        this.iStartxh = jceInputStream.read(this.iStartxh, 1, false);
        this.iWantNum = jceInputStream.read(this.iWantNum, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.iStartxh, 1);
        jceOutputStream.write(this.iWantNum, 2);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
