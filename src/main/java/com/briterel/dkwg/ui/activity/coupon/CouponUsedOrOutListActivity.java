/*
 * Shows one of two coupon lists. onCreate binds a UsedCouponPresenter, built from the launching
 * intent and a CouponDataSource, as view model. It then starts exactly one of the presenter's
 * loads, chosen by presenter.type.
 */
package com.briterel.dkwg.ui.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rendatro.qcy.http.ContentServiceHolder;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.WebActivity;

public class CouponUsedOrOutListActivity extends BaseActivity{
    private UsedOrOutBinding binding = null;

    private UsedCouponPresenter presenter = null;

    /**
     * Opens the same coupon-info page as CouponActivity, but the URL comes from
     * ContentServiceHolder and the WebActivity comes from com.rendatro.qcy.
     */
    private void openStockInfo(View v, int id) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", ContentServiceHolder.getContentUrl("/api/stock/info/page.htm?name=qsm"));
        startActivity(intent);
    }

    private void initTopBar() {
        initTopBarForBoth("我的券包", new String[]{"券说明"}, (view, index) -> openStockInfo(view, index));
    }

    @Override
    public void initTopBarForLeft(String title) {
        super.initTopBarForLeft(title);
    }

    /**
     * Detached inflation, so the caller adds the view itself; makeTicketView works the same way.
     */
    public CardViewBinding makeCardView() {
        return CardViewBinding.inflate(getLayoutInflater(), null, false);
    }

    public TicketViewBinding makeTicketView() {
        return TicketViewBinding.inflate(getLayoutInflater(), null, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UsedOrOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CouponDataSource sources = new CouponDataSource(this);
        presenter = new UsedCouponPresenter(this, getIntent(), sources);
        binding.setViewModel(presenter);
        initTopBar();
        // Only type 0 loads the out cards. Any other value, 1 included, loads the used coupons.
        if (presenter.type == 0) {
            presenter.loadOutCards();
        } else {
           presenter.loadUsedCoupons();
        }
    }
}
