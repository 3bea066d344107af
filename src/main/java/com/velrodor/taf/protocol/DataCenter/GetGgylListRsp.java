/*
 * Holds iRet, sMsg, an array of Ggyl and the boolean bIsEnd under tags 0 to 3. A null array is
 * left out of the stream, while a non-null empty array is still passed to write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetGgylListRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public Ggyl[] vList = null;
    public boolean bIsEnd = true;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this.vList = (Ggyl[])_is.read(cache_vList, 2, false);
        this.bIsEnd = _is.read(this.bIsEnd, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iRet, 0);
        if (null != this.sMsg) {
            _os.write(this.sMsg, 1);
        }
        if (null != this.vList) {
            _os.write(this.vList, 2);
        }
        _os.write(this.bIsEnd, 3);
        _os.resumePrecision();
    }

    /**
     * This one-element array's single Ggyl instance is the element-type sample passed to read at
     * tag 2. It is static, so all instances share it.
     */
    public static Ggyl[] cache_vList = new Ggyl[1];
    static {
        cache_vList[0] = new Ggyl();
    }
    public GetGgylListRsp() {
    }

    public GetGgylListRsp(int iRet, String sMsg, Ggyl[] vList, boolean bIsEnd) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
        this.bIsEnd = bIsEnd;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
