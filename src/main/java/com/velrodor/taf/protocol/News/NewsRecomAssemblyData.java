/*
 * Groups the component data attached to a recommended news item: live-stream cards, content
 * columns, video entries and one dynamic-data record, all optional at tags 0 to 3. Every field
 * type comes from the NewsRecom package, not from same-named classes in this package such as
 * NewsRecomTgLive. NewsListInfo's newsRecomAssemblyData field also refers to the NewsRecom class
 * of this name rather than to this one. readFrom decodes each tag through the static cache_
 * templates, and writeTo writes only the non-null fields, in tag order.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsRecomAssemblyData extends JceStruct {


    public NewsRecomAssemblyData() {
    }

    /**
     * Assigns each array and struct by reference, so they stay shared with the caller.
     */
    public NewsRecomAssemblyData(com.velrodor.taf.protocol.NewsRecom.NewsRecomTgLive[] vTgLive, com.velrodor.taf.protocol.NewsRecom.NewsContentColumn[] vContentColumn, com.velrodor.taf.protocol.NewsRecom.NewsVedioInfo[] vVedioInfo, com.velrodor.taf.protocol.NewsRecom.DynamicData dynamicData) {
        this.vTgLive = vTgLive;
        this.vContentColumn = vContentColumn;
        this.vVedioInfo = vVedioInfo;
        this.dynamicData = dynamicData;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

    public com.velrodor.taf.protocol.NewsRecom.NewsRecomTgLive[] vTgLive = null;
    public com.velrodor.taf.protocol.NewsRecom.NewsContentColumn[] vContentColumn = null;
    public com.velrodor.taf.protocol.NewsRecom.NewsVedioInfo[] vVedioInfo = null;
    public com.velrodor.taf.protocol.NewsRecom.DynamicData dynamicData = null;

    @Override
    public void readFrom(JceInputStream _is) {
        // The reads are bracketed by saveResetPrecision and readResumePrecision, and the resulting
        // setting is kept for writeTo.
        _is.saveResetPrecision();
        // None of the four reads marks its tag as required, and each result is cast to the
        // NewsRecom type given by its template.
        this.vTgLive = (com.velrodor.taf.protocol.NewsRecom.NewsRecomTgLive[]) _is.read(cache_vTgLive, 0, false);
        this.vContentColumn = (com.velrodor.taf.protocol.NewsRecom.NewsContentColumn[]) _is.read(cache_vContentColumn, 1, false);
        this.vVedioInfo = (com.velrodor.taf.protocol.NewsRecom.NewsVedioInfo[]) _is.read(cache_vVedioInfo, 2, false);
        this.dynamicData = (com.velrodor.taf.protocol.NewsRecom.DynamicData) _is.read(cache_dynamicData, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // savePrecision is paired with the resumePrecision at the end of writeTo.
        _os.savePrecision(_jce_double_precision_);
        // A null field leaves its tag out of the output, which the reader accepts because every
        // tag is optional.
        if (null != this.vTgLive) {
            _os.write(vTgLive, 0);
        }
        if (null != this.vContentColumn) {
            _os.write(vContentColumn, 1);
        }
        if (null != this.vVedioInfo) {
            _os.write(vVedioInfo, 2);
        }
        if (null != this.dynamicData) {
            _os.write(dynamicData, 3);
        }
        _os.resumePrecision();
    }

    /**
     * A one-element template array that fixes the element type for tag 0; tags 1 and 2 use the
     * same pattern.
     */
    public static com.velrodor.taf.protocol.NewsRecom.NewsRecomTgLive[] cache_vTgLive = new com.velrodor.taf.protocol.NewsRecom.NewsRecomTgLive[1];

    static {
        cache_vTgLive[0] = new com.velrodor.taf.protocol.NewsRecom.NewsRecomTgLive();
    }

    public static com.velrodor.taf.protocol.NewsRecom.NewsContentColumn[] cache_vContentColumn = new com.velrodor.taf.protocol.NewsRecom.NewsContentColumn[1];

    static {
        cache_vContentColumn[0] = new com.velrodor.taf.protocol.NewsRecom.NewsContentColumn();
    }

    public static com.velrodor.taf.protocol.NewsRecom.NewsVedioInfo[] cache_vVedioInfo = new com.velrodor.taf.protocol.NewsRecom.NewsVedioInfo[1];

    static {
        cache_vVedioInfo[0] = new com.velrodor.taf.protocol.NewsRecom.NewsVedioInfo();
    }

    /**
     * A single struct template for tag 3. Like the arrays above, it is static and shared by all
     * instances.
     */
    public static com.velrodor.taf.protocol.NewsRecom.DynamicData cache_dynamicData = new com.velrodor.taf.protocol.NewsRecom.DynamicData();

}
