/*
 * Runs web pages in a hybrid engine that has five JavaScript plugins, passes the logged-in user to
 * the page, and sends URLs the router knows to native screens. Login changes travel in two steps.
 * One static receiver on the application context turns the system-wide login action into a local
 * broadcast. The local receiver in each fragment then rebuilds the user and calls setUser.
 * Fragments share the static receiver through a count that rises in onCreate and falls in
 * onDestroy. onUPHybridFragmentCreated configures the engine and loads the argument URL with two
 * extra query parameters.
 */
package com.velrodor.common.webview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.common.R;
import com.velrodor.common.UPAppConfig;
import com.velrodor.common.UPRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.webview.plugin.NavigationPlugin;
import com.velrodor.common.webview.plugin.PayPlugin;
import com.velrodor.common.webview.plugin.PrivilegePlugin;
import com.velrodor.common.webview.plugin.SharePlugin;
import com.velrodor.common.webview.plugin.WidgetPlugin;
import com.velrodor.sdk.hybrid.UPHybridFragment;
import com.velrodor.sdk.hybrid.UPHybridUser;
import com.velrodor.sdk.hybrid.engine.UPHybridEngine;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserInfo;
import com.velrodor.taf.TAFManager;

/**
 * WebView
 */
public class UPWebViewFragment extends UPHybridFragment implements UPHybridFragment.UPHybridUserCallback {

    /**
     * Argument key that the activity also uses to pass the page URL.
     */
    public static final String URL_KEY = "url";

    public static final String ACTION_LOGIN_STATE_CHANGE = "UPWebViewFragment.ACTION_LOGIN_STATE_CHANGE";

    // 静态变量

    public static final int ERROR_VIEW_TYPE_DEFAULT = 0; // 默认错误页面
    public static final int ERROR_VIEW_TYPE_SIMPLE = 1; // 简洁错误页面

    private static final String TAG = "UPWebViewFragment";

    /**
     * Shared by all fragment instances. It is registered only when the first fragment is created
     * and unregistered when the last one is destroyed.
     */
    private static BroadcastReceiver sBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return ;
            }

            String action = intent.getAction();
            if (TextUtils.equals(action, "USER_LOGIN_STATE_CHANGE_ACTION")) {
                // 发送全局用户变化消息Intent
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGIN_STATE_CHANGE));
            }
        }
    };

    /**
     * Number of fragments between onCreate and onDestroy. Registration happens only on the step
     * from 0 to 1, and unregistration on the step from 1 to 0.
     */
    private static int sReceiverCount = 0;

    /**
     * Static, so the user agent is set only once per process, by the first fragment that is
     * created.
     */
    private static boolean sSetUserAgent = false;

    private Handler mHandler;

    private LoadFinishedCallback mLoadFinishedCallback;

    private BroadcastReceiver mLocalBroadcastReceiver;

    private UPEmptyView mErrorView;

    private int mErrorType = ERROR_VIEW_TYPE_DEFAULT;

    public interface LoadFinishedCallback {
        void onPageLoadFinished(String title, String url);
    }
    public void setLoadFinishedCallback(LoadFinishedCallback callback) {
        mLoadFinishedCallback = callback;
    }

    public void setErrorViewType(int type) {
        mErrorType = type;
    }

    @Override
    public View getErrorView(int code) {
        // Each call builds a new network-style empty view whose button calls reload(), replacing
        // the earlier reference.
        mErrorView = new UPEmptyView(getContext());
        mErrorView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        return mErrorView;
    }

    @Override
    public void gotoUserLogin() {
        UPRouterUtil.gotoUserLoginActivity(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!sSetUserAgent) {
            setUserAgentVersionAndChannel(getContext(), "3.0", TAFManager.getModuleName(getContext()));
            sSetUserAgent = true;
        }

        setIgnoreSSLError(false);

        // Paired with unregisterBroadcastReceiver in onDestroy, which keeps the shared count
        // balanced.
        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterBroadcastReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mHandler is null if onUPHybridFragmentCreated never ran. Clearing the queue stops posted
        // work from running after the view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mLocalBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocalBroadcastReceiver);
            // Cleared so registerLocalBroadcastReceiver, which returns early while this field is
            // set, can register again when the view is recreated.
            mLocalBroadcastReceiver = null;
        }
    }

    @Override
    public void onDownloadUrl(String url, String userAgent, String mimetype) {
        // Only a non-empty URL whose MIME type is application/pdf, in any letter case, opens the
        // PDF screen; all other downloads go to the base class.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(mimetype) && mimetype.equalsIgnoreCase("application/pdf")) {
            UPRouterUtil.gotoPDFActivity(getContext(), url);
            return;
        }
        super.onDownloadUrl(url, userAgent, mimetype);
    }

    @Override
    public boolean onJsAlert(String url, String message, final UPHybridEngine.WebViewJsResultCallback callback) {
        Resources resources = getResources();
        // With no resources the method returns false and no dialog is shown.
        if (resources == null) {
            return false;
        }
        UPAlertDialog dialog = new UPAlertDialog(getContext());
        dialog.setTitle(resources.getString(R.string.up_common_webview_alert_title));
        dialog.setMessage(message);
        dialog.setConfirmButton(resources.getString(R.string.up_common_webview_alert_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The JavaScript alert gets a single answer: confirm from the button, or cancel
                // from back or, as set below, a touch outside.
                callback.confirm();
            }
        });
        dialog.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                callback.cancel();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }

    @Override
    public void onPageLoadFinished() {
        super.onPageLoadFinished();

        if (mLoadFinishedCallback != null) {
            String title = getEngine().getTitle();
            // The listener is called only when the page has a non-empty title, so pages without a
            // title never reach it.
            if (!TextUtils.isEmpty(title)) {
                mLoadFinishedCallback.onPageLoadFinished(title, getEngine().getUrl());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUPHybridFragmentCreated() {
        // Posted work always runs on the main thread.
        mHandler = new Handler(Looper.getMainLooper());

        // 添加插件
        addPlugin(new NavigationPlugin());
        addPlugin(new PayPlugin());
        addPlugin(new SharePlugin());
        addPlugin(new WidgetPlugin());
        addPlugin(new PrivilegePlugin());

        // The current login is passed in now; later changes arrive through the local receiver
        // registered next.
        setUserCallback(this);
        setUser(buildUPHybridUser());
        registerLocalBroadcastReceiver();

        // Night mode gives theme 1; otherwise theme 2.
        setThemeType(UPAppConfig.isNightMode(getContext()) ? 1 : 2);
        setTitleColor(getResources().getColor(R.color.up_common_title_bar_bg_color));
        setProgressType(1);
        setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.up_hybrid_sdk_progress_bar));
        setBackgroundColor(Color.WHITE);

        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString(URL_KEY);
            if (!TextUtils.isEmpty(url)) {
                // 加载完整URL
                Uri.Builder builder = Uri.parse(url).buildUpon();
                // appendQueryParameter adds to any existing query: a URL with query x=1 becomes
                // x=1&hidesr=1&hdnews=1. A parameter already present is added a second time, not
                // replaced.
                builder.appendQueryParameter("hidesr", "1");
                builder.appendQueryParameter("hdnews", "1");
                loadUrl(builder.toString());
            }
        }
    }

    @Override
    public void onUPHybridFragmentOpenUrl(String url) {
        UPRouter.navigate(getContext(), url);
    }

    public void registerBroadcastReceiver() {
        if (sReceiverCount == 0) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            getContext().getApplicationContext().registerReceiver(sBroadcastReceiver, filter);
        }
        sReceiverCount++;
    }

    public void registerLocalBroadcastReceiver() {
        // Guards against registering the same receiver twice; onDestroyView resets this field.
        if (mLocalBroadcastReceiver != null) {
            return ;
        }

        mLocalBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return ;
                }

                String action = intent.getAction();
                if (TextUtils.equals(action, ACTION_LOGIN_STATE_CHANGE)) {
                    setUser(buildUPHybridUser());
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN_STATE_CHANGE);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalBroadcastReceiver, filter);
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // URLs the router can handle open as native screens, and returning true keeps the web view
        // from loading them.
        if (UPRouter.canHandleUrl(url)) {
            UPRouter.navigate(getContext(), url);
            return true;
        }
        return super.shouldOverrideUrl(url);
    }

    public void unregisterBroadcastReceiver() {
        // Decrements first, so the shared receiver is removed only when the last fragment leaves.
        sReceiverCount--;

        if (sReceiverCount == 0) {
            getContext().getApplicationContext().unregisterReceiver(sBroadcastReceiver);
        }
    }

    private UPHybridUser buildUPHybridUser() {
        UPHybridUser user = null;
        UPUser upUser = UPUserManager.getUser(getContext());
        UPUserInfo upUserInfo = UPUserManager.getUserInfo(getContext());
        // Returns null when no user is stored or the uid is empty, so the page sees a logged-out
        // state.
        if (upUser != null && !TextUtils.isEmpty(upUser.uid)) {
            String uid = upUser.uid;
            String cid = upUser.cid;
            String[] uidArr = upUser.getUidTokenAndSign();
            // Each token-and-sign array must hold at least two entries: index 0 is the token and
            // index 1 is the sign.
            String uidToken = uidArr[0];
            String uidSign = uidArr[1];
            String[] cidArr = upUser.getCidTokenAndSign();
            String cidToken = cidArr[0];
            String cidSign = cidArr[1];

            // Profile fields fall back to empty strings when no user info is stored.
            String nickName = "";
            String headPic = "";
            String phone = "";
            if (upUserInfo != null) {
                nickName = upUserInfo.nickName;
                headPic = upUserInfo.headPic;
                phone = upUserInfo.phone;
            }
            user = new UPHybridUser(cid, uid, nickName, headPic, uidSign, uidToken, cidSign, cidToken, phone, "");
        }
        return user;
    }
}
