/*
 * Edits a note draft passed in the intent and publishes it, in one of two modes picked by
 * draft.type. Type 0 is a short post with plain text, topics and up to three attached images. Type
 * 1 is a long article with a title and a rich body whose images and topics live as spans. Only one
 * of inputBinding1 and inputBinding2 is built, and most methods branch on whichever is non-null.
 * Uploaded images are tracked in images so local file URLs can be swapped for server URLs when
 * content is collected. Leaving goes through a save-draft check; publishing posts to the note API
 * and removes the stored draft.
 */
package com.rendatro.qcy.ui.activity.note;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Size;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.data.NoteDraftStore;
import com.rendatro.qcy.entity.NoteDraft;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.entity.VipGroup;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.http.SimpleData;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.vip.VipGroupActivity;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.span.LimitSizeSpan;
import com.rendatro.qcy.util.AndroidKeyboardAdjuster;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.FeedbackUtil;
import com.rendatro.qcy.util.MyUpload;
import com.rendatro.qcy.util.PermissionHelper;
import com.rendatro.qcy.util.PermissionRequestStubs;
import com.rendatro.qcy.util.ToastUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.binding.DialogNoteOptionBinding;
import app.binding.LayoutWriteNoteInput1Binding;
import app.binding.WriteNoteBinding;
import app.binding.WriteNoteInputBinding;


import app.html.HtmlSpanner;
import app.html.ImageSource;
import app.html.SpanDeleteKeyListener;
import app.html.SpannableFactory;
import app.html.TagElement;

import app.image.ImageLoader;

import app.span.LoadImageSpan;
import app.span.TopicSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import session.SessionManager;

public class WriteNoteActivity extends ViewBindingActivity<WriteNoteBinding> implements View.OnClickListener, PermissionHelper.PermissionCallback {

    /**
     * Intent extra key for the NoteDraft parcelable that initViews reads; without it the screen
     * shows a toast and closes at once.
     */
    public static final String DRAFT = "draft";

    /**
     * Created in initViews; it asks for camera and storage permissions and reports back through
     * the PermissionCallback methods, where a grant opens the image picker.
     * onRequestPermissionsResult forwards results to it only once it has been set.
     */
    @PermissionHelper.PermissionRequired
    public PermissionHelper permissionHelper;

    /**
     * Order matters: the purpose strings passed alongside in initViews line up with these entries
     * by index.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Request code for VipGroupActivity, matched in onActivityResult to take the chosen groups.
     */
    public static final int REQUEST_VIP_GROUP = 256;
    public LayoutInflater inflater;
    /**
     * Background of the publish button in the top bar. The text watchers recolor it to commonRed
     * when there is publishable content and back to the pale pink otherwise.
     */
    public GradientDrawable sendDrawable;
    public LayoutWriteNoteInput1Binding inputBinding1;
    public WriteNoteInputBinding inputBinding2;
    /**
     * Holds every uploaded image and every image restored from a draft, in the order added.
     * Entries are not removed when a long-article image span is deleted, so it also serves as a
     * lookup from local path to server URL. In short mode it is the attached-image list shown in
     * the three slots.
     */
    public final List<ImageItem> images = new ArrayList<>();
    /**
     * Set once the long-title hint toast has been shown, so the hint does not repeat on later
     * keystrokes.
     */
    public boolean titleHinted;
    /**
     * Set by loadVipGroups only when the user has exactly one VIP group; in that case the checkbox
     * toggles that group instead of opening the picker.
     */
    public VipGroup selectedVipGroup;
    /**
     * The VIP groups a long article is published to; null or empty means a public article.
     * collectLongContent returns this very list as its fifth entry.
     */
    public ArrayList<VipGroup> vipGroups;
    /**
     * Registered in initViews. topicLauncher serves the toolbar button, and editTopicLauncher
     * serves the '#' shortcut, which also removes the typed '#'. stockLauncher serves the stock
     * button.
     */
    public ActivityResultLauncher<Intent> topicLauncher;
    public ActivityResultLauncher<Intent> editTopicLauncher;
    public ActivityResultLauncher<Intent> stockLauncher;
    /**
     * The draft being edited. A clone carrying the edited fields is compared against it to decide
     * whether to prompt for saving.
     */
    public NoteDraft draft;

    @Override
    public void initViews() {
        // A missing draft closes the screen through finishWithoutCheck, because finish() only runs
        // the draft check, and that check acts only once an editor has been built.
        draft = getIntent().getParcelableExtra(DRAFT);
        if (draft == null) {
            ToastUtil.showToast(this, "参数异常");
            finishWithoutCheck();
            return;
        }

        TextView cancel = new TextView(this);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor("#666666"));
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_16));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        cancel.setLayoutParams(params);

        TextView publish = new TextView(this);
        publish.setText("发布");
        publish.setTextColor(Color.WHITE);
        publish.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.sp_15));
        publish.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_15),
                getResources().getDimensionPixelOffset(R.dimen.dp_5),
                getResources().getDimensionPixelOffset(R.dimen.dp_15),
                getResources().getDimensionPixelOffset(R.dimen.dp_5));
        // Kept as a field so the text watchers can recolor the button as content changes. It
        // starts pale pink, meaning there is nothing to publish yet.
        sendDrawable = new GradientDrawable();
        sendDrawable.setColor(Color.parseColor("#F7CCCD"));
        sendDrawable.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.dp_15));
        publish.setBackground(sendDrawable);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        publish.setLayoutParams(params1);
        // The title follows draft.type: 1 gives the long-article title and any other value the
        // short-post title. Cancel is routed to onLeftAction and publish to onRightAction.
        getTopBar().applyWithTabsAndMenus(getBinding().getRoot(), null,
                draft.type == 1 ? "发布长文" : "发布动态",
                null,
                true,
                new View[]{cancel},
                this::onLeftAction,
                null,
                new View[]{publish},
                this::onRightAction);
        getTopBar().getLayout().setIconColor(Color.parseColor("#666666"));
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();

        getTopBar().getLayout().setBackgroundColor(Color.WHITE);

        AndroidKeyboardAdjuster.assistView(findViewById(android.R.id.content));

        inflater = getLayoutInflater();

        // The image, topic and stock buttons go to onClick; the checkbox has its own handler,
        // which either opens the group picker or toggles the single group.
        getBinding().toolsLayout.addImgBtn.setOnClickListener(this);
        getBinding().toolsLayout.addTopicBtn.setOnClickListener(this);
        getBinding().toolsLayout.addStockBtn.setOnClickListener(this);
        getBinding().toolsLayout.checkBox.setOnClickListener(this::onVipGroupClick);
        // Runs before the editor is built. Its callback later sets selectedVipGroup or hides the
        // VIP row.
        loadVipGroups();

        //恢复草稿
        switch (draft.type) {
            // Long article: the title is set directly, while the HTML body is parsed in
            // refreshDraftText. That call is posted to the content view, so it runs after
            // initViews has returned, including launcher registration.
            case 1:
                initLongInput();
                inputBinding2.articleTitle.setText(draft.title);
                inputBinding2.content.post(this::refreshDraftText);
                break;
            // Short post: topic mentions in the plain content become highlighted spans again. Each
            // stored image URL becomes an ImageItem with no local path, so its slot loads it from
            // the network. Any other draft type builds no editor.
            case 0:
                initShortInput();
                inputBinding1.content.setText(TopicSpan.highlightTopics(draft.content, draft.topics));
                if (draft.image != null) {
                    for (String url : draft.image) {
                        images.add(new ImageItem(null, url));
                    }
                }
                refreshImageViews(images, inputBinding1);
                break;
        }

        // Purpose strings match PERMISSIONS by index: the camera text first, then the same storage
        // text for both read and write.
        permissionHelper = new PermissionHelper(this, PERMISSIONS, new String[]{
                getString(R.string.indefinitely_camera_permission_purpose),
                getString(R.string.indefinitely_sdcard_rw_permission_purpose),
                getString(R.string.indefinitely_sdcard_rw_permission_purpose)
        }, this);

        // Launchers are registered after the editors exist, and the content watchers skip the '#'
        // shortcut while editTopicLauncher is still null. That guard covers the setText done
        // during draft restore. androidx requires registration before the activity reaches
        // STARTED.
        topicLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onTopicPicked);
        editTopicLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onEditTopicResult);
        stockLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                WriteNoteActivity::onStockResult);
    }

    public NoteDraft getDraft() {
        return draft;
    }

    /**
     * Every close request goes through the draft check; code that must really close calls
     * finishWithoutCheck instead.
     */
    @Override
    public void finish() {
        checkDraftAndExit();
    }

    /**
     * Closes the screen without the draft prompt. It is used after saving, discarding or
     * publishing, and when there is nothing to save.
     */
    public final void finishWithoutCheck() {
        super.finish();
    }

    /**
     * 编辑器移动到指定位置
     */
    private void moveCursorTo(int position) {
        // Places the caret two characters past the given insertion point. For "abc" with the caret
        // at 3, insertImageLong inserts "\n", a placeholder and "\n", and the caret lands at 5,
        // just after the placeholder. It reads inputBinding2, so it applies to long mode only.
        Selection.setSelection(inputBinding2.content.getText(), position + 2);
    }

    /**
     * Both save paths store the edited clone and then close without a second prompt.
     */
    private void saveShortDraft(NoteDraft draft) {
        NoteDraftStore.getInstance().save(draft);
        finishWithoutCheck();
    }

    private void saveLongDraft(NoteDraft draft) {
        NoteDraftStore.getInstance().save(draft);
        finishWithoutCheck();
    }

    /**
     * Dialog button handlers: each one dismisses the recommendation dialog, then publishes with
     * isPublic set to 0 or 1.
     */
    private void onShortPublishNoPromote(String content, List<String> imageUrls, List<Topic> topics, DialogInterface dialog, int which) {
        dialog.dismiss();
        publishShortNote(false, content, imageUrls, topics);
    }

    private void onShortPublishPromote(String content, List<String> imageUrls, List<Topic> topics, DialogInterface dialog, int which) {
        dialog.dismiss();
        publishShortNote(true, content, imageUrls, topics);
    }

    private void onLongPublishNoPromote(String title, String content, String wordCount, List<String> imageUrls, List<VipGroup> vipGroups, List<Topic> topics, DialogInterface dialog, int which) {
        dialog.dismiss();
        publishLongNote(false, title, content, wordCount, imageUrls, vipGroups, topics);
    }

    private void onLongPublishPromote(String title, String content, String wordCount, List<String> imageUrls, List<VipGroup> vipGroups, List<Topic> topics, DialogInterface dialog, int which) {
        dialog.dismiss();
        publishLongNote(true, title, content, wordCount, imageUrls, vipGroups, topics);
    }

    /**
     * The add-image cell in the slots goes through the permission request, the same as the toolbar
     * button; a grant ends in pickImages.
     */
    private void onAddImageClick(View view) {
        permissionHelper.request();
    }

    /**
     * position is the slot index captured when the slot was bound. refreshImageViews rebinds every
     * delete listener after the removal, so the remaining indexes stay in step with the list.
     */
    private void onRemoveImage(List<ImageItem> data, int position, LayoutWriteNoteInput1Binding binding, View v) {
        data.remove(position);
        refreshImageViews(data, binding);
    }

    /**
     * With no single preselected group, this opens VipGroupActivity with the user id and the
     * current selection, and the result arrives in onActivityResult under REQUEST_VIP_GROUP. With
     * exactly one group, each click flips vipGroups between a list holding just that group and
     * null.
     */
    private void onVipGroupClick(View view) {
        if (selectedVipGroup == null) {
            Intent intent = new Intent(this, VipGroupActivity.class);
            intent.putExtra("id", SessionManager.getInstance().getUserValue(getApplicationContext(), "userid"));
            intent.putParcelableArrayListExtra("data", vipGroups);
            startActivityForResult(intent, REQUEST_VIP_GROUP);
        } else {
            if (vipGroups == null) {
                vipGroups = new ArrayList<>();
                vipGroups.add(selectedVipGroup);
            } else {
                vipGroups = null;
            }
            refreshVipGroupView();
        }
    }

    /**
     * Handles a topic picked from the toolbar button or through the '#' shortcut. A topic whose id
     * already appears in a TopicSpan of the active editor is refused with a toast; otherwise it is
     * inserted at the caret.
     */
    public final void onTopicPicked(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            Topic topic = result.getData().getParcelableExtra("topic");
            if (topic == null) {
                return;
            }

            if (inputBinding2 != null) {
                for (TopicSpan span : inputBinding2.content.getText().getSpans(0, inputBinding2.content.length(), TopicSpan.class)) {
                    if (TextUtils.equals(span.getTopic().id, topic.id)) {
                        showToast("已添加此话题");
                        return;
                    }
                }
            } else if (inputBinding1 != null) {
                for (TopicSpan span : inputBinding1.content.getText().getSpans(0, inputBinding1.content.length(), TopicSpan.class)) {
                    if (TextUtils.equals(span.getTopic().id, topic.id)) {
                        showToast("已添加此话题");
                        return;
                    }
                }
            }

            insertTopicFromIntent(result.getData());
        }
    }

    /**
     * Launched when the user types a lone '#'. On success, the '#' just before the caret is
     * deleted so the topic span takes its place; on cancel the '#' stays as typed. The duplicate
     * check in onTopicPicked runs after this deletion.
     */
    private void onEditTopicResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            if (inputBinding1 != null) {
                inputBinding1.content.getText().delete(inputBinding1.content.getSelectionStart() - 1,  inputBinding1.content.getSelectionStart());
            } else if (inputBinding2 != null) {
                inputBinding2.content.getText().delete(inputBinding2.content.getSelectionStart() - 1,  inputBinding2.content.getSelectionStart());
            }

            onTopicPicked(result);
        }
    }

    public static void onStockResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            result.getData();
        }
    }

    /**
     * Short posts are limited by the attached list. Long articles are limited by the image spans
     * still in the text, because images also keeps entries for spans the user has deleted.
     */
    public final void pickImages() {
        // 只保留 3 个附图位
        if (inputBinding1 != null && images.size() >= 3) {
            showToast("最多添加三张图片");
            return;
        }

        // 长文最多 10 张
        if (inputBinding2 != null) {
            Editable editable = inputBinding2.content.getText();
            LoadImageSpan[] loadImageSpans = editable.getSpans(0, editable.length(), LoadImageSpan.class);
            if (loadImageSpans.length >= 10) {
                showToast("最多添加十张图片");
                return;
            }
        }

        // The builder asks for a single gallery image, compressed, with no camera and no crop. The
        // picked file comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(false)
                .compress(true)
                .minimumCompressSize(1024)
                .enableCrop(false)
                .withAspectRatio(1, 1);
        Intent intent = new Intent(WriteNoteActivity.this, PictureSelectorActivity.class);
        startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Inserts an image placeholder at the caret of the long editor. If the caret sits on a
     * newline, the run of newlines from there is replaced, stopping before the last character: in
     * "ab\n\ncd" with the caret at 2, count is 2, the text becomes "ab", placeholder, "cd", and
     * the caret ends at 3. Elsewhere the placeholder is inserted and the caret moves past it. At
     * the end, or with no caret, the placeholder and a newline are appended.
     */
    public final void insertImageShort(File imageFile, Size imageSize) {
        SpannableString spannableString = new SpannableString("\ufffc");
        LoadImageSpan imageSpan = LoadImageSpan.create(inputBinding2.content, Uri.fromFile(imageFile).toString(), imageSize.getWidth(), imageSize.getHeight());
        spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int cursorPosition = inputBinding2.content.getSelectionEnd();
        Editable editable = inputBinding2.content.getEditableText();
        if (cursorPosition >= 0 && cursorPosition < editable.length()) {
            if (editable.charAt(cursorPosition) == '\n') {
                int count = 0;
                for (int endIndex = cursorPosition; (endIndex < editable.length() - 1) && editable.charAt(endIndex) == '\n'; endIndex++) {
                    count++;
                }
                editable.replace(cursorPosition, cursorPosition + count, spannableString);
            } else {
                editable.insert(cursorPosition, spannableString);
            }
            cursorPosition++;
            Selection.setSelection(editable, cursorPosition);
        } else {
            editable.append(spannableString);
            editable.append("\n");
        }
    }

    /**
     * Puts the image on a line of its own. A newline goes before the placeholder unless the caret
     * is at the start or follows a newline, and one goes after it unless the next character is
     * already a newline. For "abc" with the caret at 3 this gives "abc\n", placeholder, "\n". The
     * whole text is rebuilt and reset, and the caret is moved in a posted task after setText
     * returns.
     */
    public final void insertImageLong(File imageFile, Size imageSize) {
        SpannableStringBuilder text = new SpannableStringBuilder("\ufffc");
        text.setSpan(LoadImageSpan.create(inputBinding2.content, Uri.fromFile(imageFile).toString(),
                imageSize.getWidth(), imageSize.getHeight()), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int cursorPosition = inputBinding2.content.getSelectionEnd();
        Editable editable = inputBinding2.content.getEditableText();

        if (cursorPosition > 0 && editable.charAt(cursorPosition - 1) != '\n') {
            text.insert(0, "\n");
        }

        if (editable.length() == cursorPosition || editable.charAt(cursorPosition) != '\n') {
            text.append('\n');
        }

        SpannableStringBuilder newText = new SpannableStringBuilder(editable);
        newText.insert(cursorPosition, text);
        inputBinding2.content.setText(newText);

        inputBinding2.content.post(() -> moveCursorTo(cursorPosition));
    }

    /**
     * Uploads the chosen file. On success it records the local path with the returned URL in
     * images; short mode then redraws the slots, and long mode inserts a span pointing at the
     * local file, which resolveImageUrl later maps to this URL. On failure the server message is
     * shown and nothing is added.
     */
    public final void uploadImage(final File file, final Size imageSize) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("上传图片中...");
        MyUpload.upload(this, file.getPath(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String url) {
                super.onSuccess(url);
                loadingDialog.dismiss();
                // localPath pairs this upload with the span URL built from the same file, which is
                // how resolveImageUrl and extractImageUrls find the server URL.
                images.add(new ImageItem(file.getPath(), url));
                if (inputBinding1 != null) {
                    refreshImageViews(images, inputBinding1);
                } else if (inputBinding2 != null) {
                    insertImageLong(file, imageSize);
                }
            }

            @Override
            public void onFailure(int errCode, int bizType, String msg, String extra) {
                super.onFailure(errCode, bizType, msg, extra);
                loadingDialog.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * Binds the three fixed slots to the list. Slots below its size show an image with a delete
     * button, the slot equal to its size becomes the add cell, and later slots are invisible. With
     * one image: slot 0 shows it, slot 1 is the add cell and slot 2 is invisible; with three
     * images no add cell remains. An empty list hides the whole row, leaving the toolbar button as
     * the way to add.
     */
    public final void refreshImageViews(List<ImageItem> data, LayoutWriteNoteInput1Binding binding) {
        if (data.size() == 0) {
            binding.imageLayout.setVisibility(View.GONE);
            return;
        }
        binding.imageLayout.setVisibility(View.VISIBLE);

        View[] imageLayouts = new View[]{binding.image20, binding.image21, binding.image23};
        ImageView[] ivs = new ImageView[]{binding.ima0, binding.ima1, binding.ima2};
        View[] delImages = new View[]{binding.del0, binding.del1, binding.del2};

        for (int i = 0; i < 3; i++) {
            if (i == data.size()) {
                imageLayouts[i].setVisibility(View.VISIBLE);
                imageLayouts[i].setOnClickListener(this::onAddImageClick);
                ivs[i].setVisibility(View.GONE);
                delImages[i].setVisibility(View.GONE);
            } else if (i < data.size()) {
                imageLayouts[i].setOnClickListener(null);
                imageLayouts[i].setVisibility(View.VISIBLE);
                ivs[i].setVisibility(View.VISIBLE);
                delImages[i].setVisibility(View.VISIBLE);
                int index = i;
                delImages[i].setOnClickListener((v) -> onRemoveImage(data, index, binding, v));
                // Freshly uploaded images load from the local file, and restored images load from
                // their server URL.
                if (data.get(i).localPath != null) {
                    ImageLoader.loadUrlWithPlaceholder(this, "file://" + data.get(i).localPath, ivs[i], R.color.image_holder_color);
                } else {
                    ImageLoader.loadUrlWithPlaceholder(this, data.get(i).url, ivs[i], R.color.image_holder_color);
                }
            } else {
                imageLayouts[i].setVisibility(View.INVISIBLE);
                imageLayouts[i].setOnClickListener(null);
            }
        }
    }

    /**
     * Only verified users get VIP groups. One group is preselected for the checkbox toggle, no
     * groups hides the VIP row, and several leave the choice to VipGroupActivity.
     */
    public final void loadVipGroups() {
        if (!isVerifiedUser()) {
            return;
        }
        String userid = SessionManager.getInstance().getUserValue(this, "userid");
        requestData(ServiceLocator.getContentService().getVipGroups(userid), new SimpleData.SimpleCallback<ArrayList<VipGroup>>() {
            @Override
            public void onFailure(int errCode, int bizType, String msg, String extra) {
                ToastUtil.showToast(WriteNoteActivity.this, msg);
            }

            @Override
            public void onSuccess(ArrayList<VipGroup> data) {
                // With several groups, selectedVipGroup stays null, so onVipGroupClick opens the
                // picker.
                if (data.size() == 1) {
                    selectedVipGroup = data.get(0);
                }
                if (data.size() == 0) {
                    getBinding().toolsLayout.vipLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Verified means user_flag "1" together with attestationType "2" in the session; a missing
     * value fails the check. Verified users publish with isPublic 1 and never see the
     * recommendation dialog.
     */
    public final boolean isVerifiedUser() {
        Map<String, String> values = SessionManager.getInstance().getValues(this, "user_flag", "attestationType");
        return TextUtils.equals("1", values.get("user_flag"))
                && TextUtils.equals("2", values.get("attestationType"));
    }

    /**
     * Prompts only when the editor holds content and the clone carrying that content differs from
     * the stored draft under NoteDraft.equals; otherwise it closes at once. Short mode counts
     * trimmed text or attached images as content; long mode counts a title or a body.
     */
    public void checkDraftAndExit() {
        if (inputBinding1 != null) {
            Object[] results = collectShortContent();
            String content = (String) results[0];
            // Indexes follow collectShortContent: 0 is the text, 1 the image URLs and 2 the
            // topics.
            ArrayList<String> image = (ArrayList<String>) results[1];
            ArrayList<Topic> topics = (ArrayList<Topic>) results[2];
            if (content.length() > 0 || image.size() > 0) {
                NoteDraft newDraft = draft.clone();
                newDraft.content = content;
                newDraft.image = image;
                newDraft.topics = topics;
                if (!newDraft.equals(draft)) {
                    showSaveDraftDialog(() -> saveShortDraft(newDraft), this::finishWithoutCheck);
                } else {
                    finishWithoutCheck();
                }
            } else {
                finishWithoutCheck();
            }
        } else if (inputBinding2 != null) {
            // Indexes follow collectLongContent: 0 is the title, 1 the body HTML, 4 the VIP groups
            // and 5 the topics. The plain text and image URLs are not stored in the draft here.
            Object[] results = collectLongContent();
            String title = (String) results[0];
            String content = (String) results[1];
            ArrayList<VipGroup> vip = (ArrayList<VipGroup>) results[4];
            ArrayList<Topic> topics = (ArrayList<Topic>) results[5];
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                NoteDraft newDraft = draft.clone();
                newDraft.title = title;
                newDraft.content = content;
                newDraft.vip = vip;
                newDraft.topics = topics;
                if (!newDraft.equals(draft)) {
                    showSaveDraftDialog(() -> saveLongDraft(newDraft), this::finishWithoutCheck);
                } else {
                    finishWithoutCheck();
                }
            } else {
                finishWithoutCheck();
            }
        }
    }

    /**
     * Shows a bottom sheet that reuses the note-option layout. The edit row is relabeled to save
     * and the delete row to discard, and each dismisses the sheet before running its Runnable.
     * Cancel only dismisses, leaving the user in the editor.
     */
    public final void showSaveDraftDialog(Runnable saveListener, Runnable cancelListener) {
        final Dialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        DialogNoteOptionBinding binding = DialogNoteOptionBinding.inflate(LayoutInflater.from(this));
        GradientDrawable background = new GradientDrawable();
        int cornerRadius = DensityUtil.dp2px(10.0F);
        // Radii come in x,y pairs clockwise from the top-left corner, so the top two corners are
        // rounded by 10dp and the bottom two are square.
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0});
        binding.edit.setText("保存草稿");
        binding.delete.setText("不保存");
        binding.edit.setOnClickListener((view) -> dismissAndSave(dialog, saveListener, view));
        binding.delete.setOnClickListener((view) -> dismissAndDiscard(dialog, cancelListener, view));
        binding.edit.setVisibility(View.VISIBLE);
        binding.editDivider.setVisibility(View.VISIBLE);
        binding.delete.setVisibility(View.VISIBLE);
        binding.deleteDivider.setVisibility(View.VISIBLE);
        binding.cancel.setOnClickListener((view) -> dismissDialog(dialog, view));
        background.setColor(Color.WHITE);
        binding.getRoot().setBackground(background);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissAndSave(Dialog dialog, Runnable saveListener, View view) {
        dialog.dismiss();
        saveListener.run();
    }

    public static void dismissAndDiscard(Dialog dialog, Runnable cancelListener, View view) {
        dialog.dismiss();
        cancelListener.run();
    }

    /**
     * Rebuilds the chip row from scratch on every call, one rounded label per group. It also swaps
     * the checkbox icon: icon0 when groups are chosen, icon1 when none are.
     */
    public final void refreshVipGroupView() {
        if (vipGroups == null || vipGroups.size() == 0) {
            getBinding().toolsLayout.vipOptLayout.setVisibility(View.GONE);
            getBinding().toolsLayout.checkIcon.setImageResource(R.mipmap.check_box_icon1);
        } else {
            getBinding().toolsLayout.vipOptLayout.setVisibility(View.VISIBLE);
            getBinding().toolsLayout.checkIcon.setImageResource(R.mipmap.check_box_icon0);
            getBinding().toolsLayout.vipGroup.removeAllViews();
            for (VipGroup vipGroup : vipGroups) {
                TextView name = new TextView(this);
                name.setText(vipGroup.groupName);
                name.setTextColor(Color.parseColor("#333333"));
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.parseColor("#F5F5F5"));
                background.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.dp_13));
                name.setBackground(background);
                name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_13));
                name.setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_3), getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_3));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dp_5);
                getBinding().toolsLayout.vipGroup.addView(name, params);
            }
        }
    }

    /**
     * Short posts need non-empty text; long articles need a title, a body and non-empty plain
     * text. If a condition is unmet, it returns without feedback. Unverified authors with enough
     * text (100 characters short, 200 long) are asked whether to recommend the post; shorter posts
     * publish with isPublic 0.
     */
    public void publish() {
        if (inputBinding1 != null) {
            Object[] results = collectShortContent();
            String content = (String) results[0];
            if (TextUtils.isEmpty(content)) {
                return;
            }
            List<String> imageUrls = (List<String>) results[1];
            List<Topic> topics = (List<Topic>) results[2];
            if (isVerifiedUser()) {
                publishShortNote(true, content, imageUrls, topics);
            } else if (content.length() >= 100) {
                new ConfirmDialog.Builder(WriteNoteActivity.this)
                        .setNegativeButton("下次再说", (dialog, which) -> onShortPublishNoPromote(content, imageUrls, topics, dialog, which))
                        .setPositiveButton("推荐此篇文章", (dialog, which) -> onShortPublishPromote(content, imageUrls, topics, dialog, which))
                        .setTitle("是否推荐本文上首页")
                        .setMessage("您发布的内容符合上首页的条件，推荐给编辑审核成功后，会曝光给更多用户查看").create().show();
            } else {
                publishShortNote(false, content, imageUrls, topics);
            }
        } else if (inputBinding2 != null) {
            Object[] results = collectLongContent();
            String title = (String) results[0];
            String content = (String) results[1];
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(title)) {
                return;
            }
            String wordCount = (String) results[2];
            if (TextUtils.isEmpty(wordCount)) {
                return;
            }
            List<String> imageUrls = (List<String>) results[3];
            List<VipGroup> contentVipGroups = (List<VipGroup>) results[4];
            List<Topic> topics = (List<Topic>) results[5];
            if (isVerifiedUser()) {
                publishLongNote(true, title, content, wordCount, imageUrls, contentVipGroups, topics);
            } else if (wordCount.length() >= 200) {
                new ConfirmDialog.Builder(WriteNoteActivity.this)
                        .setNegativeButton("下次再说", new DeferPublishListener(this, title, content, wordCount, imageUrls, contentVipGroups, topics))
                        .setPositiveButton("推荐此篇文章", (dialog, which) -> onLongPublishPromote(title, content, wordCount, imageUrls, contentVipGroups, topics, dialog, which))
                        .setTitle("是否推荐本文上首页")
                        .setMessage("您发布的内容符合上首页的条件，推荐给编辑审核成功后，会曝光给更多用户查看").create().show();
            } else {
                publishLongNote(false, title, content, wordCount, imageUrls, contentVipGroups, topics);
            }
        }
    }

    /**
     * Sends a type 6 note. Image URLs and topic ids are comma-joined, so images "a" and "b" become
     * "a,b"; an empty list leaves its key out. A quoted note adds quoteId. Success closes without
     * the draft prompt and removes the stored draft; failure shows the server message rendered as
     * HTML, with a link to feedback.
     */
    public void publishShortNote(boolean isSendToWellChosen, String content, List<String> imageUrls, List<Topic> topics) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("发布中...");
        Map<String, Object> results = new HashMap<>();
        results.put("noteType", 6);
        results.put("isPublic", isSendToWellChosen ? 1 : 0);
        results.put("noteSummary", content);
        results.put("payType", "0");
        results.put("noteAuthorid", SessionManager.getInstance().getUserValue(this, "userid"));
        if (imageUrls != null && imageUrls.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String imageUrl : imageUrls) {
                builder.append(imageUrl);
                builder.append(",");
            }
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
                results.put("imageUrls", builder.toString());
            }
        }
        if (topics != null && topics.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Topic imageUrl : topics) {
                builder.append(imageUrl.id);
                builder.append(",");
            }
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
                results.put("topics", builder.toString());
            }
        }
        if (draft != null && draft.quote != null) {
            results.put("quoteId", draft.quote.id);
        }
        ApiClient.getInstance().postJsonWithHeaders(results, null, "/api/v2/note/publish", new RequestCallback<Void>((LifecycleOwner) this) {
            @Override
            public void onFailure(int errCode, int bizType, String msg, String extra) {
                super.onFailure(errCode, bizType, msg, extra);
                loadingDialog.dismiss();
                View view = getLayoutInflater().inflate(R.layout.layout_note_publish_err, null);
                TextView textView = view.findViewById(R.id.message);
                textView.setText(HtmlSpanner.fromHtml(msg));
                view.findViewById(R.id.tips).setOnClickListener((v) -> FeedbackUtil.openTranslucentFeedback(false));
                new ConfirmDialog.Builder(WriteNoteActivity.this).setShowTitle(false)
                        .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                        .setCustomView(view).create().show();
            }

            @Override
            public void onSuccess(Void obj) {
                super.onSuccess(obj);
                loadingDialog.dismiss();
                showToast("发布成功");
                setResult(RESULT_OK);
                finishWithoutCheck();
                // The draft is removed by id after the close request, so a published note does not
                // stay in the draft store.
                NoteDraftStore.getInstance().remove(draft.getId());
            }
        });
    }

    /**
     * With VIP groups selected, the note is type 1 with payType "2" and the comma-joined group
     * ids, and no image list is sent. Otherwise it is type 3 with payType "0" and the first three
     * image URLs. Topics are sent as comma-joined ids in both cases. imageList must not be null in
     * the public branch; collectLongContent always supplies a list.
     */
    public void publishLongNote(boolean isSendToWellChosen, String title, String content, String wordCount, List<String> imageList, List<VipGroup> contentVipGroups, List<Topic> topics) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("发布中...");
        Map<String, Object> results = new HashMap<String, Object>();
        results.put("isPublic", isSendToWellChosen ? 1 : 0);
        results.put("noteContent", content);
        results.put("wordContent", wordCount);

        if (contentVipGroups != null && contentVipGroups.size() > 0) {
            results.put("noteType", 1);
            results.put("noteTitle", title);
            StringBuilder vipgroupIds = new StringBuilder();
            for (VipGroup vipGroup : contentVipGroups) {
                vipgroupIds.append(vipGroup.groupId);
                vipgroupIds.append(",");
            }
            if (vipgroupIds.length() > 0) {
                vipgroupIds.delete(vipgroupIds.length() - 1, vipgroupIds.length());
                results.put("vipGroup", vipgroupIds.toString());
                results.put("payType", "2");
            }
        } else {
            results.put("noteTitle", title);
            results.put("noteType", 3);
            results.put("payType", "0");
            StringBuilder imageUrl = new StringBuilder();
            for (String image : imageList) {
                imageUrl.append(image);
                imageUrl.append(",");
            }
            if (imageUrl.length() > 0) {
                imageUrl.delete(imageUrl.length() - 1, imageUrl.length());
                results.put("imageUrls", imageUrl.toString());
            }
        }
        if (topics != null && topics.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Topic imageUrl : topics) {
                builder.append(imageUrl.id);
                builder.append(",");
            }
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
                results.put("topics", builder.toString());
            }
        }

        results.put("noteAuthorid", SessionManager.getInstance().getUserValue(this, "userid"));
        ApiClient.getInstance().postJson(results, "/api/v2/note/publish", new RequestCallback<Void>((LifecycleOwner) this) {
            @Override
            public void onFailure(int errCode, int bizType, String msg, String extra) {
                super.onFailure(errCode, bizType, msg, extra);
                loadingDialog.dismiss();
                View view = getLayoutInflater().inflate(R.layout.layout_note_publish_err, null);
                TextView textView = view.findViewById(R.id.message);
                textView.setText(HtmlSpanner.fromHtml(msg));
                view.findViewById(R.id.tips).setOnClickListener((v) -> FeedbackUtil.openTranslucentFeedback(false));
                new ConfirmDialog.Builder(WriteNoteActivity.this).setShowTitle(false)
                        .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                        .setCustomView(view).create().show();
            }

            @Override
            public void onSuccess(Void obj) {
                super.onSuccess(obj);
                loadingDialog.dismiss();
                showToast("发布成功");
                setResult(RESULT_OK);
                finishWithoutCheck();
                NoteDraftStore.getInstance().remove(draft.getId());
            }
        });
    }

    /**
     * Parses the stored HTML body into spans. Images and topics become editor spans through
     * createSpanFor, which also adds each image URL to images.
     */
    private void refreshDraftText() {
        inputBinding2.content.setText(buildSpannedText(draft.content, draft.topics));
    }

    /**
     * Cancel in the top bar uses the base class back handler.
     */
    private void onLeftAction(View view, int position) {
        backClickListener.onClick(view);
    }

    private void onRightAction(View view, int position) {
        publish();
    }

    /**
     * 收集已上传图片的URL列表
     */
    public final List<String> getImageUrls() {
        // Covers every tracked image in the order added, including images restored from a draft.
        // In short mode these are the attached images sent as imageUrls.
        List<String> imageUrls = new ArrayList<>();
        for (ImageItem item : images) {
            imageUrls.add(item.url);
        }
        return imageUrls;
    }

    /**
     * 提取正文中前三张图片的URL列表，本地图片换成已上传的URL
     *
     * @param editable 编辑器内容
     */
    public final List<String> extractImageUrls(Spanned editable) {
        // Walks at most the first three image spans, in the order getSortedSpans returns them.
        // Local file URLs are mapped to server URLs through images by path containment, and a
        // local image with no match adds nothing, so the result can hold fewer than three. Remote
        // URLs are copied unchanged.
        if (editable == null) return new ArrayList<>();

        List<String> imageUrls = new ArrayList<>();

        LoadImageSpan[] spans = HtmlSpanner.getSortedSpans(editable, 0, editable.length(), LoadImageSpan.class);
        for (int i = 0; i < Math.min(3, spans.length); i++) {
            LoadImageSpan span = spans[i];
            // 获取原始URL
            String originUrl = span.getURL();
            if (originUrl != null && originUrl.startsWith("file:///")) {
                for (ImageItem item : images) {
                    if (item.localPath != null && originUrl.contains(item.localPath)) {
                        imageUrls.add(item.url);
                        break;
                    }
                }
            } else {
                imageUrls.add(originUrl);
            }
        }
        return imageUrls;
    }

    /**
     * 提取编辑器中的富文本内容
     */
    public final Object[] collectShortContent() {
        // Result layout: 0 is the trimmed text, 1 the attached image URLs and 2 the topics in span
        // order.
        Object[] params = new Object[3];

        Editable editable = inputBinding1.content.getText();

        SpannableStringBuilder tmpBuilder;
        // Each topic span is replaced by "#id#" in a copy, leaving the editor untouched. Offsets
        // are read from the copy before each replacement, so earlier replacements of a different
        // length do not shift later ones. A span over "#Gold#" whose topic id is 12 becomes
        // "#12#".
        TopicSpan[] topicSpans = HtmlSpanner.getSortedSpans(editable, 0, editable.length(), TopicSpan.class);
        if (topicSpans.length > 0) {
            tmpBuilder = new SpannableStringBuilder(editable);
            for (TopicSpan span : topicSpans) {
                int start = tmpBuilder.getSpanStart(span);
                int end = tmpBuilder.getSpanEnd(span);
                tmpBuilder.replace(start, end, "#" + span.getTopic().id + "#");
                tmpBuilder.removeSpan(span);
            }
            params[0] = tmpBuilder.toString().trim();
        } else {
            params[0] = editable.toString().trim();
        }
        List<String> imageUrls = getImageUrls();
        params[1] = imageUrls;
        ArrayList<Topic> topics = new ArrayList<>();
        for (TopicSpan span : topicSpans) {
            topics.add(span.getTopic());
        }
        params[2] = topics;
        return params;
    }

    public final Object[] collectLongContent() {
        // Result layout: 0 is the trimmed title and 1 the body HTML. 2 is the plain text with
        // topics as "#id#" and images removed, or null for a blank body. 3 holds up to three image
        // URLs, 4 the vipGroups field and 5 the topics.
        Object[] results = new Object[6];

        String title = inputBinding2.articleTitle.getText().toString().trim();
        results[0] = title;

        Editable editable = inputBinding2.content.getText();
        TopicSpan[] topicSpans = HtmlSpanner.getSortedSpans(editable, 0, editable.length(), TopicSpan.class);
        ArrayList<Topic> topics = new ArrayList<>();
        for (TopicSpan span : topicSpans) {
            topics.add(span.getTopic());
        }
        results[5] = topics;
        String html = null;
        // A blank body skips HTML conversion, so html stays null and entry 2 becomes null, which
        // publish treats as nothing to send.
        if (!TextUtils.isEmpty(editable.toString().trim())) {
            html = toHtml(editable);
            // Jsoup parses the generated HTML, and body().html() returns only the body contents,
            // serialised by Jsoup.
            Element body = Jsoup.parse(html).body();
            if (body != null) {
                results[1] = body.html();
            } else {
                results[1] = "";
            }
        } else {
            results[1] = "";
        }

        if (!TextUtils.isEmpty(html)) {
            SpannableStringBuilder tmpBuilder = new SpannableStringBuilder(editable);
            // Both branches drop the image placeholders, and the topic branch first rewrites
            // topics as "#id#". The text then holds only typed characters plus topic markers.
            if (topicSpans.length > 0) {
                for (TopicSpan span : topicSpans) {
                    int start = tmpBuilder.getSpanStart(span);
                    int end = tmpBuilder.getSpanEnd(span);
                    tmpBuilder.replace(start, end, "#" + span.getTopic().id + "#");
                    tmpBuilder.removeSpan(span);
                }
                LoadImageSpan[] imageSpans = tmpBuilder.getSpans(0, tmpBuilder.length(), LoadImageSpan.class);
                for (LoadImageSpan span : imageSpans) {
                    int start = tmpBuilder.getSpanStart(span);
                    int end = tmpBuilder.getSpanEnd(span);
                    tmpBuilder.delete(start, end);
                    tmpBuilder.removeSpan(span);
                }
            } else {
                LoadImageSpan[] imageSpans = tmpBuilder.getSpans(0, tmpBuilder.length(), LoadImageSpan.class);
                for (LoadImageSpan span : imageSpans) {
                    int start = tmpBuilder.getSpanStart(span);
                    int end = tmpBuilder.getSpanEnd(span);
                    tmpBuilder.delete(start, end);
                    tmpBuilder.removeSpan(span);
                }
            }
            results[2] = tmpBuilder.toString().trim();
        } else {
            results[2] = null;
        }
        List<String> imageUrls = extractImageUrls(editable);
        results[3] = imageUrls;
        results[4] = vipGroups;
        return results;
    }

    /**
     * 将编辑器内容转换为HTML
     */
    public final String toHtml(Spanned editable) {
        // Only image and topic spans get custom output; other spans are left to HtmlSpanner. An
        // image span becomes an img tag carrying its URL and pixel size. A topic span wraps its
        // text in a topic element with the topic id.
        return HtmlSpanner.toHtml(editable, new HtmlSpanner.SpanHandler() {
            @Override
            public boolean handles(Object span) {
                return span instanceof LoadImageSpan || span instanceof TopicSpan;
            }

            @Override
            public void writeEnd(Object span, StringBuilder builder) {
                if (span instanceof LoadImageSpan) {
                    // Deletes the last 8 characters written for the image (the digit count of
                    // 65532 plus three), so only the img tag from writeStart remains for it.
                    builder.delete(builder.length() - (String.valueOf(65532).length() + 3), builder.length());
                } else if (span instanceof TopicSpan) {
                    builder.append("</topic>");
                }
            }

            @Override
            public void writeStart(Object span, StringBuilder builder) {
                if (span instanceof LoadImageSpan) {
                    LoadImageSpan loadImageSpan = (LoadImageSpan) span;
                    builder.append("<img src=\"");
                    // A local URL is replaced by its server URL before encoding, whenever the
                    // upload is tracked in images.
                    builder.append(TextUtils.htmlEncode(resolveImageUrl(loadImageSpan.getURL())));
                    builder.append("\" width=\"");
                    builder.append(loadImageSpan.getImageWidth());
                    builder.append("px\" height=\"");
                    builder.append(loadImageSpan.getImageHeight());
                    builder.append("px\" />");
                } else if (span instanceof TopicSpan) {
                    TopicSpan topicSpan = (TopicSpan) span;
                    builder.append("<topic id=\"");
                    builder.append(topicSpan.getTopic().id);
                    builder.append("\">");
                }
            }
        });
    }

    /**
     * 把本地图片URL替换为服务器URL
     */
    public final String resolveImageUrl(String originUrl) {
        // Returns the server URL for a local file URL when an image's localPath is contained in
        // it. Any other URL is returned unchanged, including null and remote URLs.
        if (originUrl != null && originUrl.startsWith("file:///")) {
            for (ImageItem item : images) {
                if (item.localPath != null && originUrl.contains(item.localPath)) {
                    originUrl = item.url;
                    break;
                }
            }
        }
        return originUrl;
    }

    /**
     * Builds "#title# " with the topic span over all but the trailing space, so text typed after
     * the topic is not absorbed into it. The title "Gold" gives "#Gold# " with the span from 0 to
     * 6.
     */
    public final Spanned createTopicSpan(Topic topic) {
        String displayName = topic.topicTitle;
        SpannableString string = new SpannableString("#" + displayName + "# ");
        TopicSpan topicSpan = new TopicSpan(topic);
        string.setSpan(topicSpan, 0, string.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    public final Spanned buildSpannedText(String text, ArrayList<Topic> topics) {
        return HtmlSpanner.fromHtmlWithReplacer(text, span -> createSpanFor(topics, span));
    }

    /**
     * Replacer used while parsing the draft HTML. An image source becomes a LoadImageSpan bound to
     * the long editor and is recorded in images without a local path. An absolute size becomes a
     * LimitSizeSpan of the same size, and a topic tag becomes a TopicSpan. Anything else yields
     * null.
     */
    private Object createSpanFor(ArrayList<Topic> topics, Object span) {
        if (span instanceof ImageSource) {
            ImageSource source = (ImageSource) span;
            images.add(new ImageItem(null, source.getURL()));
            return LoadImageSpan.createFor(inputBinding2.content, source);
        } else if (span instanceof AbsoluteSizeSpan) {
            AbsoluteSizeSpan sizeSpan = (AbsoluteSizeSpan) span;
            return new LimitSizeSpan(sizeSpan.getSize());
        } else if (span instanceof TagElement) {
            TagElement tag = (TagElement) span;
            // Topic tags are matched by id against the draft's topic list; an id missing from that
            // list yields no span.
            if (TextUtils.equals("topic", tag.getTag())) {
                String topicId = tag.getAttribute("id");
                Topic topic = findTopicById(topics, topicId);
                if (topic != null) {
                    return new TopicSpan(topic);
                }
            }
        }
        return null;
    }

    /**
     * 过滤代理对字符和表情等符号
     */
    public static CharSequence filterSpecialChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Under the InputFilter contract, returning "" drops the whole inserted range and null
        // keeps it. Emoji outside the basic plane arrive as surrogate pairs and many symbols are
        // OTHER_SYMBOL. So pasting "hi" followed by an emoji drops all of it, not just the emoji.
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);

            int type = Character.getType(c);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }

        }
        return null;
    }

    /**
     * 过滤代理对字符和表情等符号(保留图片占位符)
     */
    public static CharSequence filterSpecialCharsKeepImage(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);

            // The placeholder U+FFFC is itself in the OTHER_SYMBOL category, so it is skipped
            // explicitly; otherwise inserting an image span into the long body would be rejected.
            if (c == '\ufffc') {
                continue;
            }
            int type = Character.getType(c);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }

        }
        return null;
    }

    public static CharSequence filterSpecialCharsLong(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Runs the same test as filterSpecialChars; it is applied to the long-article title.
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);

            int type = Character.getType(c);
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }

        }
        return null;
    }


    /**
     * Linear search by id; a null list or no match returns null.
     */
    public Topic findTopicById(ArrayList<Topic> topics, String topicId) {
        if (topics != null) {
            for (Topic topic : topics) {
                if (TextUtils.equals(topicId, topic.id)) {
                    return topic;
                }
            }
        }
        return null;
    }

    /**
     * 初始化长文编辑器
     */
    public final void initLongInput() {

        // The counter starts at "0/1000" with the count in dark grey, and the body watcher
        // rewrites it the same way.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("0", new ForegroundColorSpan(Color.parseColor("#333333")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("/1000");
        getBinding().toolsLayout.wordCount.setText(builder);

        // Inflated without attaching, then added to the container explicitly.
        inputBinding2 = WriteNoteInputBinding.bind(inflater.inflate(R.layout.layout_write_note_input2, getBinding().container, false));
        getBinding().container.addView(inputBinding2.getRoot());
        inputBinding2.articleTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The hint shows once, only for a draft with no saved title, when the title
                // reaches 30 characters.
                if (!titleHinted && TextUtils.isEmpty(draft.title) && editable.length() >= 30) {
                    showToast("该部分为标题，请注意文章格式");
                    titleHinted = true;
                }

                String content = inputBinding2.content.getText().toString().trim();
                // Publish turns red only when both the title and the trimmed body have text. The
                // body watcher below applies the same rule from its side, using the untrimmed body
                // length.
                if (editable.length() > 0 && content.length() > 0) {
                    sendDrawable.setColor(getResources().getColor(R.color.commonRed));
                } else {
                    sendDrawable.setColor(Color.parseColor("#F7CCCD"));
                }
            }
        });
        inputBinding2.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editTopicLauncher == null) {
                    return;
                }
                // count == 1 means one character was inserted in this change. So typing '#' opens
                // the topic picker, while pasting text that contains '#' does not.
                if (count == 1 && TextUtils.equals(s.subSequence(start, start + count), "#")) {
                    editTopicLauncher.launch(new Intent(WriteNoteActivity.this, TopicActivity.class));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // s.length() counts every character, including image placeholders and the full
                // text of each topic.
                builder.append(String.valueOf(s.length()), new ForegroundColorSpan(Color.parseColor("#333333")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("/1000");
                getBinding().toolsLayout.wordCount.setText(builder);

                String title = inputBinding2.articleTitle.getText().toString().trim();
                if (s.length() > 0 && title.length() > 0) {
                    sendDrawable.setColor(getResources().getColor(R.color.commonRed));
                } else {
                    sendDrawable.setColor(Color.parseColor("#F7CCCD"));
                }
            }
        });

        // The topic button is shown only while the body has focus, so topics cannot be inserted
        // into the title.
        getBinding().toolsLayout.addTopicBtn.setVisibility(View.GONE);
        inputBinding2.content.setOnFocusChangeListener(this::onLongInputFocusChanged);
        // Filters already set on the view are kept, and the emoji filter is appended after them;
        // the body below gets the variant that keeps image placeholders.
        List<InputFilter> titleFilters = new ArrayList<>(Arrays.asList(inputBinding2.articleTitle.getFilters()));
        titleFilters.add(WriteNoteActivity::filterSpecialCharsLong);
        inputBinding2.articleTitle.setFilters(titleFilters.toArray(new InputFilter[0]));
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(inputBinding2.content.getFilters()));
        filters.add(WriteNoteActivity::filterSpecialCharsKeepImage);
        inputBinding2.content.setFilters(filters.toArray(new InputFilter[0]));
        inputBinding2.content.setEditableFactory(new SpannableFactory());
        inputBinding2.content.setOnKeyListener(new SpanDeleteKeyListener());
    }

    private void onLongInputFocusChanged(View view, boolean hasFocus) {
        getBinding().toolsLayout.addTopicBtn.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化短文编辑器
     */
    public final void initShortInput() {
        // The counter starts at "0/500", and the watcher rewrites it on every change.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("0", new ForegroundColorSpan(Color.parseColor("#333333")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("/500");
        getBinding().toolsLayout.wordCount.setText(builder);

        inputBinding1 = LayoutWriteNoteInput1Binding.bind(inflater.inflate(R.layout.layout_write_note_input1, getBinding().container, false));
        getBinding().container.addView(inputBinding1.getRoot());
        inputBinding1.content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editTopicLauncher == null) {
                    return;
                }
                if (count == 1 && TextUtils.equals(s.subSequence(start, start + count), "#")) {
                    editTopicLauncher.launch(new Intent(WriteNoteActivity.this, TopicActivity.class));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(String.valueOf(s.length()), new ForegroundColorSpan(Color.parseColor("#333333")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append("/500");
                getBinding().toolsLayout.wordCount.setText(builder);
                // Publish turns red whenever the trimmed text is non-empty; images alone do not
                // enable it, in line with publish, which requires text.
                if (s.toString().trim().length() > 0) {
                    sendDrawable.setColor(getResources().getColor(R.color.commonRed));
                } else {
                    sendDrawable.setColor(Color.parseColor("#F7CCCD"));
                }
            }
        });
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(inputBinding1.content.getFilters()));
        filters.add(WriteNoteActivity::filterSpecialChars);
        inputBinding1.content.setFilters(filters.toArray(new InputFilter[0]));

        inputBinding1.content.setEditableFactory(new SpannableFactory());
        inputBinding1.content.setOnKeyListener(new SpanDeleteKeyListener());

        // A quoted note shows its content above the editor; its id is sent as quoteId on publish.
        if (draft.quote != null) {
            inputBinding1.quoteLayout.setVisibility(View.VISIBLE);
            inputBinding1.quoteText.setText(draft.quote.content);
        }

    }

    /**
     * Pairs a local file path with its server URL. Restored images have a null localPath, and the
     * one-argument constructor leaves url null.
     */
    public static class ImageItem {
        public String localPath;
        public String url;

        public ImageItem(String localPath, String url) {
            this.localPath = localPath;
            this.url = url;
        }

        public ImageItem(String localPath) {
            this.localPath = localPath;
        }
    }

    /**
     * Negative-button handler for the long-article dialog. It carries the collected values and
     * publishes them without recommendation.
     */
    private class DeferPublishListener implements DialogInterface.OnClickListener {

        private WriteNoteActivity activity;
        private String title;
        private String content;
        private String wordCount;
        private List<String> imageUrls;
        private List<VipGroup> contentVipGroups;
        private List<Topic> topics;

        public DeferPublishListener(WriteNoteActivity activity, String title, String content, String wordCount, List<String> imageUrls, List<VipGroup> contentVipGroups, List<Topic> topics) {
            this.activity = activity;
            this.title = title;
            this.content = content;
            this.wordCount = wordCount;
            this.imageUrls = imageUrls;
            this.contentVipGroups = contentVipGroups;
            this.topics = topics;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.onLongPublishNoPromote(title, content, wordCount, imageUrls, contentVipGroups, topics, dialog, which);
        }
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
     * A grant goes straight to the picker; the add-image buttons only request the permission.
     */
    @Override
    public void onRequestPermissionsGranted(int requestCode) {
        pickImages();
    }

    @Override
    public boolean onRequestPermissionsDenied(int requestCode) {
        return PermissionRequestStubs.isPermissionGranted(this, requestCode);
    }

    /**
     * Toolbar clicks: the image button goes through the permission request, the topic button
     * through topicLauncher into onTopicPicked, and the stock button through stockLauncher.
     */
    @Override
    public void onClick(View v) {
        if (v == getBinding().toolsLayout.addImgBtn) {
            permissionHelper.request();
        } else if (v == getBinding().toolsLayout.addTopicBtn) {
            topicLauncher.launch(new Intent(this, TopicActivity.class));
        } else if (v == getBinding().toolsLayout.addStockBtn) {
            stockLauncher.launch(new Intent(this, StockActivity.class));
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Results are passed on to the helper so it can call back the PermissionCallback methods.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the first selected media item is used. When the picker reports a zero width or
            // height, the size is read from the file with inJustDecodeBounds, which fills outWidth
            // and outHeight without decoding pixels.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                if (medias != null && medias.size() > 0) {
                    LocalMedia media = medias.get(0);
                    File file = new File(media.getPath());

                    Size size = new Size(media.getWidth(), media.getHeight());
                    if (size.getWidth() == 0 || size.getHeight() == 0) {
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        option.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), option);
                        size = new Size(option.outWidth, option.outHeight);
                    }
                    uploadImage(file, size);
                }
            } else if (requestCode == REQUEST_VIP_GROUP) {
                // The list returned by the picker replaces the current selection entirely.
                vipGroups = data.getParcelableArrayListExtra("data");
                refreshVipGroupView();
            }
        }
    }

    /**
     * Inserts a topic at the caret of whichever editor exists. A topic that would push the text
     * past 500 characters in short mode, or 1000 in long mode, is refused with a toast; "#Gold# "
     * adds 7 characters.
     */
    public final void insertTopicFromIntent(Intent data) {
        if (data == null) {
            return;
        }
        Topic topic = data.getParcelableExtra("topic");
        if (topic == null) {
            return;
        }

        if (inputBinding1 != null) {
            Spanned spannable = createTopicSpan(topic);
            if (spannable.toString().length() + inputBinding1.content.getText().length() > 500) {
                showToast("最多添加500个字");
                return;
            }

            inputBinding1.content.getText().insert(inputBinding1.content.getSelectionStart(), spannable);
        } else if (inputBinding2 != null) {
            Spanned spannable = createTopicSpan(topic);
            if (spannable.toString().length() + inputBinding2.content.getText().length() > 1000) {
                showToast("最多添加1000个字");
                return;
            }

            inputBinding2.content.getText().insert(inputBinding2.content.getSelectionStart(), spannable);
        }
    }
}
