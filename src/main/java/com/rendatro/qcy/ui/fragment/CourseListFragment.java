/*
 * Shows either course series or single courses in one paged list, chosen by the content_type
 * argument. The first load happens when the tab becomes visible with an empty list; load-more
 * increments pageNo and calls loadData again. loadData picks an endpoint and a typed callback for
 * the content type. That callback stores the response's page info and forwards the rows to one
 * shared callback, which fills the adapter and sets the load-more state. Taps open a detail screen
 * chosen by the row's runtime class.
 */
package com.rendatro.qcy.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.PageInfo;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.course.CourseSeriesActivity;
import com.rendatro.qcy.ui.adapter.CourseMultiTypeAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.LoadStateHelper;
import com.briterel.router.Router;

import app.binding.FragmentCourseListBinding;

import app.divider.HorizontalDivider;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

//课程-列表
public class CourseListFragment extends ViewBindingFragment<FragmentCourseListBinding> {
    public static final int TYPE_SERIES = 0;//课程系列
    public static final int TYPE_SINGLE = 1;//单节课程
    public static final int PAGE_SIZE = 10;
    public static final String ARG_CONTENT_TYPE = "content_type";
    /**
     * Stays -1 until it is read from ARG_CONTENT_TYPE; a value equal to neither type constant
     * matches no request branch in loadData.
     */
    public int contentType = -1;
    public CourseMultiTypeAdapter adapter;
    /**
     * Next page to request; it is raised before a load-more request and lowered again on failure.
     */
    public int pageNo = 1;


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Only an empty list is loaded on visibility, so returning to a tab that already shows
        // rows does not refetch.
        if (adapter.getData().size() == 0) {
            pageNo = 1;
            loadData();
        }
    }

    public final void initViews(@NonNull View view) {
        // getInt falls back to -1 when the key is absent.
        contentType = requireArguments().getInt(ARG_CONTENT_TYPE, -1);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Thin grey separators inset 15dp, with no divider drawn at the list's edges.
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(requireContext())
                .setDividerSize(R.dimen.dp_05)
                .setInsets(R.dimen.dp_15)
                .skipEdges()
                .setColor(Color.parseColor("#ECECEC"))
                .build());
        getBinding().recyclerView.setAdapter(adapter = new CourseMultiTypeAdapter(getActivity()));

        adapter.setOnItemClickListener((adapter1, view1, position) -> openItem(adapter1, view1, position));
        adapter.setOnLoadMoreListener(this::loadNextPage, getBinding().recyclerView);
    }

    private void loadNextPage() {
        // Incremented first so loadData requests the next page; onFailure undoes the increment.
        pageNo++;
        loadData();
    }

    @ActionKey(identity = "reqData")
    public final void loadData() {
        LoadingView loading = null;
        // The full loading view appears only for an empty list; later pages use the footer.
        if (adapter.getData().size() == 0) {
            loading = new LoadingView(requireActivity(), getBinding().getRoot(), this);
            loading.setMessage(getString(R.string.loading));
        }

        Map<String, Object> params = new HashMap<>();
        //分页信息。在请求结束后，用于调用 LoadStateHelper.applyLoadState()
        PageInfo[] pageInfo = new PageInfo[1];

        String url = null;
        LoadingView finalLoading = loading;
        RequestCallback<List<Object>> callback = new RequestCallback<List<Object>>() {
            @Override
            public void onSuccess(List<Object> data) {
                super.onSuccess(data);
                if (finalLoading != null) {
                    finalLoading.dismiss();
                }

                if (getPageNo(CourseListFragment.this) == 1) {//首页数据, 先清除旧数据
                    getAdapter(CourseListFragment.this).getData().clear();
                }

                getAdapter(CourseListFragment.this).addData(data);

                //处理显示-分页加载结束状态 或 错误部分
                LoadStateHelper.applyLoadState(getAdapter(CourseListFragment.this), pageInfo[0]);
            }

            @Override
            public void onFailure(int code, int status, String message, String body) {
                super.onFailure(code, status, message, body);
                // Undoes the load-more increment without going below 1. A failed page 2 sets
                // pageNo back to 1, so the next load-more asks for page 2 again.
                setPageNo(CourseListFragment.this, Math.max(getPageNo(CourseListFragment.this) - 1, 1));
                if (finalLoading != null) {
                    finalLoading.setTitle(message);
                }

                //显示-分页加载错误状态
                getAdapter(CourseListFragment.this).loadMoreFail();
            }
        };

        RequestCallback typedCallback = null;
        // The two endpoints name their paging keys differently: series requests take pageSize and
        // pageNo, while single-course requests take page_size and page_no plus note_type "2".
        // Every value is sent as a string.
        if (contentType == TYPE_SERIES) {
            params.put("pageSize", PAGE_SIZE + "");
            params.put("pageNo", pageNo + "");
            //课程系列列表
            typedCallback = new RequestCallback<List<CourseSeries>>() {
                @Override
                public void onSuccess(List<CourseSeries> data) {
                    super.onSuccess(data);
                    // The page info is stored before forwarding, so applyLoadState in the shared
                    // callback sees this response's page info.
                    pageInfo[0] = getPageInfo();
                    // The raw cast lets one List<Object> callback serve both element types;
                    // openItem later tells them apart with instanceof.
                    callback.onSuccess((List<Object>) ((List) data));
                }

                @Override
                public void onFailure(int code, int status, String message, String body) {
                    super.onFailure(code, status, message, body);
                    callback.onFailure(code, status, message, body);
                }
            };
            url = "/api/v2/courseSeries/list";

        } else if (contentType == TYPE_SINGLE) {
            params.put("page_size", PAGE_SIZE + "");
            params.put("page_no", pageNo + "");
            params.put("note_type", "2");
            //单课列表
            typedCallback = new RequestCallback<List<Course>>() {
                @Override
                public void onSuccess(List<Course> data) {
                    super.onSuccess(data);
                    pageInfo[0] = getPageInfo();
                    callback.onSuccess((List<Object>) ((List) data));
                }

                @Override
                public void onFailure(int code, int status, String message, String body) {
                    super.onFailure(code, status, message, body);
                    callback.onFailure(code, status, message, body);
                }
            };
            url = "/api/v2/courseSingle/list";
        }

        ApiClient.getInstance().postJsonWithHeaders(params, null,
                url,
                typedCallback);
    }

    private void openItem(BaseQuickAdapter adapter1, View view1, int position) {
        // Rows are either Course or CourseSeries; a row of any other class is ignored on tap.
        Object item = adapter1.getData().get(position);
        if (item instanceof Course) {
            Intent intent = new Intent(getContext(), CourseDetails2Activity.class);
            intent.putExtra("id", ((Course) item).id);
            startActivity(intent);
        } else if (item instanceof CourseSeries) {
            CourseSeries storeInfo = (CourseSeries) item;
            if (storeInfo.type == 1) {//1-需要我们自己跳转
                Intent intent = new Intent(getActivity(), CourseSeriesActivity.class);
                intent.putExtra("id", storeInfo.id);
                intent.putExtra("title", storeInfo.title);
                startActivity(intent);
            } else {//使用后台给的action路由跳转
                Router.getInstance().navigateByPath(getActivity(), storeInfo.action);
            }
        }
    }

    /**
     * These static accessors are how the anonymous callbacks in loadData read and change the
     * fragment's fields.
     */
    public static int getPageNo(CourseListFragment courseListFragment) {
        return courseListFragment.pageNo;
    }

    public static int setPageNo(CourseListFragment courseListFragment, int pageNo) {
        courseListFragment.pageNo = pageNo;
        return pageNo;
    }

    public static CourseMultiTypeAdapter getAdapter(CourseListFragment courseListFragment) {
        return courseListFragment.adapter;
    }
}
