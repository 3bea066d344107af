package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Delete result struct holding a single int status at JCE tag 0, which FileAgent exposes through
 * DelFileResponse.
 */
public final class delFileRsp extends JceStruct{
    public int iRet = 0;

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The existing iRet is passed in beside tag 0 and replaced by the value read, and writeTo
        // emits the same tag unconditionally.
        this.iRet  = _is.read(this.iRet , 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(iRet, 0);
        _os.resumePrecision();
    }

    public delFileRsp() {
        this.iRet = 0;
    }

    public delFileRsp(int iRet) {
        this.iRet = iRet;
    }
    public static int cache_iRet = 0;
}
