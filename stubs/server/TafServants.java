package server;

import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HDateTime;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerConfig;
import com.velrodor.taf.protocol.HQSys.HKLineDataReq;
import com.velrodor.taf.protocol.HQSys.HKLineDataRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinDataReq;
import com.velrodor.taf.protocol.HQSys.HRTMinDataRsp;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.HQSys.HStockExHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.wup.UniPacketAndroid;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Local stand-in for the market TAF servants: decodes a request packet with the project's JCE
 * classes and answers from {@link MarketData}. Functions it does not serve get null, which the
 * server turns into an HTTP error (a failed TAF response for the caller).
 */
public final class TafServants {
    private final MarketData data;

    public TafServants(MarketData data) {
        this.data = data;
    }

    /** The encoded answer packet, or null when the function is not served here. */
    public byte[] answer(byte[] body) {
        UniPacketAndroid req = UniPacketAndroid.parse(body);
        Object rsp = answer(req.getFuncName(), req);
        if (rsp == null) {
            return null;
        }
        UniPacketAndroid out = new UniPacketAndroid(req.getServantName(), req.getFuncName());
        out.put("", 0);
        out.put("stRsp", rsp);
        return out.encode(new JceOutputStream());
    }

    private Object answer(String func, UniPacketAndroid req) {
        switch (func) {
            case "stockHq":
                return stockHq(req.get("stReq", new HStockHqReq()));
            case "rtMinData":
                return rtMinData(req.get("stReq", new HRTMinDataReq()));
            case "kLineData":
                return kLineData(req.get("stReq", new HKLineDataReq()));
            case "type2StockSimple":
                return type2Stock(req.get("stReq", new HType2StockSimpleReq()));
            case "serverList":
                // no socket servers here: the market SDK then sends its requests over HTTP
                HServerListReq listReq = req.get("stReq", new HServerListReq());
                return new HServerListRsp(new HServerConfig[0], listReq.sMD5);
            case "indexServerList":
                HIndexServerAddrRsp index = new HIndexServerAddrRsp();
                index.mapSvr = new HashMap<Integer, HIndexServerConfig[]>();
                return index;
            default:
                return null;
        }
    }

    public HStockHqRsp stockHq(HStockHqReq req) {
        List<HStockHq> found = new ArrayList<>();
        if (req.vStock != null) {
            for (HStockUnique u : req.vStock) {
                MarketData.Instrument in = data.find(u.shtSetcode, u.sCode);
                if (in != null) {
                    found.add(quote(in));
                }
            }
        }
        return new HStockHqRsp(found.toArray(new HStockHq[0]));
    }

    private HStockHq quote(MarketData.Instrument in) {
        HStockHq hq = new HStockHq();
        hq.shtPrecise = 2;
        hq.shtSetcode = (short) in.setcode;
        hq.sCode = in.code;
        hq.sName = in.name;
        HStockSimHq sim = new HStockSimHq();
        sim.fNowPrice = in.now();
        sim.fOpen = in.open();
        sim.fHigh = in.high();
        sim.fLow = in.low();
        sim.fClose = in.preClose();
        sim.lVolume = in.volume();
        sim.fAmount = in.amount();
        sim.fChgValue = sim.fNowPrice - sim.fClose;
        sim.fChgRatio = sim.fChgValue / sim.fClose * 100;
        sim.fZhenfu = (sim.fHigh - sim.fLow) / sim.fClose * 100;
        hq.stSimHq = sim;
        HStockExHq ex = new HStockExHq();
        ex.fAveragePrice = sim.fAmount / Math.max(sim.lVolume, 1);
        ex.iTradeDate = data.tradeDate;
        ex.iTradeTime = (int) in.minutes.get(in.minutes.size() - 1)[0] * 100;
        ex.lNowVol = (long) in.minutes.get(in.minutes.size() - 1)[2];
        if (!in.index) {
            ex.fZTPrice = Math.round(sim.fClose * 110) / 100.0;
            ex.fDTPrice = Math.round(sim.fClose * 90) / 100.0;
        }
        hq.stExHq = ex;
        return hq;
    }

    public HRTMinDataRsp rtMinData(HRTMinDataReq req) {
        MarketData.Instrument in = data.find(req.stHeader == null ? 0 : req.stHeader.shtMarket, req.sCode);
        if (in == null) {
            return null;
        }
        HRTMinDataRsp rsp = new HRTMinDataRsp();
        rsp.sCode = in.code;
        rsp.shtSetcode = (short) in.setcode;
        rsp.iDate = data.tradeDate;
        rsp.dClose = in.preClose();
        List<HRTMinData> points = new ArrayList<>();
        double amount = 0;
        long volume = 0;
        for (int i = 0; i < in.minutes.size(); i++) {
            double[] m = in.minutes.get(i);
            amount += m[1] * m[2];
            volume += (long) m[2];
            if (i < req.iStartPos) {
                continue;
            }
            HRTMinData p = new HRTMinData();
            p.shtMinute = (short) MarketData.minuteOfDay(m[0]);
            p.fNow = m[1];
            p.fAverage = amount / volume;
            p.uiNowVol = (long) m[2];
            p.dAmount = m[1] * m[2];
            p.iDate = data.tradeDate;
            points.add(p);
        }
        rsp.vRTMinData = points.toArray(new HRTMinData[0]);
        return rsp;
    }

    public HKLineDataRsp kLineData(HKLineDataReq req) {
        MarketData.Instrument in = data.find(req.stHeader == null ? 0 : req.stHeader.shtMarket, req.sCode);
        List<double[]> bars = in == null ? null : data.bars(in, req.eLineType);
        if (bars == null) {
            return null;
        }
        // lDate is yyyymmdd followed by hhmm: bars after it are left out
        int end = bars.size();
        if (req.lDate > 0) {
            while (end > 0 && (long) bars.get(end - 1)[0] * 10000 + (long) bars.get(end - 1)[1] > req.lDate) {
                end--;
            }
        }
        // shtStartxh counts back from the newest bar, shtWantNum bars are sent, oldest first
        end = Math.max(0, end - Math.max(0, (int) req.shtStartxh));
        int start = Math.max(0, end - Math.max(0, (int) req.shtWantNum));
        HKLineDataRsp rsp = new HKLineDataRsp();
        rsp.vAnalyData = new HAnalyData[end - start];
        for (int i = start; i < end; i++) {
            double[] b = bars.get(i);
            HAnalyData a = new HAnalyData();
            a.sttDateTime = new HDateTime((int) b[0], (short) 0, (short) MarketData.minuteOfDay(b[1]));
            a.fOpen = b[2];
            a.fHigh = b[3];
            a.fLow = b[4];
            a.fClose = b[5];
            a.lVolume = (long) b[6];
            a.fAmount = b[6] * (b[2] + b[5]) / 2;
            rsp.vAnalyData[i - start] = a;
        }
        return rsp;
    }

    /** The stocks of the data set (indexes left out) by change ratio, the page asked for. */
    public HType2StockRsp type2Stock(HType2StockSimpleReq req) {
        List<HStockHq> all = new ArrayList<>();
        for (MarketData.Instrument in : data.instruments) {
            if (!in.index) {
                all.add(quote(in));
            }
        }
        // eSort 0 is descending (top gainers first), anything else ascending
        all.sort((a, b) -> req.eSort == 0
                ? Double.compare(b.stSimHq.fChgRatio, a.stSimHq.fChgRatio)
                : Double.compare(a.stSimHq.fChgRatio, b.stSimHq.fChgRatio));
        int start = Math.min(Math.max(0, req.iStartPos), all.size());
        int end = req.iWantNum < 0 ? all.size() : Math.min(all.size(), start + req.iWantNum);
        HType2StockRsp rsp = new HType2StockRsp();
        rsp.vStock = all.subList(start, end).toArray(new HStockHq[0]);
        rsp.iTotalNum = all.size();
        return rsp;
    }
}
