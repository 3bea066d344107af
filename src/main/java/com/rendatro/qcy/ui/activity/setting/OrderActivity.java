/*
 * Lists either product orders or refund records, chosen by the type extra, in one RecyclerView,
 * with an empty-state view when there are no records. A logged-out user is sent to login first.
 * After login this screen finishes and, if login succeeded, opens a new copy with the default
 * order type. For a logged-in user, initView sets the title and adapter, and for orders adds a
 * footer link that opens this same screen in refund mode. Then reqData posts one request whose
 * response carries both lists and keeps only the one matching orderType.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Order;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.adapter.OrderAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.google.gson.annotations.SerializedName;
import com.briterel.router.Route;

import app.binding.ActivityOrderBinding;
import app.divider.HorizontalDivider;
import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(scheme = "qcyzt", host = "order")
public class OrderActivity extends ViewBindingActivity<ActivityOrderBinding> {
    public static final int TYPE_ORDER = 0;
    public static final int TYPE_REFUND = 1;
    public static final String EXTRA_TYPE = "type";
    /**
     * Request code for the login started from onCreate.
     */
    public static final int REQUEST_LOGIN = 100;

    /**
     * TYPE_ORDER or TYPE_REFUND, read once in initView; any other value gets the adapter but no
     * title or footer, and onSuccess then shows the refund list.
     */
    public int orderType;
    public OrderAdapter adapter;

    private void openRefundList(View v) {
        // The refund list opens as a separate OrderActivity on top of this one, so back returns to
        // the order list.
        Intent intent = new Intent(getApplicationContext(), OrderActivity.class);
        intent.putExtra(EXTRA_TYPE, TYPE_REFUND);
        startActivity(intent);
    }

    public final void initView() {
        orderType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ORDER);

        // Transparent 10dp dividers only add spacing between items.
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(this).setDividerSize(R.dimen.dp_10).setColorRes(R.color.transparent).build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in the field so reqData can replace its data later.
        getBinding().recyclerView.setAdapter(adapter = new OrderAdapter(orderType));

        if (orderType == TYPE_ORDER) {
            initTopBarForLeft("产品订单");
            TextView textView = new TextView(this);
            textView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.dp_10), 0, getResources().getDimensionPixelSize(R.dimen.dp_10));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_12));
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setText("查看退费记录 >");
            textView.setOnClickListener(v -> {
                openRefundList(v);
            });
            // Because the footer lives in the adapter, it is hidden along with the RecyclerView
            // when the order list is empty.
            adapter.addFooterView(textView);
        } else if (orderType == TYPE_REFUND) {
            initTopBarForLeft("退费记录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new intent has no type extra, so after a successful login it always opens the order
        // list.
        if (REQUEST_LOGIN == requestCode) {
            if (SessionManager.getInstance().isLogin(this)) {
                startActivity(new Intent(this, OrderActivity.class));
            }
        }
        // Every result finishes this instance, because when started logged out it never ran
        // initView or reqData; it is replaced rather than filled in.
        finish();
        // Zero animations make the swap to the new instance show no transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Not logged in: login starts and onCreate returns before initView and the request.
        if (!SessionManager.getInstance().isLogin(this)) {
            super.onCreate(savedInstanceState);
            startActivityForResult(new Intent(this, LoginProxyActivity.class), REQUEST_LOGIN);
            return;
        }
        super.onCreate(savedInstanceState);
        initView();
        reqData();
    }

    @ActionKey
    public final void reqData() {
        // No parameters are sent; the response type holds both orders and refunds.
        HashMap<String, Object> params = new HashMap<>();
        LoadingDialog dialog = new LoadingDialog(this, getBinding().contentLayout, this);
        dialog.setMessage(getString(R.string.loading));

        ApiClient.getInstance().postRequest(params, "/api/sto/list.do", new RequestCallback<OrderResponse>((LifecycleOwner) this) {
            @Override
            public void onSuccess(OrderResponse result) {
                super.onSuccess(result);
                dialog.dismiss();
                List<Order> orderList;
                // Picks the list for this screen's type; a list missing from the response becomes
                // empty, so the code below needs no null checks.
                if (orderType == TYPE_ORDER) {
                    orderList = result.orderList;
                    if (orderList == null) {
                        orderList = new ArrayList<>();
                    }
                } else {
                    orderList = result.refundList;
                    if (orderList == null) {
                        orderList = new ArrayList<>();
                    }
                }

                // Clearing first makes a repeat call replace the rows rather than append to them.
                adapter.getData().clear();
                adapter.addData(orderList);

                // Zero records hide the list and show the empty layout; one or more records do the
                // reverse.
                if (orderList.size() > 0) {
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                } else {
                    getBinding().recyclerView.setVisibility(View.GONE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int error, int subCode, String message, String errorMsg) {
                super.onFailure(error, subCode, message, errorMsg);
                // On failure the dialog stays up and shows the message as its title; the list and
                // empty views are left as they were.
                dialog.setTitle(message);
            }
        });
    }

    /**
     * Gson maps the JSON fields orderList and refundList; either may be absent and arrive as null,
     * which onSuccess replaces with an empty list.
     */
    public static class OrderResponse {
        @SerializedName("orderList")
        public List<Order> orderList;
        @SerializedName("refundList")
        public List<Order> refundList;
    }
}
