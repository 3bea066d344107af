/*
 * Shows one author's content as a paged list, either notes, courses or questions, chosen by the
 * content_type argument. initViews reads the arguments and builds the adapter. onUserVisible
 * starts the first load, and scrolling to the end calls loadNextPage; both go through loadData,
 * which picks a response callback for the type, and requestList, which builds the parameters and
 * posts the request. Each callback fills the adapter, sets the load-more state and calls
 * refreshEmptyView. pageNo is shared by all of these: it is bumped before a next-page request,
 * rolled back on failure and reset to 1 by reloadData. EventBus events patch rows in place, and
 * setNoteTop posts the pin event that this fragment itself then handles.
 */
package com.rendatro.qcy.ui.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BigcastDetailCourse;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.CourseTitle;
import com.rendatro.qcy.entity.Divider;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.entity.eventbus.NoteTopOptionEvent;
import com.rendatro.qcy.entity.eventbus.QuestionPay;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.NotePublishActivity;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.course.CourseSeriesActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.LoadStateHelper;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.briterel.router.Router;

import com.rendatro.qcy.ui.adapter.CastContentAdapter;
import app.binding.BigcastContentBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.divider.HorizontalDivider;

/**
 * 大咖主页的内容列表（图文、课程、问答）
 */
public class BigCastContentFragment extends ViewBindingFragment<BigcastContentBinding> {

    /**
     * Argument keys and the content_type values that loadData and requestList branch on; any other
     * value, including the -1 default, matches no branch and calls requestList with no callback
     * and an empty api name.
     */
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final int TYPE_NOTE_ALL = 0;// 全部图文
    public static final int TYPE_NOTE_ONLY = 1;// 仅笔记
    public static final int TYPE_COURSE = 3;
    public static final int TYPE_QUESTION = 4;

    /**
     * Optional argument value that requestList forwards as the "sign" parameter, only for
     * TYPE_NOTE_ALL and only when it is non-empty.
     */
    public static final String KEY_SIGN = "sign";

    public static final String KEY_UID = "uid"; // 大咖uid
    /**
     * Request code used when opening question details from onItemClick.
     */
    public static final int REQUEST_CODE_QUESTION_DETAIL = 1002;
    /**
     * Sent as pageSize for notes and courses; the question request writes "20" directly. Also the
     * threshold below which a page counts as the last one.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Stays -1 until initViews reads it from the arguments.
     */
    public int contentType = -1;
    /**
     * 1-based page for the next or current request.
     */
    public int pageNo = 1;

    public CastContentAdapter adapter;
    /**
     * Compared with the session user id to choose between the own-list and other-author endpoints
     * and the empty-state text.
     */
    public String targetUserId = "";
    /**
     * User id seen on the last onUserVisible, used to detect a login or account switch.
     */
    public String currentUserId;

    /**
     * Builds arguments for an all-notes list of uid with the sign "布局"; the literal keys equal
     * KEY_SIGN, KEY_UID and KEY_CONTENT_TYPE.
     */
    public static Bundle newLayoutArguments(String uid) {
        return new BundleBuilder()
                .putString("sign", "布局")
                .putString("uid", uid)
                .putInt("content_type", BigCastContentFragment.TYPE_NOTE_ALL)
                .build();
    }

    /**
     * Same as newLayoutArguments but with the sign "策略", which reaches the note request as a
     * filter parameter.
     */
    public static Bundle newStrategyArguments(String uid) {
        return new BundleBuilder()
                .putString("sign", "策略")
                .putString("uid", uid)
                .putInt("content_type", BigCastContentFragment.TYPE_NOTE_ALL)
                .build();
    }


    @Override
    public void onViewCreated(@NonNull View source, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(source, savedInstanceState);
        // The adapter is built before registering, so onBigCastFocusEvent, which has no null
        // check, always finds it. The isRegistered guard matters because EventBus throws if the
        // same subscriber registers twice, which could happen if the view is recreated while this
        // instance lives on.
        initViews(source);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String userId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        // currentUserId starts null and getUserValue returns "" rather than null, so the first show
        // always loads, even with no logged-in user. Any change of user restarts from page 1.
        if (!TextUtils.equals(currentUserId, userId)) {
            pageNo = 1;
            loadData();
        }
        currentUserId = userId;
    }

    /**
     * 关注状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocusEvent(BigCastFocusEvent event) {
        // The adapter updates the follow state of the rows whose author matches event.userId.
        adapter.updateFollowState(event.userId, event.mynoticed);
    }

    /**
     * 置顶图文
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteTopOptionEvent(NoteTopOptionEvent event) {
        // Pin changes only concern the two note list types, where every adapter item is a
        // NoteListItem; the cast below relies on that.
        if (event == null || adapter == null || (contentType != TYPE_NOTE_ALL && contentType != TYPE_NOTE_ONLY)) {
            return;
        }
        String noteId = event.noteId;
        // topType 1 means the note was pinned: find it by id, mark it, then move it to the front
        // without reloading.
        if (event.topType == 1) {// 加置顶
            List<Object> data = adapter.getData();
            int position = -1;
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(noteId, ((NoteListItem) data.get(i)).id)) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                return;
            }

            ((NoteListItem) data.get(position)).topType = 1;
            // Redraw the row first so its pin mark shows before it moves.
            adapter.notifyItemChanged(position);
            // 逐个交换，把该项移到首位
            for (int i = 0; i < position; i++) {
                // Bubbles the item forward one slot at a time so the others keep their order: for
                // position 3 the swaps are (2,3), (1,2), (0,1), leaving it at 0 and shifting items
                // 0 to 2 down by one.
                Collections.swap(data, position - i - 1, position - i);
            }
            adapter.notifyItemMoved(position, 0);
            getBinding().recyclerView.scrollToPosition(0);
        } else {
            // On unpin, the note's place in normal order is not known locally, so the list is
            // reloaded from page 1.
            reloadData();
        }
    }

    /**
     * 问题支付
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPay(QuestionPay questionPay) {
        // Finds every question with the paid question's id and copies in its new permission type
        // and price. The loop does not stop at the first match, so duplicate entries are all
        // updated.
        if (adapter == null) return;
        List<Object> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object o = data.get(i);
            if (o instanceof NewQuestion) {
                NewQuestion question = (NewQuestion) o;
                if (TextUtils.equals(question.id, questionPay.data.id)) {
                    question.questionPerm.type = questionPay.data.questionPerm.type;
                    question.listenPrice = questionPay.data.questionPrice;
                    // The notify position adds the header count, because adapter positions include
                    // header rows while getData indexes do not.
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                }
            }
        }
    }

    public final void initViews(View source) {
        // Pull-to-refresh is off; the layout is only shown or hidden by refreshEmptyView.
        getBinding().swipeRefreshLayout.setEnabled(false);
        Bundle arguments = requireArguments();
        contentType = arguments.getInt(KEY_CONTENT_TYPE, -1);
        targetUserId = arguments.getString(KEY_UID);

        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(requireContext())
                .setDividerSize(R.dimen.dp_05)
                .skipEdges()
                .setColorRes(R.color.divider)
                .build());

        // Rows call setNoteTop with their item and position to pin or unpin a note.
        adapter = new CastContentAdapter(getActivity(), this::setNoteTop);

        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // The adapter calls loadNextPage when the list is scrolled to its end while load-more is
        // still open.
        adapter.setOnLoadMoreListener(this::loadNextPage, getBinding().recyclerView);
    }


    /**
     * Opens a detail screen by item class; CourseTitle and Divider rows match no branch and do
     * nothing when tapped.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = this.adapter.getItem(position);
        if (item instanceof NewQuestion) {
            NewQuestion data = (NewQuestion) item;
            Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
            intent.putExtra("id", data.id);
            startActivityForResult(intent, REQUEST_CODE_QUESTION_DETAIL);
        } else if (item instanceof Course) {
            Course course = (Course) item;
            Intent intent = new Intent(getActivity(), CourseDetails2Activity.class);
            intent.putExtra("id", course.id);
            startActivity(intent);
        } else if (item instanceof NoteListItem) {
            NoteListItem data = (NoteListItem) item;
            Intent intent = new Intent(getActivity(), NoteDetailsActivity.class);
            intent.putExtra("id", data.id);
            startActivity(intent);
        } else if (item instanceof CourseSeries) {
            CourseSeries series = (CourseSeries) item;
            // Series of type 1 open the series screen; any other type follows its action path
            // through the Router.
            if (series.type == 1) {
                Intent intent = new Intent(getActivity(), CourseSeriesActivity.class);
                intent.putExtra("id", series.id);
                intent.putExtra("title", series.title);
                startActivity(intent);
            } else {
                Router.getInstance().navigateByPath(getActivity(), series.action);
            }
        }
    }

    private void loadNextPage() {
        // Incremented before the request so requestList sends the new page; the failure callbacks
        // in loadData undo this.
        pageNo++;
        loadData();
    }

    /**
     * 设置或取消图文置顶
     */
    public final void setNoteTop(NoteListItem noteListItem, int position) {
        // The endpoint depends on the current pin state: topType 1 calls cancelTop, anything else
        // calls setTop.
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("noteId", noteListItem.id);

        String apiName = noteListItem.topType == 1 ? "/api/v2/note/cancelTop" : "/api/v2/note/setTop";

        ApiClient.getInstance().getJsonRequest(map, apiName, new RequestCallback<Void>(this) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                loadingDialog.dismiss();
                // On success the toast shows the callback's message text, not a fixed string.
                ToastUtil.showToast(getActivity(), getErrorMessage());
                // Posts the flipped state, for example topType 0 leads to an event with topType 1,
                // which reaches onNoteTopOptionEvent here and in every other registered
                // subscriber.
                EventBus.getDefault().post(new NoteTopOptionEvent(noteListItem.id, noteListItem.topType == 1 ? 0 : 1));
            }

            @Override
            public void onFailure(int errorCode, int stateCode, String msg, String rawResponse) {
                super.onFailure(errorCode, stateCode, msg, rawResponse);
                loadingDialog.dismiss();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * A full loading dialog is shown only when the list is empty, on the first load or after an
     * empty result; later pages rely on the adapter's load-more footer. Each branch copies the
     * dialog into a final local because the anonymous callbacks need an effectively final
     * variable.
     */
    @com.rendatro.qcy.ui.widget.ActionKey
    public final void loadData() {
        LoadingDialog loadingDialog = null;
        if (adapter.getData().size() == 0) {
            loadingDialog = new LoadingDialog(getActivity(), getBinding().contentLayout, this);
            loadingDialog.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        //-----加载问答列表------
        if (contentType == TYPE_QUESTION) {
            LoadingDialog finalLoadingDialog = loadingDialog;
            requestList(new RequestCallback<List<NewQuestion>>(this) {
                @Override
                public void onSuccess(List<NewQuestion> data) {
                    super.onSuccess(data);
                    if (finalLoadingDialog != null) {
                        finalLoadingDialog.dismiss();
                    }
                    // Page 1 replaces the list, so reloads and user switches do not append to old
                    // rows.
                    if (pageNo == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.addData(data);
                    // A full page of 20 or more keeps load-more open; a shorter page closes it.
                    if (data.size() >= PAGE_SIZE) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                    refreshEmptyView();
                }

                @Override
                public void onFailure(int errorCode, int stateCode, String msg, String rawResponse) {
                    super.onFailure(errorCode, stateCode, msg, rawResponse);
                    // Undo the page bump so the next scroll retries the same page: a failed page 3
                    // sets pageNo back to 2, while a failed page 1 stays at 1.
                    pageNo = Math.max(pageNo - 1, 1);
                    if (finalLoadingDialog != null) {
                        finalLoadingDialog.setTitle(msg);
                    } else {
                        ToastUtil.showToast(getActivity(), msg);
                    }
                    adapter.loadMoreFail();
                }
            });
        }
        //-----加载图文列表------
        else if (contentType == TYPE_NOTE_ALL || contentType == TYPE_NOTE_ONLY) {
            LoadingDialog finalLoadingDialog = loadingDialog;
            requestList(new RequestCallback<List<NoteListItem>>(this) {
                @Override
                public void onSuccess(List<NoteListItem> data) {
                    super.onSuccess(data);
                    if (finalLoadingDialog != null) {
                        finalLoadingDialog.dismiss();
                    }
                    if (pageNo == 1) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.addData(data);
                    // Notes take their end-of-list decision from the callback's page info, not
                    // from counting the returned items.
                    LoadStateHelper.applyLoadState(adapter, getPageInfo());
                    refreshEmptyView();
                }

                @Override
                public void onFailure(int errorCode, int stateCode, String msg, String rawResponse) {
                    super.onFailure(errorCode, stateCode, msg, rawResponse);
                    pageNo = Math.max(pageNo - 1, 1);
                    if (finalLoadingDialog != null) {
                        finalLoadingDialog.setTitle(msg);
                    } else {
                        ToastUtil.showToast(getActivity(), msg);
                    }
                    adapter.loadMoreFail();
                }
            });
        }
        //-----加载课程列表------
        else if (contentType == TYPE_COURSE) {
            LoadingDialog finalLoadingDialog3 = loadingDialog;
            requestList(new RequestCallback<String>(this) {
                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    if (finalLoadingDialog3 != null) {
                        finalLoadingDialog3.dismiss();
                    }
                    // The course response is parsed here from the raw string because it holds two
                    // lists. Series courses are taken only on page 1, and later pages add only
                    // single courses.
                    BigcastDetailCourse detailCourse = GsonHelper.getGson().fromJson(data, BigcastDetailCourse.class);
                    ArrayList<CourseSeries> seriesList;
                    ArrayList<Course> singleList;
                    if (pageNo == 1) {
                        seriesList = detailCourse.seriesList;
                        singleList = detailCourse.singleList;
                        if (singleList == null) {
                            singleList = null;
                        }
                    } else {
                        seriesList = null;
                        singleList = detailCourse.singleList;
                        if (singleList == null) {
                            singleList = null;
                        }
                    }

                    // Missing lists become empty so the size checks below cannot fail on null.
                    if (seriesList == null) {
                        seriesList = new ArrayList<>();
                    }
                    if (singleList == null) {
                        singleList = new ArrayList<>();
                    }

                    // Cleared without notifying; the single notifyDataSetChanged after the rows
                    // are rebuilt covers both the removal and the additions.
                    if (pageNo == 1) {
                        adapter.getData().clear();
                    }
                    List<Object> adapterData = adapter.getData();
                    // With both kinds present on page 1 the rows are title, series, divider,
                    // title, singles: 2 series and 3 singles give 1+2+1+1+3 = 8 rows. On later
                    // pages seriesList is always empty, so only the singles-only branch can run,
                    // and it adds no title.
                    if (seriesList.size() > 0 && singleList.size() > 0) {
                        if (pageNo == 1) {
                            adapterData.add(new CourseTitle("系列课程"));
                        }
                        adapterData.addAll(seriesList);
                        adapterData.add(new Divider());
                        if (pageNo == 1) {
                            adapterData.add(new CourseTitle("优质课程"));
                        }
                        adapterData.addAll(singleList);
                    } else if (seriesList.size() > 0) {
                        if (pageNo == 1) {
                            adapterData.add(new CourseTitle("系列课程"));
                        }
                        adapterData.addAll(seriesList);
                    } else if (singleList.size() > 0) {
                        if (pageNo == 1) {
                            adapterData.add(new CourseTitle("优质课程"));
                        }
                        adapterData.addAll(singleList);
                    }
                    adapter.notifyDataSetChanged();
                    // A page with fewer single courses than PAGE_SIZE is treated as the last one.
                    if (singleList.size() < PAGE_SIZE) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }

                    refreshEmptyView();
                }

                @Override
                public void onFailure(int errorCode, int stateCode, String msg, String rawResponse) {
                    super.onFailure(errorCode, stateCode, msg, rawResponse);
                    // Same page rollback as the other list types.
                    pageNo = Math.max(pageNo - 1, 1);
                    if (finalLoadingDialog3 != null) {
                        finalLoadingDialog3.setTitle(msg);
                    } else {
                        ToastUtil.showToast(getActivity(), msg);
                    }
                    adapter.loadMoreFail();
                }
            });
        } else {
            requestList(null);
        }
    }

    /**
     * Builds the parameters for the current content type and posts them; the caller supplies the
     * callback typed for that endpoint's response. All values are sent as strings.
     */
    public final void requestList(RequestCallback<?> requestCallback) {
        Map map = new HashMap<>();
        String apiName = "";
        String userId = SessionManager.getInstance().getUserId(getContext());
        if (contentType == TYPE_QUESTION) {
            map.put("pageSize", "20");
            map.put("pageNo", "" + pageNo);
            map.put("list_type", "5");
            map.put("answerUserid", targetUserId);
            apiName = "/api/v2/questionInterface/dkAnswerList.do";
        } else if (contentType == TYPE_NOTE_ALL) {
            map.put("pageNo", "" + pageNo);
            map.put("pageSize", PAGE_SIZE + "");
            map.put("note_type", "1,3,5,6");

            // On the viewer's own page the own-notes endpoint is used with list_type 5 and no
            // author id; for another author the author's id goes with list_type 4.
            if (TextUtils.equals(targetUserId, userId)) {
                apiName = "/api/v2/note/writeNoteList";
                map.put("list_type", "5");
            } else {
                apiName = "/api/v2/note/dkNoteList";
                map.put("list_type", "4");
                map.put("noteAuthorid", targetUserId);
            }
            // The sign from the arguments is sent only when present and non-empty.
            if (this.getArguments() != null && !TextUtils.isEmpty(this.getArguments().getString(KEY_SIGN))) {
                map.put(KEY_SIGN, this.getArguments().getString(KEY_SIGN));
            }
        } else if (contentType == TYPE_NOTE_ONLY) {
            map.put("pageNo", "" + pageNo);
            map.put("pageSize", PAGE_SIZE + "");
            // Note-only mode narrows note_type to 1,3 and also sends onlyNote=1; it never sends
            // the sign.
            map.put("note_type", "1,3");
            map.put("onlyNote", "1");

            if (TextUtils.equals(targetUserId, userId)) {
                apiName = "/api/v2/note/writeNoteList";
                map.put("list_type", "5");
            } else {
                apiName = "/api/v2/note/dkNoteList";
                map.put("list_type", "4");
                map.put("noteAuthorid", targetUserId);
            }
        } else if (contentType == TYPE_COURSE) {
            apiName = "/api/v2/courseSingle/dkCourseList";
            map.put("pageSize", PAGE_SIZE + "");
            map.put("pageNo", pageNo + "");
            map.put("courseAuthorid", targetUserId);

        }

        // Every type posts through the same call; only the map, the path and the callback differ.
        ApiClient.getInstance().postJson(map, apiName, requestCallback);
    }

    /**
     * Restarts from the first page; the page-1 branches in loadData replace the current rows.
     */
    public final void reloadData() {
        pageNo = 1;
        loadData();
    }

    public final void refreshEmptyView() {
        // Any item at all, including course titles or dividers, counts as content and shows the
        // list.
        if (adapter.getData().size() > 0) {
            getBinding().emptyLayout.setVisibility(View.GONE);
            getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().swipeRefreshLayout.setVisibility(View.GONE);
            getBinding().emptyLayout.setVisibility(View.VISIBLE);
            // The previous click listener is cleared first, so the publish shortcut only stays for
            // the own note lists that set it again below.
            getBinding().emptyTips.setOnClickListener(null);
            // Another author's empty page gets a generic message and icon, whatever the content
            // type.
            if (!TextUtils.equals(targetUserId, SessionManager.getInstance().getUserId(getContext()))) {
                getBinding().emptyTips.setText("TA还没有发布内容~");
                getBinding().emptyIcon.setImageResource(R.drawable.icon_user_detail_no_data1);
            } else {
                getBinding().emptyTips.setText("暂无数据");
                // On the viewer's own note lists the tip becomes a tappable prompt whose first 4
                // characters are red and which opens the note publisher. Own course or question
                // lists keep only the "暂无数据" text and whatever icon was set before.
                if (contentType == TYPE_NOTE_ALL || contentType == TYPE_NOTE_ONLY) {
                    SpannableString ss = new SpannableString("前去发言，和股友互动吧");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FC0002"));
                    ss.setSpan(colorSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getBinding().emptyTips.setText(ss);
                    getBinding().emptyIcon.setImageResource(R.drawable.icon_user_detail_no_data2);
                    getBinding().emptyTips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), NotePublishActivity.class);
                            intent.putExtra("TO_USER_DETAIL", false);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }
}
