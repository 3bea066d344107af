/*
 * Collects a self-introduction and a contact text and posts them as an application. Success shows
 * a confirmation and closes the screen. Failure shows a toast and keeps the input, so the user can
 * retry.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rendatro.qcy.http.ApiClient;

import com.briterel.dkwg.R;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ApplyBigCastActivity extends BaseActivity {

  public static final int REQUEST_CODE = 1;
  private EditText contentEdit;
  private EditText contactEdit;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.apply_big_cast);
  }

  @Override
  public void initViews() {
    initTopBarForLeft("申请大咖");
    contentEdit = findViewById(R.id.content);
    contactEdit = findViewById(R.id.contact);
    findViewById(R.id.save).setOnClickListener(saveClickListener);
  }

  /**
   * This field is created at construction, before initViews runs. It reads the edit texts only
   * when clicked, and by then initViews has assigned them.
   */
  private View.OnClickListener saveClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      String content = contentEdit.getText().toString();
      String contact = contactEdit.getText().toString();
      // Only an empty introduction is rejected. Whitespace-only text passes, and the contact may
      // be empty.
      if(content.length() == 0 ){
        showToast("请填写你的个人简介");
        return;
      }
      doApply(content, contact);
    }
  };

  private void doApply(String content, String contact) {
    Map<String, Object> params = new HashMap<>();
    params.put("content", content);
    // The contact text is sent under the phone key.
    params.put("phone", contact);
    ApiClient.getInstance().request(params, "/api/bigname/apply_bigname.do", new RequestCallback<Object>((Context) this){
      @Override
      public void onError(int statusCode, int errorCode, String errorMsg, String result) {
        // The base error handling runs before the failure toast.
        super.onError(statusCode, errorCode, errorMsg, result);
        ApplyBigCastActivity.this.showToast("提交申请失败");
      }

      @Override
      public void onSuccess(Object response) {
        super.onSuccess(response);
        ApplyBigCastActivity.this.showToast("已提交,请等待审核!");
        // The activity closes only on success, after the toast is shown.
        ApplyBigCastActivity.this.finish();
      }
    });

  }
}
