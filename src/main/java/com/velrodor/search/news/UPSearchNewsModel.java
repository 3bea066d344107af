/*
 * Builds one display model from any of four search result records (news, announcement, research
 * report or viewpoint). Each constructor copies the fields the records share (type, id, title,
 * publish time, link) and only the extras its own source carries. Fields a source lacks keep their
 * Java defaults, so readers must null-check content, the tags, name, avatar and source. Optional
 * content and tags are wrapped only when their text is non-empty and stay null otherwise. Publish
 * times are multiplied by 1000 into milliseconds.
 */
package com.velrodor.search.news;

import android.graphics.Color;
import android.text.TextUtils;

import com.velrodor.taf.protocol.FCS.Announcement;
import com.velrodor.taf.protocol.FCS.News;
import com.velrodor.taf.protocol.FCS.Report;
import com.velrodor.taf.protocol.FCS.TagInfo;
import com.velrodor.taf.protocol.FCS.TextInfo;
import com.velrodor.taf.protocol.FCS.Viewpoint;

import java.util.List;

public class UPSearchNewsModel {

    public int type;
    public String newsId;
    public String annTagType;  // 公告标签类型

    public String name;
    public String avatar;
    public long timestamps;    // 时间戳（毫秒）
    public UPSearchText title;
    public UPSearchText content;
    public String source;
    public String adviserUrl;
    public List<UPSearchAdviserModel> adviserList;
    public String toUrl;

    public UPSearchTag rateTag;
    public UPSearchTag rateChangeTag;
    public double reportLowPrice;
    public double reportHighPrice;

    /**
     * Leaves every field at its Java default (null references, zero numbers).
     */
    public UPSearchNewsModel() {
    }

    public UPSearchNewsModel(News news) {
        type = news.type;
        newsId = news.id;
        // Widening to long before multiplying avoids int overflow: 1,600,000,000 times 1000 is far
        // beyond the int range but fits in a long.
        timestamps = ((long) news.pubTime) * 1000;
        title = new UPSearchText(news.title);
        if (news.content != null && !TextUtils.isEmpty(news.content.text)) {
            content = new UPSearchText(news.content);
        }
        source = news.src;
        toUrl = news.skipUrl;
    }

    public UPSearchNewsModel(Announcement announcement) {
        type = announcement.type;
        newsId = announcement.id;
        annTagType = announcement.annType;
        title = new UPSearchText(announcement.title);
        if (announcement.content != null && !TextUtils.isEmpty(announcement.content.text)) {
            content = new UPSearchText(announcement.content);
        }
        timestamps = ((long) announcement.pubTime) * 1000;
        // The impact tag goes into rateTag, the same field reports use for their rating, so a view
        // reads both through one field.
        if (announcement.impact != null && !TextUtils.isEmpty(announcement.impact.tagName)) {
            rateTag = new UPSearchTag(announcement.impact);
        }
        toUrl = announcement.skipUrl;
    }

    public UPSearchNewsModel(Report report) {
        type = report.type;
        newsId = report.id;
        title = new UPSearchText(report.title);
        if (report.content != null && !TextUtils.isEmpty(report.content.text)) {
            content = new UPSearchText(report.content);
        }
        source = report.pubAngency;
        timestamps = ((long) report.pubTime) * 1000;
        if (report.rate != null && !TextUtils.isEmpty(report.rate.tagName)) {
            rateTag = new UPSearchTag(report.rate);
        }
        // The rating change is kept apart from the rating so both labels can be shown at once.
        if (report.rateChange != null && !TextUtils.isEmpty(report.rateChange.tagName)) {
            rateChangeTag = new UPSearchTag(report.rateChange);
        }
        reportLowPrice = report.lowPrice;
        reportHighPrice = report.higherPrice;
        toUrl = report.skipUrl;
    }

    public UPSearchNewsModel(Viewpoint viewpoint) {
        type = viewpoint.type;
        newsId = viewpoint.id;
        title = new UPSearchText(viewpoint.title);
        if (viewpoint.content != null && !TextUtils.isEmpty(viewpoint.content.text)) {
            content = new UPSearchText(viewpoint.content);
        }
        // Only viewpoints set name, avatar and adviserUrl, all taken from the adviser fields of
        // the record.
        avatar = viewpoint.adviserPortrailUrl;
        name = viewpoint.adviserName;
        timestamps = ((long) viewpoint.pubTime) * 1000;
        adviserUrl = viewpoint.adviserUrl;
        toUrl = viewpoint.skipUrl;
    }

    /**
     * Label text plus a parsed ARGB colour int, used for report ratings and announcement impact.
     */
    public static class UPSearchTag {
        public String text;
        public int color;

        public UPSearchTag(TagInfo info) {
            text = info.tagName;
            // Color.parseColor throws on null or unrecognised strings; the catch then leaves color
            // at 0, which is fully transparent.
            try {
                color = Color.parseColor(info.color);
            } catch (Exception e) {
                // Ignored
            }
        }
    }

}
