package server;

import com.velrodor.taf.protocol.DataCenter.GetThemeListReq;
import com.velrodor.taf.protocol.DataCenter.GetThemeListRsp;
import com.velrodor.taf.protocol.DataCenter.SimHqData;
import com.velrodor.taf.protocol.DataCenter.StockInfo;
import com.velrodor.taf.protocol.DataCenter.ThemeInfo;
import com.velrodor.taf.protocol.DataCenter.TopThemeInfo;
import com.velrodor.taf.wup.UniPacketAndroid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The subject (theme) list of the data center (`theme_data.getThemeList`, chained from
 * {@link MarketServants}): the data set's concept blocks as themes, each with its members' mean
 * change, strongest first, its strongest members (as many as the request's NeedStock asks) and,
 * as its drive event, the newest news item about one of them.
 */
final class Themes {
    private Themes() {
    }

    static Object answer(MarketData data, String func, UniPacketAndroid req) {
        if (!"getThemeList".equals(func)) {
            return null;
        }
        GetThemeListReq q = req.get("req", new GetThemeListReq());
        List<TopThemeInfo> all = new ArrayList<>();
        for (MarketData.Block block : data.blocks("concept")) {
            ThemeInfo t = new ThemeInfo();
            t.sId = block.code;
            t.sName = block.name;
            t.sPlateCode = block.code;
            t.iMarket = 1;
            t.iLevel = 3;
            t.sParentName = "概念";
            t.stSimHq = new SimHqData();
            List<StockInfo> stocks = new ArrayList<>();
            for (MarketData.Instrument in : block.members) {
                StockInfo s = new StockInfo();
                s.sStockCode = in.code;
                s.sName = in.name;
                s.iMarket = in.setcode;
                s.stSimHq = sim(in.now(), in.preClose());
                t.stSimHq.fChgRatio += s.stSimHq.fChgRatio / block.members.size();
                stocks.add(s);
            }
            // the drive event: the newest news item about one of its members
            for (com.google.gson.JsonElement e : data.stockNews) {
                com.google.gson.JsonObject n = e.getAsJsonObject();
                for (MarketData.Instrument in : block.members) {
                    if (t.iDriveEventTime == 0 && n.get("listType").getAsInt() == 22 && n.getAsJsonArray("codes").contains(new com.google.gson.JsonPrimitive(in.code))) {
                        t.sDriveEventTitle = n.get("title").getAsString();
                        t.iDriveEventTime = n.get("time").getAsInt();
                        t.sDriveEventNewsId = n.get("id").getAsString();
                    }
                }
            }
            t.fChgRatio = t.stSimHq.fChgRatio;
            t.stSimHq.fClose = 1000;
            t.stSimHq.fNowPrice = 1000 * (1 + t.fChgRatio / 100);
            t.stSimHq.fChgValue = t.stSimHq.fNowPrice - 1000;
            stocks.sort(Comparator.comparingDouble((StockInfo s) -> -s.stSimHq.fChgRatio));
            int count = q.stNeedStock == null || q.stNeedStock.iNeedStock == 0 ? 0 : q.stNeedStock.iCount;
            all.add(new TopThemeInfo(t, stocks.subList(0, Math.min(count, stocks.size())).toArray(new StockInfo[0])));
        }
        all.sort(Comparator.comparingDouble((TopThemeInfo t) -> -t.stData.fChgRatio));
        int from = Math.min(q.iOffset, all.size());
        int to = q.iLimit > 0 ? Math.min(all.size(), from + q.iLimit) : all.size();
        return new GetThemeListRsp(0, "", all.size(), all.subList(from, to).toArray(new TopThemeInfo[0]));
    }

    private static SimHqData sim(double now, double pre) {
        SimHqData s = new SimHqData();
        s.fNowPrice = now;
        s.fClose = pre;
        s.fChgValue = now - pre;
        s.fChgRatio = (now - pre) / pre * 100;
        return s;
    }
}
