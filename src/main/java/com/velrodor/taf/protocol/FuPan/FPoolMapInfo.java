/*
 * Map from string keys to FZDStockInfo, together with a refresh timestamp, encoded as optional
 * tags 0 and 1. The map is written only when it is non-null, while the timestamp is always
 * written.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 涨跌池内股加速度信息
 */
public final class FPoolMapInfo extends JceStruct {
    /**
     * 股的加速度信息表
     */
    public Map<String, FZDStockInfo> stockMap = null;
    /**
     * 信息刷新时间
     */
    public long lRefreshTime = 0;

    public FPoolMapInfo() {
    }

    public FPoolMapInfo(Map<String, FZDStockInfo> stockMap, long lRefreshTime) {
        this.stockMap = stockMap;
        this.lRefreshTime = lRefreshTime;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();

        // Unchecked cast: the decoder builds the map using cache_stockMap, whose single entry
        // gives both key and value types, so the stream may carry zero or many entries.
        this.stockMap = (Map<String, FZDStockInfo>)_is_.read(cache_stockMap, 0, false);

        // An absent tag 1 leaves lRefreshTime at its current value, which is 0 on a fresh object.
        this.lRefreshTime = _is_.read(this.lRefreshTime, 1, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        if (null != this.stockMap) {
            _os_.write(this.stockMap, 0);
        }

        _os_.write(this.lRefreshTime, 1);
        _os_.resumePrecision();
    }

    /**
     * Prototype map shared by every instance; the static block adds one entry so that both the key
     * type and the value type are available to the decoder.
     */
    public static Map<String, FZDStockInfo> cache_stockMap = new HashMap<String, FZDStockInfo>();
    static {
        cache_stockMap.put("", new FZDStockInfo());
    }
}
