/*
 * Handles a request whose string result is compared with a price. A failure shows its message as a
 * toast; a success either opens a recharge confirmation or rewards coins.
 */
package com.briterel.dkwg.ui.activity.course;

import lib.base.common.util.DialogUtil;

import com.briterel.dkwg.R;
import com.rendatro.qcy.http.RequestCallback;

public class CourseDetailsActivity$8 extends RequestCallback<String> {
    public final CourseDetailsActivity activity;
    public final String priceKey;

    public CourseDetailsActivity$8(CourseDetailsActivity activity, String priceKey) {
        this.activity = activity;
        this.priceKey = priceKey;
    }

    @Override
    public void onFailure(int statusCode, int code, String msg, String data) {
        super.onFailure(statusCode, code, msg, data);
        this.activity.showToast(msg);
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        // Both strings go through parseFloatStatic. For example, response "5" and priceKey "10"
        // give 5 < 10, so the dialog opens with "5" in its text; "10" against "10" goes on to
        // rewardCoinsStatic.
        if (CourseDetailsActivity.parseFloatStatic(this.activity, response)
                < CourseDetailsActivity.parseFloatStatic(this.activity, priceKey)) {
            DialogUtil.showConfirm(this.activity, this.activity.getString(R.string.spent_recharge_tips, response),
                    new CourseDetailsActivity$8$a(this));
        } else {
            CourseDetailsActivity.rewardCoinsStatic(this.activity, priceKey);
        }
    }
}
