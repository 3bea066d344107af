/*
 * Shows one investment portfolio's details through a data-bound layout whose presenter loads the
 * data. onCreate inflates the binding, sets the title from the name extra, and creates the
 * presenter over a VipSource. The presenter is attached to the binding and to the pull-to-refresh
 * layout, and onResume asks it to refresh each time the screen returns. The presenter calls back
 * through the CombinationDetailsView methods to change the title, show messages, report refresh
 * results and open stocks or the history screen.
 */
package com.briterel.dkwg.ui.activity.vip.combination;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.StockProxyActivity;
import com.rendatro.qcy.ui.activity.vip.VipCenterActivity;

/**
 * 投资组合 - 组合详情
 */

public class VipCombinationDetailsActivity extends BaseActivity implements CombinationDetailsView {
    /**
     * Intent extra keys: ID is the portfolio id later passed to the history screen, and NAME is
     * the initial title.
     */
    public static final String ID = "id";
    public static final String NAME = "name";

    private CombinationDetailsPresenter presenter;
    private VipCombinationDetailBinding binding;

    private LoadingDialog loadingDialog;
    private ProgressDialog progressDialog;
    private String combId;

    @Override
    public void initViews(){
        String title = getIntent().getStringExtra(NAME);
        // A missing or empty name falls back to a fixed title.
        if (StringUtils.isEmpty(title))
            title = "组合详情";
        initTopBarForLeft(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VipCombinationDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        combId = getIntent().getStringExtra(ID);
        VipSource source = new VipSource(this);
        // The presenter must exist before binding.setPresenter and initRefreshListener, which
        // registers it as the refresh listener.
        presenter = new CombinationDetailsPresenter(this, source);
        binding.setPresenter(presenter);
        binding.setView(this);
        initRefreshListener();
    }

    @ActionKey
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first one after onCreate, so returning from a
        // stock or history screen reloads the data.
        presenter.refresh();
    }

    @Override
    public void setCommonTitle(String title) {
        if (!StringUtils.isEmpty(title))
            initTopBarForLeft(title);
    }

    @Override
    public void showLoadingDialog() {
        // The new dialog is created over binding.container and stored in loadingDialog;
        // onRefreshComplete later dismisses it or turns it into a retry prompt.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(this, binding.container, this);
        loadingDialog.setMessage("正在加载中...");
    }

    @Override
    public void dismissLoadingDialog() {
        if (!isFinishing()) {

        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void toProduct(final String name, final String code) {
        // Opening a stock needs presenter status 1; otherwise checkCanAction has already routed to
        // the login path and nothing is started here.
        if (checkCanAction()) {
            Product product = new Product();
            product.setName(name);
            product.setCode(code);
            product.setType(0);
            Intent intent = new Intent(this, StockProxyActivity.class);
            intent.putExtra("object", product);
            intent.putExtra(StockProxyActivity.CODE, code);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public boolean checkCanAction() {
        // Only status 1 allows the action. Any other value navigates to presenter.loginUrl through
        // the router with the application context and returns false.
        boolean flag = presenter.status == 1;
        if (!flag) {
            Router.getInstance().navigateByPath(
                    getApplicationContext(),
                    presenter.loginUrl);
        }
        return flag;
    }

    @Override
    public void onRefreshComplete(boolean success) {
        if (binding != null && binding.refreshLayout != null)
            binding.refreshLayout.onRefreshComplete();

        // On failure the loading dialog stays and shows a retry title, and on success it is
        // dismissed; both are skipped when no dialog was created.
        if (!success) {
            if (loadingDialog != null)
                loadingDialog.setTitle("加载失败，点击重新加载");
        } else {
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }
    }

    private void initRefreshListener() {
        binding.refreshLayout.setOnRefreshListener(presenter);
    }

    @Override
    public void lookHistories(View view) {
        Intent intent = new Intent(this, VipCombinationHistoryActivity.class);
        // The history screen gets the presenter's current title and the id extra read in onCreate,
        // which is null if the caller gave none.
        intent.putExtra(VipCombinationHistoryActivity.TITLE, presenter.getTitle());
        intent.putExtra(VipCombinationHistoryActivity.ID, combId);
        startActivity(intent);
    }

    /**
     * 显示需要开通VIP会员提示
     */
    private void showMonthCardPrompt(String msg){
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setMessage(msg).setActionListener(new ActionDialog.OnYesNoListener() {

                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(VipCombinationDetailsActivity.this, VipCenterActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
    }


}
