/*
 * Holds index fields as a two-level map at tag 1, with an outer String key leading to an inner map
 * from String to SeriesIndexField. writeTo sends the whole map when it is non-null. readFrom reads
 * it back through the nested static sample cache_series and casts the result to the generic map
 * type.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CompactIndexField extends JceStruct {
    public Map<String, Map<String, SeriesIndexField>> series = null;

    public CompactIndexField() {
    }

    public CompactIndexField(Map<String, Map<String, SeriesIndexField>> series) {
        this.series = series;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // This is an unchecked cast of the decoded object to the nested generic map type.
        series = (Map<String, Map<String, SeriesIndexField>>) jceInputStream.read(cache_series, 1, false);
        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (series != null) {
            jceOutputStream.write(series, 1);
        }
        jceOutputStream.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * The static block below fills this map once, with one empty-string key at each level. The
     * sample therefore has an entry all the way down to a SeriesIndexField value.
     */
    public static Map<String, Map<String, SeriesIndexField>> cache_series = new HashMap<String, Map<String, SeriesIndexField>>();

    static {
        Map<String, SeriesIndexField> element = new HashMap<String, SeriesIndexField>();
        element.put("", new SeriesIndexField());
        cache_series.put("", element);
    }
}
