/*
 * Runs a checkout sheet anchored to the bottom of the screen. onCreate reads the product id,
 * description, price and order type from the launching intent, and the pay button chooses a flow
 * by that order type. placeOrder asks the server for an order by product id and passes the
 * returned parameters to WeChat or Alipay, depending on which method is selected.
 * placeOrderFromMap sends the JSON held in chargeId as request parameters and pays through WeChat.
 * After a successful payment in placeOrder, checkPayResult either finishes at once or first calls
 * recharge, depending on a cached trade number. Successful paths set RESULT_OK with the order
 * number and finish.
 */
package com.rendatro.qcy.ui.activity.payment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.PaymentCoreBinding;
import app.pay.PayHelper;
import app.pay.PayResultParser;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.OrderUtils;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcyzt.wxapi.WxUtils;
import com.briterel.widget.actionbar.HeaderLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PaymentCoreActivity extends AppCompatActivity implements View.OnClickListener {

    public PaymentCoreBinding binding;

    public static final String TAG = "PaymentCoreActivity";

    /**
     * Extra keys read by onCreate: CHARGE_MESSAGE is shown as the payment description,
     * CHARGE_PRICE is shown after "¥", CHARGE_VERSION fills payType, and CHARGE_ID fills chargeId.
     */
    public static final String CHARGE_MESSAGE = "payInfo";
    /**
     * Holds a product id in the placeOrder flow and JSON object text in the placeOrderFromMap
     * flow. It is also passed as the tradeNumber argument to recharge. It stays null if onCreate
     * returns early.
     */
    public String chargeId;
    public static final String CHARGE_VERSION = "type";
    public static final String CHARGE_ID = "productId";
    public static final String CHARGE_PRICE = "payPrice";
    public static final int REQUEST_CODE_CALL_BACK = 10000;

    /**
     * onClick compares these with the payType field to pick the ordering flow: PAY_WECHAT runs
     * placeOrder and PAY_ALIPAY runs placeOrderFromMap. The payment channel itself comes from the
     * selected method view, not from these constants.
     */
    public static final int PAY_WECHAT = 1;
    public static final int PAY_ALIPAY = 2;
    /**
     * 下单类型，取自 CHARGE_VERSION：1 按商品下单，2 按参数下单
     */
    public int payType;

    /**
     * Returns true only for a non-null intent that carries the id, price and message extras.
     * CHARGE_VERSION is not required because onCreate falls back to PAY_WECHAT when it is missing.
     */
    public static boolean checkParams(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.hasExtra(CHARGE_ID) && intent.hasExtra(CHARGE_PRICE) && intent.hasExtra(CHARGE_MESSAGE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentCoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Full width, height wrapping the content and gravity at the bottom make the window appear
        // as a bottom sheet rather than a full screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        //topbar layout
        HeaderLayout.Builder builder = HeaderLayout.Builder.create(this);
        TextView leftTextView = new TextView(this);leftTextView.setText("取消");leftTextView.setTextColor(Color.parseColor("#666666"));
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelOffset(R.dimen.sp_14));
        LinearLayout.LayoutParams params55 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params55.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        leftTextView.setLayoutParams(params55);
        // Builds the title bar, titled "确认支付", with the "取消" text view as its left item. Tapping
        // that item runs onCancelClick, which closes the sheet.
        builder.applyWithTabsAndMenus(binding.getRoot(),null,"确认支付",null,true,new View[]{leftTextView},this::onCancelClick,null,null,null);
        builder.getLayout().setBackgroundColor(Color.TRANSPARENT);
        builder.getLayout().setTitleTextColor(Color.BLACK);

        initView();

        Intent intent = getIntent();
        // If the id or message extra is missing, payType stays 0, which matches neither PAY_WECHAT
        // nor PAY_ALIPAY. In that case, pressing pay after the checks in onClick places no order.
        if (!intent.hasExtra(CHARGE_ID)) {
            return;
        }

        if (!intent.hasExtra(CHARGE_MESSAGE)) {
            return;
        }

        chargeId = intent.getStringExtra(CHARGE_ID);
        String chargeMessage = intent.getStringExtra(CHARGE_MESSAGE);
        String price = intent.getStringExtra(CHARGE_PRICE);
        // Defaults to PAY_WECHAT (1), so an intent without CHARGE_VERSION takes the placeOrder
        // flow.
        payType = intent.getIntExtra(CHARGE_VERSION,PAY_WECHAT);
        binding.payAmount.setText("¥" + price);
        binding.payInfoValue.setText(chargeMessage);
    }

    private void onCancelClick(View view, int position) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the pay button each time the screen comes back to the foreground, whether or
        // not a payment callback has run yet.
        binding.payBtn.setEnabled(true);
    }

    public final void initView() {
        Spannable spanned = (SpannableStringBuilder) Html.fromHtml(getResources().getString(R.string.pay_check_text));
        // The offsets are character positions in the text after HTML rendering: start 12
        // inclusive, end 17 exclusive, so five characters become the agreement link. If
        // pay_check_text changes, these numbers must be updated to match.
        spanned.setSpan(new AgreementSpan(AgreementUrls.riskProtocolPath), 12, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.payCheckInfo.setText(spanned);
        binding.payBtn.setOnClickListener(this);
        binding.checkLayout.setOnClickListener(this);
        // WeChat starts out selected, so the method check in onClick passes until the user changes
        // the choice.
        binding.wechatPayment.setSelected(true);
        binding.wechatPayment.setOnClickListener(this);
        binding.alipayPayment.setOnClickListener(this);
    }

    /**
     * Flow for payType PAY_ALIPAY. Each key of the JSON in chargeId becomes a request parameter
     * with its value taken via optString, and payment always goes through WeChat. If chargeId is
     * not a JSON object, no order is placed and a toast says so.
     */
    public final void placeOrderFromMap() {
        // The button stays disabled while the request is in flight. Every callback below
        // re-enables it, and so does onResume.
        binding.payBtn.setEnabled(false);
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("正在下单...");
        Map<String, Object> vmap = new HashMap<>();
        try {
            JSONObject obj = new JSONObject(chargeId);
            Iterator<String> it = obj.keys();
            while (it.hasNext()) {
                String key = it.next();
                vmap.put(key, obj.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.payBtn.setEnabled(true);
            loadingView.dismiss();
            showToast("下单失败");
            return;
        }
        OrderUtils.getWxPayParams(this, vmap, new RequestCallback< Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                super.onSuccess(result);

                final LoadingView dialog = new LoadingView(PaymentCoreActivity.this);
                dialog.setMessage("正在跳转微信支付");
                // The order-loading view is dismissed only after the WeChat-jump view has been
                // created.
                loadingView.dismiss();
                WxUtils.pay( PaymentCoreActivity.this,result, new WxUtils.WxCallback( PaymentCoreActivity.this) {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onResult(Object object) {
                        dialog.dismiss();
                        binding.payBtn.setEnabled(true);
                        //支付成功，退出该页面
                        Intent intent = new Intent();
                        // Takes the order number from the map returned by getWxPayParams, not from
                        // a payment-status query.
                        intent.putExtra("orderNo", result.get("orderNo"));
                        setResult(RESULT_OK,intent);
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        binding.payBtn.setEnabled(true);
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("message", error);
                        // Result code 1 equals Activity.RESULT_FIRST_USER. It signals an error to
                        // the caller, with the error text placed under "message".
                        setResult(1,intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(int code, int subCode, String msg, String detailMsg) {
                super.onFailure(code, subCode, msg, detailMsg);

                binding.payBtn.setEnabled(true);
                loadingView.dismiss();
                showToast(msg);
                finish();
            }
        });
    }



    public final void placeOrder() {
        binding.payBtn.setEnabled(false);
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("正在下单...");
        // This local payType shadows the field. It reflects the user's chosen method (1 for
        // WeChat, 2 for Alipay), while the field only decided that this method runs. The callbacks
        // below read the local value.
        final boolean isWxPay = binding.wechatPayment.isSelected();
        int payType = isWxPay ? 1 : 2;
        OrderUtils.pay(this, "" + chargeId,payType,new RequestCallback<Map<String, String>>() {

            @Override
            public void onSuccess(Map<String, String> result) {
                super.onSuccess(result);
                loadingView.dismiss();
                boolean isWeChat = payType == 1;
                if (isWeChat) {

                    final LoadingView dialog = new LoadingView(PaymentCoreActivity.this);
                    dialog.setMessage("正在跳转微信支付");
                    WxUtils.pay( PaymentCoreActivity.this,result, new WxUtils.WxCallback( PaymentCoreActivity.this) {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onResult(Object object) {
                            dialog.dismiss();
                            binding.payBtn.setEnabled(true);
                            // A successful WeChat payment continues to checkPayResult with the
                            // server's order number. On error, the sheet stays open so the user
                            // can try again.
                            PaymentCoreActivity.onPayResult(PaymentCoreActivity.this, result.get("orderNo"));
                        }

                        @Override
                        public void onError(String error) {
                            binding.payBtn.setEnabled(true);
                            dialog.dismiss();
                        }
                    });
                } else if (payType == 2) {

                    PayHelper.payAsync(PaymentCoreActivity.this, result, new PayHelper.PayCallback() {

                        @Override
                        public void onSuccess(String msg) {
                            binding.payBtn.setEnabled(true);
                            PaymentCoreActivity.onPayResult(PaymentCoreActivity.this, result.get("orderNo"));
                        }

                        @Override
                        public void onError(String msg) {
                            binding.payBtn.setEnabled(true);
                            showToastOnActivity( PaymentCoreActivity.this,msg);
                        }

                        @Override
                        public void onResult(Map resultInfo) {
                            // The "this" here is the anonymous PayCallback, not the activity.
                            PayResultParser.parse(this, resultInfo);
                        }

                    });

                }
            }

            @Override
            public void onFailure(int code, int subCode, String msg, String detailMsg) {
                super.onFailure(code, subCode, msg, detailMsg);

                binding.payBtn.setEnabled(true);
                loadingView.dismiss();
                showToastOnActivity( PaymentCoreActivity.this,msg);
                // A failure to create the order closes the sheet without setting a result, so the
                // caller receives the default RESULT_CANCELED.
                finish();
            }
        });
    }

    public static void showToastOnActivity( PaymentCoreActivity activity, String message){
        activity.showToast(message);
    }

    public static void onPayResult( PaymentCoreActivity activity,String orderNo){
        activity.checkPayResult(orderNo);
    }

    public static PaymentCoreBinding getBinding( PaymentCoreActivity activity){
        return activity.binding;
    }

    public final void checkPayResult(final String orderNo) {

        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("正在查询支付结果...");
        // A missing "pay_trade_no_key" entry means no recharge call is needed, so the payment is
        // reported as successful right away. When the entry is present, recharge runs with it as
        // the outTradeNumber and chargeId as the tradeNumber.
        String tradeNo = CacheUtil.getConfigStringOrDefault(this.getApplicationContext(), "pay_trade_no_key", null);
        if (tradeNo == null) {
            loadingView.dismiss();
            showToast("支付成功");
            // Posts the plain string "success" on the default EventBus. Subscribers receive it in
            // addition to the activity result.
            EventBus.getDefault().post("success");
            Intent intent = new Intent();
            intent.putExtra("orderNo", orderNo);
            setResult(RESULT_OK,intent);
            finish();
            return;
        }
        recharge(orderNo, tradeNo, ""+chargeId, loadingView);
    }

    /**
     * 充值
     */
    public final void recharge(final String orderNo, String outTradeNumber, String tradeNumber, final LoadingView loadingView) {
        OrderUtils.recharge(this, outTradeNumber, tradeNumber, new RequestCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                loadingView.dismiss();
                // A "type" of 2 means a VIP purchase, which sets the session value "vip" to "1".
                // Any other value, including a missing field (defaulting to 0), is treated as an
                // ordinary top-up. Both cases return RESULT_OK and post "success".
                int type = result.optInt("type", 0);
                if (type == 2) {
                    // 成为VIP
                    showToastOnActivity( PaymentCoreActivity.this,"购买成功");
                    SessionManager.getInstance().updateValue(PaymentCoreActivity.this.getApplicationContext(), "vip", "1");
                } else {
                    // 充值
                    ToastUtil.showToast(PaymentCoreActivity.this, "充值成功");
                }
                Intent intent = new Intent();
                intent.putExtra("orderNo", orderNo);
                setResult(RESULT_OK,intent);
                EventBus.getDefault().post("success");
                finish();
            }

            @Override
            public void onFailure(int type, int code, String error, String detailMsg) {
                super.onFailure(type, code, error, detailMsg);
                loadingView.dismiss();
                // A null error is replaced with "正在处理中", so the toast never shows empty text. The
                // activity then finishes without setting a result.
                if (null == error) {
                    error = "正在处理中";
                }
                showToastOnActivity( PaymentCoreActivity.this,error);
                finish();
            }
        });
    }

    /**
     * Clickable agreement link drawn in red without an underline. A tap opens the stored URL in
     * WebActivity.
     */
    public static class AgreementSpan extends ClickableSpan {

        public String url;

        public AgreementSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(widget.getContext(), WebActivity.class);
            // 添加用户id
            String userId = SessionManager.getInstance().getUserId(widget.getContext());
            String targetUrl = url;
            if (!TextUtils.isEmpty(userId)) {
                // Appends the user id with "&", which assumes the URL already has a query string.
                // For example, "path?a=1" with user id "42" becomes "path?a=1&userid=42". When no
                // user id is available, the URL is passed through unchanged.
                targetUrl = url + "&userid=" + userId;
            }
            intent.putExtra("url", targetUrl);
            widget.getContext().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#e93030"));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.checkLayout) {
            // Toggles the agreement checkbox and mirrors its state onto the pay button's selected
            // state. The pay branch below reads this to require agreement.
            binding.checkLayout.setSelected(!binding.checkLayout.isSelected());
            binding.payBtn.setSelected(binding.checkLayout.isSelected());
        } else if (v == binding.payBtn) {
            if (!binding.alipayPayment.isSelected() && !binding.wechatPayment.isSelected()) {
                showToast("请选择支付方式");
            }else if (!binding.checkLayout.isSelected()) {
                showToast("请勾选上方已读声明");
            } else {
                // Chooses the flow by the order type from the intent, not by the selected method.
                // With payType 0 (missing extras), neither branch runs.
                if (payType == PAY_WECHAT) {
                    placeOrder();
                } else if (payType == PAY_ALIPAY) {
                    placeOrderFromMap();
                }
            }
        } else if (binding.wechatPayment == v) {
            // The two method views behave like radio buttons: a click selects one and clears the
            // other.
            binding.wechatPayment.setSelected(true);
            binding.alipayPayment.setSelected(false);
        } else if (binding.alipayPayment == v) {
            binding.wechatPayment.setSelected(false);
            binding.alipayPayment.setSelected(true);
        }
    }

    public final void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }
}
