/*
 * Wraps a single long count as Jce tag 1, read and written under the same tag.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockUpdateMsgCountRsp extends JceStruct {
    public HGetStockUpdateMsgCountRsp() {
        this.lCount = 0;
    }

    public void readFrom(JceInputStream i) {
        i.saveResetPrecision();
        // The current lCount is passed in as the fallback for an absent optional tag, so a fresh
        // object keeps 0.
        this.lCount = i.read(this.lCount, 1, false);
        _jce_double_precision_ = i.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.lCount, 1);
        os.resumePrecision();
    }

    public HGetStockUpdateMsgCountRsp(long lCount) {
        this.lCount = lCount;
    }

    public void display(StringBuilder sb, int iOffset) {
    }

    public long lCount;
}
