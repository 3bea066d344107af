/*
 * Reply struct with a return code, a message and an array of ThemeHotInfo entries, encoded as JCE
 * tags 0 to 2. readFrom fills the fields from a JceInputStream, using the static cache_vList as
 * the element-type template. writeTo writes the same tags and drops a null message or list.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTop10AvgHotThemeRsp extends JceStruct {
    public static ThemeHotInfo[] cache_vList;
    public int iRet = 0;
    public String sMsg = "";
    public ThemeHotInfo[] vList = null;

    public GetTop10AvgHotThemeRsp() {
    }

    public GetTop10AvgHotThemeRsp(int iRet, String sMsg, ThemeHotInfo[] vList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.vList = (ThemeHotInfo[]) _is.read(cache_vList, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
        if (this.vList != null) {
            _os.write(this.vList, 2);
        }
        _os.resumePrecision();
    }

    static {
        // A one-element array holding a default ThemeHotInfo gives the reader the element type it
        // needs for tag 2.
        ThemeHotInfo[] list = new ThemeHotInfo[1];
        cache_vList = list;
        list[0] = new ThemeHotInfo();
    }
}
