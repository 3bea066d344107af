package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the simulated-trading contest of the other version's screens
 * (/api/user/simulatedStock... and simulatedStockV2...): every user has an account kept in memory
 * that starts with the cash of the "simulated" entry of data/content.json; buys and sells fill at
 * the stand-in's current quote (data/market.json, as {@link MarketData} computes it) and change the
 * cash and positions; the account's history is its trades; assets are the cash plus the positions
 * at the current prices, and the contest ranks the enrolled accounts (the test user once enrolled,
 * and the players of the data set, whose accounts are their listed trades filled at that day's
 * close) by their return over all time, the last 5 or the last 20 trade days. The trade form's
 * quote (/front/stock/stockTick.do) comes from here too. Orders that break the contest's rules (a
 * lot of 100 shares, the day's price limits of 10% around the previous close, not enough cash or
 * sellable shares; shares bought on the trade date are frozen until the next) get the content
 * API's error envelope, as do unknown codes and accounts.
 */
public final class SimulatedTrading {
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final int WEEK_BARS = 5;
    private static final int MONTH_BARS = 20;

    private final ContentApi api;
    private final MarketData market;
    private final JsonObject simulated;
    private final double startCash;
    /** The accounts by user id: the data set's players, then the users that traded or enrolled. */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    /** One filled order: the trade day (yyyyMMdd of the market data) and the time it was placed. */
    private static final class Trade {
        final MarketData.Instrument in;
        final boolean buy;
        final long num;
        final double price;
        final int day;
        final long time;

        Trade(MarketData.Instrument in, boolean buy, long num, double price, int day, long time) {
            this.in = in;
            this.buy = buy;
            this.num = num;
            this.price = price;
            this.day = day;
            this.time = time;
        }
    }

    /** A holding: the shares held, the cost still in them, and the shares bought on the trade date. */
    private static final class Holding {
        long num;
        double cost;
        long frozen;
        long since;
    }

    private final class Account {
        final JsonObject user;
        final List<Trade> trades = new ArrayList<>();
        volatile boolean entered;

        Account(JsonObject user) {
            this.user = user;
        }

        /** The cash after the trades of days up to lastDay. */
        synchronized double cash(int lastDay) {
            double cash = startCash;
            for (Trade t : trades) {
                if (t.day <= lastDay) {
                    cash += (t.buy ? -1 : 1) * t.num * t.price;
                }
            }
            return cash;
        }

        /** The holdings after the trades of days up to lastDay, in the order first bought. */
        synchronized Map<MarketData.Instrument, Holding> holdings(int lastDay) {
            Map<MarketData.Instrument, Holding> held = new LinkedHashMap<>();
            for (Trade t : trades) {
                if (t.day > lastDay) {
                    continue;
                }
                Holding h = held.computeIfAbsent(t.in, k -> new Holding());
                if (h.num == 0) {
                    h.since = t.time;
                }
                if (t.buy) {
                    h.cost += t.num * t.price;
                    h.frozen += t.day == market.tradeDate ? t.num : 0;
                } else {
                    h.cost -= h.cost * t.num / h.num;
                }
                h.num += t.buy ? t.num : -t.num;
                if (h.num == 0) {
                    held.remove(t.in);
                }
            }
            return held;
        }

        /** Cash plus positions, barsBack trade days before the trade date (0: now), at that day's close. */
        double assets(int barsBack) {
            int day = barDay(barsBack);
            double assets = cash(day);
            for (Map.Entry<MarketData.Instrument, Holding> e : holdings(day).entrySet()) {
                assets += e.getValue().num * close(e.getKey(), barsBack);
            }
            return assets;
        }

        double rate(int barsBack) {
            return barsBack < 0 ? assets(0) / startCash - 1 : assets(0) / assets(barsBack) - 1;
        }
    }

    public SimulatedTrading(ContentApi api, MarketData market) {
        this.api = api;
        this.market = market;
        this.simulated = api.data().getAsJsonObject("simulated");
        this.startCash = simulated.get("startCash").getAsDouble();
        for (JsonElement e : simulated.getAsJsonArray("players")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject a = api.author(p.get("userid").getAsString());
            JsonObject user = new JsonObject();
            user.add("userid", a.get("userid"));
            user.add("user_name", a.get("userName"));
            user.add("user_ico", a.get("userIco"));
            Account account = new Account(user);
            account.entered = true;
            addTrades(account, p);
            accounts.put(user.get("userid").getAsString(), account);
        }
        // the test user's own account holds what its "user" entry bought on earlier days
        addTrades(own(), simulated.getAsJsonObject("user"));
    }

    /** The listed trades of a player, each filled at that day's close. */
    private void addTrades(Account account, JsonObject p) {
        for (JsonElement t : p.getAsJsonArray("trades")) {
            JsonArray row = t.getAsJsonArray();
            int day = row.get(0).getAsInt();
            MarketData.Instrument in = stock(row.get(1).getAsString());
            long time = LocalDate.parse(row.get(0).getAsString(), DAY).atTime(LocalTime.of(10, 30))
                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            account.trades.add(new Trade(in, "b".equals(row.get(2).getAsString()), row.get(3).getAsLong(),
                    closeOn(in, day), day, time));
        }
    }

    /** The JSON body answering path, or null when the path is not one of these. */
    public String answer(String path, Map<String, String> params) {
        if ("/front/stock/stockTick.do".equals(path)) {
            return tick(params.get("code"));
        }
        if (!api.loggedIn(params)) {
            return ContentApi.refusal(params);
        }
        Account own = own();
        switch (path) {
            case "/api/user/simulatedStock/bindAccount.do":
                return ContentApi.ok(new JsonObject());
            case "/api/user/simulatedStockV2/enter.do":
                if (own.entered) {
                    return ContentApi.fail(-1, "您已报名");
                }
                own.entered = true;
                return ContentApi.ok(new com.google.gson.JsonPrimitive("ok"));
            case "/api/user/simulatedStock/getPosition.do":
                return position(own);
            case "/api/user/simulatedStock/getBuyNum.do":
            case "/api/user/simulatedStock/getSellNum.do":
                return available(own, path.endsWith("getBuyNum.do"), params);
            case "/api/user/simulatedStock/buy.do":
            case "/api/user/simulatedStock/sell.do":
                return trade(own, path.endsWith("buy.do"), params);
            case "/api/user/simulatedStock/getTransaction.do":
            case "/api/user/simulatedStockV2/getPosition.do":
            case "/api/user/simulatedStockV2/getAccountInfo.do":
                Account of = params.get("userid") == null ? own : accounts.get(params.get("userid"));
                if (of == null) {
                    return ContentApi.fail(-1, "账户不存在");
                }
                return path.endsWith("getTransaction.do") ? transactions(of, params)
                        : path.endsWith("getPosition.do") ? friendPosition(of) : accountInfo(of);
            case "/api/user/simulatedStockV2/getRank.do":
                return rank(params);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- market

    /** The stock of code (a market prefix such as "sh" is dropped), or null. */
    private MarketData.Instrument stock(String code) {
        String plain = code == null ? "" : code.trim().replaceFirst("^[a-zA-Z]+", "");
        for (MarketData.Instrument in : market.instruments) {
            if (!in.index && in.code.equals(plain)) {
                return in;
            }
        }
        return null;
    }

    private double closeOn(MarketData.Instrument in, int day) {
        for (double[] bar : in.dailyWithToday(market.tradeDate)) {
            if ((int) bar[0] == day) {
                return bar[4];
            }
        }
        throw new IllegalArgumentException("no bar of " + in.code + " on " + day);
    }

    /** The close barsBack trade days before the trade date (0: the current quote). */
    private static double close(MarketData.Instrument in, int barsBack) {
        return barsBack == 0 ? in.now() : in.daily.get(Math.max(0, in.daily.size() - barsBack))[4];
    }

    /** The trade day barsBack trade days before the trade date. */
    private int barDay(int barsBack) {
        if (barsBack == 0) {
            return market.tradeDate;
        }
        List<double[]> daily = market.instruments.get(0).daily;
        return (int) daily.get(Math.max(0, daily.size() - barsBack))[0];
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The trade form's quote of code: a list of one, with the previous close the limits are taken from. */
    private String tick(String code) {
        MarketData.Instrument in = stock(code);
        if (in == null) {
            return ContentApi.fail(-1, "股票不存在");
        }
        JsonObject q = new JsonObject();
        q.addProperty("code", in.code);
        q.addProperty("name", in.name);
        q.addProperty("type", 0);
        q.addProperty("price", in.now());
        q.addProperty("closePrice", in.preClose());
        q.addProperty("openPrice", in.open());
        q.addProperty("highPrice", in.high());
        q.addProperty("lowPrice", in.low());
        q.addProperty("volumn", in.volume());
        q.addProperty("change", round2(in.now() - in.preClose()));
        q.addProperty("changePct", (in.now() - in.preClose()) / in.preClose() * 100);
        q.addProperty("tradeStatus", 1);
        q.addProperty("lastDate", String.valueOf(market.tradeDate));
        JsonArray list = new JsonArray();
        list.add(q);
        return ContentApi.ok(list);
    }

    // ---------------------------------------------------------------- the user's own account

    private Account own() {
        JsonObject u = api.user();
        return accounts.computeIfAbsent(u.get("userid").getAsString(), id -> {
            JsonObject user = new JsonObject();
            user.add("userid", u.get("userid"));
            user.add("user_name", u.get("user_name"));
            user.add("user_ico", u.get("user_ico"));
            return new Account(user);
        });
    }

    /** The refusal of an order's price outside the day's limits, or null. */
    private static String outsideLimits(MarketData.Instrument in, String price) {
        double p;
        try {
            p = Double.parseDouble(price);
        } catch (NumberFormatException | NullPointerException e) {
            return ContentApi.fail(-1, "请输入正确的价格");
        }
        if (p < round2(in.preClose() * 0.9) || p > round2(in.preClose() * 1.1)) {
            return ContentApi.fail(-1, "委托价格超出涨跌停范围");
        }
        return null;
    }

    /** The shares the cash buys at the quote, in lots of 100; or the shares that can be sold today. */
    private String available(Account a, boolean buy, Map<String, String> params) {
        MarketData.Instrument in = stock(params.get("code"));
        if (in == null) {
            return ContentApi.fail(-1, "股票不存在");
        }
        JsonObject n = new JsonObject();
        if (buy) {
            String refused = outsideLimits(in, params.get("price"));
            if (refused != null) {
                return refused;
            }
            n.addProperty("buyNum", (long) (a.cash(market.tradeDate) / in.now() / 100) * 100);
        } else {
            Holding h = a.holdings(market.tradeDate).get(in);
            n.addProperty("sellNum", h == null ? 0 : h.num - h.frozen);
        }
        return ContentApi.ok(n);
    }

    /** A buy or sell of dealNum shares at the current quote, after the contest's rules. */
    private String trade(Account a, boolean buy, Map<String, String> params) {
        MarketData.Instrument in = stock(params.get("code"));
        if (in == null) {
            return ContentApi.fail(-1, "股票不存在");
        }
        long num;
        try {
            num = Long.parseLong(String.valueOf(params.get("dealNum")).trim());
        } catch (NumberFormatException e) {
            return ContentApi.fail(-1, "请输入正确的数量");
        }
        if (num <= 0 || num % 100 != 0) {
            return ContentApi.fail(-1, "委托数量必须是100的整数倍");
        }
        String refused = outsideLimits(in, params.get("price"));
        if (refused != null) {
            return refused;
        }
        double price = in.now();
        synchronized (a) {
            if (buy && num * price > a.cash(market.tradeDate)) {
                return ContentApi.fail(-1, "可用资金不足");
            }
            Holding h = a.holdings(market.tradeDate).get(in);
            if (!buy && (h == null || num > h.num - h.frozen)) {
                return ContentApi.fail(-1, "可卖数量不足");
            }
            a.trades.add(new Trade(in, buy, num, price, market.tradeDate, System.currentTimeMillis()));
        }
        return ContentApi.ok(new JsonObject());
    }

    private static String percent(double fraction) {
        return String.format(Locale.ROOT, "%.2f%%", fraction * 100);
    }

    /** The own account's summary and holdings, in the trade screens' snake_case rows. */
    private String position(Account a) {
        double stockValue = 0;
        JsonArray list = new JsonArray();
        for (Map.Entry<MarketData.Instrument, Holding> e : a.holdings(market.tradeDate).entrySet()) {
            MarketData.Instrument in = e.getKey();
            Holding h = e.getValue();
            double cost = h.cost / h.num;
            stockValue += h.num * in.now();
            JsonObject row = new JsonObject();
            row.addProperty("id", list.size() + 1);
            row.addProperty("code", in.code);
            row.addProperty("code_name", in.name);
            row.addProperty("trading_market", in.setcode == 1 ? "SH" : "SZ");
            row.add("userid", a.user.get("userid"));
            row.addProperty("actual_num", h.num);
            row.addProperty("stock_balance", h.num - h.frozen);
            row.addProperty("frozen_num", String.valueOf(h.frozen));
            row.addProperty("cost_price", cost);
            row.addProperty("last_price", in.now());
            row.addProperty("profit", round2((in.now() - cost) * h.num));
            row.addProperty("profit_rate", round2((in.now() / cost - 1) * 100));
            row.addProperty("canTrade", 1);
            row.addProperty("message", "");
            row.addProperty("create_date", h.since);
            list.add(row);
        }
        double assets = a.assets(0);
        JsonObject p = new JsonObject();
        p.addProperty("totalAssets", round2(assets));
        p.addProperty("totalMarketValue", round2(stockValue));
        p.addProperty("totalDayIncome", round2(assets - a.assets(1)));
        p.addProperty("totalIncome", round2(assets - startCash));
        // a plain number of percent: the assets tab parses it and adds the sign itself
        p.addProperty("totalIncomeRate", String.format(Locale.ROOT, "%.2f", a.rate(-1) * 100));
        p.addProperty("availableAmount", round2(a.cash(market.tradeDate)));
        p.addProperty("totalPosition", percent(stockValue / assets));
        p.add("list", list);
        JsonObject activity = new JsonObject();
        activity.add("image", simulated.getAsJsonObject("activity").get("image"));
        activity.add("action", simulated.getAsJsonObject("activity").get("action"));
        p.add("activityInfo", activity);
        return ContentApi.ok(p);
    }

    /** An account's holdings as the friend's position screen reads them (a JSON text in positionInfo). */
    private String friendPosition(Account a) {
        JsonArray list = new JsonArray();
        for (Map.Entry<MarketData.Instrument, Holding> e : a.holdings(market.tradeDate).entrySet()) {
            MarketData.Instrument in = e.getKey();
            Holding h = e.getValue();
            double cost = h.cost / h.num;
            JsonObject row = new JsonObject();
            row.addProperty("code", in.code);
            row.addProperty("codeName", in.name);
            row.addProperty("actualNum", String.valueOf(h.num));
            row.addProperty("stockBalance", String.format(Locale.ROOT, "%,d", h.num - h.frozen));
            row.addProperty("frozen_num", String.valueOf(h.frozen));
            row.addProperty("costPrice", String.format(Locale.ROOT, "%.3f", cost));
            row.addProperty("lastPrice", String.format(Locale.ROOT, "%.3f", in.now()));
            row.addProperty("profit", round2((in.now() - cost) * h.num));
            row.addProperty("profitRate", round2((in.now() / cost - 1) * 100));
            row.addProperty("marketValue", round2(h.num * in.now()));
            list.add(row);
        }
        JsonObject p = new JsonObject();
        p.addProperty("positionInfo", list.toString());
        return ContentApi.ok(p);
    }

    /** The trades between startDate and endDate (yyyyMMdd) newest first, or the page asked of them all. */
    private String transactions(Account a, Map<String, String> params) {
        String start = params.get("startDate");
        String end = params.get("endDate");
        List<Trade> trades;
        synchronized (a) {
            trades = new ArrayList<>(a.trades);
        }
        trades.sort(Comparator.comparingLong((Trade t) -> t.time).reversed());
        List<JsonElement> rows = new ArrayList<>();
        for (Trade t : trades) {
            String day = Instant.ofEpochMilli(t.time).atZone(ZoneId.systemDefault()).toLocalDate().format(DAY);
            if ((start != null && day.compareTo(start) < 0) || (end != null && day.compareTo(end) > 0)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("code", t.in.code);
            row.addProperty("code_name", t.in.name);
            row.addProperty("operation", t.buy ? "b" : "s");
            row.addProperty("deal_num", t.num);
            row.addProperty("deal_price", t.price);
            row.addProperty("deal_amount", round2(t.num * t.price));
            row.addProperty("deal_time", t.time);
            rows.add(row);
        }
        if (start != null || end != null) {
            return ContentApi.ok(ContentApi.array(rows));
        }
        int size = ContentApi.intParam(params, 10, "page_size");
        int from = Math.min(rows.size(), Math.max(0, (ContentApi.intParam(params, 1, "page_no") - 1) * size));
        return ContentApi.ok(ContentApi.array(rows.subList(from, Math.min(rows.size(), from + size))));
    }

    /** The enrolled accounts best first by the return of the rank type (3 all time, 1 week, 2 month). */
    private List<Account> ranked(int type) {
        int back = barsBack(type);
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.entered) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingDouble((Account a) -> -a.rate(back)));
        return list;
    }

    private static int barsBack(int type) {
        return type == 1 ? WEEK_BARS : type == 2 ? MONTH_BARS : -1;
    }

    private String rank(Map<String, String> params) {
        int type = ContentApi.intParam(params, 3, "type");
        if (type < 1 || type > 3) {
            return ContentApi.fail(-1, "排行类型不存在");
        }
        List<Account> ranked = ranked(type);
        int size = Math.max(1, ContentApi.intParam(params, 20, "page_size"));
        int from = Math.min(ranked.size(), Math.max(0, (ContentApi.intParam(params, 1, "page_no") - 1) * size));
        JsonArray list = new JsonArray();
        for (Account a : ranked.subList(from, Math.min(ranked.size(), from + size))) {
            JsonObject row = a.user.deepCopy();
            row.addProperty("rate", a.rate(barsBack(type)));
            row.addProperty("vipStatus", 0);
            list.add(row);
        }
        JsonObject r = new JsonObject();
        r.addProperty("position_detail_show", 1);
        r.add("list", list);
        return ContentApi.ok(r);
    }

    /** The contest, the account's user, its figures and, once enrolled, its place in the all-time rank. */
    private String accountInfo(Account a) {
        List<Account> ranked = ranked(3);
        JsonObject activity = simulated.getAsJsonObject("activity");
        JsonObject info = new JsonObject();
        JsonObject act = new JsonObject();
        act.add("activeStatus", activity.get("status"));
        act.add("stockActivityName", activity.get("name"));
        act.addProperty("countAccount", String.format(Locale.ROOT, "%,d", ranked.size()));
        info.add("activityInfo", act);
        JsonObject user = a.user.deepCopy();
        user.addProperty("vipStatus", 0);
        info.add("userInfo", user);
        double assets = a.assets(0);
        double stockValue = assets - a.cash(market.tradeDate);
        JsonObject acc = new JsonObject();
        acc.addProperty("avaliableAmount", round2(a.cash(market.tradeDate)));
        acc.addProperty("totalAssets", round2(assets));
        acc.addProperty("totalMarketValue", round2(stockValue));
        acc.addProperty("totalIncome", round2(assets - startCash));
        acc.addProperty("totalIncomeRate", a.rate(-1));
        acc.addProperty("weekIncomeRate", a.rate(WEEK_BARS));
        acc.addProperty("monthIncomeRate", a.rate(MONTH_BARS));
        acc.addProperty("totalPosition", stockValue / assets);
        info.add("accountInfo", acc);
        info.addProperty("isEnter", a.entered ? 1 : 0);
        int place = ranked.indexOf(a);
        info.addProperty("rank", place < 0 ? "--" : String.valueOf(place + 1));
        // the share of the other enrolled users this account is ahead of
        info.addProperty("rankRate", place < 0 || ranked.size() < 2 ? 0 : (double) (ranked.size() - 1 - place) / (ranked.size() - 1));
        return ContentApi.ok(info);
    }
}
