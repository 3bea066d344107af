/*
 * Describes a related stock by market, code, name and three short type codes, with three optional
 * nested structures, and converts it to and from the JCE tagged stream under tags 0 to 8. The
 * nested structures are read through the static cache_ instances, which are passed to the reader
 * as type templates. The instance fields for these structures start null and are set from the cast
 * result.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RelationStock extends JceStruct {
    public static HFXInfo cache_sFXInfo = new HFXInfo();
    public static HKZZInfo cache_sKZZInfo = new HKZZInfo();
    public static HYYInfo cache_sYYInfo = new HYYInfo();
    public String sCode = "";
    public HFXInfo sFXInfo = null;
    public HKZZInfo sKZZInfo = null;
    public String sName = "";
    public HYYInfo sYYInfo = null;
    public short shtMainType = 0;
    public short shtMarket = 0;
    public short shtSubType = 0;
    public short shtType = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.shtType = _is.read(this.shtType, 2, false);
        // The cast to HYYInfo relies on the reader returning an object of the same type as the
        // template it was given.
        this.sYYInfo = (HYYInfo) _is.read(cache_sYYInfo, 3, false);
        this.sFXInfo = (HFXInfo) _is.read(cache_sFXInfo, 4, false);
        this.sKZZInfo = (HKZZInfo) _is.read(cache_sKZZInfo, 5, false);
        this.sName = _is.readString(6, false);
        this.shtMainType = _is.read(this.shtMainType, 7, false);
        this.shtSubType = _is.read(this.shtSubType, 8, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        _os.write(this.shtType, 2);
        // Null nested structures and strings are skipped. An object built with the no-argument
        // constructor therefore writes nothing at tags 3 to 5, while tags 1 and 6 still go out as
        // empty strings.
        if (this.sYYInfo != null) {
            _os.write(this.sYYInfo, 3);
        }
        if (this.sFXInfo != null) {
            _os.write(this.sFXInfo, 4);
        }
        if (this.sKZZInfo != null) {
            _os.write(this.sKZZInfo, 5);
        }
        if (this.sName != null) {
            _os.write(this.sName, 6);
        }
        _os.write(this.shtMainType, 7);
        _os.write(this.shtSubType, 8);
        _os.resumePrecision();
    }

    /**
     * Arguments follow tag order, 0 through 8.
     */
    public RelationStock(short shtMarket, String sCode, short shtType, HYYInfo sYYInfo, HFXInfo sFXInfo, HKZZInfo sKZZInfo, String sName, short shtMainType, short shtSubType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.shtType = shtType;
        this.sYYInfo = sYYInfo;
        this.sFXInfo = sFXInfo;
        this.sKZZInfo = sKZZInfo;
        this.sName = sName;
        this.shtMainType = shtMainType;
        this.shtSubType = shtSubType;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public RelationStock() {
    }
}
