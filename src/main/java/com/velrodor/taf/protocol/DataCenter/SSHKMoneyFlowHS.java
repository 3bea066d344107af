/*
 * Uses the same five-field layout as SSHKDailyBalance and SSHKMoneyFlow: ints at tags 0, 1 and 3
 * and strings at tags 2 and 4. readFrom and writeTo visit the fields in tag order inside the
 * precision save and resume. SSHKMoneyFlowHSRsp decodes arrays of this type through a template
 * instance.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlowHS extends JceStruct {

    public int iPubTime = 0;
    public int iMktType = 0;
    public String fBalance = "";
    public int fDailyLimit = 0;
    public String fMoneyFlow = "";

    public SSHKMoneyFlowHS() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        iPubTime = _is.read(iPubTime, 0, false);
        iMktType = _is.read(iMktType, 1, false);
        fBalance = _is.readString(2, false);
        fDailyLimit = _is.read(fDailyLimit, 3, false);
        fMoneyFlow = _is.readString(4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(iPubTime, 0);
        _os.write(iMktType, 1);
        if (null != fBalance) {
            _os.write(fBalance, 2);
        }
        // The int fields are written unconditionally, while a null fBalance or fMoneyFlow makes
        // tag 2 or tag 4 missing from the output.
        _os.write(fDailyLimit, 3);
        if (null != fMoneyFlow) {
            _os.write(fMoneyFlow, 4);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public SSHKMoneyFlowHS(int iPubTime, int iMktType, String fBalance, int fDailyLimit, String fMoneyFlow) {
        this.iPubTime = iPubTime;
        this.iMktType = iMktType;
        this.fBalance = fBalance;
        this.fDailyLimit = fDailyLimit;
        this.fMoneyFlow = fMoneyFlow;
    }
}
