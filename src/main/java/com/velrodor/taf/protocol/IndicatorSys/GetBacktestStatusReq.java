/*
 * Asks for the backtest status of a set of indicator ids for a user, with an optional header,
 * encoded under tags 0 to 2. All three are optional on read and each is left out on write when
 * null, so a request built with the no-argument constructor writes only sUser, which starts as an
 * empty string.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetBacktestStatusReq extends JceStruct {
    public IndexHeaderInfo stHeader = null;
    public int[] vIndexId = null;
    public String sUser = "";

    public GetBacktestStatusReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) _is.read((JceStruct)cache_stHeader, 0, false);
        // cache_vIndexId, a one-element int array, only marks tag 1 as a list of ints; the decoded
        // array is assigned to vIndexId.
        this.vIndexId = _is.read(cache_vIndexId, 1, false);
        this.sUser = _is.readString(2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.write((JceStruct)this.stHeader, 0);
        }
        if (null != this.vIndexId) {
            _os.write(this.vIndexId, 1);
        }
        if (null != this.sUser) {
            _os.write(this.sUser, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
    
    public GetBacktestStatusReq(IndexHeaderInfo stHeader, int[] vIndexId, String sUser) {
        this.stHeader = stHeader;
        this.vIndexId = vIndexId;
        this.sUser = sUser;
    }
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static int[] cache_vIndexId = new int[1];
    static {
        cache_vIndexId[0] = 0;
    }
}
