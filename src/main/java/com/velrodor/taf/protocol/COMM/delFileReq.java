/*
 * Delete request struct naming the object to remove by business id, bucket and object path at JCE
 * tags 0 to 2; its layout matches GetFileReq field for field.
 */
package com.velrodor.taf.protocol.COMM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 删除文件
 */
public final class delFileReq extends JceStruct{
    //业务标识
    public String sBusId = "";
    //存储bucket名称
    public String sBucket = "";
    //存储对象路径
    public String sObjPath = "";

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Fields are read in tag order inside the precision save and resume pair, which must stay
        // matched so the stream's setting is restored.
        _is.saveResetPrecision();
        this.sBusId  = _is.readString(0, false);
        this.sBucket  = _is.readString(1, false);
        this.sObjPath  = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Null strings are omitted from the output, whereas the empty strings set by the
        // no-argument constructor are written.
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

    public delFileReq() {
        this.sBusId = "";
        this.sBucket = "";
        this.sObjPath = "";
    }

    public delFileReq(String sBusId, String sBucket, String sObjPath) {
        this.sBusId = sBusId;
        this.sBucket = sBucket;
        this.sObjPath = sObjPath;
    }
}
