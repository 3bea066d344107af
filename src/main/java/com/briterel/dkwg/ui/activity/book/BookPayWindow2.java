/*
 * Shows a bottom-anchored payment sheet for the BookDetails.ToPay passed in the intent, lets the
 * user pick one payment choice, and posts the pay request for it. onCreate checks the extra,
 * bindViews looks up the views, and fillContent then buildPayItems fill them, so the views exist
 * before rows are built. payViews holds one clickable row per choice, tagged with its PayChoose.
 * selectView marks one row and updatePayType copies its type into payType and arms the confirm
 * button, which onClick needs before submitPay runs. A successful payment returns RESULT_OK to the
 * caller.
 */
package com.briterel.dkwg.ui.activity.book;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import common.app.base.util.LoginRedirect;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.BookDetails;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.coupon.MonthCardCenterActivity;
import com.briterel.dkwg.ui.activity.payment.ReadyRechargeActivity;
import com.briterel.router.IRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookPayWindow2 extends Activity implements View.OnClickListener {
    public static final String TOPAY_DATA = "topay_data";
    private View closeView;
    private TextView titleView, contentTitleView;
    private LinearLayout chooseGroup;
    private TextView okeyButton, payRepeatTips;
    /**
     * Type code of the selected PayChoose, sent as the "type" parameter; only updatePayType writes
     * it, so it keeps its old value when no tagged row is selected.
     */
    private int payType;

    /**
     * Content rows in the order of pay.enablePayModel, each tagged with its PayChoose; selection
     * state lives on these views.
     */
    private List<View> payViews = new ArrayList<>();

    private BookDetails.ToPay pay;

    /**
     * Selects the given row and clears all others by reference comparison; passing a view not in
     * payViews leaves every row unselected.
     */
    private void selectView(View selectedView) {
        for (int i = 0; i < payViews.size(); i++) {
            View view = payViews.get(i);
            if (view == selectedView) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * Inflates one row per payment choice into chooseGroup, fills its labels by choice type, and
     * wires the row and its recharge hint. The first row is preselected and updatePayType runs so
     * the button state matches.
     */
    private void buildPayItems() {
        payViews.clear();
        for (int i = 0; i < pay.enablePayModel.size(); i++) {
            PayChoose chooseItem = pay.enablePayModel.get(i);
            View itemView = View.inflate(this, R.layout.include_pay_choose_item, null);
            TextView wayView = itemView.findViewById(R.id.way);
            TextView resultView = itemView.findViewById(R.id.result);
            TextView priceView = itemView.findViewById(R.id.price);
            TextView balanceView = itemView.findViewById(R.id.balance);
            View ContentView = itemView.findViewById(R.id.content);
            // The tag is how updatePayType later finds the PayChoose behind the selected row.
            ContentView.setTag(chooseItem);
            {
                payViews.add(ContentView);
            }
            okeyButton.setText("确定");
            {
                wayView.setText(chooseItem.name + "支付：");
                ContentView.setEnabled(true);
                // Type 1 is paid from a balance and shows price against balance; type 2 shows days
                // until expiry; any other type shows a count of usable items, and both are
                // labelled free.
                switch (chooseItem.type) {
                    case 1:
                        // The price is cast to int for display, so a price of 9.9 shows as 9.
                        priceView.setText((int) pay.series_info.price + "投顾币");
                        balanceView.setText("余额：" + chooseItem.num);
                        // Example: price 30 against balance 20 shows the recharge hint, disables
                        // the row and changes the button text; with balance 30 or more the hint
                        // stays hidden.
                        if (pay.series_info.price > chooseItem.num) {
                            okeyButton.setText("余额不足，请先充值");
                            resultView.setVisibility(View.VISIBLE);
                            ContentView.setEnabled(false);
                        } else {
                            resultView.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        resultView.setVisibility(View.GONE);
                        priceView.setText("免费");
                        balanceView.setText(chooseItem.num + "天后过期");
                        break;
                    default:
                        resultView.setVisibility(View.GONE);
                        priceView.setText("免费");
                        balanceView.setText(chooseItem.num + "张可用");
                        break;
                }
            }

            // The hint opens the recharge screen through the first registered route and closes
            // this sheet, so the user must reopen it after recharging.
            resultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IRoute[] iRoutes = Router.getInstance().getRoutes(ReadyRechargeActivity.class, null);
                    Router.getInstance().navigate(BookPayWindow2.this, iRoutes[0]);
                    finish();
                }
            });
            ContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectView(v);
                    updatePayType();
                }
            });
            chooseGroup.addView(itemView);
        }
        // onCreate only binds views when the list is non-empty, so a first row normally exists
        // here.
        if (payViews.size() > 0) {
            selectView(payViews.get(0));
        }
        updatePayType();
    }

    /**
     * Clears the button's selected state first, so it stays unarmed unless a selected row with a
     * PayChoose tag is found.
     */
    private void updatePayType() {
        okeyButton.setSelected(false);
        for (int i = 0; i < payViews.size(); i++) {
            View view = payViews.get(i);
            if (view.isSelected()) {
                Object tag = view.getTag();
                if (tag instanceof PayChoose) {
                    payType = ((PayChoose) tag).type;
                    okeyButton.setSelected(true);
                    break;
                }
            }
        }
    }

    private void bindViews() {
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);
        titleView = findViewById(R.id.title);
        contentTitleView = findViewById(R.id.content_title);
        chooseGroup = findViewById(R.id.chooseGroup);
        okeyButton = findViewById(R.id.okey);
        okeyButton.setOnClickListener(this);
        payRepeatTips = findViewById(R.id.pay_repeat_tips);
        fillContent();
    }

    @Override
    public void onClick(View v) {
        if (closeView == v) {
            finish();
        } else if (okeyButton == v && okeyButton.isSelected()) {
            submitPay();
        }
    }

    /**
     * Sends the series id and the chosen payType to the pay endpoint, dismissing the loading
     * dialog on both outcomes.
     */
    private void submitPay() {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("支付中");
        Map<String, String> params = new HashMap<>();
        params.put("bookid", pay.series_info.id);
        params.put("type", "" + payType);
        ApiClient.getInstance().request(params, "/api/businessv2/bookSeries/pay.do", new RequestCallback<String>(this) {

            @Override
            public void onFailure(int statusCode, int code, String error, String response) {
                super.onFailure(statusCode, code, error, response);
                loadingDialog.dismiss();
                // 501 sends the user to login, 502 offers the month-card center with the server's
                // message, 503 shows the no-coupon tip, and anything else is toasted.
                if (code == 501) {
                    LoginRedirect.redirect(BookPayWindow2.this);
                } else if (code == 502) {
                    showMonthCardDialog(getErrorMessage());
                } else if (code == 503) {
                    showAlertDialog(getString(R.string.no_coupon_tips));
                } else {
                    Toast.makeText(BookPayWindow2.this, error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(String url) {
                super.onSuccess(url);
                loadingDialog.dismiss();
                Toast.makeText(BookPayWindow2.this, "支付成功", Toast.LENGTH_SHORT).show();
                // The original intent is returned with RESULT_OK so the caller can tell payment
                // succeeded and refresh.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });

    }

    /**
     * Single-button notice; confirming also closes the sheet.
     */
    private void showAlertDialog(String tips) {
        new ActionDialog.Builder(this)
                .setMessage(tips)
                .setYesListener(new ActionDialog.OnYesListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
    }

    /**
     * Yes opens the month-card center and No just closes; both paths finish the sheet.
     */
    private void showMonthCardDialog(String tips) {
        new ActionDialog.Builder(this)
                .setMessage(tips)
                .setOnChoiceListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        IRoute[] iRoutes = Router.getInstance().getRoutes(MonthCardCenterActivity.class, null);
                        Router.getInstance().navigate(BookPayWindow2.this, iRoutes[0]);
                        finish();
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
    }

    private void fillContent() {
        contentTitleView.setText(pay.series_info.title);
        // The annotation string resource is formatted with the same word for both of its
        // arguments.
        payRepeatTips.setText(getString(R.string.pay_window_annotation, "章节", "章节"));
        titleView.setText("确认支付");
        buildPayItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.window_book_pay);
        // Full width, content height and bottom gravity make this activity look like a sheet
        // rising from the screen bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        pay = getIntent().getParcelableExtra(TOPAY_DATA);
        // Without a ToPay or with no payment choices there is nothing to pick, so the sheet toasts
        // and closes before any view is bound.
        if (pay != null && pay.enablePayModel.size() != 0) {
            bindViews();
        } else {
            Toast.makeText(this, "无法获取支付方式，请刷新页面后重试", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
