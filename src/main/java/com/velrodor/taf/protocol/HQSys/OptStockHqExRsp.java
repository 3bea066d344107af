/*
 * Response struct that carries the array of extended stock quotes at JCE tag 0. The array is read
 * as optional and written only when non-null, inside the usual precision save/resume pair.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OptStockHqExRsp extends JceStruct {

    public OptStockHqEx[] vOptStockHqEx = null;

    public OptStockHqExRsp() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // The one-element cache_vOptStockHqEx array is the element-type template, so each entry is
        // decoded as an OptStockHqEx.
        this.vOptStockHqEx = (OptStockHqEx[]) (stream.read(
                OptStockHqExRsp.cache_vOptStockHqEx, 0, false));
        this
                ._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this
                ._jce_double_precision_);
        if (this.vOptStockHqEx != null) {
            stream.write(this.vOptStockHqEx, 0);
        }
        stream.resumePrecision();
    }

    public static OptStockHqEx[] cache_vOptStockHqEx = new OptStockHqEx[1];

    static {
        cache_vOptStockHqEx[0] = new OptStockHqEx();
    }

    public OptStockHqExRsp(OptStockHqEx[] vOptStockHqEx) {
        this.vOptStockHqEx = vOptStockHqEx;
    }

}
