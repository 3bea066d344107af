/*
 * Holds an image for OCRReq: a name, an int file type and the raw bytes, serialized through a JCE
 * stream under tags 0 to 2, with every tag read as optional.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PicInfo extends JceStruct {
    public String sPicName = "";
    public int eFileType = 0;
    public byte[] vtContent = null;

    public PicInfo() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        this.sPicName = __jce_is.readString(0, false);
        this.eFileType = __jce_is.read(this.eFileType, 1, false);
        // The byte array is read with the shared one-byte cache_vtContent as the template
        // argument, and the returned array becomes vtContent.
        this.vtContent = __jce_is.read(cache_vtContent, 2, false);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        if (this.sPicName != null) {
            __jce_os.write(this.sPicName, 0);
        }
        __jce_os.write(this.eFileType, 1);
        // vtContent starts null with the default constructor, so unless bytes are set tag 2 is
        // omitted; eFileType is always written.
        if (this.vtContent != null) {
            __jce_os.write(this.vtContent, 2);
        }
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public PicInfo(String sPicName, int eFileType, byte[] vtContent) {
        this.sPicName = sPicName;
        this.eFileType = eFileType;
        this.vtContent = vtContent;
    }

    public static int cache_eFileType;
    public static byte[] cache_vtContent = {0};
}
