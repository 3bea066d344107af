/*
 * Takes a feedback message and an optional contact text, and posts both to the server while a
 * loading dialog is shown. initViews finds the two text fields and attaches the save listener. The
 * listener first checks login, then rejects empty or emoji-containing content, and only then calls
 * postFeedback. The request callback dismisses the dialog either way, but only closes the screen
 * on success.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import app.shared.core.util.EmojiUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    /**
     * Assigned in initViews and read by the save listener, so they are null before initViews runs.
     */
    private EditText contentEdit, contactEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
    }

    @Override
    public void initViews() {

        initTopBarForLeft("意见反馈");
        contentEdit = (EditText) findViewById(R.id.content);
        contactEdit = (EditText) findViewById(R.id.contact);

        findViewById(R.id.save).setOnClickListener(saveClickListener);
    }

    private View.OnClickListener saveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // When the user is not logged in, the login screen opens and nothing is sent; the
            // typed text stays in the fields.
            if (!requireLogin())
                return;
            String content = contentEdit.getText().toString();
            String contact = contactEdit.getText().toString();
            // Only a zero-length message is refused: whitespace-only content passes, and contact
            // may be empty.
            if (content.length() == 0) {
                showToast("请填写你的建议");
                return;
            }

            // Only the content is checked for emoji; the contact text is sent as typed.
            if (new EmojiUtil().containsEmoji(content)) {
                Toast.makeText(FeedBackActivity.this, "不支持发送表情", Toast.LENGTH_SHORT).show();
                return;
            }

            postFeedback(content, contact);
        }

    };

    private void postFeedback(String content, String contact) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.puting));

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        // The contact text goes out under the "phone" key with no format check.
        params.put("phone", contact);

        ApiClient.getInstance().postRequest(params, "/api/stock/info/addFeedback.do", new RequestCallback<Object>(
                (Context) this) {
            @Override
            public void onError(int errorCode, int subCode, String errorMessage, String error) {
                super.onError(errorCode, subCode, errorMessage, error);
                loadingDialog.dismiss();
                // On error the screen stays open with the user's input intact, so they can retry.
                FeedBackActivity.this.showToast(errorMessage);
            }

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                loadingDialog.dismiss();
                FeedBackActivity.this.showToast("已提交,谢谢您的宝贵意见");
                FeedBackActivity.this.finish();
            }
        });
    }

    /**
     * Returns false after launching LoginActivity, so the caller must stop its own work when false
     * comes back.
     */
    private boolean requireLogin() {
        if (!SessionManager.getInstance().isLogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }
}
