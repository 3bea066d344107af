/*
 * Describes a request for a page of themes as a tagged JCE struct: a business id, level, parent
 * ids, offset and limit, sort field and direction, and an optional NeedStock sub-struct. readFrom
 * and writeTo walk tags 0 to 7 in the same order. The five ints are always written, while the
 * three object fields are written only when non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeListReq extends JceStruct {
    /**
     * Shared template that readFrom hands to the stream so it decodes tag 7 as a NeedStock.
     */
    public static NeedStock cache_stNeedStock = new NeedStock();
    public static int cache_iOrderField;
    public static int cache_iOrder;
    public String sBusId = "";
    public int iLevel = 0;
    public String sParentIds = "";
    /**
     * 偏移量
     */
    public int iOffset = 0;
    /**
     * 限制个数
     */
    public int iLimit = 0;
    /**
     * 排序字段
     */
    public int iOrderField = 0;
    /**
     * 排序方式
     */
    public int iOrder = 0;
    public NeedStock stNeedStock = null;

    public GetThemeListReq() {
    }

    public GetThemeListReq(String sBusId, int iLevel, String sParentIds, int iOffset, int iLimit, int iOrderField, int iOrder, NeedStock stNeedStock) {
        this.sBusId = sBusId;
        this.iLevel = iLevel;
        this.sParentIds = sParentIds;
        this.iOffset = iOffset;
        this.iLimit = iLimit;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.stNeedStock = stNeedStock;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        // Each int read passes the current field value as the default, so a tag absent from the
        // input leaves the field as it was; for example, iLimit stays 0 on a new instance.
        this.iLevel = _is.read(this.iLevel, 1, false);
        this.sParentIds = _is.readString(2, false);
        this.iOffset = _is.read(this.iOffset, 3, false);
        this.iLimit = _is.read(this.iLimit, 4, false);
        this.iOrderField = _is.read(this.iOrderField, 5, false);
        this.iOrder = _is.read(this.iOrder, 6, false);
        this.stNeedStock = (NeedStock) _is.read(cache_stNeedStock, 7, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _os.write(this.sBusId, 0);
        }
        _os.write(this.iLevel, 1);
        if (this.sParentIds != null) {
            _os.write(this.sParentIds, 2);
        }
        _os.write(this.iOffset, 3);
        _os.write(this.iLimit, 4);
        _os.write(this.iOrderField, 5);
        _os.write(this.iOrder, 6);
        if (this.stNeedStock != null) {
            _os.write(this.stNeedStock, 7);
        }
        _os.resumePrecision();
    }
}
