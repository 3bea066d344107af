/*
 * Uses the same five-field layout as SSHKDailyBalance: iPubTime and iMktType are ints at tags 0
 * and 1, fBalance and fMoneyFlow are strings at tags 2 and 4, and fDailyLimit is an int at tag 3.
 * SSHKMoneyFlowRsp decodes arrays of this type through a template instance.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlow extends JceStruct {

    public int iPubTime = 0;
    public int iMktType = 0;
    public String fBalance = "";
    public int fDailyLimit = 0;
    public String fMoneyFlow = "";

    public SSHKMoneyFlow() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        iPubTime = _is.read(iPubTime, 0, false);
        iMktType = _is.read(iMktType, 1, false);
        // Strings come through readString while the three ints use read with their current value,
        // so tags 2 and 4 must stay strings on both sides.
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
        // fDailyLimit is written even when it is 0; only null strings are left out.
        _os.write(fDailyLimit, 3);
        if (null != fMoneyFlow) {
            _os.write(fMoneyFlow, 4);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public SSHKMoneyFlow(int iPubTime, int iMktType, String fBalance, int fDailyLimit, String fMoneyFlow) {
        this.iPubTime = iPubTime;
        this.iMktType = iMktType;
        this.fBalance = fBalance;
        this.fDailyLimit = fDailyLimit;
        this.fMoneyFlow = fMoneyFlow;
    }
}
