package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the content API, continued: the init's contact settings (sweep.json) and the logged-in user's price alerts ("盯盘" rules
 * per stock: set, read one, list, delete). None at first; what the user sets is kept in memory while
 * the server runs, per login's phone. A set with empty rules deletes the stock's alert. Paths not
 * listed here answer null.
 */
final class SweepApi {
    private final ContentApi api;
    /** Per phone, the alerts by stock code, in the order set. */
    private final Map<String, Map<String, JsonObject>> alerts = new ConcurrentHashMap<>();

    private final JsonObject data;

    SweepApi(ContentApi api) {
        this.api = api;
        try {
            this.data = LocalServer.read(new File(LocalServer.dataDir(), "sweep.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The init's contact settings (QQ and phones shown by the about screen), as the JSON text the init carries. */
    String contactUs() {
        return data.getAsJsonObject("contactUs").toString();
    }

    String answer(String path, Map<String, String> params) {
        if (!path.startsWith("/api/dingpan/")) {
            return null;
        }
        if (!api.loggedIn(params)) {
            return ContentApi.refusal(params);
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
                        return ContentApi.fail(-1, "no stock code");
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
