/*
 * Shows a bottom-anchored, full-width input window for writing a comment and returns the trimmed
 * text to the caller. Cancel sets result 0. Post returns RESULT_OK with the text under DATA_KEY,
 * after rejecting empty text or text longer than maxLength. Unless SUPPORT_EMOJI is true, input
 * filters block symbols and enforce the length. When the CACHE extra names a key, a draft is
 * loaded from the "post_comment" preferences in onCreate and written back or removed in onDestroy.
 */
package com.rendatro.qcy.ui.activity.note;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.R;

import java.util.Map;

public class PostCommentActivity extends Activity implements View.OnClickListener, TextWatcher {
    public static final int REQUEST_CODE = 63;

    public static final String DATA_KEY = "key";
    public static final String CACHE = "cache";
    public static final String TITLE_TIPS = "title_tips";
    public static final String CONTENT_TEXT = "content_text"; //内容文本
    public static final String CONTENT_HINT = "content_hint"; //提醒用户输入的文本
    public static final String CONTENT_LENGTH = "content_length"; //内容限制字数
    public static final String SUPPORT_EMOJI = "support_emoji"; //是否支持表情符号,true 支持，false 不支持，默认false

    public EditText commentInput;
    /**
     * Read from CONTENT_LENGTH with a default of 200, and used by both the LengthFilter and the
     * check on post.
     */
    public int maxLength;       //输入文本的最大长度

    //保存缓存
    public final void saveCache(String key, String value) {
        SharedPreferences sp = getSharedPreferences("post_comment", Activity.MODE_PRIVATE);
        if (value == null || "".equals(value)) {
            sp.edit().remove(key).commit();
        } else {
            sp.edit().putString(key, value).commit();
        }
    }

    //获取缓存
    public final String loadCache(String key) {
        // Returns null when the key is absent; the cast assumes only strings are stored, as
        // saveCache writes.
        SharedPreferences sp = getSharedPreferences("post_comment", Activity.MODE_PRIVATE);
        Map<String, ?> sps = sp.getAll();
        return (String) sps.get(key);
    }

    @Override
    public void finish() {
        // Hides the keyboard while the focused view still has a window token, before the activity
        // goes away.
        hintKeyborad();
        super.finish();
        overridePendingTransition(R.anim.exit_noanim, R.anim.comment_close_anim);
    }

    public void hintKeyborad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                setResult(0);
                finish();
                break;
            case R.id.post://提交
                String content = commentInput.getText().toString().trim();
                if(content.isEmpty() || "".equals(content.trim())){
                    Toast.makeText(getApplicationContext(), "请填写内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Needed when SUPPORT_EMOJI is true, since no LengthFilter is installed then; with
                // the filter active, text normally cannot exceed the limit.
                if (content.length() > maxLength) {
                    Toast.makeText(getApplicationContext(), String.format("最多只能输入%s个字符", maxLength), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clearing the field makes onDestroy remove the cached draft once a comment has
                // been sent.
                commentInput.setText("");
                // The result reuses the launch intent, so the caller also gets its original extras
                // back alongside the text.
                Intent data = getIntent();
                if (data == null) {
                    data = new Intent();
                }
                data.putExtra(DATA_KEY, content);
                setResult(Activity.RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true); //设置点击外部消失
        setContentView(R.layout.post_comment);
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        //窗口动画
        window.getAttributes().windowAnimations = R.style.WindowNoAnimation;
        //按钮，输入内容
        TextView cancel = (TextView) findViewById(R.id.cancel);
        commentInput = (EditText) findViewById(R.id.content);
        commentInput.addTextChangedListener(this);
        maxLength = getIntent().getIntExtra(CONTENT_LENGTH, 200);  //输入最大字数
        if (!getIntent().getBooleanExtra(SUPPORT_EMOJI, false)) {
            //添加过滤特殊符号的规则
            InputFilter[] filters = new InputFilter[2];
            filters[0] = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        char codePoint = source.charAt(i);
                        int type = Character.getType(codePoint);
                        if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                            return "";
                        }
                    }
                    return null;
                }
            };
            filters[1] = new InputFilter.LengthFilter(maxLength);
            // setFilters replaces all existing filters on the field, including any declared in the
            // layout.
            commentInput.setFilters(filters);
        }
        //发送
        TextView post = (TextView) findViewById(R.id.post);
        TextView titleTextView = (TextView) findViewById(R.id.title);
        View hummerView = findViewById(R.id.panel);
        if (getIntent().hasExtra(TITLE_TIPS)) {
            titleTextView.setText(getIntent().getCharSequenceExtra(TITLE_TIPS));
        }
        if (getIntent().hasExtra(CONTENT_HINT)) {
            commentInput.setHint(getIntent().getCharSequenceExtra(CONTENT_HINT));
        }
        // A cached draft loaded below overwrites this preset text.
        if (getIntent().hasExtra(CONTENT_TEXT)) {
            commentInput.setText(getIntent().getCharSequenceExtra(CONTENT_TEXT));
            commentInput.setSelection(commentInput.getText().length());
        }
        //处理一下缓存
        if (getIntent().hasExtra(CACHE)) {
            String cache = getIntent().getStringExtra(CACHE);
            // The CACHE extra holds the preference key, not the draft itself; the lookup swaps in
            // the stored draft.
            cache = loadCache(cache);
            if (cache != null && !cache.equals("")) {
                commentInput.setText(cache);
                Editable editable = commentInput.getText();
                Selection.setSelection(editable, editable.length());
            }
        }
        cancel.setOnClickListener(this);
        //判断输入内容
        post.setOnClickListener(this);
        // Consumes every touch on the panel.
        hummerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();  //结束时保存缓存
        if (getIntent().hasExtra(CACHE)) {
            String cache = getIntent().getStringExtra(CACHE);
            // The untrimmed text is stored, but whitespace-only text counts as empty and removes
            // the draft.
            String message = commentInput.getText().toString();
            if (!"".equals(message.trim())) {
                saveCache(cache, message);
            } else {
                saveCache(cache, "");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().requestLayout();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
