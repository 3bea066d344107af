/*
 * Carries a backtest query, made of an optional header, a numeric id and a user string, and
 * converts it to and from the tagged JCE stream. readFrom and writeTo must use the same tag
 * numbers, 0 to 2, in the same order; a null header or user is simply left out on write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryBacktestReq extends JceStruct {
    /**
     * Shared template that tells the reader which type to build for tag 0; one instance serves
     * every object of this class.
     */
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    /**
     * 请求头信息
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 回测ID
     */
    public int id = 0;
    /**
     * 用户
     */
    public String sUser = "";

    public QueryBacktestReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.id = _is.read(this.id, 1, false);
        this.sUser = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.write(this.id, 1);
        if (this.sUser != null) {
            _os.write(this.sUser, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public QueryBacktestReq(IndexHeaderInfo stHeader, int id, String sUser) {
        this.stHeader = stHeader;
        this.id = id;
        this.sUser = sUser;
    }
}
