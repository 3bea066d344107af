/*
 * A response made of a result code, a message and an array of SSHKDailyBalance records under tags
 * 0, 1 and 2. readFrom decodes the array using the static one-element cache_vSSHKDailyBalance as a
 * template and casts the result. writeTo writes the array only when the field is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKDailyBalanceRsp extends JceStruct {

    /**
     * The static block fills slot 0 with an empty record, so the template carries an element of
     * the right type for read; the array is shared by every instance.
     */
    public static SSHKDailyBalance[] cache_vSSHKDailyBalance = new SSHKDailyBalance[1];
    public int iRet = 0;
    public String sMsg = "";
    /**
     * This field starts null, so a default-constructed response carries no tag 2 until an array is
     * assigned.
     */
    public SSHKDailyBalance[] vSSHKDailyBalance = null;

    static {
        cache_vSSHKDailyBalance[0] = new SSHKDailyBalance();
    }

    public SSHKDailyBalanceRsp() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        iRet = _is.read(iRet, 0, false);
        sMsg = _is.readString(1, false);
        vSSHKDailyBalance = ((SSHKDailyBalance[]) _is.read(cache_vSSHKDailyBalance, 2, false));
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(iRet, 0);
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
        if (null != vSSHKDailyBalance) {
            _os.write(vSSHKDailyBalance, 2);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public SSHKDailyBalanceRsp(int iRet, String sMsg, SSHKDailyBalance[] vSSHKDailyBalance) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKDailyBalance = vSSHKDailyBalance;
    }
}
