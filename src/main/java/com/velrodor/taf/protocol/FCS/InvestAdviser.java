/*
 * Encodes an adviser profile under JCE tags 0 to 8, made of strings, an int type, two nested
 * TextInfo structs, a string array of tags and an int count. writeTo skips any null string, struct
 * or array. readFrom decodes every tag as optional and relies on static prototypes for the nested
 * structs and the string array. Tag numbers and types here must match whatever peer produces or
 * consumes this struct.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class InvestAdviser extends JceStruct
{
    public String id = "";
    public int type = 0;
    public String portraitUrl = "";
    public TextInfo name = null;
    /**
     * vTag starts as null and is written only once set; an empty array is still written, because
     * only null is filtered out.
     */
    public String[] vTag = null;
    public TextInfo introduce = null;
    public int focusCount = 0;
    public String speciality = "";
    public String skipUrl = "";

    public InvestAdviser()
    {

    }

    public InvestAdviser(String id, int type, String portraitUrl, TextInfo name, String[] vTag, TextInfo introduce, int focusCount, String speciality, String skipUrl)
    {
        this.id = id;
        this.type = type;
        this.portraitUrl = portraitUrl;
        this.name = name;
        this.vTag = vTag;
        this.introduce = introduce;
        this.focusCount = focusCount;
        this.speciality = speciality;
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
        if (null != portraitUrl) {
            _os.write(portraitUrl, 2);
        }
        if (null != name) {
            _os.write(name, 3);
        }
        if (null != vTag) {
            _os.write(vTag, 4);
        }
        if (null != introduce) {
            _os.write(introduce, 5);
        }
        _os.write(focusCount, 6);
        if (null != speciality) {
            _os.write(speciality, 7);
        }
        if (null != skipUrl) {
            _os.write(skipUrl, 8);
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

        this.portraitUrl = _is.readString(2, false);

        this.name = (TextInfo) _is.read(cache_name, 3, false);

        // No cast is needed here because passing a String array selects a read overload that
        // returns a String array, with cache_vTag supplying the element type.
        this.vTag = _is.read(cache_vTag, 4, false);

        this.introduce = (TextInfo) _is.read(cache_introduce, 5, false);

        this.focusCount = _is.read(this.focusCount, 6, false);

        this.speciality = _is.readString(7, false);

        this.skipUrl = _is.readString(8, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public static int cache_type;
    public static TextInfo cache_name;
    public static String[] cache_vTag;
    public static TextInfo cache_introduce;

    static {
        cache_name = new TextInfo();
        // A one-element array holding an empty string is enough to mark the element type as
        // string.
        cache_vTag = new String[]{""};
        cache_introduce = new TextInfo();
    }
}
