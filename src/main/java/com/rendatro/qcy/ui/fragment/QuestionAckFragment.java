/*
 * Shows a paged, pull-to-refresh list of Bigcast entries from one of two endpoints, chosen by the
 * fragment's type argument, and runs a remind-then-submit question flow started from an activity
 * result. initViews reads the type and wires the adapter, refresh and load-more listeners.
 * onRefresh, onLoadMoreRequested and onUserVisible set the shared page counter and call loadData,
 * whose callback replaces or appends adapter data and switches between the list, empty and login
 * layouts. For type 0 the raw response is first unwrapped from Recommend items and then passed to
 * the same callback. A returned result carrying user id, price and question text calls
 * remindAnswer, whose confirm dialog leads to submitQuestion.
 */
package com.rendatro.qcy.ui.fragment;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.Recommend;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.adapter.BigcastItemProvider;
import com.rendatro.qcy.ui.adapter.SafeBaseAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.RechargeDialogHelper;

import app.binding.AuestionAckBinding;
import app.divider.HorizontalDivider;

import org.json.JSONObject;


import session.SessionManager;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionAckFragment extends ViewBindingFragment<AuestionAckBinding>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument key read in initViews: 0 selects the recommended list and 1 the other list; any
     * other value, including the default -1, makes loadData send no request.
     */
    public static final String TYPE_KEY = "type";
    /**
     * Sent as page_size and also used to decide whether more pages exist: a page with fewer than
     * 10 items ends load-more.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Intent extra keys that onLoginResult reads from a returned result.
     */
    public static final String CALLBACK_USERID_KEY = "callback_userid_key";
    public static final String CALLBACK_PRICE_KEY = "callback_price_key";

    /**
     * Set once from the arguments in initViews; every branch in loadData and onUserVisible depends
     * on it.
     */
    public int fragmentType;
    /**
     * One-based page number shared by refresh, load-more and the request callbacks; loadData reads
     * it when building params, so callers must set it before calling.
     */
    public int page = 1;
    /**
     * Created in initViews, so loadData and onUserVisible must not run before onViewCreated.
     */
    public BigcastAdapter adapter;
    /**
     * Registered in onAttach, early in the lifecycle as registerForActivityResult requires, and
     * handed to each item provider.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @ActionKey
    public final void loadData() {
        // Numbers are sent as strings, so page 3 becomes page_no "3".
        Map<String, Object> params = new HashMap<>();
        params.put("page_size", "" + PAGE_SIZE);
        params.put("page_no", "" + page);
        String relUrl = "";
        if (fragmentType == 0) {
            params.put("positionid", "200105");
        } else if (fragmentType == 1) {
            params.put("list_type", "4");
        }
        if (fragmentType == 0) {
            relUrl = "/api/index/reccontent.do";
        } else if (fragmentType == 1) {
            relUrl = "/api/bigname/list.do";
        }

        // A full-screen loading view appears only when the list is empty, as on a first load;
        // later loads use the refresh spinner or the load-more footer. The final copy also tells
        // onFailure which case it is handling.
        LoadingView loadingView = null;
        if (adapter.getData().size() == 0) {
            loadingView = new LoadingView(requireActivity(), getBinding().getRoot(), this);
            loadingView.setMessage(getString(R.string.loading));
        }
        final LoadingView shownLoadingView = loadingView;

        RequestCallback<List<Bigcast>> callback = new RequestCallback<List<Bigcast>>(this) {
            @Override
            public void onSuccess(List<Bigcast> data) {
                super.onSuccess(data);
                if (shownLoadingView != null) shownLoadingView.dismiss();
                stopRefreshing();
                // Page 1 means a refresh or first load, so old rows are cleared before the new
                // ones are appended.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(data);
                // A full page may mean more exist: 10 items keeps load-more on, while 7 items ends
                // it.
                if (data.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

                // The empty layout shows when nothing has loaded and the list shows otherwise; the
                // login layout is hidden in both cases.
                if (adapter.getData().size() == 0) {
                    getBinding().loginLayout.getRoot().setVisibility(View.GONE);
                    getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                } else {
                    getBinding().loginLayout.getRoot().setVisibility(View.GONE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int type, int code, String msg, String errCode) {
                super.onFailure(type, code, msg, errCode);
                // Undoes the increment from onLoadMoreRequested so the next attempt asks for the
                // same page, and never drops below 1. For example, a failed page 3 sets page back
                // to 2, so the next load-more requests 3 again.
                page = page > 1 ? page - 1 : 1;

                // On a first load the error message appears in the loading view; otherwise the
                // load-more footer switches to its failed state.
                if (shownLoadingView != null) {
                    shownLoadingView.setTitle(msg);
                } else {
                    adapter.loadMoreFail();
                }
                stopRefreshing();
            }
        };
        if (fragmentType == 0) {
            // Recommended entries wrap their Bigcast in "contents"
            ApiClient.getInstance().getRequest(params, relUrl, new RequestCallback<String>(QuestionAckFragment.this) {
                @Override
                public void onSuccess(String data) {

                    // If parsing throws, the partly filled or empty list is still delivered as a
                    // success, so a bad response shows as an empty list rather than a failure.
                    List<Bigcast> list = new ArrayList<>();
                    try {
                        List<Recommend<Bigcast>> recommendList = Recommend.toBigcastList(data);
                        for (Recommend<Bigcast> recommend : recommendList) {
                            list.add((Bigcast) recommend.contents);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    callback.onSuccess(list);


                }

                @Override
                public void onFailure(int type, int code, String msg, String errCode) {
                    callback.onFailure(type, code, msg, errCode);
                }
            });
        } else if (fragmentType == 1) {
            // Type 1 responses go straight to the shared callback, typed as List<Bigcast>.
            ApiClient.getInstance().getRequest(params, relUrl, callback);
        }

    }

    /**
     * Called from both the success and failure paths so the refresh spinner stops whether or not
     * the request worked.
     */
    public final void stopRefreshing() {
        if (getBinding().swipeRefreshLayout.isRefreshing()) {
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }
    }

    public final void initViews(View view) {
        // Falls back to -1 when the argument is missing, which matches neither branch in loadData.
        fragmentType = requireArguments().getInt(TYPE_KEY, -1);
        adapter = new BigcastAdapter(getActivity());
        getBinding().recyclerView.addItemDecoration(
                new HorizontalDivider.Builder(requireContext())
                        .setDividerSize(R.dimen.dp_1)
                        .skipEdges()
                        .setColor(Color.parseColor("#DDDDDD"))
                        .build());
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
        // Binding load-more to the RecyclerView makes scrolling to the end call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, getBinding().recyclerView);
        adapter.setOnItemClickListener((quickAdapter, view1, position) -> onItemClick(quickAdapter, view1, position));

        getBinding().loginLayout.loginBtn.setOnClickListener(v -> openLogin(v));

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onLoginResult(result));

    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before loading; onFailure decrements again if the request fails.
        page++;
        loadData();
    }


    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success callback clear the old rows.
        page = 1;
        loadData();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Type 1 needs a session. Logged-out users see only the login layout and no request is
        // sent, while logged-in users reload from page 1 each time the fragment becomes visible.
        // Other types load only while the list is still empty.
        if (fragmentType == 1) {
            if (!SessionManager.getInstance().isLogin(getActivity())) {
                getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                getBinding().loginLayout.getRoot().setVisibility(View.VISIBLE);
            } else {
                page = 1;
                loadData();
            }
        } else {
            if(adapter.getData().size() == 0) {
                loadData();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews(view);
    }


    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The click position indexes the adapter data directly, and the item's userid is passed as
        // the "id" extra.
        Bigcast bigcast = adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
        intent.putExtra("id", bigcast.userid);
        startActivity(intent);
    }

    private void openLogin(View view) {
        startActivity(new Intent(getActivity(), LoginProxyActivity.class));

    }
    private void onLoginResult(ActivityResult result) {
        // Only an OK result that carries data goes on; each missing extra reaches remindAnswer as
        // null.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String questionContent = result.getData().getStringExtra("key");
            String userid = result.getData().getStringExtra(CALLBACK_USERID_KEY);
            String price = result.getData().getStringExtra(CALLBACK_PRICE_KEY);
            remindAnswer(questionContent, price, userid);

        }
    }

    /**
     * Posts a remind request for the answering user first and shows the server's msg in a yes/no
     * dialog; only Yes goes on to submitQuestion with the same three arguments. On failure the
     * loading view is dismissed and the message is toasted.
     */
    public final void remindAnswer(String questionContent, String price, String userid) {
        LoadingView loadingView = new LoadingView(getActivity());
        loadingView.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("answerUserid", userid);
        ApiClient.getInstance().postJson(params, "/api/v2/questionInterface/remind.do", new RequestCallback<JSONObject>(QuestionAckFragment.this) {
            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                loadingView.dismiss();
                ActionDialog dialog = new ActionDialog.Builder(getActivity())
                        .setMessage(object.optString("msg"))
                        .setActionListener(new ActionDialog.OnYesNoListener() {
                            @Override
                            public void onYes(Dialog dialog) {
                                dialog.dismiss();
                                submitQuestion(questionContent, price, userid);
                            }

                            @Override
                            public void onNo(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }

            @Override
            public void onFailure(int type, int code, String msg, String errCode) {
                super.onFailure(type, code, msg, errCode);
                loadingView.dismiss();
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Posts the user id, the price as total_fee and the question text. Response code 501 shows the
     * low-balance tip instead of the error toast, and any other failure toasts its message.
     */
    public final void submitQuestion(String questionContent, String price, String userid) {
        LoadingView loadingView = new LoadingView(getActivity());
        loadingView.setMessage(getString(R.string.puting));
        Map<String, Object> params = new HashMap<>();
        params.put("answerUserid", userid);
        params.put("total_fee", price);
        params.put("questionContent", questionContent);
        ApiClient.getInstance().postRequest(params, "/api/v2/questionInterface/question_submit.do", new RequestCallback<Object>(QuestionAckFragment.this) {
            @Override
            public void onFailure(int type, int code, String msg, String errCode) {
                super.onFailure(type, code, msg, errCode);
                loadingView.dismiss();
                if (code == 501) {
                    RechargeDialogHelper.showBalanceLackTips(getActivity());
                } else {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingView.dismiss();
                Toast.makeText(getActivity(), "您的提问已成功发送，请注意接收回复通知", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adapter with a single view type, so every row is drawn by the one registered
     * BigcastItemProvider.
     */
    public class BigcastAdapter extends SafeBaseAdapter<Bigcast, BaseViewHolder> {
        public static final int VIEW_TYPE_ITEM = 0;

        public BigcastAdapter(Context context) {
            // Starts with no data; rows arrive later through addData in loadData.
            super(null);
            this.mContext = context;
            finishInitialize();
        }

        @Override
        public void registerItemProvider() {
            // Reads the outer fragment's resultLauncher, so the adapter must be built after
            // onAttach, which initViews satisfies.
            mProviderDelegate.registerProvider(new BigcastItemProvider(mContext, 0, resultLauncher));
        }

        @Override
        public int getViewType(Bigcast bigcast) {
            // Every item maps to view type 0, which matches the type the provider is registered
            // with.
            return VIEW_TYPE_ITEM;
        }
    }
    
}
