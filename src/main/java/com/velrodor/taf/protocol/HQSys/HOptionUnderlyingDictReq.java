/*
 * Request for the underlying dictionary: a header on tag 0 and an optional list of market ids on
 * tag 1. Both are read as optional, and both are omitted on write when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionUnderlyingDictReq extends JceStruct {

    // 头信息结构体
    public HeaderInfo stHeader = null;
    // 标的市场
    // __JCE_OPTIONAL
    public int[] vecMarket = null;

    public HOptionUnderlyingDictReq() {
    }

    public HOptionUnderlyingDictReq(HeaderInfo stHeader, int[] vecMarket) {
        this.stHeader = stHeader;
        this.vecMarket = vecMarket;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vecMarket = _is.read(cache_vecMarket, 1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // Only a null vecMarket leaves tag 1 out; an empty array is still passed to the writer.
        if (this.vecMarket != null) {
            _os.write(this.vecMarket, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    public static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-element int array used as the decoder's type template for tag 1.
     */
    public static int[] cache_vecMarket = new int[1];

    static {
        cache_vecMarket[0] = 0;
    }
}
