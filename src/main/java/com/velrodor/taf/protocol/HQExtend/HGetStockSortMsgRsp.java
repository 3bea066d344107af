/*
 * Holds the reply list of HStockSortMsg entries as a single array at tag 1; tag 0 is not used, and
 * readFrom and writeTo both rely on that one tag.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockSortMsgRsp extends JceStruct {
    /**
     * One-element array whose element is created in the static block; it is passed to read as the
     * sample for tag 1, so the element type is known.
     */
    public static HStockSortMsg[] cache_vMsg = new HStockSortMsg[1];
    public HStockSortMsg[] vMsg = null;

    public HGetStockSortMsgRsp() {
    }

    public HGetStockSortMsgRsp(HStockSortMsg[] _vMsg) {
        this.vMsg = _vMsg;
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        vMsg = (HStockSortMsg[]) ois.read(cache_vMsg, 1, false);
        _jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(_jce_double_precision_);
        if (null != vMsg) {
            // A null list is left out entirely, whereas an empty array still reaches write.
            oos.write(vMsg, 1);
        }
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vMsg[0] = new HStockSortMsg();
    }
}
