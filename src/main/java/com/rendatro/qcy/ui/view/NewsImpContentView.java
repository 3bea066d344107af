/*
 * Renders a news article detail: the HTML body, title, brief, up to two related stocks, publish
 * time and read count. setData parses the body with HtmlSpanner, using toSpanItem to swap images,
 * links and font sizes for this view's own spans. It then removes leading margins that overlap
 * images before setting the text. Every constructor calls initView, which inflates the binding
 * into this vertical layout.
 */
package com.rendatro.qcy.ui.view;

import app.html.HtmlSpanner;
import app.html.ImageSource;
import app.span.LoadImageSpan;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.NewsImpContentBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewsDetails;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.ui.widget.span.LimitSizeSpan;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockView;
import com.briterel.router.Router;

import java.util.ArrayList;
import java.util.List;

public class NewsImpContentView extends LinearLayout {
    public NewsImpContentBinding binding;

    public NewsImpContentView(Context context) {
        super(context);
        initView();
    }

    public NewsImpContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewsImpContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NewsImpContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);
        // Inflating with this as parent attaches the layout's views directly inside this
        // LinearLayout.
        binding = NewsImpContentBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Images are capped at the screen width minus 16 dp on each side: on a 1080 px screen where
     * dp_16 is 48 px that is 984 px. Links become MyClickSpan, font sizes become LimitSizeSpan,
     * and any other object maps to null.
     */
    private Object toSpanItem(Object object) {
        if (object instanceof ImageSource) {
            int maxWidth = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelOffset(R.dimen.dp_16) * 2;
            return new LoadImageSpan(binding.content, (ImageSource) object, maxWidth);
        } else if (object instanceof URLSpan) {
            return new MyClickSpan((URLSpan) object);
        } else if (object instanceof AbsoluteSizeSpan) {
            final AbsoluteSizeSpan sizeSpan = (AbsoluteSizeSpan) object;
            return new LimitSizeSpan(sizeSpan.getSize());
        }
        return null;
    }

    public void setData(NewsDetails details) {
        Spanned spanned = HtmlSpanner.fromHtmlWithReplacer(details.content, this::toSpanItem);
        // For each image span, any LeadingMarginSpan.Standard overlapping its range is removed so
        // the image is not indented; the cast assumes the parsed result is mutable.
        for (LoadImageSpan span : spanned.getSpans(0, spanned.length(), LoadImageSpan.class)) {
            for (LeadingMarginSpan.Standard margin : spanned.getSpans(spanned.getSpanStart(span),
                    spanned.getSpanEnd(span), LeadingMarginSpan.Standard.class)) {
                ((Spannable) spanned).removeSpan(margin);
            }
        }
        binding.content.setText(spanned, TextView.BufferType.SPANNABLE);
        binding.title.setText(details.title);
        binding.summary.setText(details.brief);
        StockView[] stockViewArr = new StockView[2];
        stockViewArr[0] = binding.stock0;
        stockViewArr[1] = binding.stock1;
        List<Stock> selfStocks = new ArrayList<>();
        // stocks is a comma-separated list of local codes, each turned into a Stock through
        // SelfStock.
        if (!TextUtils.isEmpty(details.stocks)) {
            String[] arrs = details.stocks.split(",");
            for (String arr: arrs) {
                SelfStock stock = new SelfStock();
                stock.setLocalCode(arr);
                selfStocks.add(stock.toStock());
            }
        }
        // Only the first two stocks are shown and unused slots are hidden: "a,b,c" shows a and b,
        // and an empty list hides the whole stock row.
        for (int i = 0; i < 2; i++) {
            if (selfStocks.size() > i) {
                stockViewArr[i].setVisibility(VISIBLE);
                stockViewArr[i].setCode(selfStocks.get(i));
            } else {
                stockViewArr[i].setVisibility(GONE);
            }
        }
        if (selfStocks.size() > 0) {
            binding.stockLayout.setVisibility(VISIBLE);
        } else {
            binding.stockLayout.setVisibility(GONE);
        }
        binding.labelLayout.setVisibility(GONE);
        // ctime is in seconds and is multiplied by 1000 for milliseconds.
        binding.source.setText(DateUtils.formatWith(details.ctime * 1000L, DateUtils.dateFormatter1));
        binding.views.setText("阅读" + NumberFormatUtils.formatCompactInt(details.readNum));
    }

    /**
     * Links open through Router instead of the default URL handling; updateDrawState does not call
     * super, so the blue color and the missing underline come only from here.
     */
    public static class MyClickSpan extends URLSpan {

        public MyClickSpan(URLSpan span) {
            super(span.getURL());
        }

        @Override
        public void onClick(View widget) {
            Router.getInstance().navigateByPath(widget.getContext(), getURL());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#0061FF"));
            ds.setUnderlineText(false);
        }
    }
}
