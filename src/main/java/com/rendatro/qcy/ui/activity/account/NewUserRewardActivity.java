/*
 * Shows a one-time new-user reward dialog as a centred, narrower activity window. The static show
 * decides whether to launch it. It skips the launch when the top activity is LoginProxyActivity
 * and either of the next two stack entries requests landscape. Otherwise it needs a logged-in user
 * whose stored isNewUser is "true" and whose showNewUserReward is not yet "true". onCreate sets
 * showNewUserReward to "true", which stops later show calls from launching the dialog again, and
 * it picks one of two layouts from the stored registrationSuccessed value. Both opening and
 * closing run with no transition animation.
 */
package com.rendatro.qcy.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.DailyTask;
import com.rendatro.qcy.ui.activity.compliance.LoggingInfoActivity;
import com.rendatro.qcy.ui.widget.TagDrawable;
import com.rendatro.qcy.util.ActivityStackManager;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.DensityUtil;
import com.example.geeklibrary.widget.TextImageSpan;

import app.binding.NewUserRewardBinding;

public class NewUserRewardActivity extends Activity {

    // Only reads the requested orientation after a short delay; nothing is changed.
    public final void checkOrientationDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getRequestedOrientation();
                }
            }
        }, 100L);
    }

    /**
     * True only for plain and sensor landscape requests; reverse landscape and every other value
     * count as allowed.
     */
    public static boolean isRestrictedOrientation(int ori) {
        return ori == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || ori == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    public static void show(Activity activity) {
        if (activity == null) return;
        Activity topActivity = ActivityStackManager.getInstance().top();
        // Checks list entries count-2 and count-3; a missing entry counts as sensor portrait and
        // so never blocks the launch.
        if (topActivity != null && topActivity.getClass() == LoginProxyActivity.class) {
            int count = ActivityStackManager.getInstance().size();
            Activity activity2 = null;
            if (count > 1) {
                activity2 = (Activity) ActivityStackManager.getInstance().getActivities().get(count - 2);
            }
            Activity activity3 = null;
            if (count > 2) {
                activity3 = (Activity) ActivityStackManager.getInstance().getActivities().get(count - 3);
            }
            int ori1 = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            if (activity2 != null) {
                ori1 = activity2.getRequestedOrientation();
            }
            int ori2 = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            if (activity3 != null) {
                ori2 = activity3.getRequestedOrientation();
            }
            if (isRestrictedOrientation(ori1) || isRestrictedOrientation(ori2)) {
                return;
            }
        }

        if (!SessionManager.getInstance().isLogin(activity)) return;
        String isNewUserStr = SessionManager.getInstance().getUserValue(activity, "isNewUser");
        // An empty or missing value stops here, and any value other than exactly "true" stops on
        // the next check.
        if (TextUtils.isEmpty(isNewUserStr)) return;
        boolean isNewUser = TextUtils.equals(isNewUserStr, "true");
        if (!isNewUser) return;
        String showStr = SessionManager.getInstance().getUserValue(activity, "showNewUserReward");
        // Already shown for the stored user, so nothing is launched.
        if (TextUtils.equals(showStr, "true")) return;
        activity.startActivity(new Intent(activity, NewUserRewardActivity.class));
        // Passing 0, 0 removes the enter animation, matching the overridden finish.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit has no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        checkOrientationDelayed();

        String registrationSuccessedStr = SessionManager.getInstance().getUserValue(this, "registrationSuccessed");
        NewUserRewardBinding dialogBinding = NewUserRewardBinding.inflate(getLayoutInflater());
        setContentView(dialogBinding.getRoot());

        // Only the exact string "1" picks the second layout, which shows icon2, swaps the button
        // image and uses a button that only closes the dialog.
        boolean registrationButThirdNeedRewardCoin = TextUtils.equals(registrationSuccessedStr, "1");
        if (!registrationButThirdNeedRewardCoin) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("完善个人信息可额外获得");
            DailyTask task = DailyTaskManager.getInstance().getRewardTask();
            String rewardStr = "";
            if (task != null) {
                builder.append(" ");
                // taskAward goes through %s, so any type prints in its string form; for example,
                // 50 gives "50金币".
                rewardStr = String.format("%s金币", task.taskAward);
                builder.append(rewardStr);
            }
            // Empty means there was no reward task, so the text is left without a tag.
            if (!TextUtils.isEmpty(rewardStr)) {
                TextImageSpan span = new TextImageSpan(this, new TagDrawable.Builder()
                        .textSize(DensityUtil.sp2px(this, 14.0F))
                        .textColor(Color.parseColor("#FFF50B"))
                        .text(rewardStr)
                        .padding(DensityUtil.dp2px(this, 3.0F))
                        .strokeColor(Color.parseColor("#FFF50B"))
                        .strokeWidth(DensityUtil.dp2px(0.7f))
                        .backgroundColor(Color.parseColor("#00000000"))
                        .cornerRadius(DensityUtil.dp2px(this, 2.0F))
                        .build());
                // The span covers only the reward text at the end; for "50金币" (4 chars) it runs
                // from length-4 to length.
                int endPosition = builder.length();
                builder.setSpan(span, endPosition - rewardStr.length(), endPosition, 1);
            }
            dialogBinding.content.setText(builder);
            dialogBinding.content.setVisibility(View.VISIBLE);
            dialogBinding.icon1.setVisibility(View.VISIBLE);
            dialogBinding.icon2.setVisibility(View.GONE);
        } else {
            dialogBinding.icon1.setVisibility(View.GONE);
            dialogBinding.icon2.setVisibility(View.VISIBLE);
            dialogBinding.btn.setImageResource(R.drawable.dialog_new_user_reward_btn2);
        }
        // Marked before any button is pressed, so the dialog counts as shown even if it is closed
        // at once.
        SessionManager.getInstance().putValue(this, "showNewUserReward", "true");
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // The width is 318/375 of the screen width; for example, a 1080 px screen gives 915.84,
        // which is cut to 915 px.
        layoutParams.width = (int) (318f * DensityUtil.getScreenWidth(this) / 375f);
        getWindow().setAttributes(layoutParams);

        dialogBinding.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first layout's button opens LoggingInfoActivity; both layouts then close
                // this dialog.
                if (!registrationButThirdNeedRewardCoin) {
                    Intent intent = new Intent(NewUserRewardActivity.this, LoggingInfoActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        dialogBinding.close.setColorFilter(Color.WHITE);
        dialogBinding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
