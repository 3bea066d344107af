/*
 * Requests the index status for a list of users, sending an optional header on tag 0 and a string
 * array on tag 1. The static templates guide readFrom, and writeTo drops whichever field is null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryIndexStatusReq extends JceStruct {
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static String[] cache_vUser;
    /**
     * 请求头信息
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 用户
     */
    public String[] vUser = null;

    static {
        // Gives the array template one empty string so the reader sees strings as its element
        // type; this runs once, when the class loads, before any readFrom.
        cache_vUser = new String[1];
        cache_vUser[0] = "";
    }

    public QueryIndexStatusReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vUser = _is.read(cache_vUser, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vUser != null) {
            _os.write(this.vUser, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public QueryIndexStatusReq(IndexHeaderInfo stHeader, String[] vUser) {
        this.stHeader = stHeader;
        // The array is stored by reference, so later changes by the caller show up in what writeTo
        // sends.
        this.vUser = vUser;
    }
}
