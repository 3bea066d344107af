/*
 * Carries a reply with an int ret at tag 0 and a message string at tag 1, both read as optional.
 * writeTo always writes ret and writes the message only when it is not null, so a null message
 * leaves tag 1 out.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ShareStatRsp extends JceStruct {
    public int ret = 0;
    public String message = "";

    public ShareStatRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.message = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.ret, 0);
        if (this.message != null) {
            jceOutputStream.write(this.message, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    /**
     * Both values are stored as passed, and no range check applies to ret.
     */
    public ShareStatRsp(int ret, String message) {
        this.ret = ret;
        this.message = message;
    }
}
