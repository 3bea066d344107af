/*
 * Carries three ints, a business type, a type and an original model period type, under tags 1 to
 * 3. Each is read as optional and written on every call. A new instance starts with ePeriodType at
 * 7 and the other two at 0, so an object never assigned still sends 7 under tag 3.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndexBusTypeInfo extends JceStruct {
    public static int cache_eBusType;
    public static int cache_ePeriodType;
    public int eBusType = 0;
    public int iType = 0;                //类型
    public int ePeriodType = 7;          //模型原始周期

    public IndexBusTypeInfo() {
    }

    /**
     * Reads the tags in ascending order, matching writeTo. A renumbered tag must change in both
     * methods.
     */
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.eBusType = _is.read(this.eBusType, 1, false);
        this.iType = _is.read(this.iType, 2, false);
        this.ePeriodType = _is.read(this.ePeriodType, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.eBusType, 1);
        _os.write(this.iType, 2);
        _os.write(this.ePeriodType, 3);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public IndexBusTypeInfo(int eBusType, int iType, int ePeriodType) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.ePeriodType = ePeriodType;
    }

}
