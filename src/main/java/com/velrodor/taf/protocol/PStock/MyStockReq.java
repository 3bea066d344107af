/*
 * Describes a query for an account's entries as a JCE struct. account and includeAll are required
 * tags 0 and 1, while groupName, sortKey and filter are optional tags 2 to 4. writeTo emits each
 * optional string only when it is non-null, so a null field leaves its tag out of the payload.
 * readFrom reads the tags in the same ascending order.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取自选股信息
 */
@SuppressWarnings("unused")
public final class MyStockReq extends JceStruct {
    public String account = "";
    public boolean includeAll = true;
    public String groupName = "";
    public String sortKey = "";
    public String filter = "";

    public MyStockReq(String account, boolean includeAll, String groupName, String sortKey, String filter) {
        this.account = account;
        this.includeAll = includeAll;
        this.groupName = groupName;
        this.sortKey = sortKey;
        this.filter = filter;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();

        account = jceInputStream.readString(0, true);
        // The current includeAll value only selects the boolean overload; the decoded value
        // replaces it.
        includeAll = jceInputStream.read(includeAll, 1, true);
        groupName = jceInputStream.readString(2, false);
        sortKey = jceInputStream.readString(3, false);
        filter = jceInputStream.readString(4, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);

        jceOutputStream.write(account, 0);
        jceOutputStream.write(includeAll, 1);
        // Null optional fields are left out of the payload, but account at tag 0 gets no such
        // check.
        if (groupName != null) {
            jceOutputStream.write(groupName, 2);
        }
        if (sortKey != null) {
            jceOutputStream.write(sortKey, 3);
        }
        if (filter != null) {
            jceOutputStream.write(filter, 4);
        }

        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
