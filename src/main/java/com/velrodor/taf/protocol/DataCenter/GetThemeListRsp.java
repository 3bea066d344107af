/*
 * Holds the reply to a theme-list request as a tagged JCE struct: a return code, a message, a
 * total theme count and an array of TopThemeInfo. Tags 0 to 3 are read and written in the same
 * order, and the message and array are skipped on write when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetThemeListRsp extends JceStruct {
    /**
     * Template for tag 3, filled by the static block with one default TopThemeInfo so the stream
     * knows the element type of the array.
     */
    public static TopThemeInfo[] cache_vThemeList;
    public int iRet = 0;
    public String sMsg = "";
    /**
     * 主题总数
     */
    public int iTotal = 0;
    public TopThemeInfo[] vThemeList = null;

    public GetThemeListRsp() {
    }

    public GetThemeListRsp(int iRet, String sMsg, int iTotal, TopThemeInfo[] vThemeList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.iTotal = iTotal;
        this.vThemeList = vThemeList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.iTotal = _is.read(this.iTotal, 2, false);
        this.vThemeList = (TopThemeInfo[]) _is.read(cache_vThemeList, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.sMsg != null) {
            _os.write(this.sMsg, 1);
        }
        // iTotal is sent even when zero, and nothing here ties it to the length of vThemeList.
        _os.write(this.iTotal, 2);
        if (this.vThemeList != null) {
            _os.write(this.vThemeList, 3);
        }
        _os.resumePrecision();
    }

    static {
        TopThemeInfo[] themeList = new TopThemeInfo[1];
        cache_vThemeList = themeList;
        themeList[0] = new TopThemeInfo();
    }
}
