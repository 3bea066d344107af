/*
 * Coordinates the recommendation screen. loadData asks RecommendBigCastRequest for the note and
 * the accounts, and wraps up to four accounts in item view models. Each item view model goes to
 * the activity's slot of the same position. submit reads that same list of item view models, so
 * only accounts that reached a slot can be followed. The activity closes on skip, on a submit with
 * nothing checked, or on a successful follow.
 */
package com.briterel.dkwg.ui.activity.recommendbigcast;

import androidx.databinding.ObservableField;

import com.rendatro.qcy.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * View model of RecommendBigCastAfterRegisterActivity: loads the recommended accounts into the
 * screen's four slots and follows the chosen ones, then closes the screen.
 */
public class RecommendBigCastViewModel {
    public final ObservableField<String> memo = new ObservableField<>();
    private final RecommendBigCastAfterRegisterActivity activity;
    private final RecommendBigCastRequest request;
    private final List<RecommendBigCastItemViewModel> items = new ArrayList<>();

    public RecommendBigCastViewModel(RecommendBigCastAfterRegisterActivity activity, RecommendBigCastRequest request) {
        this.activity = activity;
        this.request = request;
    }

    public void initData() {
        memo.set("");
        items.clear();
    }

    public void loadData() {
        request.loadDefaultNotices(new RecommendBigCastRequest.DefaultListCallback() {
            @Override
            public void onLoaded(String memo, List<BigCastEntity> userList) {
                RecommendBigCastViewModel.this.memo.set(memo);
                // Cleared before refilling so repeated loads do not pile up old items; a null list
                // leaves the memo set and no items.
                items.clear();
                if (userList == null)
                    return;
                // Capped at four to match the screen's four slots. Indexes 0 to 3 pick the first
                // to fourth setter, so a list of two accounts fills only the first two slots.
                for (int i = 0; i < userList.size() && i < 4; i++) {
                    RecommendBigCastItemViewModel item = new RecommendBigCastItemViewModel(userList.get(i));
                    items.add(item);
                    if (i == 0) {
                        activity.setFirstBindViewModel(item);
                    } else if (i == 1) {
                        activity.setTwoBindViewModel(item);
                    } else if (i == 2) {
                        activity.setThreeBindViewModel(item);
                    } else {
                        activity.setFourBindViewModel(item);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.showToast(activity, errorMsg);
            }
        });
    }

    /**
     * Follows the chosen accounts; with none chosen the screen just closes.
     */
    public void submit() {
        List<Integer> ids = new ArrayList<>();
        for (RecommendBigCastItemViewModel item : items) {
            if (item.checked.get())
                ids.add(item.entity.userid);
        }
        if (ids.isEmpty()) {
            activity.finish();
            return;
        }
        request.sendNotice(ids, new RecommendBigCastRequest.NoticeCallback() {
            @Override
            public void onSuccess() {
                activity.finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the screen stays open, so the user can submit again or skip.
                ToastUtil.showToast(activity, errorMsg);
            }
        });
    }

    public void skip() {
        activity.finish();
    }
}
