/*
 * Slides a bottom dialog up while fading it in, and slides and fades it back down before
 * dismissing it; a nested builder makes a font-size picker that uses these animations. show() pins
 * the window to the bottom, and the builder's show listener runs animateIn on the inflated layout.
 * cancel() looks up the view with id root and runs animateOutAndDismiss, which dismisses only
 * after the exit animation ends. The builder tracks the selected size button and, on a real
 * change, saves the size and notifies FontSizeHelper's listeners.
 */
package com.rendatro.qcy.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.helper.FontSizeHelper.FontSize;
import com.rendatro.qcy.util.DensityUtil;

public class AnimatedDialog extends Dialog {
    /**
     * Base length in milliseconds; the fade-in runs 1.25 times it (375 ms) and the fade-out 0.8
     * times it (240 ms).
     */
    public static final long ANIMATION_DURATION = 300;

    public AnimatedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public AnimatedDialog(Context context) {
        super(context);
    }

    @Override
    public void cancel() {
        // super.cancel() is not called; the dialog ends through dismiss() in the exit animation's
        // end listener, so the window must contain a view with id root, since the lookup result is
        // passed straight on.
        View contentView = getWindow().findViewById(R.id.root);
        animateOutAndDismiss(contentView, this);
    }



    public static void animateIn(View content) {
        setPivotToCenter(content);
        AnimatorSet animatorSet = new AnimatorSet();
        // Starts one measured height below its resting place and slides to zero; if the view has
        // not been measured yet, its height is 0 and only the fade shows.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(content, "translationY", content.getMeasuredHeight(), 0).setDuration(ANIMATION_DURATION);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(content, "alpha", 0, 1).setDuration((long) (ANIMATION_DURATION * 1.25f));
        // The set lasts as long as its longest child, so the 375 ms fade keeps running after the
        // 300 ms slide finishes.
        animatorSet.playTogether(
                animator1,
                animator2
        );
        animatorSet.start();
    }

    @Override
    public void show() {
        // Gravity is set before super.show() so the window sits at the bottom edge, matching the
        // upward slide in animateIn.
        getWindow().setGravity(Gravity.BOTTOM);
        super.show();
    }

    public static void animateOutAndDismiss(View root, final Dialog target) {
        setPivotToCenter(root);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(root, "translationY", 0, root.getMeasuredHeight()).setDuration(ANIMATION_DURATION);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(root, "alpha", 1, 0).setDuration((long) (ANIMATION_DURATION * 0.8f));
        animatorSet.playTogether(
                animator0,
                animator1
        );
        // Fires when the 300 ms slide finishes; the isShowing check skips dismiss() if the dialog
        // was already closed, and a null target only plays the animation.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                if (target != null && target.isShowing()) {
                    target.dismiss();
                }
            }
        });
        animatorSet.start();
    }

    public static void setPivotToCenter(View view) {
        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(view.getMeasuredHeight() / 2f);
    }
    public static class FontSizeDialogBuilder implements View.OnClickListener {

        public final Activity activity;
        /**
         * Time of the last accepted click from SystemClock.elapsedRealtime(), used for the 500 ms
         * debounce in onClick.
         */
        public long lastClickTime = 0;
        public View inflatedView;

        public FontSizeDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public AnimatedDialog build(final FontSize originFontSize) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            AnimatedDialog logLevelDialog;
            logLevelDialog = new AnimatedDialog(activity, R.style.custom_dialog);
            logLevelDialog.setCanceledOnTouchOutside(true);
            // Kept in a field because the show listener reads it when the dialog appears, so it
            // animates whatever layout the most recent build() inflated.
            inflatedView = inflater.inflate(R.layout.change_font_size_layout1, null);
            logLevelDialog.addContentView(inflatedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            logLevelDialog.setContentView(inflatedView);
            // Marks the button for originFontSize without saving anything, because selectedView is
            // still null here; a size matching none of the four leaves every button unselected.
            bindFontButtons(inflatedView, originFontSize);
            DensityUtil.adjustBottomDialog(logLevelDialog, activity);
            logLevelDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override public void onShow(DialogInterface dialog) {
                    animateIn(inflatedView);
                }
            });
            logLevelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                }
            });


            return logLevelDialog;
        }

        public View selectedView;

        /**
         * 绑定字体大小设置点击
         */
        public final void bindFontButtons(View contentView, FontSize fontSize) {
            contentView.findViewById(R.id.font_small).setOnClickListener(this);
            contentView.findViewById(R.id.font_middle).setOnClickListener(this);
            contentView.findViewById(R.id.font_big).setOnClickListener(this);
            contentView.findViewById(R.id.font_biggest).setOnClickListener(this);

            if (fontSize == FontSize.SMALL) {
                selectFontView(contentView.findViewById(R.id.font_small), fontSize);
            } else if (fontSize == FontSize.NORMAL) {
                selectFontView(contentView.findViewById(R.id.font_middle), fontSize);
            } else if (fontSize == FontSize.BIG) {
                selectFontView(contentView.findViewById(R.id.font_big), fontSize);
            } else if (fontSize == FontSize.XBIG) {
                selectFontView(contentView.findViewById(R.id.font_biggest), fontSize);
            }
        }

        public final void selectFontView(View newSelected, FontSize fontSize) {
            // A save and broadcast happen only when switching from one selected button to a
            // different one; while selectedView is null, only the selected state changes.
            if (selectedView != null && selectedView != newSelected) {
                FontSizeHelper instance = FontSizeHelper.getInstance();
                instance.saveFontSize(newSelected.getContext(), fontSize);
                instance.notifyListeners(fontSize);
            }
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            newSelected.setSelected(true);
            selectedView = newSelected;
        }


        @Override
        public void onClick(View v) {
            if (selectedView != null && selectedView == v) {
                return;
            }
            // With the last accepted click at 10,000 ms, a click at 10,300 ms is dropped; dropped
            // clicks leave lastClickTime unchanged, so a click at 10,600 ms goes through.
            if (Math.abs(lastClickTime - SystemClock.elapsedRealtime()) < 500) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            FontSize fontSize;
            // Any id other than small, big and biggest, including font_middle, maps to NORMAL.
            if (v.getId() == R.id.font_small) {
                fontSize = FontSize.SMALL;
            } else if (v.getId() == R.id.font_big) {
                fontSize = FontSize.BIG;
            } else if (v.getId() == R.id.font_biggest) {
                fontSize = FontSize.XBIG;
            } else {
                fontSize = FontSize.NORMAL;
            }
            selectFontView(v, fontSize);
        }
    }
}
