package server;

import com.velrodor.taf.protocol.FuPan.FBlkChangesReq;
import com.velrodor.taf.protocol.FuPan.FBlkChangesRsp;
import com.velrodor.taf.protocol.FuPan.FLeadBlkReq;
import com.velrodor.taf.protocol.FuPan.FLeadBlkRsp;
import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.protocol.IC.SLeadBlkInfo;
import com.velrodor.taf.protocol.IC.SStocksInfo;
import com.velrodor.taf.wup.UniPacketAndroid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The review servant's subject changes (`hq_fupan.getBlkChanges`, `getLeadBlkByDate`, chained from
 * {@link MarketServants}), computed from the blocks' members' 5-minute points of the trade date:
 * a block whose mean change moves by 0.3 points or more within one 5-minute point is a change
 * (3 a rapid rise, 4 a rise back from below the previous close, 5 a quick fall), newest first, with
 * its members leading that move; the lead subject at each point is the block with the highest
 * change then, listed each time the lead passes to another block. Another date has no changes.
 */
final class SubjectChanges {
    private static final double STEP = 0.3;

    private SubjectChanges() {
    }

    static Object answer(MarketData data, String func, UniPacketAndroid req) {
        if ("getBlkChanges".equals(func)) {
            return changes(data, req.get("stReq", new FBlkChangesReq()));
        }
        if ("getLeadBlkByDate".equals(func)) {
            return leads(data, req.get("stReq", new FLeadBlkReq()));
        }
        return null;
    }

    private static FBlkChangesRsp changes(MarketData data, FBlkChangesReq q) {
        List<SBlockChange> all = new ArrayList<>();
        boolean today = q.iDate == 0 || q.iDate == data.tradeDate;
        for (MarketData.Block block : today ? data.blocks : new ArrayList<MarketData.Block>()) {
            if (block.kind == null || block.members.isEmpty()) {
                continue;
            }
            int n = points(block);
            for (int k = 1; k < n; k++) {
                double now = change(block, k), step = now - change(block, k - 1);
                int type = step >= STEP ? (now >= 0 ? 3 : 4) : step <= -STEP ? 5 : 0;
                if (type == 0 || (q.eType != 0 && q.eType != type)) {
                    continue;
                }
                final int at = k;
                List<MarketData.Instrument> lead = new ArrayList<>(block.members);
                lead.sort(Comparator.comparingDouble((MarketData.Instrument in) -> (type == 5 ? 1 : -1) * stepOf(in, at)));
                SStocksInfo[] stocks = new SStocksInfo[Math.min(q.iBlkLeadStockNum, lead.size())];
                for (int i = 0; i < stocks.length; i++) {
                    MarketData.Instrument in = lead.get(i);
                    stocks[i] = new SStocksInfo(in.setcode, in.code, in.name, (float) (ratio(in, k) * 100));
                }
                SBlockChange c = new SBlockChange();
                c.shtMarket = 1;
                c.sCode = block.code;
                c.sName = block.name;
                c.iTime = (int) block.members.get(0).minutes.get(k)[0] * 100;
                c.eType = type;
                c.fRise = (float) (now / 100);
                c.fPre5MinRise = (float) step;
                c.vLeadStocks = stocks;
                c.iDate = data.tradeDate;
                all.add(c);
            }
        }
        all.sort(Comparator.comparingInt((SBlockChange c) -> -c.iTime));
        int from = Math.min(Math.max(q.iPos, 0), all.size());
        int to = q.iWantNum > 0 ? Math.min(all.size(), from + q.iWantNum) : all.size();
        FBlkChangesRsp rsp = new FBlkChangesRsp();
        rsp.vecData = all.subList(from, to).toArray(new SBlockChange[0]);
        return rsp;
    }

    private static FLeadBlkRsp leads(MarketData data, FLeadBlkReq q) {
        List<SLeadBlkInfo> out = new ArrayList<>();
        if (q.iDate == 0 || q.iDate == data.tradeDate) {
            List<MarketData.Block> blocks = new ArrayList<>();
            for (MarketData.Block b : data.blocks) {
                if (b.kind != null && !b.members.isEmpty()) {
                    blocks.add(b);
                }
            }
            int n = blocks.isEmpty() ? 0 : points(blocks.get(0));
            MarketData.Block last = null;
            for (int k = 0; k < n; k++) {
                final int at = k;
                MarketData.Block top = blocks.stream().max(Comparator.comparingDouble((MarketData.Block b) -> change(b, at))).get();
                if (top != last) {
                    out.add(new SLeadBlkInfo(1, top.code, top.name, (int) top.members.get(0).minutes.get(k)[0] * 100, 0, data.tradeDate, 0));
                    last = top;
                }
            }
        }
        FLeadBlkRsp rsp = new FLeadBlkRsp();
        rsp.vecData = out.toArray(new SLeadBlkInfo[0]);
        return rsp;
    }

    private static int points(MarketData.Block block) {
        int n = Integer.MAX_VALUE;
        for (MarketData.Instrument in : block.members) {
            n = Math.min(n, in.minutes.size());
        }
        return n;
    }

    /** The block's change in percent at point k: its members' mean change from their previous close. */
    private static double change(MarketData.Block block, int k) {
        double sum = 0;
        for (MarketData.Instrument in : block.members) {
            sum += ratio(in, k);
        }
        return sum / block.members.size() * 100;
    }

    private static double ratio(MarketData.Instrument in, int k) {
        return in.minutes.get(k)[1] / in.preClose() - 1;
    }

    private static double stepOf(MarketData.Instrument in, int k) {
        return ratio(in, k) - ratio(in, k - 1);
    }
}
