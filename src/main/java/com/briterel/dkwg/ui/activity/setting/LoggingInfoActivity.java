/*
 * Drives an investor information registration form: it fetches the saved registration, fills the
 * fields from it, lets the user photograph both sides of an ID card, and submits the collected
 * values. Each ID photo goes through a permission request, the picker, an upload and an OCR call,
 * and the OCR reply fills the ID number, sex, birthday, name, address or expiry fields. The
 * pickers and OCR write into userMessageModel as they go, but the submit handler rewrites most of
 * its fields from the views once validateForm passes. After a successful submit, registerType
 * chooses between a risk-test prompt, the recharge page, or finishing with RESULT_OK.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;
import com.rendatro.qcy.helper.PhotoPicker;
import b.v.b.h.UserMessageApi;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.PermissionHelper;
import b.v.b.o.SpHelper;
import com.rendatro.qcy.util.StringUtils;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.UserMessageRegisterModel;
import com.briterel.dkwg.entity.UserMessageRegistrationModel;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.payment.RechargeActivity;
import com.briterel.dkwg.util.MyUpload;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

//登记信息页
public class LoggingInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read in initViews with FINISH_ACT as the default. It is compared with TO_RISK and
     * TO_RECHARGE after a successful submit, and this page's extras are copied to the next page.
     */
    public static final String RISK_IDENTIFICATION_TYPE = "user_message_register_type";       //启动类型,决定提交成功后的去向

    private TextView nameView, schoolingView, jobView, addressView, creditRecordView,  //姓名,学历,职业,联系地址,征信记录
            beneficiaryView, submitView, idCardView, sexView, birthdayView,
            expireView, nationalityView;
    private EditText investmentControllerView, phoneView, jobAddressView;
    private String[] creditRecordNames, educationNames, nationalityNames, jobNames;       //征信记录,学历,国籍,职业
    private int registerType;                                                   //1:跳转风险测评;2:跳转充值;其他:直接返回
    private int creditIndex = -1;                                               //征信记录中对应的数组下标
    private RelativeLayout protocolLayout;
    private UserMessageRegistrationModel registrationModel;                     //请求数据信息对象
    private String registrationFlag;                                            //是否进行过登记信息标记
    /**
     * The list pickers and OCR write into this object as values arrive, but the submit handler
     * overwrites almost every field from what the views show at that moment.
     */
    private UserMessageRegistrationModel userMessageModel = new UserMessageRegistrationModel();              //提交数据信息对象
    private ImageView checkView, frontIdCardView, backIdCardView;
    private LinearLayout loadingLayout;
    private ScrollView scrollView;
    /**
     * Baseline scroll height, where 0 means not yet measured. The first global layout stores the
     * height minus one, so any later layout that is shorter counts as the keyboard being open.
     */
    private int keyboardHeight = 0;
    public static final int FINISH_ACT = 0;                                     //intent 用于区分做完后跳转到哪个页面
    public static final int TO_RISK = 1;
    public static final int TO_RECHARGE = 2;
    public static final int DO_NOTHING = 3;
    /**
     * Intent extra read in onCreate. When it is true, onBackPressed only shows a toast, so the
     * back key cannot leave the page.
     */
    public static final String FORCE_CHANGE = "force_change";
    private boolean forceChange = false;
    /**
     * 手机号与已登记的手机号一致且未被修改时为true,此时提交时不再上传手机号
     */
    private boolean mobileUnchanged;
    /**
     * Also read by validateForm: once this is false, the number gets a format check and is sent
     * again, even if it matches the registered number.
     */
    public boolean canAutoFillMobile = true;                                   //手机号仍为登记信息中回填的号码时为true,一旦编辑则清空并置为false
    /**
     * Server URLs of the two ID photos. They come from the saved registration or from a finished
     * upload, are reset to null when OCR rejects that side, and validateForm requires both to be
     * non-empty.
     */
    private String frontIdUrl, backIdUrl;
    /**
     * Created in onCreate with cropping off. Both photo sides share it, so each permission result
     * sets a new callback right after show.
     */
    private PhotoPicker photoHelper;

    //请求权限
    private void requestFrontIdPermission(DialogInterface dialog, int whichButton){
        // Request code 1 marks the front side, and photoCallback switches on it. The dialog
        // arguments are ignored.
        PermissionHelper.requestPermissions(this, 1, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, photoCallback);
    }

    //请求权限
    private void requestBackIdPermission(DialogInterface dialog, int whichButton){
        // Request code 2 marks the back side for photoCallback.
        PermissionHelper.requestPermissions(this, 2, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, photoCallback);
    }

    /**
     * Runs onClickListener only after the camera and storage notice has been confirmed once. The
     * first time, a non-cancelable dialog is shown and the listener runs after its button is
     * pressed; on later calls the listener runs at once.
     */
    private void showCameraStatementThen(DialogInterface.OnClickListener onClickListener){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        // The flag defaults to false, so the notice is shown while the key is missing.
        if (!sp.getBoolean("showCameraUseStatement", false)){
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setCancelable(false)
            .setMessage("为了您能使用上传图片功能，我们将请求使用“相机”和“存储“" +
                    "权限，请在下面权限申请中点击“允许”，如果点击“禁止“将会影响您使用上传图片功能，" +
                    "但并不影响您使用我们的其他服务。" +
                    "若您以后拒绝提供或希望关闭该功能，您也可以通过您终端设备上的设置菜单，找到更多应用中的示例应用，在权限管理中，拒绝“相机“和“存储“权限。")
                    .setPositiveButton("我已知晓", (dialog, which) -> {
                        // commit writes synchronously, so the flag is stored before the permission
                        // request starts.
                        sp.edit().putBoolean("showCameraUseStatement", true).commit();
                        onClickListener.onClick(dialog, which);
                    }).create().show();
        } else {
            // The listener gets a null dialog here, so any listener passed in must not rely on its
            // dialog argument.
            onClickListener.onClick(null, DialogInterface.BUTTON_POSITIVE);
        }
    }

    /**
     * Sends an uploaded photo URL to the OCR endpoint with side "face" or "back", then copies the
     * recognized values into the views and userMessageModel. A failed request, or a reply whose
     * date is not 8 characters long, clears that side's preview and URL, so validateForm will ask
     * for a new upload.
     */
    private void recognizeIdCard(String url, boolean isFace){
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("识别中...");
        String urlString = "/api/user/riskAsk/ocr.do";

        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("side", isFace ? "face" : "back");

        ApiClient.getInstance().post(params, urlString, new RequestCallback<String>((LifecycleOwner) this) {
            @Override
            public void onError(int errorType, int errorCode, String message, String message2) {
                // Also called from onSuccess when a date is invalid. Clearing the image and URL
                // for that side forces it to be uploaded again.
                super.onError(errorType, errorCode, message, message2);
                loadingDialog.dismiss();
                LoggingInfoActivity.this.showToast(message);
                if (isFace){
                    frontIdCardView.setImageResource(R.color.transparent);
                    frontIdUrl = null;
                } else {
                    backIdCardView.setImageResource(R.color.transparent);
                    backIdUrl = null;
                }
            }

            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);

                // The reply is parsed into a generic map. A missing key gives null, and null + ""
                // is the four-letter string "null", so a missing date fails the length check
                // below.
                Map<String, Object> map = (Map<String, Object>) GsonHelper.getGson().fromJson(o, Object.class);

                if (isFace){
                    // The face side must carry an 8-character birth date such as "19900101".
                    // Anything else goes to onError, which dismisses the dialog and resets this
                    // side.
                    if ((map.get("birth") + "").length() != 8) {
                        onError(0, 0, "身份证上传错误，请重新上传！", null);
                        return;
                    }
                }else {
                    // The back side gets the same check on its expiry date.
                    if ((map.get("end_date") + "").length() != 8) {
                        onError(0, 0, "身份证上传错误，请重新上传！", null);
                        return;
                    }
                }

                // Dismissed here only after validation, because onError dismisses the dialog
                // itself on the failure paths.
                loadingDialog.dismiss();

                if (isFace){
                    idCardView.setText(map.get("num") + "");

                    String sex = map.get("sex") + "";
                    sexView.setText(sex);

                    // Turns the 8-digit date into yyyy-MM-dd. "19900101" becomes "1990-0101" after
                    // the first insert and "1990-01-01" after the second, because index 7 already
                    // counts the first dash.
                    StringBuilder builder = new StringBuilder(map.get("birth") + "");
                    builder.insert(4, "-").insert(7, "-");
                    birthdayView.setText(builder.toString());

                    // Setting nameView also fires the watcher from init, which copies the name
                    // into the controller and beneficiary fields.
                    nameView.setText(map.get("name") + "");
                    beneficiaryView.setText(map.get("name") + "");
                    addressView.setText(map.get("address") + "");

                    // Sex is stored as 1 only when the recognized text equals the label checked
                    // here. Any other text, including "null" for a missing value, gives 2.
                    userMessageModel.sex = "男".equals(sex) ? 1 : 2;
                    userMessageModel.identityCard = map.get("num") + "";
                    userMessageModel.birthday = builder.toString();
                } else {
                    StringBuilder builder = new StringBuilder(map.get("end_date") + "");
                    builder.insert(4, "-").insert(7, "-");
                    expireView.setText(builder);

                    userMessageModel.expirationTime = builder.toString();
                }

                // Nationality is set to this fixed value after either side succeeds.
                String country = "中国";
                userMessageModel.country = country;
                nationalityView.setText(country);

            }
        });
    }

    /**
     * Receives the permission result for both request codes. It opens the picker on the matching
     * image view and, when a path comes back, releases the picker, previews the local file and
     * starts the upload for that side. Any other request code does nothing.
     */
    private final PermissionHelper.PermissionCallback photoCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onPermissionResult(int requestCode) {
            if (requestCode == 1) {
                photoHelper.show(LoggingInfoActivity.this, frontIdCardView);
                photoHelper.setCallback(new PhotoPicker.PhotoCallback() {
                    @Override
                    public void onPhotoBack(String path) {
                        if (photoHelper != null){
                            photoHelper.release();
                        }

                        // The local file is shown through a file URI before the upload finishes,
                        // with a transparent placeholder.
                        ImageLoader.loadUrlWithPlaceholder(LoggingInfoActivity.this, "file:///" + path, frontIdCardView, R.color.transparent);
                        uploadPhoto(path, true);
                    }
                });
            } else if (requestCode == 2) {
                photoHelper.show(LoggingInfoActivity.this, backIdCardView);
                photoHelper.setCallback(new PhotoPicker.PhotoCallback() {
                    @Override
                    public void onPhotoBack(String path) {
                        if (photoHelper != null){
                            photoHelper.release();
                        }

                        ImageLoader.loadUrlWithPlaceholder(LoggingInfoActivity.this, "file:///" + path, backIdCardView, R.color.transparent);
                        uploadPhoto(path, false);
                    }
                });
            }
        }
    };

    /**
     * Uploads the local image. On success it stores the returned URL for that side and passes it
     * straight to recognizeIdCard. On failure it only shows a toast, and the stored URL for that
     * side keeps its earlier value.
     */
    private void uploadPhoto(String path, boolean isFace){
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("上传图片中...");
        MyUpload.upload(this, path, new RequestCallback<String>() {
            @Override
            public void onError(int errorType, int errorCode, String message, String message2) {
                super.onError(errorType, errorCode, message, message2);
                loadingDialog.dismiss();
                LoggingInfoActivity.this.showToast(message);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                loadingDialog.dismiss();

                if (isFace){
                    frontIdUrl = s;
                }else {
                    backIdUrl = s;
                }
                // OCR runs on the uploaded URL, not on the local path.
                recognizeIdCard(s, isFace);
            }
        });
    }

    /**
     * Fetches the saved registration. On failure the loading view stays up with the error message
     * as its title. On success the model is kept in registrationModel, which the phone checks read
     * later, and then the form is filled.
     */
    @ActionKey
    private void loadRegistrationInfo() {
        LoadingDialog loadingDialog = new LoadingDialog(this, loadingLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        UserMessageApi.loadRegistration(new RequestCallback<UserMessageRegistrationModel>((LifecycleOwner) this) {
            @Override
            public void onError(int errorType, int errorCode, String message, String message2) {
                super.onError(errorType, errorCode, message, message2);
                loadingDialog.setTitle(message);
            }

            @Override
            public void onSuccess(UserMessageRegistrationModel model) {
                super.onSuccess(model);
                registrationModel = model;
                loadingDialog.dismiss();
                populateForm(model);
            }
        });
    }

    /**
     * Installs the keyboard watcher and builds the education and job picker lists from the model.
     * It then uses registrationFlag to fill only the education field ("0") or every field ("1");
     * any other value fills nothing. educationList and jobList are read directly, so the model
     * must carry both lists.
     */
    private void populateForm(UserMessageRegistrationModel model){
        //滚动区域变矮(键盘弹出)时隐藏声明栏
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = scrollView.getHeight();
                // Example: a first layout at height 1800 stores 1799. A later height of 1100 is
                // smaller, so the statement bar hides; returning to 1800 shows it again.
                if (keyboardHeight == 0){
                    keyboardHeight = height;
                    keyboardHeight--;
                }

                if (keyboardHeight > height){
                    protocolLayout.setVisibility(View.GONE);
                }else {
                    protocolLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The education and job arrays read here are replaced by the server lists just below.
        // creditRecordNames stays as the resource list and feeds both the picker and the match
        // further down.
        educationNames = getResources().getStringArray(R.array.education_background);
        jobNames = getResources().getStringArray(R.array.job);
        creditRecordNames = getResources().getStringArray(R.array.credit_record);

        ArrayList<UserMessageRegisterModel> educationList = model.educationList;
        educationNames = new String[educationList.size()];
        for (int i = 0; i < educationList.size(); i++) {
            educationNames[i] = educationList.get(i).desc;
        }

        ArrayList<UserMessageRegisterModel> jobList = model.jobList;
        jobNames = new String[jobList.size()];
        for (int i = 0; i < jobList.size(); i++) {
            jobNames[i] = jobList.get(i).desc;
        }

        if ("0".equals(registrationFlag)) {                                 //未进行过登记信息
            schoolingView.setText(model.educationBackgroundDesc);
        } else if ("1".equals(registrationFlag)) {                          //进行过一次登记信息
            nameView.setText(model.name);

            investmentControllerView.setText(model.realOperator);
            phoneView.setText(model.mobile);
            // The watcher is attached after the number is filled in, so that fill does not trigger
            // it. On the first user edit, if the registration had a number, the field is cleared
            // and canAutoFillMobile becomes false. The setText("") calls onTextChanged again, but
            // the flag is already false, so it stops there.
            phoneView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (canAutoFillMobile && registrationModel != null && !TextUtils.isEmpty(registrationModel.mobile)) {
                        canAutoFillMobile = false;
                        phoneView.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            schoolingView.setText(model.educationBackgroundDesc);
            jobView.setText(model.jobDesc);
            jobAddressView.setText(model.workUnit);
            addressView.setText(model.address);
            beneficiaryView.setText(model.realBeneficiary);

            // Saved URLs count as already uploaded, so validateForm passes the photo checks
            // without new photos.
            frontIdUrl = model.idCardUrlFront;
            backIdUrl = model.idCardUrlBack;
            ImageLoader.loadUrlWithPlaceholder(this, frontIdUrl, frontIdCardView, R.color.transparent);
            ImageLoader.loadUrlWithPlaceholder(this, model.idCardUrlBack, backIdCardView, R.color.transparent);

            idCardView.setText(model.identityCard);
            // Code 1 shows the first label and every other code shows the second. This matches the
            // 1/2 mapping used on submit.
            sexView.setText(model.sex == 1 ? "男" : "女");
            // Birthday and expiry arrive as numeric strings passed to DateFormatUtil.format. A null or
            // non-numeric value is formatted as 0.
            birthdayView.setText(DateFormatUtil.format(parseLongOrZero(model.birthday), "yyyy-MM-dd"));
            expireView.setText(DateFormatUtil.format(parseLongOrZero(model.expirationTime), "yyyy-MM-dd"));
            nationalityView.setText(model.country);

            // Looks up the saved credit record in the resource list. If there are duplicates, the
            // last match wins. If nothing matches, creditIndex stays -1 and validateForm asks the
            // user to choose again.
            if (!StringUtils.isBlank(model.creditRecord)){
                for (int i = 0; i < creditRecordNames.length; i++) {
                    if (model.creditRecord.equals(creditRecordNames[i])){
                        creditIndex = i;
                    }
                }
            }

            // The saved text is shown even when it matched no entry.
            creditRecordView.setText(model.creditRecord);
        }
    }

    /**
     * Returns 0 for null, empty or non-numeric input, because Long.parseLong throws in each of
     * those cases.
     */
    private long parseLongOrZero(String s){
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Shows the data-collection notice until it has been confirmed once. The confirmation uses its
     * own preference key, separate from the camera notice.
     */
    private void showPrivacyTip() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        if (!sp.getBoolean("UserMessageRegisterActivity.showPrivacyTip2", false)) {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setCancelable(false)
                    .setMessage("如果您要使用投顾服务，根据相关规定，我们需要您按照监管要求提供您的姓名、身份证信息（身份证号码、出生日期、住址、签发机关、身份证有效期）、职业、学历、国籍，手机号码，工作单位，联系地址，邮编，以及不良诚信记录信息。如果您不提供这些信息，将会无法正常使用付费笔记，问股，充值等功能。但其免费服务不会受到影响。")
                    .setPositiveButton("我已知晓", (dialog, which) ->
                            sp.edit().putBoolean("UserMessageRegisterActivity.showPrivacyTip2", true).commit()).create().show();
        }
    }

    /**
     * Copies every change of the name into the controller and beneficiary fields. initViews
     * disables those two fields, so they follow the name.
     */
    private void init() {
        nameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                investmentControllerView.setText(charSequence);       //实际投资控制人
                beneficiaryView.setText(charSequence);                //实际受益人
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * Reads the launch extra and the session flag, binds the views, routes clicks to onClick, then
     * attaches the name watcher, starts the registration request and loads the nationality list.
     */
    @Override
    public void initViews() {
        initTopBarForLeft("投资者信息登记");

        //界面初始化操作
        registerType = getIntent().getIntExtra(RISK_IDENTIFICATION_TYPE, FINISH_ACT);
        // Its value, "0" or "1", selects what populateForm fills. A successful submit stores "1".
        registrationFlag = SessionManager.getInstance().getUserValue(this, "registration");

        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        nameView = (TextView) findViewById(R.id.user_name);
        investmentControllerView = (EditText) findViewById(R.id.investment_controller);
        phoneView = (EditText) findViewById(R.id.user_phone);
        schoolingView = (TextView) findViewById(R.id.user_schooling);
        jobView = (TextView) findViewById(R.id.job);
        jobAddressView = (EditText) findViewById(R.id.job_address);
        addressView = (TextView) findViewById(R.id.user_address);
        creditRecordView = (TextView) findViewById(R.id.credibility_history);
        beneficiaryView = (TextView) findViewById(R.id.beneficiary_person);
        // Disabled because the name watcher drives their text.
        investmentControllerView.setEnabled(false);
        beneficiaryView.setEnabled(false);
        submitView = (TextView) findViewById(R.id.submit);
        protocolLayout = (RelativeLayout) findViewById(R.id.user_protocol);
        checkView = (ImageView) findViewById(R.id.user_check);
        scrollView = (ScrollView) findViewById(R.id.user_scrollview);
        idCardView = findViewById(R.id.user_idcard);
        sexView = findViewById(R.id.user_sex);
        birthdayView = findViewById(R.id.user_birthday);
        expireView = findViewById(R.id.user_expire);
        nationalityView = findViewById(R.id.user_nationality);
        frontIdCardView = findViewById(R.id.idCard0);
        backIdCardView = findViewById(R.id.idCard1);

        frontIdCardView.setOnClickListener(this);
        backIdCardView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        schoolingView.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);
        jobView.setOnClickListener(this);
        creditRecordView.setOnClickListener(this);

        // Must run after nameView and the two mirrored fields are bound.
        init();

        // The request is asynchronous. Its callback uses scrollView, protocolLayout and the fields
        // bound above.
        loadRegistrationInfo();

        // Reads the asset synchronously on the calling thread.
        initNationality(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to photoHelper, whatever the request code.
        if (photoHelper != null){
            photoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With forceChange set, back is blocked with a toast. Otherwise the "toUserMsgRegister"
        // flag is cleared before leaving, as a successful submit also does.
        if (forceChange) {
            showShortToast("您的信息登记未完成,请正确填写并提交");
        } else {
            SpHelper.put(this, "toUserMsgRegister", false);
            super.onBackPressed();
        }
    }


    @Override
    public void onClick(View v) {
        // Handles the three list pickers, the statement checkbox, the two ID photo slots and
        // submit.
        switch (v.getId()) {
            case R.id.credibility_history:
                AlertDialog.Builder builderSex = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                //列表设置
                builderSex.setItems(creditRecordNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // creditIndex is what validateForm checks; the text goes to both the view
                        // and the model.
                        creditIndex = which;
                        creditRecordView.setText(creditRecordNames[which]);
                        userMessageModel.creditRecord = creditRecordNames[which];
                    }
                });
                builderSex.create().show();
                break;
            case R.id.job:
                AlertDialog.Builder builderJob = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                //列表设置
                builderJob.setItems(jobNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        jobView.setText(jobNames[which]);
                        userMessageModel.jobDesc = jobNames[which];
                    }
                });
                builderJob.create().show();
                break;
            case R.id.user_protocol:                                    //勾选或取消声明
                // The checkbox and the submit button share one selected state, but validateForm
                // reads only checkView.
                if (checkView.isSelected()) {
                    checkView.setSelected(false);
                    submitView.setSelected(false);
                } else {
                    checkView.setSelected(true);
                    submitView.setSelected(true);
                }
                break;
            case R.id.user_schooling:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                //列表设置
                builder2.setItems(educationNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        schoolingView.setText(educationNames[which]);
                        userMessageModel.educationBackgroundDesc = educationNames[which];
                    }
                });
                builder2.create().show();
                break;
            case R.id.idCard0:

                // The front side requests permissions with code 1 after the camera notice.
                showCameraStatementThen((dialog, which) -> requestFrontIdPermission(dialog, which));

                break;
            case R.id.idCard1:
                showCameraStatementThen((dialog, which) -> requestBackIdPermission(dialog, which));

                break;
            case R.id.submit:                                               //下一步
                // validateForm also sets mobileUnchanged, so it must run before the values below
                // are gathered.
                if (!validateForm()) {
                    return;
                }

                // Values are read back from the views, so anything the pickers or OCR stored in
                // userMessageModel is replaced by what the screen now shows.
                userMessageModel.name = nameView.getText().toString();                                          //姓名
                userMessageModel.workUnit = jobAddressView.getText().toString();                                //单位
                userMessageModel.educationBackgroundDesc = schoolingView.getText().toString();                  //学历
                userMessageModel.realBeneficiary = beneficiaryView.getText().toString().trim();                 //受益人
                // When the number still equals the registered one and was never edited, the
                // model's mobile field is not assigned here.
                if (!mobileUnchanged) {
                    userMessageModel.mobile = phoneView.getText().toString();                                   //手机号
                }
                userMessageModel.address = addressView.getText().toString();                                    //地址
                userMessageModel.realOperator = investmentControllerView.getText().toString();                  //实际控制人
                userMessageModel.jobDesc = jobView.getText().toString();                                        //职业
                userMessageModel.creditRecord = creditRecordView.getText().toString();                          //诚信记录
                userMessageModel.idCardUrlFront = frontIdUrl;
                userMessageModel.idCardUrlBack = backIdUrl;
                // Dates are sent as the displayed yyyy-MM-dd text, not in the numeric form loaded
                // from the server.
                userMessageModel.expirationTime = expireView.getText().toString();
                userMessageModel.identityCard = idCardView.getText().toString();
                userMessageModel.birthday = birthdayView.getText().toString();
                userMessageModel.country = nationalityView.getText().toString();
                // Empty or unrecognized sex text is sent as 2.
                userMessageModel.sex = sexView.getText().toString().equals("男") ? 1 : 2;

                LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.setMessage(getString(R.string.puting));
                UserMessageApi.submit(userMessageModel, new RequestCallback<Object>((Context) this) {
                    @Override
                    public void onError(int errorType, int errorCode, String message, String message2) {
                        loadingDialog.dismiss();
                        Toast.makeText(LoggingInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        loadingDialog.dismiss();
                        SpHelper.put(LoggingInfoActivity.this, "toUserMsgRegister", false);
                        // After this, a reopened page fills every field from the saved record.
                        SessionManager.getInstance().setValue(LoggingInfoActivity.this, "registration", "1");
                        Toast.makeText(LoggingInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        // Both dialog choices finish with RESULT_OK. Only onYes opens the risk
                        // test, with this page's extras copied over.
                        if (registerType == TO_RISK) {
                            ActionDialog.Builder builder = new ActionDialog.Builder(LoggingInfoActivity.this);
                            builder.setMessage("信息登记成功！您还需要风险测评，是否现在开始测评？").setActionListener(
                                    new ActionDialog.OnYesNoListener() {
                                        @Override
                                        public void onYes(Dialog dialog) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(LoggingInfoActivity.this, EvaluateRequestActivity.class);
                                            intent.replaceExtras(getIntent());
                                            startActivity(intent);
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }

                                        @Override
                                        public void onNo(Dialog dialog) {
                                            dialog.dismiss();
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                    }
                            ).create().show();
                        } else if (registerType == TO_RECHARGE) {
                            // Opens recharge with the same extras, then finishes.
                            Intent intent = new Intent(LoggingInfoActivity.this, RechargeActivity.class);
                            intent.replaceExtras(getIntent());
                            startActivity(intent);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {        //其他页面直接返回其他页面
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
                break;
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so only one
     * problem is reported per tap. Blank means empty after trimming. As a side effect it sets
     * mobileUnchanged for the submit handler.
     */
    private boolean validateForm() {

        if (StringUtils.isBlank(nameView.getText().toString().trim())) {                   // 投资人姓名
            Toast.makeText(this, "请填写投资者姓名", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isBlank(investmentControllerView.getText().toString().trim())) {       // 实际投资控制人
            Toast.makeText(this, "请填写实际投资控制人", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isBlank(beneficiaryView.getText().toString().trim())) {                // 实际受益人
            Toast.makeText(this, "请填写实际受益人", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Both URLs must be set. They are cleared when OCR rejects a photo, so a rejected side
        // blocks submit.
        if (TextUtils.isEmpty(frontIdUrl)){
            Toast.makeText(this, "请上传身份证", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(backIdUrl)){
            Toast.makeText(this, "请上传身份证", Toast.LENGTH_SHORT).show();
            return false;
        }

        String phoneNumber = phoneView.getText().toString().trim();
        if (StringUtils.isBlank(phoneNumber)) {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (registrationModel == null || TextUtils.isEmpty(registrationModel.mobile) || !phoneNumber.equals(registrationModel.mobile) || !canAutoFillMobile) {       //手机号与登记的不一致或已被修改,需校验格式
            mobileUnchanged = false;
            if (!StringUtils.isMobile(phoneNumber)) {
                Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            mobileUnchanged = true;
        }

        if (StringUtils.isBlank(jobView.getText().toString().trim())) {
            Toast.makeText(this, "请选择职业", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isBlank(jobAddressView.getText().toString().trim())) {
            Toast.makeText(this, "请填写工作单位", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isBlank(addressView.getText().toString().trim())) {
            Toast.makeText(this, "请填写联系地址", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Checks the index, not the text, so a saved record that matched no resource entry still
        // fails here.
        if (creditIndex == -1) {
            Toast.makeText(this, "请选择不良诚信记录", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!checkView.isSelected()) {
            Toast.makeText(this, "请勾选声明", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Opens the nationality-zh.xml asset with a pull parser and collects the text of every item
     * element, in document order, into nationalityNames. Any failure is printed and leaves
     * nationalityNames unchanged. The try-with-resources closes the stream in both cases.
     */
    public void initNationality(Context context) {
        try (InputStream inputStream = context.getResources().getAssets().open("nationality-zh.xml")) {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = null;

            xpp = factory.newPullParser();
            xpp.setInput(inputStream, "UTF-8");
            int event = xpp.getEventType();
            String tagName;
            List<String> list = new ArrayList<>();

            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_TAG:
                        tagName = xpp.getName();
                        if ("item".equals(tagName)) {
                            // nextText returns the element's text and leaves the parser on its end
                            // tag, so next() carries on after the element.
                            list.add(xpp.nextText());

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }
                event = xpp.next();
            }

            int len = list.size();

            // The array is sized to the number of item elements found; an asset without any gives
            // an empty array.
            nationalityNames = new String[len];

            for (int i = 0; i < nationalityNames.length; i++) {
                nationalityNames[i] = list.get(i);
            }

            list.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Shows the privacy notice on first use, reads the force-change extra, and creates the
        // picker with cropping off before any photo click can reach photoCallback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_logging_info);
        showPrivacyTip();
        forceChange = getIntent().getBooleanExtra(FORCE_CHANGE, false);
        photoHelper = new PhotoPicker();
        photoHelper.setCropEnabled(false);
    }
}
