/*
 * Encodes a factor request as an FHeaderInfo header at tag 0, an int type at tag 1 and two long
 * time values at tags 2 and 3. The header is written only when non-null, and all four tags are
 * optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRemoteFactorReq extends JceStruct{

    /**
     * Template for tag 0; this struct uses FHeaderInfo rather than the HeaderInfo of the other
     * request types, so the two header types cannot be swapped here.
     */
    public static FHeaderInfo cache_stHeader = new FHeaderInfo();

    public FHeaderInfo stHeader = null;

    public int iType = 0;

    public long lRefreshTime = 0;

    public long lLoadTime = 0;

    public FRemoteFactorReq() {
    }

    @Override
    public void display(StringBuilder tmpSb, int level) {
       
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        stHeader = (FHeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        iType = jceInputStream.read(iType, 1, false);
        // As with the other reads, the current value serves as the default, so absent tags leave 0
        // on a new object.
        lRefreshTime = jceInputStream.read(lRefreshTime, 2, false);
        lLoadTime = jceInputStream.read(lLoadTime, 3, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();       
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (stHeader != null) {
            jceOutputStream.write(stHeader, 0);
        }
        jceOutputStream.write(iType, 1);
        jceOutputStream.write(lRefreshTime, 2);
        jceOutputStream.write(lLoadTime, 3);
        jceOutputStream.resumePrecision();
    }

    public FRemoteFactorReq(FHeaderInfo stHeader, int iType, long lRefreshTime, long lLoadTime) {
        this.stHeader = stHeader;
        this.iType = iType;
        this.lRefreshTime = lRefreshTime;
        this.lLoadTime = lLoadTime;
    }
}
