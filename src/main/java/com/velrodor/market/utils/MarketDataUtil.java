/*
 * Helpers for market quote data: building and searching UPMarketData lists, merging incremental
 * K-line and minute pushes into cached lists, and splitting one day's minute items into auction
 * and trading parts for a trend view. The merge methods usually mutate the old list and return it,
 * so the returned reference is the one to keep. updateMinuteDataByStockHq turns a live quote into
 * a one-item minute push and feeds it through mergeMinuteData, and the String overload of
 * makeDataList delegates to the int[] overload; no other method here calls another.
 */
package com.velrodor.market.utils;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据处理工具类
 */
public final class MarketDataUtil {

    /**
     * 从列表中根据股票代码获取到对应的实体
     *
     * @param dataList 数据列表
     * @param code     股票代码
     * @return 市场数据
     */
    public static UPMarketData getDataByCode(List<UPMarketData> dataList, String code) {
        // A linear scan returns the first entry whose code matches. TextUtils.equals treats two
        // nulls as equal, so a null code matches the first entry with a null code; the entries
        // themselves must not be null.
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        for (UPMarketData data : dataList) {
            if (TextUtils.equals(data.code, code)) {
                return data;
            }
        }
        return null;
    }

    /**
     * 将股票信息填充到新建的列表中
     *
     * @param setCode  市场代码
     * @param codes    股票代码列表
     * @param names    股票名称列表
     * @return 股票信息列表
     */
    public static ArrayList<UPMarketData> makeDataList(int setCode, String[] codes, String[] names) {
        // names is indexed at the same positions as codes without a null check, so it must be
        // non-null and at least as long as codes.
        if (codes == null) {
            return null;
        }
        ArrayList<UPMarketData> dataList = new ArrayList<>(codes.length);
        int size = codes.length;
        for (int index = 0; index < size; index++) {
            UPMarketData data = new UPMarketData();
            data.setCode = setCode;
            data.code = codes[index];
            data.name = names[index];
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * 将股票信息填充到新建的列表中
     *
     * @param setCodes 市场代码列表（字符串形式，无法解析的按0处理）
     * @param codes    股票代码列表
     * @return 股票信息列表
     */
    public static ArrayList<UPMarketData> makeDataList(String[] setCodes, String[] codes) {
        if (setCodes == null) {
            return null;
        }
        // Unparseable entries keep the int array's default of 0, for example {"1", "x"} becomes
        // {1, 0}, and parsing continues past a failure.
        int[] setCodeValues = new int[setCodes.length];
        for (int index = 0; index < setCodes.length; index++) {
            try {
                setCodeValues[index] = Integer.parseInt(setCodes[index]);
            } catch (NumberFormatException ex) {
                // Do nothing
            }
        }
        // Delegates with no names and category 0; the delegate loops over codes, so codes may have
        // no more entries than setCodes, and a null codes gives null.
        return makeDataList(setCodeValues, codes, null, 0);
    }

    /**
     * 将股票信息填充到新建的列表中
     *
     * @param setCodes  市场代码列表
     * @param codes    股票代码列表
     * @param names    股票名称列表
     * @param category 类型
     * @return 股票信息列表
     */
    public static ArrayList<UPMarketData> makeDataList(int[] setCodes, String[] codes, String[] names, int category) {
        if (codes == null) {
            return null;
        }
        // The length comes from codes alone; setCodes must have at least as many entries, while
        // names may be null, leaving each name unset.
        ArrayList<UPMarketData> dataList = new ArrayList<>(codes.length);
        int size = codes.length;
        for (int index = 0; index < size; index++) {
            UPMarketData data = new UPMarketData();
            data.setCode = setCodes[index];
            data.code = codes[index];
            if (names != null) {
                data.name = names[index];
            }
            data.category = category;
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * 合并两个日K/周K/月K/跨周期K线数据列表
     *
     * @param oldDataList 原数据列表
     * @param newDataList 新数据列表
     * @param maxSize     列表数据最大个数
     * @return 合并好的数据列表
     */
    public static List<UPMarketKLineData> mergeKLineData(List<UPMarketKLineData> oldDataList, List<UPMarketKLineData> newDataList, int maxSize) {
        // When one side is empty or null, the other list is returned as it is, without trimming to
        // maxSize, so the result is null only when newDataList is empty or null and oldDataList is
        // null.
        if (newDataList == null || newDataList.isEmpty()) {
            return oldDataList;
        }
        if (oldDataList == null || oldDataList.isEmpty()) {
            return newDataList;
        }

        UPMarketKLineData newFirstData = newDataList.get(0);
        // Walks back from the tail, dropping cached bars that the new batch overlaps, and stops at
        // the first bar whose date or minutes is earlier than the new first bar. Example with
        // equal minutes: old dates 10, 11, 12 and new dates 12, 13 remove the old 12, stop at 11
        // and append the new bars to give 10, 11, 12, 13.
        for (int i = oldDataList.size() - 1; i >= 0; --i) {
            UPMarketKLineData data = oldDataList.get(i);
            if (data.date < newFirstData.date || data.minutes < newFirstData.minutes) {
                break;
            }
            oldDataList.remove(data);
        }
        // oldDataList is changed in place, so it must be a mutable list.
        oldDataList.addAll(newDataList);

        // Trimming copies the newest maxSize bars into a fresh ArrayList; with maxSize 3, the
        // example above returns 11, 12, 13.
        if (oldDataList.size() > maxSize) {
            return new ArrayList<>(oldDataList.subList(oldDataList.size() - maxSize, oldDataList.size()));
        } else {
            return oldDataList;
        }
    }

    /**
     * 合并分时列表
     */
    public static List<UPMarketMinuteData> mergeMinuteData(List<UPMarketMinuteData> oldDataList, List<UPMarketMinuteData> newDataList, int maxSize) {
        if (newDataList == null || newDataList.isEmpty()) {
            return oldDataList;
        }

        if (oldDataList == null || oldDataList.isEmpty()) {
            return newDataList;
        }

        // Only the last day of each list is compared. A new last date of 0, or one equal to the
        // cached date, merges minute items into the cached last day, using only the items of the
        // new list's last day; any other date appends the new days as separate entries.
        UPMarketMinuteData oldData = oldDataList.get(oldDataList.size() - 1);
        UPMarketMinuteData newData = newDataList.get(newDataList.size() - 1);
        if (newData.date == 0 || newData.date == oldData.date) {
            UPMarketMinuteData.MinuteItem[] newMinuteList = newData.minuteList;
            if (newMinuteList == null || newMinuteList.length == 0) {
                return oldDataList;
            }

            UPMarketMinuteData.MinuteItem[] oldMinuteList = oldData.minuteList;
            if (oldMinuteList == null || oldMinuteList.length == 0) {
                oldData.minuteList = newMinuteList;
                return oldDataList;
            }

            UPMarketMinuteData.MinuteItem oldLastItem = oldMinuteList[oldMinuteList.length - 1];
            UPMarketMinuteData.MinuteItem newFirstItem = newMinuteList[0];
            if (newMinuteList.length == 1 && oldLastItem.minutes == newFirstItem.minutes) {
                // 推送数据只有1条且与缓存最后一条时间相同时，以推送为准
                oldMinuteList[oldMinuteList.length - 1] = newFirstItem;
                return oldDataList;
            }
            // startIndex ends as the number of old items to keep, and copyNewStartIndex as the
            // number of leading new items the cache already covers. Each new item earlier than the
            // old last minute is skipped, each equal one moves the cut back by one, and the first
            // later one ends the scan. Example: old minutes 570, 571, 572 and new 571, 572, 573
            // give copyNewStartIndex 1 and startIndex 2, so the result is old 570, 571 followed by
            // new 572, 573.
            int startIndex = oldMinuteList.length - 1;
            int copyNewStartIndex = 0;
            for (UPMarketMinuteData.MinuteItem aNewMinuteList : newMinuteList) {
                if (aNewMinuteList.minutes > oldLastItem.minutes) {
                    break;
                } else if (aNewMinuteList.minutes < oldLastItem.minutes) {
                    ++copyNewStartIndex;
                } else {
                    --startIndex;
                }
            }
            ++startIndex;
            UPMarketMinuteData.MinuteItem[] list = new UPMarketMinuteData.MinuteItem[startIndex + newData.minuteList.length - copyNewStartIndex];
            System.arraycopy(oldData.minuteList, 0, list, 0, startIndex);
            System.arraycopy(newData.minuteList, copyNewStartIndex, list, startIndex, newData.minuteList.length - copyNewStartIndex);
            // The cached day object receives the rebuilt array, while the list reference returned
            // stays the same.
            oldData.minuteList = list;

            return oldDataList;
        } else {
            oldDataList.addAll(newDataList);
            // Drops the oldest days from the front until at most maxSize remain.
            while (oldDataList.size() > maxSize) {
                oldDataList.remove(0);
            }
            return oldDataList;
        }
    }

    /**
     * 根据市场代码、股票代码相等，新建实体，更新名称、停牌标识、行业分类、原始行业分类、精度
     */
    public static UPMarketData newDataFromCodeDB(Context context, UPMarketData data) {
        if (data == null) {
            return null;
        }
        // The result is a new object, and data itself is not written to here; when the code
        // database has no entry, none of the five fields is overwritten.
        UPMarketData newData = new UPMarketData(data);
        UPMarketBaseData baseData = UPMarketManager.queryStock(context, data.setCode, data.code);
        if (baseData != null) {
            newData.name = baseData.name;
            newData.tradeStatus = baseData.tradeStatus;
            newData.category = baseData.category;
            newData.origCategory = baseData.origCategory;
            newData.precise = baseData.precise;
        }
        return newData;
    }

    /**
     * 设置分时数据是否需要集合竞价
     */
    public static void setMinuteData(UPMarketUIStockTrendView trendView, int date, List<UPMarketMinuteData> data, boolean isAuction) {
        // Without auction mode the list goes straight to the view and setAuctionData is not
        // called.
        if (!isAuction) {
            trendView.setMinuteData(date, data);
            return;
        }
        boolean hasTrend = false;
        List<UPMarketMinuteData> auctionData = null;
        // The split happens only for a single day whose first item falls at or before the auction
        // end minute sAuctionTradeTime[1]. In every other case auctionData stays null, and the
        // view gets null auction data along with the original list.
        if (data != null && data.size() == 1) {
            UPMarketMinuteData minuteData = data.get(0);
            UPMarketMinuteData.MinuteItem[] minuteList = minuteData.minuteList;
            if (minuteList != null && minuteList.length != 0 && minuteList[0].minutes < UPMarketUIRenderUtil.sAuctionTradeTime[1] + 1) {
                auctionData = new ArrayList<>();
                UPMarketMinuteData auctionMinute = new UPMarketMinuteData();
                auctionMinute.date = minuteData.date;
                auctionMinute.yClosePrice = minuteData.yClosePrice;
                auctionData.add(auctionMinute);

                UPMarketMinuteData trendMinute = new UPMarketMinuteData();
                trendMinute.date = minuteData.date;
                trendMinute.yClosePrice = minuteData.yClosePrice;

                int length = minuteList.length;
                int count = 0;
                // count ends as the number of leading items at or before the auction end minute.
                for (int i = 0; i < length; i++) {
                    UPMarketMinuteData.MinuteItem item = minuteList[i];
                    if (item.minutes >= UPMarketUIRenderUtil.sAuctionTradeTime[1] + 1) {
                        hasTrend = true;
                        break;
                    }
                    ++count;
                }

                if (!hasTrend) {
                    auctionMinute.minuteList = minuteList;
                    trendMinute.minuteList = null;
                } else {
                    // The auction part takes count + 1 items, so the first trading-time item
                    // appears in both parts. Example with auction end minute T and items T-1, T,
                    // T+1, T+2: count is 2, the auction part gets T-1, T, T+1 and the trend part
                    // gets T+1, T+2.
                    auctionMinute.minuteList = new UPMarketMinuteData.MinuteItem[count + 1];
                    System.arraycopy(minuteList, 0, auctionMinute.minuteList, 0, auctionMinute.minuteList.length);

                    trendMinute.minuteList = new UPMarketMinuteData.MinuteItem[minuteList.length - count];
                    System.arraycopy(minuteList, count, trendMinute.minuteList, 0, trendMinute.minuteList.length);
                }
                // The view gets a fresh one-day list, and neither the caller's list nor its day
                // object is modified.
                data = new ArrayList<>();
                data.add(trendMinute);
            }
        }
        trendView.setAuctionData(auctionData);
        trendView.setMinuteData(date, data);
    }

    /**
     * 根据股票行情数据更新分时数据
     *
     * @param oldMinuteList 原有数据列表
     * @param data          股票行情数据
     * @param maxSize       可以显示的数据个数
     */
    public static List<UPMarketMinuteData> updateMinuteDataByStockHq(List<UPMarketMinuteData> oldMinuteList, UPMarketData data, int maxSize) {
        // Returns null whenever the quote cannot be applied: an empty cache, a null quote, a date
        // differing from the last cached day, or an empty cached minute array.
        if (oldMinuteList == null || oldMinuteList.isEmpty() || data == null) {
            return null;
        }
        // 判断日期是否一致
        UPMarketMinuteData oldMinuteData = oldMinuteList.get(oldMinuteList.size() - 1);
        if (oldMinuteData.date != data.tradeDate) {
            return null;
        }

        UPMarketMinuteData.MinuteItem[] oldMinuteItems = oldMinuteData.minuteList;
        if (oldMinuteItems == null || oldMinuteItems.length <= 0) {
            return null;
        }

        // 计算出需要更新的分时数据
        UPMarketMinuteData.MinuteItem oldLastItem = oldMinuteItems[oldMinuteItems.length - 1];
        // A quote for the last cached minute overwrites that item's prices in place and returns
        // the same list without trimming.
        if (oldLastItem.minutes == data.minutes) {
            oldLastItem.nowPrice = data.nowPrice;
            oldLastItem.avgPrice = data.avgPrice;
            return oldMinuteList;
        } else {
            // Only a gap of exactly one minute is accepted. Adding 1440, the minutes in a day,
            // lets a step across midnight count: a last minute of 1439 and a quote minute of 0
            // give 0 + 1440 - 1439 = 1.
            int interval = data.minutes - oldLastItem.minutes;
            if (interval != 1) {
                interval = data.minutes + 1440 - oldLastItem.minutes;
                if (interval != 1) {
                    return null;
                }
            }

            // The quote carries totals for the day, so the new minute's volume and amount are
            // those totals minus the sums over all cached items, floored at 0; cached volumes of
            // 100 and 200 with a quote volume of 450 give 150.
            long dealVol = 0;
            double dealAmount = 0;
            for (UPMarketMinuteData.MinuteItem item : oldMinuteItems) {
                dealVol += item.nowVol;
                dealAmount += item.dealAmount;
            }
            UPMarketMinuteData.MinuteItem newItem = new UPMarketMinuteData.MinuteItem();
            newItem.minutes = (short) data.minutes;
            newItem.nowPrice = data.nowPrice;
            newItem.avgPrice = data.avgPrice;
            if (data.extData != null) {
                newItem.buyVol = (long) data.extData.buyTotalVol;
                newItem.sellVol = (long) data.extData.sellTotalVol;
            }
            newItem.nowVol = Math.max(data.dealVol - dealVol, 0L);
            newItem.dealAmount = Math.max(data.dealAmount - dealAmount, 0.0);

            UPMarketMinuteData minuteData = new UPMarketMinuteData();
            minuteData.date = data.tradeDate;
            minuteData.yClosePrice = data.yClosePrice;
            minuteData.minuteList = new UPMarketMinuteData.MinuteItem[] {newItem};
            List<UPMarketMinuteData> newList = new ArrayList<>(1);
            newList.add(minuteData);
            // The one-item push carries the cached day's date, so mergeMinuteData takes its
            // same-day branch, which appends the item when its minute is later than the old last
            // minute.
            return mergeMinuteData(oldMinuteList, newList, maxSize);
        }
    }
}
