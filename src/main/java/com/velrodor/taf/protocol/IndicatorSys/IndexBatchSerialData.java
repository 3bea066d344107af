/*
 * Groups a business type, a request date, an application mode and an array of IndexSerialDataItem
 * under tags 1 to 4, reading each tag as optional. mode starts at 1 rather than 0 in a new
 * instance. An object built with the no-argument constructor whose mode is never assigned
 * therefore still writes 1 under tag 3.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexBatchSerialData extends JceStruct {
    public static int cache_eBusType;
    public static int cache_mode;
    public int eBusType = 0;                //业务分类
    public int iDate = 0;                   //请求日期
    public int mode = 1;                   //应用场景
    public IndexSerialDataItem vData[] = null;          //数据列表

    public IndexBatchSerialData() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iDate = _is.read(this.iDate, 2, false);
        this.mode = _is.read(this.mode, 3, false);
        // The one-element cache_vData array acts as the type sample for the array at tag 4.
        this.vData = (IndexSerialDataItem[]) _is.read(cache_vData, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.eBusType, 1);
        _os.write(this.iDate, 2);
        _os.write(this.mode, 3);
        // Only the array can be null. The three ints are written on every call, so tags 1 to 3 are
        // always present in the output.
        if (this.vData != null) {
            _os.write(this.vData, 4);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public IndexBatchSerialData(int eBusType, int iDate, int mode, IndexSerialDataItem vData[]) {
        this.eBusType = eBusType;
        this.iDate = iDate;
        this.mode = mode;
        this.vData = vData;
    }

    public static IndexSerialDataItem cache_vData[];
    static {
        cache_vData = new IndexSerialDataItem[1];
        cache_vData[0] = new IndexSerialDataItem();
    }

}
