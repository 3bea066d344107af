package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in for the app's content API: answers the paths the app's callers build, in the
 * envelope RequestCallback parses (errcode, status, errmessage, data, paging fields), from the
 * data of data/content.json. Login takes the data set's user phone and the code this server logs;
 * VIP answers no valid VIP and payments answer unpaid; any other path gets the server error.
 */
public final class ContentApi {
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    final Map<String, String> codes = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, String> tokens = new java.util.concurrent.ConcurrentHashMap<>();
    final ContentDetails details = new ContentDetails(this);
    private final UserActions actions = new UserActions(this);
    final ComplianceApi compliance = new ComplianceApi(this);
    final CourseApi course = new CourseApi(this);
    final AccountApi account = new AccountApi(this);
    private final MarketApi market = new MarketApi(this);
    final ContentJobs jobs = new ContentJobs(this);
    private final SweepApi sweep = new SweepApi(this);

    JsonObject data() {
        return data;
    }

    public ContentApi(JsonObject data) {
        this.data = data;
        shiftTimes(data, System.currentTimeMillis() - data.get("timesAsOf").getAsLong());
    }

    /** Moves every "...time" field (milliseconds, or seconds below 10^11) by shift ms, so the data set's times are as old now as at its timesAsOf. */
    static void shiftTimes(JsonElement e, long shift) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> shiftTimes(x, shift));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getKey().toLowerCase().endsWith("time") && f.getValue().isJsonPrimitive()
                        && f.getValue().getAsJsonPrimitive().isNumber()) {
                    long t = f.getValue().getAsLong();
                    f.setValue(new com.google.gson.JsonPrimitive(t < 100_000_000_000L ? t + shift / 1000 : t + shift));
                } else {
                    shiftTimes(f.getValue(), shift);
                }
            }
        }
    }

    /** The JSON body answering path with params; base is this server's own address. */
    public String answer(String path, Map<String, String> params, String base) {
        String lower = path.toLowerCase();
        if (path.equals("/api/business/pay/confirmingOrder.do")) {
            return course.confirmingOrder(params);
        }
        // the paid-list paths (payList.do) list what the user bought: not a payment
        if (lower.contains("/pay") && !lower.contains("/paylist") || lower.contains("coupon") || path.matches("/api/recharge\\w*/order\\.do")) {
            return fail(-1, "未支付：本地服务不收款");
        }
        switch (path) {
            case "/api/silent/init.do":
                return ok(init(base));
            case "/api/system/syncTime.do":
                JsonObject time = new JsonObject();
                time.addProperty("requestTime", params.getOrDefault("syncTimeKey", "0"));
                time.addProperty("systemTime", System.currentTimeMillis());
                return time.toString();
            case "/api/phone/sendCode.do":
                return sendCode(params.get("mobile"));
            case "/api/user/loginByMobile.do":
                return login(params.get("mobile"), params.get("code"));
            case "/api/user/loginByToken.do":
            case "/api/user/loginByAuth.do":
                String mobile = tokens.get(String.valueOf(params.getOrDefault("accessToken", params.get("auth"))));
                return mobile == null ? fail(103, "登录已失效，请重新登录") : ok(userFor(mobile));
            case "/api/bvc/myvip.do":
                JsonObject vip = new JsonObject();
                vip.add("historyVips", course.historyVips(params));
                vip.add("validVips", new JsonArray());
                return ok(vip);
            case "/api/v2/bigname/live":
                return ok(bignameLive());
            case "/api/topic/top/list.do":
                return ok(pinnedTopics());
            case "/api/market/orgIndexPermission.do":
                // the paid institution indicators: no permission (0), as with VIP
                return ok(new com.google.gson.JsonPrimitive(0));
            case "/api/cls/v2/news/list.do":
            case "/api/cls/v2/news/newest.do":
                return news(path, params);
            case "/api/cls/news/detail.do":
                for (JsonElement n : data.getAsJsonArray("news")) {
                    if (n.getAsJsonObject().get("id").getAsString().equals(params.get("articleId"))) {
                        return ok(n);
                    }
                }
                return fail(-1, "资讯不存在");
            case "/api/bigname/detail.do":
                JsonObject a = author(String.valueOf(params.get("userid")));
                if (a.size() == 0 && user().get("userid").getAsString().equals(params.get("userid"))) {
                    return ok(details.userBigcast());
                }
                if (a.size() == 0) {
                    return fail(-1, "作者不存在");
                }
                JsonObject big = bigcast(a);
                big.addProperty("mynoticed", details.follows(params, a.get("userid").getAsString()) ? 1 : 0);
                return ok(big);
            case "/api/bigname/v2/list.do":
                return ok(authorGroups(params));
            case "/api/v2/liveroom/list.do":
                return page(bySign(liveRooms(), params.get("signId")), params);
            case "/api/v2/liveroom/topList.do":
                return page(liveRooms(), params);
            case "/api/v2/indexLiveroom/list.do":
                return ok(array(liveRooms()));
            case "/live/touGuLive/v2/signList.do":
                return ok(data.getAsJsonArray("liveSigns"));
            case "/api/cls/news/signList.do":
                return ok(data.getAsJsonArray("newsTabs"));
            case "/api/index/set.do":
                JsonElement set = data.getAsJsonObject("indexSet").get(String.valueOf(params.get("position")));
                return set == null ? fail(-1, "推荐位不存在") : ok(set);
            case "/api/v2/bigname/list":
                return ok(data.getAsJsonArray("authors"));
            case "/api/silent/getAppStartPage.do":
                // no splash or home ad: neither "splash" nor "home" is given
                return ok(new JsonObject());
            case "/api/activity/enablelist.do":
                return ok(activities());
            case "/api/index/reccontent.do":
                return "200105".equals(params.get("positionid")) ? jobs.answer(path, params) : recommend(params.get("positionid"));
            case "/api/v2/indexRecommend/list":
            case "/api/v2/homepageSelect/list":
                return page(homeNotes(0), params);
            case "/api/v2/courseSeries/list":
                return page(courses(), params);
            case "/api/v2/courseSeries/detail":
                JsonObject series = new WebPages(data).series(String.valueOf(params.get("courseid")));
                if (series != null && series.has("bignameDto")) {
                    series.addProperty("myNoticed", details.follows(params, series.getAsJsonObject("bignameDto").get("userid").getAsString()) ? 1 : 0);
                }
                return series == null ? fail(-1, "系列课程不存在") : ok(series);
            case "/api/share/inviteInfoList.do":
                return inviteInfo(params);
            default:
                String detail = actions.answer(path, params);
                detail = detail != null ? detail : details.answer(path, params);
                detail = detail != null ? detail : compliance.answer(path, params);
                detail = detail != null ? detail : course.answer(path, params, base);
                detail = detail != null ? detail : account.answer(path, params);
                detail = detail != null ? detail : market.answer(path, params);
                detail = detail != null ? detail : jobs.answer(path, params);
                detail = detail != null ? detail : sweep.answer(path, params);
                return detail != null ? detail : fail(0, "not served by the local server: " + path);
        }
    }

    private JsonObject init(String base) {
        JsonObject init = new JsonObject();
        JsonObject version = new JsonObject();
        version.addProperty("version_no", "1.0");
        version.addProperty("version_code", 0);
        version.addProperty("lowest_code", 0);
        init.addProperty("version", compliance.version(version, base).toString());
        // the authors list offers the leaderboard (divineStockTag "1")
        init.addProperty("appconf", "{\"divineStockTag\":\"1\"}");
        JsonObject appids = new JsonObject();
        appids.addProperty("loginAppid", "local");
        appids.addProperty("payAppid", "local");
        appids.addProperty("loginAppidNum", 0);
        init.addProperty("appids", appids.toString());
        JsonObject prefixes = new JsonObject();
        prefixes.addProperty("contentPrefix", base);
        prefixes.addProperty("stockPrefix", base);
        prefixes.addProperty("sharePrefix", base);
        init.addProperty("linkPrefixs", prefixes.toString());
        init.addProperty("contactUs", sweep.contactUs(base));
        init.addProperty("black_action_list", "[]");
        return init;
    }

    private String sendCode(String mobile) {
        // any phone number may get a code (a new phone to bind); only the user's own logs in
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail(-1, "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("server: login code for " + mobile + " is " + code);
        return "{\"errcode\":0,\"status\":1}";
    }

    private String login(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))
                || !mobile.equals(user().get("mobile").getAsString())) {
            return fail(-1, "手机号或验证码错误");
        }
        codes.remove(mobile);
        return ok(userFor(mobile));
    }

    private JsonObject userFor(String mobile) {
        JsonObject u = user().deepCopy();
        String token = Long.toHexString(random.nextLong());
        tokens.put(token, mobile);
        u.addProperty("to_ken", token);
        u.addProperty("APIToken", token);
        u.addProperty("selfStockVersion", String.valueOf(market.version(mobile)));
        return u;
    }

    /** Whether the request carries the token of a login this server gave (the APIToken header). */
    boolean loggedIn(Map<String, String> params) {
        return tokens.containsKey(String.valueOf(params.get("APIToken")));
    }

    /** The answer to a user's own path without a known token: none is "not logged in" (100), one this server did not give "登录已失效，请重新登录" (103). */
    static String refusal(Map<String, String> params) {
        return params.get("APIToken") == null ? fail(100, "请先登录") : fail(103, "登录已失效，请重新登录");
    }

    JsonObject user() {
        return data.getAsJsonObject("user");
    }

    JsonObject author(String id) {
        for (JsonElement a : data.getAsJsonArray("authors")) {
            if (a.getAsJsonObject().get("userid").getAsString().equals(id)) {
                return a.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** The author of a note in the shape of the authors' records: an author, or the user for a note the user wrote. */
    JsonObject noteAuthor(String id) {
        JsonObject a = author(id);
        if (a.size() == 0 && user().get("userid").getAsString().equals(id)) {
            a.add("userid", user().get("userid"));
            a.add("userName", user().get("user_name"));
            a.add("userIco", user().get("user_ico"));
        }
        return a;
    }

    /** An author in the snake_case shape of the author list and detail answers. */
    JsonObject bigcast(JsonObject a) {
        JsonObject b = new JsonObject();
        b.add("userid", a.get("userid"));
        b.add("user_name", a.get("userName"));
        b.add("user_ico", a.get("userIco"));
        b.add("user_profiles", a.get("userProfiles"));
        b.add("user_title", a.get("userTitle"));
        b.add("good_at", a.get("userGoodAt"));
        b.add("answer_price", a.get("answerPrice"));
        b.add("letter_price", a.get("letterPrice"));
        b.add("user_noticer_nums", a.get("userNoticerNums"));
        b.addProperty("attestationType", 2);
        int notes = 0;
        for (JsonElement n : data.getAsJsonArray("notes")) {
            if (n.getAsJsonObject().get("author").getAsString().equals(a.get("userid").getAsString())) {
                notes++;
            }
        }
        b.addProperty("writeNum", notes);
        b.addProperty("noteNum", String.valueOf(notes));
        return b;
    }

    /**
     * Authors grouped by their first field of expertise: a list of {name, list} JSON texts, each
     * author marked whether the logged-in user follows it.
     */
    private JsonArray authorGroups(Map<String, String> params) {
        Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("authors")) {
            String field = e.getAsJsonObject().get("userGoodAt").getAsString().split(",")[0];
            JsonObject b = bigcast(e.getAsJsonObject());
            b.addProperty("my_noticed", details.follows(params, b.get("userid").getAsString()) ? "1" : "0");
            groups.computeIfAbsent(field, k -> new JsonArray()).add(b);
        }
        JsonArray out = new JsonArray();
        groups.forEach((name, list) -> {
            JsonObject g = new JsonObject();
            g.addProperty("name", name);
            g.add("list", list);
            out.add(g.toString());
        });
        return out;
    }

    /**
     * News of the tab signId, newest first; isImportant keeps the headlines; lastTime pages on
     * after that time (list.do: older items, newest.do: newer ones).
     */
    private String news(String path, Map<String, String> params) {
        List<JsonElement> list = new ArrayList<>();
        boolean important = "true".equals(params.get("isImportant"));
        long last = intParam(params, 0, "lastTime");
        boolean newer = path.endsWith("newest.do");
        for (JsonElement e : bySign(data.getAsJsonArray("news").asList(), params.get("signId"))) {
            JsonObject n = e.getAsJsonObject();
            long ctime = n.get("ctime").getAsLong();
            if ((!important || n.get("recommend").getAsInt() == 1)
                    && (last == 0 || (newer ? ctime > last : ctime < last))) {
                list.add(n);
            }
        }
        int size = intParam(params, 20, "pageSize", "page_size", "size");
        return page(list.subList(0, Math.min(size, list.size())), params, 1, list.size());
    }

    /** The authors live now (a room of status 1), each with the room, and those with a replay (status 2). */
    private JsonObject bignameLive() {
        JsonArray living = new JsonArray();
        JsonArray lived = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("liveRooms")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("status").getAsInt() == 1) {
                JsonObject item = new JsonObject();
                item.add("bignameId", r.get("author"));
                item.add("roomId", r.get("id"));
                living.add(item);
            } else if (r.get("status").getAsInt() == 2 && !lived.contains(r.get("author"))) {
                lived.add(r.get("author"));
            }
        }
        JsonObject live = new JsonObject();
        live.add("living", living);
        live.add("lived", lived);
        return live;
    }

    /** The activities of the data set not yet ended, each marked unexpired. */
    private JsonArray activities() {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("endTime").getAsLong() > now) {
                JsonObject o = a.deepCopy();
                o.addProperty("isExpiry", 0);
                out.add(o);
            }
        }
        return out;
    }

    /** The pinned topics, newest update first, each with the count of comments on it. */
    private JsonArray pinnedTopics() {
        List<JsonObject> pinned = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("top").getAsBoolean()) {
                pinned.add(e.getAsJsonObject());
            }
        }
        pinned.sort((a, b) -> Long.compare(b.get("updateTime").getAsLong(), a.get("updateTime").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject t : pinned) {
            int comments = 0;
            for (JsonElement c : data.getAsJsonArray("comments")) {
                comments += t.get("id").getAsString().equals(c.getAsJsonObject().get("target").getAsString()) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.add("id", t.get("id"));
            o.add("topicTitle", t.get("title"));
            o.add("topicProfile", t.get("profile"));
            o.add("topicImg", t.get("img"));
            o.add("topicStock", t.get("stock"));
            o.addProperty("readNum", t.get("readNum").getAsString());
            o.addProperty("commentNum", String.valueOf(comments));
            o.addProperty("deleteFlag", "0");
            o.addProperty("createTime", t.get("createTime").getAsString());
            o.addProperty("updateTime", t.get("updateTime").getAsString());
            out.add(o);
        }
        return out;
    }

    List<JsonElement> liveRooms() {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("liveRooms")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject a = author(r.get("author").getAsString()).deepCopy();
            // the author sheet's profile line (BigCastInfoBottomDialog) reads bignameDetail
            a.add("bignameDetail", a.get("userProfiles"));
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("name", r.get("name"));
            o.add("profile", r.get("profile"));
            o.addProperty("status", r.get("status").getAsString());
            o.add("type", r.get("type"));
            o.add("onlineNum", r.get("onlineNum"));
            o.addProperty("startTime", CourseApi.roomTime(r, "start"));
            o.addProperty("stopTime", CourseApi.roomTime(r, "stop"));
            o.add("sign", r.get("sign"));
            o.add("bignameId", a.get("userid"));
            o.add("bignameDto", a);
            // the row's tap: the app's own route to the room (LiveProxyActivity, scheme qcyzt host live)
            o.addProperty("contentAction", "qcyzt://live?roomId=" + r.get("id").getAsString());
            o.addProperty("systemTime", System.currentTimeMillis());
            out.add(o);
        }
        return out;
    }

    /** The items whose sign is signId; all of them when no signId is asked for. */
    private static List<JsonElement> bySign(List<JsonElement> items, String signId) {
        if (signId == null || signId.isEmpty() || "null".equals(signId)) {
            return items;
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonElement sign = e.getAsJsonObject().get("sign");
            if (sign != null && !sign.isJsonNull() && sign.getAsString().equals(signId)) {
                out.add(e);
            }
        }
        return out;
    }

    /** The recommendations of a position: its authors (type 1) and notes (type 2) by id. */
    private String recommend(String position) {
        JsonArray ids = data.getAsJsonObject("recommend").getAsJsonArray(String.valueOf(position));
        if (ids == null) {
            return fail(-1, "推荐位不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject a = author(id.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("sign", "");
            item.addProperty("image", "");
            if (a.size() > 0) {
                item.addProperty("type", 1);
                item.add("recommended_msg", a.get("userTitle"));
                item.add("contents", bigcast(a));
            } else {
                for (JsonElement n : homeNotes(0)) {
                    JsonObject note = n.getAsJsonObject().getAsJsonObject("noteApiDto");
                    if (note.get("id").getAsString().equals(id.getAsString())) {
                        item.addProperty("type", 2);
                        item.add("recommended_msg", note.get("noteSummary"));
                        item.add("contents", note);
                    }
                }
            }
            out.add(item);
        }
        return ok(out);
    }

    static JsonArray array(List<JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** The notes as feed items of the given type (the note type of the feed asking). */
    private List<JsonElement> homeNotes(int type) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notes")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.add("bignameDto", noteAuthor(n.remove("author").getAsString()));
            n.add("title", n.get("noteTitle"));
            n.addProperty("noteType", 1);
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.add("noteApiDto", n);
            item.add("pushTime", n.get("noteTime"));
            out.add(item);
        }
        return out;
    }

    List<JsonElement> courses() {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.add("bignameDto", author(c.remove("author").getAsString()));
            CourseApi.seriesRow(c, data);
            out.add(c);
        }
        return out;
    }

    /** The invite reward and rules, with the page asked for (page_no, page_size) of the friends invited. */
    private String inviteInfo(Map<String, String> params) {
        JsonObject invite = data.getAsJsonObject("invite");
        List<JsonElement> inviters = invite.getAsJsonArray("inviters").asList();
        int size = intParam(params, 10, "page_size");
        int from = Math.min(inviters.size(), Math.max(0, (intParam(params, 1, "page_no") - 1) * size));
        JsonObject info = new JsonObject();
        info.add("reward", invite.get("reward"));
        info.add("description", invite.get("description"));
        info.addProperty("total", inviters.size());
        info.add("inviteInfoList", array(inviters.subList(from, Math.min(inviters.size(), from + size))));
        return ok(info);
    }

    /** The page asked for (pageNo/page_no/current from 1, pageSize/page_size/size) of list. */
    String page(List<JsonElement> list, Map<String, String> params) {
        int size = intParam(params, 10, "pageSize", "page_size", "size");
        int no = intParam(params, 1, "pageNo", "page_no", "current", "page");
        int from = Math.min(list.size(), Math.max(0, (no - 1) * size));
        return page(list.subList(from, Math.min(list.size(), from + size)), params, no, list.size());
    }

    private String page(List<JsonElement> items, Map<String, String> params, int no, int total) {
        JsonObject env = envelope(0, 1);
        env.add("data", array(items));
        int size = Math.max(1, intParam(params, 10, "pageSize", "page_size", "size"));
        env.addProperty("total", total);
        env.addProperty("current", no);
        env.addProperty("size", size);
        env.addProperty("pages", (total + size - 1) / size);
        return env.toString();
    }

    static int intParam(Map<String, String> params, int def, String... names) {
        for (String n : names) {
            try {
                if (params.get(n) != null) {
                    return Integer.parseInt(params.get(n).trim());
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }

    private static JsonObject envelope(int errcode, int status) {
        JsonObject env = new JsonObject();
        env.addProperty("errcode", errcode);
        env.addProperty("status", status);
        env.addProperty("systemTime", System.currentTimeMillis());
        return env;
    }

    static String ok(JsonElement data) {
        JsonObject env = envelope(0, 1);
        env.add("data", data);
        return env.toString();
    }

    /** A success carrying data and the message the screen shows (toasts). */
    static String ok(JsonElement data, String message) {
        JsonObject env = envelope(0, 1);
        env.add("data", data);
        env.addProperty("errmessage", message);
        return env.toString();
    }

    static String fail(int errcode, String message) {
        JsonObject env = envelope(errcode, 0);
        env.addProperty("errmessage", message);
        return env.toString();
    }
}
