/*
 * Routed recharge entry that opens RechargeActivity when the user is logged in and the cached
 * openRecharge flag is "1". Otherwise it shows a toast or opens login; it finishes itself in those
 * branches and from the cancel listener.
 */
package com.briterel.dkwg.ui.activity.payment;

import com.rendatro.qcy.ui.activity.payment.RechargeActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import session.SessionManager;
import lib.core.base.util.NavigationUtils;
import com.rendatro.qcy.util.CacheUtil;
import com.briterel.router.Route;

import com.rendatro.qcy.ui.activity.account.LoginActivity;

@Route(scheme = "qcyzt", host = "recharge")
public class ReadyRechargeActivity extends Activity {

    public static final String ROUTER = "qcyzt://recharge";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SessionManager.getInstance().isLogin(this)){
            boolean openRecharge = "1".equals(CacheUtil.getConfigStringOrDefault(this,"openRecharge", "0"));
            if (openRecharge){
                Intent intent = new Intent(this, RechargeActivity.class);
                // Unlike PaymentActivity, this start passes no extras and waits for no result.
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
