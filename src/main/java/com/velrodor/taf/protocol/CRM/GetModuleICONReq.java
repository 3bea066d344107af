/*
 * Request with two ints, iFlag and iType, at tags 0 and 1, and two strings, sXua and sUpId, at
 * tags 2 and 3. All four are read with the flag false.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetModuleICONReq extends JceStruct {
    public int iFlag = 0;
    public int iType = 0;
    public String sXua = "";
    public String sUpId = "";

    @Override
    public void readFrom(JceInputStream jce) {
        jce.saveResetPrecision();
        // Passing the current int value selects the int overload of read, and the returned value
        // replaces the field.
        this.iFlag = jce.read(this.iFlag, 0, false);
        this.iType = jce.read(this.iType, 1, false);
        this.sXua = jce.readString(2, false);
        this.sUpId = jce.readString(3, false);
        _jce_double_precision_ = jce.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jce) {
        jce.savePrecision(_jce_double_precision_);
        // Both ints are always written, even when 0. Only the two strings are skipped when null.
        jce.write(this.iFlag, 0);
        jce.write(this.iType, 1);
        if (this.sXua != null) {
            jce.write(this.sXua, 2);
        }

        if (this.sUpId != null) {
            jce.write(this.sUpId, 3);
        }
        jce.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    public GetModuleICONReq() {

    }

    public GetModuleICONReq(int iFlag, int iType, String sXua, String sUpId) {
        this.iFlag = iFlag;
        this.iType = iType;
        this.sXua = sXua;
        this.sUpId = sUpId;
    }
}
