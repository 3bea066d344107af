/*
 * Monitoring response made of two maps, a nested monitor struct and a total count, written under
 * tags 0 to 3. The static block puts one placeholder entry in each map prototype and builds a
 * default SysMonitorInfo. readFrom can then hand the stream examples of the key, value and struct
 * types to decode. writeTo skips any null map or struct, while the long total is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回系统量监控信息
 */
public final class HSysMonitorRsp extends JceStruct {

    static public Map<Short, MarketMonitorInfo> cache_mapMarketInfo;

    static public Map<Integer, Long> cache_mapOnlines;

    static public SysMonitorInfo cache_monitorInfo;

    /**
     * 市场监控信息
     */
    public Map<Short, MarketMonitorInfo> mapMarketInfo = null;

    /**
     * 各平台在线人数信息
     */
    public Map<Integer, Long> mapOnlines = null;

    /**
     * HQServer系统监控信息
     */
    public SysMonitorInfo monitorInfo = null;

    /**
     * 总在线人数
     */
    public long uiTotalOnlines = 0;

    static {
        // Key (short) 0 paired with a new MarketMonitorInfo marks this prototype as a Short to
        // MarketMonitorInfo map; the entry's values serve only as type examples.
        cache_mapMarketInfo = new HashMap<Short, MarketMonitorInfo>();
        Short _tmp_mapMarketInfo_key = (short) 0;
        cache_mapMarketInfo.put(_tmp_mapMarketInfo_key, new MarketMonitorInfo());
        cache_mapOnlines = new HashMap<Integer, Long>();
        // Integer key 0 and Long value 0L give the second prototype its Integer to Long types.
        Integer _tmp_mapOnlines_key = (int) 0;
        Long _tmp_mapOnlines_value = 0L;
        cache_mapOnlines.put(_tmp_mapOnlines_key, _tmp_mapOnlines_value);
        cache_monitorInfo = new SysMonitorInfo();
    }

    public HSysMonitorRsp() {
    }

    public HSysMonitorRsp(Map<Short, MarketMonitorInfo> mapMarketInfo, Map<Integer, Long> mapOnlines, SysMonitorInfo monitorInfo, long uiTotalOnlines) {
        this.mapMarketInfo = mapMarketInfo;
        this.mapOnlines = mapOnlines;
        this.monitorInfo = monitorInfo;
        this.uiTotalOnlines = uiTotalOnlines;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();
        // The raw Map cast is unchecked; the element types come only from the prototype passed in.
        this.mapMarketInfo = (Map) _is_.read(cache_mapMarketInfo, 0, false);
        this.mapOnlines = (Map) _is_.read(cache_mapOnlines, 1, false);
        this.monitorInfo = (SysMonitorInfo) _is_.read(cache_monitorInfo, 2, false);
        // The total keeps its current value when tag 3 is absent, 0 on a fresh instance.
        this.uiTotalOnlines = (long) _is_.read(this.uiTotalOnlines, 3, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        if (null != this.mapMarketInfo) {
            _os_.write(this.mapMarketInfo, 0);
        }
        if (null != this.mapOnlines) {
            _os_.write(this.mapOnlines, 1);
        }
        if (null != this.monitorInfo) {
            _os_.write(this.monitorInfo, 2);
        }
        _os_.write(this.uiTotalOnlines, 3);
        _os_.resumePrecision();
    }

}
