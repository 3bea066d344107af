/*
 * Reply to the single-stock rise-and-fall query: return code on tag 0, message on tag 1 and an
 * array of SSHKStockRiseByCode on tag 2. readFrom decodes the array using a shared static
 * one-element template, and writeTo writes the code always and the message and array only when
 * non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨跌幅分析输出（个股单只联动查询）
 */
public final class SSHKStockRiseByCodeRsp extends JceStruct {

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
    public SSHKStockRiseByCode[] vSSHKStockRiseByCode = null;

    public SSHKStockRiseByCodeRsp() {
    }

    /**
     * Keeps the array reference as given; no copy is made.
     */
    public SSHKStockRiseByCodeRsp(int iRet, String sMsg, SSHKStockRiseByCode[] vSSHKStockRiseByCode) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vSSHKStockRiseByCode = vSSHKStockRiseByCode;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iRet = jceInputStream.read(this.iRet, 0, false);
        this.sMsg = jceInputStream.readString(1, false);
        // The static template is passed instead of a current value, and the result is cast back;
        // if tag 2 is absent, the field gets whatever read returns for that fallback.
        this.vSSHKStockRiseByCode = (SSHKStockRiseByCode[]) jceInputStream.read(cache_vSSHKStockRiseByCode, 2, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    /**
     * A one-element array whose single element is a default SSHKStockRiseByCode; it is passed to
     * read only as the element template.
     */
    public static SSHKStockRiseByCode[] cache_vSSHKStockRiseByCode = new SSHKStockRiseByCode[1];

    static {
        // Filled in a static initializer because the template needs a real element, not a null
        // slot.
        cache_vSSHKStockRiseByCode[0] = new SSHKStockRiseByCode();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        jceOutputStream.write(this.iRet, 0);
        if (null != this.sMsg) {
            jceOutputStream.write(this.sMsg, 1);
        }
        // A null array leaves tag 2 out; an empty array is still written.
        if (null != this.vSSHKStockRiseByCode) {
            jceOutputStream.write(this.vSSHKStockRiseByCode, 2);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
