/*
 * Shows the launch screen, runs app initialization, then either displays a cached start-page ad
 * with a countdown skip button or goes straight to the main screen. init chooses between
 * initializing right away and waiting for the guide flow. InitResultHandler receives the result
 * and shows an update dialog or a retry dialog, or schedules showAdRunnable so the splash stays up
 * at least WELCOME_UI_SHOWN ms. showSplashAd reads the ad cached by an earlier fetchSplashAd call,
 * and every branch of it starts a new fetch to refresh that cache. skipRunnable is the only path
 * to MainActivity, reached from the countdown, a click or any fallback, and onDestroy tears down
 * the handler and timer.
 */
package com.briterel.dkwg.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.common.core.update.UpdateDialog;
import com.rendatro.qcy.http.ApiClient;
import lib.common.core.init.InitManager;
import com.briterel.router.Router;
import lib.common.core.util.ActivityTracker;
import lib.common.core.util.BitmapUtils;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.LogUtil;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.StringUtils;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.rendatro.qcy.QcyApp;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.init.InitEntity;
import com.briterel.dkwg.init.InitHelper;
import com.briterel.dkwg.util.GuideHelper;
import com.briterel.dkwg.util.HomeAdsUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Minimum time in milliseconds the splash stays up before the ad step runs; NAVIGATE_FINISH
     * also uses it as its delay before closing.
     */
    public static final long WELCOME_UI_SHOWN = 2000;
    public static final String HAS_GUIDE = "HAS_GUIDE_";
    private static final String TAG = "SplashActivity";

    /**
     * Targets for navigate: NAVIGATE_GUIDE and NAVIGATE_MAIN start another activity, while
     * NAVIGATE_FINISH only closes this one after a delay.
     */
    private static final int NAVIGATE_GUIDE = 0;
    private static final int NAVIGATE_MAIN = 1;
    private static final int NAVIGATE_FINISH = 2;

    /**
     * Created while the activity is built, so posted runnables run on the main thread and may
     * touch views.
     */
    private Handler handler = new Handler();
    private Bitmap splashBitmap = null;
    private Bitmap cachedBitmap = null;
    private ImageView splashImage;
    /**
     * Route of the ad currently shown; it is loaded in showSplashAd and followed when the ad image
     * is clicked.
     */
    private String adAction;

    private TextView skipButton;
    private SharedPreferences prefs;
    private String skipTextTemplate;
    /**
     * One Timer and one TimerTask per activity; skipRunnable and onDestroy cancel both, so no tick
     * reaches the views after leaving.
     */
    private Timer timer = new Timer();
    private TimerTask countdownTask = new CountdownTask();
    /**
     * Kept so onActivityResult can hand results back to the update dialog.
     */
    private UpdateDialog updateDialog;

    private final int totalSeconds = 3;// 持续的秒数
    /**
     * Counts down from totalSeconds; CountdownTask shows the current value, then decrements it.
     */
    private int remainingSeconds = totalSeconds;


    /**
     * Receives the first initialization result. It holds the activity and the time requestInit
     * started, so the ad can be delayed to fill out WELCOME_UI_SHOWN.
     */
    private class InitResultHandler implements InitManager.InitCallback {
        private final SplashActivity activity;
        private final long startTime;

        public InitResultHandler(SplashActivity activity, long startTime) {
            this.activity = activity;
            this.startTime = startTime;
        }

        @Override
        public void onResult(boolean success, InitEntity data) {
            // The callback may arrive after the user has left, and showing a dialog on a finishing
            // or destroyed activity fails, so both cases return early. isDestroyed exists only
            // from API 17.
            if (activity.isFinishing()) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) {
                    return;
                }
            }

            if (success) {
                int updateState = InitHelper.checkVersion(activity, data);
                // A version-check result of 2 means an update prompt. The follow-up
                // initAfterUpdate callback here is empty, so no ad or navigation is scheduled from
                // this branch.
                if (updateState == 2) {// 更新提示框
                    InitEntity.Version version = data.toVersion();
                    updateDialog = new UpdateDialog(activity);
                    updateDialog.show("更新", version.version_memo, true, version.url, version.size, version.version_no,
                            version.version_code);
                    InitManager.getInstance().initAfterUpdate(activity.getApplicationContext(), new InitManager.InitCallback() {
                        @Override
                        public void onResult(boolean success, InitEntity data) {

                        }
                    });
                } else {
                    // 正常浏览apk 初始化
                    InitManager.getInstance().initAfterUpdate(activity.getApplicationContext(), new InitManager.InitCallback() {
                        @Override
                        public void onResult(boolean success, InitEntity data) {
                            // Pads the wait so the splash shows for at least WELCOME_UI_SHOWN. If
                            // init took 500 ms, the ad step runs after 1500 ms; if it took 2500
                            // ms, the delay is 0.
                            long current = System.currentTimeMillis();
                            long delay = current - startTime > WELCOME_UI_SHOWN ? 0 : WELCOME_UI_SHOWN - (current - startTime);
                            handler.postDelayed(showAdRunnable, delay);
                        }
                    });
                }
            } else {
                // On failure, a modal dialog offers retry, quit or network settings.
                AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }

                builder.setMessage("未知错误，请确保你的网络正常后重试，或到应用商店升级最新版本!");
                builder.setPositiveButton("确定", null);
                builder.setNegativeButton("取消", null);
                builder.setNeutralButton("设置", null);
                // Buttons get null listeners here and real ones after show, because getButton
                // returns the buttons only once the dialog is shown. Listeners attached directly
                // to the button views do not dismiss the dialog by themselves, so each one decides
                // whether to dismiss.
                final AlertDialog dialog = builder.create();
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Starts a fresh requestInit with a new start time, so the minimum splash
                        // time is counted again from the retry.
                        SplashActivity.retryInit(activity);
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Cancel closes every tracked activity, not only this one.
                        ActivityTracker.getInstance().finishAll();
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The settings button leaves the dialog open so the user can come back and
                        // press retry. It opens the Wi-Fi settings screen only if the system can
                        // resolve it.
                        Intent intent = new Intent();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            intent.setClassName("com.android.settings", "com.android.settings.Settings$WifiSettingsActivity");
                        } else {
                            intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                        }

                        ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(intent, 0);
                        if (resolveInfo == null) {
                            LogUtil.logDebug(TAG, "settingActivity does't exist");
                        } else {
                            LogUtil.logDebug(TAG, "settingActivity exist");
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Runs on the Timer thread once a second after a 500 ms delay, and posts all its work to the
     * UI thread because it changes views and the shared counter. With totalSeconds 3, the ticks
     * show 3, 2 and 1 at about 0.5, 1.5 and 2.5 s, and the fourth tick at about 3.5 s triggers
     * skipRunnable.
     */
    public class CountdownTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 把倒计时那个按钮显示出来
                    if (remainingSeconds == totalSeconds) {
                        skipButton.setVisibility(View.VISIBLE);
                    }

                    if (remainingSeconds == 0) {
                        // Removes any queued copy before posting, so only one skip from this tick
                        // is pending.
                        handler.removeCallbacks(skipRunnable);
                        handler.post(skipRunnable);
                    } else {
                        skipButton.setText(String.format(skipTextTemplate, remainingSeconds));
                        remainingSeconds--;
                    }
                }
            });
        }
    }

    /**
     * Each call records its own start time, so a retry measures the splash delay from the retry
     * rather than from launch.
     */
    private void requestInit() {
        final long startTime = System.currentTimeMillis();
        InitManager.getInstance().initialize(getApplicationContext(), new InitResultHandler(this, startTime));
    }

    /**
     * Both activity targets copy push data from the launch intent, drop any pending skip and
     * finish without animation, so the splash does not stay in the back stack.
     */
    private void navigate(int target) {
        if (target == NAVIGATE_GUIDE) {
            Intent intent = new Intent(this, GuideActivity.class);
            Router.getInstance().attachPushData(getIntent(), intent);
            startActivity(intent);
            handler.removeCallbacks(skipRunnable);
            finish();
            overridePendingTransition(0, 0);
        } else if (target == NAVIGATE_MAIN) {
            // Forces the window out of fullscreen before handing over to the main screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            Router router = Router.getInstance();
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            router.attachPushData(getIntent(), intent);
            startActivity(intent);
            handler.removeCallbacks(skipRunnable);
            finish();
            overridePendingTransition(0, 0);
        } else if (target == NAVIGATE_FINISH) {
            // Keeps the splash up for WELCOME_UI_SHOWN before closing it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, WELCOME_UI_SHOWN);
        }
    }

    /**
     * Requests the next start-page and home ads. The results only update caches, so an ad fetched
     * now is shown by a later showSplashAd call, not the current one.
     */
    private void fetchSplashAd() {
        ApiClient.getInstance().getRequest(null, "/api/silent/getAppStartPage.do", new RequestCallback<JSONObject>() {

            @Override
            public void onError(int code, int hour, String balanceType, String mag) {
                super.onError(code, hour, balanceType, mag);
            }

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                try {
                    // A missing splash object throws and skips only this block; the home block
                    // below is tried on its own.
                    JSONObject splash = data.getJSONObject("splash");
                    String url = splash.optString("image");
                    String action = splash.optString("action");
                    String expire = splash.optString("expireTime");
                    CacheUtil.putConfigString(getApplicationContext(), "app_start_page", url);
                    CacheUtil.putConfigString(getApplicationContext(), "app_start_page_action", action);

                    // expireTime is used as epoch milliseconds when it parses as a number; any
                    // other string is parsed as a date with the given pattern.
                    long exp;
                    try {
                        exp = Long.parseLong(expire);
                    } catch (Exception e) {
                        exp = DateFormatUtil.parse(expire, "yyyy-MM-dd HH:mm:ss");
                    }

                    CacheUtil.putConfigLong(getApplicationContext(), "expired", exp);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject home = data.getJSONObject("home");
                    String url = home.optString("image");
                    String action = home.optString("action");
                    String updateTime = home.optString("createTime");
                    // A missing expireTime gives 0.
                    long expire = home.optLong("expireTime", 0L);

                    HomeAdsUtil.getInstance()
                            .publishAd(SplashActivity.this, url, action, updateTime, expire);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Kept as a field so the same instance can be removed from the handler in showSplashAd and
     * onDestroy.
     */
    public final Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            showSplashAd();
        }
    };

    private void showSplashAd() {
        // Drops any second queued copy so the ad step runs once per post.
        handler.removeCallbacks(showAdRunnable);
        String url = CacheUtil.getConfigString(getApplicationContext(), "app_start_page");
        long expired = CacheUtil.getConfigLong(getApplicationContext(), "expired", 0L);
        adAction = CacheUtil.getConfigString(getApplicationContext(), "app_start_page_action");

        // The checks run in order: expired ad, policy flag not set, then empty URL. Each one goes
        // to the main screen at once and still refreshes the cache. An unset expiry reads as 0, so
        // a first launch always takes the expired path.
        if (expired < System.currentTimeMillis()) {
            LogUtil.logDebug(TAG, "ad was expired");
            fetchSplashAd();
            handler.post(skipRunnable);
            return;
        }

        SharedPreferences preferences = getSharedPreferences();
        boolean policy = preferences.getBoolean("showHomeSessionPolicy", false);
        if (!policy) {
            LogUtil.logDebug(TAG, "session policy not show");
            handler.post(skipRunnable);
            fetchSplashAd();
            return;
        }

        if (StringUtils.isEmpty(url)) {
            LogUtil.logDebug(TAG, "url is empty");
            handler.post(skipRunnable);
            fetchSplashAd();
            return;
        }
   
        LogUtil.logDebug(TAG, "start show ad");
        // The image loads over a transparent placeholder while the countdown starts 500 ms later.
        // Clicks on the image or the skip button go to onClick.
        ImageLoader.loadUrlWithPlaceholder(this, url, splashImage, R.color.transparent);
        timer.scheduleAtFixedRate(countdownTask, 500, 1000);
        splashImage.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        fetchSplashAd();
    }

    /**
     * Exit to MainActivity, which the countdown, a click or a fallback can trigger. Cancelling the
     * task and timer stops any further ticks.
     */
    public final Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(skipRunnable);
            countdownTask.cancel();
            timer.cancel();
            navigate(NAVIGATE_MAIN);
        }
    };

    /**
     * Decodes the bundled splash.png as RGB_565, which uses two bytes per pixel instead of four,
     * and keeps it in splashBitmap so onDestroy can recycle it. A read error leaves the image view
     * unchanged, and the stream is closed in every case.
     */
    private void loadSplashImage() {
        InputStream is = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        try {
            is = getAssets().open("splash.png");

            splashBitmap = BitmapFactory.decodeStream(is, null, opt);
            splashImage.setImageBitmap(splashBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * If the policy flag is already set, initialization starts right away; otherwise the guide
     * flow runs first.
     */
    private void init() {
        SharedPreferences preferences = GuideHelper.getPreferences(this);
        boolean policy = preferences.getBoolean("showHomeSessionPolicy", false);

        if (policy) {
            requestInit();
        } else {
            GuideHelper.runAfterGuide(this, new GuideHelper.GuideCallback() {
                @Override
                public void onComplete() {
                    // The result of this first initialize is not checked. proceedAfterInit starts
                    // a second full init through retryInit, which reports to InitResultHandler,
                    // and then starts the third-party SDKs.
                    InitManager.getInstance().initialize(getApplicationContext(), (success, entity) -> {
                        proceedAfterInit(success, entity);
                    });
                }

                private void proceedAfterInit(boolean success, InitEntity entity) {
                    retryInit(SplashActivity.this);
                    QcyApp app = (QcyApp) getApplication();
                    app.initThirdPartySDK();
                }
            });
        }
    }


    /**
     * Static entry point so callbacks that hold only an activity reference can restart
     * initialization.
     */
    public static void retryInit(SplashActivity activity) {
        activity.requestInit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launcher brings an existing task forward, this new splash instance closes at
        // once. Returning before setContentView keeps init and the ad step from running again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);

        splashImage = (ImageView) findViewById(R.id.splash_image);
        skipButton = (TextView) findViewById(R.id.ding);

        skipTextTemplate = getResources().getString(R.string.skip_with_timer);

        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ad and skip posts and the countdown, so nothing navigates or touches views
        // after destruction; the bitmaps are freed afterwards.
        handler.removeCallbacks(showAdRunnable);
        handler.removeCallbacks(skipRunnable);
        countdownTask.cancel();
        timer.cancel();
        if (splashBitmap != null) {
            BitmapUtils.recycle(splashBitmap);
        }

        if (cachedBitmap != null) {
            BitmapUtils.recycle(cachedBitmap);
        }

        splashBitmap = null;
        cachedBitmap = null;
    }

    /**
     * Digests the first signing certificate with MD5 and returns it as uppercase hex with two
     * digits per byte, so byte 0x0A becomes "0A". Returns null when the package or the algorithm
     * is not found.
     */
    public String getSHA1Signature(Context ctx) {
        PackageInfo info;
        try {
            info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (int j = 0; j < publicKey.length; j++) {
                String appendString = Integer.toHexString(0xFF & publicKey[j])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
            }

            return hexString.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opened once and then cached; this is the guide_preferences file that showSplashAd reads the
     * policy flag from.
     */
    public SharedPreferences getSharedPreferences() {
        if (prefs == null) {
            prefs = getSharedPreferences("guide_preferences", Context.MODE_MULTI_PROCESS);
        }

        return prefs;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set only when an update prompt was shown; in that case results are forwarded for the
        // dialog to handle.
        if (updateDialog != null) {
            updateDialog.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // An image click first leaves for MainActivity through skipRunnable and then routes by
        // adAction, so the ad route is started after MainActivity.
        if (v == skipButton) {
            skipRunnable.run();
        } else if (v == splashImage) {
            skipRunnable.run();
            Router.getInstance().navigateByPath(this, adAction);
        }
    }
}
