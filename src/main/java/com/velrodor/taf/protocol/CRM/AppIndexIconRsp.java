/*
 * Response structure carrying a return code, a message and an optional array of IconInfo entries,
 * decoded and encoded under tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AppIndexIconRsp extends JceStruct {
    /**
     * Shared prototype array whose single element tells the stream which element type to build
     * when decoding tag 2; it serves only as a template and is never stored as the result.
     */
    public static IconInfo[] cache_stIconInfo = new IconInfo[1];
    public IconInfo[] stIconInfo = null;
    public String sMsg = "";
    public int iRet = 0;

    static {
        cache_stIconInfo[0] = new IconInfo();
    }

    public AppIndexIconRsp() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // Tags 0 and 1 are read as required, while tag 2 is optional.
        this.iRet = jceInputStream.read(this.iRet, 0, true);
        this.sMsg = jceInputStream.readString(1, true);
        this.stIconInfo = (IconInfo[]) jceInputStream.read(cache_stIconInfo, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        jceOutputStream.write(this.sMsg, 1);
        // iRet and sMsg are always written, and the array is written only when non-null.
        if (this.stIconInfo != null) {
            jceOutputStream.write(this.stIconInfo, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public AppIndexIconRsp(int iRet, String sMsg, IconInfo[] stIconInfo) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.stIconInfo = stIconInfo;
    }
}
