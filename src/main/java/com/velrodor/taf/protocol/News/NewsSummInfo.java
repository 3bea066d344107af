/*
 * Pairs an info id string with a NewsServerNode summary on tags 0 and 1. Each is skipped on write
 * when null and read as optional.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsSummInfo extends JceStruct {
    /**
     * Creating this prototype at class initialization forces NewsServerNode's static block to run
     * first. readFrom passes the prototype as the template for tag 1 and casts the result into
     * summ.
     */
    public static NewsServerNode cache_summ = new NewsServerNode();
    public String infoId = "";
    public NewsServerNode summ = null;

    public NewsSummInfo() {
    }

    public NewsSummInfo(String infoId, NewsServerNode summ) {
        this.infoId = infoId;
        this.summ = summ;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        if (this.infoId != null) {
            stream.write(this.infoId, 0);
        }

        if (this.summ != null) {
            stream.write(this.summ, 1);
        }

        stream.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        this.infoId = stream.readString(0, false);
        this.summ = (NewsServerNode)stream.read(cache_summ, 1, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int layer) {
    }
}
