/*
 * Dialog-style screen for picking a reward amount and returning it to the caller through
 * setResult. Preset amounts come from a cached config string split on commas, or from a built-in
 * list. They are shown as buttons in a three-column flow. Tapping a button writes its value into
 * the edit box, and typing highlights the preset whose value matches exactly. Submit validates the
 * text and returns it under PRICE_KEY with RESULT_OK.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.widget.SearchHistoryLayout;

import java.util.ArrayList;
import java.util.List;

public class AwardActivity extends Activity implements View.OnClickListener, TextWatcher {
    public static final String PRICE_KEY = "price_key";
    public static final int REQEUST_CODE = 31;
    /**
     * Incoming extra with an amount to prefill. It is used only if it parses as a number.
     */
    public static final String PRICE = "price";
    /**
     * Button width in pixels, set in onCreate before initViews builds the buttons: a third of the
     * screen width minus 48dp. Example: a 1080 px screen at density 3 gives (1080 - 144) / 3 =
     * 312.
     */
    private static int buttonWidth;
    private EditText awardEdit;
    private SearchHistoryLayout container;
    private ImageView cancel;
    private Button btnSubmit;
    private LinearLayout panel;
    private String priceFromIntent;
    /**
     * Replaced wholesale by config values; onTextChanged matches typed text against whichever list
     * is current.
     */
    private String[] price = {"1", "18", "58", "108", "588"};
    private final List<TextView> buttons = new ArrayList<>();

    /**
     * Accepts anything Double.parseDouble takes after trimming, such as "1.5", "1e2" or "-3". Null
     * returns false because the NullPointerException is caught.
     */
    private boolean isNumeric(String str) {
        try {
            Double.parseDouble(str.trim());
        } catch (Exception e) {
            return false;
        }
        return true;
    }



    private void addButtons(String[] strings) {
        container.removeAllViews();
        for (int i = 0; i < strings.length; i++) {
            TextView btn = new TextView(this);
            btn.setBackgroundResource(R.drawable.recharge_button_selector);
            btn.setTextColor(getResources().getColor(R.color.black));
            btn.setSelected(false);
            btn.setTextSize(17);
            btn.setText(strings[i] + "投顾币");
            btn.setGravity(Gravity.CENTER);
            btn.setOnClickListener(this);
            // The tag holds the bare amount, which onClick copies into the edit box instead of the
            // label text.
            btn.setTag(strings[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(buttonWidth, DensityUtil.dp2px(this, 40));
            // Builds a three-column grid. Column one gets an outer left margin, column three an
            // outer right margin, and the middle column 8dp on both sides. Buttons from index 3 on
            // get a top margin. Example: index 4 has 4 % 3 = 1 and 5 % 3 = 2, so it is a middle
            // cell with a top margin.
            if (i % 3 == 0) {
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.award_avatar_margin);
            } else if ((i + 1) % 3 == 0) {
                params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.award_avatar_margin);
            } else {
                params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
            }
            if (i >= 3)
                params.topMargin = getResources().getDimensionPixelOffset(R.dimen.award_avatar_margin);
            btn.setLayoutParams(params);
            container.addView(btn);

        }
    }

    private void initViews() {
        cancel = (ImageView) findViewById(R.id.cancel);
        awardEdit = (EditText) findViewById(R.id.awrad_edit);
        container = (SearchHistoryLayout) findViewById(R.id.container);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        cancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        awardEdit.setOnClickListener(this);
        awardEdit.addTextChangedListener(this);
        // Consumes every touch on the panel, so taps inside it never reach onTouchEvent, which
        // would close the screen.
        findViewById(R.id.panel).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        String remoteConfig = CacheUtil.getConfigString(AwardActivity.this, "give_reward_config");
        // A missing or empty config keeps the default list. Config entries are used exactly as
        // split, without trimming.
        if (!StringUtils.isEmpty(remoteConfig)) {
            price = remoteConfig.split(",");
        }
        addButtons(price);
        if (priceFromIntent != null && isNumeric(priceFromIntent)) {
            awardEdit.setText(priceFromIntent);
            awardEdit.setSelection(priceFromIntent.length());
        }

    }

    /**
     * Resets every child's highlight by casting it to TextView, so the container must hold only
     * TextView children.
     */
    private void selectOther() {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView btn = (TextView) container.getChildAt(i);
            btn.setSelected(false);
            btn.setTextColor(Color.parseColor("#000000"));
        }

    }


    /**
     * Clears all buttons first, so at most one preset is highlighted at a time.
     */
    private void selectButton(TextView btn, boolean selected) {
        selectOther();
        btn.setSelected(selected);
        if (selected) {
            btn.setTextColor(Color.parseColor("#e93939"));
        } else
            btn.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            finish();
        } else if (v == btnSubmit) {
            // Removes the characters 大, 咖 and 币 anywhere in the text. Empty, non-numeric and
            // non-positive values each show a toast and keep the screen open; non-numeric text is
            // also cleared.
            String numStr = awardEdit.getText().toString();
            numStr = numStr.replace("大", "");
            numStr = numStr.replace("咖", "");
            numStr = numStr.replace("币", "");
            if (StringUtils.isEmpty(numStr)) {
                Toast.makeText(this, "请选择或填写要打赏的金额", Toast.LENGTH_SHORT).show();
            } else if (!isNumeric(numStr)) {
                Toast.makeText(this, "非法字符", Toast.LENGTH_SHORT).show();
                awardEdit.setText("");
            } else if (Double.parseDouble(numStr) <= 0) {
                Toast.makeText(this, "打赏金额不能为零", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra(PRICE_KEY, numStr);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        } else if (v == awardEdit) {
            // Tapping the box clears it and any highlight, so a typed amount can replace a preset.
            awardEdit.setText("");
            selectOther();
        } else if (v instanceof TextView) {
            String str = (String) v.getTag();
            awardEdit.setText(str);
            awardEdit.setSelection(str.length());
            selectButton((TextView) v, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the window finish the activity. onTouchEvent below also finishes,
        // without animation, on any touch no view consumed.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.act_award);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonWidth = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 48)) / 3;
        priceFromIntent = getIntent().getStringExtra(PRICE);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        overridePendingTransition(0, 0);
        finish();
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Finds the first preset equal to the whole text and highlights that child. With the defaults,
     * "58" matches index 2, while "58.0" matches nothing and leaves every button cleared.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int selIndex = -1;
        for (int j = 0; j < price.length; j++) {
            if (price[j].equals(s.toString())) {
                selIndex = j;
                break;
            }
        }
        selectOther();
        if (selIndex != -1 && selIndex <= container.getChildCount()) {
            selectButton((TextView) container.getChildAt(selIndex), true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
