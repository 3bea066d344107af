/*
 * Shows a course's summary tab: a header with the title, summary, disclaimer, view count, time and
 * teacher card, above a paged list of comments that the user can add to. onViewCreated sets up the
 * list, adapter, header and result launcher, then calls updateDetails, which fills the header and
 * reloads comments from page 1. page and commentCount are shared by loadComments, loadNextPage and
 * sendComment. Both request methods choose the single-course or series-chapter endpoint and id key
 * by whether courseSeriesApiDto is null. Posting checks login, opens PostCommentActivity, then on
 * its result sends the comment and inserts it locally without reloading.
 */
package com.rendatro.qcy.ui.fragment.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseComment;
import com.rendatro.qcy.entity.CourseDetails;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServerClock;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.course.CourseDetails2Activity;
import com.rendatro.qcy.ui.activity.course.CourseDetailsHelper;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.adapter.CommentsAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.LoadStateHelper;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.CourseSummaryBinding;
import app.binding.ItemCourseSummaryBinding;

import app.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.divider.HorizontalDivider;

/**
 * 课程简介
 */
public class CourseSummaryFragment extends ViewBindingFragment<CourseSummaryBinding> implements CourseDetails2Activity.CourseFragmentCallback {
    /**
     * Despite its name, this key holds the whole CourseDetails parcelable, not an id string.
     */
    public static final String ARG_ID = "id";
    /**
     * Matched only in onActivityResult; the launcher path does not use it.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Sent as pageSize with each comment query.
     */
    public static final int PAGE_SIZE = 10;
    public CourseDetails course;
    public CommentsAdapter adapter;
    public ActivityResultLauncher<Intent> launcher;
    public ItemCourseSummaryBinding headerBinding;
    /**
     * One-based page of comments. It is incremented by loadNextPage, reset by updateDetails and
     * moved back on a failed load.
     */
    public int page = 1;
    /**
     * Starts as the server's total from page info and is incremented locally when a top-level
     * comment is posted.
     */
    public int commentCount;

    @Override
    public void updateDetails(CourseDetails course) {
        // Paging restarts on every details update, since the comments below are reloaded from the
        // first page.
        page = 1;
        // Writes the new course back into the arguments, so onViewCreated reads the latest details
        // when the view is created again.
        requireArguments().putParcelable(ARG_ID, course);
        this.course = course;
        headerBinding.titleText.setText(course.courseTitle);
        headerBinding.summaryText.setText(course.courseSummary);
        if (!TextUtils.isEmpty(course.declareContent)) {
            headerBinding.disclaimerText.setVisibility(View.VISIBLE);
            headerBinding.disclaimerText.setText(course.declareContent);
        } else {
            headerBinding.disclaimerText.setVisibility(View.GONE);
        }
        headerBinding.viewsText.setText(String.format("%s人看过", NumberFormatUtils.formatCompactInt(course.readerNums)));
        if (this.course.courseSeriesApiDto == null) {
            headerBinding.timeText.setText(DateUtils.formatWithDefault(course.courseTime));
        } else {
            headerBinding.timeText.setText(DateUtils.formatWithDefault(course.courseTime));
        }
        // bignameDto is dereferenced throughout without a check, so it must be non-null.
        headerBinding.teacherInfo.name.setText(course.bignameDto.userName);
        headerBinding.teacherInfo.followNum.setText(String.format("%s人关注", NumberFormatUtils.formatWanShort(course.bignameDto.userNoticerNums)));
        if (!TextUtils.isEmpty(course.bignameDto.userGoodAt)) {
            // Only the first comma-separated entry is shown: "a,b" shows "a".
            headerBinding.teacherInfo.position.setText(course.bignameDto.userGoodAt.split(",")[0]);
            headerBinding.teacherInfo.position.setVisibility(View.VISIBLE);
        } else {
            headerBinding.teacherInfo.position.setVisibility(View.GONE);
        }
        ImageLoader.loadUrlWithPlaceholder(requireContext(), course.bignameDto.userIco, headerBinding.teacherInfo.avatar, R.drawable.default_person_avatar);
        // These listeners capture this course instance, so each later update replaces them.
        headerBinding.teacherInfo.avatar.setOnClickListener((view) -> openUserDetails(course, view));
        headerBinding.teacherInfo.follow.setStatus(course.bignameDto.userid, course.myNoticed);
        headerBinding.teacherInfo.follow.setNormalTextColor(Color.WHITE);
        headerBinding.teacherInfo.follow.setNormalBackgroundResource(R.drawable.note_video_subscribe_background1);
        headerBinding.teacherInfo.follow.setFollowChangedListener((newStatus) -> updateFollowState(course, newStatus));
        headerBinding.teacherInfo.userFlags.setFlags(course.bignameDto.attestationType);
        headerBinding.teacherIntroduction.setText(course.bignameDto.userProfiles);

        // Loads the first page, because page was reset above.
        loadComments(course.id);
    }

    private void openUserDetails(CourseDetails course, View v) {
        Intent intent = new Intent(requireContext(), UserDetailsActivity.class);
        intent.putExtra("id", course.bignameDto.userid);
        startActivity(intent);
    }

    /**
     * Changes the follower count in the shared course object by one, then shows it again in the
     * same short format.
     */
    private void updateFollowState(CourseDetails course, boolean newStatus) {
        if (newStatus) {
            course.bignameDto.userNoticerNums++;
        } else {
            course.bignameDto.userNoticerNums--;
        }
        headerBinding.teacherInfo.followNum.setText(String.format("%s人关注", NumberFormatUtils.formatWanShort(course.bignameDto.userNoticerNums)));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // course must be present in the arguments before updateDetails runs below.
        this.course = requireArguments().getParcelable(ARG_ID);
        getBinding().getRoot().setLayoutManager(new LinearLayoutManager(requireContext()));
        HorizontalDivider.Builder dividerBuilder = new HorizontalDivider.Builder(requireContext());
        dividerBuilder.setDividerSize(R.dimen.dp_0_7).setColor(Color.parseColor("#ECECEC")).skipPositions(0, 1).skipPositionsFromEnd(0);
        getBinding().getRoot().addItemDecoration(dividerBuilder.build());
        // The adapter must exist before the header is added and before updateDetails, which writes
        // to headerBinding.
        getBinding().getRoot().setAdapter(adapter = new CommentsAdapter(getContext(), this));
        headerBinding = ItemCourseSummaryBinding.inflate(getLayoutInflater());
        adapter.addHeaderView(headerBinding.getRoot());
        // AndroidX requires result launchers to be registered before the fragment reaches STARTED,
        // which is why this is done here and not on click.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPostCommentResult);
        adapter.setOnLoadMoreListener(this::loadNextPage);
        // Called last because it needs headerBinding, adapter and the load-more setup above.
        updateDetails(course);
    }


    /**
     * Older result path: on OK with REQUEST_CODE, it sends a reply with extra "id" as the parent
     * comment and "key" as the content. A missing "id" makes the comment top-level.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            if (checkLogin()) {
                sendComment(course.id, data.getStringExtra("id"), data.getStringExtra("key"));
            }
        }
    }

    /**
     * When the user is not logged in, opens login and returns false. Callers then drop the action,
     * so the user has to repeat it.
     */
    private boolean checkLogin() {
        // 用户未登录
        if (!SessionManager.getInstance().isLogin(requireContext())) {
            startActivity(new Intent(requireContext(), LoginProxyActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void onCommentClick(View view) {
        if (checkLogin()) {
            Intent intent = new Intent(requireActivity(), PostCommentActivity.class);
            // The draft cache key is per course: id "42" gives "coursedetails42".
            intent.putExtra("cache", "coursedetails" + course.id);
            launcher.launch(intent);

        }
    }

    @Override
    public void onBuyClick(View view) {
        CourseDetailsHelper.onItemActionAlt(this, view);
    }

    /**
     * Comments from the launcher are always top-level, because commentId is passed as null.
     */
    private void onPostCommentResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String content = result.getData().getStringExtra("key");
            if (checkLogin()) {
                sendComment(course.id, null, content);
            }
        }
    }
    /**
     * id goes under courseid or chaptersid. commentLev is "1" for a top-level comment and "2" plus
     * commentid for a reply. The loading view is dismissed on both success and failure.
     */
    public final void sendComment(String id, String commentId, String content) {
        final LoadingView loading = new LoadingView(requireActivity());
        loading.setMessage("评论中...");
        Map<String, Object> params = new HashMap<>();
        if (course.courseSeriesApiDto == null) {
            params.put("courseid", id);
        } else {
            params.put("chaptersid", id);
        }
        if (commentId == null) {
            params.put("commentLev", "1");
        } else {
            params.put("commentLev", "2");
            params.put("commentid", commentId);
        }
        params.put("commentContent", content);
        String url;
        if (course.courseSeriesApiDto == null) {
            url = "/api/v2/courseSingle/saveComment";
        } else {
            url = "/api/v2/courseSeriesChapters/saveComment";
        }
        ApiClient.getInstance().postJson(params, url, new RequestCallback<CourseComment>(this) {
            @Override
            public void onSuccess(CourseComment _t) {
                super.onSuccess(_t);
                loading.dismiss();
                headerBinding.emptyLayout.setVisibility(View.GONE);
                // Builds the comment shown on screen from the submitted content and the session
                // user's values. Ids come from the server response and the time from ServerClock,
                // so no refetch is needed.
                CourseComment comment = new CourseComment();
                comment.commentContent = content;
                comment.commenterIco = SessionManager.getInstance().getUserValue(getActivity(), "user_ico");
                comment.commenterid = SessionManager.getInstance().getUserValue(getActivity(), "userid");
                comment.createTime = ServerClock.serverNow();
                comment.courseid = _t.courseid;
                comment.chaptersid = _t.chaptersid;
                comment.commenterName = SessionManager.getInstance().getUserValue(getActivity(), "user_name");
                comment.id = _t.id;
                if (commentId != null) {
                    comment.commentLev = "2";
                    // A reply is appended to its parent's lastComments. The changed index is
                    // shifted by adapter.getHeaderLayoutCount() before notifying.
                    int position = 0;
                    // Scans the loaded comments for the parent id and stops at the first match.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        CourseComment item = (CourseComment) adapter.getData().get(i);
                        if (TextUtils.equals(commentId, item.id)) {
                            item.getLastComments().add(comment);
                            position = i;
                            break;
                        }
                    }
                    adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                } else {
                    comment.commentLev = "1";
                    // A top-level comment goes at data index 0 and raises the count in the title.
                    // A reply leaves the count unchanged.
                    adapter.addData(0, comment);
                    commentCount++;
                    headerBinding.commentTitle.setText(String.format("热门评论(%s)", commentCount));
                }
            }

            @Override
            public void onFailure(int type, int state, String msg, String exception) {
                super.onFailure(type, state, msg, exception);
                loading.dismiss();
                ToastUtil.showToast(requireActivity(), msg);
            }
        });
    }
    private void loadNextPage() {
        page++;
        loadComments(course.id);
    }
    /**
     * Requests whatever page is current, so callers set page first.
     */
    public final void loadComments(String id) {
        Map<String, Object> params = new HashMap<>();
        if (course.courseSeriesApiDto == null) {
            params.put("courseid", id);
        } else {
            params.put("chaptersid", id);
        }
        params.put("pageSize", "" + PAGE_SIZE);
        params.put("pageNo", page + "");
        String url;
        if (course.courseSeriesApiDto == null) {
            url = "/api/v2/courseSingle/queryComments";
        } else {
            url = "/api/v2/courseSeriesChapters/queryComments";
        }
        ApiClient.getInstance().postRequest(params, url, new RequestCallback<List<CourseComment>>(this) {
            @Override
            public void onSuccess(List<CourseComment> _t) {
                super.onSuccess(_t);
                // A total of 0 shows the title without a number.
                commentCount = getPageInfo().getTotal();
                if (commentCount > 0) {
                    headerBinding.commentTitle.setText(String.format("热门评论(%s)", commentCount));
                } else {
                    headerBinding.commentTitle.setText("热门评论");
                }
                // On page 1 the existing list is cleared before appending, so a reload replaces it
                // instead of duplicating it.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(_t);
                // Load-more state is applied only when there is data; an empty list shows
                // emptyLayout instead.
                if (adapter.getData().size() > 0) {
                    headerBinding.emptyLayout.setVisibility(View.GONE);
                    LoadStateHelper.applyLoadState(adapter, getPageInfo());
                } else {
                    headerBinding.emptyLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int type, int state, String msg, String exception) {
                super.onFailure(type, state, msg, exception);
                // Moves page back by one, never below 1: a failure on page 3 leaves page 2, so the
                // next loadNextPage asks for page 3 again. A failure on page 1 stays at 1.
                page = Math.max(page - 1, 1);
                ToastUtil.showToast(requireActivity(), msg);
                adapter.loadMoreFail();
            }
        });
    }
}
