package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Upload request struct holding business id, bucket, target path, file bytes, original file name,
 * an int iRename and optional HTTP headers, serialized at JCE tags 0 to 6 in that order. readFrom
 * and writeTo must keep the same tag for each field.
 */
public final class UploadFileReq extends JceStruct{
    public String sBusId = "";
    public String sBucket = "";
    public String sPath = "";
    public byte[] vContent = null;
    public String sOrgFileName = "";
    public int iRename = 0;
    public HeadersInfo headersInfo = null;

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId  = _is.readString(0, false);
        this.sBucket  = _is.readString(1, false);
        this.sPath  = _is.readString(2, false);
        // The byte array and nested struct reads use the static cache objects as type prototypes,
        // and the HeadersInfo result needs a cast because the read returns a broader type.
        this.vContent  = _is.read(cache_vContent, 3, false);
        this.sOrgFileName  = _is.readString(4, false);
        this.iRename  = _is.read(this.iRename , 5, false);
        this.headersInfo  = (HeadersInfo) _is.read(cache_headersInfo, 6, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if(this.sBusId  != null) {
            _os.write(this.sBusId , 0);
        }
        if(this.sBucket  != null) {
            _os.write(this.sBucket , 1);
        }
        if(this.sPath  != null) {
            _os.write(this.sPath , 2);
        }
        // vContent and headersInfo default to null in the no-argument constructor, so unless they
        // are set they are omitted from the encoded request.
        if(this.vContent  != null) {
            _os.write(this.vContent, 3);
        }
        if(this.sOrgFileName  != null) {
            _os.write(this.sOrgFileName , 4);
        }
        // iRename is a primitive and is written unconditionally, so a value of 0 still goes on the
        // wire.
        _os.write(iRename, 5);
        if(this.headersInfo  != null) {
            _os.write(this.headersInfo, 6);
        }
        _os.resumePrecision();
    }

    public UploadFileReq() {
        this.sBusId = "";
        this.sBucket = "";
        this.sPath = "";
        this.vContent = null;
        this.sOrgFileName = "";
        this.iRename = 0;
        this.headersInfo = null;
    }

    public UploadFileReq(String sBusId, String sBucket, String sPath, byte[] vContent, String sOrgFileName, int iRename, HeadersInfo headersInfo) {
        this.sBusId = sBusId;
        this.sBucket = sBucket;
        this.sPath = sPath;
        this.vContent = vContent;
        this.sOrgFileName = sOrgFileName;
        this.iRename = iRename;
        this.headersInfo = headersInfo;
    }
    public static byte[] cache_vContent;
    public static HeadersInfo cache_headersInfo;
    static {
        cache_vContent = new byte[1];
        cache_vContent[0] = 0;
        cache_headersInfo = new HeadersInfo();
    };
}
