/*
 * Request struct with a business id, a StkCodeInfo sub-struct, and start and end date strings,
 * encoded as JCE tags 0 to 3. readFrom reads them in tag order, using cache_stStkCodeInfo as the
 * template for the nested struct. writeTo writes each field only when it is non-null, so an
 * instance whose fields are all null yields no tags.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetXsjjGenListReq extends JceStruct {
    public static StkCodeInfo cache_stStkCodeInfo = new StkCodeInfo();
    public String sBusId = "";
    public StkCodeInfo stStkCodeInfo = null;
    public String sStartDate = "";
    public String sEndDate = "";

    public GetXsjjGenListReq() {
    }

    public GetXsjjGenListReq(String sBusId, StkCodeInfo stStkCodeInfo, String sStartDate, String sEndDate) {
        this.sBusId = sBusId;
        this.stStkCodeInfo = stStkCodeInfo;
        this.sStartDate = sStartDate;
        this.sEndDate = sEndDate;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);
        this.stStkCodeInfo = (StkCodeInfo) _is.read(cache_stStkCodeInfo, 1, false);
        // The dates are plain strings here; no format, and no order between start and end, is
        // checked.
        this.sStartDate = _is.readString(2, false);
        this.sEndDate = _is.readString(3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.sBusId != null) {
            _os.write(this.sBusId, 0);
        }
        if (this.stStkCodeInfo != null) {
            _os.write(this.stStkCodeInfo, 1);
        }
        if (this.sStartDate != null) {
            _os.write(this.sStartDate, 2);
        }
        if (this.sEndDate != null) {
            _os.write(this.sEndDate, 3);
        }
        _os.resumePrecision();
    }
}
