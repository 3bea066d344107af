/*
 * Public-field record of one note in a list, with its content, author and state values all held as
 * strings, plus its images.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.NoteListImage;

import java.util.ArrayList;

public class NoteListItem {
        public String summry;
        public String title;
        public String create_time;
        public String my_noticed;
        public String contentid;
        public String readnum;
        public String is_vip;
        public String satifynum;
        public String content_type;
        public String userid;
        public String value;
        public String sign;
        public String user_ico;
        public String user_profiles;
        public String content_action;
        public String user_title;
        public String user_name;
        public String user_detail_action;
        public String my_collection;

        /**
         * Uses NoteListImage from the imported com.rendatro.qcy.entity package, not the class of
         * that name in this package; the list is null until assigned.
         */
        public ArrayList<NoteListImage> noteImages;
}
