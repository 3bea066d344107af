/*
 * Lists video items for one managerId, page by page, and opens an item through Router when it is
 * tapped. init needs the managerId extra and starts the first load under a loading dialog.
 * Pull-to-refresh, load-more and that first load all go through reqData, which sends pageNo,
 * managerId and a page size of 20. Each response either replaces or extends the shared videos
 * list, and applyLoadMoreState uses the page length to decide whether another page is offered.
 * pageNo is shared state: loadmore advances it before requesting, and a failed load-more steps it
 * back.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.ViewFinder;
import app.image.ImageLoader;
import com.briterel.router.Route;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.VideoListModel;
import com.rendatro.qcy.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(host = "livePlayBack", scheme = "qcyzt")
public class VideoListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener, PullToRefreshListView2.OnLoadMoreListener, AdapterView.OnItemClickListener {
    private static final int PAGE_SIZE = 20;
    /**
     * Intent extra keys. The managerId extra is required; the title extra is optional.
     */
    public static final String ID = "managerId";
    public static final String TITLE = "title";

    private PullToRefreshListView2 pullRefreshList;
    private ListView listView;
    private View noDataView;
    private ViewGroup contentLayout;
    private final List<VideoListModel> videos = new ArrayList<>();
    private VideoAdapter adapter;
    private String managerId = null;

    /**
     * Page last requested. A successful refresh resets it to 1.
     */
    private int pageNo = 1;

    /**
     * A missing title extra falls back to a default heading. Without managerId the activity shows
     * a toast and finishes before any request is sent.
     */
    private void init() {
        String title = getIntent().getStringExtra(TITLE);
        initTopBarForLeft(title == null ? "直播回放" : title);
        Intent intent = getIntent();
        if (intent.hasExtra(ID)) {
            managerId = intent.getStringExtra(ID);
        }
        if (managerId == null) {
            showToast("参数错误");
            finish();
            return;
        }
        loadVideoList();
    }

    @Override
    public void loadmore() {
        // Advanced before the request so reqData sends the next page number. The failure handler
        // undoes this.
        pageNo++;
        reqData(false, null);
    }

    @Override
    public void initViews() {
        this.pullRefreshList = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        this.pullRefreshList.setOnRefreshListener(this);
        this.pullRefreshList.setFocusable(false);
        this.listView = this.pullRefreshList.getRefreshableView();
        this.listView.setOnItemClickListener(this);
        this.listView.setDividerHeight(0);
        this.listView.setSelector(R.color.transparent);
        this.noDataView = findViewById(R.id.no_data);
        this.contentLayout = (ViewGroup) findViewById(R.id.content_layout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        init();
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter the ListView reports rather than from videos, so the
        // position is used as given.
        VideoListModel videoListModel = (VideoListModel) listView.getAdapter().getItem(position);
        goVideoDetails(videoListModel);
    }

    @Override // com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
    public void onRefresh(PullToRefreshBase refreshView) {
        reqData(true, null);
    }

    @ActionKey
    private void loadVideoList() {
        // This first load wraps reqData with a callback that drives a loading dialog over
        // contentLayout. Failure puts the server message in the dialog's title; success dismisses
        // the dialog.
        LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        reqData(true, new RequestCallback<List<VideoListModel>>() {

            @Override
            public void onFailure(int code, int errorCode, String msg, String json) {
                super.onFailure(code, errorCode, msg, json);
                loadingDialog.setTitle(msg);
            }

            @Override
            public void onSuccess(List<VideoListModel> result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
            }
        });
    }

    public void reqData(boolean refresh, final RequestCallback<List<VideoListModel>> requestCallback) {
        HashMap hashMap = new HashMap();
        // A refresh always asks for page 1 without touching pageNo; only a successful refresh
        // resets the counter. The page size is sent as the literal "20", the same threshold
        // applyLoadMoreState checks.
        hashMap.put("pageNo", (refresh ? 1 : pageNo) + "");
        hashMap.put("managerId", this.managerId);
        hashMap.put("pageSize", "20");
        // In both outcomes the caller's callback, when given, runs first. After that the shared
        // list and the pull-to-refresh view are updated.
        ApiClient.getInstance().getRequest(hashMap, "/live/liveroomh5/getWonderfulBackItems.do", new RequestCallback<List<VideoListModel>>((Context) this) {
            @Override
            public void onFailure(int returnCode, int httpCode, String msg, String json) {
                super.onFailure(returnCode, httpCode, msg, json);
                RequestCallback callback = requestCallback;
                if (callback != null) {
                    callback.onFailure(returnCode, httpCode, msg, json);
                }
                // step back to the last page that loaded, never below the first
                int currentPage = pageNo;
                // Example: a load-more for page 3 fails and pageNo drops back to 2. A failed
                // refresh leaves pageNo as it was.
                if (!refresh) {
                    pageNo = currentPage - 1 >= 1 ? currentPage - 1 : 1;
                }
                startAutoRefresh();
                pullRefreshList.onLoadMoreFailed();
            }

            @Override
            public void onSuccess(List<VideoListModel> result) {
                super.onSuccess(result);
                RequestCallback callback = requestCallback;
                if (callback != null) {
                    callback.onSuccess(result);
                }
                // A refresh clears the list first, so page 1 replaces it. A load-more appends to
                // what is already shown.
                if (refresh) {
                    videos.clear();
                    pageNo = 1;
                }
                videos.addAll(result);
                applyLoadMoreState(result.size());
                startAutoRefresh();
                showViews();
            }
        });
    }

    private void applyLoadMoreState(int size) {
        // A full page of 20 or more keeps load-more active with this activity as listener. A
        // shorter page, such as 13 items, removes the listener and shows the no-more footer.
        if (size >= 20) {
            pullRefreshList.setRefreshViewLoadMore(this);
            pullRefreshList.showLoadMore();
        } else {
            pullRefreshList.setRefreshViewLoadMore(null);
            pullRefreshList.showNoMore();
        }
    }

    private void showViews() {
        // The list and the no-data view are swapped on every update, so an emptied list after a
        // refresh shows the no-data view again.
        if (videos.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
            pullRefreshList.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            pullRefreshList.setVisibility(View.VISIBLE);
        }
        // The adapter is built once over the shared videos list; afterwards it is only notified.
        if (adapter == null) {
            adapter = new VideoAdapter(this, videos);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void startAutoRefresh() {
        // Called after both success and failure, so the refresh indicator is closed whatever the
        // outcome.
        pullRefreshList.onRefreshComplete(500L);
    }

    public void goVideoDetails(VideoListModel videoListModel) {
        // A null model is ignored. A model without an action shows a toast instead of navigating.
        if (videoListModel != null) {
            String action = videoListModel.action;
            if (action != null) {
                Router.getInstance().navigateByPath(this, action);
            } else {
                showToast("无法获取Action");
            }
        }
    }

    public static class VideoAdapter extends ArrayAdapter<VideoListModel> {
        public VideoAdapter(@NonNull Context context, @NonNull List<VideoListModel> videoListModels) {
            super(context, 0, videoListModels);
        }

        @Override // android.widget.ArrayAdapter, android.widget.Adapter
        @NonNull
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ImageView avatarImage;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.video_list_item_layout, null);
            }
            ImageView videoImage = (ImageView) ViewFinder.findViewCached(convertView, R.id.video_thumbnail);
            TextView titleTxt = (TextView) ViewFinder.findViewCached(convertView, R.id.title);
            TextView authorTxt = (TextView) ViewFinder.findViewCached(convertView, R.id.name);
            TextView timeTxt = (TextView) ViewFinder.findViewCached(convertView, R.id.time);
            avatarImage = (ImageView) ViewFinder.findViewCached(convertView, R.id.avatar);
            VideoListModel videoListModel = getItem(position);
            // Rows are looked up first, so a null item returns without binding any field.
            if (videoListModel == null) {
                return null;
            }
            titleTxt.setText(videoListModel.title);
            authorTxt.setText(videoListModel.authorName);
            timeTxt.setText(DateFormatUtil.formatTime(videoListModel.contentCreateTime));
            // The thumbnail and the avatar each pass their own placeholder drawable to
            // ImageLoader.
            ImageLoader.loadUrlWithPlaceholder(getContext(), videoListModel.videoImage, videoImage, R.drawable.def_place_holder);
            ImageLoader.loadUrlWithPlaceholder(getContext(), videoListModel.authorIco, avatarImage, R.drawable.default_person_avatar);
            return convertView;
        }
    }
}
