package com.velrodor.sdk.user;

import android.content.Context;

import com.velrodor.sdk.user.entity.UPOptional;
import com.velrodor.sdk.user.entity.UPOptionalConfig;
import com.velrodor.sdk.user.entity.UPOptionalGroup;
import com.velrodor.sdk.user.internal.UPOptionalDataHelper;

import java.util.List;

/**
 * 自选管理类
 */
public class UPOptionalManager {

    /**
     * 启动自选数据管理
     * @param context 上下文
     * @param config 配置信息
     * @param uid 用户id
     */
    public static void start(Context context, UPOptionalConfig config, String uid) {
        // Every method here fetches the helper through getInstance(context) and delegates to it.
        // This class keeps no state of its own.
        UPOptionalDataHelper.getInstance(context).init(config, uid);
    }

    /**
     * 当uid变化的时候需要更新自选数据
     */
    public static void setUID(Context context, String uid) {
        // This calls switchUid rather than init, so the config given to start is not passed again
        // when the uid changes.
        UPOptionalDataHelper.getInstance(context).switchUid(uid);
    }

    /**
     * 添加自选
     *
     * @param context 上下文
     * @param market 市场代码
     * @param code 证券代码
     * @param name 证券名称
     * @param callback 回调接口
     */
    public static void addOptional(Context context, int market, String code, String name, UPOptionalCallback.UPOptionalOperateCallback callback) {
        // With no group id this calls addOptional. The overload that takes groupId calls
        // addOptionalToGroup instead.
        UPOptionalDataHelper.getInstance(context).addOptional(market, code, name, callback);
    }

    /**
     * 添加自选列表
     *
     * @param context 上下文
     * @param optionals 自选列表
     * @param callback 回调接口
     */
    public static void addOptionals(Context context, List<UPOptional> optionals, UPOptionalCallback.UPOptionalOperateCallback callback) {
        // This goes through an Async helper method, so the caller learns the outcome only through
        // the callback's error code.
        UPOptionalDataHelper.getInstance(context).addOptionalsAsync(optionals, callback);
    }

    /**
     * 添加自选
     *
     * @param context 上下文
     * @param market 市场代码
     * @param code 证券代码
     * @param name 证券名称
     * @param groupId 分组id
     * @param callback 回调接口
     */
    public static void addOptional(Context context, int market, String code, String name, int groupId, UPOptionalCallback.UPOptionalOperateCallback callback) {
        UPOptionalDataHelper.getInstance(context).addOptionalToGroup(market, code, name, groupId, callback);
    }

    /**
     * 添加自选
     *
     * @param context 上下文
     * @param market 市场代码
     * @param code 证券代码
     * @param name 证券名称
     * @param groupIds 分组id列表
     * @param callback 回调接口
     */
    public static void addOptionalToGroupList(Context context, int market, String code, String name, List<Integer> groupIds, UPOptionalCallback.UPOptionalOperateCallback callback) {
        // Each id in groupIds receives the same market, code and name.
        UPOptionalDataHelper.getInstance(context).syncGroupMembershipAsync(market, code, name, groupIds, callback);
    }

    /**
     * 检查是否需要合并自选
     * @param context context
     * @param callback 回调接口
     */
    public static void checkOptionalMarge(Context context, UPOptionalCallback.UPOptionalMergeCallback callback) {
        // The list to merge comes back through onOptionalNeedMerge, not as a return value.
        UPOptionalDataHelper.getInstance(context).checkOptionalMergeAsync(callback);
    }

    /**
     * 根据大盘代码和股票代码判断是否在自选中
     *
     * @param context 上下文
     * @param marketCode 大盘代码
     * @param code 股票代码
     * @return 是否在自选中
     */
    public static boolean isInOptional(Context context, int marketCode, String code) {
        // This checks membership without regard to group. The overload with groupId checks a
        // single group through hasOptionalInGroup.
        return UPOptionalDataHelper.getInstance(context).hasOptional(marketCode, code);
    }

    /**
     * 根据大盘代码和股票代码判断是否在自选中
     *
     * @param context 上下文
     * @param marketCode 大盘代码
     * @param code 股票代码
     * @param groupId 分组id
     * @return 是否在自选中
     */
    public static boolean isInOptional(Context context, int marketCode, String code, int groupId) {
        return UPOptionalDataHelper.getInstance(context).hasOptionalInGroup(marketCode, code, groupId);
    }

    /**
     * 获取所有的自选
     *
     * @param context 上下文
     * @return 当前存在的自选
     */
    public static List<UPOptional> getAllOptionals(Context context) {
        // This returns optionals from all groups. getOptionals returns only the default group.
        return UPOptionalDataHelper.getInstance(context).getAllOptionals();
    }
    /**
     * 获取默认分组的所有的自选
     *
     * @param context 上下文
     * @return 当前存在的自选
     */
    public static List<UPOptional> getOptionals(Context context) {
        return UPOptionalDataHelper.getInstance(context).getDefaultGroupOptionals();
    }

    public static List<UPOptionalGroup> getOptionalGroups(Context context) {
        return UPOptionalDataHelper.getInstance(context).getGroups();
    }

    public static List<UPOptional> getOptionalsByGroupId(Context context, int groupId) {
        return UPOptionalDataHelper.getInstance(context).getOptionalsInGroup(groupId);
    }

    /**
     * 更新自选
     *
     * @param context 上下文
     * @param optionals 自选
     */
    public static void updateOptionals(Context context, List<UPOptional> optionals) {
        // There is no callback, so the caller cannot learn whether the async save succeeded.
        UPOptionalDataHelper.getInstance(context).saveOptionalsAsync(optionals);
    }

    /**
     * 合并自选列表。
     *
     * @param context 上下文
     * @param optionals 自选列表
     * @param callback 回调接口
     */
    public static void margeOptional(Context context, List<UPOptional> optionals, UPOptionalCallback.UPOptionalOperateCallback callback) {
        // margeOptional delegates to moveOptionalsAsync.
        UPOptionalDataHelper.getInstance(context).moveOptionalsAsync(optionals, callback);
    }

    /**
     * 删除自选
     *
     * @param context 上下文
     * @param market 市场代码
     * @param code 证券代码
     * @param callback 回调接口
     */
    public static void removeOptional(Context context, int market, String code, UPOptionalCallback.UPOptionalOperateCallback callback) {
        UPOptionalDataHelper.getInstance(context).deleteOptionalFromDefaultGroup(market, code, callback);
    }

    /**
     * 删除自选
     *
     * @param context 上下文
     * @param market 市场代码
     * @param code 证券代码
     * @param groupId 分组id
     * @param callback 回调接口
     */
    public static void removeOptional(Context context, int market, String code, int groupId, UPOptionalCallback.UPOptionalOperateCallback callback) {
        // Unlike the overload without groupId, this passes the group, so the removal is scoped to
        // that group.
        UPOptionalDataHelper.getInstance(context).deleteOptional(market, code, groupId, callback);
    }

    /**
     * 批量删除自选
     *
     * @param context 上下文
     * @param optionals 自选
     * @param callback 回调接口
     */
    public static void removeOptionals(Context context, List<UPOptional> optionals, UPOptionalCallback.UPOptionalOperateCallback callback) {
        UPOptionalDataHelper.getInstance(context).deleteOptionalsAsync(optionals, callback);
    }

    /**
     * syncOptions takes no callback and returns nothing.
     */
    public static void syncOptions(Context context) {
        UPOptionalDataHelper.getInstance(context).requestSync();
    }

    public static void addOptionalGroup(Context context, String groupName, UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        // The callback reports an error code together with a groupId.
        UPOptionalDataHelper.getInstance(context).addGroupByName(groupName, callback);
    }

    public static void updateOptionalGroup(Context context, UPOptionalGroup optionalGroup, UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        UPOptionalDataHelper.getInstance(context).renameGroup(optionalGroup, callback);
    }

    public static void updateOptionalGroupList(Context context, List<UPOptionalGroup> optionalGroups, UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        UPOptionalDataHelper.getInstance(context).updateGroupsAsync(optionalGroups, callback);
    }

    /**
     * needDeleteOptionals is passed through unchanged and decides whether the group's optionals
     * are deleted along with the group.
     */
    public static void removeOptionalGroup(Context context, UPOptionalGroup optionalGroup, boolean needDeleteOptionals, UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        UPOptionalDataHelper.getInstance(context).deleteGroup(optionalGroup, needDeleteOptionals, callback);
    }

    public static List<UPOptionalGroup> getGroupList(Context context, int market, String code) {
        // This returns the groups that hold the given market and code.
        return UPOptionalDataHelper.getInstance(context).getGroupsForOptional(market, code);
    }

    /**
     * Observers are held by the helper. Remove one by passing the same instance to
     * removeOptionalObserver.
     */
    public static void addOptionalObserver(Context context, UPOptionalCallback.UPOptionalObserver callback) {
        UPOptionalDataHelper.getInstance(context).addObserver(callback);
    }

    public static void removeOptionalObserver(Context context, UPOptionalCallback.UPOptionalObserver callback) {
        UPOptionalDataHelper.getInstance(context).removeObserver(callback);
    }
}
