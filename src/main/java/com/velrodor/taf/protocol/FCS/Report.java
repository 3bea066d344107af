/*
 * Encodes a report item under JCE tags 0 to 10, made of strings, an int type and publish time, two
 * doubles, a nested TextInfo title and content, and two TagInfo structs. writeTo writes fields in
 * ascending tag order and omits null strings and structs, while the two doubles are written
 * unconditionally. readFrom reads each tag as optional, using four static prototypes built once at
 * class load. The precision save in writeTo and the reset in readFrom bracket all of this,
 * including the doubles at tags 4 and 5.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Report extends JceStruct
{
    public String id = "";
    public int type = 0;
    public TextInfo title = null;
    public TextInfo content = null;
    /**
     * Both prices default to 0 and are written even then, so a reader cannot tell an unset price
     * from a zero one by whether the tag is present.
     */
    public double lowPrice = 0;
    public double higherPrice = 0;
    /**
     * rateChange at tag 6 and rate at tag 10 share the TagInfo type but each has its own
     * prototype.
     */
    public TagInfo rateChange = null;
    public String pubAngency = "";
    public int pubTime = 0;
    public String skipUrl = "";
    public TagInfo rate = null;

    public Report()
    {

    }

    public Report(String id, int type, TextInfo title, TextInfo content, double lowPrice, double higherPrice, TagInfo rateChange, String pubAngency, int pubTime, String skipUrl, TagInfo rate)
    {
        this.id = id;
        this.type = type;
        this.title = title;
        this.content = content;
        this.lowPrice = lowPrice;
        this.higherPrice = higherPrice;
        this.rateChange = rateChange;
        this.pubAngency = pubAngency;
        this.pubTime = pubTime;
        this.skipUrl = skipUrl;
        this.rate = rate;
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
        _os.write(lowPrice, 4);
        _os.write(higherPrice, 5);
        if (null != rateChange) {
            _os.write(rateChange, 6);
        }
        if (null != pubAngency) {
            _os.write(pubAngency, 7);
        }
        _os.write(pubTime, 8);
        if (null != skipUrl) {
            _os.write(skipUrl, 9);
        }
        if (null != rate) {
            _os.write(rate, 10);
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

        this.title = (TextInfo) _is.read(cache_title, 2, false);

        this.content = (TextInfo) _is.read(cache_content, 3, false);

        // The current price is passed as the fallback for an absent tag.
        this.lowPrice = _is.read(this.lowPrice, 4, false);

        this.higherPrice = _is.read(this.higherPrice, 5, false);

        this.rateChange = (TagInfo) _is.read(cache_rateChange, 6, false);

        this.pubAngency = _is.readString(7, false);

        this.pubTime = _is.read(this.pubTime, 8, false);

        this.skipUrl = _is.readString(9, false);

        // rate is read last, under the highest tag, so any new field needs a tag above 10 to avoid
        // a clash.
        this.rate = (TagInfo) _is.read(cache_rate, 10, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static int cache_type;
    public static TextInfo cache_title;
    public static TextInfo cache_content;
    public static TagInfo cache_rateChange;
    public static TagInfo cache_rate;

    static {
        cache_title = new TextInfo();
        cache_content = new TextInfo();
        cache_rateChange = new TagInfo();
        cache_rate = new TagInfo();
    }
}
