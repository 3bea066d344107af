/*
 * Holds one dated entry of an index series: an int date under tag 1 and an opaque byte array under
 * tag 2. StockIndexData carries a list of these, and this class decodes and encodes its two tags
 * symmetrically, leaving out the bytes when they are null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockIndexItem extends JceStruct {
    public static byte[] cache_data;
    public int iDate = 0;
    public byte[] data = null;

    static {
        // The one-byte array is only a template that selects byte-array decoding for tag 2. Its
        // content does not matter.
        byte[] bytes = new byte[1];
        cache_data = bytes;
        bytes[0] = 0;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iDate = jceInputStream.read(this.iDate, 1, false);
        this.data = jceInputStream.read(cache_data, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iDate, 1);
        // iDate is always written, but the payload is written only when it is present.
        if (this.data != null) {
            jceOutputStream.write(this.data, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public StockIndexItem() {
    }

    public StockIndexItem(int iDate, byte[] data) {
        this.iDate = iDate;
        this.data = data;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
