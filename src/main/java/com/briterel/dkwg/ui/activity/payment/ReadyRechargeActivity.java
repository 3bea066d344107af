package com.briterel.dkwg.ui.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import lib.core.base.user.UserSession;
import lib.core.base.util.NavigationUtils;
import lib.core.base.util.PrefsUtils;
import lib.core.router.DeepLink;

import com.briterel.dkwg.ui.activity.account.LoginActivity;

@DeepLink(scheme = "qcyzt", host = "recharge", attach = "*")
public class ReadyRechargeActivity extends Activity {

    public static final String ROUTER = "qcyzt://recharge";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserSession.getInstance().isLoggedIn(this)){
            boolean openRecharge = "1".equals(PrefsUtils.getString(this,"openRecharge", "0"));
            if (openRecharge){
                Intent intent = new Intent(this, RechargeActivity.class);
                NavigationUtils.start(this, intent, new NavigationUtils.CancelListener() {
                    @Override
                    public void cancel() {
                        finish();
                    }
                });
            }else {
                Toast.makeText(this, "暂时还没有充值功能", Toast.LENGTH_SHORT).show();
                finish();
            }
        }else {
            startActivity(new Intent(ReadyRechargeActivity.this, LoginActivity.class));
            finish();
        }
    }
}
