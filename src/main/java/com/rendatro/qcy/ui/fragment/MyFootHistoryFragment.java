/*
 * Shows one category of the signed-in user's history list, chosen by an integer type taken from
 * the fragment arguments. The type selects a ListRequest from the static REQUEST_CONFIGS map.
 * loadData fetches pages of JSON strings and parses each into the entity class that fits the type.
 * It then fills the adapter and switches between the list and the empty-state layout. Course and
 * series rows get a day label that a sticky header decoration draws. The shared page counter ties
 * refresh, load-more and the stale-response check together. onCreate registers a broadcast
 * receiver that marks a clicked question answered; onViewCreated must set the type before initView
 * builds the adapter and starts the first load.
 */
package com.rendatro.qcy.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.QuestionAskMe;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.entity.search.FootHistoryCourse;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.course.CourseSeriesActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.adapter.FeedTypeAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.LoadStateHelper;
import com.briterel.router.Router;

import app.binding.FootHistoryFragmentBinding;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.request.model.RequestConfig;

import app.divider.HorizontalDivider;
import app.divider.StickyHeaderDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.rendatro.qcy.ui.widget.ActionKey;

/**
 * 个人中心-足迹-分类fragment
 */
public class MyFootHistoryFragment extends ViewBindingFragment<FootHistoryFragmentBinding> {

    /**
     * These constants are keys into REQUEST_CONFIGS and also decide the row entity class and
     * decoration. Types 3 and 8 to 10 have no entry, so loadData sends nothing for them.
     */
    public static final int TYPE_ANSWER = 0;      //我回答过的
    public static final int TYPE_WRITE_NOTE = 1;
    public static final int TYPE_NOTE = 2;
    public static final int TYPE_RESERVED_3 = 3; //保留
    public static final int TYPE_ASK = 4; //我问过的
    public static final int TYPE_LISTEN = 5;
    public static final int TYPE_COURSE = 6; //我听的课程
    public static final int TYPE_SERIES = 7; //我听的系列
    public static final int TYPE_RESERVED_8 = 8; //保留
    public static final int TYPE_RESERVED_9 = 9; //保留
    public static final int TYPE_RESERVED_10 = 10; //保留

    /**
     * Bundle key that createArguments writes and onViewCreated reads back with getInt.
     */
    public static final String EXTRA_TYPE = "key";

    public FeedTypeAdapter adapter;
    /**
     * Data index of the last tapped row, with header rows already subtracted. It stays -1 until a
     * tap, and the answer receiver checks it before touching the list.
     */
    public int selectedPosition = -1;

    /**
     * One-based number of the next page to request. It is reset to 1 on refresh and on the first
     * load, and advances only after a successful response.
     */
    public int page = 1;
    /**
     * Sent as the page size. For list types that don't use page info, a reply shorter than this
     * ends load-more.
     */
    public static final int PAGE_SIZE = 20;

    public int type;
    public TextView noDataText;
    public ImageView noDataImage;
    public View noDataLayout;

    /**
     * Builds the argument bundle that onViewCreated later reads to set the type.
     */
    public static Bundle createArguments(int type) {
        return new BundleBuilder()
                .put(EXTRA_TYPE, type)
                .build();
    }

    /**
     * Merges paging keys with the type's fixed params and posts them through ApiClient. The
     * callback parses, appends or replaces rows, and updates load-more and empty state.
     */
    @ActionKey
    public void loadData() {

        // A null entry means the type has no endpoint, so the method ends with no request, dialog
        // or state change.
        ListRequest request = REQUEST_CONFIGS.get(type);
        if (request == null) {
            return;
        }

        // The page number and size are sent under both camelCase and snake_case keys with the same
        // string values; for example page 2 gives pageNo "2" and page_no "2".
        Map<String, Object> newParams = new HashMap<>();
        newParams.put("pageNo", page + "");
        newParams.put("pageSize", PAGE_SIZE + "");

        newParams.put("page_no", page + "");
        newParams.put("page_size", PAGE_SIZE + "");

        // The type's fixed params are merged last, so they win over any paging key with the same
        // name.
        if (request.getParams() != null) {
            newParams.putAll(request.getParams());
        }


        // Only the presence of the key matters: any non-null authorid value is replaced by the
        // session user id. In REQUEST_CONFIGS only the TYPE_WRITE_NOTE entry has this key.
        if (newParams.get("authorid") != null) {
            newParams.put("authorid", SessionManager.getInstance().getUserValue(getContext(), "userid"));
        }

        LoadingDialog loading = null;
        // The loading dialog appears only for a first page on an empty list. Refreshing a list
        // that already has rows relies on the swipe spinner instead.
        if (page == 1 && adapter.getData().size() == 0) {
            loading = new LoadingDialog(getActivity(), getBinding().frame, this);
            loading.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            loading.setMessage(getString(R.string.loading));
        }

        RequestConfig config = RequestConfig.create();
        config.setMethod(request.getMethod());
        final LoadingDialog dialog = loading;
        // Captures the page this request was sent for. Both callbacks drop the reply if page has
        // moved on. For example, if a page-3 load is pending and the user refreshes, page becomes
        // 1 and the late page-3 reply returns early.
        final int requestPage = page;
        ApiClient.getInstance().requestWithHeaders(request.getUrl(), newParams, newParams,
                config
                , new RequestCallback<List<String>>(this) {
                    @Override
                    public void onSuccess(List<String> response) {
                        super.onSuccess(response);
                        if (requestPage != page) {
                            return;
                        }
                        stopRefreshing();

                        List<Object> newLists = new ArrayList<>();

                        // date holds the current time for the same-day check; readDate is one
                        // instance reused for each item through setTime.
                        Date date = new Date();
                        Date readDate = new Date();
                        for (int i = 0; i < response.size(); i++) {
                            String data = response.get(i);

                            // The parse target follows the type, not the JSON content: note types
                            // give NoteListItem, course and series give FootHistoryCourse, and all
                            // other types give QuestionAskMe.
                            if (MyFootHistoryFragment.this.type == TYPE_NOTE || MyFootHistoryFragment.this.type == TYPE_WRITE_NOTE) {
                                NoteListItem item = GsonHelper.getGson().fromJson(response.get(i), NoteListItem.class);
                                newLists.add(item);
                            } else if (MyFootHistoryFragment.this.type == TYPE_COURSE || MyFootHistoryFragment.this.type == TYPE_SERIES) {
                                FootHistoryCourse item = GsonHelper.getGson().fromJson(response.get(i), FootHistoryCourse.class);
                                newLists.add(item);

                                // readTime is treated as epoch milliseconds, as Date.setTime
                                // expects.
                                readDate.setTime(item.readTime);

                                // Both checks read the item's readTime. A read from earlier today
                                // is labelled 今天, another day this year is formatted with MM/dd,
                                // and a read from an earlier year with yyyy/MM/dd.
                                boolean thisYear = DateFormatUtil.isThisYear(readDate);

                                // 按日期分组
                                if (DateFormatUtil.isSameDay(date, readDate)) {
                                    item.groupName = "今天";
                                } else {
                                    if (thisYear) {
                                        item.groupName = DateUtils.formatWithSuffix(item.readTime, "MM/dd");
                                    } else {
                                        item.groupName = DateUtils.formatWithSuffix(item.readTime, "yyyy/MM/dd");
                                    }
                                }
                            } else {
                                QuestionAskMe item = GsonHelper.getGson().fromJson(response.get(i), QuestionAskMe.class);
                                newLists.add(item);
                            }
                        }

                        // The first page replaces the adapter data, which also clears old rows
                        // after a refresh; later pages are appended.
                        if (page == 1) {
                            adapter.setNewData(newLists);
                        } else {
                            adapter.addData(newLists);
                        }

                        // Note, course and series lists take their end state from getPageInfo
                        // through LoadStateHelper. The other types compare the row count with
                        // PAGE_SIZE: 20 rows keeps load-more open, while 13 ends it.
                        if (TYPE_NOTE != MyFootHistoryFragment.this.type && TYPE_COURSE != MyFootHistoryFragment.this.type && TYPE_SERIES != MyFootHistoryFragment.this.type) {
                            if (response.size() < PAGE_SIZE) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            LoadStateHelper.applyLoadState(adapter, getPageInfo());
                        }

                        // The page advances only here, so after a failure the next load-more asks
                        // for the same page again.
                        page++;

                        // The empty-state check uses the whole adapter list, not just this reply,
                        // so an empty later page keeps the rows already shown.
                        if (adapter.getData().size() == 0) {
                            getBinding().recyclerView.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().recyclerView.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }

                        // The dialog is dismissed only on success. After a first-page failure it
                        // stays, with the HTTP status message as its title.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, int httpStatusCode, String httpStatusMsg, String msg) {
                        super.onFailure(errCode, httpStatusCode, httpStatusMsg, msg);
                        if (requestPage != page) {
                            return;
                        }
                        stopRefreshing();
                        // A failed first page can only report through the dialog, if there is one.
                        // A later page tells the adapter the load failed, so load-more can be
                        // retried, and shows a toast.
                        if (page == 1) {
                            if (dialog != null) {
                                dialog.setTitle(httpStatusMsg);
                            }
                        } else {
                            adapter.loadMoreFail();
                            Toast.makeText(MyFootHistoryFragment.this.getContext(), httpStatusMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Stops the swipe spinner; both callbacks call this after passing the stale check.
     */
    public final void stopRefreshing() {
        getBinding().swipeRefresh.setRefreshing(false);
    }

    /**
     * Static lookup from list type to endpoint, built once in an instance initializer. All entries
     * use POST through the three-argument constructor, and only TYPE_WRITE_NOTE carries fixed
     * params.
     */
    public static Map<Integer, ListRequest> REQUEST_CONFIGS = new HashMap<Integer, ListRequest>() {
        {
            HashMap<String, String> params1 = new HashMap<>();
            ListRequest listRequest = new ListRequest("/api/v2/note/readList", TYPE_NOTE, params1);

            put(TYPE_NOTE, listRequest);

            HashMap<String, String> params2 = new HashMap<>();
            ListRequest listRequest2 = new ListRequest("/api/v2/courseSingle/readList", TYPE_COURSE, params2);

            put(TYPE_COURSE, listRequest2);

            HashMap<String, String> params7 = new HashMap<>();
            ListRequest listRequest7 = new ListRequest("/api/v2/courseSeriesChapters/readList", TYPE_SERIES, params7);

            put(TYPE_SERIES, listRequest7);

            HashMap<String, String> params3 = new HashMap<>();
            ListRequest listRequest3 = new ListRequest("/api/v2/questionInterface/askList.do", TYPE_ASK, params3);

            put(TYPE_ASK, listRequest3);

            HashMap<String, String> params4 = new HashMap<>();
            ListRequest listRequest4 = new ListRequest("/api/v2/questionInterface/listenList.do", TYPE_LISTEN, params4);

            put(TYPE_LISTEN, listRequest4);

            HashMap<String, String> params5 = new HashMap<>();
            ListRequest listRequest5 = new ListRequest("/api/v2/questionInterface/answerList.do", TYPE_ANSWER, params5);

            put(TYPE_ANSWER, listRequest5);

            // TYPE_WRITE_NOTE 类型请求
            Map<String, String> params6 = new HashMap<>();
            // Fixed filters for the written-notes list. The authorid entry only marks that
            // loadData must fill in the session user id.
            params6.put("list_type", "5");
            params6.put("order_type", "3");
            params6.put("authorid", "");
            ListRequest listRequest6 = new ListRequest("/api/v2/note/writeNoteList", TYPE_WRITE_NOTE, params6);

            put(TYPE_WRITE_NOTE, listRequest6);
        }
    };

    /**
     * Immutable description of one list endpoint: path, type, fixed params and HTTP method.
     */
    public static final class ListRequest {

        public final String url;
        public final int requestType;
        public final Map<String, String> params;
        public final String method;

        /**
         * Defaults the method to POST.
         */
        public ListRequest(String url, int requestType, Map<String, String> params) {
            this(url, requestType, params, "POST");
        }

        public ListRequest(String url, int requestType, Map<String, String> params, String method) {
            this.url = url;
            this.requestType = requestType;
            this.params = params;
            this.method = method;
        }

        public String getMethod() {
            return method;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public int getRequestType() {
            return requestType;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 答疑回答success广播
     */
    public BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        // Acts only when three things hold: the action is the answer-success broadcast, a row has
        // been tapped, and this list is TYPE_ANSWER.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("com.rendatro.qcy.ANSWER_QUESTION_SUCCESS")) {
                    if (selectedPosition >= 0) {
                        if (type == TYPE_ANSWER) {
                            markQuestionAnswered(selectedPosition);
                        }
                    }
                }
            }
        }
    };

    /**
     * Marks the row at a data index as answered: it sets questionAnswerFlag to 1, resets
     * checkStatus, replaces answerStock with questionStock in its action path, and redraws the
     * row. Any exception leaves the list as it was.
     */
    public void markQuestionAnswered(int index) {

        try {

            // Nothing is changed when the row at this position is not laid out.
            View view = getBinding().recyclerView.getLayoutManager().findViewByPosition(index + adapter.getHeaderLayoutCount());
            if (view == null) {
                return;
            }

            // index is a data index; header rows are added only when looking up the laid-out view
            // above.
            NewQuestion item = (NewQuestion) adapter.getItem(index);

            item.questionAnswerFlag = 1;
            item.checkStatus = 0;

            String action = item.contentAction;
            action = action.replace("answerStock", "questionStock");
            item.contentAction = action;

            adapter.notifyItemChanged(index);

        } catch (Exception e) {

        }

    }

    /**
     * Builds the empty-state view, adapter and decorations, and wires refresh, load-more and tap
     * handling. It reads type, so onViewCreated must set type first.
     */
    public final void initView(View view) {

        noDataLayout = view.findViewById(R.id.no_data_layout);
        noDataText = (TextView) view.findViewById(R.id.nodata_txt);
        noDataImage = (ImageView) view.findViewById(R.id.nodata_img);

        noDataText.setText("暂无足迹");
        noDataLayout.setVisibility(View.GONE);
        noDataImage.setBackgroundResource(R.drawable.foothistory_img);

        adapter = new FeedTypeAdapter(getContext(), type);
        getBinding().recyclerView.setAdapter(adapter);
        // Course and series rows get sticky headers from the groupName set during parsing. Other
        // types get a one-dp divider.
        if (type == TYPE_COURSE || type == TYPE_SERIES) {
            getBinding().recyclerView.addItemDecoration(new StickyHeaderDecoration(new StickyHeaderDecoration.HeaderAdapter() {
                @Override
                public String getHeaderText(int position) {
                    // Rows that share a groupName, such as several read today, show the same
                    // header text.
                    FootHistoryCourse headerItem = (FootHistoryCourse) adapter.getData().get(position);
                    return headerItem.groupName;
                }

                @Override
                public int getItemCount() {
                    return adapter.getData().size();
                }

                @Override
                public int getHeaderTextColor() {
                    return Color.BLACK;
                }

                @Override
                public int getHeaderBackgroundColor() {
                    return Color.WHITE;
                }
            }));
        } else {
            getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(requireContext())
                    .setDividerSize(R.dimen.dp_1)
                    .skipPositionsFromEnd(0)
                    .setColorRes(R.color.account_online_grey_white).build());
        }

        getBinding().swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 makes loadData replace the data, and any reply still pending
                // for an older page is dropped.
                page = 1;
                loadData();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the current page, which the last success has already
                // advanced.
                loadData();
            }
        }, getBinding().recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                // Turns the adapter position into a data index; selectedPosition keeps this value
                // for the answer receiver.
                position = position - adapter.getHeaderLayoutCount();

                selectedPosition = position;

                Object o = adapter.getItem(position + adapter.getHeaderLayoutCount());
                if (o instanceof Course) {
                    Course course = (Course) o;
                    Intent intent = new Intent(getActivity(), CourseDetails2Activity.class);
                    // The course screen gets 0 for the course list and 1 for any other list type.
                    intent.putExtra("type", type == TYPE_COURSE ? 0 : 1);
                    intent.putExtra("id", course.id);
                    startActivity(intent);
                } else if (o instanceof NoteListItem) {
                    NoteListItem item = (NoteListItem) o;
                    Intent intent = new Intent(getActivity(), NoteDetailsActivity.class);
                    intent.putExtra("id", item.id);
                    startActivity(intent);
                } else if (o instanceof CourseSeries) {
                    CourseSeries item = (CourseSeries) o;

                    // A series with type 1 opens the series screen; any other type is routed by
                    // its action path.
                    if (item.type == 1) {

                        Intent intent = new Intent(getActivity(), CourseSeriesActivity.class);
                        intent.putExtra("id", item.id);
                        intent.putExtra("title", item.title);
                        startActivity(intent);
                    } else {
                        Router.getInstance().navigateByPath(getActivity(), item.action);
                    }
                }

                // Question rows never navigate when questionAnswerFlag is -1. On the asked list
                // they navigate only when the flag is 1 and checkStatus is 1; other types navigate
                // for any flag except -1.
                if (position > -1) {
                    Object data = adapter.getItem(position);
                    if (data instanceof NewQuestion) {

                        NewQuestion item = (NewQuestion) adapter.getItem(position);

                        int questionAnswerFlag = item.questionAnswerFlag;
                        int checkStatus = item.checkStatus;

                        if (questionAnswerFlag == -1) {
                            return;
                        }

                        if (TYPE_ASK == type) {

                            if (questionAnswerFlag != 1 || checkStatus != 1) {
                                return;
                            }
                        }

                        Router.getInstance().navigateByPath(getContext(), item.contentAction);
                    }
                }
            }
        });

        // The first load starts from page 1, and the adapter is empty at this point, so the
        // loading dialog is shown.
        page = 1;
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.rendatro.qcy.ANSWER_QUESTION_SUCCESS");
        getContext().registerReceiver(answerReceiver, intentFilter);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (getContext() != null) {
            getContext().unregisterReceiver(answerReceiver);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt(EXTRA_TYPE);
        }

        initView(view);
    }
}
