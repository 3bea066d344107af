/*
 * Lets the user edit one text value passed in through the launching intent and hands it back to
 * the caller with RESULT_OK. onCreate fills the field, the title and the hint from extras, then
 * configureInput chooses number mode or free-text mode. initViews wires the field, the clear
 * button and the save button. On save, the text is checked against the chosen mode. If it passes,
 * it is returned under VALUE_KEY together with the title, the keyboard is hidden and the screen
 * closes.
 */
package com.briterel.dkwg.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.util.KeyboardUtils;

import com.briterel.dkwg.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 此界面暂时仅支持修改单个文本信息功能
 * 
 * 
 */
public class EditSingleTextActivity extends BaseActivity {
	public static final String DEFAULT_VALUE_KEY = "default_value_key";
	public static final String VALUE_KEY = "value_key";
	public static final String TITLE_KEY = "title_key";
	public static final String INPUT_TYPE_KEY = "input_type_key";
	public static final int REQUEST_CODE = 17;

	public enum InputType {
		NUMBER, STRING;
	}

	private String title;
	private EditText editText;
	private ImageView clearButton;
	private TextView saveView;
	/**
	 * Defaults to STRING. Only an INPUT_TYPE_KEY extra switches it, and the save handler branches
	 * on it.
	 */
	private InputType inputType = InputType.STRING;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_single_text);
		Intent intent = getIntent();
		if (intent.hasExtra(VALUE_KEY)) {
			String value = intent.getStringExtra(VALUE_KEY);
			// editText is only assigned in initViews, so that method must have run before this
			// point. Setting text fires ClearButtonWatcher, so a prefilled value shows the clear
			// button.
			editText.setText(value);
		} else {
			editText.setHint("请输入内容");
		}

		if (intent.hasExtra(TITLE_KEY)) {
			title = intent.getStringExtra(TITLE_KEY);
			initTopBarForLeft(title);
		}else{
			initTopBarForLeft("修改信息");
		}
		// Runs after the generic hint is set, so a supplied default hint replaces it.
		if (intent.hasExtra(DEFAULT_VALUE_KEY)) {
			String hint = intent.getStringExtra(DEFAULT_VALUE_KEY);
			editText.setHint(hint);
		}

		configureInput(intent);
	}

	@Override
	public void initViews() {
		editText = (EditText) findViewById(R.id.edit_nick_name);
		clearButton = (ImageView) findViewById(R.id.delete);
		saveView = (TextView) findViewById(R.id.save);
		saveView.setOnClickListener(saveClickListener);
		// Hidden at start. ClearButtonWatcher shows it once the field has any text.
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(clearClickListener);
		editText.addTextChangedListener(new ClearButtonWatcher());
	}

	private void configureInput(Intent intent) {
		TextView noticeView = (TextView) findViewById(R.id.text_notice);
		if (intent.hasExtra(INPUT_TYPE_KEY)) {
			Object object = intent.getSerializableExtra(INPUT_TYPE_KEY);
			// The extra must hold an InputType value, or the cast fails.
			inputType = (InputType) object;
		}

		if (inputType == InputType.NUMBER) {
			editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
			noticeView.setText("请输入纯正整数");
		}
		// 光标在文字末端
		editText.setSelection(editText.getText().length());
	}

	/**安全转型*/
	private int parseIntSafe(String value) {
		// Any parse failure, such as non-digits or a value beyond int range like "99999999999",
		// yields 0. The number branch then rejects it just like a non-positive value.
		try {
			value = value.trim();
			return Integer.parseInt(value);
		} catch (Exception e) {
			
		}
		return 0;
	}

	public class ClearButtonWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() == 0) {
				clearButton.setVisibility(View.GONE);
			} else {
				clearButton.setVisibility(View.VISIBLE);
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

	private View.OnClickListener saveClickListener = new View.OnClickListener() {

		/**保存*/
		@Override
		public void onClick(View v) {
			String result = editText.getText().toString().trim();
			int value = 0;

			if (inputType == InputType.NUMBER) {
				// Empty input becomes -1 so it fails the positive check below. For example, " 12 "
				// trims to "12" and passes, while "0", or "abc" (parsed as 0), is rejected.
				if(result.isEmpty()){
					result = "-1";
				}
				value = parseIntSafe(result);
				if (value <= 0) {
					showToast("请输入大于0的数字");
					return;
				}
				// Converting back to text drops leading zeros, so "007" is returned as "7".
				result = value + "";
			} else {
				String size = "^[A-Za-z0-9\u4e00-\u9fa5]{2,12}$";
				Pattern pattern = Pattern.compile(size);
				Matcher matcher = pattern.matcher(result);
				if (!matcher.matches()) {
					showToast("请输入合法内容 ^_^");
					return;
				}

			}
			Intent data = new Intent();
			data.putExtra(VALUE_KEY, result);
			// title is null when the screen was opened without a TITLE_KEY extra.
			data.putExtra(TITLE_KEY, title);
			setResult(RESULT_OK, data);
			KeyboardUtils.hideSoftInput(getApplicationContext(), editText);
			finish();
		}
	};
	
	
	private View.OnClickListener clearClickListener = new View.OnClickListener() {

		/**清除*/
		@Override
		public void onClick(View v) {
			editText.setText("");
		}
	};
}
