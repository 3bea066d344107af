/*
 * Groups StockModification arrays by String key in a single map at tag 0. readFrom swaps in
 * whatever map the stream decodes, and writeTo sends the map only when it is non-null. The static
 * cache_updateTask gives the decoder the key and value types.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockUserUpdateTask extends JceStruct {
    public Map<String, StockModification[]> updateTask = null;

    public StockUserUpdateTask() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        updateTask = (Map) jceinputstream.read(cache_updateTask, 0, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != updateTask) {
            jceoutputstream.write(updateTask, 0);
        }
        jceoutputstream.resumePrecision();
    }

    public StockUserUpdateTask(Map<String, StockModification[]> updateTask) {
        this.updateTask = updateTask;
    }

    public static Map<String, StockModification[]> cache_updateTask;

    static {
        cache_updateTask = new HashMap();
        // The sample entry pairs a String key with a one-element array, so the decoder sees both
        // the array and its StockModification element type.
        StockModification[] modifications = new StockModification[]{new StockModification()};
        cache_updateTask.put("", modifications);
    }
}
