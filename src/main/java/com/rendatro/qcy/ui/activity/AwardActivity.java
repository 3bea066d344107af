/*
 * Lets the user pick or type a reward amount in coins and returns it to the caller. Preset amounts
 * come from the "give_reward_config" setting as a comma-separated list, falling back to items, and
 * appear as a three-column grid of buttons in historyLayout. The edit box and the buttons stay in
 * sync: tapping a button writes its value into the box, and onTextChanged highlights the button
 * whose value equals the typed text. On submit the amount is validated and returned under
 * PRICE_KEY with RESULT_OK; an initial amount can be passed in the PRICE extra.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SearchHistoryLayout;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.StringUtils;

/**
 * @Description: 打赏页面
 */
public class AwardActivity extends Activity implements View.OnClickListener,
        TextWatcher {

    public SearchHistoryLayout historyLayout;
    /**
     * Default presets; initViews replaces them with the configured list, and onTextChanged matches
     * typed text against whichever list is current.
     */
    public String[] items={"1","18","58","108","588"};
    public static final int REQEUST_CODE = 31;

    public static final String PRICE_KEY = "price_key";
    public static final String PRICE = "price";
    /**
     * Width of one preset button, set in onCreate before the buttons are built; e.g. a 1080px
     * screen at density 3 gives (1080 - 144) / 3 = 312px.
     */
    public static int itemWidth;
    public EditText priceEdit;
    public ImageView cancelButton;
    public Button submitButton;
    public String intentData;
    /**
     * Accepts anything Double.parseDouble takes after trimming, e.g. " 18 " or "1e2"; null or
     * "abc" return false.
     */
    public final boolean isNumeric(String str){
        try{
            Double.parseDouble(str.trim());
        }catch(Exception e){
            return false;
        }
        return true;
    }

    public final void addPriceButtons(String[] items){
        //移除之前添加的按钮项避免重复
        historyLayout.removeAllViews();
        // Because removeAllViews runs first, calling this again rebuilds the grid instead of
        // doubling it.
        for (int i = 0; i < items.length; i++) {
            TextView textView=new TextView(AwardActivity.this);
            textView.setBackgroundResource(R.drawable.recharge_button_selector);
            textView.setTextColor(getResources().getColor(
                    R.color.black));
            textView.setSelected(false);
            textView.setTextSize(17f);
            textView.setText(items[i]+"金币");

            textView.setGravity(Gravity.CENTER);

            textView.setOnClickListener(this);
            // The tag holds the bare amount without the coin suffix, and a click copies that value
            // into the edit box.
            textView.setTag(items[i]);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(itemWidth, DensityUtil.dp2px(this,40f));
            // Index i sits in column i%3: column 0 gets the outer left margin, column 2 the outer
            // right margin, and column 1 an 8dp gap on both sides; e.g. i=4 is the middle of the
            // second row.
            if(i%3==0){//第1列
                params.leftMargin=getResources().getDimensionPixelOffset(R.dimen.award_avatar_margin);
            }else{
                if((i+1)%3==0){//第3列
                    params.rightMargin=getResources().getDimensionPixelOffset(R.dimen.award_avatar_margin);
                }else{//第2列
                    params.rightMargin=getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
                    params.leftMargin=getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
                }
            }
            // Every button from index 3 on starts a later row and gets a top margin.
            if(i>2){//第2行及以后
                params.topMargin=getResources().getDimensionPixelOffset(R.dimen.award_avatar_margin);
            }
            textView.setLayoutParams(params);
            historyLayout.addView(textView);
        }
    }

    public final void initViews() {
        cancelButton=(ImageView) findViewById(R.id.cancel);
        priceEdit=(EditText) findViewById(R.id.awrad_edit);
        historyLayout = (SearchHistoryLayout) findViewById(R.id.container);
        submitButton=(Button) findViewById(R.id.btn_submit);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        priceEdit.setOnClickListener(this);
        priceEdit.addTextChangedListener(this);
        // Consumes touches on the panel so they never reach onTouchEvent, which would close the
        // screen.
        findViewById(R.id.panel).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //读取配置的打赏金额进行显示
        String price = CacheUtil.getConfigString(AwardActivity.this, "give_reward_config");
        if(!StringUtils.isEmpty(price)){
            // Each comma-separated entry becomes one button exactly as written, e.g. "5,10,20"
            // gives three buttons.
            items = price.split(",");
        }
        addPriceButtons(this.items);
        //首次获取打赏金额
        if(intentData != null){
            // A non-numeric extra is ignored; setting the text also fires onTextChanged, which
            // highlights a matching preset.
            if(isNumeric(intentData)){
                priceEdit.setText(intentData);
                priceEdit.setSelection(intentData.length());
            }

        }
    }
    public final void clearSelection(){
        // Every child can be cast to TextView because addPriceButtons is the only code that adds
        // to historyLayout.
        int childCount = historyLayout.getChildCount();
        for(int i = 0;i<childCount;i++){//清除之前打赏金额字体颜色设置
            TextView pv = (TextView) historyLayout.getChildAt(i);
            pv.setSelected(false);
            pv.setTextColor(Color.parseColor("#000000"));
        }
    }
    public final void setPriceSelected(TextView textView,boolean selected){
        //清除选择
        clearSelection();
        //修改当前打赏金额字的颜色
        textView.setSelected(selected);
        if (selected) {
            textView.setTextColor(Color.parseColor("#e93939"));
        } else {
            textView.setTextColor(Color.parseColor("#000000"));
        }
    }
    @Override
    public void onClick(View v) {
        if(v == cancelButton){
            finish();
        }else if(v == submitButton){
            // Those three characters are stripped before validation so that only the number
            // reaches the checks below.
            String price = priceEdit.getText().toString().replace("大","").replace("咖","").replace("币","");
            // Checks run in order: empty, not a number (which also clears the box), then not above
            // zero; e.g. "0" fails only the last check, while "58" passes all three.
            if(StringUtils.isEmpty(price)){//请选择打赏的金额
                Toast.makeText(AwardActivity.this,"请选择或填写要打赏的金额",Toast.LENGTH_SHORT).show();
                return;
            }

            if(!isNumeric(price)){//非法字符
                Toast.makeText(AwardActivity.this,"非法字符",Toast.LENGTH_SHORT).show();
                priceEdit.setText("");
                return;
            }

            if(Double.parseDouble(price) <= 0){//打赏金币
                Toast.makeText(AwardActivity.this,"打赏金额不能为零",Toast.LENGTH_SHORT).show();
                return;
            }

            Intent  intent = new Intent();
            intent.putExtra(PRICE_KEY,price);
            setResult(RESULT_OK,intent);
            finish();
        }else if(v == priceEdit){
            // Tapping the box starts a fresh entry and drops any highlighted preset.
            priceEdit.setText("");
            clearSelection();
        }else if(v instanceof TextView){
            String price = (String) v.getTag();
            priceEdit.setText(price);
            priceEdit.setSelection(price.length());
            setPriceSelected((TextView) v, true);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);//在区域外可关闭该页面
        setContentView(R.layout.act_award);
        // Full width with height fitted to content, so the screen appears as a panel rather than
        // filling the display.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //计算出item具体宽度
        itemWidth=(DensityUtil.getScreenWidth(this)-DensityUtil.dp2px(this,48f))/3;
        intentData = getIntent().getStringExtra(PRICE);
        // initViews must run after both itemWidth and intentData are set, since it uses them to
        // build the buttons and prefill the box.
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

    /**
     * @Description:点击外部时关闭
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no view consumed; the panel consumes its own, so this
        // closes the screen without a transition.
        overridePendingTransition(0, 0);
        finish();
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Exact string match, so "58" highlights the 58 button, while "58.0" or " 58" highlight
        // none.
        int positionSelected = -1;
        for(int i = 0;i<items.length;i++){
            if(items[i].equals(s.toString())){
                positionSelected = i;
                break;
            }
        }
        // All buttons are reset first, so at most one stays highlighted.
        int childCount = historyLayout.getChildCount();
        for(int i = 0;i<childCount;i++){//清除之前打赏金额字体颜色设置
            TextView pv = (TextView) historyLayout.getChildAt(i);
            pv.setSelected(false);
            pv.setTextColor(Color.parseColor("#000000"));
        }
        if(positionSelected == -1)return;
        if(positionSelected > historyLayout.getChildCount())return;
        TextView priceView = (TextView) historyLayout.getChildAt(positionSelected);
        //修改当前打赏金额字的颜色
        priceView.setSelected(true);
        priceView.setTextColor(Color.parseColor("#e93939"));
    }

}
