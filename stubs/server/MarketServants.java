package server;

import com.velrodor.taf.protocol.HQExtend.HGetStockSortMsgRsp;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgRsp;
import com.velrodor.taf.protocol.HQSys.HBatchDelSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubRsp;
import com.velrodor.taf.protocol.HQSys.HGetUserSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserSubRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchReq;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchRsp;
import com.velrodor.taf.protocol.HQSys.HMFRankSimReq;
import com.velrodor.taf.protocol.HQSys.HMFRankSimpRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HMFlowRankReq;
import com.velrodor.taf.protocol.HQSys.HMFlowRankRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowTrend;
import com.velrodor.taf.protocol.HQSys.HOrderQueuePrice;
import com.velrodor.taf.protocol.HQSys.HOrderSumStat;
import com.velrodor.taf.protocol.HQSys.HPriceOrderReq;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinDataReq;
import com.velrodor.taf.protocol.HQSys.HRTMinDataRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockExHq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HStockInfo;
import com.velrodor.taf.protocol.HQSys.HStockRankData;
import com.velrodor.taf.protocol.HQSys.HSubAlarmExReq;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;
import com.velrodor.taf.protocol.HQSys.HSubInfoEx;
import com.velrodor.taf.protocol.HQSys.HTickData;
import com.velrodor.taf.protocol.HQSys.HTickDataReq;
import com.velrodor.taf.protocol.HQSys.HTickDataRsp;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.wup.UniPacketAndroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The market screens' TAF functions beyond {@link TafServants} (chained from its default branch):
 * the trades, the price ladder and the earlier days' minute lines of a stock, computed from its
 * 5-minute points and daily bars; a block's minute line from its members; the price alarms kept
 * per user in memory, and the alarm messages (none: nothing triggers here).
 */
final class MarketServants {
    private final MarketData data;
    /** uid to "market:code" to the stock's alarm settings, in the order set. */
    private final Map<String, Map<String, HSubInfoEx>> alarms = new HashMap<>();

    MarketServants(MarketData data) {
        this.data = data;
    }

    /** The answer of func, or null when it is not served here. */
    Object answer(String func, UniPacketAndroid req) {
        switch (func) {
            case "tickData":
                return tickData(req.get("stReq", new HTickDataReq()));
            case "priceOrder":
                return priceOrder(req.get("stReq", new HPriceOrderReq()));
            case "hisMinBatch":
                return hisMinBatch(req.get("stReq", new HHisMinBatchReq()));
            case "mfRank":
                return mfRank(req.get("stReq", new HMFlowRankReq()));
            case "mfRankSimp":
                return mfRankSimp(req.get("stReq", new HMFRankSimReq()));
            case "subAlarmEx":
                return subAlarm(req.get("stReq", new HSubAlarmExReq()));
            case "getUserSub":
                return userSub(req.get("stReq", new HGetUserSubReq()));
            case "getUserStockSub":
                return userStockSub(req.get("stReq", new HGetUserStockSubReq()));
            case "batchDelSub":
                return batchDel(req.get("stReq", new HBatchDelSubReq()));
            case "getUserMsg":
            case "getUserStockMsg":
                return new HGetUserMsgRsp(new com.velrodor.taf.protocol.HQExtend.HUserMsg[0]);
            case "getStockSortMsg":
                return new HGetStockSortMsgRsp(new com.velrodor.taf.protocol.HQExtend.HStockSortMsg[0]);
            default:
                Object theme = Themes.answer(data, func, req);
                Object changes = theme != null ? theme : SubjectChanges.answer(data, func, req);
                return changes != null ? changes : L2Pools.answer(data, func, req);
        }
    }


    /**
     * One point a minute, as the minute charts draw them: between two 5-minute points of a session
     * the price moves evenly and the later point's volume is spread over its five minutes.
     */
    static List<double[]> perMinute(List<double[]> points) {
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            double[] p = points.get(i);
            double[] before = i == 0 ? null : points.get(i - 1);
            int gap = before == null ? 0 : MarketData.minuteOfDay(p[0]) - MarketData.minuteOfDay(before[0]);
            if (gap == 5) {
                for (int k = 1; k <= 5; k++) {
                    int minute = MarketData.minuteOfDay(before[0]) + k;
                    double price = Math.round((before[1] + (p[1] - before[1]) * k / 5) * 100) / 100.0;
                    out.add(new double[] {minute / 60 * 100 + minute % 60, price, Math.round(p[2] / 5)});
                }
            } else {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * The five price levels each side: bids from the price now down, asks from one tick above,
     * each level's size a tenth of a recent 5-minute volume, in lots of 100; stocks and funds.
     */
    static void orderBook(MarketData.Instrument in, HStockExHq ex) {
        if (in.index && !in.fund) {
            return;
        }
        int n = in.minutes.size();
        ex.vBuyp = new double[5];
        ex.vSellp = new double[5];
        ex.vBuyv = new long[5];
        ex.vSellv = new long[5];
        for (int i = 0; i < 5; i++) {
            ex.vBuyp[i] = Math.round((in.now() - 0.01 * i) * 100) / 100.0;
            ex.vSellp[i] = Math.round((in.now() + 0.01 * (i + 1)) * 100) / 100.0;
            ex.vBuyv[i] = lots(in.minutes.get(Math.max(0, n - 1 - i))[2] / 10);
            ex.vSellv[i] = lots(in.minutes.get(Math.max(0, n - 6 - i))[2] / 10);
        }
    }

    private static long lots(double shares) {
        return Math.max(100, Math.round(shares / 100) * 100);
    }

    /**
     * The trades: one per 5-minute point (its price and volume), a buy when the price did not fall
     * from the point before; shtStartxh counts back from the newest, shtWantNum are sent, oldest first.
     */
    HTickDataRsp tickData(HTickDataReq req) {
        MarketData.Instrument in = data.find(req.stHeader == null ? 0 : req.stHeader.shtMarket, req.sCode);
        if (in == null) {
            return null;
        }
        int end = Math.max(0, in.minutes.size() - Math.max(0, (int) req.shtStartxh));
        int start = Math.max(0, end - Math.max(0, (int) req.shtWantNum));
        HTickDataRsp rsp = new HTickDataRsp();
        rsp.cPrecise = 2;
        rsp.iCount = in.minutes.size();
        rsp.vTickData = new HTickData[end - start];
        for (int i = start; i < end; i++) {
            double[] m = in.minutes.get(i);
            double before = i == 0 ? in.preClose() : in.minutes.get(i - 1)[1];
            HTickData t = new HTickData();
            t.shtMinute = (short) MarketData.minuteOfDay(m[0]);
            t.iTime = (int) m[0] * 100;
            t.fNowPrice = m[1];
            t.uiNowVol = (long) m[2];
            t.shtInOutFlag = (short) (m[1] >= before ? 0 : 1);
            rsp.vTickData[i - start] = t;
        }
        return rsp;
    }

    /** The price ladder: the order book's levels, ten each side, with their sizes and order counts. */
    HPriceOrderRsp priceOrder(HPriceOrderReq req) {
        MarketData.Instrument in = data.find(req.stHeader == null ? 0 : req.stHeader.shtMarket, req.sCode);
        if (in == null || in.index) {
            return null;
        }
        HPriceOrderRsp rsp = new HPriceOrderRsp();
        rsp.stSum = new HOrderSumStat();
        rsp.vBuyOrder = new HOrderQueuePrice[10];
        rsp.vSellOrder = new HOrderQueuePrice[10];
        int n = in.minutes.size();
        for (int i = 0; i < 10; i++) {
            long buy = lots(in.minutes.get(Math.max(0, n - 1 - i))[2] / 10);
            long sell = lots(in.minutes.get(Math.max(0, n - 11 - i))[2] / 10);
            rsp.vBuyOrder[i] = new HOrderQueuePrice(Math.round((in.now() - 0.01 * i) * 100) / 100.0, buy, buy / 10, buy / 100, 0);
            rsp.vSellOrder[i] = new HOrderQueuePrice(Math.round((in.now() + 0.01 * (i + 1)) * 100) / 100.0, sell, sell / 10, sell / 100, 0);
            rsp.stSum.lBuyVol += buy;
            rsp.stSum.lSellVol += sell;
        }
        return rsp;
    }

    /**
     * The iNum trading days before iDate (the trade date when 0): each day's previous close and a
     * minute line at the trade date's times, drawn from the day's open through its low and high
     * (high first on a falling day) to its close, the day's volume spread as on the trade date.
     */
    HHisMinBatchRsp hisMinBatch(HHisMinBatchReq req) {
        MarketData.Instrument in = data.find(req.stHeader == null ? 0 : req.stHeader.shtMarket, req.sCode);
        if (in == null) {
            return null;
        }
        int date = req.iDate > 0 ? req.iDate : data.tradeDate;
        List<double[]> days = new ArrayList<>();
        for (double[] d : in.daily) {
            if (d[0] < date) {
                days.add(d);
            }
        }
        HHisMinBatchRsp rsp = new HHisMinBatchRsp();
        rsp.mClose = new TreeMap<>();
        rsp.mMinData = new TreeMap<>();
        long todayVol = Math.max(1, in.volume());
        List<double[]> minutes = perMinute(in.minutes);
        for (int k = Math.max(1, days.size() - Math.max(0, req.iNum)); k < days.size(); k++) {
            double[] d = days.get(k);
            int n = minutes.size();
            double[] path = d[4] >= d[1] ? new double[] {d[1], d[3], d[2], d[4]} : new double[] {d[1], d[2], d[3], d[4]};
            HRTMinData[] line = new HRTMinData[n];
            double amount = 0;
            long volume = 0;
            for (int i = 0; i < n; i++) {
                double x = n == 1 ? 3 : 3.0 * i / (n - 1);
                int seg = Math.min(2, (int) x);
                double price = Math.round((path[seg] + (path[seg + 1] - path[seg]) * (x - seg)) * 100) / 100.0;
                long vol = Math.round(d[5] * minutes.get(i)[2] / todayVol);
                amount += price * vol;
                volume += vol;
                line[i] = new HRTMinData();
                line[i].shtMinute = (short) MarketData.minuteOfDay(minutes.get(i)[0]);
                line[i].fNow = price;
                line[i].fAverage = volume == 0 ? price : amount / volume;
                line[i].uiNowVol = vol;
                line[i].dAmount = price * vol;
                line[i].iDate = (int) d[0];
            }
            rsp.mClose.put((int) d[0], days.get(k - 1)[4]);
            rsp.mMinData.put((int) d[0], line);
        }
        return rsp;
    }

    /** A block's minute line: 1000 at its members' previous closes, moving by their mean change. */
    HRTMinDataRsp blockMinutes(HRTMinDataReq req) {
        MarketData.Block block = data.block(req.sCode);
        if (block == null || block.kind == null || block.members.isEmpty()) {
            return null;
        }
        int n = Integer.MAX_VALUE;
        List<List<double[]>> lines = new ArrayList<>();
        for (MarketData.Instrument in : block.members) {
            lines.add(perMinute(in.minutes));
            n = Math.min(n, lines.get(lines.size() - 1).size());
        }
        HRTMinDataRsp rsp = new HRTMinDataRsp();
        rsp.sCode = block.code;
        rsp.shtSetcode = 1;
        rsp.iDate = data.tradeDate;
        rsp.dClose = 1000;
        List<HRTMinData> points = new ArrayList<>();
        double sum = 0;
        for (int i = 0; i < n; i++) {
            double ratio = 0, amount = 0;
            long vol = 0;
            for (int b = 0; b < block.members.size(); b++) {
                double[] m = lines.get(b).get(i);
                ratio += m[1] / block.members.get(b).preClose();
                vol += (long) m[2];
                amount += m[1] * m[2];
            }
            double now = Math.round(ratio / block.members.size() * 100000) / 100.0;
            sum += now;
            if (i < req.iStartPos) {
                continue;
            }
            HRTMinData p = new HRTMinData();
            p.shtMinute = (short) MarketData.minuteOfDay(lines.get(0).get(i)[0]);
            p.fNow = now;
            p.fAverage = Math.round(sum / (i + 1) * 100) / 100.0;
            p.uiNowVol = vol;
            p.dAmount = amount;
            p.iDate = data.tradeDate;
            points.add(p);
        }
        rsp.vRTMinData = points.toArray(new HRTMinData[0]);
        return rsp;
    }

    /**
     * The money-flow rank: each stock (business types 31-33: each block of that kind, from its
     * members) with its main-force net inflow, the amount traded on a rise less that on a fall,
     * over the last 1, 1, 2, 6 and 12 five-minute points, the day, and the last 3, 5 and 10 days
     * (from the daily bars, by their close against their open); retail money is the opposite.
     * Sorted by the column asked (eColumn; none: the day's inflow), eSort 1 ascending, else descending; paged.
     */
    HMFlowRankRsp mfRank(HMFlowRankReq req) {
        String kind = req.eBussType == 32 ? "industry" : req.eBussType == 33 ? "concept" : req.eBussType == 31 ? "region" : null;
        List<HMFlowRank> all = new ArrayList<>();
        if (kind != null) {
            for (MarketData.Block block : data.blocks(kind)) {
                all.add(flowRank(block.code, block.name, block.members));
            }
        } else {
            for (MarketData.Instrument in : data.instruments) {
                boolean asked = req.vStock == null || req.vStock.length == 0;
                for (HStockUnique u : req.vStock == null ? new HStockUnique[0] : req.vStock) {
                    asked |= u.shtSetcode == in.setcode && in.code.equals(u.sCode);
                }
                if (!in.index && asked) {
                    HMFlowRank r = flowRank(in.code, in.name, java.util.Collections.singletonList(in));
                    r.shtSetcode = (short) in.setcode;
                    all.add(r);
                }
            }
        }
        all.sort((a, b) -> req.eSort == 1 ? Double.compare(column(a, req.eColumn), column(b, req.eColumn))
                : Double.compare(column(b, req.eColumn), column(a, req.eColumn)));
        int start = Math.min(Math.max(0, req.shtStartxh), all.size());
        int end = req.shtWantNum <= 0 ? all.size() : Math.min(all.size(), start + req.shtWantNum);
        HMFlowRankRsp rsp = new HMFlowRankRsp();
        rsp.vMFlowRank = all.subList(start, end).toArray(new HMFlowRank[0]);
        rsp.iTotalSize = all.size();
        return rsp;
    }

    /**
     * The money-flow top of a kind (the 板块 page's top 3): of the money-flow rank of that business
     * type, the iNum with the most main-force money in today (vTop, most first) and the iNum with the
     * most out (vLast, most first: the SDK appends it reversed, so the chart ends on the most sold).
     */
    HMFRankSimpRsp mfRankSimp(HMFRankSimReq req) {
        HMFlowRankReq asked = new HMFlowRankReq();
        asked.eBussType = req.eStockType;
        asked.shtWantNum = 0;
        HMFlowRank[] all = mfRank(asked).vMFlowRank;
        List<HStockRankData> top = new ArrayList<>();
        List<HStockRankData> last = new ArrayList<>();
        for (int i = 0; i < all.length && top.size() < req.iNum; i++) {
            if (all[i].fDayMFlowTrend.fMainMoneyInflow > 0) {
                top.add(new HStockRankData(all[i].shtSetcode, all[i].sCode, all[i].fDayMFlowTrend.fMainMoneyInflow));
            }
        }
        for (int i = all.length - 1; i >= 0 && last.size() < req.iNum; i--) {
            if (all[i].fDayMFlowTrend.fMainMoneyInflow < 0) {
                last.add(new HStockRankData(all[i].shtSetcode, all[i].sCode, all[i].fDayMFlowTrend.fMainMoneyInflow));
            }
        }
        return new HMFRankSimpRsp(top.toArray(new HStockRankData[0]), last.toArray(new HStockRankData[0]));
    }

    /**
     * The value of a rank's column as the SDK numbers them (UPMarketWUPUtil.getMoneyRankSortColumn): 3 price, 4 change
     * ratio, 5 change, then twelve per flow (main, retail, super-large, large, middle, small: inflow and ratio) for the day,
     * 3, 5 and 10 days, 3, 5, 10, 30 and 60 minutes; any other column is the day's main inflow.
     */
    private static double column(HMFlowRank r, int column) {
        if (column >= 3 && column <= 5) {
            return column == 3 ? r.fNowPrice : column == 4 ? r.fChg : r.fChange;
        }
        HMFlowTrend[] flows = {r.fDayMFlowTrend, r.f3DayMFlowTrend, r.f5DayMFlowTrend, r.f10DayMFlowTrend, r.f3MinMFlowTrend,
                r.f5MinMFlowTrend, r.f10MinMFlowTrend, r.f30MinMFlowTrend, r.f60MinMFlowTrend};
        int k = column >= 6 && column < 6 + 12 * flows.length ? column - 6 : 0;
        HMFlowTrend t = flows[k / 12];
        return new double[] {t.fMainMoneyInflow, t.fMainMoneyRatio, t.fRetailMoneyInflow, t.fRetailMoneyRatio, t.fSuperLargeInflow,
                t.fSuperLargeRatio, t.fLargeInflow, t.fLargeRatio, t.fMiddleInflow, t.fMiddleRatio, t.fSmallInflow, t.fSmallRatio}[k % 12];
    }

    private static HMFlowRank flowRank(String code, String name, List<MarketData.Instrument> members) {
        HMFlowRank r = new HMFlowRank();
        r.shtSetcode = 1;
        r.sCode = code;
        r.sName = name;
        double now = 0, pre = 0;
        for (MarketData.Instrument in : members) {
            now += in.now();
            pre += in.preClose();
        }
        r.fNowPrice = now / Math.max(1, members.size());
        r.fChange = (now - pre) / Math.max(1, members.size());
        r.fChg = (now - pre) / pre * 100;
        r.bTransactionStatus = 1;
        r.f3MinMFlowTrend = minuteFlow(members, 1);
        r.f5MinMFlowTrend = minuteFlow(members, 1);
        r.f10MinMFlowTrend = minuteFlow(members, 2);
        r.f30MinMFlowTrend = minuteFlow(members, 6);
        r.f60MinMFlowTrend = minuteFlow(members, 12);
        r.fDayMFlowTrend = minuteFlow(members, Integer.MAX_VALUE);
        r.f3DayMFlowTrend = dayFlow(members, 3);
        r.f5DayMFlowTrend = dayFlow(members, 5);
        r.f10DayMFlowTrend = dayFlow(members, 10);
        return r;
    }

    private static HMFlowTrend minuteFlow(List<MarketData.Instrument> members, int points) {
        double[] a = minuteAmounts(members, points);
        return trend(a[0] - a[1], a[2]);
    }

    /** The amounts of the last points of members traded on a rise, on a fall, and in all. */
    private static double[] minuteAmounts(List<MarketData.Instrument> members, int points) {
        double[] a = new double[3];
        for (MarketData.Instrument in : members) {
            int n = in.minutes.size();
            for (int i = Math.max(0, n - points); i < n; i++) {
                double before = i == 0 ? in.preClose() : in.minutes.get(i - 1)[1];
                double amount = in.minutes.get(i)[1] * in.minutes.get(i)[2];
                a[0] += in.minutes.get(i)[1] > before ? amount : 0;
                a[1] += in.minutes.get(i)[1] < before ? amount : 0;
                a[2] += amount;
            }
        }
        return a;
    }

    /**
     * The day's money flow of members as a quote carries it: main (super-large) money in on a rise
     * and out on a fall, as in the money-flow rank; retail (small) money the opposite.
     */
    static HTolMoneyFlow moneyFlow(List<MarketData.Instrument> members) {
        double[] a = minuteAmounts(members, Integer.MAX_VALUE);
        HTolMoneyFlow f = new HTolMoneyFlow();
        f.fSuperIn = a[0];
        f.fSuperOut = a[1];
        f.fSmallIn = a[1];
        f.fSmallOut = a[0];
        return f;
    }

    private static HMFlowTrend dayFlow(List<MarketData.Instrument> members, int days) {
        double net = 0, total = 0;
        for (MarketData.Instrument in : members) {
            List<double[]> bars = in.dailyWithToday(0);
            for (int i = Math.max(0, bars.size() - days); i < bars.size(); i++) {
                double[] b = bars.get(i);
                double amount = b[5] * (b[1] + b[4]) / 2;
                net += Math.signum(b[4] - b[1]) * amount;
                total += amount;
            }
        }
        return trend(net, total);
    }

    private static HMFlowTrend trend(double net, double total) {
        HMFlowTrend t = new HMFlowTrend();
        t.fMainMoneyInflow = net;
        // net to turnover, in percent; the SDK doubles the main ratio it gets (its flows count each
        // trade in and out), so half of it is sent
        t.fMainMoneyRatio = total == 0 ? 0 : net / total * 100 / 2;
        t.fRetailMoneyInflow = -net;
        t.fRetailMoneyRatio = -t.fMainMoneyRatio * 2;
        return t;
    }

    /** A block's base data: its name and type (22 industry, 23 concept, 24 region: the SDK's block categories 6, 7, 8). */
    void blockBaseInfo(HStockUnique u, List<HStockBaseInfo> found) {
        MarketData.Block block = u.shtSetcode == 1 ? data.block(u.sCode) : null;
        if (block == null || block.kind == null) {
            return;
        }
        HStockBaseInfo info = new HStockBaseInfo();
        info.shtSetcode = 1;
        info.sCode = block.code;
        info.sName = block.name;
        info.cPrecise = 2;
        info.iUnit = 1;
        info.iType = block.kind.equals("industry") ? 22 : block.kind.equals("concept") ? 23 : 24;
        info.dPreClose = 1000;
        found.add(info);
    }

    /** Sets a stock's alarms for the user: each value given replaces the one of its type, or turns it off. */
    private Object subAlarm(HSubAlarmExReq req) {
        MarketData.Instrument in = data.find(req.shtMarket, req.sCode);
        if (in == null || req.sUid == null || req.sUid.isEmpty()) {
            return null;
        }
        Map<String, HSubInfoEx> mine = alarms.computeIfAbsent(req.sUid, k -> new LinkedHashMap<>());
        HSubInfoEx info = mine.computeIfAbsent(req.shtMarket + ":" + req.sCode,
                k -> new HSubInfoEx(new HStockInfo(req.shtMarket, req.sCode), new HashMap<>(), in.name));
        if (req.mParam != null) {
            long now = System.currentTimeMillis() / 1000;
            for (Map.Entry<Integer, HSubAlarmValue> e : req.mParam.entrySet()) {
                e.getValue().lUpdateTime = now;
                // eSub 2 turns the alarm of that type off
                if (e.getValue().eSub == 2) {
                    info.mValue.remove(e.getKey());
                } else {
                    info.mValue.put(e.getKey(), e.getValue());
                }
            }
        }
        if (info.mValue.isEmpty()) {
            mine.remove(req.shtMarket + ":" + req.sCode);
        }
        return Boolean.TRUE;
    }

    private HGetUserSubRsp userSub(HGetUserSubReq req) {
        Map<String, HSubInfoEx> mine = alarms.getOrDefault(req.sUid, new LinkedHashMap<>());
        HGetUserSubRsp rsp = new HGetUserSubRsp();
        rsp.vData = mine.values().toArray(new HSubInfoEx[0]);
        return rsp;
    }

    private HGetUserStockSubRsp userStockSub(HGetUserStockSubReq req) {
        HSubInfoEx info = req.stStock == null ? null
                : alarms.getOrDefault(req.sUid, new LinkedHashMap<>()).get(req.stStock.shtMarket + ":" + req.stStock.sCode);
        HGetUserStockSubRsp rsp = new HGetUserStockSubRsp();
        rsp.mValue = info == null ? new HashMap<>() : info.mValue;
        return rsp;
    }

    private Object batchDel(HBatchDelSubReq req) {
        Map<String, HSubInfoEx> mine = alarms.get(req.sUid);
        if (mine != null && req.vStocks != null) {
            for (HStockInfo s : req.vStocks) {
                mine.remove(s.shtMarket + ":" + s.sCode);
            }
        }
        return Boolean.TRUE;
    }
}
