package com.velrodor.common.dataCenter;

import android.content.Context;

/**
 * 数据中心-工具类
 */

public class UPDataCenterManager {

    /**
     * 请求股票标签
     *
     * @param context    context
     * @param setCode    设置集
     * @param code       股票代码
     * @param onResponse 请求结果回调
     */
    public static void requestStockLabel(Context context, int setCode, String code, UPDataCenterCallback onResponse) {
        // Every call goes through one shared instance. Only the Context from the first call builds
        // it, and later Contexts are ignored.
        UPDataCenterManagerImpl.getInstance(context).requestStockLabel(setCode, code, onResponse);
    }


    /**
     * 获取细分主题基础信息
     *
     * @param context    context
     * @param offset     请求数据起始位置
     * @param limit      请求数据个数
     * @param onResponse 请求结果回调
     */
    public static void requestSubjectList(Context context, int offset, int limit, UPDataCenterCallback onResponse) {
        // limit is also the initial capacity of the result list, so a negative limit throws on the
        // worker thread and no callback fires.
        UPDataCenterManagerImpl.getInstance(context).requestSubjectList(offset, limit, onResponse);
    }

    /**
     * 根据个股代码获取所属主题
     *
     * @param context    context
     * @param setCode    设置集
     * @param code       股票代码
     * @param onResponse 请求结果回调
     */
    public static void requestThemeListByStock(Context context, int setCode, String code, UPDataCenterCallback onResponse) {
        UPDataCenterManagerImpl.getInstance(context).requestThemeListByStock(setCode, code, onResponse);
    }

    /**
     * 请求主题成分股列表
     *
     * @param context   context
     * @param code      板块代码
     * @param onRespone 请求结果回调
     */
    public static void requestThemeStockList(Context context, String code, UPDataCenterCallback onRespone) {
        UPDataCenterManagerImpl.getInstance(context).requestThemeStockList(code, onRespone);
    }
}
