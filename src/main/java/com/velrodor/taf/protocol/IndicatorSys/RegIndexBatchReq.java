/*
 * Registers several index data types in one request: a header on tag 0, an array of
 * IndexBusTypeInfo on tag 1 and a query day on tag 2. The header and array are written only when
 * not null, while iDate is always sent, so a default object still carries a date of 0, which the
 * field's comment reads as real time.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegIndexBatchReq extends JceStruct {
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static IndexBusTypeInfo[] cache_vType = new IndexBusTypeInfo[1];
    /**
     * 请求头信息
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 数据类型列表
     */
    public IndexBusTypeInfo[] vType = null;
    /**
     * 查询日,为0表示实时
     */
    public int iDate = 0;

    static {
        // Fills the single template slot so that readFrom can build IndexBusTypeInfo elements for
        // tag 1.
        cache_vType[0] = new IndexBusTypeInfo();
    }

    public RegIndexBatchReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vType = (IndexBusTypeInfo[]) _is.read(cache_vType, 1, false);
        this.iDate = _is.read(this.iDate, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vType != null) {
            _os.write(this.vType, 1);
        }
        _os.write(this.iDate, 2);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public RegIndexBatchReq(IndexHeaderInfo stHeader, IndexBusTypeInfo[] vType, int iDate) {
        this.stHeader = stHeader;
        this.vType = vType;
        this.iDate = iDate;
    }
}
