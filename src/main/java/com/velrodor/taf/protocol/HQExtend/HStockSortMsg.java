/*
 * Groups messages under a stock, with one HStock at tag 1 and an HUserMsg array at tag 2, and is
 * the element type of HGetStockSortMsgRsp's list. Both parts decode through static samples and are
 * optional on write.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockSortMsg extends JceStruct {
    public static HStock cache_stStock = new HStock();
    /**
     * The one-element array gets its HUserMsg element in the static block, giving read a sample of
     * the element type; it is shared, so it must not hold instance data.
     */
    public static HUserMsg[] cache_vMsg = new HUserMsg[1];
    public HStock stStock = null;
    public HUserMsg[] vMsg = null;

    public HStockSortMsg() {
    }

    public HStockSortMsg(HStock _stStock, HUserMsg[] _vMsg) {
        this.stStock = _stStock;
        this.vMsg = _vMsg;
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.saveResetPrecision();
        stStock = (HStock) ois.read(cache_stStock, 1, false);
        vMsg = (HUserMsg[]) ois.read(cache_vMsg, 2, false);
        _jce_double_precision_ = ois.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.savePrecision(_jce_double_precision_);
        // Both fields start as null on a no-argument instance, so each is written only when it has
        // been set.
        if (null != stStock) {
            oos.write(stStock, 1);
        }
        if (null != vMsg) {
            oos.write(vMsg, 2);
        }
        oos.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static {
        cache_vMsg[0] = new HUserMsg();
    }
}
