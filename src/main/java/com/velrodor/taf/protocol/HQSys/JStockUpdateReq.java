/*
 * Carries a request with an optional header struct at tag 0 and an array of code strings at tag 1,
 * converting between these fields and a tagged JCE stream. readFrom and writeTo each bracket their
 * field traffic with a precision save and resume call, and the static caches give the stream type
 * templates for the header and the string array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JStockUpdateReq extends JceStruct {
    public HeaderInfo stHeader;
    public String[] vCode;
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static String[] cache_vCode;

    public JStockUpdateReq() {
        this.stHeader = null;
        this.vCode = null;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(JStockUpdateReq.cache_stHeader, 0, false);
        this.vCode = jceInputStream.read(JStockUpdateReq.cache_vCode, 1, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        // Null fields are left out of the stream rather than written, so a request built with
        // vCode null carries only tag 0, and only if the header is set.
        if (this.vCode != null) {
            jceOutputStream.write(this.vCode, 1);
        }
        jceOutputStream.resumePrecision();
    }

    public JStockUpdateReq(final HeaderInfo stHeader, final String[] vCode) {
        this.stHeader = null;
        this.vCode = null;
        this.stHeader = stHeader;
        this.vCode = vCode;
    }

    @Override
    public void display(final StringBuilder builder, final int level) {
    }

    static {
        (JStockUpdateReq.cache_vCode = new String[1])[0] = "";
    }
}
