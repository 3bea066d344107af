/*
 * Runs the first step of account deletion. A notice screen's next button turns red once the
 * confirmation checkbox is ticked. Tapping it opens a reminder dialog, which warns more strongly
 * when the stored user still holds tickets, coins or VIP, and then launches
 * AccountLogoutVerifyActivity for a result. When that screen returns RESULT_OK, this activity
 * passes RESULT_OK to its own caller and finishes, so both screens close together.
 */
package com.briterel.dkwg.ui.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import session.SessionManager;
import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.BaseActivity;

public class AccountLogoutActivity extends BaseActivity {
    /**
     * Tags the verify screen's launch so onActivityResult can tell its result apart from any
     * other.
     */
    private final int requestCode = 10000;

    /**
     * Builds a new pill-shaped fill on every call: red when enabled, grey otherwise, with a 23 dp
     * corner radius converted to pixels for the screen density.
     */
    private Drawable createButtonBackground(boolean enabled) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor(enabled ? "#D70007" : "#D1D1D1"));
        shape.setCornerRadius(DensityUtil.dp2px(this, 23f));
        return shape;
    }

    private void updateButtonBackground(TextView textView, CompoundButton compoundButton, boolean isChecked) {
        // Only the checked state is used; the button stays clickable either way, and its click
        // handler checks the box again itself.
        textView.setBackground(createButtonBackground(isChecked));
    }

    private void showRemindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this,R.layout.dialog_account_logout_remind, null);
        builder.setView(inflate);
        AlertDialog show = builder.show();
        show.setCancelable(false);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame; the width is then forced to 85% of the screen, e.g. a 1080 px
        // screen gives 918 px.
        show.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = show.getWindow().getAttributes();
        attributes.width = (int) (DensityUtil.getScreenWidth(this) * 0.85f);
        show.getWindow().setAttributes(attributes);
        TextView cancel = inflate.findViewById(R.id.cancel);
        cancel.setBackground(createButtonBackground(true));
        cancel.setOnClickListener(view -> show.dismiss());
        inflate.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The dialog is dismissed before launching so it does not linger behind the verify
                // screen; the outcome comes back through onActivityResult under requestCode.
                show.dismiss();
                startActivityForResult(new Intent(AccountLogoutActivity.this, AccountLogoutVerifyActivity.class), requestCode);
            }
        });
        TextView content = inflate.findViewById(R.id.content);
        // A missing or non-numeric value makes parseInt throw, which is swallowed, so the count
        // stays 0 and that field alone never triggers the stronger warning.
        int ticketNum = 0;
        try {
            ticketNum = Integer.parseInt(SessionManager.getInstance().getUserValue(this, "ticket_num"));
        } catch (Exception ignore) {
        }
        int coin = 0;
        try {
            coin = Integer.parseInt(SessionManager.getInstance().getUserValue(this, "coin"));
        } catch (Exception ignore) {
        }
        String vip = SessionManager.getInstance().getUserValue(this, "vip");
        // If none of the three holds, the content view keeps the layout's default text.
        if (ticketNum > 0 || coin > 0 || TextUtils.equals("1", vip)) {
            SpannableString spannableString = new SpannableString("检测到您的账户还有投顾币余额、可使用的券或处于有效期的VIP服务。注销账户后，将删除包括以上数据的全部数据，永久注销示例金融账户。请谨慎操作！");
            // The bold span from 0 to 33 covers exactly the opening sentence, including its full
            // stop.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(spannableString);
        }

    }

    @Override
    public void onActivityResult(int i, int i1, @Nullable Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Any other request code, or a cancelled verify screen, leaves this screen open.
        if (i == requestCode && i1 == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_logout);
        initTopBarForLeft("注销账户");
        TextView content = findViewById(R.id.content);
        SpannableString spannableString = new SpannableString("1、账户注销是永久性的，一旦成功不可恢复。您的任何个人信息将无法找回。操作之前请确定账户相关的服务已全部妥善处理。");
        // Indices 2 to 20 skip the leading "1、" and cover the 18-character first sentence, which
        // is drawn bold and black.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 2, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        CheckBox checkBox = findViewById(R.id.ivCheckBox);
        TextView next = findViewById(R.id.next);
        next.setBackground(createButtonBackground(false));
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> updateButtonBackground(next, compoundButton, b));
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkBox.isChecked()) {
                    showToast("请勾选确认声明", Gravity.CENTER);
                    return;
                }
                showRemindDialog();
            }
        });
    }
}
