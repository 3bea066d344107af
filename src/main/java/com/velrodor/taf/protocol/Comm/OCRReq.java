/*
 * Describes an OCR request: a BaseInfo, an int type and a PicInfo holding the image, serialized
 * through a JCE stream under tags 0 to 2. The nested structs are read by passing the shared static
 * templates to read and casting the results back.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OCRReq extends JceStruct {
    public BaseInfo stInfo = null;
    public int eType = 0;
    public PicInfo stContent = null;

    public OCRReq() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        // All three tags are read with the required flag cleared, so a request may carry only some
        // of them.
        this.stInfo = (BaseInfo) __jce_is.read(cache_stInfo, 0, false);
        this.eType = __jce_is.read(this.eType, 1, false);
        this.stContent = (PicInfo) __jce_is.read(cache_stContent, 2, false);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        if (this.stInfo != null) {
            __jce_os.write(this.stInfo, 0);
        }
        // eType is always written, while a null stInfo or stContent is skipped and its tag left
        // out.
        __jce_os.write(this.eType, 1);
        if (this.stContent != null) {
            __jce_os.write(this.stContent, 2);
        }
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public OCRReq(BaseInfo stInfo, int eType, PicInfo stContent) {
        this.stInfo = stInfo;
        this.eType = eType;
        this.stContent = stContent;
    }

    public static BaseInfo cache_stInfo = new BaseInfo();
    public static int cache_eType = 0;
    public static PicInfo cache_stContent = new PicInfo();
}
