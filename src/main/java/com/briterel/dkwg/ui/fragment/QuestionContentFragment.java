/*
 * Shows a paged, pull-to-refresh list of questions loaded from /api/question/list.do, with the
 * request kind chosen from the fragment's int argument. Each time the fragment becomes visible to
 * the user it re-reads the session. The LIST_TYPE_ALL list reloads when it is empty or when the
 * login state or user id has changed. The LIST_TYPE_LOGIN_ONLY list shows a login prompt and drops
 * its items while logged out. Every load ends in the loadQuestions callback, which merges rows
 * into the shared items list, removes duplicates by contentid and hands the list to the adapter.
 * pageNo and lastLoadCount are shared by all these paths.
 */
package com.briterel.dkwg.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.base.TabController;
import session.SessionManager;
import app.core.main.databinding.QuestionContentBinding;
import com.rendatro.qcy.http.ApiClient;
import app.core.main.ui.adapter.question.QuestionAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import app.core.net.RequestHandle;
import b.g.a.b.a.c_2;

import com.briterel.dkwg.R;
import com.rendatro.qcy.QcyApp;
import com.briterel.dkwg.entity.QuestionDetails;
import com.briterel.dkwg.entity.search.Question;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.question.QuestionAckActivity;
import com.briterel.dkwg.ui.activity.question.QuestionDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuestionContentFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "QuestionContentFragment";
    /**
     * Bundle key for the int that resolveListType maps: 1 gives LIST_TYPE_ALL, 2 gives "1", 3
     * gives LIST_TYPE_LOGIN_ONLY, and any other value, including a missing key read as 0, gives an
     * empty string.
     */
    public static final String ARG_CONTENT_TYPE = "ContentType";
    public static final String LIST_TYPE_ALL = "2";
    public static final String LIST_TYPE_LOGIN_ONLY = "4"; //需要登录
    private static final int PAGE_SIZE = 10;

    private QuestionContentBinding binding;
    private QuestionAdapter adapter;
    private List<Object> items = new ArrayList<>();
    private String listType;
    /**
     * Size of the last successful response, or -1 before any load and after a refresh or logout. A
     * value of -1 together with an empty list is what makes loadQuestions show a loading dialog.
     * PAGE_SIZE or more makes updateLoadMoreState call D0 instead of E0.
     */
    private int lastLoadCount = -1;
    /**
     * 1-based page index. It is raised before a next-page request and stepped back by one, never
     * below 1, when a request fails.
     */
    private int pageNo = 1;
    /**
     * Session snapshot taken in initViews and at the end of each onUserVisible. It is compared
     * with fresh session values to detect a login, a logout or a user switch.
     */
    private boolean loggedIn = false;
    private String userId = "";
    private View unLoginView;
    public View emptyView;
    private RequestHandle requestHandle;
    private View loginButton;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = QuestionContentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews looks up loginBtn inside this view, so the stub has to be inflated before it
        // is called.
        unLoginView = ((ViewStub) view.findViewById(R.id.unLoginViewStub)).inflate();
        initViews();
    }

    public QuestionContentBinding getBinding() {
        return binding;
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Fresh session values. They are compared with the stored loggedIn and userId below and
        // then saved into those fields at the end.
        boolean loggedIn1 = SessionManager.getInstance().isLogin(getActivity());
        String userid2 = SessionManager.getInstance().getUserValue(getActivity(), "userid");

        if (LIST_TYPE_ALL.equals(listType)) {
            unLoginView.setVisibility(View.GONE);
            getBinding().refreshLayout.setVisibility(View.VISIBLE);

            // An empty list means nothing has loaded yet, or the list was cleared, so loading
            // restarts from page 1.
            if (items.size() == 0) {
                pageNo = 1;
                loadPage(false);
            } else if ((loggedIn1 != loggedIn) || !userId.equals(userid2)) {
                Map<String, Object> params = new HashMap<>();
                params.put("list_type", listType);
                params.put("page_no", "" + 1);
                params.put("page_size", "" + (pageNo * PAGE_SIZE));
                loadQuestions(params, true);
            }

        } else if (LIST_TYPE_LOGIN_ONLY.equals(listType)) {
            // Logged out: hide the list, show the login prompt and forget the loaded rows. The
            // next logged-in visit then finds an empty list and reloads page 1, with a loading
            // dialog because lastLoadCount is -1 again.
            if (!loggedIn1) {
                getBinding().refreshLayout.setVisibility(View.GONE);
                unLoginView.setVisibility(View.VISIBLE);
                lastLoadCount = -1;
                items.clear();
            } else {
                unLoginView.setVisibility(View.GONE);
                if (items.size() == 0) {
                    pageNo = 1;
                    loadPage(false);
                }
            }
        }

        // These run for every list type, including the "1" and empty values that skip both
        // branches above.
        updateLoadMoreState();
        applyReadPermission();
        loggedIn = loggedIn1;
        userId = userid2;
    }

    @Override
    public void onUserInvisible() {

    }

    /**
     * Called from the object that initViews passes to adapter.C1. If this request fails, onError
     * lowers pageNo again.
     */
    public void loadNextPage() {
        pageNo++;
        loadPage(false);
    }

    @Override
    public void onRefresh() {
        // Resetting lastLoadCount to -1 only brings up a loading dialog if items is also empty.
        pageNo = 1;
        lastLoadCount = -1;
        // This uses the stored loggedIn field, not a fresh session read. A logged-out login-only
        // list sends no request; it only republishes the current items and stops the spinner.
        if (LIST_TYPE_LOGIN_ONLY.equals(listType)) {
            if (loggedIn) {
                loadPage(true);
            } else {
                refreshItemsAndFinish();
            }
        } else {
            loadPage(true);
        }
        // Passes the refresh upward: when the parent is a TabController, the parent fragment of
        // its root also gets onRefresh, if that parent is a refresh listener.
        if (getParentFragment() instanceof TabController) {
            Fragment main = ((TabController) getParentFragment()).getRoot();
            if (main.getParentFragment() instanceof SwipeRefreshLayout.OnRefreshListener) {
                ((SwipeRefreshLayout.OnRefreshListener) main.getParentFragment()).onRefresh();
            }
        }
    }

    /**
     * Requests page pageNo with PAGE_SIZE rows. The clear flag tells the success callback to drop
     * the existing rows first.
     */
    private void loadPage(boolean clear) {
        Map<String, Object> params = new HashMap<>();
        params.put("page_size", "" + PAGE_SIZE);
        params.put("page_no", "" + pageNo);
        params.put("list_type", listType);
        loadQuestions(params, clear);
    }

    @ActionKey(identity = "reqData")
    private void loadQuestions(Map<String, Object> params, final boolean clear) {
        // A dialog is created only for a first load, meaning an empty list with lastLoadCount
        // still at -1. It receives the "reqData" key that matches this method's @ActionKey, plus
        // the same params and clear flag.
        final LoadingDialog dialog = (items.size() == 0 && lastLoadCount == -1) ? new LoadingDialog(getActivity(), (ViewGroup) getView(), QuestionContentFragment.this) : null;
        if (dialog != null) {
            dialog.setMessage(getString(R.string.loading));
            dialog.setMessageFormatted("reqData", params, clear);
        }
        if (requestHandle != null)
            requestHandle.cancel();
        // the callback itself is kept as the handle used to cancel this request
        ApiClient.getInstance().request(params, "/api/question/list.do", requestHandle = new RequestCallback<List<Question>>(this) {
            @Override
            public void onError(int code, int type, String message, String hint) {
                super.onError(code, type, message, hint);
                if (dialog != null)
                    dialog.setTitle(message);
                // Steps the page back after a failure: for example, 3 becomes 2, while 2 and 1
                // both become 1.
                pageNo = pageNo - 1 > 1 ? pageNo - 1 : 1;
                updateLoadMoreState();
                refreshItemsAndFinish();
                Toast.makeText(QuestionContentFragment.this.getActivity(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<Question> data) {
                super.onSuccess(data);
                if (dialog != null)
                    dialog.dismiss();
                // The clear flag (a refresh or a session reload) and a pageNo of 1 each wipe the
                // old rows before the new ones are added. A session reload sends page_no 1 but
                // keeps pageNo, so it relies on clear.
                if (clear) {
                    items.clear();
                }
                if (pageNo == 1) {
                    items.clear();
                }
                showEmptyView();
                items.addAll(data);
                // Deduplication runs after the append, so a row repeated across a page boundary
                // appears only once.
                removeDuplicateItems();
                // The raw response size, counted before deduplication, decides whether another
                // page is offered.
                lastLoadCount = data.size();
                // Every entry in items is cast to Question here and marked with listType 3.
                if (listType.equals("4")) {
                    for (Object item : items) {
                        ((Question) item).listType = 3;
                    }
                }
                // pageNo decides whether the adapter gets the list through t1 or only a notify.
                refreshItemsAndFinish();
                updateLoadMoreState();
            }
        });
    }

    /**
     * Acts only for LIST_TYPE_LOGIN_ONLY, and builds the view only once. It creates a centered
     * empty-state view, passes it to adapter.e1 and makes its toAsk button open
     * QuestionAckActivity.
     */
    private void showEmptyView() {
        if (!LIST_TYPE_LOGIN_ONLY.equals(listType))
            return;
        if (emptyView == null) {

            emptyView = View.inflate(getActivity(), R.layout.include_question_content_empty_data_layout, null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            emptyView.setLayoutParams(lp);
            adapter.e1(emptyView);
            emptyView.findViewById(R.id.toAsk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), QuestionAckActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private void onDataEmpty() {
    }

    /**
     * Wires the adapter, the refresh listener, item clicks and the login button, resolves listType
     * and takes the first session snapshot.
     */
    private void initViews() {

        adapter = new QuestionAdapter();
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().refreshLayout.setOnRefreshListener(this);
        adapter.y1((adapter1, view, position) -> {
                onItemClick(adapter1, view, position);
        });
        // This lookup depends on unLoginView having been inflated in onViewCreated.
        loginButton = unLoginView.findViewById(R.id.loginBtn);
        loginButton.setOnClickListener(this);
        listType = resolveListType();
        loggedIn = SessionManager.getInstance().isLogin(getActivity());
        userId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        adapter.C1(new c_2.m() {
            @Override
            public void a() {
                loadNextPage();
            }
        }, getBinding().recyclerView);
    }

    private String resolveListType() {
        // Requires arguments to be set on the fragment.
        int type = getArguments().getInt(ARG_CONTENT_TYPE);
        String listType = type == 1 ? LIST_TYPE_ALL : type == 2 ? "1" : (type == 3) ? LIST_TYPE_LOGIN_ONLY : "";
        return listType;
    }

    /**
     * Page 1 hands items to the adapter, which keeps this same list, so a later page is already
     * in it and only needs a notify.
     */
    private void refreshItemsAndFinish() {
        if (pageNo == 1) {
            adapter.t1(items);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Stops the spinner on every path that calls this: success, error and a logged-out
        // refresh.
        getBinding().refreshLayout.setRefreshing(false);
    }


    /**
     * Reads the object stored under "read_perm" as a QuestionDetails. It finds the first Question
     * whose contentid equals its questionid and sets that Question's read_perm from prem parsed as
     * an int. If prem does not parse, read_perm stays as it was. The adapter is notified whenever
     * the stored object exists, even when no row matched.
     */
    private void applyReadPermission() {
        Object arguments = QcyApp.getInstance().getArguments("read_perm");
        if (arguments != null) {
            QuestionDetails arguments1 = (QuestionDetails) arguments;
            for (Object item : items) {
                if (item instanceof Question) {
                    Question question = (Question) item;
                    if (arguments1.questionid.equals(question.contentid)) {
                        try {
                            question.read_perm = Integer.valueOf(arguments1.prem);
                        } catch (Exception e) {

                        }
                    } else {
                        continue;
                    }
                    // Only a matching Question reaches this line, so the loop stops at the first
                    // match.
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    private void updateLoadMoreState() {

        // A full page (10 or more rows) calls D0; anything less, including -1, calls E0.
        if (lastLoadCount >= PAGE_SIZE) {
            adapter.D0();
        } else {
            adapter.E0();
        }
        if (LIST_TYPE_LOGIN_ONLY.equals(listType) && !SessionManager.getInstance().isLogin(getActivity())) {

        } else {
            onDataEmpty();
        }
    }

    /**
     * Keeps one Question per contentid, in first-seen order, holding the object of its last copy.
     * Entries that are not a Question are dropped. For example, [a1, b1, a2] becomes [a2, b1].
     */
    private void removeDuplicateItems() {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Object item : items) {
            if (item instanceof Question) {
                map.put(((Question) item).contentid, item);
            }
        }
        List<Object> result = new ArrayList<>();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            result.add(map.get(iterator.next()));
        }
        items.clear();
        items.addAll(result);
    }

    /**
     * Looks the row up through the adapter field, not the parameter. Only a question with
     * question_answer_flag 1 opens QuestionDetailsActivity, with its contentid as the "id" extra.
     */
    private void onItemClick(c_2 adapter, View view, int position) {
        Question item1 = (Question) this.adapter.getItem(position);
        if (item1 != null && item1.question_answer_flag == 1) {
            Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
            intent.putExtra("id", item1.contentid);
            startActivity(intent);
        }
    }
}
