/*
 * Wraps an array of StockInfo as the stock payload of OCRRsp, which decodes it from its tag 3
 * bytes when eType is 1; the array itself sits at tag 0, read as optional.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockOCRRsp extends JceStruct {
    public StockInfo[] vtStks = null;

    public StockOCRRsp() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        // The one-element cache_vtStks array is passed as the template argument, and the result is
        // cast back to StockInfo[].
        this.vtStks = (StockInfo[]) __jce_is.read(cache_vtStks, 0, false);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        if (this.vtStks != null) {
            __jce_os.write(this.vtStks, 0);
        }
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public StockOCRRsp(StockInfo[] vtStks) {
        this.vtStks = vtStks;
    }

    public static StockInfo[] cache_vtStks = new StockInfo[] {new StockInfo()};
}
