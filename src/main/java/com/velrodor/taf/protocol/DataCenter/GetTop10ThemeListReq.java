/*
 * Request struct carrying a business id plus a sort field and a sort direction as JCE tags 0 to 2.
 * readFrom and writeTo keep the same tag order; the two ints are always written, while sBusId is
 * skipped when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTop10ThemeListReq extends JceStruct {
    public static int cache_iOrderField;
    public static int cache_iOrder;
    public String sBusId = "";
    /**
     * 排序字段
     */
    public int iOrderField = 0;
    /**
     * 排序方式
     */
    public int iOrder = 0;

    public GetTop10ThemeListReq() {
    }

    public GetTop10ThemeListReq(String sBusId, int iOrderField, int iOrder) {
        this.sBusId = sBusId;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        // Passing the current value as the default means input without tags 1 or 2 keeps the
        // constructor or earlier values, which are 0 for a fresh instance.
        this.iOrderField = _is.read(this.iOrderField, 1, false);
        this.iOrder = _is.read(this.iOrder, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _os.write(this.sBusId, 0);
        }
        _os.write(this.iOrderField, 1);
        _os.write(this.iOrder, 2);
        _os.resumePrecision();
    }
}
