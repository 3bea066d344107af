/*
 * Process-wide singleton that links the market library to the host app. Its private constructor
 * registers a broadcast receiver and installs the instance as the callback of
 * MarketStockBottomLayoutManager and UPUserPrivilegeUtil. Each of those library callbacks forwards
 * to the host Callback set by init, with defaults when no callback is set. init also starts
 * logging and the library services in a fixed order. Static helpers map user login and logout, and
 * navigation requests, onto the library's user manager and router.
 */
package com.rendatro.stock;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;


import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPRouter;
import com.velrodor.common.UPSecretConfig;
import com.velrodor.common.UPStockRecommendManager;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.market.MarketService;
import com.velrodor.market.MarketStockBottomLayoutManager;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserInfo;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.util.TAFLogger;

import java.util.HashMap;
import java.util.Map;

public class UPThirdManager implements MarketStockBottomLayoutManager.Callback, UPUserPrivilegeUtil.Callback {

    public static final String PRIVILEGE_QLCH = "qlch";

    /**
     * Created once by getInstance; later init calls reuse it and only replace mCallback.
     */
    private static UPThirdManager sInstance;
    private Callback mCallback;
    private BroadcastReceiver mReceiver;

    private UPThirdManager(Context context) {
        registerReceiver(context);
        MarketStockBottomLayoutManager.getInstance(context).setCallBack(this);
        UPUserPrivilegeUtil.getInstance().setCallback(this);
    }

    public static void init(Application application, Callback callback) {
        // Because construction happens only once, a repeated init swaps the host Callback, while
        // the receiver and library callbacks from the first construction stay in place.
        getInstance(application).setCallback(callback);
        TAFLogger.setContext(application);
        TAFLogger.setDebug(false);

        UPToast.init(application);
        TAFManager.start(application);
        UPSecretConfig.init(application);
        UPStockRecommendManager.getInstance(application).init();
        UPMarketManager.start(application);
        MarketService.start(application);
    }

    public static void userLogin(Context context, String uid, String phoneNo, String instCode) {
        // Stores the uid and phone number with no nickname.
        updateUserInfo(context, uid, null, phoneNo);
    }

    public static void userLogout(Context context) {
        // Logout passes a null user and null info.
        UPUserManager.setThirdUser(context, null, null);
    }

    public static void updateUserInfo(Context context, String uid, String nickName, String phone) {
        UPUser user = new UPUser();
        user.uid = uid;

        UPUserInfo userInfo = new UPUserInfo();
        userInfo.nickName = nickName;
        userInfo.phone = phone;

        UPUserManager.setThirdUser(context, user, userInfo);
    }

    public static void gotoVelroDorUrl(Context context, String url) {
        UPRouter.navigate(context, url);
    }


    public static void gotoMarketStock(Context context, int category, String code) {
        UPRouterUtil.gotoStockActivity(context,category, code);
    }


    public static void gotoStockDiagnose(Context context, UPMarketData marketData) {

    }


    public static void gotoMarketSearch(Context context) {
        UPRouterUtil.gotoMarketSearch(context);
    }


    /**
     * Double-checked creation. The context passed on the first call is the one the receiver is
     * registered on.
     */
    private static UPThirdManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UPThirdManager.class) {
                if (sInstance == null) {
                    sInstance = new UPThirdManager(context);
                }
            }
        }
        return sInstance;
    }

    private void setCallback(Callback callback) {
        mCallback = callback;
    }

    private void registerReceiver(Context context) {
        // The null check keeps the receiver registered at most once per instance.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (UPThirdActivity.GOTO_USER_LOGIN_ACTION.equals(intent.getAction())) {
                        if (mCallback != null) {
                            mCallback.gotoUserLogin();
                        }
                    } else if (UPThirdActivity.GOTO_THIRD_PAGE_ACTION.equals(intent.getAction())) {
                        if (mCallback != null) {
                            // A missing type counts as 1. Only type 1 fills productId and
                            // authorityType, so type 2 reaches the host with an empty map.
                            int type = intent.getIntExtra(UPThirdActivity.GOTO_THIRD_PAGE_EXTRA_TYPE, 1);
                            Map<String, String> data = new HashMap<>();
                            if (type == 1) {
                                String productId = intent.getStringExtra(UPThirdActivity.GOTO_THIRD_PAGE_EXTRA_PRODUCT_ID);
                                String authorityType = intent.getStringExtra(UPThirdActivity.GOTO_THIRD_PAGE_EXTRA_AUTHORITY_TYPE);
                                data.put("productId", productId);
                                data.put("authorityType", authorityType);
                            }
                            mCallback.gotoAppPage(type, data);
                        }
                    } else if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())) {
                        // On a login-state change, the optional-stock manager is keyed to the
                        // current uid, or to "" when no user is logged in.
                        UPUser user = UPUserManager.getUser(context);
                        UPOptionalManager.setUID(context, user != null ? user.uid : "");
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(UPThirdActivity.GOTO_USER_LOGIN_ACTION);
            filter.addAction(UPThirdActivity.GOTO_THIRD_PAGE_ACTION);
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, matching the
            // package-scoped intents sent by UPThirdActivity.
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public View onGetStockBottomLayout(Context context) {
        // With no host callback, no bottom layout is supplied and null is returned.
        if (mCallback != null) {
            return mCallback.onGetStockBottomLayout(context);
        }
        return null;
    }

    @Override
    public void onUpdateStockBottomLayout(UPMarketData data) {
        if (mCallback != null) {
            mCallback.onUpdateStockBottomLayout(data);
        }
    }

    @Override
    public int hasPrivilege(String tag) {
        if (mCallback != null) {
            return mCallback.hasPrivilege(tag);
        }
        // Without a host callback, every privilege check answers 1.
        return 1;
    }

    /**
     * Interface the host app implements; UPStockMain's anonymous class is one implementation,
     * passed in through init.
     */
    public interface Callback {

        View onGetStockBottomLayout(Context context);

        void onUpdateStockBottomLayout(UPMarketData data);

        int hasPrivilege(String tag);

        void gotoAppPage(int eventType, Map<String, String> data);

        void gotoUserLogin();
    }
}
