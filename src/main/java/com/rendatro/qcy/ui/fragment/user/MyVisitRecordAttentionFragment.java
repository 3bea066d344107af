/*
 * Shows the users found in the visit record list, under a gray header row, and lets the viewer
 * follow or unfollow each one from its row. onViewCreated sets up pull-to-refresh, the divider,
 * the header, a tap that opens the user's details and the empty view, then calls loadVisitRecords,
 * which cancels any request still running and replaces the adapter data with each answer. In the
 * adapter, a row's button either asks for confirmation before an unfollow or sends a follow at
 * once. The answer comes back through a per-row callback that sets the shared record and
 * focusButton fields before onSuccess2 flips that row's state, adjusts its fan count and restyles
 * its button.
 */
package com.rendatro.qcy.ui.fragment.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.UserBigCastVisitRecord;
import com.rendatro.qcy.helper.NoteHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.setting.MyAttentionActivity;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.AttestationIconHelper;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.FragMyAttentionBinding;
import app.divider.HorizontalDivider;
import app.image.ImageLoader;

import com.briterel.router.Route;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.rendatro.qcy.ui.widget.ActionKey;

@Route(
        host = "visitRecord",
        attach = MyAttentionActivity.class,
        scheme = "detail2list",
        position = 2
)
public class MyVisitRecordAttentionFragment extends ViewBindingFragment<FragMyAttentionBinding> implements SwipeRefreshLayout.OnRefreshListener {

    public VisitRecordAttentionAdapter adapter;
    public TextView headerView;
    /**
     * Set to 1 by onRefresh and read only by loadVisitRecords, to decide whether the full-area
     * loading overlay is shown.
     */
    public int page = 1;
    public final int pageSize = 20;
    /**
     * Holds the request in flight so the next load can cancel it first, which keeps a late answer
     * from an older request from replacing newer data.
     */
    public RequestCallback requestCallback;
    /**
     * Set by onRefresh so the next load skips the loading overlay, since the swipe spinner already
     * shows progress.
     */
    public boolean refreshing = false;

    @Override
    public void onRefresh() {
        page = 1;
        // Must be set before loadVisitRecords runs, because that method reads it to choose between
        // the overlay and the spinner.
        refreshing = true;
        loadVisitRecords();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new VisitRecordAttentionAdapter();
        HorizontalDivider.Builder builder = new HorizontalDivider.Builder(getActivity());
        RecyclerView.ItemDecoration decoration = builder
                .setDividerSize(R.dimen.dp_0_7)
                .setColor(Color.parseColor("#ECECEC"))
                .skipPositions(0, 1)
                .build();
        getBinding().recyclerView.addItemDecoration(decoration);
        getBinding().recyclerView.setAdapter(adapter);
        headerView = new TextView(getContext());
        headerView.setTextSize(12);
        headerView.setTextColor(Color.parseColor("#888888"));
        headerView.setPadding(DensityUtil.dp2px(15), DensityUtil.dp2px(7), 0, DensityUtil.dp2px(6.5f));
        headerView.setText("我经常访问的人（仅自己可见）");
        headerView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        // The header takes the first adapter position, ahead of every record row.
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used as an index into getData(), which holds only records, so
                // the cast to UserBigCastVisitRecord matches the list type.
                UserBigCastVisitRecord record = (UserBigCastVisitRecord) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
                // The details screen receives the visited user's id under the key "id".
                intent.putExtra("id", record.visitUserId);
                startActivity(intent);
            }
        });
        View emptyView = View.inflate(getContext(), R.layout.include_empty_data_layout, null);
        // The adapter shows this layout whenever its data list is empty, for example when the
        // server returns no records.
        adapter.setEmptyView(emptyView);
        // The first load runs with page 1 and refreshing false, so it shows the overlay.
        loadVisitRecords();
    }

    @ActionKey
    public final void loadVisitRecords() {
        LoadingView dialog = null;
        // Example: the first load has page 1 and refreshing false, so the overlay appears. After a
        // swipe, refreshing is true, so only the spinner shows.
        if(page == 1 && !refreshing) {
            dialog = new LoadingView(getActivity(), getBinding().contentLayout, this);
            dialog.setMessage(getString(R.string.loading));
        }
        if(requestCallback != null) {
            requestCallback.cancel();
        }
        // An effectively final copy is needed so the anonymous callback can capture the dialog.
        LoadingView finalDialog = dialog;
        requestCallback = new RequestCallback<List<UserBigCastVisitRecord>>(getContext()){
            @Override
            public void onSuccess(List<UserBigCastVisitRecord> data) {
                super.onSuccess(data);
                // The answer can arrive after the activity is gone or finishing. Returning here
                // keeps the code from touching the adapter and binding of a screen that is
                // closing.
                if(getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if(finalDialog != null) {
                    finalDialog.dismiss();
                }
                // setNewData replaces the whole list rather than appending, so each load shows
                // only the latest answer.
                adapter.setNewData(data);
                getBinding().swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int code, int subCode, String error, String errorMsg) {
                super.onFailure(code, subCode, error, errorMsg);
                if(finalDialog != null) {
                    // On failure the overlay stays up with the error as its title. During a
                    // refresh no overlay exists, so only the spinner stops.
                    finalDialog.setTitle(error);
                }
                getBinding().swipeRefreshLayout.setRefreshing(false);
            }
        };
        // No parameters are sent, so the request carries no page or page size.
        ApiClient.getInstance().getRequest(null, "/api/visitRecord/list.do", requestCallback);
    }

    // Adds or removes one from a follower count
    public static int offsetCount(int count, boolean add) {
        // For example, 5 with add true gives 6 and 5 with add false gives 4. No floor is applied,
        // so 0 with add false gives -1.
        return add ? count + 1 : count - 1 ;
    }

    /**
     * Holds the row of the clicked button. Each follow call's answer updates the row that sent
     * it.
     */
    public static class VisitRecordAttentionAdapter extends SafeBindAdapter<UserBigCastVisitRecord, BaseViewHolder> implements NoteHelper.NoteCallback {

        /**
         * One overlay is shared by all rows. Each click dismisses the previous overlay before a
         * new request may replace it.
         */
        public LoadingView loadingDialog;
        /**
         * Target row read by onSuccess2. While it is null, before any click, onSuccess2 only
         * dismisses the overlay.
         */
        public UserBigCastVisitRecord record;
        public TextView focusButton;
        /**
         * Both drawables are shared by every row's button, so they are styled once here: a gray
         * outline for the followed state and a red outline for the not-followed state.
         */
        public final GradientDrawable followDrawable = new GradientDrawable();
        public final GradientDrawable unfollowDrawable = new GradientDrawable();

        public VisitRecordAttentionAdapter() {
            super(R.layout.item_frag_my_attention);
            followDrawable.setStroke(DensityUtil.dp2px(1), Color.parseColor("#D6D6D6"));
            followDrawable.setCornerRadius(DensityUtil.dp2px(15));
            followDrawable.setColor(Color.WHITE);

            unfollowDrawable.setStroke(DensityUtil.dp2px(1), Color.parseColor("#FC0002"));
            unfollowDrawable.setCornerRadius(DensityUtil.dp2px(15));
            unfollowDrawable.setColor(Color.WHITE);
        }

        @Override
        public void convert(BaseViewHolder helper, UserBigCastVisitRecord item) {
            ImageView imageView = helper.getView(R.id.avatar);
            ImageLoader.loadUrlWithPlaceholderRes(imageView.getContext(), item.visitUserIco, imageView, R.drawable.default_person_avatar);
            helper.setText(R.id.name, item.visitUserName);
            // Non-empty profile text wins. Otherwise the line is built from the write count plus
            // the short-formatted follow and fan counts.
            if(!TextUtils.isEmpty(item.profiles)) {
                helper.setText(R.id.info, item.profiles);
            }else {
                helper.setText(R.id.info, String.format("创作%s条，关注%s人，粉丝%s人", item.writeNum, NumberFormatUtils.formatWanShort(item.noticeNum), NumberFormatUtils.formatWanShort(item.userNoticedNum)));
            }
            ImageView attestationType = helper.getView(R.id.attestationType);
            AttestationIconHelper.setAttestationIcon(attestationType, item.attestationType);
            TextView button = helper.getView(R.id.btn_focus);
            // myNoticed of 1 draws the followed style. Any other value draws the red "+ 关注" style.
            if(item.myNoticed == 1) {
                button.setTextColor(Color.parseColor("#666666"));
                button.setText("已关注");
                button.setBackground(followDrawable);
            }else {
                button.setTextColor(Color.parseColor("#FC0002"));
                button.setText("+ 关注");
                button.setBackground(unfollowDrawable);
            }
            // The listener is rebuilt on every bind so it captures this bind's item and button. A
            // recycled view therefore acts on the row it now shows.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Remembers the clicked row and its button. A later click overwrites both,
                    // and each request's callback sets them back to its own row for onSuccess2.
                    record = item;
                    focusButton = button;
                    // An already followed row needs confirmation before an unfollow. Any other row
                    // sends a follow at once.
                    if(record.myNoticed == 1) {
                        Activity activity = (Activity) mContext;
                        showUnfollowDialog(record, activity);
                    }else {
                        loadingDialog = new LoadingView((Activity) mContext);
                        loadingDialog.setMessage("");
                        // Tying the callback to this item and button means an answer that arrives
                        // after another row is clicked still updates the row that sent it.
                        NoteHelper.sendNotice(mContext, item.visitUserId, callbackFor(item, button));
                    }
                }
            };
            button.setOnClickListener(listener);
        }

        public final void showUnfollowDialog(UserBigCastVisitRecord record, Activity activity) {
            // The callback is built from the button captured now, because focusButton may point to
            // another row by the time the user confirms.
            final NoteHelper.NoteCallback callback = callbackFor(record, focusButton);
            new ActionDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.no_more_attention))
                    .setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            loadingDialog = new LoadingView(activity);
                            loadingDialog.setMessage("");
                            // The unfollow is sent only on confirmation. onNo just closes the
                            // dialog and leaves the row unchanged.
                            NoteHelper.cancelNotice(activity, record.visitUserId, callback);
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }

        public final void showToast(String msg) {
            ToastUtil.showToast((Activity) mContext, msg);
        }

        /**
         * Wraps the adapter's own handlers. Only the success path restores the row fields, since a
         * failure leaves every row as it was.
         */
        private NoteHelper.NoteCallback callbackFor(final UserBigCastVisitRecord item, final TextView button) {
            return new NoteHelper.NoteCallback() {
                @Override
                public void onSuccess2(String msg) {
                    record = item;
                    focusButton = button;
                    VisitRecordAttentionAdapter.this.onSuccess2(msg);
                }

                @Override
                public void onFailure(String msg) {
                    VisitRecordAttentionAdapter.this.onFailure(msg);
                }
            };
        }

        @Override
        public void onFailure(String msg) {
            // A failure dismisses the overlay and toasts the message. The row's state and count
            // stay unchanged.
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
            showToast(msg);
        }

        @Override
        public void onSuccess2(String msg) {
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if(record != null && focusButton != null) {
                // The current state decides the flip. Example: myNoticed 1 with userNoticedNum 10
                // becomes 0 and 9, and the button turns red with "+ 关注". The info line is redrawn
                // only on the row's next convert.
                if(record.myNoticed == 1) {
                    record.myNoticed = 0;
                    record.userNoticedNum = offsetCount(record.userNoticedNum, false);
                    focusButton.setTextColor(Color.parseColor("#FC0002"));
                    focusButton.setText("+ 关注");
                    focusButton.setBackground(unfollowDrawable);
                    ((BaseActivity) mContext).showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
                }else {
                    record.myNoticed = 1;
                    record.userNoticedNum = offsetCount(record.userNoticedNum, true);
                    focusButton.setTextColor(Color.parseColor("#666666"));
                    focusButton.setText("已关注");
                    focusButton.setBackground(followDrawable);
                    ((BaseActivity) mContext).showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                }
            }
        }
    }
}
