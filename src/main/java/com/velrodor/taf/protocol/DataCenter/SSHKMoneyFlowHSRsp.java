/*
 * A response made of a result code, a message and an array of SSHKMoneyFlowHS records under tags
 * 0, 1 and 2. readFrom decodes the array against the static cache_vSSHKMoneyFlowHS template and
 * casts the result. writeTo emits the array only when the field is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKMoneyFlowHSRsp extends JceStruct {

    /**
     * This one-element template is filled by the static block with an empty record and shared by
     * every instance; read uses it only to learn the element type.
     */
    public static SSHKMoneyFlowHS[] cache_vSSHKMoneyFlowHS = new SSHKMoneyFlowHS[1];
    public int iRet = 0;
    public String sMsg = "";
    /**
     * This field starts null, so until it is set a response holds just tags 0 and 1.
     */
    public SSHKMoneyFlowHS[] vSSHKMoneyFlowHS = null;

    static {
        cache_vSSHKMoneyFlowHS[0] = new SSHKMoneyFlowHS();
    }

    public SSHKMoneyFlowHSRsp() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        iRet = _is.read(iRet, 0, false);
        sMsg = _is.readString(1, false);
        vSSHKMoneyFlowHS = ((SSHKMoneyFlowHS[]) _is.read(cache_vSSHKMoneyFlowHS, 2, false));
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(iRet, 0);
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
        if (null != vSSHKMoneyFlowHS) {
            _os.write(vSSHKMoneyFlowHS, 2);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public SSHKMoneyFlowHSRsp(int iRet, String sMsg, SSHKMoneyFlowHS[] vSSHKMoneyFlowHS) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKMoneyFlowHS = vSSHKMoneyFlowHS;
    }
}
