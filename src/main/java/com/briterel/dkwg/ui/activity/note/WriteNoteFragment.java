/*
 * A fragment for writing and publishing a note of one of three strategy types, SIMPLE, COMPLEX or
 * MESSAGE, chosen by the argument that newInstance stores. onCreateView binds the views and a
 * photo picker, and onActivityCreated then reads the type and reshapes the form to match it. The
 * edit-content button opens WriteNoteContentActivity for a result, and the returned "key" extra
 * becomes contentKey. Each picked photo is uploaded, and its returned url is appended to
 * imagePaths before the thumbnail grid is redrawn. The post button checks the fields for the
 * current type, sends them with the comma-joined urls through NoteHelper.publishNote, and on
 * success closes the host activity.
 */
package com.briterel.dkwg.ui.activity.note;

import com.rendatro.qcy.ui.activity.note.WriteNoteActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import library.common.core.helper.ImageGridHelper;
import com.rendatro.qcy.helper.PhotoPicker;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.helper.NoteHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.util.MyUpload;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself both as the click listener for its three buttons and as the picker's photo
 * callback, so onClick and onPhotoBack are the entry points for user actions.
 */
public class WriteNoteFragment extends BaseFragment implements View.OnClickListener, PhotoPicker.PhotoCallback {
    private static final String TYPE_KEY = "type_key";
    /**
     * Request code that onActivityResult uses to tell the content editor's result apart from photo
     * picker results; every other code is forwarded to the picker.
     */
    private static final int REQUEST_CONTENT = 34;

    private EditText titleEdit;
    private EditText subTitleEdit;
    private View postImageView;
    private ViewGroup imageContainer;
    private EditText payGuideEdit;
    private EditText readValueEdit;
    private TextView postView;
    private TextView editContentView;

    private PhotoPicker photoPicker;
    private WriteNoteActivity hostActivity;


    /**
     * Set once from the arguments in onActivityCreated, and compared against the StrategyType
     * labels both when laying out the form and when submitting.
     */
    private String noteType;
    /**
     * Holds the urls returned by the server, not local file paths; onClick refuses a new pick once
     * the list reaches three entries.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Filled only from the content editor's "key" result; it is sent as the body for MESSAGE and
     * as the paid content for SIMPLE and COMPLEX.
     */
    private String contentKey;
    /**
     * Stays -1 until onCreateView sets it to a quarter of the screen width, which the thumbnail
     * grid uses as its cell size.
     */
    private int itemWidth = -1;

    /**
     * Starts at 0, so the first submit is always far outside the half-second window.
     */
    private long lastSubmitTime;

    /**
     * These static accessors let the anonymous upload callback reach the fragment's fields through
     * an explicit instance.
     */
    public static List getImagePaths(WriteNoteFragment fragment) {
        return fragment.imagePaths;
    }

    public static ViewGroup getImageContainer(WriteNoteFragment fragment) {
        return fragment.imageContainer;
    }

    public static int getItemWidth(WriteNoteFragment fragment) {
        return fragment.itemWidth;
    }

    public static void showFragmentToast(WriteNoteFragment fragment, String text) {
        fragment.showToast(text);
    }

    /**
     * Creates the picker lazily with cropping turned off, so takePhoto and onActivityResult always
     * have an instance to call.
     */
    private void ensurePhotoPicker() {
        if (photoPicker == null) {
            photoPicker = new PhotoPicker();
            photoPicker.setCropEnabled(false);
        }
    }

    /**
     * Needs the views from bindViews to be set already. A type that matches no label leaves the
     * inflated layout unchanged.
     */
    private void applyNoteType(String type) {
        if (WriteNoteActivity.StrategyType.SIMPLE.label.equals(type)) {
            titleEdit.setVisibility(View.GONE);
            subTitleEdit.setHint("请输入免费内容");
        } else if (WriteNoteActivity.StrategyType.COMPLEX.label.equals(type)) {
            titleEdit.setHint("请输入摘要");
            subTitleEdit.setHint("请输入免费内容");
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleEdit.getLayoutParams();
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.guide_enter_btn_margin_bottom);
            titleEdit.setLayoutParams(layoutParams);
        } else if (WriteNoteActivity.StrategyType.MESSAGE.label.equals(type)) {
            titleEdit.setHint("请输入标题");
            subTitleEdit.setHint("请输入摘要");
            payGuideEdit.setVisibility(View.GONE);
            ((View) readValueEdit.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Stores the type in the arguments Bundle, so the fragment can get it back in
     * onActivityCreated.
     */
    public static WriteNoteFragment newInstance(String type) {
        WriteNoteFragment fragment = new WriteNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void verifyActivityHost() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            boolean isBase = activity instanceof BaseActivity;
        }
    }

    private void bindClickListeners() {
        postImageView.setOnClickListener(this);
        postView.setOnClickListener(this);
        editContentView.setOnClickListener(this);
    }

    /**
     * The image container id names the layout that holds the uploaded-image thumbnails.
     */
    private void bindViews(View view) {
        ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollview);
        titleEdit = (EditText) view.findViewById(R.id.title);
        subTitleEdit = (EditText) view.findViewById(R.id.sub_title);
        postImageView = view.findViewById(R.id.post_image);
        payGuideEdit = (EditText) view.findViewById(R.id.pay_guide);
        readValueEdit = (EditText) view.findViewById(R.id.read_value);
        postView = (TextView) view.findViewById(R.id.post);
        editContentView = (TextView) view.findViewById(R.id.edit_content);
        imageContainer = (ViewGroup) view.findViewById(R.id.fragment_container);
    }

    private boolean isFragmentAttached() {
        return getActivity() != null && !isDetached();
    }

    /**
     * Three separate blocks check and fill the fields, and at most one applies to a given type.
     * Any field that type does not use stays null when it is passed to publishNote.
     */
    private void submitNote() {
        boolean isMessage = WriteNoteActivity.StrategyType.MESSAGE.label.equals(noteType);
        boolean isSimple = WriteNoteActivity.StrategyType.SIMPLE.label.equals(noteType);
        boolean isComplex = WriteNoteActivity.StrategyType.COMPLEX.label.equals(noteType);

        // MESSAGE maps to "3", and every other value, including an unknown type, maps to "1".
        String type = isSimple || isComplex ? "1" : isMessage ? "3" : "1";

        String title;
        String abstractText;
        String freeContent;
        String readValue;
        // MESSAGE limits: title 10–30 characters, summary 60–100, and body, taken from contentKey,
        // 200–10000. The first failing check shows a toast and stops the submit.
        if (isMessage) {
            title = titleEdit.getText().toString();
            abstractText = subTitleEdit.getText().toString();
            // a message note sends its body in the free-content slot
            freeContent = contentKey;
            if (StringUtils.isEmpty(title)) {
                showToast("请输入标题");
                return;
            }
            if (title.length() < 10 || title.length() > 30) {
                showToast("标题字数应在10到30个字之间");
                return;
            }
            if (StringUtils.isEmpty(abstractText)) {
                showToast("请输入摘要");
                return;
            }
            if (abstractText.length() < 60 || abstractText.length() > 100) {
                showToast("摘要字数应在60到100个字之间");
                return;
            }
            if (StringUtils.isEmpty(freeContent)) {
                showToast("请输入正文");
                return;
            }
            if (freeContent.length() < 200 || freeContent.length() > 10000) {
                showToast("正文字数应在200到1000个字之间");
                return;
            }
            readValue = "0";
        } else {
            // Sets null defaults so that the COMPLEX and SIMPLE blocks below only assign what
            // their type sends. SIMPLE leaves title and abstractText null.
            title = null;
            readValue = null;
            freeContent = null;
            abstractText = null;
        }

        String payGuide;
        String content;
        // COMPLEX limits: summary from titleEdit 60–100 characters, free content from subTitleEdit
        // 60–100, paid content from contentKey 200–10000, and pay guide 8–30.
        if (isComplex) {
            abstractText = titleEdit.getText().toString();
            freeContent = subTitleEdit.getText().toString();
            payGuide = payGuideEdit.getText().toString();
            readValue = readValueEdit.getText().toString();
            content = contentKey;
            if (StringUtils.isEmpty(abstractText)) {
                showToast("请输入摘要");
                return;
            }

            if (abstractText.length() < 60 || abstractText.length() > 100) {
                showToast("摘要字数应在60到100个字之间");
                return;
            }

            if (StringUtils.isEmpty(freeContent)) {
                showToast("请输入免费内容");
                return;
            }

            if (freeContent.length() < 60 || freeContent.length() > 100) {
                showToast("免费内容字数应在60到100个字之间");
                return;
            }

            if (StringUtils.isEmpty(content)) {
                showToast("请输入付费内容");
                return;
            }

            if (content.length() < 200 || content.length() > 10000) {
                showToast("付费内容字数应在200到10000个字之间");
                return;
            }

            if (StringUtils.isEmpty(payGuide)) {
                showToast("请输入付费引导");
                return;
            }

            if (payGuide.length() < 8 || payGuide.length() > 30) {
                showToast("付费引导字数应在8到30个字之间");
                return;
            }
        } else {
            content = null;
            payGuide = null;
        }

        // SIMPLE runs the same checks as COMPLEX except the summary, and in a different order:
        // free content, pay guide, then paid content.
        if (isSimple) {
            freeContent = subTitleEdit.getText().toString();
            payGuide = payGuideEdit.getText().toString();
            readValue = readValueEdit.getText().toString();
            content = contentKey;

            if (StringUtils.isEmpty(freeContent)) {
                showToast("请输入免费内容");
                return;
            }

            if (freeContent.length() < 60 || freeContent.length() > 100) {
                showToast("免费内容字数应在60到100个字之间");
                return;
            }

            if (StringUtils.isEmpty(payGuide)) {
                showToast("请输入付费引导");
                return;
            }

            if (payGuide.length() < 8 || payGuide.length() > 30) {
                showToast("付费引导字数应在8到30个字之间");
                return;
            }

            if (StringUtils.isEmpty(content)) {
                showToast("请输入正文");
                return;
            }

            if (content.length() < 200 || content.length() > 10000) {
                showToast("付费内容字数应在200到10000个字之间");
                return;
            }
        }

        // A blank read value field, or an unknown type where readValue is still null, is sent as
        // "0".
        if (StringUtils.isEmpty(readValue)) {
            readValue = "0";
        }

        // Joins the urls with commas and then drops the trailing comma, so ["a","b"] becomes
        // "a,b," and then "a,b". An empty list gives "".
        StringBuilder photoBuilder = new StringBuilder("");
        int imageCount = imagePaths.size();
        for (int i = 0; i < imageCount; i++) {
            photoBuilder.append(imagePaths.get(i)).append(",");
        }
        if (photoBuilder.toString().endsWith(",")) {
            photoBuilder = photoBuilder.deleteCharAt(photoBuilder.length() - 1);
        }

        // getActivity returns null once the fragment is detached; in that case nothing is sent.
        final WriteNoteActivity activity = (WriteNoteActivity) getActivity();
        if (activity == null) {
            return;
        }

        // ignore repeated taps within half a second
        if (Math.abs(lastSubmitTime - System.currentTimeMillis()) < 500) {
            return;
        }
        // The time is recorded only after the checks pass and the activity is present, so a
        // rejected attempt does not start the half-second block.
        lastSubmitTime = System.currentTimeMillis();
        // Both callbacks dismiss this dialog before showing their toast.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(getString(R.string.request_loading));
        // On success the host activity is closed, which ends this fragment with it. On failure the
        // server message is shown and the form stays as it was.
        NoteHelper.publishNote(type, title, abstractText, content, readValue, freeContent, payGuide, photoBuilder.toString(), new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int errorCode, int httpCode, String message, String errorMsg) {
                super.onFailure(errorCode, httpCode, message, errorMsg);
                loadingDialog.dismiss();
                activity.showToast(message);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingDialog.dismiss();
                activity.showToast("发布成功");
                activity.finish();
            }
        });
    }

    private void verifyActivityState() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            boolean isBase = activity instanceof BaseActivity;
        }
    }

    /**
     * Skips the toast when the fragment has no activity or is detached; upload failures come
     * through here because they can arrive after the user has left.
     */
    private void showToast(String text) {
        if (isFragmentAttached()) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each successful upload appends the url, clears the container and redraws every thumbnail
     * from the full list.
     */
    public void uploadPhoto(String path) {
        MyUpload.upload(this, path, new RequestCallback<String>() {
            @Override
            public void onFailure(int errorCode, int httpCode, String message, String errorMsg) {
                super.onFailure(errorCode, httpCode, message, errorMsg);
                WriteNoteFragment.showFragmentToast(WriteNoteFragment.this, message);
            }

            @Override
            public void onSuccess(String url) {
                super.onSuccess(url);
                // The returned url is stored, not the local path. The grid is cleared and rebuilt
                // from the whole list each time, so earlier thumbnails are not added twice.
                getImagePaths(WriteNoteFragment.this).add(url);
                getImageContainer(WriteNoteFragment.this).removeAllViews();
                ImageGridHelper helper = ImageGridHelper.getInstance();
                Context context = WriteNoteFragment.this.getContext();
                List paths = getImagePaths(WriteNoteFragment.this);
                helper.showImages(context, paths, getImageContainer(WriteNoteFragment.this), getItemWidth(WriteNoteFragment.this));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the type stored by newInstance. This runs after onCreateView, so applyNoteType
        // finds the views already bound.
        noteType = getArguments().getString(TYPE_KEY);
        applyNoteType(noteType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If a content result has no "key" extra, such as a cancel that returns no data, the
        // earlier contentKey is kept.
        if (requestCode == REQUEST_CONTENT) {
            if (data != null && data.hasExtra("key")) {
                contentKey = data.getStringExtra("key");
            }
        } else {
            ensurePhotoPicker();
            photoPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The reference is kept only when the host is a WriteNoteActivity, and onDetach clears it;
        // onResume checks it before hiding the keyboard.
        if (context instanceof WriteNoteActivity) {
            hostActivity = (WriteNoteActivity) context;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_content:
                Intent contentIntent = new Intent(getActivity(), WriteNoteContentActivity.class);
                // Passes the existing content back to the editor, so reopening it continues the
                // earlier text rather than starting empty.
                if (contentKey != null && !contentKey.isEmpty()) {
                    contentIntent.putExtra("key", contentKey);
                }
                startActivityForResult(contentIntent, REQUEST_CONTENT);
                return;
            case R.id.post:
                submitNote();
                return;
            case R.id.post_image:
                // Limits a note to three images; the fourth tap shows a toast instead of opening
                // the picker.
                if (imagePaths != null && imagePaths.size() >= 3) {
                    Toast.makeText(getContext(), "最多上传三张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    takePhoto();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a 1080-pixel-wide screen, itemWidth below becomes 270.
        View view = inflater.inflate(R.layout.fragment_write_code, null);
        bindViews(view);
        bindClickListeners();
        // Each call to onCreateView replaces the picker with a new non-cropping instance.
        photoPicker = new PhotoPicker();
        photoPicker.setCropEnabled(false);
        itemWidth = DensityUtil.getScreenWidth(getContext()) / 4;
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public void onPhotoBack(final String localPath) {
        // Dismisses the picker before the upload starts; the local path is passed on to
        // uploadPhoto, which turns it into a server url.
        PhotoPicker picker = photoPicker;
        if (picker != null) {
            picker.dismiss();
        }
        verifyActivityState();
        uploadPhoto(localPath);
    }

    @Override
    public void onResume() {
        super.onResume();
        WriteNoteActivity activity = hostActivity;
        if (activity != null) {
            KeyboardUtils.hideSoftInput(activity, titleEdit);
        }
    }

    /**
     * Hides the keyboard before showing the picker anchored to titleEdit, then registers this
     * fragment so the chosen photo's path arrives in onPhotoBack.
     */
    public void takePhoto() {
        ensurePhotoPicker();
        KeyboardUtils.hideSoftInput(getContext(), titleEdit);
        photoPicker.show(getActivity(), titleEdit);
        photoPicker.setCallback(this);
    }
}
