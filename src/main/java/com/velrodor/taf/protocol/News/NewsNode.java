/*
 * Describes one news node for JCE transfer. readFrom requires an id at tag 0 and a priority at tag
 * 1, then reads an optional subtype, related stock codes, an extension map, a station id, an
 * impact and a notice type at tags 2 to 7. writeTo writes the tags in the same order, always
 * emitting the long and the ints and skipping only a null vRelateStock or extData.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻节点数据结构
 */
public final class NewsNode extends JceStruct {

    public NewsNode() {
    }

    /**
     * Stores the array and map arguments by reference, without copying.
     */
    public NewsNode(String newsId, long priority, int subType, String[] vRelateStock, Map<Integer, String> extData, int stationId, int impact, int noticeType) {
        this.newsId = newsId;
        this.priority = priority;
        this.subType = subType;
        this.vRelateStock = vRelateStock;
        this.extData = extData;
        this.stationId = stationId;
        this.impact = impact;
        this.noticeType = noticeType;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

    //资讯id
    public String newsId = "";
    //优先权
    public long priority = 0;
    //次分类
    public int subType = 0;
    //相关股票
    public String[] vRelateStock = null;
    //扩展字段
    public Map<Integer, String> extData = null;
    //主站id
    public int stationId = 0;
    // 影响面
    public int impact = 3;
    // 资讯类型，默认0
    public int noticeType = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.newsId = _is.readString(0, true);
        // priority is read as a long and is required, like newsId, so a node missing either fails
        // to decode.
        this.priority = _is.read(priority, 1, true);
        this.subType = _is.read(subType, 2, false);
        // No cast is needed here: reading with a String[] template returns a String[] directly.
        this.vRelateStock = _is.read(cache_vRelateStock, 3, false);
        this.extData = (Map<Integer, String>) _is.read(cache_extData, 4, false);
        this.stationId = _is.read(stationId, 5, false);
        // Each optional primitive uses its current value as the fallback, so a new node whose
        // message lacks tag 6 keeps impact at 3, while a reused node keeps whatever it held.
        this.impact = _is.read(impact, 6, false);
        this.noticeType = _is.read(noticeType, 7, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(newsId, 0);
        _os.write(priority, 1);
        _os.write(subType, 2);
        if (null != this.vRelateStock) {
            _os.write(vRelateStock, 3);
        }
        if (null != this.extData) {
            _os.write(extData, 4);
        }
        _os.write(stationId, 5);
        _os.write(impact, 6);
        _os.write(noticeType, 7);
        _os.resumePrecision();
    }

    /**
     * A one-element template that marks tag 3 as an array of strings.
     */
    public static String[] cache_vRelateStock = new String[1];

    static {
        cache_vRelateStock[0] = "";
    }

    /**
     * The single entry sets Integer keys and String values for decoding tag 4.
     */
    public static Map<Integer, String> cache_extData = new HashMap<>();

    static {
        Integer __key2 = (int) 0;
        String __value2 = "";
        cache_extData.put(__key2, __value2);
    }
}
