/*
 * Shows the signed-in user's own profile screen and lets the user change the avatar, nickname,
 * description, answer price and answer time, and log out. A UserInfoPresenter is created in
 * onCreate, and clicks are forwarded to it; this activity implements the view methods such as
 * editNickName and takePhoto. Text edits open EditSingleTextActivity with request code 17.
 * onActivityResult maps the returned title back to a ProfileField, and saveInfomation sends it to
 * the matching endpoint. The avatar path runs from a one-time camera notice, to a permission
 * request with code 1, to PhotoPicker, onPhotoBack, the upload and then saveBigNameField. The
 * shared loadingDialog field is replaced before each save or upload and dismissed by that
 * request's callbacks.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import session.PushNotificationDao;
import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PaymentEvaluate;
import com.rendatro.qcy.helper.PhotoPicker;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.EditSingleTextActivity;
import com.rendatro.qcy.ui.activity.account.BindPhoneActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.account.ModifyPwdActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.activity.compliance.EvaluateRequestActivity;
import com.rendatro.qcy.ui.activity.compliance.LoggingInfoActivity;
import com.rendatro.qcy.ui.widget.KittyDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.MyUpload;
import com.rendatro.qcy.util.PermissionUtils;
import com.rendatro.qcy.util.VideoPlayManager;

import app.analytics.AnalyticsHelper;
import app.binding.MyUserInformationBinding;
import app.image.ImageLoader;
import app.userinfo.UserInfoContract;
import app.userinfo.UserInfoPresenter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInformationActivity extends ViewBindingActivity<MyUserInformationBinding> implements UserInfoContract.View, View.OnClickListener, PhotoPicker.PhotoCallback, ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String TAG = "MyInformationActivity";

    /**
     * View references are looked up in initViews and later filled by the presenter's show methods,
     * by update and by onActivityResult.
     */
    public ImageView avatarView;
    public TextView nickNameView;
    public TextView ownDescriptionView;
    public TextView answerValueView;
    public TextView answerTimeValueView;
    public TextView userCardInfoView;
    public View photoView;
    public View userCardView;
    /**
     * Created and started in onCreate; onClick forwards most taps to it instead of acting
     * directly.
     */
    public UserInfoContract.Presenter presenter;
    public PhotoPicker photoHelper;
    /**
     * Replaced with a new dialog by saveInfomation and uploadToOSS, and dismissed by the callbacks
     * of saveUserName, saveBigNameField and the upload failure, so it must be assigned before
     * those requests run.
     */
    public LoadingDialog loadingDialog;
    public View riskView;
    public ImageView riskArrowView;
    public TextView riskValueView;


    /**
     * Reacts only to request code 1, the code requestCameraPermissions uses; it makes sure a
     * picker exists before showing it. onRequestPermissionsResult also passes this same callback.
     */
    public PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onGranted(int requestCode){
            if (requestCode == 1) {
                createPhotoHelper();
                photoHelper.show(MyInformationActivity.this, photoView);
                photoHelper.show(MyInformationActivity.this);
            }
        }
    };

    /**
     * Creates the picker lazily; onCreate already makes one, so this only matters if the field was
     * cleared.
     */
    public final void createPhotoHelper() {
        if (photoHelper == null) {
            photoHelper = new PhotoPicker();
        }
    }

    /**
     * Removes every notification this app currently has posted; called during logout.
     */
    public final void cancelNotifications(){
        NotificationManager manager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Nicknames use their own endpoint, and the screen text is not changed on success because the
     * new name only takes effect after review. A failure opens ApplyBigCastActivity and shows the
     * server message.
     */
    public final void saveUserName(final String userName) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);

        ApiClient.getInstance().getRequest(params, "/api/user/userNameSave.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onSuccess(Object s) {
                super.onSuccess(s);
                showToast("提交成功！审核通过后即可立即展示，请耐心等待");
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, int responseCode, String errorMsg, String errorBrief) {
                super.onFailure(errorCode, responseCode, errorMsg, errorBrief);
                loadingDialog.dismiss();
                openApplyBigCast();
                showLongToast(errorMsg);
            }
        });

    }

    /**
     * Asks the server for the user detail and shows the pending description when one exists, or
     * else the userProfiles passed in. The pending value is written back to the session so the
     * next onResume can show it before the request returns.
     */
    public final void loadUserDetail(final String userProfiles) {
        ApiClient.getInstance().postRequest(null, "/api/user/detail.do", new RequestCallback<String>((Context) this) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // optString yields an empty string for a missing key, which sends the display
                    // to the fallback and stores an empty pending value.
                    String unCheckUserProfiles = new JSONObject(s).optString("unCheckUserProfiles");
                    if (!TextUtils.isEmpty(unCheckUserProfiles)) {
                        showProfileDescription(unCheckUserProfiles);
                    } else {
                        showProfileDescription(userProfiles);
                    }
                    SessionManager.getInstance().updateValue(MyInformationActivity.this, "unCheckUserProfiles", unCheckUserProfiles);
                } catch (JSONException e) {
                    // A response that is not a JSON object leaves the description and the session
                    // unchanged.
                    return;
                }
            }
        });
    }

    /**
     * Links each editable field's editor title to the server parameter key. onActivityResult finds
     * the field by comparing titles, so titles must stay distinct; ICON has no hint, and only NAME
     * carries the detail text.
     */
    public enum ProfileField {
        NAME("修改昵称", "user_name", "请输入昵称", "说明：\n1、2-12位字符，支持中文、字母及数字\n2、昵称提交后，需经管理员审核，通过后生效\n3、昵称生效后，30天内无法再次提交，请谨慎修改"),
        DESCRIPTION("修改个人简介", "user_profiles", "请输入简介"),
        VALUE("修改回答价值", "answer_price", "请输入回答价值"),
        ICON("修改头像", "user_ico"),
        TIME("修改回答时长", "ability", "请输入回答时长"),
        ;

        public final String key, title, hint, detail;

        /**
         * Shorter constructors fill the missing hint and detail with null.
         */
        ProfileField(String title, String key) {
            this(title, key, null);
        }

        ProfileField(String title, String key, String hint) {
            this(title, key, hint, null);
        }

        ProfileField(String title, String key, String hint, String detail) {
            this.title = title;
            this.key = key;
            this.hint = hint;
            this.detail = detail;
        }

        public String getHint() {
            return hint;
        }

        public String getDetail(){
            return detail;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return title;
        }

    }

    /**
     * Sends a single key/value pair to the field endpoint. On success it refreshes the avatar for
     * the icon key or the nickname text for the name key; the other fields were already shown in
     * onActivityResult before the request. A failure behaves like saveUserName.
     */
    public final void saveBigNameField(final String key, final String value, final String title) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put(key, value);
        ApiClient.getInstance().getRequest(params, "/api/bigname/user_set.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onSuccess(Object s) {
                super.onSuccess(s);
                showToast(title + "成功");
                // The constant comes first, so a null key falls through both branches rather than
                // throwing.
                if (ProfileField.ICON.getKey().equals(key)) {
                    ImageLoader.loadUrlWithPlaceholder(MyInformationActivity.this, value, avatarView, R.drawable.default_person_avatar);
                } else if (ProfileField.NAME.getKey().equals(key)) {
                    nickNameView.setText(value);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int errorCode, int responseCode, String errorMsg, String errorBrief) {
                super.onFailure(errorCode, responseCode, errorMsg, errorBrief);
                loadingDialog.dismiss();
                openApplyBigCast();
                showLongToast(errorMsg);
            }
        });
    }

    /**
     * Removes leading whitespace before display. The possessive pattern can match an empty run, so
     * lookingAt always succeeds, and m.end() is the index of the first non-whitespace character.
     * For example "  \nHi" gives end 3 and shows "Hi". Null or empty text goes straight to
     * setText.
     */
    public final void showProfileDescription(String profileDescription) {
        if (!TextUtils.isEmpty(profileDescription)) {
            // strip leading whitespace
            Pattern p = Pattern.compile("[\\s\t\r\n]*+", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(profileDescription);
            if (m.lookingAt()) {
                profileDescription = profileDescription.substring(m.end());
            }
        }

        getBinding().introduction.setText(profileDescription);
    }

    /**
     * Shows the camera and storage explanation only once per install. The flag is committed
     * synchronously before continuing, and later calls skip the dialog and invoke the listener
     * with a null dialog and -1, so listeners must accept a null dialog. The dialog cannot be
     * cancelled, so the only way forward is the positive button.
     */
    public final void showCameraStatementDialog(final DialogInterface.OnClickListener onClickListener) {
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        final boolean showDialog = pref.getBoolean("showCameraUseStatement", false);

        if (!showDialog) {
            new AlertDialog.Builder(this).setTitle("温馨提示").setCancelable(false).setMessage("为了您能使用上传图片功能，我们将请求使用“相机”和“存储“权限，请在下面权限申请中点击“允许”，如果点击“禁止“将会影响您使用上传图片功能，但并不影响您使用我们的其他服务。若您以后拒绝提供或希望关闭该功能，您也可以通过您终端设备上的设置菜单，找到更多应用中的大决策，在权限管理中，拒绝“相机“和“存储“权限。")
                    .setPositiveButton("我已知晓", (dialogInterface, i) -> {
                        pref.edit().putBoolean("showCameraUseStatement", true).commit();
                        onClickListener.onClick(dialogInterface, i);
                    }).create().show();
        } else {
            onClickListener.onClick(null, -1);
        }
    }

    /**
     * Request code 1 must match the check in permissionCallback.onGranted; the dialog arguments
     * are not used.
     */
    private void requestCameraPermissions(DialogInterface dialogInterface, int i) {
        PermissionUtils.requestPermissions(this, 1,
                new String[]{ Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionCallback);
    }

    /**
     * Uses request code 1, which is not 17, so its result reaches the photoHelper branch of
     * onActivityResult.
     */
    public final void openApplyBigCast(){
        Intent intent = new Intent(MyInformationActivity.this, ApplyBigCastActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Binds views and registers click listeners. The riskView and logInfo listeners are set in
     * onResume instead, and infoView only gets one through showUserCardInfoView.
     */
    @Override
    public void initViews() {
        initTopBarForLeft("我的资料");
        photoView = findViewById(R.id.edit_photo);
        avatarView = findViewById(R.id.iconImg);
        nickNameView = findViewById(R.id.nick_name);
        ownDescriptionView = findViewById(R.id.edit_own_description_value);
        answerValueView = findViewById(R.id.edit_answer_value);
        answerTimeValueView = findViewById(R.id.edit_answer_time_value);
        userCardInfoView = findViewById(R.id.infoView_value);

        riskView = findViewById(R.id.riskView);
        riskValueView = findViewById(R.id.riskView_value);
        riskArrowView = findViewById(R.id.riskView_arra);

        photoView.setOnClickListener(this);
        userCardView = getBinding().infoView;
        // The user-card row starts hidden.
        userCardView.setVisibility(View.GONE);
        getBinding().editNickName.setOnClickListener(this);
        getBinding().editPassword.setOnClickListener(this);
        getBinding().exitUser.setOnClickListener(this);
        getBinding().editOwnDescription.setOnClickListener(this);
        getBinding().editAnswer.setOnClickListener(this);
        getBinding().editAnswerTime.setOnClickListener(this);
        getBinding().editIntroduction.setOnClickListener(this);
        getBinding().editPhone.setOnClickListener(this);


        // Gives the logout button a light grey background with 22 dp rounded corners, turned into
        // pixels for this screen's density.
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.parseColor("#F6F6F6"));
        d.setCornerRadius(DensityUtil.dp2px(22.0F));
        getBinding().exitUser.setBackground(d);

    }

    /**
     * Fetches the nickname still awaiting review and passes the response as the editor's starting
     * value, with the NAME rules text as a hint. This uses a local dialog, not the shared field.
     * The result comes back through request code 17.
     */
    @Override
    public void editNickName() {

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        ApiClient.getInstance().getRequest(null, "/api/user/getWaitCheckUserName.do", new RequestCallback<String>((Context) this) {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                loadingDialog.dismiss();
                Intent intent = new Intent(MyInformationActivity.this, EditSingleTextActivity.class);
                intent.putExtra("value_key", s);
                intent.putExtra("title_key", ProfileField.NAME.getName());
                intent.putExtra("default_value_key", ProfileField.NAME.getHint());
                intent.putExtra("hint_text", ProfileField.NAME.getDetail());

                startActivityForResult(intent, 17);
            }

            @Override
            public void onFailure(int errorCode, int responseCode, String errorMsg, String errorBrief) {
                super.onFailure(errorCode, responseCode, errorMsg, errorBrief);
                loadingDialog.dismiss();
                showLongToast(errorMsg);
            }
        });

    }

    @Override
    public void editOwnDescription() {
        Intent intent = new Intent(this, EditSingleTextActivity.class);
        // The current description text becomes the editor's starting value.
        intent.putExtra("value_key", ownDescriptionView.getText().toString());
        intent.putExtra("title_key", ProfileField.DESCRIPTION.getName());
        intent.putExtra("default_value_key", ProfileField.DESCRIPTION.getHint());

        startActivityForResult(intent, 17);
    }

    @Override
    public void editAnswerValue() {
        Intent intent = new Intent(this, EditSingleTextActivity.class);
        // Removes the coin unit suffix so the numeric editor gets a bare number, for example
        // "50金币" becomes "50"; empty text is passed unchanged.
        String data = answerValueView.getText().toString();
        if(data.isEmpty()){
            intent.putExtra("value_key", data);
        } else {
            intent.putExtra("value_key", data.replace("金币", ""));
        }
        intent.putExtra("title_key", ProfileField.VALUE.getName());
        intent.putExtra("default_value_key", ProfileField.VALUE.getHint());
        intent.putExtra("input_type_key", EditSingleTextActivity.InputType.NUMBER);

        startActivityForResult(intent, 17);
    }

    @Override
    public void editAnswerTime() {
        Intent intent = new Intent(this, EditSingleTextActivity.class);
        // Removes the minute suffix in the same way, so "30分钟" becomes "30".
        String data = answerTimeValueView.getText().toString();
        if(data.isEmpty()){
            intent.putExtra("value_key", data);
        } else {
            intent.putExtra("value_key", data.replace("分钟", ""));
        }
        intent.putExtra("title_key", ProfileField.TIME.getName());
        intent.putExtra("default_value_key", ProfileField.TIME.getHint());
        intent.putExtra("input_type_key", EditSingleTextActivity.InputType.NUMBER);

        startActivityForResult(intent, 17);
    }

    /**
     * The presenter is built in onCreate, so the value passed here is ignored.
     */
    @Override
    public void setPresenter(UserInfoContract.Presenter presenter) {

    }

    /**
     * Opens password change with type 0 and closes this screen.
     */
    @Override
    public void editPswOpen() {
        Intent intent = new Intent(MyInformationActivity.this, ModifyPwdActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
        finish();
    }

    /**
     * Clears local account state in order: the session store, the compliance state, cookies,
     * stored push records and posted notifications. It then broadcasts the logout and clears the
     * analytics account. After 100 ms it shows a toast, destroys the video player, opens the login
     * screen and finishes with no transition animation.
     */
    @Override
    public void exitSuccess(String msg, boolean isClear) {
        SessionManager.getInstance().deleteStore(getApplicationContext());
        ComplianceActivity.clear(getApplicationContext());
        ApiClient.getInstance().clearCookies(getApplicationContext());
        PushNotificationDao dao = new PushNotificationDao(getApplicationContext());
        dao.deleteAll();
        cancelNotifications();
        sendBroadCast();
        AnalyticsHelper.clearUserAccount();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyInformationActivity.this, "退出账号成功", Toast.LENGTH_SHORT).show();
                VideoPlayManager.getInstance().destroy();
                startActivity(new Intent(MyInformationActivity.this, LoginProxyActivity.class));

                MyInformationActivity.this.finish();
                MyInformationActivity.this.overridePendingTransition(0, 0);
            }
        }, 100);
    }

    @Override
    public void takePhoto() {
        // Shows the camera notice first; the permission request starts only after it is
        // acknowledged or was acknowledged before.
        showCameraStatementDialog((dialogInterface, i) -> requestCameraPermissions(dialogInterface, i));
    }

    /**
     * The avatar is always reloaded, but the nickname text only changes when a non-empty name is
     * given.
     */
    @Override
    public void update(String url, String nickName) {
        ImageLoader.loadUrlWithPlaceholderRes(this, url, avatarView, R.drawable.default_person_avatar);
        if (null != nickName && 0 != nickName.length())
            nickNameView.setText(nickName);
    }

    @Override
    public void sendBroadCast() {
        // Implicit broadcast with the logout action; exitSuccess sends it.
        Intent intent = new Intent("com.app.loginOut");
        sendBroadcast(intent);
    }

    /**
     * Most views are matched by id, and the last four by identity against the stored or bound
     * views. Logout opens a confirmation dialog first, and presenter.logout runs only from its
     * positive button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.edit_photo) {
            presenter.takePhoto();

        } else if (id == R.id.edit_nick_name) {
            presenter.editNickName();

        } else if (id == R.id.edit_password) {
            presenter.editPswOpen();

        } else if (id == R.id.exit_user) {
            KittyDialog.KittyDialogBuilder builder = new KittyDialog.KittyDialogBuilder(this);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.logout();
                    dialog.dismiss();
                }
            });
            builder.setMessage(R.string.exit_content_tips).setTitle(R.string.exit_title_tips);
            builder.create().show();

        } else if (id == R.id.edit_own_description) {
            presenter.editOwnDescription();

        } else if (id == R.id.edit_answer) {
            presenter.editAnswerValue();

        } else if (id == R.id.edit_answer_time) {
            presenter.editAnswerTime();

        } else if (id == R.id.infoView) {
            openApplyBigCast();
        } else if(v == riskView){
            startActivity(new Intent(this, EvaluateRequestActivity.class));
        } else if(v == getBinding().logInfo){
            startActivity(new Intent(this, LoggingInfoActivity.class));
        } else if(v == getBinding().editPhone){
            startActivity(new Intent(MyInformationActivity.this, BindPhoneActivity.class));

        } else if(v == getBinding().editIntroduction){
            startActivity(new Intent(this, EditIntroductionActivity.class));
        }
    }


    @Override
    public void showEvaluateValueView(boolean isMySelf, int value) {
    }

    @Override
    public void showAnswerValueView(boolean isMySelf, String value) {
        // Fills the HTML string resource with the value, then hides the whole parent row.
        answerValueView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_information_value), value)));
        ((View) answerValueView.getParent()).setVisibility(View.GONE);
    }

    @Override
    public void showAnswerTimeValueView(boolean isMySelf, String value) {
        answerTimeValueView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_information_time_value), value)));
        ((View) answerTimeValueView.getParent()).setVisibility(View.GONE);
    }

    /**
     * The card opens ApplyBigCastActivity only when it belongs to the user; for anyone else the
     * listener is removed.
     */
    @Override
    public void showUserCardInfoView(boolean isMySelf, String value) {
        userCardInfoView.setText(value);
        userCardView.setOnClickListener(isMySelf ? this : null);
    }

    @Override
    public void showEditPassword(boolean isSelf) {
    }

    /**
     * The picker and presenter are created here; the presenter gets this view and context before
     * start is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoHelper = new PhotoPicker();
        this.presenter = new UserInfoPresenter();
        this.presenter.attachView(this);
        this.presenter.setContext(this);
        this.presenter.start();
    }

    /**
     * Request code 17 carries editor results, and the returned title decides which field was
     * edited. For example "修改回答价值" maps to VALUE and key "answer_price". Every other code,
     * including the camera, gallery and code 1, goes to photoHelper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17) {
            if (data != null && resultCode == Activity.RESULT_OK && data.hasExtra("value_key")) {
                String value = data.getStringExtra("value_key");
                String title = data.getStringExtra("title_key");
                // A result without a title or value is ignored and nothing is saved.
                if (title == null || value == null) {
                    return;
                }


                if (ProfileField.NAME.getName().equals(title)) {
                    saveInfomation(ProfileField.NAME.getKey(), value, title);
                } else if (ProfileField.DESCRIPTION.getName().equals(title)) {
                    // Description, value and time are shown before the save completes; the
                    // nickname is not shown because it still needs review.
                    ownDescriptionView.setText(value);
                    saveInfomation(ProfileField.DESCRIPTION.getKey(), value, title);
                } else if (ProfileField.VALUE.getName().equals(title)) {
                    answerValueView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_information_value), value)));
                    saveInfomation(ProfileField.VALUE.getKey(), value, title);
                } else if (ProfileField.TIME.getName().equals(title)) {
                    answerTimeValueView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_information_time_value), value)));
                    saveInfomation(ProfileField.TIME.getKey(), value, title);
                }
            }
        } else {
            photoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Installs a fresh loadingDialog, then sends nicknames to the review endpoint and all other
     * keys to the generic field endpoint.
     */
    public void saveInfomation(String key, String value, String title) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.puting));

        if (ProfileField.NAME.getKey().equals(key)) {
            saveUserName(value);
        } else {
            saveBigNameField(key, value, title);
        }
    }

    /**
     * Closes the picker before uploading the chosen file.
     */
    @Override
    public void onPhotoBack(String filePath) {
        if (null != photoHelper)
            photoHelper.dismiss();
        uploadToOSS(filePath);
    }

    /**
     * Uploads the file, then saves the returned string as the icon key value; saveBigNameField
     * then loads it into the avatar and dismisses the dialog. A failed upload dismisses the dialog
     * itself.
     */
    public final void uploadToOSS(final String filePath) {

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("上传图片中...");

        MyUpload.upload(this, filePath, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                saveBigNameField(ProfileField.ICON.getKey(), s, "修改头像");
            }

            @Override
            public void onFailure(int errorCode, int responseCode, String errorMsg, String errorBrief) {
                super.onFailure(errorCode, responseCode, errorMsg, errorBrief);
                loadingDialog.dismiss();
                showToast(errorMsg);
            }
        });
    }

    /**
     * Passes the results to PermissionUtils so permissionCallback can react to a grant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Refreshes everything from the session each time the screen returns: phone, description, risk
     * level and registration state. It then asks the server for the latest detail.
     */
    @Override
    public void onResume() {
        super.onResume();

        String phone = SessionManager.getInstance().getUserValue(MyInformationActivity.this, "mobile");

        getBinding().phone.setText(phone);

        String unCheckUserProfiles = SessionManager.getInstance().getUserValue(MyInformationActivity.this, "unCheckUserProfiles");
        String userProfiles = SessionManager.getInstance().getUserValue(MyInformationActivity.this, "user_profiles");
        // A pending description takes priority over the approved one, matching loadUserDetail.
        if (!TextUtils.isEmpty(unCheckUserProfiles)) {
            showProfileDescription(unCheckUserProfiles);
        } else {
            showProfileDescription(userProfiles);
        }

        String json = SessionManager.getInstance().getUserValue(this, "answer");
        PaymentEvaluate paymentEvaluate = PaymentEvaluate.swapEvaluate(json);
        // A level of -1 means no evaluation, so the value is left blank.
        if(paymentEvaluate.level == -1){
            getBinding().riskViewValue.setText("");
        } else {
            getBinding().riskViewValue.setText(paymentEvaluate.levelName);
        }

        riskView.setOnClickListener(this);
        getBinding().logInfo.setOnClickListener(this);

        String registration = SessionManager.getInstance().getUserValue(MyInformationActivity.this, "registration");
        // Only the exact string "1" counts as completed; null or any other value shows blank.
        if("1".equals(registration)){
            getBinding().registrationValue.setText("已完成");
        } else {
            getBinding().registrationValue.setText("");
        }

        loadUserDetail(userProfiles);
    }
}
