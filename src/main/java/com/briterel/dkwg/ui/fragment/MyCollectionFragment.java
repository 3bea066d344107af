/*
 * Shows one category of the user's saved items (notes, questions, courses or research reports) in
 * a pull-to-refresh list, with the category taken from the fragment arguments. A refresh resets
 * the page to 1 and a load-more request advances it; loadByType then sends a paged request for the
 * active category. Each success callback clears the shared items list on page 1, appends the new
 * page, switches between the list and the empty-state layout, refreshes the adapter and decides
 * whether more pages can be loaded. On failure the page number is stepped back, and item clicks
 * open a detail screen chosen by category.
 */
package com.briterel.dkwg.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import b.a.a.d_2;
import b.a.a.h;
import com.rendatro.qcy.http.ApiClient;
import app.shared.core.ui.adapter.NoteContentAdapter;
import app.shared.core.ui.adapter.QuestionListAdapter;
import app.shared.core.ui.adapter.NoteListAdapter;
import app.shared.core.ui.adapter.CourseListAdapter;
import app.shared.core.util.SystemUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.NoteListItem;
import com.briterel.dkwg.entity.ResearchModel;
import com.briterel.dkwg.entity.search.Course;
import com.briterel.dkwg.entity.search.Question;
import com.briterel.dkwg.helper.NoteHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.course.CourseDetailsActivity;
import com.briterel.dkwg.ui.activity.question.QuestionDetailsActivity;

import com.briterel.router.Router;
import app.shared.core.ui.screen.note.list.model.NoteItem;
import app.shared.core.ui.screen.note.list.mapper.NoteItemMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :我的收藏
 */
public class MyCollectionFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener, PullToRefreshListView2.OnLoadMoreListener,
        AdapterView.OnItemClickListener, NoteContentAdapter.OnLinkClickListener {
    /**
     * Page length sent with note, question and report requests. setupLoadMore also compares
     * against it: a page returning at least this many rows counts as possibly followed by more.
     */
    private static final int PAGE_SIZE = 10;
    private static final String TYPE_KEY = "type_key";
    
    /**
     * One-based page index shared by every loader. onRefresh sets it to 1, loadmore increments it,
     * and the error handlers step it back.
     */
    private int pageNo = 1;
    private BaseAdapter adapter = null;
    /**
     * Holds rows of every category. The adapter is bound to this same list, so the loaders change
     * it in place rather than replacing it.
     */
    private List<Object> items = new ArrayList<>();
    private PullToRefreshListView2 refreshList;
    private ListView listView;
    private View noDataLayout;
    private TextView noDataText;
    private ImageView noDataImage;
    /**
     * Defaults to the notes category when the fragment has no arguments. It is compared against
     * the four category strings in loadByType, updateAdapterView and openItemDetail.
     */
    private String currentType = "笔记"; // 当前显示的类型

    /**
     * 创建带类型的Fragment实例
     * @param type 收藏类型：笔记、问股、课程、研报
     */
    public static MyCollectionFragment newInstance(String type) {
        // Stores the category in the arguments bundle so onViewCreated can read it back after the
        // fragment is created.
        MyCollectionFragment fragment = new MyCollectionFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument false leaves attaching the inflated view to the fragment manager,
        // which is the required form for onCreateView.
        return inflater.inflate(R.layout.fragment_foot_history, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up before any load starts, because the callbacks write to refreshList,
        // listView and the empty-state views.
        initViews(view);
        
        // 获取传递的类型参数
        Bundle args = getArguments();
        if (args != null) {
            // If arguments exist but lack the key, getString returns null; no branch in loadByType
            // or updateAdapterView matches, so nothing is loaded or bound.
            currentType = args.getString(TYPE_KEY);
        }
        
        // 直接加载数据，onSuccess会自动处理空数据显示
        refreshList.setRefreshing(300L);
        
        "研报".equals(currentType);
    }

    /**
     * 初始化视图
     */
    private void initViews(View parent) {
        noDataLayout = parent.findViewById(R.id.no_data_layout);
        noDataText = parent.findViewById(R.id.nodata_txt);
        noDataImage = parent.findViewById(R.id.nodata_img);
        noDataText.setText("您还没有收藏,快去收藏吧");
        // 初始时隐藏no_data_layout，避免一直显示"暂无数据"
        noDataLayout.setVisibility(View.GONE);
        // The empty-state view gets its text and image once here and is shown only by a success
        // callback that finds page 1 empty.
        noDataImage.setBackgroundResource(R.drawable.collection_img);

        refreshList = parent.findViewById(R.id.pull_refresh_list);
        // Item clicks and list settings go to this inner ListView, not to the pull-to-refresh
        // wrapper.
        listView = refreshList.getRefreshableView();
        // 设置头部分隔线不可见
        listView.setHeaderDividersEnabled(false);

        // 初始化列表
        refreshList.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        // Divider height 0 together with disabled header and footer dividers leaves row spacing to
        // the item layouts.
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
    }


    /**
     * Every success and error path ends the refresh indicator through this method, passing a delay
     * of 500.
     */
    private void stopRefreshDelayed() {
        int delay = 500;
        refreshList.onRefreshComplete(delay);
    }

    // 个人中心加载我的课程数据
    private void loadCourses() {
        // Courses use a different endpoint shape from the other categories: note_type 2 and
        // list_type 7 on the note list endpoint, with the page size written as the literal 10.
        Map<String, String> params = new HashMap<>();
        params.put("page_size", "10");
        params.put("page_no", pageNo+"");
        params.put("note_type", "2");
        params.put("list_type", "7");
        ApiClient.getInstance().request(params, "/api/noteInterface/list.do", new
                RequestCallback<List<Course>>(this) {
                    @Override
                    public void onError(int errorType, int errorCode, String errorMessage, String errorData) {
                        super.onError(errorType, errorCode, errorMessage, errorData);
                        stopRefreshDelayed();
                        // Undoes the increment from loadmore so a retry asks for the same page,
                        // and keeps the value at least 1. Examples: page 3 fails → 2, page 2 fails
                        // → 1, page 1 fails → 1.
                        pageNo = pageNo -1 >1 ? pageNo-1 : 1;
                        refreshList.onLoadMoreFailed();
                        Toast.makeText(getContext(),errorMessage ,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(List<Course> course) {
                        super.onSuccess(course);
                        stopRefreshDelayed();
                        // Page 1 is a full reload, so earlier rows are dropped; later pages append
                        // to what is already shown.
                        if(pageNo==1){
                            items.clear();
                        }
                        items.addAll(course);
                        // The empty layout replaces the list only when the first page yields
                        // nothing. An empty later page keeps the existing rows visible.
                        if (items.size() == 0 && pageNo == 1) {
                            refreshList.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            refreshList.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }
                        updateAdapterView();
                        // Uses the size of this page only, not of the accumulated list; fewer than
                        // 10 rows turns load-more off.
                        setupLoadMore(course.size());
                    }
                });
    }

        /**
         * The type argument goes into list_type, and loadByType passes 7. Results are sorted with
         * order_type 3 and filtered by note_type 1 and note_type2 3.
         */
        private void loadNotes(int type) {
        Map<String, String> requestInfo = new HashMap<>();
        requestInfo.put("page_no", String.valueOf(pageNo));
        requestInfo.put("page_size", String.valueOf(PAGE_SIZE));
        requestInfo.put("order_type", String.valueOf(3));
        requestInfo.put("list_type", type + "");
        requestInfo.put("note_type", "1");
        requestInfo.put("note_type2", "3");
        NoteHelper.loadNoteList(requestInfo, new
                RequestCallback<List<NoteListItem>>(this) {
                    @Override
                    public void onError(int errorType, int errorCode, String errorMessage, String errorData) {
                        super.onError(errorType, errorCode, errorMessage, errorData);
                        stopRefreshDelayed();
                        pageNo = pageNo -1 >1 ? pageNo-1 : 1;
                        refreshList.onLoadMoreFailed();
                        Toast.makeText(getContext(),errorMessage ,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(List<NoteListItem> items) {
                        super.onSuccess(items);
                        stopRefreshDelayed();
                        // Server rows are converted into NoteItem rows before they reach the
                        // shared list. The callback parameter hides the items field, which is why
                        // the field is reached through MyCollectionFragment.this.
                        ArrayList<NoteItem> results = new ArrayList<>();
                        for (int position = 0; position < items.size(); position++) {
                            NoteListItem note_list = items.get(position);
                            // The mapper gets each row's index within the page and the current
                            // page number, and fills results.
                            NoteItemMapper.convert(position, note_list, results, pageNo);
                        }
                        if (pageNo == 1) {
                            MyCollectionFragment.this.items.clear();
                        }
                        MyCollectionFragment.this.items.addAll(results);
                        if (MyCollectionFragment.this.items.size() == 0 && pageNo == 1) {
                            refreshList.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            refreshList.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }
                        updateAdapterView();
                        // Here items is the raw server page, not the field, so load-more depends
                        // on how many rows the server returned, not on how many NoteItem rows the
                        // mapper produced.
                        setupLoadMore(items.size());
                    }
                });
    }

    /**
     * Loads the questions list.
     *
     * @param type list type
     */
    private void loadQuestions(String type) {
        Map<String, String> param = new HashMap<>();
        param.put("page_size", PAGE_SIZE + "");
        param.put("page_no", pageNo + "");

        // loadByType passes "7", the same list_type that notes use.
        param.put("list_type", type);
        ApiClient.getInstance().request(param, "/api/question/list.do", new
                RequestCallback<List<Question>>(this) {
                    @Override
                    public void onError(int errorType, int errorCode, String errorMessage, String errorData) {
                        super.onError(errorType, errorCode, errorMessage, errorData);
                        stopRefreshDelayed();
                        pageNo = pageNo -1 >1 ? pageNo-1 : 1;
                        refreshList.onLoadMoreFailed();
                        Toast.makeText(getContext(),errorMessage ,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(List<Question> questionList) {
                        super.onSuccess(questionList);
                        stopRefreshDelayed();
                        // Every returned question is tagged with listType 4 before it is added.
                        for (int index = 0;index< questionList.size();index++){
                            questionList.get(index).listType = 4;
                        }

                        if(pageNo==1){
                            items.clear();
                        }
                        items.addAll(questionList);
                        if (items.size() == 0 && pageNo == 1) {
                            refreshList.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            refreshList.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }

                        updateAdapterView();
                        // A page shorter than PAGE_SIZE ends paging for questions.
                        setupLoadMore(questionList.size());
                    }
                });
    }

    /**
     * 加载我的研报数据
     */
    private void loadResearch() {
        
        // The report request sends only paging parameters. The endpoint itself selects collected
        // reports.
        Map<String, String> param = new HashMap<>();
        param.put("page_size", PAGE_SIZE + "");
        param.put("page_no", pageNo + "");

        ApiClient.getInstance().request(param, "/api/report/collectList.do", 
                new RequestCallback<List<ResearchModel>>(this) {
                    @Override
                    public void onError(int errorType, int errorCode, String errorMessage, String errorData) {
                        super.onError(errorType, errorCode, errorMessage, errorData);
                        stopRefreshDelayed();
                        pageNo = pageNo -1 >1 ? pageNo-1 : 1;
                        refreshList.onLoadMoreFailed();
                        Toast.makeText(getContext(),errorMessage ,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(List<ResearchModel> reportList) {
                        super.onSuccess(reportList);
                        stopRefreshDelayed();

                        // Same page-1 reset and append pattern as the other loaders, applied to
                        // ResearchModel rows.
                        if(pageNo==1){
                            items.clear();
                        }
                        items.addAll(reportList);
                        if (items.size() == 0 && pageNo == 1) {
                            refreshList.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            refreshList.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }

                        updateAdapterView();
                        // Load-more for reports also depends on the page's own size.
                        setupLoadMore(reportList.size());
                    }
                });
    }

    /**
     * Updates the adapter and listView.
     * 统一空状态处理：在各自的onSuccess方法中处理
     */
    private void updateAdapterView() {
        // The adapter is created on the first successful load and bound once. Later loads only
        // notify it, because it already wraps the same items list.
        if (adapter == null) {
            if ("笔记".equals(currentType)) {
                // Notes, questions and courses each get their own adapter class. No other category
                // string creates an adapter here, so for those categories adapter stays null and
                // this branch runs again on every load.
                adapter = new NoteListAdapter(getActivity(), items);
            } else if ("问股".equals(currentType)) {
                adapter = new QuestionListAdapter(getActivity(), items);
            } else if ("课程".equals(currentType)) {
                adapter = new CourseListAdapter(getContext(), items);
            }
            
            // Prevents setAdapter(null) when the category matched none of the three branches.
            if (adapter != null) {
                listView.setAdapter(adapter);
            }
        } else {
            // Refreshes the rows from the items list that the success callback just changed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the {@link PullToRefreshListView2} for load more data. This methods should called after the data loaded.
     *
     * @param size Indicates how much data returned
     */
    private void setupLoadMore(int size) {
        // 当返回的数据不少于10项 需要上拉加载更多
        if (size >= PAGE_SIZE) {
            // Registers this fragment as the load-more listener, so a scroll to the end calls
            // loadmore.
            refreshList.setRefreshViewLoadMore(this);
            refreshList.showLoadMore();
        } else {
            // Removes the listener so the list stops asking for pages once a short page arrives.
            refreshList.setRefreshViewLoadMore(null);
            refreshList.showNoMore();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // ListView click positions include header views. Subtracting their count gives the index
        // into the adapter's data; with one header, position 1 maps to item 0.
        int headerCount = listView.getHeaderViewsCount();
        openItemDetail(position-headerCount);

    }

    /**
     * 检查悬浮窗权限
     */
    private boolean checkOverlayPermission(Context context) {
        // Returns true when the platform needs no overlay permission or the permission is already
        // granted. Otherwise it shows a dialog and returns false.
        if (SystemUtils.needsOverlayPermission() && !Settings.canDrawOverlays(context)) {
            new h.e_2(context)
                    .y("您还没有开启悬浮窗权限")
                    .t(false)
                    .V0("开启")
                    .P0(new h.n() {
                        @Override
                        public void a(@NonNull h dialog, @NonNull d_2 which) {
                            // Opens the system overlay-permission screen for this app's own
                            // package, taken from the context.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent);
                        }
                    }).b1();
            return false;
        }
        return true;
    }

    /**
     * 打开项目详情（统一处理点击和回调）
     */
    private void openItemDetail(int position) {
        // A click before the first successful load has no adapter to read from, so it is ignored.
        if (adapter == null) {
            return;
        }
        if ("笔记".equals(currentType)) {
            // Note rows are NoteItem objects built by the mapper, and navigation goes through the
            // router using the item's action string.
            NoteItem item = (NoteItem) adapter.getItem(position);
            if (item != null) {
                Router.getInstance().navigateByPath(getContext(), item.action);
            }
        } else if ("问股".equals(currentType)) {
            Question question = (Question) adapter.getItem(position);
            // A question opens its detail screen only when question_answer_flag is 1. Other
            // questions do nothing on click.
            if(question.question_answer_flag == 1){
                Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                intent.putExtra("id", question.contentid);
                startActivity(intent);
            }
        } else if ("课程".equals(currentType)) {
            // Courses are read from the items field directly, not through adapter.getItem, and
            // opened by their contentid.
            Course course = (Course) items.get(position);
            Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
            intent.putExtra("id", course.contentid);
            startActivity(intent);
        }
    }

    @Override
    public void onLinkClick(String noteId) {
        // 处理笔记点击事件
        Router.getInstance().navigateByPath(getContext(), noteId);
    }
    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {
        // A pull-to-refresh always restarts at page 1, so the success callback replaces the list
        // instead of appending.
        pageNo = 1;
        loadByType();
    }

    @Override
    public void loadmore() {
        // The scroll to the last row is posted, so it runs after the current layout pass, when
        // getCount reflects the rows already shown.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition(listView.getCount() - 1);
                listView.setSelection(listView.getCount() - 1);
            }
        });

        // The page is advanced before loading. If the request fails, the error handler moves it
        // back.
        pageNo++;
        loadByType();
    }

    /**
     * 根据类型加载数据
     */
    private void loadByType() {
        // Each category maps to one loader. The string must match exactly, and a value outside
        // these four loads nothing.
        if ("笔记".equals(currentType)) {
            loadNotes(7);
        } else if ("问股".equals(currentType)) {
            loadQuestions("7");
        } else if ("课程".equals(currentType)) {
            loadCourses();
        } else if ("研报".equals(currentType)) {
            loadResearch();
        }
    }

    /**
     * 清除重复的数据项
     * 针对课程、问股和笔记类型，根据它们的唯一标识符进行去重
     */
    private void deduplicateItems() {
        // The LinkedHashMap keeps first-insertion order. A later duplicate overwrites the value
        // but keeps the position of the first occurrence: if course contentid 5 sits at positions
        // 0 and 3, the result has one entry at position 0 holding the object from position 3.
        Map<String, Object> uniqueItems = new LinkedHashMap<>();
        int index = 0;

        for (Object item : items) {
            if (item instanceof Course) {
                Course course = (Course) item;
                // The type prefix keeps a course and a question with the same numeric id from
                // merging.
                String key = "course" + course.contentid;
                uniqueItems.put(key, course);
            } else if (item instanceof Question) {
                Question question = (Question) item;
                String key = "question" + question.questionid;
                uniqueItems.put(key, question);
            } else if (item instanceof NoteListItem) {
                NoteListItem note = (NoteListItem) item;
                String key = "note" + note.contentid;
                uniqueItems.put(key, note);
            } else {
                // 对于其他类型的项目，直接添加
                uniqueItems.put("order" + index, item);
                // Rows of other classes get an ever-increasing "order" key, so they are never
                // merged and keep their relative order.
                index++;
            }
        }

        // 将去重后的数据转回列表
        List<Object> deduplicatedList = new ArrayList<>();
        // Iterating the key set follows insertion order, so the rebuilt list keeps the original
        // ordering minus duplicates.
        for (String key : uniqueItems.keySet()) {
            deduplicatedList.add(uniqueItems.get(key));
        }

        // 更新items列表
        items.clear();
        // The existing list object is refilled instead of being replaced, so an adapter bound to
        // items keeps seeing the same list.
        items.addAll(deduplicatedList);
    }
}
