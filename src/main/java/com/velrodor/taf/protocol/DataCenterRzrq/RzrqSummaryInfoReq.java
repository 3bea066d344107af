/*
 * Encodes a request for summary records as a tagged JCE struct: writeTo emits its fields under
 * tags 0 to 8, and readFrom reads them back under the same tags. Both sides must therefore keep
 * tag numbers and types in step. Each method brackets its work with a precision save and a restore
 * on the stream, so this struct's own precision setting applies only while it is being encoded or
 * decoded.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RzrqSummaryInfoReq extends JceStruct
{
    /**
     * sBusId defaults to an empty string; if it is set to null it is left out of the encoding
     * rather than written as empty.
     */
    public String sBusId = "";
    public int iStartDate = 0;
    public int iEndDate = 0;
    public int iMktClsPar = 0;
    /**
     * bNeedHq is the only field that defaults to true, so a default-constructed request asks for
     * it unless the caller clears it.
     */
    public boolean bNeedHq = true;
    public int iOrderField = 0;
    public int iOrder = 0;
    public int iPageNo = 0;
    public int iPageSize = 0;

    public RzrqSummaryInfoReq()
    {

    }

    public RzrqSummaryInfoReq(String sBusId, int iStartDate, int iEndDate, int iMktClsPar, boolean bNeedHq, int iOrderField, int iOrder, int iPageNo, int iPageSize)
    {
        this.sBusId = sBusId;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.iMktClsPar = iMktClsPar;
        this.bNeedHq = bNeedHq;
        this.iOrderField = iOrderField;
        this.iOrder = iOrder;
        this.iPageNo = iPageNo;
        this.iPageSize = iPageSize;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(this._jce_double_precision_);
        if (null != sBusId) {
            _os.write(sBusId, 0);
        }
        _os.write(iStartDate, 1);
        _os.write(iEndDate, 2);
        _os.write(iMktClsPar, 3);
        _os.write(bNeedHq, 4);
        _os.write(iOrderField, 5);
        _os.write(iOrder, 6);
        _os.write(iPageNo, 7);
        _os.write(iPageSize, 8);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Every read passes false as the required flag, so a missing tag does not abort the
        // decode; the numeric reads also pass the current field value as the fallback.
        _is.saveResetPrecision();
        this.sBusId = _is.readString(0, false);

        this.iStartDate = _is.read(this.iStartDate, 1, false);

        this.iEndDate = _is.read(this.iEndDate, 2, false);

        this.iMktClsPar = _is.read(this.iMktClsPar, 3, false);

        this.bNeedHq = _is.read(this.bNeedHq, 4, false);

        this.iOrderField = _is.read(this.iOrderField, 5, false);

        this.iOrder = _is.read(this.iOrder, 6, false);

        this.iPageNo = _is.read(this.iPageNo, 7, false);

        this.iPageSize = _is.read(this.iPageSize, 8, false);
        // The value returned when the stream's setting is restored becomes this struct's
        // precision, which writeTo later saves.
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static int cache_iOrder;
    public static int cache_iOrderField;
}
