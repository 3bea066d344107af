/*
 * Collects a feedback message and an optional contact from two text fields and posts them to the
 * server. A tap on the save view runs submitListener, which checks login, then empty text, then
 * emoji, and calls sendFeedback only when all three pass. Each request creates its own loading
 * dialog, and both callbacks dismiss it. Success also closes the screen, while failure leaves it
 * open with the typed text.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.EmojiFilter;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    @Override
    public void initViews() {
        initTopBarForLeft("意见反馈");

        // Both fields stay null until this runs, and submitListener reads them on every click.
        contentEdit = (EditText) findViewById(R.id.content);
        contactEdit = (EditText) findViewById(R.id.contact);
        findViewById(R.id.save).setOnClickListener(submitListener);
    }

    public EditText contentEdit;
    public EditText contactEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
    }

    public View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the user is not logged in, ensureLoggedIn opens the login screen and returns
            // false, so the click ends with no checks and no request.
            if (ensureLoggedIn()) {
                String content = contentEdit.getText().toString();
                String contact = contactEdit.getText().toString();
                // Only an empty string is rejected here, so text made only of spaces passes on to
                // the emoji check.
                if (content.length() == 0) {
                    showToast("请填写你的建议");
                    return;
                }

                // A message containing emoji stops with a toast and is never sent.
                EmojiFilter emojiFilter = new EmojiFilter();
                boolean flag = emojiFilter.containsEmoji(content);
                if (flag){
                    Toast.makeText(FeedBackActivity.this, "不支持发送表情", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendFeedback(content, contact);
            }
        }
    };

    public final void sendFeedback(String content, String contact) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(com.rendatro.qcy.R.string.puting));

        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // The contact text goes to the server under the key "phone" and may be empty.
        params.put("phone", contact);

        ApiClient.getInstance().postRequest(params, "/api/stock/info/addFeedback.do", new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int returnCode, int errorCode, String errorDesc, String errorType) {
                super.onFailure(returnCode, errorCode, errorDesc, errorType);

                loadingDialog.dismiss();
                showToast(errorDesc);
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                loadingDialog.dismiss();
                showToast("已提交,谢谢您的宝贵意见");
                // The screen closes only on success, so after a failure the typed text stays in
                // place for another try.
                FeedBackActivity.this.finish();

            }
        });
    }

    /**
     * Returns true when logged in; otherwise it starts LoginProxyActivity and returns false, and
     * the caller must stop.
     */
    public final boolean ensureLoggedIn() {
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginProxyActivity.class));
            return false;
        }
        return true;
    }
}
