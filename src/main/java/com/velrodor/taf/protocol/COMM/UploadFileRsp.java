package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Upload result struct with an int status at tag 0 and the stored object path string at tag 1.
 */
public final class UploadFileRsp extends JceStruct{
    public int iRet = 0;
    //文件名
    public String sObjPath = "";

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The current iRet is passed in beside tag 0 and the read result replaces it; the
        // precision calls around the reads restore the stream's setting afterward.
        this.iRet  = _is.read(this.iRet , 0, false);
        this.sObjPath  = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(iRet, 0);
        // sObjPath is skipped when null, while iRet above is written unconditionally.
        if(this.sObjPath  != null) {
            _os.write(this.sObjPath , 1);
        }
        _os.resumePrecision();
    }

    public UploadFileRsp() {
        this.iRet = 0;
        this.sObjPath = "";
    }

    public UploadFileRsp(int iRet, String sObjPath) {
        this.iRet = iRet;
        this.sObjPath = sObjPath;
    }
    public static int cache_iRet = 0;
}
