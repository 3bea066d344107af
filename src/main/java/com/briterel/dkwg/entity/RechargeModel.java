package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

public class RechargeModel {

    public ADS ads;
    public RechargeAct activity;

    /**
     * Starts empty. ads and activity have no default and may be null.
     */
    public List<Recharge> list = new ArrayList<>();
    public String notice;

    public static class Recharge {
        public int id;
        public String standardRecharge;
        public String paymentRecharge;
    }

    public static class ADS {
        public String action;
        public String image;
    }

    public static class RechargeAct {

        public String link;
        /**
         * open is a string, not a boolean.
         */
        public String open;
        public String text;

    }
}
