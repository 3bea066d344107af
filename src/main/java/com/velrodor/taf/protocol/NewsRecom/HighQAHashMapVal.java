/*
 * Holds one optional map from string keys to string arrays under tag 0, written only when
 * non-null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * highQas : 如果是其他情况，这个字段都是空的 Map<string, string[]> : 如果系统原因，存放在地图中的原优先顺序，
 * 如果是客户覆盖的，按照覆盖的顺序，一定是最先被用来去推荐
 * 在模拟大赛中：取7天内的模拟牛卖出，加上用户当前的持仓中按照市值大小进行顺序
 * 在智能投顾中，如果用户没有模型，则为空；如果用户有模型，则最多六个模型，对应六条顺序
 * 模型分盈利和亏损：
 * 盈利：按照每个模型的 9：00~15：00分段 和 15：30盈利值的 加权和 值降序
 * 亏损：按照每个模型的 9：00~15：00分段 和 15：30盈利值的 加权和 值升序
 */
public final class HighQAHashMapVal extends JceStruct {

    /**
     * Template map built in the static block with one placeholder entry, a key mapped to a
     * one-element string array, and passed to the tag-0 read in place of the field; it is shared
     * by every instance.
     */
    public static Map<String, String[]> cache_highQas;
    public Map<String, String[]> highQas = null;

    static {
        cache_highQas = new HashMap<String, String[]>();
        String[] highQaIds = new String[1];
        highQaIds[0] = "";
        cache_highQas.put("", highQaIds);
    }

    public HighQAHashMapVal() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The result is cast through a raw Map, so the String keys and String[] values are not
        // checked at this point.
        this.highQas = (Map) _is.read(cache_highQas, 0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.highQas) {
            _os.write(this.highQas, 0);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HighQAHashMapVal(Map<String, String[]> highQas) {
        this.highQas = highQas;
    }
}
