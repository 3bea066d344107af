/*
 * Groups four strings and an array of JjxqInfo rows under Jce tags 0 to 4, and reads and writes
 * them in that tag order. readFrom asks for every tag with the required flag set to false, and
 * writeTo leaves out any field that is null in memory.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Jjxq extends JceStruct {

    /**
     * Template array whose single JjxqInfo tells read which element type to build for tag 4.
     */
    public static JjxqInfo[] cache_vJjxqInfoList = new JjxqInfo[1];
    public String sTradeDate = "";
    public String sJjjs = "";
    public String sJjzs = "";

    //涉及股东变更
    public String szzgbb = "";
    public JjxqInfo[] vJjxqInfoList = null;

    static {
        cache_vJjxqInfoList[0] = new JjxqInfo();
    }

    public Jjxq() {
    }

    /**
     * Stores the array reference as given, so later changes to it by the caller show through this
     * object.
     */
    public Jjxq(String sTradeDate, String sJjjs, String sJjzs, String szzgbb, JjxqInfo[] vJjxqInfoList) {
        this.sTradeDate = sTradeDate;
        this.sJjjs = sJjjs;
        this.sJjzs = sJjzs;
        this.szzgbb = szzgbb;
        this.vJjxqInfoList = vJjxqInfoList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.sTradeDate = _is.readString(0, false);
        this.sJjjs = _is.readString(1, false);
        this.sJjzs = _is.readString(2, false);
        this.szzgbb = _is.readString(3, false);
        this.vJjxqInfoList = ((JjxqInfo[])_is.read(cache_vJjxqInfoList, 4, false));
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if(null != this.sTradeDate) {
            _os.write(this.sTradeDate, 0);
        }
        if(null != this.sJjjs) {
            _os.write(this.sJjjs, 1);
        }
        if(null != this.sJjzs) {
            _os.write(this.sJjzs, 2);
        }
        if(null != this.szzgbb) {
            _os.write(this.szzgbb, 3);
        }
        if(null != this.vJjxqInfoList) {
            _os.write(this.vJjxqInfoList, 4);
        }
        _os.resumePrecision();
    }
}
