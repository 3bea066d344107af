/*
 * Shows the paged comments of one note in a RecyclerView taken from the host activity's root view,
 * with the activity's note header as the adapter's header. The host activity must implement
 * HeaderBindingProvider; on first visibility init wires up the list and then page 1 is fetched.
 * loadNextPage and onRefresh share pageNo with fetchComments, which clears the list for page 1 and
 * rolls pageNo back when a later page fails. A reply comes back through onActivityResult, is
 * posted to the server, and on success a local copy is inserted into its parent comment's nested
 * list rather than refetching. attach adds a view-less instance under the tag "CommentsUI".
 */
package com.rendatro.qcy.ui.fragment.note;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.NoteDetailHeaderBinding;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteCommentInfo;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServerClock;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.adapter.CommentsAdapter;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.divider.HorizontalDivider;

/**
 * A callback receiver for the comments UI.
 * 处理评论操作的事件接收器
 */
public class CommentsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * 笔记id的key
     */
    public final static String ID_EXTRA_KEY = "id";

    /**
     * Result extra holding the id of the comment being replied to; the reply text itself is read
     * under "key".
     */
    public final static String COMMENT_EXTRA_KEY = "comment_extra";

    /**
     * onActivityResult only posts a comment for this request code together with RESULT_OK and a
     * non-null Intent.
     */
    public static final int REQUEST_COMMENT = 1100;
    public static final int PAGE_SIZE = 20;
    public String noteId;
    public CommentsAdapter adapter;

    /**
     * 1-based page number: loadNextPage increments it, onRefresh resets it to 1, and fetchComments
     * decrements it when a later page fails.
     */
    public int pageNo = 1;
    public View emptyView;
    public TextView commentTitle;

    /**
     * Must be implemented by the host activity; headerBinding() and rootView() cast getActivity()
     * to it and throw ClassCastException otherwise.
     */
    public interface HeaderBindingProvider {
        NoteDetailHeaderBinding getHeaderBinding();
        View getRootView();
    }


    private void loadNextPage() {
        // Incrementing before the fetch makes the request ask for the next page; a failed fetch
        // undoes this.
        pageNo++;
        fetchComments();
    }


    public final NoteDetailHeaderBinding headerBinding() {
        return ((HeaderBindingProvider) getActivity()).getHeaderBinding();
    }

    public final View rootView() {
        return ((HeaderBindingProvider) getActivity()).getRootView();
    }

    /**
     * 初始化视图
     */
    public final void init() {
        Bundle bundle = requireArguments();
        noteId = bundle.getString(ID_EXTRA_KEY);
        // The RecyclerView is taken from the activity's root view because attach adds this
        // fragment without a view of its own.
        RecyclerView recyclerView = rootView().findViewById(R.id.recyclerView);
        emptyView = headerBinding().emptyLayout;
        commentTitle = headerBinding().commentTitle;
        recyclerView.addItemDecoration(new HorizontalDivider
                .Builder(requireContext())
                .setDividerSize(R.dimen.dp_0_7)
                .skipPositionsFromEnd(0)
                .setColorRes(R.color.divider)
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CommentsAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        // The header takes the first adapter positions, which addReplyLocally offsets with
        // getHeaderLayoutCount.
        adapter.addHeaderView(headerBinding().getRoot());
        adapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteCommentInfo item = (NoteCommentInfo) CommentsFragment.this.adapter.getData().get(position);
                // Comments with no commenter id do not open a user page.
                if (TextUtils.isEmpty(item.commenterid)) {
                    return;
                }
                Intent intent = new Intent(CommentsFragment.this.getContext(), UserDetailsActivity.class);
                intent.putExtra("id", item.commenterid);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_COMMENT == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            String comment = data.getStringExtra("key");
            String reply = data.getStringExtra(COMMENT_EXTRA_KEY);
            postComment(comment, reply);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next successful fetch clear the list before adding the
        // results.
        pageNo = 1;
        fetchComments();
    }

    /**
     * 发送评论
     *
     * @param comment 评论内容
     * @param reply   回复的评论
     */
    public void postComment(final String comment, final String reply) {
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setMessage(getString(R.string.puting));
        Map<String, Object> params = new HashMap<>();
        params.put("noteid", noteId);
        // Level "2" marks a reply, and commentid carries the id of the parent comment.
        params.put("commentLev", "2");
        params.put("commentid", reply);
        params.put("commentContent", comment);
        ApiClient.getInstance().postJson(params, "/api/v2/note/saveComment", new RequestCallback<NoteCommentInfo>(this) {
            @Override
            public void onSuccess(final NoteCommentInfo dataList) {
                super.onSuccess(dataList);
                dialog.dismiss();
                ToastUtil.showToast(getActivity(), "评论成功");
                // The server's returned comment supplies only the id of the local copy; the other
                // fields come from the session.
                addReplyLocally(comment, reply, dataList);

            }

            @Override
            public void onFailure(int resultCode, int apiCode, String message, String data) {
                super.onFailure(resultCode, apiCode, message, data);
                dialog.dismiss();
                ToastUtil.showToast(getActivity(), message);
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the note id in the saved state alongside the arguments.
        outState.putString(ID_EXTRA_KEY, requireArguments().getString(ID_EXTRA_KEY));
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        // init must run before fetchComments, because the success path uses adapter, emptyView and
        // commentTitle, which init assigns.
        init();
        fetchComments();
    }

    /**
     * 加载评论数据
     */
    public void fetchComments() {
        Map<String, Object> params = new HashMap<>();
        params.put("noteid", noteId);
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);
        ApiClient.getInstance().postJson(params, "/api/v2/note/queryComments", new RequestCallback<List<NoteCommentInfo>>(this) {
            @Override
            public void onSuccess(List<NoteCommentInfo> dataList) {
                super.onSuccess(dataList);
                // Page 1 replaces the list; later pages are appended below.
                if (pageNo == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(dataList);
                // The total from getPageInfo() goes in the title in parentheses, e.g. 12 gives
                // "(12)"; a total of 0 gives an empty suffix.
                commentTitle.setText(CommentsFragment.this.getString(R.string.hot_comment_title , getPageInfo().getTotal() == 0 ? "" :"(" + getPageInfo().getTotal() + ")"));
                if (adapter.getData().size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // 判断是否是最后一页
                if (dataList.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int resultCode, int apiCode, String message, String data) {
                super.onFailure(resultCode, apiCode, message, data);
                // Only a failed later page rolls back; a failed page 1 leaves the current list and
                // pageNo unchanged.
                if (pageNo > 1) {
                    pageNo--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 添加评论
     *
     * @param message 评论内容
     * @param root    被回复的评论id
     */
    public void addReplyLocally(String message, String root, NoteCommentInfo dataList) {
        // 添加数据
        NoteCommentInfo comment = new NoteCommentInfo();
        comment.commentContent = message;
        comment.commentLev = "2";
        comment.commenterIco = SessionManager.getInstance().getUserValue(getActivity(), "user_ico");
        comment.commenterid = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        // The creation time comes from ServerClock so that the local copy matches server-side
        // times.
        comment.createTime = ServerClock.serverNow();
        comment.noteid = noteId;
        comment.commenterName = SessionManager.getInstance().getUserValue(getActivity(), "user_name");
        comment.id = dataList.id;
        // Starts at the header count so that position ends as the adapter position of the matching
        // parent; the loop breaks before incrementing, e.g. one header and a match at index 2 give
        // 3. If no id matches, position ends one past the last data item.
        int position = adapter.getHeaderLayoutCount();
        for (Object object : adapter.getData()) {
            if (object instanceof NoteCommentInfo) {
                NoteCommentInfo comments = (NoteCommentInfo) object;
                if (comments.id.equals(root)) {
                    // Adding the reply at index 0 of the parent's nested list puts it first under
                    // that comment.
                    comments.getLastComments().add(0, comment);
                    break;
                }
            }
            position++;
        }
        adapter.notifyItemChanged(position);
    }


    /**
     * 添加评论
     *
     * @param message 评论内容
     */
    public void addCommentLocally(String message, NoteCommentInfo dataList) {
        // Hides the empty placeholder, because the list is about to gain an item.
        if (emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
        // 添加数据
        NoteCommentInfo comment = new NoteCommentInfo();
        comment.commentContent = message;
        comment.commentLev = "1";
        comment.commenterIco = SessionManager.getInstance().getUserValue(getActivity(), "user_ico");
        comment.commenterid = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        comment.createTime = ServerClock.serverNow();
        comment.noteid = noteId;
        comment.commenterName = SessionManager.getInstance().getUserValue(getActivity(), "user_name");
        comment.id = dataList.id;
        // Top-level comments (level "1") are added at data index 0, directly below the header.
        adapter.addData(0, comment);
    }


    /**
     * Returns the existing fragment with its old arguments if one is already tagged "CommentsUI";
     * otherwise it adds a new one whose argument is stored under ID_EXTRA_KEY, which init reads as
     * noteId. commit is asynchronous, so the new fragment is not yet attached on return.
     */
    public static  Fragment attach(@NonNull final FragmentManager fm, String commentId) {
        Fragment fragment = fm.findFragmentByTag("CommentsUI");
        if (fragment == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            fragment = new CommentsFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ID_EXTRA_KEY, commentId);
            fragment.setArguments(bundle);
            transaction.add(fragment, "CommentsUI");
            transaction.commit();
        }
        return fragment;
    }
}
