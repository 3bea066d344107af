/*
 * Shows a paged list of VIP notes or courses fetched from one endpoint, with pull-to-refresh and
 * load-more. The content type comes from the fragment arguments. It sets the request's type
 * parameter and picks which of the two callbacks parses the response: notes pass through
 * NoteItemMapper before display, and courses are shown as received. Both callbacks write into the
 * shared dataList and pageNo, bind an adapter on the first result and use the size of each
 * response to decide whether load-more stays on. Becoming visible triggers a first-page load when
 * nothing is loaded or the logged-in user changed, and item taps open a route only when no
 * first-page request is pending.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.BaseFragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.briterel.dkwg.ui.adapter.CourseListAdapter;
import com.briterel.dkwg.ui.adapter.NoteItemAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.briterel.dkwg.helper.NoteItemMapper;
import com.briterel.dkwg.entity.NoteItem;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.NoteListItem;
import com.briterel.dkwg.entity.search.Course;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.activity.vip.VipCenterActivity;
import com.briterel.router.IRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipNoteZoneFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshListView2.OnLoadMoreListener, AdapterView.OnItemClickListener {

    /**
     * Values for contentType, read from the argument stored under VIP_NOTE_ZONE_TYPE_KEY. Only
     * TYPE_COURSE gets courseCallback; every other value, including TYPE_COURSE_LIST, is requested
     * with noteCallback.
     */
    public final static int TYPE_NOTE = 1;
    public final static int TYPE_COURSE = 2;
    public final static int TYPE_COURSE_LIST = 3;
    public final static String VIP_NOTE_ZONE_TYPE_KEY = "VipNoteZoneFragmentType";

    /**
     * Rows per page; a response shorter than this is treated as the last page.
     */
    private final static int PAGE_SIZE = 20;
    private PullToRefreshListView2 listView;
    private ListView listViewContent;
    private FrameLayout loadingContainer;
    private TextView tipsView;

    /**
     * 1-based page of the latest request. A refresh resets it to 1, load-more raises it by one,
     * and a failed response steps it back by one but never below 1.
     */
    private int pageNo = 1;  // 第 1 页
    /**
     * Holds NoteItem or Course objects depending on contentType. The adapter is built on this same
     * list, so callbacks change it in place and then notify.
     */
    private List<Object> dataList = new ArrayList<>();
    /**
     * Created by the first successful response and reused for every later one, so the adapter
     * class is fixed by the first content shown.
     */
    private BaseAdapter listAdapter;
    private int contentType;
    // 是否正在加载，用来避免用户在加载中点击 listItem 时由于数据时同时处于刷新而出现的异常操作
    private volatile boolean isLoading = false;
    /**
     * Created only when a first-page request starts with an empty list, so it may be null.
     * Callbacks touch it only while pageNo is 1.
     */
    private LoadingDialog loadingDialog;
    /**
     * User id from the previous visible pass. It is null before the first pass, so the first call
     * to onUserVisible always reloads.
     */
    private String lastUserId;

    /**
     * Example: a response of 20 rows keeps this fragment attached as load-more listener and shows
     * the load-more footer. A response of 7 rows detaches the listener and shows the no-more
     * footer.
     */
    private void setLoadMoreEnabled(int size) {
        if (size < PAGE_SIZE) {
            listView.showNoMore();
            listView.setRefreshViewLoadMore(null);
        } else {
            listView.setRefreshViewLoadMore(this);          // 设置加载更多监听器
            listView.showLoadMore();                 // 显示加载更多布局
        }
    }

    /**
     * Load-more request for page pageNo only, at PAGE_SIZE rows. Unlike requestFirstPage, it does
     * not set isLoading, so item taps stay enabled while it runs.
     */
    private void requestPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_no", "" + pageNo);
        params.put("page_size", "" + (PAGE_SIZE));
        params.put("type", ""+contentType);
        // Defaults to noteCallback; courseCallback replaces it only for TYPE_COURSE.
        RequestCallback callback = this.noteCallback;
        if (this.contentType == TYPE_NOTE) {
            callback = this.noteCallback;
        } else if (this.contentType == TYPE_COURSE) {
            callback = this.courseCallback;
        }
        ApiClient.getInstance().postRequest(params, "/api/noteInterface/getMonthCardVIPNote.do", callback);
    }

    @ActionKey
    private void requestFirstPage() {
        synchronized (this) {
            // The loading dialog is placed over loadingContainer only when nothing is on screen
            // yet. A refresh over existing rows shows no dialog.
            if (dataList.size() == 0) {
                loadingDialog = new LoadingDialog(getActivity(), loadingContainer, this);
                loadingDialog.setMessage(getString(R.string.loading));
            }
            Map<String, Object> params = new HashMap<>();
            // Always starts at page 1 but asks for PAGE_SIZE * pageNo rows. With pageNo 3 that is
            // 60 rows. Both callers shown reset pageNo to 1 first, so they ask for 20.
            params.put("page_no", "1");
            params.put("page_size", "" + (PAGE_SIZE * pageNo));
            params.put("type", ""+contentType);

            RequestCallback callback = this.noteCallback;
            if (this.contentType == TYPE_NOTE) {
                callback = this.noteCallback;
            } else if (this.contentType == TYPE_COURSE) {
                callback = this.courseCallback;
            }
            // Set before posting so that onItemClick refuses taps until a callback reaches
            // finishRefreshDelayed.
            isLoading = true;
            ApiClient.getInstance().postRequest(params, "/api/noteInterface/getMonthCardVIPNote.do", callback);
        }
    }

    private void showMembershipDialog(String msg) {
        new ActionDialog.Builder(getContext()).setMessage(msg).setActionListener(new ActionDialog.OnYesNoListener() {
            @Override
            public void onYes(Dialog dialog) {
                dialog.dismiss();
                Class action = VipCenterActivity.class;
                // Takes the first route found for VipCenterActivity.
                IRoute route = Router.getInstance().getRoutes(action, null)[0];
                Router.getInstance().navigate(getContext(), route);
            }

            @Override
            public void onNo(Dialog dialog) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private RequestCallback courseCallback = new RequestCallback<List<Course>>(this) {

        @Override
        public void onFailure(int apiErrorCode, int HttpErrorCode, String errMsg, String reason) {
            super.onFailure(apiErrorCode, HttpErrorCode, errMsg, reason);
            // The error text goes into the loading dialog only for first-page loads, where that
            // dialog was created over an empty list.
            if (VipNoteZoneFragment.this.loadingDialog != null
                    && VipNoteZoneFragment.this.pageNo == 1) {
                VipNoteZoneFragment.this.loadingDialog.setTitle(errMsg);
            }
            // Example: a failed load of page 3 sets pageNo to 2, so the next load-more asks for
            // page 3 again. A failure on page 2 or page 1 both leave pageNo at 1.
            pageNo = pageNo - 1 > 1 ? pageNo - 1 : 1;
            finishRefreshDelayed();
            listView.onLoadMoreFailed();
            Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(List<Course> courses) {
            super.onSuccess(courses);
            finishRefreshDelayed();
            if (VipNoteZoneFragment.this.loadingDialog != null
                    && VipNoteZoneFragment.this.pageNo == 1) {
                VipNoteZoneFragment.this.loadingDialog.dismiss();
            }
            // Page 1 replaces the list, which covers both the first load and a refresh; later
            // pages append.
            if (pageNo == 1) {
                dataList.clear();
            }
            dataList.addAll(courses);
            refreshCourseAdapter();
            // Uses the size of this response, not of the whole list, to decide whether another
            // page may exist.
            setLoadMoreEnabled(courses.size());
        }
    };

    private RequestCallback noteCallback = new RequestCallback<List<NoteListItem>>(this) {

        @Override
        public void onFailure(int apiErrorCode, int HttpErrorCode, String errMsg, String reason) {
            super.onFailure(apiErrorCode, HttpErrorCode, errMsg, reason);
            if (VipNoteZoneFragment.this.loadingDialog != null
                && VipNoteZoneFragment.this.pageNo == 1) {
                    VipNoteZoneFragment.this.loadingDialog.setTitle(errMsg);
            }
            finishRefreshDelayed();
            pageNo = pageNo - 1 > 1 ? pageNo - 1 : 1;
            listView.onLoadMoreFailed();
            Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(List<NoteListItem> notes) {
            super.onSuccess(notes);
            finishRefreshDelayed();
            if (VipNoteZoneFragment.this.loadingDialog != null
                    && VipNoteZoneFragment.this.pageNo == 1) {
                VipNoteZoneFragment.this.loadingDialog.dismiss();
            }
            // NoteItemMapper fills items from each note, given its index in the response and the
            // current page. The list then holds NoteItem objects, which onItemClick casts back.
            List<NoteItem> items = new ArrayList<>();
            for (int i = 0; i < notes.size(); i++) {
                NoteItemMapper.mapItem(i, notes.get(i), items, pageNo);
            }
            if (pageNo == 1) {
                dataList.clear();
            }
            dataList.addAll(items);
            refreshNoteAdapter();
            // Counts the raw notes, not the mapped items, against PAGE_SIZE.
            setLoadMoreEnabled(notes.size());
        }
    };

    /**
     * Both callbacks call this on success and on failure, so isLoading is cleared after any
     * response.
     */
    private void finishRefreshDelayed() {
        this.isLoading = false;
        listView.onRefreshComplete(500L);
    }

    private void initViews(View root) {
        listView = (PullToRefreshListView2) root.findViewById(R.id.pull_refresh_list);
        listView.setOnRefreshListener(this);
        listViewContent = listView.getRefreshableView();
        listViewContent.setOnItemClickListener(this);
        listViewContent.setDividerHeight(0);
        listViewContent.setSelector(R.color.transparent);
        tipsView = (TextView) root.findViewById(R.id.tips);
        tipsView.setVisibility(View.GONE);
        // Bundle.getInt returns 0 when the key is missing, and 0 falls through to noteCallback.
        contentType = getArguments().getInt(VipNoteZoneFragment.VIP_NOTE_ZONE_TYPE_KEY);
        loadingContainer = (FrameLayout) root.findViewById(R.id.content_layout);
    }

    /**
     * Binds the note adapter on the first call and only notifies after that. An empty dataList
     * hides the list and shows the no-notes tip instead.
     */
    private void refreshNoteAdapter() {
        if (listAdapter == null) {
            listAdapter = new NoteItemAdapter(getActivity(), dataList);
            listViewContent.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
        if (dataList.size() == 0) {
            tipsView.setText("暂无笔记");
            tipsView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as refreshNoteAdapter, but for courses and with the no-courses tip.
     */
    private void refreshCourseAdapter() {
        if (listAdapter == null) {
            listAdapter = new CourseListAdapter(getContext(), dataList);
            listViewContent.setAdapter(listAdapter);
        } else {
            listAdapter.notifyDataSetChanged();
        }
        if (dataList.size() == 0) {
            tipsView.setText("暂无课程");
            tipsView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting pageNo first makes requestFirstPage ask for a single page, and makes the
        // callbacks replace the list instead of appending.
        pageNo = 1;
        requestFirstPage();
    }

    @Override
    public void loadmore() {
        // Advances the page before requesting. The callbacks read pageNo to choose between
        // appending and replacing, and a failure steps it back.
        pageNo = pageNo + 1;
        requestPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vip_note_zone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logged-out users are sent to login instead of to the item's route.
        if (!SessionManager.getInstance().isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            // Refuses taps while a first-page request may be replacing dataList, so position
            // cannot point at a row that is about to be cleared.
            if (isLoading) {
                Toast.makeText(getContext(), "请稍等，数据刷新中", Toast.LENGTH_SHORT).show();
                return;
            }
            // The ListView counts header rows in position, so they are subtracted to index into
            // dataList.
            Object o = dataList.get(position - listViewContent.getHeaderViewsCount());
            if (this.contentType == TYPE_NOTE) {
                NoteItem noteItem = (NoteItem) o;
                if (noteItem != null) {
                    Router.getInstance().navigateByPath(getContext(), noteItem.action);
                }
            } else if (contentType == TYPE_COURSE) {
                Course courseItem = (Course) o;
                if (courseItem != null) {
                    Router.getInstance().navigateByPath(getContext(), courseItem.content_action);
                }
            }
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String userId = SessionManager.getInstance().getUserValue(getContext(), "userid");
        // Reloads from page 1 when nothing is shown yet or when the user id differs from the
        // previous visible pass.
        if (dataList.size() == 0 || !userId.equals(lastUserId)) {
            pageNo = 1;
            requestFirstPage();
        }
        lastUserId = userId;
    }
}
