/*
 * Groups institution views of one security: an Upspace summary with last and highest price plus
 * its Upspacelist rows, profit forecasts by year, and OrgInvests rows.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class OrgView {

    public Upspace upspace;
    public List<ProfitForcasts> profitForcasts;
    public List<OrgInvests> orgInvests;

    public static class OrgInvests{
        public String innerCode;
        public String dycs;
    }

    public static class ProfitForcasts{
        public String innerCode;
        public String year;
        /**
         * Starts as NaN rather than 0, so a forecast left unset differs from a real zero; test it
         * with Float.isNaN, since NaN == NaN is false.
         */
        public float ePSls = Float.NaN;
        public String endDate;
    }

    public static class Upspace{
        public float lastPrice;
        public float highestPrice;
        public float upspace;
        public List<Upspacelist> upspacelist;

        public static class Upspacelist{
            public String innerCode;
            public String fbrq;
            public String infoPublDate;
            public String jgmc;
            public float zdf;
            public float spj;
            public float mbj;
        }
    }
}
