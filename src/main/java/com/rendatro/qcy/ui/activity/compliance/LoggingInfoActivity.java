/*
 * Collects an investor's registration details: it fetches the saved record, echoes it into the
 * form, captures both sides of an ID card and submits the result. initViews wires the clicks and
 * the permission helper, attaches the name mirroring and queries the saved record, whose arrival
 * fills the option lists and fields. Each ID side goes through a notice dialog, a permission
 * request with id 1 or 2, the photo picker, an upload and then OCR, which writes the URL and
 * recognized fields back. Submit runs validateForm first, because it sets mobileUnchanged, then
 * copies the views into registrationModel and saves it.
 */
package com.rendatro.qcy.ui.activity.compliance;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;

import com.rendatro.qcy.ui.widget.ActionKey;

import com.bumptech.glide.Glide;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.DailyTask;
import com.rendatro.qcy.entity.UserMessageRegisterModel;
import com.rendatro.qcy.entity.UserMessageRegistrationModel;
import com.rendatro.qcy.helper.PhotoPicker;
import com.rendatro.qcy.helper.UserApi;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.MyUpload;
import com.rendatro.qcy.util.PermissionHelper;
import com.rendatro.qcy.util.PermissionUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.RepeatClickGuard;
import com.rendatro.qcy.util.KeyboardHeightWatcher;
import com.rendatro.qcy.util.BitmapUtil;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.DateUtils;

import app.binding.DialogLoggingInfoPrivacyTipBinding;
import app.binding.ActLoggingInfoBinding;
import app.image.ImageLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The class is both the click listener for the form controls and the permission callback handed to
 * permissionRequester, so every tap and permission outcome comes back into this one instance and
 * its shared fields.
 */
public class LoggingInfoActivity extends ViewBindingActivity<ActLoggingInfoBinding> implements View.OnClickListener, PermissionHelper.PermissionCallback {

    public static final String RISK_IDENTIFICATION_TYPE = "user_message_register_type";
    public static final String FORCE_CHANGE = "force_change";
    public static final int TO_RISK = 1;
    public static final int TO_RECHARGE = 2;
    public static final int FINISH_ACT = 0;
    public static final int DO_NOTHING = 3;
    /**
     * Read from the launching intent in onCreate; while true, onBackPressed only shows a toast and
     * does not leave the screen.
     */
    public boolean forceChange = false;
    /**
     * Index of the chosen credit-record option, where -1 means nothing is chosen and makes
     * validateForm reject the submit. It is set either by the credit dialog or by matching an
     * echoed creditRecord against creditOptions.
     */
    public int creditIndex = -1;
    /**
     * Remote URLs of the ID card front and back, taken from the saved record or from a successful
     * upload; recognizeIdCard resets a failing side to null, and validateForm needs both to be
     * non-empty.
     */
    public String idCardFrontUrl, idCardBackUrl;
    /**
     * Session value read in initViews: "0" echoes only the education field, "1" echoes the whole
     * saved record, and any other value leaves the form blank. A successful submit stores "1".
     */
    public String registrationType;
    public LinearLayout loadingLayout;
    /**
     * Item lists for the three picker dialogs. Education and job are replaced by the server lists
     * in initRegistrationForm, while credit keeps the local string array, so all three are filled
     * only after the saved record arrives.
     */
    public String[] educationOptions, jobOptions, creditOptions;
    public UserMessageRegistrationModel existingModel; // 回显数据
    /**
     * Request body for the save call. Dialog picks write into it at once, but submit overwrites
     * each field from the views, so the view text holds the final values.
     */
    public UserMessageRegistrationModel registrationModel = new UserMessageRegistrationModel();
    public PhotoPicker photoPicker;
    /**
     * Set by validateForm on every submit and read right after it; when true, submit does not copy
     * the phone field into registrationModel.mobile.
     */
    public boolean mobileUnchanged;
    @PermissionHelper.PermissionRequired
    public PermissionHelper permissionRequester;
    public int pendingCount = 0;

    @Override
    public void initViews() {

        initTopBarForLeft("投资者信息登记");
        registrationType = SessionManager.getInstance().getUserValue(this, "registration");
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        getBinding().investmentController.setEnabled(false);
        getBinding().beneficiaryPerson.setEnabled(false);
        getBinding().checkLayout.setOnClickListener(this);
        getBinding().idCard0.setOnClickListener(this);
        getBinding().idCard1.setOnClickListener(this);
        getBinding().submit.setOnClickListener(this);
        getBinding().userSchooling.setOnClickListener(this);
        getBinding().job.setOnClickListener(this);
        getBinding().credibilityHistory.setOnClickListener(this);

        // The three permissions line up by index with the three purpose strings passed next; both
        // storage permissions share one purpose text.
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        permissionRequester = new PermissionHelper(this, permissions, new String[]{getString(R.string.indefinitely_camera_permission_purpose), getString(R.string.indefinitely_sdcard_rw_permission_purpose), getString(R.string.indefinitely_sdcard_rw_permission_purpose)}, this);
        // The name watcher is attached before any echoed text can arrive. initRegistrationForm
        // sets the name first and the controller and beneficiary afterwards, so their saved values
        // replace the copied name.
        init();
        loadRegistration();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picks and captures started through photoPicker.show come back here, so the result must
        // be forwarded for the picker to process it.
        if (photoPicker != null) {
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The privacy tip appears until its button has been tapped once; after that a preference
        // flag suppresses it.
        showPrivacyDialogIfNeeded();
        forceChange = getIntent().getBooleanExtra(FORCE_CHANGE, false);
        photoPicker = new PhotoPicker();
        // Single selection, since each ID side takes exactly one image.
        photoPicker.setMultiSelect(false);

            SpannableString sp = new SpannableString("本人保证资金来源的合法性和说提供资料的真实性、有效性、准确性与完整性，并对其承担责任，已仔细阅读并接受《隐私政策》。认同本声明视为本人已签名。".toString());
            // Offsets count from the end of the text: the 20th character from the end is 《 and the
            // 14th is the full stop after 》, so the range length-20 to length-14 covers exactly
            // 《隐私政策》, six characters. Any edit to the sentence tail shifts this range.
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.commonRed)), sp.length() - 20, sp.length() - 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ClickSpan covers the same range, so tapping the red title opens the privacy policy.
            sp.setSpan(new ClickSpan(), sp.length() - 20, sp.length() - 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = (TextView) findViewById(R.id.txt);
            // LinkMovementMethod is what makes the span's onClick fire; the transparent highlight
            // hides the tap highlight on the text.
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(sp);

    }

    @Override
    public void onBackPressed() {
        if (forceChange) {
            // Leaving is refused while a completed registration is required.
            showShortToast("您的信息登记未完成,请正确填写并提交");
        } else {
            // Clears the cached toUserMsgRegister flag on a normal back, as a successful submit
            // does too.
            CacheUtil.putConfigBoolean(this, "toUserMsgRegister", false);
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.submit:
                // validateForm must run first: besides checking fields it computes
                // mobileUnchanged, which the mobile step below depends on.
                if (!validateForm()) return;
                registrationModel.name = getBinding().userName.getText().toString();
                registrationModel.workUnit = getBinding().jobAddress.getText().toString();
                registrationModel.educationBackgroundDesc = getBinding().userSchooling.getText().toString();
                registrationModel.realBeneficiary = getBinding().beneficiaryPerson.getText().toString().trim();
                // 手机号未修改时不覆盖 mobile，否则传新手机号
                if (!mobileUnchanged) {
                    registrationModel.mobile = getBinding().userPhone.getText().toString();
                }
                // 地址未触碰则用回显值
                registrationModel.address = getBinding().userAddress.getText().toString();
                registrationModel.realOperator = getBinding().investmentController.getText().toString();
                registrationModel.jobDesc = getBinding().job.getText().toString();
                registrationModel.creditRecord = getBinding().credibilityHistory.getText().toString();
                registrationModel.idCardUrlFront = idCardFrontUrl;
                registrationModel.idCardUrlBack = idCardBackUrl;
                registrationModel.expirationTime = getBinding().userExpire.getText().toString();
                registrationModel.identityCard = getBinding().userIdcard.getText().toString();
                registrationModel.birthday = getBinding().userBirthday.getText().toString();
                registrationModel.country = getBinding().userNationality.getText().toString();
                // Sex is encoded as 1 when the field reads "男" and 2 for any other text, including
                // an empty field.
                registrationModel.sex = "男".equals(getBinding().userSex.getText().toString()) ? 1 : 2;

                LoadingView loadingView = new LoadingView(this);
                loadingView.setMessage(getString(R.string.puting));
                UserApi.saveUserRegistration(registrationModel, new RequestCallback<Object>((Context) this) {
                    @Override
                    public void onSuccess(Object model) {
                        DailyTask task = DailyTaskManager.getInstance().getRewardTask();
                        // The reward toast shows only while the session flag is "0" and a reward
                        // task exists; writing "1" afterwards keeps it from showing on later
                        // submits.
                        if (TextUtils.equals(SessionManager.getInstance().getUserValue(LoggingInfoActivity.this, "registrationSuccessed"), "0") && task != null) {
                            DailyTaskManager.showRewardToast(task.taskAward);
                            SessionManager.getInstance().updateValue(LoggingInfoActivity.this, "registrationSuccessed", "1");
                        }
                        loadingView.dismiss();
                        CacheUtil.putConfigBoolean(LoggingInfoActivity.this, "toUserMsgRegister", false);
                        SessionManager.getInstance().putValue(LoggingInfoActivity.this, "registration", "1");
                        Toast.makeText(LoggingInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        // A pending compliance step, when one is returned, decides where to go
                        // next; otherwise the screen closes.
                        ComplianceStep step = ComplianceFlowManager.getInstance().getCallback(LoggingInfoActivity.this);
                        if (step != null) {
                            step.next(LoggingInfoActivity.this);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int api, int errCode, String errMsg, String extra) {
                        // On failure the form and the model keep their values, so the user can
                        // submit again without re-entering anything.
                        loadingView.dismiss();
                        Toast.makeText(LoggingInfoActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.check_layout:
                // The checkbox and the submit button switch selection together; validateForm reads
                // only userCheck, and submit's selection mirrors it.
                if (getBinding().userCheck.isSelected()) {
                    getBinding().userCheck.setSelected(false);
                    getBinding().submit.setSelected(false);
                } else {
                    getBinding().userCheck.setSelected(true);
                    getBinding().submit.setSelected(true);
                }
                break;
            case R.id.idCard0:

                // The front and back handlers ignore their dialog arguments, so
                // requestCameraWithNotice may pass null and -1 when the notice was already seen.
                requestCameraWithNotice( this::onIdCardFrontOption);

                break;
            case R.id.idCard1:
                requestCameraWithNotice( this::onIdCardBackOption);

                break;
            case R.id.user_schooling:
                AlertDialog.Builder schoolDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                schoolDialog.setItems(educationOptions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getBinding().userSchooling.setText(educationOptions[which]);
                        // Both the field text and the model are updated, though submit later
                        // re-reads the text.
                        registrationModel.educationBackgroundDesc = educationOptions[which];
                    }
                });
                schoolDialog.create().show();
                break;

            case R.id.job:

                AlertDialog.Builder jobDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                jobDialog.setItems(jobOptions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getBinding().job.setText(jobOptions[which]);
                        registrationModel.jobDesc = jobOptions[which];
                    }
                });
                jobDialog.create().show();
                break;

            case R.id.credibility_history:

                AlertDialog.Builder creditDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
                creditDialog.setItems(creditOptions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Recording the index is what satisfies validateForm's credit check; the
                        // text alone does not.
                        creditIndex = which;
                        getBinding().credibilityHistory.setText(creditOptions[which]);
                        registrationModel.creditRecord = creditOptions[which];
                    }
                });
                creditDialog.create().show();
                break;
        }
    }

    /**
     * Shows a non-cancelable privacy tip. The preference flag is written only in the button
     * handler, so if the app closes before that tap, the tip appears again next time.
     */
    public final void showPrivacyDialogIfNeeded() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (!prefs.getBoolean("UserMessageRegisterActivity.showPrivacyTip2", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
            DialogLoggingInfoPrivacyTipBinding view = DialogLoggingInfoPrivacyTipBinding.inflate(getLayoutInflater());
            builder.setView(view.getRoot());
            AlertDialog dialog = builder.show();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 310/375 of the screen width: on a 1080 px screen, 1080 × 310 / 375 = 892.8,
            // cast to 892 px.
            lp.width = (int) (DensityUtil.getScreenWidth(this) * 310.0f / 375.0f);
            window.setAttributes(lp);
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            view.know.setOnClickListener(clicked -> {
                // RepeatClickGuard filters repeated taps; a rejected tap neither closes the dialog
                // nor saves the flag.
                if (RepeatClickGuard.isAllowed(clicked)) {
                    dialog.dismiss();
                    prefs.edit().putBoolean("UserMessageRegisterActivity.showPrivacyTip2", true).apply();
                }
            });
        }
    }


    /**
     * Copies every change of the investor name into the controller and beneficiary fields, which
     * initViews disables. Those two fields therefore follow the name unless something writes them
     * afterwards.
     */
    public final void init() {

        getBinding().userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().investmentController.setText(s);
                getBinding().beneficiaryPerson.setText(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    // 回显之前登记的数据
    public final void initRegistrationForm(UserMessageRegistrationModel model) {
        getBinding().userScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int contentHeightBeforeInputMethodShow = getBinding().userScrollview.getHeight();
            }
        });
        // Listeners are attached on every call. The keyboard watcher hides the protocol block
        // while the keyboard is open and shows it again when it closes.
        KeyboardHeightWatcher.attach(this, new KeyboardHeightWatcher.KeyboardListener() {

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                getBinding().userProtocol.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden(int previousHeight) {
                getBinding().userProtocol.setVisibility(View.VISIBLE);
            }
        });
        // The resource arrays load first, then education and job are replaced by the server lists
        // below, so only creditOptions keeps its resource values.
        educationOptions = getResources().getStringArray(R.array.education_background);
        jobOptions = getResources().getStringArray(R.array.job);
        creditOptions = getResources().getStringArray(R.array.credit_record);

        // Each server entry contributes its desc text in list order; an empty list yields an empty
        // picker.
        final ArrayList<UserMessageRegisterModel> educationList = model.educationList;
        educationOptions = new String[educationList.size()];
        for (int i = 0; i < educationList.size(); i++) {
            educationOptions[i] = educationList.get(i).desc;
        }
        final ArrayList<UserMessageRegisterModel> jobList = model.jobList;
        jobOptions = new String[jobList.size()];
        for (int i = 0; i < jobList.size(); i++) {
            jobOptions[i] = jobList.get(i).desc;
        }
        // Type "0" restores only the education text, type "1" restores the whole saved record, and
        // other types restore nothing.
        if ("0".equals(registrationType)) {
            getBinding().userSchooling.setText(model.educationBackgroundDesc);
        } else if("1".equals(registrationType)){
            // Setting the name fires init's watcher, which copies it into the controller and
            // beneficiary. The saved controller and beneficiary values are written after it, so
            // they replace the copied name.
            getBinding().userName.setText(model.name);
            getBinding().investmentController.setText(model.realOperator);
            getBinding().userPhone.setText(model.mobile);
            // The watcher is added after the saved number is set, so echoing does not trigger it.
            // On the first edit of a non-empty saved number it empties the field once; the flag is
            // cleared before setText so the nested change event does not clear again.
            getBinding().userPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (clearMobileOnEdit && existingModel != null && !TextUtils.isEmpty(existingModel.mobile)) {
                        clearMobileOnEdit = false;
                        getBinding().userPhone.setText("");
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            getBinding().userSchooling.setText(model.educationBackgroundDesc);
            getBinding().job.setText(model.jobDesc);
            getBinding().jobAddress.setText(model.workUnit);
            getBinding().userAddress.setText(model.address);
            // The address gets the same one-time clearing. recognizeIdCard switches the flag off
            // before writing an OCR address, so that text is kept.
            getBinding().userAddress.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (clearAddressOnEdit && existingModel != null && !TextUtils.isEmpty(existingModel.address)) {
                        clearAddressOnEdit = false;
                        getBinding().userAddress.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            getBinding().beneficiaryPerson.setText(model.realBeneficiary);
            // Saved URLs count as uploaded, so validateForm passes without new photos.
            idCardFrontUrl = model.idCardUrlFront;
            idCardBackUrl = model.idCardUrlBack;
            // onResourceReady first shows the saved front image, snapshots the view as a bitmap,
            // blurs it with radius 25 and shows the blurred bitmap. Returning true tells Glide the
            // listener handled the resource, so Glide does not replace the blur; returning false
            // on failure leaves the failure to Glide.
            Glide.with(this).load(model.idCardUrlFront).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    getBinding().idCard0.setImageDrawable(resource);
                    Bitmap blur = BitmapUtil.blur(BitmapUtil.getViewBitmap(getBinding().idCard0), getBinding().idCard0.getContext(), 25.0f);
                    getBinding().idCard0.setImageBitmap(blur);

                    return true;
                }
            }).into(getBinding().idCard0);
            // The back image goes through the same show, snapshot and blur sequence as the front.
            Glide.with(this).load(model.idCardUrlBack).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    getBinding().idCard1.setImageDrawable(resource);
                    Bitmap blur = BitmapUtil.blur(BitmapUtil.getViewBitmap(getBinding().idCard1), getBinding().idCard0.getContext(), 25.0f);
                    getBinding().idCard1.setImageBitmap(blur);
                    return true;

                }
            }).into(getBinding().idCard1);
            getBinding().userIdcard.setText(model.identityCard);
            // 1 shows "男" and any other value "女", matching the encoding used on submit.
            getBinding().userSex.setText(model.sex == 1 ? "男" : "女");
            // Stored dates are parsed as numbers; a missing or non-numeric value becomes 0 through
            // parseLongOrZero before formatting.
            getBinding().userBirthday.setText(DateUtils.formatWithSuffix(parseLongOrZero(model.birthday), "yyyy-MM-dd"));
            getBinding().userExpire.setText(DateUtils.formatWithSuffix(parseLongOrZero(model.expirationTime), "yyyy-MM-dd"));
            getBinding().userNationality.setText(model.country);
            // The saved credit text is matched against creditOptions to restore creditIndex, and
            // the last matching index wins. A text absent from the array leaves the index at -1,
            // so the user must pick again before submitting.
            if (!StringUtils.isEmpty(model.creditRecord)) {
                for (int j = 0; j < creditOptions.length; j++) {
                    if (model.creditRecord.equals(creditOptions[j])) {
                        creditIndex = j;
                    }
                }
            }
            getBinding().credibilityHistory.setText(model.creditRecord);


        }


    }


    /**
     * Uploads a local image, stores the returned URL for the chosen side and passes it to
     * recognizeIdCard, so OCR starts only after a successful upload. On upload failure the side's
     * URL stays as it was and a toast shows the error.
     */
    public final void uploadPhoto(String filePath, boolean isFront) {
        LoadingView loadingView = new LoadingView(LoggingInfoActivity.this);
        loadingView.setMessage("上传图片中...");
        MyUpload.upload(this, filePath, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                loadingView.dismiss();

                if (isFront) idCardFrontUrl = data;
                else idCardBackUrl = data;
                recognizeIdCard(data, isFront);
            }

            @Override
            public void onFailure(int api, int errCode, String errMsg, String extra) {
                super.onFailure(api, errCode, errMsg, extra);
                loadingView.dismiss();
                showToast(errMsg);
            }
        });
    }


    /**
     * Posts the uploaded URL with side "face" or "back" to the OCR endpoint. It fills identity
     * fields from the front result, or the expiry date from the back result.
     */
    public final void recognizeIdCard(String imageUrl, boolean isFront) {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("识别中...");

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("url", imageUrl);
        hashMap.put("side", isFront ? "face" : "back");
        ApiClient.getInstance().postRequest(hashMap, "/api/user/riskAsk/ocr.do", new RequestCallback<String>((LifecycleOwner) LoggingInfoActivity.this) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The JSON is parsed into a generic Map, and a missing key becomes the text "null"
                // through the string concatenation below.
                Map map = (Map) GsonHelper.getGson().fromJson(data, Object.class);
                // A date must be exactly 8 characters long. A missing key gives "null", which has
                // 4 characters and so routes to onFailure; that call also dismisses the loading
                // view and clears this side's image and URL.
                if (isFront && ("" + map.get("birth")).length() != 8) {
                    onFailure(0, 0, "身份证上传错误，请重新上传！", null);
                    return;
                } else if (!isFront && ("" + map.get("end_date")).length() != 8) {
                    onFailure(0, 0, "身份证上传错误，请重新上传！", null);
                    return;
                }
                loadingView.dismiss();
                if (isFront) {
                    getBinding().userIdcard.setText("" + map.get("num"));
                    String sex = "" + map.get("sex");
                    getBinding().userSex.setText(sex);
                    // The two inserts turn "19900101" into "1990-0101" and then "1990-01-01". The
                    // second index is 7 because the first dash already shifted the text by one.
                    StringBuilder builder = new StringBuilder("" + map.get("birth"));
                    builder.insert(4, "-").insert(7, "-");
                    getBinding().userBirthday.setText(builder.toString());
                    getBinding().userName.setText("" + map.get("name"));
                    getBinding().beneficiaryPerson.setText("" + map.get("name"));
                    // Switching the flag off first stops the address watcher from wiping the OCR
                    // address during this setText.
                    clearAddressOnEdit = false;
                    getBinding().userAddress.setText("" + map.get("address"));

                    registrationModel.sex = "男".equals(sex) ? 1 : 2;
                    registrationModel.identityCard = "" + map.get("num");
                    registrationModel.birthday = builder.toString();
                } else {
                    StringBuilder builder = new StringBuilder("" + map.get("end_date"));
                    builder.insert(4, "-").insert(7, "-");
                    getBinding().userExpire.setText(builder);
                    registrationModel.expirationTime = builder.toString();
                }
                // Either side's success sets the nationality to "中国".
                registrationModel.country = "中国";
                getBinding().userNationality.setText("中国");
            }

            @Override
            public void onFailure(int api, int errCode, String errMsg, String extra) {
                super.onFailure(api, errCode, errMsg, extra);
                loadingView.dismiss();
                showToast(errMsg);
                // Clearing this side's URL makes validateForm reject submit until the side is
                // uploaded again.
                if (isFront) {
                    getBinding().idCard0.setImageResource(R.color.transparent);
                    idCardFrontUrl = null;
                } else {
                    getBinding().idCard1.setImageResource(R.color.transparent);
                    idCardBackUrl = null;
                }
            }
        });
    }


    /**
     * Checks the fields in display order and stops at the first failure with a single toast. It
     * also sets mobileUnchanged as a side effect, which submit reads right after.
     */
    public final boolean validateForm() {
        if (StringUtils.isEmpty(getBinding().userName.getText().toString().trim())) {
            Toast.makeText(this, "请填写投资者姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 实际投资控制人：回显时自动填充（不可编辑），提交时需要有值
        if (StringUtils.isEmpty(getBinding().investmentController.getText().toString().trim())) {
            Toast.makeText(this, "请填写实际投资控制人", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 实际受益人：回显时自动填充（不可编辑），提交时需要有值
        if (StringUtils.isEmpty(getBinding().beneficiaryPerson.getText().toString().trim())) {
            Toast.makeText(this, "请填写实际受益人", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 身份证：有回显时跳过重新上传校验，直接使用回显URL
        if (TextUtils.isEmpty(idCardFrontUrl)) {
            Toast.makeText(this, "请上传身份证", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(idCardBackUrl)) {
            Toast.makeText(this, "请上传身份证", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The number is trimmed before both the empty check and the comparison with the saved
        // number. It counts as unchanged only while a saved number exists, equals the field and no
        // edit has cleared it. After any typing the flag is false, so the number is format-checked
        // even if retyped identically.
        String mobile = getBinding().userPhone.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请填写手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // 检测电话号码是否被修改过
        if (existingModel != null && !TextUtils.isEmpty(existingModel.mobile)
                && mobile.equals(existingModel.mobile)
                && clearMobileOnEdit) {
            // 未修改，标记使用旧值
            mobileUnchanged = true;
        } else {
            // 已修改或无回显数据，需要校验格式
            mobileUnchanged = false;
            if (!StringUtils.isMobile(mobile)) {
                Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // 职业（回显时自动填充，提交时需要有值）
        if (StringUtils.isEmpty(getBinding().job.getText().toString().trim())) {
            Toast.makeText(this, "请选择职业", Toast.LENGTH_SHORT).show();
            return false;
        }

        // 工作单位（回显时自动填充，提交时需要有值）
        if (StringUtils.isEmpty(getBinding().jobAddress.getText().toString().trim())) {
            Toast.makeText(this, "请填写工作单位", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(getBinding().userAddress.getText().toString().trim())) {
            Toast.makeText(this, "请填写联系地址", Toast.LENGTH_SHORT).show();
            return false;
        }

        // creditIndex, not the field text, decides this check.
        if (creditIndex == -1) {
            Toast.makeText(this, "请选择不良诚信记录", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The declaration checkbox, toggled through check_layout, must be selected.
        if (!getBinding().userCheck.isSelected()) {
            Toast.makeText(this, "请勾选声明", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * The loading view covers loadingLayout. On failure it stays up with the error as its title
     * and the form is not filled.
     */
    @ActionKey
    public final void loadRegistration() {
        LoadingView loadingView1 = new LoadingView(this, loadingLayout, this);
        loadingView1.setMessage(getString(R.string.loading));
        UserApi.queryUserById(new RequestCallback<UserMessageRegistrationModel>((LifecycleOwner) this) {
            @Override
            public void onSuccess(UserMessageRegistrationModel data) {
                super.onSuccess(data);
                // existingModel is set before initRegistrationForm runs, so the phone and address
                // watchers and validateForm can compare against the saved values.
                existingModel = data;
                loadingView1.dismiss();
                initRegistrationForm(data);
                getBinding().userProtocol.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(int api, int errCode, String errMsg, String extra) {
                super.onFailure(api, errCode, errMsg, extra);
                loadingView1.setTitle(errMsg);
            }
        });
    }

    /**
     * Returns 0 for null, empty or non-numeric text, since Long.parseLong throws
     * NumberFormatException for each of them; for example "abc" gives 0.
     */
    public final long parseLongOrZero(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0L;
        }
    }



    /**
     * Shows a one-time camera and storage notice before the permission flow. Its only button saves
     * the flag with commit, so the flag is written before continuing, and then runs the listener.
     * Later calls skip the dialog and run the listener directly with null and -1.
     */
    public final void requestCameraWithNotice( DialogInterface.OnClickListener listener) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (!preferences.getBoolean("showCameraUseStatement", false)) {
            new AlertDialog.Builder(this).setTitle("温馨提示")
                    .setCancelable(false)
                    .setMessage("为了您能使用上传图片功能，我们将请求使用“相机”和“存储“权限，请在下面权限申请中点击“允许”，如果点击“禁止“将会影响您使用上传图片功能，但并不影响您使用我们的其他服务。若您以后拒绝提供或希望关闭该功能，您也可以通过您终端设备上的设置菜单，找到更多应用中的大决策，在权限管理中，拒绝“相机“和“存储“权限。")
                    .setPositiveButton("我已知晓", ( dialog, which) -> {
                        preferences.edit().putBoolean("showCameraUseStatement", true).commit();
                        listener.onClick(dialog, which);
                    })
                    .create().show();
        } else {
            listener.onClick(null, -1);
        }
    }


    private void onIdCardFrontOption( DialogInterface dialog, int which) {
        // Id 1 selects the front side in onRequestPermissionsGranted.
        permissionRequester.request(1);

    }

    private void onIdCardBackOption(DialogInterface dialog, int which) {
        // Id 2 selects the back side in onRequestPermissionsGranted.
        permissionRequester.request(2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper match the result to its pending request id.
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRequestPermissionsGranted(int id) {
        // Each branch opens the picker for its side and registers a callback. The callback resets
        // the picker, shows the local file as a preview and uploads it; a later OCR failure blanks
        // that preview again.
        if (id == 1) {
            photoPicker.show(this, getBinding().idCard0);
            photoPicker.setCallback(new PhotoPicker.PhotoCallback() {
                @Override
                public void onPhotoBack(String path) {
                    if (photoPicker != null) photoPicker.reset();
                    ImageLoader.loadUrlWithPlaceholder(LoggingInfoActivity.this, "file:///" + path, getBinding().idCard0, R.color.transparent);
                    uploadPhoto(path, true);
                }
            });
        } else if (id == 2) {
            photoPicker.show(this, getBinding().idCard1);
            photoPicker.setCallback(new PhotoPicker.PhotoCallback() {
                @Override
                public void onPhotoBack(String path) {
                    if (photoPicker != null) photoPicker.reset();
                    ImageLoader.loadUrlWithPlaceholder(LoggingInfoActivity.this, "file:///" + path, getBinding().idCard1, R.color.transparent);
                    uploadPhoto(path, false);
                }
            });
        }
    }

    @Override
    public boolean onClickNegativeRationale(int id) {
        return false;
    }

    @Override
    public boolean onClickPositiveRationale(int id) {
        return false;
    }

    /**
     * This hook and the two rationale hooks above return false for every id and add no handling of
     * their own.
     */
    @Override
    public boolean onRequestPermissionsDenied(int id) {
        return false;
    }

    public final PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onGranted(int id) {
        }
    };

    /**
     * URLSpan built with an empty URL whose click is overridden, so that URL is never opened. A
     * tap instead starts WebActivity with the privacy policy title and the URL from AgreementUrls.
     */
    public static class ClickSpan extends URLSpan {

        public ClickSpan() {
            super("");
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(widget.getContext(), WebActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", AgreementUrls.privacyPolicyPath);
            widget.getContext().startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The superclass applies the standard link styling first, and the underline is
            // switched off afterwards.
            super.updateDrawState(ds);
            //设置无下划线
            ds.setUnderlineText(false);
        }
    }

    // 标记手机号是否未被修改（一旦清空过就不再清空，避免反复清）
    public boolean clearMobileOnEdit = true;
    // 标记地址是否未被修改（一旦清空过就不再清空，避免反复清）
    public boolean clearAddressOnEdit = true;
}
