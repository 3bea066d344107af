/*
 * Lists the users the current account follows, paged 20 at a time with pull-to-refresh and
 * load-more. If the first page comes back empty, it fetches recommended users instead and shows
 * them in an alternate row style above a visible empty view. page holds the next page to request
 * and advances only after a normal successful response. The refreshing flag suppresses the
 * blocking dialog during a swipe refresh, and each result path resets it and stops the swipe
 * spinner.
 */
package com.rendatro.qcy.ui.fragment.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.Recommend;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.adapter.AttentionBigcastAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.ToastUtil;

import com.rendatro.qcy.util.SingleClick;

import app.binding.AttentionFollowEmptyBinding;
import app.binding.FragMyAttentionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.divider.HorizontalDivider;

public class MyAttentionFragment extends ViewBindingFragment<FragMyAttentionBinding> implements SwipeRefreshLayout.OnRefreshListener {

  /**
   * Next page to request; because it advances only on success, a failed load-more retries the same
   * page.
   */
  public int page = 1;
  public final int pageSize = 20;
  public AttentionBigcastAdapter adapter;
  public View emptyView;
  public RequestCallback request;
  /**
   * True from onRefresh until a response or failure arrives.
   */
  public boolean refreshing = false;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getBinding().swipeRefreshLayout.setOnRefreshListener(this);
    adapter = new AttentionBigcastAdapter(getContext());
    HorizontalDivider.Builder builder = new HorizontalDivider.Builder(getActivity());
    // The divider skips the first two positions.
    builder.setDividerSize(R.dimen.dp_0_7).setColor(Color.parseColor("#ECECEC")).skipPositions(0, 1);
    getBinding().recyclerView.addItemDecoration(builder.build());
    getBinding().recyclerView.setAdapter(adapter);
    AttentionFollowEmptyBinding emptyBinding = AttentionFollowEmptyBinding.inflate(getLayoutInflater());
    emptyView = emptyBinding.getRoot();
    // Hidden until the recommendation branch shows it.
    emptyView.setVisibility(View.GONE);
    TextView tvTips = emptyView.findViewById(R.id.tips);
    tvTips.setText("暂无关注");
    adapter.setEmptyView(emptyView);
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadAttentions();
      }
    }, getBinding().recyclerView);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are read as Bigcast; the user id goes to the details screen as "id".
        Bigcast user = (Bigcast) MyAttentionFragment.this.adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
        intent.putExtra("id", user.userid);
        startActivity(intent);
      }
    });
    // Initial load of page 1.
    loadAttentions();
  }

  @SingleClick
  public final void loadAttentions() {
    Map<String, Object> params1 = new HashMap<>();
    params1.put("page_no", String.valueOf(page));
    params1.put("page_size", String.valueOf(pageSize));
    params1.put("list_type", "1");
    LoadingDialog dialog = null;
    // The dialog is shown only for a first-page load that is not a swipe refresh, since the swipe
    // spinner already shows progress then.
    if (page == 1 && !refreshing) {
      dialog = new LoadingDialog(getActivity(), getBinding().contentLayout, this);
      dialog.setMessage(getString(R.string.loading));
    }
    // Cancels the previous request so its late result cannot mix with this one.
    if (request != null) {
      request.cancel();
    }
    LoadingDialog finalDialog = dialog;
    ApiClient.getInstance().getRequest(params1, "/api/bigname/list.do", request = new RequestCallback<List<Bigcast>>(this) {
      @Override
      public void onSuccess(List<Bigcast> data) {
        super.onSuccess(data);
        // An empty first page means nothing is followed, so recommendations fill the list instead.
        if (page == 1 && data.size() == 0) {
          // Nothing followed yet: show recommended users instead
          loadRecommend(new RequestCallback<List<Bigcast>>() {
            @Override
            public void onSuccess(List<Bigcast> data) {
              super.onSuccess(data);
              // Recommendations use the alternate row style, and loadMoreEnd stops paging through
              // them; page stays 1, so the next refresh checks the follow list again.
              adapter.setUseAltViewType(true);
              emptyView.setVisibility(View.VISIBLE);
              adapter.setNewData(new ArrayList<>(data));
              adapter.loadMoreEnd();
              getBinding().swipeRefreshLayout.setRefreshing(false);
              refreshing = false;
              if (finalDialog != null) {
                finalDialog.dismiss();
              }
            }

            @Override
            public void onFailure(int code, int subCode, String msg, String msgDetail) {
              super.onFailure(code, subCode, msg, msgDetail);
              if (finalDialog != null) {
                finalDialog.setTitle(msg);
              }
              getBinding().swipeRefreshLayout.setRefreshing(false);
              refreshing = false;
            }
          });
        } else {
          // Back to the normal row style in case recommendations were shown earlier.
          adapter.setUseAltViewType(false);
          if (page == 1) {
            adapter.setNewData(data);
          } else {
            adapter.addData(data);
          }

          if (finalDialog != null) {
            finalDialog.dismiss();
          }
          // A full page suggests more rows: 20 items keeps load-more on, while 13 ends it.
          if (data.size() >= pageSize) {
            adapter.loadMoreComplete();
          } else {
            adapter.loadMoreEnd();
          }
          emptyView.setVisibility(View.GONE);
          page++;
          getBinding().swipeRefreshLayout.setRefreshing(false);
          refreshing = false;
        }
      }

      @Override
      public void onFailure(int code, int subCode, String msg, String msgDetail) {
        super.onFailure(code, subCode, msg, msgDetail);
        // A first-page error goes to the dialog title when a dialog exists, so after a swipe
        // refresh only the spinner stops; later pages toast and mark load-more as failed.
        if (page == 1) {
          if (finalDialog != null) {
            finalDialog.setTitle(msg);
          }
        } else {
          ToastUtil.showToast(getActivity(), msg);
          adapter.loadMoreFail();
        }
        getBinding().swipeRefreshLayout.setRefreshing(false);
        refreshing = false;
      }
    });
  }

  @Override
  public void onRefresh() {
    // A swipe refresh restarts from page 1 and marks the load as a refresh so no dialog is shown.
    page = 1;
    refreshing = true;
    loadAttentions();
  }

  /**
   * Fetches recommended content for a fixed position id, parses the raw response string with
   * Recommend.toBigcastList, and passes each entry's contents to callback. A parse error is
   * reported to callback as success with an empty list, so the caller shows the empty view with no
   * rows, while network failures are passed through to its onFailure.
   */
  public final void loadRecommend(final RequestCallback<List<Bigcast>> callback) {
    Map<String, Object> params1 = new HashMap<>();
    params1.put("positionid", "200110");
    ApiClient.getInstance().getRequest(params1, "/api/index/reccontent.do", new RequestCallback<String>(this) {

      @Override
      public void onSuccess(String responseString) {
        super.onSuccess(responseString);
        try {
          List<Recommend<Bigcast>> recommendList = Recommend.toBigcastList(responseString);
          List<Bigcast> list = new ArrayList<>();
          for (Recommend<Bigcast> recommend : recommendList) {
            list.add(recommend.contents);
          }
          callback.onSuccess(list);
        } catch (Exception e) {
          e.printStackTrace();
          callback.onSuccess(new ArrayList<Bigcast>());
        }
      }

      @Override
      public void onFailure(int code, int subCode, String msg, String msgDetail) {
        super.onFailure(code, subCode, msg, msgDetail);
        callback.onFailure(code, subCode, msg, msgDetail);
      }
    });
  }
}
