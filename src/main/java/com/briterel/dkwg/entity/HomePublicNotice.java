package com.briterel.dkwg.entity;

/**
 * 类描述：大咖观点等
 * "notice": [
 *       {
 *           "title": "内容",
 *           "type": "goodnote",  // goodnote 精华笔记  latestnotice  最新笔记
 *           "action": "action://info/view?wtsid=118428"
 *       }
 *   ]
 */
public class HomePublicNotice {
    public String title;
    public String type;
    public String action;
}
