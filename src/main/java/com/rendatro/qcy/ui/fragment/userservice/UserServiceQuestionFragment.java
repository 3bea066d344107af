/*
 * Shows a paged, pull-to-refresh list of questions in one of two modes taken from the fragment
 * arguments: a listen list, or an ask list whose endpoint depends on the session's user_flag.
 * Refresh, the first visible moment with an empty list, and load-more all go through loadData.
 * loadData shows a loading view only while the list is empty and hands off to requestList.
 * requestList posts page_no and page_size, and its callback clears the list on page 1, appends the
 * page, sets the load-more state and swaps in the empty layout when nothing is left. pageNo and
 * request are state shared across calls: pageNo is advanced before a fetch and rolled back on
 * failure, and cancel() is called on the stored callback before each new post.
 */
package com.rendatro.qcy.ui.fragment.userservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.ui.widget.ActionKey;

import app.binding.UserServiceQuestionBinding;

import app.divider.HorizontalDivider;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.QuestionAskMe;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.question.AnswerQuestionActivity;
import com.rendatro.qcy.ui.activity.question.QuestionAckActivity;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;
import com.rendatro.qcy.ui.adapter.question.QuestionAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.elvonor.request.ResponseCallback;

public class UserServiceQuestionFragment extends ViewBindingFragment<UserServiceQuestionBinding>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Argument key read in onViewCreated; only TYPE_ASK and TYPE_LISTEN make loadData and
     * requestList send anything.
     */
    public static final String QUESTION_TYPE_KEY = "UserServiceQuestionType";
    public static final int TYPE_ASK = 0;
    public static final int TYPE_LISTEN = 1;
    /**
     * Sent as page_size; a returned page at least this long keeps load-more open, and a shorter
     * one ends it.
     */
    public static final int PAGE_SIZE = 10;

    public int questionType;
    /**
     * One-based page sent as page_no: set to 1 on refresh, incremented by loadNextPage,
     * decremented (not below 1) when a request fails.
     */
    public int pageNo = 1;
    public QuestionAdapter adapter;
    /**
     * Holds the callback most recently handed to ApiClient, which in ask mode is the inner
     * askCallback rather than the outer one.
     */
    public ResponseCallback request;

    public UserServiceQuestionFragment() {
    }

    /**
     * Pass this bundle to setArguments before the view is created, because onViewCreated reads it
     * with requireArguments.
     */
    public static Bundle createAskArguments() {
        return (new BundleBuilder()).putInt(QUESTION_TYPE_KEY, TYPE_ASK).build();
    }

    public static Bundle createListenArguments() {
        return (new BundleBuilder()).putInt(QUESTION_TYPE_KEY, TYPE_LISTEN).build();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when no bundle was set, and an absent key yields 0, which is
        // TYPE_ASK. This must run before initViews, which uses questionType to decide whether the
        // ask button is shown.
        questionType = requireArguments().getInt(QUESTION_TYPE_KEY);
        initViews();
    }

    @Override
    public void onRefresh() {
        // Only the page is reset here; the old items stay on screen until a successful page-1
        // response clears them.
        pageNo = 1;
        loadData();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Loads only while the list is empty, for example on first display or after an empty
        // result. adapter must already exist, so initViews must have run first.
        if (adapter.getData().size() == 0) {
            loadData();
        }
    }

    public final void initViews() {
        adapter = new QuestionAdapter(getContext());
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(requireContext())
                .setDividerSize(R.dimen.dp_0_7)
                .setInsets(R.dimen.dp_15)
                .skipEdges()
                .setColorRes(R.color.divider)
                .build());
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // Scrolling to the end calls loadNextPage, which bumps pageNo before fetching.
        adapter.setOnLoadMoreListener(this::loadNextPage, getBinding().recyclerView);
        // The empty-state ask button is offered only in ask mode, though its click listener is set
        // in both modes.
        if (questionType == TYPE_ASK) {
            getBinding().emptyLayout.askBtn.setVisibility(View.VISIBLE);
        } else {
            getBinding().emptyLayout.askBtn.setVisibility(View.GONE);
        }

        getBinding().emptyLayout.askBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().emptyLayout.askBtn) {
            startActivity(new Intent(getContext(), QuestionAckActivity.class));
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // QuestionAskMe is tested first because requestList passes a List<QuestionAskMe> where
        // List<? extends NewQuestion> is expected, which makes it a subtype that the NewQuestion
        // check would also match.
        Object obj = this.adapter.getItem(position);
        if (obj instanceof QuestionAskMe) { // 问我的问题
            final QuestionAskMe item = (QuestionAskMe) obj;
            // For user_flag "1", flag 0 opens the answer screen and flag 1 opens details. For any
            // other user only flag 1 opens details, and every other flag value does nothing.
            if (TextUtils.equals("1", SessionManager.getInstance().getUserValue(getContext(), "user_flag"))) {
                // 答主
                if (item.questionAnswerFlag == 0) {
                    Intent intent = new Intent(getActivity(), AnswerQuestionActivity.class);
                    intent.putExtra("id", item.id);
                    startActivity(intent);
                } else if (item.questionAnswerFlag == 1) {
                    Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                    intent.putExtra("id", item.id);
                    startActivity(intent);
                }
            } else {
                // 普通用户
                if (item.questionAnswerFlag == 1) {
                    Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                    intent.putExtra("id", item.id);
                    startActivity(intent);
                }
            }
        } else if (obj instanceof NewQuestion) {
            // Every plain NewQuestion opens its details regardless of any flag.
            NewQuestion item = (NewQuestion) this.adapter.getItem(position);
            // 普通问题
            Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
            intent.putExtra("id", item.id);
            startActivity(intent);
        }

    }

    private void loadNextPage() {
        // If this page fails, requestList's failure handler steps pageNo back, so the next
        // load-more asks for the same page again.
        pageNo++;
        loadData();
    }

    @ActionKey
    public final void loadData() {
        LoadingView dialog;
        // The blocking LoadingView is built only when the list is empty. Otherwise dialog stays
        // null, and errors are reported by toast instead.
        if (adapter.getData().size() == 0) {
            dialog = new LoadingView(getActivity(), (ViewGroup) getView(), this);
            dialog.setMessage(getString(R.string.loading));
        } else {
            dialog = null;
        }
        // Both branches pass identical listeners; for any other questionType no request is made
        // and no dialog is dismissed.
        if (questionType == TYPE_LISTEN) {
            requestList(new RequestCallback<List<? extends NewQuestion>>() {
                @Override
                public void onSuccess(List<? extends NewQuestion> obj) {
                    super.onSuccess(obj);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int requestCode, int errorCode, String errorMessage, String attachedMessage) {
                    super.onFailure(requestCode, errorCode, errorMessage, attachedMessage);
                    if (dialog != null) {
                        // The loading view is left showing, with the error as its title, instead
                        // of being dismissed.
                        dialog.setTitle(errorMessage);
                    } else {
                        ToastUtil.showToast(getActivity(), errorMessage);
                    }
                }
            });
        } else if (questionType == TYPE_ASK) {
            requestList(new RequestCallback<List<? extends NewQuestion>>() {
                @Override
                public void onSuccess(List<? extends NewQuestion> obj) {
                    super.onSuccess(obj);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onFailure(int requestCode, int errorCode, String errorMessage, String attachedMessage) {
                    super.onFailure(requestCode, errorCode, errorMessage, attachedMessage);
                    if (dialog != null) {
                        dialog.setTitle(errorMessage);
                    } else {
                        ToastUtil.showToast(getActivity(), errorMessage);
                    }
                }
            });
        }
    }

    public final void requestList(RequestCallback<List<? extends NewQuestion>> listener) {
        RequestCallback<List<? extends NewQuestion>> callback;
        // The outer callback does the list bookkeeping: it notifies the listener first, stops the
        // refresh spinner, then updates the adapter.
        callback = new RequestCallback<List<? extends NewQuestion>>(this) {
            @Override
            public void onSuccess(List<? extends NewQuestion> obj) {
                super.onSuccess(obj);
                listener.onSuccess(obj);
                stopRefreshing();
                // The clear is done on success, so a failed refresh leaves the previous items
                // visible.
                if (pageNo == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }

                adapter.addData(obj);
                // With PAGE_SIZE 10, a page of 10 items calls loadMoreComplete, and a page of 7 or
                // 0 calls loadMoreEnd.
                if (obj.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

                // The test uses the merged adapter contents, so the empty layout appears only when
                // page 1 brings nothing. An empty later page leaves the existing items shown.
                if (adapter.getData().size() == 0) {
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int requestCode, int errorCode, String errorMessage, String attachedMessage) {
                super.onFailure(requestCode, errorCode, errorMessage, attachedMessage);
                listener.onFailure(requestCode, errorCode, errorMessage, attachedMessage);
                // For example, a failed page 3 sets pageNo back to 2, so the next load-more
                // requests page 3 again; page 1 stays 1.
                pageNo = pageNo > 1 ? pageNo - 1 : 1;
                adapter.loadMoreFail();
                stopRefreshing();
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("page_no", pageNo);
        map.put("page_size", PAGE_SIZE);
        String url = null;
        // Listen mode adds list_type 3 and posts the outer callback directly.
        if (questionType == TYPE_LISTEN) { // 听回答
            map.put("list_type", 3);
            url = "/api/v2/questionInterface/listenList.do";

            if (request != null) {
                request.cancel();
            }
            request = callback;
            ApiClient.getInstance().postRequest(map, url, callback);
        } else if (questionType == TYPE_ASK) { // 问我的问题
            // An answerer (user_flag "1") gets answerList and everyone else gets askList, so item
            // flags mean different things for each.
            if (TextUtils.equals("1", SessionManager.getInstance().getUserValue(getContext(), "user_flag"))) {
                url = "/api/v2/questionInterface/answerList.do";
            } else {
                url = "/api/v2/questionInterface/askList.do";
            }
            if (request != null) {
                request.cancel();
            }

            // A wrapper typed to List<QuestionAskMe> forwards both outcomes to the outer callback;
            // only this wrapper is posted and stored in request.
            RequestCallback<List<QuestionAskMe>> askCallback = new RequestCallback<List<QuestionAskMe>>(this){

                @Override
                public void onSuccess(List<QuestionAskMe> obj) {
                    super.onSuccess(obj);
                    callback.onSuccess(obj);
                }

                @Override
                public void onFailure(int requestCode, int errorCode, String errorMessage, String attachedMessage) {
                    super.onFailure(requestCode, errorCode, errorMessage, attachedMessage);
                    callback.onFailure(requestCode, errorCode, errorMessage, attachedMessage);
                }
            };
            request = askCallback;
            ApiClient.getInstance().postRequest(map, url, askCallback);
        }

    }

    public final void stopRefreshing() {
        // Only turns the spinner off when it is showing, so it is harmless after a load-more or a
        // first load.
        if (getBinding().swipeRefreshLayout.isRefreshing()) {
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }
    }
}
