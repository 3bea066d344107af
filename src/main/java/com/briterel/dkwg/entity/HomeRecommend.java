/*
 * Models one home recommendation: an id, a content id and a type string, plus an Author and a
 * Content. Content carries its note images as a list of Image, and each Image links back to a note
 * id.
 */
package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：首页推荐
 */
public class HomeRecommend {
    public String id;
    public String contentid;
    public String type;
    public Author author;
    public Content content;
    /**
     * Author fields; vip is an int here, and the detail and question entries are kept as action
     * strings.
     */
    public static class Author {
        public String userid;
        public String user_ico;
        public String user_name;
        public String user_title;
        public int vip;
        public String user_profiles;
        public String user_detail_action;
        public String user_question_action;
    }

   public static class Content {
        public String contentSignColor;
        public String questioner_id;
        public String title;
        public String summry;
        public int audio_length;
        public String audio_txt;
        public int read_perm;
        public int price;
        public String content_action;
        public int value;
        public int readnum;
        public int satifynum;
        public String sign;
        public int pay_type;
        /**
         * Starts as an empty list, so it is non-null unless something assigns null to it.
         */
        public List<Image> noteImgs = new ArrayList<>();
        public long create_time;
        public int content_type;
        public int content_sign;
        public int listen_price;
        public String video_img;
    }

    public static class Image {
        public String id;
        public String noteid;
        public String img_url;
        public long create_time;
    }
}
