/*
 * Carries one stock's indicator result: a market as a short, a stock code, a map from each result
 * field name to its double value, and a date, under tags 1 to 4. Read and write use the same tag
 * order, and each tag is read as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 指标返回的数据结构
 *
 */
public final class HttpStock extends JceStruct {
    public short market = 0;                      //市场
    public String code = "";                      //股票代码
    public Map<String, Double> field = null;    //指标所有结果字段
    public int iDate = 0;                            //日期

    public HttpStock() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.market = _is.read(this.market, 1, false);
        this.code = _is.readString(2, false);
        // The sample map cache_field, built in the static block with one String key and one Double
        // value, tells the reader the map's types for the unchecked cast.
        this.field = (Map<String, Double>) _is.read(cache_field, 3, false);
        this.iDate = _is.read(this.iDate, 4, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.market, 1);
        // The code and the map are written only when non-null. market and iDate are written on
        // every call, even when they are 0.
        if (this.code != null) {
            _os.write(this.code, 2);
        }
        if (this.field != null) {
            _os.write(this.field, 3);
        }
        _os.write(this.iDate, 4);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HttpStock(short market, String code, Map<String, Double> field, int iDate) {
        this.market = market;
        this.code = code;
        this.field = field;
        this.iDate = iDate;
    }

    public static Map<String, Double> cache_field;

    static {
        cache_field = new HashMap<String, Double>();
        Double value = 0.0;
        cache_field.put("", value);
    }

}
