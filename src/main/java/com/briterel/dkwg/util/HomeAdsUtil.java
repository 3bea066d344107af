/*
 * A process-wide singleton that shows a popup image ad on the home screen. publishAd saves the
 * ad's url, action, create key and expiry to preferences and broadcasts ACTION. The receiver
 * registered with registerReceiver then calls checkAndShow. The popup appears only before the
 * expiry and only once per create key, after a 500 ms delay. Tapping the image navigates through
 * Router by the action path. Closing or dismissing the popup records the key as shown.
 */
package com.briterel.dkwg.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.f.a.c_2;
import b.f.a.k;
import b.f.a.q.p.j;
import b.f.a.u.h;
import b.f.a.u.l.f_2;
import com.briterel.router.Router;
import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;

/**
 * 首页弹窗广告
 */
public class HomeAdsUtil {

    private static final String TAG = "HomeAdsUtil";
    /**
     * The same string is used to send and to filter. Registration must happen before publishAd, or
     * the broadcast is missed; checkAndShow can still be called directly.
     */
    private static final String ACTION = "com.briterel.dkwg.HOME_ADS_ACTION.";

    public static HomeAdsUtil instance;
    /**
     * Set by showAdOnce and cleared in showAdAndMark's callback. markShown writes whatever key it
     * holds when the popup is dismissed.
     */
    private String currentKey;
    private SharedPreferences preferences;
    private HomeAdsReceiver receiver;
    private PopupWindow popupWindow;
    /**
     * A no-argument Handler binds to the looper of the thread that first calls getInstance. That
     * thread must have one, and the delayed popup runs on it.
     */
    private final Handler handler = new Handler();

    private HomeAdsUtil() {

    }

    /**
     * Lazily created from the first Activity passed and reused afterwards.
     */
    public SharedPreferences getPreferences(Activity activity) {
        if (preferences == null) {
            preferences = activity.getSharedPreferences("ads_preferences", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
        return preferences;
    }

    private void saveAdData(Activity activity, String url, String action, String create, long timeout) {
        SharedPreferences.Editor editor = getPreferences(activity).edit();
        editor.putString("action", action);
        editor.putString("create", create);
        editor.putLong("timeout", timeout);
        editor.putString("url", url);
        // commit writes synchronously, so the data is stored before publishAd sends its broadcast.
        editor.commit();
    }

    private boolean markShown(Activity activity) {
        SharedPreferences preferences = getPreferences(activity);
        return preferences.edit().putBoolean(currentKey, true).commit();
    }

    public static HomeAdsUtil getInstance() {
        if (instance == null) {
            instance = new HomeAdsUtil();
        }
        return instance;
    }

    /**
     * Only one receiver exists. The Activity given at first registration is the one ads are shown
     * in until unregisterReceiver is called.
     */
    public void registerReceiver(Activity activity) {
        if (receiver == null) {
            IntentFilter intent = new IntentFilter();
            intent.addAction(ACTION);
            receiver = new HomeAdsReceiver(activity);
            activity.registerReceiver(receiver, intent);
        }
    }

    public void unregisterReceiver(Activity activity) {
        if (receiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered with that Activity;
                // the error is printed and the reference is cleared anyway.
                activity.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiver = null;
        }
    }

    public void publishAd(Activity activity, String url, String action, String create, long timeout) {
        saveAdData(activity, url, action, create, timeout);
        Intent intent = new Intent(ACTION);
        activity.sendBroadcast(intent);
    }

    public boolean checkAndShow(Activity activity) {
        SharedPreferences preferences = getPreferences(activity);
        String url = preferences.getString("url", "");
        String action = preferences.getString("action", "");
        String create = preferences.getString("create", "");
        Long timeout = preferences.getLong("timeout", 0);
        // timeout is an absolute deadline in epoch milliseconds. With now + 60000 the ad stays
        // eligible for one minute. The stored default of 0 or an empty url never shows.
        if (timeout >= System.currentTimeMillis() && !"".equals(url)) {
            // The "create" value is the key of the shown flag, so each distinct create value is
            // shown at most once.
            return showAdOnce(activity, create, url, action);
        } else {
            return false;
        }
    }

    private boolean showAdOnce(Activity activity, String key, String url, String action) {
        this.currentKey = key;
        SharedPreferences preferences = getPreferences(activity);
        boolean isShow = preferences.getBoolean(key, false);
        if (!isShow) {
            // Returns true once the popup is scheduled, which is 500 ms before it actually
            // appears.
            handler.postDelayed(() -> showAdAndMark(activity, url, action, preferences, key), 500);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The callback does nothing here, but the dismiss listener set in showPopup still calls
     * markShown with whatever currentKey holds at that moment.
     */
    public void showAdWithoutMark(Activity activity, String url, String key, String action) {
        showPopup(activity, url, action, new AdCallback() {
            @Override
            public void onComplete() {
                //不需要实现
            }
        });
    }

    private void showAdAndMark(Activity activity, String url, String action, final SharedPreferences preferences, String key) {
        showPopup(activity, url, action, new AdCallback() {
            @Override
            public void onComplete() {
                currentKey = null;
                preferences.edit().putBoolean(key, true).apply();
            }
        });
    }

    private void showPopup(Activity activity, String url, String action, final AdCallback callback) {
        // Only one popup is kept. Dismissing the previous one runs its dismiss listener before the
        // field is replaced.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.include_home_ad_layout, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen, semi-transparent black behind the ad.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // Focusable so the popup takes key input. Outside touches are not delivered as dismissals.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(() -> clearPopup(activity));
        // Above API 21 clipping is turned off so the popup can cover the status bar. Otherwise its
        // height is set to the full screen height.
        if (Build.VERSION.SDK_INT > 21) {
            popupWindow.setClippingEnabled(false);
        } else {
            popupWindow.setHeight(DensityUtil.getScreenHeight(activity));
        }
        View parent = activity.getWindow().getDecorView();
        int marginWidth = DensityUtil.dp2px(activity, 22.0F);
        // Image width is the decor width less 22 dp on each side. For example, a 1080 px decor at
        // density 3 gives 1080 - 2*66 = 948. The decor must already be laid out, or its width is
        // 0.
        int width = parent.getWidth() - marginWidth * 2;
        ImageView image = view.findViewById(R.id.image);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        params.leftMargin = marginWidth;
        params.rightMargin = marginWidth;
        image.setOnClickListener(v -> {
            Router.getInstance().navigateByPath(activity, action);
            closePopup(callback, v);
        });
        view.findViewById(R.id.close).setOnClickListener(v -> closePopup(callback, v));
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        h requestOptions = new h().s(j.d);
        k glideRequest = (k) c_2.B(activity).q(url).a(requestOptions).t();
        glideRequest.r1(new f_2<View, Drawable>(image) {

            @Override
            public void h(@Nullable Drawable errorDrawable) {
                // 不处理
            }

            @Override
            public void j(@Nullable Drawable placeholder) {
                // 不处理
            }

            // b scales the height to the drawable's aspect ratio, multiplying before dividing to
            // keep integer precision. For example, 600x800 at width 948 gives 800*948/600 = 1264.
            // A zero minimum width would throw ArithmeticException.
            @Override
            public void b(@NonNull Drawable resource, @Nullable b.f.a.u.m.f_2<? super Drawable> transition) {
                // 按图片宽高比计算高度
                int newHeight = resource.getMinimumHeight() * width / resource.getMinimumWidth();
                ViewGroup.LayoutParams lp = image.getLayoutParams();
                lp.height = newHeight;
                image.setLayoutParams(lp);
                image.setImageDrawable(resource);
            }
        });
    }

    /**
     * Dismissing also runs the dismiss listener from showPopup. The caller's callback then runs,
     * and the field is cleared last.
     */
    private void closePopup(AdCallback callback, View view) {
        popupWindow.dismiss();
        if (callback != null) {
            callback.onComplete();
        }
        popupWindow = null;
    }

    /**
     * Runs on every dismissal, including one made by showPopup when it replaces an older popup.
     */
    private void clearPopup(Activity activity) {
        markShown(activity);
        popupWindow = null;
    }

    public interface AdCallback {
        void onComplete();
    }

    public class HomeAdsReceiver extends BroadcastReceiver {

        private final Activity activity;

        public HomeAdsReceiver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION)) {
                // A finishing Activity is skipped so no window is attached to it.
                if (activity.isFinishing()) {
                    return;
                }
                checkAndShow(activity);
            }
        }
    }

}
