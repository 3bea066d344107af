/*
 * Carries five int settings under Jce tags 0 to 4, among them a count, the sort field, the sort
 * direction and a filter, whose codes are listed on their fields. Because every field is a
 * primitive, writeTo writes all five without any null check, and readFrom reads them back by the
 * same tags.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NeedStock extends JceStruct {

    public static int cache_iOrder;
    public static int cache_iOrderField;

    /**
     * The ints default to 0. For iFilterStkTransStatus that is the no-filter code, while
     * iOrderField and iOrder list no meaning for 0.
     */
    public int iNeedStock = 0;
    public int iCount = 0;

    /**
     * 1: 按公布日期排序, 2:按时效性排序, 3:按超预期强度排序
     **/
    public int iOrderField = 0;

    /**
     * 1:降序, 2:升序
     **/
    public int iOrder = 0;

    /**
     * 0 :不过滤，1：过滤正常标的，2：过滤风险警示标的
     **/
    public int iFilterStkTransStatus = 0;

    public NeedStock() {
    }

    public NeedStock(int iNeedStock, int iCount, int iOrderField, int iOrder, int iFilterStkTransStatus) {
        this.iNeedStock = iNeedStock;
        this.iCount = iCount;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.iFilterStkTransStatus = iFilterStkTransStatus;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each read is given the field's current value together with its tag.
        this.iNeedStock = _is.read(this.iNeedStock, 0, false);
        this.iCount = _is.read(this.iCount, 1, false);
        this.iOrderField = _is.read(this.iOrderField, 2, false);
        this.iOrder = _is.read(this.iOrder, 3, false);
        this.iFilterStkTransStatus = _is.read(this.iFilterStkTransStatus, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iNeedStock, 0);
        _os.write(this.iCount, 1);
        _os.write(this.iOrderField, 2);
        _os.write(this.iOrder, 3);
        _os.write(this.iFilterStkTransStatus, 4);
        _os.resumePrecision();
    }
}
