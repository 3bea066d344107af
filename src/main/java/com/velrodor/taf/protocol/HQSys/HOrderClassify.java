/*
 * One stock's order classification entry: market code, code, name, an interval time, a type and a
 * nested HOrderUnit block. Tags run from 1 to 6 with no tag 0, and every field is read as
 * optional. writeTo mirrors readFrom tag for tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderClassify extends JceStruct {

    // 代码类型
    // __JCE_OPTIONAL
    public short shtSetcode = 0;
    // 个股代码
    // __JCE_OPTIONAL
    public String sCode = "";
    // 个股名称
    // __JCE_OPTIONAL
    public String sName = "";
    // 个股间隔交易时间
    // __JCE_OPTIONAL
    public int iOrderTime = 0;
    // 大单类型
    // __JCE_OPTIONAL
    public int iShtType = 0;
    // 委比委差数据
    // __JCE_OPTIONAL
    public HOrderUnit stOrderUnit = null;

    public HOrderClassify() {
    }

    public HOrderClassify(short shtSetcode, String sCode, String sName, int iOrderTime, int iShtType, HOrderUnit stOrderUnit) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iOrderTime = iOrderTime;
        this.iShtType = iShtType;
        this.stOrderUnit = stOrderUnit;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Primitives pass their current values as fallbacks, so missing tags 1, 4 and 5 keep
        // whatever the object already held, which is 0 on a new instance.
        this.shtSetcode = _is.read(shtSetcode, 1, false);
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this.iOrderTime = _is.read(iOrderTime, 4, false);
        this.iShtType = _is.read(iShtType, 5, false);
        this.stOrderUnit = (HOrderUnit) _is.read(cache_stOrderUnit, 6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(shtSetcode, 1);
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        if (this.sName != null) {
            _os.write(this.sName, 3);
        }
        _os.write(iOrderTime, 4);
        _os.write(iShtType, 5);
        // A null stOrderUnit drops tag 6, while the primitive tags 1, 4 and 5 are written even
        // when zero.
        if (this.stOrderUnit != null) {
            _os.write(this.stOrderUnit, 6);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    /**
     * Shared prototype telling the decoder which struct to build for tag 6.
     */
    public static HOrderUnit cache_stOrderUnit = new HOrderUnit();
}
