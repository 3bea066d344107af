/*
 * A request made of a HeaderInfo at tag 0 and a string id at tag 1, serialized over the Jce stream
 * in ascending tag order. Each field is skipped on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTreeNodeReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public HeaderInfo stHeader = null;
    /**
     * The id starts non-null, so a default request writes tag 1 unless the id is later set to
     * null.
     */
    public String sId = "";

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // This read uses tag 1, the same tag writeTo uses, so the two must change together.
        this.sId = jceInputStream.readString(1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        if (this.sId != null) {
            jceOutputStream.write(this.sId, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public GetTreeNodeReq() {
    }

    /**
     * Both arguments are stored as passed, including null, which makes writeTo skip that tag.
     */
    public GetTreeNodeReq(HeaderInfo headerInfo, String id) {
        this.stHeader = headerInfo;
        this.sId = id;
    }
}
