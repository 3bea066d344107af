/*
 * Holds a request made of a HeaderInfo, a market short and an array of HStockUnique, and converts
 * it to and from a tagged stream at tags 0, 1 and 2. readFrom and writeTo visit the tags in the
 * same order, so a tag change has to be made in both. The static fields are only handed to read,
 * as type samples for the object and array tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFXDataReq extends JceStruct {
    public static HeaderInfo cache_stHeader;
    /**
     * A one-element array whose single element is filled in the static block, giving read a sample
     * of the element type for tag 2.
     */
    public static HStockUnique[] cache_vStock = new HStockUnique[1];

    public HeaderInfo stHeader = null;

    public short shtMarket = 0;

    public HStockUnique[] vStock = null;

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.stHeader = (HeaderInfo) jceInputStream.read(cache_stHeader, 0, false);
        // The current value is passed as the fallback, so on a new object a stream without tag 1
        // leaves shtMarket at 0.
        this.shtMarket = jceInputStream.read(this.shtMarket, 1, false);
        this.vStock = (HStockUnique[]) jceInputStream.read(cache_vStock, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Null fields are skipped rather than written, so tags 0 and 2 can be absent from the
        // output while tag 1 is always written.
        if (this.stHeader != null) {
            jceOutputStream.write(this.stHeader, 0);
        }
        jceOutputStream.write(this.shtMarket, 1);
        if (this.vStock != null) {
            jceOutputStream.write(this.vStock, 2);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }

    public HFXDataReq() {
    }

    public HFXDataReq(HeaderInfo stHeader, short shtMarket, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.shtMarket = shtMarket;
        this.vStock = vStock;
    }

    static {
        HStockUnique[] hStockUniqueArr = cache_vStock;
        hStockUniqueArr[0] = new HStockUnique();
        cache_stHeader = new HeaderInfo();
    }
}
