package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the course, live-room, message and payment paths (data/course.json with the
 * courses, rooms and messages of content.json): the single courses, their detail and search, the training
 * camp, the course ads, a room's reservation (kept per user) and the author's replies to the user,
 * the chat token, the message center's detail with its read and cleared state (kept per user), the
 * coupons (none held), the recharge packages, the month cards, the user's orders and the invoice
 * of an order (kept). Nothing is paid:
 * the pay paths stay with ContentApi's unpaid refusal.
 */
final class CourseApi {
    private final ContentApi api;
    private final JsonObject data;
    private final Set<String> reserved = ConcurrentHashMap.newKeySet();
    private final Set<String> read = ConcurrentHashMap.newKeySet();
    private final Map<Integer, Long> cleared = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> receipts = new ConcurrentHashMap<>();

    CourseApi(ContentApi api) {
        this.api = api;
        try {
            this.data = LocalServer.read(new File(LocalServer.dataDir(), "course.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // the data set's times are as old now as at its timesAsOf, as content.json's are
        ContentApi.shiftTimes(data, System.currentTimeMillis() - data.get("timesAsOf").getAsLong());
    }

    /** The answer to path, or null when it is not one of the paths answered here. */
    String answer(String path, Map<String, String> params, String base) {
        switch (path) {
            case "/api/v2/courseSingle/list":
                return api.page(singles(null), params);
            case "/api/v2/courseSingle/detail":
                JsonObject single = singleDetail(String.valueOf(params.get("courseid")), params);
                return single == null ? ContentApi.fail(-1, "没有这门课程") : ContentApi.ok(single);
            case "/api/v2/search/courseSingle":
                return search(String.valueOf(params.getOrDefault("keywords", "")), params);
            case "/api/dailyHot/index.do":
                return ContentApi.ok(trainingCamp());
            case "/api/course/ads.do":
                return ContentApi.ok(data.getAsJsonArray("courseAds"));
            case "/api/v2/liveroom/subscribe.do":
                if (!api.loggedIn(params)) {
                    return ContentApi.refusal(params);
                }
                if (room(params.get("roomId")) == null) {
                    return ContentApi.fail(-1, "直播间不存在");
                }
                return reserved.add(params.get("roomId")) ? "{\"errcode\":0,\"status\":1}" : ContentApi.fail(-1, "已预约");
            case "/api/v2/liveroom/replyMe.do":
                return api.loggedIn(params) ? ContentApi.ok(replies(params.get("roomid"))) : ContentApi.refusal(params);
            case "/api/umvc/token.do":
                // the chat socket's token: the user's own, or a guest's (a guest reads the chat too)
                return ContentApi.ok(new JsonPrimitive(data.get("umvcTokenPrefix").getAsString()
                        + (api.loggedIn(params) ? params.get("APIToken") : "guest")));
            case "/api/msgCenter/detail.do":
                return messageDetail(params);
            case "/api/msgCenter/isRead.do":
                if (!api.loggedIn(params)) {
                    return ContentApi.refusal(params);
                }
                for (JsonElement e : api.data().getAsJsonArray("messages")) {
                    read.add(e.getAsJsonObject().get("id").getAsString());
                }
                return "{\"errcode\":0,\"status\":1}";
            case "/api/msgCenter/clear.do":
                if (!api.loggedIn(params)) {
                    return ContentApi.refusal(params);
                }
                cleared.put(ContentApi.intParam(params, -1, "pushType"), System.currentTimeMillis());
                return "{\"errcode\":0,\"status\":1}";
            case "/api/v2/userGoods/available/list.do":
            case "/api/ucc/available/list.do":
                // the test user holds no coupons
                return api.loggedIn(params) ? ContentApi.ok(new JsonArray()) : ContentApi.refusal(params);
            case "/api/rechargev2/recommend.do":
                // type 2: the month cards on offer (their banners and the VIP product each opens)
                return "2".equals(params.get("type")) ? ContentApi.ok(monthCards(base)) : ContentApi.ok(recharge(false));
            case "/api/v2/recharge/goods/activity":
                return ContentApi.ok(recharge(path.endsWith("activity")));
            case "/api/orderReceipt/info.do":
                return receiptInfo(params);
            case "/api/orderReceipt/save.do":
                return saveReceipt(params);
            case "/api/orderReceipt/list.do":
                if (!api.loggedIn(params)) {
                    return ContentApi.refusal(params);
                }
                List<JsonElement> list = new ArrayList<>(receipts.values());
                list.sort((a, b) -> Long.compare(b.getAsJsonObject().get("updateTime").getAsLong(), a.getAsJsonObject().get("updateTime").getAsLong()));
                return api.page(list, params);
            default:
                return null;
        }
    }

    /**
     * ComplianceActivity's check before a purchase, from what the user has on record: -3 neither the
     * investor registration nor the risk test, -2 no registration, -1 no risk test, 0 both (the
     * purchase goes on to its pay window, which stays unpaid).
     */
    String confirmingOrder(Map<String, String> params) {
        if (!api.loggedIn(params)) {
            return ContentApi.refusal(params);
        }
        boolean registered = api.compliance.registered(api.user().get("userid").getAsString());
        boolean evaluated = api.user().has("answer");
        JsonObject o = new JsonObject();
        o.addProperty("status", registered ? (evaluated ? 0 : -1) : (evaluated ? -2 : -3));
        return ContentApi.ok(o);
    }

    /** The logged-in user's past (expired) VIP services, dates in days from today; a guest has none. */
    JsonArray historyVips(Map<String, String> params) {
        JsonArray out = new JsonArray();
        for (JsonElement e : api.loggedIn(params) ? data.getAsJsonArray("historyVips") : new JsonArray()) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            long day = 86_400_000L;
            v.addProperty("startTime", System.currentTimeMillis() + v.remove("startDays").getAsLong() * day);
            long expireDays = v.remove("expireDays").getAsLong();
            v.addProperty("expireTime", System.currentTimeMillis() + expireDays * day);
            v.addProperty("inverTime", String.valueOf(-expireDays));
            out.add(v);
        }
        return out;
    }

    /** A live room's start or stop time: the data set gives it in minutes from now. */
    static long roomTime(JsonObject room, String which) {
        return System.currentTimeMillis() + room.get(which + "Minutes").getAsLong() * 60_000L;
    }

    /** Whether the logged-in user has reserved room id. */
    boolean reserved(Map<String, String> params, String id) {
        return api.loggedIn(params) && reserved.contains(id);
    }

    /** Whether message m counts as unread: not read in the data set or since. */
    boolean unread(JsonObject m) {
        return m.get("read").getAsInt() == 0 && !read.contains(m.get("id").getAsString());
    }

    /** Whether message m was cleared by the user (its type cleared after it came). */
    boolean cleared(JsonObject m) {
        Long at = cleared.get(m.get("pushType").getAsInt());
        return at != null && messageTime(m) <= at;
    }

    /** When message m came: the data set gives it in minutes before now. */
    static long messageTime(JsonObject m) {
        return System.currentTimeMillis() - m.get("minutesAgo").getAsLong() * 60_000L;
    }

    /** A course series row: its chapter count as lessons, its readers and its author. */
    static void seriesRow(JsonObject c, JsonObject content) {
        c.add("lesson", c.get("chapters"));
        int readers = 0;
        JsonArray chapters = content.getAsJsonObject("courseChapters").getAsJsonArray(c.get("id").getAsString());
        for (JsonElement ch : chapters == null ? new JsonArray() : chapters) {
            readers += ch.getAsJsonObject().get("readerNums").getAsInt();
        }
        c.addProperty("playNum", readers);
        JsonObject a = c.getAsJsonObject("bignameDto");
        c.add("authorId", a.get("userid"));
        c.add("authorName", a.get("userName"));
        c.add("authorIco", a.get("userIco"));
        c.addProperty("isfree", Float.parseFloat(c.get("price").getAsString()) > 0 ? "0" : "1");
        c.add("summary", c.get("profile"));
    }

    /** How a priced item can be paid: coins, with the test user's balance (none). */
    static JsonArray payModels(float price) {
        JsonArray models = new JsonArray();
        if (price > 0) {
            JsonObject coin = new JsonObject();
            coin.addProperty("type", 1);
            coin.addProperty("name", "金币");
            coin.addProperty("num", 0);
            models.add(coin);
        }
        return models;
    }

    /** The single courses whose title or summary holds keyword (all for null), newest first, each with its author. */
    private List<JsonElement> singles(String keyword) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("singleCourses")) {
            JsonObject s = e.getAsJsonObject();
            if (keyword != null && !s.get("courseTitle").getAsString().contains(keyword)
                    && !s.get("courseSummary").getAsString().contains(keyword)) {
                continue;
            }
            JsonObject c = s.deepCopy();
            JsonObject a = api.author(c.remove("author").getAsString());
            c.add("bignameDto", a);
            c.add("courseAuthorid", a.get("userid"));
            c.add("courseAuthorName", a.get("userName"));
            c.addProperty("courseTime", c.get("createTime").getAsLong());
            c.addProperty("contentAction", "qcyzt://course?id=" + c.get("id").getAsString());
            c.addProperty("payText", Float.parseFloat(c.get("coursePrice").getAsString()) > 0 ? "¥" + c.get("coursePrice").getAsString() : "");
            c.addProperty("deleteFlag", "0");
            out.add(c);
        }
        out.sort((x, y) -> Long.compare(y.getAsJsonObject().get("createTime").getAsLong(), x.getAsJsonObject().get("createTime").getAsLong()));
        return out;
    }

    /** Single course id as a list row, or null. */
    JsonObject single(String id) {
        for (JsonElement e : singles(null)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Single course id with its author, in the shape of a chapter's detail: open when it is free, as
     * the test user has bought nothing; the author marked when the user follows it.
     */
    private JsonObject singleDetail(String id, Map<String, String> params) {
        JsonObject c = single(id);
        if (c == null) {
            return null;
        }
        float price = Float.parseFloat(c.get("coursePrice").getAsString());
        c.addProperty("courseImg", "");
        c.addProperty("isTryPlay", 0);
        c.addProperty("tryPlaySecond", 0);
        c.addProperty("authority", price > 0 ? 0 : 1);
        c.addProperty("payType", price > 0 ? "2" : "0");
        c.add("enablePayModel", payModels(price));
        c.addProperty("satisfiedNums", 0);
        c.addProperty("mySatisfied", "0");
        c.addProperty("myCollected", 0);
        c.addProperty("myNoticed", api.details.follows(params, c.get("courseAuthorid").getAsString()) ? 1 : 0);
        c.add("updateTime", c.get("createTime"));
        return c;
    }

    /** The series and the page asked of the single courses that match keywords. */
    private String search(String keyword, Map<String, String> params) {
        JsonArray series = new JsonArray();
        for (JsonElement e : api.courses()) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("title").getAsString().contains(keyword) || c.get("profile").getAsString().contains(keyword)) {
                series.add(c);
            }
        }
        JsonObject single = new JsonObject();
        single.add("records", com.google.gson.JsonParser.parseString(api.page(singles(keyword), params)).getAsJsonObject().get("data"));
        JsonObject out = new JsonObject();
        out.add("seriesList", series);
        out.add("singleList", single);
        return ContentApi.ok(out);
    }

    /** The training camp: the books as its rows, each opening the book's page. */
    private JsonObject trainingCamp() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : api.data().getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("coverImage", "");
            row.addProperty("action", "qcyzt://book?id=" + b.get("id").getAsString());
            row.add("leftTag", b.get("title"));
            row.addProperty("rightTag", "");
            rows.add(row);
        }
        JsonObject camp = new JsonObject();
        camp.add("read", rows);
        return camp;
    }

    /** The authors' replies to the logged-in user in room roomId, newest first. */
    private JsonArray replies(String roomId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("liveReplies")) {
            JsonObject r = e.getAsJsonObject();
            if (!r.get("room").getAsString().equals(roomId) || !r.get("to").getAsString().equals(api.user().get("userid").getAsString())) {
                continue;
            }
            JsonObject a = api.author(r.get("from").getAsString());
            JsonObject m = new JsonObject();
            m.add("id", r.get("id"));
            m.add("roomid", r.get("room"));
            m.add("msgFrom", r.get("from"));
            m.add("msgTo", r.get("to"));
            m.add("content", r.get("content"));
            m.add("quoteContent", r.get("quote"));
            m.add("quoteUserId", r.get("to"));
            m.add("quoteUsername", api.user().get("user_name"));
            m.add("bignameId", a.get("userid"));
            m.add("bigname", a.get("userName"));
            m.add("userIco", a.get("userIco"));
            m.addProperty("createTime", System.currentTimeMillis() - r.get("minutesAgo").getAsLong() * 60_000L);
            out.add(m);
        }
        return out;
    }

    /** The messages of pushType, newest first, by page; those shown count as read for a logged-in user. */
    private String messageDetail(Map<String, String> params) {
        int type = ContentApi.intParam(params, -1, "pushType");
        long clearTime = 0;
        try {
            clearTime = Long.parseLong(String.valueOf(params.get("clearTime")));
        } catch (NumberFormatException ignored) {
            // no clearTime: every message counts
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : api.data().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("pushType").getAsInt() != type || messageTime(m) <= clearTime
                    || (api.loggedIn(params) && cleared(m))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("type", m.get("pushType"));
            o.add("title", m.get("title"));
            o.add("pushTitle", m.get("title"));
            o.add("content", m.get("content"));
            o.addProperty("createTime", messageTime(m));
            o.addProperty("status", unread(m) ? 0 : 1);
            list.add(o);
        }
        list.sort((x, y) -> Long.compare(y.getAsJsonObject().get("createTime").getAsLong(), x.getAsJsonObject().get("createTime").getAsLong()));
        String page = api.page(list, params);
        if (api.loggedIn(params)) {
            for (JsonElement e : api.data().getAsJsonArray("messages")) {
                if (e.getAsJsonObject().get("pushType").getAsInt() == type) {
                    read.add(e.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        return page;
    }

    /** The recharge packages (recommend.do), or the packages on offer with the activities' banners. */
    private JsonObject recharge(boolean activity) {
        JsonObject r = data.getAsJsonObject("recharge");
        JsonObject out = new JsonObject();
        if (activity) {
            out.add("goods", r.get("goods"));
            out.add("activities", r.get("activities"));
        } else {
            out.add("list", r.get("list"));
            out.add("notice", r.get("notice"));
        }
        return out;
    }

    /** The logged-in user's orders in the order list's shape (with the contract and its service period), newest first. */
    JsonArray userOrders() {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("userid").getAsString().equals(api.user().get("userid").getAsString())) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.add("id", o.get("orderNo"));
            r.add("orderNo", o.get("orderNo"));
            r.add("outTradeNo", o.get("orderNo"));
            r.add("name", o.get("orderName"));
            r.add("price", o.get("orderPrice"));
            r.add("userId", o.get("userid"));
            r.add("createTime", o.get("createTime"));
            r.addProperty("orderType", 0);
            for (String f : new String[] {"status", "contractNum", "startTime", "endTime", "contracts"}) {
                r.add(f, o.get(f));
            }
            out.add(r);
        }
        out.sort((x, y) -> Long.compare(y.getAsJsonObject().get("createTime").getAsLong(), x.getAsJsonObject().get("createTime").getAsLong()));
        return ContentApi.array(out);
    }

    /** The month cards on offer, each banner an address on this server. */
    private JsonArray monthCards(String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("recharge").getAsJsonArray("monthCards")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            card.addProperty("banner", base + card.get("banner").getAsString());
            out.add(card);
        }
        return out;
    }

    private JsonObject order(String orderNo) {
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderNo").getAsString().equals(orderNo) && o.get("userid").getAsString().equals(api.user().get("userid").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The invoice heading of the logged-in user's order orderNo: the user's name and the order's price. */
    private String receiptInfo(Map<String, String> params) {
        if (!api.loggedIn(params)) {
            return ContentApi.refusal(params);
        }
        JsonObject o = order(params.get("orderNo"));
        if (o == null) {
            return ContentApi.fail(-1, "订单不存在");
        }
        JsonObject info = new JsonObject();
        info.add("userName", api.user().get("user_name"));
        info.add("orderPrice", o.get("orderPrice"));
        return ContentApi.ok(info);
    }

    /** Keeps the invoice request of the user's order: the mail address it goes to (a later one replaces it). */
    private String saveReceipt(Map<String, String> params) {
        if (!api.loggedIn(params)) {
            return ContentApi.refusal(params);
        }
        JsonObject o = order(params.get("orderNo"));
        String mail = params.get("mailAddress");
        if (o == null || mail == null || !mail.contains("@")) {
            return ContentApi.fail(-1, o == null ? "订单不存在" : "请输入正确的邮箱地址");
        }
        long now = System.currentTimeMillis();
        JsonObject r = receipts.get(o.get("orderNo").getAsString());
        if (r == null) {
            r = new JsonObject();
            r.addProperty("id", "rc" + o.get("orderNo").getAsString());
            r.add("orderNo", o.get("orderNo"));
            r.add("orderName", o.get("orderName"));
            r.add("orderPrice", o.get("orderPrice"));
            r.add("userId", o.get("userid"));
            r.add("userName", api.user().get("user_name"));
            r.addProperty("createTime", now);
            r.addProperty("status", 0);
        }
        r.addProperty("mailAddress", mail);
        r.addProperty("updateTime", now);
        receipts.put(o.get("orderNo").getAsString(), r);
        return "{\"errcode\":0,\"status\":1}";
    }

    private JsonObject room(String id) {
        for (JsonElement e : api.data().getAsJsonArray("liveRooms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
