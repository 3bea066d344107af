package server;

import com.velrodor.taf.protocol.HQSys.SGetIndexByDateReq;
import com.velrodor.taf.protocol.HQSys.SGetIndexRsp;
import com.velrodor.taf.protocol.HQSys.SIndexDataNew;
import com.velrodor.taf.protocol.HQSys.SIndexNew;
import com.velrodor.taf.wup.UniPacketAndroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The L2 stock pools of the index servant (`ic_index.getIndexByDateNew`, chained from
 * {@link MarketServants}), computed from each stock's 5-minute points of the trade date. A signal
 * is a 5-minute step of 0.3% of the previous close or more, up or down:
 * 5/6 (main force attack/retreat): stocks with more up than down signals, or more down than up;
 * XL the count of those signals, QD the share (%) of the day's volume traded in them, XG the change
 * (%) from the first signal of the pool's side to now. 7/8 (money gold/dead cross): stocks whose net money flow (each
 * step's amount, signed by its move) is above or below zero; ZJQD that flow, ZLZB the share (%) of
 * the volume in steps of twice the mean volume or more, SHZB the rest. 9/10 (sharp rise/fall):
 * stocks with an up or down signal; time, count and size of the last one (KSLS for 0.4% or more,
 * else KNLS), stars 1..5 for its speed, its volume against the mean, the move from the open and
 * the count. Other types answer an empty pool.
 */
final class L2Pools {
    private static final double SIGNAL = 0.003;

    private L2Pools() {
    }

    static Object answer(MarketData data, String func, UniPacketAndroid req) {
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
            bigVol += m.get(k)[2] >= 2 * meanVol ? m.get(k)[2] : 0;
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
}
