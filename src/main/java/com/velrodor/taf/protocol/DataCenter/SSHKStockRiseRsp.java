/*
 * Reply for the plate-level rise-and-fall list: return code on tag 0, message on tag 1, an array
 * of SSHKStockRise rows on tag 2 and a count on tag 3. readFrom decodes the array through a shared
 * static template, and writeTo always writes both ints but writes the message and the array only
 * when non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 重要A、H股数据输出
 */
public final class SSHKStockRiseRsp extends JceStruct {

    /**
     * 返回错误码
     */
    public int iRet = 0;

    /**
     * 错误信息
     */
    public String sMsg = "";

    /**
     * 数据集合
     */
    public SSHKStockRise[] vSSHKStockRise = null;

    /**
     * 数据条数
     */
    public int iTotal = 0;

    public SSHKStockRiseRsp() {
    }

    /**
     * iTotal is stored as given and is not derived from the array length, so the two can disagree.
     */
    public SSHKStockRiseRsp(int iRet, String sMsg, SSHKStockRise[] vSSHKStockRise, int iTotal) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKStockRise = vSSHKStockRise;
        this.iTotal = iTotal;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iRet = jceInputStream.read(this.iRet, 0, false);
        this.sMsg = jceInputStream.readString(1, false);
        // Uses cache_vSSHKStockRise as the type template for decoding tag 2, then casts the result
        // to the row array type.
        this.vSSHKStockRise = (SSHKStockRise[]) jceInputStream.read(cache_vSSHKStockRise, 2, false);
        // iTotal is read after the array; its current value is the fallback when tag 3 is absent.
        this.iTotal = jceInputStream.read(this.iTotal, 3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    /**
     * The template array is public, static and mutable, and every instance of this class shares it
     * during decoding.
     */
    public static SSHKStockRise[] cache_vSSHKStockRise = new SSHKStockRise[1];

    static {
        // The single template element is a default-constructed SSHKStockRise.
        cache_vSSHKStockRise[0] = new SSHKStockRise();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        if (null != this.sMsg) {
            jceOutputStream.write(this.sMsg, 1);
        }
        // A null array omits tag 2, while iTotal is still written on tag 3.
        if (null != this.vSSHKStockRise) {
            jceOutputStream.write(this.vSSHKStockRise, 2);
        }
        jceOutputStream.write(this.iTotal, 3);
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
