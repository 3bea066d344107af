/*
 * Entry point for qcyzt login and register routes that tries one-tap phone-number login through
 * the gateway auth SDK. On create it builds the PhoneNumberAuthHelper with a token listener,
 * styles the SDK's authorisation page, and asks for a token with a 5000 ms timeout while a loading
 * dialog is shown. A token with success code 600000 is exchanged with the server through
 * UserHelper.loginByToken. If SDK setup fails, or the token request fails with another code, it
 * opens the SMS LoginActivity for a result, and onActivityResult passes RESULT_OK back and closes
 * this screen.
 */
package com.rendatro.qcy.ui.activity.account;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.UserHelper;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.briterel.router.Route;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import org.json.JSONObject;

@Route(scheme = "qcyzt", host = {"login", "register"})
public class LoginProxyActivity extends AppCompatActivity {
    // Request code for the SMS LoginActivity fallback; onActivityResult matches results against
    // it.
    public static final int REQUEST_CODE = 4096;

    /**
     * 一键登录
     */
    public PhoneNumberAuthHelper authHelper;

    public static final String TAG = "LoginProxyActivity";


    /**
     * 自定义授权界面配置
     */
    public void configAuthPage() {
        // Clears any custom XML layout and views before the new UI config is applied.
        authHelper.removeAuthRegisterXmlConfig();//移除自定义xml布局

        authHelper.removeAuthRegisterViewConfig();//移除自定义按钮

        // On API 26 the auth page follows the orientation of the activity behind it; on every
        // other version it is locked to sensor portrait. This value is passed to the builder's
        // second setScreenOrientation call.
        int screenOrientation;
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
            .setNavHidden(false)
            .setNavColor(Color.WHITE)
            .setNavText("")
            .setNavReturnImgPath("icon_phone_auth_login_back")
            .setStatusBarColor(getResources().getColor(R.color.white))
            .setLogoWidth(DensityUtil.dp2px(156))
            .setLogoHeight(DensityUtil.dp2px(45))
            .setLogoScaleType(ImageView.ScaleType.CENTER_INSIDE)
            .setLogoImgPath("icon_phone_auth_login")
            .setLogoHidden(false)

            //    设置授权界面是否展示slogan字段
            .setSloganHidden(true)
            //    设置授权界面是否展示切换账号字段
            .setSwitchAccHidden(false)
            //    协议默认不勾选
            .setPrivacyState(false)
            //    设置协议勾选框是否隐藏
            .setCheckboxHidden(false)

            .setLightColor(true)
            //    设置协议页状态栏颜色
            .setWebViewStatusBarColor(getResources().getColor(R.color.white))
            //    设置协议认证页导航栏背景色
            .setWebNavColor(Color.WHITE)
            //    设置协议认证页导航栏标题字体大小
            .setWebNavTextSizeDp(20)
            //    设置协议认证页导航栏标题字体颜色
            .setWebNavTextColor(Color.BLACK)

            .setNumberSizeDp(20)
            //    设置授权界面号码字体颜色
            .setNumberColor(Color.BLACK)
            //    设置授权界面登录按钮的文字
            .setLogBtnText("手机号一键登录")
            .setLogBtnBackgroundPath("bg_phone_auth_login")
            .setSwitchAccTextColor(Color.parseColor("#3C464F")).setSwitchAccTextSize(16)

            .setSwitchAccText("更换登录方式")
            .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            //    设置授权条款1的名称和url
            .setAppPrivacyOne("《隐私政策》", AgreementUrls.privacyPolicyPath)
            //    设置授权条款2的名称和url
            .setAppPrivacyTwo("《用户注册服务协议》", AgreementUrls.userAgreementPath)
            //    设置运营商协议的字体颜色和app协议的字体颜色
            .setAppPrivacyColor(Color.parseColor("#666666"), getResources().getColor(R.color.commonRed))
            //    协议语句居左显示
            .setProtocolGravity(Gravity.START)
            .setPrivacyBefore("我已仔细阅读并接受")
            .setScreenOrientation(screenOrientation)
            .create());
    }

    /**
     * 使用一键登录鉴权
     *
     * @param authToKen 鉴权token
     */
    public final void loginByToken(String authToKen, PhoneNumberAuthHelper helper) {
        // On success it hides the SDK spinner, closes the auth page, detaches the listener, sets
        // RESULT_OK and finishes. On failure it only hides the spinner and shows the message, so
        // the auth page stays open and the user can try again.
        UserHelper.loginByToken(LoginProxyActivity.this, authToKen, new RequestCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                helper.hideLoginLoading();
                ToastUtil.showShortToast(LoginProxyActivity.this, "登录成功");

                helper.quitLoginPage();
                helper.setAuthListener(null);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errorPage, int errorCgiId, String message, String errorTag) {
                super.onFailure(errorPage, errorCgiId, message, errorTag);
                helper.hideLoginLoading();
                ToastUtil.showShortToast(LoginProxyActivity.this, message);
            }
        });
    }

    public void getLoginToken(int timeOut) {
        // The loading dialog is shown after the request starts; both token callbacks dismiss it.
        authHelper.getLoginToken(this, timeOut);
        showLoadingView();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation and dismisses any loading dialog so it does not stay up
        // after the activity closes.
        overridePendingTransition(0, 0);
        hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAuthHelper();


    }

    public LoadingDialog loadingView;

    public void showLoadingView() {
        // Any dialog already shown is dismissed first, so at most one is on screen.
        hideLoadingView();
        loadingView = new LoadingDialog(LoginProxyActivity.this);
        loadingView.setMessage("正在拉起授权...");
    }

    public void hideLoadingView() {
        if (loadingView != null) loadingView.dismiss();
    }

    public final void initAuthHelper() {
        TokenResultListener tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String msg) {
                hideLoadingView();
                new StringBuilder().append("获取token失败：").append(msg);
                authHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(msg);
                    // Code 700000 just closes this screen. Any other parsed code opens the SMS
                    // login and closes the auth page. If parsing throws, neither happens, but the
                    // listener is still detached below.
                    if ("700000".equals(tokenRet.getCode())) {
                        finish();
                    } else {
                        LoginProxyActivity.this.openLoginPage();
                        authHelper.quitLoginPage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                authHelper.setAuthListener(null);//释放
            }

            @Override
            public void onTokenSuccess(String msg) {
                hideLoadingView();

                try {
                    // Only codes 600001 and 600000 are acted on, and only 600000 leads to a server
                    // login; other success codes just dismiss the loading dialog.
                    TokenRet tokenRet = TokenRet.fromJson(msg);

                    if ("600001".equals(tokenRet.getCode())) {//唤起授权页成功
                        new StringBuilder().append("唤起授权页成功：").append(msg);
                    }
                    if ("600000".equals(tokenRet.getCode())) {//获取token成功
                        new StringBuilder().append("获取token成功：").append(msg);
                        loginByToken(tokenRet.getToken(), authHelper);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // If the SDK cannot be created, the SMS login is opened and the method returns, so
            // none of the configuration below runs and authHelper is left unset.
            authHelper = PhoneNumberAuthHelper.getInstance(this, tokenResultListener);
        } catch (Exception e) {
            //SDK初始化失败，改用短信验证码登录
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE);
            e.printStackTrace();
            return;
        }


        //开启SDK日志
        authHelper.getReporter().setLoggerEnable(true);

        //设置SDK密钥
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");

        //检测当前环境是否支持一键登录
        authHelper.checkEnvAvailable(2);

        //设置自定义授权页
        configAuthPage();

        authHelper.setAuthPageUseDayLight(true);

        //获取token，开始加载授权页面
        getLoginToken(5000);
    }

    public final void openLoginPage() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the SMS login is passed on as RESULT_OK. Any returned result,
        // including a cancel, still finishes this proxy.
        if (REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
