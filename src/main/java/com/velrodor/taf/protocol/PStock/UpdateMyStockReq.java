/*
 * Carries an update for an account as a JCE struct. account and flag are required tags 0 and 1,
 * followed by optional groupName, groups, items, remark and owner at tags 2 to 6. writeTo emits
 * each optional member only when non-null. readFrom rebuilds the group and item arrays using the
 * shared one-element templates.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 更新自选股信息
 */
@SuppressWarnings("unused")
public final class UpdateMyStockReq extends JceStruct {
    public String account = "";
    public boolean flag = true;
    public String groupName = "";
    public StockGroup[] groups = null;
    public StockItem[] items = null;
    public String remark = "";
    public String owner = "";

    public UpdateMyStockReq(String account, boolean flag, String groupName, StockGroup[] groups, StockItem[] items, String remark, String owner) {
        this.account = account;
        this.flag = flag;
        this.groupName = groupName;
        // The arrays are stored by reference, so later changes to them by the caller show up in
        // what writeTo encodes.
        this.groups = groups;
        this.items = items;
        this.remark = remark;
        this.owner = owner;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();

        account = jceInputStream.readString(0, true);
        flag = jceInputStream.read(flag, 1, true);
        groupName = jceInputStream.readString(2, false);
        // Passing defaultGroups and defaultItems tells the stream to decode StockGroup and
        // StockItem elements for tags 3 and 4.
        groups = jceInputStream.read(defaultGroups, 3, false);
        items = jceInputStream.read(defaultItems, 4, false);
        remark = jceInputStream.readString(5, false);
        owner = jceInputStream.readString(6, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);

        jceOutputStream.write(account, 0);
        jceOutputStream.write(flag, 1);
        if (groupName != null) {
            jceOutputStream.write(groupName, 2);
        }
        if (groups != null) {
            jceOutputStream.write(groups, 3);
        }
        if (items != null) {
            jceOutputStream.write(items, 4);
        }
        if (remark != null) {
            jceOutputStream.write(remark, 5);
        }
        if (owner != null) {
            jceOutputStream.write(owner, 6);
        }

        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    /**
     * These templates are created once in the static block below, and this class only ever passes
     * them to the reader.
     */
    public static StockGroup[] defaultGroups = new StockGroup[1];
    public static StockItem[] defaultItems = new StockItem[1];

    static {
        defaultGroups[0] = new StockGroup();
        defaultItems[0] = new StockItem();
    }
}
