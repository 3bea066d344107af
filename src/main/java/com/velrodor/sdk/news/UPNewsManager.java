package com.velrodor.sdk.news;

import android.content.Context;

import com.velrodor.sdk.news.callback.UPNewsFocusCallback;
import com.velrodor.sdk.news.callback.UPNewsIdListCallBack;
import com.velrodor.sdk.news.callback.UPNewsListCallback;
import com.velrodor.sdk.news.entity.UPNewsColumnInfo;
import com.velrodor.sdk.news.entity.UPNewsListInfo;
import com.velrodor.sdk.news.internal.NewsManager;
import com.velrodor.taf.protocol.News.StockInfo;

/**
 * 新闻SDK.
 *
 */
public class UPNewsManager {

    /**
     * 请求对应栏目的电报列表
     *
     * @param context             上下文
     * @param uid                 uid
     * @param dynamicDataId       下拉标识v
     * @param columnId            栏目id
     * @param beginIndex          开始位置
     * @param reqNum              拉取个数
     * @param tag                 标签
     * @param callback            网络请求回调
     */
    public static void getBriefList(Context context, String uid, int dynamicDataId, String columnId, int beginIndex, int reqNum, String tag, UPNewsListCallback callback) {
        // Every method here looks up NewsManager.getInstance(context) on each call and forwards
        // its arguments unchanged. Results arrive only through the callback.
        NewsManager.getInstance(context).getNewsListByQuery(uid, dynamicDataId, columnId, beginIndex, reqNum, tag, callback);
    }

    /**
     * 【预约】收盘行情第一版
     *
     * @param context       上下文
     * @param uid           uid
     * @param type          请求类型，紧急、行情
     * @param time          收盘时间
     * @param callback      网络请求回调对象
     */
    public static void getMarketBriefList(Context context, String uid, int type, String time, UPNewsListCallback callback) {
        // type and time are forwarded as given. This method does no range or null check.
        NewsManager.getInstance(context).getNewsListPage(uid, type, time, callback);
    }

    /**
     * 请求热点新闻列表的基本配置
     *
     * @param context       上下文
     * @param dynamicDataId 下拉标识
     * @param callback      网络请求回调对象
     */
    public static void requestColumnInfo(Context context, int dynamicDataId, UPNewsListCallback callback) {
        // Fetches the column configuration whose UPNewsColumnInfo entries feed
        // requestColumnBriefList.
        NewsManager.getInstance(context).getNewsListByCategory(dynamicDataId, callback);
    }


    /**
     * 根据配置请求对应的电报列表.批量拉取各小分类的电报列表
     *
     * @param context             上下文
     * @param uid                 uid
     * @param dynamicDataId       下拉标识
     * @param tag                 标签
     * @param columnInfo          待拉的小分类【取自热点新闻配置接口】
     * @param callback            网络回调对象
     */
    public static void requestColumnBriefList(Context context, String uid, int dynamicDataId, String tag, UPNewsColumnInfo[] columnInfo, UPNewsListCallback callback) {
        // One call covers every entry in columnInfo. The array is passed through as is, including
        // when it is empty or null.
        NewsManager.getInstance(context).getNewsListByColumns(uid, dynamicDataId, tag, columnInfo, callback);
    }

    /**
     * 通过接口updateread使后台记录已读新闻id
     */
    public static void reportUserOp(Context context, String uid, int type, String newId, boolean isReport, UPNewsListInfo upNewsListInfo) {
        // Takes no callback, so the caller gets no success or failure signal.
        NewsManager.getInstance(context).reportUserOp(uid, type, newId, isReport, upNewsListInfo);
    }

    /**
     * 请求广播列表：banner、
     *
     * @param context             上下文
     * @param uid                 uid
     * @param type                banner类型
     * @param columnId            专栏id
     * @param callback            网络请求回调
     */
    public static void getBannerList(Context context, String uid, int type, String columnId, UPNewsListCallback callback) {
        NewsManager.getInstance(context).getNewsList(uid, type, columnId, callback);
    }

    /**
     * 关注信息
     */
    public static void requestDynamicData(Context context, String uid, int type, int page, UPNewsListCallback callback) {
        NewsManager.getInstance(context).getNewsListByPage(uid, type, page, callback);
    }

    /**
     * Replies go to UPNewsFocusCallback, not the list callback used elsewhere.
     */
    public static void requestAddFocus(Context context, String uid, int type, int operation, String id[], UPNewsFocusCallback callback) {
        NewsManager.getInstance(context).getFocusNewsByIds(uid, type, operation, id, callback);
    }

    /**
     * All paging fields travel inside one UPNewsRequest object.
     */
    public static void getRecommendList(Context context, UPNewsRequest upNewsRequest, UPNewsListCallback callback) {
        NewsManager.getInstance(context).getNewsListByRequest(upNewsRequest, callback);
    }

    /**
     * Same parameters as getNewsIdList, plus a StockInfo array to narrow the query.
     */
    public static void getStocksNews(Context context, String uid, int pageIndex, String date, int type, int newsType, UPNewsColumnInfo infoColumn, String columnId, StockInfo info[], UPNewsIdListCallBack back) {
        NewsManager.getInstance(context).getStocksNewsIdList(uid, pageIndex, date, type, newsType, infoColumn, columnId, info, back);
    }

    public static void getNewsIdList(Context context, String uid, int pageIndex, String date, int type, int newsType, UPNewsColumnInfo infoColumn, String columnId, UPNewsIdListCallBack back) {
        NewsManager.getInstance(context).getNewsIdList(uid, pageIndex, date, type, newsType, infoColumn, columnId, back);
    }

    /**
     * ettype chooses the content kind (see NEWS_ETT_*). newIds are forwarded unchanged.
     */
    public static void getNewsList(Context context, String uid, int ettype, String newIds[], String date, UPNewsListCallback back) {
        NewsManager.getInstance(context).getNewsListByIds(uid, ettype, newIds, date, back);
    }

    /**
     * Unlike requestAddFocus, this only reads focus data, through the same callback type.
     */
    public static void requestUserFocusList(Context context, String uid, String date, int newsType, int type, UPNewsFocusCallback callback) {
        NewsManager.getInstance(context).getFocusNews(uid, date, newsType, type, callback);
    }

    /**
     * 根据事件发生的类型 加载对应的数据.
     * 目前支持五状态，后续可以继续添加
     *
     * @param context       上下文
     * @param type          事件类型：加载更多、加载最新、启动、关注变更、网络变化（重连）
     * @param tag           电报列表：F10、实时电报列表
     * @param isSelf        是否登录
     * @param stocks        股票列表
     * @param beginId       请求开始时间
     * @param callback      网络回调对象
     */
    public static void requestFlashList(Context context, int type, int tag, boolean isSelf, String[] stocks, String beginId, UPNewsListCallback callback) {
        // tag picks the list (F10 or live), and stocks is forwarded only as given.
        NewsManager.getInstance(context).getNewsListByOptions(type, tag, isSelf, stocks, beginId, callback);
    }

    public static void requestFlashTag(Context context, UPNewsListCallback callback) {
        // The only method that needs no uid.
        NewsManager.getInstance(context).getRecommendNewsList( callback);
    }

    /**
     * 请求电报轮播banner列表
     *
     * @param context       上下文
     * @param uid           uid
     * @param callback      网络问图回调
     */
    public static void requestTGEditorNews(Context context, String uid, UPNewsListCallback callback){
        NewsManager.getInstance(context).getNewsListByKey(uid, callback);
    }

    /**
     * Takes no callback, so the outcome is not reported back.
     */
    public static void requestSearchStockOp(Context context, String uid, int op, String line){
        NewsManager.getInstance(context).reportSearchStock(uid, op, line);
    }
}
