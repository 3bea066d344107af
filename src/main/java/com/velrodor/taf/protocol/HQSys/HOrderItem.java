/*
 * One entry of a detailed order queue: a long volume on tag 0 and a status int on tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderItem extends JceStruct {

    // 委托量
    public long lVolume = 0L;
    // 委托订单状态
    // __JCE_OPTIONAL
    public int eStatus = 0;

    public HOrderItem() {
    }

    public HOrderItem(long lVolume, int eStatus) {
        this.lVolume = lVolume;
        this.eStatus = eStatus;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Both tags are optional and fall back to the current field values, which are 0 on a new
        // item.
        this.lVolume = _is.read(lVolume, 0, false);
        this.eStatus = _is.read(eStatus, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Both primitives are always written, so a zero volume still appears in the output.
        _os.write(lVolume, 0);
        _os.write(eStatus, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    public static int cache_eStatus = 0;
}
