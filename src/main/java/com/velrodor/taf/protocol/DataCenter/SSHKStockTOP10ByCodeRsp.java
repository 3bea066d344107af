/*
 * Response to the by-code ranking request: a return code, a message, an array of
 * SSHKStockTOP10ByCode rows and a total, encoded as JCE tags 0 to 3. A one-element static template
 * array, filled in the static initializer when the class loads, tells the stream which element
 * type to build when decoding tag 2.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SSHKStockTOP10ByCodeRsp extends JceStruct {
    /**
     * Shared by all instances and used only as a type prototype; readFrom stores the decoded
     * result in the instance field, not in this array.
     */
    public static SSHKStockTOP10ByCode[] cache_vSSHKStockTOP10ByCode;
    public int iRet;
    public String sMsg;
    public SSHKStockTOP10ByCode[] vSSHKStockTOP10ByCode;
    public int iTotal;
    public SSHKStockTOP10ByCodeRsp() {
        this.iRet = 0;
        this.sMsg = "";
        // Starts as null, so a default response writes no tag 2.
        this.vSSHKStockTOP10ByCode = null;
        this.iTotal = 0;
    }
    public SSHKStockTOP10ByCodeRsp(int iRet, String sMsg, SSHKStockTOP10ByCode[] vSSHKStockTOP10ByCode, int iTotal) {
        this.iRet = 0;
        this.sMsg = "";
        this.vSSHKStockTOP10ByCode = null;
        this.iTotal = 0;
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKStockTOP10ByCode = vSSHKStockTOP10ByCode;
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
        // The template's single element sets the element type that the stream decodes tag 2 into.
        this.vSSHKStockTOP10ByCode = (SSHKStockTOP10ByCode[])jceInputStream.read(SSHKStockTOP10ByCodeRsp.cache_vSSHKStockTOP10ByCode, 2, false);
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
        if (this.vSSHKStockTOP10ByCode != null) {
            jceOutputStream.write(this.vSSHKStockTOP10ByCode, 2);
        }
        // iTotal is written whether or not the row array is present, so a count can be sent
        // without rows.
        jceOutputStream.write(this.iTotal, 3);
        jceOutputStream.resumePrecision();
    }
    
    static {
        // Runs once at class load, before any readFrom can use the template.
        SSHKStockTOP10ByCodeRsp.cache_vSSHKStockTOP10ByCode = new SSHKStockTOP10ByCode[1];
        SSHKStockTOP10ByCodeRsp.cache_vSSHKStockTOP10ByCode[0] = new SSHKStockTOP10ByCode();
    }
}
