/*
 * Holds a four-field request, a type, two strings and a flag, and moves it through a JCE stream
 * with readFrom and writeTo sharing tags 0 to 3 in the same order. Every tag is read with the
 * required flag cleared.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class getAppIconMoreReq extends JceStruct {
    public int iType = 0;
    public String sXua = "";
    public String sUpId = "";
    public int iFlag = 0;

    public getAppIconMoreReq() {
    }

    @Override
    public void readFrom(JceInputStream __jce_is) {
        __jce_is.saveResetPrecision();
        // The field's current value is handed to read together with its tag; with the default
        // constructor that value is 0.
        this.iType = __jce_is.read(this.iType, 0, false);
        this.sXua = __jce_is.readString(1, false);
        this.sUpId = __jce_is.readString(2, false);
        this.iFlag = __jce_is.read(this.iFlag, 3, false);
        _jce_double_precision_ = __jce_is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream __jce_os) {
        __jce_os.savePrecision(_jce_double_precision_);
        __jce_os.write(this.iType, 0);
        // A null string is skipped, so tag 1 is simply absent from the output, while the two ints
        // at tags 0 and 3 are always written.
        if (this.sXua != null) {
            __jce_os.write(this.sXua, 1);
        }
        if (this.sUpId != null) {
            __jce_os.write(this.sUpId, 2);
        }
        __jce_os.write(this.iFlag, 3);
        __jce_os.resumePrecision();
    }

    @Override
    public void display(StringBuilder __jce_ds, int __jce_l) {

    }

    public getAppIconMoreReq(int iType, String sXua, String sUpId, int iFlag) {
        this.iType = iType;
        this.sXua = sXua;
        this.sUpId = sUpId;
        this.iFlag = iFlag;
    }
}
