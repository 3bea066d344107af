/*
 * Shows a stock's full buy and sell price-order depth as a list. Each row pairs buy level i with
 * sell level i, with row numbers starting at 1. The stock comes from the intent's "data" extra.
 * Subscription 0 on the monitor agent is started in onStart and stopped in onStop, and each
 * successful response rebuilds the whole adapter list. Volumes are shown in lots, dividing by
 * mEveryHand, which initEveryHand always makes positive.
 */
package com.velrodor.market.stock;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketPriceOrderData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;

/**
 * 千档页面的Activity
 *
 */
public class MarketThousandActivity extends UPBaseActivity implements View.OnClickListener {

    private ListView mListView;
    private MyAdapter mAdapter;
    private UPMarketMonitorAgent mMonitor;

    private UPMarketData mData;
    /**
     * Shares per lot, used as the divisor for the volume and big-order columns.
     */
    private int mEveryHand;
    private int mTextSize;
    private int mSmallTextSize;
    private int mItemPadding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            mData = getIntent().getParcelableExtra("data");
        }
        // Finishing here returns before initView, so the monitor and adapter are never created for
        // a stock-less start.
        if (mData == null) {
            finish();
            return;
        }

        setContentView(R.layout.up_market_thousand_activity);

        initView();
        initEveryHand();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, with id 0 matching stopMonitor in onStop, so the subscription
        // exists only while the activity is visible.
        mMonitor.startMonitorPriceOrderData(0, new UPMarketParam(mData.setCode, mData.code), new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    mAdapter.setData(response.getPriceOrderData());
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        mMonitor.stopMonitor(0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_back_btn) {
            finish();
        }
    }

    private void initView() {
        mMonitor = new UPMarketMonitorAgent(this);
        mTextSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_thousand_text_size);
        mSmallTextSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_thousand_small_text_size);
        mItemPadding = getResources().getDimensionPixelSize(R.dimen.up_market_stock_thousand_padding);

        mListView = findViewById(R.id.up_market_stock_list);
        findViewById(R.id.up_market_back_btn).setOnClickListener(this);

        mAdapter = new MyAdapter(this);
        mListView.setAdapter(mAdapter);
    }

    private void initEveryHand() {
        // Example: if the data carries 0 and the code lookup returns 200, the lot size is 200. If
        // neither value is positive, 100 is used.
        if (mData.everyHand > 0) {
            mEveryHand = mData.everyHand;
            return;
        }

        UPMarketBaseData queryData = UPMarketManager.queryStock(this, mData.setCode, mData.code);
        if (queryData != null && queryData.everyHand > 0) {
            mEveryHand = queryData.everyHand;
            return;
        }
        mEveryHand = 100;
    }

    public class MyAdapter extends BaseAdapter {
        /**
         * rows are rebuilt by setData and read by getView through getItem.
         */
        public final Context mContext;
        public final ArrayList<MyData> mMyDataList;

        public MyAdapter(Context context) {
            mContext = context;
            mMyDataList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return mMyDataList.size();
        }

        @Override
        public boolean isEnabled(int position) {
            // Rows are display-only and do not respond to clicks.
            return false;
        }

        @Override
        public MyData getItem(int position) {
            return mMyDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.up_market_thousand_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // With padding p, the first row gets 2p on top. Every fifth row gets 3p on top to
            // separate groups of five, and the last row gets 2p at the bottom. For example, with
            // p=10, position 5 has top 30 and bottom 10.
            if (position == 0) {
                convertView.setPadding(0, mItemPadding * 2, 0, mItemPadding);
            } else {
                convertView.setPadding(0,
                        position % 5 == 0 ? mItemPadding * 2 + mItemPadding : mItemPadding,
                        0,
                        position == getCount() - 1 ? mItemPadding * 2 : mItemPadding);
            }
            holder.setData(getItem(position));
            return convertView;
        }

        public void setData(UPMarketPriceOrderData data) {
            // The list is cleared first, so a null response shows an empty list.
            mMyDataList.clear();
            if (data != null) {
                int buyCount = data.buyPriceList != null ? data.buyPriceList.length : 0;
                int sellCount = data.sellPriceList != null ? data.sellPriceList.length : 0;

                // Example: 3 buy levels and 5 sell levels give 5 rows. Rows 4 and 5 have a null
                // buyInfo, and their buy columns are hidden.
                int count = Math.max(buyCount, sellCount);
                for (int i = 0; i < count; i ++) {
                    MyData myData = new MyData(i + 1);
                    if (i < buyCount) {
                        myData.buyInfo = data.buyPriceList[i];
                    }
                    if (i < sellCount) {
                        myData.sellInfo = data.sellPriceList[i];
                    }
                    mMyDataList.add(myData);
                }
            }
            notifyDataSetChanged();
        }
    }

    public class ViewHolder {
        public final Context context;
        public final TextView[] tvBuys;
        public final TextView[] tvSells;

        public ViewHolder(View view) {
            tvBuys = new TextView[] {
                    (TextView)view.findViewById(R.id.up_market_buy_order),
                    (TextView)view.findViewById(R.id.up_market_buy_price),
                    (TextView)view.findViewById(R.id.up_market_buy_vol),
                    (TextView)view.findViewById(R.id.up_market_buy_big)
            };

            tvSells = new TextView[] {
                    (TextView)view.findViewById(R.id.up_market_sell_order),
                    (TextView)view.findViewById(R.id.up_market_sell_price),
                    (TextView)view.findViewById(R.id.up_market_sell_vol),
                    (TextView)view.findViewById(R.id.up_market_sell_big)
            };
            context = view.getContext();
        }

        public void setData(MyData data) {
            if (data == null) {
                return;
            }

            // INVISIBLE rather than GONE keeps the empty side's space, so the columns stay
            // aligned.
            if (data.buyInfo == null) {
                setVisible(true, false);
            } else {
                setVisible(true, true);
                updateView(true, data.no, data.buyInfo);
            }

            if (data.sellInfo == null) {
                setVisible(false, false);
            } else {
                setVisible(false, true);
                updateView(false, data.no, data.sellInfo);
            }
        }

        private void setVisible(boolean isBuy, boolean isVisible) {
            TextView[] tvs = isBuy ? tvBuys : tvSells;
            for (TextView tv : tvs) {
                tv.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }

        private void updateView(boolean isBuy, int no, UPMarketPriceOrderData.PriceItem item) {
            TextView[] tvs = isBuy ? tvBuys : tvSells;

            //档位
            String text = getResources().getString(isBuy ?
                    R.string.up_market_stock_thousand_buy_order : R.string.up_market_stock_thousand_sell_order, no);
            tvs[0].setText(text);

            //委托价
            text = UPStringUtil.toString(item.price, mData.precise);
            // Formatted with the stock's own precision.
            tvs[1].setText(text);

            //手数
            text = UPStringUtil.toStringWithUnit(item.totalVol / mEveryHand);
            // Texts longer than 5 characters use the smaller size so they fit the column. The
            // big-order column below follows the same rule.
            if (text.length() > 5) {
                tvs[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallTextSize);
            } else {
                tvs[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
            tvs[2].setText(text);

            //大单
            text = UPStringUtil.toStringWithUnit(item.bigVol / mEveryHand);
            if (text.length() > 5) {
                tvs[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, mSmallTextSize);
            } else {
                tvs[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
            tvs[3].setText(text);

            //颜色
            tvs[1].setTextColor(UPMarketUIStockUtil.getTextColor(context, item.price, mData.yClosePrice));
            // A zero big-order volume gets the neutral colour. Otherwise buy is coloured as rising
            // and sell as falling, whatever the price.
            if (item.bigVol == 0) {
                tvs[3].setTextColor(UPMarketUIStockUtil.getEqualColor(context));
            } else {
                tvs[3].setTextColor(isBuy ? UPMarketUIStockUtil.getRiseColor(context) : UPMarketUIStockUtil.getFallColor(context));
            }
        }
    }

    /**
     * One list row: a 1-based level number and the buy and sell items at that level, either of
     * which may be null.
     */
    public class MyData {
        public final int no;
        public UPMarketPriceOrderData.PriceItem buyInfo;
        public UPMarketPriceOrderData.PriceItem sellInfo;

        public MyData(int no) {
            this.no = no;
        }
    }
}
