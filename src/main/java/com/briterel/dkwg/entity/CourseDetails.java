package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.RewardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Course detail payload. Int flags default to 0 and object fields to null, except the three lists,
 * which start empty.
 */
public class CourseDetails {
    public String noteid;//课程id
    public String note_authorid;//老师id
    public String note_title;//课程标题
    public String note_img;//课程介绍图片链接
    public int pay_type;//课程类型：1-免费，2-付费
    public int vip;//是否是vip课程
    public int authority;//vip课程使用权限：1：vip老师，2：vip会员
    public String cert_code;//cert_code
    public String note_content;//课程内容
    public String note_summry;//课程内容概述
    public String note_time;
    public String note_video;
    public int satisfied_nums;//课程点赞人数
    public int is_try_play;//试听视频 0：无 1：有
    public int note_type;//课程视频类型 1：课程视频 2：系列课视频 3:常思悟道 4：龙图大势
    public String note_video_try_play;//试听视频id
    /**
     * Starts empty so the pay options can be iterated without a null check.
     */
    public ArrayList<PayChoose> enablePayModel = new ArrayList<>();
    public int needVip;//是否需要充会员
    public String declare_content;//免费用户提示语
    public String pay_guide;//付费提示语
    public String user_title;//老师介绍姓名
    public String note_author_name;//老师姓名
    public String author_profiles;//老师介绍
    public String author_ico;//老师头像链接
    public String user_type;//老师职称：1：交易大师，2：期货投资大师
    public String payText;//功能按钮文字
    public int noticer_nums;//收藏人数
    public RewardInfo rewardInfo;//打赏
    public int reader_nums;//该课的老师 听课人数
    public String income_totle_coin;//获得打赏总额
    public int noPayModelCode;
    public String noPayModelText;// 没有付费接口就显示的文案
    public String read_price_btnText;//需要阅读的钱数文字显示
    public int windowType;// "windowType": 1,//课程类型：1：课程，2：专栏
    /**
     * note_price is an int, while SeriesInfo.price is a float.
     */
    public int note_price;//课程价格
    public String note_price_value_text;//买课调用支付接口价格文字显示
    public int mycollected;//用户是否收藏该课程 0：没收藏 1：收藏
    /**
     * A String, not an int. Parse it before checking for 1 or -1. A null value means unset.
     */
    public String mysatisfied;//是否点赞了课程 0：没有 >0 已经点过 1：赞 -1：踩
    /**
     * Also a String, and any value above 0 means followed. Parse it rather than comparing with
     * "1".
     */
    public String mynoticed;// 是否关注该老师的 0：没 >0 关注了
    public String free_note_content;// "知币免费③时间:12分16秒",//试听文案
    public String answer_question_price;// "提问价格：¥10即可提问",//试听文案
    //系列课信息
    public SeriesInfo series_info;

    //课程视频标签
    public ArrayList<PPT> ppts = new ArrayList<>();

    //系列课列表
    public List<SeriesList> items = new ArrayList<>();

    public static class PPT {
        public String id;//标签id
        public String courseId;//课id
        public String pptImage;//标签
        public long createTime;//创建时间
    }

    public static class SeriesList {
        public String id;//系列课视频id
        public String seriesId;//系列课id
        public String authorId;//老师id
        public String authorName;//老师名
        public String authorIco;//老师头像链接
        public String coverImage;//系列课视频图片
        public String title;//系列课视频标题
        public String sign;//系列课视频标签
        public int authority;//课程权限 0：普通 1：会员
        public long createTime;//创建时间
        public int playNum;//播放量
        public int isTryPlay;//是否是试听课 0：不是 1：是
    }

    /**
     * Not Parcelable. It shares only its name with the parcelled SeriesInfo classes in BookDetails
     * and BookSection.
     */
    public static class SeriesInfo {
        public String id;//系列课id
        public String title;//系列课标题
        public String profile;//系列课简介
        public String author_id;//userid
        public String author_cart_code;//老师的cartcode
        public float price;//系列课价格
        public int authority;//课程权限 0：普通 1：会员
        public String payText;//购买专栏按钮名字（“购买专栏”）
        public int pay_type;//付费类型 1：免费，2：付费
        public int needVip;//是否需要充会员
        public int hasShared;//是否已经 1：表示分享过，0：表示没有分享过
        public int windowType;// "windowType": 1,//课程类型：1：课程，2：专栏
    }
}
