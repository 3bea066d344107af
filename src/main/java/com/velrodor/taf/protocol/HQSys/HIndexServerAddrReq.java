/*
 * Request holding a header and an int array of types, encoded as JCE tags 0 and 1. Unlike the
 * other requests here, its header is required: readFrom demands tag 0 and writeTo writes it with
 * no null check.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HIndexServerAddrReq extends JceStruct {

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Int-array template holding one zero element, which lets the stream decode tag 1 as an int
     * array.
     */
    public static int[] cache_vecType = new int[1];

    public HeaderInfo stHeader = null;
    public int[] vecType = null;

    public HIndexServerAddrReq() {
    }

    public HIndexServerAddrReq(HeaderInfo stHeader, int[] vecType) {
        this.stHeader = stHeader;
        this.vecType = vecType;
    }

    @Override
    public void display(StringBuilder sb, int lv) {
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        inputStream.saveResetPrecision();
        stHeader = (HeaderInfo) inputStream.read(cache_stHeader, 0, true);
        vecType = inputStream.read(cache_vecType, 1, false);
        _jce_double_precision_ = inputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.savePrecision(_jce_double_precision_);
        // Written unconditionally because the reader requires tag 0, so stHeader must be set
        // before encoding.
        outputStream.write(stHeader, 0);
        if (null != vecType) {
            outputStream.write(vecType, 1);
        }
        outputStream.resumePrecision();
    }

    static {
        cache_vecType[0] = 0;
    }
}
