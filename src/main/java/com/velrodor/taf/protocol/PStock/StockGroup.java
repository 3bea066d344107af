/*
 * Holds one group entry, used inside the list responses and the update request, and is encoded as
 * a JCE struct with tags 0 to 8. Only groupId and groupName are read as required. description and
 * owner are optional strings that are written only when non-null. The numeric fields sort, kind,
 * createTime, updateTime and count are always written, even though they are read as optional.
 */
package com.velrodor.taf.protocol.PStock;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 自选股组
 */
@SuppressWarnings("unused")
public final class StockGroup extends JceStruct {
    /**
     * 分组ID
     */
    public int groupId = 0;
    /**
     * 分组名称
     */
    public String groupName = "";
    /**
     * 分组描述
     */
    public String description = "";
    /**
     * 分组排序
     */
    public int sort = 0;
    /**
     * 分组拥有者
     */
    public String owner = "";
    /**
     * 分组类型
     */
    public short kind = 0;
    /**
     * 分组创建时间
     */
    public long createTime = 0;
    /**
     * 分组更新时间
     */
    public long updateTime = 0;
    /**
     * 分组自选股数量
     */
    public long count = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();

        // Each primitive read passes the field's current value, which picks the overload for its
        // width (int, short or long) and acts as the default.
        groupId = jceInputStream.read(groupId, 0, true);
        groupName = jceInputStream.readString(1, true);
        description = jceInputStream.readString(2, false);
        sort = jceInputStream.read(sort, 3, false);
        owner = jceInputStream.readString(4, false);
        kind = jceInputStream.read(kind, 5, false);
        createTime = jceInputStream.read(createTime, 6, false);
        updateTime = jceInputStream.read(updateTime, 7, false);
        count = jceInputStream.read(count, 8, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);

        jceOutputStream.write(groupId, 0);
        // groupName has no null check here, which matches tag 1 being required when read.
        jceOutputStream.write(groupName, 1);
        if (description != null) {
            jceOutputStream.write(description, 2);
        }
        jceOutputStream.write(sort, 3);
        if (owner != null) {
            jceOutputStream.write(owner, 4);
        }
        // kind is a short, so it is written with the short overload. Changing its type would
        // change the overload chosen both here and in readFrom.
        jceOutputStream.write(kind, 5);
        jceOutputStream.write(createTime, 6);
        jceOutputStream.write(updateTime, 7);
        jceOutputStream.write(count, 8);

        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
