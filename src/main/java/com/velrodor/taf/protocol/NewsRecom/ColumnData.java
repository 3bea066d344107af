/*
 * Describes one recommendation column: a name, a type code, an optional int argument list and a
 * request mode, serialised under tags 0 to 3 with matching tag numbers in both directions. Name
 * and type are read as required fields, while the argument list and request mode may be absent.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 栏目推荐配置 columnName : 栏目名称，例如：个股列表 columnType : 0: 日常关注股栏目; 1: 自选列表展示; 2: 模拟持仓; 3: 缺省 快牛配置 vColumnArgs :
 * columnType=0，需提供关注股列表 columnType=1，需提供自选列表 columnType=2，需提供所绑定的模拟牛账号列表 columnType=3，不需要提供 columnReqType :
 * 0:不增加标签权重，不传该参数，默认是0 1:增加标签权重
 */
public final class ColumnData extends JceStruct {

    /**
     * Static one-element template passed to the tag-2 read in place of the field, so the read does
     * not depend on vColumnArgs; it is shared by every instance.
     */
    public static int[] cache_vColumnArgs = new int[1];
    public String columnName = "";
    public int columnType = 0;
    /**
     * Null until set or read; writeTo leaves tag 2 out of the output while it is null.
     */
    public int[] vColumnArgs = null;
    public int columnReqType = 0;

    static {
        cache_vColumnArgs[0] = 0;
    }

    public ColumnData() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.columnName = _is.readString(0, true);
        this.columnType = _is.read(this.columnType, 1, true);
        this.vColumnArgs = _is.read(cache_vColumnArgs, 2, false);
        // Tag 3 is optional, so the field's own value, 0 on a new object, is passed in as the
        // default.
        this.columnReqType = _is.read(this.columnReqType, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.columnName, 0);
        _os.write(this.columnType, 1);
        if (null != this.vColumnArgs) {
            _os.write(this.vColumnArgs, 2);
        }
        _os.write(this.columnReqType, 3);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public ColumnData(String columnName, int columnType, int[] vColumnArgs, int columnReqType) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.vColumnArgs = vColumnArgs;
        this.columnReqType = columnReqType;
    }
}
