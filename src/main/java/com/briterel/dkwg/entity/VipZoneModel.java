/*
 * Membership page data: status, expiry time, user icon and name, a list of goods, and two lists of
 * service entries.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class VipZoneModel {

    public int vip_status;
    public long vip_expire_date; // 到期时间 毫秒值
    public String user_ico;
    public String user_name;
    public List<Good> goods;
    public List<MonthCardRightsModel> func_service;
    public List<MonthCardRightsModel> content_service;
    public class Good {
        public String link;
        public String image;// 轮播图广告的image
        public double price;
        public String name;

        /**
         * Joins the fields with no separators, so image "a.png", price 9.9, name "Pack" and a null
         * link give "a.png9.9Packnull".
         */
        @Override
        public String toString() {
            return image + price + name + link;
        }
    }

}
