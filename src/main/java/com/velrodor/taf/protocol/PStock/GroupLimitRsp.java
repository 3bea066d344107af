/*
 * Holds a single integer limit that is decoded from and encoded to tag 0 of a JCE struct.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 上限配置回应参数
 */
@SuppressWarnings("unused")
public final class GroupLimitRsp extends JceStruct {
    public int limit = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();

        // Tag 0 is read as required; passing the current limit selects the int overload, and its
        // value serves only as the default.
        limit = jceInputStream.read(limit, 0, true);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);

        jceOutputStream.write(limit, 0);

        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
