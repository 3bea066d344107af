/*
 * Wraps a user id string as a one-field JCE struct under tag 0; readFrom treats the field as
 * optional.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票个数的key
 *
 */
public final class StkCountKey extends JceStruct {
    public String sUid = "";

    public StkCountKey() {
    }

    public StkCountKey(String sUid) {
        this.sUid = sUid;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.sUid = jceInputStream.readString(0, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.sUid != null) {
            // Skipping a null means the stream is never handed null, and the peer then sees no tag
            // 0 at all.
            jceOutputStream.write(this.sUid, 0);
        }
        jceOutputStream.resumePrecision();
    }
}
