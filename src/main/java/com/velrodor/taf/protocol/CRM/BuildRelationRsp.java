/*
 * Response structure pairing an int result (tag 0) with a message (tag 1). Both tags are optional
 * when read, and only the message is skipped on write when null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BuildRelationRsp extends JceStruct {
    public String message = "";

    public int ret = 0;

    public BuildRelationRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Unlike iRet in CancelsModuleRsp, ret is read as optional, with its current value passed
        // alongside the tag.
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.message = jceInputStream.readString(1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // ret is written unconditionally because an int cannot be null.
        jceOutputStream.write(this.ret, 0);
        if (this.message != null) {
            jceOutputStream.write(this.message, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public BuildRelationRsp(int ret, String message) {
        this.ret = ret;
        this.message = message;
    }
}
