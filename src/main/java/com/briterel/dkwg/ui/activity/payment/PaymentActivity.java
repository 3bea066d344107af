/*
 * Validates the payment extras, checks login and the cached openRecharge flag, then forwards the
 * same extras to PaymentCoreActivity for a result and relays that result to its own caller. When a
 * check fails it shows a toast or opens login and finishes without launching the payment screen.
 */
package com.briterel.dkwg.ui.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import session.SessionManager;
import lib.core.base.util.NavigationUtils;
import com.rendatro.qcy.util.CacheUtil;
import com.briterel.router.Route;

import com.briterel.dkwg.ui.activity.account.LoginActivity;

@Route(scheme = "qcyzt", host = "rechargeDialog")
public class PaymentActivity extends Activity {

    /**
     * Finishes for any request code, but copies resultCode and data only when the reply comes back
     * under PaymentCoreActivity's request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PaymentCoreActivity.REQUEST_CODE_CALL_BACK){
            setResult(resultCode, data);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (!PaymentCoreActivity.checkParams(intent)){
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (SessionManager.getInstance().isLogin(this)){
            // Recharge is on only when the cached value is exactly "1"; a missing key defaults to
            // "0" and keeps it off.
            boolean openRecharge = "1".equals(CacheUtil.getConfigStringOrDefault(this,"openRecharge", "0"));
            if (openRecharge){
                Intent in = new Intent(this, PaymentCoreActivity.class);
                // replaceExtras copies every extra of the incoming intent, so productId, price,
                // info and type reach PaymentCoreActivity as received.
                in.replaceExtras(intent);
                NavigationUtils.startForResult(this, in, new NavigationUtils.CancelListener() {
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
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
