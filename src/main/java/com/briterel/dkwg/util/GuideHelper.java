/*
 * Shows one-time guide images laid over the screen, and a privacy-consent dialog. Each is gated by
 * a boolean in one shared preferences file. Each guide method reads its flag. If the flag is
 * unset, getGuideImageResId picks a drawable that matches the screen's aspect ratio, and
 * showGuideOverlay draws it over the decor view after the next layout. Tapping the image removes
 * it and runs the callback that writes the flag. A guide therefore returns on every call until the
 * user taps it. The course-details and question-details guides share one key, so dismissing either
 * one suppresses both.
 */
package com.briterel.dkwg.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import lib.core.base.http.HostConfig;
import com.rendatro.qcy.ui.widget.ActionDialog;
import lib.core.base.util.ActivityTracker;
import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.WebActivity;

import java.lang.reflect.Method;

/**
 * <dl>
 * <dt>GuideHelper</dt>
 * <dd>Description:引导帮助类</dd>
 * </dl>
 */
public class GuideHelper {

    /**
     * Cached for the whole process. The Context from the first getPreferences call creates it, and
     * later calls reuse it whatever context they pass.
     */
    private static SharedPreferences preferences;

    /**
     * 最大公约数
     */
    private static int gcd(int a, int b) {
        // Trial division, counting down from the smaller value. For example, 1080 and 1920 give
        // 120. If either value is 0, the loop never runs and 1 is returned, so dividing by the
        // result is still defined.
        int e = Math.min(a, b);
        for (int i = e; i >= 1; i--) {
            if (a % i == 0 && b % i == 0) {
                return i;
            }
        }
        return 1;
    }

    private static int getBitmapSize(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("guide_preferences", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
        return preferences;
    }

    /**
     * Builds name_w_h from the screen ratio reduced by gcd and looks it up as a drawable. If there
     * is none, it looks up the bare name. It returns 0 when neither exists, and getIdentifier
     * reports a missing resource as 0.
     */
    private static int getGuideImageResId(Activity activity, String name) {
        DisplayMetrics metric = new DisplayMetrics();
        // getMetrics fills width and height first. The branches below then replace the height, or
        // on API 17 and up all the metrics, with the full physical display size.
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        //先尝试使用原生机制获取屏幕分辨率
        display.getMetrics(metric);

        //13到16通过反射获取真实高度，17及以上直接获取真实分辨率
        if (Build.VERSION.SDK_INT >= 13) {
            // On API 13 to 16 the full height is read through methods found by reflection. If the
            // lookup or call fails, the getMetrics height is kept.
            if (Build.VERSION.SDK_INT == 13) {
                //反射获得屏幕分辨率
                try {
                    Method mt = display.getClass().getMethod("getRealHeight");
                    metric.heightPixels = (Integer) mt.invoke(display);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT > 13 && Build.VERSION.SDK_INT < 17) {
                try {
                    Method mt = display.getClass().getMethod("getRawHeight");
                    metric.heightPixels = (Integer) mt.invoke(display);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (Build.VERSION.SDK_INT >= 17) {
                display.getRealMetrics(metric);
            }
        }
        int w = metric.widthPixels;
        int h = metric.heightPixels;
        int result = gcd(w, h);
        // For a 1080x1920 screen the gcd is 120, giving guide_home_9_16. For 1080x2340 the gcd is
        // 180, giving guide_home_6_13.
        String imageName = name + "_" + (w / result) + "_" + (h / result);
        Resources resources = activity.getResources();
        String packageName = activity.getPackageName();
        // 根据分辨率显示
        int resId = resources.getIdentifier(imageName, "drawable", packageName);
        // 找不到相应分辨率则使用默认图片
        if (resId <= 0) {
            // Fallback for a ratio that has no dedicated image.
            resId = resources.getIdentifier(name, "drawable", packageName);
        }
        return resId;
    }

    /**
     * This guide shares its preference key with showQuestionDetailsGuide.
     */
    public static void showCourseDetailsGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showCourseDetailsOrQuestionDetailsGuide", false);
        // The flag is written only in onComplete, after the user taps. Leaving the screen first
        // means the guide is shown again on the next call.
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_course_details"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showCourseDetailsOrQuestionDetailsGuide", true).apply();
                }
            });
        }
    }

    public static void showFootprintGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showFootprintGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_footprint"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showFootprintGuide", true).apply();
                }
            });
        }
    }

    /**
     * 图片命名：
     * <br>
     * 1. baseName.png //为默认值
     * <br>
     * 1. baseName_w_h.png
     */
    private static void showGuideOverlay(final Activity activity, final int imageResId, final GuideCallback callback) {
        // Adding the overlay waits for a global layout pass, so the decor view exists with its
        // children placed. The listener removes itself on its first callback, so the overlay is
        // added once per call.
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                decorView.getWidth();
                // The overlay height comes from DensityUtil's screen height, not from the decor
                // view's measured height.
                int height = DensityUtil.getScreenHeight(activity);
                final ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving the
                // full-screen bitmap's memory at the cost of transparency.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imageResId, options);
                imageView.setImageBitmap(bitmap);
                // If the decor view is not a ViewGroup, nothing is added and no click listener is
                // set, so the callback never fires and the flag stays unset.
                if (decorView instanceof ViewGroup) {
                    final ViewGroup group = (ViewGroup) decorView;
                    group.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                    imageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The view is removed before the bitmap is recycled, so it no longer
                            // draws the bitmap by the time it is freed.
                            group.removeView(imageView);
                            callback.onComplete();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the flag as it was before the call. True means the guide was already seen and
     * nothing is shown. False means an overlay was scheduled. The caller's callback runs only
     * after a tap, and before the flag is saved.
     */
    public static boolean showHomeGuide(Activity activity, final GuideCallback callback) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showHomeGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_home"), new GuideCallback() {

                @Override
                public void onComplete() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                    preferences.edit().putBoolean("showHomeGuide", true).apply();
                }
            });
        }
        return isShownGuide;
    }

    /**
     * If consent was already given, the callback runs at once and true is returned. Otherwise a
     * dialog is shown, false is returned, and the callback runs only after the user agrees.
     */
    public static boolean showSessionPolicy(Activity activity, final GuideCallback callback) {
        SharedPreferences preferences = getPreferences(activity);
        boolean isShownSession = preferences.getBoolean("showHomeSessionPolicy", false);
        if (!isShownSession) {
            final View view = View.inflate(activity, R.layout.dialog_session_policy_layout, null);
            final View agree = view.findViewById(R.id.agree);
            View refuse = view.findViewById(R.id.refuse);
            final View read = view.findViewById(R.id.read);
            // The read view works as a checkbox through its selected state.
            read.setOnClickListener(v -> read.setSelected(!read.isSelected()));
            final ActionDialog dialog = new ActionDialog.Builder(activity).setCustomView(view).create();
            // A dialog that cannot be cancelled forces the user to choose agree or refuse.
            dialog.setCancelable(false);
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing is blocked with a toast until the read box is selected.
                    if (!read.isSelected()) {
                        Toast.makeText(activity, "请勾选我已阅读《用户协议与隐私政策》", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dialog.dismiss();
                    // The flag is saved before the callback runs, so the dialog is not shown again
                    // even if the callback fails.
                    preferences.edit().putBoolean("showHomeSessionPolicy", true).apply();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing leads to a second alert. Exit calls ActivityTracker.exitApp.
                    // Continue calls showSessionPolicy again, which builds a fresh dialog because
                    // the flag is still unset.
                    dialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("抱歉，不同意将无法继续使用星河理财APP")
                            .setCancelable(false)
                            .setNegativeButton("退出", (dialog, which) -> ActivityTracker.getInstance().exitApp())
                            .setPositiveButton("继续", (dialog, which) -> showSessionPolicy(activity, callback))
                            .create().show();
                }
            });
            TextView tvPolicyDetail = view.findViewById(R.id.show_policy_detail);
            Spanned spanned = Html.fromHtml(activity.getResources().getString(R.string.read_policy_details_tips));
            // The cast relies on Html.fromHtml returning a SpannableStringBuilder; any other
            // Spanned type would throw ClassCastException here.
            SpannableStringBuilder spannable = (SpannableStringBuilder) spanned;
            URLSpan[] spans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            // Each URLSpan is swapped for a ClickSpan over the same range. ClickSpan ignores the
            // URL it is given, so every link opens the same policy page.
            for (URLSpan span : spans) {
                ClickSpan clickSpan = new ClickSpan(span.getURL());
                spannable.setSpan(clickSpan, spanned.getSpanStart(span), spanned.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.removeSpan(span);
            }
            // Without LinkMovementMethod, taps would never reach the spans' onClick.
            tvPolicyDetail.setMovementMethod(LinkMovementMethod.getInstance());
            // spanned and spannable are the same object, so the swapped spans are the ones shown.
            tvPolicyDetail.setText(spanned);
            dialog.show();
        } else {
            if (callback != null) {
                callback.onComplete();
            }
        }
        return isShownSession;
    }

    /**
     * Only sets the showliveGuide flag; no overlay is shown.
     */
    public static void showLiveGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        preferences.edit().putBoolean("showliveGuide", true).apply();
    }

    public static void showLiveRoomGuide(Activity activity, final GuideCallback callback) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showLiveRoomGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_liveroom"), new GuideCallback() {

                @Override
                public void onComplete() {
                    // The flag is saved before the caller's callback, the reverse of the order in
                    // showHomeGuide.
                    preferences.edit().putBoolean("showLiveRoomGuide", true).apply();
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        }
    }

    public static void showNoteDetailsGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showNoteDetailsGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_note_details"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showNoteDetailsGuide", true).apply();
                }
            });
        }
    }

    public static void showNoteGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showNoteGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_note"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showNoteGuide", true).apply();
                }
            });
        }
    }

    public static void showQuestionDetailsGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        // Same key as showCourseDetailsGuide, so seeing either guide hides both.
        boolean isShownGuide = preferences.getBoolean("showCourseDetailsOrQuestionDetailsGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_question_details"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showCourseDetailsOrQuestionDetailsGuide", true).apply();
                }
            });
        }
    }

    public static void showQuestionGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showQuestionGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_question"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showQuestionGuide", true).apply();
                }
            });
        }

    }

    public static void showResearchDetailsGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showResearchDetailsGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_research_details"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showResearchDetailsGuide", true).apply();
                }
            });
        }
    }

    public static void showRetailReadGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showRetailReadGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_retailread"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showRetailReadGuide", true).apply();
                }
            });
        }
    }

    public static void showSelfStockGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showSelfStockGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_self_stock"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showSelfStockGuide", true).apply();
                }
            });
        }
    }

    public static void showStockDetailGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showStockDetailGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_stock_detail"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showStockDetailGuide", true).apply();
                }
            });
        }
    }

    public static void showUserCenterGuide(Activity activity) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean isShownGuide = preferences.getBoolean("showUserCenterGuide", false);
        if (!isShownGuide) {
            showGuideOverlay(activity, getGuideImageResId(activity, "guide_user_center"), new GuideCallback() {

                @Override
                public void onComplete() {
                    preferences.edit().putBoolean("showUserCenterGuide", true).apply();
                }
            });
        }
    }

    /**
     * Called from the overlay's click handler, or from the consent dialog's agree handler or
     * straight from showSessionPolicy when consent was already given.
     */
    public interface GuideCallback {
        void onComplete();
    }

    /**
     * 特殊的ClickSpan
     */
    public static class ClickSpan extends URLSpan {

        /**
         * The URL is kept by URLSpan, but onClick below does not read it.
         */
        public ClickSpan(String url) {
            super(url);
        }

        /**
         * Always opens WebActivity with a fixed title and the privacy page path resolved through
         * HostConfig, whatever link was tapped.
         */
        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(widget.getContext(), WebActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", HostConfig.getInstance().getUrl("/static/html/yszc.html"));
            widget.getContext().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Underlining is forced on after the default link styling is applied.
            ds.setUnderlineText(true);
        }
    }

}
