/*
 * Holds one note list entry with its text, media, topic, quote, count, author and live-room data,
 * inheriting the purchase-limit fields of NotePaymentLimit. Quoted content arrives as a JSON
 * string and is parsed on demand into a list of QuoteContent. Display getters prefer noteTitle
 * over title and build topic-highlighted text through TopicSpan, caching each result in a private
 * field on first call.
 */
package com.rendatro.qcy.entity;

import app.span.TopicSpan;

import android.text.TextUtils;

import com.rendatro.qcy.http.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class NoteListItem extends NotePaymentLimit {

    public String id;
    public String sign;//小喇叭标识
    public String title;//小喇叭标题
    public String tryPlaySecond;//试看秒数
    public String videoTime;  //视频时长

    public List<Topic> topicList;//小喇叭相关话题
    public List<Image> images;//小喇叭图集

    public int commentNum;//评论数
    public long noteTime;//小喇叭创建时间
    public int readerNums;//阅读人数
    public NoteQuote srcQuote; //引用的信息源
    public String stockCode;//个股代码

    public int noteType;//小喇叭类型
    public int quoteType;//如果不等于零，说明有引用内容
    public int satisfiedNums;//点赞数
    public int myNoticed;//是否经过了我关注
    public int mySatisfied;//是否经过了我点赞
    public int payType;//购买限制类型，0为永久开放购买，1为周期内不能重复购买
    public int notePublishType;//小喇叭发布类型，文章类型还是视频类型，0：文章，1:视频'

    public String vipType;
    public String vipGroup;
    public String vipGroupDesc;
    public int deleteFlag;//0未删除1已删除
    public String noteTitle;
    public String noteSummary;
    public String noteContent;
    public String noteVideo;
    public String noteImg;

    public boolean localEditNote;//是否为本地修改过的小喇叭
    public String quoteContent;
    public int topType; //是否置顶 1是 0否
    public List<Comment> topComments;

    public String wordContent;

    /**
     * Parses quoteContent with the shared Gson into a list; a null string, a JSON null or any
     * parse error (stack trace printed) yields a new empty list, so callers never get null. Each
     * call parses the string again.
     */
    public List<QuoteContent> getQuoteContent() {
        List<QuoteContent> list = null;
        if (quoteContent != null) {
            try {
                list = GsonHelper.getGson().fromJson(quoteContent, new TypeToken<List<QuoteContent>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (list != null) {
            return list;
        }
        return new ArrayList<>();
    }

    /**
     * Shape of each element Gson fills from the quoteContent JSON array.
     */
    public static class QuoteContent {
        public String authorName;
        public String content;
        public String noteAuthorid;
        public List<Topic> topic;
        public List<String> images;
    }

    //评论
    public static class Comment {
        public String commentContent;
        public int bestNum;
        public String commenterName;
    }

    public static class Image {
        public String imgUrl;
    }

    public int value; //直播间相关数据 0:无直播间 1:有预约的直播间 2:直播间正在直播

    public int type; //小喇叭关联直播间内容的类型 1:LiveRoom type:2 qcy

    public NoteAuthor bignameDto;

    public NoteLive liveRoom;

    //文字的话题相关数据
    private CharSequence topicTitle;
    private CharSequence topicSummary;
    private CharSequence topicWordContent;

    /**
     * Falls back to title when noteTitle is null or empty, e.g. noteTitle "" and title "A" gives
     * "A".
     */
    public String getTitle() {
        if (!TextUtils.isEmpty(noteTitle)) {
            return noteTitle;
        } else {
            return title;
        }
    }

    public String getSummary() {
        if (!TextUtils.isEmpty(noteSummary)) {
            return noteSummary;
        }
        return noteSummary;
    }

    /**
     * Highlights topics from topicList in the same title choice as getTitle, computed once and
     * cached; later changes to the title fields or topicList are not reflected because topicTitle
     * is not reset.
     */
    public CharSequence getSupportTopicTitle() {
        if (topicTitle == null) {
            final String noteTitle = this.noteTitle;
            topicTitle = TopicSpan.highlightTopics(TextUtils.isEmpty(noteTitle) ? this.title : noteTitle, topicList);
        }
        return topicTitle;
    }

    public CharSequence getSupportTopicSummary() {
        if (topicSummary == null) {
            final String noteSummary = this.noteSummary;
            topicSummary = TopicSpan.highlightTopics(TextUtils.isEmpty(noteSummary) ? this.noteSummary : noteSummary, topicList);
        }
        return topicSummary;
    }

    /**
     * Cached the same way: wordContent is highlighted once against topicList.
     */
    public CharSequence getSupportTopicWordContent() {
        if (topicWordContent == null) {
            topicWordContent = TopicSpan.highlightTopics(wordContent, topicList);
        }
        return topicWordContent;
    }
}
