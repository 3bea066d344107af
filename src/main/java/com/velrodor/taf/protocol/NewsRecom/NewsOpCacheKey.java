/*
 * Wraps a single news id as a one-field struct, decoded from and encoded to tag 0, with the tag
 * left out when the id is null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsOpCacheKey extends JceStruct {
    public String sNewsId = "";

    public NewsOpCacheKey() {
    }

    public NewsOpCacheKey(String sNewsId) {
        this.sNewsId = sNewsId;
    }

    public void display(StringBuilder sb, int i) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tag 0 is read as optional here, so the id may be absent on the wire.
        this.sNewsId = jceInputStream.readString(0, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.sNewsId != null) {
            jceOutputStream.write(this.sNewsId, 0);
        }
        jceOutputStream.resumePrecision();
    }
}
