/*
 * Converts market banner data into view values. toBannerList and toStockcalendar copy the group's
 * isAuctionTime into the children before returning them, and Banner.toMarketBanner turns each
 * BannerValue into a MarketBanner tagged with the banner's title. The children are changed in
 * place, so the returned list and calendar are the same objects the group holds.
 */
package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

public class MarketBannerGroup {
    /**
     * Type code that marks a BannerValue as top in toMarketBanner.
     */
    public static final int DEF = 1;
    public int isAuctionTime;
    public Stockcalendar newStockNum;
    public List<Banner> topMoneyFlow = new ArrayList<>();
    public List<Remind> remind;

    public static class Remind {
        public String imageURL;
        public String name;
        public String count;
        public String action; //"action": "action://stockFlowView"
    }

    public static class Stockcalendar {
        public int isAuctionTime;
        public int marketNum;
        public int applyNum;
    }

    /**
     * Writes the group's flag into each banner and returns the held list itself; an empty list
     * comes back empty.
     */
    public List<Banner> toBannerList() {
        for (Banner banner : topMoneyFlow) {
            banner.isAuctionTime = isAuctionTime;
        }
        return topMoneyFlow;
    }

    /**
     * Copies the flag only when the calendar exists; otherwise returns null.
     */
    public Stockcalendar toStockcalendar() {
        if (newStockNum != null) {
            newStockNum.isAuctionTime = isAuctionTime;
        }
        return newStockNum;
    }

    public static class Banner {
        public int isAuctionTime;
        public String title;
        public List<BannerValue> data = new ArrayList<>();

        /**
         * Builds a new list in data order. value is the absolute data, top is type == DEF, the
         * type argument receives shortNM, and tag is the banner title. For example, data -2.5 with
         * type 1 gives value 2.5 and top true, while type 2 gives top false.
         */
        public List<MarketBanner> toMarketBanner() {
            List<MarketBanner> mbList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                BannerValue bv = data.get(i);
                MarketBanner mb = new MarketBanner(Math.abs(bv.data), bv.type == DEF, bv.shortNM, bv.code, this.title);
                mbList.add(mb);
            }
            return mbList;
        }
    }

    public static class BannerValue {
        public float data;
        private int type;
        public String code;
        public String shortNM;

        /**
         * Private, so only code inside MarketBannerGroup or reflection can create a BannerValue;
         * type is private too and is read only in toMarketBanner.
         */
        private BannerValue() {}
    }

    /**
     * Standalone entry point that touches no banner state: it inserts a line break at offset 5 of
     * a fixed escaped string and prints the result.
     */
    public static void main(String[] args) {
        StringBuilder sb = new StringBuilder("\u4f60\u662f\u4e00\u4e2a\u50bb\u903c\u5417\u653e\u8fd9\u4e48\u591a\u7684\u5b57");
        sb.insert(5, "\n");
        System.out.println(sb.toString());
    }
}
