/*
 * Request struct carrying a HeaderInfo at tag 0, two long minute bounds at tags 1 and 2 and a
 * float rate at tag 3. readFrom decodes the tags in order and writeTo encodes them in the same
 * order. Only the header is omitted when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FilterStocksByChgReq extends JceStruct {
    /**
     * Static template that the tag-0 read uses to decode a HeaderInfo; it is shared by all
     * instances.
     */
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public long iBeginMin = 0;
    public long iEndMin = 0;
    public float fRate = 0F;

    public FilterStocksByChgReq() {
    }

    public FilterStocksByChgReq(HeaderInfo stHeader, long iBeginMin, long iEndMin, float fRate) {
        this.stHeader = stHeader;
        this.iBeginMin = iBeginMin;
        this.iEndMin = iEndMin;
        this.fRate = fRate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);

        this.iBeginMin = _is.read(this.iBeginMin, 1, false);

        this.iEndMin = _is.read(this.iEndMin, 2, false);

        this.fRate = _is.read(this.fRate, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }

        // The longs and the float have no null state, so tags 1 to 3 are written every time, zeros
        // included.
        _os.write(this.iBeginMin, 1);

        _os.write(this.iEndMin, 2);

        _os.write(this.fRate, 3);
        _os.resumePrecision();
    }
}
