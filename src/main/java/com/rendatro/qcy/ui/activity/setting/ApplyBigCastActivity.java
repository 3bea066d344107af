/*
 * Collects a personal introduction and a contact string and submits them as an application for the
 * big-name role. The save button's listener checks that the introduction isn't empty and then
 * calls submitApplication. That sends both values in one GET request and closes the screen only
 * after the server reports success.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请大咖提交申请页面
 *
 */
public class ApplyBigCastActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0x01;
    public EditText contentInput;
    public EditText contactInput;

    public View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the introduction is required. The contact may be empty and is still sent as an
            // empty string.
            String content = contentInput.getText().toString();
            String contact = contactInput.getText().toString();
            if (content.length() == 0) {
                showToast("请填写你的个人简介");
                return;
            }
            submitApplication(content, contact);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_big_cast);
    }

    @Override
    public void initViews() {
        initTopBarForLeft("申请大咖");
        contentInput = findViewById(R.id.content);
        contactInput = findViewById(R.id.contact);
        findViewById(R.id.save).setOnClickListener(submitListener);
    }

    /**
     * The contact input goes out under the key "phone", whatever the user typed. On failure the
     * screen stays open with its text kept, so the user can retry.
     */
    public final void submitApplication(String content, String contact) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("phone", contact);
        ApiClient.getInstance().getRequest(params, "/api/bigname/apply_bigname.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onFailure(int httpCode, int apiCode, String apiMsg, String responseBody) {
                super.onFailure(httpCode, apiCode, apiMsg, responseBody);
                ApplyBigCastActivity.this.showToast("提交申请失败");
            }

            @Override
            public void onSuccess(Object result) {
                // The super call runs the shared RequestCallback handling first; finish() then
                // returns to the previous screen.
                super.onSuccess(result);
                ApplyBigCastActivity.this.showToast("已提交,请等待审核!");
                ApplyBigCastActivity.this.finish();
            }
        });

    }
}
