/*
 * Shows the result of a contract-related payment, with the title, result text and HTML text taken
 * from intent extras. Both buttons lead to the same contract web page, built from the order number
 * extra. btn0 opens the page directly. btn1 first asks for confirmation in a dialog, where "暂不签约"
 * just closes the screen and "继续签约" opens the page. Every path that leaves this screen calls
 * finish.
 */
package com.rendatro.qcy.ui.activity.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import app.binding.PaymentResultBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ContentServiceHolder;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 支付结果（合同相关）
 */
public class PaymentResultActivity extends ViewBindingActivity<PaymentResultBinding> {

    /**
     * Intent extra keys. TITLE sets the top bar text, RESULT fills the result line, TEXT is
     * rendered as HTML, and ORDER_NO is substituted into the contract URL.
     */
    public static final String TITLE = "title";
    public static final String RESULT = "Result";
    public static final String TEXT = "text";
    public static final String ORDER_NO = "order_no";

    @Override
    public void initViews() {
        initTopBarForLeft(getIntent().getStringExtra(TITLE));
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getBinding().result.setText(getIntent().getStringExtra(RESULT));
        // TEXT is parsed as HTML, so markup in that extra is rendered as formatted text rather
        // than shown literally.
        getBinding().text.setText(Html.fromHtml(getIntent().getStringExtra(TEXT)));
        getBinding().btn0.setOnClickListener(view -> openContractPage(view));
        getBinding().btn1.setOnClickListener(view -> onShowContractClick(view));
    }

    private void openContractPage(View view) {
        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
        // The path returned by getContentUrl is used as the format pattern, and its %s takes the
        // order number. For example, order "A1" gives a URL ending in "qrfwxy?orderNo=A1". A
        // missing ORDER_NO extra gives "orderNo=null".
        intent.putExtra("url", String.format(ContentServiceHolder.getContentUrl("/m/adviser-contract/qrfwxy?orderNo=%s"), getIntent().getStringExtra(ORDER_NO)));
        startActivity(intent);
        finish();
    }

    private void onShowContractClick(View view) {
        showContractDialog();
    }

    public final void showContractDialog() {
        // The tips layout is inflated without a parent and then handed to the dialog as its body,
        // with the dialog's title hidden.
        View contentView = getLayoutInflater().inflate(R.layout.layout_contract_tips, null);
        new ConfirmDialog.Builder(this)
                .setShowTitle(false)
                .setNegativeButton(
                        "暂不签约",
                        (dialog, which) -> onSkipContract(dialog, which)
                )
                .setPositiveButton(
                        "继续签约",
                        (dialog, which) -> onSignContract(dialog, which)
                )
                .setCustomView(contentView)
                .create()
                .show();
    }

    private void onSkipContract(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Opens the same contract URL as openContractPage, after dismissing the dialog, and then
     * closes this screen.
     */
    private void onSignContract(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
        intent.putExtra("url", String.format(ContentServiceHolder.getContentUrl("/m/adviser-contract/qrfwxy?orderNo=%s"), getIntent().getStringExtra(ORDER_NO)));
        startActivity(intent);
        finish();
    }
}
