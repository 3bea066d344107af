/*
 * Lets the user request an electronic receipt for one order. The order number arrives in the "id"
 * extra; reqData loads the order's amount and title into the form, and submitEmail sends the order
 * number with a checked email address. Without an order number the screen closes before any
 * listener or request is set up. A successful submit goes through onSubmitSuccess, which shows a
 * toast and closes the screen.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BillInfo;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.StringUtils;
import com.briterel.router.Route;
import com.briterel.router.Router;

import app.binding.ActivityBillInfoBinding;

import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

@Route(scheme = "qcyzt", host = "bill")
public class BillInfoActivity extends ViewBindingActivity<ActivityBillInfoBinding> implements View.OnClickListener {
    public String orderNo;
    public static final String EXTRA_ID = "id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("开电子发票");

        // Read once here; both the info request and the submit send this value as orderNo.
        orderNo = getIntent().getStringExtra(EXTRA_ID);
        if (TextUtils.isEmpty(orderNo)) {
            showShortToast("参数异常");
            finish();
            // Returning here keeps the click listeners and the request from being set up on a
            // screen that is closing.
            return;
        }
        getBinding().submitButton.setOnClickListener(this);
        getBinding().kfButton.setOnClickListener(this);
        reqData();
    }

    public final void submitEmail() {
        // The text is trimmed, so an address of only spaces counts as empty.
        String email = getBinding().email.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showShortToast("请填写电子邮箱");
            return;
        }
        // The format check runs only after the empty check, so each case shows its own toast.
        if (!StringUtils.isEmail(email)) {
            showShortToast("请填写正确的电子邮箱");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("mailAddress", email);
        // requestDataWithLoading gets the save call, the dialog, and onSubmitSuccess as the
        // success handler.
        requestDataWithLoading(ServiceLocator.getContentService().saveOrderReceipt(map), loadingDialog, this::onSubmitSuccess);
    }

    private void onSubmitSuccess(Void aVoid) {
        showShortToast("提交成功");
        finish();
    }

    /**
     * Entry point for BillInfoCallback, which cannot reach the private handler.
     */
    public static void callSubmitSuccess(BillInfoActivity activity, Void aVoid) {
        activity.onSubmitSuccess(aVoid);
    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().submitButton) {
            submitEmail();
        } else if (v == getBinding().kfButton) {
            // Builds a tel: URI from the phone value stored under the "phone" contact key and
            // routes it with the "tel" path.
            Router.getInstance().navigateByPath(BillInfoActivity.this, "tel:" + PrefsHelper.getContactValue(this, "phone"), "tel");
        }
    }

    @ActionKey
    public final void reqData() {
        // The loading view covers contentLayout until the response arrives.
        LoadingView loadingView = new LoadingView(this, this.getBinding().contentLayout, this);
        loadingView.setMessage(this.getString(com.rendatro.qcy.R.string.loading));
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        ApiClient.getInstance().getRequest(map, "/api/orderReceipt/info.do", new RequestCallback<BillInfo>((Context) this) {
            @Override
            public void onSuccess(BillInfo orderInfoBean) {
                super.onSuccess(orderInfoBean);
                loadingView.dismiss();
                // Fills the amount and title fields from orderPrice and userName.
                getBinding().billSum.setText(orderInfoBean.orderPrice);
                getBinding().billTitle.setText(orderInfoBean.userName);
            }

            @Override
            public void onFailure(int code, int subCode, String string1, String string2) {
                super.onFailure(code, subCode, string1, string2);
                // On failure the loading view stays in place and shows the first status string,
                // and the form is not filled.
                loadingView.setTitle(string1);
            }
        });
    }

}
