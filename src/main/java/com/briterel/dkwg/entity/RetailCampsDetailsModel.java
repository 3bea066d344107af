/*
 * Holds the detail data of a paid book or course column: author, cover, profile, the latest
 * chapter's title and preview, permission and VIP flags, pricing texts, a first trial chapter and
 * the purchase options. Most fields are public. The list of purchase options, enablePayModel, is
 * private and goes through a getter and setter. Each option is an EnablePayModelBean whose JSON
 * keys name and type are bound to its fields nameX and typeX by Gson's SerializedName.
 */
package com.briterel.dkwg.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 文章详情
 */

public class RetailCampsDetailsModel {


    /**
     * status : 1
     * type : 2
     * bookid : 16
     * name : 美股投资与TECH50
     * title : d同花顺
     * profile : profile
     * userid : 79
     * lastChapter : 到底发不发科技股的东西都不能简单和看上去对
     * lastPart : part1 你不白胜利，因为我胜利了
     * lastUpdateTime : 1569906311874
     * lastChapterId : 76
     * readNum : 1107
     * lastChapterTitle : 价格cddd是经过cd的身份证
     * lastChapterShortContent : cdvfdvfdf
     * lastChapterPerm : 0
     * noticeNum : 1
     */

    public String status;
    /**
     * status, bookid, userid, readNum and noticeNum are strings even though the sample shows
     * numbers, so checks on them compare text such as "1". type, perm, needVip and windowType are
     * ints.
     */
    public int type;
    public String bookCover;
    public String bookid;
    public String name;
    public String title;
    public String profile;
    public String userName;
    public String userid;
    public String lastChapter;
    public String lastPart;
    public long lastUpdateTime;
    public String lastChapterId;
    public String userIco;
    public String readNum;
    public String lastChapterTitle;
    public String lastChapterShortContent;
    public int lastChapterPerm;
    public int perm;
    public String noticeNum;
    public String cert_code;
    public int windowType;
    public int price;
    public String willGet;
    public String myNotice;
    public String userTitle;
    public String subscribeNotice;
    public int needVip;
    public String payText;
    public String whoSuits;
    /**
     * firstTrialChapter : {"chapterId":"14","bookId":"46","title":"评估是完全你的1","createTime":1574907792550,"shortcontent":"进入本集明而可行以我们的金融环境","word":"","price":"","updateTime":"","sort":"","perm":"","needVip":"","vertical":"","categorys":[],"see_num":"","myPayStatus":"","payStatus":"","position":"","categoryCount":"","money_num":"","want_want":"","cert_code":"","authority":"","payText":"","created":1574907792550,"modified":1574907794103}
     */

    public BookSection firstTrialChapter;


    /**
     * Returns the stored list itself, not a copy. It is null until setEnablePayModel or parsed
     * data fills it.
     */
    public List<EnablePayModelBean> getEnablePayModel() {
        return enablePayModel;
    }

    public void setEnablePayModel(List<EnablePayModelBean> enablePayModel) {
        this.enablePayModel = enablePayModel;
    }

    private List<EnablePayModelBean> enablePayModel;

    /**
     * One purchase option: a description, a name, a count num and a type. The sample pairs num 11
     * with type 1. Because the class is static, it needs no enclosing RetailCampsDetailsModel
     * instance.
     */
    public static class EnablePayModelBean {
        /**
         * description : 续费1个月获得课程
         * name : 102299年
         * num : 11
         * type : 1
         */

        private String description;
        /**
         * Gson reads and writes this field under the key "name", so renaming the Java field keeps
         * the JSON format unchanged as long as the annotation stays. The same holds for typeX
         * below under "type".
         */
        @SerializedName("name")
        private String nameX;
        private int num;
        @SerializedName("type")
        private int typeX;

        public String getDescription() {
            return description;
        }

        public String getNameX() {
            return nameX;
        }

        public int getNum() {
            return num;
        }

        public int getTypeX() {
            return typeX;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTypeX(int typeX) {
            this.typeX = typeX;
        }
    }

}
