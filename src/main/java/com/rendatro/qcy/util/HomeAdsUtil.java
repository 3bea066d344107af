/*
 * Shows a one-time full-screen image ad on the home screen. publishAd stores the url, route
 * action, key and expiry in the "ads_preferences" store and broadcasts ACTION_HOME_ADS. The
 * receiver that HomeFragment registers then calls checkAndShowAd, which reads the stored config
 * back. A popup is scheduled only when the home guide has been shown, the expiry lies ahead and
 * the key has no shown flag. showPopup waits for a window token before adding a PopupWindow and
 * loads the image with Glide; dismissing the popup writes the key's shown flag.
 */
package com.rendatro.qcy.util;

import android.annotation.SuppressLint;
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.fragment.home.HomeFragment;
import com.rendatro.qcy.ui.view.AdsView;
import com.rendatro.qcy.ui.view.guide.GuideHelper;
import com.briterel.router.Router;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomeAdsUtil {

    public static final String ACTION_HOME_ADS = "com.rendatro.qcy.HOME_ADS_ACTION.";

    public static HomeAdsUtil instance;

    /**
     * Lazily created without locking; the receiver, popup and cached preferences all live on this
     * one instance.
     */
    public static HomeAdsUtil getInstance() {
        if (instance == null) {
            instance = new HomeAdsUtil();
        }

        return instance;
    }

    /**
     * Key of the ad currently being shown; setAdShown writes its flag, and the dismiss callback
     * clears it.
     */
    public String adKey;
    public SharedPreferences preferences;
    public static final String TAG = "HomeAdsUtil";

    public HomeAdsReceiver receiver;
    public final Handler handler = new Handler();

    public void registerAdReceiver(HomeFragment homeFragment) {
        // Registers at most once until unregistered, and not at all when AdsView reports ads
        // disabled; registration errors are swallowed.
        if (receiver == null) {
            if (!AdsView.isAdsEnabled(homeFragment.getContext())) {
                return;
            }

            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_HOME_ADS);
                receiver = new HomeAdsReceiver(homeFragment);
                homeFragment.getActivity().registerReceiver(receiver, intentFilter);
            } catch (Exception e) {

            }
        }

    }

    public void unregisterAdReceiver(HomeFragment homeFragment) {
        if (receiver != null) {
            try {
                homeFragment.getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {

            }

            // Cleared even if unregistering threw, so the next register call creates a fresh
            // receiver.
            receiver = null;
        }
    }

    public void publishAd(Activity activity, String url, String action, String key, long timeout) {
        // saveAdConfig commits synchronously, so the config is stored before the broadcast reaches
        // the receiver.
        saveAdConfig(activity, url, action, key, timeout);

        activity.sendBroadcast(new Intent(ACTION_HOME_ADS));
    }

    public class HomeAdsReceiver extends BroadcastReceiver {

        public final HomeFragment fragment;

        public HomeAdsReceiver(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (fragment == null) {
                return;
            }

            if (intent.getAction().equals(ACTION_HOME_ADS)) {
                // Skips when the fragment has no live activity; the boolean from shouldShowAd is
                // ignored.
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                    return;
                }

                shouldShowAd(fragment);
            }
        }
    }

    public boolean shouldShowAd(HomeFragment fragment) {
        // Receiver entry point: always applies the guide check.
        return checkAndShowAd(fragment, true);
    }

    public boolean checkAndShowAd(HomeFragment fragment, boolean check) {
        boolean showExperienceGuide = GuideHelper.isHomeFeatureGuideShown(fragment.getContext());
        // With check set, nothing shows until the home feature guide has been seen; passing false
        // skips that gate.
        if (check && !showExperienceGuide) {
            return false;
        }

        SharedPreferences sp = getPreferences(fragment.getContext());
        String url = sp.getString("url", "");

        String action = sp.getString("action", "");
        // The ad key is stored under "create", the name saveAdConfig writes it to.
        String adKey = sp.getString("create", "");
        long timeout = sp.getLong("timeout", 0L);
        // timeout is an absolute wall-clock time in milliseconds; the default 0 for a missing
        // config is always in the past, so an unset or expired ad, or an empty url, shows nothing.
        if (timeout < System.currentTimeMillis() || "".equals(url)) {
            return false;
        }

        return showAdOnce(fragment, adKey, url, action);
    }

    public interface AdDismissCallback {
        void onDismissed();
    }

    public PopupWindow popupWindow;

    private void showAdAndMarkShown(final HomeFragment fragment, String url, String action,
            final SharedPreferences sp, final String adKey) {
        showPopup(fragment, url, action, new AdDismissCallback() {
            @Override
            public void onDismissed() {
                // Runs after dismissal in closeAd, clearing the current key and writing its shown
                // flag.
                HomeAdsUtil.this.adKey = null;
                sp.edit().putBoolean(adKey, true).apply();
            }
        });
    }

    public final boolean showAdOnce(final HomeFragment fragment, String adKey, final String url,
            final String action) {
        // Stored before the shown check, so setAdShown on a later dismissal uses this key even
        // when this call returns early.
        this.adKey = adKey;

        final SharedPreferences sp = getPreferences(fragment.getContext());
        final boolean shown = sp.getBoolean(adKey, false);
        if (shown) {
            return false;
        }

        // true means only that the popup was scheduled 250 ms later; showPopup can still return
        // without showing if the activity is gone or a popup is already open.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showAdAndMarkShown(fragment, url, action, sp, adKey);
            }
        }, 250L);
        return true;
    }

    /**
     * 显示弹窗, 避免出现:
     * <blockquote>
     * Unable to add window --
     * token null is not for an application
     * </blockquote>
     */
    public final void showPopup(final HomeFragment fragment, final String url, final String action,
            final AdDismissCallback callback) {
        final FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Only one popup at a time; popupWindow is cleared on dismissal so later calls can show
        // again.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        final View parentView = activity.getWindow().getDecorView();
        // The listener stays attached and retries on each layout pass until the decor view has a
        // window token and the fragment is resumed; only then is it removed and the popup built.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (parentView.getWindowToken() != null) {
                    if (!fragment.isResumed()) {
                        return;
                    }

                    parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    popupWindow = new PopupWindow(activity);

                    @SuppressLint("InflateParams")
                    View popupView = activity.getLayoutInflater().inflate(R.layout.include_home_ad_layout, null);

                    popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                    ColorDrawable cd = new ColorDrawable(0x66000000);
                    popupWindow.setBackgroundDrawable(cd);
                    // Focusable, so the back key dismisses it; that path runs only the
                    // OnDismissListener, not the callback.
                    popupWindow.setFocusable(true);
                    popupWindow.update();
                    popupWindow.setOutsideTouchable(true);

                    // 加入显示内容
                    popupWindow.setContentView(popupView);

                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            onPopupDismissed(activity);
                        }
                    });

                    // Above Lollipop, clipping is turned off so the dim layer can extend past the
                    // screen bounds; older versions set the height to the screen height instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP){
                        popupWindow.setClippingEnabled(false);
                    } else {
                        popupWindow.setHeight(DensityUtil.getScreenHeight(activity));
                    }

                    int offset = DensityUtil.dp2px(activity, 22.0f);
                    // The image width is the decor width minus 22dp on each side, e.g. 1080 px at
                    // 3x density gives 1080 - 2*66 = 948 px.
                    final int imgViewWidth = parentView.getWidth() - offset * 2;
                    final ImageView imageView = popupView.findViewById(R.id.image);

                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                    layoutParams.leftMargin = offset;
                    layoutParams.rightMargin = offset;

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAdLink(activity, action, callback, v);
                        }
                    });

                    View.OnClickListener closeListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            closeAd(callback, v);
                        }
                    };

                    View close = popupView.findViewById(R.id.close);
                    // The full-size root also closes on tap, so touching the dim area around the
                    // image dismisses like the close button.
                    popupView.setOnClickListener(closeListener);

                    close.setOnClickListener(closeListener);
                    // 展示弹窗
                    popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
                    RequestOptions dis = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    ((RequestBuilder) Glide.with(activity).load(url).apply(dis).dontAnimate()).into(new CustomViewTarget<View, Drawable>(imageView) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // 如果原始图片的宽度和高度, 那么原比例缩放至对应控件的宽度下后的高度
                            int imgRealHeight = imgViewWidth * resource.getMinimumHeight() / resource.getMinimumWidth() ;

                            // The computed height replaces the layout's height; e.g. a 600x800
                            // drawable at width 948 gives 948*800/600 = 1264, multiplying first so
                            // integer division loses little.
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.height = imgRealHeight;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageDrawable(resource);
                        }

                        // On failure nothing is drawn; the popup stays up with its dim background
                        // and close button.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        @Override
                        public void onResourceCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }
            }
        });

    }

    private void onPopupDismissed(FragmentActivity activity) {
        // Marks the current adKey as shown and frees the slot checked at the start of showPopup.
        setAdShown(activity);
        popupWindow = null;
    }

    private void openAdLink(FragmentActivity activity, String action, AdDismissCallback callback, View v) {
        // Navigation starts before closing, so the route opens while the popup is being dismissed.
        Router.getInstance().navigateByPath(activity, action);
        closeAd(callback, v);
    }

    private void closeAd(AdDismissCallback callback, View v) {
        // dismiss fires the OnDismissListener first, which marks the key shown; then the callback
        // runs.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (callback != null) {
            callback.onDismissed();
        }
        popupWindow = null;
    }

    public SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            // The first context's preferences are cached and reused for every later call.
            preferences = context.getSharedPreferences("ads_preferences", Context.MODE_MULTI_PROCESS);
        }

        return preferences;
    }

    public final void saveAdConfig(Activity activity, String url, String action, String key,
            long timeout) {
        SharedPreferences sp = getPreferences(activity);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString("action", action);
        editor.putString("create", key);
        editor.putLong("timeout", timeout);
        editor.putString("url", url);
        // commit rather than apply, so publishAd's broadcast sees the new values.
        editor.commit();
    }

    public final boolean setAdShown(Activity activity) {
        // Uses the adKey field, so the flag belongs to whichever key showAdOnce last stored;
        // returns the commit result.
        return getPreferences(activity).edit().putBoolean(adKey, true).commit();
    }
}
