/*
 * Edits the user's profile introduction and submits it for review. The input is prefilled with the
 * pending text if there is any, otherwise with the approved text. Input filters drop spaces,
 * newlines and symbol characters and cap the length at 100. A counter shows the current length. A
 * successful save stores the submitted text as the pending value, so reopening the screen shows it
 * again while review is pending.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;

import app.binding.EditIntroductionBinding;
import session.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 简介
 */
public class EditIntroductionActivity extends ViewBindingActivity<EditIntroductionBinding> {

    public final void initView() {
        initTopBarForLeft("简介");
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();

        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);

        getBinding().save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitIntroduction();
            }
        });

        // A rounded background with a 23 dp corner radius, in the commonRed color, is built in
        // code and set on the save button.
        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor(getResources().getColor(R.color.commonRed));
        drawable2.setCornerRadius(DensityUtil.dp2px(23.0F));
        getBinding().save.setBackground(drawable2);
    }

    @Override
    public void initViews() {
        // The parent setup runs first, then the top bar and save button, then the input box.
        super.initViews();
        initView();
        setupInputBox();

    }

    public final void setupInputBox() {
        getBinding().input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the length in UTF-16 units over 100. Typing "abc" shows "3/100"; one emoji
                // made of a surrogate pair would count 2, but the filter below rejects those.
                getBinding().num.setText(String.format("%s/100", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Pending text wins over approved text. With unCheckUserProfiles "new" and user_profiles
        // "old", the box shows "new".
        String unCheckIntr = SessionManager.getInstance().getUserValue(this, "unCheckUserProfiles");
        String introduction = SessionManager.getInstance().getUserValue(this, "user_profiles");
        if (!TextUtils.isEmpty(unCheckIntr)) {
            getBinding().input.setText(unCheckIntr);
        } else {
            getBinding().input.setText(introduction);
        }

        // Puts the cursor at the length of the trimmed text. For "abc  " the cursor ends at 3,
        // before the trailing spaces.
        String content = getBinding().input.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            getBinding().input.setSelection(content.length());
        }
        // The filters are set after the prefill, so they apply to later edits only.
        getBinding().input.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 如果匹配到空格，返回一个空字符串，这样空格就被过滤掉了
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                } else {
                    // 遍历输入的字符，检查是否有emoji表情符号
                    for (int i = start; i < end; i++) {
                        int type = Character.getType(source.charAt(i));
                        if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                            return "";
                        }
                    }
                }
                // null keeps the source unchanged, and the LengthFilter(100) that follows then
                // applies the cap.
                return null;
            }
        }, new InputFilter.LengthFilter(100)});
    }

    /**
     * 简介提交
     */
    public final void submitIntroduction() {
        // Trimmed text is what gets checked and sent, so input made only of trimmed characters
        // counts as empty.
        final String introduction = getBinding().input.getText().toString().trim();
        if (TextUtils.isEmpty(introduction)) {
            showToast("请输入简介");
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        Map<String, Object> param = new HashMap<>();
        param.put("user_profiles", introduction);
        // The introduction is posted under the key "user_profiles"; the loading dialog is
        // dismissed on both outcomes.
        ApiClient.getInstance().postRequest(param, "/api/user/userProfilesSave.do", new RequestCallback<Void>((Context) this) {
            @Override
            public void onSuccess(Void out) {
                super.onSuccess(out);
                loadingDialog.dismiss();
                int p15 = DensityUtil.dp2px(15.0F);
                int p9 = DensityUtil.dp2px(9.0F);

                // The toast is built on the application context with a custom padded, rounded
                // TextView, so it can still show after finish() closes this activity.
                Toast toastStart = Toast.makeText(QcyApp.getInstance(), "", Toast.LENGTH_SHORT);
                TextView textView = new TextView(QcyApp.getInstance());
                textView.setPadding(p15, p9, p15, p9);
                GradientDrawable drawable2 = new GradientDrawable();
                drawable2.setColor(Color.parseColor("#B3000000"));
                drawable2.setCornerRadius(DensityUtil.dp2px(5.0F));
                textView.setBackground(drawable2);

                textView.setTextSize(16);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                textView.setText("提交成功！\n审核通过即可正常展示，请耐心等待");
                toastStart.setView(textView);
                toastStart.setGravity(Gravity.CENTER, 0, 0);
                toastStart.show();


                // Only the pending key is updated; user_profiles is left alone. setupInputBox then
                // prefers this value next time.
                SessionManager.getInstance().updateValue(EditIntroductionActivity.this, "unCheckUserProfiles", introduction);
                EditIntroductionActivity.this.finish();
            }

            @Override
            public void onFailure(int httpCode, int apiCode, String apiMsg, String responseBody) {
                super.onFailure(httpCode, apiCode, apiMsg, responseBody);
                loadingDialog.dismiss();
                // The server's apiMsg is shown as-is, and the screen stays open so the text can be
                // changed and sent again.
                EditIntroductionActivity.this.showToast(apiMsg);
            }
        });
    }


}
