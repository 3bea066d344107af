/*
 * Collects what a news request returns: an error code, list and banner versions, news items,
 * banners, column info, 7*24 flash items and tags, ranking dynamics, a dynamic message count and a
 * last-page flag. Each value has a getter and a setter. The news and banner lists also accept raw
 * protocol arrays, which are converted item by item into UPNewsListInfo. Fields left unset read as
 * their defaults: 0, empty strings, false, or null lists.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.News.NewsBannerInfo;
import com.velrodor.taf.protocol.News.NewsListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻请求返回的新闻信息类
 */
public class UPNewsListData {

    /**
     * 错误码
     */
    private int mErrorCode = 0;

    /**
     * 版本号
     */
    private String mVersion = "";

    /**
     * 新闻列表信息
     */
    private List<UPNewsListInfo> mNewsList = null;

    /**
     * 新闻banner列表信息
     */
    private List<UPNewsListInfo> mBannerList = null;

    /**
     * banner版本号
     */
    private String mBannerVersion = "";

    /**
     * 栏目信息
     */
    private List<UPNewsColumnInfo> mColumnInfoList;

    /**
     * 7*24快讯信息
     */
    private List<UPNewsFlashInfo> mFlashInfoList;

    /**
     * 7*24快讯标签信息
     */
    private List<UPNewsFlashTagInfo> mFlashTagList;

    /**
     * 龙虎榜信息
     */
    private List<UPNewsStockDynamic> mDynamicList;

    /**
     * 动态消息个数
     */
    private int mDynamicDataCount;

    /**
     * 是否为最后一页
     */
    private boolean mIsLastPage;


    /**
     * 是否成功
     *
     * @return true表示成功，false表示失败
     */
    public boolean isSuccessful() {
        // mErrorCode starts at 0, so a fresh object reports success; setErrorCode(-1), for
        // example, makes this return false while getErrorCode returns -1.
        return mErrorCode == 0;
    }

    /**
     * 获取 错误码
     *
     * @return 错误码
     */
    public int getErrorCode() {
        return mErrorCode;
    }


    /**
     * 获取 新闻列表版本号
     */
    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    /**
     * 获取 新闻列表信息
     */
    public List<UPNewsListInfo> getNewsList() {
        return mNewsList;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * Replaces mNewsList with the caller's list itself, including null, unlike the array overload
     * below, which ignores empty input.
     */
    public void setNewsList(List<UPNewsListInfo> newsList) {
        mNewsList = newsList;
    }

    public void setNewsList(NewsListInfo[] newsList) {
        // A null or empty array keeps the current list. Otherwise a new list sized to the array
        // gets one UPNewsListInfo per NewsListInfo, in order; for example, 2 entries give a 2-item
        // list.
        if (newsList != null && newsList.length > 0) {
            mNewsList = new ArrayList<>(newsList.length);
            for (int i = 0; i < newsList.length; i++) {
                UPNewsListInfo newsListInfo = new UPNewsListInfo(newsList[i]);
                mNewsList.add(newsListInfo);
            }
        }
    }

    /**
     * 获取 新闻banner列表版本号
     */
    public String getBannerVersion() {
        return mBannerVersion;
    }

    public void setBannerVersion(String version) {
        mBannerVersion = version;
    }

    /**
     * 获取 新闻banner信息
     */
    public List<UPNewsListInfo> getBannerList() {
        return mBannerList;
    }

    public void setBannerList(List<UPNewsListInfo> bannerList) {
        mBannerList = bannerList;
    }

    public void setBannerList(NewsBannerInfo[] bannerList) {
        // Follows the same rule as the news array overload: null or empty input is ignored. Each
        // NewsBannerInfo is wrapped by the UPNewsListInfo constructor, so banners and news share
        // one item type.
        if (bannerList != null && bannerList.length > 0) {
            mBannerList = new ArrayList<>(bannerList.length);
            for (int i = 0; i < bannerList.length; i++) {
                UPNewsListInfo bannerInfo = new UPNewsListInfo(bannerList[i]);
                mBannerList.add(bannerInfo);
            }
        }
    }

    /**
     * 获取 栏目信息
     */
    public List<UPNewsColumnInfo> getColumnInfoList() {
        return mColumnInfoList;
    }


    /**
     * This setter and the other list setters store the given reference without copying it or
     * checking for null.
     */
    public void setColumnInfoList(List<UPNewsColumnInfo> columnInfoList) {
        mColumnInfoList = columnInfoList;
    }

    /**
     * 获取 7*24快讯内容
     */
    public List<UPNewsFlashInfo> getFlashInfoList() {
        return mFlashInfoList;
    }


    public void setFlashInfoList(List<UPNewsFlashInfo> flashInfoList) {
        mFlashInfoList = flashInfoList;
    }

    /**
     * 获取 7*24快讯标签
     */
    public List<UPNewsFlashTagInfo> getFlashTagList() {
        return mFlashTagList;
    }


    public void setFlashTagList(List<UPNewsFlashTagInfo> flashTagList) {
        mFlashTagList = flashTagList;
    }

    /**
     * 获取 龙虎榜信息
     */
    public List<UPNewsStockDynamic> getDynamicList() {
        return mDynamicList;
    }


    public void setDynamicList(List<UPNewsStockDynamic> dynamicList) {
        mDynamicList = dynamicList;
    }


    /**
     * 获取 动态消息个数
     */
    public int getDynamicDataCount() {
        return mDynamicDataCount;
    }

    /**
     * The count is stored as given and is not derived from the size of mDynamicList.
     */
    public void setDynamicDataCount(int dynamicDataCount) {
        mDynamicDataCount = dynamicDataCount;
    }

    /**
     * 获取 是否为最后一页
     */
    public boolean isLastPage() {
        return mIsLastPage;
    }


    /**
     * mIsLastPage defaults to false, so isLastPage reads false until this is called with true.
     */
    public void setIsLastPage(boolean isLastPage) {
        mIsLastPage = isLastPage;
    }

}
