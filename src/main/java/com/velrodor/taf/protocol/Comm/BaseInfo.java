/*
 * Groups three identifying strings and serializes them through a JCE stream under tags 0 to 2;
 * OCRReq nests one at its own tag 0. Every tag is read with the required flag cleared and written
 * only when non-null.
 */
package com.velrodor.taf.protocol.Comm;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BaseInfo extends JceStruct {
    public String sGuid = "";
    public String sXua = "";
    public String sImei = "";

    public BaseInfo() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        this.sGuid = __jce_is.readString(0, false);
        this.sXua = __jce_is.readString(1, false);
        this.sImei = __jce_is.readString(2, false);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        // Each null string is skipped rather than written, so its tag is absent from the output
        // and the reading side finds that field missing.
        if (this.sGuid != null) {
            __jce_os.write(this.sGuid, 0);
        }
        if (this.sXua != null) {
            __jce_os.write(this.sXua, 1);
        }
        if (this.sImei != null) {
            __jce_os.write(this.sImei, 2);
        }
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public BaseInfo(String sGuid, String sXua, String sImei) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sImei = sImei;
    }
}
