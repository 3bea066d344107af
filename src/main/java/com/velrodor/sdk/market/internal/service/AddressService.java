/*
 * Fetches the market server address list and the index server address list from a config service
 * and caches them, all on a handler bound to a non-main looper. start() posts one handler message
 * per list still lacking success, and each message runs a blocking request on the looper thread.
 * Success on the main list triggers an app config request, and that in turn always posts the
 * address tester start. addressState and indexState track the two lists separately, and
 * updateServiceState folds them into the shared state field after each request finishes.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.market.data.UPMarketAddressData;
import com.velrodor.sdk.market.internal.MarketCache;
import com.velrodor.sdk.market.internal.MarketSDKConfig;
import com.velrodor.sdk.market.internal.db.MarketDbDao;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;
import com.velrodor.sdk.market.tool.UPMarketAddressTester;
import com.velrodor.sdk.market.tool.UPMarketDebugTool;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.HCommInfoReq;
import com.velrodor.taf.protocol.HQSys.HCommInfoRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrReq;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.HQSys.HqConfigAgent;

import java.util.ArrayList;
import java.util.Map;

/**
 * 行情服务器地址服务
 */
public final class AddressService extends BaseService {

    private static final String TAG_ADDRESS_SERVICE = "UPMarketAddressService";

    private static final int MSG_REQUEST_ADDRESS_UPDATE = 1;
    private static final int MSG_START_ADDRESS_TESTER = 2;
    private static final int MSG_REQUEST_INDEX_ADDRESS_UPDATE = 3;
    private static final int MSG_REQUEST_APP_CONFIG = 4;

    private final HqConfigAgent configAgent;
    private UPMarketAddressTester addressTester;

    /**
     * Per-list results kept across start() calls, so a later start() re-requests only the list
     * that has not yet succeeded.
     */
    private int addressState = STATE_IDLE, indexState = STATE_IDLE;

    public AddressService(final Context context, final Looper looper) {
        super(context, looper);
        configAgent = new HqConfigAgent(context, "hq_config");
        addressTester = new UPMarketAddressTester(context, null);
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        // Both lists already succeeded, so the overall state is promoted without any network call.
        if (addressState == STATE_SUCCESS && indexState == STATE_SUCCESS) {
            state = STATE_SUCCESS;
            return;
        }
        // Set before posting so that a second start() returns early at isRunning() until
        // updateServiceState moves the state off running.
        state = STATE_RUNNING;
        if (addressState != STATE_SUCCESS) {
            // The stored md5 is read on the caller's thread, and the request message carries it as
            // msg.obj.
            String addressMd5 = getStoredAddressMd5();
            postMessage(MSG_REQUEST_ADDRESS_UPDATE, addressMd5);
        }
        if (indexState != STATE_SUCCESS) {
            postMessage(MSG_REQUEST_INDEX_ADDRESS_UPDATE, null);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST_ADDRESS_UPDATE:
                requestAddressUpdate((String) msg.obj);
                break;
            case MSG_REQUEST_APP_CONFIG:
                requestAppConfig();
                break;
            case MSG_START_ADDRESS_TESTER:
                startAddressTester();
                break;
            case MSG_REQUEST_INDEX_ADDRESS_UPDATE:
                requestIndexAddressList();
                break;
        }
        return true;
    }

    /**
     * removeMessages first means repeated posts of the same kind collapse into one pending
     * message, so one request cannot be queued twice.
     */
    private void postMessage(int what, Object obj) {
        handler.removeMessages(what);
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessageDelayed(msg, 0);
    }

    /**
     * 请求更新行情服务器地址
     *
     * @param cachedMd5 本地缓存的地址md5
     */
    private void requestAddressUpdate(final String cachedMd5) {
        UPMarketLog.d(context, TAG_ADDRESS_SERVICE, "---requestAddressUpdate--- md5=" + cachedMd5);
        TAFRequest request = configAgent.newServerListRequest(buildServerListReq(cachedMd5));

        // A non-empty debug address replaces the request's target address; an empty or null one
        // leaves the address chosen by configAgent.
        String address = UPMarketDebugTool.getDebugWUPAddress(context);
        if (!TextUtils.isEmpty(address)) {
            request.setAddress(address);
        }
        // execute() returns the response directly, so this call blocks the handler thread until
        // the request completes.
        TAFResponse response = request.execute();
        // Success needs three things: transport success, _ret 0 and a non-null stRsp. A transport
        // success with _ret 0 but a null stRsp falls into the last branch and logs _ret=0.
        if (response.isSuccessful() && ((HqConfigAgent.ServerListResponse) response.result)._ret == 0
                && ((HqConfigAgent.ServerListResponse) response.result).stRsp != null) {
            HServerListRsp rsp = ((HqConfigAgent.ServerListResponse) response.result).stRsp;
            UPMarketLog.d(context, TAG_ADDRESS_SERVICE, "requestAddressUpdate ---onResponse--- success: md5=" + rsp.sMD5);
            saveServerList(rsp);
            // Marked as success even when saveServerList stores nothing, for example when vSvr is
            // empty.
            addressState = STATE_SUCCESS;
            // The app config is requested only after a successful main list, never after a
            // failure.
            postMessage(MSG_REQUEST_APP_CONFIG, null);
        } else if (!response.isSuccessful()) {
            UPMarketLog.e(context, TAG_ADDRESS_SERVICE, "requestAddressUpdate ---onResponse--- failed: error=" + (response.error == null ? "null" : response.error.getMessage()));
            addressState = STATE_FAILED;
        } else {
            UPMarketLog.e(context, TAG_ADDRESS_SERVICE, "requestAddressUpdate ---onResponse--- failed: _ret=" + ((HqConfigAgent.ServerListResponse) response.result)._ret);
            addressState = STATE_FAILED;
        }
        updateServiceState();
    }

    private HCommInfoReq buildCommInfoReq() {
        HCommInfoReq req = new HCommInfoReq();
        req.sKey = "app";
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        return req;
    }

    private HIndexServerAddrReq buildIndexServerAddrReq() {
        HIndexServerAddrReq req = new HIndexServerAddrReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.vecType = new int[]{3};
        return req;
    }

    /**
     * Becomes success only when both lists succeeded, and failed as soon as either failed.
     * Otherwise the state is left as it is: with address success and index still idle, it stays
     * running.
     */
    private void updateServiceState() {
        if (addressState == STATE_SUCCESS && indexState == STATE_SUCCESS) {
            state = STATE_SUCCESS;
        } else if (addressState == STATE_FAILED || indexState == STATE_FAILED) {
            state = STATE_FAILED;
        }
    }

    private void startAddressTester() {
        addressTester.start();
    }

    private void requestAppConfig() {
        UPMarketLog.d(context, TAG_ADDRESS_SERVICE, "---requestAppConfig---");
        TAFResponse response = configAgent.newGetCommInfoRequest(buildCommInfoReq()).execute();
        if (response.isSuccessful() && ((HqConfigAgent.GetCommInfoResponse) response.result)._ret == 0
                && ((HqConfigAgent.GetCommInfoResponse) response.result).stRsp != null) {
            HCommInfoRsp rsp = ((HqConfigAgent.GetCommInfoResponse) response.result).stRsp;
            // The delay weight is read from the "app" map under the key "delayweigth". A missing
            // map or key only logs, and nothing is saved.
            if (rsp.mapCommInfo != null && rsp.mapCommInfo.get("app") != null) {
                Map<String, String> app = rsp.mapCommInfo.get("app");
                if (app != null && app.get("delayweigth") != null) {
                    String delayWeight = app.get("delayweigth");
                    UPMarketLog.d(context, TAG_ADDRESS_SERVICE, "requestAppConfig ---onResponse--- success:" + delayWeight);
                    saveDelayWeight(delayWeight);
                } else {
                    UPMarketLog.e(context, TAG_ADDRESS_SERVICE, "requestAppConfig ---onResponse--- failed");
                }
            } else {
                UPMarketLog.e(context, TAG_ADDRESS_SERVICE, "requestAppConfig ---onResponse--- failed");
            }
        } else {
            if (!response.isSuccessful()) {
                UPMarketLog.e(context, TAG_ADDRESS_SERVICE, "requestAppConfig ---onResponse--- failed: error=" + (response.error == null ? "null" : response.error.getMessage()));
            } else {
                UPMarketLog.e(context, TAG_ADDRESS_SERVICE, "requestAppConfig ---onResponse--- failed: _ret=" + ((HqConfigAgent.GetCommInfoResponse) response.result)._ret);
            }
        }
        // Posted on every path, so the address tester runs whether or not the config request
        // succeeded.
        postMessage(MSG_START_ADDRESS_TESTER, null);
    }

    private void requestIndexAddressList() {
        // When index is not supported, the index half counts as success without a request, so the
        // overall state then depends only on the main list.
        if (!MarketSDKConfig.isSupportIndex(context)) {
            UPMarketLog.d(context, TAG_ADDRESS_SERVICE, "---Index server do not support!!---");
            indexState = STATE_SUCCESS;
            updateServiceState();
            return;
        }

        UPMarketLog.d(context, TAG_ADDRESS_SERVICE, "---requestIndexAddressList---");
        TAFResponse response = configAgent.newIndexServerListRequest(buildIndexServerAddrReq()).execute();

        if (response.isSuccessful() && ((HqConfigAgent.IndexServerListResponse) response.result)._ret == 0
                && ((HqConfigAgent.IndexServerListResponse) response.result).stRsp != null) {
            saveIndexServerList(((HqConfigAgent.IndexServerListResponse) response.result).stRsp);
            indexState = STATE_SUCCESS;
        } else if (response.isSuccessful()) {
            UPMarketLog.e(context, TAG_ADDRESS_SERVICE, "---onResponse--- IndexAddress failed: _ret=" + ((HqConfigAgent.IndexServerListResponse) response.result)._ret);
            indexState = STATE_FAILED;
        } else {
            UPMarketLog.e(context, TAG_ADDRESS_SERVICE, "---onResponse--- IndexAddress failed: error=" + (response.error == null ? "null" : response.error.getMessage()));
            indexState = STATE_FAILED;
        }
        updateServiceState();
    }

    /**
     * 获取缓存的地址md5
     *
     * @return 获取缓存的地址md5
     */
    private String getStoredAddressMd5() {
        // The key depends on TAFManager.isTestEnv, so test and production environments keep
        // separate stored md5 values.
        return MarketDbDao.getInstance(context).getConfigValue(TAFManager.isTestEnv(context) ? "address_md5_test" : "address_md5");
    }

    /**
     * 保存地址信息的md5值
     *
     * @param md5 地址信息md5
     */
    private void saveAddressMd5(final String md5) {
        MarketDbDao.getInstance(context).saveConfig(TAFManager.isTestEnv(context) ? "address_md5_test" : "address_md5", md5);
    }

    /**
     * 保存服务器ip服务延时权重
     *
     * @param delayWeight 服务延时权重参数
     */
    private void saveDelayWeight(final String delayWeight) {
        MarketDbDao.getInstance(context).saveConfig("delay_weight", delayWeight);
    }

    /**
     * The caller's cached md5 goes into the request, and eType is 4 when the business name equals
     * "hks" and 3 otherwise.
     */
    private HServerListReq buildServerListReq(final String md5) {
        HServerListReq req = new HServerListReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        req.sMD5 = md5;
        if ("hks".equals(MarketSDKConfig.getBusinessName(context))) {
            req.eType = 4;
        } else {
            req.eType = 3;
        }
        return req;
    }

    private void saveServerList(final HServerListRsp serverList) {
        // A null or empty list returns early, leaving both the cached addresses and the stored md5
        // untouched. Null entries are skipped below.
        if (serverList.vSvr == null || serverList.vSvr.length == 0) {
            return;
        }
        ArrayList<UPMarketAddressData> addressList = new ArrayList<>();
        for (HServerConfig svrCfg : serverList.vSvr) {
            if (svrCfg != null) {
                UPMarketAddressData data = toAddressData(svrCfg);
                UPMarketLog.d(context, TAG_ADDRESS_SERVICE, "---parseResponse---" + data.toString());
                addressList.add(data);
            }
        }
        if (!addressList.isEmpty()) {
            // The md5 is saved only when the cache write reports true. If it does not, the next
            // request sends the previous md5 again.
            if (MarketCache.saveMainAddressList(context, addressList)) {
                saveAddressMd5(serverList.sMD5);
            }
        }
    }

    private void saveIndexServerList(final HIndexServerAddrRsp serverList) {
        if (serverList.mapSvr == null || serverList.mapSvr.size() == 0) {
            return;
        }
        // Only entries under key 0x03 are read, which matches the single type 3 asked for in
        // buildIndexServerAddrReq.
        HIndexServerConfig[] svrCfgs = serverList.mapSvr.get(0x03);
        if (svrCfgs == null || svrCfgs.length == 0) {
            return;
        }

        ArrayList<UPMarketAddressData> addressList = new ArrayList<>();
        for (HIndexServerConfig svrCfg : svrCfgs) {
            if (svrCfg != null) {
                UPMarketAddressData data = toIndexAddressData(svrCfg);
                UPMarketLog.d(context, TAG_ADDRESS_SERVICE, "---parseIndexResponse--- ip=" + data.ip
                        + ", port=" + data.port
                        + ", servantName=" + data.servantName
                        + ", displayName=" + data.displayName);
                addressList.add(data);
            }
        }

        if (!addressList.isEmpty()) {
            // No md5 is kept for the index list, and the result of the save is ignored.
            MarketCache.saveSecondAddressList(context, addressList);
        }
    }

    /**
     * 转换地址数据格式
     *
     * @param config 地址配置信息
     * @return 主行情服务器地址信息
     */
    private UPMarketAddressData toAddressData(final HServerConfig config) {
        UPMarketAddressData data = new UPMarketAddressData();
        data.ip = config.sIP;
        data.port = config.iPort;
        data.servantName = config.sServantName;
        data.displayName = config.sServerName;
        data.isL2 = config.bL2;
        // addressType 0 marks a main server, while toIndexAddressData uses 1 for index servers.
        data.addressType = 0;
        return data;
    }

    /**
     * 转换第二服务器地址数据格式
     *
     * @param config 服务器地址配置信息
     * @return 第二服务器地址信息
     */
    private UPMarketAddressData toIndexAddressData(final HIndexServerConfig config) {
        UPMarketAddressData data = new UPMarketAddressData();
        data.ip = config.sIP;
        data.port = config.iPort;
        data.servantName = config.sServantName;
        data.displayName = config.sServerName;
        // Index entries are always stored with isL2 false and addressType 1, whatever their config
        // holds.
        data.isL2 = false;
        data.addressType = 1;
        return data;
    }
}
