/*
 * Fetches two stock lists by type and stores them through MarketDbDao, running again at most once
 * per day after both succeed. start posts one SELECT_CODE message per slot of typeStatus, carrying
 * the slot index and the type. requestType asks UPMarketManager over HTTP, and each successful
 * callback posts a SAVE_CODE message so the database write runs on the handler's looper. Once both
 * slots succeed, the current time is saved, which keeps needsUpdate false for the next 24 hours.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.internal.MarketSDKConfig;
import com.velrodor.sdk.market.internal.db.MarketDbDao;

import java.util.List;

/**
 * 沪港通代码表服务类
 */
public class StockTypeService extends BaseService {

    /**
     * Holds one status per requested type, index 0 for the first type and 1 for the second, moving
     * through the TYPE_ constants below.
     */
    private final byte[] typeStatus = new byte[]{TYPE_UNINITIALIZED, TYPE_UNINITIALIZED};

    public StockTypeService(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public void start() {
        if (!needsUpdate()) {
            return;
        }

        // The second pair of types replaces the first when isSingleHSGTConfig returns true.
        int type_buy = 29;
        int type_sell = 30;
        if (MarketSDKConfig.isSingleHSGTConfig(context)) {
            type_buy = 105;
            type_sell = 106;
        }

        postMessage(MessageType.SELECT_CODE, 0, type_buy, null);
        postMessage(MessageType.SELECT_CODE, 1, type_sell, null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MessageType.SELECT_CODE:
                requestType(msg.arg1, msg.arg2);
                break;
            case MessageType.SAVE_CODE:
                saveData(msg.arg1, (List<UPMarketData>) msg.obj);
                break;
        }
        return true;
    }

    @Override
    public boolean isFailed() {
        // Reports failure if either slot ended in TYPE_FAILED, even while the other is still
        // running.
        for (byte status : typeStatus) {
            if (status == TYPE_FAILED) {
                return true;
            }
        }
        return false;
    }

    private boolean needsUpdate() {
        // With no stored time, getLastUpdateTime gives 0, so the difference always exceeds
        // 86400000 ms and an update runs.
        return System.currentTimeMillis() - getLastUpdateTime() >= 86400000L;
    }

    private void postMessage(int msg, int arg1, int arg2, Object o) {
        handler.obtainMessage(msg, arg1, arg2, o).sendToTarget();
    }

    private void requestType(final int index, final int type) {
        // A slot that is running or already done is skipped. A failed slot may be requested again
        // by a later start.
        if (typeStatus[index] == TYPE_RUNNING || typeStatus[index] == TYPE_SUCCESSFUL) {
            return;
        }
        typeStatus[index] = TYPE_RUNNING;

        UPMarketParam param = new UPMarketParam();
        param.setType(type);
        param.setForceHttp(true, null);
        param.setDataLevel((byte) 2);

        UPMarketManager.requestStockByType(context, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    // arg1 carries the type, not the slot index, because saveData picks the table
                    // from the type.
                    postMessage(MessageType.SAVE_CODE, type, 0, response.getDataList());
                    typeStatus[index] = TYPE_SUCCESSFUL;
                    if (checkAllReady()) {
                        saveUpdateTime(System.currentTimeMillis());
                    }
                } else {
                    typeStatus[index] = TYPE_FAILED;
                }
            }
        });
    }

    private void saveData(int type, List<UPMarketData> datas) {
        // Types 29 and 105 are stored as 1, and every other type as 2.
        int hsType = (type == 29 || type == 105) ? 1 : 2;
        MarketDbDao.getInstance(context).saveHsgt(hsType, datas);
    }

    private void saveUpdateTime(long time) {
        MarketDbDao.getInstance(context).saveConfig("hsgt_update_time", String.valueOf(time));
    }

    private long getLastUpdateTime() {
        String value = MarketDbDao.getInstance(context).getConfigValue("hsgt_update_time");
        if (value != null) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    private boolean checkAllReady() {
        for (byte status : typeStatus) {
            if (status != TYPE_SUCCESSFUL) {
                return false;
            }
        }
        return true;
    }

    /* ----- 消息类型 ----- */
    private interface MessageType {
        int SELECT_CODE = 0;
        int SAVE_CODE = 1;
    }

    private static final byte TYPE_UNINITIALIZED = 0;
    private static final byte TYPE_RUNNING = 1;
    private static final byte TYPE_SUCCESSFUL = 2;
    private static final byte TYPE_FAILED = 3;
}
