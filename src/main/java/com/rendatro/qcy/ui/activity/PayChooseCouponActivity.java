/*
 * Lets the user pick at most one coupon for a payment and returns it as the activity result. The
 * preselected coupon arrives as a Parcelable extra, and the list comes from a GET request built
 * from three ID extras. Tapping an enabled coupon selects it, and tapping it again clears the
 * selection. Because finish is overridden, RESULT_OK with the current selection is returned
 * whichever way the screen closes through finish.
 */
package com.rendatro.qcy.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import app.binding.PayChooseCouponBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PayChooseCoupon;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.adapter.CouponAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayChooseCouponActivity extends ViewBindingActivity<PayChooseCouponBinding> implements View.OnClickListener {

    public static final String BIGNAME_ID = "bignameId";//String
    public static final String CONSUME_TYPE = "consumeType";
    public static final String CONTENT_ID = "contentId";

    /**
     * Used both as the incoming preselection and as the outgoing result extra.
     */
    public static final String SELECTED_COUPON = "SelectedCoupon";//Parcelable 已选中的卡券信息
    public CouponAdapter couponAdapter;
    /**
     * Null means no coupon is selected; the adapter gets the same value so it can mark the row.
     */
    public PayChooseCoupon selectedCoupon;

    @Override
    public void finish() {
        // With no selection the result is RESULT_OK with no extra, so callers must treat a missing
        // extra as "no coupon".
        Intent intent = new Intent();
        if (selectedCoupon != null) {
            intent.putExtra(SELECTED_COUPON, selectedCoupon);
        }
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initViews() {
        super.initViews();

        initTopBarForLeft("选择卡券");
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);

        selectedCoupon = getIntent().getParcelableExtra(SELECTED_COUPON);

        couponAdapter = new CouponAdapter(this, selectedCoupon);
        getBinding().couponList.setAdapter(couponAdapter);

        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayChooseCoupon coupon = couponAdapter.getData().get(position);
                // Only coupons with isEnable equal to 1 respond to taps; any other value is
                // ignored.
                if (coupon.isEnable != 1) return;

                // Coupons are matched by id, not by object, so a preselected coupon received from
                // the intent still toggles off when its row is tapped.
                if (selectedCoupon != null && TextUtils.equals(coupon.id, selectedCoupon.id)) {
                    selectedCoupon = null;
                } else {
                    selectedCoupon = PayChooseCouponActivity.this.couponAdapter.getData().get(position);
                }
                couponAdapter.setSelectedCoupon(selectedCoupon);
            }
        });

        reqData();
    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().sure) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @ActionKey
    public final void reqData() {
        // Built with the binding's group view and this activity; it is dismissed only on success.
        LoadingDialog dialog = new LoadingDialog(PayChooseCouponActivity.this, getBinding().group, this);
        dialog.setMessage(getString(R.string.loading));

        Map<String, Object> params = new HashMap<>();
        // A missing extra is sent as a null value under its key rather than being left out.
        params.put(BIGNAME_ID, getIntent().getStringExtra(BIGNAME_ID));
        params.put(CONSUME_TYPE, getIntent().getStringExtra(CONSUME_TYPE));
        params.put(CONTENT_ID, getIntent().getStringExtra(CONTENT_ID));

        ApiClient.getInstance().getRequest(params, "/api/v2/userGoods/available/list.do", new RequestCallback<List<PayChooseCoupon>>((LifecycleOwner) this) {
            @Override
            public void onSuccess(List<PayChooseCoupon> data) {
                super.onSuccess(data);
                dialog.dismiss();
                // The confirm button is shown and wired only when at least one coupon arrives; an
                // empty list shows "暂无优惠券" instead.
                if (data.size() > 0) {
                    getBinding().couponList.setVisibility(View.VISIBLE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    getBinding().sure.setVisibility(View.VISIBLE);
                    getBinding().sure.setOnClickListener(PayChooseCouponActivity.this);
                    couponAdapter.setNewData(data);
                } else {
                    getBinding().emptyLayout.tips.setText("暂无优惠券");
                    getBinding().couponList.setVisibility(View.GONE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, int subCode, String error, String systemError) {
                super.onFailure(code, subCode, error, systemError);
                // On failure the error text goes to the loading dialog's setTitle, and the dialog
                // is not dismissed here.
                dialog.setTitle(error);
            }
        });
    }
}
