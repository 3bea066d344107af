/*
 * Holds a note's full detail on top of the inherited payment-limit fields, and derives three views
 * from it: a topic looked up in topicList, the quoteContent JSON parsed into QuoteContent entries,
 * and noteSummary turned from HTML into text with topics highlighted. These are recomputed on each
 * call, except that the summary falls back to the last one built when noteSummary is empty.
 */
package com.rendatro.qcy.entity;

import android.text.TextUtils;

import app.html.HtmlSpanner;
import app.span.TopicSpan;
import com.rendatro.qcy.http.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：活动详情 类
 */
public class NoteDetailInfo extends NotePaymentLimit {

    public String id;// noteID

    public String noteTitle;
    public long noteTime;
    public NoteAuthor bignameDto;
    public String noteContent;
    public String quoteContent;           //拼接内容 json {content:'',authorName:'',images:[]}
    public String noteSummary;
    public String payText;
    public String noteImg;
    public String noteVideo;
    public int readerNums;
    public String myNoticed; //是否关注[1:是;0:否]
    public String myCollected; //是否收藏[1:是;0:否]
    public String mySatisfied; //是否满意[1:是;0:否]

    /**
     * Cache of the last summary built by getSupportTopicSummary; null until a non-empty
     * noteSummary has been processed.
     */
    private CharSequence topicSummary; //node格式话后的SpanText
    public List<ImageInfo> images;
    public String stockCode;
    public NoteQuote srcQuote;
    public int quoteType;          //引用类型
    public int deleteFlag;   //笔记是否被删除
    public String deleteReason;

    public ArrayList<Topic> topicList; //相关话题
    public int notePublishType; //'直播公告（类型 1:公告,2:入群引导,3:直播资料 4:定制服务 5:个人ID 6:投资研究服务）,作者',
    public ArrayList<String> noteStocks;//股票SalesParams[] | 否
    public NoteLive liveRoom;
    public String videoTime;
    public long tryPlaySecond;
    public int payType;
    public int authority;//访问权限
    public String vipType;   //权限类型  1：线下课程专属   2：线上课程专属  1，2 会员专属  none  都没有 非会员专属
    public String vipGroup; //会员分组  1：全部会员课程   2：会员尊享课  3：会员专享课   4：股市赢家专享课
    public String vipGroupDesc;
    public String sign; //  1:专属课  2:专属课单价一折
    public int topType;  //权限类型：  1（专属课），2（专属课单价一折）是否顶置
    public int allowOpenVip;
    public String contentAudio;
    public ArrayList<PayChoose> enablePayModel;
    public String declareContent;

    public List<NotePDF> pdfList;
    public int noteType;   //笔记类型
    public int noPayModelCode;
    public String noPayModelText;
    public int satisfiedNums;//满意人数

    /**
     * Linear scan returning the first topic whose id equals topicID, or null when topicList is
     * null or nothing matches. TextUtils.equals treats two nulls as equal, so a null topicID
     * matches a topic with a null id.
     */
    public Topic findTopicById(String topicID) {
        if (topicList != null) {
            for (Topic topic : topicList) {
                if (TextUtils.equals(topicID, topic.id)) {
                    return topic;
                }
            }
        }
        return null;
    }

    /**
     * Parses quoteContent as a JSON array on every call, without caching. A parse exception is
     * printed and swallowed; that case, a null field and a null parse result all yield a new empty
     * list, so callers never get null.
     */
    public List<QuoteContent> getQuoteContent() {
        List<QuoteContent> quoteContents = null;
        if (quoteContent != null) {
            try {
                quoteContents = GsonHelper.getGson().fromJson(quoteContent, new TypeToken<List<QuoteContent>>(){}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (quoteContents != null) {
            return quoteContents;
        }
        return new ArrayList<>();
    }


    /**
     * Newlines become <br /> before HTML parsing, since HTML treats a bare newline as plain
     * whitespace; toString then drops any HTML styling, leaving only the topic highlighting added
     * by TopicSpan. With an empty summary the earlier result, possibly null, is returned.
     */
    public CharSequence getSupportTopicSummary() {
        if (!TextUtils.isEmpty(noteSummary)) {
            topicSummary = TopicSpan.highlightTopics(HtmlSpanner.fromHtml(noteSummary.replaceAll("\n", "<br />")).toString(), topicList);
        }
        return topicSummary;
    }

    public static class QuoteContent {
        public String authorId;
        public String authorName;
        public String content;
        public List<String> images;
    }


    public static class NotePDF {
        public String id;
        public String type;
        public String fileName;
        public String fileUrl;
    }

}
