/*
 * Holds one news record plus optional raw content bytes, a nested array of news records and a
 * multimedia record, serialized as tags 0 to 3. readFrom requires only tag 0. writeTo always
 * writes tag 0 and skips each of tags 1 to 3 whose field is null. Each direction saves the
 * stream's double precision first and restores it last.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LiveListInfo extends JceStruct {

    public NewsBaseInfo baseInfo = null;
    public byte[] liveContent = null;
    public NewsBaseInfo[] vList = null;
    public MultimediaInfo mutilmediaInfo = null;

    public LiveListInfo() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.baseInfo = (NewsBaseInfo) _is.read(cache_baseInfo, 0, true);
        this.liveContent = _is.read(cache_liveContent, 1, false);
        this.vList = (NewsBaseInfo[]) _is.read(cache_vList, 2, false);
        this.mutilmediaInfo = (MultimediaInfo) _is.read(cache_mutilmediaInfo, 3, false);
        // The precision that readResumePrecision reports is kept on this object so that writeTo
        // can hand the same value back to the stream through savePrecision.
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.baseInfo, 0);
        if (this.liveContent != null) {
            os.write(this.liveContent, 1);
        }
        if (this.vList != null) {
            os.write(this.vList, 2);
        }
        if (this.mutilmediaInfo != null) {
            os.write(this.mutilmediaInfo, 3);
        }
        os.resumePrecision();
    }

    public LiveListInfo(NewsBaseInfo baseInfo, byte[] liveContent, NewsBaseInfo[] vList,
                        MultimediaInfo mutilmediaInfo) {
        this.baseInfo = baseInfo;
        this.liveContent = liveContent;
        this.vList = vList;
        this.mutilmediaInfo = mutilmediaInfo;
    }

    public void display(StringBuilder sb, int level) {
    }

    public static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
    public static byte[] cache_liveContent = new byte[] { 0 };
    /**
     * Every instance shares these static templates; the array templates hold one element so that
     * read can see the element type.
     */
    public static NewsBaseInfo[] cache_vList = new NewsBaseInfo[] { new NewsBaseInfo() };
    public static MultimediaInfo cache_mutilmediaInfo = new MultimediaInfo();
}
