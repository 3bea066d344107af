/*
 * Shows the profile page of a person passed in through the intent as a serialized BigCastDetails
 * under the USER key. initViews reads that object first and closes the screen if it is absent,
 * then styles the page and hands off to bindUserInfo, which fills every section from it with
 * toggleVipSection as its helper for the VIP block. The VIP button sends a logged-in user to
 * VipProductActivity with the person's userid, and sends a logged-out user to LoginProxyActivity
 * instead.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BigCastDetails;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.vip.VipProductActivity;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.ActivityUserDetailInfoBinding;

import app.image.ImageLoader;

public class UserDetailInfoActivity extends ViewBindingActivity<ActivityUserDetailInfoBinding> implements View.OnClickListener {

    /**
     * Intent extra key for the serialized BigCastDetails read in initViews.
     */
    public static final String USER = "USER";
    /**
     * Extra key under which onClick passes the person's userid to VipProductActivity.
     */
    public static final String ID = "id";

    /**
     * Set once in initViews; every later method reads it without a null check, relying on the
     * early finish below.
     */
    public BigCastDetails castDetails;

    @Override
    public void initViews() {
        super.initViews();
        castDetails = (BigCastDetails) getIntent().getSerializableExtra(USER);
        // Returning right after finish keeps the styling and bindUserInfo from dereferencing a
        // null castDetails.
        if (castDetails == null) {
            finish();
            return;
        }
        // Marks R.id.llTitle as the title bar so the library offsets it for the status bar, with
        // dark status bar icons over the light background.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.llTitle)
                .fitsSystemWindows(false)
                .init();

        findViewById(R.id.backView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Vertical fade from a pale pink at the top to white behind the page.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#FFF2F2"), Color.parseColor("#FFFFFF")});
        getBinding().bg.setBackground(gradientDrawable);

        GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor("#FFC14D"), Color.parseColor("#FFE0A7")});
        // A 23 dp corner radius, converted to pixels for the current density, rounds the
        // horizontal gold gradient of the VIP button.
        gradientDrawable2.setCornerRadius(DensityUtil.dp2px(23.0F));
        getBinding().openVip.setBackground(gradientDrawable2);

        getBinding().openVip.setOnClickListener(this);

        bindUserInfo();

    }

    /**
     * Only the VIP button registers this listener, so every click here is a request to open VIP
     * products for the shown person.
     */
    @Override
    public void onClick(View v) {
        if (checkLogin()) {
            Intent intent = new Intent(this, VipProductActivity.class);
            intent.putExtra(ID, castDetails.userid);
            startActivity(intent);
        }
    }

    /**
     * Returns the session's login state; when it is false the login screen is started as a side
     * effect, and the caller should stop, as onClick does.
     */
    public final boolean checkLogin() {
        boolean isLogin = SessionManager.getInstance().isLogin(this);
        if (!isLogin) {
            startActivity(new Intent(this, LoginProxyActivity.class));
        }
        return isLogin;
    }


    /**
     * Each section explicitly chooses visible or gone from castDetails, so a missing value hides
     * its row rather than leaving layout defaults.
     */
    public final void bindUserInfo() {
        // Shows the default avatar in place of the image at user_ico until it loads, or if it does
        // not.
        ImageLoader.loadUrlWithPlaceholder(this, castDetails.user_ico,
                getBinding().avatar, R.drawable.default_person_avatar);

        SessionManager.getInstance().getUserId(this);

        if (castDetails.attestationType == 2) {
            getBinding().name.setText(castDetails.user_name);
        } else {
            getBinding().name.setText(castDetails.user_name);
            getBinding().certCodeLayout.setVisibility(View.GONE);
        }
        // The certificate row is shown only for a positive attestation type with a non-empty code;
        // this check sets its final visibility whatever the branch above did.
        if (castDetails.attestationType > 0 && !TextUtils.isEmpty(castDetails.cert_code)) {
            getBinding().certCode.setText(castDetails.cert_code);
            getBinding().certCodeLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().certCodeLayout.setVisibility(View.GONE);
        }

        // An empty or null profile falls back to a fixed placeholder sentence.
        if (!TextUtils.isEmpty(castDetails.user_profiles)) {
            getBinding().profile.setText(castDetails.user_profiles);
        } else {
            getBinding().profile.setText("此人很懒，什么都没有留下");
        }

        if (!TextUtils.isEmpty(castDetails.good_at)) {
            // Labels are joined with the separator "、 ", so "A,B,C" shows as "A、 B、 C"; split
            // drops trailing empty pieces, so "A,B," gives "A、 B".
            String[] labels = castDetails.good_at.split(",");
            ((View) getBinding().goodAt.getParent()).setVisibility(View.VISIBLE);

            SpannableStringBuilder text = new SpannableStringBuilder();
            for (int i = 0; i < labels.length; i++) {
                text.append(labels[i]);
                if (i != labels.length - 1) {
                    text.append("、 ");
                }
            }
            getBinding().goodAt.setText(text);

        } else {
            ((View) getBinding().goodAt.getParent()).setVisibility(View.GONE);
        }


        // -1 stays as a sentinel for any attestation type other than 1, 2 or 3, which hides the
        // attestation block below.
        int res = -1;
        String userTitle = "";
        if (castDetails.attestationType == 1) {
            res = R.drawable.icon_attestation_type_user_info1;
            userTitle = "名家专栏，独到观点输出者";
        } else if (castDetails.attestationType == 2) {
            res = R.drawable.icon_attestation_type_user_info2;
            userTitle = "具备投资执业资格证的投资专家";
        } else if (castDetails.attestationType == 3) {
            res = R.drawable.icon_attestation_type_user_info3;
            userTitle = "官方入驻的机构账号或媒体官方账号";
        }

        if (res != -1) {
            getBinding().attestationType.setImageResource(res);
            // The title text comes from castDetails, while the subtitle is the fixed line chosen
            // above for the type.
            getBinding().attestationTitle.setText(castDetails.attestationTitle);
            getBinding().userTitle.setText(userTitle);
            getBinding().attestationLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().attestationLayout.setVisibility(View.GONE);
        }

        // The VIP section is only offered for attestation type 2
        if (castDetails.attestationType == 2) {
            if (castDetails.allowOpenVip == 0) {
                toggleVipSection(false);
            } else {
                toggleVipSection(true);
                // Even with VIP allowed, the open button shows only when the cached config value
                // is "1", which is also the default when the key is unset.
                String bignameVipTag = CacheUtil.getConfigStringOrDefault(this, "bignameVipTag", "1");
                if ("1".equals(bignameVipTag)) {
                    getBinding().openVip.setVisibility(View.VISIBLE);
                } else {
                    getBinding().openVip.setVisibility(View.GONE);
                }
            }
        } else {
            toggleVipSection(false);
        }

    }

    /**
     * The certificate divider is shown exactly when the VIP section is hidden, and
     * infoIntroduction is written only when showing.
     */
    public final void toggleVipSection(boolean show) {
        if (show) {
            getBinding().vipLayout.setVisibility(View.VISIBLE);
            getBinding().infoIntroduction.setText(castDetails.infoIntroduction);
            getBinding().certCodeDivider.setVisibility(View.GONE);
        } else {
            getBinding().vipLayout.setVisibility(View.GONE);
            getBinding().certCodeDivider.setVisibility(View.VISIBLE);
        }
    }

}
