/*
 * Reply that carries a status code, an array of Lab entries and a message under Jce tags 0, 1 and
 * 2. readFrom fills the fields from a stream and writeTo emits them in the same tag order. iRet is
 * always written, while the array or the message is left out when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HomePageLabsRsp extends JceStruct {

    public static int cache_iRet;
    /**
     * One-element template array, filled in the static block, that readFrom passes to read so it
     * knows to build Lab elements for tag 1.
     */
    public static Lab[] cache_vLab = new Lab[1];
    public int iRet = 0;
    public Lab[] vLab = null;
    public String sMsg = "";

    static {
        cache_vLab[0] = new Lab();
    }

    public HomePageLabsRsp() {
    }

    public HomePageLabsRsp(int iRet, Lab[] vLab, String sMsg) {
        this.iRet = iRet;
        this.vLab = vLab;
        this.sMsg = sMsg;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.vLab = ((Lab[])_is.read(cache_vLab, 1, false));
        this.sMsg = _is.readString(2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }


    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if(null != this.vLab) {
            _os.write(this.vLab, 1);
        }
        if(null != this.sMsg) {
            _os.write(this.sMsg, 2);
        }
        _os.resumePrecision();
    }
}
