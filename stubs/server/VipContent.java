package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in for the content API, continued: the VIP product pages and the training-camp
 * books (detail, chapters, comments), from the vipProducts and books of data/content.json for the
 * id asked for. The test user owns nothing: a product's page shows no coupons and the risk test and
 * registration the user has on record, a period has its price, a book is not bought (perm 0), and a
 * priced chapter answers "本章节需购买后阅读" (errcode 1001 with its price) instead of its text. Unknown ids get the error envelope. Paths not
 * listed here answer null.
 */
final class VipContent {
    private final ContentApi api;

    VipContent(ContentApi api) {
        this.api = api;
    }

    /** The answer to path, or null when it is not one of the paths answered here. */
    String answer(String path, Map<String, String> params) {
        switch (path) {
            case "/api/v2/rr/index.do":
                return ContentApi.ok(records(params));
            case "/api/bvic/detail.do":
            case "/api/bvgpc/list.do":
            case "/api/bcgc/list.do":
                JsonObject product = product(params.get("bignameId"));
                if (product == null) {
                    return ContentApi.fail(-1, "VIP产品不存在");
                }
                if (path.equals("/api/bvgpc/list.do")) {
                    return ContentApi.ok(product.get("groups"));
                }
                return path.equals("/api/bcgc/list.do") ? ContentApi.ok(product.get("periods")) : productDetail(product, params);
            case "/api/rechargev6/calcPrice.do":
                return api.loggedIn(params) ? price(params) : ContentApi.refusal(params);
            case "/api/bvic/receive/list.do":
                // the VIP privilege to claim (VipExchangeActivity): the teachers a valid VIP card lets
                // the user pick; the test user holds none (myvip.do: no valid VIP), so nothing is left
                // to pick and none is chosen
                if (!api.loggedIn(params)) {
                    return ContentApi.refusal(params);
                }
                JsonObject receive = new JsonObject();
                receive.addProperty("optionalNum", 0);
                receive.add("items", teachers());
                return ContentApi.ok(receive);
            case "/api/bvc/receive.do":
                // claiming teachers needs a valid VIP card's free picks: none held, so refused
                return api.loggedIn(params) ? ContentApi.fail(-1, "暂无可领取的VIP特权") : ContentApi.refusal(params);
            case "/api/book/chapterList.do":
                JsonObject book = book(params.get("bookid"));
                return book == null ? ContentApi.fail(-1, "书籍不存在") : ContentApi.ok(sections(book));
            case "/api/book/contentDetail.do":
                return chapterContent(params.get("chapterId"));
            case "/api/book/detail.do":
                JsonObject detail = book(params.get("bookid"));
                return detail == null ? ContentApi.fail(-1, "书籍不存在") : ContentApi.ok(bookDetail(detail, params));
            case "/api/book/commentList.do":
                JsonObject commented = book(params.get("bookid"));
                return commented == null ? ContentApi.fail(-1, "书籍不存在") : ContentApi.ok(bookComments(commented, params));
            default:
                return null;
        }
    }

    /** The VIP products' authors as the teachers of the privilege list, none chosen. */
    private JsonArray teachers() {
        JsonArray out = new JsonArray();
        for (JsonElement e : api.data().getAsJsonArray("vipProducts")) {
            JsonObject author = api.author(e.getAsJsonObject().get("bignameId").getAsString());
            JsonObject t = new JsonObject();
            t.add("bignameId", author.get("userid"));
            t.add("bignameName", author.get("userName"));
            t.add("bignameIco", author.get("userIco"));
            t.addProperty("attestationType", author.has("attestationType") ? author.get("attestationType").getAsInt() : 0);
            t.add("goodAt", author.get("userGoodAt"));
            t.add("userProfiles", author.get("userProfiles"));
            t.addProperty("isSelected", 0);
            t.addProperty("isRequired", 0);
            t.addProperty("isExclude", 0);
            out.add(t);
        }
        return out;
    }

    private JsonObject product(String id) {
        for (JsonElement e : api.data().getAsJsonArray("vipProducts")) {
            if (e.getAsJsonObject().get("bignameId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The price of the product's period goodsId in group groupId: its activity price when the
     * period's activity actId is asked, else its price. The test user holds no coupons.
     */
    private String price(Map<String, String> params) {
        JsonObject product = product(params.get("bignameId"));
        if (product == null) {
            return ContentApi.fail(-1, "VIP产品不存在");
        }
        boolean grouped = false;
        for (JsonElement g : product.getAsJsonArray("groups")) {
            grouped |= g.getAsJsonObject().get("groupId").getAsString().equals(params.get("groupId"));
        }
        if (!grouped) {
            return ContentApi.fail(-1, "请选择会员分组");
        }
        if (params.get("couponsId") != null) {
            return ContentApi.fail(-1, "优惠券不可用");
        }
        for (JsonElement e : product.getAsJsonArray("periods")) {
            JsonObject period = e.getAsJsonObject();
            if (period.get("goodsId").getAsString().equals(params.get("goodsId"))) {
                boolean act = period.has("actId") && period.get("actId").getAsString().equals(params.get("actId"));
                JsonObject price = new JsonObject();
                price.add("price", period.get(act ? "actPrice" : "price"));
                price.addProperty("overPrice", 0);
                return ContentApi.ok(price);
            }
        }
        return ContentApi.fail(-1, "请选择服务期限");
    }

    /**
     * The product with its author, for the logged-in user: no coupons held, and the risk level,
     * the risk test's answer and the registration the user has on record.
     */
    private String productDetail(JsonObject product, Map<String, String> params) {
        if (!api.loggedIn(params)) {
            return ContentApi.refusal(params);
        }
        JsonObject author = api.author(product.get("bignameId").getAsString());
        JsonObject user = api.user();
        JsonObject p = new JsonObject();
        p.add("bignameId", product.get("bignameId"));
        p.add("bignameName", author.get("userName"));
        p.add("bignameIco", author.get("userIco"));
        p.add("introduction", product.get("introduction"));
        // the risk test's kept answer and the investor registration on record, as the purchase check reads them
        JsonObject result = user.has("answer") ? user.getAsJsonObject("answer").getAsJsonObject("answer_result") : null;
        int level = result == null ? 0 : result.get("level").getAsInt();
        p.addProperty("level", level);
        p.addProperty("answer", level > 0 ? 1 : 0);
        p.add("answerLevelName", result == null ? null : result.get("levelName"));
        p.addProperty("registration", api.compliance.registered(user.get("userid").getAsString()) ? 1 : 0);
        p.addProperty("isMatched", level > 0 ? 1 : 0);
        JsonArray coupons = user.getAsJsonArray("coupons");
        p.addProperty("hasCoupons", coupons == null ? 0 : coupons.size());
        return ContentApi.ok(p);
    }

    /** The VIP authors' notes as the VIP center's latest records, newest first. */
    private JsonArray records(Map<String, String> params) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonElement e : api.data().getAsJsonArray("notes")) {
            if (product(e.getAsJsonObject().get("author").getAsString()) != null) {
                notes.add(e.getAsJsonObject());
            }
        }
        notes.sort((a, b) -> Long.compare(b.get("noteTime").getAsLong(), a.get("noteTime").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonObject note : notes) {
            JsonObject author = api.author(note.get("author").getAsString());
            JsonObject r = new JsonObject();
            r.add("id", note.get("id"));
            r.add("noteId", note.get("id"));
            r.add("noteTime", note.get("noteTime"));
            r.add("summary", note.get("noteTitle"));
            r.add("bignameId", author.get("userid"));
            r.add("bignameName", author.get("userName"));
            r.add("bignameIco", author.get("userIco"));
            r.addProperty("attestationType", author.has("attestationType") ? author.get("attestationType").getAsInt() : 0);
            JsonArray attention = api.user().getAsJsonArray("attention");
            r.addProperty("myNotice", api.loggedIn(params) && attention.contains(author.get("userid")) ? 1 : 0);
            out.add(r);
        }
        return out;
    }

    private JsonObject book(String id) {
        for (JsonElement e : api.data().getAsJsonArray("books")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The book's cover page with its author: not bought (perm 0), so the pay button shows its price
     * and the first free chapter is offered to read; myNotice from the logged-in user's follows.
     */
    private JsonObject bookDetail(JsonObject book, Map<String, String> params) {
        JsonObject author = api.author(book.get("author").getAsString());
        JsonObject d = new JsonObject();
        d.add("bookid", book.get("id"));
        d.add("name", book.get("title"));
        d.add("title", book.get("subtitle"));
        d.add("profile", book.get("profile"));
        d.add("whoSuits", book.get("whoSuits"));
        d.add("willGet", book.get("willGet"));
        d.add("subscribeNotice", book.get("subscribeNotice"));
        d.addProperty("bookCover", "");
        d.addProperty("readNum", book.get("readNum").getAsString());
        d.add("userid", book.get("author"));
        d.add("userName", author.get("userName"));
        d.add("userIco", author.get("userIco"));
        d.add("userTitle", author.get("userTitle"));
        d.addProperty("noticeNum", author.get("userNoticerNums").getAsString());
        JsonArray attention = api.user().getAsJsonArray("attention");
        d.addProperty("myNotice", api.loggedIn(params) && attention.contains(book.get("author")) ? "1" : "0");
        d.add("cert_code", book.get("certCode"));
        d.add("price", book.get("price"));
        d.addProperty("perm", 0);
        d.addProperty("needVip", 0);
        d.addProperty("windowType", 1);
        d.addProperty("payText", "订阅 ¥" + book.get("price").getAsString());
        d.add("enablePayModel", CourseApi.payModels(book.get("price").getAsFloat()));
        for (JsonElement s : sections(book)) {
            if (s.getAsJsonObject().get("capterType").getAsInt() == 0) {
                d.add("firstTrialChapter", s);
                break;
            }
        }
        return d;
    }

    /** The comments on the book, newest first, the page asked for (page_no, page_size) with the total. */
    private JsonObject bookComments(JsonObject book, Map<String, String> params) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : api.data().getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("target").getAsString().equals(book.get("id").getAsString())) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        int size = Math.max(1, ContentApi.intParam(params, 10, "page_size"));
        int from = Math.min(all.size(), Math.max(0, (ContentApi.intParam(params, 1, "page_no") - 1) * size));
        JsonArray list = new JsonArray();
        for (JsonObject c : all.subList(from, Math.min(all.size(), from + size))) {
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("bookid", book.get("id"));
            o.add("content", c.get("content"));
            o.add("userName", c.get("name"));
            o.addProperty("userIco", "");
            o.addProperty("createTime", c.get("time").getAsString());
            o.addProperty("agreeNum", c.get("likes").getAsString());
            o.addProperty("iBest", api.loggedIn(params) && api.user().has("agreed") && api.user().getAsJsonArray("agreed").contains(c.get("id")) ? "1" : "0");
            o.add("lastComments", new JsonArray());
            list.add(o);
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", all.size());
        page.add("list", list);
        return page;
    }

    /** The series a chapter belongs to; perm 0: the test user has bought nothing. */
    private static JsonObject seriesInfo(JsonObject book) {
        JsonObject s = new JsonObject();
        s.add("id", book.get("id"));
        s.add("title", book.get("title"));
        s.add("price", book.get("price"));
        s.addProperty("profile", "");
        s.addProperty("perm", 0);
        return s;
    }

    /** The chapters as list rows; a free chapter is open (perm 1), a priced one not. */
    private static JsonArray sections(JsonObject book) {
        JsonArray out = new JsonArray();
        for (JsonElement e : book.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject s = new JsonObject();
            s.add("id", c.get("id"));
            s.add("bookid", book.get("id"));
            s.add("capter", c.get("capter"));
            s.add("title", c.get("title"));
            s.add("price", c.get("price"));
            s.add("createTime", c.get("createTime"));
            s.add("updateTime", c.get("createTime"));
            s.addProperty("perm", c.get("price").getAsInt() == 0 ? 1 : 0);
            // a lesson row (type 2, the rows the reader pages through); capterType 0: free to read
            s.addProperty("type", "2");
            s.addProperty("capterType", c.get("price").getAsInt() == 0 ? 0 : 1);
            s.add("seriesInfo", seriesInfo(book));
            out.add(s);
        }
        return out;
    }

    /**
     * A free chapter's text; a priced one answers errcode 1001 with what it costs, the answer the
     * app turns into its pay prompt (nothing is owned here, so it never opens).
     */
    private String chapterContent(String id) {
        for (JsonElement b : api.data().getAsJsonArray("books")) {
            JsonObject book = b.getAsJsonObject();
            for (JsonElement e : book.getAsJsonArray("chapters")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("id").getAsString().equals(id)) {
                    continue;
                }
                if (c.get("price").getAsInt() == 0) {
                    JsonObject over = new JsonObject();
                    over.add("title", c.get("title"));
                    over.add("content", c.get("content"));
                    over.add("userid", book.get("author"));
                    over.add("cert_code", book.get("certCode"));
                    over.addProperty("declare_content", "");
                    return ContentApi.ok(over);
                }
                JsonObject toPay = new JsonObject();
                toPay.add("price", c.get("price"));
                toPay.add("title", c.get("title"));
                toPay.add("userid", book.get("author"));
                toPay.add("cert_code", book.get("certCode"));
                toPay.add("bookid", book.get("id"));
                toPay.add("chapterid", c.get("id"));
                toPay.add("chapterNum", c.get("capter"));
                toPay.addProperty("coinNum", 0);
                toPay.addProperty("needVip", 0);
                toPay.addProperty("windowType", 1);
                toPay.add("enablePayModel", CourseApi.payModels(book.get("price").getAsFloat()));
                toPay.add("series_info", seriesInfo(book));
                JsonObject env = new JsonObject();
                env.addProperty("errcode", 1001);
                env.addProperty("status", 0);
                env.addProperty("errmessage", "本章节需购买后阅读");
                env.add("data", toPay);
                return env.toString();
            }
        }
        return ContentApi.fail(-1, "章节不存在");
    }
}
