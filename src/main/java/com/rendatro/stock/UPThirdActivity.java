/*
 * Pass-through activity that turns a deep-link URI into a broadcast limited to this app, then
 * closes. Host "user" sends the login action. Host "third" with first path segment "order" sends
 * the third-page action with type 1 and the productId and authorityType query parameters. Host
 * "third" with first segment "customer_service" sends the same action with type 2. The receiver in
 * UPThirdManager listens for these actions and extras.
 */
package com.rendatro.stock;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velrodor.common.UPBaseActivity;

import java.util.List;

public class UPThirdActivity extends UPBaseActivity {

    /**
     * These action and extra names are shared with the receiver's filter and its parsing in
     * UPThirdManager, so both sides must change together.
     */
    public static final String GOTO_USER_LOGIN_ACTION = "com.velrodor.sdk.third.GOTO_USER_LOGIN";
    public static final String GOTO_THIRD_PAGE_ACTION = "com.velrodor.sdk.third.GOTO_THIRD_PAGE";
    public static final String GOTO_THIRD_PAGE_EXTRA_TYPE = "type";
    public static final String GOTO_THIRD_PAGE_EXTRA_PRODUCT_ID = "product_id";
    public static final String GOTO_THIRD_PAGE_EXTRA_AUTHORITY_TYPE = "authority_type";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            String host = intent.getData().getHost();
            List<String> path = intent.getData().getPathSegments();
            String action = null;
            if (path != null && !path.isEmpty()) {
                action = path.get(0);
            }
            if ("user".equals(host)) {
                //跳转用户登录
                Intent loginIntent = new Intent(GOTO_USER_LOGIN_ACTION);
                // setPackage limits delivery to receivers inside this app's own package.
                loginIntent.setPackage(getPackageName());
                sendBroadcast(loginIntent);
            } else if ("third".equals(host)) {
                if ("order".equals(action)) {
                    //订阅页面
                    String productId = intent.getData().getQueryParameter("productId");
                    String authorityType = intent.getData().getQueryParameter("authorityType");
                    Intent loginIntent = new Intent(GOTO_THIRD_PAGE_ACTION);
                    loginIntent.setPackage(getPackageName());
                    loginIntent.putExtra(GOTO_THIRD_PAGE_EXTRA_TYPE, 1);
                    loginIntent.putExtra(GOTO_THIRD_PAGE_EXTRA_PRODUCT_ID, productId);
                    loginIntent.putExtra(GOTO_THIRD_PAGE_EXTRA_AUTHORITY_TYPE, authorityType);
                    sendBroadcast(loginIntent);
                } else if ("customer_service".equals(action)) {
                    Intent loginIntent = new Intent(GOTO_THIRD_PAGE_ACTION);
                    loginIntent.setPackage(getPackageName());
                    loginIntent.putExtra(GOTO_THIRD_PAGE_EXTRA_TYPE, 2);
                    //跳转客服
                    sendBroadcast(loginIntent);
                }
            }
        }
        // Finishes in every case, including a missing intent, missing URI or unknown path, so the
        // activity never stays on screen.
        finish();
    }
}
