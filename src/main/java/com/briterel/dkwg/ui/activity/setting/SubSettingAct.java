/*
 * System settings screen. It offers cache clearing behind a confirm dialog, opens the system
 * app-permission page, and, for logged-in users only, shows entries for push settings and account
 * logout. The login-dependent rows are refreshed in every onResume, so returning from login or
 * logout updates them. Logout is started for a result with code 1000, and onActivityResult closes
 * this screen with RESULT_OK when the logout screen reports success. Two chart-setting rows are
 * hidden but keep click handlers.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import b.f.a.c_2;
import session.SessionManager;
import lib.common.base.ui.dialog.CommonDialog;
import lib.common.base.util.FileUtils;
import lib.common.base.util.CacheUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.KLineSettingActivity;
import com.briterel.dkwg.ui.activity.account.AccountLogoutActivity;

import java.io.File;

public class SubSettingAct extends BaseActivity {

    private View rootView;
    /**
     * The activity reference used by the anonymous listeners and runnables in place of this.
     */
    private SubSettingAct self = this;

    @Override
    public void initViews() {
        View clearCache = findViewById(R.id.clear_cache);
        findViewById(R.id.float_window_set);
        // 清除缓存
        clearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size shown in the dialog comes only from the image_manager_disk_cache folder
                // under the app cache dir, not from every cache being cleared.
                File imageManagerCache = new File(getCacheDir() + "/image_manager_disk_cache");
                long originalSize = FileUtils.getFolderSize(imageManagerCache);
                String size = FileUtils.formatSize(originalSize) + "";
                showDeleteDialog(self, "清理缓存", "缓存大小为" + size + ",确定要清理缓存吗?");
            }
        });

        View klineRefresh = findViewById(R.id.ll_kline_refresh);
        klineRefresh.setVisibility(View.GONE);
        if (klineRefresh != null) {
            klineRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(new Intent(self, MarketSettingActivity.class).putExtra("type",0));
                }
            });
        }

        View kLine = findViewById(R.id.kline_setting);
        kLine.setVisibility(View.GONE);
        if (kLine != null) {
            kLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(self, KLineSettingActivity.class));
                }
            });
        }

        View permissionManager = findViewById(R.id.permission_manager);
        permissionManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转系统设置里面的权限管理
                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI makes the system open the details and permission page for this
                // app.
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used in openLogout. Only a RESULT_OK from that screen
        // passes RESULT_OK up and finishes this one.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_subsetting);
        initTopBarForLeft("系统设置");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked in onResume rather than initViews so that the logout and push rows match the
        // session after any screen returns here.
        boolean isLogin = SessionManager.getInstance().isLogin(this);

        View logoutAccount = findViewById(R.id.logout_account);
        View llPush = findViewById(R.id.ll_push);
        if (isLogin) {
            logoutAccount.setVisibility(View.VISIBLE);
            logoutAccount.setOnClickListener(v -> openLogout(v));

            llPush.setVisibility(View.VISIBLE);
            llPush.setOnClickListener(v -> openMessageSetting(v));
        } else {
            logoutAccount.setVisibility(View.GONE);
            llPush.setVisibility(View.GONE);
        }

    }

    private void openMessageSetting(View v) {
        startActivity(new Intent(self, MessageSettingActivity.class));
    }

    private void openLogout(View view) {
        startActivityForResult(new Intent(self, AccountLogoutActivity.class), 1000);
    }

    public void showDeleteDialog(Activity activity, String title, String message) {
        new CommonDialog.Builder(activity).setTitle(title).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                c_2.d(activity).c();
                // The cleanup runs on a new thread that is not awaited, so the success toast
                // appears before that work finishes.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        c_2.d(activity).b();
                        FileUtils.clearAppCache(self);
                        new CacheUtils.Cleaner().clean(self);
                    }
                }).start();
                clearWebViewCache(getApplicationContext());
                showToast("缓存清理成功");
            }
        }).setMessage(message).create().show();
    }

    public void clearWebViewCache(Context context) {
    }
}
