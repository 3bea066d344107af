package com.briterel.dkwg.ui.activity.coupon;

import android.os.Bundle;

import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;

/**
 * This deep link must stay in step with ROUTER below. CouponDataSource uses ROUTER as the target
 * of its placeholder ticket.
 */
@Route(scheme = "qcyzt", host = "couponbuy")
public class CouponBuyActivity extends BaseActivity {
    public static final String ROUTER = "qcyzt://couponbuy";

    private CouponBuyBinding binding;

    private void initTopBar() {
        initTopBarForLeft("全部月卡");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CouponBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CouponBuySource sources = new CouponBuySource(this);
        // The presenter gets the source, and load() runs once per creation. There is no reload on
        // resume.
        CouponBuyPresenter presenter = new CouponBuyPresenter(sources);
        binding.setViewModel(presenter);
        presenter.load();
        initTopBar();

    }
}
