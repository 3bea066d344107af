/*
 * Carries one research item across the JCE tagged stream: a string id, a column TagInfo, an opaque
 * byte payload and a title. writeTo emits tags 0 to 3 in ascending order, and readFrom reads the
 * same tags in the same order, so the two methods must keep matching tag numbers. Tags 0 and 1 are
 * read as required. Tags 2 and 3 are optional.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ResearchContentBase extends JceStruct {
    public static com.velrodor.taf.protocol.News.TagInfo cache_columInfo = new com.velrodor.taf.protocol.News.TagInfo();
    /**
     * One-element array that readFrom hands to the stream as the template for the byte payload at
     * tag 2.
     */
    public static byte[] cache_vContent = new byte[1];
    public String id;
    public com.velrodor.taf.protocol.News.TagInfo columInfo;
    public byte[] vContent;
    public String title;

    public ResearchContentBase() {
        this.id = "";
        this.columInfo = null;
        this.vContent = null;
        this.title = "";
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        // id and columInfo are written without a null check and read back as required, so callers
        // set both before writeTo.
        _os.write(this.id, 0);
        _os.write(this.columInfo, 1);
        // vContent and title are null-guarded, so a null value simply leaves its tag out of the
        // output.
        if (this.vContent != null) {
            _os.write(this.vContent, 2);
        }

        if (this.title != null) {
            _os.write(this.title, 3);
        }
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.id = _is.readString(0, true);
        this.columInfo = (com.velrodor.taf.protocol.News.TagInfo) _is.read(cache_columInfo, 1, true);
        this.vContent = _is.read(cache_vContent, 2, false);
        this.title = _is.readString(3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Fields get their defaults first and are then overwritten, so a null argument stays null
     * rather than falling back to the empty string.
     */
    public ResearchContentBase(String id, com.velrodor.taf.protocol.News.TagInfo columInfo, byte[] vContent, String title) {
        this.id = "";
        this.columInfo = null;
        this.vContent = null;
        this.title = "";
        this.id = id;
        this.columInfo = columInfo;
        this.vContent = vContent;
        this.title = title;
    }
}
