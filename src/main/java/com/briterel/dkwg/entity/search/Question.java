/*
 * Plain data holder for a question search result, with public mutable fields and no logic of its
 * own beyond what it inherits from ListType.
 */
package com.briterel.dkwg.entity.search;

import com.briterel.dkwg.entity.ListType;

public class Question extends ListType {

    public String questionid;
    public String summry;
    public String title;
    public String questioner_id;
    public String question_content;
    public String question_ico;
    public String question_user_name;
    public int listener_num;
    public String listen_price;
    public int value;
    public int expire_status;
    public String question_time;
    public String user_name;
    public String user_profiles;
    public String user_title;
    public String user_ico;
    public String user_detail_action;
    public String audio_txt;
    public int windowType;
    public int readnum;
    public int satisfied_num;
    public int satifynum;
    public String audio_length;
    public String userid;
    public String content_action;
    /**
     * Unlike Course, content_type here is a String, and create_time below is a String rather than
     * a long, so values cannot be copied between the two types without conversion.
     */
    public String content_type;
    public int is_vip;
    public int check_status;
    public String contentid;
    public int question_answer_flag;
    public String answer_time;
    public int read_perm;
    public String create_time;
    public String answer_username;
    public String answer_ico;

}
