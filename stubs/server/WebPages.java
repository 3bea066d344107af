package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rendatro.qcy.ui.activity.compliance.EvaluateWebActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in for the app's hybrid web pages, the pages its web screens load from the content
 * host: the policy and agreement pages (/yszc.html, /zcxy.html, /api/stock/info/page.htm and
 * pagehtm.htm?name=...) and the risk disclosure (/api/business/riskProtocolHtml.do?name=...),
 * each a plain HTML page built from the "pages" of data/content.json for the name asked. A page
 * with questions (the risk test) ends on a link to the address EvaluateWebActivity waits for.
 * The daily tasks' page lists the data set's tasks, the orders page the user's orders. Any other page or file gets 404. Also builds the course series detail CourseSeriesActivity
 * asks the content API for, from the "courses" and "courseChapters" of the same data.
 */
public final class WebPages {
    /** The daily tasks' page (每日任务 of the user screen). */
    static final String DAILY_TASKS = "/m/active/rwdb/rwdbActive";
    /** The user's orders (订单 of the user screen). */
    static final String ORDERS = "/m/order/list";
    /** The professional qualifications (专业资质 of the user screen), the page "tgzz" of the data set. */
    static final String QUALIFICATIONS = "/m/tgzz";
    /** Page addresses under /api/ that carry the page name in the "name" parameter. */
    private static final List<String> NAMED = Arrays.asList(
            "/api/stock/info/page.htm", "/api/stock/info/pagehtm.htm", "/api/business/riskProtocolHtml.do");
    public static final String NOT_FOUND = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>404</title></head>"
            + "<body><p>404 页面不存在</p></body></html>";

    private final JsonObject data;

    public WebPages(JsonObject data) {
        this.data = data;
    }

    /** Whether path is a page or file address (the content API answers the rest). */
    public static boolean serves(String path) {
        return !path.startsWith("/api/") && !path.startsWith("/live/") || NAMED.contains(path);
    }

    /** The HTML page at path with params, or null when the data set has no such page. */
    public String page(String path, Map<String, String> params) {
        if (path.equals(DAILY_TASKS)) {
            return dailyTasks();
        }
        String name = NAMED.contains(path) ? params.get("name") : path.equals(QUALIFICATIONS) ? "tgzz"
                : path.matches("/[a-z]+\\.html") ? path.substring(1, path.length() - 5) : null;
        JsonObject page = name == null ? null : data.getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null) {
            return null;
        }
        String title = escape(page.get("title").getAsString());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1>");
        JsonObject user = data.getAsJsonObject("user");
        if (user.get("userid").getAsString().equals(params.get("userid"))) {
            html.append("<p>用户：").append(escape(user.get("user_name").getAsString())).append("</p>");
        }
        for (JsonElement e : page.getAsJsonArray("sections")) {
            JsonObject s = e.getAsJsonObject();
            html.append(s.has("id") ? "<section id=\"" + escape(s.get("id").getAsString()) + "\">" : "<section>");
            if (s.has("heading")) {
                html.append("<h2>").append(escape(s.get("heading").getAsString())).append("</h2>");
            }
            for (String p : s.get("text").getAsString().split("\n")) {
                html.append("<p>").append(escape(p)).append("</p>");
            }
            html.append("</section>");
        }
        // links to other pages of the data set, by name
        for (JsonElement e : page.has("links") ? page.getAsJsonArray("links") : new JsonArray()) {
            html.append("<p><a href=\"/").append(escape(e.getAsString())).append(".html\">")
                    .append(escape(data.getAsJsonObject("pages").getAsJsonObject(e.getAsString()).get("title").getAsString())).append("</a></p>");
        }
        if (page.has("questions")) {
            // one choice a question; "提交" sends the chosen option of each (0-based, in order) through the
            // plug-in the app gives its pages, then the page goes on to the address EvaluateWebActivity waits for
            html.append("<ol>");
            int n = 0;
            for (JsonElement e : page.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                html.append("<li><p>").append(escape(q.get("q").getAsString())).append("</p>");
                n++;
                int i = 0;
                for (JsonElement option : q.getAsJsonArray("options")) {
                    html.append("<p><label><input type=\"radio\" name=\"q").append(n).append("\" value=\"").append(i++)
                            .append("\">").append(escape(option.getAsString())).append("</label></p>");
                }
                html.append("</li>");
            }
            html.append("</ol><script>function send(){var a=[];for(var i=1;i<=").append(n)
                    .append(";i++){var c=document.querySelector('input[name=q'+i+']:checked');a.push(c?c.value:'');}")
                    .append("cordova.exec(function(){location.href='").append(EvaluateWebActivity.AGREE_FINISH_URL)
                    .append("';},null,'GeneralPlugin','httpRequest',[location.origin+'/api/user/riskAsk/save.do','POST',{},")
                    .append("{type:'").append(escape(name)).append("',answer:a.join(',')},{}]);}</script>")
                    .append("<p><button onclick=\"send()\">提交</button></p><p><a href=\"")
                    .append(EvaluateWebActivity.AGREE_FINISH_URL).append("\">完成测评</a></p>");
        }
        return html.append("</body></html>").toString();
    }

    /**
     * The daily tasks page: each enabled task of the data set's "dailyTasks" (what /api/dailyTask/list.do
     * lists) with its rounds a day, what a round takes and its award in coins.
     */
    private String dailyTasks() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>每日任务</title></head>"
                + "<body><h1>每日任务</h1><ul>");
        for (JsonElement e : data.getAsJsonArray("dailyTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!"1".equals(t.get("isEnable").getAsString())) {
                continue;
            }
            int require = t.get("taskRequire").getAsInt();
            int need = t.get("taskNeedNum").getAsInt();
            html.append("<li><p>").append(escape(t.get("taskName").getAsString())).append("</p><p>每日 ")
                    .append(t.get("taskNum").getAsInt()).append(" 次")
                    .append(require == 0 ? "" : need > 1 ? "，每次看 " + need + " 个，各满 " + require + " 秒" : "，每次看满 " + require + " 秒")
                    .append("，每次奖励 ").append(escape(t.get("taskAward").getAsString())).append(" 金币</p></li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /**
     * The orders page: each of the user's orders (name, number, amount, time), newest first, or the
     * login prompt when orders is null (no one logged in); then the customer-service page's link.
     */
    static String orders(JsonArray orders) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>我的订单</title></head>"
                + "<body><h1>我的订单</h1>");
        if (orders == null || orders.size() == 0) {
            html.append("<p>").append(orders == null ? "请先登录后查看订单" : "暂无订单").append("</p>");
        }
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JsonElement e : orders == null ? new JsonArray() : orders) {
            JsonObject o = e.getAsJsonObject();
            html.append("<section><h2>").append(escape(o.get("name").getAsString())).append("</h2><p>订单号：")
                    .append(escape(o.get("orderNo").getAsString())).append("</p><p>金额：¥").append(escape(o.get("price").getAsString()))
                    .append("</p><p>下单时间：").append(time.format(new java.util.Date(o.get("createTime").getAsLong()))).append("</p></section>");
        }
        return html.append("<p>订单有疑问？<a href=\"/kf.html\">联系客服</a></p></body></html>").toString();
    }

    /**
     * The detail of course series id: the course with its author (myNoticed: whether follows takes
     * its id), its chapters and the reader count they add up to. The test user has bought nothing:
     * a priced series is open only in its try-play chapters, a free one is open.
     */
    public JsonObject series(String id, java.util.function.Predicate<String> follows) {
        for (JsonElement e : data.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("id").getAsString().equals(id)) {
                continue;
            }
            float price = Float.parseFloat(c.get("price").getAsString());
            JsonObject s = new JsonObject();
            s.add("id", c.get("id"));
            s.add("title", c.get("title"));
            s.add("profile", c.get("profile"));
            s.addProperty("profileHtml", "<p>" + escape(c.get("profile").getAsString()) + "</p>");
            s.add("lesson", c.get("chapters"));
            s.addProperty("price", price);
            s.addProperty("payType", price > 0 ? 2 : 0);
            s.addProperty("authority", price > 0 ? 0 : 1);
            s.addProperty("payText", price > 0 ? "购买 ¥" + c.get("price").getAsString() : "");
            s.add("enablePayModel", CourseApi.payModels(price));
            s.addProperty("myNoticed", follows.test(c.get("author").getAsString()) ? 1 : 0);
            s.addProperty("hasShared", 0);
            for (JsonElement a : data.getAsJsonArray("authors")) {
                if (a.getAsJsonObject().get("userid").getAsString().equals(c.get("author").getAsString())) {
                    s.add("bignameDto", a);
                }
            }
            JsonArray chapters = new JsonArray();
            int readers = 0;
            JsonArray listed = data.getAsJsonObject("courseChapters").getAsJsonArray(id);
            for (JsonElement ch : listed == null ? new JsonArray() : listed) {
                JsonObject item = ch.getAsJsonObject().deepCopy();
                item.addProperty("seriesId", id);
                item.add("bignameDto", s.get("bignameDto"));
                readers += item.get("readerNums").getAsInt();
                chapters.add(item);
            }
            s.add("chaptersList", chapters);
            s.addProperty("playNum", readers);
            return s;
        }
        return null;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
