/*
 * Pairs a market number and a code with a nested change record and moves the three through the JCE
 * tagged stream at tags 1 to 3, all optional. The nested record is decoded with cache_stChg as its
 * type template. It is encoded inside tag 3, so its own tag numbers do not collide with those of
 * this struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarChg extends JceStruct {

    /**
     * 市场
     */
    public int iMarket = 0;

    /**
     * 代码
     */
    public String sCode = "";

    /**
     * 异动数据
     */
    public com.velrodor.taf.protocol.RadarData.RadarChg stChg = null;

    public HRadarChg() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iMarket = _is.read(this.iMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.stChg = (com.velrodor.taf.protocol.RadarData.RadarChg) _is.read(cache_stChg, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iMarket, 1);
        // The code and the nested record are skipped when null, so a peer sees tags 2 and 3 as
        // absent; iMarket has no null state and is always written, zero included.
        if (null != this.sCode) {
            _os.write(this.sCode, 2);
        }
        if (null != this.stChg) {
            _os.write(this.stChg, 3);
        }
        _os.resumePrecision();
    }

    public HRadarChg(int iMarket, String sCode, com.velrodor.taf.protocol.RadarData.RadarChg stChg) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.stChg = stChg;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Shared static template handed to read for tag 3 by every instance of this class.
     */
    static public com.velrodor.taf.protocol.RadarData.RadarChg cache_stChg = new com.velrodor.taf.protocol.RadarData.RadarChg();

}
