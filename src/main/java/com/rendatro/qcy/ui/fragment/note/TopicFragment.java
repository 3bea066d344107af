/*
 * Lets the user pick a topic, either from a paged remote list or from a paged keyword search, and
 * returns the chosen or newly created Topic to the calling activity with RESULT_OK.
 * loadFromArguments picks the mode on first visibility. After that, the adapter's load-more
 * callback, loadNextPage, raises the shared page counter and repeats the same request, and a
 * failure lowers it again. On the first page of a search, a header offers to create the keyword as
 * a new topic unless the first result's title equals the keyword. The header's button posts that
 * title to /api/topic/save.do.
 */
package com.rendatro.qcy.ui.fragment.note;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendatro.qcy.ui.widget.ActionKey;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SearchTopic;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.adapter.TopicAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.TopicBinding;
import app.binding.FragmentTopicBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.elvonor.request.ResponseCallback;


import app.divider.HorizontalDivider;

public class TopicFragment extends ViewBindingFragment<FragmentTopicBinding> {

    /**
     * These are the argument keys. TYPE_SEARCH searches topics by the WORDS_KEY text, and TYPE_REM
     * lists remote topics; any other type value loads nothing.
     */
    public static final String TYPE_KEY = "type";
    public static final String TYPE_REM = "rem";
    public static final String TYPE_SEARCH = "Search";


    public static final String WORDS_KEY = "words";

    public static final int PAGE_SIZE = 20;

    public TopicAdapter adapter;
    /**
     * The page number is 1-based and shared by the list and search modes. loadNextPage raises it
     * before a request, and the failure handlers lower it again.
     */
    public int page = 1;
    public final ArrayList<Topic> items = new ArrayList<>();


    /**
     * Holds the callback of the latest search, so that a newer search can cancel it first.
     */
    public ResponseCallback searchRequest;

    private void onCreateTopicClick(String name, View view) {
        createTopic(name);
    }

    /**
     * Sends the trimmed title, so "  ETF " becomes "ETF". The loading view is dismissed on both
     * outcomes. On success the created Topic is returned under the "topic" extra with RESULT_OK
     * and the activity closes; on failure the error is only shown as a toast.
     */
    public final void createTopic(String name) {
        LoadingView dialog = new LoadingView(requireActivity());
        dialog.setMessage("创建中...");
        Map<String, Object> map = new HashMap<>();
        map.put("topicTitle", name.trim());
        ApiClient.getInstance().postJson(map, "/api/topic/save.do", new RequestCallback<Topic>(TopicFragment.this) {
            @Override
            public void onSuccess(Topic data) {
                super.onSuccess(data);
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("topic", data);
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String failStr, String failData) {
                super.onFailure(httpCode, errorCode, failStr, failData);
                dialog.dismiss();
                ToastUtil.showToast(requireActivity(), failStr);
            }
        });
    }

    /**
     * Builds the header row that offers to create the searched title. It shows the name in orange,
     * a default image and a note that the topic does not exist yet. Its button calls createTopic
     * with the untrimmed keyword.
     */
    public final View buildCreateTopicView(String name) {
        TopicBinding binding = TopicBinding.inflate(getLayoutInflater());
        binding.name.setText(name);
        binding.name.setTextColor(Color.parseColor("#ff6f07"));
        binding.img.setImageResource(R.mipmap.topic_def_image);
        binding.description.setText("该话题尚未被创建");
        binding.btn.setText("去创建");
        binding.btn.setOnClickListener(view -> onCreateTopicClick(name, view));
        return binding.getRoot();
    }

    /**
     * Load-more handler. The page is raised first, then the same mode is requested again. In list
     * mode, loadFromArguments reaches loadRemoteTopics with the new page, for example page 2 after
     * page 1.
     */
    private void loadNextPage() {
        page++;
        if (TextUtils.equals(requireArguments().getString(TYPE_KEY), TYPE_SEARCH)) {
            String words = requireArguments().getString(WORDS_KEY);
            if (!TextUtils.isEmpty(words)) searchTopics(words);
        } else {
            loadFromArguments();
        }
    }

    public final void loadFromArguments() {
        if (TextUtils.equals(requireArguments().getString(TYPE_KEY), TYPE_SEARCH)) {
            String words = requireArguments().getString(WORDS_KEY);
            if (!TextUtils.isEmpty(words)) startSearch(words);
        } else if (TextUtils.equals(requireArguments().getString(TYPE_KEY), TYPE_REM)) {
            loadRemoteTopics();
        }
    }

    /**
     * The tapped row is read through the adapter field, not the parameter. It is returned as the
     * "topic" extra with RESULT_OK before the activity closes.
     */
    private void onTopicItemClick(BaseQuickAdapter adapter, View v, int position) {
        Topic item = TopicFragment.this.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("topic", item);
        requireActivity().setResult(Activity.RESULT_OK, intent);
        requireActivity().finish();
    }


    @ActionKey
    public final void loadRemoteTopics() {
        LoadingView dialog = null;
        if (page == 1) {
            dialog = new LoadingView(requireActivity(), getBinding().getRoot(), this);
            dialog.setMessage(getString(R.string.loading));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("list_type", 1);
        map.put("page_no", page);
        map.put("page_size", PAGE_SIZE);
        LoadingView finalDialog = dialog;
        ApiClient.getInstance().getRequest(map, "/api/topic/list.do", new RequestCallback<List<Topic>>(TopicFragment.this) {
            @Override
            public void onSuccess(List<Topic> data) {
                super.onSuccess(data);
                if (finalDialog != null) finalDialog.dismiss();
                if (page == 1) {
                    TopicFragment.this.adapter.getData().clear();
                    TopicFragment.this.adapter.notifyDataSetChanged();
                }
                TopicFragment.this.adapter.addData(data);
                if (TopicFragment.this.adapter.getData().size() == 0) {
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    getBinding().recyclerView.setVisibility(View.GONE);
                } else {
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                    getBinding().subtitleLayout.setVisibility(View.VISIBLE);
                }
                // For example, if 20 items come back, load-more stays open; if 7 come back, the
                // list is marked as ended.
                if (data.size() >= PAGE_SIZE) {
                    TopicFragment.this.adapter.loadMoreComplete();
                } else {
                    TopicFragment.this.adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String failStr, String failData) {
                super.onFailure(httpCode, errorCode, failStr, failData);
                if (finalDialog != null) finalDialog.setTitle(failStr);
                // A failed later page rolls the counter back so the next load-more retries the
                // same page, for example from 3 back to 2. A failed first page keeps page 1 and
                // leaves the loading view up with the error as its title.
                if (page > 1) {
                    page--;
                    TopicFragment.this.adapter.loadMoreFail();
                }
            }
        });
    }

    public final void searchTopics(String keyword) {
        // Cancels the earlier search, if one was started, before sending the new one.
        if (searchRequest != null) {
            searchRequest.cancel();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("topic_title", keyword);
        map.put("list_type", 1);
        map.put("page_no", page);
        map.put("page_size", PAGE_SIZE);
        ApiClient.getInstance().getRequest(map, "/api/topic/list.do", searchRequest = new RequestCallback<List<SearchTopic>>(TopicFragment.this) {
            @Override
            public void onSuccess(List<SearchTopic> data) {
                super.onSuccess(data);
                if (page == 1) {
                    TopicFragment.this.adapter.getData().clear();
                    TopicFragment.this.adapter.notifyDataSetChanged();
                }
                // Null rows are removed in place, and every remaining row is tagged with the
                // keyword. This happens before the header check and addData read the list.
                for (Iterator<SearchTopic> iterator = data.iterator(); iterator.hasNext(); ) {
                    SearchTopic topic = iterator.next();
                    if (topic != null) {
                        topic.keyword = keyword;
                    } else {
                        iterator.remove();
                    }
                }
                // The create-topic header is decided only from the first page, because only its
                // first row is compared with the keyword.
                if (page == 1) showSearchResults(data, keyword);
                TopicFragment.this.adapter.addData(data);
                if (data.size() >= PAGE_SIZE) {
                    TopicFragment.this.adapter.loadMoreComplete();
                } else {
                    TopicFragment.this.adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int httpCode, int errorCode, String failStr, String failData) {
                super.onFailure(httpCode, errorCode, failStr, failData);
                // Rolls the page back but never below 1: 3 becomes 2, and 1 stays 1. Unlike the
                // list mode, it marks load-more as failed even on page 1.
                page = page > 1 ? page - 1 : 1;
                ToastUtil.showToast(getActivity(), failStr);
                adapter.loadMoreFail();
            }
        });
    }

    public void startSearch(String keyword) {
        page = 1;
        searchTopics(keyword);
    }

    public void showSearchResults(List<SearchTopic> data, String keyword) {
        // Any header from an earlier search is removed first, so this method leaves at most one
        // create-topic header.
        if (adapter.getHeaderLayout() != null && adapter.getHeaderLayout().getChildCount() > 0) adapter.getHeaderLayout().removeAllViews();
        // Offer to create the topic unless the first result matches the keyword exactly
        if (data.size() > 0) {
            // The match is exact and case-sensitive. With the keyword "abc", a first title of
            // "abc" adds nothing, while "ABC" or "abcd" adds the header.
            if (!TextUtils.equals(data.get(0).topicTitle, keyword))
                adapter.addHeaderView(buildCreateTopicView(keyword));
        } else {
            adapter.addHeaderView(buildCreateTopicView(keyword));
        }
    }

    @Override
    public void onUserFirstVisible() {
        super.onUserFirstVisible();
        loadFromArguments();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (TextUtils.equals(requireArguments().getString(TYPE_KEY), TYPE_REM) && adapter.getData().size() > 0) {
            getBinding().subtitleLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(requireContext()).setDividerSize(R.dimen.dp_05).setColorRes(R.color.divider).setInsets(R.dimen.dp_15).showLastDivider().build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recyclerView.setAdapter(adapter = new TopicAdapter(items));
        // Load-more is bound to the recycler view here, so paging through loadNextPage works only
        // after the view is created.
        adapter.setOnLoadMoreListener(TopicFragment.this::loadNextPage, getBinding().recyclerView);
        adapter.setOnItemClickListener(TopicFragment.this::onTopicItemClick);
    }
}
