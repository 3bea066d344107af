package server;

import com.velrodor.taf.protocol.Base.LoginReq;
import com.velrodor.taf.protocol.Base.LoginRsp;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleReq;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleRsp;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HBlock2StockReq;
import com.velrodor.taf.protocol.HQSys.HBlockIndexHq;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HCommInfoReq;
import com.velrodor.taf.protocol.HQSys.HCommInfoRsp;
import com.velrodor.taf.protocol.HQSys.HIntervalReq;
import com.velrodor.taf.protocol.HQSys.HIntervalRsp;
import com.velrodor.taf.protocol.HQSys.HDateTime;
import com.velrodor.taf.protocol.HQSys.HIndexServerAddrRsp;
import com.velrodor.taf.protocol.HQSys.HIndexServerConfig;
import com.velrodor.taf.protocol.HQSys.HKLineDataReq;
import com.velrodor.taf.protocol.HQSys.HKLineDataRsp;
import com.velrodor.taf.protocol.HQSys.HPeriodReq;
import com.velrodor.taf.protocol.HQSys.HPeriodRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinDataReq;
import com.velrodor.taf.protocol.HQSys.HRTMinDataRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinDataSimp;
import com.velrodor.taf.protocol.HQSys.HServerConfig;
import com.velrodor.taf.protocol.HQSys.HServerListReq;
import com.velrodor.taf.protocol.HQSys.HServerListRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoReq;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStockDeriveHq;
import com.velrodor.taf.protocol.HQSys.HStockExHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockHqReq;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HStockUnique;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HTradePeriodTime;
import com.velrodor.taf.protocol.HQSys.HTradeTime;
import com.velrodor.taf.protocol.HQSys.HType2StockSimpleReq;
import com.velrodor.taf.protocol.HQSys.JMarketUpdate;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateReq;
import com.velrodor.taf.protocol.HQSys.JMarketsUpdateRsp;
import com.velrodor.taf.protocol.HQSys.JStockUpdate;
import com.velrodor.taf.protocol.HQSys.MarketTradeCaleUnit;
import com.velrodor.taf.protocol.HQSys.OptStockHqEx;
import com.velrodor.taf.protocol.HQSys.OptStockHqExReq;
import com.velrodor.taf.protocol.HQSys.OptStockHqExRsp;
import com.velrodor.taf.protocol.HQSys.TradeCale;
import com.velrodor.taf.protocol.News.ColumnData;
import com.velrodor.taf.protocol.News.ColumnInfoReq;
import com.velrodor.taf.protocol.News.ColumnInfoRsp;
import com.velrodor.taf.protocol.News.NewsBaseInfo;
import com.velrodor.taf.protocol.News.NewsIdListReq;
import com.velrodor.taf.protocol.News.NewsIdListRsp;
import com.velrodor.taf.protocol.News.NewsListInfo;
import com.velrodor.taf.protocol.News.NewsListReq;
import com.velrodor.taf.protocol.News.NewsListRsp;
import com.velrodor.taf.protocol.News.StockInfo;
import com.velrodor.taf.protocol.News.stocksNewsReq;
import com.velrodor.taf.wup.UniPacketAndroid;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in for the TAF servants (market and watch-list quotes, code table, static data,
 * minute lines, K-lines, rankings, blocks, trading sessions, calendar and refresh interval,
 * settings, server lists, device login, stock news lists and the watch list's news): decodes a request packet with the project's JCE
 * classes and answers from {@link MarketData}. Functions it does not serve get null, which the
 * server turns into an HTTP error (a failed TAF response for the caller).
 */
public final class TafServants {
    private final MarketData data;
    private final SecureRandom random = new SecureRandom();
    private final MarketServants market;

    public TafServants(MarketData data) {
        this.data = data;
        this.market = new MarketServants(data);
    }

    /** The encoded answer packet, or null when the function is not served here; server is the stand-in's address. */
    public byte[] answer(byte[] body, String server) {
        UniPacketAndroid req = UniPacketAndroid.parse(body);
        Object rsp = answer(req.getFuncName(), req, server);
        if (rsp == null) {
            return null;
        }
        UniPacketAndroid out = new UniPacketAndroid(req.getServantName(), req.getFuncName());
        out.put("", 0);
        // the device login answers under "o", the news and theme lists and the L2 pools under "rsp", the market functions under "stRsp"
        if (!(rsp instanceof Boolean)) out.put(rsp instanceof LoginRsp ? "o" : rsp instanceof NewsListRsp || rsp instanceof NewsIdListRsp || rsp instanceof ColumnInfoRsp
                || rsp instanceof com.velrodor.taf.protocol.DataCenter.GetThemeListRsp || rsp instanceof com.velrodor.taf.protocol.HQSys.SGetIndexRsp
                || rsp instanceof com.velrodor.taf.protocol.HQSys.SGetDxjlByDateRsp ? "rsp" : "stRsp", rsp);
        return out.encode(new JceOutputStream());
    }

    private Object answer(String func, UniPacketAndroid req, String server) {
        switch (func) {
            case "stockHq":
                return stockHq(req.get("stReq", new HStockHqReq()));
            case "optStockHqEx":
                return optStockHq(req.get("stReq", new OptStockHqExReq()));
            case "getMarketUpdate":
                return marketUpdate(req.get("stReq", new JMarketsUpdateReq()));
            case "rtMinData":
                return rtMinData(req.get("stReq", new HRTMinDataReq()));
            case "kLineData":
                return kLineData(req.get("stReq", new HKLineDataReq()));
            case "type2StockSimple":
                return type2Stock(req.get("stReq", new HType2StockSimpleReq()));
            case "block2Stock":
                return block2Stock(req.get("stReq", new HBlock2StockReq()));
            case "stockBaseInfo":
                return stockBaseInfo(req.get("stReq", new HStockBaseInfoReq()));
            case "getPeriod":
                return period(req.get("stReq", new HPeriodReq()));
            case "getMarketTradeCale":
                return tradeCalendar(req.get("stReq", new GetMarketTradeCaleReq()));
            case "getCommInfo":
                return commInfo(req.get("stReq", new HCommInfoReq()));
            case "getInterval":
                return interval();
            case "getBriefList":
            case "getColumnBriefList":
                return briefList(req.get("req", new NewsIdListReq()), server);
            case "getColumnInfo":
                return columnInfo(req.get("req", new ColumnInfoReq()));
            case "getStocksNews":
                return stocksNews(req.get("req", new stocksNewsReq()));
            case "getNewsList":
                return newsList(req.get("req", new NewsListReq()), server);
            case "serverList":
                // no socket servers here: the market SDK then sends its requests over HTTP
                HServerListReq listReq = req.get("stReq", new HServerListReq());
                return new HServerListRsp(new HServerConfig[0], listReq.sMD5);
            case "login":
                return login(req.get("req", new LoginReq()));
            case "indexServerList":
                HIndexServerAddrRsp index = new HIndexServerAddrRsp();
                index.mapSvr = new HashMap<Integer, HIndexServerConfig[]>();
                return index;
            default:
                return market.answer(func, req);
        }
    }

    /**
     * Device login: keeps the GUID the device sends, or gives a new one; a fresh token each time;
     * no address lists, so the device keeps the addresses it has.
     */
    public LoginRsp login(LoginReq req) {
        byte[] guid = req.stBaseInfo == null ? null : req.stBaseInfo.vGUID;
        boolean empty = true;
        for (int i = 0; guid != null && i < guid.length; i++) {
            empty &= guid[i] == 0;
        }
        if (empty) {
            guid = new byte[16];
            random.nextBytes(guid);
        }
        byte[] token = new byte[16];
        random.nextBytes(token);
        LoginRsp rsp = new LoginRsp();
        rsp.vGUID = guid;
        rsp.vToken = token;
        // the server listens on the loopback address only
        rsp.sIP = "127.0.0.1";
        return rsp;
    }

    public HStockHqRsp stockHq(HStockHqReq req) {
        List<HStockHq> found = new ArrayList<>();
        if (req.vStock != null) {
            for (HStockUnique u : req.vStock) {
                MarketData.Instrument in = data.find(u.shtSetcode, u.sCode);
                MarketData.Block block = u.shtSetcode == 1 ? data.block(u.sCode) : null;
                if (in != null) {
                    found.add(quote(in));
                } else if (block != null && block.kind != null) {
                    found.add(blockQuote(block));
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
        sim.fChgValue = Math.round((sim.fNowPrice - sim.fClose) * 100) / 100.0;
        sim.fChgRatio = sim.fChgValue / sim.fClose * 100;
        sim.fZhenfu = (sim.fHigh - sim.fLow) / sim.fClose * 100;
        hq.stSimHq = sim;
        HStockExHq ex = new HStockExHq();
        ex.fAveragePrice = sim.fAmount / Math.max(sim.lVolume, 1);
        ex.iTradeDate = data.tradeDate;
        ex.iTradeTime = (int) in.minutes.get(in.minutes.size() - 1)[0] * 100;
        // the data set's trade date is over: closed (1; 0 reads as trading)
        ex.bTransactionStatus = 1;
        ex.lNowVol = (long) in.minutes.get(in.minutes.size() - 1)[2];
        if (!in.index) {
            ex.fZTPrice = Math.round(sim.fClose * 110) / 100.0;
            ex.fDTPrice = Math.round(sim.fClose * 90) / 100.0;
        }
        if (in.base != null) {
            // volumes are in shares: turnover in percent of the float, values at the price now
            ex.fTurnoverRate = sim.lVolume / in.base.get("float").getAsDouble() * 100;
            ex.dPeRatio = sim.fNowPrice / in.base.get("eps").getAsDouble();
            ex.dPriceRatio = sim.fNowPrice / in.base.get("bps").getAsDouble();
            ex.dZSZ = sim.fNowPrice * in.base.get("shares").getAsDouble();
            ex.dLTZS = sim.fNowPrice * in.base.get("float").getAsDouble();
        }
        MarketServants.orderBook(in, ex);
        hq.stExHq = ex;
        // 量比: the volume per minute today over the mean volume per minute of the 5 days before
        // (the derived quote, its status closed as above), and the day's money flow
        HStockDeriveHq derive = new HStockDeriveHq();
        derive.eStatus = 1;
        double five = 0;
        for (int i = Math.max(0, in.daily.size() - 5); i < in.daily.size(); i++) {
            five += in.daily.get(i)[5] / Math.min(5, in.daily.size()) / 240.0;
        }
        derive.dLiangBi = five == 0 ? 0 : sim.lVolume / (in.minutes.size() * 5.0) / five;
        // 涨速: the change since the 5-minute point before, in percent; 委比 from the order book's volumes
        double before = in.minutes.get(Math.max(0, in.minutes.size() - 2))[1];
        derive.dUpSpeed = (sim.fNowPrice - before) / before * 100;
        derive.lBuyVol = ex.vBuyv == null ? 0 : java.util.Arrays.stream(ex.vBuyv).sum();
        derive.lSellVol = ex.vSellv == null ? 0 : java.util.Arrays.stream(ex.vSellv).sum();
        hq.stDeriveHq = derive;
        hq.stMF = MarketServants.moneyFlow(java.util.Collections.singletonList(in));
        return hq;
    }

    /**
     * The code table (names, pinyin, types) for the market SDK's code database. The data set's
     * version is its trade date: a client that already has it gets no entries.
     */
    public JMarketsUpdateRsp marketUpdate(JMarketsUpdateReq req) {
        JMarketsUpdateRsp rsp = new JMarketsUpdateRsp();
        rsp.lVersion = data.tradeDate;
        rsp.bRemain = false;
        rsp.bResetAll = req.lVersion < data.tradeDate;
        rsp.vMarketsUpdate = new HashMap<>();
        if (req.lVersion >= data.tradeDate) {
            return rsp;
        }
        Map<Short, List<JStockUpdate>> byMarket = new HashMap<>();
        for (MarketData.Instrument in : data.instruments) {
            JStockUpdate u = new JStockUpdate();
            u.sCode = in.code;
            u.sName = in.name;
            u.vPinyin = new String[] {in.py};
            u.cPrecise = 2;
            u.shtUnit = 100;
            // type 1 index, 2 Shanghai A share, 6 Shenzhen A share, 9 Shanghai fund, 10 Shenzhen fund
            u.shtType = (short) (in.fund ? (in.setcode == 1 ? 9 : 10) : in.index ? 1 : in.setcode == 1 ? 2 : 6);
            u.lVersion = data.tradeDate;
            byMarket.computeIfAbsent((short) in.setcode, k -> new ArrayList<>()).add(u);
        }
        byMarket.forEach((market, list) -> {
            JMarketUpdate m = new JMarketUpdate();
            m.vStockUpdate = list.toArray(new JStockUpdate[0]);
            rsp.vMarketsUpdate.put(market, m);
        });
        return rsp;
    }

    /** The watch-list quotes: price, change, day range and the 5/10/20-day change of each code found. */
    public OptStockHqExRsp optStockHq(OptStockHqExReq req) {
        List<OptStockHqEx> found = new ArrayList<>();
        if (req.vStock != null) {
            for (HStockUnique u : req.vStock) {
                MarketData.Instrument in = data.find(u.shtSetcode, u.sCode);
                if (in == null) {
                    continue;
                }
                OptStockHqEx hq = new OptStockHqEx();
                hq.shtSetcode = (short) in.setcode;
                hq.sCode = in.code;
                hq.sName = in.name;
                hq.precise = 2;
                hq.fNowPrice = in.now();
                hq.dPreClose = in.preClose();
                hq.fChgValue = Math.round((hq.fNowPrice - hq.dPreClose) * 100) / 100.0;
                hq.fChg = hq.fChgValue / hq.dPreClose * 100;
                hq.dOpen = in.open();
                hq.dHigh = in.high();
                hq.dLow = in.low();
                hq.lVolume = in.volume();
                hq.dAmount = in.amount();
                hq.fZhenfu = (float) ((hq.dHigh - hq.dLow) / hq.dPreClose * 100);
                // the data set's trade date is over: closed (1), a valid quote (0 reads as unknown)
                hq.bTransactionStatus = 1;
                hq.f5DayChg = dayChange(in, 5);
                hq.f10DayChg = dayChange(in, 10);
                hq.f20DayChg = dayChange(in, 20);
                if (req.bRtMin) {
                    HRTMinDataRsp min = rtMinData(in, 0);
                    hq.vRTMinData = new HRTMinDataSimp[min.vRTMinData.length];
                    for (int i = 0; i < hq.vRTMinData.length; i++) {
                        HRTMinData m = min.vRTMinData[i];
                        hq.vRTMinData[i] = new HRTMinDataSimp(m.shtMinute, (float) m.fNow, (float) m.fAverage);
                    }
                }
                found.add(hq);
            }
        }
        OptStockHqExRsp rsp = new OptStockHqExRsp();
        rsp.vOptStockHqEx = found.toArray(new OptStockHqEx[0]);
        return rsp;
    }

    /** Percent change of the price now against the close n trading days before the trade date. */
    private static float dayChange(MarketData.Instrument in, int n) {
        if (in.daily.size() < n) {
            return 0;
        }
        double before = in.daily.get(in.daily.size() - n)[4];
        return (float) ((in.now() - before) / before * 100);
    }

    public HRTMinDataRsp rtMinData(HRTMinDataReq req) {
        MarketData.Instrument in = data.find(req.stHeader == null ? 0 : req.stHeader.shtMarket, req.sCode);
        return in == null ? market.blockMinutes(req) : rtMinData(in, req.iStartPos);
    }

    private HRTMinDataRsp rtMinData(MarketData.Instrument in, int startPos) {
        HRTMinDataRsp rsp = new HRTMinDataRsp();
        rsp.sCode = in.code;
        rsp.shtSetcode = (short) in.setcode;
        rsp.iDate = data.tradeDate;
        rsp.dClose = in.preClose();
        List<HRTMinData> points = new ArrayList<>();
        double amount = 0;
        long volume = 0;
        List<double[]> minutes = MarketServants.perMinute(in.minutes);
        for (int i = 0; i < minutes.size(); i++) {
            double[] m = minutes.get(i);
            amount += m[1] * m[2];
            volume += (long) m[2];
            if (i < startPos) {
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
        // lDate is yyyymmdd followed by hhmm: bars after it are left out (hhmm 0: the whole day)
        int end = bars.size();
        if (req.lDate > 0) {
            long time = req.lDate % 10000 == 0 ? 0 : 1;
            while (end > 0 && (long) bars.get(end - 1)[0] * 10000 + time * (long) bars.get(end - 1)[1] > req.lDate) {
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

    /**
     * A block quoted as an index of its members: 1000 at the members' previous closes, moving by
     * their mean change; the counts of members up, down and level, the leading member, and the time.
     */
    private HStockHq blockQuote(MarketData.Block block) {
        double now = 0, open = 0, high = 0, low = 0, amount = 0;
        long volume = 0;
        HBlockIndexHq b = new HBlockIndexHq();
        MarketData.Instrument head = null;
        for (MarketData.Instrument in : block.members) {
            double pre = in.preClose();
            now += in.now() / pre;
            open += in.open() / pre;
            high += in.high() / pre;
            low += in.low() / pre;
            volume += in.volume();
            amount += in.amount();
            int rel = Double.compare(in.now(), pre);
            b.iUpNum += rel > 0 ? 1 : 0;
            b.iDownNum += rel < 0 ? 1 : 0;
            b.iEqualNum += rel == 0 ? 1 : 0;
            if (head == null || in.now() / pre > head.now() / head.preClose()) {
                head = in;
            }
        }
        int n = Math.max(1, block.members.size());
        b.iStockNum = block.members.size();
        if (head != null) {
            b.sHeadMarket = (short) head.setcode;
            b.sHeadCode = head.code;
            b.sHeadName = head.name;
            b.fHeadNow = head.now();
            b.fHeadClose = head.preClose();
        }
        HStockHq hq = new HStockHq();
        hq.shtPrecise = 2;
        hq.shtSetcode = 1;
        hq.sCode = block.code;
        hq.sName = block.name;
        HStockSimHq sim = new HStockSimHq();
        sim.fClose = 1000;
        sim.fNowPrice = Math.round(now / n * 100000) / 100.0;
        sim.fOpen = Math.round(open / n * 100000) / 100.0;
        sim.fHigh = Math.round(high / n * 100000) / 100.0;
        sim.fLow = Math.round(low / n * 100000) / 100.0;
        sim.lVolume = volume;
        sim.fAmount = amount;
        sim.fChgValue = Math.round((sim.fNowPrice - sim.fClose) * 100) / 100.0;
        sim.fChgRatio = sim.fChgValue / sim.fClose * 100;
        sim.fZhenfu = (sim.fHigh - sim.fLow) / sim.fClose * 100;
        hq.stSimHq = sim;
        hq.stBlockHq = b;
        hq.stMF = MarketServants.moneyFlow(block.members);
        // the quote's time and status, as a stock's: the trade date, its members' last point, closed
        HStockExHq ex = new HStockExHq();
        ex.iTradeDate = data.tradeDate;
        ex.bTransactionStatus = 1;
        for (MarketData.Instrument in : block.members) {
            ex.iTradeTime = Math.max(ex.iTradeTime, (int) in.minutes.get(in.minutes.size() - 1)[0] * 100);
        }
        hq.stExHq = ex;
        return hq;
    }

    /**
     * By business type: the industry (32), concept (33) or region (31) blocks, or all of them
     * (30); the futures of an exchange (23, 10552, 10550, 10551); else the stocks of the data set
     * (indexes, funds, futures and forex left out). By the column asked for, the page asked for.
     */
    public HType2StockRsp type2Stock(HType2StockSimpleReq req) {
        List<HStockHq> all = new ArrayList<>();
        String kind = req.eBussType == 32 ? "industry" : req.eBussType == 33 ? "concept" : req.eBussType == 31 ? "region" : null;
        if (kind != null || req.eBussType == 30) {
            for (MarketData.Block block : data.blocks(kind)) {
                all.add(blockQuote(block));
            }
            return page(all, req.eColumn, req.eSort, req.iStartPos, req.iWantNum);
        }
        // business types 23, 10552, 10550, 10551: the futures of 中金所 (market 3), 上期所 (90-93), 大商所 (94-95), 郑商所 (96-97)
        int[] futures = req.eBussType == 23 ? new int[] {3, 3} : req.eBussType == 10552 ? new int[] {90, 93}
                : req.eBussType == 10550 ? new int[] {94, 95} : req.eBussType == 10551 ? new int[] {96, 97} : null;
        for (MarketData.Instrument in : data.instruments) {
            if (futures != null) {
                if (in.setcode >= futures[0] && in.setcode <= futures[1]) {
                    all.add(quote(in));
                }
            // business type 18 is the ChiNext board: Shenzhen codes 300xxx only
            } else if (!in.index && (req.eBussType != 18 || in.setcode == 0 && in.code.startsWith("300"))) {
                all.add(quote(in));
            }
        }
        return page(all, req.eColumn, req.eSort, req.iStartPos, req.iWantNum);
    }

    /**
     * The quotes by the column asked for, from the values the rows show (the market SDK's columns:
     * 3 previous close, 4 open, 5 high, 6 low, 7 price, 10 volume, 11 amount, 12 last volume, 13 change,
     * 15 amplitude, 20 turnover, 23 量比, 24 main net inflow, 26 涨速, 27 委比, 28 市盈率, 29 市净率,
     * 30 float value, 31 total value, 32 earnings and 33 net assets per share; any other the change
     * ratio), eSort 1 ascending, 2 descending, 0 as given; the page from start with want rows
     * (want <= 0: the rest), and the count of all.
     */
    private HType2StockRsp page(List<HStockHq> all, int column, int sort, int start, int want) {
        if (sort == 1 || sort == 2) {
            java.util.function.ToDoubleFunction<HStockHq> key = column == 3 ? q -> q.stSimHq.fClose
                    : column == 4 ? q -> q.stSimHq.fOpen : column == 5 ? q -> q.stSimHq.fHigh
                    : column == 6 ? q -> q.stSimHq.fLow : column == 7 ? q -> q.stSimHq.fNowPrice
                    : column == 10 ? q -> q.stSimHq.lVolume : column == 11 ? q -> q.stSimHq.fAmount
                    : column == 12 ? q -> q.stExHq == null ? 0 : q.stExHq.lNowVol
                    : column == 13 ? q -> q.stSimHq.fChgValue : column == 15 ? q -> q.stSimHq.fZhenfu
                    : column == 20 ? q -> q.stExHq == null ? 0 : q.stExHq.fTurnoverRate
                    : column == 23 ? q -> q.stDeriveHq == null ? 0 : q.stDeriveHq.dLiangBi
                    : column == 24 ? q -> q.stMF == null ? 0 : q.stMF.fSuperIn + q.stMF.fBigIn - q.stMF.fSuperOut - q.stMF.fBigOut
                    : column == 26 ? q -> q.stDeriveHq == null ? 0 : q.stDeriveHq.dUpSpeed
                    : column == 27 ? q -> q.stDeriveHq == null ? 0 : (q.stDeriveHq.lBuyVol - q.stDeriveHq.lSellVol)
                            / Math.max(1.0, q.stDeriveHq.lBuyVol + q.stDeriveHq.lSellVol)
                    : column == 28 ? q -> q.stExHq == null ? 0 : q.stExHq.dPeRatio
                    : column == 29 ? q -> q.stExHq == null ? 0 : q.stExHq.dPriceRatio
                    : column == 30 ? q -> q.stExHq == null ? 0 : q.stExHq.dLTZS
                    : column == 31 ? q -> q.stExHq == null ? 0 : q.stExHq.dZSZ
                    : column == 32 || column == 33 ? q -> perShare(q, column == 32 ? "eps" : "bps")
                    : q -> q.stSimHq.fChgRatio;
            all.sort((a, b) -> sort == 2
                    ? Double.compare(key.applyAsDouble(b), key.applyAsDouble(a))
                    : Double.compare(key.applyAsDouble(a), key.applyAsDouble(b)));
        }
        start = Math.min(Math.max(0, start), all.size());
        int end = want <= 0 ? all.size() : Math.min(all.size(), start + want);
        HType2StockRsp rsp = new HType2StockRsp();
        rsp.vStock = all.subList(start, end).toArray(new HStockHq[0]);
        rsp.iTotalNum = all.size();
        return rsp;
    }

    /** A stock's earnings or net assets per share in the data set (as its base info sends them), else 0. */
    private double perShare(HStockHq q, String name) {
        MarketData.Instrument in = data.find(q.shtSetcode, q.sCode);
        return in == null || in.base == null ? 0 : in.base.get(name).getAsDouble();
    }

    /** The member quotes of each block asked for that the data set has; null when it has none of them. */
    public HBlock2StockRsp block2Stock(HBlock2StockReq req) {
        HBlock2StockRsp rsp = new HBlock2StockRsp();
        rsp.mStockList = new HashMap<>();
        for (String code : req.vBlockCode == null ? new String[0] : req.vBlockCode) {
            MarketData.Block block = data.block(code);
            if (block != null) {
                List<HStockHq> members = new ArrayList<>();
                for (MarketData.Instrument in : block.members) {
                    members.add(quote(in));
                }
                rsp.mStockList.put(code, page(members, req.eColumn, req.eSort, req.iStartPos, req.iWantNum));
            }
        }
        return rsp.mStockList.isEmpty() ? null : rsp;
    }

    /**
     * The static data of each code found: name, precision, type, limit prices from the previous
     * close and, for stocks, shares, earnings and net assets per share, industry block and the values
     * they give at the price now.
     */
    public HStockBaseInfoRsp stockBaseInfo(HStockBaseInfoReq req) {
        List<HStockBaseInfo> found = new ArrayList<>();
        for (HStockUnique u : req.vStock == null ? new HStockUnique[0] : req.vStock) {
            MarketData.Instrument in = data.find(u.shtSetcode, u.sCode);
            if (in == null) {
                market.blockBaseInfo(u, found);
                continue;
            }
            HStockBaseInfo info = new HStockBaseInfo();
            info.shtSetcode = (short) in.setcode;
            info.sCode = in.code;
            info.sName = in.name;
            info.cPrecise = 2;
            info.iUnit = in.index && !in.fund ? 1 : 100;
            info.iType = in.fund ? (in.setcode == 1 ? 9 : 10) : in.index ? 1 : in.setcode == 1 ? 2 : 6;
            info.dPreClose = in.preClose();
            if (in.base != null) {
                info.fZDLimit = 10;
                info.dZTPrice = Math.round(info.dPreClose * 110) / 100.0;
                info.dDTPrice = Math.round(info.dPreClose * 90) / 100.0;
                info.dZGB = in.base.get("shares").getAsDouble();
                info.fCirculationStocks = in.base.get("float").getAsDouble();
                info.dMGSY = in.base.get("eps").getAsDouble();
                info.dMGSYTTM = info.dMGSY;
                info.dJZC = in.base.get("bps").getAsDouble();
                // the SDK's 市盈率 and 市净率 divide the price by these two
                info.dDTSY = info.dMGSY;
                info.dNetValue = info.dJZC;
                info.dPE_TTM = in.now() / info.dMGSY;
                info.dPE_Static = info.dPE_TTM;
                info.fPeRatio = info.dPE_TTM;
                info.fPriceRatio = in.now() / info.dJZC;
                info.fTotalMarketValue = in.now() * info.dZGB;
                info.fCirculationMarketValue = in.now() * info.fCirculationStocks;
                for (MarketData.Block block : data.blocks("industry")) {
                    if (block.members.contains(in)) {
                        info.sHyBlockCode = block.code;
                        info.sHyBlockName = block.name;
                    }
                }
            }
            found.add(info);
        }
        return new HStockBaseInfoRsp(found.toArray(new HStockBaseInfo[0]));
    }

    /** The trading sessions of the trade date (hhmmss) for each market asked for, or every market of the data set. */
    public HPeriodRsp period(HPeriodReq req) {
        List<Short> markets = new ArrayList<>();
        if (req.vMarket != null && req.vMarket.length > 0) {
            for (short m : req.vMarket) {
                markets.add(m);
            }
        } else {
            for (MarketData.Instrument in : data.instruments) {
                if (!markets.contains((short) in.setcode)) {
                    markets.add((short) in.setcode);
                }
            }
        }
        List<int[]> sessions = data.sessions();
        HPeriodRsp rsp = new HPeriodRsp();
        rsp.vTime = new HashMap<>();
        for (short market : markets) {
            HTradePeriodTime time = new HTradePeriodTime();
            time.vPeriod = new HTradeTime[sessions.size()];
            for (int i = 0; i < sessions.size(); i++) {
                time.vPeriod[i] = new HTradeTime(data.tradeDate, sessions.get(i)[0] * 100, sessions.get(i)[1] * 100, 0);
            }
            rsp.vTime.put(market, time);
        }
        rsp.lCurTime = System.currentTimeMillis() / 1000;
        return rsp;
    }

    /** Each day from start to end of each market unit asked for, status 0 on trade days and 1 on the others. */
    public GetMarketTradeCaleRsp tradeCalendar(GetMarketTradeCaleReq req) {
        GetMarketTradeCaleRsp rsp = new GetMarketTradeCaleRsp();
        rsp.mapTradeCale = new HashMap<>();
        for (MarketTradeCaleUnit unit : req.vMarketUnit == null ? new MarketTradeCaleUnit[0] : req.vMarketUnit) {
            List<TradeCale> days = new ArrayList<>();
            LocalDate end = toDate(unit.iEnd);
            // at most three years of days, whatever the range asked for
            for (LocalDate d = toDate(unit.iStart); !d.isAfter(end) && days.size() < 1100; d = d.plusDays(1)) {
                int date = d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth();
                days.add(new TradeCale(date, (short) (data.isTradeDay(date) ? 0 : 1)));
            }
            rsp.mapTradeCale.put(unit.shtMarket, days.toArray(new TradeCale[0]));
        }
        return rsp;
    }

    /**
     * The refresh interval: the data set's trade date is over and its data never changes, so no
     * market is trading; the interval runs to the next session open of the calendar; the sequence
     * is the trade date.
     */
    public HIntervalRsp interval() {
        HIntervalRsp rsp = new HIntervalRsp();
        rsp.bTrading = false;
        rsp.iSequence = data.tradeDate;
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        int open = data.sessions().get(0)[0];
        for (LocalDate d = now.toLocalDate(); rsp.lInterval == 0 && d.isBefore(now.toLocalDate().plusDays(30)); d = d.plusDays(1)) {
            java.time.LocalDateTime start = d.atTime(open / 100, open % 100);
            if (start.isAfter(now) && data.isTradeDay(d.getYear() * 10000 + d.getMonthValue() * 100 + d.getDayOfMonth())) {
                rsp.lInterval = java.time.Duration.between(now, start).getSeconds();
            }
        }
        return rsp;
    }

    /**
     * The news items of the list type asked for about the code(s) the request names, newest
     * first: from the start, or after the item beginId, reqNum of them; of the column asked for, if any.
     */
    public NewsListRsp briefList(NewsIdListReq req, String server) {
        List<NewsListInfo> found = new ArrayList<>();
        for (com.google.gson.JsonObject n : items(req.extData == null ? new ArrayList<>() : req.extData.values(), req.listType, req)) {
            found.add(listInfo(n, server));
        }
        NewsListRsp rsp = new NewsListRsp();
        rsp.vList = found.toArray(new NewsListInfo[0]);
        rsp.resSum = found.size();
        return rsp;
    }

    /**
     * The ids of the watched stocks' items of the kind asked for (19 news, 20 notices, 21 research
     * reports: the stock lists' 22, 23, 24) in the column asked for, newest first, from the start
     * or after beginId, reqNum of them. The version is the id list's own, so an unchanged list answers the version asked with.
     */
    public NewsIdListRsp stocksNews(stocksNewsReq req) {
        NewsIdListReq q = req.idListReq;
        List<String> codes = new ArrayList<>();
        for (int i = 0; req.vStockList != null && i < req.vStockList.length; i++) {
            codes.add(req.vStockList[i].stock_code);
        }
        int kind = q.listType == 19 ? 22 : q.listType == 20 ? 23 : q.listType == 21 ? 24 : -1;
        List<String> ids = new ArrayList<>();
        for (com.google.gson.JsonObject n : items(codes, kind, q)) {
            ids.add(n.get("id").getAsString());
        }
        NewsIdListRsp rsp = new NewsIdListRsp();
        rsp.vList = ids.toArray(new String[0]);
        rsp.version = Integer.toHexString(ids.hashCode());
        return rsp;
    }

    /**
     * The items of listType about any of codes, in the column req names, newest first: from the
     * start, or after the item req.beginId, req.reqNum of them (all when it is 0 or less).
     */
    private List<com.google.gson.JsonObject> items(java.util.Collection<String> codes, int listType, NewsIdListReq req) {
        boolean started = req.beginId == null || req.beginId.isEmpty() || "-1".equals(req.beginId);
        List<com.google.gson.JsonObject> found = new ArrayList<>();
        for (com.google.gson.JsonElement e : data.stockNews) {
            com.google.gson.JsonObject n = e.getAsJsonObject();
            String id = n.get("id").getAsString();
            boolean about = false;
            for (com.google.gson.JsonElement c : n.getAsJsonArray("codes")) {
                about |= codes.contains(c.getAsString());
            }
            if (started && about && inColumn(n, req) && n.get("listType").getAsInt() == listType && (req.reqNum <= 0 || found.size() < req.reqNum)) {
                found.add(n);
            }
            started |= id.equals(req.beginId);
        }
        return found;
    }

    /** Whether item n is in the column the request names: 1 (利好) or 2 (利空) an item with that "tag", 3 (全部) or none any. */
    private static boolean inColumn(com.google.gson.JsonObject n, NewsIdListReq req) {
        int column = req.vColumnData == null || req.vColumnData.length == 0 ? 3 : req.vColumnData[0].columnType;
        return column == 3 || n.has("tag") && n.get("tag").getAsInt() == column;
    }

    /** The data set's news columns of the kind of list asked for. */
    public ColumnInfoRsp columnInfo(ColumnInfoReq req) {
        List<ColumnData> columns = new ArrayList<>();
        for (com.google.gson.JsonElement e : data.newsColumns) {
            com.google.gson.JsonObject c = e.getAsJsonObject();
            if (c.get("reqType").getAsInt() == req.ColumnReqType) {
                columns.add(new ColumnData(c.get("name").getAsString(), c.get("type").getAsInt(), null, req.ColumnReqType));
            }
        }
        return new ColumnInfoRsp(columns.toArray(new ColumnData[0]));
    }

    /** The items of the ids asked for, in that order. */
    public NewsListRsp newsList(NewsListReq req, String server) {
        List<NewsListInfo> found = new ArrayList<>();
        for (int i = 0; req.baseInfo != null && req.baseInfo.vNewsList != null && i < req.baseInfo.vNewsList.length; i++) {
            com.google.gson.JsonObject n = news(req.baseInfo.vNewsList[i]);
            if (n != null) {
                found.add(listInfo(n, server));
            }
        }
        NewsListRsp rsp = new NewsListRsp();
        rsp.vList = found.toArray(new NewsListInfo[0]);
        rsp.resSum = found.size();
        return rsp;
    }

    /** The article page of news item id: title, source and time, the stocks it is about, its text; null when there is none. */
    public String article(String id) {
        com.google.gson.JsonObject n = news(id);
        if (n == null) {
            return null;
        }
        String title = WebPages.escape(n.get("title").getAsString());
        StringBuilder stocks = new StringBuilder();
        for (MarketData.Instrument in : about(n)) {
            stocks.append(in.name + "(" + in.code + ") ");
        }
        String time = java.time.Instant.ofEpochSecond(n.get("time").getAsLong()).atZone(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + WebPages.escape(n.get("source").getAsString()) + " " + time + "</p><p>"
                + WebPages.escape(stocks.toString().trim()) + "</p><p>" + WebPages.escape(n.get("summary").getAsString()) + "</p></body></html>";
    }

    /** News item n as a list row: its text, time, the stocks it is about and its article's address on this server (/news/ID.html). */
    private NewsListInfo listInfo(com.google.gson.JsonObject n, String server) {
        NewsBaseInfo base = new NewsBaseInfo();
        base.newsId = n.get("id").getAsString();
        base.listType = n.get("listType").getAsInt();
        base.title = n.get("title").getAsString();
        base.source = n.get("source").getAsString();
        base.summary = n.get("summary").getAsString();
        base.timestamp = n.get("time").getAsLong();
        base.toUrl = server + "/news/" + base.newsId + ".html";
        List<StockInfo> stocks = new ArrayList<>();
        for (MarketData.Instrument in : about(n)) {
            StockInfo s = new StockInfo();
            s.stock_code = in.code;
            s.stock_name = in.name;
            s.market = in.setcode;
            stocks.add(s);
        }
        NewsListInfo info = new NewsListInfo();
        info.baseInfo = base;
        info.vStockList = stocks.toArray(new StockInfo[0]);
        return info;
    }

    /** The instruments news item n is about: each of the data set's with one of its codes, in the item's order. */
    private List<MarketData.Instrument> about(com.google.gson.JsonObject n) {
        List<MarketData.Instrument> found = new ArrayList<>();
        for (com.google.gson.JsonElement c : n.getAsJsonArray("codes")) {
            for (MarketData.Instrument in : data.instruments) {
                if (in.code.equals(c.getAsString())) {
                    found.add(in);
                }
            }
        }
        return found;
    }

    private com.google.gson.JsonObject news(String id) {
        for (com.google.gson.JsonElement e : data.stockNews) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static LocalDate toDate(int yyyymmdd) {
        return LocalDate.of(yyyymmdd / 10000, yyyymmdd / 100 % 100, yyyymmdd % 100);
    }

    /** The settings of the section sKey and of each section in vecKey that the data set has. */
    public HCommInfoRsp commInfo(HCommInfoReq req) {
        List<String> keys = new ArrayList<>();
        if (req.sKey != null) {
            keys.add(req.sKey);
        }
        if (req.vecKey != null) {
            keys.addAll(java.util.Arrays.asList(req.vecKey));
        }
        HCommInfoRsp rsp = new HCommInfoRsp();
        rsp.mapCommInfo = new HashMap<>();
        for (String key : keys) {
            if (data.commInfo.has(key)) {
                Map<String, String> section = new HashMap<>();
                data.commInfo.getAsJsonObject(key).entrySet().forEach(e -> section.put(e.getKey(), e.getValue().getAsString()));
                rsp.mapCommInfo.put(key, section);
            }
        }
        return rsp;
    }
}
