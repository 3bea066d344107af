/*
 * Describes one group with its profile texts and images, an authority int, a list of detail rows
 * that each carry their own KLine points, and a list of member stocks. The inner classes are
 * non-static, so building them in code needs an enclosing instance.
 */
package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

public class VipCombinationDetailModel {
    public int id;
    public String name;
    public String coverImage;
    public String profiles;
    public String bannerImage;
    public long updateTime;
    public int authority;
    public List<DetailList> detailList;
    public List<VipCombinationDetailStock> partList;
    public String action;

    public class VipCombinationDetailStock {
        public int id;
        public long createTime;
        public String joinReason;
        public int groupId;
        public String stockCode;
        public String stockName;
        public String industry;
    }

    public class DetailList {
        public int id;
        public String secshortName;
        public long createDate;
        public int authority;
        public String stockCode;
        public String ads;
        public long joinDate;
        public int groupId;
        public float joinPrice;
        /**
         * 涨跌幅 展示的时候做展示转化
         */
        public double maxchgpct;
        /**
         * Starts as an empty list, so new rows never have a null point list, unlike detailList and
         * partList, which stay null until assigned.
         */
        public List<KLine> kLineList = new ArrayList<>();

        public String getAds() {
            return ads;
        }

        public int getAuthority() {
            return authority;
        }
    }

    public class KLine {
        public long date;
        public float closePrice;// 最新的价格
        public float openPrice;// 开盘价
        public float highestPrice;// 最高价
        public float lowestPrice;// 最低价
    }
}
