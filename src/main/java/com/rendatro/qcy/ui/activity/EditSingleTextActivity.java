/*
 * Lets the user edit one text value and returns it to the caller as an activity result. The
 * launching intent supplies the starting value, title, hint texts and an InputType; onCreate
 * applies them, and initInputHint switches the keyboard and notice text for NUMBER. On save, the
 * trimmed input is checked either as a positive integer or as 2 to 12 letters, digits or CJK
 * characters. Only valid input is returned, under VALUE_KEY together with the title, before the
 * screen closes, and a text watcher shows the clear button only while the field is non-empty.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.KeyboardUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改单个字段的文本
 */
public class EditSingleTextActivity extends BaseActivity {

    public static final String VALUE_KEY = "value_key";
    public static final String DEFAULT_VALUE_KEY = "default_value_key";
    public static final String TITLE_KEY = "title_key";
    public static final String INPUT_TYPE_KEY = "input_type_key";
    public static final String HINT_TEXT = "hint_text";
    public static final int REQUEST_CODE = 17;
    public EditText editText;
    public ImageView deleteButton;
    /**
     * Defaults to STRING when the intent carries no INPUT_TYPE_KEY; initInputHint may replace it,
     * and the save check branches on it.
     */
    public InputType inputType = InputType.STRING;
    /**
     * Set only when the intent has TITLE_KEY; otherwise it stays null and is still put back under
     * TITLE_KEY on save.
     */
    public String title;

    public View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing the text also fires InputTextWatcher, which hides the clear button again.
            editText.setText("");
        }
    };
    public View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String text = editText.getText().toString().trim();
            // 校验输入内容
            if (inputType == InputType.NUMBER) {
                // Empty input becomes -1 so that it fails the check below and shows the prompt.
                if (text.isEmpty()) {
                    text = "-1";
                }
                // Any text that is not a plain int, such as "12a" or the overflowing "2147483648",
                // parses to 0 and is rejected by the next check.
                int number = parseIntOrZero(text);
                if (number <= 0) {
                    showToast("请输入大于0的数字");
                    return;
                }
                // Rewrites the value in canonical form, so "007" is returned as "7".
                text = "" + number;
            } else {
                String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";    // 汉字英文数字以外
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(text);
                // Strips every character outside ASCII letters, digits and the CJK block; if
                // anything was removed the input is rejected, e.g. "ab c" becomes "abc", differs,
                // and shows the prompt.
                String result = m.replaceAll("").trim();
                if (!TextUtils.equals(result, text)) {
                    showToast("请输入合法内容 ^_^");
                    return;
                }
                int length = text.length();
                // Length counts UTF-16 chars after trim, so "a" fails and twelve Chinese
                // characters pass.
                if (length <= 1 || length > 12) {
                    showToast("请输入2-12位字符(中文、英文或数字)");
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putExtra(VALUE_KEY, text);
            intent.putExtra(TITLE_KEY, title);
            // The caller receives both the checked value and the title it passed in.
            setResult(RESULT_OK, intent);
            KeyboardUtils.hideSoftInput(getApplicationContext(), editText);
            finish();
        }
    };

    @Override
    public void initViews() {
        editText = (EditText) findViewById(R.id.edit_nick_name);
        deleteButton = (ImageView) findViewById(R.id.delete);
        TextView textView = (TextView) findViewById(R.id.save);
        textView.setOnClickListener(saveClickListener);
        // The clear button starts hidden; InputTextWatcher makes it visible once text is present.
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(clearClickListener);
        editText.addTextChangedListener(new InputTextWatcher());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_single_text);
        Intent intent = getIntent();
        // editText is assigned in initViews, so this code requires initViews to have run before
        // this point.
        if (intent.hasExtra(VALUE_KEY)) {
            String nickName = intent.getStringExtra(VALUE_KEY);
            editText.setText(nickName);
        } else {
            editText.setHint("请输入内容");
        }
        if (intent.hasExtra(TITLE_KEY)) {
            title = intent.getStringExtra(TITLE_KEY);
            initTopBarForLeft(title);
        } else {
            initTopBarForLeft("修改信息");
        }
        // A DEFAULT_VALUE_KEY hint overrides the generic hint set above.
        if (intent.hasExtra(DEFAULT_VALUE_KEY)) {
            String hint = intent.getStringExtra(DEFAULT_VALUE_KEY);
            editText.setHint(hint);
        }
        // Runs after the starting value is set, so the cursor placement in initInputHint lands
        // after that value.
        initInputHint(intent);
    }

    /**
     * Catching Exception also covers null text, where trim throws, so every failure yields 0.
     */
    public final int parseIntOrZero(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public final void initInputHint(Intent intent) {
        TextView hint = (TextView) findViewById(R.id.text_notice);
        if (intent.hasExtra(INPUT_TYPE_KEY)) {
            // The extra must be an InputType, since it is cast directly.
            inputType = (InputType) intent.getSerializableExtra(INPUT_TYPE_KEY);
        }
        String hintText = getIntent().getStringExtra(HINT_TEXT);
        if (inputType == InputType.NUMBER) {
            editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        }
        // A caller-supplied HINT_TEXT wins; the built-in notice appears only for NUMBER, and
        // STRING input leaves the notice view's layout text as it is.
        if (!TextUtils.isEmpty(hintText)) {
            hint.setText(hintText);
        } else {
            if (inputType == InputType.NUMBER) {
                hint.setText("请输入纯正整数");
            }
        }
        // Moves the cursor to the end of any prefilled text.
        editText.setSelection(editText.getText().length());
    }

    public enum InputType {
        NUMBER, STRING
    }

    public class InputTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Called for every edit including setText, so the button tracks the current content.
            if (s.length() == 0) {
                deleteButton.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
