/*
 * Text paired with the keywords it matched. The text goes on tag 0 and an array of HitKeywordInfo
 * on tag 1, and readFrom and writeTo use the same order.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 文本信息，与搜索的关键词有关
 */
public final class TextInfo extends JceStruct {
    /** 文本 */
    public String text = "";
    /** 命中关键词信息 */
    public HitKeywordInfo[] keywords = null;


    public TextInfo() {
    }

    public TextInfo(String sText, HitKeywordInfo[] vKeywords) {
        this.text = sText;
        this.keywords = vKeywords;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    	_is.saveResetPrecision();
        this.text = _is.readString(0, false);
        // cache_keywords is a one-element array. Its element shows the stream the element type to
        // build for the list on tag 1.
        keywords = (HitKeywordInfo[]) _is.read(cache_keywords, 1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    	_os.savePrecision(_jce_double_precision_);
        if (null != this.text) {
            _os.write(this.text, 0);
        }
        // A null keyword array is left out of the output rather than written as an empty list.
        if (null != this.keywords) {
            _os.write(this.keywords, 1);
        }
        _os.resumePrecision();
    }

    public static HitKeywordInfo cache_keywords[];

    static {
        cache_keywords = new HitKeywordInfo[1];
        cache_keywords[0] = new HitKeywordInfo();
    }
}
