/*
 * Holds one market snapshot: up, down and plate counts as strings, reminder entries, a product
 * list and money-flow banners. toBannerList pushes the snapshot's isAuctionTime onto each Banner,
 * and each Banner's toMarketBanner turns its BannerValue rows into MarketBanner objects.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.Product;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MarketIndexTop {

    public static final int DEF = 1;

    public String plateCount;
    public String downCount;
    public String upCount;
    public List<Remind> remind;
    public List<Product> IndexIdx;
    public List<Banner> topMoneyFlow = new ArrayList<>();

    public static class Remind {
        public String name;
        public String count;
        public String action;
        public String imageURL;
    }

    public static class Banner {
        public int isAuctionTime;
        public String title;
        public List<BannerValue> data = new ArrayList<>();

        /**
         * Builds a new list in data order, one MarketBanner per value: the sign is dropped with
         * Math.abs, the flag is true only when type equals DEF, and every entry shares this
         * banner's title. Example: data -2.5 with type 1 gives 2.5 and true, while type 0 gives
         * false. An empty data list yields an empty list.
         */
        public List<MarketBanner> toMarketBanner() {
            List<MarketBanner> list = new ArrayList<>();
            MarketBanner banner;
            for (int i = 0; i < data.size(); i++) {
                BannerValue value = data.get(i);
                banner = new MarketBanner(
                        Math.abs(value.data),
                        value.type == DEF,
                        value.shortNM,
                        value.code,
                        this.title);
                list.add(banner);
            }
            return list;
        }
    }

    public static class BannerValue {
        public float data;
        /**
         * Read only by toMarketBanner, which can reach this private field because both classes are
         * nested in the same outer class.
         */
        private int type;
        public String shortNM;
        public String code;

        private BannerValue() {}
    }

    /**
     * Copies this object's auction flag onto every banner.
     */
    public List<Banner> toBannerList() {
        // Changes the banners in place and returns the same topMoneyFlow list, not a copy, so the
        // caller and this object share it.
        Iterator<Banner> iterator = topMoneyFlow.iterator();
        while (iterator.hasNext()) {
            iterator.next().isAuctionTime = this.isAuctionTime;
        }
        return topMoneyFlow;
    }

    public int isAuctionTime;

}
