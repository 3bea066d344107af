/*
 * Shows the coin recharge center: a grid of recharge packages, the balance, an optional promotion
 * button, an HTML notice and an ads area that is kept hidden. initViews sends the recommend
 * request; on success the payload is stored in rechargeModel and each section is built from it,
 * while onResume reloads the balance on its own. Tapping a package highlights its card and opens
 * PaymentCoreActivity for a result. A successful payment closes this screen only when the caller
 * passed PAY_SUCCESS_FINISH as ACTION_PARAMER.
 */
package com.briterel.dkwg.ui.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import lib.core.base.router.RouterConfig;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.RechargeModel;
import com.briterel.dkwg.helper.CoinHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.setting.RechargeHistoryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值中心
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    private static final String logTag = "RechargeActivity";
    /**
     * Intent extra key read in onCreate; its int value decides in onActivityResult whether a
     * successful payment also finishes this screen.
     */
    public static final String ACTION_PARAMER = "action_paramer";
    private LinearLayout contentLayout;
    private TextView explainText;
    private TextView bigButton;
    private LinearLayout freeLayout;
    private ImageView headerImage;
    /**
     * Row view of the package that is currently highlighted; null until the first tap. It lets the
     * old highlight be cleared before a new card is marked.
     */
    private LinearLayout selectedCard;
    private LayoutInflater inflater;
    /**
     * Pixel width given to every package card, computed once in onCreate so all cards in the grid
     * are the same width.
     */
    private int itemWidth = 0;
    /**
     * Last payload from the recommend request; null until that request succeeds, which is why the
     * promotion button click checks it.
     */
    private RechargeModel rechargeModel;
    private LinearLayout rechargeList;
    private TextView balanceText;
    /**
     * Request code passed to startActivityForResult for the payment screen. It is also set as this
     * activity's result code when the screen finishes after a paid order.
     */
    public static final int PAY_REQUEST_CODE = 291;
    /**
     * Value of ACTION_PARAMER that asks this screen to close after a successful payment; when the
     * extra is absent the default is -1, which keeps the screen open.
     */
    public static final int PAY_SUCCESS_FINISH = 0;
    private static final String CHANNEL_ID = "527410270";
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private int actionParam;
    private View adsLayout;


    @Override
    public void onClick(final View view) {
        // The promotion button opens the payload's link through the router; nothing happens while
        // the payload or its activity part is missing.
        if (view.getId() == R.id.big_button) {
            if (rechargeModel == null) {
                return;
            }
            if (rechargeModel.activity == null) {
                return;
            }
            Router.getInstance().navigateByPath(this, rechargeModel.activity.link);
        } else {
            if (view instanceof LinearLayout) {
                LinearLayout current = (LinearLayout) view;
                // The highlight moves only when a different card is tapped, but tapping the card
                // that is already highlighted still starts a payment below.
                if (view != selectedCard) {
                    if (selectedCard != null) {
                        setChildrenSelected(selectedCard, false);
                    }
                    setChildrenSelected(current, true);
                    selectedCard = current;
                }
                Object tag = view.getTag();
                // The card's tag is the package set in setRecharges, so the id and sale price sent
                // to payment match what the card shows.
                if (tag instanceof RechargeModel.Recharge) {
                    RechargeModel.Recharge q = (RechargeModel.Recharge) tag;
                    startPayment(q.id,q.paymentRecharge);
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_recharge);
        actionParam = getIntent().getIntExtra(ACTION_PARAMER, -1);
        inflater = getLayoutInflater();
        // 每行三个充值项，扣除两侧及间隔边距
        int screenWidth = DensityUtil.getScreenWidth(this);
        // For example, a 1080 px wide screen at density 3 turns 48 dp into 144 px, so each card is
        // (1080 - 144) / 3 = 312 px; integer division drops any remainder.
        itemWidth = (screenWidth - DensityUtil.dp2px(this, 48.0F)) / 3;
    }

    @Override
    public void initViews() {
        // The single right-hand title button opens the recharge history list.
        initTopBarForBoth("充值", new String[]{"充值记录"}, (view, position) -> openHistory(view, position));
        contentLayout = (LinearLayout) findViewById(R.id.content);
        explainText = (TextView) findViewById(R.id.explain);
        bigButton = (TextView) findViewById(R.id.big_button);
        freeLayout = (LinearLayout) findViewById((R.id.free_layout));
        headerImage = (ImageView) findViewById(R.id.image);
        adsLayout = findViewById(R.id.ads_layout);

        bigButton.setOnClickListener(this);
        rechargeList = (LinearLayout) findViewById(R.id.container);
        balanceText = (TextView) findViewById(R.id.money);
        // The recommend request is sent only here; later resumes reload just the balance.
        loadRecommend();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the balance current after returning from the payment
        // screen or the history list.
        loadBalance();
    }

    @ActionKey
    private void loadBalance() {
        CoinHelper.getBalance(null, this, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The callback can arrive after the user has left, so the text is set only while
                // the activity is not finishing.
                if (!isFinishing()) {
                    balanceText.setText("投顾币余额: " + s);
                }
            }
        });
    }

    private void openHistory(View v, int position) {
        Intent intent = new Intent(this, RechargeHistoryActivity.class);
        // The history screen gets type "1", the same type value the recommend request sends, plus
        // its title and empty-list message as extras.
        intent.putExtra("type", "1");
        intent.putExtra("title", "充值记录");
        intent.putExtra("empty", "暂无充值记录");
        startActivity(intent);
    }

    @ActionKey
    private void loadRecommend() {
        final LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        Map<String, Object> paramers = new HashMap<>();
        paramers.put("type", "1");
        // On success the payload fills the grid, promotion, notice and ads sections in that order,
        // and only then is the loading dialog dismissed. On error the dialog stays open and shows
        // the returned data text as its title.
        ApiClient.getInstance().postRequest(paramers, "/api/rechargev2/recommend.do", new RequestCallback<RechargeModel>((Context) this) {
            @Override
            public void onSuccess(RechargeModel rechargeModel) {
                super.onSuccess(rechargeModel);
                RechargeActivity.this.rechargeModel = rechargeModel;
                setRecharges(rechargeModel.list);
                setRechargeAct(rechargeModel.activity);
                setExplain(rechargeModel.notice);
                setAds(rechargeModel.ads);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(int status, int error, String data, String message) {
                super.onError(status, error, data, message);
                loadingDialog.setTitle(data);
            }
        });
    }

    /**
     * Sets or clears the selected state on each direct child of the card rather than on the card
     * itself.
     */
    private void setChildrenSelected(LinearLayout container, boolean selected) {
        int count = container.getChildCount();
        for (int index = 0; index < count; ++index) {
            container.getChildAt(index).setSelected(selected);
        }
    }

    /**
     * Lays the packages out three per row, starting a new horizontal row at each index divisible
     * by 3, so seven packages give rows of 3, 3 and 1. A null list leaves the current grid
     * untouched; any other list replaces it.
     */
    private void setRecharges(final List<RechargeModel.Recharge> recharges) {
        if (recharges == null) {
            return;
        }
        rechargeList.removeAllViews();
        LinearLayout row = null;
        for (int index = 0; index < recharges.size(); ++index) {
            if (index % 3 == 0) {
                row = new LinearLayout(getApplicationContext());
                row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                row.setOrientation(LinearLayout.HORIZONTAL);
                rechargeList.addView(row);
            }

            View button = inflater.inflate(R.layout.recharge_kind, null);
            RelativeLayout container = (RelativeLayout) button.findViewById(R.id.container);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
            // The left column (0, 3, 6...) gets the outer margin on its left and the right column
            // (2, 5, 8...) on its right. The middle column gets 8 dp on both sides, so the gaps
            // mirror each other.
            if (index % 3 == 0) {
                lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.recharge_money_margin);
            } else if ((index + 1) % 3 == 0) {
                lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.recharge_money_margin);
            } else {
                lp.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
                lp.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
            }
            // Each row after the first is spaced from the row above by the top margin of its
            // cards.
            if (index >= 3) {
                lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.recharge_money_margin);
            }
            lp.width = itemWidth;
            container.setLayoutParams(lp);
            RechargeModel.Recharge q = recharges.get(index);
            TextView title = (TextView) button.findViewById(R.id.title);
            TextView subTitle = (TextView) button.findViewById(R.id.sub_title);
            title.setText(q.standardRecharge + "投顾币");
            // The sale price is formatted for display, while startPayment later sends the raw
            // paymentRecharge string.
            subTitle.setText("售价 " + StringUtils.format(q.paymentRecharge));
            button.setTag(q);
            button.setOnClickListener(this);

            // row is already set when index is 0, because 0 % 3 == 0, so each card goes into the
            // row created at or before its index.
            if (row != null) {
                row.addView(button);
            }
        }
    }

    private void setRechargeAct(RechargeModel.RechargeAct act) {
        if (act == null) {
            return;
        }
        // The promotion block is shown only when open is exactly "1". Its button text comes from a
        // string resource with act.text filled in (empty when null) and is parsed as HTML.
        if ("1".equals(act.open)) {
            freeLayout.setVisibility(View.VISIBLE);
            bigButton.setText(Html.fromHtml(getString(R.string.recharge_button_text, act.text == null ? "" : act.text)));
        } else {
            freeLayout.setVisibility(View.GONE);
        }
    }

    private void setExplain(String text) {
        // A null notice becomes an empty string. The Html.fromHtml result is cast to a
        // SpannableStringBuilder so each URLSpan can be replaced in place by a ClickSpan over the
        // same range.
        Spanned spanned = Html.fromHtml(text == null ? "" : text);
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spanned;
        URLSpan spans[] = spanned.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan one : spans) {
            ClickSpan clickSpan = new ClickSpan(one.getURL());
            spannableStringBuilder.setSpan(clickSpan, spanned.getSpanStart(one), spanned.getSpanEnd(one), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.removeSpan(one);
        }
        // LinkMovementMethod is what passes taps on to the ClickSpans; without it the links would
        // not react.
        explainText.setMovementMethod(LinkMovementMethod.getInstance());
        explainText.setText(spanned);
    }

    private void setAds(RechargeModel.ADS ads) {
        // The ads payload is not read, and the ads area is always hidden.
        adsLayout.setVisibility(View.GONE);
    }


    /**
     * Link span for the notice text. Taps go through the router instead of the default URL
     * handling, and the link is drawn red with no underline.
     */
    public static class ClickSpan extends URLSpan {

        public ClickSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(@NonNull View v) {
            // The default router tags are copied into a mutable list so that "qcyzt", the scheme
            // used by the @Route screens in this code, can be added for this navigation.
            List<String> tags = new ArrayList<>(Arrays.asList(RouterConfig.getDefaultTags()));
            tags.add("qcyzt");
            Router.getInstance().navigateByPath(v.getContext(), getURL(),tags.toArray(new String[0]));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
        }
    }

    /**
     * 下订单
     */
    private void startPayment(int productId,String  amount){
        // The product id is sent as a string and the price as the raw paymentRecharge value; the
        // result comes back to onActivityResult under PAY_REQUEST_CODE.
        Intent intent = new Intent(this, PaymentCoreActivity.class);
        intent.putExtra("productId",String.valueOf(productId));
        intent.putExtra("payInfo","投顾币充值");
        intent.putExtra("payPrice",amount);
        startActivityForResult(intent,PAY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen closes only for this request, an OK result and a caller that passed
        // PAY_SUCCESS_FINISH (0); that caller then receives 291 as the result code.
        if(requestCode== PAY_REQUEST_CODE && resultCode==RESULT_OK && actionParam==PAY_SUCCESS_FINISH){
            setResult(PAY_REQUEST_CODE);
            finish();
        }
    }
}
