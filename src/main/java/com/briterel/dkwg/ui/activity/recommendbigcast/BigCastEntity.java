package com.briterel.dkwg.ui.activity.recommendbigcast;

/**
 * One account recommended after registration (/api/afterRegister/listDefaultNoticeBigName.do).
 */
public class BigCastEntity {
    public int userid;
    public String user_name;
    public String user_ico;
    public String user_profiles;
}
