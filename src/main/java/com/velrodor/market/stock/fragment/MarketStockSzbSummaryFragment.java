/*
 * Shows a six-row summary for a quote whose code starts with one of four prefixes. Titles come
 * from a string array. Values come from a per-prefix string array, with two entries spliced in at
 * positions 3 and 4: a document link and a website link, both built as spans. The links use the
 * nested UPURLSpan type, which sends clicks through UPRouter.navigate and draws without an
 * underline. Refresh start and stop do nothing, and initView must have run before initWithData
 * fills the views.
 */
package com.velrodor.market.stock.fragment;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrodor.common.UPRouter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MarketStockSzbSummaryFragment extends MarketBaseFragment {
    private TextView[] mTvTitles;
    private TextView[] mTvValues;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_stock_szb_summary_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_stock_factor_tab_gs);
    }

    @Override
    public void startRefreshData(int refreshType) {

    }

    @Override
    public void stopRefreshData() {

    }

    @Override
    public void initView(View view) {
        mTvTitles = new TextView[] {
                view.findViewById(R.id.up_market_title_1),
                view.findViewById(R.id.up_market_title_2),
                view.findViewById(R.id.up_market_title_3),
                view.findViewById(R.id.up_market_title_4),
                view.findViewById(R.id.up_market_title_5),
                view.findViewById(R.id.up_market_title_6),
        };
         mTvValues = new TextView[] {
                view.findViewById(R.id.up_market_value_1),
                view.findViewById(R.id.up_market_value_2),
                view.findViewById(R.id.up_market_value_3),
                view.findViewById(R.id.up_market_value_4),
                view.findViewById(R.id.up_market_value_5),
                view.findViewById(R.id.up_market_value_6),
        };
    }

    @Override
    public void initWithData(View view, @NonNull UPMarketData stockData) {
        String[] titles = getResources().getStringArray(R.array.up_market_stock_summary_szb_titles);
        // The loop bound is the resource array's length, not the view count, so the array must not
        // hold more than six titles.
        for (int i = 0; i < titles.length; i++) {
            mTvTitles[i].setText(titles[i]);
        }
        List<CharSequence> values = new ArrayList<>();
        // Prefixes are tested with startsWith in this order; a code matching none returns after
        // the titles are set and leaves the values untouched.
        if (stockData.code.startsWith("BTC")) {
            values.addAll(Arrays.asList(getResources().getStringArray(R.array.up_market_stock_summary_szb_values_1)));
            try {
                // The span covers characters 0 to 4 of the localized string, so that string must
                // be at least four characters long or setSpan throws.
                SpannableString bps = new SpannableString(getString(R.string.up_market_stock_summary_bps));
                String pdfUrl = "https://bitcoin.org/bitcoin.pdf";
                // The document address is percent-encoded as UTF-8 so it travels as a single query
                // parameter of the in-app pdf route.
                pdfUrl = URLEncoder.encode(pdfUrl, "utf-8");
                String url = "velrodor://pdf/main?url=" + pdfUrl;
                bps.setSpan(new UPURLSpan(url), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Inserting at index 3 shifts later resource entries down by one, and the website
                // insert at index 4 lands right after it; e.g. resource entries a, b, c, d become
                // a, b, c, doc, site, d.
                values.add(3, bps);
            } catch (UnsupportedEncodingException ignored) {

            }
            SpannableString officialWebsite = new SpannableString("https://bitcoin.org/en\nhttps://www.bitcoin.com");
            // The offsets split the two-line text at the newline: 0 to 22 covers the 22-character
            // first URL, 23 skips the newline, and the second span runs to the end.
            officialWebsite.setSpan(new UPURLSpan("https://bitcoin.org/en"), 0, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            officialWebsite.setSpan(new UPURLSpan("https://www.bitcoin.com"), 23, officialWebsite.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, officialWebsite);
        } else if (stockData.code.startsWith("ETH")) {
            values.addAll(Arrays.asList(getResources().getStringArray(R.array.up_market_stock_summary_szb_values_2)));

            String pdfUrl = "https://github.com/ethereum/wiki/wiki/White-Paper";
            SpannableString bps = new SpannableString(getString(R.string.up_market_stock_summary_bps));
            // Here the span holds the web address directly, so a click passes it to the router
            // unchanged rather than through the pdf route.
            bps.setSpan(new UPURLSpan(pdfUrl), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(3, bps);

            SpannableString officialWebsite = new SpannableString("https://www.ethereum.org");
            officialWebsite.setSpan(new UPURLSpan("https://www.ethereum.org"), 0, 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, officialWebsite);
        } else if (stockData.code.startsWith("XRP")) {
            values.addAll(Arrays.asList(getResources().getStringArray(R.array.up_market_stock_summary_szb_values_3)));
            try {
                SpannableString bps = new SpannableString(getString(R.string.up_market_stock_summary_bps));
                String pdfUrl = "https://ripple.com/files/ripple_consensus_whitepaper.pdf";
                pdfUrl = URLEncoder.encode(pdfUrl, "utf-8");
                String url = "velrodor://pdf/main?url=" + pdfUrl;
                bps.setSpan(new UPURLSpan(url), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                values.add(3, bps);
            } catch (UnsupportedEncodingException ignored) {

            }
            SpannableString officialWebsite = new SpannableString("https://ripple.com");
            officialWebsite.setSpan(new UPURLSpan("https://ripple.com"), 0, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, officialWebsite);
        } else if (stockData.code.startsWith("LTC")){
            values.addAll(Arrays.asList(getResources().getStringArray(R.array.up_market_stock_summary_szb_values_4)));
            // A plain "--" fills the document slot; as a String, not a SpannableString, its row
            // gets no link movement method.
            values.add(3, "--");
            SpannableString officialWebsite = new SpannableString("https://litecoin.com\nhttps://litecoin.org");
            officialWebsite.setSpan(new UPURLSpan("https://litecoin.com"), 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            officialWebsite.setSpan(new UPURLSpan("https://litecoin.org"), 21, officialWebsite.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            values.add(4, officialWebsite);
        } else {
            return;
        }

        for (int i = 0; i < titles.length; i++) {
            CharSequence value = values.get(i);
            // Only spanned values get LinkMovementMethod, which makes their spans clickable. The
            // loop runs over the title count, so values must hold at least that many entries.
            if (value instanceof SpannableString) {
                mTvValues[i].setMovementMethod(LinkMovementMethod.getInstance());
            }
            mTvValues[i].setText(value);
        }
    }

    public static class UPURLSpan extends URLSpan {

        public UPURLSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            // A click goes to the app router with the span's URL, whether that is an in-app route
            // or a web address.
            UPRouter.navigate(widget.getContext(), getURL());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // This runs after the default styling, so the link colour stays but the underline is
            // removed.
            ds.setUnderlineText(false);
        }
    }
}
