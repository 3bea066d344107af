/*
 * Runs the app's one-time onboarding guides, a privacy-consent dialog and a full-screen image
 * overlay. Each guide has a tryShow* entry point that reads a boolean flag from the cached
 * preferences file. If the flag is unset, it calls the matching show* method, in some cases only
 * after a layout pass gives the target views a size. The show* methods turn the targets' on-screen
 * rectangles into circles or padded boxes, place inflated tip views next to them, and pass
 * parallel arrays of rects, tip views and corner radii to GuideMaskPopup, which returns the
 * PopupWindow. Tapping a button on that popup calls a dismiss* method, which writes the flag again
 * with a synchronous commit and closes the window only if the write succeeded.
 */
package com.rendatro.qcy.ui.view.guide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.fragment.QuestionFragment;
import com.rendatro.qcy.ui.fragment.WebDialogFragment;
import com.rendatro.qcy.ui.fragment.home.HomeFeaturedFragment;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.util.ActivityStackManager;
import com.rendatro.qcy.util.DensityUtil;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Has only static members and no instance state. The one piece of shared state is the preferences
 * cache, which every flag read and write in this class goes through.
 */
public class GuideHelper {

    /**
     * Cached handle, filled by the first getPreferences call. Later calls return it whatever
     * context they pass.
     */
    public static SharedPreferences preferences;

    /**
     * Lazy open with a null check: the first caller's context decides how the file is opened, and
     * every later call returns the same object.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("guide_preferences", Context.MODE_MULTI_PROCESS);
        }
        return preferences;
    }

    /**
     * A missing key reads as false, so on a fresh install the guide counts as not yet shown.
     */
    public static boolean isHomeFeatureGuideShown(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean("showHomeFeatureGuide", false);
    }

    // ---------------------- 首页模块引导 ----------------------

    public static void dismissHomeFeatureGuide(SharedPreferences preferences, PopupWindow window, View view) {
        // commit writes synchronously and returns whether the write succeeded. The popup is
        // dismissed only on true, so if the write fails the guide stays on screen and can be
        // tapped again.
        boolean commit = preferences.edit().putBoolean("showHomeFeatureGuide", true).commit();
        if (commit) {
            window.dismiss();
        }
    }

    @SuppressLint("InflateParams")
    public static void showHomeFeatureGuide(final Activity activity, View[] views,
                                            int circleMiddleOffsetTop, int tipsTopOffset, int circleMiddleOffsetBottom,
                                            final SharedPreferences preferences, GuideCallback callback) {
        // Returns before any measuring or inflating, so no popup is attached to a window that is
        // going away.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        // Three parallel arrays, each indexed like views. The switch below only handles indices 0
        // and 1, so for any later index popupViews and cornerRadii stay null and rects gets the
        // unmodified visible rect.
        RectF[] rects = new RectF[views.length];
        View[] popupViews = new View[views.length];
        float[][] cornerRadii = new float[views.length][];
        for (int i = 0; i < views.length; i++) {
            Rect rect = new Rect();
            View view = views[i];
            // Fills rect with window coordinates of the visible part of the view. For a view that
            // has not been laid out, this gives an empty rect.
            view.getGlobalVisibleRect(rect);
            switch (i) {
                case 0: {    // 今日话题
                    // 单独调整第一个圆偏移
                    rect.left = rect.left - circleMiddleOffsetTop;
                    rect.right = rect.right + circleMiddleOffsetTop;
                    // 高度和宽度同样, 保证是个正圆
                    int width = rect.right - rect.left;
                    // Squares the rect around its vertical centre. For example, width 100 and
                    // height 40 give middleOffset 50, middleOffset2 20 and offset 30, so top moves
                    // up 30 and bottom down 30, giving height 100. If the height were larger,
                    // offset would be negative and the rect would shrink vertically instead.
                    int middleOffset = (int) (width / 2F);
                    int middleOffset2 = (int) ((rect.bottom - rect.top) / 2F);
                    int offset = middleOffset - middleOffset2;
                    rect.top = rect.top - offset;
                    rect.bottom = rect.bottom + offset;

                    LayoutInflater inflater = activity.getLayoutInflater();
                    View popupView = inflater.inflate(R.layout.guide_home_feature1, null);
                    GuideTipsView tipsView = popupView.findViewById(R.id.guideTipsView);
                    tipsView.setTips(getHomeFeatureTip());
                    tipsView.setTriangleGravity(1);
                    // measure(0, 0) passes UNSPECIFIED for both axes. This gives the detached view
                    // its natural size, which the triangle alignment below needs.
                    popupView.measure(0, 0);
                    int measuredWidth = popupView.getMeasuredWidth();
                    // 三角形对准目标的水平中心
                    int topOffsetDp = (int) (DensityUtil.getScreenWidth(activity) -
                            (rect.right + rect.left) / 2F -
                            (DensityUtil.getScreenWidth(activity) - measuredWidth) / 2);
                    // The tip is centred horizontally, so its left edge sits at (W - mw) / 2. The
                    // value W - centreX - (W - mw) / 2 is therefore the pixel distance from the
                    // tip's right edge back to the target's centre. For example, W 1080, mw 600
                    // and centre 700 give 140. That value minus 7dp becomes the second triangle
                    // margin argument.
                    tipsView.setTriangleMargin(0, topOffsetDp - DensityUtil.dp2px(7F));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    // The tip starts tipsTopOffset below the bottom of the squared circle.
                    params.topMargin = rect.bottom + tipsTopOffset;
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    popupView.setLayoutParams(params);
                    popupViews[i] = popupView;

                    // All eight values are half the width. With the rect now square, these radii
                    // make the mask cut-out a circle.
                    float[] corner = new float[8];
                    Arrays.fill(corner, (float) middleOffset);
                    cornerRadii[i] = corner;
                }
                break;
                case 1: {    // 问股票
                    // 类似正圆
                    rect.left = rect.left - circleMiddleOffsetBottom;
                    rect.right = rect.right + circleMiddleOffsetBottom;
                    int width = rect.right - rect.left;
                    int middleOffset = (int) (width / 2F);
                    int middleOffset2 = (int) ((rect.bottom - rect.top) / 2F);
                    int offset = middleOffset - middleOffset2;
                    rect.top = rect.top - offset;
                    rect.bottom = rect.bottom + offset;
                    float[] corner = new float[8];
                    Arrays.fill(corner, (float) middleOffset);
                    cornerRadii[i] = corner;
                    // 提示框, 放置于第二个元素的下方
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View popupView = inflater.inflate(R.layout.guide_home_feature1, null);
                    GuideTipsView tipsView = popupView.findViewById(R.id.guideTipsView);
                    tipsView.setTips(getAskStockTip());
                    tipsView.setTriangleGravity(2);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    params.topMargin = rect.bottom + tipsTopOffset;
                    popupView.setLayoutParams(params);
                    popupViews[i] = popupView;
                }
                break;
            }
            // Copies the rect as adjusted by the switch. Indices outside the switch are copied
            // unchanged.
            rects[i] = new RectF(rect);
        }
        // showPopup displays the mask and returns its window. onHomeFeatureFinished, passed as the
        // finish callback, has an empty body.
        PopupWindow window = new GuideMaskPopup()
                .showPopup(activity, rects, popupViews, cornerRadii, GuideHelper::onHomeFeatureFinished);
        // The flag is set with asynchronous apply as soon as the guide is shown. The guide
        // therefore won't come back even if the user never taps the button.
        preferences.edit().putBoolean("showHomeFeatureGuide", true).apply();
        // 寻找最顶级的容器
        ViewGroup root = (ViewGroup) window.getContentView();
        View iKnowView = View.inflate(activity, R.layout.guide_i_know, null);
        // 下一步
        TextView btn = iKnowView.findViewById(R.id.btn);
        btn.setText("下一步");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Places the button 120dp below the second circle. Reading rects[1] means views must hold
        // at least two entries, or this throws ArrayIndexOutOfBoundsException.
        params.topMargin = (int) (rects[1].bottom + DensityUtil.dp2px(activity, 120F));
        iKnowView.setLayoutParams(params);
        root.addView(iKnowView);
        // Tapping runs the commit-then-dismiss path.
        iKnowView.setOnClickListener(view -> dismissHomeFeatureGuide(preferences, window, view));
        // The callback fires right after the guide appears, not when it is dismissed.
        if (callback != null) {
            callback.onDone();
        }
    }

    // ---------------------- 首页个人中心引导 ----------------------

    public static void dismissHomeGuide(SharedPreferences preferences, PopupWindow window, View view) {
        boolean commit = preferences.edit().putBoolean("showHomeGuide", true).commit();
        if (commit) {
            window.dismiss();
        }
    }

    @SuppressLint("InflateParams")
    public static void showHomeGuide(final Activity activity, View item, int tipsTopOffset, int cloudLeftMargin,
                                     final SharedPreferences preferences) {
        // Same finishing/destroyed guard as the other show methods.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        Rect rect = new Rect();
        RectF rectF;
        item.getGlobalVisibleRect(rect);
        // 以视图中心为圆心, 左边缘移到偏移量处, 形成正圆
        int centerX = (rect.left + rect.right) / 2;
        int centerY = (rect.top + rect.bottom) / 2;

        // tipsTopOffset is used here as an x coordinate. The circle's left edge moves to it, and
        // the radius is the distance from there to the view's centre. For example, centre (60,
        // 120) with offset 6 gives radius 54 and rect (6, 66, 114, 174).
        int circleOffsetHf = centerX - tipsTopOffset;
        rect.left = tipsTopOffset;
        rect.top = centerY - circleOffsetHf;
        rect.right = centerX + circleOffsetHf;
        rect.bottom = centerY + circleOffsetHf;
        rectF = new RectF(rect);

        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.guide_home, null);
        GuideTipsView tipsView = popupView.findViewById(R.id.guideTipsView);
        tipsView.setTips(getPersonalCenterTip());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // The tip view spans the full width and starts below the circle, shifted right by
        // cloudLeftMargin.
        params.topMargin = rect.bottom + tipsTopOffset;
        params.leftMargin = cloudLeftMargin;
        popupView.setLayoutParams(params);

        GuideMaskPopup popup = new GuideMaskPopup();
        // Equals the radius: in the example, (114 - 6) / 2 = 54. That makes all four corners a
        // full circle.
        int minEdg = (int) ((rectF.right - rect.left) / 2);
        float[] corner = new float[8];
        Arrays.fill(corner, minEdg);
        float[][] cornerRadius = {corner};
        PopupWindow window = popup.showPopup(activity, new RectF[]{rectF}, new View[]{popupView}, cornerRadius,
                GuideHelper::onHomeFinished);
        // Marks the guide as shown right away with apply. The button tap commits the same key
        // again.
        preferences.edit().putBoolean("showHomeGuide", true).apply();

        // 知道了按钮
        View btn = popupView.findViewById(R.id.btn);
        // The dismiss button is inside the inflated tip layout, not added to the mask root.
        btn.setOnClickListener(view -> dismissHomeGuide(preferences, window, view));
    }

    // ---------------------- 直播间引导 ----------------------

    public static void toggleSelected(View agree, View v) {
        // Flips the selected state so the view acts as a checkbox. The consent dialog reads this
        // state before accepting.
        agree.setSelected(!agree.isSelected());
    }

    public static void dismissLiveGuide(SharedPreferences preferences, PopupWindow window, View view) {
        boolean commit = preferences.edit().putBoolean("showLiveGuide", true).commit();
        if (commit) {
            window.dismiss();
        }
    }

    @SuppressLint("InflateParams")
    public static void showLiveGuide(final Activity activity, View item, int liveTipsTopOffset,
                                     final SharedPreferences preferences) {
        // Skips everything when the activity is going away.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        View popupView;
        RectF rectF;
        Rect rect = new Rect();
        item.getGlobalVisibleRect(rect);
        // The cut-out is the view's visible rect with no adjustment. Only its corners are rounded,
        // below.
        rectF = new RectF(rect);

        popupView = activity.getLayoutInflater().inflate(R.layout.guide_live, null);
        GuideTipsView tipsView = popupView.findViewById(R.id.guideTipsView);
        tipsView.setTips(getLiveListTip());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = rect.bottom + liveTipsTopOffset;
        popupView.setLayoutParams(params);

        GuideMaskPopup popup = new GuideMaskPopup();
        float[] cornerRadius = new float[8];
        // A fixed 20dp radius on every corner gives a rounded rectangle rather than a circle.
        int radius = DensityUtil.dp2px(activity, 20F);
        Arrays.fill(cornerRadius, radius);
        float[][] corners = {cornerRadius};
        PopupWindow window = popup.showPopup(activity, new RectF[]{rectF}, new View[]{popupView},
                corners, GuideHelper::onLiveFinished);
        // Flag written on show with apply, as in the other guides.
        preferences.edit().putBoolean("showLiveGuide", true).apply();

        // 知道了按钮
        View btn = popupView.findViewById(R.id.btn);
        btn.setOnClickListener(view -> dismissLiveGuide(preferences, window, view));
    }

    // ---------------------- 文章详情页引导 ----------------------

    public static void dismissNoteDetailGuide(SharedPreferences preferences, PopupWindow window, View view) {
        boolean commit = preferences.edit().putBoolean("showNoteDetailGuide", true).commit();
        if (commit) {
            window.dismiss();
        }
    }

    @SuppressLint("InflateParams")
    public static void showNoteDetailGuide(Activity activity, View[] views,
                                           int fontOffsetEnd, int tipsTopOffset,
                                           SharedPreferences preferences) {
        // Unlike the other show methods, this one never writes the flag itself. It is only set
        // when dismissNoteDetailGuide's commit succeeds, so the guide comes back if the user
        // leaves without tapping.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        RectF[] rects = new RectF[views.length];
        View[] popupViews = new View[views.length];
        float[][] cornerRadii = new float[views.length][];
        for (int i = 0; i < views.length; i++) {
            Rect rect = new Rect();
            View view = views[i];
            view.getGlobalVisibleRect(rect);
            switch (i) {
                case 0: {
                    // Adds fontOffsetEnd of right padding to the target view itself, then reads
                    // its rect again. tryShowNoteDetailGuide passes its 21dp value here.
                    view.setPadding(0, 0, fontOffsetEnd, 0);
                    view.getGlobalVisibleRect(rect);

                    // 字体大小, 左边多左移一些, 右边少左移一些
                    rect.left = rect.left - DensityUtil.dp2px(activity, 23);
                    rect.right = rect.right - tipsTopOffset;
                    // middleOffset is half the width, and middleOffset2 is the vertical centre.
                    // Left 900, right 1000, top 40 and bottom 100 give radius 50 and centre 70, so
                    // the square becomes top 20, bottom 120.
                    int middleOffset = (int) (((rect.right - rect.left) / 2F));
                    int middleOffset2 = (int) (((rect.top + rect.bottom) / 2F));
                    rect.top = middleOffset2 - middleOffset;
                    rect.bottom = middleOffset2 + middleOffset;

                    float[] corner = new float[8];
                    Arrays.fill(corner, (float) middleOffset);
                    cornerRadii[i] = corner;

                    LayoutInflater inflater = activity.getLayoutInflater();
                    View popupView = inflater.inflate(R.layout.guide_note_detail1, null);
                    GuideTipsView tipsView = popupView.findViewById(R.id.guideTipsView);
                    tipsView.setTips(getFontSizeTip());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    // The tip sits below the circle, aligned to the end edge with a 10dp right
                    // margin.
                    params.topMargin = rect.bottom + tipsTopOffset;
                    params.rightMargin = DensityUtil.dp2px(activity,10);
                    params.gravity = Gravity.END;
                    popupView.setLayoutParams(params);
                    popupViews[i] = popupView;
                }
                // case 0 has no break, so index 0 falls through into this block. The i == 1 check
                // keeps that fall-through from overwriting index 0's rect, radii and tip.
                case 1: {
                    if (i == 1) {
                        // 收藏, 左右各扩展一些
                        rect.left = rect.left - DensityUtil.dp2px(activity, 14);
                        rect.right = rect.right + DensityUtil.dp2px(activity, 14);
                        int middleOffset = (int) (((rect.right - rect.left) / 2F));
                        int middleOffset2 = (int) (((rect.top + rect.bottom) / 2F));
                        rect.top = middleOffset2 - middleOffset;
                        rect.bottom = middleOffset2 + middleOffset;

                        float[] corner = new float[8];
                        Arrays.fill(corner, (float) middleOffset);
                        cornerRadii[i] = corner;

                        LayoutInflater inflater = activity.getLayoutInflater();
                        View popupView = inflater.inflate(R.layout.guide_note_detail2, null);
                        GuideTipsView tipsView = popupView.findViewById(R.id.guideTipsView);
                        tipsView.setTips(getCollectTip());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        // Measures the tip for its height so it can sit above the circle. For
                        // example, top 1800, height 200 and offset 2 give topMargin 1598.
                        popupView.measure(0, 0);
                        params.topMargin = rect.top - popupView.getMeasuredHeight() - tipsTopOffset;
                        params.rightMargin = DensityUtil.dp2px(activity,10);
                        params.gravity = Gravity.END;
                        popupView.setLayoutParams(params);
                        popupViews[i] = popupView;

                    }
                }
                break;
            }
            // Both handled indices reach this line through the shared break.
            rects[i] = new RectF(rect);
        }
        PopupWindow window = new GuideMaskPopup()
                .showPopup(activity, rects, popupViews, cornerRadii, GuideHelper::onNoteDetailFinished);
        // Requires the popup's content view to be a ViewGroup.
        ViewGroup root = (ViewGroup) window.getContentView();
        View iKnowView = View.inflate(activity, R.layout.guide_i_know, null);
        // The button has a fixed size of 135 by 45dp and is centred in the popup, independent of
        // where the targets are.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                DensityUtil.dp2px(activity, 135),
                DensityUtil.dp2px(activity, 45));
        params.gravity = Gravity.CENTER;
        iKnowView.setLayoutParams(params);
        root.addView(iKnowView);
        iKnowView.setOnClickListener(view -> dismissNoteDetailGuide(preferences, window, view));
    }

    // ---------------------- 问股票页引导 ----------------------

    public static void dismissQuestionGuide(SharedPreferences preferences, PopupWindow window, View view) {
        boolean commit = preferences.edit().putBoolean("showQuestionGuide", true).commit();
        if (commit) {
            window.dismiss();
        }
    }

    @SuppressLint("InflateParams")
    public static void showQuestionGuide(Activity activity, View[] views, int unifiedOffset, int textVerticalOffset,
                                         SharedPreferences preferences, QuestionFragment fragment) {
        // Returns early for a finishing or destroyed activity.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        RectF[] rects = new RectF[views.length];
        View[] popupViews = new View[views.length];
        float[][] cornerRadii = new float[views.length][];
        for (int i = 0; i < views.length; i++) {
            Rect rect = new Rect();
            View view = views[i];
            view.getGlobalVisibleRect(rect);
            switch (i) {
                case 0: {
                    // Only the vertical extent grows. Zero radii below make this cut-out a
                    // sharp-cornered rectangle.
                    rect.top = rect.top - unifiedOffset;
                    rect.bottom = rect.bottom + unifiedOffset;
                    LayoutInflater inflater = activity.getLayoutInflater();
                    View popupView = inflater.inflate(R.layout.guide_question1, null);
                    GuideTipsView tipsView = popupView.findViewById(R.id.guideTipsView);
                    tipsView.setTips(getMyQuestionTip());
                    // Requires views[0] to be a ViewGroup with at least one child. getLeft and
                    // getRight are relative to that parent, so halfPx is the last child's centre
                    // in the parent's own coordinates.
                    ViewGroup vg = (ViewGroup) views[i];
                    View children = vg.getChildAt(vg.getChildCount() - 1);
                    float halfPx = (children.getRight() + children.getLeft()) / 2F;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = rect.bottom + unifiedOffset;
                    // The tip's left margin is 20dp left of that child's centre.
                    params.leftMargin = (int) (halfPx - DensityUtil.dp2px(activity, 20));
                    popupView.setLayoutParams(params);
                    popupViews[i] = popupView;

                    float[] corner = {0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F};
                    cornerRadii[i] = corner;
                }
                break;
                case 1: {
                    // Pads all four sides by textVerticalOffset.
                    rect.left = rect.left - textVerticalOffset;
                    rect.top = rect.top - textVerticalOffset;
                    rect.right = rect.right + textVerticalOffset;
                    rect.bottom = rect.bottom + textVerticalOffset;

                    float[] corner = new float[8];
                    // The radius is half the padded width. On a wider-than-tall rect this gives
                    // rounded ends rather than a circle.
                    int minEdg = (int) ((rect.right - rect.left) / 2F);
                    Arrays.fill(corner, minEdg);
                    cornerRadii[i] = corner;

                    LayoutInflater inflater = activity.getLayoutInflater();
                    View popupView = inflater.inflate(R.layout.guide_question2, null);
                    GuideTipsView tipsView = popupView.findViewById(R.id.guideTipsView);
                    tipsView.setTips(getAskTeacherTip());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Measures to get the height, then places the tip above the padded rect,
                    // end-aligned with a 20dp right margin.
                    popupView.measure(0, 0);
                    params.topMargin = rect.top - popupView.getMeasuredHeight() - unifiedOffset;
                    params.rightMargin = DensityUtil.dp2px(activity, 20);
                    params.gravity = Gravity.END;
                    popupView.setLayoutParams(params);
                    popupViews[i] = popupView;
                }
                break;
            }
            rects[i] = new RectF(rect);
        }

        PopupWindow window = new GuideMaskPopup()
                .showPopup(activity, rects, popupViews, cornerRadii, GuideHelper::onQuestionFinished);
        // Marks the guide as shown as soon as it appears.
        preferences.edit().putBoolean("showQuestionGuide", true).apply();
        // Ties the popup to the fragment's lifecycle. On the first ON_PAUSE the window is closed
        // if still showing, and the observer removes itself so it runs only once.
        fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                // 页面暂停时关闭引导并移除监听
                if (event == Lifecycle.Event.ON_PAUSE) {
                    if (window.isShowing()) {
                        window.dismiss();
                    }
                    lifecycleOwner.getLifecycle().removeObserver(this);
                }
            }
        });

        ViewGroup root = (ViewGroup) window.getContentView();
        View iKnowView = View.inflate(activity, R.layout.guide_i_know, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // With one target, the button goes 180dp below it. Otherwise it goes 30dp below the top of
        // the second target.
        if (views.length == 1) {    // 只有一个元素
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = (int) (rects[0].bottom + DensityUtil.dp2px(activity, 180F));
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = (int) (rects[1].top + DensityUtil.dp2px(activity, 30F));
        }
        iKnowView.setLayoutParams(params);
        root.addView(iKnowView);
        // Tapping commits the flag and dismisses. If commit fails, the window stays open.
        iKnowView.setOnClickListener(view -> dismissQuestionGuide(preferences, window, view));
    }

    // ---------------------- 全屏图片覆盖层 ----------------------

    public static void showImageOverlay(final Activity activity, final int imageRes, final PolicyCallback callback) {
        // 这个view就是activity根布局
        final View decorView = activity.getWindow().getDecorView();
        // 界面布局完成后的监听接口
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 由于监听会被多次调用，这里使用移除监听的方法使其只生效一次
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Runs once, on the first layout. The overlay takes full width and the height
                // given by DensityUtil.getScreenHeight, not the decor view's own height.
                int w = decorView.getWidth();
                int h = DensityUtil.getScreenHeight(activity);
                // 创建图片视图
                ImageView i = new ImageView(activity);
                // fitXY全屏显示图片
                i.setScaleType(ImageView.ScaleType.FIT_XY);
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // RGB_565 stores each pixel in 2 bytes instead of ARGB_8888's 4, which halves the
                // bitmap's memory. The image has no alpha channel.
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                // 获取本地图片
                final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imageRes, opts);
                i.setImageBitmap(bitmap);
                // 将视图加到decorView的根布局中
                if (decorView instanceof ViewGroup) {
                    final ViewGroup group = (ViewGroup) decorView;
                    group.addView(i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
                    i.setOnClickListener(new View.OnClickListener() {
                        // 点击时移除图片视图
                        @Override
                        public void onClick(View v) {
                            // The view is removed before the bitmap is recycled, so nothing draws
                            // a recycled bitmap. callback has no null check, so the caller must
                            // pass one.
                            group.removeView(i);
                            callback.onConfirmed();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // 如果图片没在内存中被回收掉，就手动回收。
                                bitmap.recycle();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Used by both the image overlay and the consent dialog to report that the user went past
     * them.
     */
    public interface PolicyCallback {
        void onConfirmed();
    }

    // -------------------- 首页功能引导 --------------------

    public static boolean tryShowHomeFeatureGuide(HomeFeaturedFragment fragment, View[] views, GuideCallback callback) {
        // A null view makes this return false. That is the same result as "not shown before", so
        // callers can't tell the two cases apart.
        for (View view : views) {
            if (view == null) return false;
        }
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return false;
        SharedPreferences preferences1 = getPreferences(activity);
        // Read before showing: the return value is the flag's state before this call.
        boolean homeFeatureGuideShown = preferences1.getBoolean("showHomeFeatureGuide", false);
        int tipsOffset = DensityUtil.dp2px(activity, 2F);
        int circleOffset1 = DensityUtil.dp2px(activity, 10F);
        int circleOffset2 = DensityUtil.dp2px(activity, 13F);
        // 先检测引导是否已显示
        Runnable runnable = () -> showHomeFeatureGuide(activity, views,
                circleOffset1, tipsOffset, circleOffset2, preferences1, callback);
        // Runs synchronously with no wait for layout, so the caller must pass views that are
        // already laid out, or their rects will be empty.
        if (!homeFeatureGuideShown) {
            runnable.run();
        }
        return homeFeatureGuideShown;
    }

    /**
     * Returns the stored flag. On false, it shows the personal-centre guide now or after the next
     * layout.
     */
    public static boolean tryShowHomeGuide(final Activity activity, final View item) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean showHomeGuide = preferences.getBoolean("showHomeGuide", false);
        int tipsTopOffset = DensityUtil.dp2px(activity, 2F);
        int cloudLeftMargin = DensityUtil.dp2px(activity, 9F);
        Runnable runnable = () -> showHomeGuide(activity, item, tipsTopOffset, cloudLeftMargin, preferences);
        if (!showHomeGuide) {
            // A non-zero height means the item has been laid out. Otherwise it waits for one
            // global layout pass.
            if (item.getHeight() > 0) {
                runnable.run();
            } else {
                item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the guide runs once
                        // even if the height is still zero then.
                        item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        runnable.run();
                    }
                });
            }
        }
        return showHomeGuide;
    }

    // 协议同意书引导(用户)
    public static boolean showSessionPolicy(final Activity activity, final PolicyCallback callback) {
        // The consent flag lives in the same preferences file as the guide flags.
        final SharedPreferences preferences = getPreferences(activity);
        final boolean showHomeSessionPolicy = preferences.getBoolean("showHomeSessionPolicy", false);
        if (!showHomeSessionPolicy) {
            View dialogView = View.inflate(activity, R.layout.dialog_session_policy_layout, null);
            View agree = dialogView.findViewById(R.id.agree);
            View refuse = dialogView.findViewById(R.id.refuse);
            View read = dialogView.findViewById(R.id.read);
            // Tapping the row toggles read's selected state, which the agree handler checks.
            dialogView.findViewById(R.id.read_layout).setOnClickListener(v -> toggleSelected(read, v));
            final ActionDialog dialog = new ActionDialog.Builder(activity)
                    .setCustomView(dialogView)
                    .create();
            // Non-cancelable, so back or an outside tap can't dismiss the dialog. The user must
            // tap agree or refuse.
            dialog.setCancelable(false);
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 未勾选时提示
                    if (!read.isSelected()) {
                        Toast.makeText(activity, "请勾选我已阅读《用户隐私政策》和《用户服务协议》", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Order on accept: close the dialog, persist consent with apply, then notify
                    // the caller. Without the read box ticked, a toast shows and nothing else
                    // happens.
                    dialog.dismiss();
                    preferences.edit().putBoolean("showHomeSessionPolicy", true).apply();
                    if (callback != null) {
                        callback.onConfirmed();
                    }
                }
            });
            refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On refuse, an alert offers exit, which finishes activities through
                    // ActivityStackManager, or continue. Continue calls this method again, and
                    // since the flag is still false it builds a fresh consent dialog.
                    dialog.dismiss();
                    new AlertDialog.Builder(activity)
                            .setMessage("抱歉，不同意将无法继续使用星河APP")
                            .setCancelable(false)
                            .setNegativeButton("退出", (dialogInterface, which) ->
                                    ActivityStackManager.getInstance().finishAllExcept())
                            .setPositiveButton("继续", (dialogInterface, which) -> showSessionPolicy(activity, callback))
                            .create().show();
                }
            });
            TextView showPolicyDetail = dialogView.findViewById(R.id.show_policy_detail);
            String content = activity.getResources().getString(R.string.read_policy_details_tips);
            //创建 Spanned 接口的实例
            Spanned spanned = Html.fromHtml(content);
            // The cast relies on Html.fromHtml returning a SpannableStringBuilder. Spans can then
            // be swapped in place on the same object that becomes the text.
            SpannableStringBuilder builder = (SpannableStringBuilder) spanned;
            //URLSpan 是 CharacterStyle的间接子类。
            //用于添加超连接
            URLSpan[] urls = spanned.getSpans(0, spanned.length(), URLSpan.class);
            for (URLSpan span : urls) {
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                ClickSpan clickableSpan = new ClickSpan(span.getURL());
                //把新创建的ClickSpan实例添加进去
                builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //删除原先的URLSpan实例。
                builder.removeSpan(span);
            }
            //使链接可点击
            showPolicyDetail.setMovementMethod(LinkMovementMethod.getInstance());
            // spanned and builder are the same object, so the text carries the swapped spans.
            showPolicyDetail.setText(spanned);
            // A transparent highlight stops the link area from flashing a colour when tapped.
            showPolicyDetail.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
            dialog.show();
        } else {
            // If consent was already given, the callback fires immediately and no dialog is shown.
            if (callback != null) {
                callback.onConfirmed();
            }
        }
        // Returns the flag as it was on entry. A dialog that is shown now still returns false.
        return showHomeSessionPolicy;
    }

    /**
     * Passed into the home feature guide. onDone runs right after the popup is shown.
     */
    public interface GuideCallback {
        void onDone();
    }

    /**
     * A link span that opens its target in an in-app web dialog instead of handing the URL to
     * another app.
     */
    public static class ClickSpan extends URLSpan {

        public ClickSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(@NonNull View widget) {
            String url = getURL();
            String title;
            // The placeholder hrefs "#1" and "#2" are mapped to fixed document pages with titles.
            // Any other href is passed through unchanged with an empty title.
            if (TextUtils.equals(url, "#1")) {
                url = "https://docs.example/yszc.html";
                title = "隐私政策";
            } else if (TextUtils.equals(url, "#2")) {
                url = "https://docs.example/zcxy.html";
                title = "用户服务协议";
            } else {
                title = "";
            }
            // Opens a WebDialogFragment built on the framework android.app DialogFragment, with
            // the URL and title under the keys "URL" and "WEB_TITLE".
            DialogFragment dialogFragment = new WebDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("URL", url);
            bundle.putString("WEB_TITLE", title);
            dialogFragment.setArguments(bundle);
            // The widget's context must be an Activity. A wrapped context would fail the cast.
            dialogFragment.show(((Activity) widget.getContext()).getFragmentManager(), "webDialog");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // Keeps the link styling applied by the superclass and makes sure the text is
            // underlined.
            ds.setUnderlineText(true);
        }
    }

    public static boolean tryShowLiveGuide(final Activity activity, final View floatTipsView) {
        final SharedPreferences preferences = getPreferences(activity);
        boolean show = preferences.getBoolean("showLiveGuide", false);
        final int liveTipsTopOffset = DensityUtil.dp2px(activity, 2F);
        // tryShowHomeGuide and tryShowLiveGuide work the same way, differing only in the flag key
        // and the show method.
        Runnable runnable = () -> showLiveGuide(activity, floatTipsView, liveTipsTopOffset, preferences);
        if (!show) {
            if (floatTipsView.getHeight() > 0) {
                runnable.run();
            } else {
                // Waits for one global layout if the view has no height yet, removing the listener
                // on its first call.
                floatTipsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        floatTipsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        runnable.run();
                    }
                });
            }
        }
        return show;
    }

    /**
     * Checks for null views first, then for an unusable activity. Either case returns false.
     */
    public static boolean tryShowNoteDetailGuide(Activity activity, View[] views) {
        for (View view : views) {
            if (view == null) return false;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return false;
        SharedPreferences preferences = getPreferences(activity);
        boolean show = preferences.getBoolean("showNoteDetailGuide", false);
        // 统一偏移量, 调整结束点
        int fontOffset = DensityUtil.dp2px(activity, 2F);
        int circleOffset = DensityUtil.dp2px(activity, 21F);
        if (!show) {
            Runnable runnable = () -> showNoteDetailGuide(activity, views, circleOffset, fontOffset, preferences);
            // Uses the last view's width as the readiness test. An empty array would give index -1
            // and throw.
            final int lastIndex = views.length - 1;
            if (views[lastIndex].getWidth() > 0) {
                runnable.run();
            } else {
                views[lastIndex].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Unlike the other waits, this listener stays registered until a layout
                        // pass gives the last view a width, so it may fire several times before
                        // showing.
                        if (views[lastIndex].getWidth() > 0) {
                            views[lastIndex].getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            runnable.run();
                        }
                    }
                });
            }
        }
        return show;
    }

    public static boolean tryShowQuestionGuide(QuestionFragment fragment, View[] views) {
        for (View view : views) {
            if (view == null) return false;
        }
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return false;
        SharedPreferences preferences1 = getPreferences(activity);
        // The flag is read once, and the same value is returned to the caller.
        boolean show = preferences1.getBoolean("showQuestionGuide", false);
        // 统一偏移量, 调整结束点
        int unifiedOffset = DensityUtil.dp2px(activity, 2F);
        int textVerticalOffset = DensityUtil.dp2px(activity, 10F);
        // 先检测引导是否已显示
        Runnable runnable = () -> showQuestionGuide(activity, views,
                unifiedOffset, textVerticalOffset, preferences1, fragment);
        if (!show) {
            // Shown synchronously, so the target views must already be laid out.
            runnable.run();
        }
        return show;
    }

    /**
     * Passed to GuideMaskPopup as the finish callback. This one and the four below have empty
     * bodies, so any work on close happens in the dismiss* methods.
     */
    public static void onHomeFeatureFinished() {
        // 空实现
    }

    public static void onHomeFinished() {
        // 空实现
    }

    public static void onLiveFinished() {
        // 空实现
    }

    public static void onNoteDetailFinished() {
        // 空实现
    }

    public static void onQuestionFinished() {
        // 空实现
    }

    /**
     * Each get*Tip method returns text with parts coloured by ForegroundColorSpan, using
     * start-inclusive, end-exclusive char indices. Here, indices 0–3 and 5–8 are coloured, and
     * index 4 between them keeps the default colour.
     */
    public static CharSequence getHomeFeatureTip() {
        SpannableString spannable = new SpannableString("今日话题和热门直播转移到此处展示");
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FC0002")),
                0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FC0002")),
                5, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static CharSequence getAskStockTip() {
        // Colours chars 7 through 13. The last three chars keep the default colour.
        SpannableString spannable = new SpannableString("点击此处可查看问股、大盘预测等工具");
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FC0002")),
                7, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static CharSequence getPersonalCenterTip() {
        // Index 5 is the opening quote, so range 6–9 colours only the four chars inside the
        // quotes. The closing quote at 10 is not coloured.
        SpannableString spannable = new SpannableString("由此可进入\"个人中心\"");
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FC0002")),
                6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static CharSequence getLiveListTip() {
        // Index 9 is the line break, so only the second line is coloured.
        SpannableString spannable = new SpannableString("点击下拉按钮可查看\n更多直播信息");
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FC0002")),
                9, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static CharSequence getFontSizeTip() {
        // Colours from index 9 to the end, which is the last six chars.
        SpannableString spannable = new SpannableString("这里可根据阅读体验修改字体大小");
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FC0002")),
                9, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static CharSequence getCollectTip() {
        // The range starts at index 9 and stops two chars before the end, so the line break is
        // inside it and the final two chars stay uncoloured.
        SpannableString spannable = new SpannableString("此处可收藏文章，在个人\n中心-我的收藏查看");
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FC0002")),
                9, spannable.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static CharSequence getMyQuestionTip() {
        // Colours the last four chars, from index 6.
        SpannableString spannable = new SpannableString("点击此处查看我的问股");
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FC0002")),
                6, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static CharSequence getAskTeacherTip() {
        // Colours the last two chars, from index 9.
        SpannableString spannable = new SpannableString("点击此处向投顾老师问股");
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FC0002")),
                9, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    // ----------------------- 通用方法 -----------------------

    public static int getScreenDrawableId(Activity activity, String name) {
        // Finds a drawable named after the screen's reduced aspect ratio, falling back to the
        // plain name. The size used depends on API level.
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 13 none of these branches run, so the width and height from getMetrics are
        // kept.
        if (sdkInt >= Build.VERSION_CODES.HONEYCOMB_MR2) {  //3.2
            if (sdkInt == Build.VERSION_CODES.HONEYCOMB_MR2) {   //3.2
                try {
                    // On API 13 only, the height is read by reflection. If that fails, the error
                    // is printed and the getMetrics height stays. Width is not updated in this
                    // branch or the next.
                    Method mGetRawH = display.getClass().getMethod("getRealHeight");
                    screenHeight = (Integer) mGetRawH.invoke(display);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (sdkInt > Build.VERSION_CODES.HONEYCOMB_MR2 && sdkInt < Build.VERSION_CODES.JELLY_BEAN_MR1) {   //介于3.2-4.2之间
                try {
                    // Same reflection approach for API 14 through 16, calling getRawHeight
                    // instead.
                    Method mGetRawH = display.getClass().getMethod("getRawHeight");
                    screenHeight = (Integer) mGetRawH.invoke(display);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {   //4.2及以上
                // API 17 and later read the full display size through getRealMetrics.
                display.getRealMetrics(dm);   //拿到最原始的宽和高
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
        }
        // Reduces the size to its simplest ratio. For example, 1080×1920 has a gcd of 120, giving
        // the suffix "_9_16" and a lookup of name_9_16.
        int divisor = gcd(screenWidth, screenHeight);   //宽和高的最大公约数
        String resolution = "_" + (screenWidth / divisor) + "_" + (screenHeight / divisor);
        String imageName = name + resolution;
        Resources res = activity.getResources();
        String packageName = activity.getPackageName();
        int resId = res.getIdentifier(imageName, "drawable", packageName);
        // getIdentifier returns 0 when nothing matches. In that case the unsuffixed name is tried,
        // which may also return 0.
        if (resId > 0) {
            return resId;
        }
        // 找不到则使用不带比例的名称
        return res.getIdentifier(name, "drawable", packageName);
    }

    /**
     * Tries each value from the smaller input down to 1 and returns the first that divides both.
     * For 1080 and 1920 it checks 1080 down to 120. A zero or negative input skips the loop and
     * returns 1.
     */
    public static int gcd(int dividend, int divisor) {
        int min = Math.min(dividend, divisor);
        for (int i = min; i >= 1; i--) {
            if (dividend % i == 0 && divisor % i == 0) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Row stride times height is the size of the pixel buffer. For example, a 100×100 RGB_565
     * bitmap has 200 bytes per row, giving 20000.
     */
    public static int getBitmapByteCount(Bitmap bitmap) {
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

}
