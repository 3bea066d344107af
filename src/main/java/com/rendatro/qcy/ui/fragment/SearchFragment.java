/*
 * Shows one category of search results (stocks, users, notes, questions, combined courses or live
 * rooms), chosen by the integer under TYPE_KEY in the fragment arguments, with paging, an empty
 * state and keyword highlighting. A keyword from search goes to loadData, which builds one shared
 * result callback and hands it to the loader for the current type. Each network loader cancels the
 * request held in currentCall, posts its own request and forwards the parsed list to that
 * callback, while stocks are searched locally and synchronously. The callback clears the list on
 * page 1, appends the results, sets the adapter's load-more state and toggles the empty layout.
 * Item clicks open the matching detail screen and record the keyword in the host's history; the
 * host must be a SearchActivity, since several methods cast to it.
 */
package com.rendatro.qcy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BigCastLiveBean;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.CourseTitle;
import com.rendatro.qcy.entity.Divider;
import com.rendatro.qcy.entity.LiveRoomApiDto;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.ReserveSuccessEvent;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.entity.search.Note;
import com.rendatro.qcy.entity.search.SearchCourse;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.course.CourseMoreActivity;
import com.rendatro.qcy.ui.activity.course.CourseSeriesActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.question.QuestionAckActivity;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;
import com.rendatro.qcy.ui.adapter.SearchHighlightAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.LoadStateHelper;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;
import com.rendatro.stock.StockSearch;

import app.binding.SearchFragmentBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import me.elvonor.request.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.divider.HorizontalDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SearchFragment extends ViewBindingFragment<SearchFragmentBinding> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, SearchHighlightAdapter.PatternProvider {
    /**
     * Argument key read in onViewCreated. A missing value becomes -1, for which no loader runs and
     * getTypeName returns an empty string.
     */
    public static final String TYPE_KEY = "type";
    public static final int TYPE_STOCK = 0;
    public static final int TYPE_DK = 1;
    public static final int TYPE_NOTE = 2;
    public static final int TYPE_QUESTION = 3;
    public static final int TYPE_MULTIPLE = 4; //综合
    public static final int TYPE_REPORT = 5;
    public static final int TYPE_LIVE = 6; //直播
    /**
     * Page size loadData uses to judge whether another page may exist. It matches the pageSize of
     * 10 sent by the paged loaders, but not the 4 sent for courses, whose type skips this check.
     */
    public static final int DEFAULT_PAGE_SIZE = 10;


    /**
     * One-based page index sent with each request. It is reset to 1 on a new keyword, raised by
     * loadNextPage and lowered again by a failed load so the same page is retried.
     */
    public int pageNo = 1;
    public SearchHighlightAdapter adapter;
    /**
     * Holds the last request callback so a newer load can cancel it before starting; stock
     * searches cancel it but store no new one.
     */
    public ResponseCallback currentCall;
    /**
     * Last keyword passed to search, stored even when it was empty or unchanged; used for paging,
     * history and the view-more items.
     */
    public String keyword;
    public int type;
    /**
     * Highlight pattern for the latest loaded keyword, handed to the adapter through getPattern.
     */
    public Pattern pattern;
    /**
     * User id seen at the last check; onUserVisible compares against it to redo the search after a
     * change of account.
     */
    public String userId;

    /**
     * Adapter data index of the live item awaiting a reservation result; -1 means none.
     */
    public int reservedItemIndex = -1;


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // getArguments must not be null here, so the fragment has to be created with a Bundle.
        type = args.getInt(TYPE_KEY, -1);
        initViews(view);
    }

    private boolean onListTouch(View view, MotionEvent motionEvent) {
        //隐藏键盘
        ((SearchActivity) getActivity()).hideInput();
        // Returning false leaves the touch unconsumed, so the list still scrolls while the
        // keyboard is hidden.
        return false;
    }

    /**
     * Called by the adapter when the list nears its end. pageNo is raised before loading, so
     * loadData creates no dialog and the callback appends instead of clearing.
     */
    private void loadNextPage() {
        ++pageNo;
        loadData(keyword);
    }

    public final void initViews(View contentView) {
        getBinding().recyclerView.setOnTouchListener(this::onListTouch);

        // Depends on type, which onViewCreated reads before calling initViews.
        showAskButton();
        // The fragment is passed as the PatternProvider, so the adapter gets its highlight pattern
        // through getPattern.
        adapter = new SearchHighlightAdapter(this.getContext(), this);

        HorizontalDivider.Builder builder = new HorizontalDivider.Builder(requireContext()).setDividerSize(R.dimen.dp_05).skipEdges().setColorRes(R.color.divider);
        getBinding().recyclerView.addItemDecoration(builder.build());
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The RecyclerView is passed so the adapter can detect scrolling to the end and call
        // loadNextPage.
        adapter.setOnLoadMoreListener(this::loadNextPage, getBinding().recyclerView);
        // 记录当前用户id
        userId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        // initViews runs on each view creation, and EventBus rejects a second registration of the
        // same subscriber, so the check avoids that; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void showAskButton() {
        // Only the question type offers a button in the empty-result layout, and onClick sends it
        // to the question asking screen.
        if (type == TYPE_QUESTION) {
            getBinding().nothingAction.setText("去提问");
            getBinding().nothingAction.setVisibility(View.VISIBLE);
            getBinding().nothingAction.setOnClickListener(this);
        }
    }

    public final void showLoadingIfFirstPage() {
        // Only the first page shows the activity's search spinner; later pages rely on the
        // adapter's load-more footer.
        if (pageNo == 1) {
            ((SearchActivity) getActivity()).showSearchLoadingIcon(true);
        }

    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().nothingAction) {
            startActivity(new Intent(getActivity(), QuestionAckActivity.class));
        }
    }

    public void search(String keyword) {
        // Loads only when the keyword is not empty and differs from the stored one, restarting at
        // page 1. Example: "abc" twice loads once, while "abc", "", "abc" loads twice because the
        // empty call replaces the stored keyword.
        if ((this.keyword == null || !this.keyword.equals(keyword)) && !"".equals(keyword)) {
            // The pattern is recompiled only here, so it follows the keyword that produced the
            // current list.
            this.pattern = SearchHighlightAdapter.compileHighlight(keyword);
            pageNo = 1;
            loadData(keyword);
        }
        this.keyword = keyword;
    }

    /**
     * 预约成功后刷新对应的直播条目
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReserveSuccess(ReserveSuccessEvent event) {
        List<Object> daList = adapter.getData();
        int size = daList.size();
        // Acts only when a recorded index still lies within the data and the list is the live type
        // holding a BigCastLiveBean there; otherwise the event is ignored.
        if (reservedItemIndex != -1 && reservedItemIndex < size) {
            Object obj = daList.get(reservedItemIndex);
            if (type != TYPE_LIVE || !(obj instanceof BigCastLiveBean)) {
                return;
            }
            BigCastLiveBean liveBean1 = ((BigCastLiveBean) daList.get(reservedItemIndex));
            // The bean is changed in place, so only that one row needs rebinding.
            liveBean1.setIsReservation(true);
            // The data index is shifted by adapter.getHeaderLayoutCount() before notifying.
            adapter.notifyItemChanged(reservedItemIndex + adapter.getHeaderLayoutCount());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view keeps events from reaching a fragment whose binding is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each branch checks both the fragment type and the item class, so headers such as
        // CourseTitle or Divider open nothing.
        Object item = this.adapter.getItem(position);
        if (type == TYPE_STOCK && item instanceof Stock) {
            Stock stock = (Stock) item;
            StockInfo.gotoStockDetail(getContext(), stock.setCode, stock.code);
        } else if (type == TYPE_DK && item instanceof Bigcast) {
            Bigcast bigcast = (Bigcast) item;
            Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
            intent.putExtra("id", bigcast.userid);
            startActivity(intent);
        } else if (type == TYPE_QUESTION && item instanceof NewQuestion) {
            NewQuestion question = (NewQuestion) item;
            Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
            intent.putExtra("id", question.id);
            // Started for a result, with TYPE_QUESTION (3) as the request code.
            startActivityForResult(intent, TYPE_QUESTION);
        } else if (type == TYPE_MULTIPLE) {
            if (item instanceof Course) {
                Course mCourse = (Course) item;
                Intent intent = new Intent(getActivity(), CourseDetails2Activity.class);
                intent.putExtra("id", mCourse.id);
                startActivity(intent);
            } else if (item instanceof CourseSeries) {
                CourseSeries mCourse = (CourseSeries) item;
                Intent intent = new Intent(getActivity(), CourseSeriesActivity.class);
                intent.putExtra("id", mCourse.id);
                startActivity(intent);
            } else if (item instanceof SearchHighlightAdapter.SearchTextItem) {
                SearchHighlightAdapter.SearchTextItem searchTextItem = (SearchHighlightAdapter.SearchTextItem) item;
                Intent intent = new Intent(getActivity(), CourseMoreActivity.class);
                intent.putExtra("key", searchTextItem.label);
                // count holds 1 for the series view-more item and 0 for the quality-course one, as
                // built in loadCourses, and is passed on as the type extra.
                intent.putExtra("type", searchTextItem.count);
                startActivity(intent);
            }
        } else if (type == TYPE_NOTE && item instanceof NoteListItem) {
            NoteListItem note = (NoteListItem) item;
            Intent intent = new Intent(getActivity(), NoteDetailsActivity.class);
            intent.putExtra("id", note.id);
            startActivity(intent);
        } else if (type == TYPE_LIVE && item instanceof LiveRoomApiDto) {
            LiveRoomApiDto dto = (LiveRoomApiDto) item;
            Intent intent = new Intent(getActivity(), LiveProxyActivity.class);
            intent.putExtra("roomId", dto.id);
            startActivity(intent);
        }

        ((SearchActivity) getActivity()).saveHistory(keyword, getTypeName());
        if (this.type == TYPE_STOCK) {
            ((SearchActivity) getActivity()).hideInput();
        }
    }


    /**
     * Gives the name used for search history and as the type request parameter; unknown values
     * give an empty string.
     */
    public final String getTypeName() {
        switch (type) {
            case TYPE_STOCK:
                return "stock";
            case TYPE_DK:
                return "dk";
            case TYPE_NOTE:
                return "note";
            case TYPE_QUESTION:
                return "question";
            case TYPE_MULTIPLE:
                return "multiple";
            case TYPE_REPORT:
                return "report";
            case TYPE_LIVE:
                return "live";
        }
        return "";
    }

    /**
     * Shared entry point for new searches and further pages. The callback reads pageNo when the
     * reply arrives, not when the load started.
     */
    public final void loadData(String keyword) {
        getBinding().nothingSearchLayout.setVisibility(View.GONE);

        // The dialog exists only for the first page, and onFailure uses its presence to choose
        // between dismissing it and marking the load-more footer as failed.
        LoadingDialog loadingDialog = null;
        if (pageNo == 1) {
            loadingDialog = new LoadingDialog(requireActivity(), getBinding().loadingLayout, this);
            loadingDialog.setMode(1);
            loadingDialog.setMessage("加载中...");
        }
        showLoadingIfFirstPage();
        // Copied into an effectively final local so the anonymous callback can capture it.
        LoadingDialog dialog = loadingDialog;

        RequestCallback<List<?>> callback = new RequestCallback<List<?>>() {

            @Override
            public void onSuccess(List<?> o) {
                super.onSuccess(o);
                if (dialog != null) dialog.dismiss();
                // A first page replaces the list; later pages append to it.
                if (pageNo == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(o);
                // Stocks and combined courses arrive as a single block, so load-more is ended and
                // its footer hidden.
                if (SearchFragment.this.type == TYPE_STOCK || SearchFragment.this.type == TYPE_MULTIPLE) {
                    adapter.loadMoreEnd(true);
                } else if (SearchFragment.this.type != TYPE_NOTE) {
                    // A full page suggests more results: 10 items leave load-more open for the
                    // next page, while 7 end it.
                    if (o.size() >= DEFAULT_PAGE_SIZE) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

                // The check covers the whole list, not just this page, so an empty later page
                // keeps earlier results visible.
                if (adapter.getData().size() > 0) {
                    getBinding().nothingSearchLayout.setVisibility(View.GONE);
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                } else {
                    getBinding().nothingSearchLayout.setVisibility(View.VISIBLE);
                    getBinding().recyclerView.setVisibility(View.GONE);
                }
                hideSearchLoading();
            }

            @Override
            public void onFailure(int area, int errCode, String friendlyMessage, String technicalMessage) {
                super.onFailure(area, errCode, friendlyMessage, technicalMessage);
                // Rolls the page back so the next load-more asks for the same page again; a failed
                // page 3 leaves pageNo at 2, and page 1 stays 1.
                pageNo = pageNo > 1 ? pageNo - 1 : 1;
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    adapter.loadMoreFail();
                }
                hideSearchLoading();
                // Only the user-facing message is shown; the technical message is not used here.
                showToast(friendlyMessage);
            }
        };

        // TYPE_REPORT and unknown types have no loader, so no callback follows for them.
        if (type == TYPE_STOCK) {
            loadStocks(keyword, callback);
        } else if (type == TYPE_DK) {
            loadBigcasts(keyword, callback);
        } else if (type == TYPE_NOTE) {
            loadNotes(keyword, callback);
        } else if (type == TYPE_LIVE) {
            loadLiveRooms(keyword, callback);
        } else if (type == TYPE_QUESTION) {
            loadQuestions(keyword, callback);
        } else if (type == TYPE_MULTIPLE) {
            loadCourses(keyword, callback);
        }
    }

    /**
     * Asks for 4 items per section but shows at most 3, using a fourth item as the sign that a
     * view-more entry is needed.
     */
    public final void loadCourses(String keyword, final RequestCallback<List<?>> callback) {
        // Created per call, so each response builds its own list of titles, courses, dividers and
        // view-more items.
        final List<Object> courseItems = new ArrayList<>();
        if (currentCall != null) currentCall.cancel();

        Map<String, Object> params = new HashMap<>();
        params.put("keywords", keyword);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "4");
        RequestCallback<String> runnable = new RequestCallback<String>(this) {
            @Override
            public void onFailure(int area, int errCode, String friendlyMessage, String technicalMessage) {
                super.onFailure(area, errCode, friendlyMessage, technicalMessage);
                callback.onFailure(area, errCode, friendlyMessage, technicalMessage);
            }

            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                SearchCourse bean = GsonHelper.getGson().fromJson(o, SearchCourse.class);
                ArrayList<CourseSeries> seriesList = null;
                ArrayList<Course> courses = null;
                //如果是第一页，则显示系列课，否则不显示系列课
                if (pageNo == 1) {
                    seriesList = bean.seriesList;
                    courses = bean.singleList != null ? bean.singleList.records : null;
                } else {
                    courses = bean.singleList != null ? bean.singleList.records : null;
                }

                // Missing lists become empty so the size checks below never see null.
                if (seriesList == null) {
                    seriesList = new ArrayList<>();
                }
                if (courses == null) {
                    courses = new ArrayList<>();
                }

                try {
                    List<CourseSeries> seriesList2 = new ArrayList<>();
                    // Example: 4 series give a title, 3 series and a view-more item with count 1;
                    // 2 series give a title and both, with no view-more.
                    int min = Math.min(seriesList.size(), 3);
                    for (int i = 0; i < min; i++) {
                        seriesList2.add(seriesList.get(i));
                    }
                    if (seriesList2.size() > 0) {
                        courseItems.add(new CourseTitle("系列课程"));
                        courseItems.addAll(seriesList2);
                        if (seriesList.size() > 3) {//把查看更多列表
                            courseItems.add(new SearchHighlightAdapter.SearchTextItem("查看更多系列课程", false, SearchFragment.this.keyword, 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    List<Course> courses2 = new ArrayList<>();
                    int min = Math.min(courses.size(), 3);
                    for (int i = 0; i < min; i++) {
                        courses2.add(courses.get(i));
                    }
                    // The full series list is tested, but it is non-empty exactly when its first
                    // three are, so a divider appears only when both sections show.
                    if (seriesList.size() > 0 && courses2.size() > 0) {//如果有系列课和优质课，显示divide
                        courseItems.add(new Divider());
                    }
                    if (courses2.size() > 0) {
                        courseItems.add(new CourseTitle("优质课程"));
                        courseItems.addAll(courses2);

                        if (courses.size() > 3) {//把查看更多列表
                            courseItems.add(new SearchHighlightAdapter.SearchTextItem("查看更多优质课程", false, SearchFragment.this.keyword, 0));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Delivered even when both sections are empty, so the shared callback then shows
                // the empty layout.
                callback.onSuccess(courseItems);
            }
        };
        // Stored before posting so a later load can cancel this request.
        currentCall = runnable;
        ApiClient.getInstance().postJson(params, "/api/v2/search/courseSingle", runnable);
    }

    public final void loadLiveRooms(String keyword, final RequestCallback<List<?>> callback) {
        // Requests 10 live rooms per page and passes the LiveRoomApiDto list straight on;
        // onItemClick opens them by room id.
        if (currentCall != null) currentCall.cancel();
        Map<String, Object> params = new HashMap<>();
        params.put("keywords", keyword);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        currentCall = new RequestCallback<List<LiveRoomApiDto>>(this) {
            @Override
            public void onSuccess(List<LiveRoomApiDto> o) {
                super.onSuccess(o);
                callback.onSuccess(o);
            }

            @Override
            public void onFailure(int area, int errCode, String friendlyMessage, String technicalMessage) {
                super.onFailure(area, errCode, friendlyMessage, technicalMessage);
                callback.onFailure(area, errCode, friendlyMessage, technicalMessage);
            }
        };
        ApiClient.getInstance().postJson(params, "/api/v2/search/liveroom", currentCall);
    }

    public final void loadNotes(String keyword, final RequestCallback<List<?>> callback) {
        if (currentCall != null) currentCall.cancel();
        Map<String, Object> params = new HashMap<>();
        params.put("keywords", keyword);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        currentCall = new RequestCallback<List<Note>>(this) {
            @Override
            public void onSuccess(List<Note> o) {
                super.onSuccess(o);
                callback.onSuccess(o);
                // Runs after the shared callback has added the items, so the load-more state taken
                // from the response's page info is the final one for notes.
                LoadStateHelper.applyLoadState(adapter, getPageInfo());
            }

            @Override
            public void onFailure(int area, int errCode, String friendlyMessage, String technicalMessage) {
                super.onFailure(area, errCode, friendlyMessage, technicalMessage);
                callback.onFailure(area, errCode, friendlyMessage, technicalMessage);
            }
        };
        ApiClient.getInstance().postJson(params, "/api/v2/search/note", currentCall);
    }

    public final void loadQuestions(String keyword, RequestCallback<List<?>> callback) {
        if (currentCall != null) currentCall.cancel();
        Map<String, Object> params = new HashMap<>();
        // Sends "question" as the type parameter with the keyword and page.
        params.put("type", getTypeName());
        params.put("keywords", keyword);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        currentCall = new RequestCallback<List<NewQuestion>>(this) {
            @Override
            public void onSuccess(List<NewQuestion> o) {
                super.onSuccess(o);
                // If handling the results throws, an empty list is delivered instead, which still
                // runs the empty-state and load-more steps.
                try {
                    callback.onSuccess(o);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(int area, int errCode, String friendlyMessage, String technicalMessage) {
                super.onFailure(area, errCode, friendlyMessage, technicalMessage);
                callback.onFailure(area, errCode, friendlyMessage, technicalMessage);
            }
        };
        ApiClient.getInstance().postJson(params, "/api/v2/search/question", currentCall);
    }

    public final void loadStocks(String keyword, final RequestCallback<List<?>> callback) {
        // Searches locally and delivers the result before returning; a pending network request is
        // cancelled first so its reply cannot land after this one.
        if (currentCall != null) currentCall.cancel();

        // Forcing page 1 makes the shared callback replace the list each time.
        pageNo = 1;
        List<?> data = StockSearch.search(getActivity(), keyword);
        callback.onSuccess(data);
    }

    public final void loadBigcasts(String keyword, final RequestCallback<List<?>> callback) {
        if (currentCall != null) currentCall.cancel();

        Map<String, Object> params = new HashMap<>();
        // Sends "dk" as the type to the older form-style endpoint, then maps each JSON object to a
        // Bigcast by hand.
        params.put("type", getTypeName());
        params.put("keywords", keyword);
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        currentCall = new RequestCallback<JSONArray>(this) {
            @Override
            public void onSuccess(JSONArray o) {
                super.onSuccess(o);
                JSONArray array = o;
                try {
                    List<Bigcast> bigcasts = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        // optJSONObject gives null for an entry that is not an object; the
                        // exception that follows is caught below, and the whole page is then
                        // delivered as an empty list.
                        JSONObject object = array.optJSONObject(i);
                        Bigcast cast = new Bigcast();
                        cast.user_name = object.optString("user_name");
                        cast.user_title = object.optString("user_title");
                        cast.user_profiles = object.optString("user_profiles");
                        // The notice field fills my_noticed, and the follower count goes through
                        // setFollowNum.
                        cast.my_noticed = object.optString("notice");
                        cast.setFollowNum(object.optString("user_noticer_nums"));
                        cast.userid = object.optString("userid");
                        cast.user_ico = object.optString("user_ico");
                        bigcasts.add(cast);
                    }
                    callback.onSuccess(bigcasts);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(int area, int errCode, String friendlyMessage, String technicalMessage) {
                super.onFailure(area, errCode, friendlyMessage, technicalMessage);
                callback.onFailure(area, errCode, friendlyMessage, technicalMessage);
            }
        };
        ApiClient.getInstance().postRequest(params, "/api/search.do", currentCall);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String tempUserId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        // When the logged-in user changed, keyword is blanked so search sees a new keyword,
        // reloads from page 1 and recompiles the pattern; the saved keyword is then restored.
        if (!TextUtils.equals(tempUserId, userId)) {//用户id变化后重新搜索
            String tempKey = keyword;
            if (tempKey != null) {
                keyword = "";
                search(tempKey);
                keyword = tempKey;
            }
        }
        userId = tempUserId;
        // Stock results come from a local search, so they are reloaded each time the page becomes
        // visible with a keyword.
        if (type == TYPE_STOCK && !TextUtils.isEmpty(keyword)) {
            loadData(keyword);
        }
    }

    public void resetSearch() {
        try {
            // A null keyword makes the next search reload even for the same word.
            keyword = null;
            getBinding().nothingSearchLayout.setVisibility(View.GONE);
            getBinding().recyclerView.setVisibility(View.VISIBLE);
            getBinding().loadingLayout.removeAllViews();
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any exception here is printed and not passed to the caller.
            e.printStackTrace();
        }
    }

    /**
     * Called on both the success and failure paths so the activity's spinner is turned off.
     */
    public final void hideSearchLoading() {
        ((SearchActivity) getActivity()).showSearchLoadingIcon(false);
    }

    @Override
    public Pattern getPattern() {
        // Null until the first keyword is loaded through search.
        return pattern;
    }

    public final void showToast(CharSequence message) {
        // Uses the activity as context; loadData's failure path calls it with the server's
        // user-facing message.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
