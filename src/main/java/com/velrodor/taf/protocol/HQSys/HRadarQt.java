/*
 * Pairs a market number and a code with a nested quote record and moves the three through the JCE
 * tagged stream at tags 1 to 3, all optional. The nested record is decoded with cache_stQt as its
 * type template. Its own fields are encoded inside tag 3, so they do not clash with the tags here.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRadarQt extends JceStruct {

    /**
     * 市场
     */
    public int iMarket = 0;

    /**
     * 代码
     */
    public String sCode = "";

    /**
     * 行情数据
     */
    public com.velrodor.taf.protocol.RadarData.RadarQt stQt = null;

    public HRadarQt() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.iMarket = _is.read(this.iMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.stQt = (com.velrodor.taf.protocol.RadarData.RadarQt) _is.read(cache_stQt, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.iMarket, 1);
        // The code and the quote record are written only when non-null, leaving tags 2 and 3
        // absent otherwise; the int market has no null state and is always written.
        if (null != this.sCode) {
            _os.write(this.sCode, 2);
        }
        if (null != this.stQt) {
            _os.write(this.stQt, 3);
        }
        _os.resumePrecision();
    }

    public HRadarQt(int iMarket, String sCode, com.velrodor.taf.protocol.RadarData.RadarQt stQt) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.stQt = stQt;
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    /**
     * Static template handed to read for tag 3 and shared across all instances.
     */
    static public com.velrodor.taf.protocol.RadarData.RadarQt cache_stQt = new com.velrodor.taf.protocol.RadarData.RadarQt();

}
