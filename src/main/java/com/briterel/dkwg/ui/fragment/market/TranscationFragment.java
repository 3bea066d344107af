/*
 * Lists the brokers that support trading and lets the user open an account. On view creation
 * loadBrokers tries the cached "broker_list" JSON first; if reading or parsing it throws,
 * fetchBrokerList queries TradingHelper behind a LoadingDialog. cacheBrokerList queries again and
 * stores the raw JSON for the next launch. renderBrokers keeps the parsed list in configs and adds
 * one tappable row per trading broker below the layout's fixed children. When exactly one broker
 * is configured the host activity is finished instead, both on render and when the fragment
 * becomes visible again.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import app.image.ImageLoader;
import com.rendatro.qcy.util.CacheUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.ConfigModel;
import com.briterel.dkwg.helper.TradingHelper;
import com.rendatro.qcy.ui.activity.trade.TradeActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranscationFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout container;

    private FrameLayout contents;

    /**
     * Last broker list rendered, read by both renderBrokers and onUserVisible.
     */
    private ArrayList<ConfigModel> configs;

    public TranscationFragment() {
        configs = new ArrayList<ConfigModel>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.real_trading_layout, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Refreshes the cache in the background; failures are ignored, and a non-string result is
     * caught and printed.
     */
    private void cacheBrokerList() {
        TradingHelper.AccountCallback callback = new TradingHelper.AccountCallback() {
            @Override
            public void onSuccess(String id, Object result) {
                try {
                    String json = (String) result;
                    CacheUtil.putConfigString(getActivity(),
                            "broker_list", json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(String error) {
            }
        };
        TradingHelper.queryAccount(null, callback);
    }

    private void initViews(View view) {
        initTopBarForLeft(view, "股票交易");
        contents = (FrameLayout) view.findViewById(R.id.contents);
        container = (LinearLayout) view.findViewById(R.id.container);
        view.findViewById(R.id.open).setOnClickListener(this);
        loadBrokers();
        cacheBrokerList();
    }

    /**
     * Maps each array element to a ConfigModel, with missing string fields becoming empty strings.
     * is_trade is stored as text: a missing or false flag gives "false" and true gives "true".
     * Throws JSONException when content is not a JSON array.
     */
    public static ArrayList<ConfigModel> parseConfigs(String content) throws JSONException {
        JSONArray array = new JSONArray(content);
        JSONObject json = null;
        ConfigModel model = null;
        ArrayList<ConfigModel> result = new ArrayList<ConfigModel>();
        for (int i = 0; i < array.length(); i++) {
            json = array.optJSONObject(i);
            model = new ConfigModel();
            model.name = json.optString("name");
            model.full_name = json.optString("full_name");
            model.logo = json.optString("logo");
            model.broler_index = json.optString("broler_index");
            model.fast_buy_url = json.optString("fast_buy_url");
            model.fast_sell_url = json.optString("fast_sell_url");
            model.counter_fee = json.optString("counter_fee");
            model.description = json.optString("description");
            model.account_url = json.optString("account_url");
            model.short_name = json.optString("short_name");
            model.broler_description = json.optString("broler_description");
            model.is_trade = json.optBoolean("is_trade") + "";
            result.add(model);
        }

        return result;
    }

    public void loadBrokers() {
        try {
            // Any exception here, including an absent cache entry, falls through to a network
            // fetch.
            String rs = CacheUtil.getConfigString(getActivity(), "broker_list");
            ArrayList<ConfigModel> result = parseConfigs(rs);
            renderBrokers(result);
        } catch (Exception e) {
            fetchBrokerList();
        }
    }

    @ActionKey
    private void fetchBrokerList() {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(),
                contents, this);
        loadingDialog.setMessage(getString(R.string.loading));
        TradingHelper.AccountCallback callback = new TradingHelper.AccountCallback() {
            @Override
            public void onSuccess(String id, Object result) {
                try {
                    String json = (String) result;
                    ArrayList<ConfigModel> list = parseConfigs(json);
                    // Rows are rendered before the dialog closes; a parse or cast error is passed
                    // to fail, which shows the error as the dialog title and leaves the dialog
                    // open.
                    applyConfigList(TranscationFragment.this, list);
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    fail(e.toString());
                }

            }

            @Override
            public void fail(String error) {
                loadingDialog.setTitle(error);
            }
        };
        TradingHelper.queryAccount(this, callback);
    }

    public static void applyConfigList(TranscationFragment fragment, ArrayList result) {
        fragment.renderBrokers(result);
    }

    private void renderBrokers(ArrayList<ConfigModel> result) {
        // A null result re-renders the previous configs.
        if (result != null) {
            configs.clear();
            configs.addAll(result);
        }
        if (configs == null || configs.size() == 0) {
            return;
        } else if (configs.size() == 1) {
            ConfigModel config = configs.get(0);
            getActivity().finish();
            return;
        }

        LayoutInflater inflater;
        // The first three children are fixed layout; anything after them is a broker row from an
        // earlier render and is removed before rows are added again. With 5 children, 2 are
        // removed.
        int childCount = container.getChildCount();
        if (childCount > 3) {
            container.removeViews(3, childCount - 3);
        }

        inflater = getActivity().getLayoutInflater();
        // The full list, including non-trading brokers, is kept as the container's tag.
        container.setTag(configs);
        for (ConfigModel config : configs) {
            String is_trade = config.is_trade;
            // Boolean.valueOf treats anything except "true" (ignoring case) as false, so only
            // brokers parsed with is_trade true get a row.
            boolean isTrade = Boolean.valueOf(is_trade);
            if (is_trade == null || !isTrade) {
                continue;
            }
            View item = inflater.inflate(R.layout.real_trading_layout_item, null);
            ImageView broker = (ImageView) item.findViewById(R.id.icon);
            TextView name = (TextView) item.findViewById(R.id.name);
            name.setText(config.name);
            ImageLoader.loadUrlWithPlaceholder(getActivity(), config.logo, broker,
                    R.drawable.broker_load_fail);
            // The tag lets onClick recognise a broker row.
            item.setTag(config);
            item.setOnClickListener(this);
            container.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        // The open button navigates to the first route Router returns for TradeActivity with id
        // "dycy" and type "open".
        if (v.getId() == R.id.open) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("id", "dycy");
            params.put("type", "open");
            Router.getInstance().navigate(getActivity(),
                    Router.getInstance().getRoutes(TradeActivity.class, params)[0]);
        } else if (v.getTag() instanceof ConfigModel) {
            ConfigModel config = (ConfigModel) v.getTag();
        }
    }

    @Override
    public void onUserVisible() {
        // Acts only while the fragment is actually shown, applying the same single-broker rule as
        // renderBrokers.
        if(!isVisible()){
            return;
        }
        if(configs.size() == 1){
            ConfigModel config = configs.get(0);
            getActivity().finish();
        }
    }

}
