/*
 * Wraps a single map from string keys to UserOpInfo values under JCE tag 0. readFrom decodes the
 * map with a static template, and writeTo omits the tag when the map is null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserOpsVal extends JceStruct {
    public Map<String, UserOpInfo> newsOp = null;

    public UserOpsVal() {
    }

    public UserOpsVal(Map<String, UserOpInfo> newsOp) {
        this.newsOp = newsOp;
    }

    public void display(StringBuilder _os, int _level) {

    }

    /**
     * This one-entry map is built once in the static block. Passed to _is.read, it tells the
     * stream to decode String keys and UserOpInfo values, and UserOpInfo's own readFrom handles
     * the fields of each value.
     */
    public static Map<String, UserOpInfo> cache_newsOp;

    static {
        cache_newsOp = new HashMap<String, UserOpInfo>();
        cache_newsOp.put("", new UserOpInfo());
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        this.newsOp = (Map<String, UserOpInfo>) _is.read(cache_newsOp, 0, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // Only null skips the tag; an empty map is still written.
        if (newsOp != null) {
            _os.write(this.newsOp, 0);
        }

        _os.resumePrecision();
    }
}
