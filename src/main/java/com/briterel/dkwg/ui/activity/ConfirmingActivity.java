/*
 * Shows a confirmation panel with a title, an HTML body and an agreement line whose links open
 * through Router. It returns RESULT_OK only after the user ticks the agreement box. initViews
 * reads the three texts from the TITLE, CONTENT and AGREEMENT extras. The check box and the pay
 * button share one selected state, and the pay button checks that state before it returns the
 * caller's own intent as the result. The close button finishes with the default canceled result.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.briterel.router.Router;
import common.module.base.ui.dialog.ClickableMovementMethod;
import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;

public class ConfirmingActivity extends Activity implements View.OnClickListener{
    public final static String TITLE = "title";
    public final static String CONTENT = "content";
    public final static String AGREEMENT = "agreement";


    private ImageView closeButton, checkBox;
    private TextView titleView, contentView, agreementView;
    private TextView payButton;



    private void initViews() {
        closeButton = ((ImageView) findViewById(R.id.close));
        checkBox = ((ImageView) findViewById(R.id.confirming_check));
        titleView = ((TextView) findViewById(R.id.title));
        contentView = ((TextView) findViewById(R.id.confirm_content));
        agreementView = ((TextView) findViewById(R.id.confirming_info));
        payButton = ((TextView) findViewById(R.id.pay_now));

        closeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);

        MaxHeightScrollView scrollView = (MaxHeightScrollView) findViewById(R.id.scrollView);
        // The scroll area is capped at 200 dp, converted to pixels for this screen's density, so
        // longer content scrolls within that height.
        scrollView.setMaxHeight(DensityUtil.dp2px(this, 200.0F));


        Intent intent = getIntent();

        String title = intent.getStringExtra(TITLE);
        String content = intent.getStringExtra(CONTENT);
        String agreement = intent.getStringExtra(AGREEMENT);


        titleView.setText(title);
        // The body is rendered as HTML as it is. Only the agreement text goes through
        // makeTextSpanna, so links in the body are not rerouted.
        contentView.setText(Html.fromHtml(content));
        agreementView.setText(makeTextSpanna(agreement));
        // A movement method is what lets a TextView deliver taps to the spans it holds. Without
        // one, the ClickURLSpan handlers would never run.
        agreementView.setMovementMethod(ClickableMovementMethod.getInstance());
    }

    /**
     * 处理html字符串中的url链接
     */
    public Spanned makeTextSpanna(String text) {

        // Html.fromHtml returns a SpannableStringBuilder on Android, which makes this cast valid
        // and lets spans be removed and added in place.
        SpannableStringBuilder ssb = (SpannableStringBuilder) Html.fromHtml(text);
        URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = ssb.getSpanStart(span);
            int end = ssb.getSpanEnd(span);
            //去除Html中的UrlSpan
            ForegroundColorSpan[] foregroundColorSpans = ssb.getSpans(start, end, ForegroundColorSpan.class);
            ssb.removeSpan(span);
            // Each link keeps its text range and URL, but a tap is routed through
            // Router.
            ssb.setSpan(new ClickURLSpan(span.getURL(), this), start, end, 0);
            if (foregroundColorSpans.length > 0) {
                // Setting a span that is already present moves it. The color then covers exactly
                // the link's range: a link on characters 5 to 9 gets its color on 5 to 9 only.
                ssb.setSpan(foregroundColorSpans[0], start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ssb;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.close:
                finish();
                break;
            case R.id.confirming_check:
                // Each toggle sets the pay button's selected state to match the check box, so the
                // button's look follows the agreement state.
                if(checkBox.isSelected()){
                    checkBox.setSelected(false);
                    payButton.setSelected(false);
                } else{
                    checkBox.setSelected(true);
                    payButton.setSelected(true);
                }
                break;
            case R.id.pay_now:
                if(checkBox.isSelected()){
                    // The launching intent is sent back as the result, so the caller gets its own
                    // extras back. A new Intent is used only if none is present.
                    Intent intent = getIntent();

                    if(intent == null){
                        intent = new Intent();
                    }

                    setResult(Activity.RESULT_OK, intent);
                    finish();

                } else{
                    Toast.makeText(this, "请勾选声明", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cofirming_window);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window takes the full width and only
        // the height its content needs.
        getWindow().setLayout(-1, -2);

        // initViews must run after setContentView because it looks up the views of
        // cofirming_window.
        initViews();
    }


    /**
     * Link span that keeps its URL but, when tapped, passes that URL to Router.navigateByPath with
     * the activity as context, in place of URLSpan's own click handling.
     */
    public static class ClickURLSpan extends URLSpan {

        private Context context;

        public ClickURLSpan(String url, Context context) {
            super(url);

            this.context = context;
        }


        @Override
        public void onClick(View widget) {

            Router.getInstance().navigateByPath(context, getURL());
        }

    }

}
