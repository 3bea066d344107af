/*
 * Describes one matched factor: its name, explanation URL, category, description text and id,
 * serialized under tags 0 to 5 with every tag read as optional. The id travels twice, as an int
 * under tag 4 and as a string under tag 5. The constructor and readFrom each set the two on their
 * own, with no link between them.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 命中的因子结果
 */
public final class HitFactorInfo extends JceStruct {
    public String sFactorName = "";      //因子名称
    public String sUrl = "";             //解释的url
    public String sFactorType = "";      //因子分类
    public String sText = "";            //因子介绍
    public int iFactorId = 0;            //因子id
    public String sFactorId = "";        //因子id

    public HitFactorInfo() {
    }

    public void readFrom(JceInputStream _is) {
        // The precision value saved here is stored in _jce_double_precision_ and reused by
        // writeTo, so the read and write brackets stay paired.
        _is.saveResetPrecision();
        this.sFactorName = _is.readString(0, false);
        this.sUrl = _is.readString(1, false);
        this.sFactorType = _is.readString(2, false);
        this.sText = _is.readString(3, false);
        this.iFactorId = _is.read(this.iFactorId, 4, false);
        this.sFactorId = _is.readString(5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Each string is written only when non-null, so a null field goes out as a missing tag.
        // The int id at tag 4 is written on every call.
        if (this.sFactorName != null) {
            _os.write(this.sFactorName, 0);
        }
        if (this.sUrl != null) {
            _os.write(this.sUrl, 1);
        }
        if (this.sFactorType != null) {
            _os.write(this.sFactorType, 2);
        }
        if (this.sText != null) {
            _os.write(this.sText, 3);
        }
        _os.write(this.iFactorId, 4);
        if (this.sFactorId != null) {
            _os.write(this.sFactorId, 5);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HitFactorInfo(String sFactorName, String sUrl, String sFactorType, String sText, int iFactorId, String sFactorId) {
        this.sFactorName = sFactorName;
        this.sUrl = sUrl;
        this.sFactorType = sFactorType;
        this.sText = sText;
        this.iFactorId = iFactorId;
        this.sFactorId = sFactorId;
    }

}
