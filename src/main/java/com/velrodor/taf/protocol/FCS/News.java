/*
 * Encodes a news item under JCE tags 0 to 6: an id, an int type, a nested TextInfo title and
 * content, a source string, an int publish time and a link. Null strings and structs are left out
 * when writing, and readFrom reads every tag as optional, using static TextInfo prototypes for
 * tags 2 and 3. Its tag layout matches Announcement through tag 3 and then differs at tag 4, so
 * neither struct can be decoded as the other.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class News extends JceStruct
{
    public String id = "";
    public int type = 0;
    public TextInfo title = null;
    public TextInfo content = null;
    public String src = "";
    /**
     * pubTime is an int and is written under tag 5 even when it is zero.
     */
    public int pubTime = 0;
    public String skipUrl = "";

    public News()
    {

    }

    public News(String id, int type, TextInfo title, TextInfo content, String src, int pubTime, String skipUrl)
    {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.src = src;
        this.pubTime = pubTime;
        this.skipUrl = skipUrl;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(this._jce_double_precision_);
        if (null != id) {
            _os.write(id, 0);
        }
        _os.write(type, 1);
        if (null != title) {
            _os.write(title, 2);
        }
        if (null != content) {
            _os.write(content, 3);
        }
        if (null != src) {
            _os.write(src, 4);
        }
        _os.write(pubTime, 5);
        if (null != skipUrl) {
            _os.write(skipUrl, 6);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        this.id = _is.readString(0, false);

        this.type = _is.read(this.type, 1, false);

        // The cast holds because cache_title is a TextInfo prototype.
        this.title = (TextInfo) _is.read(cache_title, 2, false);

        this.content = (TextInfo) _is.read(cache_content, 3, false);

        this.src = _is.readString(4, false);

        this.pubTime = _is.read(this.pubTime, 5, false);

        this.skipUrl = _is.readString(6, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static int cache_type;
    public static TextInfo cache_title;
    public static TextInfo cache_content;

    static {
        cache_title = new TextInfo();
        cache_content = new TextInfo();
    }
}
