/*
 * Shows a comment input dialog anchored to the bottom of the screen and returns the typed text to
 * the caller. Intent extras set the title, the hint, an optional draft key under CACHE and an
 * optional list of people who can be mentioned. The draft is read from SharedPreferences in
 * onCreate and written back in onDestroy under that key. Typing '@' opens CommentRemindActivity
 * when the mention list is non-empty, and the chosen name replaces the '@'. Posting requires text
 * that is not blank, at most 200 characters and free of emoji, and returns it under DATA_KEY.
 */
package com.briterel.dkwg.ui.activity.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import common.lib.base.util.EmojiChecker;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.CommentRemind;
import com.briterel.dkwg.ui.activity.CommentRemindActivity;

import java.util.ArrayList;

public class PostCommentActivity extends Activity implements View.OnClickListener, TextWatcher {
    public static final String DATA_KEY = "key";
    public static final String CACHE = "cache";
    public static final String CONTENT_HINT = "content_hint";
    public static final String TITLE_TIPS = "title_tips";
    public static final String REMIND_DATA = "source_data";
    public static final int REQUEST_CODE = 0x3f;
    private static final int REMIND_REQUEST_CODE = 0x4f;

    private final Handler handler = new Handler();
    private EditText contentEdit;
    private ArrayList<CommentRemind> remindList;

    /**
     * 保存草稿到本地
     *
     * @param name  用于作为搜索key
     * @param value 草稿内容
     */

    private void saveDraft(String name, String value) {
        // All drafts share one preference file. A null or empty value removes the key, so
        // loadDraft later returns null rather than an empty entry.
        SharedPreferences sharedPref = getSharedPreferences("post_comment", Context.MODE_PRIVATE);
        if (value == null || "".equals(value))
            sharedPref.edit().remove(name).commit();
        else
            sharedPref.edit().putString(name, value).commit();
    }

    /**
     * 加载草稿
     *
     * @param key 草稿的key
     * @return 为空表示没有草稿
     */
    private String loadDraft(String key) {
        SharedPreferences sharedPref = getSharedPreferences("post_comment", Context.MODE_PRIVATE);
        // getAll returns null for a missing key. The cast holds because saveDraft only ever stores
        // strings in this file.
        String r = (String) sharedPref.getAll().get(key);
        return r;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String content = contentEdit.getText().toString();
        // This only warns, from 200 characters up, and does not truncate. Posting enforces the
        // limit itself, so exactly 200 warns here but still posts.
        if (content.length() >= 200) {
            Toast.makeText(this, "最多只能输入200个字符", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish, while the focused view still has a window
        // token.
        hintKeyborad();
        super.finish();
        // The transition is overridden after finish so the dialog closes with its own slide-out
        // animation.
        overridePendingTransition(R.anim.exit_noanim, R.anim.comment_close_anim);
    }

    /**
     * 隐藏键盘
     */
    public void hintKeyborad() {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMgr.isActive()) {
            // Without a focused, attached view there is no token to hide the keyboard from, so
            // nothing is done.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMgr.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        super.onActivityResult(requestCode, resultCode, intentData);
        if (resultCode == RESULT_OK && intentData != null) {
            switch (requestCode) {
                case REMIND_REQUEST_CODE:
                    CommentRemind info = intentData.getParcelableExtra("select_data");
                    Editable content = contentEdit.getText();
                    // Builds "@name " with a trailing space and colours the whole span.
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed afterwards uncoloured.
                    SpannableStringBuilder remindContentSp = new SpannableStringBuilder("@" + info.name + " ");
                    remindContentSp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6f07")), 0, remindContentSp.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Drops the last character, the '@' whose typing opened the picker, so "hi @"
                    // becomes "hi @Tom " rather than "hi @@Tom ". This assumes the text still ends
                    // with that '@'.
                    content.delete(content.length() - 1, content.length());
                    content.append(remindContentSp);
                    contentEdit.requestFocus();
                    // Shows the keyboard again so the user can keep typing after picking a name.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.post:
                String content = contentEdit.getText().toString();
                // Rejects empty text and text made only of whitespace.
                if (content.isEmpty() || "".equals(content.trim())) {
                    Toast.makeText(getApplicationContext(), "请填写内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exactly 200 characters passes; 201 is rejected.
                if (content.length() > 200) {
                    Toast.makeText(getApplicationContext(), "最多只能输入200个字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (new EmojiChecker().containsEmoji(content)) {
                    Toast.makeText(getApplicationContext(), "不支持发送表情", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The field is cleared before finishing, so onDestroy sees blank text and deletes
                // the draft, and a posted comment does not come back next time.
                contentEdit.setText("");
                // Reuses the launching intent, so the caller gets back the extras it passed in
                // plus the text.
                Intent data = getIntent();
                if (data == null) data = new Intent();
                data.putExtra(DATA_KEY, content);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window finishes without setResult, so the caller receives the
        // default RESULT_CANCELED.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.post_comment);
        // Sizes the window to full width and content height and pins it to the bottom, so it sits
        // above the keyboard like a panel.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().windowAnimations = R.style.WindowNoAnimation;
        TextView cancel = (TextView) findViewById(R.id.cancel);
        contentEdit = (EditText) findViewById(R.id.content);
        contentEdit.addTextChangedListener(this);
        TextView post = (TextView) findViewById(R.id.post);
        TextView title = (TextView) findViewById(R.id.title);
        View view0 = findViewById(R.id.panel);

        if (getIntent().hasExtra(TITLE_TIPS)) {
            title.setText(getIntent().getCharSequenceExtra(TITLE_TIPS));
        }
        if (getIntent().hasExtra(CONTENT_HINT)) {
            contentEdit.setHint(getIntent().getCharSequenceExtra(CONTENT_HINT));
        }
        // Null when the extra is absent, and then onTextChanged never opens the mention picker.
        remindList = getIntent().getParcelableArrayListExtra(REMIND_DATA);
        if (getIntent().hasExtra(CACHE)) {
            String cache = loadDraft(getIntent().getStringExtra(CACHE));
            // A missing or empty draft leaves the field empty, showing the hint.
            if (cache == null || cache.equals("")) {
            } else {
                contentEdit.setText(cache);
                Editable etext = contentEdit.getText();
                // Puts the cursor after the restored draft so typing continues at its end.
                android.text.Selection.setSelection(etext, etext.length());
            }
        }

        cancel.setOnClickListener(this);
        post.setOnClickListener(this);
        // Returning true consumes every touch on the panel that no child view handles.
        view0.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only screens opened with a CACHE key keep drafts. Non-blank text is saved, and blank
        // text removes the stored draft through saveDraft's empty-value branch.
        if (getIntent().hasExtra(CACHE)) {
            String cacheKey = getIntent().getStringExtra(CACHE);
            String content = contentEdit.getText().toString();
            if (!"".equals(content.trim())) {
                saveDraft(cacheKey, content);
            } else {
                saveDraft(cacheKey, "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().requestLayout();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (remindList != null && remindList.size() > 0) {
            String content = charSequence.toString();
            // i2 is the number of characters just inserted. The picker opens only for a
            // single-character insert after which the whole text ends with '@'. Pasting "a@" (two
            // characters) or deleting a character does not open it.
            if (i2 == 1 && content.length() >= 1 && content.substring(content.length() - 1).equals("@")) {
                Intent intentRemindActivity = new Intent(PostCommentActivity.this, CommentRemindActivity.class);
                intentRemindActivity.putExtra(REMIND_DATA, remindList);
                startActivityForResult(intentRemindActivity, REMIND_REQUEST_CODE);
            }
        }
    }
}
