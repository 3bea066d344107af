/*
 * Holds an aggregated fund-movement entry for one security: market, code, name, price, change, and
 * the current buy and sell units, encoded as JCE tags 0 to 6. readFrom decodes the two nested
 * DxjlUnit structs through static prototypes and casts the results back. writeTo follows the same
 * tag order and leaves out null strings and null units.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 聚合的资金异动
 *
 */
public final class HSZFYCom extends JceStruct {
    /**
     * Prototype instances that tell the stream which struct type to decode for tags 5 and 6; they
     * are static and shared by every instance.
     */
    public static DxjlUnit cache_stBuyUnit = new DxjlUnit();
    public static DxjlUnit cache_stSellUnit = new DxjlUnit();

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
     * 当前买盘
     */
    public DxjlUnit stBuyUnit = null;


    /**
     * 当前卖盘
     */
    public DxjlUnit stSellUnit = null;


    public HSZFYCom() {

    }

    public HSZFYCom(short shtSetcode, String sCode, String sName, double fPrice, float fChg, DxjlUnit stBuyUnit, DxjlUnit stSellUnit) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fPrice = fPrice;
        this.fChg = fChg;
        this.stBuyUnit = stBuyUnit;
        this.stSellUnit = stSellUnit;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Same precision bracket as the other records: save before the reads, resume after, and
        // keep the result for the next writeTo.
        _is.saveResetPrecision();
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.fPrice = _is.read(this.fPrice, 3, false);
        this.fChg = _is.read(this.fChg, 4, false);
        // The stream returns a general struct, so the cast to DxjlUnit depends on the prototype's
        // type matching the field.
        this.stBuyUnit = (DxjlUnit) _is.read(cache_stBuyUnit, 5, false);
        this.stSellUnit = (DxjlUnit) _is.read(cache_stSellUnit, 6, false);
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
        // Null units leave tags 5 and 6 out entirely; because the reader reads them with the
        // optional flag, it treats them as absent.
        if (this.stBuyUnit != null) {
            _os.write(this.stBuyUnit, 5);
        }
        if (this.stSellUnit != null) {
            _os.write(this.stSellUnit, 6);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
