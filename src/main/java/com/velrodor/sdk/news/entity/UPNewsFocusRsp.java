/*
 * Carries the result of a focus request: a return code, an unread-article count, an updated flag
 * and five lists (recommended news, followed teachers or columns, recommended teachers,
 * recommended columns, featured columns). The scalars are public fields, while the lists sit
 * behind getter and setter pairs. Nothing here fills the lists, so each reads null until its
 * setter runs.
 */
package com.velrodor.sdk.news.entity;

import java.util.List;

/**
 * 新闻关注响应数据类
 */
public class UPNewsFocusRsp {
    /**
     * 请求结果码
     */
    public int retCode = 0;

    /**
     * 未读文章总数
     */
    public int newMsgCount = 0;

    /**
     * 已关注更新
     */
    public boolean focusUpdated;

    /**
     * 推荐新闻列表
     */
    private List<UPNewsListInfo> mNewsList;

    /**
     * 关注老师或栏目列表
     */
    private List<UPNewsFocusInfo> mFocusList;

    /**
     * 推荐老师信息列表
     */
    private List<UPNewsTeacherInfo> mRecommTeacherList;

    /**
     * 推荐栏目信息列表 {@link UPNewsFocusColumnInfo}
     */
    private List<UPNewsFocusColumnInfo> mRecommColumnList;

    /**
     * 特色栏目信息 {@link UPNewsFeatureInfo}
     */
    private List<UPNewsFeatureInfo> mRecommFeatureList;

    /**
     * 是否成功
     *
     * @return true表示成功，false表示失败
     */
    public boolean isSuccess() {
        // retCode starts at 0, so a response counts as successful until a non-zero code is set;
        // for example, retCode = 5 gives false.
        return retCode == 0;
    }

    public List<UPNewsListInfo> getNewsList() {
        return mNewsList;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes by the caller show through
     * getNewsList. The other setters below behave the same way.
     */
    public void setNewsList(List<UPNewsListInfo> mNewsList) {
        this.mNewsList = mNewsList;
    }

    public List<UPNewsFocusInfo> getFocusList() {
        return mFocusList;
    }

    public void setFocusList(List<UPNewsFocusInfo> mFocusList) {
        this.mFocusList = mFocusList;
    }

    public List<UPNewsTeacherInfo> getRecommTeacherList() {
        return mRecommTeacherList;
    }

    public void setRecommTeacherList(List<UPNewsTeacherInfo> mRecommTeacherList) {
        this.mRecommTeacherList = mRecommTeacherList;
    }

    public List<UPNewsFocusColumnInfo> getRecommColumnList() {
        return mRecommColumnList;
    }

    public void setRecommColumnList(List<UPNewsFocusColumnInfo> mRecommColumnList) {
        this.mRecommColumnList = mRecommColumnList;
    }

    public List<UPNewsFeatureInfo> getRecommFeatureList() {
        return mRecommFeatureList;
    }

    public void setRecommFeatureList(List<UPNewsFeatureInfo> mRecommFeatureList) {
        this.mRecommFeatureList = mRecommFeatureList;
    }
}
