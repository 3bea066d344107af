/*
 * Shows a dialog-styled screen with a title, HTML content and an HTML agreement whose links open
 * through Router. It returns RESULT_OK only after the declaration box is ticked and the pay button
 * is pressed. The check box and the pay button share one selected state, which onClick toggles
 * together. Closing just finishes, so the caller sees the default cancelled result.
 */
package com.rendatro.qcy.ui.activity.compliance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.LinkTouchMovementMethod;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.router.Router;

public class ConfirmingActivity extends Activity implements View.OnClickListener {
    /**
     * Extra keys for the screen's text; CONTENT and AGREEMENT are parsed as HTML.
     */
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String AGREEMENT = "agreement";

    public ImageView closeButton;
    public ImageView checkBox;
    public TextView titleView;
    public TextView contentView;
    public TextView infoView;
    public TextView payButton;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.confirming_check) {
            // Toggles both views together, so the pay button's selected state always matches the
            // box.
            if (checkBox.isSelected()) {
                checkBox.setSelected(false);
                payButton.setSelected(false);
            } else {
                checkBox.setSelected(true);
                payButton.setSelected(true);
            }
        } else if (id == R.id.pay_now) {
            if (checkBox.isSelected()) {
                // Returns the launching intent itself, so the caller gets back the extras it sent.
                // A new empty intent stands in when there is none.
                Intent i = getIntent();
                if (i == null) {
                    i = new Intent();
                }

                setResult(RESULT_OK, i);
                finish();
            } else {
                Toast.makeText(this, "请勾选声明", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cofirming_window);

        // Runs after setContentView so the window spans the screen width while its height wraps
        // the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        bindViews();
    }

    public final void bindViews() {
        closeButton = (ImageView) findViewById(R.id.close);
        checkBox = (ImageView) findViewById(R.id.confirming_check);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.confirm_content);
        infoView = (TextView) findViewById(R.id.confirming_info);
        payButton = (TextView) findViewById(R.id.pay_now);

        closeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        checkBox.setOnClickListener(this);

        MaxHeightScrollView scrollView = (MaxHeightScrollView) findViewById(R.id.scrollView);
        // Caps the scrolling content area at 200 dp, converted to pixels.
        scrollView.setMaxHeight(DensityUtil.dp2px(this, 200f));

        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        String content = intent.getStringExtra(CONTENT);
        String agreement = intent.getStringExtra(AGREEMENT);


        titleView.setText(title);
        contentView.setText(Html.fromHtml(content));
        infoView.setText(makeTextSpanna(agreement));
        infoView.setMovementMethod(LinkTouchMovementMethod.getInstance());
    }

    //将url设置可点击
    public Spanned makeTextSpanna(String agreement) {
        // The cast below depends on Html.fromHtml returning a SpannableStringBuilder, so the spans
        // can be edited in place on that builder.
        Spanned spanned = Html.fromHtml(agreement);

        SpannableStringBuilder spanBuilder = (SpannableStringBuilder) spanned;
        URLSpan[] spans = spanBuilder.getSpans(0, spanBuilder.length(), URLSpan.class);
        //设置点击跳转
        for (final URLSpan span : spans) {
            // Each link is replaced by a ClickURLSpan over the same range. The first colour span
            // inside that range is set again with exclusive bounds so the link text keeps its
            // colour.
            int start = spanBuilder.getSpanStart(span);
            int end = spanBuilder.getSpanEnd(span);
            ForegroundColorSpan[] colorSpans = spanBuilder.getSpans(start, end, ForegroundColorSpan.class);//获取span的样式
            spanBuilder.removeSpan(span);
            spanBuilder.setSpan(new ClickURLSpan(span.getURL(),this), start, end, 0);
            if (colorSpans.length > 0) {
                spanBuilder.setSpan(colorSpans[0], start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色span属性
            }
        }
        return spanBuilder;
    }

    /**
     * A link span that, when clicked, hands its URL to Router.navigateByPath instead of doing
     * URLSpan's default view. It keeps the context it was built with, which is the activity here.
     */
    public static class ClickURLSpan extends URLSpan {
        public Context context;

        public ClickURLSpan(String url,Context context) {
            super(url);
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            Router.getInstance().navigateByPath(context,getURL());
        }
    }
}
