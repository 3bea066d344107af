/*
 * Shows a paged, pull-to-refresh list of questions in one of three modes chosen by the fragment's
 * integer argument: all questions with a recommended block on top, questions for the user's
 * watchlist, or the user's own asked or answered questions. Each visit applies edits left by other
 * screens, then reloads from page one if the user or the watchlist changed. Pull-to-refresh resets
 * to page one, and scrolling to the end requests the next page. Pages collect in questionList and
 * are de-duplicated by id, and refreshViews then rebuilds the adapter from recommendList and
 * questionList. Each new request cancels the previous one held in listCall or recommendCall.
 */
package com.rendatro.qcy.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import session.SelfStockDao;
import session.SessionManager;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewQuestionDetails;
import com.rendatro.qcy.entity.QuestionAskMe;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.entity.search.NewQuestionRecommend;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.question.AnswerQuestionActivity;
import com.rendatro.qcy.ui.activity.question.QuestionAckActivity;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;
import com.rendatro.qcy.ui.adapter.question.QuestionAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.FragmentQuestionContentBinding;

import app.divider.HorizontalDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.elvonor.request.ResponseCallback;


/**
 * The mode must be TYPE_ALL, TYPE_SELF_STOCK or TYPE_MINE; any other value makes loadData and
 * requestQuestionList send no request at all.
 */
public class QuestionContentFragment extends ViewBindingFragment<FragmentQuestionContentBinding>
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "QuestionContentFragment";
    public static final String KEY_CONTENT_TYPE = "ContentType";

    /** 全部 */
    public static final int TYPE_ALL = 0;
    /** 自选 */
    public static final int TYPE_SELF_STOCK = 1;
    /** 我的回答、我的提问 */
    public static final int TYPE_MINE = 3;

    /**
     * Used both as the requested page size and as the end-of-list test: a reply shorter than this
     * marks the last page.
     */
    public static final int PAGE_SIZE = 10;

    public int contentType;
    public QuestionAdapter adapter;

    /**
     * Values seen on the previous visit; onUserVisible compares them with the current ones to
     * decide whether to reload from page one.
     */
    public String lastUserId;
    public String lastStockKeys;

    /**
     * One-based page number sent with the next list request; loadNextPage raises it before the
     * request and a failed request rolls it back.
     */
    public int pageNo = 1;
    /**
     * Held as Object because the adapter mixes item kinds; questionList holds NewQuestion items
     * (QuestionAskMe in TYPE_MINE) and recommendList holds the latest recommendation reply.
     */
    public final List<Object> recommendList = new ArrayList<>();
    public final List<Object> questionList = new ArrayList<>();

    /**
     * In-flight callbacks, kept so that a new request can cancel the previous one of the same
     * kind.
     */
    public ResponseCallback listCall;
    public ResponseCallback recommendCall;

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requireArguments throws if the fragment was created without arguments, so the creator
        // must always pass KEY_CONTENT_TYPE.
        contentType = requireArguments().getInt(KEY_CONTENT_TYPE);

        initViews();
    }

    public final void initViews() {
        adapter = new QuestionAdapter(getContext());

        getBinding().recyclerView.addItemDecoration(
                new HorizontalDivider.Builder(requireContext())
                        .setDividerSize(R.dimen.dp_0_7)
                        .setInsets(R.dimen.dp_15)
                        .skipEdges()
                        .setColorRes(R.color.divider)
                        .build());
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this::onItemClick);
        // The adapter calls loadNextPage when the user scrolls past the last item of this
        // RecyclerView.
        adapter.setOnLoadMoreListener(this::loadNextPage, getBinding().recyclerView);

        getBinding().emptyLayout.askBtn.setOnClickListener(this);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        // Pending edits are applied before the reload check, so changes made on other screens
        // appear even when no reload follows.
        String currentUserId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        applyPendingUpdates();
        // On the first visit lastUserId is null and the adapter is empty, so a load always
        // happens; later, a different user or an empty list forces page one.
        if (!TextUtils.equals(lastUserId, currentUserId) || adapter.getData().size() == 0) {
            pageNo = 1;
            loadData();
            if (contentType == TYPE_SELF_STOCK) {
                // Record the key that was just loaded, so the next visit compares against it
                // rather than an older value.
                lastStockKeys = buildStockKeys();
            }
        } else if (contentType == TYPE_SELF_STOCK) {
            // The watchlist key is rebuilt on each visit so that a changed watchlist triggers a
            // reload.
            String stockKeys = buildStockKeys();
            if (!TextUtils.equals(stockKeys, lastStockKeys)) {
                pageNo = 1;
                loadData();
            }
            lastStockKeys = stockKeys;
        }
        // Stored last so both comparisons above see the previous visit's user.
        lastUserId = currentUserId;
    }

    /**
     * Picks up two results that other screens leave in the app-wide argument store: a changed read
     * permission and a successful answer. Each updates, in place, the first NewQuestion in
     * questionList with a matching id, then redraws the adapter even if nothing matched.
     */
    public final void applyPendingUpdates() {
        // 更新
        Object object = QcyApp.getInstance().getArguments("read_perm");
        if (object != null) {
            NewQuestionDetails details = (NewQuestionDetails) object;
            for (Object item : questionList) {
                if (!(item instanceof NewQuestion)) {
                    continue;
                }
                NewQuestion question = (NewQuestion) item;
                // details.id is dereferenced here, so a stored result without an id throws.
                if (details.id.equals(question.id)) {
                    question.questionPerm.type = details.questionPerm.type;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        object = QcyApp.getInstance().getArguments("com.rendatro.qcy.ANSWER_QUESTION_SUCCESS");
        if (object != null) {
            NewQuestionDetails details = (NewQuestionDetails) object;
            for (Object item : questionList) {
                if (!(item instanceof NewQuestion)) {
                    continue;
                }
                NewQuestion question = (NewQuestion) item;
                if (details.id.equals(question.id)) {
                    question.questionAnswerFlag = details.questionAnswerFlag;
                    question.checkStatus = details.checkStatus;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().emptyLayout.askBtn) {
            startActivity(new Intent(getContext(), QuestionAckActivity.class));
        }
    }

    /** 刷新 */
    @Override
    public void onRefresh() {
        // Page one makes requestQuestionList clear questionList only when the reply arrives, so
        // old items stay visible until then.
        pageNo = 1;
        loadData();
    }

    /**
     * Decides the target screen from the item type, the answer flag and the user's user_flag.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        Object object = adapter.getItem(position);
        // QuestionAskMe is tested first because it is also a NewQuestion (it is cast to one below)
        // and would otherwise take the generic branch.
        if (object instanceof QuestionAskMe) {
            NewQuestion question = (QuestionAskMe) object;
            // Items with answer flag -1 do nothing when tapped.
            if (question.questionAnswerFlag == -1) {
                return;
            }

            String userFlag = SessionManager.getInstance().getUserValue(getContext(), "user_flag");
            // With user_flag "1", an unanswered item (flag 0) opens the answer screen and any
            // other flag opens details; other users reach details only when flag is 1 and
            // checkStatus is 1.
            if (TextUtils.equals("1", userFlag)) {
                if (question.questionAnswerFlag == 0) {
                    Intent intent = new Intent(getActivity(), AnswerQuestionActivity.class);
                    intent.putExtra("id", question.id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                    intent.putExtra("id", question.id);
                    startActivity(intent);
                }

            } else if (question.questionAnswerFlag == 1 && question.checkStatus == 1) {
                Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                intent.putExtra("id", question.id);
                startActivity(intent);
            }

        } else if (object instanceof NewQuestion) {
            NewQuestion question = (NewQuestion) adapter.getItem(position);

            Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
            intent.putExtra("id", question.id);
            startActivity(intent);
        }
    }

    /**
     * The watchlist key is "code:name" pairs joined by commas, for example "A:a,B:b".
     */
    private String buildStockKeys() {
        // Reads the current session user's watchlist from the local store on every call.
        List<SelfStock> stockList = new SelfStockDao(getContext()).getStocks(SessionManager.getInstance().getUserId(getContext()));
        StringBuilder builder = new StringBuilder();
        for (SelfStock stock : stockList) {
            builder.append(stock.getLocalCode()).append(":").append(stock.getLocalName()).append(",");
        }
        // Drop the trailing comma, e.g. "A:a,B:b," becomes "A:a,B:b"; an empty watchlist yields ""
        // and the list request then omits keyWords.
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        return builder.toString();
    }

    /**
     * A failed request rolls pageNo back, so the next scroll retries the same page.
     */
    private void loadNextPage() {
        pageNo++;
        loadData();
    }

    @com.rendatro.qcy.ui.widget.ActionKey
    public final void loadData() {
        LoadingView loadingView = null;
        // The blocking loading view appears only while nothing has been loaded yet; later loads
        // report errors with a toast instead.
        if (questionList.size() + recommendList.size() == 0) {
            loadingView = new LoadingView(getActivity(), (ViewGroup) getView(), this);
            loadingView.setMessage(getString(R.string.loading));
        }
        // Final copy so the anonymous callbacks below can capture it; it may be null.
        final LoadingView loading = loadingView;

        // TYPE_ALL fetches recommendations first and requests the question list only after they
        // succeed, so the loading view is dismissed only when both have arrived.
        if (contentType == TYPE_ALL) {
            // 推荐
            requestRecommend(new RequestCallback<List<NewQuestionRecommend>>() {
                @Override
                public void onSuccess(List<NewQuestionRecommend> list) {
                    super.onSuccess(list);
                    requestQuestionList(new RequestCallback<List<? extends NewQuestion>>() {
                        @Override
                        public void onSuccess(List<? extends NewQuestion> list2) {
                            super.onSuccess(list2);
                            if (loading != null) {
                                loading.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, int code, String msg, String reqDesc) {
                            super.onFailure(statusCode, code, msg, reqDesc);
                            if (loading != null) {
                                loading.setTitle(msg);
                            } else {
                                ToastUtil.showToast(QuestionContentFragment.this.getActivity(), msg);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int statusCode, int code, String msg, String reqDesc) {
                    super.onFailure(statusCode, code, msg, reqDesc);
                    if (loading != null) {
                        loading.setTitle(msg);
                    } else {
                        ToastUtil.showToast(QuestionContentFragment.this.getActivity(), msg);
                    }
                    // When recommendations fail, the list request is never sent, so this branch
                    // does the page rollback and load-more cleanup that requestQuestionList's
                    // failure path would otherwise do.
                    pageNo = pageNo > 1 ? pageNo - 1 : 1;
                    adapter.loadMoreFail();
                    hideRefreshing();
                }
            });

        } else if (contentType == TYPE_SELF_STOCK) {
            // 自选
            requestQuestionList(new RequestCallback<List<? extends NewQuestion>>() {
                @Override
                public void onSuccess(List<? extends NewQuestion> list2) {
                    super.onSuccess(list2);
                    if (loading != null) {
                        loading.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, int code, String msg, String reqDesc) {
                    super.onFailure(statusCode, code, msg, reqDesc);
                    if (loading != null) {
                        loading.setTitle(msg);
                    } else {
                        ToastUtil.showToast(QuestionContentFragment.this.getActivity(), msg);
                    }
                }
            });

        } else if (contentType == TYPE_MINE) {
            // 我的回答、我的提问
            requestQuestionList(new RequestCallback<List<? extends NewQuestion>>() {
                @Override
                public void onSuccess(List<? extends NewQuestion> list2) {
                    super.onSuccess(list2);
                    if (loading != null) {
                        loading.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, int code, String msg, String reqDesc) {
                    super.onFailure(statusCode, code, msg, reqDesc);
                    if (loading != null) {
                        loading.setTitle(msg);
                    } else {
                        ToastUtil.showToast(QuestionContentFragment.this.getActivity(), msg);
                    }
                }
            });
        }
    }

    /** 获取热问 */
    public final void requestRecommend(RequestCallback<List<NewQuestionRecommend>> callback) {
        // 取消前一次请求
        if (recommendCall != null) {
            recommendCall.cancel();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("positionid", "200108");
        // Wraps the caller's callback so the reply is stored in recommendList before the caller
        // sees it.
        recommendCall = new RequestCallback<List<NewQuestionRecommend>>(this) {
            @Override
            public void onSuccess(List<NewQuestionRecommend> list) {
                super.onSuccess(list);
                // If storing the list or the caller's handler throws (for example on a null list),
                // the error is printed and the caller's success handler runs again with an empty
                // list, so the chained list request is still attempted.
                try {
                    recommendList.clear();
                    recommendList.addAll(list);

                    callback.onSuccess(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(int statusCode, int code, String msg, String reqDesc) {
                super.onFailure(statusCode, code, msg, reqDesc);
                callback.onFailure(statusCode, code, msg, reqDesc);
            }
        };
        ApiClient.getInstance().postJson(map, "/api/v2/recommonContent/question/list.do", recommendCall);
    }

    /** 获取问答列表 */
    public final void requestQuestionList(RequestCallback<List<? extends NewQuestion>> callback) {

        // Common handler for every mode: merges the page, redraws, and sets the adapter's
        // load-more state.
        RequestCallback callback1 = new RequestCallback<List<? extends NewQuestion>>(this) {
            @Override
            public void onSuccess(List<? extends NewQuestion> list) {
                super.onSuccess(list);

                // The caller's handler runs first, dismissing the loading view, before the page is
                // merged.
                callback.onSuccess(list);
                hideRefreshing();

                // Page one replaces the list and later pages append; removeDuplicateQuestions then
                // collapses items repeated across pages.
                if (pageNo == 1) {
                    questionList.clear();
                }
                questionList.addAll(list);
                removeDuplicateQuestions();

                QuestionContentFragment.this.refreshViews();
                // A full page keeps load-more open; for example 7 items against PAGE_SIZE 10 ends
                // the list.
                if (list.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int statusCode, int code, String msg, String reqDesc) {
                super.onFailure(statusCode, code, msg, reqDesc);
                callback.onFailure(statusCode, code, msg, reqDesc);

                // A failed page 3 sets pageNo to 2, and the next loadNextPage asks for 3 again;
                // page one stays at 1.
                pageNo = pageNo > 1 ? pageNo - 1 : 1;

                adapter.loadMoreFail();
                hideRefreshing();
            }
        };
        Map<String, Object> map = new HashMap<>();
        // pageNo is read when the request is built, after loadNextPage raised it or a refresh
        // reset it.
        map.put("pageNo", pageNo);
        map.put("pageSize", PAGE_SIZE);

        if (contentType == TYPE_ALL) {
            // 全部
            map.put("list_type", 2);
            // listCall is shared by all modes, so starting any list request cancels the pending
            // one.
            if (listCall != null) {
                listCall.cancel();
            }
            listCall = callback1;
            ApiClient.getInstance().postJson(map, "/api/v2/questionInterface/list.do", callback1);

        } else if (contentType == TYPE_SELF_STOCK) {
            // 自选
            map.put("list_type", 8);
            // Built fresh from the local store here, independent of lastStockKeys.
            String keyWords = buildStockKeys();
            if (!keyWords.isEmpty()) {
                map.put("keyWords", keyWords);
            }
            if (listCall != null) {
                listCall.cancel();
            }
            listCall = callback1;
            ApiClient.getInstance().postJson(map, "/api/v2/questionInterface/selfStockList.do", callback1);

        } else if (contentType == TYPE_MINE) {
            // 我的回答、我的提问
            String userFlag = SessionManager.getInstance().getUserValue(getContext(), "user_flag");
            String url;
            // user_flag "1" selects the answered-questions endpoint; any other value, including
            // null, selects the asked-questions endpoint.
            if (TextUtils.equals("1", userFlag)) {
                url = "/api/v2/questionInterface/answerList.do";
            } else {
                url = "/api/v2/questionInterface/askList.do";
            }
            // These replies are QuestionAskMe lists; this wrapper forwards them to callback1 and
            // is the callback stored in listCall, so the next request cancels this one.
            RequestCallback callback2 = new RequestCallback<List<QuestionAskMe>>(this) {
                @Override
                public void onSuccess(List<QuestionAskMe> list) {
                    super.onSuccess(list);
                    callback1.onSuccess(list);
                }

                @Override
                public void onFailure(int statusCode, int code, String msg, String reqDesc) {
                    super.onFailure(statusCode, code, msg, reqDesc);
                    callback1.onFailure(statusCode, code, msg, reqDesc);
                }
            };

            if (listCall != null) {
                listCall.cancel();
            }
            listCall = callback2;
            ApiClient.getInstance().postJson(map, url, callback2);
        }
    }

    /**
     * Keeps one item per id. LinkedHashMap keeps the position where an id first appears, but put
     * replaces the value, so the later copy wins: [q1, q2, q1'] becomes [q1', q2]. Items that are
     * not NewQuestion are dropped.
     */
    @SuppressWarnings("unchecked")
    public final void removeDuplicateQuestions() {
        Map<String, Object> uniqueQuestionMap = new LinkedHashMap<>();
        for (Object item : questionList) {
            if (!(item instanceof NewQuestion)) {
                continue;
            }
            NewQuestion question = (NewQuestion) item;
            uniqueQuestionMap.put(question.id, item);
        }
        List uniqueQuestionList = new ArrayList();
        for (String key : uniqueQuestionMap.keySet()) {
            uniqueQuestionList.add(uniqueQuestionMap.get(key));
        }
        questionList.clear();
        questionList.addAll(uniqueQuestionList);
    }

    public final void hideRefreshing() {
        if (getBinding().swipeRefreshLayout.isRefreshing()) {
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }
    }

    @SuppressWarnings("unchecked")
    public final void refreshViews() {
        // The adapter is rebuilt from both lists on every call rather than appended to.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();

        if (contentType == TYPE_ALL) {
            // 热问
            adapter.addData(recommendList);
            // The placeholder is added only after a non-empty recommended block, in front of the
            // questions.
            if (recommendList.size() != 0) {
                adapter.addData(QuestionAdapter.createPlaceholder());
            }
        }

        // 问答
        adapter.addData(questionList);

        // 空视图
        if (adapter.getData().size() == 0) {
            // With nothing to show, the empty layout replaces the swipe layout.
            getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
            getBinding().swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
            getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
        }

        // 我的问股
        if (contentType == TYPE_MINE
                && (!TextUtils.equals("1", SessionManager.getInstance().getUserValue(getContext(), "user_flag")))) {
            // The ask button in the empty view is shown only in TYPE_MINE and only to users whose
            // user_flag is not "1".
            getBinding().emptyLayout.askBtn.setVisibility(View.VISIBLE);
        } else {
            getBinding().emptyLayout.askBtn.setVisibility(View.GONE);
        }
    }
}
