/*
 * Shows a ranked list of constituent stocks for one index. The index code and a rank type come
 * from the fragment arguments. requestRank sends the prefix-free code and the type to the server.
 * rankCallback hands the JSON reply to bindMarkets, which parses each row into a Market tagged
 * with the rank type and replaces the adapter's data. A TimerTask started in initViews repeats the
 * request, and onUserVisible also requests while the list is still empty. The adapter picks each
 * row's percent format and text colour from that row's type code.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.dkwg.util.NumericUtils;
import com.rendatro.qcy.util.TypefaceUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Market;
import com.rendatro.qcy.entity.Product;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.market.ProductDetailActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.util.TimerTask;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ShowIndexFragment extends BaseFragment {

    public static final String CONTENT_TYPE_KEY = "content_type";
    public static final String[] RANK_TYPES = {"up", "down", "turnoverRate"};
    private String code;
    private String contentType;
    private ShowIndexAdapter adapter;

    /**
     * One shared callback serves every request, whether it comes from the timer or from
     * onUserVisible; each success replaces the whole list.
     */
    private final RequestCallback<JSONArray> rankCallback = new RequestCallback<JSONArray>(this) {
        @Override
        public void onSuccess(JSONArray markets) {
            super.onSuccess(markets);
            bindMarkets(markets);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_index, container, false);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Requests only while nothing is loaded, so coming back to the fragment with data does not
        // fetch again; repeat refreshes come from the timer.
        if (adapter.getData().size() == 0) {
            requestRank();
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both arguments are read without checks and must be supplied; code is used, stripped of
        // its prefix, in every request.
        code = getArguments().getString("code");
        contentType = getArguments().getString(CONTENT_TYPE_KEY);
        initViews(view);
    }

    private void initViews(View root) {
        // Starts the repeating rank request tied to this fragment, with 5 as its interval
        // argument.
        TimerTask.createAndStart(this,() -> requestRank(),5);

        // The inflated root view is cast to a RecyclerView, so the layout's top element must be
        // one.
        RecyclerView recyclerView = (RecyclerView) root;
        recyclerView.setLayoutManager(new LinearLayoutManager(
                requireContext()));
        adapter = new ShowIndexAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(
                (baseQuickAdapter, view, i) -> openProductDetail(baseQuickAdapter, view, i));
    }

    private void openProductDetail(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Casts the clicked row to Product and passes it whole as the "object" extra.
        Product product = (Product) baseQuickAdapter.getData().get(i);
        Intent intent = new Intent();
        intent.setClass(getActivity(), ProductDetailActivity.class);
        intent.putExtra("object", product);
        startActivity(intent);
    }

    private String getCodeWithoutPrefix() {
        // Strips the first run of lowercase letters, so "sh000001" becomes "000001".
        return code.replaceFirst("[a-z]+", "");
    }

    private List<Market> parseMarkets(JSONArray response) {
        List<Market> markets = new ArrayList<>();
        try {
            for (int i = 0; i < response.length(); i++) {
                // Each element is a positional array holding code, price, change ratio, name and
                // suspension value at indexes 0 to 4.
                JSONArray item = response.optJSONArray(i);
                String marketCode = item.optString(0);
                double price = item.optDouble(1);
                double changePct = item.optDouble(2);
                String name = item.optString(3);
                int supend = item.optInt(4);

                if (name != null) {
                    Market marketNew = new Market();
                    // Every row carries the requested rank type, which the adapter uses to choose
                    // its format and colour.
                    marketNew.setTypeCode(contentType);
                    marketNew.setName(name);
                    marketNew.setPrice(price);
                    marketNew.setType(0);
                    marketNew.setCode(marketCode);
                    marketNew.setChangePct(changePct);
                    marketNew.setSuspension(supend);
                    markets.add(marketNew);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return markets;
    }

    private void requestRank() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", getCodeWithoutPrefix());
        params.put("type", contentType);
        ApiClient.getInstance().request(params, "/front/stock/IdxStockRankV2.do", rankCallback);
    }

    private void bindMarkets(JSONArray markets) {
        List<Market> marketList = parseMarkets(markets);
        // Replaces rather than appends, so each timer refresh shows the latest ranking without
        // duplicating rows.
        adapter.setNewData(marketList);
    }

    public static class ShowIndexAdapter
            extends BaseQuickAdapter<Market, BaseViewHolder> {

        private DecimalFormat percentFormat;
        private DecimalFormat priceFormat;
        private Typeface typeface;

        public ShowIndexAdapter(Context context) {
            super(R.layout.item_index_constituent_stock);
            typeface = TypefaceUtil.loadTypeface(context, "fonts/arial.ttf");
            // Both formats round half up to two decimals: a price of 1.125 shows "1.13" and a
            // change of 0.25 shows "25.00%".
            percentFormat = new DecimalFormat("0.00%");
            percentFormat.setRoundingMode(RoundingMode.HALF_UP);
            priceFormat = new DecimalFormat("0.00");
            priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        }

        @Override
        public void convert(BaseViewHolder helper, Market item) {
            TextView name = (TextView) helper.getView(R.id.tv_name);
            TextView code = (TextView) helper.getView(R.id.tv_subname);
            TextView price = (TextView) helper.getView(R.id.tv_price);
            TextView changeRate = (TextView) helper.getView(R.id.tv_changeRate);

            name.setText(NumericUtils.orDefault(item.getName(), ""));
            // Shows the code without its letter prefix.
            code.setText(NumericUtils.orDefault(item.getCode().replaceFirst("[a-z]+", ""), ""));

            price.setTypeface(typeface);
            price.setText(priceFormat.format(item.getPrice()));
            // The price colour follows the rank type, not the sign of the change.
            applyChangeColor(mContext, item, price);

            changeRate.setTypeface(typeface);
            // Swing, turnover and quality types show the value with no sign added. All other
            // types, including up and down, prefix "+" to a zero or positive value, so 0.25 shows
            // "+25.00%" while -0.03 shows "-3.00%".
            if ("swingup".equals(item.getTypeCode()) || "swingRank".equals(item.getTypeCode())
                    || "turnoverRate".equals(item.getTypeCode()) || "turnoverrateRank".equals(item.getTypeCode())) {
                changeRate.setText(percentFormat.format(item.getChangePct()));
            } else if ("qualityRelative".equals(item.getTypeCode())) {
                changeRate.setText(percentFormat.format(item.getChangePct()));
            } else {
                if (item.getChangePct() < 0) {
                    changeRate.setText(percentFormat.format(item.getChangePct()));
                } else {
                    changeRate.setText(("+"+percentFormat.format(item.getChangePct())).trim());
                }
            }
            applyChangeColor(mContext, item, changeRate);
        }

        private void applyChangeColor(Context context, Market item, TextView tv) {
            // Up-style types get the up colour and down-style types the down colour; every other
            // type, swing included, is black.
            if ("up".equals(item.getTypeCode()) || "upRank".equals(item.getTypeCode()) || "threedayupRank".equals(item.getTypeCode())) {
                tv.setTextColor(context.getResources().getColor(R.color.stock_up));

            } else if ("down".equals(item.getTypeCode()) || "downRank".equals(item.getTypeCode()) || "threedaydownRank".equals(item.getTypeCode())) {
                tv.setTextColor(context.getResources().getColor(R.color.stock_down));

            } else if ("swingup".equals(item.getTypeCode())) {
                tv.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
    }
}
