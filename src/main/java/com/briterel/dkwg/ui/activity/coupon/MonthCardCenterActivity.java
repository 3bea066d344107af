package com.briterel.dkwg.ui.activity.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import session.SessionManager;
import app.core.base.databinding.MonthCardCenterBinding;
import app.core.base.http.ApiConfig;
import app.core.base.ui.activity.coupon.MonthCardView;
import app.core.base.ui.activity.coupon.VipPresenter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import app.core.base.util.ConfigUtils;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.VipZoneModel;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.activity.setting.RechargeHistoryActivity;

import java.util.List;

@Route(scheme = "qcyzt", host = "vipCenter")
public class MonthCardCenterActivity extends BaseActivity implements MonthCardView {

    private LinearLayout buyVipLayout;
    private MonthCardCenterBinding binding;
    private VipPresenter presenter;

    private void initTopBar() {
        initTopBarForLeft("VIP用户中心");
    }

    /**
     * Returns true when the user is not logged in and has already been redirected, so the caller
     * must stop.
     */
    private boolean checkLogin() {
        if(!SessionManager.getInstance().isLogin(this)){
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }

    /**
     * On confirm, the configured "qq" value is placed into a QQ chat URI and opened with
     * ACTION_VIEW. If no app can handle it, startActivity throws and a toast asks the user to
     * install QQ. Either button dismisses the dialog.
     */
    public void onBuyVIP() {
        new ActionDialog
                .AlertDialogBuilder(this)
                .setMessage("请联系客服咨询开通服务")
                .setCallback(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        try {
                            String url = String.format("mqqwpa://im/chat?chat_type=wpa&uin=%1$s",
                                    ConfigUtils.getValue(MonthCardCenterActivity.this, "qq"));
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(url)));
                        } catch (Exception e) {
                            showToast("请安装QQ客户端");
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before checkLogin so that the first onResume after creation does not call refresh.
        firstResume = true;
        if (checkLogin()) {
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_month_card_center);
        MonthCardCenterSource sources = new MonthCardCenterSource(this);
        presenter = new VipPresenter(this, sources);
        binding.setViewModel(presenter);
        initTopBar();
        final ViewGroup viewGroup = findViewById(R.id.content_layout);
        presenter.bindVipZone(viewGroup);
        buyVipLayout = findViewById(R.id.ll_buy_vip);
        buyVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //空的情况直接 go to 咨询服务
                List<VipZoneModel.Good> goods = presenter.getGoods();
                if(goods == null || goods.size() == 0){
                    onBuyVIP();
                }
            }
        });
    }

    private boolean firstResume;
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on later resumes, such as on return from the pay history or intro screens, and
        // only while the session is still logged in.
        if(!firstResume
                && SessionManager.getInstance().isLogin(getApplicationContext())){
            presenter.refresh();
        }
        firstResume = false;
    }

    @Override
    public void onVipIntro() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", ApiConfig.getInstance().getUrl("/api/stock/info/page.htm?name=ykvip"));
        startActivity(intent);
    }

    @Override
    public void toPayHistory() {
        // Carries the same extras as CouponActivity's purchase-history link, plus a success_str
        // label.
        Intent intent = new Intent(this, RechargeHistoryActivity.class);
        intent.putExtra("title", "购买记录");
        intent.putExtra("type", "2");
        intent.putExtra("empty", "暂无购买记录");
        intent.putExtra("success_str", "购买成功");
        startActivity(intent);
    }
}
