/*
 * Carries one quick fund-movement record for a security and converts it to and from the JCE tagged
 * binary form. readFrom fills the fields from tags 0 to 8 in order, and writeTo emits the same
 * tags, so both sides must agree on the numbering. The nested detail list is decoded with the
 * shared static prototype array as its element template. Strings and the detail array are left out
 * on write when null, while every numeric field is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 快速资金异动
 *
 */
public final class HSZFY extends JceStruct {
    /**
     * One-element prototype array passed to the stream as the element-type template when decoding
     * tag 8; the static block fills it so the reader has an actual HSZDetail to go by.
     */
    public static HSZDetail[] cache_vDetail = new HSZDetail[1];
    static {
        cache_vDetail[0] = new HSZDetail();
    }


    /**
     * 市场
     */
    public short shtSetcode = 0;


    /**
     * 代码
     */
    public String sCode = "";


    /**
     * 名称
     */
    public String sName = "";


    /**
     * 现价
     */
    public double fPrice = 0.0;


    /**
     * 涨幅
     */
    public float fChg = 0.0f;


    /**
     * 异动次数
     */
    public int iNum = 0;


    /**
     * 异动手数
     */
    public double vol = 0.0;


    /**
     * 异动金额
     */
    public double value = 0.0;


    /**
     * 异动分析
     */
    public HSZDetail[] vDetail = null;


    public HSZFY() {

    }

    /**
     * Stores the arguments as given, including the vDetail array reference, with no null checks.
     */
    public HSZFY(short shtSetcode, String sCode, String sName, double fPrice, float fChg, int iNum, double vol, double value, HSZDetail[] vDetail) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fPrice = fPrice;
        this.fChg = fChg;
        this.iNum = iNum;
        this.vol = vol;
        this.value = value;
        this.vDetail = vDetail;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Precision state is saved before the reads and resumed after them; the resumed value is
        // kept in _jce_double_precision_, and a later writeTo hands it back to the output stream.
        _is.saveResetPrecision();
        // Every tag is optional (flag false); each numeric read passes the current field value,
        // which comes back unchanged when that tag is absent.
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.fPrice = _is.read(this.fPrice, 3, false);
        this.fChg = _is.read(this.fChg, 4, false);
        this.iNum = _is.read(this.iNum, 5, false);
        this.vol = _is.read(this.vol, 6, false);
        this.value = _is.read(this.value, 7, false);
        this.vDetail = _is.read(cache_vDetail, 8, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.fPrice, 3);
        _os.write(this.fChg, 4);
        _os.write(this.iNum, 5);
        _os.write(this.vol, 6);
        _os.write(this.value, 7);
        // A null vDetail writes nothing for tag 8, so a reader sees that tag as absent.
        if (this.vDetail != null) {
            _os.write(this.vDetail, 8);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
