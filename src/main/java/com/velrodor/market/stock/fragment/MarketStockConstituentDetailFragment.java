/*
 * Shows the constituent stocks of the current market item as a multi-column quote list that is
 * kept live by a block monitor, with optional theme tags on each row. startRefreshData starts the
 * monitor with the chosen sort column and order, and each push goes to setDataList. When the
 * item's category is 8, it also requests theme stock info, and setThemeData turns that into Tag
 * entries keyed by a hash of market and code. updateFixedView looks these tags up per row through
 * getTag, while updateView formats the other columns. The monitor stops when a push arrives while
 * the fragment is inactive, or when stopRefreshData is called.
 */
package com.velrodor.market.stock.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.dataCenter.UPDataCenterCallback;
import com.velrodor.common.dataCenter.UPDataCenterManager;
import com.velrodor.common.dataCenter.UPDataCenterResponse;
import com.velrodor.market.R;
import com.velrodor.market.list.MarketListBaseFragment;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.taf.hash.Murmur3Hash;
import com.velrodor.taf.protocol.DataCenter.StockInfo;

import java.util.List;
import java.util.Map;

/**
 * 股票行情成分股列表界面
 *
 */
public class MarketStockConstituentDetailFragment extends MarketListBaseFragment<UPMarketData> {
    /**
     * One hasher is shared by all instances, and stockHashCode resets it on every call, so hashing
     * must not run from two threads at once.
     */
    private static final Murmur3Hash sMurmurHash32 = Murmur3Hash.hash32();
    /**
     * Tags are keyed by stockHashCode(market, code), rebuilt in full by setThemeData and read by
     * getTag. Two stocks whose hashes match share one slot.
     */
    private SparseArray<Tag> mTagList = new SparseArray<>(); //标签列表数据

    /**
     * Set after the first network-error toast and never cleared in this class, so that toast shows
     * at most once per fragment instance.
     */
    private boolean sIsToastNetError;
    /**
     * Stays null until the first startRefreshData creates it, which is why stopRefreshData checks
     * it.
     */
    private UPMarketMonitorAgent mMonitor;


    /**
     * 创建一个股票行情成分股列表界面
     *
     * @return 股票行情成分股列表界面
     */

    public static MarketStockConstituentDetailFragment instance() {
        MarketStockConstituentDetailFragment fragment = new MarketStockConstituentDetailFragment();
        // The monitor request starts with sort order 2, taken from mSortType, and with the whole
        // list loaded at once instead of by page.
        fragment.mSortType = 2;
        fragment.mLoadByPage = false;
        return fragment;
    }

    @Override
    public String[] getListTitles() {
        return getResources().getStringArray(R.array.up_market_rise_fall_list_hs_titles);
    }




    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int i) {
        float weight = 0;
        switch (i) {
            case 0:
                // 名称
                weight = 5;
                break;
            case 1:
                // 最新价格
                weight = 3.5f;
                break;
            case 2:
                // 涨跌幅
                weight = 4f;
                break;
            case 3:
                // 涨跌额
                weight = 4f;
                break;
            case 4:
                // 昨收
                weight = 4.5f;
                break;
            case 5:
                // 成交量
                weight = 4.5f;
                break;
            case 6:
                // 成交额
                weight = 4.5f;
                break;
            case 7:
                // 开盘
                weight = 4.5f;
                break;
            case 8:
                // 最高
                weight = 4.5f;
                break;
            case 9:
                // 最低
                weight = 4.5f;
                break;
            case 10:
                // 市盈率
                weight = 4.5f;
                break;
            case 11:
                // 换手率
                weight = 4.5f;
                break;
            default:
                weight = 4.5f;
                break;
        }
        // Each width is a fraction of the screen width, weight / 14.5. On a 1080 px screen the
        // name column gets (int)(1080 × 5 / 14.5) = 372 px and the price column (int)(1080 × 3.5 /
        // 14.5) = 260 px. The weights of columns 0–11 add to 52.5, so a full row is about 3.6
        // screen widths wide.
        float scaleWeight = weight / 14.5f;
        return new ViewGroup.LayoutParams((int) (UPScreenUtil.getScreenWidth(getContext()) * scaleWeight), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void updateFixedView(TextView nameView, TextView codeView, TextView hqTxLayout, UPMarketData data) {
        // Without data, only the name and code change to "--" and the tag view's visibility is
        // left as it was.
        if (data == null) {
            nameView.setText("--");
            codeView.setText("--");
        } else {
            nameView.setText(data.name);
            codeView.setText(data.code);
            // 获取该股票的标签信息
            Tag tag = getTag(data);
            // The tag is hidden when no tag is stored or its name is empty, so a Tag holding only
            // a reason never shows here.
            if (tag == null || TextUtils.isEmpty(tag.tagName)) {
                hqTxLayout.setVisibility(View.GONE);
            } else {
                // 显示标签
                hqTxLayout.setVisibility(View.VISIBLE);
                // An empty BitmapDrawable replaces any background the view had, so the tag shows
                // as plain colored text.
                hqTxLayout.setBackgroundDrawable(new BitmapDrawable());
                hqTxLayout.setTextColor(getResources().getColor(R.color.up_market_stock_constituent_tag_color));
                hqTxLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.up_market_base_secondary_text_size));
                hqTxLayout.setText(tag.tagName);
            }
        }
    }

    @Override
    public void updateView(View itemView, int column, UPMarketData data) {
        // Column 0 is drawn by updateFixedView, so only columns 1–11 are handled here and any
        // other index leaves the view unchanged. The price-type columns are colored by
        // changeRatio, while columns 4, 5, 6, 10 and 11 keep their current text color.
        TextView view = (TextView) itemView;
        if (column == 1) {
            // 最新价格
            view.setText(UPStringUtil.toString(data.nowPrice, data.precise));
            view.setTextColor((UPMarketUIStockUtil.getTextColor(getContext(), data.changeRatio)));
        } else if (column == 2) {
            // 涨跌幅
            view.setText(UPStringUtil.toStringWithPercent(data.changeRatio, true));
            view.setTextColor((UPMarketUIStockUtil.getTextColor(getContext(), data.changeRatio)));
        } else if (column == 3) {
            // 涨跌额
            view.setText(UPStringUtil.toString(data.changeValue, data.precise, true));
            view.setTextColor((UPMarketUIStockUtil.getTextColor(getContext(), data.changeRatio)));
        } else if (column == 4) {
            // 昨收
            view.setText(UPStringUtil.toString(data.yClosePrice, data.precise));
        } else if (column == 5) {
            // 成交量
            view.setText(UPStringUtil.toStringWithUnit(data.dealVol));
        } else if (column == 6) {
            // 成交额
            view.setText(UPStringUtil.toStringWithUnit(data.dealAmount));
        } else if (column == 7) {
            // 开盘价
            view.setText(UPStringUtil.toString(data.openPrice, data.precise));
            view.setTextColor((UPMarketUIStockUtil.getTextColor(getContext(), data.changeRatio)));
        } else if (column == 8) {
            // 最高价
            view.setText(UPStringUtil.toString(data.highPrice, data.precise));
            view.setTextColor((UPMarketUIStockUtil.getTextColor(getContext(), data.changeRatio)));
        } else if (column == 9) {
            // 最低价
            view.setText(UPStringUtil.toString(data.lowPrice, data.precise));
            view.setTextColor((UPMarketUIStockUtil.getTextColor(getContext(), data.changeRatio)));
        } else if (column == 10) {
            // 市盈率
            view.setText(MarketStockUtil.getPeRatioStr(getContext(), data.peRatio));
        } else if (column == 11) {
            // 换手率
            view.setText(UPStringUtil.toStringWithPercent(data.turnoverRate));
        }
    }

    /**
     * 设置题材标签数据
     *
     * @param list 数据
     */

    public void setThemeData(List<StockInfo> list) {
        // Replaces every stored tag, so stocks absent from list lose theirs.
        mTagList.clear();
        for (StockInfo stockInfo : list) {
            int maxLevel = -1;
            String txTag = "";
            Map<Integer, String> tagMap = stockInfo.stTag;
            if (tagMap != null) {
                // Keeps the value under the largest key. For example, {1:"A", 3:"B"} gives level 3
                // and tag "B". Because of the strict comparison against the starting -1, keys of
                // -1 or lower are never picked.
                for (Map.Entry<Integer, String> entry : tagMap.entrySet()) {
                    if (entry.getKey() > maxLevel) {
                        maxLevel = entry.getKey();
                        txTag = entry.getValue();
                    }
                }
            }
            String reason = stockInfo.sRelaDesc;
            // A stock is stored when it has a tag or a non-empty reason. With only a reason, the
            // Tag gets level -1 and name "", which updateFixedView hides.
            if (maxLevel != -1 || !TextUtils.isEmpty(reason)) {
                putTag(stockInfo, maxLevel, txTag, reason);
            }
        }
        // Redraws the rows so updateFixedView picks up the new tags.
        mListView.notifyDataSetChanged();
    }

    /**
     * 保存标签数据
     *
     * @param info 标签基本信息
     * @param type 标签类型
     * @param txTag  标签名称
     * @param reason 关联说明
     */

    private void putTag(StockInfo info, int type, String txTag, String reason) {
        // An entry without a stock code cannot be keyed, so it is dropped.
        if (info == null || TextUtils.isEmpty(info.sStockCode)) {
            return;
        }
        mTagList.put(stockHashCode(info.iMarket, info.sStockCode), new Tag(type, txTag, reason));
    }

    /**
     * Hashes the market id and then the code with 32-bit Murmur3 into an int key. putTag passes
     * StockInfo.iMarket and getTag passes UPMarketData.setCode, so a lookup only hits when those
     * two hold the same value for a stock.
     */
    private static int stockHashCode(int set, String code) {
        sMurmurHash32.reset();
        sMurmurHash32.putInt(set);
        sMurmurHash32.putString(code);
        return sMurmurHash32.hash().toInt();
    }

    /**
     * 开始获取成分股数据
     */

    @Override
    public void startRefreshData(int refreshType) {
        // There is nothing to monitor until the base item is set.
        if (mData == null) {
            return;
        }
        // The agent is created once and reused, so later refreshes restart monitor id 0 on the
        // same agent.
        if (mMonitor == null) {
            mMonitor = new UPMarketMonitorAgent(getContext());
        }
        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        param.setSortColumn(getSortColumn(mSortColumnIndex));
        param.setSortOrder(mSortType);
        // stopRefreshData stops monitor id 0. Every push, failed ones included, is passed whole to
        // setDataList along with the total count and success flag.
        mMonitor.startMonitorStockByBlock(0, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // 如果是网络错误弹出toast提示
                if (!sIsToastNetError && !response.isSuccessful() && !AndroidUtil.isNetworkAvailable(getContext())) {
                    // The toast needs three conditions: it was not shown before, the response
                    // failed, and no network is available. A failure while connected shows no
                    // toast.
                    UPToast.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    sIsToastNetError = true;
                }
                setDataList(response.getDataList(), 0, response.getTotalNum(), response.isSuccessful());
                // Push stops once the fragment is inactive. While it is active, monitoring
                // continues.
                if (!mIsActiveState) {
                    stopRefreshData();
                }
            }
        });

        // Only category 8 items request tags. For other categories the stored tags are left as
        // they are.
        if (mData.category == 8) {
            UPDataCenterManager.requestThemeStockList(getContext(), mData.code, new UPDataCenterCallback() {
                @Override
                public void onResponse(UPDataCenterResponse response) {
                    // The reply can arrive after the fragment is detached. The isAdded check keeps
                    // setThemeData from touching the list view then.
                    if (!isAdded() || !response.isSuccess()) {
                        return;
                    }
                    setThemeData(response.getThemeStockList());
                }
            });
        }
    }

    /**
     * Maps the list's column index to the sort column code sent to the monitor. For example, index
     * 3 sends 10 and index 11 sends 4, while index 0, index 2 and any unmapped value send 1.
     */
    private int getSortColumn(int sortColumnIndex) {
        if (sortColumnIndex == 1) {
            return 6;
        } else if (sortColumnIndex == 3) {
            return 10;
        } else if (sortColumnIndex == 4) {
            return 33;
        } else if (sortColumnIndex == 5) {
            return 11;
        } else if (sortColumnIndex == 6) {
            return 5;
        } else if (sortColumnIndex == 7) {
            return 34;
        } else if (sortColumnIndex == 8) {
            return 35;
        } else if (sortColumnIndex == 9) {
            return 36;
        } else if (sortColumnIndex == 10) {
            return 13;
        } else if (sortColumnIndex == 11) {
            return 4;
        } else {
            return 1;
        }
    }

    /**
     * 停止成分股数据推送
     */

    @Override
    public void stopRefreshData() {
        // Does nothing before the first startRefreshData, because the agent is created there.
        if (mMonitor != null) {
            mMonitor.stopMonitor(0);
        }
    }

    /**
     * No local sorting is done here; startRefreshData sends the sort column and order with the
     * monitor request.
     */
    @Override
    public void sortData(List<UPMarketData> list, int columnIndex, int type) {

    }

    /**
     * A long press on this list does nothing.
     */
    @Override
    public void onItemLongClick(View itemView, List<UPMarketData> list, int position) {
    }

    /**
     * 获取该股票的标签数据
     *
     * @param mData 股票的基本数据
     * @return 标签数据
     */
    public Tag getTag(UPMarketData mData) {
        // Returns null for null data or an empty code, and also when no tag was stored under the
        // stock's hash.
        if (mData != null && !TextUtils.isEmpty(mData.code)) {
            return mTagList.get(stockHashCode(mData.setCode, mData.code));
        }
        return null;
    }


    /**
     * Holds the tag for one stock from setThemeData. intTag is the highest key of the stock's tag
     * map, or -1 when only a reason was present.
     */
    public static class Tag {
        /**
         * 标签类型
         */
        public int intTag;
        /**
         * 标签名称
         */
        public String tagName;
        /**
         * 关联说明
         */
        public String reason;

        public Tag(int intTag, String tagName, String reason) {
            this.intTag = intTag;
            this.tagName = tagName;
            this.reason = reason;
        }
    }

}
