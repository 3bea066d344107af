/*
 * Retrofit service interface for the stock and ranking-list endpoints whose response types are the
 * beans above. Each method describes one form-encoded POST to a path relative to the Retrofit base
 * URL. Each returns an RxJava Single that emits the converted response body once or signals an
 * error, and the request is made when the Single is subscribed. Most calls take a free-form field
 * map, so the parameters each endpoint needs come entirely from the caller. loadStockUpOrDownData
 * and isOpenMarket instead name their fields explicitly.
 */
package com.example.geeklibrary.net.apiManager;

import com.example.geeklibrary.model.bean.BaseStockUpOrDownBean;
import com.example.geeklibrary.model.bean.MyInfoListBean;
import com.example.geeklibrary.model.bean.OpenMarketBean;
import com.example.geeklibrary.model.bean.longhubang.ActiveFundsBean;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentBean;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailHeaderBean;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailRecordBean;
import com.example.geeklibrary.model.bean.longhubang.CoordinateDepartmentBean;
import com.example.geeklibrary.model.bean.longhubang.DealRecordBean;
import com.example.geeklibrary.model.bean.longhubang.DealStatisticalBean;
import com.example.geeklibrary.model.bean.longhubang.LongHuListTopInfoBean;
import com.example.geeklibrary.model.bean.longhubang.LongHuStockBean;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface InfoDataApi {
    /**
     * 获取所有股票涨／跌效果数据
     *
     * @param stockCodes
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/geek/v2/getStockInfoByOtherInterface")
    Single<BaseStockUpOrDownBean> loadStockUpOrDownData(@Field("stockCodes") String stockCodes);

    /**
     * 获取我的股票关注资讯
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/dycy/hotTopic/news")
    Single<MyInfoListBean> queryMyInfoList(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 根据营业部 编码 获取 股票持仓
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/geek/v7/listStockByShop")
    Single<BusinessDepartmentBean> listStockByShop(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 查询龙虎榜  协同营业部
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/geek/v7/queryXtShop")
    Single<CoordinateDepartmentBean> queryCoordinateDepartment(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 查询龙虎榜 活跃游资 资金流向
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/geek/v7/listYZ")
    Single<ActiveFundsBean> queryActiveFundsList(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 查询龙虎榜 营业部 上榜统计
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/geek/v7/queryRecordByShop")
    Single<BusinessDepartmentDetailHeaderBean> queryRecordByShop(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 查询龙虎榜 营业部 上榜统计列表
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/geek/v7/queryHistoryByShop")
    Single<BusinessDepartmentDetailRecordBean> queryHistoryByShop(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 查询龙虎榜 股票列表
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/geek/v7/queryAllLhStock")
    Single<LongHuStockBean> queryLHBStockList(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 查询龙虎榜 详情
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/geek/v7/queryLhStockDetail")
    Single<DealRecordBean> queryLHBStockDetail(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 查询龙虎榜 上榜股票数量统计
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/geek/v7/queryLhStockNum")
    Single<LongHuListTopInfoBean> queryLHBTopListInfo(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 查询龙虎榜 股票交易统计
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/geek/v7/queryLhDetailAccount")
    Single<DealStatisticalBean> queryLHBDetailAccount(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 查询热门话题列表
     *
     * @param stockCodeFiledMap
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/dycy/hotTopic")
    Single<String> queryHotTopicList(@FieldMap Map<String, String> stockCodeFiledMap);

    /**
     * 查询开盘或闭盘
     *
     * @param containRested
     * @return
     */
    @FormUrlEncoded
    @POST("fidnews/v1/judgeIsTradeTime")
    Single<OpenMarketBean> isOpenMarket(@Field("user") String user, @Field("key") String key,
                                      @Field("containRested") String containRested);
}
