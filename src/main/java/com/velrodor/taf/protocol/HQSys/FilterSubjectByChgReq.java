/*
 * Request struct with the same tag 0 to 3 layout as FilterStocksByChgReq plus a byte field
 * ucSubjectDomain at tag 4. readFrom decodes the five fields in tag order and writeTo encodes them
 * in the same order. Only a null header is skipped on write.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FilterSubjectByChgReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public long iBeginMin = 0;
    public long iEndMin = 0;
    public float fRate = 0F;
    /**
     * An instance from the no-argument constructor holds 3 here; the full constructor replaces it
     * with the given value.
     */
    public byte ucSubjectDomain = 3;

    public FilterSubjectByChgReq() {
    }

    public FilterSubjectByChgReq(HeaderInfo stHeader, long iBeginMin, long iEndMin, float fRate, byte ucSubjectDomain) {
        this.stHeader = stHeader;
        this.iBeginMin = iBeginMin;
        this.iEndMin = iEndMin;
        this.fRate = fRate;
        this.ucSubjectDomain = ucSubjectDomain;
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

        this.ucSubjectDomain = _is.read(this.ucSubjectDomain, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }

        _os.write(this.iBeginMin, 1);

        _os.write(this.iEndMin, 2);

        _os.write(this.fRate, 3);

        // Written unconditionally, so tag 4 is always present, and a default instance sends 3.
        _os.write(this.ucSubjectDomain, 4);
        _os.resumePrecision();
    }
}
