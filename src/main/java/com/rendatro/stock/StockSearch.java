package com.rendatro.stock;

import android.content.Context;

import com.velrodor.common.util.UPStockSearchUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock搜索辅助类
 *
 */
public class StockSearch {

    /**
     * 获取股票的背景样式
     *
     * @param stock Stock
     * @return 股票的背景样式
     */
    public static int getStockTypeBgRes(Stock stock) {
        // The style depends only on category.
        return UPStockUtil.getStockTypeBgRes(stock.category);
    }

    /**
     * 获取股票的文本颜色
     *
     * @param context Context
     * @param stock   Stock
     * @return 股票的文本颜色
     */
    public static int getStockTypeColor(Context context, Stock stock) {
        return UPStockUtil.getStockTypeColor(context, stock.category);
    }


    /**
     * 获取股票的分类名称
     *
     * @param context Context
     * @param stock   Stock
     * @return 股票分类名称
     */
    public static String getStockTypeStr(Context context, Stock stock){
        // Unlike the background and color lookups, the label also depends on setCode.
        return UPStockUtil.getStockTypeStr(context, stock.setCode, stock.category);
    }

    /**
     * 是否是科创板
     *
     * @param stock Stock
     * @return 是否是科创板
     */
    public static boolean isKCB(Stock stock) {
        // Checks origCategory, not category.
        return UPMarketCategoryUtil.isKCB(stock.origCategory);
    }

    /**
     * 获取科创板名称
     *
     * @param context Context
     * @return 科创板名称
     */
    public static String getKCBName(Context context) {
        return context.getString(com.velrodor.search.R.string.up_common_stock_category_kcb);
    }

    /**
     * 获取科创板样式
     *
     * @param context Context
     * @return 科创板样式
     */
    public static int getKCBBgShape(Context context) {
        // context is not used; the resource id is fixed.
        return com.velrodor.common.R.drawable.up_common_stock_type_kcb_bg_shape;
    }

    /**
     * 获取科创板字体颜色
     *
     * @param context Context
     * @return 科创板字体颜色
     */
    public static int getKCBTextColor(Context context) {
        return context.getResources().getColor(com.velrodor.search.R.color.up_common_stock_type_kcb_color);
    }

    /**
     * 搜索股票
     *
     * @param context    Context
     * @param searchText 编号/名称
     * @return 股票列表
     */
    public static List<Stock> search(Context context, String searchText) {
        // The third argument is passed as null.
        final List<UPMarketData> allSearchData = UPStockSearchUtil.search(context, searchText, null);
        List<Stock> stockList = new ArrayList<>();
        // Always returns a list, which is empty when the search yields nothing.
        if (allSearchData != null) {
            for (UPMarketData data : allSearchData) {
                // Only the identity and category fields are filled in. Price fields keep their
                // defaults.
                Stock stock = new Stock(data.code, data.name, data.setCode, data.category, data.origCategory);
                stockList.add(stock);
            }
        }
        return stockList;
    }


}
