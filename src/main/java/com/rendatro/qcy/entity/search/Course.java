/*
 * Plain data holder for one course record, with public fields only and no logic, so values stay
 * exactly as whatever fills them sets them. Most flags and amounts, such as vipType, coursePrice,
 * freereadType, mySatisfied, myCollected and commentNum, are typed as String, while readerNums and
 * satisfiedNums are int. The author appears both as an id and a name and as a NoteAuthor object.
 */
package com.rendatro.qcy.entity.search;

import com.rendatro.qcy.entity.NoteAuthor;

public class Course {
    public String vipType;
    public String id;
    public String sign;
    public String courseTitle;
    public String courseSummary;
    public String courseImg;
    public String courseVideo;
    public String coursePrice;
    public int readerNums;//阅读人数
    public String contentAction;
    public String courseAuthorid;
    public NoteAuthor bignameDto;
    public long courseTime;
    public String videoTime;
    public long createTime;
    public long readTime;
    public String checkStatus;
    public String payText;//付费文字描述
    public String freereadType;//是否支持免费阅读
    //免费试看的时长
    public String tryPlaySecond;
    public String deleteFlag;

    public int satisfiedNums; //满意数

    public String mySatisfied;// 我是否满意

    public String myNoticed;//我是否关注

    public String payType;
    public String declareContent;

    /**
     * 会员相关字段
     */
    public String vipGroup;//会员组
    public String authority;//是否拥有会员权限
    /**
     * 作者相关字段
     */
    public String courseAuthorName;//作者名字
    /**
     * 我是否收藏
     */
    public String myCollected;

    public String commentNum;
    
}
