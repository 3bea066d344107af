/*
 * Returns the per-user index statuses as an array of QueryIndexStatusItem on tag 1, with no
 * header. A null array is skipped on write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryIndexStatusRsp extends JceStruct {
    public static QueryIndexStatusItem[] cache_vData = new QueryIndexStatusItem[1];
    /**
     * 查询结构
     */
    public QueryIndexStatusItem[] vData = null;

    static {
        // Puts one item into the shared template so the reader knows each array element is a
        // QueryIndexStatusItem.
        cache_vData[0] = new QueryIndexStatusItem();
    }

    public QueryIndexStatusRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The cast narrows what the reader returns for the template to the concrete array type.
        this.vData = (QueryIndexStatusItem[]) _is.read(cache_vData, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.vData != null) {
            _os.write(this.vData, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public QueryIndexStatusRsp(QueryIndexStatusItem[] vData) {
        this.vData = vData;
    }
}
