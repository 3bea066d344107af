/*
 * Wraps one cache key string, such as the C- and G- forms in the class doc, as a single optional
 * field.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * prefixID : 缓存的key，例： C-uid@usrid G-6001888
 */
public final class HashMapKey extends JceStruct {

    public String prefixID = "";

    public HashMapKey() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The key lives under tag 1, not 0, in both readFrom and writeTo; changing one side alone
        // would make the other miss the field.
        this.prefixID = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.prefixID) {
            _os.write(this.prefixID, 1);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public HashMapKey(String prefixID) {
        this.prefixID = prefixID;
    }
}
