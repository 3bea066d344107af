/*
 * Record of a market short, a stock code, a long version and an array of HLTGChgData, stored under
 * tags 1 to 4. The array is decoded through the static one-element template built in the static
 * block, and writeTo drops the code and array tags when they are null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HLTGChg extends JceStruct {
    public static HLTGChgData[] cache_vData = new HLTGChgData[1];
    public short shtMarket;
    public String sCode;
    public long lVer;
    public HLTGChgData[] vData;

    static {
        cache_vData[0] = new HLTGChgData();
    }

    public HLTGChg() {
        this.shtMarket = 0;
        this.sCode = "";
        this.lVer = 0;
        this.vData = null;
    }

    public HLTGChg(short shtMarket, String sCode, long lVer, HLTGChgData[] vData) {
        this.shtMarket = 0;
        this.sCode = "";
        this.lVer = 0;
        // Defaults are assigned first and then overwritten, so the object holds exactly the four
        // arguments, including a null array if one is passed.
        this.vData = null;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.lVer = lVer;
        this.vData = vData;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.shtMarket = _is.read(this.shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.lVer = _is.read(this.lVer, 3, false);
        this.vData = (HLTGChgData[]) _is.read(cache_vData, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtMarket, 1);
        if (this.sCode != null) {
            _os.write(this.sCode, 2);
        }
        _os.write(this.lVer, 3);
        if (this.vData != null) {
            _os.write(this.vData, 4);
        }
        _os.resumePrecision();
    }
}
