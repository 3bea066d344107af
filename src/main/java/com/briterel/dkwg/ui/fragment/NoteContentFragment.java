/*
 * Shows a list of notes, either the user's own or all notes, in a RecyclerView with
 * swipe-to-refresh and load-more paging. onViewCreated reads the type and sets up the adapter, its
 * listeners and, for my notes, an empty view. Loading begins on visibility: onUserVisible drops
 * the data when the logged-in user changes and requests a page when the list is empty, and my
 * notes need a login first. requestNotes cancels the previous callback, replaces the list on page
 * 1, and ends load-more when a page comes back short. onFailure steps pageNo back so the same page
 * is asked for again.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.BigCastCrashFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import session.SessionManager;
import app.binding.FragmentNoteContentListBinding;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.briterel.dkwg.ui.adapter.NoteListAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import me.elvonor.request.ResponseCallback;
import com.briterel.tab.RootFragmentHolder;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.NoteListItem;
import com.briterel.dkwg.helper.NoteHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.briterel.router.IRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class NoteContentFragment extends ViewBindingFragment<FragmentNoteContentListBinding>
      implements SwipeRefreshLayout.OnRefreshListener {

  public static final String ARG_TYPE_KEY = "type_key";
  public static final int TYPE_MY_NOTES = 1;
  public static final int TYPE_ALL_NOTES = 2;
  /**
   * 0 until onViewCreated sets it from the arguments; compared with TYPE_MY_NOTES to choose
   * login-gated behaviour.
   */
  private int listType = 0;
  /**
   * Page number of the latest request; loadNextPage increments it and onRefresh or a user change
   * resets it to 1.
   */
  private int pageNo = 0;
  private static final int PAGE_SIZE = 10;
  /**
   * Callback of the most recent request, cancelled before a new one is sent.
   */
  private ResponseCallback currentRequest;
  private NoteListAdapter adapter;
  /**
   * User id seen on the previous onUserVisible, so an account switch can be detected.
   */
  private String lastUserId;

  /**
   * Sends the newest item's contentid as max_id; with an empty list no request is made.
   */
  private void loadAutoRefresh(){
    Map<String, Object> paramsMap = new HashMap<>();
    if(adapter.getData().size()>0) {
      paramsMap.put("max_id",((NoteListItem) adapter.getData().get(0)).contentid);
      ApiClient.getInstance().getRequest(paramsMap, "/api/noteInterface/autoFresh.do", new RequestCallback<JSONArray>(this) {
        @Override
        public void onSuccess(JSONArray re) {
          super.onSuccess(re);
        }
      });
    }
  }
  /**
   * Removes duplicates by contentid. The LinkedHashMap keeps the position of each id's first
   * occurrence but the object from its last one, so [A1, B, A2] becomes [A2, B].
   */
  private void dedupeAdapterData() {
    Map<String, NoteListItem> mapTemp = new LinkedHashMap<>();
    for(NoteListItem item : adapter.getData()) {
      mapTemp.put(item.contentid,item);
    }
    List<NoteListItem> list = new ArrayList<>();
    for(String s : (Set<String>) mapTemp.keySet()) {
      list.add(mapTemp.get(s));
    }
    adapter.getData().clear();
    adapter.getData().addAll(list);
  }
  /**
   * 返回Fragment {@link NoteContentFragment})
   *
   * @return the fragment
   */
  public static NoteContentFragment newInstance(int listType, int listOrderType,
      int listContentType) {
    // Only listType is stored in the arguments.
    NoteContentFragment fragment = new NoteContentFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_TYPE_KEY, listType);
    fragment.setArguments(args);
    return fragment;
  }

  private void loadNextPage() {
    pageNo++;
    requestNotes();
  }

  private void openLogin(View v) {
    Intent intent = new Intent(getActivity(), LoginActivity.class);
    startActivity(intent);
  }

  private void onNoteItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The position indexes adapter data directly; the detail screen receives the note's contentid
    // under the extra "id".
    NoteListItem item = (NoteListItem) (this.adapter.getData().get(position));
    Intent intent = new Intent(requireContext(), NoteDetailsActivity.class);
    intent.putExtra("id", item.contentid);
    startActivity(intent);
  }

  private void hideRefreshIndicator() {
    if (getBinding().refreshLayout.isRefreshing()) {
      getBinding().refreshLayout.setRefreshing(false);
    }
  }

  @ActionKey
  private void requestNotes() {
    Map<String, Object> params = new HashMap<>();
    params.put("page_no", pageNo + "");
    params.put("page_size", PAGE_SIZE + "");
    params.put("order_type", "3");
    params.put("list_type", listType + "");
    params.put("note_type", "1");
    params.put("note_type2", "3");
    LoadingDialog loadingDialog;
    // The blocking loading dialog is shown only for an empty list, so later pages do not cover
    // rows that are already shown.
    if (adapter.getData().size() == 0) {
      loadingDialog = new LoadingDialog(getActivity(), (ViewGroup) getView(), this);
      loadingDialog.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
      loadingDialog.setMessage(getString(R.string.loading));
    } else {
      loadingDialog = null;
    }
    if (currentRequest != null) {
      currentRequest.cancel();
    }
    RequestCallback<List<NoteListItem>> callback = new RequestCallback<List<NoteListItem>>(this) {
      @Override
      public void onFailure(int errorCode, int errorType, String errorMsg, String url) {
        super.onFailure(errorCode,errorType,errorMsg,url);
        // Rolls back the page that failed, so a retry asks for it again: a failed page 3 leaves
        // pageNo at 2. A failed page 1 keeps the count of pages still shown. The value never
        // drops below 1.
        pageNo = pageNo > 1 ? pageNo - 1 : Math.max(1, (adapter.getData().size() + PAGE_SIZE - 1) / PAGE_SIZE);
        if(loadingDialog != null) {
          loadingDialog.setTitle(errorMsg);
        }
        Toast.makeText(getContext(),errorMsg,Toast.LENGTH_SHORT).show();
        adapter.loadMoreFail();
        hideRefreshIndicator();
      }

      @Override
      public void onSuccess(List<NoteListItem> resultData) {
        super.onSuccess(resultData);
        if(loadingDialog != null) {
          loadingDialog.dismiss();
        }
        hideRefreshIndicator();
        // Page 1 means a refresh or a fresh start, so the old rows are cleared before the new page
        // is added.
        if(pageNo == 1) {
          adapter.getData().clear();
          adapter.notifyDataSetChanged();
        }
        adapter.addData(resultData);
        // A full page of 10 keeps load-more on; 7 items end it.
        if (resultData.size() >= PAGE_SIZE) {
          adapter.loadMoreComplete();
        } else {
          adapter.loadMoreEnd();
        }
      }
    };
    // Stored before the call so that a later requestNotes can cancel this callback.
    currentRequest = callback;
    NoteHelper.getNoteList(params, pageNo, callback);
  }

  /**
   * My notes reload only for a logged-in user. Otherwise only the indicator is stopped. In every
   * branch the refresh is then passed on to the parent of the RootFragmentHolder's root, when that
   * parent listens for refreshes.
   */
  @Override
  public void onRefresh() {
    // Setting page 1 first makes the success handler replace the list instead of appending to it.
    pageNo = 1;
    if (listType == TYPE_MY_NOTES) {
      boolean hasUserId = SessionManager.getInstance().isLogin(getContext());
      if (hasUserId) {
        requestNotes();
      } else {
        hideRefreshIndicator();
      }
    } else {
      requestNotes();
    }
    if (getParentFragment() instanceof RootFragmentHolder) {
       Fragment rootFragment = ((RootFragmentHolder) getParentFragment()).getRoot();
       if (rootFragment.getParentFragment() instanceof SwipeRefreshLayout.OnRefreshListener) {
            ((SwipeRefreshLayout.OnRefreshListener) rootFragment.getParentFragment()).onRefresh();
          }
    }
  }

  @Override
  public void onUserFirstVisible() {
    super.onUserFirstVisible();
    // The adapter is created in onViewCreated but attached to the RecyclerView only on first
    // visibility.
    getBinding().recyclerView.setAdapter(adapter);
  }

  @Override
  public void onUserVisible() {
    super.onUserVisible();
    String useId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
    // A different user id, including logging in or out, discards the rows so the next request
    // starts from page 1.
    if (!TextUtils.equals(lastUserId, useId)) {
      pageNo = 1;
      adapter.getData().clear();

    }
    // My notes show the login layout instead of the list while no user id is stored; in either
    // list a request is made only when nothing is loaded.
    if (listType == TYPE_MY_NOTES) {
      if (TextUtils.isEmpty(useId)) {
        getBinding().loginLayout.setVisibility(View.VISIBLE);
        getBinding().refreshLayout.setVisibility(View.GONE);
      } else {
        getBinding().loginLayout.setVisibility(View.GONE);
        getBinding().refreshLayout.setVisibility(View.VISIBLE);
        if (adapter.getData().size() == 0) {
          requestNotes();
        }
      }
    } else {
      if (adapter.getData().size() == 0) {
        requestNotes();
      }
    }
    lastUserId = useId;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.listType = requireArguments().getInt(ARG_TYPE_KEY);
    getBinding().refreshLayout.setOnRefreshListener(this);
    getBinding().refreshLayout.setRefreshing(false);
    getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    adapter = new NoteListAdapter();
    // The load-more listener is tied to the RecyclerView and fetches the next page by advancing
    // pageNo.
    adapter.setOnLoadMoreListener(() -> {
      loadNextPage();
    }, getBinding().recyclerView);
    getBinding().loginInclude.loginButton.setOnClickListener(v -> {
      openLogin(v);
    });
    adapter.setOnItemClickListener((adapter, view1, position) -> {
      onNoteItemClick(adapter, view1, position);
    });
    // Only the my-notes list gets an empty view: a full-width, wrap-height block centred in the
    // frame.
    if (listType == TYPE_MY_NOTES) {
      View emptyView = View.inflate(getActivity(),
          R.layout.include_question_content_empty_data_layout, null);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
      params.gravity = Gravity.CENTER;
      emptyView.setLayoutParams(params);
      ((TextView) emptyView.findViewById(R.id.tips)).setText("暂无笔记");
      TextView toAskView = emptyView.findViewById(R.id.toAsk);
      toAskView.setText("点击关注更多大咖>");
      toAskView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
          // Navigates to the first route registered for BigCastCrashFragment, if one exists,
          // passing the fixed string "dkwg2".
          IRoute[] route = Router.getInstance()
              .getRoutes(BigCastCrashFragment.class, null);
          if (null != route && route.length > 0) {
            Router.getInstance().navigate(getActivity(), route[0],
                "dkwg2");
          }
        }
      });
      adapter.setEmptyView(emptyView);
    }
  }
}
