/*
 * Collects a content report from the user and posts it to the complaint endpoint. The user picks
 * one of eight reasons from a generated chip grid, types a description and may attach up to three
 * images. Each image passes through a permission check, the picker activity and an upload before
 * its URL is added to imageUrls and the three slots are redrawn. The submit button is recolored
 * and enabled only while the trimmed text is non-empty and a reason is selected. A successful
 * submit closes the screen.
 */
package com.rendatro.qcy.ui.activity.note;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Size;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.MyUpload;
import com.rendatro.qcy.util.PermissionHelper;
import com.rendatro.qcy.util.PermissionRequestStubs;
import com.rendatro.qcy.util.ToastUtil;
import com.google.android.material.chip.ChipGroup;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.binding.NoteReportBinding;

import app.image.ImageLoader;

import com.rendatro.qcy.ui.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteReportActivity extends ViewBindingActivity<NoteReportBinding> implements PermissionHelper.PermissionCallback {

    public static final String ID = "id";
    public static final String CONTENT_TYPE = "contentType";

    public static final String[] REPORT_REASONS = {"垃圾广告", "人身攻击", "敏感时政", "黄赌毒", "抄袭剽窃", "欺诈信息", "诱导行为", "其它"};

    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Created in onCreate; the null check in onRequestPermissionsResult covers results that arrive
     * before that.
     */
    @PermissionHelper.PermissionRequired
    public PermissionHelper permissionHelper;

    /**
     * URLs returned by the upload, in the order they were added; slot k in showImages shows entry
     * k, and pickImages refuses to add more once three are held.
     */
    public final List<String> imageUrls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("投诉");
        getTopBar().getLayout().setBackgroundColor(0xFFFFFFFF);
        getTopBar().getLayout().setBackButtonColor(0xFF000000);
        getTopBar().getLayout().setTitleTextColor(0xFF000000);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();

        // The rationale array is parallel to PERMISSIONS, so both storage permissions share one
        // purpose string.
        permissionHelper = new PermissionHelper(this, PERMISSIONS, new String[]{
                getString(R.string.indefinitely_camera_permission_purpose),
                getString(R.string.indefinitely_sdcard_rw_permission_purpose),
                getString(R.string.indefinitely_sdcard_rw_permission_purpose)
        }, this);

        // Called with the empty list, so slot 0 starts as the add button and the other two slots
        // are invisible.
        showImages(imageUrls);

        SpannableStringBuilder starText = new SpannableStringBuilder();
        // Only the count part gets the dark color span; the "/100" suffix keeps the view's own
        // color.
        starText.append("0", new ForegroundColorSpan(Color.parseColor("#333333")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        starText.append("/100");
        getBinding().count.setText(starText);

        getBinding().input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilt on every edit so the count always matches the current length, e.g. 12
                // characters shows "12/100".
                SpannableStringBuilder text = new SpannableStringBuilder();
                text.append(String.valueOf(s.length()), new ForegroundColorSpan(Color.parseColor("#333333")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append("/100");
                getBinding().count.setText(text);
                // Text changes can toggle the submit button as well as reason clicks.
                updateSubmitButton();
            }
        });

        List<InputFilter> inputFilters = new ArrayList<>(Arrays.asList(getBinding().input.getFilters()));
        // Appended after the existing filters instead of replacing them, so any filters declared
        // on the field stay active.
        inputFilters.add((s, start, end, spanned, dstart, dend) -> filterSpecialChars(s, start, end, spanned, dstart, dend));
        getBinding().input.setFilters(inputFilters.toArray(new InputFilter[0]));


        int width = getResources().getDisplayMetrics().widthPixels;
        int hSpaceForHStartPadding = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        int hSpace = getResources().getDimensionPixelOffset(R.dimen.dp_11);

        int hPadding = getResources().getDimensionPixelOffset(R.dimen.dp_9);

        // Sizes each reason cell so two fit per row: the screen width minus both side paddings and
        // one gap, halved. If the values were 1080, 45 and 33 px, each cell would be (1080 - 90 -
        // 33) / 2 = 478 px.
        int weight = (width - hSpaceForHStartPadding * 2 - hSpace) / 2;
        for (String t : REPORT_REASONS) {
            TextView textView = new TextView(this);
            textView.setText(t);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_15));
            textView.setBackgroundResource(R.drawable.note_report_group_text_selector);
            textView.setPadding(0, hPadding, 0, hPadding);
            // The tag holds the reason text, but getSelectedComplainType reads the displayed text
            // instead.
            textView.setTag(t);
            textView.setOnClickListener(this::selectComplainType);
            ChipGroup.LayoutParams params = new ChipGroup.LayoutParams(weight, ViewGroup.LayoutParams.WRAP_CONTENT);

            getBinding().typeLayout.addView(textView, params);
        }

        // Starts disabled; only updateSubmitButton enables it, once both a reason and text exist.
        getBinding().submit.setEnabled(false);
        getBinding().submit.setOnClickListener(this::submitReport);
    }

    @Override
    public void onRequestPermissionsGranted(int requestCode) {
        // Image picking starts only from this callback, so the picker opens only after the helper
        // reports the permissions granted.
        pickImages();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, permissions, results);
        if (permissionHelper != null) {
            // Forwards the system result so the helper can decide between granted, denied and
            // rationale callbacks.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, results);
        }
    }

    @Override
    public boolean onRequestPermissionsDenied(int requestCode) {
        // The three callbacks below pass back whatever PermissionRequestStubs returns for this
        // request code.
        return PermissionRequestStubs.isPermissionGranted(this, requestCode);
    }

    @Override
    public boolean onClickNegativeRationale(int requestCode) {
        return PermissionRequestStubs.shouldShowRationale(this, requestCode);
    }

    @Override
    public boolean onClickPositiveRationale(int requestCode) {
        return PermissionRequestStubs.isPermanentlyDenied(this, requestCode);
    }


    /**
     * Redraws all three slots from the list. A slot before the list size shows its image and
     * delete button, the slot equal to the size becomes the add button, and later slots are
     * invisible. For example, with two images slots 0 and 1 show images, slot 2 is the add button,
     * and with three there is no add slot.
     */
    public final void showImages(List<String> images) {
        getBinding().imageLayout.setVisibility(View.VISIBLE);
        View[] layouts = {getBinding().image20, getBinding().image21, getBinding().image23};
        ImageView[] ims = {getBinding().ima0, getBinding().ima1, getBinding().ima2};
        View[] del = {getBinding().del0, getBinding().del1, getBinding().del2};
        for (int k = 0; k < 3; k++) {
            if (k == images.size()) {
                layouts[k].setVisibility(View.VISIBLE);
                // Only the add slot opens the permission request; image slots clear this listener
                // so tapping a shown image does nothing.
                layouts[k].setOnClickListener(this::requestPermission);
                ims[k].setVisibility(View.GONE);
                del[k].setVisibility(View.GONE);
            } else if (k < images.size()) {
                layouts[k].setOnClickListener(null);
                layouts[k].setVisibility(View.VISIBLE);
                ims[k].setVisibility(View.VISIBLE);
                del[k].setVisibility(View.VISIBLE);
                final int i = k;
                // The index is captured per redraw, which is safe because removeImage calls
                // showImages again and rebinds every delete button with the shifted indices.
                del[k].setOnClickListener(v -> removeImage(images, i, v));
                ImageLoader.loadUrlWithPlaceholder(this, images.get(k), ims[k], R.color.image_holder_color);
            } else {
                layouts[k].setVisibility(View.INVISIBLE);
                layouts[k].setOnClickListener(null);
            }
        }
    }

    /**
     * Removes in place from the given list, which is imageUrls when called from the slots, so the
     * submitted URLs shrink too.
     */
    private void removeImage(List<String> list, int i, View view) {
        list.remove(i);
        showImages(list);
    }

    private void requestPermission(View view) {
        permissionHelper.request();
    }


    /**
     * Returns the text of the first selected reason, or null when none is selected;
     * selectComplainType keeps at most one selected.
     */
    public final String getSelectedComplainType() {
        for (int i = 0; i < getBinding().typeLayout.getChildCount(); i++) {
            TextView textView = (TextView) getBinding().typeLayout.getChildAt(i);
            if (textView.isSelected()) {
                return textView.getText().toString();
            }
        }
        return null;
    }

    private void selectComplainType(View v) {
        for (int i = 0; i < getBinding().typeLayout.getChildCount(); i++) {
            TextView textView = (TextView) getBinding().typeLayout.getChildAt(i);
            // Clears every reason first, so selecting one deselects the previous one.
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#333333"));
        }
        v.setSelected(true);
        ((TextView) v).setTextColor(Color.parseColor("#FC0002"));
        updateSubmitButton();
    }

    /**
     * Acts only when the background is a GradientDrawable; otherwise neither the color nor the
     * enabled state changes.
     */
    public final void updateSubmitButton() {
        Drawable drawable = getBinding().submit.getBackground();
        if (drawable instanceof GradientDrawable) {
            if (getBinding().input.getText().toString().trim().length() > 0 && !TextUtils.isEmpty(getSelectedComplainType())) {
                ((GradientDrawable) drawable).setColor(getResources().getColor(R.color.commonRed));
                getBinding().submit.setEnabled(true);
            } else {
                ((GradientDrawable) drawable).setColor(Color.parseColor("#F7CCCD"));
                getBinding().submit.setEnabled(false);
            }
        }
    }

    private void submitReport(View view) {
        submitComplaint();
    }

    public final void pickImages() {
        // Three matches the number of image slots in showImages.
        if (imageUrls.size() >= 3) {
            showToast("最多添加三张图片");
            return;
        }

        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).theme(R.style.picture_default_style)
                .maxSelectNum(1).minSelectNum(1).imageSpanCount(3).selectionMode(PictureConfig.SINGLE).previewImage(true).isCamera(false)
                .isZoomAnim(false).compress(true).minimumCompressSize(1024).enableCrop(false).withAspectRatio(1, 1);

        Intent intent = new Intent(this, PictureSelectorActivity.class);
        // The picker result comes back to onActivityResult under this same request code.
        startActivityForResult(intent, 0xbc);
    }

    public final void submitComplaint() {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("提交中...");

        Map<String, Object> params = new HashMap<>();
        // contentType falls back to 0 when the launching intent lacks it, and contentId to null.
        params.put("contentId", getIntent().getStringExtra(ID));
        params.put("contentType", getIntent().getIntExtra(CONTENT_TYPE, 0));
        params.put("complainReason", getBinding().input.getText().toString().trim());
        params.put("complainType", getSelectedComplainType());
        // imgurls is left out entirely when no image was attached.
        if (imageUrls.size() > 0) {
            StringBuilder urls = new StringBuilder();
            for (String url : imageUrls) {
                urls.append(url).append(",");
            }
            // Drops the trailing comma, so ["a", "b"] becomes "a,b".
            urls.delete(urls.length() - 1, urls.length());
            params.put("imgurls", urls.toString());
        }

        ApiClient.getInstance().postJson(params, "/api/complainRecord/save.do", new RequestCallback<Void>((LifecycleOwner) this) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                loadingView.dismiss();
                showToast("提交成功！感谢您的反馈");
                // Closes the screen only on success; on failure the form stays filled in so the
                // user can retry.
                NoteReportActivity.this.finish();
            }

            @Override
            public void onFailure(int errId, int code, String errMsg, String resultText) {
                super.onFailure(errId, code, errMsg, resultText);
                loadingView.dismiss();
                ToastUtil.showToast(NoteReportActivity.this, errMsg);
            }
        });
    }

    public final void uploadImage(File file, Size size) {

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("上传图片中...");

        // Each upload adds one URL and redraws the slots on success; on failure the list is
        // unchanged.
        MyUpload.upload(this, file.getPath(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                loadingDialog.dismiss();
                imageUrls.add(data);
                showImages(imageUrls);
            }

            @Override
            public void onFailure(int errId, int code, String errMsg, String resultText) {
                super.onFailure(errId, code, errMsg, resultText);
                loadingDialog.dismiss();
                showToast(errMsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes.
        if (Activity.RESULT_OK == resultCode && requestCode == 0xbc) {

            // Only the first picked item is used, matching the single-selection limit set in
            // pickImages.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result == null) {
                return;
            }
            if (result.size() > 0) {
                LocalMedia first = result.get(0);
                File file = new File(first.getPath());
                Size size = new Size(first.getWidth(), first.getHeight());
                // Fall back to reading the image bounds when the picker reports no size
                if (size.getWidth() == 0 || size.getHeight() == 0) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Decoding with inJustDecodeBounds reads only the header into outWidth and
                    // outHeight and allocates no bitmap.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    size = new Size(options.outWidth, options.outHeight);
                }
                uploadImage(file, size);
            }
        }
    }

    /**
     * Returning "" rejects the whole inserted chunk if any char is a surrogate half (as in emoji)
     * or an OTHER_SYMBOL; returning null accepts the input unchanged. A paste of "ok" plus one
     * emoji is therefore dropped entirely, not just the emoji.
     */
    public static CharSequence filterSpecialChars(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char codePoint = s.charAt(i);
            int type = Character.getType(codePoint);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }
}
