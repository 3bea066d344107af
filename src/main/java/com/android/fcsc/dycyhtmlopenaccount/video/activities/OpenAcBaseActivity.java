/*
 * Base for the video screens: onCreate runs the subclass hooks findViews, initData, initViews and
 * setListeners in that order, then copies the WebView cookie stored for getCookieUrl() into
 * NetWorkService so later network requests carry it.
 */
package com.android.fcsc.dycyhtmlopenaccount.video.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.thinkive.framework.compatible.TKActivity;
import com.android.thinkive.framework.network.NetWorkService;

public abstract class OpenAcBaseActivity extends TKActivity{

    private CookieSyncManager syncManager;

    public abstract String getCookieUrl();

    /**
     * Returns early on an empty URL, and when no cookie is stored for it, NetWorkService is left
     * untouched.
     */
    private void syncMyCookies(){
        syncManager = CookieSyncManager.createInstance( this );
        syncManager.sync();
        CookieManager cookieManager = CookieManager.getInstance();
        //使用CookieManager对象同步服务器下的cookie到网络请求
        String serverUrl = getCookieUrl();
        if(TextUtils.isEmpty(serverUrl)){
            return;
        }
        String cookie = cookieManager.getCookie(serverUrl);//获得同步过来的cookie
        if(!TextUtils.isEmpty(cookie)){
            NetWorkService.getInstance().setCookie(serverUrl,cookie);
        }
    }


    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        findViews();
        initData();
        initViews();
        setListeners();
        // Runs last because getCookieUrl may return a field that initData fills in.
        syncMyCookies();
    }

    @Override public abstract void findViews();

    @Override public abstract void initData();

    @Override public abstract void initViews();

    @Override public abstract void setListeners();

    @Override public boolean enableStatusBarColor() {
        return false;
    }
}
