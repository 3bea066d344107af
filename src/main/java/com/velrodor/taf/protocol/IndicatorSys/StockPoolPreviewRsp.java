/*
 * Holds one preview result: two int codes (tags 1 and 2) plus an opaque byte payload (tag 3).
 * StockPoolPreviewBatchRsp carries an array of these. Encoding and decoding are symmetric, and the
 * payload is left out when it is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockPoolPreviewRsp extends JceStruct {
    public static byte[] cache_data;
    public static int cache_eBusType;
    public int eBusType = 0;
    public int iType = 0;
    public byte[] data = null;

    static {
        // The one-byte array only selects byte-array decoding for tag 3. Its value has no meaning.
        byte[] bytes = new byte[1];
        cache_data = bytes;
        bytes[0] = 0;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The ints come before the payload because they hold the lower tags.
        this.eBusType = jceInputStream.read(this.eBusType, 1, false);
        this.iType = jceInputStream.read(this.iType, 2, false);
        this.data = jceInputStream.read(cache_data, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.eBusType, 1);
        jceOutputStream.write(this.iType, 2);
        // The codes are always present on the wire, but the payload tag appears only if data is
        // non-null.
        if (this.data != null) {
            jceOutputStream.write(this.data, 3);
        }
        jceOutputStream.resumePrecision();
    }

    public StockPoolPreviewRsp() {
    }

    public StockPoolPreviewRsp(int eBusType, int iType, byte[] data) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.data = data;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
