/*
 * Shows one user's published content on their profile as a paged list of notes, courses or
 * answered questions, chosen by the content type in the fragment arguments. initViews builds the
 * adapter from those arguments, and onUserVisible calls loadData whenever the signed-in user id
 * changes. loadData builds a type-specific callback and requestList sends the matching request;
 * the callback writes the page into the adapter and then calls updateEmptyState. The page field is
 * shared by these steps: refresh and onUserVisible reset it to 1, loadNextPage increments it, and
 * any failed request rolls it back. EventBus events keep loaded rows in step with follow, pin and
 * question-payment changes, and toggleNoteTop posts the pin event that onNoteTopOption consumes.
 */
package com.rendatro.qcy.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.course.CourseSeriesActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.LoadStateHelper;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.briterel.router.Route;
import com.briterel.router.Router;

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
import com.rendatro.qcy.ui.adapter.CastContentAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rendatro.qcy.ui.widget.ActionKey;

/**
 * Registers the fragment with the router under this host and scheme, attached to
 * UserDetailsActivity; the annotation values are read by the router library, not by this class.
 */
@Route(
    attach = UserDetailsActivity.class,
    host = "bigCastContentLayout",
    position = {0, 2},
    scheme = "detail2list"
)
public class BigCastContentLayoutFragment extends ViewBindingFragment<BigcastContentBinding> {
    // Sent as pageSize in every list request, and compared against the returned count to decide
    // whether more pages exist.
    public static final int PAGE_SIZE = 20;
    public static final String KEY_UID = "uid";
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_SIGN = "sign";
    public static final int REQUEST_CODE_QUESTION_DETAIL = 1002;

    // Read from KEY_CONTENT_TYPE in initViews; it selects both the request in requestList and the
    // callback in loadData. It stays -1 if the argument is absent.
    public int contentType = -1;
    // One-based page number for the next request; failures never let it drop below 1.
    public int page = 1;
    public CastContentAdapter adapter;
    // Id of the profile owner. Comparing it with the session user id decides between the own-list
    // and other-user endpoints, and which empty-state text is shown.
    public String targetUserId = "";
    public static final int TYPE_ALL_NOTES = 0;
    public static final int TYPE_NOTES_ONLY = 1;
    public static final int TYPE_COURSE = 3;
    public static final int TYPE_QUESTION = 4;
    // Session user id from the last onUserVisible call; it starts as null, so the first visible
    // call normally triggers a load.
    public String currentUserId;

    // Both factory methods request the all-notes type and differ only in the sign value, which
    // requestList forwards only for TYPE_ALL_NOTES.
    public static Bundle createLayoutArgs(String uid) {
        return new BundleBuilder()
                .putString(KEY_SIGN, "布局")
                .putString(KEY_UID, uid)
                .putInt(KEY_CONTENT_TYPE, TYPE_ALL_NOTES)
                .build();
    }

    public static Bundle createStrategyArgs(String uid) {
        return new BundleBuilder()
                .putString(KEY_SIGN, "策略")
                .putString(KEY_UID, uid)
                .putInt(KEY_CONTENT_TYPE, TYPE_ALL_NOTES)
                .build();
    }

    // Must run before any load, because loadData and the event handlers read adapter, contentType
    // and targetUserId. requireArguments throws if the fragment was created without arguments.
    public final void initViews(View view) {
        // Pull-to-refresh is turned off, so new data arrives only through onUserVisible,
        // loadNextPage, refresh or a pin event.
        getBinding().swipeRefreshLayout.setEnabled(false);
        contentType = requireArguments().getInt(KEY_CONTENT_TYPE, -1);
        targetUserId = requireArguments().getString(KEY_UID);
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.addItemDecoration(
                new HorizontalDivider.Builder(requireContext())
                        .setDividerSize(R.dimen.dp_05)
                        .skipEdges()
                        .setColorRes(R.color.divider)
                        .build());

        // The adapter calls back with the tapped note and its position when the user toggles a
        // note's pin state; the request itself is sent by toggleNoteTop.
        adapter = new CastContentAdapter(getActivity(), (item, position) -> toggleNoteTop(item, position));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // When the list scrolls to its end, the adapter calls loadNextPage; loadMoreEnd,
        // loadMoreComplete and loadMoreFail in the callbacks tell it whether to keep asking.
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
    }

    // Opens a detail screen chosen by the runtime type of the tapped row. Heading and divider rows
    // match no branch, so tapping them does nothing.
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = this.adapter.getItem(position);

        // Question details are opened for a result under REQUEST_CODE_QUESTION_DETAIL, unlike the
        // other item types.
        if (item instanceof NewQuestion) {
            NewQuestion newQuestion = (NewQuestion) item;
            Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
            intent.putExtra("id", newQuestion.id);
            startActivityForResult(intent, REQUEST_CODE_QUESTION_DETAIL);
        } else if (item instanceof Course) {
            Course course = (Course) item;
            Intent intent = new Intent(getActivity(), CourseDetails2Activity.class);
            intent.putExtra("id", course.id);
            startActivity(intent);
        } else if (item instanceof NoteListItem) {
            NoteListItem noteItem = (NoteListItem) item;
            Intent intent = new Intent(getActivity(), NoteDetailsActivity.class);
            intent.putExtra("id", noteItem.id);
            startActivity(intent);
        } else if (item instanceof CourseSeries) {
            CourseSeries courseSeries = (CourseSeries) item;
            // A series with type 1 opens the native series screen with its id and title; any other
            // type hands its action string to the router as a path.
            if (courseSeries.type == 1) {
                Intent intent = new Intent(getActivity(), CourseSeriesActivity.class);
                intent.putExtra("id", courseSeries.id);
                intent.putExtra("title", courseSeries.title);
                startActivity(intent);
            } else {
                Router.getInstance().navigateByPath(getActivity(), courseSeries.action);
            }
        }
    }

    // Moves to the following page before loading; if that load fails, its onFailure undoes the
    // increment.
    private void loadNextPage() {
        page++;
        loadData();
    }

    // Updates the follow state of matching rows in place, without a reload.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocus(BigCastFocusEvent event) {
        adapter.updateFollowState(event.userId, event.mynoticed);
    }

    // Handles pin changes, including those posted by toggleNoteTop, for note lists only; the loop
    // casts every row to NoteListItem, so other content types must return before it runs.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteTopOption(NoteTopOptionEvent event) {
        if (event == null || adapter == null) {
            return;
        }
        if (contentType != 0 && contentType != 1) {
            return;
        }
        // 这里置顶就直接把这条数据放顶部，取消路置顶就刷新
        String noteId = event.noteId;
        // topType 1 means the note is now pinned. If its id is not among the loaded rows, nothing
        // changes.
        if (event.topType == 1) {
            List<Object> items = adapter.getData();
            int position = -1;
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(noteId, ((NoteListItem) items.get(i)).id)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                ((NoteListItem) items.get(position)).topType = 1;
                adapter.notifyItemChanged(position);
                // Swapping neighbours from the found index down to 0 moves the note to the front
                // and keeps the order of the others. For example, rows [a, b, c, X] with X at 3
                // swap (2,3), (1,2), (0,1) and become [X, a, b, c].
                for (int i = position; i > 0; i--) {
                    Collections.swap(items, i - 1, i);
                }
                // A single move notification from the old index to 0 matches the swaps, so the
                // list animates the row to the top instead of rebuilding it.
                adapter.notifyItemMoved(position, 0);
                getBinding().recyclerView.scrollToPosition(0);
            }
        }else
        {
            // An unpinned note must go back to its server order, so the list is reloaded from page
            // 1 instead of being moved locally.
            refresh();
        }
    }

    // Views are set up and the EventBus subscription is made once the view exists, so handlers can
    // reach the binding.
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The view can be recreated while the fragment instance lives on; the guard avoids a
        // second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // Unregistration waits until the fragment itself is destroyed, matching the guarded
    // registration made when the view is created.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Runs each time the page becomes visible to the user; the data is reloaded only when the
    // logged-in user id differs from the last one seen.
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        String sessionId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        // A changed user can change the endpoint and the empty text, so the list restarts at page
        // 1. An unchanged id keeps the rows already loaded.
        if (!TextUtils.equals(currentUserId, sessionId)) {
            page = 1;
            loadData();
        }
        // Stored after the comparison, so the next visit compares against this id.
        this.currentUserId = sessionId;
    }

    // Applies a payment result to every loaded question with the same id, copying its permission
    // type and price and redrawing only those rows.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuestionPay(QuestionPay event) {
        if (adapter == null) {
            return;
        }
        List<Object> adapterData = adapter.getData();
        for (int i = 0; i < adapterData.size(); i++) {
            Object obj = adapterData.get(i);
            if (obj instanceof NewQuestion) {
                NewQuestion question = (NewQuestion) obj;
                // All rows are checked, so duplicates of the same question are all updated.
                if (TextUtils.equals(question.id, event.data.id)) {
                    question.questionPerm.type = event.data.questionPerm.type;
                    question.listenPrice = event.data.questionPrice;
                    // The data index is offset by the header count, because adapter positions
                    // include header views while getData does not.
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                }
            }
        }
    }

    // Sends the request that flips the note's pin state; the local list changes only after the
    // event posted on success comes back to onNoteTopOption.
    public final void toggleNoteTop(NoteListItem item, int position) {
        LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("noteId", item.id);
        // The current topType picks the request: 1 sends the cancel request, any other value sends
        // the set request.
        String method = item.topType == 1 ? "/api/v2/note/cancelTop" : "/api/v2/note/setTop";
        ApiClient.getInstance().getJsonRequest(params, method, new RequestCallback<String>(this) {
            @Override
            public void onSuccess(@Nullable String s) {
                super.onSuccess(s);
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(BigCastContentLayoutFragment.this.getActivity(), getErrorMessage());
                // The posted topType is the opposite of the old one, e.g. an unpinned note (0)
                // produces an event with 1, which moves it to the top.
                EventBus.getDefault().post(new NoteTopOptionEvent(item.id, item.topType == 1 ? 0 : 1));
            }

            @Override
            public void onFailure(int code, int errorCode, @NonNull String msg, @NonNull String outMsg) {
                super.onFailure(code, errorCode, msg, outMsg);
                if (dialog != null) {
                    dialog.dismiss();
                }
                ToastUtil.showToast(BigCastContentLayoutFragment.this.getActivity(), msg);
            }
        });
    }

    // Loads the current page for the content type; callers set page first. Results are applied by
    // the callback built here, and the request is sent by requestList.
    @ActionKey
    public final void loadData() {
        LoadingDialog dialog = null;
        // The inline loading dialog appears only while the list is empty; later pages rely on the
        // adapter's load-more footer.
        if (adapter.getData().size() == 0) {
            dialog = new LoadingDialog(getActivity(), getBinding().contentLayout, this);
            dialog.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            dialog.setMessage(getString(R.string.loading));
        }
        // No case matches an unknown content type, so callback stays null in that case.
        RequestCallback<?> callback = null;
        switch (contentType) {
            case TYPE_ALL_NOTES:
            case TYPE_NOTES_ONLY: {
                LoadingDialog finalDialog = dialog;
                callback = new RequestCallback<List<NoteListItem>>(this) {
                    @Override
                    public void onSuccess(@Nullable List<NoteListItem> list) {
                        super.onSuccess(list);
                        if (finalDialog != null) {
                            finalDialog.dismiss();
                        }
                        // Page 1 replaces the list, so old rows are cleared before the new ones
                        // are added.
                        if (page == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.addData(list);
                        // For notes, the end of paging is set from the page info carried by the
                        // callback, not from the returned count.
                        LoadStateHelper.applyLoadState(adapter, getPageInfo());

                        updateEmptyState();
                    }

                    @Override
                    public void onFailure(int code, int errorCode, @NonNull String msg, @NonNull String outMsg) {
                        super.onFailure(code, errorCode, msg, outMsg);
                        // Undoes the increment made by loadNextPage so the same page is asked for
                        // again; e.g. a failure on page 3 sets it to 2, while a failure on page 1
                        // leaves it at 1.
                        page = Math.max(page - 1, 1);
                        if (finalDialog != null) {
                            // With the inline dialog present (empty list), the error is shown in
                            // it; otherwise a toast shows it above the existing rows.
                            finalDialog.setTitle(msg);
                        } else {
                            ToastUtil.showToast(BigCastContentLayoutFragment.this.getActivity(), msg);
                        }
                        // Lets the adapter show its retry footer for load-more.
                        adapter.loadMoreFail();
                    }
                };
                break;
            }

            case TYPE_COURSE: {
                LoadingDialog finalDialog = dialog;
                callback = new RequestCallback<String>(this) {
                    @Override
                    public void onSuccess(@Nullable String s) {
                        super.onSuccess(s);
                        if (finalDialog != null) {
                            finalDialog.dismiss();
                        }
                        // single、series
                        BigcastDetailCourse courseResp = GsonHelper.getGson().fromJson(s, BigcastDetailCourse.class);
                        ArrayList<CourseSeries> courseSeries;
                        ArrayList<Course> courses;
                        // Series courses are used only on page 1; later pages add only single
                        // courses, so no second series heading or divider appears.
                        if (page == 1) {
                            courseSeries = courseResp.seriesList;
                            courses = courseResp.singleList != null ? courseResp.singleList : null;
                        } else {
                            courseSeries = null;
                            courses = courseResp.singleList != null ? courseResp.singleList : null;
                        }
                        if (courseSeries == null) {
                            courseSeries = new ArrayList<>();
                        }
                        if (courses == null) {
                            courses = new ArrayList<>();
                        }
                        // The data list is changed directly, so a single notifyDataSetChanged
                        // follows once all rows are added.
                        if (page == 1) {
                            adapter.getData().clear();
                        }
                        List<Object> objects = adapter.getData();
                        // 两个都存在，有间隔
                        if (courseSeries.size() > 0 && courses.size() > 0) {
                            if (page == 1) {
                                CourseTitle seriesTitle = new CourseTitle("系列课程");
                                objects.add(seriesTitle);
                            }
                            objects.addAll(courseSeries);

                            // This divider row comes after the series rows and before the
                            // single-course heading, and it is only added when both groups are
                            // present.
                            objects.add(new Divider());
                            if (page == 1) {
                                CourseTitle seriesTitle = new CourseTitle("优质课程");
                                objects.add(seriesTitle);
                            }
                            objects.addAll(courses);
                        }
                        // 全是系列课程
                        else if (courseSeries.size() > 0) {
                            if (page == 1) {
                                CourseTitle seriesTitle = new CourseTitle("系列课程");
                                objects.add(seriesTitle);
                            }
                            objects.addAll(courseSeries);
                        }
                        // 全是优质课程
                        else if (courses.size() > 0) {
                            if (page == 1) {
                                CourseTitle seriesTitle = new CourseTitle("优质课程");
                                objects.add(seriesTitle);
                            }
                            objects.addAll(courses);
                        }
                        // Needed because rows were added straight to the backing list, bypassing
                        // the adapter's add methods.
                        adapter.notifyDataSetChanged();
                        // A page with fewer single courses than PAGE_SIZE is treated as the last one.
                        if (courses.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        updateEmptyState();
                    }

                    @Override
                    public void onFailure(int code, int errorCode, @NonNull String msg, @NonNull String outMsg) {
                        super.onFailure(code, errorCode, msg, outMsg);
                        page = Math.max(page - 1, 1);
                        if (finalDialog != null) {
                            finalDialog.setTitle(msg);
                        } else {
                            ToastUtil.showToast(BigCastContentLayoutFragment.this.getActivity(), msg);
                        }
                        adapter.loadMoreFail();
                    }
                };
                break;
            }

            case TYPE_QUESTION: {
                LoadingDialog finalDialog = dialog;
                callback = new RequestCallback<List<NewQuestion>>(this) {
                    @Override
                    public void onSuccess(@Nullable List<NewQuestion> list) {
                        super.onSuccess(list);
                        if (finalDialog != null) {
                            finalDialog.dismiss();
                        }
                        if (page == 1) {
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        adapter.addData(list);
                        // Fewer than PAGE_SIZE questions means the last page; e.g. 12 rows ends
                        // paging, while 20 rows keeps load-more active.
                        if (list.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                        updateEmptyState();
                    }

                    @Override
                    public void onFailure(int code, int errorCode, @NonNull String msg, @NonNull String outMsg) {
                        super.onFailure(code, errorCode, msg, outMsg);
                        page = Math.max(page - 1, 1);
                        if (finalDialog != null) {
                            finalDialog.setTitle(msg);
                        } else {
                            ToastUtil.showToast(BigCastContentLayoutFragment.this.getActivity(), msg);
                        }
                        adapter.loadMoreFail();
                    }
                };
                break;
            }
        }
        // Sent after the callback is chosen, so any response is handled by the case matching
        // contentType.
        requestList(callback);
    }

    // Builds paging and filter parameters for the current contentType and page and posts them to
    // the matching endpoint. Page and size are sent as strings.
    public final void requestList(RequestCallback<?> callback) {
        Map<String, Object> params = new HashMap<>();
        String sessionId = SessionManager.getInstance().getUserId(getContext());
        String url = "";
        if (contentType == TYPE_QUESTION) {
            // Questions answered by the profile owner, always from the same endpoint whoever is
            // viewing.
            params.put("pageSize", PAGE_SIZE + "");
            params.put("pageNo", page + "");
            params.put("list_type", "5");
            params.put("answerUserid", targetUserId);
            url = "/api/v2/questionInterface/dkAnswerList.do";
        } else if (contentType == TYPE_ALL_NOTES) {
            params.put("pageNo", "" + page);
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            params.put("note_type", "1,3,5,6");
            // Viewing one's own profile uses the own-list endpoint with list_type 5; anyone else's
            // uses the other-user endpoint with list_type 4 and the author id.
            if (TextUtils.equals(targetUserId, sessionId)) {
                params.put("list_type", "5");
                url = "/api/v2/note/writeNoteList";
            } else {
                url = "/api/v2/note/dkNoteList";
                params.put("list_type", "4");
                params.put("noteAuthorid", targetUserId);
            }
            // The sign from the factory methods is forwarded only when non-empty and only for the
            // all-notes type.
            if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString(KEY_SIGN))) {
                params.put("sign", getArguments().getString(KEY_SIGN));
            }
        } else if (contentType == TYPE_NOTES_ONLY) {
            params.put("pageNo", "" + page);
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            // Narrower than the all-notes filter: two note types plus the onlyNote flag.
            params.put("note_type", "1,3");
            params.put("onlyNote", "1");
            if (TextUtils.equals(targetUserId, sessionId)) {
                params.put("list_type", "5");
                url = "/api/v2/note/writeNoteList";
            } else {
                params.put("list_type", "4");
                params.put("noteAuthorid", targetUserId);
                url = "/api/v2/note/dkNoteList";
            }
        } else if (contentType == TYPE_COURSE) {
            // One request returns both series and single courses; the callback splits them by
            // page.
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            params.put("pageNo", "" + page);
            params.put("courseAuthorid", targetUserId);
            url = "/api/v2/courseSingle/dkCourseList";
        }
        ApiClient.getInstance().postJson(params, url, callback);
    }

    // Restarts paging from the first page; the page-1 callbacks clear existing rows.
    public final void refresh() {
        page = 1;
        loadData();
    }

    // Swaps between the list and the empty layout from the adapter's row count, so it must run
    // after each page is applied.
    public final void updateEmptyState() {
        if (adapter.getData().size() > 0) {
            getBinding().emptyLayout.setVisibility(View.GONE);
            getBinding().swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().swipeRefreshLayout.setVisibility(View.GONE);
            getBinding().emptyLayout.setVisibility(View.VISIBLE);
            // The click listener is cleared first so a publish link set earlier cannot stay active
            // on text that no longer offers it.
            getBinding().emptyTips.setOnClickListener(null);
            // 如果是别人的
            if (!TextUtils.equals(targetUserId, SessionManager.getInstance().getUserId(getContext()))) {
                getBinding().emptyTips.setText("TA还没有发布内容~");
                getBinding().emptyIcon.setImageResource(R.drawable.icon_user_detail_no_data1);
            }
            // 是自己的
            else {
                getBinding().emptyTips.setText("暂无数据");
                // Only note lists on one's own profile offer a publish link; for other types on
                // one's own profile the plain text set above stays.
                if (contentType == 0 || contentType == 1) {
                    SpannableString formatText = new SpannableString("前去发言，和股友互动吧");
                    // Colours the first four characters (indices 0 to 3, end index 4 exclusive)
                    // red to mark the tappable part.
                    formatText.setSpan(new ForegroundColorSpan(Color.parseColor("#FC0002")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getBinding().emptyTips.setText(formatText);
                    getBinding().emptyIcon.setImageResource(R.drawable.icon_user_detail_no_data2);
                    getBinding().emptyTips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), NotePublishActivity.class);
                            // Opens the publish screen with this flag set to false.
                            intent.putExtra("TO_USER_DETAIL", false);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }
}
