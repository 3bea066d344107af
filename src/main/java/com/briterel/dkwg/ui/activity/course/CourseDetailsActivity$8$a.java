/*
 * Button handler for the recharge prompt from CourseDetailsActivity$8: type 0 stores the
 * callback's priceKey as the activity's pending price key, and other types do nothing.
 */
package com.briterel.dkwg.ui.activity.course;

import lib.base.common.util.DialogUtil;

public class CourseDetailsActivity$8$a implements DialogUtil.OnButtonClickListener {
    public final CourseDetailsActivity$8 callback;

    public CourseDetailsActivity$8$a(CourseDetailsActivity$8 callback) {
        this.callback = callback;
    }

    @Override
    public void onButtonClick(int type) {
        if (type == 0) {
            CourseDetailsActivity.setPendingPriceKey(callback.activity, callback.priceKey);
        }
    }
}
