/*
 * HTTP header values carried as a nested JCE struct, with three strings at tags 0 to 2;
 * UploadFileReq embeds one at its tag 6.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 头部信息
 */
public final class HeadersInfo extends JceStruct{
    //HTTP Content-Type标签值
    public String sContentType = "";
    //HTTP Content-Encoding标签值
    public String sContentEncoding = "";
    //HTTP Content-Disposition标签值
    public String sContentDisposition = "";

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The precision save and resume calls bracket the reads so the stream's setting is left as
        // it was, and the read order follows the tags written below.
        _is.saveResetPrecision();
        this.sContentType  = _is.readString(0, false);
        this.sContentEncoding  = _is.readString(1, false);
        this.sContentDisposition  = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null header value is left out of the output, while an empty string, as set by the
        // no-argument constructor, is still written.
        if(this.sContentType  != null) {
            _os.write(this.sContentType , 0);
        }
        if(this.sContentEncoding  != null) {
            _os.write(this.sContentEncoding , 1);
        }
        if(this.sContentDisposition  != null) {
            _os.write(this.sContentDisposition , 2);
        }
        _os.resumePrecision();
    }

    public HeadersInfo() {
        this.sContentType = "";
        this.sContentEncoding = "";
        this.sContentDisposition = "";
    }

    public HeadersInfo(String sContentType, String sContentEncoding, String sContentDisposition) {
        this.sContentType = sContentType;
        this.sContentEncoding = sContentEncoding;
        this.sContentDisposition = sContentDisposition;
    }
}
