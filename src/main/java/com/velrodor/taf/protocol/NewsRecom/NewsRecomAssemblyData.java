/*
 * Groups the optional extras of a recommended item: live entries, content columns, video entries
 * and one dynamic-data object, on tags 0 to 3. readFrom decodes each tag against a static sample,
 * and writeTo writes only the fields that are not null, so an instance with every field null
 * encodes no tags.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsRecomAssemblyData extends JceStruct {
    /**
     * Unlike the other samples, this array is created at its declaration and the static block only
     * fills its one slot. That works because static initializers run in textual order and this
     * declaration comes before the block.
     */
    public static NewsRecomTgLive[] cache_vTgLive = new NewsRecomTgLive[1];
    public static NewsContentColumn[] cache_vContentColumn;
    public static NewsVedioInfo[] cache_vVedioInfo;
    public static DynamicData cache_dynamicData;
    public NewsRecomTgLive[] vTgLive = null;
    public NewsContentColumn[] vContentColumn = null;
    public NewsVedioInfo[] vVedioInfo = null;
    public DynamicData dynamicData = null;

    public NewsRecomAssemblyData() {
    }

    public NewsRecomAssemblyData(NewsRecomTgLive[] vTgLive, NewsContentColumn[] vContentColumn, NewsVedioInfo[] vVedioInfo, DynamicData dynamicData) {
        this.vTgLive = vTgLive;
        this.vContentColumn = vContentColumn;
        this.vVedioInfo = vVedioInfo;
        this.dynamicData = dynamicData;
    }

    public void display(StringBuilder sb, int i) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // All four tags are optional; each array cast relies on the matching sample being an array
        // of that element type.
        this.vTgLive = (NewsRecomTgLive[]) jceInputStream.read(cache_vTgLive, 0, false);
        this.vContentColumn = (NewsContentColumn[]) jceInputStream.read(cache_vContentColumn, 1, false);
        this.vVedioInfo = (NewsVedioInfo[]) jceInputStream.read(cache_vVedioInfo, 2, false);
        this.dynamicData = (DynamicData) jceInputStream.read(cache_dynamicData, 3, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        if (this.vTgLive != null) {
            jceOutputStream.write(this.vTgLive, 0);
        }
        if (this.vContentColumn != null) {
            jceOutputStream.write(this.vContentColumn, 1);
        }
        if (this.vVedioInfo != null) {
            jceOutputStream.write(this.vVedioInfo, 2);
        }
        if (this.dynamicData != null) {
            jceOutputStream.write(this.dynamicData, 3);
        }
        jceOutputStream.resumePrecision();
    }

    static {
        cache_vTgLive[0] = new NewsRecomTgLive();
        cache_vContentColumn = new NewsContentColumn[1];
        cache_vContentColumn[0] = new NewsContentColumn();
        cache_vVedioInfo = new NewsVedioInfo[1];
        cache_vVedioInfo[0] = new NewsVedioInfo();
        cache_dynamicData = new DynamicData();
    }
}
