package server;

import com.velrodor.taf.protocol.HQSys.SGetDxjlByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetDxjlByDateRsp;
import com.velrodor.taf.protocol.HQSys.SGetIndexByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetIndexRsp;
import com.velrodor.taf.protocol.HQSys.SIndexDataNew;
import com.velrodor.taf.protocol.HQSys.SIndexNew;
import com.velrodor.taf.protocol.HQSys.SShortLineData;
import com.velrodor.taf.wup.UniPacketAndroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The L2 stock pools of the index servant (`ic_index.getIndexByDateNew`, `getDxjlByDate`, chained from
 * {@link MarketServants}), computed from each stock's 5-minute points of the trade date. A signal
 * is a 5-minute step of 0.3% of the previous close or more, up or down:
 * 5/6 (main force attack/retreat): stocks with more up than down signals, or more down than up;
 * XL the count of those signals, QD the share (%) of the day's volume traded in them, XG the change
 * (%) from the first signal of the pool's side to now. 7/8 (money gold/dead cross): stocks whose net money flow (each
 * step's amount, signed by its move) is above or below zero; ZJQD that flow, ZLZB the share (%) of
 * the volume in steps of 1.3 times the mean volume or more, SHZB the rest. 9/10 (sharp rise/fall):
 * stocks with an up or down signal; time, count and size of the last one (KSLS for 0.4% or more,
 * else KNLS), stars 1..5 for its speed, its volume against the mean, the move from the open and
 * the count. Other types answer an empty pool.
 * The main force moves (`getDxjlByDate`) count each 5-minute step as a deal, bought when the price
 * did not fall, else sold: 1 (tractor) the steps in runs of three or more to one side, 2 (top) the
 * steps of 1.3 times the mean volume or more, 3 (main exit) those of 2 where more was sold than bought;
 * per side the count, the volume in lots and the amount; stocks with none are left out.
 */
final class L2Pools {
    private static final double SIGNAL = 0.003;
    /** A big step: 1.3 times the day's mean 5-minute volume or more. */
    private static final double BIG = 1.3;

    private L2Pools() {
    }

    static Object answer(MarketData data, String func, UniPacketAndroid req) {
        if ("getDxjlByDate".equals(func)) {
            return moves(data, req.get("req", new SGetDxjlByDateReq()).eType);
        }
        if (!"getIndexByDateNew".equals(func)) {
            return null;
        }
        SGetIndexByDateReq q = req.get("req", new SGetIndexByDateReq());
        Map<Integer, SIndexNew> out = new HashMap<>();
        for (int type : q.eType == null ? new int[0] : q.eType) {
            List<SIndexDataNew> rows = new ArrayList<>();
            for (MarketData.Instrument in : data.instruments) {
                SIndexDataNew row = in.index ? null : row(data, in, type);
                if (row != null && (q.iNum <= 0 || rows.size() < q.iNum)) {
                    rows.add(row);
                }
            }
            SIndexNew pool = new SIndexNew();
            pool.vData = rows.toArray(new SIndexDataNew[0]);
            pool.iInStkNum = rows.size();
            pool.iTotalStkNum = rows.size();
            out.put(type, pool);
        }
        return new SGetIndexRsp(out, null);
    }

    private static SIndexDataNew row(MarketData data, MarketData.Instrument in, int type) {
        List<double[]> m = in.minutes;
        double pre = in.preClose(), meanVol = in.volume() / (double) m.size();
        int up = 0, down = 0, last = -1, first = -1;
        double signalVol = 0, flow = 0, bigVol = 0;
        for (int k = 1; k < m.size(); k++) {
            double step = (m.get(k)[1] - m.get(k - 1)[1]) / pre;
            boolean sig = type == 5 || type == 9 ? step >= SIGNAL : step <= -SIGNAL;
            if (Math.abs(step) >= SIGNAL) {
                up += step > 0 ? 1 : 0;
                down += step < 0 ? 1 : 0;
                signalVol += m.get(k)[2];
            }
            if (sig) {
                first = first < 0 ? k : first;
                last = k;
            }
            flow += Math.signum(step) * m.get(k)[1] * m.get(k)[2];
            bigVol += m.get(k)[2] >= BIG * meanVol ? m.get(k)[2] : 0;
        }
        Map<String, Double> f = new HashMap<>();
        f.put("PriceNow", in.now());
        f.put("RiseNow", in.now() / pre - 1);
        if (type == 5 || type == 6) {
            if (type == 5 ? up <= down : down <= up) {
                return null;
            }
            f.put("XL", (double) (type == 5 ? up : down));
            f.put("QD", (double) Math.round(signalVol / in.volume() * 100));
            f.put("XG", Math.round((in.now() / m.get(first)[1] - 1) * 10000) / 100.0);
        } else if (type == 7 || type == 8) {
            if (type == 7 ? flow <= 0 : flow >= 0) {
                return null;
            }
            f.put("ZJQD", (double) Math.round(flow));
            f.put("ZLZB", Math.round(bigVol / in.volume() * 10000) / 100.0);
            f.put("SHZB", Math.round((1 - bigVol / in.volume()) * 10000) / 100.0);
        } else if (type == 9 || type == 10) {
            if (last < 0) {
                return null;
            }
            double step = Math.abs(m.get(last)[1] - m.get(last - 1)[1]) / pre;
            int count = type == 9 ? up : down;
            f.put(step >= 0.004 ? "KSLS" : "KNLS", 1.0);
            f.put("time", m.get(last)[0]);
            f.put("count", (double) count);
            f.put("TJSD", stars(step / SIGNAL * 3));
            f.put("CJQD", stars(m.get(last)[2] / meanVol * 2));
            f.put("TJNL", stars(Math.abs(in.now() / in.open() - 1) * 200));
            f.put("TJZL", stars(count));
        } else {
            return null;
        }
        SIndexDataNew row = new SIndexDataNew();
        row.shtMarket = (short) in.setcode;
        row.sCode = in.code;
        row.sName = in.name;
        row.iDate = data.tradeDate;
        row.iTime = (int) m.get(last >= 0 ? last : m.size() - 1)[0] * 100;
        row.mField = f;
        return row;
    }

    private static double stars(double v) {
        return Math.max(1, Math.min(5, Math.round(v)));
    }

    /** The side of the deal at step k: 0 bought (the price did not fall), 1 sold. */
    private static int side(List<double[]> m, int k) {
        return m.get(k)[1] < m.get(k - 1)[1] ? 1 : 0;
    }

    private static SGetDxjlByDateRsp moves(MarketData data, int type) {
        List<SShortLineData> rows = new ArrayList<>();
        for (MarketData.Instrument in : data.instruments) {
            List<double[]> m = in.minutes;
            if (in.index) {
                continue;
            }
            double meanVol = in.volume() / (double) m.size();
            // times, lots, amount: [0] bought, [1] sold
            double[][] side = new double[2][3];
            for (int k = 1; k < m.size(); k++) {
                int s = side(m, k);
                boolean take;
                if (type == 1) {
                    int run = 1;
                    for (int j = k - 1; j >= 1 && side(m, j) == s; j--) {
                        run++;
                    }
                    for (int j = k + 1; j < m.size() && side(m, j) == s; j++) {
                        run++;
                    }
                    take = run >= 3;
                } else {
                    take = m.get(k)[2] >= BIG * meanVol;
                }
                if (take) {
                    side[s][0]++;
                    side[s][1] += Math.round(m.get(k)[2] / 100);
                    side[s][2] += m.get(k)[1] * m.get(k)[2];
                }
            }
            if (side[0][0] + side[1][0] == 0 || (type == 3 && side[1][1] <= side[0][1])) {
                continue;
            }
            Map<String, String> f = new HashMap<>();
            f.put("PriceNow", String.valueOf(in.now()));
            f.put("RiseNow", String.valueOf(in.now() / in.preClose() - 1));
            String[] names = {"buy", "sell"};
            for (int s = 0; s < 2; s++) {
                f.put(names[s] + "Times", String.valueOf((int) side[s][0]));
                f.put(names[s] + "Volume", String.valueOf((long) side[s][1]));
                f.put(names[s] + "Total", String.valueOf(Math.round(side[s][2])));
            }
            SShortLineData row = new SShortLineData();
            row.shtMarket = (short) in.setcode;
            row.sCode = in.code;
            row.sName = in.name;
            row.iDate = data.tradeDate;
            row.iTime = (int) m.get(m.size() - 1)[0] * 100;
            row.mField = f;
            rows.add(row);
        }
        SGetDxjlByDateRsp rsp = new SGetDxjlByDateRsp();
        rsp.vData = rows.toArray(new SShortLineData[0]);
        return rsp;
    }
}
