/*
 * Wraps one optional array of JStockUpdate entries at tag 1 for JCE stream reading and writing,
 * with tag 0 unused. The static block builds a one-element array holding a fresh JStockUpdate,
 * which readFrom passes to the stream as the template for the element type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JStockUpdateRsp extends JceStruct {
    public JStockUpdate[] vStockUp;
    public static JStockUpdate[] cache_vStockUp;

    public JStockUpdateRsp() {
        this.vStockUp = null;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.vStockUp = (JStockUpdate[]) jceInputStream.read(JStockUpdateRsp.cache_vStockUp, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // A null vStockUp writes nothing at all between the precision calls, giving an empty
        // struct body.
        if (this.vStockUp != null) {
            jceOutputStream.write(this.vStockUp, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public JStockUpdateRsp(final JStockUpdate[] vStockUp) {
        this.vStockUp = null;
        this.vStockUp = vStockUp;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        JStockUpdateRsp.cache_vStockUp = new JStockUpdate[1];
        JStockUpdateRsp.cache_vStockUp[0] = new JStockUpdate();
    }
}
