/*
 * Wraps a single StockInfo as tag 0. It is read with the shared static cache_stInfo as the type
 * sample and written only when the field is non-null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockMsgKey extends JceStruct {
    public StockInfo stInfo = null;

    public StockMsgKey() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        stInfo = (StockInfo) jceinputstream.read(cache_stInfo, 0, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != stInfo) {
            jceoutputstream.write(stInfo, 0);
        }
        jceoutputstream.resumePrecision();
    }

    public StockMsgKey(StockInfo stInfo) {
        this.stInfo = stInfo;
    }

    static {
        cache_stInfo = new StockInfo();
    }

    /**
     * This declaration has no initializer, so the instance built in the static block above is kept
     * rather than reset.
     */
    public static StockInfo cache_stInfo;
}
