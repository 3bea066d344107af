/*
 * Manages a user's saved securities ("optionals") and their groups across a local database, an
 * in-memory cache and a remote stock service, one uid at a time. Public async methods wrap their
 * arguments in a Message for a single HandlerThread. On that thread, handleMessage stamps the
 * rows, saves them through UserDbManager, merges them into the cache, notifies observers on the
 * main thread and queues a sync. Read methods run on the caller's thread against the cache under
 * mLock. A sync pushes rows flagged needSync, or otherwise fetches by version. The network replies
 * return to the work thread through the callback and task classes.
 */
package com.velrodor.sdk.user.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.base.encrypt.UPDES;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.db.UserDbManager;
import com.velrodor.sdk.user.entity.UPOptional;
import com.velrodor.sdk.user.entity.UPOptionalConfig;
import com.velrodor.sdk.user.entity.UPOptionalGroup;
import com.velrodor.sdk.user.utils.UPOptionalUtils;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFCallback;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.PStock.GroupLimitReq;
import com.velrodor.taf.protocol.PStock.GroupLimitRsp;
import com.velrodor.taf.protocol.PStock.MyStockReq;
import com.velrodor.taf.protocol.PStock.MyStockRsp;
import com.velrodor.taf.protocol.PStock.StockGroup;
import com.velrodor.taf.protocol.PStock.StockItem;
import com.velrodor.taf.protocol.PStock.StockRequestFactory;
import com.velrodor.taf.protocol.PStock.UpdateMyStockReq;
import com.velrodor.taf.protocol.PStock.UpdateMyStockRsp;
import com.velrodor.taf.util.TAFLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户自选数据管理工具类
 *
 */
public class UPOptionalDataHelper implements Handler.Callback {
    private static final String TAG = "UPOptionalDataHelper";

    /**
     * Default ceiling on active optionals until fetchOptionalEtag replaces mMaxOptionalCount with
     * the server's limit. With 998 active rows, adding 3 gives 1001, which exceeds 1000, so the
     * add is refused with code -2.
     */
    private static final int FETCH_MAX_COUNT = 1000;
    /**
     * Active-group ceiling used by isGroupLimitReached when mConfig.maxGroupCount is zero or
     * negative.
     */
    private static final int DEFAULT_MAX_GROUP_COUNT = 50;

    /**
     * Message codes dispatched by handleMessage. Each public async method sends one of these to
     * the work handler, with any arguments carried in msg.obj.
     */
    private static final int MSG_SET_UID = 0;
    private static final int MSG_ADD_OBSERVER = 1;
    private static final int MSG_REMOVE_OBSERVER = 2;
    private static final int MSG_ADD_OPTIONALS = 3;
    private static final int MSG_DELETE_OPTIONALS = 4;
    private static final int MSG_SAVE_OPTIONALS = 5;
    private static final int MSG_CHECK_OPTIONAL_MERGE = 6;
    private static final int MSG_MOVE_OPTIONALS = 7;
    private static final int MSG_ADD_GROUPS = 8;
    private static final int MSG_DELETE_GROUPS = 9;
    private static final int MSG_UPDATE_GROUPS = 10;
    private static final int MSG_UPDATE_GROUP_FOR_OPTIONAL = 11;
    private static final int MSG_UPDATE_OPTIONALS_FROM_SERVER = 12;

    /**
     * Set once by getInstance while holding the class lock.
     */
    private static UPOptionalDataHelper sInstance;

    /**
     * Handler bound to a dedicated HandlerThread. The cache and database writes in this class run
     * on it, in the order their messages were queued.
     */
    private Handler mWorkHandler;
    /**
     * Handler on the main looper, used to deliver observer updates and operation results to
     * callers.
     */
    private Handler mMainHandler;
    private Context mContext;
    /**
     * Guards mObservers, mOptionals and mGroupMap. These are written on the work thread and read
     * from caller threads and the main thread.
     */
    private final Object mLock = new Object();

    private List<UPOptionalCallback.UPOptionalObserver> mObservers;
    /**
     * Cached rows for mUid, including soft-deleted ones with status 0; readers keep only status 1.
     * It is null until reloadFromDb or cacheOptionals first fills it.
     */
    private List<UPOptional> mOptionals;
    /**
     * Cached groups keyed by groupId, including soft-deleted ones. Group 0 may be missing here, in
     * which case getGroups synthesizes it.
     */
    private Map<Integer, UPOptionalGroup> mGroupMap;

    /**
     * Current account id, set to empty rather than null by applyUid. Most local edits skip
     * requestSync while it is empty. syncOptional replaces an empty value with the GUID only when
     * tourist sync is enabled.
     */
    private String mUid;
    private UPOptionalConfig mConfig;
    /**
     * Volatile so that a write from fetchOptionalEtag's network callback, which does not go
     * through the work handler, is seen by the work thread's limit checks.
     */
    private volatile int mMaxOptionalCount = FETCH_MAX_COUNT;

    /**
     * Raised when a local change still has to reach the server, or when a sync reply failed.
     * syncOptional clears it before sending. A reply that arrives while it is raised is discarded
     * and a new sync is queued, so local edits are pushed before server data is applied.
     */
    private boolean mNeedUpdateFromServer = false;

    /**
     * Starts the work thread and binds handleMessage to it, so messages sent before init are still
     * handled in queue order. The default config stays in place until init supplies another one.
     */
    public UPOptionalDataHelper(Context context) {
        mContext = context;
        mMainHandler = new Handler(Looper.getMainLooper());
        HandlerThread workThread = new HandlerThread("UPOptionalDataHelper_WorkThread");
        workThread.start();
        mWorkHandler = new Handler(workThread.getLooper(), this);
        mConfig = new UPOptionalConfig();

        // The receiver is registered on the context given here; getInstance passes the application
        // context.
        registerGuidReceiver(context);
    }

    /**
     * Double-checked creation of the shared helper. It is built from the application context,
     * which lives as long as the process rather than as long as the calling component.
     */
    public static UPOptionalDataHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UPOptionalDataHelper.class) {
                if (sInstance == null) {
                    sInstance = new UPOptionalDataHelper(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 游客同步开启且未登录时，GUID变化后重新同步
     */
    private void registerGuidReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // requestSync only queues a message, so onReceive on the main thread does no
                // network or database work. syncOptional uses the GUID as the uid only when mUid
                // is empty and tourist sync is on, so a GUID change affects only that case.
                if ("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED".equals(intent.getAction())
                        && mConfig.touristSyncEnable && !UPUserManager.isUserLogin(mContext)) {
                    requestSync();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED");
        context.registerReceiver(receiver, filter);
    }

    // 供网络回调将结果转到工作线程处理
    Handler getWorkHandler() {
        return mWorkHandler;
    }

    /**
     * Entry points for GetOptionalResponseTask and UpdateOptionalResponseTask. They run on the
     * work thread, in order with the helper's own messages.
     */
    void onGetOptionalResult(String uid, boolean isTourist, String version, TAFResponse response) {
        handleGetOptionalResult(uid, isTourist, version, response);
    }

    void onUpdateOptionalResult(String uid, boolean isTourist, String version,
                                List optionals, List groups, TAFResponse response) {
        handleUpdateOptionalResult(uid, isTourist, version, optionals, groups, response);
    }

    /**
     * mConfig is replaced on the caller's thread, and a null config keeps the current one. The uid
     * message is queued before the sync message, so syncOptional reads the new mUid.
     * fetchOptionalEtag runs on the network independently of the queue.
     */
    public void init(UPOptionalConfig config, String uid) {
        // 配置参数
        if (config != null) {
            mConfig = config;
        }
        // 设置用户id
        setUidAsync(uid);
        // 获取自选上限
        fetchOptionalEtag();
        // 启动一下对比同步服务端
        requestSync();
    }

    /**
     * 切换账号
     */
    public void switchUid(String uid) {
        // setUidAsync is queued ahead of requestSync, so reloadFromDb switches the cache to the
        // new account before the sync chooses its uid.
        setUidAsync(uid);
        requestSync();
    }

    /**
     * 设置自选数据Observer监听
     */
    public void addObserver(UPOptionalCallback.UPOptionalObserver observer) {
        // Queued rather than added directly, so observer changes are ordered with data changes.
        // Once added, the observer receives the current default-group list on the main thread.
        mWorkHandler.obtainMessage(MSG_ADD_OBSERVER, observer).sendToTarget();
    }

    /**
     * 移除设置自选数据Observer监听
     */
    public void removeObserver(UPOptionalCallback.UPOptionalObserver observer) {
        mWorkHandler.obtainMessage(MSG_REMOVE_OBSERVER, observer).sendToTarget();
    }

    /**
     * 检查可以合并的自选
     */
    public void checkOptionalMergeAsync(UPOptionalCallback.UPOptionalMergeCallback callback) {
        mWorkHandler.obtainMessage(MSG_CHECK_OPTIONAL_MERGE, callback).sendToTarget();
    }

    /**
     * <p>这里是变更已存在自选股的信息</p>
     * <p>若要添加新的自选请使用{@link #addOptionalsAsync}方法</p>
     */
    public void saveOptionalsAsync(List<UPOptional> optionals) {
        // No callback is carried. saveOptionals only restamps and stores the given rows; it does
        // not assign positions or status.
        OptionalOperateParams params =
                new OptionalOperateParams(optionals, null);
        mWorkHandler.obtainMessage(MSG_SAVE_OPTIONALS, params).sendToTarget();
    }

    /**
     * 添加自选
     */
    public void addOptionalsAsync(List<UPOptional> optionals,
                                  UPOptionalCallback.UPOptionalOperateCallback callback) {
        // The work thread writes uid, status, position and times into these UPOptional objects, so
        // the caller's instances change after this call returns.
        OptionalOperateParams params =
                new OptionalOperateParams(optionals, callback);
        mWorkHandler.obtainMessage(MSG_ADD_OPTIONALS, params).sendToTarget();
    }

    /**
     * 移动自选至默认自选分组
     */
    public void moveOptionalsAsync(List<UPOptional> optionals,
                                   UPOptionalCallback.UPOptionalOperateCallback callback) {
        OptionalOperateParams params =
                new OptionalOperateParams(optionals, callback);
        mWorkHandler.obtainMessage(MSG_MOVE_OPTIONALS, params).sendToTarget();
    }

    /**
     * 删除自选
     */
    public void deleteOptionalsAsync(List<UPOptional> optionals,
                                     UPOptionalCallback.UPOptionalOperateCallback callback) {
        OptionalOperateParams params =
                new OptionalOperateParams(optionals, callback);
        // deleteOptionals removes from this list any entry that has no cached match, so the
        // caller's list may shrink.
        mWorkHandler.obtainMessage(MSG_DELETE_OPTIONALS, params).sendToTarget();
    }

    /**
     * 新增自选分组
     */
    public void addGroupByName(String groupName, UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        // Validation runs on the caller's thread against the cache. It reports -3 for an empty
        // name, -4 for a name an active group already uses, and -2 when the active-group limit is
        // reached. The second argument is -1 because no group was created.
        if (TextUtils.isEmpty(groupName)) {
            if (callback != null) {
                callback.onOptionalGroupOperated(-3, -1);
            }
            return;
        }

        if (this.hasGroupNamed(groupName)) {
            if (callback != null) {
                callback.onOptionalGroupOperated(-4, -1);
            }
            return;
        }

        if (this.isGroupLimitReached()) {
            if (callback != null) {
                callback.onOptionalGroupOperated(-2, -1);
            }
            return;
        }

        UPOptionalGroup group = new UPOptionalGroup();
        group.uid = mUid;
        // nextGroupId reads the cache now, on the caller's thread, before the work thread stores
        // the group.
        group.groupId = nextGroupId();
        group.groupName = groupName;
        List<UPOptionalGroup> groups = new ArrayList<>(1);
        groups.add(group);
        // deleteWithOptionals has no effect on adds. addGroupsInternal assigns the group's
        // position, status and times.
        GroupOperateParams params = new GroupOperateParams(groups, false, callback);
        mWorkHandler.obtainMessage(MSG_ADD_GROUPS, params).sendToTarget();
    }

    /**
     * 删除自选分组，deleteWithOptionals为false时组内自选移至默认分组
     */
    public void deleteGroup(UPOptionalGroup group, boolean deleteWithOptionals,
                            UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        // The group is soft-deleted. When deleteWithOptionals is false, its optionals are re-added
        // to group 0 as new rows.
        List<UPOptionalGroup> groups = new ArrayList<>(1);
        groups.add(group);
        GroupOperateParams params = new GroupOperateParams(groups, deleteWithOptionals, callback);
        mWorkHandler.obtainMessage(MSG_DELETE_GROUPS, params).sendToTarget();
    }

    /**
     * <p>传入要修改的自选组数据</p>
     * <p>若名称重复回调</p>
     */
    public void renameGroup(UPOptionalGroup group, UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        // A null group is ignored without a callback. The -3 and -4 codes mean the same as in
        // addGroupByName, and the duplicate check compares names only, not group ids.
        if (group == null) {
            return;
        }
        if (TextUtils.isEmpty(group.groupName)) {
            if (callback != null) {
                callback.onOptionalGroupOperated(-3, -1);
            }
            return;
        }

        if (this.hasGroupNamed(group.groupName)) {
            if (callback != null) {
                callback.onOptionalGroupOperated(-4, -1);
            }
            return;
        }

        List<UPOptionalGroup> groups = new ArrayList<>(1);
        groups.add(group);
        // A rename is an ordinary group update; updateGroupsInternal stores the group exactly as
        // given.
        this.updateGroupsAsync(groups, callback);
    }

    /**
     * 删除默认分组内的单个自选
     */
    public void deleteOptionalFromDefaultGroup(int setCode, String code,
                                               UPOptionalCallback.UPOptionalOperateCallback callback) {
        // Group 0 is the default group, which getGroups synthesizes as "我的自选" when it is not
        // stored.
        this.deleteOptional(setCode, code, 0, callback);
    }

    /**
     * 新增单个自选到默认分组
     */
    public void addOptional(int setCode, String code, String name,
                            UPOptionalCallback.UPOptionalOperateCallback callback) {
        this.addOptionalToGroup(setCode, code, name, 0, callback);
    }

    /**
     * 往指定分组新增自选
     */
    public void addOptionalToGroup(int setCode, String code, String name, int groupId,
                                   UPOptionalCallback.UPOptionalOperateCallback callback) {
        // Only the identity fields are set here. addOptionalsInternal fills in uid, status,
        // position and times.
        UPOptional optional = new UPOptional();
        optional.setCode = setCode;
        optional.code = code;
        optional.name = name;
        optional.groupId = groupId;

        List<UPOptional> list = new ArrayList<>(1);
        list.add(optional);
        this.addOptionalsAsync(list, callback);
    }

    /**
     * 删除单个自选
     */
    public void deleteOptional(int setCode, String code, int groupId,
                               UPOptionalCallback.UPOptionalOperateCallback callback) {
        // This object is a lookup key. deleteOptionals finds the cached row with the same setCode,
        // code and groupId and copies its position. If the cache holds rows but none matches, the
        // delete is dropped.
        UPOptional optional = new UPOptional();
        optional.setCode = setCode;
        optional.code = code;
        optional.groupId = groupId;

        List<UPOptional> list = new ArrayList<>(1);
        list.add(optional);
        this.deleteOptionalsAsync(list, callback);
    }

    /**
     * 更新自选分组
     */
    public void updateGroupsAsync(List<UPOptionalGroup> groups,
                                  UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        // Only uid, updatetime and needSync are restamped; status and position are stored as
        // supplied.
        GroupOperateParams params =
                new GroupOperateParams(groups, false, callback);
        mWorkHandler.obtainMessage(MSG_UPDATE_GROUPS, params).sendToTarget();
    }

    /**
     * 自选是否存在
     */
    public boolean hasOptional(int setCode, String code) {
        // Reads the cache on the caller's thread, so adds or deletes still queued on the work
        // handler are not yet visible. Soft-deleted rows (status 0) are ignored.
        synchronized (mLock) {
            if (mOptionals != null && !mOptionals.isEmpty()) {
                for (int i = 0; i < mOptionals.size(); ++i) {
                    UPOptional optional = mOptionals.get(i);
                    if ((optional.setCode == setCode) && (TextUtils.equals(optional.code, code))
                            && optional.status == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 某分组内自选是否存在
     */
    public boolean hasOptionalInGroup(int setCode, String code, int groupId) {
        synchronized (mLock) {
            if (mOptionals != null && !mOptionals.isEmpty()) {
                for (int i = 0; i < mOptionals.size(); ++i) {
                    UPOptional optional = mOptionals.get(i);
                    if ((optional.setCode == setCode) && (TextUtils.equals(optional.code, code))
                            && optional.groupId == groupId
                            && optional.status == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 获取所有自选
     */
    public List<UPOptional> getAllOptionals() {
        synchronized (mLock) {
            // Returns null when the cache is null or empty. Otherwise it returns a new list,
            // possibly empty, of the active rows in cache order; the elements are the cached
            // UPOptional instances themselves.
            List<UPOptional> list = null;
            if (mOptionals != null && !mOptionals.isEmpty()) {
                list = new ArrayList<>();
                for (int i = 0; i < mOptionals.size(); ++i) {
                    UPOptional optional = mOptionals.get(i);
                    if (optional.status == 1) {
                        list.add(mOptionals.get(i));
                    }
                }
            }
            return list;
        }
    }

    /**
     * 获取默认分组内数据
     */
    public List<UPOptional> getDefaultGroupOptionals() {
        return this.getOptionalsInGroup(0);
    }

    /**
     * 获取某分组内所有自选
     */
    public List<UPOptional> getOptionalsInGroup(int groupId) {
        synchronized (mLock) {
            // Returns null for an empty cache. Otherwise the list is sorted ascending with
            // comparePosition, so index 0 holds the group's first position. addOptionalsInternal
            // and syncGroupMembership use that position as the base for getBeforePosition. The
            // elements are the cached instances, so deleteGroupsInternal's changes to them land in
            // the cache directly.
            List<UPOptional> list = null;
            if (mOptionals != null && !mOptionals.isEmpty()) {
                list = new ArrayList<>();
                for (int i = 0; i < mOptionals.size(); ++i) {
                    UPOptional optional = mOptionals.get(i);
                    if (optional.status == 1
                            && mOptionals.get(i).groupId == groupId) {
                        list.add(mOptionals.get(i));
                    }
                }
                Collections.sort(list, new Comparator<UPOptional>() {
                    @Override
                    public int compare(UPOptional o1, UPOptional o2) {
                        return UPUniquePositionJNI.comparePosition(o1.position, o2.position);
                    }
                });
            }
            return list;
        }
    }

    /**
     * 同步单个证券在所有组的存在情况
     */
    public void syncGroupMembershipAsync(int setCode, String code, String name,
                                         List<Integer> groupIds, UPOptionalCallback.UPOptionalOperateCallback callback) {
        // groupIds is the complete set of groups the security should end up in. Any group not
        // listed loses the security.
        OptionalCodeParams codeParams = new OptionalCodeParams(setCode, code, name, groupIds, callback);
        mWorkHandler.obtainMessage(MSG_UPDATE_GROUP_FOR_OPTIONAL, codeParams).sendToTarget();
    }

    /**
     * 获取所有自选分组信息
     */
    public List<UPOptionalGroup> getGroups() {
        synchronized (mLock) {
            // Unlike the other getters this never returns null. It returns the active groups
            // sorted by position, with a default group 0 prepended when the map has no key 0.
            List<UPOptionalGroup> list = new ArrayList<>();
            boolean containDefaultGroup = false;
            if (mGroupMap != null && !mGroupMap.isEmpty()) {
                // This checks the key regardless of status, so a stored group 0 that was deleted
                // still suppresses the synthesized one.
                containDefaultGroup = mGroupMap.containsKey(0);

                for (UPOptionalGroup group : mGroupMap.values()) {
                    if (group.status == 1) {
                        list.add(group);
                    }
                }
            }
            Collections.sort(list, new Comparator<UPOptionalGroup>() {
                @Override
                public int compare(UPOptionalGroup o1, UPOptionalGroup o2) {
                    return UPUniquePositionJNI.comparePosition(o1.position, o2.position);
                }
            });

            // The synthesized group is neither stored nor cached. Its position comes from
            // getBeforePosition on the first sorted group, or from getInitialPosition when the
            // list is empty, keyed with getGroupSuffix for id 0 and the current uid.
            if (!containDefaultGroup) {
                String uid = mUid;

                String afterPos = "";
                if (!list.isEmpty()) {
                    afterPos = list.get(0).position;
                }

                UPOptionalGroup defaultGroup = new UPOptionalGroup();
                defaultGroup.groupId = 0;
                defaultGroup.groupName = "我的自选";

                String positionKey = UPOptionalUtils.getGroupSuffix(String.valueOf(defaultGroup.groupId), uid);
                if (TextUtils.isEmpty(afterPos)) {
                    afterPos = UPUniquePositionJNI.getInitialPosition(positionKey);
                } else {
                    afterPos = UPUniquePositionJNI.getBeforePosition(afterPos, positionKey);
                }

                defaultGroup.uid = (uid == null) ? "" : uid;
                defaultGroup.status = 1;
                defaultGroup.position = afterPos;
                list.add(0, defaultGroup);
            }
            return list;
        }
    }

    /**
     * 获取自选所在的分组信息
     */
    public List<UPOptionalGroup> getGroupsForOptional(int setCode, String code) {
        synchronized (mLock) {
            // Returns null when either cache is empty. Otherwise it holds one entry per active row
            // for the security whose group is cached and active, in cache order. The synthesized
            // default group is not consulted, so rows in group 0 appear only if group 0 is stored.
            List<UPOptionalGroup> list = null;
            if (mOptionals != null && !mOptionals.isEmpty() && mGroupMap != null && !mGroupMap.isEmpty()) {
                list = new ArrayList<>();
                for (int i = 0; i < mOptionals.size(); ++i) {
                    UPOptional optional = mOptionals.get(i);
                    if ((optional.setCode == setCode) && (TextUtils.equals(optional.code, code))
                            && optional.status == 1) {
                        UPOptionalGroup group = mGroupMap.get(optional.groupId);
                        if (group != null && group.status == 1) {
                            list.add(group);
                        }
                    }
                }
            }
            return list;
        }
    }

    /**
     * Counts cached rows with status 1. Soft-deleted rows do not count toward mMaxOptionalCount.
     */
    private int getValidOptionalCount() {
        synchronized (mLock) {
            if (mOptionals != null && !mOptionals.isEmpty()) {
                List<UPOptional> list = new ArrayList<>();
                for (int i = 0; i < mOptionals.size(); ++i) {
                    if (mOptionals.get(i).status == 1) {
                        list.add(mOptionals.get(i));
                    }
                }
                return list.size();
            }
            return 0;
        }
    }

    private void fetchOptionalEtag() {
        // Asks the server for the optional limit and applies it directly in the network callback.
        // A failed or empty response leaves the previous limit in place, which is 1000 until a
        // response arrives.
        GroupLimitReq req = new GroupLimitReq(TAFManager.getXUA(mContext), TAFManager.getGUIDString(mContext));
        StockRequestFactory factory = new StockRequestFactory(mContext, "pstockETag");
        factory.buildGroupLimitRequest(req).enqueue(new TAFCallback<StockRequestFactory.GetGroupLimitResponse>() {
            @Override
            public void onResponse(TAFRequest<StockRequestFactory.GetGroupLimitResponse> request, TAFResponse<StockRequestFactory.GetGroupLimitResponse> response) {
                if (response.isSuccessful()) {
                    GroupLimitRsp result = response.result.data;
                    if (result != null) {
                        mMaxOptionalCount = result.limit;
                    }
                }
            }
        });
    }

    private boolean isGroupLimitReached() {
        synchronized (mLock) {
            // Counts active stored groups only; the synthesized default group is not included, and
            // an empty or null map never reaches the limit. With no configured maximum, 50 active
            // groups block a new one.
            if (mGroupMap != null && !mGroupMap.isEmpty()) {
                List<UPOptionalGroup> list = new ArrayList<>();
                for (UPOptionalGroup group : mGroupMap.values()) {
                    if (group.status == 1) {
                        list.add(group);
                    }
                }

                int maxGroupCount = DEFAULT_MAX_GROUP_COUNT;
                if (mConfig != null && mConfig.maxGroupCount > 0) {
                    maxGroupCount = mConfig.maxGroupCount;
                }
                if (list.size() >= maxGroupCount) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Exact match against active groups only, so the name of a deleted group can be reused.
     */
    private boolean hasGroupNamed(String groupName) {
        synchronized (mLock) {
            if (mGroupMap != null && !mGroupMap.isEmpty()) {
                for (UPOptionalGroup group : mGroupMap.values()) {
                    if (group.status == 1
                            && TextUtils.equals(group.groupName, groupName)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public void setUidAsync(String uid) {
        mWorkHandler.obtainMessage(MSG_SET_UID, uid).sendToTarget();
    }

    private void reloadFromDb() {
        synchronized (mLock) {
            // Replaces both caches with the database contents for mUid. The group map is rebuilt
            // from scratch, so a later row with the same groupId overwrites an earlier one.
            mOptionals = UserDbManager.getInstance(mContext).getOptionals(mUid);

            List<UPOptionalGroup> groups = UserDbManager.getInstance(mContext).getOptionalGroups(mUid);
            mGroupMap = new HashMap<>();
            if (groups != null && !groups.isEmpty()) {
                for (int i = 0; i < groups.size(); ++i) {
                    UPOptionalGroup group = groups.get(i);
                    mGroupMap.put(group.groupId, group);
                }
            }
        }
        // Called after the lock is released; getDefaultGroupOptionals inside notifyObservers takes
        // mLock again.
        notifyObservers();
    }

    private void notifyObservers() {
        // The default-group snapshot is taken on the calling thread before posting, so every
        // observer receives the same list object, which is null when the cache is empty. Only
        // group 0 is sent, so a change in another group notifies with default-group data that may
        // be unchanged.
        final List<UPOptional> list = this.getDefaultGroupOptionals();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mLock) {
                    if (mObservers == null || mObservers.isEmpty()) {
                        return;
                    }
                    for (int i = 0; i < mObservers.size(); ++i) {
                        mObservers.get(i).onOptionalDataChange(list);
                    }
                }
            }
        });
    }

    public void requestSync() {
        // This only queues a message. Repeated calls each run syncOptional in turn on the work
        // thread.
        mWorkHandler.obtainMessage(MSG_UPDATE_OPTIONALS_FROM_SERVER).sendToTarget();
    }

    private void syncOptional() {
        TAFLogger.logFile(TAG, "syncOptionalImpl");
        // Chooses the account: mUid when it is set, otherwise the device GUID as a tourist when
        // tourist sync is enabled. With neither, nothing is sent and mNeedUpdateFromServer stays
        // as it is.
        boolean isTourist = false;
        String uid = mUid;
        if (TextUtils.isEmpty(uid) && mConfig.touristSyncEnable) {
            uid = TAFManager.getGUIDString(mContext);
            isTourist = true;
        }
        TAFLogger.logFile(TAG, "syncOptionalImpl mUid = " + uid + "  touristSyncEnable = " + mConfig.touristSyncEnable);
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        UserDbManager manager = UserDbManager.getInstance(mContext);
        // For a tourist, the version and unsynced rows are read under the empty uid, the same key
        // the tourist reply handlers write with. The GUID goes only into the signed request.
        String version = manager.getConfigVersion(isTourist ? "" : uid);
        List<UPOptional> upOptionalList = manager.getUnsyncedOptionals(isTourist ? "" : uid);
        List<UPOptionalGroup> upOptionalGroupList = manager.getUnsyncedOptionalGroups(isTourist ? "" : uid);
        // Cleared before the request so that any local edit made while the request is in flight
        // raises it again. The reply handler then discards the reply and queues another sync.
        mNeedUpdateFromServer = false;

        // Unsynced rows take priority: they are pushed, and a fetch happens only when nothing is
        // pending. For example, one unsynced optional and no unsynced groups leads to
        // pushOptionalToServer, which sends a null group array.
        if ((upOptionalList != null && !upOptionalList.isEmpty())
                || (upOptionalGroupList != null && !upOptionalGroupList.isEmpty())) {
            pushOptionalToServer(uid, isTourist, version, upOptionalList, upOptionalGroupList);
        } else {
            fetchOptionalFromServer(uid, isTourist, version);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs on the work thread one message at a time, so the handlers below never run at the
        // same time as each other. Returning true marks the message as handled by this callback.
        switch (msg.what) {
            case MSG_SET_UID: {
                String uid = (String) msg.obj;
                applyUid(uid);
                break;
            }
            case MSG_ADD_OBSERVER: {
                UPOptionalCallback.UPOptionalObserver observer = (UPOptionalCallback.UPOptionalObserver) msg.obj;
                addObserverInternal(observer);
                break;
            }
            case MSG_REMOVE_OBSERVER: {
                UPOptionalCallback.UPOptionalObserver observer = (UPOptionalCallback.UPOptionalObserver) msg.obj;
                removeObserverInternal(observer);
                break;
            }
            case MSG_CHECK_OPTIONAL_MERGE: {
                UPOptionalCallback.UPOptionalMergeCallback callback = (UPOptionalCallback.UPOptionalMergeCallback) msg.obj;
                checkOptionalMerge(callback);
                break;
            }
            case MSG_SAVE_OPTIONALS: {
                Object obj = msg.obj;
                // The instanceof check also rejects a null obj, so a message without the expected
                // payload is dropped without a callback.
                if (obj instanceof OptionalOperateParams) {
                    OptionalOperateParams params = (OptionalOperateParams) obj;
                    this.saveOptionals(params.optionals);
                }
                break;
            }
            case MSG_ADD_OPTIONALS: {
                Object obj = msg.obj;
                if (obj instanceof OptionalOperateParams) {
                    OptionalOperateParams params = (OptionalOperateParams) obj;
                    this.addOptionalsInternal(params.optionals, params.callback);
                }
                break;
            }
            case MSG_DELETE_OPTIONALS: {
                Object obj = msg.obj;
                if (obj instanceof OptionalOperateParams) {
                    OptionalOperateParams params = (OptionalOperateParams) obj;
                    this.deleteOptionals(params.optionals, params.callback);
                }
                break;
            }
            case MSG_MOVE_OPTIONALS: {
                Object obj = msg.obj;
                if (obj instanceof OptionalOperateParams) {
                    OptionalOperateParams params = (OptionalOperateParams) obj;
                    this.moveOptionalsToDefaultGroup(params.optionals, params.callback);
                }
                break;
            }
            case MSG_ADD_GROUPS: {
                Object obj = msg.obj;
                if (obj instanceof GroupOperateParams) {
                    GroupOperateParams params = (GroupOperateParams) obj;
                    this.addGroupsInternal(params.groups, params.callback);
                }
                break;
            }
            case MSG_DELETE_GROUPS: {
                Object obj = msg.obj;
                if (obj instanceof GroupOperateParams) {
                    GroupOperateParams params = (GroupOperateParams) obj;
                    this.deleteGroupsInternal(params.groups, params.deleteWithOptionals, params.callback);
                }
                break;
            }
            case MSG_UPDATE_GROUPS: {
                Object obj = msg.obj;
                if (obj instanceof GroupOperateParams) {
                    GroupOperateParams params = (GroupOperateParams) obj;
                    this.updateGroupsInternal(params.groups, params.callback);
                }
                break;
            }
            case MSG_UPDATE_GROUP_FOR_OPTIONAL: {
                Object obj = msg.obj;
                if (obj instanceof OptionalCodeParams) {
                    OptionalCodeParams params = (OptionalCodeParams) obj;
                    this.syncGroupMembership(params.setCode, params.code, params.name, params.groupIds, params.callback);
                }
                break;
            }
            case MSG_UPDATE_OPTIONALS_FROM_SERVER: {
                syncOptional();
                break;
            }
        }
        return true;
    }

    private void addObserverInternal(final UPOptionalCallback.UPOptionalObserver observer) {
        synchronized (mLock) {
            if (mObservers == null) {
                mObservers = new ArrayList<>();
            }
            // No duplicate check is made, so adding the same observer twice registers it twice and
            // it receives each notification twice.
            mObservers.add(observer);
        }

        // The list is computed on the main thread when this runs, so the new observer gets current
        // data at once, before any later notifyObservers post.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                final List<UPOptional> list = getDefaultGroupOptionals();
                observer.onOptionalDataChange(list);
            }
        });
    }

    private void removeObserverInternal(UPOptionalCallback.UPOptionalObserver observer) {
        synchronized (mLock) {
            if (mObservers != null) {
                // List.remove drops a single matching entry, so an observer added twice needs two
                // removals.
                mObservers.remove(observer);
            }
        }
    }

    private void applyUid(String uid) {
        // Turns null into the empty string so that later uid fields and TextUtils.isEmpty checks
        // see a string, then reloads the cache for that account and notifies observers.
        mUid = (uid == null) ? "" : uid;
        reloadFromDb();
    }

    private void moveOptionalsToDefaultGroup(List<UPOptional> optionals,
                                             UPOptionalCallback.UPOptionalOperateCallback callback) {
        // Starts as true so that an empty or null list still reaches the delete below. The
        // caller's objects get groupId 0 and go through the normal add path, including the count
        // limit.
        boolean added = true;
        if (optionals != null && !optionals.isEmpty()) {
            for (int i = 0; i < optionals.size(); ++i) {
                UPOptional optional = optionals.get(i);
                optional.groupId = 0;
            }
            added = this.addOptionalsInternal(optionals, callback);
        }
        // Runs only if the add did not fail. It calls deleteOptionals with the empty uid, the key
        // the tourist paths use, and does not update the cache.
        if (added) {
            UserDbManager manager = UserDbManager.getInstance(mContext);
            manager.deleteOptionals("");
        }
    }

    private void saveOptionals(List<UPOptional> optionals) {
        if (optionals == null || optionals.isEmpty()) {
            return;
        }
        // Restamps only platform, uid, updatetime and needSync. Position, status and group stay as
        // the caller set them, so this is for editing rows that already exist.
        String uid = mUid;
        long now = System.currentTimeMillis();
        for (int i = 0; i < optionals.size(); ++i) {
            UPOptional optional = optionals.get(i);
            optional.platform = "android";
            optional.uid = (uid == null) ? "" : uid;
            optional.updatetime = now;
            optional.needSync = true;
        }
        UserDbManager manager = UserDbManager.getInstance(mContext);
        boolean ret = manager.saveOptionals(optionals);
        if (ret) {
            cacheOptionals(optionals);
            notifyObservers();
        }

        // With an empty uid no sync is scheduled and the flag is not raised, even when tourist
        // sync is enabled.
        if (ret && !TextUtils.isEmpty(uid)) {
            mNeedUpdateFromServer = true;
            requestSync();
        }
    }

    private boolean addOptionalsInternal(final List<UPOptional> optionals,
                                         final UPOptionalCallback.UPOptionalOperateCallback callback) {
        if (optionals == null || optionals.isEmpty()) {
            return true;
        }

        // The whole batch is refused if it would exceed the limit, and every input counts, even
        // one matching an existing row. With 998 active rows and a limit of 1000, adding 3 gives
        // 1001, so -2 is posted and nothing is saved.
        if (getValidOptionalCount() + optionals.size() > mMaxOptionalCount) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onOptionalOperated(-2);
                    }
                }
            });
            return false;
        }

        String uid = mUid;
        long now = System.currentTimeMillis();
        // afterPos is carried across the loop. When an optional's group has rows, it restarts from
        // that group's first position; otherwise it continues from the previous optional's
        // position, or from getInitialPosition if there is none yet.
        String afterPos = "";

        for (int i = 0; i < optionals.size(); ++i) {
            UPOptional optional = optionals.get(i);
            // The cache is merged only after the loop, so optionals of the same group in one batch
            // all derive from that group's current first position, each with its own getSuffix
            // key.
            List<UPOptional> existed = getOptionalsInGroup(optional.groupId);

            if (existed != null && !existed.isEmpty()) {
                afterPos = existed.get(0).position;
            }

            String positionKey =
                    UPOptionalUtils.getSuffix(String.valueOf(optional.setCode),
                            String.valueOf(optional.groupId), optional.code, uid);
            if (TextUtils.isEmpty(afterPos)) {
                afterPos = UPUniquePositionJNI.getInitialPosition(positionKey);
            } else {
                afterPos = UPUniquePositionJNI.getBeforePosition(afterPos, positionKey);
            }

            // Re-adding a soft-deleted row revives it: status becomes 1, the times are refreshed
            // and deletetime is reset to 0. cacheOptionals then replaces the old cached row that
            // has the same key.
            optional.uid = (uid == null) ? "" : uid;
            optional.status = 1;
            optional.position = afterPos;
            optional.updatetime = now;
            optional.createtime = now;
            optional.deletetime = 0;
            optional.platform = "android";
            optional.needSync = true;
        }

        UserDbManager manager = UserDbManager.getInstance(mContext);
        boolean ret = manager.saveOptionals(optionals);
        if (ret) {
            cacheOptionals(optionals);
            notifyObservers();
        }

        // Posts 0 on success and -1 when the database save failed, on the main thread; a null
        // callback is skipped.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (ret) {
                        callback.onOptionalOperated(0);
                    } else {
                        callback.onOptionalOperated(-1);
                    }
                }
            }
        });

        // Unlike the other edits, this queues a sync even when the uid is empty, where
        // syncOptional may fall back to the GUID.
        if (ret) {
            mNeedUpdateFromServer = true;
            requestSync();
        }
        // moveOptionalsToDefaultGroup uses this result to decide whether to run its delete.
        return ret;
    }

    private boolean deleteOptionals(final List<UPOptional> optionals,
                                    final UPOptionalCallback.UPOptionalOperateCallback callback) {
        if (optionals == null || optionals.isEmpty()) {
            return true;
        }
        String uid = mUid;
        long now = System.currentTimeMillis();

        synchronized (mLock) {
            List<UPOptional> existedList = null;
            for (int i = 0; i < optionals.size(); ++i) {
                UPOptional optional = optionals.get(i);
                optional.uid = (uid == null) ? "" : uid;
                // This is a soft delete: the row stays with status 0 and deletetime set, so it can
                // be pushed to the server while readers filter it out.
                optional.status = 0;
                optional.updatetime = now;
                optional.deletetime = now;
                optional.needSync = true;
                optional.platform = "android";

                // An input must match a cached row on setCode, code and groupId to inherit that
                // row's position. Unmatched inputs are collected and removed from the caller's
                // list. If the cache is null or empty, no filtering happens and every input is
                // saved.
                if (mOptionals != null && !mOptionals.isEmpty()) {
                    boolean isAdded = false;
                    for (int j = 0; j < mOptionals.size(); ++j) {
                        UPOptional db = mOptionals.get(j);
                        // 是要删除的已存在的自选
                        if (db.setCode == optional.setCode
                                && TextUtils.equals(db.code, optional.code)
                                && db.groupId == optional.groupId) {
                            optional.position = db.position;
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        if (existedList == null) {
                            existedList = new ArrayList<>();
                        }
                        existedList.add(optional);
                    }
                }
            }

            if (existedList != null && !existedList.isEmpty()) {
                optionals.removeAll(existedList);
            }
        }

        final UserDbManager manager = UserDbManager.getInstance(mContext);
        // After filtering the list may be empty; the save is still attempted and its result
        // reported.
        final boolean ret = manager.saveOptionals(optionals);
        if (ret) {
            cacheOptionals(optionals);
            notifyObservers();
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (ret) {
                        callback.onOptionalOperated(0);
                    } else {
                        callback.onOptionalOperated(-1);
                    }
                }
            }
        });

        // As in the other edits, a sync is queued only for a non-empty uid, after the callback has
        // been posted.
        if (ret && !TextUtils.isEmpty(uid)) {
            mNeedUpdateFromServer = true;
            requestSync();
        }
        return ret;
    }

    private void deleteGroupsInternal(final List<UPOptionalGroup> groups,
                                      final boolean deleteWithOptionals,
                                      final UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        if (groups == null || groups.isEmpty()) {
            return;
        }

        String uid = mUid;
        long now = System.currentTimeMillis();

        // The whole loop holds mLock. The nested deleteOptionals and addOptionalsInternal calls
        // take it again, which Java monitors allow, and their observer and sync posts are made
        // from inside it.
        synchronized (mLock) {
            for (int i = 0; i < groups.size(); ++i) {
                UPOptionalGroup group = groups.get(i);

                group.uid = (uid == null) ? "" : uid;
                group.status = 0;
                group.updatetime = now;
                group.deletetime = now;
                group.needSync = true;

                // Copies the stored position so that the deleted group keeps its place in the
                // pushed data. A group missing from the map keeps whatever position it arrived
                // with.
                if (mGroupMap != null && !mGroupMap.isEmpty() && mGroupMap.containsKey(group.groupId)) {
                    UPOptionalGroup metaData = mGroupMap.get(group.groupId);
                    group.position = metaData.position;
                }

                // These are the cached instances. deleteOptionals marks them deleted in place, and
                // since each one matches itself in the cache, none is filtered out.
                List<UPOptional> optionals = this.getOptionalsInGroup(group.groupId);
                if (optionals != null && !optionals.isEmpty()) {
                    this.deleteOptionals(optionals, null);

                    if (!deleteWithOptionals) {
                        // New objects are built because the originals now represent the deleted
                        // rows. Only setCode, code and name are copied, with groupId 0;
                        // addOptionalsInternal assigns position, status and times and applies the
                        // same optional limit.
                        List<UPOptional> moved = new ArrayList<>(optionals.size());
                        for (int j = 0; j < optionals.size(); ++j) {
                            UPOptional optional = optionals.get(j);
                            UPOptional copy = new UPOptional();
                            copy.setCode = optional.setCode;
                            copy.code = optional.code;
                            copy.name = optional.name;
                            copy.groupId = 0;
                            moved.add(copy);
                        }
                        this.addOptionalsInternal(moved, null);
                    }
                }
            }
        }

        final UserDbManager manager = UserDbManager.getInstance(mContext);
        // The group rows are saved after their optionals. The callback's second argument is -1 for
        // deletes.
        final boolean ret = manager.saveOptionalGroups(groups);
        if (ret) {
            cacheGroups(groups);
            notifyObservers();
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (ret) {
                        callback.onOptionalGroupOperated(0, -1);
                    } else {
                        callback.onOptionalGroupOperated(-1, -1);
                    }
                }
            }
        });

        if (ret && !TextUtils.isEmpty(uid)) {
            mNeedUpdateFromServer = true;
            requestSync();
        }
    }

    private void updateGroupsInternal(final List<UPOptionalGroup> groups,
                                      final UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        if (groups == null || groups.isEmpty()) {
            return;
        }

        String uid = mUid;
        long now = System.currentTimeMillis();
        // Restamps only uid, updatetime and needSync. Name, status and position are stored as
        // supplied, which is how a rename reaches the database.
        for (int i = 0; i < groups.size(); ++i) {
            UPOptionalGroup group = groups.get(i);
            group.uid = (uid == null) ? "" : uid;
            group.updatetime = now;
            group.needSync = true;
        }

        final UserDbManager manager = UserDbManager.getInstance(mContext);
        final boolean ret = manager.saveOptionalGroups(groups);
        if (ret) {
            cacheGroups(groups);
            notifyObservers();
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (ret) {
                        callback.onOptionalGroupOperated(0, -1);
                    } else {
                        callback.onOptionalGroupOperated(-1, -1);
                    }
                }
            }
        });

        if (ret && !TextUtils.isEmpty(uid)) {
            mNeedUpdateFromServer = true;
            requestSync();
        }
    }

    private void syncGroupMembership(final int setCode,
                                     final String code, final String name,
                                     final List<Integer> groupIds,
                                     final UPOptionalCallback.UPOptionalOperateCallback callback) {
        List<UPOptional> existedList = null;
        Map<Integer, UPOptional> existMap = null;
        // Builds a map from groupId to this security's active cached row. The map stays null when
        // the cache is empty, and then every requested group becomes an add.
        synchronized (mLock) {
            if (mOptionals != null && !mOptionals.isEmpty()) {
                existMap = new HashMap<>();
                for (int i = 0; i < mOptionals.size(); ++i) {
                    UPOptional optional = mOptionals.get(i);
                    if (optional.status == 1
                            && optional.setCode == setCode && TextUtils.equals(optional.code, code)) {
                        existMap.put(optional.groupId, optional);
                    }
                }
            }
        }

        List<UPOptional> addGroupIdList = null;
        // Each requested group that already holds the security is removed from the map, and the
        // rest become new rows. Whatever remains in the map is a group the security must leave.
        // For example, active in {0, 5001} with {5001, 5002} requested: 5002 is added, 0 is
        // deleted and 5001 is left as it is.
        if (groupIds != null && !groupIds.isEmpty()) {
            for (int i = 0; i < groupIds.size(); ++i) {
                int groupId = groupIds.get(i);
                if (existMap != null && existMap.containsKey(groupId)) {
                    existMap.remove(groupId);
                } else {
                    if (addGroupIdList == null) {
                        addGroupIdList = new ArrayList<>();
                    }
                    UPOptional optional = new UPOptional();
                    optional.setCode = setCode;
                    optional.code = code;
                    optional.name = name;
                    optional.groupId = groupId;
                    addGroupIdList.add(optional);
                }
            }
        }

        if (existMap != null && !existMap.isEmpty()) {
            existedList = new ArrayList<>(existMap.values());
        }

        // Net change in active rows. In the example above, one add and one delete leave the total
        // unchanged, so the check passes even at the ceiling, and a refusal posts -2 without
        // saving anything.
        int newCount = getValidOptionalCount()
                + (addGroupIdList != null ? addGroupIdList.size() : 0)
                - (existedList != null ? existedList.size() : 0);
        if (newCount > mMaxOptionalCount) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onOptionalOperated(-2);
                    }
                }
            });
            return;
        }

        String uid = mUid;
        long now = System.currentTimeMillis();
        // afterPos carries across the additions in the same way as in addOptionalsInternal.
        String afterPos = "";
        final List<UPOptional> batchList = new ArrayList<>();
        // 要删除的自选
        if (existedList != null && !existedList.isEmpty()) {
            for (int i = 0; i < existedList.size(); ++i) {
                // These are cached instances, so the status-0 change is visible to readers of the
                // cache even before the save.
                UPOptional optional = existedList.get(i);
                optional.uid = (uid == null) ? "" : uid;
                optional.status = 0;
                optional.updatetime = now;
                optional.deletetime = now;
                optional.needSync = true;
                optional.platform = "android";
                batchList.add(optional);
            }
        }
        // 要添加的自选
        if (addGroupIdList != null && !addGroupIdList.isEmpty()) {
            for (int i = 0; i < addGroupIdList.size(); ++i) {
                UPOptional optional = addGroupIdList.get(i);
                List<UPOptional> existed = this.getOptionalsInGroup(optional.groupId);
                if (existed != null && !existed.isEmpty()) {
                    afterPos = existed.get(0).position;
                }

                String positionKey =
                        UPOptionalUtils.getSuffix(String.valueOf(optional.setCode),
                                String.valueOf(optional.groupId), optional.code, uid);
                if (TextUtils.isEmpty(afterPos)) {
                    afterPos = UPUniquePositionJNI.getInitialPosition(positionKey);
                } else {
                    afterPos = UPUniquePositionJNI.getBeforePosition(afterPos, positionKey);
                }

                optional.uid = (uid == null) ? "" : uid;
                optional.status = 1;
                optional.position = afterPos;
                optional.updatetime = now;
                optional.createtime = now;
                optional.deletetime = 0;
                optional.platform = "android";
                optional.needSync = true;
                batchList.add(optional);
            }
        }

        final UserDbManager manager = UserDbManager.getInstance(mContext);
        // Deletes and adds go to the database in one saveOptionals call and are reported with a
        // single callback code.
        final boolean ret = manager.saveOptionals(batchList);
        if (ret) {
            cacheOptionals(batchList);
            notifyObservers();
        }

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (ret) {
                        callback.onOptionalOperated(0);
                    } else {
                        callback.onOptionalOperated(-1);
                    }
                }
            }
        });

        if (ret && !TextUtils.isEmpty(uid)) {
            mNeedUpdateFromServer = true;
            requestSync();
        }
    }

    private int nextGroupId() {
        synchronized (mLock) {
            int startId = 0;
            int endId = 0;

            if (mConfig != null) {
                startId = mConfig.startGroupId;
                endId = mConfig.endGroupId;
            }

            // Falls back to the range 5001 to 5500 when the configured range is unset or not
            // increasing.
            if (startId == 0 || endId == 0 || startId >= endId) {
                startId = 5001;
                endId = 5500;
            }

            // Returns the lowest id in range not held by an active group, so ids of deleted groups
            // are reused: with 5001 active and 5002 absent, the result is 5002. If all 500 ids are
            // active, it goes past the range to the largest stored key plus one, for example 5501
            // when that key is 5500. A null or empty map gives startId.
            if (mGroupMap != null && !mGroupMap.isEmpty()) {
                for (int i = startId; i <= endId; ++i) {
                    UPOptionalGroup group = mGroupMap.get(i);
                    if (group == null || group.status != 1) {
                        return i;
                    }
                }

                int maxGroupId = 0;
                for (int id : mGroupMap.keySet()) {
                    maxGroupId = Math.max(maxGroupId, id);
                }
                return maxGroupId + 1;
            }
            return startId;
        }
    }

    private void addGroupsInternal(final List<UPOptionalGroup> groups,
                                   final UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
        if (groups == null || groups.isEmpty()) {
            return;
        }

        // The list may include the synthesized default group. New groups are placed after the last
        // listed entry with getAfterPosition, and afterPos chains so a batch keeps its order.
        // getInitialPosition is used only when there is no base position.
        List<UPOptionalGroup> list = this.getGroups();
        String uid = mUid;
        long now = System.currentTimeMillis();
        String afterPos = "";
        if (list != null && !list.isEmpty()) {
            afterPos = list.get(list.size() - 1).position;
        }

        for (int i = 0; i < groups.size(); ++i) {
            UPOptionalGroup group = groups.get(i);

            String positionKey = UPOptionalUtils.getGroupSuffix(String.valueOf(group.groupId), uid);
            if (TextUtils.isEmpty(afterPos)) {
                afterPos = UPUniquePositionJNI.getInitialPosition(positionKey);
            } else {
                afterPos = UPUniquePositionJNI.getAfterPosition(afterPos, positionKey);
            }

            group.uid = (uid == null) ? "" : uid;
            group.status = 1;
            group.position = afterPos;
            group.updatetime = now;
            group.createtime = now;
            group.deletetime = 0;
            group.needSync = true;
        }

        final UserDbManager manager = UserDbManager.getInstance(mContext);
        final boolean ret = manager.saveOptionalGroups(groups);
        if (ret) {
            cacheGroups(groups);
            notifyObservers();
        }

        // The callback reports the first group's id, which for addGroupByName is the only group.
        final int groupId = groups.get(0).groupId;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    if (ret) {
                        callback.onOptionalGroupOperated(0, groupId);
                    } else {
                        callback.onOptionalGroupOperated(-1, groupId);
                    }
                }
            }
        });

        if (ret && !TextUtils.isEmpty(uid)) {
            mNeedUpdateFromServer = true;
            requestSync();
        }
    }

    private void checkOptionalMerge(final UPOptionalCallback.UPOptionalMergeCallback callback) {
        // Nothing is posted when there is no callback, mUid is empty, tourist sync is on, or there
        // are no active tourist rows, so the callback fires only when a merge is possible.
        if (callback == null || TextUtils.isEmpty(mUid)) {
            return;
        }
        // 自动同步的游客用户直接返回
        if (mConfig.touristSyncEnable) {
            return;
        }

        UserDbManager manager = UserDbManager.getInstance(mContext);
        // Tourist rows are read straight from the database under the empty uid, not from the
        // cache, which holds mUid's rows.
        List<UPOptional> touristOptionals = manager.getOptionals("");
        if (touristOptionals != null && !touristOptionals.isEmpty()) {
            final List<UPOptional> list = new ArrayList<>();
            for (int i = 0; i < touristOptionals.size(); ++i) {
                if (touristOptionals.get(i).status == 1) {
                    list.add(touristOptionals.get(i));
                }
            }

            if (list.isEmpty()) {
                return;
            }

            // The arguments are swapped, so the order is descending by position, the reverse of
            // getOptionalsInGroup.
            Collections.sort(list, new Comparator<UPOptional>() {
                @Override
                public int compare(UPOptional o1, UPOptional o2) {
                    return UPUniquePositionJNI.comparePosition(o2.position, o1.position);
                }
            });

            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onOptionalNeedMerge(list);
                }
            });
        }
    }

    private void fetchOptionalFromServer(String uid, boolean isTourist, String version) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // 签名
        String signTxt = uid + "|" + System.currentTimeMillis();
        String sign = new UPDES("<PSTOCK_DES_KEY>").encryptStr(signTxt);
        String xua = TAFManager.getXUA(mContext);
        String guid = TAFManager.getGUIDString(mContext);
        MyStockReq req = new MyStockReq(sign, true, version, xua, guid);
        TAFLogger.logFile(TAG, "getOptionalFromServer version = " + version);


        StockRequestFactory factory = new StockRequestFactory(mContext, "pstockETag");
        // The callback carries the uid, tourist flag and version used now, so
        // handleGetOptionalResult can compare the server's version with the one sent and write to
        // the right account.
        factory.buildMyStockRequest(req).enqueue(new GetOptionalCallback(this, uid, isTourist, version));
    }

    private void pushOptionalToServer(String uid, boolean isTourist, String version,
                                      List<UPOptional> optionals, List<UPOptionalGroup> groups) {
        // Returns without a request when the uid is empty or both lists are empty. Either array is
        // sent as null when its list is empty.
        if (TextUtils.isEmpty(uid) || (optionals == null || optionals.isEmpty()) && (groups == null || groups.isEmpty())) {
            return;
        }
        TAFLogger.logFile(TAG, "updateOptionalFromServer version is " + version);
        StockItem[] items = null;
        if (optionals != null && !optionals.isEmpty()) {
            items = new StockItem[optionals.size()];
            for (int i = 0; i < optionals.size(); ++i) {
                UPOptional op = optionals.get(i);
                items[i] = toPStockOptional(op);
                TAFLogger.logFile(TAG, "need update optional name is " + op.name + "( " + op.code + ")");
            }
        }

        StockGroup[] pStockGroups = null;
        if (groups != null && !groups.isEmpty()) {
            pStockGroups = new StockGroup[groups.size()];
            for (int i = 0; i < groups.size(); ++i) {
                UPOptionalGroup group = groups.get(i);
                pStockGroups[i] = toPStockGroup(group);
                TAFLogger.logFile(TAG, "need update optionalGroup name is" + pStockGroups[i].description);
            }
        }

        String signTxt = uid + "|" + System.currentTimeMillis();
        String sign = new UPDES("<PSTOCK_DES_KEY>").encryptStr(signTxt);
        UpdateMyStockReq req = new UpdateMyStockReq(sign, true, version, pStockGroups, items, TAFManager.getXUA(mContext), TAFManager.getGUIDString(mContext));

        StockRequestFactory factory = new StockRequestFactory(mContext, "pstockETag");
        // The original lists travel with the callback so that, on result 0, the same objects are
        // saved again with needSync false.
        factory.buildUpdateMyStockRequest(req).enqueue(new UpdateOptionalCallback(this, uid, isTourist, version, optionals, groups));
    }

    private void handleGetOptionalResult(String uid, boolean isTourist, String version,
                                         TAFResponse<StockRequestFactory.GetMyStockResponse> resp) {
        // A local edit happened after this request was sent, so the reply may be stale. It is
        // dropped and a new sync is queued, which pushes the edit first.
        if (mNeedUpdateFromServer) {
            TAFLogger.logFile(TAG, "handleGetOptionalResult needSync");
            requestSync();
            return;
        }

        if (resp.isSuccessful()) {
            MyStockRsp rsp = resp.result.data;
            if (rsp != null) {
                if (rsp.result == 0) {
                    String newVersion = rsp.message;
                    TAFLogger.logFile(TAG, "getOptionalFromServer rsp.version = " + rsp.message);
                    // Only a changed version replaces local data; the same version means the local
                    // rows are current and nothing is touched. Replacement calls deleteOptionals
                    // for the account, then saves the server's optionals, groups and new version,
                    // and null entries from the server are skipped.
                    if (!TextUtils.equals(version, rsp.message)) {
                        UserDbManager manager = UserDbManager.getInstance(mContext);
                        manager.deleteOptionals(isTourist ? "" : uid);
                        if (rsp.items != null && rsp.items.length > 0) {
                            List<UPOptional> list = new ArrayList<>(rsp.items.length);
                            for (int i = 0; i < rsp.items.length; ++i) {
                                UPOptional optional = toOptional(rsp.items[i]);
                                if (optional != null) {
                                    optional.uid = (isTourist ? "" : uid);
                                    list.add(optional);
                                }
                            }
                            manager.saveOptionals(list);
                        }

                        if (rsp.groups != null && rsp.groups.length > 0) {
                            List<UPOptionalGroup> list = new ArrayList<>(rsp.groups.length);
                            for (int i = 0; i < rsp.groups.length; ++i) {
                                UPOptionalGroup group = toGroup(rsp.groups[i]);
                                if (group != null) {
                                    group.uid = (isTourist ? "" : uid);
                                    list.add(group);
                                }
                            }
                            manager.saveOptionalGroups(list);
                        }

                        // An empty version or "-1" is not stored, so the next request sends the
                        // old version again.
                        if (!TextUtils.isEmpty(newVersion) && !TextUtils.equals("-1", newVersion)) {
                            manager.saveConfigVersion(isTourist ? "" : uid, newVersion);
                        }
                        reloadFromDb();
                        TAFLogger.logFile(TAG, "handleGetOptionalResult complete");
                    }
                } else {
                    // Failures only raise the flag; no retry is queued here, so the next sync
                    // needs another requestSync.
                    mNeedUpdateFromServer = true;
                    TAFLogger.logFile(TAG, "get optional failed statusCode : " + rsp.result);
                }
            } else {
                mNeedUpdateFromServer = true;
                TAFLogger.logFile(TAG, "get optional failed rsp is null");
            }
        } else {
            mNeedUpdateFromServer = true;
            TAFLogger.logFile(TAG, "get optional failed error : " + resp.error.getMessage());
        }
    }

    private void handleUpdateOptionalResult(String uid, boolean isTourist, String version,
                                            List<UPOptional> optionals, List<UPOptionalGroup> groups,
                                            TAFResponse<StockRequestFactory.UpdateMyStockResponse> resp) {
        if (mNeedUpdateFromServer) {
            TAFLogger.logFile(TAG, "handleUpdateOptionalResult needSync");
            requestSync();
            return;
        }

        if (resp.isSuccessful()) {
            UpdateMyStockRsp rsp = resp.result.data;
            if (rsp != null) {
                TAFLogger.logFile(TAG, "update optional success statusCode is " + rsp.result + " version is " + rsp.message);
                // Result 0 means the push was accepted. Result 1 means the server returned its
                // full data, which replaces the local rows. Any other result raises the flag.
                switch (rsp.result) {
                    case 0: {
                        String newVersion = rsp.message;
                        // The pushed rows are marked synced only when a usable version comes back.
                        // Otherwise they keep needSync and are pushed again by the next sync.
                        if (!TextUtils.isEmpty(newVersion) && !TextUtils.equals("-1", newVersion)) {
                            UserDbManager manager = UserDbManager.getInstance(mContext);
                            manager.saveConfigVersion(isTourist ? "" : uid, newVersion);
                            if (optionals != null && !optionals.isEmpty()) {
                                for (int i = 0; i < optionals.size(); ++i) {
                                    UPOptional optional = optionals.get(i);
                                    optional.needSync = false;
                                }
                                manager.saveOptionals(optionals);
                            }
                            if (groups != null && !groups.isEmpty()) {
                                for (int i = 0; i < groups.size(); ++i) {
                                    UPOptionalGroup group = groups.get(i);
                                    group.needSync = false;
                                }
                                manager.saveOptionalGroups(groups);
                            }
                        }
                        break;
                    }
                    case 1: {
                        UserDbManager manager = UserDbManager.getInstance(mContext);
                        // Same replacement as in handleGetOptionalResult, but with no version
                        // comparison beforehand.
                        manager.deleteOptionals(isTourist ? "" : uid);
                        if (rsp.items != null && rsp.items.length > 0) {
                            List<UPOptional> optionalList = new ArrayList<>(rsp.items.length);
                            for (int i = 0; i < rsp.items.length; ++i) {
                                UPOptional optional = toOptional(rsp.items[i]);
                                optional.uid = (isTourist ? "" : uid);
                                optionalList.add(optional);
                            }
                            manager.saveOptionals(optionalList);
                        }

                        if (rsp.groups != null && rsp.groups.length > 0) {
                            List<UPOptionalGroup> groupList = new ArrayList<>(rsp.groups.length);
                            for (int i = 0; i < rsp.groups.length; ++i) {
                                UPOptionalGroup group = toGroup(rsp.groups[i]);
                                group.uid = (isTourist ? "" : uid);
                                groupList.add(group);
                            }
                            manager.saveOptionalGroups(groupList);
                        }

                        String newVersion = rsp.message;
                        if (!TextUtils.isEmpty(newVersion) && !TextUtils.equals("-1", newVersion)) {
                            manager.saveConfigVersion(isTourist ? "" : uid, newVersion);
                        }
                        break;
                    }
                    default: {
                        mNeedUpdateFromServer = true;
                        TAFLogger.logFile(TAG, "update optional failed statusCode : " + rsp.result);
                        break;
                    }
                }
                // Runs for every non-null reply, including the failing result codes, so the cache
                // and observers match the database afterwards.
                reloadFromDb();
                TAFLogger.logFile(TAG, "handleUpdateOptionalResult complete");
            } else {
                mNeedUpdateFromServer = true;
                TAFLogger.logFile(TAG, "update optional failed rsp is null");
            }
        } else {
            mNeedUpdateFromServer = true;
            TAFLogger.logFile(TAG, "update optional failed error : " + resp.error.getMessage());
        }
    }

    /**
     * Maps the protocol's StockItem to UPOptional: market carries groupId, type carries setCode,
     * flag carries status, remark carries position and name carries platform. timestamp, volume
     * and amount carry deletetime, updatetime and createtime. toPStockOptional uses the same pairs
     * in reverse, so the two must change together; the optional's name and uid are not carried.
     */
    private UPOptional toOptional(StockItem item) {
        if (item == null) {
            return null;
        }
        UPOptional optional = new UPOptional();
        optional.code = item.code;
        optional.platform = item.name;
        optional.groupId = item.market;
        optional.setCode = item.type;
        optional.status = item.flag;
        optional.position = item.remark;
        optional.deletetime = item.timestamp;
        optional.updatetime = item.volume;
        optional.createtime = item.amount;
        // Set to false because this row mirrors server data and has nothing to push.
        optional.needSync = false;

        return optional;
    }

    /**
     * Same pairing for groups: StockGroup.groupName carries uid, description carries the group
     * name, kind carries status and owner carries position. createTime, updateTime and count carry
     * deletetime, updatetime and createtime. toPStockGroup is the inverse.
     */
    private UPOptionalGroup toGroup(StockGroup item) {
        if (item == null) {
            return null;
        }
        UPOptionalGroup group = new UPOptionalGroup();
        group.uid = item.groupName;
        group.groupId = item.groupId;
        group.groupName = item.description;
        group.status = item.kind;
        group.position = item.owner;
        group.deletetime = item.createTime;
        group.updatetime = item.updateTime;
        group.createtime = item.count;
        group.needSync = false;

        return group;
    }

    private StockItem toPStockOptional(UPOptional optional) {
        if (optional == null) {
            return null;
        }
        StockItem item = new StockItem();
        item.code = optional.code;
        item.name = optional.platform;
        item.market = optional.groupId;
        item.type = optional.setCode;
        item.remark = optional.position;
        // status is narrowed to short for the protocol field and widened back in toOptional.
        item.flag = (short) optional.status;
        item.timestamp = optional.deletetime;
        item.volume = optional.updatetime;
        item.amount = optional.createtime;

        return item;
    }

    private StockGroup toPStockGroup(UPOptionalGroup group) {
        if (group == null) {
            return null;
        }
        StockGroup item = new StockGroup();
        item.groupName = group.uid;
        item.groupId = group.groupId;
        item.description = group.groupName;
        item.owner = group.position;
        item.kind = (short) group.status;
        item.createTime = group.deletetime;
        item.updateTime = group.updatetime;
        item.count = group.createtime;

        return item;
    }

    private void cacheOptionals(List<UPOptional> optionals) {
        synchronized (mLock) {
            // Upserts by setCode, code and groupId: a match is replaced by the passed object,
            // otherwise the object is appended. Deleted rows stay cached with status 0. An empty
            // or null cache is replaced by a new list holding the inputs.
            if (mOptionals != null && !mOptionals.isEmpty()) {
                for (int i = 0; i < optionals.size(); ++i) {
                    UPOptional dbOptional = optionals.get(i);

                    boolean inserted = false;
                    for (int j = 0; j < mOptionals.size(); ++j) {
                        UPOptional optional = mOptionals.get(j);
                        if (optional.setCode == dbOptional.setCode && TextUtils.equals(optional.code, dbOptional.code)
                                && optional.groupId == dbOptional.groupId) {
                            mOptionals.set(j, dbOptional);
                            inserted = true;
                            break;
                        }
                    }

                    if (!inserted) {
                        mOptionals.add(dbOptional);
                    }
                }
            } else {
                mOptionals = new ArrayList<>();
                mOptionals.addAll(optionals);
            }
        }
    }

    /**
     * Upserts by groupId. A null or empty list leaves the map untouched, even when the map is
     * still null.
     */
    private void cacheGroups(List<UPOptionalGroup> groups) {
        if (groups != null && !groups.isEmpty()) {
            synchronized (mLock) {
                if (mGroupMap == null) {
                    mGroupMap = new HashMap<>();
                }
                for (int i = 0; i < groups.size(); ++i) {
                    UPOptionalGroup dbGroup = groups.get(i);
                    mGroupMap.put(dbGroup.groupId, dbGroup);
                }
            }
        }
    }

    /**
     * Work-handler payload for optional edits. The constructor is private, so only this class
     * builds it.
     */
    public static class OptionalOperateParams {
        public List<UPOptional> optionals;
        public UPOptionalCallback.UPOptionalOperateCallback callback;

        private OptionalOperateParams(List<UPOptional> optionals, UPOptionalCallback.UPOptionalOperateCallback callback) {
            this.optionals = optionals;
            this.callback = callback;
        }
    }

    /**
     * Work-handler payload for group edits; deleteWithOptionals is read only by
     * deleteGroupsInternal.
     */
    public static class GroupOperateParams {
        public List<UPOptionalGroup> groups;
        public boolean deleteWithOptionals;
        public UPOptionalCallback.UPOptionalGroupOperateCallback callback;

        private GroupOperateParams(List<UPOptionalGroup> groups, boolean deleteWithOptionals,
                                   UPOptionalCallback.UPOptionalGroupOperateCallback callback) {
            this.groups = groups;
            this.deleteWithOptionals = deleteWithOptionals;
            this.callback = callback;
        }
    }

    /**
     * Payload for syncGroupMembership: one security and the complete list of groups it should
     * belong to.
     */
    public static class OptionalCodeParams {
        public List<Integer> groupIds;
        public int setCode;
        public String code;
        public String name;
        public UPOptionalCallback.UPOptionalOperateCallback callback;

        private OptionalCodeParams(int setCode, String code, String name,
                                   List<Integer> groupIds, UPOptionalCallback.UPOptionalOperateCallback callback) {
            this.setCode = setCode;
            this.code = code;
            this.name = name;
            this.groupIds = groupIds;
            this.callback = callback;
        }
    }
}
