/*
 * Encodes and decodes a request holding an optional header at tag 0 and an integer flag at tag 1
 * through the JCE tagged stream. The flag is always written. When reading, it keeps its current
 * value if tag 1 is absent, which is 0 on a fresh object.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRegCPTMinReq extends JceStruct {

    /**
     * 包头(可选)
     */
    public HeaderInfo stHeader = null;

    /**
     * 推送标志(可选)
     */
    public int ePushFlag = 0;

    public HRegCPTMinReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.ePushFlag = _is.read(this.ePushFlag, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Only the header can be null, so it is the only field whose tag may be missing from the
        // encoding.
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.ePushFlag, 1);
        _os.resumePrecision();
    }

    public HRegCPTMinReq(HeaderInfo stHeader, int ePushFlag) {
        this.stHeader = stHeader;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Type template used by readFrom to decode the header at tag 0.
     */
    static public HeaderInfo cache_stHeader = new HeaderInfo();
    static public int cache_ePushFlag = 0;

}
