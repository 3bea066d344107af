/*
 * Runs the launch screen: after the user accepts the session policy, it starts app initialisation,
 * checks the app version, optionally shows a cached full-screen ad with a skip countdown, and then
 * opens the main screen. Control goes from init to initAndCheck, through the InitCallback and
 * UpdateCallback initialisation callbacks, then to showAd after a delay, and finally to
 * gotoMainRunnable and navigate. A failed init shows a retry dialog, and a required update shows
 * the update dialog instead of continuing. The handler, timer and countdown task are shared state,
 * and onDestroy cancels them so nothing navigates after the activity is gone. Each ad check also
 * refreshes the cached start-page data through fetchStartPage, which a later launch reads.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.UpdateManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.init.InitEntity;
import com.rendatro.qcy.init.InitHelper;
import com.rendatro.qcy.init.InitManager;
import com.rendatro.qcy.init.InitManager.InitListener;
import com.rendatro.qcy.ui.view.AdsView;
import com.rendatro.qcy.ui.view.guide.GuideHelper;
import com.rendatro.qcy.util.ActivityStackManager;
import com.rendatro.qcy.util.BitmapUtil;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.DeviceUtil;
import com.rendatro.qcy.util.HomeAdsUtil;
import com.rendatro.qcy.util.LogUtil;
import com.rendatro.qcy.util.StringUtils;
import com.briterel.router.Router;

import app.image.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 *
 * The splash screen activity.
 *
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Minimum time in milliseconds the splash stays up before the ad step runs, measured from the
     * start of initialisation.
     */
    public static final long WELCOME_UI_SHOWN = 1000L;
    public static final String HAS_GUIDE = "HAS_GUIDE_";

    public static final String TAG = "SplashActivity";

    /**
     * Created during construction on the main thread, so every runnable posted here runs on the UI
     * thread.
     */
    public Handler handler = new Handler();

    public ImageView splashImageView;

    /**
     * Number of seconds the skip countdown shows before it opens the main screen on its own.
     */
    public final int initialCountdown = 3;

    /**
     * Bitmap decoded from the bundled asset by loadLocalSplashImage; it is recycled in onDestroy.
     */
    public Bitmap splashBitmap = null;

    public Bitmap cachedBitmap = null;

    /**
     * A Timer and a TimerTask cannot be scheduled again once cancelled, so the countdown can run
     * at most once per activity instance.
     */
    public Timer timer = new Timer();
    public TimerTask countdownTask = new CountdownTask();

    /**
     * Counts down from initialCountdown; the CountdownTask reads and decrements it on the UI
     * thread only.
     */
    public int remainingSeconds = initialCountdown;
    /**
     * Format string for the skip button, filled with the remaining seconds by String.format.
     */
    public String skipLabel;
    public TextView skipView;
    /**
     * Route path read from the cache in showAd and opened when the ad image is tapped.
     */
    public String adAction;
    public Bitmap adBitmap;
    public SharedPreferences prefs;

    public UpdateManager updater;

    /**
     * Kept as one instance so it can be posted with a delay and later removed by identity in
     * showAd and onDestroy.
     */
    public final Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            showAd();
        }
    };

    /**
     * Handles the first initialisation result: on success it starts a second, timed initialisation
     * whose result goes to UpdateCallback; on failure it shows a retry dialog. It keeps the start
     * time so the splash can stay up for its minimum time.
     */
    public class InitCallback implements InitListener {
        private final SplashActivity activity;
        private final long startTime;

        public InitCallback(SplashActivity activity, long startTime) {
            this.activity = activity;
            this.startTime = startTime;
        }

        @Override
        public void onInitFinished(boolean initAvailable, InitEntity entity) {
            // The callback can arrive after the activity has finished, and showing a dialog on a
            // finishing or destroyed activity would fail, so the result is dropped.
            if (activity.isFinishing()) {
                return;
            }
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
            // The entity from this first result is passed on so that UpdateCallback can fall back
            // to it if the second initialisation reports no data.
            if (initAvailable) {
                InitManager.getInstance().initWithTimeout(activity.getApplicationContext(),
                        2, new UpdateCallback(this, entity));
            } else {
                // The Material dialog theme is only available from API 21; older versions use the
                // default dialog theme.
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
                final AlertDialog dialog = builder.create();
                dialog.show();
                // The dialog cannot be dismissed by touching outside it or by pressing back, so
                // the user must pick one of the three buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                // Listeners are set on the buttons after show() because getButton returns the
                // buttons only once the dialog has been created and shown. Setting them directly
                // also stops the default auto-dismiss, so each listener decides whether to close
                // the dialog.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RetryClickListener(this, dialog));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new CancelClickListener(this, dialog));
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new SettingsClickListener(this));
            }
        }
    }

    /**
     * Handles the timed initialisation result: it checks the version and then either shows the
     * update dialog or schedules the ad step.
     */
    public class UpdateCallback implements InitListener {
        private final InitCallback initCallback;
        private final InitEntity savedEntity;

        public UpdateCallback(InitCallback initCallback, InitEntity entity) {
            this.initCallback = initCallback;
            this.savedEntity = entity;
        }

        @Override
        public void onInitFinished(boolean initAvailable, InitEntity entity) {
            // If the second initialisation is not available, the entity saved from the first call
            // is used, so the version check always has data.
            int result = InitHelper.checkVersion(initCallback.activity,
                    initAvailable ? entity : savedEntity);
            // A check result of 2 shows the update dialog and does not schedule showAd, so the
            // splash stays on screen behind it.
            if (result == 2) {
                InitEntity.Version version = (initAvailable ? entity : savedEntity).toVersion();

                initCallback.activity.updater = new UpdateManager(initCallback.activity);
                initCallback.activity.updater.showUpdateDialog("更新", version.version_memo, true, version.url, version.size, version.version_no, version.version_code);
            } else {
                // Example: if initialisation took 300 ms, showAd is posted 700 ms later; if it
                // took 1500 ms, the delay stays 0 and showAd runs at once.
                long now = System.currentTimeMillis();
                long passed = now - initCallback.startTime;
                long showDelay = 0;
                if (passed <= WELCOME_UI_SHOWN) {
                    showDelay = WELCOME_UI_SHOWN - passed;
                }
                // The delayed post is removed in onDestroy, so a late callback cannot show an ad
                // on a destroyed activity.
                initCallback.activity.handler.postDelayed(initCallback.activity.showAdRunnable, showDelay);
            }
        }
    }

    /**
     * Retry closes the dialog and restarts the whole initialisation with a new start time.
     */
    public class RetryClickListener implements View.OnClickListener {
        private final InitCallback initCallback;
        private final AlertDialog dialog;

        public RetryClickListener(InitCallback initCallback, AlertDialog dialog) {
            this.initCallback = initCallback;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            initCallback.activity.initAndCheck();
        }
    }

    /**
     * Cancel closes the dialog and calls the activity stack manager to finish activities, ending
     * the launch flow.
     */
    public class CancelClickListener implements View.OnClickListener {
        private final InitCallback initCallback;
        private final AlertDialog dialog;

        public CancelClickListener(InitCallback initCallback, AlertDialog dialog) {
            this.initCallback = initCallback;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            // Called without an argument to keep, so the splash activity is finished too.
            ActivityStackManager.getInstance().finishAllExcept();
        }
    }

    /**
     * Opens the Wi-Fi settings screen so the user can fix the network; the dialog stays open so
     * Retry can be tapped afterwards.
     */
    public class SettingsClickListener implements View.OnClickListener {
        private final InitCallback initCallback;

        public SettingsClickListener(InitCallback initCallback) {
            this.initCallback = initCallback;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Newer settings apps expose Wi-Fi settings as an inner activity class, while pre-API
            // 11 systems use a separate wifi package class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intent.setClassName("com.android.settings",
                        "com.android.settings.Settings$WifiSettingsActivity");
            } else {
                intent.setClassName("com.android.settings",
                        "com.android.settings.wifi.WifiSettings");
            }
            PackageManager pm = initCallback.activity.getPackageManager();
            // The activity is started only if some activity resolves the intent; otherwise
            // startActivity would throw ActivityNotFoundException.
            if (pm.resolveActivity(intent, 0) == null) {
                LogUtil.logVerbose(TAG, "settingActivity does't exist");
            } else {
                LogUtil.logVerbose(TAG, "settingActivity exist");
                initCallback.activity.startActivity(intent);
            }
        }
    }

    /**
     * Ticks once a second after a 500 ms delay. With 3 seconds the label shows 3, 2 and 1 at 0.5
     * s, 1.5 s and 2.5 s, and at 3.5 s the main screen opens.
     */
    public class CountdownTask extends TimerTask {

        @Override
        public void run() {
            // Timer callbacks run on the timer's background thread, so all view updates and
            // counter changes are moved to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The skip button only becomes visible on the first tick, when the counter
                    // still holds its starting value.
                    if (remainingSeconds == initialCountdown){
                        skipView.setVisibility(View.VISIBLE);
                    }

                    // Any pending gotoMainRunnable is removed first so the main screen is opened
                    // only once from this path.
                    if (remainingSeconds == 0) {
                        handler.removeCallbacks(gotoMainRunnable);
                        handler.post(gotoMainRunnable);
                    } else {
                        skipView.setText(String.format(skipLabel, remainingSeconds));
                        remainingSeconds--;
                    }
                }
            });
        }
    }

    /**
     * In order to let the status bar disappear
     */
    public static void hideSystemUi(View view) {
        // Sticky immersive mode with layout-fullscreen flags hides the status and navigation bars
        // while the content still fills the whole window.
        int uiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        view.setSystemUiVisibility(uiVisibility);
    }

    /**
     * Starts initialisation and records the start time, which UpdateCallback uses to keep the
     * splash up for at least WELCOME_UI_SHOWN.
     */
    public final void initAndCheck() {
        long startTime = System.currentTimeMillis();
        InitManager.getInstance().initialize(getApplicationContext(), new InitCallback(this, startTime));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity was brought to front and not created,
            // Thus finishing this will get us to the last viewed activity
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);
        final View decorView = getWindow().getDecorView();
        // Posted to the decor view so the flags are applied after the window's view is attached.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                hideSystemUi(decorView);
            }
        });
        splashImageView = (ImageView) findViewById(R.id.splash_image);
        skipView = (TextView) findViewById(R.id.ding);

        skipLabel = getResources().getString(R.string.skip_with_timer);

        // Runs after the views and the skip label are set, because later callbacks use them.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a delayed ad post and the countdown from running after destroy.
        handler.removeCallbacks(showAdRunnable);
        handler.removeCallbacks(gotoMainRunnable);
        countdownTask.cancel();
        timer.cancel();
        // Recycling frees the pixel memory of the bitmaps held by this activity; the fields are
        // then cleared so they cannot be drawn after recycle.
        if (null != splashBitmap) {
            BitmapUtil.recycleBitmap(splashBitmap);
        }
        if (null != cachedBitmap) {
            BitmapUtil.recycleBitmap(cachedBitmap);
        }
        splashBitmap = null;
        cachedBitmap = null;
    }

    /**
     * Builds decode options in two passes: first only the image bounds are read, then a
     * power-of-two sample size is chosen for the screen size, so a large ad file does not decode
     * at full size.
     */
    public final BitmapFactory.Options buildSampleOptions(String adPath) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(adPath, option);
        option.inSampleSize = BitmapUtil.calculateInSampleSize(option, DensityUtil.getScreenWidth(this),
                DensityUtil.getScreenHeight(this));
        // Reset so that the caller's decodeFile with these options actually returns a bitmap.
        option.inJustDecodeBounds = false;
        return option;
    }

    /**
     * Moves on to the next screen.
     *
     * @param action ACTION_GUIDE, ACTION_MAIN or ACTION_FINISH
     */
    public final void navigate(int action) {
        // Each branch that leaves removes the pending gotoMainRunnable and disables the transition
        // animation; any other action value does nothing.
        if (action == ACTION_GUIDE) {
            Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
            Router.getInstance().moveRootShortcut(getIntent(), intent);
            startActivity(intent);
            handler.removeCallbacks(gotoMainRunnable);
            finish();
            overridePendingTransition(0, 0);
        } else if (action == ACTION_MAIN) {
            // Clears the forced fullscreen of the splash so the main screen opens with the status
            // bar.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                                 WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            Router router = Router.getInstance();
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, MainActivity.class);
            router.moveRootShortcut(getIntent(), intent);
            startActivity(intent);
            handler.removeCallbacks(gotoMainRunnable);
            finish();
            overridePendingTransition(0, 0);
        } else if (action == ACTION_FINISH) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }, 2000L);
        }
    }

    /**
     * The single exit to the main screen, shared by the countdown, the skip button, the ad tap and
     * every early exit in showAd.
     */
    public final Runnable gotoMainRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(gotoMainRunnable);
            // Stops further countdown ticks so they cannot post this runnable again after
            // navigation.
            countdownTask.cancel();
            timer.cancel();
            navigate(ACTION_MAIN);
        }
    };

    /**
     * Asks the server for the start-page ad and the home ad, and caches the results for later
     * launches; nothing on the current screen changes.
     */
    public final void fetchStartPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("platForm", "android");
        params.put("sn", DeviceUtil.getSerialNumber());
        // splash image
        String screenSize;
        // The measured size is 0 before the first layout pass, so the screen size is used instead,
        // giving for example "1080*1920".
        int width = splashImageView.getMeasuredWidth();
        if (width != 0) {
            int height = splashImageView.getMeasuredHeight();
            screenSize = width + "*" + height;
        } else {
            int[] size = DensityUtil.getScreenSize(this);
            screenSize = size[0] + "*" + size[1];
        }
        params.put("size", screenSize);
        // Both sections are parsed in separate try blocks, so a missing splash object does not
        // stop the home ad from being published.
        ApiClient.getInstance().getRequest(params, "/api/silent/getAppStartPage.do", new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    // splash
                    JSONObject splash = jsonObject.getJSONObject("splash");
                    String url = splash.optString("image");
                    String action = splash.optString("action");
                    String expireTime = splash.optString("expireTime");
                    ImageLoader.downloadAndSaveImage(SplashActivity.this.getApplicationContext(), url, "app_start_page");
                    CacheUtil.putConfigString(SplashActivity.this.getApplicationContext(), "app_start_page_action", action);
                    // expireTime may come as epoch milliseconds or as a date string in the form
                    // yyyy-MM-dd HH:mm:ss; the number is tried first and the date is parsed on
                    // failure.
                    long expired;
                    try {
                        expired = Long.parseLong(expireTime);// expiredTime
                    } catch (Exception e) {
                        expired = DateUtils.hashToLong(expireTime, "yyyy-MM-dd HH:mm:ss");
                    }
                    CacheUtil.putConfigLong(SplashActivity.this.getApplicationContext(), "expired", expired);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // home
                    JSONObject home = jsonObject.getJSONObject("home");
                    String url = home.optString("image");
                    String action = home.optString("action");
                    String startTime = home.optString("createTime");
                    // A missing expireTime gives 0 for the home ad.
                    long expireTime = home.optLong("expireTime", 0);
                    HomeAdsUtil.getInstance().publishAd(SplashActivity.this, url, action, startTime, expireTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, int subCode, String message, String errorMessage) {
                super.onFailure(code, subCode, message, errorMessage);
            }
        });
    }

    /**
     * Decides whether to show the cached ad; every path that skips the ad goes straight to the
     * main screen.
     */
    public final void showAd() {
        handler.removeCallbacks(showAdRunnable);
        // Routed launches and shortcut launches skip the ad entirely, and so does the case where
        // ads are disabled; in these cases no fetch is made.
        if (!AdsView.isAdsEnabled(this) || Router.getInstance().parseRoute(getIntent()) != null || Router.getInstance().hasRootShortcut(getIntent())) {
            handler.post(gotoMainRunnable);
            return;
        }
        // Reads the values that fetchStartPage stored on an earlier launch.
        String adFilePath = CacheUtil.getConfigString(getApplicationContext(), "app_start_page");
        long expiredTime = CacheUtil.getConfigLong(getApplicationContext(), "expired", 0);
        adAction = CacheUtil.getConfigString(getApplicationContext(), "app_start_page_action");

        // With no cached expiry the default 0 counts as expired, so the first launch only fetches
        // and goes to the main screen.
        if (expiredTime < System.currentTimeMillis()) {
            LogUtil.logVerbose(TAG, "ad was expired");
            fetchStartPage();
            handler.post(gotoMainRunnable);
            return;
        }
        // Reads the same policy flag that init checks, but through this activity's
        // guide_preferences file.
        if (!getSharedPreferences().getBoolean("showHomeSessionPolicy", false)) {
            LogUtil.logVerbose(TAG, "session policy not show");
            handler.post(gotoMainRunnable);
            fetchStartPage();
            return;
        }
        if (StringUtils.isEmpty(adFilePath)) {
            LogUtil.logVerbose(TAG, "url is empty");
            handler.post(gotoMainRunnable);
            fetchStartPage();
            return;
        }
        LogUtil.logVerbose(TAG, "start show ad");
        try {
            // A decode failure is treated like a missing file; adBitmap stays null and the next
            // check falls back to the main screen.
            adBitmap = BitmapFactory.decodeFile(adFilePath, buildSampleOptions(adFilePath));
        } catch (Exception e) {
            adBitmap = null;
            "decode bitmap".concat(e.toString());
        }
        if (TextUtils.isEmpty(adFilePath) || null == adBitmap) {
            handler.post(gotoMainRunnable);
        } else {
            // Starts the skip countdown only after a bitmap has decoded; taps on the image or the
            // skip button are then handled by onClick.
            timer.scheduleAtFixedRate(countdownTask, 500, 1000);
            splashImageView.setImageBitmap(adBitmap);
            splashImageView.setOnClickListener(this);
            skipView.setOnClickListener(this);
        }
        // Refreshes the cached ad for the next launch, also when the current ad is being shown.
        fetchStartPage();
    }

    /**
     * Decodes the bundled splash.png in RGB_565 and shows it; the stream is closed in finally even
     * if decoding fails.
     */
    public final void loadLocalSplashImage() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = null;
        try {
            is = getAssets().open("splash.png");
            splashBitmap = BitmapFactory.decodeStream(is, null, options);
            splashImageView.setImageBitmap(splashBitmap);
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
     * Opens the preferences file lazily on first use and returns the same instance after that.
     */
    public SharedPreferences getSharedPreferences() {
        if (prefs == null) {
            prefs = getSharedPreferences("guide_preferences", Activity.MODE_MULTI_PROCESS);
        }
        return prefs;
    }

    /**
     * If the session policy was already accepted, initialisation starts directly; otherwise it
     * waits for the user to confirm the policy.
     */
    public final void init() {
        if (GuideHelper.getPreferences(this).getBoolean("showHomeSessionPolicy", false)) {
            initAndCheck();
        } else {
            GuideHelper.showSessionPolicy(this, new GuideHelper.PolicyCallback() {
                @Override
                public void onConfirmed() {
                    // After confirmation the lambda calls initAndCheck, which runs the normal
                    // flow, and then starts the third-party SDKs through the application class.
                    InitManager.getInstance().initialize(SplashActivity.this.getApplicationContext(),
                        (available, entity) -> {
                            initAndCheck();
                            ((QcyApp) SplashActivity.this.getApplication()).initThirdPartySDK();
                        }
                    );
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The updater exists only after UpdateCallback has shown an update dialog, so results come
        // back here only in that case.
        if (updater != null) {
            updater.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // back is ignored while the splash is shown
    }

    /**
     * Both taps go to the main screen; tapping the image also opens the cached ad route after
     * navigate has started the main screen.
     */
    @Override
    public void onClick(View view) {
        if (view == skipView) {
            gotoMainRunnable.run();
        }
        else if (view == splashImageView) {
            gotoMainRunnable.run();
            Router.getInstance().navigateByPath(this, adAction);
            return;
        }
    }

    /**
     * Values for navigate: 0 opens the guide, 1 opens the main screen, 2 closes the splash after a
     * delay.
     */
    public static final int ACTION_GUIDE = 0;
    public static final int ACTION_MAIN = 1;
    public static final int ACTION_FINISH = 2;
}
