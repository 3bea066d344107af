/*
 * Shows a paged, pull-to-refresh list of the user's collected items of one kind: notes, questions,
 * single courses or course series. The kind is an int argument read in onViewCreated. initView
 * wires the list, adapter, load-more and refresh listeners, and onUserFirstVisible triggers the
 * first loadData. loadData builds one callback that merges results into the adapter, toggles the
 * empty view and tells the adapter whether more pages exist. It then hands that callback to one of
 * four request methods, which each post the shared page counter to their own endpoint and forward
 * the typed response. Tapping a row opens a details screen picked by the item's runtime class.
 */
package com.rendatro.qcy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;
import com.rendatro.qcy.ui.adapter.FeedMultiTypeAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.CollectionFragmentBinding;
import app.divider.HorizontalDivider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectionFragment extends ViewBindingFragment<CollectionFragmentBinding> {

    /**
     * Arguments must hold an int under this key; createCourseArguments and
     * createCourseSeriesArguments build such bundles for the two course kinds.
     */
    public static final String TYPE_KEY = "type_key";
    public static final int TYPE_NOTE = 1;
    public static final int TYPE_QUESTION = 2;
    public static final int TYPE_COURSE = 3;
    public static final int TYPE_COURSE_SERIES = 4;
    /**
     * Sent as the page size on every request; a response shorter than this is treated as the last
     * page.
     */
    public static final int PAGE_SIZE = 15;

    /**
     * Read from the arguments in onViewCreated; a value other than 1 to 4 makes loadData send no
     * request at all.
     */
    public int type;
    /**
     * One-based page number shared by all four request methods, which read it when building their
     * parameters.
     */
    public int page = 1;

    public FeedMultiTypeAdapter adapter;

    public static Bundle createCourseArguments() {
        return new BundleBuilder()
                .putInt(TYPE_KEY, TYPE_COURSE)
                .build();
    }

    public static Bundle createCourseSeriesArguments() {
        return new BundleBuilder()
                .putInt(TYPE_KEY, TYPE_COURSE_SERIES)
                .build();
    }

    /**
     * The counter is advanced before loading so the request carries the new page; onFailure steps
     * it back if that page fails.
     */
    private void loadNextPage() {
        page++;
        loadData();
    }

    /**
     * Page 1 is what makes onSuccess clear the adapter, so a refresh replaces the list instead of
     * appending to it.
     */
    private void refresh() {
        page = 1;
        loadData();
    }

    /**
     * The item is looked up on this.adapter, not the listener's parameter; items of any other
     * class do nothing on tap.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = this.adapter.getItem(position);
        Intent mIntent;
        if (item instanceof NewQuestion) {
            NewQuestion newQuestion = (NewQuestion) item;
            mIntent = new Intent(getActivity(), QuestionDetailsActivity.class);
            mIntent.putExtra("id", newQuestion.id);
            startActivity(mIntent);
        }
        else if (item instanceof Course) {
            Course course = (Course) item;
            mIntent = new Intent(getActivity(), CourseDetails2Activity.class);
            mIntent.putExtra("id", course.id);
            // A single course sends 0 and a course series sends 1, since both kinds arrive as
            // Course objects.
            mIntent.putExtra("type", type == TYPE_COURSE ? 0 : 1);
            startActivity(mIntent);
        }
        else if (item instanceof NoteListItem) {
            NoteListItem noteListItem = (NoteListItem) item;
            mIntent = new Intent(getActivity(), NoteDetailsActivity.class);
            mIntent.putExtra("id", noteListItem.id);
            startActivity(mIntent);
        }
    }

    /**
     * Called on both success and failure so the pull-to-refresh spinner never stays on after a
     * request ends.
     */
    public final void finishRefreshing() {
        if ((getBinding().swipeRefreshLayout).isRefreshing()) {
            (getBinding().swipeRefreshLayout).setRefreshing(false);
        }
    }

    @ActionKey
    public final void loadData() {
        // A blocking loading dialog is shown only while the adapter is empty, i.e. on the first
        // load; later loads rely on the refresh spinner or load-more footer.
        LoadingDialog dialog = null;
        if (adapter.getData().size() == 0) {
            dialog = new LoadingDialog(getActivity(), (ViewGroup) getView(), this);
            dialog.setMessage(getString(R.string.loading));
        }
        // An effectively final copy is needed so the anonymous callback can capture it; null means
        // no dialog was shown.
        final LoadingDialog innerDialog = dialog;
        RequestCallback<List<?>> callback = new RequestCallback<List<?>>() {
            @Override
            public void onSuccess(List<?> data) {
                super.onSuccess(data);
                if (innerDialog != null) {
                    innerDialog.dismiss();
                }
                finishRefreshing();
                // On page 1 old rows are dropped before the new ones are added, so a refresh does
                // not duplicate items.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(data);

                // Checked after merging, so the empty layout appears only when the whole list, not
                // just this page, has no rows.
                if (adapter.getData().size() == 0) {
                    getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    getBinding().swipeRefreshLayout.setVisibility(View.GONE);
                }
                else {
                    getBinding().emptyLayout.setVisibility(View.GONE);
                    getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
                }

                // For example, 15 rows keeps load-more enabled for page 2, while 9 rows ends it; a
                // final page of exactly 15 costs one more request that returns fewer.
                if (data.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int code, int errorCode, String message, String requestId) {
                super.onFailure(code, errorCode, message, requestId);
                // Roll back to the last page that loaded successfully
                page = (page > 1) ? (page - 1) : 1;

                // With a dialog (first load) the error text replaces its title; otherwise it is
                // toasted and the load-more footer is put in its failed state.
                if (innerDialog != null) {
                    innerDialog.setTitle(message);
                } else {
                    ToastUtil.showShortToast(getActivity(), message);
                    adapter.loadMoreFail();
                }

                finishRefreshing();
            }
        };

        // Only one branch runs; its request method forwards results into the shared callback
        // above.
        if (TYPE_NOTE == type) {
            requestNoteList(callback);
        }
        else if (TYPE_QUESTION == type) {
            requestQuestionList(callback);
        }
        else if (TYPE_COURSE == type) {
            requestCourseList(callback);
        }
        else if (TYPE_COURSE_SERIES == type) {
            requestCourseSeriesList(callback);
        }
    }

    public final void requestCourseList(RequestCallback<List<?>> requestCallback) {
        Map<String, Object> values = new HashMap<String, Object>();
        // Page size goes as a number and page number as a string, matching the other request
        // methods.
        values.put("pageSize", PAGE_SIZE);
        values.put("pageNo", "" + page);

        // The typed callback is created with this fragment and only relays success and failure to
        // the untyped callback from loadData.
        ApiClient.getInstance().postJsonWithHeaders(values, null, "/api/v2/courseSingle/collectList", new RequestCallback<List<Course>>(this) {
            @Override
            public void onSuccess(List<Course> response) {
                super.onSuccess(response);
                requestCallback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, int errorCode, String message, String requestId) {
                super.onFailure(code, errorCode, message, requestId);
                requestCallback.onFailure(code, errorCode, message, requestId);
            }
        });
    }

    public final void requestNoteList(RequestCallback<List<?>> requestCallback) {
        Map<String, Object> values = new HashMap<>();
        // String.valueOf gives the same text as the "" + page used elsewhere.
        values.put("pageNo", String.valueOf(page));
        values.put("pageSize", PAGE_SIZE);
        ApiClient.getInstance().postJson(values, "/api/v2/note/collectList", new RequestCallback<List<NoteListItem>>(this) {
            @Override
            public void onSuccess(List<NoteListItem> response) {
                super.onSuccess(response);
                requestCallback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, int errorCode, String message, String requestId) {
                super.onFailure(code, errorCode, message, requestId);
                requestCallback.onFailure(code, errorCode, message, requestId);
            }
        });
    }

    public final void requestQuestionList(RequestCallback<List<?>> requestCallback) {
        Map<String, Object> values = new HashMap<String, Object>();
        // This endpoint takes snake_case keys and an extra fixed list_type parameter, unlike the
        // other three.
        values.put("page_size", PAGE_SIZE);
        values.put("page_no", "" + page);
        values.put("list_type", "7");

        ApiClient.getInstance().postJson(values, "/api/v2/questionInterface/collectList.do", new RequestCallback<List<NewQuestion>>(this) {
            @Override
            public void onSuccess(List<NewQuestion> response) {
                super.onSuccess(response);
                requestCallback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, int errorCode, String message, String requestId) {
                super.onFailure(code, errorCode, message, requestId);
                requestCallback.onFailure(code, errorCode, message, requestId);
            }
        });
    }

    public final void requestCourseSeriesList(RequestCallback<List<?>> requestCallback) {
        Map<String, Object> values = new HashMap<String, Object>();
        values.put("pageSize", PAGE_SIZE);
        values.put("pageNo", "" + page);

        // Same parameters as requestCourseList but a different endpoint; results are also parsed
        // as Course, which onItemClick relies on.
        ApiClient.getInstance().postJsonWithHeaders(values, null, "/api/v2/courseSeriesChapters/collectList", new RequestCallback<List<Course>>(this) {
            @Override
            public void onSuccess(List<Course> response) {
                super.onSuccess(response);
                requestCallback.onSuccess(response);
            }

            @Override
            public void onFailure(int code, int errorCode, String message, String requestId) {
                super.onFailure(code, errorCode, message, requestId);
                requestCallback.onFailure(code, errorCode, message, requestId);
            }
        });
    }

    /**
     * The adapter is created here, so loadData must not run before initView or adapter.getData
     * would fail.
     */
    public final void initView(View view) {
        HorizontalDivider.Builder builder = new HorizontalDivider.Builder(requireContext())
                .setDividerSize(R.dimen.dp_0_7).setInsets(R.dimen.dp_15).skipEdges();
        (getBinding().recyclerView).addItemDecoration(builder.setColorRes(R.color.divider).build());
        (getBinding().recyclerView).setLayoutManager(new LinearLayoutManager(requireContext()));
        (getBinding().recyclerView).setAdapter((adapter = new FeedMultiTypeAdapter(getActivity())));

        // Load-more is bound to the RecyclerView so scrolling to the end calls loadNextPage.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), (getBinding().recyclerView));
        (getBinding().swipeRefreshLayout).setOnRefreshListener(() -> refresh());
        adapter.setOnItemClickListener((ad, view2, pos) -> onItemClick(ad, view2, pos));
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        // The first fetch happens here; page is still 1, so onSuccess clears and fills the
        // adapter.
        this.loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // type is set before initView and any load; getInt yields 0 when the key is missing, which
        // matches no branch in loadData.
        type = this.requireArguments().getInt(TYPE_KEY);
        initView(view);
    }
}
