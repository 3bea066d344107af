/*
 * One comment on an article; childComments uses this same type, so replies carry the same fields
 * as their parent.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class NewsComment {

    public String id;
    public String content;
    public long createTime;//时间戳
    public String userId;
    public String userName;
    public String userIco;
    public int isBest;
    public String articleId;//创作文章id
    public int agreeNum;//点赞个数
    public List<NewsComment> childComments;//目前只放最新一条评论回复
    public int vipStatus;//是否是vip
}
