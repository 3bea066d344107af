/*
 * Request struct for fetching a stored object, identified by business id, bucket and object path
 * and serialized with JCE tags 0 to 2.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFileReq extends JceStruct{
    public String sBusId = "";
    public String sBucket = "";
    public String sObjPath = "";

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The save and resume precision calls bracket the reads so the stream's double-precision
        // setting is restored afterward; the tags here must match those in writeTo.
        _is.saveResetPrecision();
        this.sBusId  = _is.readString(0, false);
        this.sBucket  = _is.readString(1, false);
        this.sObjPath  = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Null strings are skipped rather than written, so a null field is simply absent on the
        // wire.
        if(this.sBusId  != null) {
            _os.write(this.sBusId , 0);
        }
        if(this.sBucket  != null) {
            _os.write(this.sBucket , 1);
        }
        if(this.sObjPath  != null) {
            _os.write(this.sObjPath , 2);
        }
        _os.resumePrecision();
    }

    public GetFileReq() {
        this.sBusId = "";
        this.sBucket = "";
        this.sObjPath = "";
    }

    public GetFileReq(String sBusId, String sBucket, String sObjPath) {
        this.sBusId = sBusId;
        this.sBucket = sBucket;
        this.sObjPath = sObjPath;
    }
}
