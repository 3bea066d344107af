/*
 * Shows a bottom-docked payment sheet for one product, requires an agreement checkbox to be
 * ticked, then places an order and hands the returned parameters to WxUtils.pay. The type extra
 * picks the path: type 1 sends productId as an id, type 2 parses it as a JSON object of request
 * parameters. On the id path a successful payment either finishes at once or, when a trade number
 * is cached, is confirmed through OrderUtils.createRecharge before returning RESULT_OK with
 * orderNo and posting "success" on EventBus. payButton is disabled while an order request is
 * pending.
 */
package com.briterel.dkwg.ui.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import session.SessionManager;
import lib.core.base.config.UrlConfig;
import lib.core.base.ui.widget.LinkMovementHelper;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.CacheUtil;

import com.rendatro.qcyzt.wxapi.WxUtils;
import com.briterel.dkwg.R;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.WebActivity;
import com.briterel.dkwg.util.OrderUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PaymentCoreActivity extends AppCompatActivity implements View.OnClickListener {


    private static final String TAG = "PaymentCoreActivity";


    /**
     * Values of the CHARGE_VERSION extra; onClick places no order for any other value.
     */
    private static final int TYPE_ORDER_ID = 1;
    private static final int TYPE_ORDER_JSON = 2;

    /**
     * PaymentActivity starts this screen with this code and relays a result only when it comes
     * back under it.
     */
    public static final int REQUEST_CODE_CALL_BACK = 10000;

    /**
     * checkParams requires these three keys, while onCreate reads data only when CHARGE_ID and
     * CHARGE_MESSAGE are both present.
     */
    public static final String CHARGE_MESSAGE = "payInfo";
    public static final String CHARGE_PRICE = "payPrice";
    public static final String CHARGE_ID = "productId";
    // type 2 订单json
    public static final String CHARGE_VERSION = "type";

    /**
     * Holds a product id, or a JSON object string of order parameters when payType is
     * TYPE_ORDER_JSON.
     */
    private String productId;
    private String payInfo;
    private String payPrice;
    private int payType;

    private TextView amountView;
    private ImageView closeButton;

    private Button payButton;
    private ImageView checkView;
    private TextView checkInfoView;
    private View checkLayout;


    /**
     * Static accessors let the anonymous callbacks below reach private members through the outer
     * instance.
     */
    public static Button getPayButton(PaymentCoreActivity activity) {
        return activity.payButton;
    }

    public static void handleResult(PaymentCoreActivity activity, String orderNo) {
        activity.handlePayResult(orderNo);
    }

    /**
     * Returns false for a null intent or when any of the three keys is absent; the type extra is
     * optional and defaulted in onCreate.
     */
    public static boolean checkParams(Intent intent) {
        if (intent == null) {
            return false;
        }
        return intent.hasExtra(CHARGE_ID)
                && intent.hasExtra(CHARGE_PRICE)
                && intent.hasExtra(CHARGE_MESSAGE);
    }

    public static void toastMessage(PaymentCoreActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * Without a cached pay_trade_no_key the payment counts as done immediately: toast, "success"
     * event, RESULT_OK carrying orderNo, finish. Otherwise the trade number and productId go to
     * queryOrderStatus, whose callbacks finish the screen.
     */
    private void handlePayResult(final String orderNo) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("正在查询支付结果...");
        String key = "pay_trade_no_key";
        String tradeNo = CacheUtil.getConfigStringOrDefault(getApplicationContext(), key, null);
        if(tradeNo == null){
            dialog.dismiss();
            showToast("支付成功");
            EventBus.getDefault().post("success");
            Intent intent = new Intent();
            intent.putExtra("orderNo", orderNo);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        queryOrderStatus(orderNo, tradeNo, productId + "", dialog);
    }


    /**
     * Wires click handling and builds the agreement text; checkView takes no clicks itself, so
     * checkLayout and checkInfoView toggle it in onClick.
     */
    private void initView() {
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        checkView = findViewById(R.id.pay_check);
        checkView.setClickable(false);
        checkView.setFocusable(false);
        // Starting unselected means onClick refuses to place an order until the user ticks the
        // agreement.
        checkView.setSelected(false);
        payButton = findViewById(R.id.pay_now);
        payButton.setSelected(false);
        payButton.setOnClickListener(this);
        amountView = findViewById(R.id.pay_amount);

        checkInfoView = findViewById(R.id.pay_check_info);
        checkInfoView.setOnClickListener(this);
        checkLayout = findViewById(R.id.ckeck_layout);
        checkLayout.setOnClickListener(this);

        Spanned text = Html.fromHtml(getResources().getString(R.string.pay_check_text));
        // The cast assumes Html.fromHtml returned a SpannableStringBuilder; any other Spanned type
        // throws ClassCastException here.
        SpannableStringBuilder builder = (SpannableStringBuilder) text;
        LinkClickableSpan linkClickableSpan = new LinkClickableSpan(UrlConfig.getInstance().getUrl("/api/business/riskProtocolHtml.do?name=fxjss"));
        // Characters 12 through 16 become a link to the risk protocol page and are drawn by
        // NoUnderLine; the resource string must be at least 17 characters long or setSpan throws.
        builder.setSpan(linkClickableSpan, 12, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoUnderLine(), 12, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        checkInfoView.setText(builder);
        // Without a link movement method the ClickableSpan would never receive taps.
        checkInfoView.setMovementMethod(LinkMovementHelper.getMethod());
    }


    /**
     * Opens WebActivity with the stored url; when a user id is known it appends "&userid=<id>",
     * which relies on the url already having a query string, as the one built in initView does.
     */
    public static class LinkClickableSpan extends ClickableSpan{

        private String url;

        public LinkClickableSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent(view.getContext(), WebActivity.class);
            String userId = SessionManager.getInstance().getUserId(view.getContext());
            String target = url;
            if (!TextUtils.isEmpty(userId)){
                target += ("&userid=" + userId);
            }
            intent.putExtra("url", target);
            view.getContext().startActivity(intent);
        }
    }


    // 自定义样式：红色文字，不显示下划线
    public static class NoUnderLine extends UnderlineSpan {
        /**
         * Only this class and its CREATOR can create instances.
         */
        private NoUnderLine() {
        }

        @Override
        public void updateDrawState(TextPaint textpaint) {
            textpaint.setColor(Color.parseColor("#e93030"));
            textpaint.setUnderlineText(false);
        }
        /**
         * Rebuilds an instance without reading from the Parcel, since the span keeps no state of
         * its own.
         */
        public static final Parcelable.Creator<NoUnderLine> CREATOR = new Parcelable.Creator<NoUnderLine>() {
            @Override
            public NoUnderLine createFromParcel(Parcel in) {
                return new NoUnderLine();
            }

            @Override
            public NoUnderLine[] newArray(int size) {
                return new NoUnderLine[size];
            }
        };
    }

    /**
     * Sends the cached trade number and product id to OrderUtils.createRecharge; both callbacks
     * dismiss the dialog and finish the screen. A result "type" of 2 counts as a purchase and
     * stores vip=1 in the session; any other value, or a missing one read as 0, counts as a
     * recharge.
     */
    private void queryOrderStatus(final String orderNo, String tradeNo, String productId, final LoadingDialog dialog) {
        OrderUtils.createRecharge(this, tradeNo, productId, new RequestCallback<JSONObject>() {

            @Override
            public void onError(int code, int responseCode, String msg, String path) {
                super.onError(code, responseCode, msg, path);
                dialog.dismiss();
                // A null error message falls back to a default text so the toast still shows
                // something.
                if (msg == null) {
                    msg = "正在处理中";
                }
                toastMessage(PaymentCoreActivity.this, msg);
                // No result is set on error, so the caller receives the Activity default,
                // RESULT_CANCELED.
                finish();
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                dialog.dismiss();
                if(result.optInt("type", 0) == 2){
                    toastMessage(PaymentCoreActivity.this, "购买成功");
                    SessionManager.getInstance().putValue(getApplicationContext(), "vip", "1");
                }else{
                    ToastUtil.showShortToast(PaymentCoreActivity.this, "充值成功");
                }
                Intent intent = new Intent();
                intent.putExtra("orderNo", orderNo);
                setResult(Activity.RESULT_OK, intent);
                EventBus.getDefault().post("success");
                finish();
            }
        });
    }


    /**
     * Id path: requests an order for productId and passes the returned map straight to
     * WxUtils.pay; on payment success the map's orderNo goes to handlePayResult for confirmation.
     */
    private void placeOrder() {
        // Blocks a second order while this request is pending; the error, payment success and
        // cancel branches re-enable it, as does onResume.
        payButton.setEnabled(false);
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("正在下单...");
        OrderUtils.requestPayOrderV2(this, productId + "", new RequestCallback<Map<String, String>>() {

            @Override
            public void onError(int code, int responseCode, String msg, String path) {
                super.onError(code, responseCode, msg, path);
                getPayButton(PaymentCoreActivity.this).setEnabled(true);
                dialog.dismiss();
                toastMessage(PaymentCoreActivity.this, msg);
                finish();
            }

            @Override
            public void onSuccess(final Map<String, String> result) {
                super.onSuccess(result);
                dialog.dismiss();
                // Shadows the outer dialog, which is already dismissed; the WxUtils callbacks
                // below close only this one.
                final LoadingDialog dialog = new LoadingDialog(PaymentCoreActivity.this);
                dialog.setMessage("正在跳转微信支付");
                // 拉起微信支付
                WxUtils.pay(PaymentCoreActivity.this, result, new WxUtils.PayCallback(PaymentCoreActivity.this) {
                    @Override
                    public void onSuccess(Object obj) {
                        dialog.dismiss();
                        getPayButton(PaymentCoreActivity.this).setEnabled(true);
                        handleResult(PaymentCoreActivity.this, result.get("orderNo"));
                    }

                    @Override
                    public void onCancel(String msg) {
                        getPayButton(PaymentCoreActivity.this).setEnabled(true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFail() {

                    }
                });

            }
        });
    }


    /**
     * JSON path: each key of the productId JSON becomes a string parameter, e.g. {"id":5,"n":"a"}
     * gives id="5" and n="a". Unlike placeOrder, payment success returns RESULT_OK with orderNo
     * directly, with no status query, and cancel returns RESULT_FIRST_USER carrying the message.
     */
    private void placeOrderWithParams() {
        payButton.setEnabled(false);
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("正在下单...");
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            JSONObject jsonObject = new JSONObject(productId);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                params.put(key, jsonObject.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
            payButton.setEnabled(true);
            dialog.dismiss();
            showToast("下单失败");
            return;
        }

        OrderUtils.requestPayOrderV3(this, params, new RequestCallback<Map<String, String>>() {
            @Override
            public void onError(int code, int responseCode, String msg, String path) {
                super.onError(code, responseCode, msg, path);
                getPayButton(PaymentCoreActivity.this).setEnabled(true);
                dialog.dismiss();
                toastMessage(PaymentCoreActivity.this, msg);
                finish();
            }

            @Override
            public void onSuccess(final Map<String, String> result) {
                super.onSuccess(result);
                final LoadingDialog jumpDialog = new LoadingDialog(PaymentCoreActivity.this);
                jumpDialog.setMessage("正在跳转微信支付");
                dialog.dismiss();
                // 拉起微信支付
                WxUtils.pay(PaymentCoreActivity.this, result, new WxUtils.PayCallback(PaymentCoreActivity.this) {
                    @Override
                    public void onSuccess(Object obj) {
                        getPayButton(PaymentCoreActivity.this).setEnabled(true);
                        jumpDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("orderNo", result.get("orderNo"));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onCancel(String msg) {
                        getPayButton(PaymentCoreActivity.this).setEnabled(true);
                        jumpDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("message", msg);
                        setResult(Activity.RESULT_FIRST_USER, intent);
                        finish();
                    }

                    @Override
                    public void onFail() {

                    }
                });

            }
        });
    }


    private void showToast(String msg) {
        ToastUtil.showShortToast(this, msg);
    }


    @Override
    public void onClick(View v) {
        if (v == closeButton){
            finish();
            return;
        }
        if (v == checkLayout || v == checkInfoView) {
            boolean selected = checkView.isSelected();
            checkView.setSelected(!selected);
            payButton.setSelected(!selected);
        } else if (v == payButton) {
            // An order is placed only with the box ticked; payType then picks the id path or the
            // JSON path.
            if (checkView.isSelected()) {
                if (payType == TYPE_ORDER_ID) {
                    placeOrder();
                } else if (payType == TYPE_ORDER_JSON) {
                    placeOrderWithParams();
                }
            } else {
                showToast("请勾选上方已读声明");
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_window);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet sized to its
        // content and docked at the bottom.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        initView();
        Intent intent = getIntent();
        // With either extra missing the fields stay null and the sheet shows no amount or info.
        if (!intent.hasExtra(CHARGE_ID)) {
            return;
        }
        if (!intent.hasExtra(CHARGE_MESSAGE)) {
            return;
        }
        this.productId = intent.getStringExtra(CHARGE_ID);
        this.payInfo = intent.getStringExtra(CHARGE_MESSAGE);
        this.payPrice = intent.getStringExtra(CHARGE_PRICE);
        // A missing type extra defaults to TYPE_ORDER_ID.
        this.payType = intent.getIntExtra(CHARGE_VERSION, TYPE_ORDER_ID);

        amountView.setText(("¥" + payPrice));
        ((TextView) findViewById(R.id.pay_info_value)).setText(payInfo);
    }

    @Override
    public void onResume() {
        // Re-enables the pay button whenever the screen comes back to the foreground, such as
        // after another activity returns control.
        super.onResume();
        payButton.setEnabled(true);
    }

}
