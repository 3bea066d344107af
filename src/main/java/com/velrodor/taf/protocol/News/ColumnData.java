/*
 * Carries one column's settings as a JCE struct: a required name and type, an optional int array
 * of arguments and an optional request type, each bound to a numeric tag. readFrom and writeTo
 * walk tags 0 to 3 in the same order. ColumnInfoRsp decodes arrays of these through its own
 * template.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumnData extends JceStruct {
    public String columnName = "";
    public int columnType = 0;
    public int[] vColumnArgs = null;
    public int columnReqType = 0;

    public ColumnData() {

    }

    public ColumnData(String columnName, int columnType, int[] vColumnArgs, int columnReqType) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.vColumnArgs = vColumnArgs;
        this.columnReqType = columnReqType;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The read is bracketed by save and resume calls on the stream, and the value the resume
        // returns is kept in _jce_double_precision_ so writeTo can hand it back to savePrecision.
        jceInputStream.saveResetPrecision();
        this.columnName = jceInputStream.readString(0, true);
        this.columnType = jceInputStream.read(this.columnType, 1, true);
        // cache_vColumnArgs is passed as a template for the array type, not as a value to keep.
        this.vColumnArgs = jceInputStream.read(cache_vColumnArgs, 2, false);
        this.columnReqType = jceInputStream.read(this.columnReqType, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {

    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.columnName, 0);
        jceOutputStream.write(this.columnType, 1);
        // A null array is skipped, so tag 2 is simply absent on the wire, and readFrom accepts
        // that because it reads the tag as optional.
        if (this.vColumnArgs != null) {
            jceOutputStream.write(this.vColumnArgs, 2);
        }
        jceOutputStream.write(this.columnReqType, 3);
        jceOutputStream.resumePrecision();
    }

    public static int[] cache_vColumnArgs = new int[1];

    static {
        cache_vColumnArgs[0] = 0;
    }
}
