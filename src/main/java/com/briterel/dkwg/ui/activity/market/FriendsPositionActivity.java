/*
 * Shows a user's simulated stock portfolio: an account summary header, the current holdings, and a
 * paged list of past trades below them. A pull-to-refresh sets pageNo back to 1 and fires three
 * separate requests for account info, positions and the first page of transactions. Each request's
 * callback renders into the header or the list when it arrives, in whatever order they return.
 * Load-more advances pageNo and appends the next page to stockItems, the same list
 * TransactionAdapter reads. The account response is kept in simulateInfo, and the share button
 * does nothing until it is set.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Context;
import com.rendatro.qcy.ui.activity.StockProxyActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.TypefaceUtil;
import app.image.ImageLoader;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.ClinchStockItem;
import com.rendatro.qcy.entity.Share;
import com.briterel.dkwg.entity.SimulateInfo;
import com.briterel.dkwg.entity.SimulatePosition;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.widget.CircleImgView;

import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registers itself as both the pull-to-refresh listener (full reload) and the load-more listener
 * (next transaction page); load-more is only re-enabled after a full page arrives.
 */
public class FriendsPositionActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshListView2.OnLoadMoreListener {
    /**
     * Intent extra key whose value becomes userId, which every request sends as "userid".
     */
    public final  static String            UID        = "uid";
    /**
     * Rows requested per transaction page; a reply with at least this many rows is taken to mean
     * another page may exist.
     */
    private final static int               PAGE_SIZE  = 20;
    private              ViewGroup         contentView;
    private              ListView          listView;
    private              PullToRefreshListView2 refreshLayout;
    private              View              laurelView;
    private              CircleImgView     avatarView;
    private              TextView          nameText;
    private              TextView          describeText;
    private              TextView          rankText;
    private              TextView[]        marketValueTexts;
    private              LinearLayout      positionContainer;
    /**
     * Backing list shared by reference with TransactionAdapter, so changes here show up after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    private              ArrayList<ClinchStockItem> stockItems = new ArrayList<>();
    private              TransactionAdapter adapter;
    private              DecimalFormat     percentFormat;
    private              DecimalFormat     priceFormat;
    private              DecimalFormat     integerFormat;

    /**
     * Null until the first successful account-info reply; shareInvestment reads the user id and
     * name from it.
     */
    private SimulateInfo simulateInfo;
    private String       userId;
    /**
     * One-based page index sent as "page_no" for the transaction request.
     */
    private int          pageNo     = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any request is built; if the extra is absent, userId is null and goes into
        // the "userid" parameter as is.
        userId = getIntent().getStringExtra(UID);
        setContentView(R.layout.activity_friends_position);
        initTopBarForLeft("投资组合详情");

        // The "%" pattern multiplies by 100, e.g. 0.1234 is shown as "12.34%"; it is used for
        // rates the server sends as fractions.
        percentFormat = new DecimalFormat("0.00%");
        percentFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Two decimals with no percent scaling, e.g. 3.14159 becomes "3.14".
        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
        // Whole numbers with HALF_UP, which rounds ties away from zero: 2.5 becomes "3" and -2.5
        // becomes "-3".
        integerFormat = new DecimalFormat("0");
        integerFormat.setRoundingMode(RoundingMode.HALF_UP);
        // refreshLayout must already be assigned by initViews at this point. Data is requested
        // only from onRefresh and loadmore, and this call on the refresh widget is the only load
        // trigger in onCreate.
        refreshLayout.setRefreshing(300);
    }

    @Override
    public void initViews() {
        contentView = (ViewGroup) findViewById(R.id.content);
        initTopBarForBoth("投资组合详情", new int[]{R.drawable.share_svg}, (v, position) ->onTopBarShareClick(v,position));

        refreshLayout = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        refreshLayout.setOnRefreshListener(this);
        listView = refreshLayout.getRefreshableView();

        // The header holds the account summary and the holdings container and sits above the
        // transaction rows; passing false to addHeaderView makes it non-selectable.
        View headerView = LayoutInflater.from(this).inflate(R.layout.friend_hold_postition_header, null);
        laurelView = headerView.findViewById(R.id.laurel);
        avatarView = (CircleImgView) headerView.findViewById(R.id.avatar);
        nameText = (TextView) headerView.findViewById(R.id.name);
        describeText = (TextView) headerView.findViewById(R.id.describe);
        rankText = (TextView) headerView.findViewById(R.id.rank);
        // Index order: 0 total, 1 week and 2 month income rate, 3 total assets, 4 total market
        // value, 5 position ratio; renderAccountInfo fills them by these indexes.
        marketValueTexts = new TextView[6];
        marketValueTexts[0] = (TextView) headerView.findViewById(R.id.market_value0);
        marketValueTexts[1] = (TextView) headerView.findViewById(R.id.market_value1);
        marketValueTexts[2] = (TextView) headerView.findViewById(R.id.market_value2);
        marketValueTexts[3] = (TextView) headerView.findViewById(R.id.market_value3);
        marketValueTexts[4] = (TextView) headerView.findViewById(R.id.market_value4);
        marketValueTexts[5] = (TextView) headerView.findViewById(R.id.market_value5);
        // 这个就是当前持仓中的标题,后面可以再动态添加View
        positionContainer = (LinearLayout) headerView.findViewById(R.id.current_position);
        // The header is added before any adapter is set on the list, which is done later in
        // showViews.
        listView.addHeaderView(headerView, null, false);
    }

    private void onTopBarShareClick(View v, int position) {
        shareInvestment();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting here means a refresh always asks for page 1, even after several load-more
        // pages.
        this.pageNo = 1;
        loadAccountInfo();
        loadPosition();
        // true makes the success callback clear stockItems before adding, so the refreshed first
        // page replaces the old rows.
        loadTransactions(true);
    }

    @Override
    public void loadmore() {
        // pageNo is advanced before the request. onRefresh resets it to 1, and a failed load-more steps it back.
        this.pageNo++;
        // false appends the reply to the existing rows.
        loadTransactions(false);
    }

    private void finishRefreshDelayed() {
        // Every transaction callback, success or failure, ends here, so the refresh or load-more
        // indicator is always released.
        refreshLayout.onRefreshComplete(500);
    }

    private void loadPosition() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        // The reply is a JSON object whose "positionInfo" field holds the holdings list as a
        // string that is parsed a second time with Gson.
        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStockV2/getPosition.do", new RequestCallback<JSONObject>((Context) this) {
            @Override
            public void onFailure(int rc, int retCode, String msg, String detail) {
                super.onFailure(rc, retCode, msg, detail);
                showToast(msg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                // The try also covers renderPositions, so an error while parsing or while binding
                // any row shows the same generic toast, and rows added before the error stay
                // visible.
                try {
                    String infoStr = data.optString("positionInfo");
                    List<SimulatePosition> info = GsonHelper.parseList(infoStr, SimulatePosition.class);
                    renderPositions(info);
                } catch (Exception ex) {
                    showToast("数据异常");
                }
            }
        });
    }

    private void renderPositions(List<SimulatePosition> list) {
        // Clearing first keeps repeated refreshes from stacking duplicate holding rows in the
        // header.
        positionContainer.removeAllViews();
        // An empty list shows a single tip row in place of holdings.
        if (list.size() == 0) {
            View view = View.inflate(this, R.layout.include_empty_simulate_position, null);
            TextView tipsView = (TextView) view.findViewById(R.id.tips);
            tipsView.setText("当前暂无持仓信息");
            positionContainer.addView(view);
        } else {
            // One inflated row per holding, added in list order; the click listeners capture that
            // loop's position.
            for (int index = 0; index < list.size(); index++) {
                SimulatePosition position = list.get(index);
                View stockView = View.inflate(this, R.layout.item_friend_hold_stock, null);
                TextView nameView = (TextView) stockView.findViewById(R.id.name);
                TextView mvView = (TextView) stockView.findViewById(R.id.mv);

                TextView mvView02 = (TextView) stockView.findViewById(R.id.postition);
                TextView mvView03 = (TextView) stockView.findViewById(R.id.sell);
                TextView mvView04 = (TextView) stockView.findViewById(R.id.cost);
                TextView mvView05 = (TextView) stockView.findViewById(R.id.price);

                TextView profitValueView = (TextView) stockView.findViewById(R.id.profit_value);
                TextView profitRateView = (TextView) stockView.findViewById(R.id.profit_rate);
                View infoLayout = stockView.findViewById(R.id.info_layout);
                View optLayout = stockView.findViewById(R.id.opt_layout);
                final View marketView = stockView.findViewById(R.id.btn_market);
                final View buyView = stockView.findViewById(R.id.btn_buy);
                nameView.setText(position.codeName);

                mvView.setText(priceFormat.format(position.marketValue));

                mvView02.setText(position.actualNum);
                mvView03.setText(position.stockBalance);
                mvView04.setText(position.costPrice);
                mvView05.setText(position.lastPrice);

                // only the first holding shows its action buttons initially
                if (index == 0) {
                    optLayout.setVisibility(View.VISIBLE);
                } else {
                    optLayout.setVisibility(View.GONE);
                }
                // Default text without a sign; a negative value already carries "-" from
                // DecimalFormat, so only positive rates get an explicit "+".
                profitValueView.setText(integerFormat.format(position.profit));
                // profitRate is formatted as a plain number with "%" appended, not with
                // percentFormat, so the server value is already in percent: 5.678 becomes "5.68%"
                // and, being positive, "+5.68%".
                profitRateView.setText(priceFormat.format(position.profitRate) + "%");
                // Sign and color come from profitRate alone; the profit amount takes the same
                // color even if its own sign differs. Zero uses the neutral color and no prefix.
                if (position.profitRate > 0) {
                    profitValueView.setText("+" + integerFormat.format(position.profit));
                    profitRateView.setText("+" + priceFormat.format(position.profitRate) + "%");
                    profitValueView.setTextColor(getResources().getColor(R.color.stock_up));
                    profitRateView.setTextColor(getResources().getColor(R.color.stock_up));
                } else if (position.profitRate < 0) {
                    profitValueView.setTextColor(getResources().getColor(R.color.stock_down));
                    profitRateView.setTextColor(getResources().getColor(R.color.stock_down));
                } else {
                    profitValueView.setTextColor(getResources().getColor(R.color.stock_order));
                    profitRateView.setTextColor(getResources().getColor(R.color.stock_order));
                }
                // Opens the stock's page, passing the code and type 0.
                marketView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FriendsPositionActivity.this, StockProxyActivity.class);
                        intent.putExtra("code", position.code);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                });
                // Opens the trade screen preset with the second entry of TYPE_VALUES and this
                // holding's name and code.
                buyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FriendsPositionActivity.this, SimulateTradeActivity.class);
                        intent.putExtra("type", SimulateTradeActivity.TYPE_VALUES[1]);
                        intent.putExtra("name", position.codeName);
                        intent.putExtra("code", position.code);
                        startActivity(intent);
                    }
                });
                infoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optLayout.getVisibility() == View.VISIBLE) {
                            optLayout.setVisibility(View.GONE);
                        } else {
                            optLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
                positionContainer.addView(stockView);
            }
        }
    }

    private void loadAccountInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        // The callback is typed to SimulateInfo, so the reply arrives already parsed and is stored
        // before rendering, which makes sharing possible.
        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStockV2/getAccountInfo.do", new RequestCallback<SimulateInfo>((Context) this) {
            @Override
            public void onFailure(int rc, int retCode, String msg, String detail) {
                super.onFailure(rc, retCode, msg, detail);
                showToast(msg);
            }

            @Override
            public void onSuccess(SimulateInfo data) {
                super.onSuccess(data);
                simulateInfo = data;
                renderAccountInfo(data);
            }
        });
    }

    private void renderAccountInfo(SimulateInfo data) {
        // data.rank is passed straight to setText.
        rankText.setText(data.rank);
        // The string resource receives rankRate formatted as a percentage and is rendered as HTML,
        // so markup in the resource shows as styled text.
        describeText.setText(Html.fromHtml(getString(R.string.simulate_income_tips, percentFormat.format(data.rankRate))));
        marketValueTexts[0].setText(percentFormat.format(data.accountInfo.totalIncomeRate));
        marketValueTexts[1].setText(percentFormat.format(data.accountInfo.weekIncomeRate));
        marketValueTexts[2].setText(percentFormat.format(data.accountInfo.monthIncomeRate));

        // Each of the three rates is colored the same way: positive uses the up color, negative
        // the down color, and exactly zero plain black.
        if (data.accountInfo.totalIncomeRate > 0) {
            marketValueTexts[0].setTextColor(getResources().getColor(R.color.stock_up));
        } else if (data.accountInfo.totalIncomeRate < 0) {
            marketValueTexts[0].setTextColor(getResources().getColor(R.color.stock_down));
        } else {
            marketValueTexts[0].setTextColor(Color.parseColor("#000000"));
        }

        if (data.accountInfo.weekIncomeRate > 0) {
            marketValueTexts[1].setTextColor(getResources().getColor(R.color.stock_up));
        } else if (data.accountInfo.weekIncomeRate < 0) {
            marketValueTexts[1].setTextColor(getResources().getColor(R.color.stock_down));
        } else {
            marketValueTexts[1].setTextColor(Color.parseColor("#000000"));
        }

        if (data.accountInfo.monthIncomeRate > 0) {
            marketValueTexts[2].setTextColor(getResources().getColor(R.color.stock_up));
        } else if (data.accountInfo.monthIncomeRate < 0) {
            marketValueTexts[2].setTextColor(getResources().getColor(R.color.stock_down));
        } else {
            marketValueTexts[2].setTextColor(Color.parseColor("#000000"));
        }

        // The (int) cast drops the fraction instead of rounding, e.g. 10234.9 is shown as "10234".
        marketValueTexts[3].setText((int) data.accountInfo.totalAssets + "");
        // String concatenation uses the value's default string form with no formatting applied.
        marketValueTexts[4].setText(data.accountInfo.totalMarketValue + "");
        marketValueTexts[5].setText(percentFormat.format(data.accountInfo.totalPosition));

        nameText.setText(data.userInfo.user_name + "的投资组合");
        ImageLoader.loadUrlWithPlaceholder(this, data.userInfo.user_ico, avatarView, R.drawable.default_person_avatar);
        // vipStatus 1 gives a 3dp border in a fixed color and shows the laurel; any other value
        // removes the border by setting zero width and a transparent color, and hides the laurel.
        if (1 == data.userInfo.vipStatus) {
            int borderWidth = 3;
            avatarView.setBorderWidth(DensityUtil.dp2px(this, borderWidth));
            avatarView.setBorderColor(Color.parseColor("#c0a74f"));
            laurelView.setVisibility(View.VISIBLE);
        } else {
            avatarView.setBorderWidth(DensityUtil.dp2px(this, 0));
            avatarView.setBorderColor(Color.parseColor("#00000000"));
            laurelView.setVisibility(View.GONE);
        }
    }

    /**
     * isRefresh decides two things: whether the reply replaces or extends stockItems, and whether
     * a failure rolls pageNo back.
     */
    private void loadTransactions(final boolean isRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        // Reads the current pageNo when the request is built, which is why loadmore increments
        // before calling.
        params.put("page_no", "" + pageNo);
        params.put("page_size", PAGE_SIZE + "");
        ApiClient.getInstance().getRequest(params, "/api/user/simulatedStock/getTransaction.do", new RequestCallback<List<ClinchStockItem>>((Context) this) {
            @Override
            public void onFailure(int rc, int retCode, String msg, String detail) {
                super.onFailure(rc, retCode, msg, detail);
                showToast(msg);
                // Only load-more advanced pageNo, so only it steps back; a refresh already sits at
                // page 1.
                if (!isRefresh) {
                    pageNo--;
                }
                finishRefreshDelayed();
            }

            @Override
            public void onSuccess(List<ClinchStockItem> data) {
                super.onSuccess(data);
                if (isRefresh) {
                    stockItems.clear();
                }
                stockItems.addAll(data);
                // The size of this reply, not the running total, decides whether more pages are
                // offered.
                updateLoadMoreState(data.size());
                showViews();
                finishRefreshDelayed();
            }
        });
    }

    private void updateLoadMoreState(int pageSize) {
        // a full page means more items may follow
        if (pageSize >= PAGE_SIZE) {
            refreshLayout.setRefreshViewLoadMore(this);
            refreshLayout.showLoadMore();
        } else {
            if (stockItems.size() == 0) {
                refreshLayout.showNoMore("当前暂无历史调仓信息 ");
            } else {
                refreshLayout.showNoMore();
            }
            // Removing the listener stops further page requests until a later full page sets it
            // again.
            refreshLayout.setRefreshViewLoadMore(null);
        }
    }

    private void showViews() {
        // The adapter is created on the first successful transaction reply; afterwards the shared
        // stockItems list is refreshed in place.
        if (adapter == null) {
            adapter = new TransactionAdapter(this, stockItems);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void shareInvestment() {
        // Does nothing until account info has loaded, because both the request id and the share
        // title come from simulateInfo.
        if (simulateInfo != null) {
            final LoadingDialog progressDialog = new LoadingDialog(this);
            progressDialog.setMessage("");
            Map<String, Object> params = new HashMap<>();
            params.put("userid", simulateInfo.userInfo.userid);
            params.put("type", "1");
            ApiClient.getInstance().getRequest(params, "/api/user/simulatedStockV2/saveInvestment.do", new RequestCallback<String>((Context) this) {
                @Override
                public void onFailure(int rc, int retCode, String msg, String detail) {
                    super.onFailure(rc, retCode, msg, detail);
                    progressDialog.dismiss();
                    showToast(msg);
                }

                @Override
                public void onSuccess(String data) {
                    super.onSuccess(data);
                    progressDialog.dismiss();
                    String desc = simulateInfo.userInfo.user_name + "投资组合";
                    // Falls back to the raw reply if URL encoding throws, so a share still opens
                    // with the unencoded path.
                    String path = data;
                    try {
                        path = URLEncoder.encode(data, "utf-8");
                    } catch (Exception ex) {
                    }
                    Intent intent = new Intent(FriendsPositionActivity.this, ShareActivity.class);
                    // The same text is used as both title and description, with a fixed logo
                    // image.
                    Share.Webpage info = new Share.Webpage(desc, desc, path, "https://static.example/image/logo/share_logo.png");
                    intent.putExtra("share_data", info);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Binds each ClinchStockItem to a row showing side, name, code, price, quantity, amount, date
     * and time; it reads the list it was given and never changes it.
     */
    public static class TransactionAdapter extends BaseAdapter {
        private Context               context;
        private ArrayList<ClinchStockItem> items;
        private DecimalFormat         decimalFormat;
        private Typeface              typeface;

        public TransactionAdapter(Context context, ArrayList<ClinchStockItem> list) {
            this.context = context;
            this.items = list;
            // Loaded once per adapter and applied to the numeric and date fields of every row.
            this.typeface = TypefaceUtil.loadTypeface(context.getApplicationContext(), "fonts/arial.ttf");
            // Always two decimals with HALF_UP, e.g. 1234.567 becomes "1234.57"; the optional
            // integer digit means values below 1 print with no leading zero.
            decimalFormat = new DecimalFormat("#.00");
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids follow list order rather than identifying a
            // trade.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ClinchStockItem info = items.get(position);
            ViewHolder holder;
            View view;
            // Standard holder reuse: a fresh row caches its views in a tag, and a recycled row
            // reads them back.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_friends_position, null);
                holder.typeText = (TextView) view.findViewById(R.id.type);
                holder.nameText = (TextView) view.findViewById(R.id.name);
                holder.codeText = (TextView) view.findViewById(R.id.code);
                holder.priceText = (TextView) view.findViewById(R.id.price);
                holder.countText = (TextView) view.findViewById(R.id.count);
                holder.amountText = (TextView) view.findViewById(R.id.amount);
                holder.dateText = (TextView) view.findViewById(R.id.date);
                holder.timeText = (TextView) view.findViewById(R.id.time);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.nameText.setText(info.getCode_name());
            // Removes only the first run of lowercase letters, e.g. "ab123456" becomes "123456"
            // and "ab12cd" becomes "12cd".
            holder.codeText.setText(info.getCode().replaceFirst("[a-z]+", ""));
            // The operation match ignores case; "b" shows the buy label in the up color and "s"
            // the sell label in the down color, and any other value sets neither.
            if ("b".equalsIgnoreCase(info.getOperation())) {
                holder.typeText.setText("买");
                holder.typeText.setTextColor(context.getResources().getColor(R.color.stock_up));
            } else if ("s".equalsIgnoreCase(info.getOperation())) {
                holder.typeText.setText("卖");
                holder.typeText.setTextColor(context.getResources().getColor(R.color.stock_down));
            }
            holder.priceText.setTypeface(typeface);
            holder.priceText.setText(decimalFormat.format(info.getDeal_price()));
            holder.countText.setTypeface(typeface);
            holder.countText.setText("" + info.getDeal_num());
            holder.amountText.setTypeface(typeface);
            holder.amountText.setText(decimalFormat.format(info.getDeal_amount()));
            holder.dateText.setTypeface(typeface);
            // The same deal time is formatted twice, month-day for the date cell and hour-minute
            // for the time cell.
            holder.dateText.setText(DateFormatUtil.format(info.getDeal_time(), "MM-dd"));
            holder.timeText.setTypeface(typeface);
            holder.timeText.setText(DateFormatUtil.format(info.getDeal_time(), "HH:mm"));
            return view;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        /**
         * Holds the looked-up row views so getView can skip findViewById on recycled rows; the
         * private constructor limits creation to the enclosing adapter.
         */
        public class ViewHolder {
            public TextView typeText;
            public TextView nameText;
            public TextView codeText;
            public TextView priceText;
            public TextView countText;
            public TextView amountText;
            public TextView dateText;
            public TextView timeText;

            private ViewHolder() {
            }
        }
    }
}
