/*
 * Holds a plain text OCR result as a single optional string at tag 0; OCRRsp decodes it from its
 * tag 3 bytes when eType is 0 and encodes it back with toByteArray.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommOCRRsp extends JceStruct {
    public String sContent = "";

    public CommOCRRsp() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        this.sContent = __jce_is.readString(0, false);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        // A null sContent writes nothing, so the encoded struct then carries no tags at all.
        if (this.sContent != null) {
            __jce_os.write(this.sContent, 0);
        }
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public CommOCRRsp(String sContent) {
        this.sContent = sContent;
    }
}
