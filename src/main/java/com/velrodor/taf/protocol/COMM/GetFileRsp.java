/*
 * Response struct for a file fetch, with an int status at tag 0 and the file bytes at tag 1.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFileRsp extends JceStruct{
    public int iRet = 0;
    public byte[] vContent = null;

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet  = _is.read(this.iRet , 0, false);
        // cache_vContent serves as the byte-array prototype for tag 1, and the value read replaces
        // vContent.
        this.vContent  = _is.read(cache_vContent, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // iRet is a primitive and is written without a check, while vContent is omitted when null,
        // as it is after the no-argument constructor.
        _os.write(iRet, 0);
        if(this.vContent  != null) {
            _os.write(this.vContent, 1);
        }
        _os.resumePrecision();
    }

    public GetFileRsp() {
        this.iRet = 0;
        this.vContent = null;
    }

    public GetFileRsp(int iRet, byte[] vContent) {
        this.iRet = iRet;
        this.vContent = vContent;
    }
    public static int cache_iRet = 0;
    public static byte[] cache_vContent;
    static {
        cache_vContent = new byte[1];
        cache_vContent[0] = 0;
    };
}
