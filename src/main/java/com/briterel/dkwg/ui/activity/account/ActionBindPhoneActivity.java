/*
 * Routing entry point with no layout. It sends a signed-out user to LoginActivity and a signed-in
 * user to VerifyPhoneActivity, then finishes at once so it does not stay on the back stack.
 */
package com.briterel.dkwg.ui.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import session.SessionManager;
import com.briterel.router.Route;

@Route(
        scheme = "qcyzt",
        host = "bindPhone"
)
public class ActionBindPhoneActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String loginType = SessionManager.getInstance().getUserValue(this, "loginType");
            String bindMobile = SessionManager.getInstance().getUserValue(this, "bindMobile");
            // Both stored values are compared as strings. Type 0 is sent only when loginType is
            // "3" and bindMobile is "0"; every other combination, including missing values, sends
            // type 1.
            if ("3".equals(loginType) && "0".equals(bindMobile)) {
                Intent intent = new Intent(this, VerifyPhoneActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, VerifyPhoneActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        }
        // Runs on every path, after the target activity has been started.
        finish();
    }
}
