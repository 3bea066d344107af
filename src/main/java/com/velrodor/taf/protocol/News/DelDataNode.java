/*
 * Names a news item to delete as a JCE struct: news_id at tag 0 is required when read, and
 * stock_unicode at tag 1 is optional. writeTo drops tag 1 when stock_unicode is null, which
 * matches the optional read.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DelDataNode extends JceStruct
{
    public String news_id = "";
    public String stock_unicode = "";

    public DelDataNode()
    {
    }

    public DelDataNode(String news_id, String stock_unicode)
    {
        this.news_id = news_id;
        this.stock_unicode = stock_unicode;
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        this.news_id = _is.readString(0, true);
        this.stock_unicode = _is.readString(1, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(this._jce_double_precision_);
        // news_id is written with no null check, unlike stock_unicode below, so it needs a value
        // before writing.
        _os.write(this.news_id, 0);
        if (this.stock_unicode != null) {
            _os.write(this.stock_unicode, 1);
        }
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {
    }
}
