/*
 * Response to the ranking request: a return code, a message, an array of SSHKStockTOP10 rows and a
 * total, encoded as JCE tags 0 to 3. A static one-element template array, set up when the class
 * loads, gives the stream the element type needed to decode the row array at tag 2.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKStockTOP10Rsp extends JceStruct {
    /**
     * A class-wide prototype for decoding tag 2; the decoded rows go into vSSHKStockTOP10, not
     * into this array.
     */
    public static SSHKStockTOP10[] cache_vSSHKStockTOP10;
    public int iRet;
    public String sMsg;
    public SSHKStockTOP10[] vSSHKStockTOP10;
    public int iTotal;
    public SSHKStockTOP10Rsp() {
        this.iRet = 0;
        this.sMsg = "";
        // Left null by default, so a default response omits tag 2 while still writing iRet and
        // iTotal.
        this.vSSHKStockTOP10 = null;
        this.iTotal = 0;
    }
    public SSHKStockTOP10Rsp(int iRet, String sMsg, SSHKStockTOP10[] vSSHKStockTOP10, int iTotal) {
        this.iRet = 0;
        this.sMsg = "";
        this.vSSHKStockTOP10 = null;
        this.iTotal = 0;
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKStockTOP10 = vSSHKStockTOP10;
        this.iTotal = iTotal;
    }
    
    @Override
    public void display(final StringBuilder sb, final int n) {
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iRet = jceInputStream.read(this.iRet, 0, false);
        this.sMsg = jceInputStream.readString(1, false);
        // The template's first element tells the stream which struct to build for each element of
        // tag 2.
        this.vSSHKStockTOP10 = (SSHKStockTOP10[])jceInputStream.read(SSHKStockTOP10Rsp.cache_vSSHKStockTOP10, 2, false);
        this.iTotal = jceInputStream.read(this.iTotal, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 1);
        }
        // The array is the only non-string field guarded by a null check. iRet and iTotal are
        // written even when 0.
        if (this.vSSHKStockTOP10 != null) {
            jceOutputStream.write(this.vSSHKStockTOP10, 2);
        }
        jceOutputStream.write(this.iTotal, 3);
        jceOutputStream.resumePrecision();
    }
    
    static {
        // Executed once when the class loads, so the template exists before any response is
        // decoded.
        SSHKStockTOP10Rsp.cache_vSSHKStockTOP10 = new SSHKStockTOP10[1];
        SSHKStockTOP10Rsp.cache_vSSHKStockTOP10[0] = new SSHKStockTOP10();
    }
}
