/*
 * Reply struct with a return code, a message and an array of TopThemeInfo, mapped to JCE tags 0 to
 * 2. readFrom decodes the tags using the static cache_vList as the array template, and writeTo
 * writes them back in order, leaving out null fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTop10ThemeListRsp extends JceStruct {
    public static TopThemeInfo[] cache_vList;
    public int iRet = 0;
    public String sMsg = "";
    /**
     * 前10主题信息
     */
    public TopThemeInfo[] vList = null;

    public GetTop10ThemeListRsp() {
    }

    public GetTop10ThemeListRsp(int iRet, String sMsg, TopThemeInfo[] vList) {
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
        this.vList = (TopThemeInfo[]) _is.read(cache_vList, 2, false);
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
        // The static block builds the template as a one-element array holding a default
        // TopThemeInfo. It is shared by all instances, so changing it affects every later read.
        TopThemeInfo[] list = new TopThemeInfo[1];
        cache_vList = list;
        list[0] = new TopThemeInfo();
    }
}
