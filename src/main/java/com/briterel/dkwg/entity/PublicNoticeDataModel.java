/*
 * Header fields (name, icon, description) plus a list of PublicNoticeModel entries, each with a
 * title and an action.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class PublicNoticeDataModel {

    public String name;
    public String icon;
    public String description;
    public List<PublicNoticeModel> noticeList;

}
