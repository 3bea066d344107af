/*
 * Shows paged keyword search results as either single courses or course series, chosen by intent
 * extras. onCreate reads the keyword and type, sets the title and calls reqData, which fetches the
 * first page behind a loading dialog and hands the reply to searchCallback. Later pages come from
 * the adapter's load-more listener: loadNextPage raises pageNo and requestPage posts straight to
 * searchCallback. pageNo is shared state that buildParams reads, loadNextPage raises and a failed
 * load lowers. Tapping a row opens the course or series screen, depending on the item's type.
 */
package com.rendatro.qcy.ui.activity.course;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.entity.search.SearchCourse;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.adapter.SearchHighlightAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.http.GsonHelper;

import app.binding.CourseMoreBinding;
import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.divider.HorizontalDivider;

public class CourseMoreActivity extends ViewBindingActivity<CourseMoreBinding> implements SearchHighlightAdapter.PatternProvider,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Intent extra keys; TYPE is read with a default of -1, so a missing type closes the screen.
     */
    public static final String TYPE = "type";
    public static final String KEY = "key";
    public static final int TYPE_SEARCH_COURSE = 0;
    public static final int TYPE_SEARCH_SERIES = 1;
    /**
     * Sent as pageSize, and a course page holding at least this many records keeps load-more open.
     */
    public static final int PAGE_SIZE = 10;
    public String keyword;
    /**
     * One-based; a reply while this is 1 replaces the list instead of appending.
     */
    public int pageNo = 1;
    public int searchType;
    public SearchHighlightAdapter adapter;
    /**
     * Built from the keyword on the first getPattern call and reused after that.
     */
    public Pattern keywordPattern;

    /**
     * Shared by the first-page request in reqData and by every load-more request.
     */
    public final RequestCallback<String> searchCallback = new RequestCallback<String>((Context) this) {
        @Override
        public void onSuccess(String data) {
            super.onSuccess(data);
            SearchCourse searchCourse = GsonHelper.getGson().fromJson(data, SearchCourse.class);
            ArrayList<CourseSeries> seriesList = null;
            ArrayList<Course> list = null;
            // Series results are only read from the first page
            if (pageNo == 1) {
                seriesList = searchCourse.seriesList;
                list = searchCourse.singleList != null ? searchCourse.singleList.records : null;
            } else {
                list = searchCourse.singleList != null ? searchCourse.singleList.records : null;
            }
            // Null lists become empty ones, so addData and the size check below never get null.
            ArrayList<CourseSeries> list1 = seriesList != null ? seriesList : new ArrayList<>();
            ArrayList<Course> list2 = list != null ? list : new ArrayList<>();
            if (pageNo == 1) {
                adapter.getData().clear();
            }
            if (searchType == TYPE_SEARCH_COURSE) {
                adapter.addData(list2);
                // Example: 10 records on page 2 call loadMoreComplete, so scrolling can ask for
                // page 3; 7 records call loadMoreEnd and stop paging.
                if (list2.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            } else if (searchType == TYPE_SEARCH_SERIES) {
                // Series come only from page 1, and ending load-more at once keeps the list from
                // asking for page 2.
                adapter.addData(list1);
                adapter.loadMoreEnd();
            }
        }

        @Override
        public void onFailure(int statusCode, int errorNo, String strMsg, String data) {
            super.onFailure(statusCode, errorNo, strMsg, data);
            // The page was not loaded: a retry asks for the same page again.
            if (pageNo > 1) {
                pageNo--;
            }
            adapter.loadMoreFail();
            showToast(strMsg);
        }
    };

    /**
     * Runs from the adapter's load-more listener set in initViews.
     */
    private void loadNextPage() {
        pageNo++;
        requestPage();
    }

    /**
     * Shows no loading dialog; paging progress is shown by the adapter's load-more footer.
     */
    public final void requestPage() {
        Map<String, Object> map = buildParams();
        ApiClient.getInstance().postJson(map, getApiUrl(), searchCallback);
    }

    public final void initTitle() {
        if (searchType == TYPE_SEARCH_COURSE || searchType == TYPE_SEARCH_SERIES) {
            initTopBarForLeft("搜索 - " + keyword);
        }
    }

    @Override
    public Pattern getPattern() {
        if (keywordPattern == null) {
            keywordPattern = SearchHighlightAdapter.compileHighlight(keyword);
        }
        return keywordPattern;
    }

    @Override
    public void initViews() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(this).setDividerSize(R.dimen.dp_05).skipEdges().setColorRes(R.color.divider).build());
        // The activity implements PatternProvider and is passed to the adapter, which lets rows
        // highlight the keyword through getPattern.
        getBinding().recyclerView.setAdapter(adapter = new SearchHighlightAdapter(this, this));
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getIntent().getStringExtra(KEY);
        searchType = getIntent().getIntExtra(TYPE, -1);
        // Only a negative type is rejected; any other value reaches getApiUrl, which then returns
        // an empty path.
        if (searchType < 0) {
            showToast("参数异常");
            finish();
            return;
        }
        initTitle();
        reqData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter can hold both Course and CourseSeries items, so the item's runtime type
        // picks which screen opens, and its id goes in the "id" extra.
        Object item = adapter.getItem(position);
        if (item instanceof Course) {
            Course course = (Course) item;
            Intent intent = new Intent(this, CourseDetails2Activity.class);
            intent.putExtra("id", course.id);
            startActivity(intent);
        } else if (item instanceof CourseSeries) {
            CourseSeries series = (CourseSeries) item;
            Intent intent = new Intent(this, CourseSeriesActivity.class);
            intent.putExtra("id", series.id);
            startActivity(intent);
        }
    }

    @ActionKey
    public final void reqData() {
        LoadingDialog loadingDialog = new LoadingDialog(this, getBinding().contentLayout, this);
        loadingDialog.setMessage("加载中...");
        Map<String, Object> map = buildParams();
        ApiClient.getInstance().postJson(map, getApiUrl(), new RequestCallback<String>((Context) this) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // On success the dialog closes before the list fills; on failure it stays open and
                // shows the error message as its title.
                loadingDialog.dismiss();
                searchCallback.onSuccess(data);
            }

            @Override
            public void onFailure(int statusCode, int errorNo, String strMsg, String data) {
                super.onFailure(statusCode, errorNo, strMsg, data);
                // pageNo is still 1 here, so the shared failure handler leaves it unchanged.
                searchCallback.onFailure(statusCode, errorNo, strMsg, data);
                loadingDialog.setTitle(strMsg);
            }
        });
    }

    public final String getApiUrl() {
        // Both types use the same endpoint; the type only decides which part of the reply is
        // shown.
        if (searchType == TYPE_SEARCH_COURSE || searchType == TYPE_SEARCH_SERIES) {
            return "/api/v2/search/courseSingle";
        }
        return "";
    }

    public final Map<String, Object> buildParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("keywords", keyword);
        // The page number and page size are sent as strings.
        map.put("pageNo", pageNo + "");
        map.put("pageSize", PAGE_SIZE + "");
        return map;
    }
}
