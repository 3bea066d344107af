/*
 * Shows one expert's notes, questions or courses as a paged list, chosen by the CONTENT_TYPE
 * argument and the UID_KEY argument. Each page is POSTed through ApiClient, using the path from
 * getPath and parameters from buildParams. parseItems fills the shared items list from the
 * response. refreshListView then hands that list to the adapter and sets the empty text, and
 * updateLoadMore picks the footer branch from lastPageSize. pageNo, lastPageSize and items are the
 * state these steps share. Each time the fragment becomes visible, it loads page one if the list
 * is empty. If the logged-in user changed, it reloads every row already shown in one request.
 * Clicking a question opens its detail for a result, and the returned read_perm is written back
 * into the matching list item.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.BaseFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b.g.a.b.a.c_2;
import session.SessionManager;
import b.app.core.databinding.BigCastContentBinding;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import b.app.core.ui.adapter.bigcast.ContentAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.CourseTitle;
import com.rendatro.qcy.entity.Divider;
import com.briterel.dkwg.entity.NoteInfo;
import com.briterel.dkwg.entity.search.Course;
import com.briterel.dkwg.entity.search.Question;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.course.CourseDetailsActivity;
import com.rendatro.qcy.ui.activity.course.CourseSeriesActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BigCastContentFragment extends BaseFragment {

    /**
     * The TYPE values are the ones accepted in the CONTENT_TYPE argument. Any other value makes
     * getPath return "" and buildParams return an empty map.
     */
    public static final int TYPE_NOTE = 0;//笔记
    public static final int TYPE_QUESTION = 1;//问股
    public static final int TYPE_COURSE = 2;//课程
    public static final String CONTENT_TYPE = "content_type";//0 笔记 1 问股 2课程
    public static final String UID_KEY = "uid";//达人id
    /**
     * Also the threshold updateLoadMore uses to decide whether a page was full.
     */
    private static final int PAGE_SIZE = 10;//每页条目

    /**
     * Links the question-detail launch in onItemClick to the branch in onActivityResult.
     */
    private static final int REQUEST_QUESTION_DETAIL = 1002;//问股详情页请求码

    private TextView balloonTips;
    private View balloonView;
    private ContentAdapter adapter;
    private BigCastContentBinding binding;
    /**
     * Stays -1 until initViews reads it from the arguments.
     */
    private int contentType = -1;//0 笔记 1 问股 2课程
    /**
     * One list shared by parsing, result handling and the adapter, which receives it in
     * refreshListView. Course responses also put CourseTitle and Divider entries into it.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Only ever appended to, and read only to log ids that were already seen.
     */
    private List<String> noteIds = new ArrayList<>(); //所有笔记id
    /**
     * 1-based page counter. The load-more callback increments it before loading, and a failed
     * request steps it back by one, never going below 1.
     */
    private int pageNo = 1;
    private String userId = "";//达人id
    /**
     * -1 means no response has set it yet. Together with an empty items list, that marks the first
     * load, which gets a loading dialog.
     */
    private int lastPageSize = -1;//上次分页条目
    /**
     * The session user id seen at the last visibility, compared on the next visibility to detect a
     * login change.
     */
    private String currentUserId;
    private boolean visible = false;//是否已经可见

    public List<Object> getItems() {
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns from the question detail screen are handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_QUESTION_DETAIL) {
            // Both extras must be present for an item to change. Without them the list is still
            // redrawn below.
            if (null != data && data.hasExtra("read_perm") && data.hasExtra("q_id")) {
                int read_perm = data.getIntExtra("read_perm", 0);
                String q_id = data.getStringExtra("q_id");

                // Finds the first Question whose contentid equals q_id, updates its read_perm and
                // stops searching.
                for (Object item : items) {
                    if (item instanceof Question) {
                        Question question = (Question) item;
                        if (q_id.equals(question.contentid)) {
                            question.read_perm = read_perm;
                            break;
                        }
                    }
                }
            }
            // Runs for every OK question-detail result, even when no item matched.
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs before the root is returned, so the adapter and arguments are ready
        // before any visibility hook touches them.
        binding = BigCastContentBinding.inflate(inflater);
        initViews(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        visible = false;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        if (!visible) {
            // 没可见时进入页面
            visible = true;
        }

        // Read again on every visibility, so a login or logout made on another screen is noticed
        // here.
        final String userId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        // An empty list restarts from page 1.
        if (items.size() == 0) {//如果进入页面，没有列表加载列表
            pageNo = 1;
            loadPage();
        } else if (!userId.equals(currentUserId)) {
            //列表存在，但是用户状态有变化了，必须重新加载列表
            Map<String, Object> params = buildParams();
            // Reloads everything already shown in a single request. For example, after three pages
            // pageNo is 3, so the request asks for page_no 1 with page_size 30. The refresh flag
            // clears items first, and pageNo stays 3, so the next load-more asks for page 4 of
            // size 10.
            params.put("page_no", 1 + "");
            params.put("page_size", pageNo * PAGE_SIZE + "");
            // The null url makes requestData fall back to getPath.
            requestData(null, params, true);
        }
        // This uses the lastPageSize from the previous response, because the request started above
        // has not returned yet.
        updateLoadMore();
        // Recorded only after the comparison, so the next visibility compares against this user.
        currentUserId = userId;
    }

    private void updateLoadMore() {
        // A full page (10 or more items) takes the D0 branch. A shorter page, or -1 before any
        // response, takes the E0 branch.
        if (lastPageSize >= PAGE_SIZE) {
            adapter.D0();
        } else {
            adapter.E0();
        }
        onDataChanged();
    }

    private void onDataChanged() {
    }


    private void onItemClick(c_2 adapter, View view, int position) {
        // The item is read through the fragment's own adapter field, not through the callback
        // parameter.
        Object object = this.adapter.getItem(position);
        // Dispatches on the item's class. CourseTitle and Divider rows match no branch, so
        // clicking them does nothing.
        if (object instanceof Question) {//问股
            //问股详情页
            Question question = (Question) object;
            Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
            intent.putExtra("id", question.contentid);
            // Started for a result so that onActivityResult can update this question's read_perm.
            startActivityForResult(intent, REQUEST_QUESTION_DETAIL);
        } else if (object instanceof Course) {//优质课程
            Course course = (Course) object;
            Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
            intent.putExtra("id", course.contentid);
            startActivity(intent);
        } else if (object instanceof NoteInfo) {//笔记
            NoteInfo noteInfo = (NoteInfo) object;
            Intent intent = new Intent(getActivity(), NoteDetailsActivity.class);
            intent.putExtra("id", noteInfo.getContentid());
            startActivity(intent);
        } else if (object instanceof CourseSeries) {//系列课程
            CourseSeries series = (CourseSeries) object;
            // Type 1 opens the series screen with its id and title. Any other type hands the
            // series action string to Router.
            if (series.type == 1) {//系列课程，点击跳详情
                Intent intent = new Intent(getActivity(), CourseSeriesActivity.class);
                intent.putExtra("id", series.id);
                intent.putExtra("title", series.title);
                startActivity(intent);
            } else {//系列课程，点击跳action
                Router.getInstance().navigateByPath(getActivity(), series.action);
            }
        }
    }

    /**
     * Returns "" for a contentType outside the three TYPE values.
     */
    private String getPath() {
        String path = "";
        if (contentType == TYPE_QUESTION) {
            path = "/api/question/list.do";//问股列表
        } else if (contentType == TYPE_NOTE) {
            path = "/api/noteInterface/list.do";//笔记列表
        } else if (contentType == TYPE_COURSE) {
            path = "/api/course/dk/list.do";//课程列表
        }
        return path;
    }

    /**
     * pageNo is read at call time, so load-more must increment it before calling. For example,
     * notes at pageNo 2 send page_no "2" and page_size "10". Every value is sent as a string.
     */
    private Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        if (contentType == TYPE_QUESTION) {
            params.put("page_size", PAGE_SIZE + "");
            params.put("page_no", pageNo + "");
            params.put("list_type", 5 + "");
            params.put("answer_userid", userId);
        } else if (contentType == TYPE_NOTE) {
            params.put("page_no", pageNo + "");
            params.put("page_size", PAGE_SIZE + "");
            params.put("order_type", 3 + "");
            params.put("list_type", 4 + "");
            params.put("note_type", "" + 1);//笔记类型
            params.put("note_type2", 3 + "");
            params.put("authorid", userId);
        } else if (contentType == TYPE_COURSE) {//课程接口
            params.put("page_size", PAGE_SIZE + "");
            params.put("page_no", pageNo + "");
            params.put("dkId", userId);
        }
        return params;
    }

    /**
     * contentType is passed in rather than read from the field. For questions and notes, a null
     * result or a parse exception leaves both items and lastPageSize unchanged, and the exception
     * is only printed.
     */
    private void parseItems(String result, boolean isRefresh, int contentType) {
        if (contentType == TYPE_QUESTION) {
            try {
                List<Question> data = GsonHelper.parseList(result, Question.class);
                if (data != null) {
                    // Either a refresh or page 1 clears the list; any other page is appended.
                    if (isRefresh) {
                        this.items.clear();
                    }
                    if (pageNo == 1) {
                        this.items.clear();
                    }
                    this.items.addAll(data);
                    lastPageSize = data.size();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (contentType == TYPE_NOTE) {
            try {
                ArrayList<NoteInfo> data = GsonHelper.parseList(result, NoteInfo.class);//笔记详情
                if (data != null) {
                    if (isRefresh) {
                        this.items.clear();
                    }
                    if (pageNo == 1) {
                        this.items.clear();
                    }

                    // A repeated note id is only logged. The note is still added to noteIds and to
                    // items.
                    for (NoteInfo noteInfo : data) {
                        if (noteIds.contains(noteInfo.getContentid())) {
                            System.out.println(" 相同数据  page =  " + pageNo + "  title =  " + noteInfo.getTitle());
                        }
                        noteIds.add(noteInfo.getContentid());
                    }
                    System.out.println("ids " + noteIds.toString());
                    this.items.addAll(data);
                    lastPageSize = data.size();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (contentType == TYPE_COURSE) {//达人优质课程
            JSONArray jsonArrayCourse;//系列课程
            JSONArray jsonArray;//优质课程
            try {
                // Expects an object holding "series" and "hq_course" arrays, and a missing key
                // becomes an empty array. If the result is not an object, the whole text is tried
                // as an array of courses. If that also fails, both arrays are empty.
                JSONObject object = new JSONObject(result);
                jsonArrayCourse = object.optJSONArray("series") != null ? object.optJSONArray("series") : new JSONArray();
                jsonArray = object.optJSONArray("hq_course") != null ? object.optJSONArray("hq_course") : new JSONArray();
            } catch (Exception ignore) {
                try {
                    jsonArray = new JSONArray(result);
                } catch (Exception ignore2) {
                    jsonArray = new JSONArray();
                }
                jsonArrayCourse = new JSONArray();
            }

            List<CourseSeries> seriesList = new ArrayList<>();//系列课程
            List<Course> list = new ArrayList<>();

            //系列课程
            for (int i = 0; i < jsonArrayCourse.length(); i++) {
                JSONObject object = jsonArrayCourse.optJSONObject(i);
                CourseSeries series = new CourseSeries();
                series.title = object.optString("title");
                series.authorName = object.optString("authorName");
                series.profile = object.optString("profile");
                series.keywords = object.optString("keywords");
                series.lesson = object.optInt("lesson");
                series.authorIco = object.optString("authorIco");
                series.coverImage = object.optString("coverImage");
                series.playNum = object.optInt("playNum");
                series.title = object.optString("title");
                series.type = object.optInt("type");
                series.authorId = object.optString("authorId");
                series.id = object.optString("id");
                series.action = object.optString("action");
                seriesList.add(series);
            }

            //优质课程
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                Course course = new Course();
                // Course fields are filled from note_-prefixed keys in the response.
                course.title = object.optString("note_title");
                course.video_img = object.optString("note_img");
                course.user_ico = object.optString("author_ico");
                course.user_name = object.optString("note_author_name");
                course.summry = object.optString("note_summry");
                course.create_time = object.optLong("note_time");
                course.readnum = object.optInt("reader_nums");
                course.satifynum = object.optInt("satisfied_nums");
                course.userid = object.optString("note_authorid");
                course.contentid = object.optString("noteid");

                list.add(course);
                // Marks the last course of this response; the flag is set after the course has
                // been added to the list.
                if (i == jsonArray.length() - 1) {//最后一个item
                    course.isLastItem = true;
                }
            }

            // The clear happens before the layout below, so a page-1 response with no series and
            // no courses leaves the list empty.
            if (isRefresh || pageNo == 1) {
                items.clear();
            }

            // With both kinds, the order is title, series, divider, title, courses. With series
            // only, it is title then series. With courses only, they are added with no title.
            if (seriesList.size() > 0 && list.size() > 0) {
                items.add(new CourseTitle("系列课程"));
                items.addAll(seriesList);
                items.add(new Divider());
                items.add(new CourseTitle("优质课程"));
                items.addAll(list);
            } else if (seriesList.size() > 0 && list.size() == 0) {
                items.add(new CourseTitle("系列课程"));
                items.addAll(seriesList);
            } else if (seriesList.size() == 0 && list.size() > 0) {
                items.addAll(list);
            }

            // Counts series and courses but not the title or divider rows. For example, 3 series
            // and 7 courses give 10, which counts as a full page.
            lastPageSize = list.size() + seriesList.size();
        }
    }

    /**
     * When the adapter has no data, the empty text depends on contentType. An unknown type leaves
     * the empty view as it was.
     */
    private void refreshListView() {
        adapter.t1(items);
        if (adapter.getData().size() > 0) {
            binding.emptyText.setVisibility(View.GONE);
        } else {
            if (contentType == TYPE_NOTE) {//没有笔记
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.emptyText.setText("暂无笔记");
            } else if (contentType == TYPE_QUESTION) {//没有问股
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.emptyText.setText("暂无问股");
            } else if (contentType == TYPE_COURSE) {//没有课程
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.emptyText.setText("暂无课程");
            }
        }
    }

    private void loadPage() {
        // Uses the current pageNo and contentType for both the path and the parameters.
        requestData(getPath(), buildParams(), false);
    }

    @ActionKey(identity = "reqData")
    private void requestData(String url, Map<String, Object> params, boolean isRefresh) {
        // Null arguments are rebuilt from the current state at the moment of the call.
        Map<String, Object> requestParams = params == null ? buildParams() : params;
        String path = url == null ? getPath() : url;


        LoadingDialog loadingDialog = null;
        // After any response sets lastPageSize, or once items holds something, later requests show
        // no dialog.
        if (items.size() == 0 && lastPageSize == -1) {//第一次加载
            loadingDialog = new LoadingDialog(getActivity(), binding.contentLayout, this);
            loadingDialog.setMessage(getString(R.string.loading));
            // The "reqData" key matches the ActionKey identity on this method. The raw url and
            // params may be null, and requestData handles that.
            loadingDialog.setMessageFormatted("reqData", url, params, isRefresh);
        }

        LoadingDialog finalLoadingDialog = loadingDialog;
        ApiClient.getInstance().postRequest(requestParams, path, new RequestCallback<String>(this) {
            @Override
            public void onFailure(int httpStatusCode, int errorCode, String errorMsg, String notice) {
                super.onFailure(httpStatusCode, errorCode, errorMsg, notice);
                // Steps back the page that failed. For example, page 3 becomes 2, while pages 2
                // and 1 both become 1.
                pageNo = (pageNo - 1) > 1 ? (pageNo - 1) : 1;
                if (finalLoadingDialog != null)
                    finalLoadingDialog.setTitle(errorMsg);
                refreshListView();
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (finalLoadingDialog != null)
                    finalLoadingDialog.dismiss();
                // Order matters: parsing sets items and lastPageSize, then the list is redrawn,
                // then the footer is chosen from the new size.
                parseItems(result, isRefresh, contentType);
                refreshListView();
                updateLoadMore();
            }
        });
    }


    private void initViews(View view) {
        //禁用refreshLayout
        binding.refreshLayout.setEnabled(false);
        // Arguments must be set before the fragment is added. A missing type key gives -1.
        contentType = getArguments().getInt(CONTENT_TYPE, -1);
        userId = getArguments().getString(UID_KEY);

        balloonView = View.inflate(getActivity(), R.layout.include_balloon_view, null);
        balloonTips = balloonView.findViewById(R.id.balloon_tips);
        // Set here so the first onUserVisible, which finds an empty list, just loads instead of
        // taking the user-change branch.
        currentUserId = SessionManager.getInstance().getUserValue(getActivity(), "userid");

        adapter = new ContentAdapter(getActivity());
        binding.recyclerView.setAdapter(adapter);
        adapter.y1(this::onItemClick);
        adapter.C1(new c_2.m() {
            @Override
            public void a() {
                // Incremented before loadPage, so buildParams sends the new page number.
                pageNo++;
                loadPage();
            }
        }, binding.recyclerView);
    }
}
