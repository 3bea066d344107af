/*
 * Holds money-flow rows per security, each with overall and main figures plus inflow, outflow and
 * net values for the Xl, L, M and S groups.
 */
package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

public class MoneyFlow {

 public static final int DEF = 1;

    public List<MoneyFlowValue> data =new ArrayList<>();
    public static class MoneyFlowValue{
        public String name;
        public String code;

        public float netInflow;
        public float mainInflow;
        public float mainOutflow;

        /**
         * Each net value is stored as delivered; nothing here derives it from the matching inflow
         * and outflow, so the three need not agree.
         */
        public float netMainInflow;

        public float inflowXl;
        public float outflowXl;
        public float netInflowXl;

        public float inflowL;
        public float outflowL;
        public float netInflowL;

        public float inflowM;
        public float outflowM;
        public float netInflowM;

        public float inflowS;
        public float outflowS;
        public float netInflowS;
    }


    public int isAuctionTime;

}
