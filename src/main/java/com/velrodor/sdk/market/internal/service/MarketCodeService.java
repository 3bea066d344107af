/*
 * Downloads the stock code table in versioned pages and stores it in CodeDatabase. All requests
 * run on a private HandlerThread, where requestMarketUpdate executes the TAF call synchronously.
 * Both start and a screen-on broadcast queue a REQ_NEW message carrying the stored version. A
 * successful page is converted to CodeEntity rows and saved, and its version is persisted. If the
 * server reports more data remaining, the next page is requested at once from the returned
 * version; otherwise polling resumes after five minutes, and a transport failure is retried once
 * after ten seconds first.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.velrodor.sdk.market.internal.MarketSDKConfig;
import com.velrodor.sdk.market.internal.db.CodeDatabase;
import com.velrodor.sdk.market.internal.entity.CodeEntity;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketStringUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;
import com.velrodor.sdk.market.tool.UPMarketDebugTool;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.FeatureAgent;
import com.velrodor.taf.protocol.HQSys.JMarketUpdate;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateReq;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateRsp;
import com.velrodor.taf.protocol.HQSys.JStockUpdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 代码表服务类
 */
public final class MarketCodeService extends BaseService {
    private final FeatureAgent featureAgent;
    /**
     * Counts transport retries for the current version. It is reset to 0 by start and by any
     * successful response.
     */
    private int retryCount;

    public MarketCodeService(Context context) {
        super(context);

        featureAgent = new FeatureAgent(this.context, "hq_feature");

        // The handler is built on a dedicated worker thread, so the blocking execute() call in
        // requestMarketUpdate never runs on the caller's thread.
        HandlerThread handlerThread = new HandlerThread("UPMarketCodeService_WorkThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        // The receiver is registered here rather than in start, so it listens from construction
        // onward.
        registerScreenReceiver(this.context);
    }

    @Override
    public void start() {
        if (MarketSDKConfig.isDisableLocalCode(context)) {
            return;
        }
        if (isRunning()) {
            return;
        }
        // state is set before the first message is queued. retryCount is cleared so that a fresh
        // start gets its own single retry.
        state = 1;
        retryCount = 0;
        scheduleRequest(MessageType.REQ_NEW, loadCodeVersion(), 0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is REQ_NEW, and its obj is the boxed Long version placed there by
        // scheduleRequest.
        requestMarketUpdate((long) msg.obj);
        return true;
    }

    private void requestMarketUpdate(long version) {
        UPMarketLog.d(context, "UPMarketCodeService", "---requestMarketUpdate--- version=" + version);

        TAFRequest tafRequest = featureAgent.newGetMarketUpdateRequest(buildUpdateRequest(version));

        // A non-empty debug address from UPMarketDebugTool overrides the request's target.
        String wupAddress = UPMarketDebugTool.getDebugWUPAddress(context);
        if (!TextUtils.isEmpty(wupAddress)) {
            tafRequest.setAddress(wupAddress);
        }

        // execute() blocks this worker thread until the response or the error is available.
        TAFResponse<FeatureAgent.GetMarketUpdateResponse> response = tafRequest.execute();
        if (response.isSuccessful()) {
            retryCount = 0;

            if (response.result.stRsp != null) {
                UPMarketLog.d(context, "UPMarketCodeService", "---onResponse--- success: bRemain="
                        + response.result.stRsp.bRemain + ", lVersion=" + response.result.stRsp.lVersion);
                // applyUpdate returns true only when the page was saved and the server set
                // bRemain.
                boolean remain = applyUpdate(response.result.stRsp);
                if (remain) {
                    // 还有数据
                    scheduleRequest(MessageType.REQ_NEW, response.result.stRsp.lVersion, 0);
                } else {
                    state = 2;
                    // 在未来一段时间之后再去请求数据
                    scheduleRequest(MessageType.REQ_NEW, loadCodeVersion(), 300000L);
                }
            } else {
                UPMarketLog.e(context, "UPMarketCodeService", "---onResponse--- failed: _ret=" + response.result._ret);
                state = 3;
                // 在未来一段时间之后再去请求数据
                scheduleRequest(MessageType.REQ_NEW, loadCodeVersion(), 300000L);
            }
        } else {
            UPMarketLog.e(context, "UPMarketCodeService", "---onResponse--- failed: retryCount=" + retryCount
                    + ", error=" + (response.error == null ? "null" : response.error.getMessage()));
            // With retryCount at 0, the same version is retried once after 10 s. A second failure
            // in a row moves to the five-minute poll, with the version reread from the database.
            if (retryCount < 1) {
                retryCount++;
                // 10秒之后重试一次
                scheduleRequest(MessageType.REQ_NEW, version, 10000L);
            } else {
                state = 3;
                // 在未来一段时间之后再去请求数据
                scheduleRequest(MessageType.REQ_NEW, loadCodeVersion(), 300000L);
            }
        }
    }

    private void scheduleRequest(int what, long version, long delay) {
        // Removing queued REQ_NEW messages keeps at most one pending request, so a later schedule,
        // such as the screen-on one, replaces an earlier delay.
        handler.removeMessages(what);
        Message message = handler.obtainMessage(what, version);
        handler.sendMessageDelayed(message, delay);
    }

    private JMarketsUpdateReq buildUpdateRequest(long version) {
        JMarketsUpdateReq request = new JMarketsUpdateReq();
        request.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        request.lVersion = version;
        return request;
    }

    private void saveCodeVersion(long version) {
        // Test and production environments keep separate version keys, so switching environments
        // does not reuse the other one's version.
        String key = TAFManager.isTestEnv(context) ? "code_version_test" : "code_version";
        CodeDatabase.getInstance(context).putConfig(key, String.valueOf(version));
    }

    private boolean applyUpdate(JMarketsUpdateRsp response) {
        // An empty or missing update map writes nothing and returns false, so the caller stops
        // paging even if bRemain is set.
        if (response.vMarketsUpdate == null || response.vMarketsUpdate.isEmpty()) {
            return false;
        }

        List<CodeEntity> entityList = new ArrayList<>();
        for (Map.Entry<Short, JMarketUpdate> item : response.vMarketsUpdate.entrySet()) {
            Short key = item.getKey();
            JMarketUpdate value = item.getValue();
            if (key != null && value != null && value.vStockUpdate != null) {
                for (JStockUpdate stockUpdate : value.vStockUpdate) {
                    if (stockUpdate != null) {
                        entityList.addAll(convertStockUpdate(key, stockUpdate));
                    }
                }
            }
        }
        if (entityList.isEmpty()) {
            return false;
        }

        // The version is persisted only after the rows are saved. If saving fails, the stored
        // version stays the same and the next poll asks again from it.
        boolean success = CodeDatabase.getInstance(context).saveCodeEntities(entityList);

        if (success) {
            saveCodeVersion(response.lVersion);
            return response.bRemain;
        }
        return false;
    }

    private List<CodeEntity> convertStockUpdate(int market, JStockUpdate update) {
        CodeEntity entity = new CodeEntity();
        entity.setCode = market;
        entity.code = update.sCode;
        entity.normalizedCode = UPMarketStringUtil.normalizeString(entity.code);
        entity.name = update.sName;
        entity.normalizedName = UPMarketStringUtil.normalizeString(entity.name);
        // Pinyin variants are joined into one string with U+2606 as the separator.
        entity.pinyin = UPMarketStringUtil.concatString(update.vPinyin, "\u2606");
        entity.category = UPMarketWUPUtil.getStockCategory(entity.setCode, update.shtType, update.shtSubType);
        entity.origCategory = update.shtType;
        entity.unit = update.shtUnit;
        entity.precise = update.cPrecise;
        entity.status = UPMarketWUPUtil.getStockStatus(update.bFlag);

        List<CodeEntity> entities = new ArrayList<>(1);
        entities.add(entity);
        // Each used name adds a copy of the main entity with its own name, pinyin and a 1-based
        // usedNameId. For example, two used names give ids 1 and 2 after the main row.
        if (update.vUsedName != null) {
            for (int i = 0; i < update.vUsedName.length; i++) {
                CodeEntity usedNameEntity = entity.copy();
                usedNameEntity.name = update.vUsedName[i].sName;
                usedNameEntity.normalizedName = UPMarketStringUtil.normalizeString(update.vUsedName[i].sName);
                usedNameEntity.pinyin = UPMarketStringUtil.concatString(update.vUsedName[i].vPinyin, "\u2606");
                usedNameEntity.usedNameId = i + 1;
                entities.add(usedNameEntity);
            }
        }
        // An extra name is added only for category 9. It is tagged with usedNameId 10000 to keep
        // it apart from the used-name ids.
        if (!TextUtils.isEmpty(update.sNameEx) && entity.category == 9) {
            CodeEntity exEntity = entity.copy();
            exEntity.name = update.sNameEx;
            exEntity.normalizedName = UPMarketStringUtil.normalizeString(exEntity.name);
            exEntity.pinyin = UPMarketStringUtil.concatString(update.vPinyinEx, "\u2606");
            exEntity.usedNameId = 10000;
            entities.add(exEntity);
        }
        return entities;
    }

    private long loadCodeVersion() {
        String key = TAFManager.isTestEnv(context) ? "code_version_test" : "code_version";
        String version = CodeDatabase.getInstance(context).getConfig(key);
        // A missing or unparsable stored value yields version 0.
        if (version != null) {
            try {
                return Long.valueOf(version);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    private void registerScreenReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // On screen on, if local codes are enabled and isRunning() is false, a request
                // with the stored version is queued to run 5 s later.
                if (!MarketSDKConfig.isDisableLocalCode(MarketCodeService.this.context)) {
                    if (!isRunning()) {
                        scheduleRequest(MessageType.REQ_NEW, loadCodeVersion(), 5000L);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * This is the single message kind, used as the what for every scheduled request.
     */
    private interface MessageType {
        int REQ_NEW = 0;
    }
}
