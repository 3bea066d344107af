/*
 * Shows a prompt asking the user to enable ads and keeps the answer in the default
 * SharedPreferences under "ads_enable", which counts as enabled until it is set otherwise. The
 * prompt appears either as a PopupWindow over an activity or as a view added to a FrameLayout.
 * setAdsEnabled commits the flag and then sends a local broadcast. An AdsEnableReceiver,
 * registered per FrameLayout and unregistered at its owner's ON_DESTROY, re-reads the flag and
 * removes or re-adds the inline prompt. In both forms, the enable button calls enableAds, shows a
 * toast and removes the prompt after 1000 ms, and close removes it at once.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;

public class AdsView {
    /**
     * Local broadcast action sent by setAdsEnabled after every write.
     */
    public static final String ACTION_ADS_ENABLE = "com.rendatro.qcyzt.ADS_ENABLE_ACTION";

    public static void hideAdsView(FrameLayout frameLayout) {
        removeAdsView(frameLayout);
    }

    public static void showAdsView(FrameLayout frameLayout) {
        addAdsView(frameLayout);
    }

    public static void showAdsPopup(Activity activity) {
        // The popup appears only when the stored flag is false; with the default of true nothing
        // is shown until disableAds has been called.
        if (isAdsEnabled(activity)) {
            return;
        }

        final View root = activity.getWindow().getDecorView();
        ViewTreeObserver observer = root.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The global-layout listener keeps waiting until the decor view has a window
                // token, since a PopupWindow needs an attached window. It then removes itself, so
                // the popup is built at most once.
                if (root.getWindowToken() != null) {
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    View contentView = View.inflate(activity, R.layout.ads_view, null);

                    PopupWindow popup = new PopupWindow(activity);
                    popup.setContentView(contentView);
                    popup.setOutsideTouchable(false);
                    popup.setBackgroundDrawable(new ColorDrawable(0));
                    // Width is the screen width minus the dp_18 dimension, and height wraps the
                    // inflated layout.
                    popup.setWidth(DensityUtil.getScreenWidth(activity) - activity.getResources().getDimensionPixelOffset(R.dimen.dp_18));
                    popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The popup is anchored to the content view, centred horizontally and placed
                    // dp_85 up from the bottom.
                    popup.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                            0, activity.getResources().getDimensionPixelOffset(R.dimen.dp_85));
                    // For lifecycle-aware activities the popup is dismissed at ON_DESTROY, so it
                    // does not outlive its activity.
                    if (activity instanceof LifecycleOwner) {
                        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver)
                                (source, event) -> {
                                    if (event == Lifecycle.Event.ON_DESTROY && popup.isShowing()) {
                                        popup.dismiss();
                                    }
                                });
                    }

                    contentView.findViewById(R.id.enable_btn).setOnClickListener((v) -> {
                        enableAds(activity);
                        ToastUtil.showToast(activity, "开启成功");
                        // The no-argument Handler binds to the looper of the click thread; the
                        // popup may already be gone after 1000 ms, hence the isShowing check.
                        new Handler().postDelayed(() -> {
                            if (popup.isShowing()) {
                                popup.dismiss();
                            }
                        }, 1000);
                    });

                    contentView.findViewById(R.id.close_btn).setOnClickListener((v) -> {
                        if (popup.isShowing()) {
                            popup.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * Removes only the first direct child that carries the ads_view_dialog id.
     */
    public static void removeAdsView(FrameLayout frameLayout) {
        View view = findChildById(frameLayout, R.id.ads_view_dialog);
        if (view != null) {
            frameLayout.removeView(view);
        }
    }

    public static void addAdsView(FrameLayout frameLayout) {
        // One prompt per FrameLayout: this check relies on the inflated ads_view root carrying the
        // ads_view_dialog id, otherwise repeated calls would add duplicates.
        if (findChildById(frameLayout, R.id.ads_view_dialog) != null) {
            return;
        }

        View contentView = View.inflate(frameLayout.getContext(), R.layout.ads_view, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        // Sits at the bottom, dp_15 above the edge, with dp_13 side margins and full width
        // otherwise.
        lp.bottomMargin = frameLayout.getResources().getDimensionPixelOffset(R.dimen.dp_15);

        lp.leftMargin = frameLayout.getResources().getDimensionPixelOffset(R.dimen.dp_13);
        lp.rightMargin = frameLayout.getResources().getDimensionPixelOffset(R.dimen.dp_13);

        frameLayout.addView(contentView, lp);

        contentView.findViewById(R.id.enable_btn).setOnClickListener((v) -> {
            // The FrameLayout's context must be an Activity, or this cast throws.
            enableAds((Activity) frameLayout.getContext());
            ToastUtil.showToast((Activity) frameLayout.getContext(), "开启成功");
            new Handler().postDelayed(() -> {
                removeChildView(frameLayout, contentView);
            }, 1000);
        });

        contentView.findViewById(R.id.close_btn).setOnClickListener((v) -> {
            onCloseClicked(frameLayout, contentView, v);
        });
    }

    private static void removeChildView(FrameLayout frameLayout, View childView) {
        frameLayout.removeView(childView);
    }

    private static void onCloseClicked(FrameLayout frameLayout, View contentView, View v) {
        frameLayout.removeView(contentView);
    }

    @Nullable
    public static View findChildById(ViewGroup parent, @IdRes int id) {
        // Only direct children are searched, not nested views, and an empty parent returns null.
        for (int i = 0, n = parent.getChildCount(); i < n; i++) {
            View childView = parent.getChildAt(i);
            if (childView.getId() == id) {
                return childView;
            }
        }
        return null;
    }

    public static class AdsEnableReceiver extends BroadcastReceiver {
        public final FrameLayout frameLayout;

        public AdsEnableReceiver(FrameLayout frameLayout) {
            this.frameLayout = frameLayout;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries no extras, so the receiver re-reads the stored flag to choose
            // between hiding and showing.
            if (isAdsEnabled(context)) {
                hideAdsView(frameLayout);
            } else {
                showAdsView(frameLayout);
            }
        }
    }

    /**
     * The receiver lives until the owner reaches ON_DESTROY; each call registers a separate
     * receiver for the same FrameLayout.
     */
    public static void registerAdsReceiver(LifecycleOwner owner, FrameLayout frameLayout) {
        BroadcastReceiver receiver = new AdsView.AdsEnableReceiver(frameLayout);
        IntentFilter intentFilter = new IntentFilter(ACTION_ADS_ENABLE);
        LocalBroadcastManager.getInstance(frameLayout.getContext()).registerReceiver(receiver, intentFilter);
        owner.getLifecycle().addObserver((LifecycleEventObserver)
                (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        LocalBroadcastManager.getInstance(frameLayout.getContext()).unregisterReceiver(receiver);
                    }
                });
    }

    public static boolean disableAds(Context context) {
        return setAdsEnabled(context, false);
    }

    public static boolean enableAds(Context context) {
        return setAdsEnabled(context, true);
    }

    public static boolean setAdsEnabled(Context context, boolean adsEnabled) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = "ads_enable";
        // commit() writes synchronously and returns whether it succeeded; the broadcast is sent
        // whatever the result.
        boolean result = prefs.edit().putBoolean(key, adsEnabled).commit();
        LocalBroadcastManager.getInstance(context).sendBroadcast(
                new Intent(AdsView.ACTION_ADS_ENABLE));
        return result;
    }

    public static boolean isAdsEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String key = "ads_enable";
        return prefs.getBoolean(key, true);
    }
}
