/*
 * Holds one indicator sample: a date and a time as ints, and a map from result field name to
 * double value. These are serialized under tags 1 to 3, with each tag read as optional.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 指标数据
 *
 */
public final class HttpIndexData extends JceStruct {
    public int date = 0;                            //日期
    public int time = 0;                            //时间
    public Map<String, Double> field = null;       //指标返回结果

    public HttpIndexData() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.date = _is.read(this.date, 1, false);
        this.time = _is.read(this.time, 2, false);
        // cache_field is passed as a sample map whose single String-to-Double entry tells the
        // reader the key and value types. The unchecked cast relies on that.
        this.field = (Map<String, Double>) _is.read(cache_field, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.date, 1);
        _os.write(this.time, 2);
        // A null map is omitted rather than written, so tag 3 is absent on the wire. Date and time
        // are written on every call.
        if (this.field != null) {
            _os.write(this.field, 3);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HttpIndexData(int date, int time, Map<String, Double> field) {
        this.date = date;
        this.time = time;
        this.field = field;
    }

    public static Map<String, Double> cache_field;

    static {
        cache_field = new HashMap<String, Double>();
        Double value = 0.0;
        cache_field.put("", value);
    }

}
