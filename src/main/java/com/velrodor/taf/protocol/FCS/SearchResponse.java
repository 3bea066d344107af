/*
 * Search reply decoded from the "rsp" key. It holds a result code and message, plus one result
 * group each for advisers, viewpoints, news, reports and announcements, on tags 0 to 6. readFrom
 * and writeTo walk the tags in the same order. writeTo leaves out any group that is null, so a
 * reply may carry any subset of the five groups.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 搜索回应
 */
public final class SearchResponse extends JceStruct {
    /** 错误码 */
    public int ret = 0;
    /** 错误信息 */
    public String errMsg = "";
    /** 投资顾问信息 */
    public InvestAdviserRlt adviser = null;
    /** 观点信息 */
    public ViewpointRlt viewpoint = null;
    /** 资讯信息 */
    public NewsRlt news = null;
    /** 研报信息 */
    public ReportRlt report = null;
    /** 公告信息 */
    public AnnouncementRlt announcement = null;

    public SearchResponse() {
    }

    public SearchResponse(int ret, String errMsg, InvestAdviserRlt adviser, ViewpointRlt viewpoint, NewsRlt news, ReportRlt report, AnnouncementRlt announcement) {
        this.ret = ret;
        this.errMsg = errMsg;
        this.adviser = adviser;
        this.viewpoint = viewpoint;
        this.news = news;
        this.report = report;
        this.announcement = announcement;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // Every tag is read as optional. Each group is decoded using the static cache_ instance of
        // its type, then cast back to that type.
        jis.saveResetPrecision();
        ret = jis.read(ret, 0, false);
        errMsg = jis.readString(1, false);
        adviser = (InvestAdviserRlt) jis.read(cache_adviser, 2, false);
        viewpoint = (ViewpointRlt) jis.read(cache_viewpoint, 3, false);
        news = (NewsRlt) jis.read(cache_news, 4, false);
        report = (ReportRlt) jis.read(cache_report, 5, false);
        announcement = (AnnouncementRlt) jis.read(cache_announcement, 6, false);
        _jce_double_precision_ = jis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.savePrecision(_jce_double_precision_);
        // ret is always written, even when 0. errMsg and the five result groups are written only
        // when non-null, so their tags may be absent from the output.
        jos.write(ret, 0);
        if (null != errMsg) {
            jos.write(errMsg, 1);
        }
        if (null != this.adviser) {
            jos.write(this.adviser, 2);
        }
        if (null != this.viewpoint) {
            jos.write(this.viewpoint, 3);
        }
        if (null != this.news) {
            jos.write(this.news, 4);
        }
        if (null != this.report) {
            jos.write(this.report, 5);
        }
        if (null != announcement) {
            jos.write(announcement, 6);
        }
        jos.resumePrecision();
    }

    /**
     * Static prototypes created once when the class loads and shared by all instances. readFrom
     * passes each one to the stream as the type to decode for its tag, so they hold no reply data.
     */
    public static InvestAdviserRlt cache_adviser;
    static {
        cache_adviser = new InvestAdviserRlt();
    }

    public static ViewpointRlt cache_viewpoint;
    static {
        cache_viewpoint = new ViewpointRlt();
    }

    public static NewsRlt cache_news;
    static {
        cache_news = new NewsRlt();
    }

    public static ReportRlt cache_report;
    static {
        cache_report = new ReportRlt();
    }

    public static AnnouncementRlt cache_announcement;
    static {
        cache_announcement = new AnnouncementRlt();
    }
}
