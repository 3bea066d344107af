/*
 * Carries an article author's name and certification text as a JCE struct: writeTo emits them
 * under tags 0 and 1, and readFrom reads both back from the same tags as required fields.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 文章作者信息 name : 作者名字 professional : 大V认证信息
 */
public final class Author extends JceStruct {

    public String name = "";
    public String professional = "";

    public Author() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Field reads are bracketed by saveResetPrecision and readResumePrecision, and the value
        // returned at the end is kept in _jce_double_precision_ so writeTo can hand it back to
        // savePrecision.
        _is.saveResetPrecision();
        this.name = _is.readString(0, true);
        this.professional = _is.readString(1, true);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.name, 0);
        _os.write(this.professional, 1);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Stores both strings as given; writeTo writes tags 0 and 1 without a null check.
     */
    public Author(String name, String professional) {
        this.name = name;
        this.professional = professional;
    }
}
