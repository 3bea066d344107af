/*
 * Holds one retail camp book entry in public fields, with a toString that prints every field.
 */
package com.briterel.dkwg.entity;

/**
 * 类描述：零售营地
 */
public class HomeRetailCampsModel {

    public String book_cover;
    public int bookid;
    public String name;
    public String notice_num;
    public String read_num;
    public int status;
    public String title;
    public String userIco;
    public String user_name;
    public String user_title;
    public String userid;

    /**
     * Lists all eleven fields in declaration order. Strings are wrapped in single quotes and ints
     * are not, so a null name prints as 'null' and a notice_num of "12" prints as '12'.
     */
    @Override
    public String toString() {
        return "HomeRetailCampsModel{" +
                "book_cover='" + book_cover + '\'' +
                ", bookid=" + bookid +
                ", name='" + name + '\'' +
                ", notice_num='" + notice_num + '\'' +
                ", read_num='" + read_num + '\'' +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", userIco='" + userIco + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_title='" + user_title + '\'' +
                ", userid='" + userid + '\'' +
                '}';
    }
}
