/*
 * Runs a two-stage purchase in an activity that sets no layout of its own. Either pay overload
 * stores the teacher id and certificate on the caller's intent, attaches the caller's callback
 * through ActivityCallbackRegistry and starts this activity. onCreate runs the compliance check.
 * On success the same intent, still carrying its extras and callback, goes to PayChooseWindow for
 * a result. onActivityResult relays an OK result to the registry and then finishes.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;

import tools.core.ActivityCallbackRegistry;

public final class ProductPayActivity extends Activity {

    public static final String TEACHER_ID = "product_pay_teacher_id";
    public static final String CERTIFICATE = "product_pay_certificate";
    public static final int REQUEST_CODE = 201;

    /**
     * The caller's intent is changed and reused, so any extras it already holds travel on to the
     * payment screen.
     */
    public static void pay(Activity context, Intent data, String tearcherId, String certificateAccount, ActivityCallbackRegistry.ActivityCallback callback) {
        data.putExtra(TEACHER_ID, tearcherId);
        data.putExtra(CERTIFICATE, certificateAccount);

        ActivityCallbackRegistry.getInstance().attachCallback(data, callback);
        data.setClass(context, ProductPayActivity.class);
        context.startActivity(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null RESULT_OK reply to REQUEST_CODE reaches the registry. The activity
        // finishes in every case, so any other outcome ends without a dispatch.
        if (data != null) {
            if (RESULT_OK == resultCode) {
                if (REQUEST_CODE == requestCode) {
                    ActivityCallbackRegistry.getInstance().dispatchResult(this, data);
                }
            }
        }
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String tearcherId = getIntent().getStringExtra(TEACHER_ID);
        String certificate = getIntent().getStringExtra(CERTIFICATE);

        // Without a teacher id there is nothing to check, so the activity closes without notifying
        // the callback.
        if (TextUtils.isEmpty(tearcherId) || TextUtils.isEmpty(tearcherId)) {
            finish();
            return;
        }

        ComplianceActivity.check(this, tearcherId, certificate, new ActivityCallbackRegistry.ActivityCallback() {
            @Override
            public void onCancelled(@Nullable Object data) {
                // Cancelling the compliance step cancels the whole payment for the original
                // caller.
                ActivityCallbackRegistry.getInstance().dispatchCancelled(ProductPayActivity.this, data);
                finish();
            }

            @Override
            public void onResult(@Nullable Object data) {
                Intent intent = getIntent();
                Context application = getApplication();
                // Reusing getIntent keeps the registry attachment, so the payment result can be
                // dispatched back to the caller.
                intent.setClass(application, PayChooseWindow.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    /**
     * Works like the Activity overload but starts from a fragment. The fragment must be attached,
     * because its context names the target class.
     */
    public static void pay(Fragment fragment, Intent data, String tearcherId, String certificateAccount, ActivityCallbackRegistry.ActivityCallback callback) {
        data.putExtra(TEACHER_ID, tearcherId);
        data.putExtra(CERTIFICATE, certificateAccount);

        ActivityCallbackRegistry.getInstance().attachCallback(data, callback);
        data.setClass(fragment.getContext(), ProductPayActivity.class);
        fragment.startActivity(data);
    }
}
