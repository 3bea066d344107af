/*
 * Describes one user index and its status, and serves as the element type of the status response's
 * array. The fields sit on tags 1 to 3. Only the user string can be null, and then writeTo leaves
 * out tag 2, while the two ints are always written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryIndexStatusItem extends JceStruct {
    /**
     * 用户指标ID
     */
    public int iIndexId = 0;
    /**
     * 用户
     */
    public String sUser = "";
    /**
     * 指标状态
     */
    public int iStatus = 0;

    public QueryIndexStatusItem() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each int read passes the current field value as the fallback for an optional tag that is
        // absent.
        this.iIndexId = _is.read(this.iIndexId, 1, false);
        this.sUser = _is.readString(2, false);
        this.iStatus = _is.read(this.iStatus, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iIndexId, 1);
        if (this.sUser != null) {
            _os.write(this.sUser, 2);
        }
        _os.write(this.iStatus, 3);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public QueryIndexStatusItem(int iIndexId, String sUser, int iStatus) {
        this.iIndexId = iIndexId;
        this.sUser = sUser;
        this.iStatus = iStatus;
    }
}
