package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the content API, continued: the init's contact settings (with the customer-service page's address) and the search screen's hot words (sweep.json) and its author tab (the data set's authors by name, title or field); an application to become an author (kept, not reviewed); the user's prediction record (empty: no bets are taken); and the logged-in user's price alerts ("盯盘" rules
 * per stock: set, read one, list, delete). None at first; what the user sets is kept in memory while
 * the server runs, per login's phone. A set with empty rules deletes the stock's alert. Paths not
 * listed here answer null.
 */
final class SweepApi {
    private final ContentApi api;
    /** Per phone, the alerts by stock code, in the order set. */
    private final Map<String, Map<String, JsonObject>> alerts = new ConcurrentHashMap<>();

    private final JsonObject data;
    /** Per phone, the profile of the user's application to become an author. */
    private final Map<String, String> applications = new ConcurrentHashMap<>();

    SweepApi(ContentApi api) {
        this.api = api;
        try {
            this.data = LocalServer.read(new File(LocalServer.dataDir(), "sweep.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The init's contact settings (QQ and phones shown by the about screen, the customer-service page
     * on this server at base), as the JSON text the init carries.
     */
    String contactUs(String base) {
        JsonObject contact = data.getAsJsonObject("contactUs").deepCopy();
        contact.addProperty("kfUrl", base + contact.get("kfUrl").getAsString());
        return contact.toString();
    }

    /** The authors whose name, title or field holds the keywords, as the search screen's author tab reads them. */
    private List<JsonElement> authors(String keywords, Map<String, String> params) {
        List<JsonElement> found = new ArrayList<>();
        JsonArray attention = api.loggedIn(params) ? api.user().getAsJsonArray("attention") : null;
        for (JsonElement e : api.data().getAsJsonArray("authors")) {
            JsonObject a = e.getAsJsonObject();
            String text = text(a, "userName") + " " + text(a, "userTitle") + " " + text(a, "userGoodAt");
            if (keywords.isEmpty() || !text.contains(keywords)) {
                continue;
            }
            JsonObject r = api.bigcast(a);
            r.addProperty("notice", attention != null && attention.contains(a.get("userid")) ? "1" : "0");
            found.add(r);
        }
        return found;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    String answer(String path, Map<String, String> params) {
        if (path.equals("/api/hotsearch.do")) {
            return ContentApi.ok(data.getAsJsonArray("hotSearch"));
        }
        if (path.equals("/api/search.do") && "dk".equals(params.get("type"))) {
            return api.page(authors(params.getOrDefault("keywords", "").trim(), params), params);
        }
        if (!path.startsWith("/api/dingpan/") && !path.equals("/api/bigname/apply_bigname.do")
                && !path.equals("/api/forecastv2/forecastLog.do")) {
            return null;
        }
        if (!api.loggedIn(params)) {
            return ContentApi.refusal(params);
        }
        if (path.equals("/api/forecastv2/forecastLog.do")) {
            // the stand-in takes no bets, so the user's record of predictions is empty
            JsonObject calc = new JsonObject();
            calc.addProperty("cumulativeIncome", 0);
            calc.addProperty("winningProbability", 0);
            JsonObject log = new JsonObject();
            log.add("calc", calc);
            log.add("logs", new JsonArray());
            return ContentApi.ok(log);
        }
        if (path.equals("/api/bigname/apply_bigname.do")) {
            String content = params.getOrDefault("content", "").trim();
            if (content.isEmpty()) {
                return ContentApi.fail(-1, "请填写申请简介");
            }
            // kept for review; nothing the app reads changes until it is reviewed
            applications.put(api.tokens.get(params.get("APIToken")), content);
            return ContentApi.ok(new JsonObject());
        }
        Map<String, JsonObject> mine = alerts.computeIfAbsent(api.tokens.get(params.get("APIToken")), k -> new LinkedHashMap<>());
        synchronized (mine) {
            String code = params.get("stockCode");
            switch (path) {
                case "/api/dingpan/list.do":
                    JsonArray list = new JsonArray();
                    mine.values().forEach(list::add);
                    return ContentApi.ok(list);
                case "/api/dingpan/detail.do":
                    JsonObject one = code == null ? null : mine.get(code);
                    if (one == null) {
                        // no alert yet: no rules, the first frequency (1, in real time)
                        one = new JsonObject();
                        one.addProperty("stockCode", code);
                        one.addProperty("rules", "");
                        one.addProperty("frequency", 1);
                    }
                    return ContentApi.ok(one);
                case "/api/dingpan/set.do":
                    if (code == null || code.isEmpty()) {
                        return ContentApi.fail(-1, "请选择股票");
                    }
                    String rules = params.getOrDefault("rules", "");
                    if (rules.isEmpty()) {
                        mine.remove(code);
                        return ContentApi.ok(new JsonObject());
                    }
                    JsonObject alert = new JsonObject();
                    alert.addProperty("stockCode", code);
                    alert.addProperty("stockName", params.getOrDefault("stockName", code));
                    alert.addProperty("rules", rules);
                    alert.addProperty("frequency", Integer.parseInt(params.getOrDefault("frequency", "1")));
                    mine.put(code, alert);
                    return ContentApi.ok(new JsonObject());
                case "/api/dingpan/delete.do":
                    mine.keySet().removeAll(Arrays.asList(params.getOrDefault("stockCodes", "").split(",")));
                    return ContentApi.ok(new JsonObject());
                default:
                    return null;
            }
        }
    }
}
