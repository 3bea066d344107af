/*
 * Reply holding a status code, an array of NewsFlashMainApp items and a boolean flag under Jce
 * tags 0, 1 and 2. The code and the flag are always written, the array only when it is not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsFlashMainAppRsp extends JceStruct {
    public static int cache_iRet;
    /**
     * Template array whose single NewsFlashMainApp, made in the static block, lets read build
     * items for tag 1.
     */
    public static NewsFlashMainApp[] cache_vNewsFlashMain = new NewsFlashMainApp[1];
    public int iRet = 0;
    public NewsFlashMainApp[] vNewsFlashMain = null;

    /**
     * 是否已经是0：不是 1：是
     **/
    public boolean bIsEnd = true;

    static {
        cache_vNewsFlashMain[0] = new NewsFlashMainApp();
    }

    public NewsFlashMainAppRsp() {
    }

    public NewsFlashMainAppRsp(int iRet, NewsFlashMainApp[] vNewsFlashMain, boolean bIsEnd) {
        this.iRet = iRet;
        this.vNewsFlashMain = vNewsFlashMain;
        this.bIsEnd = bIsEnd;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.vNewsFlashMain = ((NewsFlashMainApp[])_is.read(cache_vNewsFlashMain, 1, false));
        // readFrom passes the current flag, which is true by default, to read for tag 2.
        this.bIsEnd = _is.read(this.bIsEnd, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if(null != this.vNewsFlashMain) {
            _os.write(this.vNewsFlashMain, 1);
        }
        _os.write(this.bIsEnd, 2);
        _os.resumePrecision();
    }
}
