/*
 * Polls two ranking endpoints and keeps their parsed rows in two lists. A timer started in
 * onViewCreated and each onUserVisible call requestRank for both paths. Each JSON array reply
 * passes through handleRankResponse, handleResponse and parseRanks into storeRanks, which picks
 * the target list by the request path. Both lists are written under the fragment's lock, so
 * replies that overlap do not mix their writes.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.GsonHelper;

import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.entity.TradeUpDown;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.util.TimerTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShowSingleIndexFragment extends BaseFragment {

    private List<Object> stockRanks = new ArrayList<>();
    private List<Object> industryRanks = new ArrayList<>();

    private void handleResponse(JSONArray res, Object tag) {
        parseRanks(res, tag);
    }

    /**
     * An empty reply leaves the previous list in place; a non-empty one clears the list and
     * refills it in reply order.
     */
    private void storeRanks(JSONArray res, Object tag) {
        synchronized (this) {
            if (tag.equals("/front/stock/IdxStockRank.do")) {
                if (res.length() > 0) {
                    stockRanks.clear();
                    for (int i = 0; i < res.length(); i++) {
                        try {
                            // Each stock row is an array of code, price, change percent, name and
                            // an optional suspension flag, which optInt reads as 0 when absent. A
                            // row that fails to parse is skipped and the rest still load.
                            JSONArray arr = res.getJSONArray(i);
                            Product product = new Product();
                            product.setType(0);
                            product.setCode(arr.getString(0));
                            product.setPrice(arr.getDouble(1));
                            product.setChangePct(arr.getDouble(2));
                            product.setName(arr.getString(3));
                            product.setSuspension(arr.optInt(4));
                            stockRanks.add(product);
                        } catch (Exception e) {
                        }
                    }
                }
            } else if (tag.equals("/front/stock/IdxIndustryRank.do")) {
                if (res.length() > 0) {
                    industryRanks.clear();
                    for (int i = 0; i < res.length(); i++) {
                        try {
                            // Industry rows are read as JSON text and mapped to TradeUpDown with
                            // the shared Gson instance.
                            String item = res.getString(i);
                            TradeUpDown x = GsonHelper.getGson().fromJson(item, TradeUpDown.class);
                            industryRanks.add(x);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    public static class RankItem {
        public String name;
        public String code;
        public String market;
        public String tag;
        public int rank;

        public RankItem(String name, String code, String market, String tag, int rank) {
            this.name = name;
            this.code = code;
            this.market = market;
            this.tag = tag;
            this.rank = rank;
        }
    }

    /**
     * Stores the reply and returns an empty list, which handleResponse discards.
     */
    private List parseRanks(JSONArray res, Object tag) {
        storeRanks(res, tag);

        List<RankItem> list = new ArrayList<>();
        synchronized (this) {
        }
        return list;
    }

    // The request path is the routing key; storeRanks stores only for one of the two paths.
    private void requestRank(final String action) {
        // action is captured so the reply is routed by the path that was requested.
        ApiClient.getInstance().requestArray(null, action, new RequestCallback<JSONArray>(ShowSingleIndexFragment.this) {

            @Override
            public void onSuccess(JSONArray res) {
                super.onSuccess(res);
                ShowSingleIndexFragment.handleRankResponse(ShowSingleIndexFragment.this, res, action);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts a repeating call to requestRanks that is tied to this fragment.
        TimerTask.createAndStart(ShowSingleIndexFragment.this, () -> requestRanks(), 5);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        requestRank("/front/stock/IdxStockRank.do");
        requestRank("/front/stock/IdxIndustryRank.do");
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    private void requestRanks() {
        requestRank("/front/stock/IdxStockRank.do");
        requestRank("/front/stock/IdxIndustryRank.do");
    }

    public void onRowClick(View v, int i, long itemId) {
    }

    /**
     * Static bridge that lets the anonymous callback reach the private handler.
     */
    public static void handleRankResponse(ShowSingleIndexFragment showSingle, JSONArray result, Object tag) {
        showSingle.handleResponse(result, tag);
    }
}
