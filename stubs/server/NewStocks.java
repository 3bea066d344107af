package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in for the new-share calendar paths of the other version (/front/stock/getNewStock*.do),
 * computed from the "newStocks" entry of data/market.json. Each new share gives its online
 * subscription day and listing day in trade days (Monday to Friday) from the server's today ("apply",
 * "list"; 0 is today, negative is past, no "list": no listing date yet), so the calendar moves with
 * the clock: the subscriptions of today and later, the shares subscribed and not listed yet, and the
 * listed ones with their run of limit-up closes ("closes", from the listing day on, those up to today
 * counted). The lottery rate is sent once the subscription day is past. An unknown sort gets the
 * error envelope.
 */
final class NewStocks {
    private final JsonArray stocks;

    NewStocks(JsonObject marketRoot) {
        stocks = marketRoot.has("newStocks") ? marketRoot.getAsJsonArray("newStocks") : new JsonArray();
    }

    /** The JSON body answering path, or null when the path is not one of these. */
    String answer(String path, Map<String, String> params) {
        LocalDate today = LocalDate.now();
        switch (path) {
            case "/front/stock/getNewStockApplyInfo.do":
                // today's subscriptions first, then the later days
                return list(today, s -> s.apply >= 0, Comparator.comparingInt((Share s) -> s.apply).thenComparing(s -> s.code));
            case "/front/stock/getNewStockListInfo.do":
                Comparator<Share> soon = sort(params, Comparator.comparingDouble(s -> s.price),
                        Comparator.comparingDouble(Share::lotto));
                return soon == null ? ContentApi.fail(-1, "排序方式不存在") : list(today, s -> s.apply < 0 && (s.list == null || s.list > 0), soon);
            case "/front/stock/getNewStockPerform.do":
                Comparator<Share> listed = sort(params, Comparator.comparingInt(s -> s.list),
                        Comparator.comparingInt(Share::boards), Comparator.comparingDouble(Share::returned));
                return listed == null ? ContentApi.fail(-1, "排序方式不存在") : list(today, s -> s.list != null && s.list <= 0, listed);
            default:
                return null;
        }
    }

    /** The comparator of "orderBy" (1 for the first field ...) in the direction of "type": 1 falling, 2 rising. */
    @SafeVarargs
    private static Comparator<Share> sort(Map<String, String> params, Comparator<Share>... fields) {
        int field = ContentApi.intParam(params, 1, "orderBy");
        int type = ContentApi.intParam(params, 2, "type");
        if (field < 1 || field > fields.length || (type != 1 && type != 2)) {
            return null;
        }
        Comparator<Share> by = fields[field - 1].thenComparing(s -> s.code);
        return type == 1 ? by.reversed() : by;
    }

    private String list(LocalDate today, java.util.function.Predicate<Share> which, Comparator<Share> order) {
        List<Share> shares = new ArrayList<>();
        for (JsonElement e : stocks) {
            Share s = new Share(e.getAsJsonObject());
            if (which.test(s)) {
                shares.add(s);
            }
        }
        shares.sort(order);
        JsonArray out = new JsonArray();
        for (Share s : shares) {
            out.add(s.row(today));
        }
        return ContentApi.ok(out);
    }

    /** The day n trade days (Monday to Friday) from today; today itself for 0. */
    static LocalDate tradeDays(LocalDate today, int n) {
        LocalDate day = today;
        for (int left = Math.abs(n); left > 0; ) {
            day = day.plusDays(n > 0 ? 1 : -1);
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                left--;
            }
        }
        return day;
    }

    private static long millis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** One new share of the data set. */
    private static final class Share {
        final JsonObject o;
        final String code;
        final double price;
        final int apply;
        final Integer list;

        Share(JsonObject o) {
            this.o = o;
            code = o.get("code").getAsString();
            price = o.get("price").getAsDouble();
            apply = o.get("apply").getAsInt();
            list = o.has("list") ? o.get("list").getAsInt() : null;
        }

        /** The online lottery rate, known once the subscription day is past. */
        double lotto() {
            return apply < 0 ? o.get("lotto").getAsDouble() : 0;
        }

        /** The closes from the listing day up to today. */
        List<Double> closes() {
            List<Double> out = new ArrayList<>();
            JsonArray all = o.has("closes") ? o.getAsJsonArray("closes") : new JsonArray();
            for (int i = 0; list != null && i < all.size() && i <= -list; i++) {
                out.add(all.get(i).getAsDouble());
            }
            return out;
        }

        /**
         * The days in a row from the listing day that closed at the limit: 44% over the issue price on
         * the first day, 10% over the close before after it (main board codes 60..., 00...; the other
         * boards have no limit on their first days, so no run).
         */
        int boards() {
            if (!code.startsWith("60") && !code.startsWith("00")) {
                return 0;
            }
            int n = 0;
            BigDecimal before = BigDecimal.valueOf(price);
            for (double close : closes()) {
                BigDecimal limit = before.multiply(new BigDecimal(n == 0 ? "1.44" : "1.10")).setScale(2, RoundingMode.HALF_UP);
                if (BigDecimal.valueOf(close).setScale(2, RoundingMode.HALF_UP).compareTo(limit) != 0) {
                    break;
                }
                n++;
                before = limit;
            }
            return n;
        }

        /** The gain of the last close over the issue price (0 before listing). */
        double returned() {
            List<Double> closes = closes();
            return closes.isEmpty() ? 0 : (closes.get(closes.size() - 1) - price) / price;
        }

        JsonObject row(LocalDate today) {
            JsonObject r = new JsonObject();
            r.addProperty("secID", (code.startsWith("6") ? "sh" : "sz") + code);
            r.addProperty("ticker", code);
            r.add("secShortName", o.get("name"));
            r.addProperty("issuePrice", price);
            r.add("issuePE", o.get("pe"));
            r.add("issueShares", o.get("shares"));
            r.addProperty("onlineIssueDate", millis(tradeDays(today, apply)));
            r.addProperty("listDate", list == null ? 0 : millis(tradeDays(today, list)));
            r.addProperty("onlineIssueLottoRatio", lotto());
            if (list != null && list <= 0) {
                int boards = boards();
                r.addProperty("continiousTradDays", String.valueOf(boards));
                // still closing at the limit every day since listing: the board is not opened yet
                r.addProperty("isContinue", boards > 0 && boards == closes().size() ? 1 : 0);
                r.addProperty("conReturn", returned());
            }
            return r;
        }
    }
}
