/*
 * Stores contact details from InitEntity.Contact in the "Contact_Us" preferences and builds a
 * contact dialog from them. A tap on the phone line goes through showCallExplainIfNeeded. That
 * method shows an explanation once, and confirming it saves a flag in the default preferences
 * before running the dial callback. Once the flag is set, later taps run the callback directly.
 * The service link opens the stored kfUrl in OpenWebActivity when that URL is not empty.
 */
package com.rendatro.qcy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.rendatro.qcy.init.InitEntity;
import com.rendatro.qcy.ui.activity.OpenWebActivity;

import app.binding.DialogContactUsBinding;

public class PrefsHelper {


    /**
     * Keys in the PREFS_NAME file; saveContact writes them together.
     */
    public static final String KEY_QQ = "qq";
    public static final String KEY_PHONE = "phone";

    public static final String PREFS_NAME = "Contact_Us";
    public static final String KEY_PHONE2 = "phone2";
    public static final String KEY_KF_URL = "kfUrl";
    public static final String KEY_KF_CORP_ID = "kfCorpId";

    /**
     * 展示打电话的解释
     */
    public static void showCallExplainDialog(Activity activity, DialogInterface.OnClickListener onOk) {
        showCallExplainIfNeeded(activity, onOk);
    }

    /**
     * 获取联系方式
     */
    public static String getContactValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // A key never saved reads back as an empty string.
        String value = sp.getString(key, "");
        return value;
    }

    /**
     * 保存一下，点击了知道了
     */
    public static void onExplainConfirmed(SharedPreferences p, DialogInterface.OnClickListener onOk, DialogInterface dialogInterface, int i) {
        // commit writes at once, so the flag is stored before onOk runs. showCallExplainIfNeeded
        // reads the same key, so renaming either one breaks the show-once behaviour.
        p.edit().putBoolean("AboutUsActivity.showOpenExplain", true).commit();
        onOk.onClick(dialogInterface, i);
    }

    /**
     * 保存联系方式
     */
    public static void saveContact(Context context, InitEntity.Contact contact) {
        // A null contact leaves the stored values unchanged.
        if (contact != null) {
            SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putString(KEY_QQ, contact.qq);
            e.putString(KEY_PHONE, contact.phone);
            // The complaint number is stored under "phone2".
            e.putString(KEY_PHONE2, contact.complaintPhone);
            e.putString(KEY_KF_URL, contact.kfUrl);
            e.putString(KEY_KF_CORP_ID, contact.kfCorpId);
            e.commit();
        }
    }

    public static void showContactDialog(Activity activity) {
        final DialogContactUsBinding binding = DialogContactUsBinding.inflate(activity.getLayoutInflater());
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(binding.getRoot());
        builder.setCancelable(false);
        // show() creates the window, so getWindow below has one to adjust.
        AlertDialog dialog = builder.show();
        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        //此处可以设置dialog显示的位置为居中
        final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(colorDrawable);
        WindowManager.LayoutParams attr = window.getAttributes();
        // Width is 280/375 of the screen width; a 1080-pixel screen gives 806.
        attr.width = (int) (DensityUtil.getScreenWidth(activity) * 280f / 375);
        window.setAttributes(attr);

        binding.close.setOnClickListener(v -> dialog.dismiss());
        String phone = getContactValue(activity, KEY_PHONE);
        binding.phone.setText(String.format("联系电话：%s", phone));
        binding.phone.setOnClickListener(v -> {
            showCallExplainDialog(activity, (di, i) -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The number is read again at confirm time, so the dial uses the current
                    // stored value.
                    Uri data = Uri.parse("tel:" + getContactValue(activity, KEY_PHONE));
                    intent.setData(data);
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
            });
        });
        binding.serviceLink.setOnClickListener(v -> {
            String kfUrl = getContactValue(activity, KEY_KF_URL);
            // A missing or empty URL makes the tap do nothing.
            if (TextUtils.isEmpty(kfUrl)) return;
            Intent intent = new Intent(activity, OpenWebActivity.class);
            intent.putExtra("url", kfUrl);
            activity.startActivity(intent);
        });

    }

    public static void showCallExplainIfNeeded(Activity activity, DialogInterface.OnClickListener onOk) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The dialog appears only while the flag is unset or false; it cannot be cancelled, so the
        // user must confirm.
        if (!defaultSharedPreferences.getBoolean("AboutUsActivity.showOpenExplain", false)) {
            new AlertDialog.Builder(activity)
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setMessage("为了您能更方便的享受到我司客服服务，请点击“我已知晓”，应用将会跳转至拨打电话界面，您可以直接拨打电话，客服将会为您答疑解惑。")
                    .setPositiveButton("我已知晓", (dialogInterface, i) ->
                            onExplainConfirmed(defaultSharedPreferences, onOk, dialogInterface, i))
                    .create().show();
        } else {
            // Without the dialog, the callback gets a null dialog, so onOk must not rely on its
            // dialog argument.
            onOk.onClick(null, DialogInterface.BUTTON_POSITIVE);
        }
    }
}
