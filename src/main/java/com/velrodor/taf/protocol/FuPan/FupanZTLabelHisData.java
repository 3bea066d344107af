/*
 * Bundles an int date, a map of StockZDTHisDate by string key, an array of FupanZTStockLabelInfo,
 * and a two-level map from string to int to FStockZTData, at tags 0 to 3 of one JCE struct.
 * readFrom decodes them in tag order and uses the static prototypes to learn the nested key and
 * value types. writeTo always writes the int and writes each container only when it is non-null.
 * The two-level map is the deepest structure here, because decoding it builds one inner map for
 * each outer key.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 历史主题数据
 */
public final class FupanZTLabelHisData extends JceStruct {
    public static Map<String, StockZDTHisDate> cache_mapZDtHisDate;
    public static FupanZTStockLabelInfo[] cache_vecPreZTStock;
    /**
     * This prototype nests one inner map with one entry, so both levels carry their key and value
     * types to the stream.
     */
    public static Map<String, Map<Integer, FStockZTData>> cache_mapHisStockInfo;

    // 日期
    public int iLastDate = 0;
    public Map<String, StockZDTHisDate> mapZDtHisDate = null;
    // 前N天涨停数据
    public FupanZTStockLabelInfo[] vecPreZTStock = null;
    // 历史数据 <stkId, <date,FStockZTData>>
    public Map<String, Map<Integer, FStockZTData>> mapHisStockInfo = null;

    public FupanZTLabelHisData() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iLastDate = jceInputStream.read(this.iLastDate, 0, false);
        this.mapZDtHisDate = (Map<String, StockZDTHisDate>) jceInputStream.read(cache_mapZDtHisDate, 1, false);
        this.vecPreZTStock = (FupanZTStockLabelInfo[]) jceInputStream.read(cache_vecPreZTStock, 2, false);
        this.mapHisStockInfo = (Map<String, Map<Integer, FStockZTData>>) jceInputStream.read(cache_mapHisStockInfo, 3, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        // iLastDate is always written, so a receiver gets 0 when it was never set.
        jceOutputStream.write(this.iLastDate, 0);
        if (null != this.mapZDtHisDate) {
            jceOutputStream.write(this.mapZDtHisDate, 1);
        }

        if (null != this.vecPreZTStock) {
            jceOutputStream.write(this.vecPreZTStock, 2);
        }

        if (null != this.mapHisStockInfo) {
            jceOutputStream.write(this.mapHisStockInfo, 3);
        }
        jceOutputStream.resumePrecision();
    }

    public void display(StringBuilder builder, int level) {
    }

    public FupanZTLabelHisData(int iLastDate, Map<String, StockZDTHisDate> mapZDtHisDate, FupanZTStockLabelInfo[] vecPreZTStock, Map<String, Map<Integer, FStockZTData>> mapHisStockInfo) {
        this.iLastDate = iLastDate;
        this.mapZDtHisDate = mapZDtHisDate;
        this.vecPreZTStock = vecPreZTStock;
        this.mapHisStockInfo = mapHisStockInfo;
    }

    static {
        cache_mapZDtHisDate = new HashMap<>();
        cache_mapZDtHisDate.put("", new StockZDTHisDate());
        cache_vecPreZTStock = new FupanZTStockLabelInfo[1];
        cache_vecPreZTStock[0] = new FupanZTStockLabelInfo();

        cache_mapHisStockInfo = new HashMap<>();
        // This is the inner map for the two-level prototype; the keys chosen here only supply
        // types.
        Map<Integer, FStockZTData> map = new HashMap<>();
        map.put(0, new FStockZTData());
        cache_mapHisStockInfo.put("", map);
    }
}
