/*
 * Encodes one announcement item as a JCE struct under tags 0 to 7, mixing strings, ints and nested
 * TextInfo and TagInfo structs. writeTo writes fields in tag order and leaves out null strings and
 * null nested structs, and readFrom reads each tag as optional. The nested structs are decoded
 * from static prototype instances built once at class load, so the read path depends on that
 * static block having run.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Announcement extends JceStruct
{
    public String id = "";
    public int type = 0;
    /**
     * title, content and impact start as null, so a default instance encodes only its strings and
     * ints.
     */
    public TextInfo title = null;
    public TextInfo content = null;
    public TagInfo impact = null;
    public String annType = "";
    public int pubTime = 0;
    public String skipUrl = "";

    public Announcement()
    {

    }

    public Announcement(String id, int type, TextInfo title, TextInfo content, TagInfo impact, String annType, int pubTime, String skipUrl)
    {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.impact = impact;
        this.annType = annType;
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
        if (null != impact) {
            _os.write(impact, 4);
        }
        if (null != annType) {
            _os.write(annType, 5);
        }
        _os.write(pubTime, 6);
        if (null != skipUrl) {
            _os.write(skipUrl, 7);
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

        // cache_title supplies the TextInfo type for tag 2; the cast relies on the stream
        // returning an object of that prototype's class.
        this.title = (TextInfo) _is.read(cache_title, 2, false);

        this.content = (TextInfo) _is.read(cache_content, 3, false);

        this.impact = (TagInfo) _is.read(cache_impact, 4, false);

        this.annType = _is.readString(5, false);

        this.pubTime = _is.read(this.pubTime, 6, false);

        this.skipUrl = _is.readString(7, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static int cache_type;
    public static TextInfo cache_title;
    public static TextInfo cache_content;
    public static TagInfo cache_impact;

    static {
        // Each field gets its own prototype, even though title and content share the TextInfo
        // type.
        cache_title = new TextInfo();
        cache_content = new TextInfo();
        cache_impact = new TagInfo();
    }
}
