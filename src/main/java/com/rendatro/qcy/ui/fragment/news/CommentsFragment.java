/*
 * Shows a paged list of comments for one article inside views owned by the host activity, which
 * must implement HeaderHost to supply the RecyclerView and the header binding with its empty-state
 * view and title. On first visibility init wires the list, and only then does loadComments fetch
 * page 1, because the adapter and header views are assigned in init. Refresh resets pageNo to 1,
 * load-more advances it, and a failed request rolls it back. A comment written elsewhere comes
 * back through onActivityResult, is posted to the server, and is then inserted locally without
 * reloading: a top-level comment at the top of the list, a reply at the front of its parent's
 * childComments.
 */
package com.rendatro.qcy.ui.fragment.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewsComment;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServerClock;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.ui.adapter.CommentsAdapter;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.NoteDetailHeaderBinding;

import app.divider.HorizontalDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 评论列表
 */
public class CommentsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public static final String ARG_ID = "id";
    /**
     * Read from the arguments in init and sent with every list request and posted comment.
     */
    public String articleId;
    /**
     * One-based page number sent as page_no; it is shared by refresh, load-more and failure
     * rollback.
     */
    public int pageNo = 1;
    public static final int PAGE_SIZE = 20;
    public static final String EXTRA_PARENT_ID = "comment_extra";
    public static final int REQUEST_CODE_COMMENT = 1100;

    /**
     * Reuses the fragment already registered under the tag, so repeated calls return one instance.
     * A new fragment is added with no container view, and commitAllowingStateLoss lets the add go
     * ahead even after the manager has saved its state.
     */
    public static CommentsFragment newInstance(@NonNull FragmentManager fm, String articleId) {
        String tag = "CommentsUI";
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            fragment = new CommentsFragment();
            Bundle bundle = new Bundle();
            bundle.putString(ARG_ID, articleId);
            fragment.setArguments(bundle);
            ft.add(fragment, tag);
            ft.commitAllowingStateLoss();
        }
        return (CommentsFragment) fragment;
    }

    public CommentsAdapter adapter;
    public View headerView;
    public TextView titleView;


    /**
     * Assigns adapter, headerView and titleView, so it must run before loadComments, addComment or
     * addChildComment touch them. The header binding's root becomes an adapter header row, so
     * adapter positions are offset by the header count.
     */
    public final void init() {
        articleId = requireArguments().getString(ARG_ID);

        RecyclerView recyclerView = getRootView2().findViewById(R.id.recyclerView);

        headerView = getHeaderBinding2().emptyLayout;
        titleView = getHeaderBinding2().commentTitle;

        RecyclerView.ItemDecoration divider = new HorizontalDivider.Builder(requireContext())
                .setDividerSize(R.dimen.dp_0_7)
                .skipPositionsFromEnd(0)
                .setColorRes(R.color.divider).build();

        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter = new CommentsAdapter(getActivity(), this));
        adapter.addHeaderView(getHeaderBinding2().getRoot());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the article id into the saved state alongside the arguments.
        outState.putString(ARG_ID, requireArguments().getString(ARG_ID));
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        init();
        loadComments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE_COMMENT with RESULT_OK and data are handled. The "key"
        // extra is the comment text, and a null parent id means a top-level comment.
        if (requestCode == REQUEST_CODE_COMMENT && resultCode == Activity.RESULT_OK && null != data) {
            String key = data.getStringExtra("key");
            String extra = data.getStringExtra(EXTRA_PARENT_ID);
            postComment(key, extra);
        }
    }

    //回复，或者写评论
    public void postComment(String content, String parentId) {
        //发送评论
        LoadingDialog loadingDialog = new LoadingDialog(requireActivity());
        loadingDialog.setMessage(getString(R.string.puting));

        // parentId is sent only when present, so the server gets a top-level comment when it is
        // null.
        Map<String, Object> param = new HashMap<>();
        param.put("articleId", articleId);
        if (null != parentId)
            param.put("parentId", parentId);
        param.put("content", content);

        ServiceLocator.getContentService()
                .submitArticleComment(param)
                .enqueue(new RequestCallback<JSONObject>(this) {

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                loadingDialog.dismiss();

                ToastUtil.showToast(getActivity(), "评论成功");
                if (null != parentId) {
                    // The server's new comment id comes from "id"; optString yields an empty
                    // string if it is absent.
                    addChildComment(content, parentId, data.optString("id"));
                } else {
                    addComment(content, data.optString("id"));
                }
            }

            @Override
            public void onFailure(int code, int subCode, String msg, String subReason) {
                super.onFailure(code, subCode, msg, subReason);
                loadingDialog.dismiss();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    public final void addComment(String content, String id) {
        // The empty-state header is hidden because the list is about to hold at least one comment.
        if (headerView.getVisibility() == View.VISIBLE)
            headerView.setVisibility(View.GONE);

        NewsComment newsComment = new NewsComment();
        newsComment.content = content;
        newsComment.userIco = SessionManager.getInstance().getUserValue(getActivity(), "user_ico");
        newsComment.userId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        newsComment.createTime = ServerClock.serverNow();
        newsComment.articleId = articleId;
        newsComment.userName = SessionManager.getInstance().getUserValue(getActivity(), "user_name");
        newsComment.id = id;
        // An empty reply list lets addChildComment later prepend replies to this comment.
        newsComment.childComments = new ArrayList<>();

        // Inserts at data index 0, so the new comment appears first, just below the header.
        adapter.addData(0, newsComment);
    }

    //一级评论的回复
    public final void addChildComment(String content, String parentId, String id) {
        NewsComment newsComment = new NewsComment();
        newsComment.content = content;
        newsComment.userIco = SessionManager.getInstance().getUserValue(getActivity(), "user_ico");
        newsComment.userId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        newsComment.createTime = ServerClock.serverNow();
        newsComment.articleId = articleId;
        newsComment.userName = SessionManager.getInstance().getUserValue(getActivity(), "user_name");
        newsComment.id = id;
        newsComment.childComments = new ArrayList<>();

        //在对应的一级评论下添加子评论
        int position = adapter.getHeaderLayoutCount();
        for (Object o : adapter.getData()) {
            if (o instanceof NewsComment) {
                NewsComment other = (NewsComment) o;
                if (other.id.equals(parentId)) {
                    other.childComments.add(0, newsComment);
                    break;
                }

            }
            position++;
        }

        // Redraws only the parent row so its reply list shows the new reply.
        adapter.notifyItemChanged(position);
    }


    @Override
    public void onRefresh() {
        // Page 1 makes loadComments clear the existing data before adding the response.
        pageNo = 1;
        loadComments();
    }

    @Override
    public void onLoadMoreRequested() {
        // Rolled back in loadComments' failure path if this page fails.
        pageNo++;
        loadComments();
    }

    public void loadComments() {
        Map<String, Object> param = new HashMap<>();
        param.put("articleId", articleId);
        param.put("page_no", pageNo);
        param.put("page_size", PAGE_SIZE);
        ApiClient.getInstance().getRequest(param, "/api/cls/comments.do", new RequestCallback<List<NewsComment>>(this) {

            @Override
            public void onSuccess(List<NewsComment> lists) {
                super.onSuccess(lists);
                // Page 1 replaces the list; later pages append to it.
                if(pageNo==1){
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                adapter.addData(lists);
                // The count in the title is the size of this response, not of the whole list. For
                // example 12 items give "(12)", and an empty page gives no count.
                titleView.setText(getString(R.string.hot_comment_title, lists.size() == 0 ? "" : ("(" + lists.size() + ")")));
                // The empty-state header depends on the whole list, so a short later page does not
                // show it.
                if (adapter.getData().size() == 0) {
                    headerView.setVisibility(View.VISIBLE);
                } else {
                    headerView.setVisibility(View.GONE);
                }

                // A full page of 20 means more may follow. With 7 items, loadMoreEnd stops further
                // load-more requests.
                if (lists.size() >= PAGE_SIZE) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

            }

            @Override
            public void onFailure(int code, int subCode, String msg, String subReason) {
                super.onFailure(code, subCode, msg, subReason);
                // Undoes the increment from onLoadMoreRequested so a retry asks for the same page;
                // page 1 stays at 1.
                if (pageNo > 1) pageNo--;
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Implemented by the host activity. The casts in getHeaderBinding2 and getRootView2 throw
     * ClassCastException if the activity does not implement it.
     */
    public interface HeaderHost {
        View getRootView();

        NoteDetailHeaderBinding getHeaderBinding();
    }

    public final NoteDetailHeaderBinding getHeaderBinding2() {
        return ((HeaderHost) getActivity()).getHeaderBinding();
    }

    public final View getRootView2() {
        return ((HeaderHost) getActivity()).getRootView();
    }
}
