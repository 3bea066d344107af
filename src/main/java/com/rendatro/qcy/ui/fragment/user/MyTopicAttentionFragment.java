/*
 * Shows a paged, pull-to-refresh list of topics fetched from /api/topic/list.do with list_type 2,
 * and lets the user follow or unfollow each topic from its row. The fragment holds the paging
 * state (page, pullRefreshing) and the in-flight request. loadTopics is started on view creation,
 * on pull-to-refresh and by the adapter's load-more hook, and each successful load advances page.
 * The nested adapter binds each topic, and its button either opens a confirmation dialog that
 * unfollows the topic and removes its row, or calls TopicHelper.noticeTopic with the adapter
 * itself as the callback. The adapter's loadingDialog, selectedTopic and focusButton fields are
 * shared between its click handler and these callbacks.
 */
package com.rendatro.qcy.ui.fragment.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.helper.TopicHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.TopicDetailActivity;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.FragMyAttentionBinding;

import app.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.divider.HorizontalDivider;

import com.rendatro.qcy.ui.widget.ActionKey;

public class MyTopicAttentionFragment extends ViewBindingFragment<FragMyAttentionBinding> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Sent as page_size and also used as the end-of-list test: a page with fewer topics than this
     * means there is nothing more to load.
     */
    public final int pageSize = 20;
    /**
     * The 1-based page number the next request asks for; it only advances after a successful
     * response.
     */
    public int page = 1;
    /**
     * True while a swipe refresh is in flight, so that load skips the loading dialog because the
     * swipe spinner is already showing.
     */
    public boolean pullRefreshing = false;
    public TopicAttentionAdapter adapter;
    /**
     * Holds the most recent callback so that the next call to loadTopics can cancel it.
     */
    public RequestCallback request;

    @ActionKey
    public final void loadTopics() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_no", String.valueOf(page));
        params.put("page_size", String.valueOf(pageSize));
        params.put("list_type", "2");
        final LoadingDialog dialog;
        // The dialog appears only for a first-page load that was not started by a swipe. In every
        // other case it is null, and both callbacks check for null before using it.
        if (page == 1 && !pullRefreshing) {
            dialog = new LoadingDialog(getActivity(), getBinding().contentLayout, this);
            dialog.setMessage(getString(R.string.loading));
        } else {
            dialog = null;
        }
        // Cancelling the earlier request stops a refresh and a load-more from both delivering
        // results into the adapter.
        if(request != null) {
            request.cancel();
        }
        // The assignment inside the argument stores the new callback in request before the call is
        // issued, so a later load can cancel it.
        ApiClient.getInstance().getRequest(params, "/api/topic/list.do", request =  new RequestCallback<List<Topic>>(this) {
            @Override
            public void onSuccess(List<Topic> topics) {
                super.onSuccess(topics);
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A page-1 result, such as one after a refresh, replaces the list; later pages are
                // appended to it.
                if (page == 1) {
                    adapter.setNewData(topics);
                } else {
                    adapter.addData(topics);
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
                // For example, 20 topics returned means more may exist, so load-more stays active;
                // 7 returned calls loadMoreEnd and no further pages are requested.
                if (topics.size() >= pageSize) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                // Incremented only after the data is applied, so the next load-more asks for the
                // following page.
                page++;
                getBinding().swipeRefreshLayout.setRefreshing(false);
                pullRefreshing = false;
            }

            @Override
            public void onFailure(int code, int subCode, String message, String msg) {
                super.onFailure(code, subCode, message, msg);
                // On the first page the error message goes into the loading dialog's title, if one
                // exists. On later pages it is shown as a toast and load-more is marked failed.
                // page is not changed, so a retry requests the same page again.
                if (page == 1) {
                    if (dialog != null) {
                        dialog.setTitle(message);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), message);
                    adapter.loadMoreFail();
                }
                getBinding().swipeRefreshLayout.setRefreshing(false);
                pullRefreshing = false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting page first makes onSuccess replace the list instead of appending to it.
        page = 1;
        pullRefreshing = true;
        loadTopics();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        // The adapter must exist before loadTopics runs below, because the response callbacks
        // write into it.
        adapter = new TopicAttentionAdapter();
        //分割线
        HorizontalDivider.Builder dividerBuilder = new HorizontalDivider.Builder(getActivity());
        dividerBuilder.setDividerSize(R.dimen.dp_0_7).skipPositionsFromEnd(0).skipPositions(0).setColor(Color.parseColor("#ECECEC"));
        getBinding().recyclerView.addItemDecoration(dividerBuilder.build());
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the adapter's current data, and the topic id is passed to
                // the detail screen under the "id" extra.
                Topic topic = adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
                intent.putExtra("id", topic.id);
                startActivity(intent);
            }
        });

        View emptyView = View.inflate(getContext(), R.layout.include_empty_data_layout, null);
        adapter.setEmptyView(emptyView);
        // Each load-more trigger from the RecyclerView calls loadTopics, which requests whatever
        // page currently holds.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadTopics();
            }
        }, getBinding().recyclerView);
        loadTopics();
    }

    public static class TopicAttentionAdapter extends SafeBindAdapter<Topic, BaseViewHolder> implements TopicHelper.TopicCallback {
        /**
         * Both drawables are created once and shared by all rows. They have the same stroke width,
         * radius and fill, and differ only in stroke colour.
         */
        public final GradientDrawable followedBackground = new GradientDrawable();
        public final GradientDrawable unfollowedBackground = new GradientDrawable();
        /**
         * selectedTopic and focusButton record the row last clicked, so that onSuccess knows which
         * topic and button to update.
         */
        public Topic selectedTopic;
        public LoadingDialog loadingDialog;
        public TextView focusButton;

        public TopicAttentionAdapter() {
            super(R.layout.item_frag_my_attention_topic);
            followedBackground.setStroke(DensityUtil.dp2px(1f), Color.parseColor("#D6D6D6"));
            followedBackground.setCornerRadius(DensityUtil.dp2px(15f));
            followedBackground.setColor(Color.WHITE);

            unfollowedBackground.setStroke(DensityUtil.dp2px(1f), Color.parseColor("#FC0002"));
            unfollowedBackground.setCornerRadius(DensityUtil.dp2px(15f));
            unfollowedBackground.setColor(Color.WHITE);
        }

        @Override
        public void convert(final BaseViewHolder holder, final Topic topic) {
            ImageView topicIcon = (ImageView) holder.getView(R.id.topicIcon);
            ImageLoader.loadUrlWithPlaceholder(topicIcon.getContext(), topic.topicImg, topicIcon, R.drawable.default_topic_detail);

            holder.setText(R.id.topicName, topic.topicTitle);
            holder.setText(R.id.info, String.format("阅读%s  讨论%s", NumberFormatUtils.formatWanShort(topic.readNum), NumberFormatUtils.formatWanShort(topic.commentNum)));

            final TextView button = (TextView) holder.getView(R.id.btn_focus);
            // Every bind marks the topic as followed (isNoticed = 1) and draws the button in the
            // followed style, whatever state the row was in before.
            topic.isNoticed = 1;
            button.setTextColor(Color.parseColor("#666666"));
            button.setText("已关注");
            button.setBackground(followedBackground);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses any loading dialog left from an earlier action before starting a
                    // new one.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    selectedTopic = topic;
                    focusButton = button;
                    // A followed topic gets a confirmation dialog first. Otherwise noticeTopic is
                    // called with this adapter as the callback, and the result arrives in
                    // onSuccess or onError below.
                    if (topic.isNoticed == 1) {
                        showUnfollowDialog(topic, (Activity) mContext);
                    } else {
                        loadingDialog = new LoadingDialog((Activity) mContext);
                        loadingDialog.setMessage("");
                        TopicHelper.noticeTopic(mContext, topic.id, TopicAttentionAdapter.this);
                    }
                }
            });
        }

        /**
         * The dialog's yes and no buttons are handled by UnfollowConfirmListener, which receives
         * this adapter, the activity and the topic.
         */
        public final void showUnfollowDialog(Topic topic, Activity activity) {
            ActionDialog.Builder builder = new ActionDialog.Builder(activity);
            builder.setMessage("确定不再关注此话题?").setActionListener(new UnfollowConfirmListener(this, activity, topic)).create().show();
        }

        @Override
        public void onError(String msg) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            showToast(msg);
        }

        public final void showToast(String msg) {
            ToastUtil.showToast((Activity) mContext, msg);
        }

        @Override
        public void onSuccess(String msg) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Toggles the last clicked topic. If it was 1, it becomes 0, the button shows the
            // red-stroked follow style and a success toast appears. If it was 0, it becomes 1 and
            // the button returns to the grey followed style.
            if (selectedTopic != null && focusButton != null) {
                if (selectedTopic.isNoticed == 1) {
                    selectedTopic.isNoticed = 0;
                    focusButton.setTextColor(Color.parseColor("#FC0002"));
                    focusButton.setText("+  关注");
                    focusButton.setBackground(unfollowedBackground);
                    ((BaseActivity) mContext).showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
                } else {
                    selectedTopic.isNoticed = 1;
                    focusButton.setTextColor(Color.parseColor("#666666"));
                    focusButton.setText("已关注");
                    focusButton.setBackground(followedBackground);
                }
            }
        }

        /**
         * A static nested class that keeps explicit references to the adapter, activity and topic,
         * and does not capture the enclosing instance.
         */
        private static class UnfollowConfirmListener implements ActionDialog.OnYesNoListener {
            private final TopicAttentionAdapter adapter;
            private final Activity activity;
            private final Topic topic;

            public UnfollowConfirmListener(TopicAttentionAdapter adapter, Activity activity, Topic topic) {
                this.adapter = adapter;
                this.activity = activity;
                this.topic = topic;
            }

            @Override
            public void onYes(Dialog dialog) {
                dialog.dismiss();
                // The dialog is stored on the adapter so that UnfollowCallback can dismiss it when
                // the request finishes.
                adapter.loadingDialog = new LoadingDialog(activity);
                adapter.loadingDialog.setMessage("");
                TopicHelper.unnoticeTopic(activity, topic.id, new UnfollowCallback(this));
            }

            @Override
            public void onNo(Dialog dialog) {
                dialog.dismiss();
            }

            /**
             * Handles the unfollow response. On error it dismisses the dialog and shows a toast;
             * on success it removes the topic's row.
             */
            private static class UnfollowCallback implements TopicHelper.TopicCallback {
                private final UnfollowConfirmListener listener;

                public UnfollowCallback(UnfollowConfirmListener listener) {
                    this.listener = listener;
                }

                @Override
                public void onError(String msg) {
                    if (listener.adapter.loadingDialog != null) {
                        listener.adapter.loadingDialog.dismiss();
                    }
                    listener.adapter.showToast(msg);
                }

                @Override
                public void onSuccess(String msg) {
                    if (listener.adapter.loadingDialog != null) {
                        listener.adapter.loadingDialog.dismiss();
                    }
                    // Looks up the topic's row at the moment the response arrives, since rows may
                    // have moved or been reloaded since the dialog was shown.
                    List<Topic> data = listener.adapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Ids are compared as strings, and only the first matching row is removed;
                        // if no row matches, nothing is removed, but the success toast is still
                        // shown.
                        if (String.valueOf(data.get(i).id).equals(String.valueOf(listener.topic.id))) {
                            listener.adapter.remove(i);
                            break;
                        }
                    }
                    ((BaseActivity) listener.activity).showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
                }
            }
        }
    }
}
