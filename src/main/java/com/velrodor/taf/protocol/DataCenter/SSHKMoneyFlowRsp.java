/*
 * A response made of a result code, a message and an array of SSHKMoneyFlow records under tags 0,
 * 1 and 2. readFrom decodes the array against the static cache_vSSHKMoneyFlow template. writeTo
 * writes the array only when it is non-null, inside the stream's precision save and resume.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlowRsp extends JceStruct {

    /**
     * The static block puts an empty SSHKMoneyFlow in slot 0 so read has an element type to decode
     * with; the array is shared by every instance.
     */
    public static SSHKMoneyFlow[] cache_vSSHKMoneyFlow = new SSHKMoneyFlow[1];
    public int iRet = 0;
    public String sMsg = "";
    public SSHKMoneyFlow[] vSSHKMoneyFlow = null;

    static {
        cache_vSSHKMoneyFlow[0] = new SSHKMoneyFlow();
    }

    public SSHKMoneyFlowRsp() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        iRet = _is.read(iRet, 0, false);
        sMsg = _is.readString(1, false);
        vSSHKMoneyFlow = ((SSHKMoneyFlow[]) _is.read(cache_vSSHKMoneyFlow, 2, false));
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(iRet, 0);
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
        // With the array left at its null default, the output ends after tag 1.
        if (null != vSSHKMoneyFlow) {
            _os.write(vSSHKMoneyFlow, 2);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public SSHKMoneyFlowRsp(int iRet, String sMsg, SSHKMoneyFlow[] vSSHKMoneyFlow) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKMoneyFlow = vSSHKMoneyFlow;
    }
}
