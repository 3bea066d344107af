/*
 * Wraps a single optional column id string under tag 0; the id is not parsed or checked against
 * the uid@uno form named in the class doc.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 关注个人/牛转洞 columnId : 关注个人/牛转洞id , 格式是uid@uno
 */
public final class FocusColumnInfo extends JceStruct {

    public String columnId = "";

    public FocusColumnInfo() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.columnId = _is.readString(0, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // When columnId is null the struct is encoded with no fields at all.
        if (null != this.columnId) {
            _os.write(this.columnId, 0);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public FocusColumnInfo(String columnId) {
        this.columnId = columnId;
    }
}
