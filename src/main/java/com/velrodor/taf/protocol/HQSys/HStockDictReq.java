/*
 * A request that carries an optional HeaderInfo at tag 0 and a short array at tag 2, encoded and
 * decoded in the Jce tagged form. Tag 1 is not used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDictReq extends JceStruct {
    /**
     * Static templates passed to read so that it decodes a HeaderInfo and an array of short. They
     * are shared by all instances.
     */
    public static HeaderInfo cache_stHeader;
    public static short[] cache_vSetcode;
    public HeaderInfo stHeader = null;
    public short[] vSetcode = null;

    static {
        cache_stHeader = new HeaderInfo();
        cache_vSetcode = new short[1];
        cache_vSetcode[0] = 0;
    }

    public HStockDictReq() {
    }

    public HStockDictReq(HeaderInfo stHeader, short[] vSetcode) {
        this.stHeader = stHeader;
        this.vSetcode = vSetcode;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // Marked required, unlike the header, so a stream without tag 2 is not accepted when
        // decoding.
        this.vSetcode = jceInputStream.read(cache_vSetcode, 2, true);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        // Written with no null check, unlike stHeader, so callers set vSetcode before calling
        // writeTo.
        jceOutputStream.write(this.vSetcode, 2);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
