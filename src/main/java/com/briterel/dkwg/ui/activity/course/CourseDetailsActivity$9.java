/*
 * Handles the reward request for CourseDetailsActivity and dismisses the loading dialog on both
 * outcomes. A failure with code 501 opens a recharge confirmation handled by
 * CourseDetailsActivity$9$a; other failures show a toast. On success it shows a toast, updates the
 * reward state for priceKey, redraws the reward avatars from the course details and logs an
 * analytics event.
 */
package com.briterel.dkwg.ui.activity.course;

import android.content.Context;
import android.widget.Toast;

import session.SessionManager;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import app.analytics.AnalyticsHelper;
import lib.base.common.util.DialogUtil;

import com.briterel.dkwg.R;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.setting.SettingActivity;

public class CourseDetailsActivity$9 extends RequestCallback<Object> {
    public final CourseDetailsActivity activity;
    public final LoadingDialog loadingDialog;
    public final String priceKey;

    public CourseDetailsActivity$9(CourseDetailsActivity activity, Context context, LoadingDialog loadingDialog, String priceKey) {
        super(context);
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.priceKey = priceKey;
    }

    @Override
    public void onFailure(int statusCode, int code, String msg, String data) {
        super.onFailure(statusCode, code, msg, data);
        // Dismissed before either branch, so the loading dialog is gone before the confirm prompt
        // or toast appears.
        this.loadingDialog.dismiss();
        // Code 501 opens the recharge prompt using the "coin" value cached in SessionManager, not a
        // value from the response. Any other error only shows its message.
        if (code == 501) {
            String coins = SessionManager.getInstance().getUserValue(this.activity, "coin");
            DialogUtil.showConfirm(this.activity, this.activity.getString(R.string.spent_recharge_tips, coins),
                    new CourseDetailsActivity$9$a(this));
        } else {
            this.activity.showToast(msg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        super.onSuccess(response);
        this.loadingDialog.dismiss();
        Toast.makeText(this.activity, "打赏成功", Toast.LENGTH_SHORT).show();
        // The reward is recorded before the avatar row is redrawn, so setImages reads rewardInfo
        // after updateRewardStatic has run; the activity fills both of the first two arguments.
        CourseDetailsActivity.updateRewardStatic(this.activity, this.activity, this.priceKey);
        CourseDetailsActivity.getAwardPersonView(this.activity)
                .setImages(CourseDetailsActivity.getCourseDetails(this.activity).rewardInfo);
        AnalyticsHelper.sendCustomEvent("course_details_reward", 0L, CourseDetailsActivity.class.getSimpleName(), null);
    }
}
