/*
 * Request message made of a header, an int array and a push flag, serialised under tags 0 to 2 in
 * the JCE format. The static prototypes tell readFrom which types the header and array decode
 * into. writeTo leaves out whichever object fields are null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSyntReq extends JceStruct {

    static public HeaderInfo cache_stHeader;

    static public int[] cache_vCategory;

    static public int cache_ePushFlag;

    public HeaderInfo stHeader = null;

    public int[] vCategory = null;

    /**
     * 推送标志
     */
    public int ePushFlag = 0;

    static {
        // These are built once at class load; readFrom hands these prototypes to the stream rather
        // than the instance fields, which start out null.
        cache_stHeader = new HeaderInfo();
        // One zero-filled element is enough for the prototype to give the stream the element type
        // int.
        cache_vCategory = new int[1];
        int _tmp_vCategory_0 = 0;
        cache_vCategory[0] = _tmp_vCategory_0;
        cache_ePushFlag = 0;
    }

    public HSyntReq() {
    }

    public HSyntReq(HeaderInfo stHeader, int[] vCategory, int ePushFlag) {
        this.stHeader = stHeader;
        this.vCategory = vCategory;
        this.ePushFlag = ePushFlag;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is_.read(cache_stHeader, 0, false);
        this.vCategory = (int[]) _is_.read(cache_vCategory, 1, false);
        // The push flag falls back to its current value, 0 on a fresh instance, when tag 2 is
        // missing.
        this.ePushFlag = (int) _is_.read(this.ePushFlag, 2, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        if (null != this.stHeader) {
            _os_.write(this.stHeader, 0);
        }
        if (null != this.vCategory) {
            _os_.write(this.vCategory, 1);
        }
        _os_.write(this.ePushFlag, 2);
        _os_.resumePrecision();
    }

}
