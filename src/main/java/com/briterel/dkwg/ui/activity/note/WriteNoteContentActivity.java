/*
 * Edits note content in a RichEditor and returns it as HTML under KEY. Toolbar buttons apply bold
 * and italic, undo and redo, add a link through InputDialog, or insert an image. For an image, the
 * photo picker returns a local path, MyUpload uploads it, and on success an img tag is inserted
 * through the editor's private exec method, called by reflection. HTML passed in under KEY is
 * loaded at creation.
 */
package com.briterel.dkwg.ui.activity.note;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.helper.PhotoPicker;
import common.lib.base.view.dialog.InputDialog;
import com.rendatro.qcy.util.KeyboardUtils;

import com.briterel.dkwg.R;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.briterel.dkwg.util.MyUpload;

import java.lang.reflect.Method;

import jp.wasabeef.richeditor.RichEditor;

public class WriteNoteContentActivity extends BaseActivity implements View.OnClickListener, InputDialog.Listener, PhotoPicker.PhotoCallback {
    private View superLinkView;
    private View attachmentView;
    private View boldView;
    private View italicView;
    private View undoView;
    private View redoView;
    private TextView postButton;
    private RichEditor editor;
    /**
     * Created in onCreate with cropping disabled. ensurePhotoHelper builds one with default
     * settings only if it is still null.
     */
    private PhotoPicker photoHelper;
    public static final String KEY = "key";




    @Override
    public void initViews() {
        postButton = (TextView) findViewById(R.id.post);
        boldView = findViewById(R.id.bold);
        italicView = findViewById(R.id.italic);
        undoView = findViewById(R.id.undo);
        redoView = findViewById(R.id.redo);
        superLinkView = findViewById(R.id.super_link);
        attachmentView = findViewById(R.id.attachment);

        editor = (RichEditor) findViewById(R.id.spanned_view);
        editor.setEditorFontColor(Color.BLACK);
        editor.setPlaceholder("请输入正文");
        int margin = getResources().getDimensionPixelOffset(R.dimen.marginBetweenIconAndText);
        editor.setPadding(margin, margin, margin, margin);
        boldView.setOnClickListener(this);
        italicView.setOnClickListener(this);
        redoView.setOnClickListener(this);
        undoView.setOnClickListener(this);
        superLinkView.setOnClickListener(this);
        attachmentView.setOnClickListener(this);
        postButton.setOnClickListener(this);
    }

    @Override
    public void no(Dialog dialog) {
        dialog.dismiss();
    }

    private void onUploadStart() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the photo helper, created first if it is missing.
        ensurePhotoHelper();
        photoHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bold:
                editor.setBold();
                break;
            case R.id.italic:
                editor.setItalic();
                break;
            case R.id.redo:
                // The editor is focused first so the undo and redo commands act on its content.
                editor.focusEditor();
                editor.requestFocus();
                editor.redo();
                break;
            case R.id.undo:
                editor.focusEditor();
                editor.requestFocus();
                editor.undo();
                break;
            case R.id.super_link:
                showInputDialog();
                break;
            case R.id.attachment:
                editor.focusEditor();
                editor.requestFocus();
                takePhoto();
                break;
            case R.id.post:
                String content = editor.getHtml();
                // Empty or null HTML blocks posting.
                if (content == null || content.isEmpty()) {
                    showToast("请输入内容");
                    return;
                }
                Intent data = new Intent();
                data.putExtra(KEY, content);
                setResult(RESULT_OK, data);
                finish();
                break;
        }

    }

    public void showInputDialog() {
        new InputDialog.Builder(this)
                .setListener(this)
                .build()
                .show();
    }

    @Override
    public void yes(Dialog dialog, String title, String uri) {
        dialog.dismiss();
        // The dialog's title becomes the link text and uri its target.
        editor.insertLink(title, uri);
    }

    private void onUploadEnd() {
    }

    private void ensurePhotoHelper() {
        if (photoHelper == null) {
            photoHelper = new PhotoPicker();
        }
    }

    public void takePhoto() {
        ensurePhotoHelper();
        // The keyboard is hidden before the picker appears, anchored to the attachment button.
        KeyboardUtils.hideSoftInput(getApplicationContext(), attachmentView);
        photoHelper.show(this, attachmentView);
        // Registers this activity so the picked photo's path arrives in onPhotoBack.
        photoHelper.setCallback(this);
    }

    /**
     * 通过反射执行{@link jp.wasabeef.richeditor.RichEditor}的私有方法{@code exec}
     *
     * @param trigger 命令
     */
    private void runJavaScript(String trigger) {
        try {
            Method exec;
            // getDeclaredMethod searches only the runtime class itself, so exec must be declared
            // there. Any failure is printed and swallowed, and then nothing is inserted.
            exec = editor.getClass().getDeclaredMethod("exec", String.class);
            exec.setAccessible(true);
            exec.invoke(editor, trigger);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insertImageHtml(String url, String name) {
        // url and name go into HTML attributes, and the HTML goes into a single-quoted JS string.
        // Both are therefore escaped first.
        String html = "<img width=\"100%\" height=\"auto\" src=\"" + TextUtils.htmlEncode(String.valueOf(url)) + "\" alt=\"" + TextUtils.htmlEncode(String.valueOf(name)) + "\" />";
        // prepareInsert runs before insertHTML, and the two calls are made in this order.
        runJavaScript("javascript:RE.prepareInsert();");
        // Backslashes are doubled so the JavaScript literal keeps them as written. htmlEncode has
        // already turned any single quote in url or name into an entity, so the quoted literal
        // cannot end early.
        runJavaScript("javascript:RE.insertHTML('" + html.replace("\\", "\\\\") + "');");
    }


    public void uploadToOSS(final String localPath) {
        MyUpload.upload(WriteNoteContentActivity.this, localPath, new RequestCallback<String>() {
            @Override
            public void onSuccess(String url) {
                super.onSuccess(url);
                // Each uploaded image is inserted at full width with the same fixed alt text.
                insertImageHtml(url, "dakawengu");
            }

            @Override
            public void onFailure(int errorType, int errorCode, String errorMsg, String exceptionMsg) {
                super.onFailure(errorType, errorCode, errorMsg, exceptionMsg);
                // On failure the server message is shown and no image is inserted.
                showToast(errorMsg);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on pause so it does not stay open over the next screen.
        KeyboardUtils.hideSoftInput(getApplicationContext(), editor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_write_note_content_layout);
        photoHelper = new PhotoPicker();
        photoHelper.setCropEnabled(false);
        if (getIntent().hasExtra(KEY)) {
            String html = getIntent().getStringExtra(KEY);
            editor.setHtml(html);
        }
    }

    @Override
    public void onPhotoBack(String path) {
        if (photoHelper != null) {
            // The helper is released once a photo comes back. The upload then starts, and its
            // callbacks insert the image or show the error.
            photoHelper.release();
        }
        onUploadEnd();
        uploadToOSS(path);
    }
}
