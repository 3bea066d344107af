/*
 * Shows the list of activity entries fetched from the server, with one card per entry. onCreate
 * configures the recycler view and adapter and then calls reqData, which shows a loading view
 * while the GET request runs. On success it swaps between the empty layout and the list. Tapping a
 * card passes the entry's action path to the router.
 */
package com.rendatro.qcy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ActiveCenterModel;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;

import app.binding.ActiveCenterActivityBinding;
import app.divider.HorizontalDivider;
import app.image.ImageLoader;

import com.briterel.router.Router;

import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;

import com.rendatro.qcy.ui.widget.ActionKey;

public class ActiveCenterActivity extends ViewBindingActivity<ActiveCenterActivityBinding> {
    public ActiveCenterAdapter adapter;

    public static class ActiveCenterAdapter extends SafeBindAdapter<ActiveCenterModel, BaseViewHolder> {

        public ActiveCenterAdapter() {
            // Every row uses the same item layout, whose ids are filled in convert.
            super(R.layout.act_active_center_item);
        }

        private void openAction(ActiveCenterModel model, View view) {
            // model.action is handed to the router as a path, so each entry decides where a tap
            // leads.
            Router.getInstance().navigateByPath(mContext, model.action);
        }

        @Override
        public void convert(BaseViewHolder helper, ActiveCenterModel item) {
            ImageLoader.loadUrlDefaultPlaceholder(mContext, item.image, (ImageView) helper.getView(R.id.image));
            // Both ends of the period are formatted with the pattern yyyy.MM.dd and joined with "
            // - " after the prefix label.
            helper.setText(R.id.title, "活动时间：" + DateUtils.formatWithSuffix(item.startTime, "yyyy.MM.dd") +
                    " - " + DateUtils.formatWithSuffix(item.endTime, "yyyy.MM.dd"));
            // endTime is compared with currentTimeMillis, so it is treated as epoch milliseconds.
            // Example: an endTime one second in the past shows the status view, and a future one
            // hides it.
            helper.setVisible(R.id.status, System.currentTimeMillis() > item.endTime);
            // A new listener is set on each bind, so a recycled view always opens the item
            // currently bound to it.
            helper.itemView.setOnClickListener(v -> {
                openAction(item, v);
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("活动专区");
        // The 10dp transparent divider only adds spacing between cards, and skipEdges leaves none
        // before the first card or after the last.
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(this)
                .setDividerSize(R.dimen.dp_10).skipEdges()
                .setColorRes(R.color.transparent).build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter = new ActiveCenterAdapter());
        reqData();
    }

    @ActionKey
    public final void reqData() {
        // The loading view is tied to contentLayout and stays until success dismisses it.
        LoadingView loadingDialog = new LoadingView(this, getBinding().contentLayout, this);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        ApiClient.getInstance().getRequest(null, "/api/activity/list.do", new RequestCallback<List<ActiveCenterModel>>((LifecycleOwner) this) {
            @Override
            public void onSuccess(List<ActiveCenterModel> data) {
                super.onSuccess(data);
                loadingDialog.dismiss();
                // An empty result hides the list and shows the empty layout. Otherwise the list is
                // shown and its data is replaced wholesale.
                if (data.size() == 0) {
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                    getBinding().recyclerView.setVisibility(View.GONE);
                } else {
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewData(data);
                }
            }

            @Override
            public void onFailure(int httpCode, int code, String msg, String detailMsg) {
                super.onFailure(httpCode, code, msg, detailMsg);
                // On failure the loading view is not dismissed and shows the server message as its
                // title instead, and the list is left as it was.
                loadingDialog.setTitle(msg);
            }
        });
    }
}
