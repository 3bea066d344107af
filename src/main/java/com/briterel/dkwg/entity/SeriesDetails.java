package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */

public class SeriesDetails {

    public String title;
    public String profile;
    public String profileHtml;
    public String profileLink;
    public String authorName;
    public String authorId;
    public String authorIco;
    public String adsLink;
    public String adsImage;
    //权限
    public int authority;//  否   0 没有 1 拥有
    /**
     * Starts as an empty list, so a response without items leaves it non-null. An explicit null in
     * the data still overwrites it.
     */
    public List<Courselist> items = new ArrayList<>();
    /**
     * payType : 0
     * needVip : 0
     * windowType : 0
     * price : 88
     * payText : 海外市场研报
     */

    public int payType;
    public int isNoticeAuthor;//0.不关注  1关注
    public int authorNoticeNum;//作者关注粉丝数
    public int needVip;
    public int windowType;
    /**
     * A float here, while RetailCampsDetailsModel keeps price as an int.
     */
    public float price;

    public String payText;
    /**
     * A String id, unlike the int ids in the research models.
     */
    public String id;
    public int playNum;
    public String authorCertCode;
    public String authorTitle;
    public int lesson;//节数

    public int hasShared;


    public static class Courselist {
        public String id;//    string    否    文章ID
        public String title;//    string    否    文章标题
        public String authorName;//    string    否    作者
        public String authorId;//    string    否    作者id
        public String authorIco;//    string    否    作者头像
        public long createTime;//  long       否  创建时间
        public String coverImage;//   String    否    课程封面图片
        public int isTryPlay;//所有的试听 0是 1否
        //权限
        public int authority;//  是   0 没有 1 拥有
        public String sign;//作者签名
        public int playNum;//    否  播放次数
        public String seriesId;//专辑id
    }
}
