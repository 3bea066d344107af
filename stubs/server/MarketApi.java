package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the content API, the market tab's paths (chained from ContentApi's default
 * branch): the logged-in user's watch list kept on the server (list, add, delete, sync) with its
 * version, which the login answer carries; and the stock-predict round of data/market_app.json,
 * closing at 15:00 of today (tomorrow once past). Paths not listed here answer null.
 */
final class MarketApi {
    private final ContentApi api;
    private JsonObject app;
    /** mobile to code to name, in the order added. */
    private final Map<String, Map<String, String>> stocks = new ConcurrentHashMap<>();
    private final Map<String, Integer> versions = new ConcurrentHashMap<>();

    MarketApi(ContentApi api) {
        this.api = api;
    }

    /** The watch list's version for the user of that phone, 0 before any change. */
    int version(String mobile) {
        return versions.getOrDefault(mobile, 0);
    }

    String answer(String path, Map<String, String> params) {
        switch (path) {
            case "/api/user/selfstock/list.do":
            case "/api/user/selfstock/add.do":
            case "/api/user/selfstock/delete.do":
            case "/api/user/selfstock/sync.do":
                if (!api.loggedIn(params)) {
                    return ContentApi.refusal(params);
                }
                return selfStock(path, api.tokens.get(params.get("APIToken")), params);
            case "/api/forecastv2/detail.do":
                return ContentApi.ok(forecast());
            case "/api/forecastv2/commentList.do":
                return api.page(new ArrayList<>(), params);
            default:
                return null;
        }
    }

    private synchronized String selfStock(String path, String mobile, Map<String, String> params) {
        Map<String, String> mine = stocks.computeIfAbsent(mobile, k -> new LinkedHashMap<>());
        if (path.endsWith("list.do")) {
            JsonArray list = new JsonArray();
            mine.forEach((code, name) -> {
                JsonObject s = new JsonObject();
                s.addProperty("stock_code", code);
                s.addProperty("stock_name", name);
                list.add(s);
            });
            return ContentApi.ok(list);
        }
        if (path.endsWith("add.do")) {
            String code = params.get("stock_code");
            if (code == null || code.isEmpty() || mine.containsKey(code)) {
                return ContentApi.fail(-1, code == null || code.isEmpty() ? "请选择股票" : "该股票已在自选中");
            }
            mine.put(code, params.getOrDefault("stock_name", ""));
        } else if (path.endsWith("delete.do")) {
            for (String code : String.valueOf(params.get("stock_code")).split(",")) {
                mine.remove(code.trim());
            }
        } else {
            // sync: the stocks the user added before logging in ([{stockCode, stockName, index}]) join the list;
            // the answer's message (which the app shows) tells how many were new
            int before = mine.size();
            for (JsonElement e : JsonParser.parseString(params.getOrDefault("stocks", "[]")).getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                mine.putIfAbsent(s.get("stockCode").getAsString(), s.has("stockName") ? s.get("stockName").getAsString() : "");
            }
            versions.merge(mobile, 1, Integer::sum);
            return ContentApi.ok(new JsonObject(), "已同步" + (mine.size() - before) + "只自选股");
        }
        versions.merge(mobile, 1, Integer::sum);
        return ContentApi.ok(new JsonObject());
    }

    /** The round: open until 15:00 today, or tomorrow once today's has closed; nobody has bet yet. */
    private JsonObject forecast() {
        JsonObject round = app().getAsJsonObject("forecast").deepCopy();
        JsonObject pool = round.getAsJsonObject("bonusPool");
        pool.addProperty("totalBonus", pool.get("upBonus").getAsInt() + pool.get("downBonus").getAsInt());
        LocalDateTime close = LocalDate.now().atTime(LocalTime.of(15, 0));
        if (LocalDateTime.now().isAfter(close)) {
            close = close.plusDays(1);
        }
        long closeMillis = close.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        round.addProperty("status", 1);
        round.addProperty("forecastDate", closeMillis);
        round.addProperty("resultTime", closeMillis + 3600_000L * 24);
        round.addProperty("nextTradingDay", closeMillis + 3600_000L * 18);
        return round;
    }

    private JsonObject app() {
        if (app == null) {
            try {
                app = LocalServer.read(new File(LocalServer.dataDir(), "market_app.json"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return app;
    }
}
