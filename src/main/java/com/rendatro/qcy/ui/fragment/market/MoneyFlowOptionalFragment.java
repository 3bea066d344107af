/*
 * Shows the user's watchlist as a money-flow table: a fixed name and code column, then columns for
 * price, change ratio and main net inflow or ratio from min3FlowItem through day10FlowItem. When
 * the base class hands over the local watchlist, getLastStockData turns each entry into a Stock,
 * requests money-flow data, and sorts the result by mSortColumnIndex and mSortType before
 * setAdapter. Column indices 1 to 14 mean the same field in updateView and sortData, so both must
 * change together. The table starts sorted by column 2 in descending order, and sortType gives the
 * next order for a chosen column.
 */
package com.rendatro.qcy.ui.fragment.market;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.ui.view.market.MarketFixedColumnView;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.stock.MoneyFlow;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoneyFlowOptionalFragment extends BaseOptionalMarketFragment<MoneyFlow> {

    @Override
    public MarketFixedColumnView<MoneyFlow> createListView() {
        return  new MarketFixedColumnView<>(getActivity());
    }


    /**
     * Width is a share of screen width divided by 1.18: column 0 and unknown columns use
     * 0.364/1.18 ≈ 0.308, and columns 1 and 2 use 0.304/1.18 ≈ 0.258; on a 1080 px wide screen
     * that gives 333 px and 278 px after the int cast truncates.
     */
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int colPosition) {
        float rate;
        switch (colPosition) {
            case 0:
                rate = 0.364f;
                break;
            case 1:
            case 2:
                rate = 0.304f;
                break;
            default:
                rate= 0.364f;
        }
        rate=rate/1.18f;
        return new ViewGroup.LayoutParams((int) (DensityUtil.getScreenWidth(getActivity()) * rate), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public String[] getTitleList() {
        return getResources().getStringArray(R.array.money_flow_titles);
    }

    @Override
    public void initColumnTitleView() {
        // Set before super so the base setup sees column 2 (change ratio) as the starting sort
        // column.
        mSortColumnIndex = 2;
        super.initColumnTitleView();
    }

    @Override
    public void initViews(View view) {
        // Starting sort type 2, which sortData turns into descending order.
        mSortType = 2;
        super.initViews(view);
    }

    @Override
    public void onItemClick(List<MoneyFlow> mResultItems, int position) {
        super.onItemClick(mResultItems, position);
        MoneyFlow stock = mResultItems.get(position);
        StockInfo.gotoStockDetail(getContext(), stock.setCode, stock.code);
    }

    @Override
    public void showSync(List<MoneyFlow> mResultItems) {
        super.showSync(mResultItems);
    }

    @Override
    public String getLocalCode(MoneyFlow record) {
        // This method and getLocalName both return "--" for a null record, and otherwise read the
        // value from a SelfStock made from the record.
        if (record != null) {
            SelfStock localItem = SelfStock.makeSelfStock(record);
            return localItem.getLocalCode();
        }
        return "--";
    }

    @Override
    public String getLocalName(MoneyFlow record) {
        if (record != null) {
            SelfStock localItem = SelfStock.makeSelfStock(record);
            return localItem.getLocalName();
        }
        return "--";
    }

    @Override
    public void updateFixedView(TextView name, TextView code, TextView bottomRow, MoneyFlow record) {
        if (record == null) {
            name.setText("--");
            code.setText("--");
            bottomRow.setVisibility(View.GONE);
        } else {
            name.setText(record.name);
            code.setText(record.code);
        }
    }

    @Override
    public void onBindOtherView(View holder, MoneyFlow item, int position) {
        TextView tvOption;
        // Column 0 is the fixed view, so the loop starts at 1. Each cell is found by a tag equal
        // to its title string, so titles must be distinct. A null item fills every cell with "--"
        // in #222222.
        int size = mListTitles.length;
        for (int i = 1; i < size; i++) {
            tvOption = (TextView) holder.findViewWithTag(mListTitles[i]);
            if (item == null) {
                tvOption.setText("--");
                tvOption.setTextColor(Color.parseColor("#222222"));
            } else {
                updateView(tvOption, i, item);
            }
        }
    }

    @Override
    public void updateView(TextView item, int position, MoneyFlow record) {
        // Columns 1 and 2 get their color from StockInfo.getTextColor on record.change. Columns 3
        // to 14 alternate net inflow amounts and ratios from the flow items. Any index outside 1
        // to 14 leaves the cell untouched.
        switch (position){
            case 1:
                item.setText(mDF.format(record.price));
                item.setTextColor(StockInfo.getTextColor(getContext(), record.change));
                break;
            case 2:
                item.setText(StockInfo.getValidChangeRatio(record.changeRatio, record.change));
                item.setTextColor(StockInfo.getTextColor(getContext(), record.change));
                break;
            case 3:
                setMainNetInText(item, record.min3FlowItem.mainNetIn);
                break;
            case 4:
                setMainNetInText(item, record.min5FlowItem.mainNetIn);
                break;
            case 5:
                setMainNetInText(item, record.min10FlowItem.mainNetIn);
                break;
            case 6:
                setMainNetInText(item, record.min30FlowItem.mainNetIn);
                break;
            case 7:
                setMainNetInText(item, record.dayFlowItem.mainNetIn);
                break;
            case 8:
                setMainNetRatio(item, record.dayFlowItem.mainNetRatio);
                break;
            case 9:
                setMainNetInText(item, record.day3FlowItem.mainNetIn);
                break;
            case 10:
                setMainNetRatio(item, record.day3FlowItem.mainNetRatio);
                break;
            case 11:
                setMainNetInText(item, record.day5FlowItem.mainNetIn);
                break;
            case 12:
                setMainNetRatio(item, record.day5FlowItem.mainNetRatio);
                break;
            case 13:
                setMainNetInText(item, record.day10FlowItem.mainNetIn);
                break;
            case 14:
                setMainNetRatio(item, record.day10FlowItem.mainNetRatio);
                break;

        }
    }

    @Override
    public boolean enableSort(int column) {
        // Column 0 holds the name and code and cannot be sorted.
        return column != 0;
    }

    @Override
    public int sortType(int column, int lastColumn, int lastSortType) {
        // Choosing the same column again toggles the order: 2 becomes 1, and any other value
        // becomes 2. A new column always starts at 2. Example: choosing column 3 twice gives 2 and
        // then 1.
        int sortType;
        if (column == lastColumn) {
            sortType = lastSortType == 2 ? 1 : 2;
        } else {
            sortType = 2;
        }
        return sortType;
    }

    @Override
    public void getLastStockData(List<SelfStock> localItems) {
        super.getLastStockData(localItems);
        // A null or empty watchlist sends no request, and this method sets no adapter.
        if (localItems != null && localItems.size() > 0) {
            List<Stock> stocks = new ArrayList<>();
            for (SelfStock item : localItems) {
                stocks.add(item.toStock());
            }
            // The callback gets a raw list, so each entry is cast to MoneyFlow; a null result
            // skips setAdapter.
            StockInfo.getInstance(getActivity()).reqMoneyFlow(stocks, newStocks -> {
                if (newStocks != null) {
                    ArrayList<MoneyFlow> moneyFlows = new ArrayList<>();
                    for (Stock stock : (List<Stock>) newStocks) {
                        moneyFlows.add((MoneyFlow) stock);
                    }

                    //排序类型3：保持原顺序
                    if (mSortType == 3) {
                        setAdapter(moneyFlows);
                    } else {
                        // For the other sort types, a copy of the list is sorted in place by
                        // sortData before it goes to setAdapter.
                        List<MoneyFlow> newItems = new ArrayList<>();
                        newItems.addAll(moneyFlows);
                        sortData(newItems);
                        setAdapter(newItems);
                    }
                }
            });
        }
    }

    @Override
    public void sortData(List<MoneyFlow> items) {
        // The multiplier is 1 for type 1 (ascending), -1 for type 2 (descending), and 0 for any
        // other type, which makes every pair equal; Collections.sort is stable, so the list then
        // keeps its order. Example: type 2 on column 2 with ratios 1.5 and -0.3 gives 1 * -1 = -1,
        // so 1.5 comes first.
        Collections.sort(items, (item1, item2) -> {
            int multiplier = 0;
            if (mSortType == 1) {
                multiplier = 1;
            } else if (mSortType == 2) {
                multiplier = -1;
            }
            // Column indices match the cases in updateView; any other index, including 0, compares
            // as equal.
            if (mSortColumnIndex == 1) {
                return Double.compare(item1.price, item2.price) * multiplier;
            } else if (mSortColumnIndex == 2) {
                return Double.compare(item1.changeRatio, item2.changeRatio) * multiplier;
            } else if (mSortColumnIndex == 3) {
                return Double.compare(item1.min3FlowItem.mainNetIn, item2.min3FlowItem.mainNetIn) * multiplier;
            } else if (mSortColumnIndex == 4) {
                return Double.compare(item1.min5FlowItem.mainNetIn, item2.min5FlowItem.mainNetIn) * multiplier;
            } else if (mSortColumnIndex == 5) {
                return Double.compare(item1.min10FlowItem.mainNetIn, item2.min10FlowItem.mainNetIn) * multiplier;
            } else if (mSortColumnIndex == 6) {
                return Double.compare(item1.min30FlowItem.mainNetIn, item2.min30FlowItem.mainNetIn) * multiplier;
            } else if (mSortColumnIndex == 7) {
                return Double.compare(item1.dayFlowItem.mainNetIn, item2.dayFlowItem.mainNetIn) * multiplier;
            } else if (mSortColumnIndex == 8) {
                return Double.compare(item1.dayFlowItem.mainNetRatio, item2.dayFlowItem.mainNetRatio) * multiplier;
            } else if (mSortColumnIndex == 9) {
                return Double.compare(item1.day3FlowItem.mainNetIn, item2.day3FlowItem.mainNetIn) * multiplier;
            } else if (mSortColumnIndex == 10) {
                return Double.compare(item1.day3FlowItem.mainNetRatio, item2.day3FlowItem.mainNetRatio) * multiplier;
            } else if (mSortColumnIndex == 11) {
                return Double.compare(item1.day5FlowItem.mainNetIn, item2.day5FlowItem.mainNetIn) * multiplier;
            } else if (mSortColumnIndex == 12) {
                return Double.compare(item1.day5FlowItem.mainNetRatio, item2.day5FlowItem.mainNetRatio) * multiplier;
            } else if (mSortColumnIndex == 13) {
                return Double.compare(item1.day10FlowItem.mainNetIn, item2.day10FlowItem.mainNetIn) * multiplier;
            } else if (mSortColumnIndex == 14) {
                return Double.compare(item1.day10FlowItem.mainNetRatio, item2.day10FlowItem.mainNetRatio) * multiplier;
            }
            return 0;
        });
    }

    @Override
    public synchronized void showWithNoSort(List<SelfStock> items) {
        // The base display runs first, then the money-flow request starts for the same items.
        super.showWithNoSort(items);
        getLastStockData(items);
    }
}
