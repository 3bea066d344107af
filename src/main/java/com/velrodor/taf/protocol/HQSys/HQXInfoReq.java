/*
 * Encodes and decodes a request made of an optional header at tag 0 and a required array of stock
 * identifiers at tag 1 over the JCE tagged stream. readFrom and writeTo visit the tags in the same
 * ascending order. The static cache objects give the input stream the concrete types to build for
 * each tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HQXInfoReq extends JceStruct {

    /**
     * 包头(可选)
     */
    public HeaderInfo stHeader = null;

    /**
     * 股票
     */
    public HStockUnique vStock[] = null;

    public HQXInfoReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Passing true makes tag 1 mandatory, so decoding a stream that lacks the stock array
        // fails instead of leaving vStock at null.
        this.vStock = (HStockUnique[]) _is.read(cache_vStock, 1, true);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // The header is written only when set, so a missing header leaves tag 0 out of the
        // encoding altogether.
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.vStock, 1);
        _os.resumePrecision();
    }

    public HQXInfoReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    static public HeaderInfo cache_stHeader = new HeaderInfo();
    static public HStockUnique cache_vStock[] = new HStockUnique[]{new HStockUnique()};

}
