/*
 * Shows a bottom panel where the user picks how to pay for one piece of content (coins or a free
 * option), may apply a coupon, and sends the purchase to the server. onCreate reads every
 * parameter from the launching Intent; initViews then wires the views, and buildChooseItems draws
 * one row for each PayChoose. Tapping a row makes updatePayButton store that row's type in
 * selectedType. The pay button goes through payByType to a request method for the content kind,
 * which sends productId, selectedType and any coupon fields, then sets RESULT_OK with its own
 * extras and finishes. The coupon picker is a child activity, and its result rebuilds the rows at
 * a new price.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.PayChooseCoupon;
import com.rendatro.qcy.helper.CoinHelper;
import com.rendatro.qcy.helper.LiveRoomApi;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.ui.activity.payment.RechargeProxyActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.RechargeDialogHelper;
import com.briterel.router.IRoute;
import com.briterel.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PayChooseWindow extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed to startActivityForResult when opening the coupon picker, and checked in
     * onActivityResult to recognise its reply.
     */
    public static final int REQ_CHOOSE_COUPON_CODE = 1000;
    public static final String CERT_CODE = "cert_code";
    /**
     * Values of the pay_type extra. Each one picks the hint text in initViews, the consumeType
     * sent to the coupon picker, and the request method in payByType.
     */
    public static final int NOTE = 1;
    public static final int QUESTION = 2;
    public static final int COURSE = 4;
    public static final int SERIES = 5;
    public static final int LIVETICKET = 6;
    public static final int LIVE_MESSAGE = 7;
    public static final int PRIVATE_LETTER = 8;
    public static final int LISTEN_QUESTION = 9; //听问题

    /**
     * Comes from the PAY_LIST extra. If it is null or empty, onCreate takes the no-payment path,
     * because buildChooseItems reads it without a null check and must only run once it holds at
     * least one option.
     */
    public ArrayList<PayChoose> payChoices;
    public String certCode;//认证代码
    /**
     * Shown on the coin row and compared with the coin balance there. It is set to 0 when a coupon
     * is chosen and goes back to originalPrice when the coupon is cleared.
     */
    public int currentPrice;//当前用于支付的价格
    public String userId;//user id
    public String productId; //笔记、系列等id
    public int payType;//支付类型
    public String payTitle;//支付内容的标题
    public String noPayText;// 没有支付方式的时候弹窗提示是什么意思
    public PayChooseCoupon selectedCoupon;//选中的优惠券
    /**
     * Type of the PayChoose whose row is selected. updatePayButton writes it and each pay method
     * sends it as the type parameter; it stays 0 until a row has been selected.
     */
    public int selectedType;

    public static final String NO_PAY_TEXT = "no_pay_text";
    public static final String PAY_TITLE = "pay_title";
    public static final String PAY_LIST = "pay_list";
    public static final String PRICE = "price";
    public static final String TYPE = "pay_type";
    public static final String PRODUCT_ID = "product_id";
    /**
     * Shares the numbering of the pay types above and is handled by payBook.
     */
    public static final int BOOK = 3;
    public static final String USERID = "userid";
    /**
     * Extra key. When it is false, payLiveTicket, payLiveMessage and payPrivateLetter skip their
     * success toast.
     */
    public static final String SHOW_PAY_SUCCESS_TOAST = "pay_success_toast";
    /**
     * Extra key under which payLiveMessage hands the server's string result back to the caller.
     */
    public static final String PAY_RESULT = "PAY_RESULT";

    /**
     * Defaults to true, which matches the default used when onCreate reads the extra.
     */
    public boolean showSuccessToast = true;

    public View closeButton;
    public TextView titleText;
    public TextView discountView;
    public LinearLayout chooseGroup;
    public Button payButton;
    public TextView repeatTipsView;
    public TextView contentTitleView;
    public TextView couponView;

    /**
     * Clickable content view of each rendered row, in payChoices order, each tagged with its
     * PayChoose. buildChooseItems rebuilds it, and setChooseSelected and updatePayButton scan it.
     */
    public final List<View> chooseViews = new ArrayList<>();
    /**
     * Captured once in onCreate so that clearing a coupon can restore the price.
     */
    public int originalPrice; // 优惠券未变更时候的原价格

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_choose_payment);
        // Full width and pinned to the bottom, so the activity shows as a panel over the previous
        // screen rather than as a full page.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        payChoices = getIntent().getParcelableArrayListExtra(PAY_LIST);
        // Both prices start from the PRICE extra, or 0 if it is absent.
        originalPrice = currentPrice = getIntent().getIntExtra(PRICE, 0);
        certCode = getIntent().getStringExtra(CERT_CODE);
        userId = getIntent().getStringExtra(USERID);
        productId = getIntent().getStringExtra(PRODUCT_ID);
        payType = getIntent().getIntExtra(TYPE, 0);
        payTitle = getIntent().getStringExtra(PAY_TITLE);
        noPayText = getIntent().getStringExtra(NO_PAY_TEXT);
        showSuccessToast = getIntent().getBooleanExtra(SHOW_PAY_SUCCESS_TOAST, true);

        // Views are wired only when there is at least one option. Otherwise the window either
        // shows a dialog that finishes the activity when dismissed, or shows a toast and finishes
        // at once.
        if (payChoices != null && payChoices.size() != 0) {
            initViews();
        }
        else {
            if (noPayText != null) {
                // The dialog's dismiss listener calls finish, so either button closes the window.
                showFinishDialog(noPayText + "，或刷新页面后重试");
                // Hides the payment panel so that only the explanatory dialog is visible.
                findViewById(R.id.panel_layout).setVisibility(View.GONE);
            }
            else {
                Toast.makeText(this, "无法获取支付方式，请刷新页面后重试", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Binds views and click listeners, draws the rows, then sets the hint text and a single-line
     * title for the content type. It runs only after onCreate has checked that payChoices is
     * non-empty.
     */
    public final void initViews() {


        couponView = findViewById(R.id.coupon);
        couponView.setOnClickListener(this);
        // Live-message purchases hide the coupon row, and payLiveMessage sends no coupon fields
        // either.
        if (payType == LIVE_MESSAGE) {
            findViewById(R.id.couponParent).setVisibility(View.GONE);
        }
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.title);

        chooseGroup = (LinearLayout) findViewById(R.id.chooseGroup);

        payButton = (Button) findViewById(R.id.okey);
        payButton.setOnClickListener(this);

        repeatTipsView = (TextView) findViewById(R.id.pay_repeat_tips);
        contentTitleView = (TextView) findViewById(R.id.content_title);

        // Rows are built before the discount request below, so the coin row's discountView already
        // exists when the response arrives. The null check in the callback still covers a list
        // with no coin row.
        buildChooseItems();


        if (payType == NOTE) {
            repeatTipsView.setText("注：已支付的内容，不会重复扣费");
            contentTitleView.setSingleLine();
            // The random-discount text is requested only for notes priced at 30 or more, and it
            // fills discountView only when the response's isOpen is 1.
            if (currentPrice >= 30) {
                ServiceLocator.getContentService().getRandomDiscount()
                        .enqueue(new RequestCallback<JSONObject>((LifecycleOwner) this) {
                            @Override
                            public void onSuccess(JSONObject result) {
                                super.onSuccess(result);
                                if (result.optInt("isOpen") == 1 && discountView != null) {
                                    discountView.setText(result.optString("description"));
                                }
                            }
                        });
            }
        }
        else if (payType == QUESTION) {
            // Question, course and series use a formatted string resource with the content word
            // passed twice; the other types set a fixed literal.
            repeatTipsView.setText(getString(R.string.pay_window_annotation, "问股","问股"));
            contentTitleView.setSingleLine();
        }
        else if (payType == COURSE) {
            repeatTipsView.setText(getString(R.string.pay_window_annotation, "课程","课程"));
            contentTitleView.setSingleLine();
        }
        else if (payType == SERIES) {
            repeatTipsView.setText(getString(R.string.pay_window_annotation, "系列","系列"));
            contentTitleView.setSingleLine();
        }
        else if (payType == LIVETICKET) {
            repeatTipsView.setText("注：已支付的内容，不会重复扣费");
            contentTitleView.setSingleLine();
        }
        else if (payType == LIVE_MESSAGE) {
            repeatTipsView.setText("注：已支付的内容，不会重复扣费");
            contentTitleView.setSingleLine();

        }
        else if (payType == BOOK) {
            repeatTipsView.setText("注：已支付的内容，不会重复扣费");
            contentTitleView.setSingleLine();
        }
        else if (payType == PRIVATE_LETTER) {
            repeatTipsView.setText("注：已支付的内容，不会重复扣费");
            contentTitleView.setSingleLine();
        }
        else if (payType == LISTEN_QUESTION) {
            repeatTipsView.setText("注：已支付的内容，不会重复扣费");
            contentTitleView.setSingleLine();
        }

        // Appending an empty string means a null title reaches Html.fromHtml as the text null
        // instead of as a null reference. The title is rendered as HTML.
        Spanned s = Html.fromHtml(payTitle + "");
        contentTitleView.setText(s);
    }

    //填入选中的优惠券参数
    public final void fillCouponParams(Map<String, Object> params) {
        if (selectedCoupon != null) {
            params.put("goodsId", selectedCoupon.id);
            params.put("type", selectedCoupon.goodsType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the coupon picker's RESULT_OK with data is handled. A cancel leaves the current
        // coupon and price as they were.
        if (requestCode == REQ_CHOOSE_COUPON_CODE && (resultCode == RESULT_OK && data != null)) {
            PayChooseCoupon newSelectCoupon = data.getParcelableExtra("SelectedCoupon");
            // Picking the coupon that is already selected (same id) changes nothing, so the rows
            // are not rebuilt. A null result after a selected coupon falls through and clears the
            // selection.
            if (selectedCoupon != null && newSelectCoupon != null && TextUtils.equals(selectedCoupon.id, newSelectCoupon.id)) {
                return; //未改变
            }

            selectedCoupon = newSelectCoupon;


            if (payChoices != null) {
                for (int i = 0; i < payChoices.size(); i++) {
                    PayChoose payChoose = payChoices.get(i);
                    if (payChoose.type == 1) {
                        break;
                    }
                }
            }

            // With a coupon the price becomes 0; without one it returns to originalPrice. For
            // example, with price 50, choosing a coupon makes the coin row show 0, and clearing it
            // shows 50 again.
            if (selectedCoupon != null) {
                couponView.setText(selectedCoupon.name);
                currentPrice = 0;
            } else {
                couponView.setText("");
                currentPrice = originalPrice;
            }

            // Redraws the rows so the coin row reflects the new price, and the selection resets to
            // the first row.
            buildChooseItems();
        }
    }

    @Override
    public void onClick(View v) {
        if (closeButton == v) {
            finish();
        } else if (payButton == v && payButton.isSelected()) {
            payByType();
        } else if (couponView == v) {
            Intent intent = new Intent(this, PayChooseCouponActivity.class);
            // Maps payType to the picker's consumeType. LIVE_MESSAGE and BOOK keep the empty
            // string, and LIVE_MESSAGE has its coupon row hidden in any case.
            String consumeType = "";
            if (payType == NOTE)
                consumeType = "1";
            else if (payType == QUESTION)
                consumeType = "2";
            else if (payType == PRIVATE_LETTER)
                consumeType = "3";
            else if (payType == LISTEN_QUESTION)
                consumeType = "4";
            else if (payType == LIVETICKET)
                consumeType = "5";
            else if (payType == COURSE)
                consumeType = "6";
            else if (payType == SERIES)
                consumeType = "7";
            
            intent.putExtra("bignameId", userId);
            intent.putExtra("consumeType", consumeType);
            intent.putExtra("contentId", productId);
            // The current coupon goes to the picker, and onActivityResult reads the new choice
            // back under the same key.
            intent.putExtra("SelectedCoupon", selectedCoupon);
            startActivityForResult(intent, REQ_CHOOSE_COUPON_CODE);
        }
    }

    /**
     * Yes and no both dismiss the dialog, and the dismiss listener then finishes the activity, so
     * closing the dialog in either way also closes the window.
     */
    public final void showFinishDialog(String text) {

        Dialog confirmDialog = new ActionDialog.Builder(this)
                .setMessage(text)
                .setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog d) {
                        d.dismiss();
                    }

                    @Override
                    public void onNo(Dialog d) {
                        d.dismiss();
                    }
                })
                .create();
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        confirmDialog.show();
    }

    /**
     * Shows a message dialog that leaves the window open. When isOK is true it sets a yes/no
     * listener, otherwise a yes-only listener; every handler only dismisses the dialog.
     */
    public final void showPayDialog(String text, boolean isOK) {

        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setMessage(text);

        if (isOK) {
            builder.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog d) {
                    d.dismiss();
                }

                @Override
                public void onNo(Dialog d) {
                    d.dismiss();
                }
            });
        } else {
            builder.setYesListener(new ActionDialog.OnYesListener() {
                @Override
                public void onYes(Dialog d) {
                    d.dismiss();
                }
            });
        }
        Dialog confirmDialog = builder.create();
        confirmDialog.show();
    }

    /**
     * Sends the request matching payType. Each branch ends in a single network call whose callback
     * decides whether the window closes.
     */
    public final void payByType() {
        if (payType == LISTEN_QUESTION) {
            payForListenQuestion();
        }
        else if (payType == NOTE) {
            payNote();
        }
        else if (payType == BOOK) {
            payBook();
        }
        else if (payType == COURSE) {
            payCourse();
        }
        else if (payType == SERIES) {
            payCourseSeries();
        }
        else if (payType == LIVETICKET) {
            payLiveTicket();
        }
        else if (payType == LIVE_MESSAGE) {
            payLiveMessage();
        }
        else if (payType == PRIVATE_LETTER) {
            payPrivateLetter();
        }
    }

    @Override
    public void finish() {
        // Each call to finish from this class, whether after success, close, a dialog or the
        // recharge link, first calls CoinHelper.fetchCoin with null arguments.
        CoinHelper.fetchCoin(null, null, null);
        super.finish();
    }

    /**
     * Marks only the given view as selected and clears the rest. A view that is not in chooseViews
     * leaves every row cleared.
     */
    public final void setChooseSelected(View view) {
        for (int i = 0; i < chooseViews.size(); i++) {
            View v = chooseViews.get(i);
            if (v == view) {
                v.setSelected(true);
            } else {
                v.setSelected(false);
            }
        }
    }

    /**
     * Rebuilds the option rows from payChoices at the current price. It removes the old rows,
     * resets the button label, inflates and fills one row per option by type, attaches listeners,
     * then selects the first row and refreshes the pay button. initViews calls it, and so does
     * every coupon change.
     */
    public final void buildChooseItems() {
        chooseGroup.removeAllViews();
        chooseViews.clear();
        // Reset first, because the coin branch may replace the label with the recharge prompt.
        payButton.setText("确定");

        for (int i = 0; i < payChoices.size(); i++) {
            PayChoose choose = payChoices.get(i);
            View root = View.inflate(this, R.layout.include_pay_choose_item, null);
            TextView way = (TextView) root.findViewById(R.id.way);
            TextView result = (TextView) root.findViewById(R.id.result);
            TextView price = (TextView) root.findViewById(R.id.price);
            TextView rawPrice = (TextView) root.findViewById(R.id.raw_price);
            TextView balance = (TextView) root.findViewById(R.id.balance);
            View content = root.findViewById(R.id.content);
            // The tag lets updatePayButton read the option's type straight from the selected view.
            content.setTag(choose);
            chooseViews.add(content);
            way.setText(choose.name + "支付：");
            // Rows start enabled on each rebuild; only an unaffordable coin row is disabled below.
            content.setEnabled(true);
            // Type 1 is coins. Type 2 shows num as days until expiry, and any other type shows num
            // as a count of usable items; both of those show the price as free.
            switch (choose.type) {
                case 1: //金币
                    // Points discountView at the coin row just inflated, which the random-discount
                    // response writes into.
                    discountView = (TextView) root.findViewById(R.id.discount);
                    // An empty freeType means a normal coin charge. Otherwise the row shows the
                    // price struck through, a price of 0, and freeDesc styled as a badge.
                    if (TextUtils.isEmpty(choose.freeType)) {
                        price.setText(Html.fromHtml("<font color=\"#FC0002\">" + currentPrice + "</font>金币"));
                        balance.setText("余额：" + choose.num);

                        // A price above the balance disables the row, changes the button label to
                        // the recharge prompt and shows the recharge link. For example, price 50
                        // with balance 30 takes this branch, while price 30 with balance 30 does
                        // not.
                        if (currentPrice > choose.num) {
                            content.setEnabled(false);
                            payButton.setText("余额不足，请先充值");
                            result.setVisibility(View.VISIBLE);
                        }
                        else {
                            // 如果支付金额足够
                            discountView.setVisibility(View.VISIBLE);
                            result.setVisibility(View.GONE);
                        }
                    }
                    else {
                        result.setVisibility(View.GONE);
                        // Adds the strike-through flag to the paint's existing flags instead of
                        // replacing them.
                        rawPrice.getPaint().setFlags(rawPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        rawPrice.setText(currentPrice + "金币");
                        rawPrice.setVisibility(View.VISIBLE);
                        price.setText(Html.fromHtml("<font color=\"#FC0002\">0</font>金币"));
                        balance.setText(choose.freeDesc);
                        // getDimensionPixelSize already returns pixels, so the unit must be PX or
                        // the size would be scaled a second time.
                        balance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_14));
                        balance.setTextColor(Color.parseColor("#572700"));
                        balance.setBackgroundResource(R.drawable.pay_choose_free_tips_bg);

                    }
                    break;

                case 2:
                    result.setVisibility(View.GONE);
                    price.setText("免费");
                    balance.setText(choose.num + "天后过期");
                    break;
                default:
                    result.setVisibility(View.GONE);
                    price.setText("免费");
                    balance.setText(choose.num + "张可用");
                    break;
            }

            // The result view is visible only on a coin row whose price exceeds the balance, so
            // only there can the link be tapped. It opens the first route registered for
            // RechargeProxyActivity and closes this window.
            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IRoute route = Router.getInstance().getRoutes(RechargeProxyActivity.class, null)[0];
                    Router.getInstance().navigate(PayChooseWindow.this, route);
                    finish();
                }
            });
            // Tapping a row selects that row alone and recomputes selectedType and the button
            // state.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChooseSelected(v);
                    updatePayButton();
                }
            });
            chooseGroup.addView(root);
        }

        // Selects the first option by default, so the pay button works without a tap.
        if (chooseViews.size() > 0) {
            setChooseSelected(chooseViews.get(0));
        }
        updatePayButton();
    }

    public final void showToast(CharSequence result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the button's selected state, then takes the first selected row whose tag is a
     * PayChoose, stores its type and selects the button again. If no row is selected, the button
     * stays off and selectedType keeps its previous value.
     */
    public final void updatePayButton() {
        payButton.setSelected(false);
        for (int i = 0; i < chooseViews.size(); i++) {
            View v = chooseViews.get(i);
            if (v.isSelected() && v.getTag() instanceof PayChoose) {
                PayChoose choose = (PayChoose) v.getTag();
                selectedType = choose.type;
                payButton.setSelected(true);
                break;
            }
        }
    }

    /**
     * Pays for a book by GET with bookid and type only, with no coupon fields. On success it
     * returns the launching Intent itself with RESULT_OK.
     */
    public final void payBook() {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("支付中");

        Map<String, Object> params = new HashMap<>();
        params.put("bookid", productId);
        params.put("type", selectedType + "");

        ApiClient.getInstance().getRequest(params, "/api/businessv2/bookSeries/pay.do", new RequestCallback<Void>((LifecycleOwner) this){
            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                loadingView.dismiss();
                showToast("支付成功");
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onFailure(int category, int code, String message, String json) {
                super.onFailure(category, code, message, json);
                loadingView.dismiss();
                // On failure the window stays open so the user can try again. Code 502 shows the
                // callback's error message in a yes/no dialog, and any other code shows the server
                // message as a toast.
                if (code == 501) {
                    //余额不足
                    RechargeDialogHelper.showBalanceLackTips(PayChooseWindow.this);
                }
                else if (code == 502) {
                    showPayDialog(getErrorMessage(), true);
                }
                else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Pays for a note with noteid, type and any coupon fields, and returns the response's
     * noteContent to the caller under note_content.
     */
    public final void payNote() {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.paying));

        Map<String, Object> params = new HashMap<>();
        params.put("noteid", productId);
        params.put("type", selectedType + "");
        fillCouponParams(params);
        ApiClient.getInstance().getRequest(params, "/api/v2/business/pay/note", new RequestCallback<JSONObject>((LifecycleOwner) this) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                loadingView.dismiss();
                // A positive discountPrice means a random reduction was applied and is named in
                // the toast; for example, 5 gives a toast naming 5 coins. A missing field reads as
                // 0 and gives the plain success toast.
                int discountPrice = result.optInt("discountPrice");
                if (discountPrice > 0) {
                    showToast(Html.fromHtml(String.format("支付成功，已为您随机立减<font color=\"#FF990D\">%s</font>金币！", discountPrice)));
                }
                else {
                    showToast("付费成功");
                }

                String content = result.optString("noteContent");
                Intent i = new Intent();
                i.putExtra("note_content", content);
                PayChooseWindow.this.setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFailure(int category, int code, String message, String json) {
                super.onFailure(category, code, message, json);
                loadingView.dismiss();
                if (code == 501) {
                    //余额不足
                    RechargeDialogHelper.showBalanceLackTips(PayChooseWindow.this);
                }
                else if (code == 502) {
                    showPayDialog(getErrorMessage(), true);
                }
                else {
                    showToast(message);
                }
            }
        });
    }


    /**
     * Same flow as payNote for a course sent under id. The response's courseVideo is returned
     * under the note_video key.
     */
    public final void payCourse() {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.paying));

        Map<String, Object> params = new HashMap<>();
        params.put("id", productId);
        params.put("type", selectedType + "");
        fillCouponParams(params);
        ApiClient.getInstance().getRequest(params, "/api/v2/business/pay/course", new RequestCallback<JSONObject>((LifecycleOwner) this){
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                loadingView.dismiss();
                showToast("付费成功");
                String content = result.optString("courseVideo");
                Intent i = new Intent();
                i.putExtra("note_video", content);
                PayChooseWindow.this.setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFailure(int category, int code, String message, String json) {
                super.onFailure(category, code, message, json);
                loadingView.dismiss();
                if (code == 501) {
                    //余额不足
                    RechargeDialogHelper.showBalanceLackTips(PayChooseWindow.this);
                }
                else if (code == 502) {
                    showPayDialog(getErrorMessage(), true);
                }
                else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Pays for a course series under id with coupon fields, and returns an Intent with no extras.
     */
    public final void payCourseSeries() {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.paying));

        Map<String, Object> params = new HashMap<>();
        params.put("id", productId);
        params.put("type", selectedType + "");
        fillCouponParams(params);
        ApiClient.getInstance().getRequest(params, "/api/v2/business/pay/courseSeries", new RequestCallback<Void>((LifecycleOwner) this){
            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                loadingView.dismiss();
                showToast("付费成功");
                Intent i = new Intent();
                PayChooseWindow.this.setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFailure(int category, int code, String message, String json) {
                super.onFailure(category, code, message, json);
                loadingView.dismiss();
                if (code == 501) {
                    //余额不足
                    RechargeDialogHelper.showBalanceLackTips(PayChooseWindow.this);
                }
                else if (code == 502) {
                    showPayDialog(getErrorMessage(), true);
                }
                else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 支付直播室门票
     *
     */
    public final void payLiveTicket() {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getResources().getString(R.string.paying));

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("type", selectedType + "");
        params.put("roomId", productId);
        fillCouponParams(params);

        // Sends type, roomId and coupon fields through LiveRoomApi; here the product_id extra
        // carries the room id.
        LiveRoomApi.requestLiveRoomTicket(params,
                new RequestCallback<Object>((LifecycleOwner) PayChooseWindow.this) {

                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        loadingView.dismiss();
                        if (showSuccessToast) {
                            showToast("付费成功");
                        }
                        Intent i = new Intent();
                        PayChooseWindow.this.setResult(RESULT_OK, i);
                        finish();
                    }

                    @Override
                    public void onFailure(int category, int code, String message, String json) {
                        super.onFailure(category, code, message, json);
                        loadingView.dismiss();
                        // Failure category 2 is handled as a ticket that was already paid: the
                        // caller still gets RESULT_OK and the window closes, as on success.
                        if (category == 2) {
                            showToast("已经支付过门票");
                            Intent i = new Intent();
                            PayChooseWindow.this.setResult(RESULT_OK, i);
                            finish();
                        } else {
                            if (code == 501) {
                                //余额不足
                                RechargeDialogHelper.showRechargeDialog(PayChooseWindow.this, getString(R.string.balances_lack_tips), new RechargeDialogHelper.RechargeResultListener() {
                                    @Override
                                    public void onResult(int code) {
                                        finish();
                                    }
                                });
                            }
                            else if (code == 502) {
                                showPayDialog(getErrorMessage(), true);
                            }
                            else if (code == 100) {
                                showPayDialog(getString(R.string.auth_user_tips), false);
                            }
                            else {
                                showToast(message);
                            }
                        }
                    }
                });
    }

    /**
     * 购买留言权限
     */
    public final void payLiveMessage() {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getResources().getString(R.string.paying));

        HashMap<String,Object> params = new HashMap<String,Object>();
        // roomId comes from the userid extra and goodsId from product_id; no type or coupon field
        // is added for this purchase.
        params.put("roomId",userId);
        params.put("goodsId",productId);
        LiveRoomApi.requestLiveRoomMessage(params, new RequestCallback<String>((LifecycleOwner) PayChooseWindow.this) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                loadingView.dismiss();
                if (showSuccessToast) {
                    showToast("付费成功");
                }
                Intent i = new Intent();
                // The server's string result is passed back to the caller under PAY_RESULT.
                i.putExtra(PAY_RESULT,result);
                PayChooseWindow.this.setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFailure(int category, int code, String message, String json) {
                super.onFailure(category, code, message, json);
                loadingView.dismiss();
                // Category 2 gets the same already-paid toast and RESULT_OK as in the ticket flow.
                if (category == 2) {
                    showToast("已经支付过门票");
                    Intent i = new Intent();
                    PayChooseWindow.this.setResult(RESULT_OK, i);
                    finish();
                } else {
                    if (code == 501) {
                        //余额不足
                        RechargeDialogHelper.showRechargeDialog(PayChooseWindow.this, getString(R.string.balances_lack_tips), new RechargeDialogHelper.RechargeResultListener() {
                            @Override
                            public void onResult(int code) {
                                finish();
                            }
                        });
                    }
                    else if (code == 502) {
                        showPayDialog(getErrorMessage(), true);
                    }
                    else if (code == 100) {
                        showPayDialog(getString(R.string.auth_user_tips), false);
                    }
                    else {
                        showToast(message);
                    }
                }
            }
        });
    }

    /**
     * Pays for private letters to the user given by the userid extra, with type and any coupon
     * fields; productId is not sent.
     */
    public final void payPrivateLetter() {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getResources().getString(R.string.paying));

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("bignameId", userId);
        params.put("type", selectedType + "");
        fillCouponParams(params);
        ApiClient.getInstance().getRequest(params, "/api/v2/business/pay/payPrivateLetter", new RequestCallback<Void>((LifecycleOwner) this){
            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                loadingView.dismiss();
                if (showSuccessToast) {
                    showToast("付费成功");
                }
                Intent i = new Intent();
                PayChooseWindow.this.setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onFailure(int category, int code, String message, String json) {
                super.onFailure(category, code, message, json);
                loadingView.dismiss();
                if (code == 501) {
                    //余额不足
                    RechargeDialogHelper.showRechargeDialog(PayChooseWindow.this, getString(R.string.balances_lack_tips), new RechargeDialogHelper.RechargeResultListener() {
                        @Override
                        public void onResult(int code) {
                            finish();
                        }
                    });
                }
                else if (code == 502) {
                    showPayDialog(getErrorMessage(), true);
                }
                else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * The only request in this class sent by POST. It pays to hear a question's answer and returns
     * answer_oss_url to the caller.
     */
    public final void payForListenQuestion() {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("支付中");

        Map<String, Object> params = new HashMap<>();
        params.put("questionid", productId);
        params.put("type", selectedType + "");
        fillCouponParams(params);
        ApiClient.getInstance()
                .postRequest(params, "/api/businessv2/question/listen/pay.do", new RequestCallback<JSONObject>((LifecycleOwner) this) {
                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess(object);
                        loadingView.dismiss();
                        // On success there is no fixed toast; a toast appears only when the
                        // callback's getErrorMessage returns a non-empty string.
                        if(!"".equals(getErrorMessage())){
                            showToast(getErrorMessage());
                        }
                        String answerOssUrl = object.optString("answer_oss_url");
                        Intent i = new Intent();
                        i.putExtra("answer_oss_url", answerOssUrl);
                        PayChooseWindow.this.setResult(RESULT_OK, i);
                        finish();
                    }

                    @Override
                    public void onFailure(int category, int code, String message, String json) {
                        super.onFailure(category, code, message, json);
                        loadingView.dismiss();
                        if (code == 501) {
                            //余额不足
                            RechargeDialogHelper.showBalanceLackTips(PayChooseWindow.this);
                        } else if (code == 502) {
                            showPayDialog(getErrorMessage(), true);
                        } else {
                            showToast(message);
                        }
                    }
                });
    }

}
