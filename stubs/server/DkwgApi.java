package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the paths only the other version's screens (com.briterel.dkwg) call: the
 * stock ranks, the dragon list, the investment calendar and the F10 pages (/front/...), computed
 * from the quotes and bars of data/market.json and its "dragonLists", "dragonDepts", "investCal"
 * and "f10" entries; and the sign-in, coupon, VIP-combination, product and replay paths from the
 * "dkwg" entry of data/content.json, and its past specials with their pages; the older note list and the replays from the notes and live
 * rooms; the authors recommended after registering, by the numbers their model reads (the digits of
 * their ids), and following the chosen ones; the new-share calendar in {@link NewStocks}. Answers go
 * out in the content API's envelope; an unknown code, date or id gets its error
 * envelope. The test user holds no coupons and no VIP: combinations answer without authority, the
 * VIP notes, histories and rooms refuse. The code table (/front/stock/getStockLibrarys.do) lists
 * the instruments; the simulated-trading paths and the trade form's quote go to
 * {@link SimulatedTrading}. Paths not listed here answer null and are left to {@link ContentApi}.
 */
public final class DkwgApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter DASHED = DateTimeFormatter.ISO_LOCAL_DATE;

    private final ContentApi api;
    private final MarketData market;
    private final JsonObject marketRoot;
    private final NewStocks newStocks;
    /** The days each user signed in on, yyyyMMdd. */
    private final Map<String, Set<String>> signed = new ConcurrentHashMap<>();
    private final SimulatedTrading trading;
    private final Longhubang longhubang;

    public DkwgApi(ContentApi api, JsonObject marketRoot) {
        this.api = api;
        this.marketRoot = marketRoot;
        this.market = new MarketData(marketRoot);
        this.trading = new SimulatedTrading(api, market);
        this.newStocks = new NewStocks(marketRoot);
        this.longhubang = new Longhubang(this, marketRoot, market);
    }

    /** The JSON body answering path, or null when the path is not one of these; base is this server's own address. */
    public String answer(String path, Map<String, String> params, String base) {
        if (path.startsWith("/fidnews/")) {
            return longhubang.answer(path, params);
        }
        if (path.startsWith("/api/user/simulatedStock") || "/front/stock/stockTick.do".equals(path)) {
            return trading.answer(path, params);
        }
        switch (path) {
            case "/front/stock/stockRank.do":
                return stockRank(params.get("typeCode"));
            case "/front/stock/getStockVersion.do":
                return ContentApi.ok(new com.google.gson.JsonPrimitive(String.valueOf(stockLibrary().hashCode())));
            case "/front/stock/getStockLibrarys.do":
                return stockLibrary();
            case "/front/stock/indexMKTRank.do":
                return dragonIndex(params.get("date"));
            case "/front/stock/MKTRank.do":
                return dragonRank(params.get("date"), params.get("typeCode"));
            case "/front/stock/MKTSales.do":
                return dragonSales(params.get("date"), params.get("code"));
            case "/front/industry/getIndustryRank.do":
                return industryRank();
            case "/front/industry/getIndustryStock.do":
            case "/front/industry/getConceptStock.do":
                return blockStocks(params.get("typeId"), params.get("typeCode"));
            case "/front/stock/InvestCal.do":
                return investCal(params.get("date"), params.get("type"));
            case "/front/inform/getFinancial.do":
                return financial(params.get("code"));
            case "/front/inform/getStockHolders.do":
                return holders(params.get("code"));
            case "/front/inform/getOrgView.do":
                return orgView(params.get("code"));
            case "/front/inform/getIntervalSurvey.do":
                return intervalSurvey(params.get("code"));
            case "/api/user/sign/detail.do":
                return api.loggedIn(params) ? signDetail() : ContentApi.refusal(params);
            case "/api/user/sign/sign.do":
                return api.loggedIn(params) ? sign() : ContentApi.refusal(params);
            case "/api/user/card/enableList.do":
            case "/api/user/card/disableList.do":
                return api.loggedIn(params) ? cards(params.get("type")) : ContentApi.refusal(params);
            case "/api/user/card/vipLiveRoom.do":
                // the rooms of the VIP cards the user holds: the test user holds none
                return api.loggedIn(params) ? ContentApi.ok(new JsonArray()) : ContentApi.refusal(params);
            case "/api/product/authority.do":
                // 1 would open the paid product's tab: nobody here has bought it
                return ContentApi.ok(new com.google.gson.JsonPrimitive(0));
            case "/api/product/superSteerPage.do":
            case "/api/vip/invest/historyList.do":
            case "/api/noteInterface/getMonthCardVIPNote.do":
                return ContentApi.fail(-1, "未开通VIP权限");
            case "/api/vip/invest/groupList.do":
                return combinations(null);
            case "/api/vip/invest/groupInfov2.do":
                return combinations(params.get("id"));
            case "/live/liveroomh5/getWonderfulBackItems.do":
                return replays(params);
            case "/API/special/list":
                return specials(ContentApi.intParam(params, 1, "pno"), base);
            case "/API/user/myCoupons":
                // the coupons the user holds: the test user holds none
                return api.loggedIn(params) ? ContentApi.ok(new JsonArray()) : ContentApi.refusal(params);
            case "/api/noteInterface/list.do":
                return notes(params);
            case "/api/v2/liveroom/detail.do":
                // the other version's live screens name the room "roomid"; the room is the program's
                if (!params.containsKey("roomid") || params.containsKey("roomId")) {
                    return null;
                }
                Map<String, String> named = new java.util.HashMap<>(params);
                named.put("roomId", params.get("roomid"));
                JsonObject room = com.google.gson.JsonParser.parseString(api.answer(path, named, base)).getAsJsonObject();
                if (room.get("data") instanceof JsonObject) {
                    // the other version's room also names its stream, its comment page and whether it is paid
                    JsonObject r = room.getAsJsonObject("data");
                    r.addProperty("url", base + "/live/" + params.get("roomid") + ".mp3");
                    r.addProperty("html", base + "/live/liveroomh5/index.html?roomid=" + params.get("roomid"));
                    r.add("needPay", r.getAsJsonObject("ticketInfo").get("needPay"));
                }
                return room.toString();
            case "/api/afterRegister/listDefaultNoticeBigName.do":
                return recommended();
            case "/api/afterRegister/noticeBigName.do":
                return followRecommended(params);
            default:
                return newStocks.answer(path, params);
        }
    }

    // ---------------------------------------------------------------- authors after registering

    /** The number an author goes by on the screen after registering: the digits of its id ("a01": 1), or -1. */
    private static int number(JsonObject author) {
        String digits = author.get("userid").getAsString().replaceAll("\\D", "");
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }

    /** The authors recommended to a new user, the most followed first, by their numbers. */
    private String recommended() {
        List<JsonObject> authors = new ArrayList<>();
        for (JsonElement e : api.data().getAsJsonArray("authors")) {
            if (number(e.getAsJsonObject()) >= 0) {
                authors.add(e.getAsJsonObject());
            }
        }
        authors.sort(Comparator.comparingInt(a -> -a.get("userNoticerNums").getAsInt()));
        JsonArray items = new JsonArray();
        for (JsonObject a : authors) {
            JsonObject item = new JsonObject();
            item.addProperty("userid", number(a));
            item.add("user_name", a.get("userName"));
            item.add("user_ico", a.get("userIco"));
            item.add("user_profiles", a.get("userProfiles"));
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("memo", "关注" + items.size() + "位大咖，第一时间看到他们的观点和直播");
        result.add("items", items);
        return ContentApi.ok(result);
    }

    /** Follows the recommended authors of the numbers in ids (comma separated), as the author screen's follow does. */
    private String followRecommended(Map<String, String> params) {
        List<String> ids = new ArrayList<>();
        int asked = 0;
        for (String n : String.valueOf(params.get("ids")).split(",")) {
            for (JsonElement e : api.data().getAsJsonArray("authors")) {
                if (n.trim().equals(String.valueOf(number(e.getAsJsonObject())))) {
                    ids.add(e.getAsJsonObject().get("userid").getAsString());
                }
            }
            if (ids.size() < ++asked) {
                return ContentApi.fail(-1, "大咖不存在：" + n);
            }
        }
        for (String id : ids) {
            Map<String, String> one = new java.util.HashMap<>(params);
            one.put("userid", id);
            String done = api.answer("/api/bigname/notice.do", one, null);
            if (com.google.gson.JsonParser.parseString(done).getAsJsonObject().get("errcode").getAsInt() != 0) {
                return done;
            }
        }
        return ContentApi.ok(null);
    }

    /** The page pno (10 a page) of the past specials of the "dkwg" entry, newest first: title, picture, day and page. */
    private String specials(int pno, String base) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : dkwg().getAsJsonArray("specials")) {
            all.add(e.getAsJsonObject());
        }
        all.sort(Comparator.comparingLong(s -> -s.get("pubTime").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject s : all.subList(Math.min(all.size(), Math.max(0, pno - 1) * 10), Math.min(all.size(), Math.max(1, pno) * 10))) {
            JsonObject item = new JsonObject();
            item.add("id", s.get("id"));
            item.add("title", s.get("title"));
            item.addProperty("pic_path", base + s.get("image").getAsString());
            item.addProperty("pub_time", java.time.Instant.ofEpochMilli(s.get("pubTime").getAsLong())
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate().format(DASHED));
            item.addProperty("link", base + "/" + s.get("page").getAsString() + ".html");
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("list", list);
        return ContentApi.ok(page);
    }

    // ---------------------------------------------------------------- the user's own paths

    private JsonObject dkwg() {
        return api.data().getAsJsonObject("dkwg");
    }

    private Set<String> signedDays() {
        return signed.computeIfAbsent(api.user().get("userid").getAsString(), k -> ConcurrentHashMap.newKeySet());
    }

    /** The days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private int signedInARow() {
        LocalDate day = LocalDate.now();
        if (!signedDays().contains(day.format(DAY))) {
            day = day.minusDays(1);
        }
        int n = 0;
        while (signedDays().contains(day.format(DAY))) {
            n++;
            day = day.minusDays(1);
        }
        return n;
    }

    /** This month's signed days, the days in a row and each reward (active once its days are reached). */
    private String signDetail() {
        LocalDate today = LocalDate.now();
        int row = signedInARow();
        StringBuilder days = new StringBuilder();
        for (String d : new java.util.TreeSet<>(signedDays())) {
            if (d.startsWith(today.format(DAY).substring(0, 6))) {
                days.append(days.length() == 0 ? "" : ",").append(LocalDate.parse(d, DAY).format(DASHED));
            }
        }
        JsonArray rewards = new JsonArray();
        for (JsonElement e : dkwg().getAsJsonArray("signRewards")) {
            JsonObject reward = e.getAsJsonObject().deepCopy();
            reward.addProperty("active", row >= reward.get("days").getAsInt() ? 1 : 0);
            rewards.add(reward);
        }
        JsonObject detail = new JsonObject();
        detail.add("rule", dkwg().get("signRule"));
        detail.addProperty("signInDays", row);
        detail.addProperty("isSignIn", signedDays().contains(today.format(DAY)) ? 1 : 0);
        detail.addProperty("serverDate", today.format(DASHED));
        detail.addProperty("signInDates", days.toString());
        detail.add("rewards", rewards);
        return ContentApi.ok(detail);
    }

    /** Signs today in once; the reward reached today, if any, gives the alert image. */
    private String sign() {
        if (!signedDays().add(LocalDate.now().format(DAY))) {
            return ContentApi.fail(-1, "今日已签到");
        }
        int row = signedInARow();
        JsonObject done = new JsonObject();
        done.addProperty("alertImage", "");
        done.addProperty("action", "");
        for (JsonElement e : dkwg().getAsJsonArray("signRewards")) {
            if (e.getAsJsonObject().get("days").getAsInt() == row) {
                done.add("alertImage", e.getAsJsonObject().get("alertImage"));
            }
        }
        return ContentApi.ok(done);
    }

    /** The user's coupons and cards of the kind asked (usable or used and expired): the test user holds none. */
    private String cards(String type) {
        if (!"1".equals(type) && !"2".equals(type)) {
            return ContentApi.fail(-1, "卡券类型不存在");
        }
        JsonObject held = new JsonObject();
        held.addProperty("title", "1".equals(type) ? "优惠券" : "体验卡");
        held.add("tickets", new JsonArray());
        held.add("cards", new JsonArray());
        return ContentApi.ok(held);
    }

    /** The combinations on sale, or the one asked: without VIP authority, its stocks are not sent. */
    private String combinations(String id) {
        JsonArray list = new JsonArray();
        for (JsonElement e : dkwg().getAsJsonArray("combinations")) {
            JsonObject c = e.getAsJsonObject();
            if (id == null) {
                list.add(c);
            } else if (c.get("id").getAsString().equals(id)) {
                JsonObject detail = c.deepCopy();
                detail.addProperty("authority", 0);
                detail.add("detailList", new JsonArray());
                detail.add("partList", new JsonArray());
                return ContentApi.ok(detail);
            }
        }
        return id == null ? ContentApi.ok(list) : ContentApi.fail(-1, "组合不存在");
    }

    /**
     * The notes newest first (list_type 2), the user's collected ones (7) or own ones (1: the test
     * user wrote none), in the older note list's snake_case rows, by the page asked; other lists
     * are not served.
     */
    private String notes(Map<String, String> params) {
        String type = String.valueOf(params.get("list_type"));
        if (!"2".equals(type) && !"7".equals(type) && !"1".equals(type)) {
            return null;
        }
        if (!"2".equals(type) && !api.loggedIn(params)) {
            return ContentApi.refusal(params);
        }
        JsonArray collected = api.user().getAsJsonArray("collected");
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement e : api.data().getAsJsonArray("notes")) {
            if ("2".equals(type) || ("7".equals(type) && collected.contains(e.getAsJsonObject().get("id")))) {
                notes.add(e.getAsJsonObject());
            }
        }
        notes.sort(Comparator.comparingLong(n -> -n.get("noteTime").getAsLong()));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject n : notes) {
            JsonObject a = api.author(n.get("author").getAsString());
            JsonObject row = new JsonObject();
            row.add("contentid", n.get("id"));
            row.add("title", n.get("noteTitle"));
            row.add("summry", n.get("noteSummary"));
            row.addProperty("create_time", String.valueOf(n.get("noteTime").getAsLong()));
            row.addProperty("readnum", n.get("readerNums").getAsString());
            row.addProperty("satifynum", n.get("satisfiedNums").getAsString());
            row.addProperty("content_type", "1");
            row.addProperty("is_vip", "0");
            row.add("userid", a.get("userid"));
            row.add("user_name", a.get("userName"));
            row.add("user_ico", a.get("userIco"));
            row.add("user_title", a.get("userTitle"));
            row.add("user_profiles", a.get("userProfiles"));
            row.addProperty("content_action", "qcyzt://note?id=" + n.get("id").getAsString());
            row.addProperty("user_detail_action", "qcyzt://bigname?id=" + a.get("userid").getAsString());
            row.add("noteImages", new JsonArray());
            rows.add(row);
        }
        return api.page(rows, params);
    }

    /** The past live rooms of the author asked, as replays, by the page asked. */
    private String replays(Map<String, String> params) {
        JsonObject author = api.author(String.valueOf(params.get("managerId")));
        if (author.size() == 0) {
            return ContentApi.fail(-1, "大咖不存在");
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : api.liveRooms()) {
            JsonObject room = e.getAsJsonObject();
            if (room.get("bignameId").getAsString().equals(author.get("userid").getAsString())
                    && room.get("stopTime").getAsLong() < System.currentTimeMillis()) {
                JsonObject item = new JsonObject();
                item.add("contentId", room.get("id"));
                item.add("managerId", author.get("userid"));
                item.add("authorId", author.get("userid"));
                item.add("authorName", author.get("userName"));
                item.add("authorIco", author.get("userIco"));
                item.add("title", room.get("name"));
                item.addProperty("videoImage", "");
                item.add("action", room.get("contentAction"));
                item.add("contentCreateTime", room.get("startTime"));
                items.add(item);
            }
        }
        return api.page(items, params);
    }

    // ---------------------------------------------------------------- quotes of a day

    /** A stock's numbers on one day of its bars (the trade date's bar built from its minutes). */
    final class Day {
        final MarketData.Instrument in;
        final int date;
        final double open, high, low, close, preClose, volume, amount;

        Day(MarketData.Instrument in, int i, List<double[]> bars) {
            this.in = in;
            double[] b = bars.get(i);
            date = (int) b[0];
            open = b[1];
            high = b[2];
            low = b[3];
            close = b[4];
            volume = b[5];
            preClose = bars.get(i - 1)[4];
            // the minutes give the trade date's amount; older bars only their volume at the mean price
            amount = date == market.tradeDate ? in.amount() : volume * (open + high + low + close) / 4;
        }

        double change() {
            return (close - preClose) / preClose;
        }

        double swing() {
            return (high - low) / preClose;
        }

        double metric(String sort) {
            return "swing".equals(sort) ? swing() : "amount".equals(sort) ? amount : change();
        }

        JsonArray row(double value) {
            JsonArray r = new JsonArray();
            r.add(in.code);
            r.add(close);
            r.add(value);
            r.add(in.name);
            r.add(0);
            return r;
        }
    }

    List<MarketData.Instrument> stocks() {
        List<MarketData.Instrument> list = new ArrayList<>();
        for (MarketData.Instrument in : market.instruments) {
            if (!in.index) {
                list.add(in);
            }
        }
        return list;
    }

    /** The stock's day on date (the newest bar when date is 0), or null when it has no such bar. */
    Day day(MarketData.Instrument in, int date) {
        List<double[]> bars = in.dailyWithToday(market.tradeDate);
        for (int i = bars.size() - 1; i > 0; i--) {
            if (date == 0 || (int) bars.get(i)[0] == date) {
                return new Day(in, i, bars);
            }
        }
        return null;
    }

    /** The newest trade day on or before date (yyyyMMdd; empty: the trade date), or 0 before the bars or for no date. */
    int tradeDay(String date) {
        if (date != null && !date.isEmpty() && !date.matches("\\d{8}")) {
            return 0;
        }
        int asked = date == null || date.isEmpty() ? market.tradeDate : Integer.parseInt(date);
        List<double[]> bars = stocks().get(0).dailyWithToday(market.tradeDate);
        for (int i = bars.size() - 1; i > 0; i--) {
            if ((int) bars.get(i)[0] <= asked) {
                return (int) bars.get(i)[0];
            }
        }
        return 0;
    }

    /** The stock of code (a market prefix such as "sh" is dropped), or null. */
    MarketData.Instrument stock(String code) {
        String plain = code == null ? "" : code.replaceFirst("^[a-zA-Z]+", "");
        for (MarketData.Instrument in : stocks()) {
            if (in.code.equals(plain)) {
                return in;
            }
        }
        return null;
    }

    private static void sort(List<Day> days, String sort, boolean desc) {
        Comparator<Day> by = Comparator.comparingDouble(d -> d.metric(sort));
        days.sort(desc ? by.reversed() : by);
    }

    /** The code table: a line "name code SH|SZ" per Shanghai or Shenzhen instrument; its version is the table's hash. */
    private String stockLibrary() {
        StringBuilder lines = new StringBuilder();
        for (MarketData.Instrument in : market.instruments) {
            if (in.setcode > 1) {
                continue; // Shanghai and Shenzhen only
            }
            lines.append(in.name).append(' ').append(in.code).append(' ').append(in.setcode == 1 ? "SH" : "SZ").append('\n');
        }
        return lines.toString();
    }

    // ---------------------------------------------------------------- ranks

    /** Today's stocks ranked by the type asked: change, swing, turnover, 5-minute speed or volume ratio. */
    private String stockRank(String type) {
        JsonArray rows = new JsonArray();
        List<double[]> ranked = new ArrayList<>();
        List<MarketData.Instrument> stocks = stocks();
        for (int k = 0; k < stocks.size(); k++) {
            MarketData.Instrument in = stocks.get(k);
            Day d = day(in, market.tradeDate);
            double value;
            if ("up".equals(type) || "down".equals(type)) {
                value = d.change();
            } else if ("swingup".equals(type)) {
                value = d.swing();
            } else if ("turnoverRate".equals(type)) {
                value = d.volume / in.base.get("float").getAsDouble();
            } else if ("fiveSpeed".equals(type)) {
                // the change over the last 5-minute point
                double before = in.minutes.size() > 1 ? in.minutes.get(in.minutes.size() - 2)[1] : d.open;
                value = (d.close - before) / before;
            } else if ("qualityRelative".equals(type)) {
                // volume per minute today over the mean volume per minute of the 5 days before
                double five = 0;
                for (int i = Math.max(0, in.daily.size() - 5); i < in.daily.size(); i++) {
                    five += in.daily.get(i)[5];
                }
                five /= Math.min(5, in.daily.size()) * 240.0;
                value = d.volume / (in.minutes.size() * 5.0) / five;
            } else {
                return ContentApi.fail(-1, "排行类型不存在");
            }
            ranked.add(new double[] {value, k});
        }
        ranked.sort(Comparator.comparingDouble(v -> "down".equals(type) ? v[0] : -v[0]));
        for (double[] v : ranked) {
            rows.add(day(stocks.get((int) v[1]), market.tradeDate).row(v[0]));
        }
        return ContentApi.ok(rows);
    }

    /** The stocks of one dragon list on a trade day: those past the list's limit, by its sort. */
    List<Day> dragonList(JsonObject list, int date) {
        String sort = list.get("sort").getAsString();
        boolean desc = list.get("desc").getAsBoolean();
        double min = list.get("min").getAsDouble();
        List<Day> days = new ArrayList<>();
        for (MarketData.Instrument in : stocks()) {
            Day d = day(in, date);
            if (d != null && (desc ? d.metric(sort) >= min : d.metric(sort) <= -min)) {
                days.add(d);
            }
        }
        sort(days, sort, desc);
        return days;
    }

    private JsonObject dragonListOf(String typeCode) {
        for (JsonElement l : marketRoot.getAsJsonArray("dragonLists")) {
            if (l.getAsJsonObject().get("typeCode").getAsString().equals(typeCode)) {
                return l.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every dragon list of the newest trade day on or before the date asked. */
    private String dragonIndex(String date) {
        int day = tradeDay(date);
        if (day == 0) {
            return ContentApi.fail(-1, date + "及之前没有交易日");
        }
        JsonArray lists = new JsonArray();
        for (JsonElement l : marketRoot.getAsJsonArray("dragonLists")) {
            JsonObject list = new JsonObject();
            list.add("name", l.getAsJsonObject().get("name"));
            list.add("typeCode", l.getAsJsonObject().get("typeCode"));
            JsonArray data = new JsonArray();
            for (Day d : dragonList(l.getAsJsonObject(), day)) {
                data.add(d.row(d.change()));
            }
            list.add("data", data);
            lists.add(list);
        }
        JsonObject rank = new JsonObject();
        rank.addProperty("date", String.valueOf(day));
        rank.addProperty("remind", date == null || date.isEmpty() || String.valueOf(day).equals(date)
                ? "" : "所选日期无龙虎榜，显示" + day + "的数据");
        rank.add("mktlist", lists);
        return ContentApi.ok(rank);
    }

    /** One dragon list (or, for "mktRank", all of them by change) of the trade day asked. */
    private String dragonRank(String date, String typeCode) {
        int day = tradeDay(date);
        JsonObject list = dragonListOf(typeCode);
        if (day == 0 || (list == null && !"mktRank".equals(typeCode))) {
            return ContentApi.fail(-1, "榜单或日期不存在");
        }
        List<Day> days = new ArrayList<>();
        for (JsonElement l : marketRoot.getAsJsonArray("dragonLists")) {
            if (list == null || l == list) {
                for (Day d : dragonList(l.getAsJsonObject(), day)) {
                    if (days.stream().noneMatch(o -> o.in == d.in)) {
                        days.add(d);
                    }
                }
            }
        }
        sort(days, "change", true);
        JsonArray rows = new JsonArray();
        for (Day d : days) {
            rows.add(d.row(d.change()));
        }
        return ContentApi.ok(rows);
    }

    /** The lists the stock is on that day, each with the trading desks' share of the day's amount. */
    private String dragonSales(String date, String code) {
        MarketData.Instrument in = stock(code);
        int day = date == null ? 0 : tradeDay(date);
        if (in == null || day == 0 || !String.valueOf(day).equals(date)) {
            return ContentApi.fail(-1, "股票或交易日不存在");
        }
        JsonArray sales = new JsonArray();
        for (JsonElement l : marketRoot.getAsJsonArray("dragonLists")) {
            for (Day d : dragonList(l.getAsJsonObject(), day)) {
                if (d.in == in) {
                    sales.add(sale(l.getAsJsonObject(), d));
                }
            }
        }
        if (sales.size() == 0) {
            return ContentApi.fail(-1, in.name + "当日未上榜");
        }
        // the other days of the bars the stock was on a list
        JsonArray history = new JsonArray();
        List<double[]> bars = in.dailyWithToday(market.tradeDate);
        for (int i = bars.size() - 1; i > 0; i--) {
            int other = (int) bars.get(i)[0];
            if (onList(in, other)) {
                JsonObject h = new JsonObject();
                h.addProperty("date", String.valueOf(other));
                h.addProperty("displaydate", LocalDate.parse(String.valueOf(other), DAY).format(DASHED));
                history.add(h);
            }
        }
        JsonObject model = new JsonObject();
        model.addProperty("date", date);
        model.addProperty("secShortname", in.name);
        model.addProperty("remind", "");
        model.add("saleslist", sales);
        model.add("rankhis", history);
        return ContentApi.ok(model);
    }

    private boolean onList(MarketData.Instrument in, int date) {
        for (JsonElement l : marketRoot.getAsJsonArray("dragonLists")) {
            for (Day d : dragonList(l.getAsJsonObject(), date)) {
                if (d.in == in) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject sale(JsonObject list, Day d) {
        JsonObject sale = new JsonObject();
        sale.add("name", list.get("name"));
        sale.addProperty("chgpct", d.change());
        sale.addProperty("turnoverValue", d.amount);
        sale.addProperty("preclosePrice", d.close);
        double[] totals = new double[2];
        sale.add("buyDeptDetail", desks(d, "buy", totals, 0));
        sale.add("sellDeptDetail", desks(d, "sell", totals, 1));
        sale.addProperty("totalBuy", totals[0]);
        sale.addProperty("totalSell", totals[1]);
        sale.addProperty("netvalue", totals[0] - totals[1]);
        return sale;
    }

    /** The desks of dragonDepts by their buy (or sell) share of the day's amount, the largest first. */
    private JsonArray desks(Day d, String side, double[] totals, int slot) {
        JsonArray out = new JsonArray();
        int rank = 1;
        List<JsonObject> ordered = new ArrayList<>();
        marketRoot.getAsJsonArray("dragonDepts").forEach(e -> ordered.add(e.getAsJsonObject()));
        ordered.sort(Comparator.comparingDouble(desk -> -desk.get(side).getAsDouble()));
        for (JsonObject desk : ordered) {
            JsonObject row = new JsonObject();
            row.addProperty("rank", rank++);
            row.add("sales", desk.get("name"));
            double buy = desk.get("buy").getAsDouble();
            double sell = desk.get("sell").getAsDouble();
            row.addProperty("buyPro", buy);
            row.addProperty("sellPro", sell);
            row.addProperty("buyVal", d.amount * buy);
            row.addProperty("sellVal", d.amount * sell);
            totals[slot] += d.amount * ("buy".equals(side) ? buy : sell);
            out.add(row);
        }
        return out;
    }

    /** The industry blocks by the mean change of their members, each with its leading stock. */
    private String industryRank() {
        List<JsonObject> rows = new ArrayList<>();
        for (MarketData.Block block : market.blocks("industry")) {
            double sum = 0;
            Day lead = null;
            for (MarketData.Instrument in : block.members) {
                Day d = day(in, market.tradeDate);
                sum += d.change();
                lead = lead == null || d.change() > lead.change() ? d : lead;
            }
            JsonObject row = new JsonObject();
            row.addProperty("tradeTypeId", block.code);
            row.addProperty("code", block.code);
            row.addProperty("name", block.name);
            row.addProperty("change", sum / block.members.size());
            row.addProperty("changeRate", sum / block.members.size());
            row.addProperty("trade", lead.in.name);
            row.addProperty("tradeRate", lead.change());
            rows.add(row);
        }
        rows.sort(Comparator.comparingDouble(r -> -r.get("change").getAsDouble()));
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return ContentApi.ok(out);
    }

    /** The members of the industry or concept block asked, by change (falling for "down"). */
    private String blockStocks(String typeId, String typeCode) {
        MarketData.Block block = market.block(typeId);
        if (block == null || block.kind == null) {
            return ContentApi.fail(-1, "板块不存在");
        }
        List<Day> days = new ArrayList<>();
        for (MarketData.Instrument in : block.members) {
            days.add(day(in, market.tradeDate));
        }
        sort(days, "change", !"down".equals(typeCode));
        JsonArray out = new JsonArray();
        for (Day d : days) {
            JsonObject p = new JsonObject();
            p.addProperty("code", d.in.code);
            p.addProperty("name", d.in.name);
            p.addProperty("price", d.close);
            p.addProperty("changePct", d.change());
            p.addProperty("swing", d.swing());
            p.addProperty("type", 0);
            p.addProperty("suspension", 0);
            out.add(p);
        }
        return ContentApi.ok(out);
    }

    // ---------------------------------------------------------------- calendar and F10

    /** The calendar entries of the type and day asked, with each stock's code and name. */
    private String investCal(String date, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : marketRoot.getAsJsonArray("investCal")) {
            JsonObject entry = e.getAsJsonObject();
            MarketData.Instrument in = stock(entry.get("code").getAsString());
            if (entry.get("type").getAsString().equals(type) && entry.get("date").getAsString().equals(date) && in != null) {
                JsonObject row = entry.getAsJsonObject("item").deepCopy();
                row.addProperty("ticker", in.code);
                row.addProperty("secShortName", in.name);
                if (row.has("floatSharesNum")) {
                    row.addProperty("propOfTotal", row.get("floatSharesNum").getAsDouble() / in.base.get("shares").getAsDouble() * 100);
                }
                if ("equdiv".equals(type)) {
                    row.addProperty("date", LocalDate.parse(date, DAY).format(DASHED) + " 00:00:00");
                }
                out.add(row);
            }
        }
        return ContentApi.ok(out);
    }

    private JsonObject f10(MarketData.Instrument in) {
        JsonObject all = marketRoot.getAsJsonObject("f10");
        return in == null || !all.has(in.code) ? null : all.getAsJsonObject(in.code);
    }

    private MarketData.Block industry(MarketData.Instrument in) {
        for (MarketData.Block b : market.blocks("industry")) {
            if (b.members.contains(in)) {
                return b;
            }
        }
        return null;
    }

    /** Valuation of the stock and of its industry's mean, the newest report's indicators and each report's growth. */
    private String financial(String code) {
        MarketData.Instrument in = stock(code);
        JsonObject f10 = f10(in);
        if (f10 == null) {
            return ContentApi.fail(-1, "股票不存在");
        }
        MarketData.Block industry = industry(in);
        JsonArray valuation = new JsonArray();
        valuation.add(valuation(List.of(in), industry));
        valuation.add(valuation(industry.members, industry));
        JsonArray reports = f10.getAsJsonArray("reports");
        double shares = in.base.get("shares").getAsDouble();
        double price = in.now();
        // the newest report's indicators, amounts in 100 millions, per-share figures in yuan
        JsonObject r = reports.get(0).getAsJsonObject();
        double profit = r.get("netProfit").getAsDouble();
        double equity = r.get("equity").getAsDouble();
        String end = r.get("endDate").getAsString();
        JsonObject target = new JsonObject();
        target.addProperty("innerCode", in.code);
        target.addProperty("endDate", end);
        target.add("publishdate", r.get("publishDate"));
        target.addProperty("year", end.substring(0, 4));
        target.addProperty("month", String.valueOf(Integer.parseInt(end.substring(4, 6))));
        target.addProperty("netProfit", two(profit / 1e8));
        target.addProperty("operatingReenue", two(r.get("revenue").getAsDouble() / 1e8));
        target.addProperty("totalShareholderEquity", two(equity / 1e8));
        target.addProperty("undividedProfit", two(r.get("undivided").getAsDouble() / shares));
        target.add("grossIncomeRatio", r.get("grossMargin"));
        target.addProperty("rOEWeighted", two(profit / equity * 100));
        target.addProperty("basicEPS", two(profit / shares));
        target.addProperty("basicEPSCut", two(profit / shares));
        target.addProperty("netAssetPS", two(equity / shares));
        target.addProperty("cashFlowPS", two(r.get("cashFlow").getAsDouble() / shares));
        target.addProperty("pE", two(price / (profit / shares)));
        target.addProperty("pB", two(price / (equity / shares)));
        // each report's growth over the report of the same period a year before it, oldest first (the chart's left)
        JsonArray compares = new JsonArray();
        for (int k = reports.size() - 1; k >= 0; k--) {
            JsonObject now = reports.get(k).getAsJsonObject();
            String yearBefore = (Integer.parseInt(now.get("endDate").getAsString().substring(0, 4)) - 1)
                    + now.get("endDate").getAsString().substring(4);
            for (JsonElement o : reports) {
                if (o.getAsJsonObject().get("endDate").getAsString().equals(yearBefore)) {
                    JsonObject p = new JsonObject();
                    p.addProperty("innerCode", in.code);
                    p.add("endDate", now.get("endDate"));
                    p.add("reportType", now.get("reportType"));
                    p.addProperty("netProfitGrowRate", growth(now, o.getAsJsonObject(), "netProfit"));
                    p.addProperty("operatingRevenueGrowRate", growth(now, o.getAsJsonObject(), "revenue"));
                    compares.add(p);
                }
            }
        }
        JsonObject finance = new JsonObject();
        finance.add("valuation", valuation);
        finance.add("target", target);
        finance.add("compares", compares);
        return ContentApi.ok(finance);
    }

    private static String two(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    private static double growth(JsonObject now, JsonObject before, String key) {
        double b = before.get(key).getAsDouble();
        return (now.get(key).getAsDouble() - b) / Math.abs(b) * 100;
    }

    /** Mean P/E, P/B, P/S and P/CF of the stocks, from their prices, bases and newest reports. */
    private JsonObject valuation(List<MarketData.Instrument> stocks, MarketData.Block industry) {
        double pe = 0, pb = 0, ps = 0, pcf = 0;
        for (MarketData.Instrument in : stocks) {
            JsonObject report = f10(in).getAsJsonArray("reports").get(0).getAsJsonObject();
            double cap = in.now() * in.base.get("shares").getAsDouble();
            pe += in.now() / in.base.get("eps").getAsDouble();
            pb += in.now() / in.base.get("bps").getAsDouble();
            ps += cap / report.get("revenue").getAsDouble();
            pcf += cap / report.get("cashFlow").getAsDouble();
        }
        JsonObject v = new JsonObject();
        v.addProperty("innerCode", stocks.size() == 1 ? stocks.get(0).code : industry.code);
        v.addProperty("secondIndustryName", industry.name);
        v.addProperty("pE", pe / stocks.size());
        v.addProperty("pB", pb / stocks.size());
        v.addProperty("pS", ps / stocks.size());
        v.addProperty("pCF", pcf / stocks.size());
        return v;
    }

    /** The top holders (rates of the total and of the float shares) and the holders' changes. */
    private String holders(String code) {
        MarketData.Instrument in = stock(code);
        JsonObject f10 = f10(in);
        if (f10 == null) {
            return ContentApi.fail(-1, "股票不存在");
        }
        double shares = in.base.get("shares").getAsDouble();
        double flow = in.base.get("float").getAsDouble();
        JsonArray ten = new JsonArray();
        JsonArray tenFlow = new JsonArray();
        int order = 1;
        for (JsonElement e : f10.getAsJsonArray("holders")) {
            JsonObject h = e.getAsJsonObject();
            ten.add(holder(h, h.get("shares").getAsDouble(), shares, 0, order, f10));
            if (h.has("float")) {
                tenFlow.add(holder(h, h.get("float").getAsDouble(), flow, 1, tenFlow.size() + 1, f10));
            }
            order++;
        }
        JsonArray changes = new JsonArray();
        for (JsonElement e : f10.getAsJsonArray("holderChanges")) {
            JsonObject c = e.getAsJsonObject();
            double sum = c.get("sum").getAsDouble();
            JsonObject row = new JsonObject();
            row.addProperty("innerCode", Integer.parseInt(in.code));
            row.add("changeDate", c.get("date"));
            row.add("stockHolder", c.get("holder"));
            row.addProperty("changeType", sum >= 0 ? 1 : 2);
            row.addProperty("changeSum", Math.abs(sum));
            row.addProperty("changeRate", Math.abs(sum) / shares * 100);
            changes.add(row);
        }
        JsonObject model = new JsonObject();
        model.add("tenholders", ten);
        model.add("tenflowholders", tenFlow);
        model.add("stockholderchange", changes);
        return ContentApi.ok(model);
    }

    private static JsonObject holder(JsonObject h, double held, double of, int flag, int order, JsonObject f10) {
        JsonObject row = new JsonObject();
        row.add("reportDate", f10.getAsJsonArray("reports").get(0).getAsJsonObject().get("endDate"));
        row.add("stockHolder", h.get("name"));
        row.addProperty("stockHoldSum", held);
        row.addProperty("stockHoldRate", held / of * 100);
        row.addProperty("gdflag", flag);
        row.addProperty("orderNo", order);
        return row;
    }

    /** Survey counts over the last week, month, quarter and half year, the forecasts, and the target prices against the quote. */
    private String orgView(String code) {
        MarketData.Instrument in = stock(code);
        JsonObject f10 = f10(in);
        if (f10 == null) {
            return ContentApi.fail(-1, "股票不存在");
        }
        LocalDate today = LocalDate.parse(String.valueOf(market.tradeDate), DAY);
        JsonArray invests = new JsonArray();
        for (int days : new int[] {7, 30, 90, 180}) {
            int n = 0;
            for (JsonElement s : f10.getAsJsonArray("surveys")) {
                n += LocalDate.parse(s.getAsString(), DAY).isAfter(today.minusDays(days)) ? 1 : 0;
            }
            JsonObject row = new JsonObject();
            row.addProperty("innerCode", in.code);
            row.addProperty("dycs", String.valueOf(n));
            invests.add(row);
        }
        JsonArray forecasts = new JsonArray();
        for (Map.Entry<String, JsonElement> e : f10.getAsJsonObject("forecasts").entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("innerCode", in.code);
            row.addProperty("year", e.getKey());
            row.addProperty("endDate", e.getKey() + "1231");
            row.add("ePSls", e.getValue());
            forecasts.add(row);
        }
        double now = in.now();
        double highest = 0;
        JsonArray ratings = new JsonArray();
        for (JsonElement e : f10.getAsJsonArray("ratings")) {
            JsonObject r = e.getAsJsonObject();
            Day then = day(in, Integer.parseInt(r.get("date").getAsString()));
            double close = then == null ? now : then.close;
            JsonObject row = new JsonObject();
            row.addProperty("innerCode", in.code);
            row.add("jgmc", r.get("org"));
            row.add("fbrq", r.get("date"));
            row.add("infoPublDate", r.get("date"));
            row.addProperty("spj", close);
            row.add("mbj", r.get("target"));
            row.addProperty("zdf", (now - close) / close * 100);
            highest = Math.max(highest, r.get("target").getAsDouble());
            ratings.add(row);
        }
        JsonObject upspace = new JsonObject();
        upspace.addProperty("lastPrice", now);
        upspace.addProperty("highestPrice", highest);
        upspace.addProperty("upspace", (highest - now) / now * 100);
        upspace.add("upspacelist", ratings);
        JsonObject view = new JsonObject();
        view.add("orgInvests", invests);
        view.add("profitForcasts", forecasts);
        view.add("upspace", upspace);
        return ContentApi.ok(view);
    }

    /** The stock's days on the dragon lists and how it did the day after, with its daily closes. */
    private String intervalSurvey(String code) {
        MarketData.Instrument in = stock(code);
        if (in == null) {
            return ContentApi.fail(-1, "股票不存在");
        }
        List<double[]> bars = in.dailyWithToday(market.tradeDate);
        JsonArray chart = new JsonArray();
        JsonArray closes = new JsonArray();
        int times = 0, monthTimes = 0, ups = 0, after = 0;
        double profit = 0, monthProfit = 0;
        String rankDate = "";
        for (int i = 1; i < bars.size(); i++) {
            Day d = new Day(in, i, bars);
            String dashed = LocalDate.parse(String.valueOf(d.date), DAY).format(DASHED);
            JsonObject c = new JsonObject();
            c.addProperty("innerCode", Integer.parseInt(in.code));
            c.addProperty("tradingDay", dashed);
            c.addProperty("changeSum", two(d.change() * 100));
            chart.add(c);
            JsonObject close = new JsonObject();
            close.addProperty("innerCode", Integer.parseInt(in.code));
            close.addProperty("tradingDay", dashed);
            close.addProperty("closePrice", d.close);
            // the stock's attention that day: its turnover rate (percent)
            close.addProperty("lSI", d.volume / in.base.get("float").getAsDouble() * 100);
            closes.add(close);
            if (onList(in, d.date)) {
                times++;
                rankDate = dashed;
                boolean month = i >= bars.size() - 22;
                monthTimes += month ? 1 : 0;
                if (i + 1 < bars.size()) {
                    double next = new Day(in, i + 1, bars).change() * 100;
                    after++;
                    ups += next > 0 ? 1 : 0;
                    profit += next;
                    monthProfit += month ? next : 0;
                }
            }
        }
        JsonObject rank = new JsonObject();
        rank.add("rankListChart", chart);
        rank.addProperty("historyInRankTimes", times);
        rank.addProperty("avgProfit", after == 0 ? 0 : profit / after);
        rank.addProperty("inRankUpChance", after == 0 ? 0 : ups * 100.0 / after);
        rank.addProperty("oneMonthInRankTimes", String.valueOf(monthTimes));
        rank.addProperty("oneMonthInRankChangeSum", String.valueOf(monthProfit));
        JsonObject detail = new JsonObject();
        detail.add("rank", rank);
        detail.addProperty("rankdate", rankDate);
        detail.add("stockLSI", closes);
        return ContentApi.ok(detail);
    }
}
