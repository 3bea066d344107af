/*
 * Carries a key and a value as a JCE struct. readFrom decodes them from tags 0 and 1 as required
 * strings, and writeTo encodes them under the same tags in the same order, so both sides must
 * agree on those numbers.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 上限配置请求参数
 */
@SuppressWarnings("unused")
public final class GroupLimitReq extends JceStruct {
    public String groupKey = "";
    public String groupValue = "";

    public GroupLimitReq(String groupKey, String groupValue) {
        this.groupKey = groupKey;
        this.groupValue = groupValue;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The save/resume pair brackets the field reads, and the resumed precision is kept in the
        // inherited field so writeTo can push it again.
        jceInputStream.saveResetPrecision();

        groupKey = jceInputStream.readString(0, true);
        groupValue = jceInputStream.readString(1, true);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);

        jceOutputStream.write(groupKey, 0);
        jceOutputStream.write(groupValue, 1);

        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
