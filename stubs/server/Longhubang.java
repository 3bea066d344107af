package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Local stand-in for the longhubang paths of the news/data module (com.example.geeklibrary,
 * /fidnews/v1/geek/v7/...): the stocks on the dragon lists of a trade day, the desks' trades in them,
 * a desk's record and the desks trading beside it, computed from the lists of data/market.json as
 * {@link DkwgApi} computes them: a stock is on the lists of a day when one of its "dragonLists" takes it, and
 * every desk of "dragonDepts" bought and sold its share of that day's amount in it. Amounts are in 万
 * (10,000) yuan; dates are yyyy-MM-dd; a stock is named by its code with its market (600519.SH).
 * Answers go out in the module's envelope (code "0"); an unknown desk, stock or day gets code "1".
 */
final class Longhubang {
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter DASHED = DateTimeFormatter.ISO_LOCAL_DATE;

    private final DkwgApi dk;
    private final JsonObject marketRoot;
    private final MarketData market;

    Longhubang(DkwgApi dk, JsonObject marketRoot, MarketData market) {
        this.dk = dk;
        this.marketRoot = marketRoot;
        this.market = market;
    }

    /** The JSON body answering path, or null when the path is not one of these. */
    String answer(String path, Map<String, String> params) {
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "queryLhStockNum":
                return topInfo();
            case "queryAllLhStock":
                return stockList(params.get("date"));
            case "listStockByShop":
                return desksOfDay(params.get("date"));
            case "queryXtShop":
                return besideDesk(params.get("name"));
            case "listYZ":
                return activeDesks(ContentApi.intParam(params, 1, "days"), ContentApi.intParam(params, 1, "pageNo"));
            case "queryRecordByShop":
                return deskHeader(params.get("name"));
            case "queryHistoryByShop":
                return deskHistory(params);
            case "queryLhStockDetail":
                return stockDetail(params.get("date"), params.get("winCode"));
            case "queryLhDetailAccount":
                return stockAccount(params.get("startDate"), params.get("endDate"), params.get("winCode"));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- the lists' days

    /** The trade days of the bars, newest first. */
    private List<Integer> days() {
        List<Integer> out = new ArrayList<>();
        List<double[]> bars = dk.stocks().get(0).dailyWithToday(market.tradeDate);
        for (int i = bars.size() - 1; i > 0; i--) {
            out.add((int) bars.get(i)[0]);
        }
        return out;
    }

    /** The stocks on a list on day, each once, by change (largest first). */
    private List<DkwgApi.Day> onList(int day) {
        List<DkwgApi.Day> out = new ArrayList<>();
        for (JsonObject list : lists()) {
            for (DkwgApi.Day d : dk.dragonList(list, day)) {
                if (out.stream().noneMatch(o -> o.in == d.in)) {
                    out.add(d);
                }
            }
        }
        out.sort(Comparator.comparingDouble(d -> -d.change()));
        return out;
    }

    private List<JsonObject> lists() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement l : marketRoot.getAsJsonArray("dragonLists")) {
            out.add(l.getAsJsonObject());
        }
        return out;
    }

    private List<JsonObject> desks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : marketRoot.getAsJsonArray("dragonDepts")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject desk(String name) {
        for (JsonObject desk : desks()) {
            if (desk.get("name").getAsString().equals(name)) {
                return desk;
            }
        }
        return null;
    }

    /** What the desk bought (side "buy") or sold ("sell") in the stock's day, in 万 yuan. */
    private static int wan(DkwgApi.Day d, JsonObject desk, String side) {
        return (int) Math.round(d.amount * desk.get(side).getAsDouble() / 10000);
    }

    /** Every (stock, day) on the lists over the days given, newest day first. */
    private List<DkwgApi.Day> entries(List<Integer> days) {
        List<DkwgApi.Day> out = new ArrayList<>();
        for (int day : days) {
            out.addAll(onList(day));
        }
        return out;
    }

    /** The days the stock was on a list, newest first. */
    private List<Integer> daysOnList(MarketData.Instrument in) {
        List<Integer> out = new ArrayList<>();
        for (int day : days()) {
            if (onList(day).stream().anyMatch(d -> d.in == in)) {
                out.add(day);
            }
        }
        return out;
    }

    private MarketData.Instrument stockOf(String winCode) {
        return winCode == null ? null : dk.stock(winCode.replaceFirst("\\.[A-Za-z]+$", ""));
    }

    private static String win(MarketData.Instrument in) {
        return in.code + (in.setcode == 1 ? ".SH" : ".SZ");
    }

    private static String dashed(int day) {
        return LocalDate.parse(String.valueOf(day), DAY).format(DASHED);
    }

    /** yyyy-MM-dd (or yyyyMMdd) as yyyyMMdd; null or empty stays empty. */
    private static String plain(String date) {
        return date == null ? "" : date.replace("-", "");
    }

    private static String pct(double v) {
        return String.format(Locale.US, "%.2f%%", v * 100);
    }

    private static String ok(JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", "0");
        env.addProperty("msg", "");
        env.addProperty("operateSuccess", true);
        env.add("data", data);
        return env.toString();
    }

    private static String fail(String message) {
        JsonObject env = new JsonObject();
        env.addProperty("code", "1");
        env.addProperty("msg", message);
        env.addProperty("operateSuccess", false);
        return env.toString();
    }

    private static JsonObject stockName(MarketData.Instrument in) {
        JsonObject s = new JsonObject();
        s.addProperty("name", in.name);
        s.addProperty("winCode", win(in));
        return s;
    }

    // ---------------------------------------------------------------- the day's lists

    /** The newest trade day: how many stocks are on its lists and what the desks bought in them, in 亿 (10^8) yuan. */
    private String topInfo() {
        int day = days().get(0);
        double buy = 0;
        List<DkwgApi.Day> stocks = onList(day);
        for (DkwgApi.Day d : stocks) {
            for (JsonObject desk : desks()) {
                buy += d.amount * desk.get("buy").getAsDouble();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", dashed(day));
        o.addProperty("sumBuy", String.format(Locale.US, "%.2f", buy / 1e8));
        o.addProperty("tNum", stocks.size());
        return ok(o);
    }

    /** The stocks on the lists of the newest trade day on or before date (none: the newest). */
    private String stockList(String date) {
        int day = dk.tradeDay(plain(date));
        if (day == 0) {
            return fail(date + "及之前没有交易日");
        }
        JsonArray rows = new JsonArray();
        for (DkwgApi.Day d : onList(day)) {
            long net = 0;
            for (JsonObject desk : desks()) {
                net += wan(d, desk, "buy") - wan(d, desk, "sell");
            }
            JsonObject r = new JsonObject();
            r.addProperty("id", win(d.in));
            r.addProperty("bondCode", d.in.code);
            r.addProperty("stockName", d.in.name);
            r.addProperty("winCode", win(d.in));
            r.addProperty("date", dashed(day));
            r.addProperty("zdf", pct(d.change()));
            r.addProperty("clear", net + "万");
            r.addProperty("upTimes", daysOnList(d.in).size());
            r.addProperty("isT", false);
            rows.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("data", rows);
        return ok(data);
    }

    /** Every desk with what it bought and sold in each stock on the lists of the day asked. */
    private String desksOfDay(String date) {
        int day = dk.tradeDay(plain(date));
        if (day == 0) {
            return fail(date + "及之前没有交易日");
        }
        JsonArray list = new JsonArray();
        for (JsonObject desk : desks()) {
            JsonArray stocks = new JsonArray();
            for (DkwgApi.Day d : onList(day)) {
                JsonObject s = stockName(d.in);
                s.addProperty("zdf", pct(d.change()));
                s.addProperty("buy", wan(d, desk, "buy"));
                s.addProperty("sale", wan(d, desk, "sell"));
                s.addProperty("clear", wan(d, desk, "buy") - wan(d, desk, "sell"));
                stocks.add(s);
            }
            JsonObject x = new JsonObject();
            x.add("storeName", desk.get("name"));
            x.add("showName", desk.get("name"));
            x.add("list", stocks);
            list.add(x);
        }
        JsonObject data = new JsonObject();
        data.addProperty("date", dashed(day));
        data.add("list", list);
        return ok(data);
    }

    /** The desks on the lists over the last days trade days, by what they bought (page 1 only). */
    private String activeDesks(int days, int page) {
        List<DkwgApi.Day> entries = entries(days().subList(0, Math.min(Math.max(days, 1), days().size())));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject desk : page == 1 ? desks() : new ArrayList<JsonObject>()) {
            long buy = 0;
            for (DkwgApi.Day d : entries) {
                buy += wan(d, desk, "buy");
            }
            JsonObject r = new JsonObject();
            r.add("name", desk.get("name"));
            r.add("showName", desk.get("name"));
            r.addProperty("buy", buy + "万");
            r.addProperty("times", entries.size());
            rows.add(r);
        }
        rows.sort(Comparator.comparingLong(r -> -Long.parseLong(r.get("buy").getAsString().replace("万", ""))));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    /** The desks that were on the lists beside the one named, with the stocks they met in. */
    private String besideDesk(String name) {
        if (desk(name) == null) {
            return fail("营业部不存在");
        }
        List<DkwgApi.Day> entries = entries(days());
        JsonArray list = new JsonArray();
        for (JsonObject desk : desks()) {
            if (desk.get("name").getAsString().equals(name)) {
                continue;
            }
            Map<MarketData.Instrument, Boolean> met = new LinkedHashMap<>();
            entries.forEach(d -> met.put(d.in, true));
            JsonArray stocks = new JsonArray();
            met.keySet().forEach(in -> stocks.add(stockName(in)));
            JsonObject r = new JsonObject();
            r.add("name", desk.get("name"));
            r.add("showName", desk.get("name"));
            r.addProperty("times", entries.size());
            r.add("stock", stocks);
            list.add(r);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    // ---------------------------------------------------------------- one desk

    /** A desk's totals over the bars: what it bought, its biggest buy, how often it was on a rising stock. */
    private String deskHeader(String name) {
        JsonObject desk = desk(name);
        if (desk == null) {
            return fail("营业部不存在");
        }
        List<DkwgApi.Day> entries = entries(days());
        long buy = 0;
        int rising = 0;
        DkwgApi.Day biggest = null;
        for (DkwgApi.Day d : entries) {
            buy += wan(d, desk, "buy");
            rising += d.change() > 0 ? 1 : 0;
            biggest = biggest == null || wan(d, desk, "buy") > wan(biggest, desk, "buy") ? d : biggest;
        }
        JsonObject o = new JsonObject();
        o.addProperty("fundSize", buy + "万");
        o.addProperty("greatBattle", biggest == null ? "" : biggest.in.name);
        o.addProperty("opRate", entries.isEmpty() ? "0.00%" : pct(rising / (double) entries.size()));
        o.addProperty("xtNum", desks().size() - 1);
        return ok(o);
    }

    /**
     * A desk's net trades in the stocks on the lists, newest first, over dateType's range (0 day, 1, 3 or 6 months),
     * and its net total in 亿 (10^8) yuan.
     */
    private String deskHistory(Map<String, String> params) {
        JsonObject desk = desk(params.get("name"));
        if (desk == null) {
            return fail("营业部不存在");
        }
        int months = new int[] {0, 1, 3, 6}[Math.max(0, Math.min(3, ContentApi.intParam(params, 0, "dateType")))];
        int newest = days().get(0);
        int from = months == 0 ? newest
                : Integer.parseInt(LocalDate.parse(String.valueOf(newest), DAY).minusMonths(months).format(DAY));
        List<Integer> range = new ArrayList<>();
        days().stream().filter(day -> day >= from).forEach(range::add);
        List<DkwgApi.Day> entries = entries(range);
        long sum = 0;
        JsonArray all = new JsonArray();
        for (DkwgApi.Day d : entries) {
            int net = wan(d, desk, "buy") - wan(d, desk, "sell");
            sum += net;
            JsonObject r = stockName(d.in);
            r.addProperty("date", dashed(d.date));
            r.addProperty("zdf", pct(d.change()));
            r.addProperty("buyOrSale", net >= 0 ? "买入" : "卖出");
            r.addProperty("money", Math.abs(net));
            all.add(r);
        }
        int size = Math.max(1, ContentApi.intParam(params, 15, "pageSize"));
        int page = Math.max(1, ContentApi.intParam(params, 1, "pageNo"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("optTimes", entries.size());
        data.addProperty("sumBuy", String.format(Locale.US, "%.2f", sum / 1e4));
        data.add("list", list);
        return ok(data);
    }

    // ---------------------------------------------------------------- one stock

    /** The lists a stock is on that day (none: its newest day on a list), each with the desks' buys and sells. */
    private String stockDetail(String date, String winCode) {
        MarketData.Instrument in = stockOf(winCode);
        List<Integer> onDays = in == null ? new ArrayList<>() : daysOnList(in);
        int day = plain(date).isEmpty() && !onDays.isEmpty() ? onDays.get(0)
                : plain(date).matches("\\d{8}") ? Integer.parseInt(plain(date)) : 0;
        if (!onDays.contains(day)) {
            return fail("该股当日未上榜");
        }
        DkwgApi.Day d = dk.day(in, day);
        JsonArray shopData = new JsonArray();
        for (JsonObject list : lists()) {
            if (dk.dragonList(list, day).stream().noneMatch(o -> o.in == in)) {
                continue;
            }
            JsonObject shop = new JsonObject();
            shop.add("upReason", list.get("name"));
            side(shop, d, "buy", onDays.size());
            side(shop, d, "sale", onDays.size());
            shopData.add(shop);
        }
        JsonObject stock = new JsonObject();
        stock.addProperty("zxj", String.valueOf(d.close));
        // the quote's rates are numbers of percent ("2.74")
        stock.addProperty("zdf", pct(d.change()).replace("%", ""));
        stock.addProperty("zf", pct(d.swing()).replace("%", ""));
        stock.addProperty("cjl", Math.round(d.volume / 10000) + "万");
        stock.addProperty("hsl", pct(d.volume / in.base.get("float").getAsDouble()).replace("%", ""));
        stock.addProperty("syl", String.format(Locale.US, "%.2f", d.close / in.base.get("eps").getAsDouble()));
        JsonArray listDate = new JsonArray();
        onDays.forEach(x -> listDate.add(dashed(x)));
        JsonObject data = new JsonObject();
        data.addProperty("bondName", in.name);
        data.addProperty("upTimes", onDays.size());
        data.add("stock", stock);
        data.add("listDate", listDate);
        data.add("shopData", shopData);
        data.add("topics", new JsonArray());
        return ok(data);
    }

    /** The desks of one side (the biggest buyers, "buy", or sellers, "sale") and their totals. */
    private void side(JsonObject shop, DkwgApi.Day d, String side, int times) {
        String by = "buy".equals(side) ? "buy" : "sell";
        List<JsonObject> desks = desks();
        desks.sort(Comparator.comparingDouble(k -> -k.get(by).getAsDouble()));
        JsonArray rows = new JsonArray();
        int buy = 0;
        int sale = 0;
        int id = 1;
        for (JsonObject desk : desks) {
            JsonObject r = new JsonObject();
            r.addProperty("id", id++);
            r.add("storeName", desk.get("name"));
            r.add("showName", desk.get("name"));
            r.addProperty("buy", wan(d, desk, "buy"));
            r.addProperty("sale", wan(d, desk, "sell"));
            r.addProperty("buyRate", pct(desk.get("buy").getAsDouble()));
            r.addProperty("saleRate", pct(desk.get("sell").getAsDouble()));
            r.addProperty("optionTimes", String.valueOf(times));
            r.addProperty("isT", false);
            r.addProperty("isXt", false);
            rows.add(r);
            buy += wan(d, desk, "buy");
            sale += wan(d, desk, "sell");
        }
        double amount = d.amount / 10000;
        shop.add(side, rows);
        shop.addProperty(side + "SumBuy", buy);
        shop.addProperty(side + "SumSale", sale);
        shop.addProperty(side + "SumBuyRate", pct(buy / amount));
        shop.addProperty(side + "SumSaleRate", pct(sale / amount));
    }

    /** What each desk bought and sold in the stock on its list days between startDate and endDate. */
    private String stockAccount(String startDate, String endDate, String winCode) {
        MarketData.Instrument in = stockOf(winCode);
        if (in == null) {
            return fail("股票不存在");
        }
        String from = plain(startDate);
        String to = plain(endDate);
        List<Integer> onDays = new ArrayList<>();
        for (int day : daysOnList(in)) {
            if ((from.isEmpty() || day >= Integer.parseInt(from)) && (to.isEmpty() || day <= Integer.parseInt(to))) {
                onDays.add(day);
            }
        }
        JsonArray shops = new JsonArray();
        for (JsonObject desk : desks()) {
            int buy = 0;
            int sale = 0;
            for (int day : onDays) {
                buy += wan(dk.day(in, day), desk, "buy");
                sale += wan(dk.day(in, day), desk, "sell");
            }
            JsonObject r = new JsonObject();
            r.add("name", desk.get("name"));
            r.add("showName", desk.get("name"));
            r.addProperty("buy", buy);
            r.addProperty("sale", sale);
            r.addProperty("clear", buy - sale);
            shops.add(r);
        }
        JsonArray listDate = new JsonArray();
        onDays.forEach(x -> listDate.add(dashed(x)));
        JsonObject data = new JsonObject();
        data.addProperty("bondName", in.name);
        data.add("listDate", listDate);
        data.add("listShop", shops);
        data.addProperty("range", (startDate == null ? "" : startDate) + "至" + (endDate == null ? "" : endDate));
        data.add("ydData", new JsonArray());
        return ok(data);
    }
}
