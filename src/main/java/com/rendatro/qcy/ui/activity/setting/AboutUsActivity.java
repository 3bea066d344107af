/*
 * Shows the About screen: it fills in the installed version name and the stored support contacts,
 * and sends each row tap either to a web page, the app store, feedback, or the version screen.
 * When the activity is created it asks UpdateManager for update information; a positive answer is
 * kept in the version fields, and the version screen receives it only if it has arrived before the
 * tap. Calling QQ or the phone goes through an explanation dialog shown once per install. A flag
 * in default SharedPreferences records that the dialog was accepted, and later taps go straight to
 * the action.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.UpdateManager;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.init.InitEntity;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.util.AppSettings;
import com.rendatro.qcy.util.FeedbackUtil;
import com.rendatro.qcy.util.PrefsHelper;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Assigned in initViews and read again in onCreate to reach the version text view.
     */
    public RelativeLayout versionLayout;
    /**
     * These four fields are written only by the requestVersionInfo callback when needUpdate is
     * true. Until then they stay null or 0, and onClick opens the version screen without extras.
     */
    public String versionUrl;
    public String versionNo;
    public long versionCode;
    public String updateText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_aboutus_new);
        // versionLayout is only assigned in initViews, so initViews must already have run by this
        // point; otherwise the next line fails with a NullPointerException.
        String ver = AppSettings.getInstance().getVersionName(this.getApplicationContext());
        TextView versionNumber = (TextView) versionLayout.findViewById(R.id.version_content);
        versionNumber.setText("v" + ver);
        requestVersionInfo();
    }

    @Override
    public void initViews() {
        initTopBarForLeft("关于我们");
        versionLayout = (RelativeLayout) findViewById(R.id.ll_version);
        RelativeLayout mzsmLayout = (RelativeLayout) findViewById(R.id.mzsm);
        RelativeLayout giveGoodLayout = (RelativeLayout) findViewById(R.id.give_good);
        RelativeLayout feedBackLayout = (RelativeLayout) findViewById(R.id.feed_back);
        RelativeLayout fbgzLayout = (RelativeLayout) findViewById(R.id.fbgz);
        RelativeLayout yszcLayout = (RelativeLayout) findViewById(R.id.yszc);
        RelativeLayout usageLayout = (RelativeLayout) findViewById(R.id.usage);
        View fwxy = findViewById(R.id.fwxy);
        TextView qqContent = findViewById(R.id.qq_text);
        // The QQ and phone labels show the same stored values that openQqChat and dialPhone use
        // later, so what the user reads is what gets contacted.
        qqContent.setText(PrefsHelper.getContactValue(this, "qq"));
        TextView phoneContent = findViewById(R.id.phone_text);
        phoneContent.setText(PrefsHelper.getContactValue(this, "phone"));

        //声明需要设置监听器的控件
        versionLayout.setOnClickListener(this);
        mzsmLayout.setOnClickListener(this);
        giveGoodLayout.setOnClickListener(this);
        feedBackLayout.setOnClickListener(this);
        fbgzLayout.setOnClickListener(this);
        yszcLayout.setOnClickListener(this);
        usageLayout.setOnClickListener(this);
        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.phone).setOnClickListener(this);
        fwxy.setOnClickListener(this);

        // These two rows use anonymous listeners instead of the shared onClick switch; each opens
        // WebActivity with a fixed title and a page path from AgreementUrls.
        findViewById(R.id.permission_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
                intent.putExtra("title", "应用权限说明");
                intent.putExtra("url", AgreementUrls.paymentPrivacyPath);
                startActivity(intent);
            }
        });

        findViewById(R.id.third_sdk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutUsActivity.this, WebActivity.class);
                intent.putExtra("title", "SDK列表");
                intent.putExtra("url", AgreementUrls.sdkListPath);
                startActivity(intent);
            }
        });
    }


    /**
     * Runs onClickListener only after the user has accepted the QQ explanation. The first call
     * shows a dialog that can't be dismissed without pressing the button; once the preference flag
     * is true, the listener runs at once.
     */
    public final void showQqExplainDialog(DialogInterface.OnClickListener onClickListener) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false, so a fresh install or cleared app data shows the dialog again.
        boolean alreadyShow = preferences.getBoolean("AboutUsActivity.showOpenExplainQQ", false);
        if (!alreadyShow) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setMessage("为了您能使用QQ联系我们的客服，我们将请求应用访问设备的\"QQ\"应用，此权限主要用于用户反馈功能、在线客服功能，目的在于售后服务，及时有效的定位您反馈的问题并解决。")
                    .setPositiveButton("我已知晓", (dialog, which) -> acceptQqExplain(preferences, onClickListener, dialog, which)).create().show();
        } else {
            // -1 is the value of DialogInterface.BUTTON_POSITIVE, so the listener gets the same
            // which value as a real button press, but the dialog is null. openQqChat and dialPhone
            // ignore both arguments.
            onClickListener.onClick(null, -1);
        }
    }

    public static void acceptQqExplain(SharedPreferences preferences, DialogInterface.OnClickListener onClickListener, DialogInterface dialog, int which) {
        // commit() writes synchronously, so the flag is stored before the contact action starts.
        // Declining isn't possible, so the flag is only ever set to true.
        preferences.edit().putBoolean("AboutUsActivity.showOpenExplainQQ", true).commit();
        onClickListener.onClick(dialog, which);
    }

    public final void showPhoneExplainDialog(DialogInterface.OnClickListener onClickListener) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean alreadyShow = preferences.getBoolean("AboutUsActivity.showOpenExplain", false);
        if (!alreadyShow) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setMessage("为了您能更方便的享受到我司客服服务，请点击“我已知晓”，应用将会跳转至拨打电话界面，您可以直接拨打电话，客服将会为您答疑解惑。")
                    .setPositiveButton("我已知晓", (dialog, which) -> acceptOpenExplain(preferences, onClickListener, dialog, which)).create().show();
        } else {
            onClickListener.onClick(null, -1);
        }
    }

    /**
     * Same pattern as acceptQqExplain, but with its own key. Accepting the phone notice doesn't
     * skip the QQ notice.
     */
    public static void acceptOpenExplain(SharedPreferences preferences, DialogInterface.OnClickListener onClickListener, DialogInterface dialog, int which) {
        preferences.edit().putBoolean("AboutUsActivity.showOpenExplain", true).commit();
        onClickListener.onClick(dialog, which);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();// 得到当前点击的控件的id
        if (id == R.id.qq) {
            // Method references adapt openQqChat and dialPhone to DialogInterface.OnClickListener,
            // so they run either from the dialog button or directly when the flag is already set.
            showQqExplainDialog(this::openQqChat);
        } else if (id == R.id.phone) {
            showPhoneExplainDialog(this::dialPhone);
        } else if (id == R.id.ll_version) {
            Intent intent = new Intent(getApplicationContext(), VersionActivity.class);
            // versionUrl and updateText are set together in the update callback, so checking both
            // tells whether an update was found in time; otherwise VersionActivity starts with no
            // extras.
            if (null != versionUrl && null != updateText) {
                intent.putExtra("url", versionUrl);
                intent.putExtra("text", updateText);
                intent.putExtra("Version_name", versionNo);
                intent.putExtra("Version_code", versionCode);
            }
            startActivity(intent);

        } else if (id == R.id.mzsm) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", getString(R.string.mzsm_tips));
            intent.putExtra("url", AgreementUrls.mzsmPagePath);
            startActivity(intent);

        } else if (id == R.id.fbgz) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", getString(R.string.fbgz_tips));
            intent.putExtra("url", AgreementUrls.fbgzPagePath);
            startActivity(intent);

        } else if (id == R.id.give_good) {
            try {
                // Opens the app's own store listing through the market: scheme. If no installed
                // app handles that scheme, startActivity throws, and the catch shows a hint toast
                // instead of crashing.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } catch (Exception e) {
                Toast toast = Toast.makeText(this,
                        "去应用市场给个好评吧", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 30, 30);
                toast.show();
            }

        } else if (id == R.id.feed_back) {
            FeedbackUtil.openTranslucentFeedback(false);

        } else if (id == R.id.yszc) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", AgreementUrls.privacyPolicyPath);
            startActivity(intent);
        } else if (id == R.id.usage) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", AgreementUrls.syscPagePath);
            startActivity(intent);

        } else if (id == R.id.fwxy) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", "用户服务协议");
            intent.putExtra("url", AgreementUrls.userAgreementPath);
            startActivity(intent);
        }
    }

    /**
     * ACTION_DIAL only fills in the dialer with the stored number; the user still has to place the
     * call.
     */
    private void dialPhone(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + PrefsHelper.getContactValue(AboutUsActivity.this, "phone"));
        intent.setData(data);
        startActivity(intent);
    }

    private void openQqChat(DialogInterface dialog, int which) {
        try {
            String qq = PrefsHelper.getContactValue(this, "qq");
            // The URI is handled by the QQ app. If it isn't installed, startActivity throws
            // ActivityNotFoundException and the catch below shows an install hint.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;//uin是发送过去的qq号码
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            showToast("请安装QQ客户端");
        }
    }

    /**
     * 获取升级信息
     */
    public void requestVersionInfo() {
        // The callback writes the version fields. The version row reads them on click, so a tap
        // before the callback has run sends no update details.
        new UpdateManager(AboutUsActivity.this).checkUpdate(new UpdateManager.UpdateCallback() {
            @Override
            public void onCallback(boolean needUpdate, InitEntity.Version version) {
                // If no update is needed, the fields keep whatever they held before, which is null
                // or 0 from construction.
                if (needUpdate) {
                    versionUrl = version.url;
                    versionNo = version.version_no;
                    versionCode = version.version_code;
                    updateText = "可更新" + version.version_no;
                }
            }

        });

    }


}
