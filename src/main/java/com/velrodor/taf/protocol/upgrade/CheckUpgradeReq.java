/*
 * Carries one UserBaseInfo as a struct that serializes to and from the JCE tag stream. readFrom
 * and writeTo each bracket their work with the stream's precision save and resume calls. The base
 * info travels as optional tag 0, so a request whose baseInfo is null writes nothing for it.
 */
package com.velrodor.taf.protocol.upgrade;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckUpgradeReq extends JceStruct {
    /**
     * Shared template instance handed to read for tag 0; it is built once in the static block
     * below.
     */
    public static UserBaseInfo cache_baseInfo;
    public UserBaseInfo baseInfo;

    public CheckUpgradeReq() {
        this.baseInfo = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.baseInfo = (UserBaseInfo) jceInputStream.read(cache_baseInfo, 0, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (this.baseInfo != null) {
            jceOutputStream.write(this.baseInfo, 0);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    public CheckUpgradeReq(UserBaseInfo userBaseInfo) {
        this.baseInfo = null;
        this.baseInfo = userBaseInfo;
    }

    static {
        cache_baseInfo = new UserBaseInfo();
    }
}
