/*
 * Pairs a ThemeInfo with a StockInfo, written as nested structs under tags 0 and 1 of a JCE
 * stream. readFrom passes the static cache_ instances to the stream as type templates and casts
 * whatever comes back. writeTo writes each nested struct only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股相关联的题材信息
 */
public final class RelThemeInfo extends JceStruct {

    /**
     * These two are created once per class and shared by every instance; readFrom uses them only
     * as the argument that tells read which struct type to decode.
     */
    public static ThemeInfo cache_stData = new ThemeInfo();
    public static StockInfo cache_stStockRelaInfo = new StockInfo();
    /**
     * Both fields start null, so a default-constructed object writes no tags at all until they are
     * set.
     */
    public ThemeInfo stData = null;//前端需要展示的信息
    public StockInfo stStockRelaInfo = null;//题材对应个股的信息--本次请求的个股的信息，非题材的

    public RelThemeInfo() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        stData = ((ThemeInfo) _is.read(cache_stData, 0, false));
        stStockRelaInfo = ((StockInfo) _is.read(cache_stStockRelaInfo, 1, false));
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != stData) {
            _os.write(stData, 0);
        }
        if (null != stStockRelaInfo) {
            _os.write(stStockRelaInfo, 1);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public RelThemeInfo(ThemeInfo stData, StockInfo stStockRelaInfo) {
        this.stData = stData;
        this.stStockRelaInfo = stStockRelaInfo;
    }
}
