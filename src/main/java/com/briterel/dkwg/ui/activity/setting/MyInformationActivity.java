/*
 * Shows and edits the user's profile rows: avatar, nickname, self-description, answer price and
 * answer time, plus password change and logout. Most clicks go to the presenter, and the
 * InformationView methods implemented here open the editors and fill in the rows. Each edited
 * field comes back as an activity result, is matched to a UserInfoField by its title, and is
 * posted as one key/value pair to the user settings endpoint. A new avatar first passes a one-time
 * camera notice, a permission request and the photo picker, then is uploaded, and the returned URL
 * is saved the same way. Logout clears stored session and user data and notifications, broadcasts
 * a logout action and returns to the login screen.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.Manifest;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.common.core.data.UserCache;
import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.helper.PhotoPicker;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import app.common.core.ui.dialog.MessageDialog;
import app.common.core.ui.mvp.profile.InformationContract;
import app.common.core.ui.mvp.profile.InformationPresenter;
import app.common.core.util.LoginUtil;
import app.common.core.util.PermissionUtil;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.EditSingleTextActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.account.ModifyPwdActivity;
import com.briterel.dkwg.util.MyUpload;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Profile screen driven by InformationPresenter. Text edits go to EditSingleTextActivity under
 * request code 17, and every other activity result is passed on to PhotoPicker.
 */
public class MyInformationActivity extends BaseActivity implements InformationContract.InformationView, View.OnClickListener, PhotoPicker.PhotoCallback, ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = "MyInformationActivity";

    private View photoView;
    private ImageView avatarView;
    private TextView nickNameView, ownDescriptionView, answerValueView, userCardValueView;
    /**
     * Replaced by a new dialog on every upload or save; the callbacks in save dismiss whichever
     * instance is current when they run.
     */
    private LoadingDialog progressDialog;
    /**
     * Created in onCreate and recreated by ensurePhotoHelper when null; it reports the chosen file
     * back through onPhotoBack.
     */
    private PhotoPicker helper;
    private View passwordLayout;

    private TextView riskViewValue, answerTimeValueView;
    private View riskView;
    private ImageView riskArrowView;
    /**
     * Hidden in initViews; it only gets a click listener when showUserCardInfoView is called with
     * show set to true.
     */
    private View userCardView;
    private InformationContract.Presenter presenter;

    /**
     * The presenter is attached to this view and given the context before start is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_user_information);
        helper = new PhotoPicker();
        presenter = new InformationPresenter();
        presenter.attachView(this);
        presenter.setContext(this);
        presenter.start();
    }

    /**
     * Looks up every row and wires the editable ones to onClick; the risk row only gets a listener
     * from the fallback in getEvaluateText, and the user card row starts hidden.
     */
    @Override
    public void initViews() {
        initTopBarForLeft("我的资料");
        photoView = findViewById(R.id.edit_photo);
        avatarView = (ImageView) findViewById(R.id.iconImg);
        nickNameView = (TextView) findViewById(R.id.nick_name);
        ownDescriptionView = (TextView) findViewById(R.id.edit_own_description_value);
        answerValueView = (TextView) findViewById(R.id.edit_answer_value);
        answerTimeValueView = (TextView) findViewById(R.id.edit_answer_time_value);
        userCardValueView = (TextView) findViewById(R.id.infoView_value);
        riskView = findViewById(R.id.riskView);
        riskViewValue = (TextView) findViewById(R.id.riskView_value);
        riskArrowView = (ImageView) findViewById(R.id.riskView_arra);

        photoView.setOnClickListener(this);

        userCardView = findViewById(R.id.infoView);
        userCardView.setVisibility(View.GONE);

        passwordLayout = findViewById(R.id.edit_password_layout);
        final View editNickName = findViewById(R.id.edit_nick_name),
                editPassword = findViewById(R.id.edit_password),
                editOwnDescriptionView = findViewById(R.id.edit_own_description),
                editAnswerValueView = findViewById(R.id.edit_answer),
                editAnswerTimeView = findViewById(R.id.edit_answer_time);
        TextView exitUser = (TextView) findViewById(R.id.exit_user);

        editNickName.setOnClickListener(this);
        editPassword.setOnClickListener(this);
        exitUser.setOnClickListener(this);
        editOwnDescriptionView.setOnClickListener(this);
        editAnswerValueView.setOnClickListener(this);
        editAnswerTimeView.setOnClickListener(this);
    }

    /**
     * Does nothing; the presenter is created and attached in onCreate instead.
     */
    @Override
    public void setPresenter(InformationContract.Presenter presenter) {

    }

    /**
     * Editor results under request code 17 are routed by their returned title, which must equal
     * one of the UserInfoField titles; a missing title or value ends the handling without saving
     * anything.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17) {
            if (data != null && resultCode == RESULT_OK) {
                if (data.hasExtra("value_key")) {
                    String originValue = data.getStringExtra("value_key");
                    String singleTitle = data.getStringExtra("title_key");
                    if (singleTitle == null || originValue == null) {
                        return;
                    }
                    // The nickname row is not updated here: save sets it only after the server
                    // accepts the change, while the other three fields are shown at once.
                    if (UserInfoField.NAME.getTitle().equals(singleTitle)) {
                        saveInfomation(UserInfoField.NAME.getKey(), originValue, singleTitle);
                    } else if (UserInfoField.DESCRIPTION.getTitle().equals(singleTitle)) {
                        ownDescriptionView.setText(originValue);
                        saveInfomation(UserInfoField.DESCRIPTION.getKey(), originValue, singleTitle);
                    } else if (UserInfoField.VALUE.getTitle().equals(singleTitle)) {
                        // The raw number is formatted into the value string resource and rendered
                        // as HTML, the same way showAnswerValueView fills this row.
                        answerValueView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_information_value), originValue)));
                        saveInfomation(UserInfoField.VALUE.getKey(), originValue, singleTitle);
                    } else if (UserInfoField.TIME.getTitle().equals(singleTitle)) {
                        answerTimeValueView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_information_time_value), originValue)));
                        saveInfomation(UserInfoField.TIME.getKey(), originValue, singleTitle);
                    }
                }
            }
        } else {
            // Every result that is not code 17 lands here, including the code 1 result from
            // openApplyBigCast.
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Reached only from the user card row, which is clickable only after showUserCardInfoView was
     * called with show true.
     */
    private void openApplyBigCast() {
        Intent intent = new Intent(MyInformationActivity.this, ApplyBigCastActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Lets permissionCallback show the picker even if helper has become null.
     */
    private void ensurePhotoHelper() {
        if (helper == null) {
            helper = new PhotoPicker();
        }
    }

    /**
     * Looks up the label for an evaluation index in the evaluate_value array and makes the risk
     * row non-clickable. An index outside the array, whether negative or too large, throws inside
     * the try. Control then falls through to a fixed placeholder label, and the row becomes
     * clickable so onClick can open the evaluation screen. For example, with a three-entry array,
     * index 3 yields the placeholder. The arrow stays hidden on both paths.
     */
    private String getEvaluateText(int evaluate) {
        String[] values = null;
        try {
            riskView.setOnClickListener(null);
            riskArrowView.setVisibility(View.GONE);
            values = getResources().getStringArray(R.array.evaluate_value);
            return values[evaluate];
        } catch (Exception e) {
        }

        riskView.setOnClickListener(this);
        riskArrowView.setVisibility(View.GONE);
        return "还未测评";
    }

    /**
     * Removes every notification this app has posted; called during logout.
     */
    private void cancelNotifications() {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * Rows are told apart by id, except the risk row, which is compared by reference; the logout
     * row asks for confirmation first, and only its positive button calls presenter.exit.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_photo) {
            presenter.takePhoto();
        } else if (v.getId() == R.id.edit_nick_name) {
            presenter.editNickName();
        } else if (v.getId() == R.id.edit_password) {
            presenter.editPswOpen();
        } else if (v.getId() == R.id.exit_user) {
            MessageDialog.Builder builder = new MessageDialog.Builder(this);
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.exit();
                    dialog.dismiss();
                }
            });
            builder.setMessage(R.string.exit_content_tips).setTitle(R.string.exit_title_tips);
            builder.create().show();
        } else if (v.getId() == R.id.edit_own_description) {
            presenter.editOwnDescription();
        } else if (v.getId() == R.id.edit_answer) {
            presenter.editAnswerValue();
        } else if (v.getId() == R.id.edit_answer_time) {
            presenter.editAnswerTime();
        } else if (v.getId() == R.id.infoView) {
            openApplyBigCast();
        } else if(v == riskView){
            startActivity(new Intent(this, EvaluateRequestActivity.class));
        }
    }

    /**
     * Starts the avatar flow: the notice dialog, then a permission request with code 1, then
     * permissionCallback opens the picker anchored to the photo row.
     */
    @Override
    public void takePhoto() {
        showCameraStatement(this::requestCameraPermissions);
    }

    @Override
    public void editNickName() {
        // The current text is prefilled, the title doubles as the value that onActivityResult
        // matches on, and the hint is passed as the default value.
        Intent data = new Intent(MyInformationActivity.this, EditSingleTextActivity.class);
        data.putExtra("value_key", nickNameView.getText().toString());
        data.putExtra("title_key", UserInfoField.NAME.getTitle());
        data.putExtra("default_value_key", UserInfoField.NAME.getHint());
        startActivityForResult(data, 17);
    }

    @Override
    public void editOwnDescription() {
        Intent data = new Intent(MyInformationActivity.this, EditSingleTextActivity.class);
        data.putExtra("value_key", ownDescriptionView.getText().toString());
        data.putExtra("title_key", UserInfoField.DESCRIPTION.getTitle());
        data.putExtra("default_value_key", UserInfoField.DESCRIPTION.getHint());
        startActivityForResult(data, 17);
    }

    @Override
    public void editPswOpen() {
        Intent intent = new Intent(this, ModifyPwdActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
        // This screen finishes after starting the password screen, so going back from there does
        // not return here.
        finish();
    }

    @Override
    public void editAnswerValue() {
        Intent data = new Intent(MyInformationActivity.this, EditSingleTextActivity.class);
        String value = answerValueView.getText().toString();
        // An empty text is passed unchanged; otherwise the currency unit is stripped so the
        // numeric editor gets the bare number, e.g. "100投顾币" becomes "100".
        if (value.isEmpty()) {
            data.putExtra("value_key", value);
        } else {
            data.putExtra("value_key", value.replace("投顾币", ""));
        }
        data.putExtra("title_key", UserInfoField.VALUE.getTitle());
        data.putExtra("default_value_key", UserInfoField.VALUE.getHint());
        data.putExtra("input_type_key", EditSingleTextActivity.InputType.NUMBER);
        startActivityForResult(data, 17);
    }

    @Override
    public void editAnswerTime() {
        Intent data = new Intent(MyInformationActivity.this, EditSingleTextActivity.class);
        String value = answerTimeValueView.getText().toString();
        // Same handling as editAnswerValue but with the minute unit removed, so "30分钟" becomes
        // "30".
        if (value.isEmpty()) {
            data.putExtra("value_key", value);
        } else {
            data.putExtra("value_key", value.replace("分钟", ""));
        }
        data.putExtra("title_key", UserInfoField.TIME.getTitle());
        data.putExtra("default_value_key", UserInfoField.TIME.getHint());
        data.putExtra("input_type_key", EditSingleTextActivity.InputType.NUMBER);

        startActivityForResult(data, 17);
    }

    /**
     * Does nothing, so the password row keeps the visibility set in its layout.
     */
    @Override
    public void showEditPassword(boolean show) {
    }

    /**
     * Hides the risk row whatever the arguments are.
     */
    @Override
    public void showEvaluateValueView(boolean show, int evaluateIndex) {
        riskView.setVisibility(View.GONE);
    }

    /**
     * The value is always written, but the row gets a click listener only when show is true; this
     * method does not change the row's visibility.
     */
    @Override
    public void showUserCardInfoView(boolean show, String value) {
        userCardValueView.setText(value);
        userCardView.setOnClickListener(show ? this : null);
    }

    /**
     * Formats the value into the value string resource, renders it as HTML, and shows or hides the
     * whole row through the text view's parent.
     */
    @Override
    public void showAnswerValueView(boolean show, String value) {
        answerValueView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_information_value), value)));
        ((View) (answerValueView.getParent())).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAnswerTimeValueView(boolean show, String value) {
        answerTimeValueView.setText(Html.fromHtml(String.format(getResources().getString(R.string.my_information_time_value), value)));
        ((View) (answerTimeValueView.getParent())).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the session store, confirmation flags, API client state and cached user, removes
     * notifications, broadcasts the logout action and resets login state first. The toast and the
     * switch to LoginActivity are posted 100 ms later on handler, and then this screen finishes.
     * The message and flag arguments are not read.
     */
    @Override
    public void exitSuccess(String message, boolean s) {
        SessionManager.getInstance().deleteStore(getApplicationContext());
        ConfirmingHelp.clearFlags(getApplicationContext());
        ApiClient.getInstance().clear(getApplicationContext());
        new UserCache(getApplicationContext()).clear();
        cancelNotifications();
        sendBroadCast();
        LoginUtil.reset();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyInformationActivity.this, "退出账号成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(MyInformationActivity.this, LoginActivity.class));
                finish();
            }
        }, 100);
    }

    @Override
    public void sendBroadCast() {
        // Broadcasts an intent carrying the fixed logout action; receivers registered for that
        // action are notified.
        sendBroadcast(new Intent("com.app.loginOut"));
    }

    /**
     * The default avatar drawable serves as the placeholder while the icon loads; a null or empty
     * nickname leaves the current text as it is.
     */
    @Override
    public void update(String icon, String nickName) {
        ImageLoader.loadUrlWithPlaceholder(this, icon, avatarView, R.drawable.default_person_avatar);
        if (nickName != null && nickName.length() != 0) {
            nickNameView.setText(nickName);
        }
    }

    /**
     * Has the DialogInterface.OnClickListener signature so showCameraStatement can take it as a
     * method reference; the dialog and button arguments are ignored. Request code 1 must match the
     * check in permissionCallback.
     */
    private void requestCameraPermissions(DialogInterface dialog, int which) {
        PermissionUtil.request(this, 1, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, permissionCallback);
    }

    /**
     * Used both for the initial request and from onRequestPermissionsResult; only request code 1
     * opens the picker.
     */
    private PermissionUtil.Callback permissionCallback = new PermissionUtil.Callback() {
        @Override
        public void onResult(int requestCode) {
            if (requestCode == 1) {
                ensurePhotoHelper();
                helper.show(MyInformationActivity.this, photoView);
            }

        }
    };

    /**
     * Forwards with the same callback, so the answer from the system dialog reaches the same
     * handler as the initial request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Shows the usage notice until it has been acknowledged once, tracked by the
     * showCameraUseStatement preference; after that the listener runs straight away with a null
     * dialog and a button value of -1.
     */
    private void showCameraStatement(final DialogInterface.OnClickListener listener) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean showed = prefs.getBoolean("showCameraUseStatement", false);
        if (!showed) {
            // Not cancelable, so the acknowledge button is the only way past it.
            new android.app.AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setMessage("为了您能使用上传图片功能，我们将请求使用“相机”和“存储“权限，请在下面权限申请中点击“允许”，" +
                            "如果点击“禁止“将会影响您使用上传图片功能，但并不影响您使用我们的其他服务。" +
                            "若您以后拒绝提供或希望关闭该功能，您也可以通过您终端设备上的设置菜单，找到更多应用中的示例应用，在权限管理中，" +
                            "拒绝“相机“和“存储“权限。")
                    .setPositiveButton("我已知晓", (dialog, which) -> {
                        // commit writes synchronously, so the flag is stored before the permission
                        // request starts.
                        prefs.edit().putBoolean("showCameraUseStatement", true).commit();
                        listener.onClick(dialog, which);
                    })
                    .create().show();
        } else {
            listener.onClick(null, -1);
        }
    }

    /**
     * Dismisses the picker before the upload starts so its UI is gone while the upload runs.
     */
    @Override
    public void onPhotoBack(String photoPath) {
        if (helper != null) {
            helper.dismiss();
        }
        uploadToOSS(photoPath);
    }

    /**
     * The title is both the editor's screen title and the value onActivityResult matches on, so
     * titles must stay distinct. The key is the server parameter name, and the hint is sent as the
     * editor's default value. ICON has no hint and is only saved after an image upload.
     */
    public enum UserInfoField {
        NAME("修改昵称", "user_name", "请输入昵称"),
        DESCRIPTION("修改个人简介", "user_profiles", "请输入简介"),
        VALUE("修改回答价值", "answer_price", "请输入回答价值"),
        ICON("修改头像", "user_ico"),
        TIME("修改回答时长", "ability", "请输入回答时长");

        private String key;
        private String title;
        private String hint;

        /**
         * Used only by ICON, which leaves hint null.
         */
        UserInfoField(String title, String key) {
            this(title, key, null);
        }

        public String getHint() {
            return hint;
        }

        public String getTitle() {
            return title;
        }

        public String getKey() {
            return key;
        }

        UserInfoField(String title, String key, String hint) {
            this.title = title;
            this.hint = hint;
            this.key = key;
        }
    }

    /**
     * Uploads the local file through MyUpload; on success the returned URL is saved as the icon
     * field, which also refreshes the avatar, and on error the message is shown as a toast.
     */
    public void uploadToOSS(final String photo) {
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("上传图片中...");
        MyUpload.upload(this, photo, new RequestCallback<String>() {
            @Override
            public void onError(int taskId, int type, String errorMessage, String errorLabel) {
                super.onError(taskId, type, errorMessage, errorLabel);
                showToast(errorMessage);
            }

            @Override
            public void onSuccess(String imgUrl) {
                super.onSuccess(imgUrl);
                save(UserInfoField.ICON.getKey(), imgUrl, UserInfoField.ICON.getTitle());
            }
        });
    }

    /**
     * Used for editor results: prepares a fresh loading dialog, then hands off to save.
     */
    public void saveInfomation(String key, String value, String singleTitle) {
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getString(R.string.puting));
        save(key, value, singleTitle);
    }

    /**
     * Posts a single key/value pair to user_set.do. On success it toasts the title with a success
     * suffix. It then reloads the avatar from the URL when the key is the icon key, or sets the
     * nickname when the key is the name key. Both outcomes dismiss progressDialog.
     */
    public void save(final String key, final String value, final String title) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        ApiClient.getInstance().postRequest(map, "/api/bigname/user_set.do", new RequestCallback<Object>(this) {
            @Override
            public void onError(int taskId, int type, String errorMessage, String errorLabel) {
                super.onError(taskId, type, errorMessage, errorLabel);
                progressDialog.dismiss();
                // Appending an empty string turns a null error message into the text "null"
                // instead of passing null.
                showLongToast(getErrorMessage() + "");
            }

            @Override
            public void onSuccess(Object s) {
                super.onSuccess(s);
                showToast(title + "成功");
                if (UserInfoField.ICON.getKey().equals(key)) {
                    ImageLoader.loadFresh(MyInformationActivity.this, value, avatarView, R.drawable.default_person_avatar);
                } else if (UserInfoField.NAME.getKey().equals(key)) {
                    nickNameView.setText(value);
                }
                progressDialog.dismiss();
            }
        });
    }
}
