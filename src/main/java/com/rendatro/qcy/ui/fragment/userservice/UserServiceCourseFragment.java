/*
 * Shows a paged list of either single courses or course series, chosen by an int from the fragment
 * arguments; that int also picks the endpoint and the element type the reply is parsed into.
 * loadData posts pageNo and pageSize and sends the typed reply through one shared List<Object>
 * callback. That callback then replaces or appends adapter rows, advances page and switches
 * between the list and the empty layout. page, refreshing, loadingDialog and requestGeneration are
 * shared by the pull-to-refresh listener, the load-more listener and the callbacks. Each reload of
 * page 1 raises the generation, so replies to older requests are ignored. Tapping a row opens a
 * detail screen chosen by the row's element type.
 */
package com.rendatro.qcy.ui.fragment.userservice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.course.CourseSeriesActivity;
import com.rendatro.qcy.ui.adapter.CourseMultiTypeAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.LoadStateHelper;
import com.briterel.router.Router;

import com.rendatro.qcy.ui.widget.ActionKey;

import app.binding.UserCenterCourseBinding;

import app.divider.HorizontalDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 课程列表，含单节课程以及课程系列（合辑）
 */
public class UserServiceCourseFragment extends ViewBindingFragment<UserCenterCourseBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key holding TYPE_SERIES or TYPE_SINGLE; onViewCreated reads it with
     * requireArguments, so the fragment must be given arguments, such as those built by the two
     * factory methods below.
     */
    public static final String KEY_COURSE_TYPE = "UserServiceCourseType";
    public static final int TYPE_SERIES = 0;  // 课程合辑
    public static final int TYPE_SINGLE = 1;  // 单节课程
    /**
     * Rows per page, sent as the string "15" by buildParams.
     */
    public static final int PAGE_SIZE = 15;

    /**
     * Set once from the arguments; any value other than the two constants gets an empty API path,
     * and loadData then posts no request.
     */
    public int courseType;
    public CourseMultiTypeAdapter adapter;
    /**
     * Next page to fetch, starting at 1; reset to 1 for a reload and raised only after a
     * successful reply, so a failed load-more asks for the same page again.
     */
    public int page = 1;
    /**
     * True while a pull-to-refresh load runs; it keeps the blocking loading view from appearing,
     * and stopRefreshIndicator clears it.
     */
    public boolean refreshing = false;
    /**
     * Blocking loading view for a first-page load; dismissed and nulled on success, or kept on
     * failure with the error message as its title.
     */
    public LoadingView loadingDialog = null;
    /**
     * Raised at the start of each first-page load; every request captures the value, and its
     * callbacks drop the reply once the counter has moved on.
     */
    private int requestGeneration = 0;

    public static Bundle createSingleCourseArgs() {
        return new BundleBuilder().putInt(KEY_COURSE_TYPE, TYPE_SINGLE).build();
    }

    public static Bundle createSeriesArgs() {
        return new BundleBuilder().putInt(KEY_COURSE_TYPE, TYPE_SERIES).build();
    }

    /**
     * Opens a row by its runtime type: a Course goes to CourseDetails2Activity with its id, a
     * CourseSeries of type 1 to CourseSeriesActivity with id and title, and any other series
     * through the router with its action path. Other element types do nothing.
     */
    private void onCourseItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object o = adapter.getData().get(position);
        if (o instanceof Course) {
            Intent intent = new Intent(getContext(), CourseDetails2Activity.class);
            intent.putExtra("id", ((Course) o).id);
            startActivity(intent);
        } else if (o instanceof CourseSeries) {
            CourseSeries course = (CourseSeries) o;
            if (course.type == 1) { // 课程系列详情,用原生activity
                Intent intent = new Intent(getActivity(), CourseSeriesActivity.class);
                intent.putExtra("id", course.id);
                intent.putExtra("title", course.title);
                startActivity(intent);
            } else {
                Router.getInstance().navigateByPath(getActivity(), course.action);
            }
        }
    }

    /**
     * Endpoint for courseType; an unknown type yields an empty string, though loadData only posts
     * for the two known types.
     */
    public final String getApiPath() {
        if (courseType == TYPE_SERIES) {
            return "/api/v2/courseSeries/haspayList";
        } else if (courseType == TYPE_SINGLE) {
            return "/api/v2/courseSingle/hasPayList";
        }
        return "";
    }

    /**
     * Builds a new map on each call with both values as strings; for example, page 3 gives pageNo
     * "3" and pageSize "15".
     */
    public final Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", PAGE_SIZE + "");
        params.put("pageNo", page + "");
        return params;
    }

    /**
     * Always clears the refreshing flag, but stops the spinner only if it is showing.
     */
    public final void stopRefreshIndicator() {
        refreshing = false;
        if (getBinding().swipeRefreshLayout.isRefreshing()) {
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Requests the current page. Example: the counter is 4 and a page-3 request is in flight when
     * a pull-to-refresh sets page to 1. The counter goes to 5, so the page-3 reply, still carrying
     * 4, returns early and cannot append stale rows to the new list.
     */
    @ActionKey
    public final void loadData() {
        // Only first-page loads start a new generation; load-more requests share the current one,
        // so their replies are kept.
        if (page == 1) {
            requestGeneration++;
        }
        final int generation = requestGeneration;
        if (page == 1 && !refreshing) {
            // 首次加载且不是下拉刷新时，显示加载框
            loadingDialog = new LoadingView(getActivity(), (ViewGroup) getView(), this);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        // Shared handler typed as List<Object>, because the adapter holds both Course and
        // CourseSeries rows; both typed callbacks below forward into it.
        final RequestCallback<List<Object>> listCallback = new RequestCallback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> list) {
                super.onSuccess(list);
                if (generation != requestGeneration) {
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // Page 1 replaces all rows; any later page appends to them.
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Sets the adapter's load-more state from getPageInfo(), after the rows are in
                // place.
                LoadStateHelper.applyLoadState(adapter, getPageInfo());
                // An empty adapter after the update shows the empty layout instead of the list.
                if (adapter.getData().size() == 0) {
                    getBinding().emptyLayout.container.setVisibility(View.VISIBLE);
                    getBinding().recyclerView.setVisibility(View.GONE);
                } else {
                    getBinding().emptyLayout.container.setVisibility(View.GONE);
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                }
                // Advanced only after a success and after the rows are applied, so the next
                // load-more asks for the following page.
                page++;
                stopRefreshIndicator();
            }

            @Override
            public void onFailure(int code, int subCode, String msg, String detail) {
                super.onFailure(code, subCode, msg, detail);
                if (generation != requestGeneration) {
                    return;
                }
                // A first-page failure shows the message in the loading view. Any other failure
                // marks load-more as failed, including a page-1 pull-to-refresh, where no loading
                // view exists. page is not advanced, so the same page is requested again.
                if (page == 1 && loadingDialog != null) {
                    // 第一次不用上拉更新
                    loadingDialog.setTitle(msg);
                } else {
                    adapter.loadMoreFail();
                }
                stopRefreshIndicator();
            }
        };
        // The two branches differ only in the element type the reply is parsed into; each copies
        // its typed list into a new ArrayList<Object> before forwarding.
        if (courseType == TYPE_SERIES) {
            ApiClient.getInstance().postJsonWithHeaders(buildParams(), null, getApiPath(),
                    new RequestCallback<List<CourseSeries>>(this) {
                        @Override
                        public void onSuccess(List<CourseSeries> list) {
                            super.onSuccess(list);
                            listCallback.onSuccess(new ArrayList<>(list)); // 泛型类型不一致，需转换
                        }

                        @Override
                        public void onFailure(int code, int subCode, String msg, String detail) {
                            super.onFailure(code, subCode, msg, detail);
                            listCallback.onFailure(code, subCode, msg, detail);
                        }
                    });

        } else if (courseType == TYPE_SINGLE) { // 单节课
            ApiClient.getInstance().postJsonWithHeaders(buildParams(), null, getApiPath(),
                    new RequestCallback<List<Course>>(this) {
                        @Override
                        public void onSuccess(List<Course> list) {
                            super.onSuccess(list);
                            listCallback.onSuccess(new ArrayList<>(list));
                        }

                        @Override
                        public void onFailure(int code, int subCode, String msg, String detail) {
                            super.onFailure(code, subCode, msg, detail);
                            listCallback.onFailure(code, subCode, msg, detail);
                        }
                    });
        }
    }

    /**
     * Must run before any load, since loadData and its callbacks use adapter; onViewCreated calls
     * it after courseType is set.
     */
    public final void initViews() {
        adapter = new CourseMultiTypeAdapter(getContext());
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider
            .Builder(requireContext())
            .setDividerSize(R.dimen.dp_05)
            .showLastDivider()
            .setColor(Color.parseColor("#eeeeee"))
            .build());
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onCourseItemClick(adapter, view, position));
        // Load-more calls loadData with page already advanced by the previous success.
        adapter.setOnLoadMoreListener(() -> loadData(), getBinding().recyclerView);
        // This anonymous listener is the one attached, not the fragment's own onRefresh; it also
        // sets refreshing, so no loading view covers the list.
        getBinding().swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Resets to page 1 and reloads; unlike the listener in initViews, it leaves refreshing
     * unchanged.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    /**
     * Loads only while the list is empty, so coming back to the tab keeps rows already loaded.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (adapter.getData().size() == 0) {
            loadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The course type must be set before initViews and any load, since it selects the endpoint
        // and the reply type.
        courseType = requireArguments().getInt(KEY_COURSE_TYPE);
        initViews();
    }
}
