package com.rendatro.stock;

import com.velrodor.market.stock.MarketStockActivity;

/**
 * The stock screen that {@link UPStockMain#replaceActivity} puts in place of MarketStockActivity:
 * the same screen, declared resizeable in the manifest.
 */
public class SizeableMarketStockActivity extends MarketStockActivity {
}
