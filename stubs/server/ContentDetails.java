package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in for the content API, continued: the paths the screens one tap below the main
 * tabs call when they open (a note, an author, a news item's comments, a live room, a course
 * chapter, and the logged-in user's messages, followed authors, collected and read notes), each
 * answered from data/content.json for the id and page asked for. The user's own lists need the
 * token of a login this server gave, else they answer "not logged in" (errcode 100) or, for a
 * token it did not give, "登录已失效，请重新登录" (103). The VIP product and book chapter paths go to
 * {@link VipContent}. Paths not listed there either answer null, and ContentApi gives the server error.
 */
final class ContentDetails {
    private final ContentApi api;
    private final VipContent vip;

    ContentDetails(ContentApi api) {
        this.api = api;
        this.vip = new VipContent(api);
    }

    /** The answer to path, or null when it is not one of the paths answered here. */
    String answer(String path, Map<String, String> params) {
        switch (path) {
            case "/api/cls/comments.do":
                return api.page(newsComments(params.get("articleId"), params), params);
            case "/api/v2/note/detail":
                JsonObject note = note(params.get("noteid"));
                return note == null ? ContentApi.fail(-1, "笔记不存在") : ContentApi.ok(noteDetail(note, params));
            case "/api/v2/note/queryComments":
                return api.page(noteComments(params.get("noteid"), params), params);
            case "/api/v2/personalBanner":
                JsonObject author = api.author(String.valueOf(params.get("bignameId")));
                if (author.size() == 0) {
                    // the test user's own page has no banners
                    return api.user().get("userid").getAsString().equals(params.get("bignameId"))
                            ? ContentApi.ok(new JsonArray()) : ContentApi.fail(-1, "作者不存在");
                }
                return ContentApi.ok(author.has("banners") ? author.get("banners") : new JsonArray());
            case "/api/v2/note/dkNoteList":
                return api.page(listed(notesBy(String.valueOf(params.get("noteAuthorid"))), params), params);
            case "/api/v2/note/writeNoteList":
                return mine(params, notesBy(api.user().get("userid").getAsString()));
            case "/api/v2/courseSingle/dkCourseList":
                return ContentApi.ok(authorCourses(String.valueOf(params.get("courseAuthorid"))));
            case "/api/v2/liveroom/detail.do":
                return room(params);
            case "/api/v2/liveroom/message/list.do":
                return roomMessages(params);
            case "/api/v2/liveroom/sendMessage.do":
                return api.loggedIn(params) ? sendMessage(params) : ContentApi.refusal(params);
            case "/api/v2/liveroom/log.do":
            case "/api/v2/liveroom/activity.do":
                // the viewing record is taken and kept nowhere; a room's sales are its activities in the data set
                JsonObject known = liveRoom(params.get("roomId"));
                return known == null ? ContentApi.fail(-1, "直播间不存在")
                        : path.endsWith("log.do") ? "{\"errcode\":0,\"status\":1}"
                        : ContentApi.ok(known.has("activities") ? known.get("activities") : new JsonArray());
            case "/api/v2/liveroom/passWord.do":
                return roomEntry(params.get("roomId"));
            case "/api/v2/courseSeriesChapters/detail":
                JsonObject chapter = chapter(params.get("chaptersid"), params);
                return chapter == null ? ContentApi.fail(-1, "章节不存在") : ContentApi.ok(chapter);
            case "/api/v2/courseSeriesChapters/list":
                return chapters(params);
            case "/api/v2/courseSeriesChapters/queryComments":
                return api.page(noteComments(params.get("chaptersid"), params), params);
            case "/api/v2/courseSingle/queryComments":
                return api.page(noteComments(params.get("courseid"), params), params);
            case "/api/user/detail.do":
                return api.loggedIn(params) ? ContentApi.ok(userDetail()) : ContentApi.refusal(params);
            case "/api/visitRecord/list.do":
                return visits(params);
            case "/api/msgCenter/countNotReadNum.do":
                int unread = 0;
                for (JsonElement e : api.data().getAsJsonArray("messages")) {
                    unread += api.course.unread(e.getAsJsonObject()) && !api.course.cleared(e.getAsJsonObject()) ? 1 : 0;
                }
                return ContentApi.ok(new com.google.gson.JsonPrimitive(unread));
            case "/api/msgCenter/list.do":
                return messages(params);
            case "/api/bigname/list.do":
                return attention(params);
            case "/api/v2/note/collectList":
                return mine(params, userNotes("collected"));
            case "/api/v2/note/readList":
                return mine(params, userNotes("read"));
            default:
                return vip.answer(path, params);
        }
    }

    /** The page asked for of the user's own list, or the refusal without a known token. */
    private String mine(Map<String, String> params, List<JsonElement> list) {
        return api.loggedIn(params) ? api.page(list, params) : ContentApi.refusal(params);
    }

    private JsonObject note(String id) {
        for (JsonElement e : api.data().getAsJsonArray("notes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A note as a list row: its own fields, the note type 1 (a plain note) and its stock. */
    private static JsonObject noteRow(JsonObject note) {
        JsonObject n = note.deepCopy();
        n.remove("author");
        n.add("title", n.get("noteTitle"));
        n.addProperty("noteType", 1);
        return n;
    }

    /** The note with its author, and the user's follow and collect marks when logged in. */
    private JsonObject noteDetail(JsonObject note, Map<String, String> params) {
        JsonObject n = noteRow(note);
        String author = note.get("author").getAsString();
        n.add("bignameDto", api.author(author));
        JsonArray stocks = new JsonArray();
        for (String code : note.get("stockCode").getAsString().split(",")) {
            if (!code.isEmpty()) {
                stocks.add(code);
            }
        }
        n.add("noteStocks", stocks);
        boolean in = api.loggedIn(params);
        n.addProperty("myNoticed", in && userList("attention").contains(author) ? "1" : "0");
        n.addProperty("myCollected", in && userList("collected").contains(note.get("id").getAsString()) ? "1" : "0");
        n.addProperty("mySatisfied", in && userList("satisfied").contains(note.get("id").getAsString()) ? "1" : "0");
        return n;
    }

    private List<JsonElement> notesBy(String author) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : api.data().getAsJsonArray("notes")) {
            if (e.getAsJsonObject().get("author").getAsString().equals(author)) {
                JsonObject row = noteRow(e.getAsJsonObject());
                row.add("bignameDto", api.noteAuthor(author));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Of notes, those of a note type in note_type (onlyNote, the 专栏 tab's, asks for the notes proper, which its
     * note_type 1,3 names) and, when a chip asks for a label (sign 策略 or 布局), with that sign. Every request
     * also carries its signature in sign (32 hex digits): so does the 全部 chip's, which asks for no label.
     */
    private static List<JsonElement> listed(List<JsonElement> notes, Map<String, String> params) {
        List<String> types = java.util.Arrays.asList(params.getOrDefault("note_type", "").split(","));
        String sign = params.getOrDefault("sign", "");
        boolean label = !sign.isEmpty() && !sign.matches("[0-9A-F]{32}");
        notes.removeIf(e -> {
            JsonObject n = e.getAsJsonObject();
            return params.containsKey("note_type") && !types.contains(n.get("noteType").getAsString())
                    || label && !sign.equals(n.has("sign") ? n.get("sign").getAsString() : "");
        });
        return notes;
    }

    /** The ids in the test user's list name (attention, collected, read), in their order. */
    private List<String> userList(String name) {
        List<String> ids = new ArrayList<>();
        JsonArray list = api.user().getAsJsonArray(name);
        for (JsonElement e : list == null ? new JsonArray() : list) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private List<JsonElement> userNotes(String name) {
        List<JsonElement> out = new ArrayList<>();
        for (String id : userList(name)) {
            JsonObject note = note(id);
            if (note != null) {
                JsonObject row = noteRow(note);
                row.add("bignameDto", api.noteAuthor(note.get("author").getAsString()));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The test user's detail: the user's fields and the counts of the lists: followed authors,
     * collected notes and notes written, and the user's orders. No VIP, coins or tickets.
     */
    private JsonObject userDetail() {
        JsonObject u = api.user().deepCopy();
        for (String list : new String[] {"attention", "collected", "read", "visited", "satisfied", "agreed"}) {
            u.remove(list);
        }
        u.addProperty("notice_num", userList("attention").size());
        u.addProperty("collect_note_num", userList("collected").size());
        u.addProperty("user_note_nums", notesBy(api.user().get("userid").getAsString()).size());
        u.addProperty("hasVip", 0);
        u.addProperty("coin", 0);
        u.addProperty("ticket_num", 0);
        u.addProperty("orderNum", api.course.userOrders().size());
        return u;
    }

    /** The test user in the author detail's shape: the notes written, the authors followed, no fans. */
    JsonObject userBigcast() {
        JsonObject u = api.user();
        JsonObject b = new JsonObject();
        b.add("userid", u.get("userid"));
        b.add("user_name", u.get("user_name"));
        b.add("user_ico", u.get("user_ico"));
        b.add("attestationType", u.get("attestationType"));
        b.addProperty("writeNum", notesBy(u.get("userid").getAsString()).size());
        b.addProperty("noticeNum", userList("attention").size());
        b.addProperty("user_noticer_nums", 0);
        b.addProperty("mynoticed", 0);
        return b;
    }

    /** The authors the user visited, the latest first, each with whether the user follows them. */
    private String visits(Map<String, String> params) {
        if (!api.loggedIn(params)) {
            return ContentApi.refusal(params);
        }
        JsonArray out = new JsonArray();
        for (String id : userList("visited")) {
            JsonObject a = api.author(id);
            if (a.size() > 0) {
                JsonObject b = api.bigcast(a);
                JsonObject v = new JsonObject();
                v.add("visitUserId", a.get("userid"));
                v.add("visitUserName", a.get("userName"));
                v.add("visitUserIco", a.get("userIco"));
                v.add("profiles", a.get("userProfiles"));
                v.add("writeNum", b.get("writeNum"));
                v.add("noticeNum", a.get("userNoticerNums"));
                v.addProperty("myNoticed", userList("attention").contains(id) ? 1 : 0);
                v.add("attestationType", b.get("attestationType"));
                out.add(v);
            }
        }
        return ContentApi.ok(out);
    }

    /**
     * The author list: without list_type every author, marked whether the user follows it; list_type 1
     * the user's followed authors, 4 those of them who take questions (an answer price).
     */
    private String attention(Map<String, String> params) {
        String type = params.get("list_type");
        if (type != null && !"1".equals(type) && !"4".equals(type)) {
            return null;
        }
        List<JsonElement> out = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (type == null) {
            for (JsonElement e : api.data().getAsJsonArray("authors")) {
                ids.add(e.getAsJsonObject().get("userid").getAsString());
            }
        } else {
            ids = userList("attention");
        }
        for (String id : ids) {
            JsonObject a = api.author(id);
            if (a.size() > 0 && (!"4".equals(type) || a.has("answerPrice") && a.get("answerPrice").getAsInt() > 0)) {
                JsonObject b = api.bigcast(a);
                b.addProperty("my_noticed", follows(params, id) ? "1" : "0");
                b.addProperty("answerNum", String.valueOf(api.jobs.answered(params, id)));
                out.add(b);
            }
        }
        return type == null ? api.page(out, params) : mine(params, out);
    }

    private List<JsonElement> comments(String target) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : api.data().getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("target").getAsString().equals(target)) {
                out.add(e);
            }
        }
        out.sort((a, b) -> Long.compare(b.getAsJsonObject().get("time").getAsLong(), a.getAsJsonObject().get("time").getAsLong()));
        return out;
    }

    /** The comments on news item articleId, newest first, in the news comment shape. */
    private List<JsonElement> newsComments(String articleId, Map<String, String> params) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : comments(articleId)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("content", c.get("content"));
            o.add("createTime", c.get("time"));
            o.add("userId", c.get("user"));
            o.add("userName", c.get("name"));
            o.addProperty("userIco", "");
            o.addProperty("articleId", articleId);
            o.add("agreeNum", c.get("likes"));
            o.add("childComments", ContentApi.array(newsComments(c.get("id").getAsString(), params)));
            o.addProperty("isBest", api.loggedIn(params) && userList("agreed").contains(c.get("id").getAsString()) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** The comments on a note or course chapter, newest first, in the note comment shape. */
    private List<JsonElement> noteComments(String target, Map<String, String> params) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : comments(target)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.addProperty("noteid", target);
            if (params.containsKey("chaptersid")) {
                // a course chapter's comment carries its chapter (the app picks the row's kind by it)
                o.addProperty("chaptersid", params.get("chaptersid"));
            } else if (params.containsKey("courseid")) {
                o.addProperty("courseid", params.get("courseid"));
            }
            o.add("commentContent", c.get("content"));
            o.add("createTime", c.get("time"));
            o.add("commenterid", c.get("user"));
            o.add("commenterName", c.get("name"));
            o.addProperty("commenterIco", "");
            o.add("bestNum", c.get("likes"));
            o.addProperty("commentLev", "1");
            o.add("lastComments", ContentApi.array(noteComments(c.get("id").getAsString(), params)));
            o.addProperty("iBest", api.loggedIn(params) && userList("agreed").contains(c.get("id").getAsString()) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    /** The author's course series (the data set's courses are all series) and no single courses. */
    private JsonObject authorCourses(String author) {
        JsonArray series = new JsonArray();
        for (JsonElement e : api.courses()) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonObject("bignameDto").get("userid").getAsString().equals(author)) {
                series.add(c);
            }
        }
        JsonObject out = new JsonObject();
        out.add("seriesList", series);
        out.add("singleList", new JsonArray());
        return out;
    }

    /** How a live room is entered: its status and type; the data set's rooms need no password. */
    private String roomEntry(String roomId) {
        JsonObject r = liveRoom(roomId);
        if (r == null) {
            return ContentApi.fail(-1, "直播间不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("needPassWord", 0);
        o.add("status", r.get("status"));
        o.add("type", r.get("type"));
        return ContentApi.ok(o);
    }

    /**
     * Live room roomId with its author; myNotice marks an author the logged-in user follows. The
     * ticket comes from the room's price (none: free), and the test user has paid for none.
     */
    private String room(Map<String, String> params) {
        JsonObject known = liveRoom(params.get("roomId"));
        if (known != null) {
            int price = known.has("price") ? known.get("price").getAsInt() : 0;
            for (JsonElement l : api.liveRooms()) {
                JsonObject r = l.getAsJsonObject();
                if (r.get("id").getAsString().equals(params.get("roomId"))) {
                    r.add("userid", r.get("bignameId"));
                    r.addProperty("myNotice", follows(params, r.get("bignameId").getAsString()) ? 1 : 0);
                    boolean reserved = api.course.reserved(params, r.get("id").getAsString());
                    r.addProperty("isReservation", reserved ? 1 : 0);
                    if (known.get("status").getAsInt() == 0) {
                        // a waiting room counts its reservations in onlineNum, the user's kept one with them
                        r.addProperty("onlineNum", known.get("onlineNum").getAsInt() + (reserved ? 1 : 0));
                    }
                    JsonObject ticket = new JsonObject();
                    ticket.addProperty("price", price);
                    ticket.addProperty("isFree", price == 0);
                    ticket.addProperty("needPay", price > 0 ? 1 : 0);
                    ticket.addProperty("needVip", 0);
                    ticket.addProperty("needNewVip", 0);
                    ticket.addProperty("payText", price > 0 ? price + "金币" : "免费直播");
                    r.add("ticketInfo", ticket);
                    return ContentApi.ok(r);
                }
            }
        }
        return ContentApi.fail(-1, "直播间不存在");
    }

    private JsonObject liveRoom(String id) {
        for (JsonElement e : api.data().getAsJsonArray("liveRooms")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The chat of room roomId, newest first: up to pageSize messages before lastMsgTime (all when
     * it is not sent). An author's message carries bignameId, the room's anchor mark.
     */
    private String roomMessages(Map<String, String> params) {
        if (liveRoom(params.get("roomId")) == null) {
            return ContentApi.fail(-1, "直播间不存在");
        }
        long before = Long.MAX_VALUE;
        try {
            before = Long.parseLong(String.valueOf(params.get("lastMsgTime")));
        } catch (NumberFormatException ignored) {
            // the first page: from the newest message
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : api.data().getAsJsonArray("liveMessages")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = chatLine(m);
            if (m.get("room").getAsString().equals(params.get("roomId")) && o.get("createTime").getAsLong() < before) {
                out.add(o);
            }
        }
        out.sort((x, y) -> Long.compare(y.getAsJsonObject().get("createTime").getAsLong(), x.getAsJsonObject().get("createTime").getAsLong()));
        JsonObject list = new JsonObject();
        list.add("msgList", ContentApi.array(out.subList(0, Math.min(out.size(), ContentApi.intParam(params, 50, "pageSize")))));
        return ContentApi.ok(list);
    }

    /**
     * A chat line in the shape of the room's messages: an author's carries bignameId, the room's
     * anchor mark. Its time: when it was sent, or for the data set's lines minutesAgo before now.
     */
    private JsonObject chatLine(JsonObject m) {
        long time = m.has("sentTime") ? m.get("sentTime").getAsLong() : System.currentTimeMillis() - m.get("minutesAgo").getAsLong() * 60_000L;
        JsonObject a = api.author(m.get("from").getAsString());
        JsonObject o = new JsonObject();
        o.add("id", m.get("id"));
        o.add("roomid", m.get("room"));
        o.add("msgFrom", m.get("from"));
        o.add("content", m.get("content"));
        o.addProperty("createTime", time);
        if (a.size() > 0) {
            o.add("bignameId", a.get("userid"));
            o.add("bigname", a.get("userName"));
            o.add("userIco", a.get("userIco"));
        } else {
            o.add("userName", m.get("name"));
            if (m.has("ico")) {
                o.add("userIco", m.get("ico"));
            }
        }
        return o;
    }

    /**
     * Keeps the logged-in user's chat line (the message JSON the chat sends) in its room, so the
     * room's next load lists it, and answers it as a chat message.
     */
    private String sendMessage(Map<String, String> params) {
        JsonObject sent;
        try {
            sent = com.google.gson.JsonParser.parseString(String.valueOf(params.get("message"))).getAsJsonObject();
        } catch (RuntimeException e) {
            sent = new JsonObject();
        }
        String roomId = sent.has("roomid") ? sent.get("roomid").getAsString() : null;
        String content = sent.has("content") ? sent.get("content").getAsString().trim() : "";
        if (liveRoom(roomId) == null) {
            return ContentApi.fail(-1, "直播间不存在");
        }
        if (content.isEmpty()) {
            return ContentApi.fail(-1, "请输入内容");
        }
        JsonObject m = new JsonObject();
        synchronized (api.data()) {
            JsonArray lines = api.data().getAsJsonArray("liveMessages");
            m.addProperty("id", "v" + (lines.size() + 1) + "-" + System.currentTimeMillis());
            m.addProperty("room", roomId);
            m.add("from", api.user().get("userid"));
            m.add("name", api.user().get("user_name"));
            m.add("ico", api.user().get("user_ico"));
            m.addProperty("content", content);
            m.addProperty("sentTime", System.currentTimeMillis());
            lines.add(m);
        }
        JsonObject o = chatLine(m);
        o.add("msgType", sent.get("msgType"));
        return ContentApi.ok(o);
    }

    /**
     * Chapter chaptersid with its series (as the series detail gives it) and author; open when it
     * is a try-play chapter or its series is free, as the test user has bought nothing.
     */
    private JsonObject chapter(String id, Map<String, String> params) {
        for (Map.Entry<String, JsonElement> e : api.data().getAsJsonObject("courseChapters").entrySet()) {
            for (JsonElement ch : e.getValue().getAsJsonArray()) {
                JsonObject c = ch.getAsJsonObject();
                if (!c.get("id").getAsString().equals(id)) {
                    continue;
                }
                JsonObject series = new WebPages(api.data()).series(e.getKey(), a -> follows(params, a));
                JsonObject o = c.deepCopy();
                o.add("courseSeriesApiDto", series);
                o.add("bignameDto", series.get("bignameDto"));
                o.add("courseSummary", series.get("profile"));
                o.add("updateTime", c.get("createTime"));
                boolean open = c.get("isTryPlay").getAsInt() == 1 || series.get("authority").getAsInt() == 1;
                o.addProperty("authority", open ? 1 : 0);
                o.add("payText", series.get("payText"));
                o.add("enablePayModel", new JsonArray());
                o.addProperty("myCollected", 0);
                o.add("myNoticed", series.get("myNoticed"));
                o.addProperty("deleteFlag", 0);
                return o;
            }
        }
        return null;
    }

    /**
     * Up to limit chapters of series seriesId around chapterId: from it (operate 0), after it (1)
     * or before it (2); from the first chapter when no chapterId is sent.
     */
    private String chapters(Map<String, String> params) {
        JsonObject series = new WebPages(api.data()).series(String.valueOf(params.get("seriesId")), a -> follows(params, a));
        if (series == null) {
            return ContentApi.fail(-1, "系列课程不存在");
        }
        List<JsonElement> list = series.getAsJsonArray("chaptersList").asList();
        int at = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsString().equals(params.get("chapterId"))) {
                at = i;
            }
        }
        int limit = ContentApi.intParam(params, 10, "limit");
        int operate = params.get("chapterId") == null ? 0 : ContentApi.intParam(params, 0, "operate");
        int from = operate == 1 ? at + 1 : operate == 2 ? Math.max(0, at - limit) : at;
        int to = operate == 2 ? at : Math.min(list.size(), from + limit);
        return ContentApi.ok(ContentApi.array(list.subList(Math.min(from, to), to)));
    }

    /** Whether the logged-in user follows author id (the author detail's mynoticed). */
    boolean follows(Map<String, String> params, String id) {
        return api.loggedIn(params) && userList("attention").contains(id);
    }

    /**
     * The message center: per push type, its newest message and the count not read; clearTime
     * (sent by a logged-out user who cleared the list) drops the messages before it.
     */
    private String messages(Map<String, String> params) {
        long cleared = 0;
        try {
            cleared = Long.parseLong(String.valueOf(params.get("clearTime")));
        } catch (NumberFormatException ignored) {
            // no clearTime: every message counts
        }
        Map<Integer, JsonObject> byType = new java.util.LinkedHashMap<>();
        for (JsonElement e : api.data().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            long time = CourseApi.messageTime(m);
            if (time <= cleared || api.course.cleared(m)) {
                continue;
            }
            JsonObject t = byType.computeIfAbsent(m.get("pushType").getAsInt(), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("pushType", k);
                o.addProperty("notReadNum", 0);
                o.addProperty("lastPushTime", 0L);
                return o;
            });
            if (api.course.unread(m)) {
                t.addProperty("notReadNum", t.get("notReadNum").getAsInt() + 1);
            }
            if (time > t.get("lastPushTime").getAsLong()) {
                t.addProperty("lastPushTime", time);
                t.add("pushTitle", m.get("title"));
                t.add("lastContent", m.get("content"));
            }
        }
        JsonArray out = new JsonArray();
        byType.values().forEach(out::add);
        return ContentApi.ok(out);
    }
}
