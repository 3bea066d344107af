/*
 * Shows a simulated trading account: a six-field summary, the list of held stocks and an optional
 * activity banner. requestPosition fetches the position endpoint when the fragment becomes visible
 * and from a timer set up in initViews. Its reply builds a SimulateTradeAccountInfo and a holdings
 * list; updateAccount then runs updateSummary and updateHoldings, and updateActivityBanner shows
 * or hides the banner. initViews must run before any reply, because every update uses the summary,
 * list and banner views it looks up. Row actions from DemoTradingList either switch the host
 * SimulateTradeActivity to its buy or sell tab or open the stock's quote page.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.briterel.dkwg.util.ListUtils;
import com.rendatro.qcy.util.TypefaceUtil;
import com.rendatro.qcy.http.GsonHelper;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.entity.SimulateTradeAccountInfo;
import com.briterel.dkwg.entity.StockHoldedModel;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.StockProxyActivity;
import com.briterel.dkwg.ui.activity.market.SimulateTradeActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.widget.DemoTradingList;
import com.rendatro.qcy.util.TimerTask;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimulateAssetsFragment extends BaseFragment implements DemoTradingList.OnItemClickListener, DemoTradingList.OnActionClickListener {
    private static final String TAG = "SimulateAssetsFragment";
    private TextView[] summaryViews = null;
    private TextView noDataView;
    private DemoTradingList tradingList;

    /**
     * The list last passed to the trading list, kept so that an unchanged reply can skip the
     * redraw.
     */
    private List<StockHoldedModel> holdings;

    private ImageView activityImage;
    private View imageLayout;

    /**
     * The rate keeps two decimals, while amounts are shown as whole numbers.
     */
    private DecimalFormat percentFormat = new DecimalFormat("0.00");
    private DecimalFormat amountFormat = new DecimalFormat("0");

    private void requestPosition() {
        ApiClient.getInstance().getRequest(null, "/api/user/simulatedStock/getPosition.do", new RequestCallback<JSONObject>(SimulateAssetsFragment.this) {

            @Override
            public void onFailure(int reqType, int errorType, String url, String msg) {
                super.onFailure(reqType, errorType, url, msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);

                try {
                    // Missing numbers read as 0.0 and missing ratios as "0.0%" or "0.00%", so a
                    // sparse reply still shows zeros.
                    double totalAssets = data.optDouble("totalAssets", 0.0);
                    double totalMarketValue = data.optDouble("totalMarketValue", 0.0);
                    double totalDayIncome = data.optDouble("totalDayIncome", 0.0);
                    double totalIncome = data.optDouble("totalIncome", 0.0);
                    String totalIncomeRate = data.optString("totalIncomeRate", "0.0%");   // 总收益率
                    double availableAmount = data.optDouble("availableAmount", 0.0);
                    String totalPosition = data.optString("totalPosition", "0.00%");

                    SimulateTradeAccountInfo info = new SimulateTradeAccountInfo();
                    info.setTotal_assets(totalAssets);
                    info.setStock_value(totalMarketValue);
                    info.setDay_income(totalDayIncome);
                    info.setTotal_income(totalIncome);
                    info.setTotal_income_rate(totalIncomeRate);
                    info.setAvailable_amount(availableAmount);
                    info.setTotalPosition(totalPosition);

                    // getJSONArray throws when "list" is absent, so that reply falls into the
                    // catch and skips the summary, holdings and banner updates.
                    JSONArray position = data.getJSONArray("list");
                    if (position != null) {
                        List<StockHoldedModel> list = new ArrayList<>();
                        for (int i = 0; i < position.length(); i++) {
                            // Each entry is read back as JSON text and mapped to StockHoldedModel
                            // by Gson.
                            list.add(GsonHelper.getGson().fromJson(position.getString(i), StockHoldedModel.class));
                        }

                        updateAccount(SimulateAssetsFragment.this, list, info);
                    }

                    // 活动
                    JSONObject acti = data.optJSONObject("activityInfo");
                    // optJSONObject returns null without "activityInfo". The call then throws into
                    // the catch after the account is already updated, and the banner keeps its
                    // last state.
                    updateActivityBanner(SimulateAssetsFragment.this, acti.optString("image"), acti.optString("action"));
                } catch (Exception e) {
                    Log.e(TAG, "Failed to handle getPosition response", e);
                }
            }
        });
    }

    private void setColoredValue(double num, TextView tv, DecimalFormat format) {
        // Returns without changes when the fragment is detached, since the colours come from the
        // activity's resources.
        Activity activity = getActivity();
        int color = 0;
        String str = "";
        if (activity == null) {
            return;
        }
        // The sign is written by hand and only the magnitude is formatted: with the "0" format,
        // -1234.6 becomes "-1235" in the down colour, and 0 becomes "0" in the neutral colour.
        if (num > 0) {
            color = activity.getResources().getColor(R.color.stock_up);
            str = "+" + format.format(num);
        } else if (num < 0) {
            color = activity.getResources().getColor(R.color.stock_down);
            str = "-" + format.format(Math.abs(num));
        } else {
            color = activity.getResources().getColor(R.color.market_option_stock_title_black);
            str = format.format(num);
        }
        tv.setTextColor(color);
        tv.setText(str);
    }

    private void showActivityBanner(String imageurl, String action) {
        // Only an empty URL hides the banner; a tap routes action through Router.
        if (!"".equals(imageurl)) {
            imageLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlWithPlaceholder(getContext(), imageurl, activityImage, R.drawable.def_place_holder);

            // Each call sets a new listener, so a tap always follows the latest action.
            activityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().navigateByPath(getActivity(), action);
                }
            });
        } else {
            imageLayout.setVisibility(View.GONE);
        }

    }

    private void refreshAccount(List<StockHoldedModel> list, SimulateTradeAccountInfo account) {
        // The summary comes first; if updateSummary throws on the income rate, the holdings are
        // not refreshed.
        updateSummary(account);
        updateHoldings(list);
    }

    private void initViews(View view) {
        noDataView = view.findViewById(R.id.no_data);

        // 摘要区域
        TextView[] tvs = new TextView[6];

        // Slots as updateSummary fills them: 0 total assets, 1 market value, 2 position ratio, 3
        // total income, 4 income rate, 5 available cash.
        tvs[0] = view.findViewById(R.id.m_total_account_value);
        tvs[1] = view.findViewById(R.id.m_total_value);
        tvs[2] = view.findViewById(R.id.m_day_value);
        tvs[3] = view.findViewById(R.id.m_total_value_percent);
        tvs[4] = view.findViewById(R.id.m_float_value);
        tvs[5] = view.findViewById(R.id.m_total_userful);

        summaryViews = tvs;

        // All six summary numbers use the arial font from the assets.
        Typeface tf = TypefaceUtil.loadTypeface(getActivity().getApplicationContext(), "fonts/arial.ttf");
        for (TextView v : summaryViews) {
            v.setTypeface(tf);
        }

        tradingList = view.findViewById(R.id.demo_list);
        tradingList.setOnItemClickListener(this);
        tradingList.setOnActionClickListener(this);

        activityImage = view.findViewById(R.id.image);
        imageLayout = view.findViewById(R.id.image_layout);

        // 模拟持仓
        TimerTask.create(SimulateAssetsFragment.this, () -> requestPosition(), 5);
    }

    private void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBuyClick(int type, String code, String name, String msg) {
        try {
            // type 1 switches to tab TYPE_VALUES[1] with the stock's code and name; any other
            // value shows msg. If the host is not a SimulateTradeActivity, the cast throws and the
            // exception is only printed.
            if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                bundle.putString("name", name);
                ((SimulateTradeActivity) getActivity()).performTab(SimulateTradeActivity.TYPE_VALUES[1], bundle);
            } else {
                showToast(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simulate_assets, container, false);
    }

    public void updateSummary(SimulateTradeAccountInfo sa) {
        // The "0" format rounds to whole units, e.g. 10234.7 shows as "10235".
        summaryViews[0].setText(amountFormat.format(sa.getTotal_assets()));//总资产
        summaryViews[1].setText(amountFormat.format(sa.getStock_value()));// 证券市值
        summaryViews[2].setText(sa.getTotalPosition());     // 持仓比例
        setColoredValue(sa.getTotal_income(), summaryViews[3], amountFormat);       //盈亏
        summaryViews[5].setText(amountFormat.format(sa.getAvailable_amount()));     // 可用
        // A "%" sign is dropped first; parseDouble throws for other text that is not a plain number. That exception reaches
        // requestPosition's catch after fields 0 to 3 and 5 are set, and holdings are not updated
        // for that response.
        double totalIncomeRate = Double.parseDouble(sa.getTotal_income_rate().replace("%", ""));     // 总收益率
        Activity activity = getActivity();
        // "12.5%" parses to 12.5 and shows "+12.50%"; "-3%" shows "-3.00%" and 0 shows "0.00%".
        if (totalIncomeRate > 0) {
            summaryViews[4].setText("+" + percentFormat.format(totalIncomeRate) + "%");
        } else {
            summaryViews[4].setText(percentFormat.format(totalIncomeRate) + "%");
        }

        // The text is set even when the fragment is detached; only the colour needs the activity.
        if (activity != null) {
            if (totalIncomeRate < 0.0) {
                summaryViews[4].setTextColor(activity.getResources().getColor(R.color.stock_down));
            } else if (totalIncomeRate > 0.0) {
                summaryViews[4].setTextColor(activity.getResources().getColor(R.color.stock_up));
            } else if (totalIncomeRate == 0.0) {
                summaryViews[4].setTextColor(activity.getResources().getColor(R.color.market_option_stock_title_black));
            }
        }
    }


    public void updateHoldings(List<StockHoldedModel> holdings) {
        // A null list is ignored, and a list that ListUtils.isSame reports as matching the stored
        // one skips the redraw.
        if (holdings != null) {
            if (this.holdings != null) {
                if (ListUtils.isSame(this.holdings, holdings)) {
                    return;
                }
            }

            this.holdings = holdings;
            // The no-data view shows only for an empty list while tradingList has no children. If
            // rows were shown before, the list stays visible and is given the empty list.
            if (holdings.size() == 0 && tradingList.getChildCount() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                tradingList.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.GONE);
                tradingList.setVisibility(View.VISIBLE);
                tradingList.setAdapter(this.holdings);
            }
        }
    }

    @Override
    public void onMarketClick(String code, String name) {
        // 跳转行情页
        Product product = new Product();
        product.setCode(code);
        product.setName(name);
        product.setType(0);
        // Only the code goes into the intent; the name and type set on the Product are not passed.
        Intent intent = new Intent(getActivity(), StockProxyActivity.class).putExtra(StockProxyActivity.CODE, product.getCode());
        startActivity(intent);
    }

    @Override
    public void onSellClick(int result, String code, String name, String msg) {
        try {
            // Works like onBuyClick, except that result 1 opens tab TYPE_VALUES[2].
            if (result == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                bundle.putString("name", name);
                ((SimulateTradeActivity) getActivity()).performTab(SimulateTradeActivity.TYPE_VALUES[2], bundle);
            } else {
                showToast(msg);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onItemClick(@NonNull DemoTradingList parent, int position, @NonNull View view) {
        // A row tap only expands or collapses that row's action view.
        parent.toggleActionView(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // 刷新模拟盘的数据
        requestPosition();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    /**
     * These static bridges let the anonymous request callback reach private instance methods.
     */
    public static void updateAccount(SimulateAssetsFragment fragment, List list, SimulateTradeAccountInfo info) {
        fragment.refreshAccount(list, info);
    }

    public static void updateActivityBanner(SimulateAssetsFragment fragment, String image, String action) {
        fragment.showActivityBanner(image, action);
    }
}
