/*
 * Wraps a single upId string as a JCE struct. readFrom reads it as required tag 0 and writeTo
 * writes it at tag 0, each bracketed by the stream's precision save and restore.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserNode extends JceStruct {

    public String upId;

    public UserNode() {
        this.upId = "";
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.upId = jceInputStream.readString(0, true);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.upId, 0);
        jceOutputStream.resumePrecision();
    }

    /**
     * Passing null leaves upId null, since the empty default is replaced straight away.
     */
    public UserNode(final String upId) {
        this.upId = "";
        this.upId = upId;
    }
}
