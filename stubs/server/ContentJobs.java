/*
 * Serves the home feed, news, daily notes, topics, leaderboard, questions and letters from two
 * JSON documents: the shared `api.data()` and its own `jobs` object, which the constructor reads
 * once from content_jobs.json and which fails with `UncheckedIOException` if that read fails.
 * `answer` holds the monitor of `api.data()` for the whole dispatch. That lock covers every change
 * made here, whether to `jobs`, to the notes in `api.data()` or to the user's arrays. Paths not
 * matched in `answer` fall to `userPath`, which answers null for unknown paths and refuses
 * logged-out requests before `act` runs. The single counter `lastId` gives new question ids, note
 * ids and upload addresses, so none of them repeats while the server runs.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Local stand-in for the content API, continued (reached from ContentApi's default branch): the
 * home feed's "all" and "attention" lists, important news, the daily notes, letters to an author,
 * publishing a note, questions and answers, topics and the leaderboard, from data/content.json
 * and data/content_jobs.json. Times in content_jobs.json are minutes before now. The user's
 * letters, published notes, questions and followed topics are kept in memory while the server
 * runs. A paid question is not taken (errcode 501, the app's balance-shortage answer); an author's
 * side of letters holds no orders for the test user. Paths not listed here answer null.
 */
final class ContentJobs {
    private final ContentApi api;
    private final JsonObject jobs;
    private long lastId = 20000;

    ContentJobs(ContentApi api) {
        this.api = api;
        try {
            jobs = LocalServer.read(new File(LocalServer.dataDir(), "content_jobs.json"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The answer to path, or null when it is not one of the paths answered here. */
    String answer(String path, Map<String, String> params) {
        synchronized (api.data()) {
            switch (path) {
                case "/api/v2/note/list":
                    return api.page(allFeed(), params);
                case "/api/cls/picture/list.do":
                    return pictures(params);
                case "/api/cls/picture/detail.do":
                    JsonObject p = find(jobs.getAsJsonArray("pictures"), "articleId", params.get("articleId"));
                    return p == null ? ContentApi.fail(-1, "资讯不存在") : ContentApi.ok(picture(p));
                case "/api/dailyHot/v2/index.do":
                    return ContentApi.ok(dailyIndex(params));
                case "/api/dailyHot/v2/list.do":
                    JsonObject catalog = find(jobs.getAsJsonArray("dailyCatalogs"), "id", params.get("catalogId"));
                    return catalog == null ? ContentApi.fail(-1, "栏目不存在") : api.page(dailyNotes(catalog, params), params);
                case "/api/topic/detail.do":
                    JsonObject topic = find(api.data().getAsJsonArray("topics"), "id", params.get("topicid"));
                    return topic == null ? ContentApi.fail(-1, "话题不存在") : ContentApi.ok(topic(topic, params));
                case "/api/topic/list.do":
                    return api.page(topics(params), params);
                case "/api/v2/note/topicNoteList":
                    return api.page(topicNotes(params.get("topicid")), params);
                case "/api/v2/divineStock/list":
                    return ContentApi.ok(divineStocks());
                case "/api/v2/recommonContent/question/list.do":
                case "/api/v2/questionInterface/list.do":
                case "/api/v2/questionInterface/selfStockList.do":
                    return api.page(questions(params, path.endsWith("selfStockList.do") ? params.get("keyWords") : null, null), params);
                case "/api/v2/questionInterface/dkAnswerList.do":
                    return api.page(questions(params, null, String.valueOf(params.get("answerUserid"))), params);
                case "/api/v2/questionInterface/detail.do":
                    JsonObject q = question(params.get("questionid"));
                    return q == null ? ContentApi.fail(-1, "问题不存在") : ContentApi.ok(questionRow(q, params));
                case "/api/v2/questionInterface/remind.do":
                    JsonObject asked = api.author(String.valueOf(params.get("answerUserid")));
                    return asked.size() == 0 ? ContentApi.fail(-1, "作者不存在")
                            : ContentApi.ok(new JsonPrimitive("您将向" + asked.get("userName").getAsString()
                            + "提问，回答仅代表其个人观点，不构成投资建议。"));
                case "/api/index/reccontent.do":
                    // the authors to ask (QuestionAckFragment reads recommended entries: type 1, the author in "contents")
                    JsonArray authors = new JsonArray();
                    api.data().getAsJsonArray("authors").forEach(e -> {
                        JsonObject item = new JsonObject();
                        item.addProperty("type", 1);
                        item.add("recommended_msg", e.getAsJsonObject().get("userTitle"));
                        item.addProperty("sign", "");
                        JsonObject author = api.bigcast(e.getAsJsonObject());
                        author.addProperty("answerNum", String.valueOf(answered(params, author.get("userid").getAsString())));
                        item.add("contents", author);
                        authors.add(item);
                    });
                    return ContentApi.ok(authors);
                default:
                    return userPath(path, params);
            }
        }
    }

    /** The logged-in user's paths: the attention feed, letters, publishing, asking, answering, own questions, topics followed. */
    private String userPath(String path, Map<String, String> params) {
        switch (path) {
            case "/api/v2/note/noticeList":
            case "/api/v2/letter/index.do":
            case "/api/v2/letter/message.do":
            case "/api/v2/letter/read.do":
            case "/api/v2/letter/sendMsg.do":
            case "/api/v2/letter/dk/order/list.do":
            case "/api/v2/letter/dk/record/list.do":
            case "/api/v2/letter/dk/sendMsg.do":
            case "/api/v2/letter/dk/stop.do":
            case "/api/v2/note/publish":
            case "/api/v2/questionInterface/question_submit.do":
            case "/api/v2/questionInterface/answer_submit.do":
            case "/api/v2/questionInterface/askList.do":
            case "/api/v2/questionInterface/answerList.do":
            case "/api/topic/notice.do":
            case "/api/topic/unnotice.do":
            case "/api/system/upload.do":
            case "/api/v2/note/hasPayList":
                if (!api.loggedIn(params)) {
                    return ContentApi.refusal(params);
                }
                return act(path, params);
            default:
                return null;
        }
    }

    private String act(String path, Map<String, String> params) {
        String me = api.user().get("userid").getAsString();
        switch (path) {
            case "/api/v2/note/noticeList":
                return api.page(followedNotes(), params);
            case "/api/v2/letter/index.do":
                return letterIndex(params.get("bignameId"));
            case "/api/v2/letter/message.do":
                return letterMessages(params);
            case "/api/v2/letter/read.do":
                return letter(params.get("bignameId")) == null ? ContentApi.fail(-1, "与该作者暂无私信") : ContentApi.ok(null);
            case "/api/v2/letter/sendMsg.do":
                return sendLetter(params);
            case "/api/v2/note/hasPayList":
                // notes the user paid for: nothing is ever paid here
            case "/api/v2/letter/dk/order/list.do":
            case "/api/v2/letter/dk/record/list.do":
                // no one has written to the test user as an author
                return api.page(new ArrayList<>(), params);
            case "/api/v2/letter/dk/sendMsg.do":
            case "/api/v2/letter/dk/stop.do":
                return ContentApi.fail(-1, "订单不存在");
            case "/api/v2/note/publish":
                return publish(params, me);
            case "/api/v2/questionInterface/question_submit.do":
                return ask(params, me);
            case "/api/v2/questionInterface/answer_submit.do":
                JsonObject q = question(params.get("questionid"));
                if (q == null || !me.equals(q.get("author").getAsString())) {
                    return ContentApi.fail(-1, q == null ? "问题不存在" : "该问题不是向您提问的");
                }
                q.addProperty("answerMinutesAgo", 0);
                q.addProperty("answerUrl", String.valueOf(params.get("answer_oss_url")));
                q.addProperty("answerLength", String.valueOf(params.get("question_answer_length")));
                q.addProperty("listeners", 0);
                q.addProperty("satisfied", 0);
                return ContentApi.ok(null);
            case "/api/system/upload.do":
                // a file the user uploads (a recorded answer): its address on this server; the file is not kept
                JsonObject file = new JsonObject();
                file.addProperty("url", "/files/" + me + "-" + (++lastId) + ".mp3");
                JsonArray files = new JsonArray();
                files.add(file);
                return ContentApi.ok(files);
            case "/api/v2/questionInterface/askList.do":
                return api.page(mine("asker", me, params), params);
            case "/api/v2/questionInterface/answerList.do":
                return api.page(mine("author", me, params), params);
            case "/api/topic/notice.do":
            case "/api/topic/unnotice.do":
                if (find(api.data().getAsJsonArray("topics"), "id", params.get("topicid")) == null) {
                    return ContentApi.fail(-1, "话题不存在");
                }
                JsonArray followed = userArray("topics");
                followed.remove(new JsonPrimitive(params.get("topicid")));
                if (path.endsWith("/notice.do")) {
                    followed.add(params.get("topicid"));
                }
                return ContentApi.ok(null);
            default:
                return null;
        }
    }

    private static long minutesAgo(JsonObject o, String key) {
        return System.currentTimeMillis() - o.get(key).getAsLong() * 60_000L;
    }

    private static JsonObject find(JsonArray array, String key, String id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray userArray(String name) {
        if (!api.user().has(name)) {
            api.user().add(name, new JsonArray());
        }
        return api.user().getAsJsonArray(name);
    }

    /** A note as a feed row, with its author. */
    private JsonObject noteItem(JsonObject note) {
        JsonObject n = note.deepCopy();
        n.add("bignameDto", api.noteAuthor(n.remove("author").getAsString()));
        n.add("title", n.get("noteTitle"));
        n.addProperty("noteType", 1);
        return n;
    }

    private List<JsonObject> notesNewestFirst() {
        List<JsonObject> notes = new ArrayList<>();
        api.data().getAsJsonArray("notes").forEach(e -> notes.add(e.getAsJsonObject()));
        notes.sort(Comparator.comparingLong((JsonObject n) -> n.get("noteTime").getAsLong()).reversed());
        return notes;
    }

    /** The "all" feed: each note (type 0) and each live room (type 1), newest first by push time. */
    private List<JsonElement> allFeed() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject note : notesNewestFirst()) {
            JsonObject item = new JsonObject();
            item.addProperty("type", 0);
            item.add("noteApiDto", noteItem(note));
            item.add("pushTime", note.get("noteTime"));
            items.add(item);
        }
        for (JsonElement room : api.liveRooms()) {
            JsonObject item = new JsonObject();
            item.addProperty("type", 1);
            JsonObject r = room.getAsJsonObject().deepCopy();
            r.addProperty("status", r.get("status").getAsInt());
            item.add("liveroomApiDto", r);
            item.add("pushTime", r.get("startTime"));
            items.add(item);
        }
        items.sort(Comparator.comparingLong((JsonObject i) -> i.get("pushTime").getAsLong()).reversed());
        return new ArrayList<>(items);
    }

    /** The notes of the authors the user follows, newest first. */
    private List<JsonElement> followedNotes() {
        JsonArray attention = userArray("attention");
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject note : notesNewestFirst()) {
            if (attention.contains(note.get("author"))) {
                out.add(noteItem(note));
            }
        }
        return out;
    }

    private JsonObject picture(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("minutesAgo");
        o.addProperty("ctime", minutesAgo(p, "minutesAgo") / 1000);
        o.addProperty("commentNum", "0");
        o.addProperty("shareNum", "0");
        return o;
    }

    /** Important news, newest first, older than lastTime (seconds) when given. */
    private String pictures(Map<String, String> params) {
        long last = ContentApi.intParam(params, 0, "lastTime");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : jobs.getAsJsonArray("pictures")) {
            JsonObject p = picture(e.getAsJsonObject());
            if (last == 0 || p.get("ctime").getAsLong() < last) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingLong((JsonElement p) -> p.getAsJsonObject().get("ctime").getAsLong()).reversed());
        int size = ContentApi.intParam(params, 20, "pageSize");
        return ContentApi.ok(ContentApi.array(list.subList(0, Math.min(size, list.size()))));
    }

    /** A daily note: the note's own fields in the daily shape, under the catalog's id and name. */
    private JsonObject daily(JsonObject catalog, JsonObject note, Map<String, String> params) {
        JsonObject d = new JsonObject();
        d.add("id", catalog.get("id"));
        d.add("name", catalog.get("name"));
        d.add("banner", catalog.get("banner"));
        d.add("noteId", note.get("id"));
        d.addProperty("noteType", 3);
        d.add("noteTitle", note.get("noteTitle"));
        d.add("summary", note.get("noteSummary"));
        d.add("noteTime", note.get("noteTime"));
        d.add("readerNums", note.get("readerNums"));
        d.add("commentsNum", note.get("commentNum"));
        d.add("satisfiedNums", note.get("satisfiedNums"));
        d.add("stockCode", note.get("stockCode"));
        d.addProperty("isSatisfied", api.loggedIn(params) && userArray("satisfied").contains(note.get("id")) ? 1 : 0);
        d.addProperty("recordNum", catalog.getAsJsonArray("notes").size());
        d.addProperty("contentAction", "qcyzt://note?id=" + note.get("id").getAsString());
        return d;
    }

    private List<JsonElement> dailyNotes(JsonObject catalog, Map<String, String> params) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject note : notesNewestFirst()) {
            if (catalog.getAsJsonArray("notes").contains(note.get("id"))) {
                out.add(daily(catalog, note, params));
            }
        }
        return out;
    }

    /** Each catalog with its newest note; isNew when that note is newer than the lastTime the app sent for the catalog ("id:time,..."). */
    private JsonArray dailyIndex(Map<String, String> params) {
        Map<String, Long> seen = new java.util.HashMap<>();
        for (String pair : String.valueOf(params.getOrDefault("lastTime", "")).split(",")) {
            String[] kv = pair.split(":");
            if (kv.length == 2) {
                seen.put(kv[0], Long.parseLong(kv[1].trim()));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement c : jobs.getAsJsonArray("dailyCatalogs")) {
            List<JsonElement> notes = dailyNotes(c.getAsJsonObject(), params);
            if (!notes.isEmpty()) {
                JsonObject d = notes.get(0).getAsJsonObject();
                Long last = seen.get(d.get("id").getAsString());
                d.addProperty("isNew", last == null || d.get("noteTime").getAsLong() > last ? 1 : 0);
                out.add(d);
            }
        }
        return out;
    }

    private JsonObject topic(JsonObject t, Map<String, String> params) {
        JsonObject o = new JsonObject();
        o.add("id", t.get("id"));
        o.add("topicTitle", t.get("title"));
        o.add("topicProfile", t.get("profile"));
        o.add("topicImg", t.get("img"));
        o.add("topicStock", t.get("stock"));
        o.add("readNum", t.get("readNum"));
        o.addProperty("commentNum", topicNotes(t.get("id").getAsString()).size());
        o.addProperty("deleteFlag", 0);
        o.addProperty("isNoticed", api.loggedIn(params) && userArray("topics").contains(t.get("id")) ? 1 : 0);
        return o;
    }

    /** Topics: list_type 2 the user's followed ones, else all; topic_title/topicTitle keeps those whose title holds it. */
    private List<JsonElement> topics(Map<String, String> params) {
        String word = params.getOrDefault("topic_title", params.get("topicTitle"));
        boolean followed = "2".equals(params.get("list_type"));
        if (followed && !api.loggedIn(params)) {
            return new ArrayList<>();
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : api.data().getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if ((word == null || t.get("title").getAsString().contains(word))
                    && (!followed || userArray("topics").contains(t.get("id")))) {
                out.add(topic(t, params));
            }
        }
        return out;
    }

    private List<JsonElement> topicNotes(String topicId) {
        JsonArray ids = jobs.getAsJsonObject("topicNotes").getAsJsonArray(String.valueOf(topicId));
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject note : notesNewestFirst()) {
            JsonElement topics = note.get("topics");
            if ((ids != null && ids.contains(note.get("id")))
                    || (topics != null && List.of(topics.getAsString().split(",")).contains(topicId))) {
                out.add(noteItem(note));
            }
        }
        return out;
    }

    /** The leaderboard: each pick with its gain from push to close. */
    private JsonArray divineStocks() {
        JsonArray out = new JsonArray();
        for (JsonElement e : jobs.getAsJsonArray("divineStocks")) {
            JsonObject s = e.getAsJsonObject();
            double buy = Double.parseDouble(s.get("buyPrice").getAsString());
            double sell = Double.parseDouble(s.get("sellPrice").getAsString());
            JsonObject o = new JsonObject();
            o.add("noteId", s.get("noteId"));
            o.add("stockName", s.get("stockName"));
            o.add("stockCode", s.get("stockCode"));
            o.add("buyPrice", s.get("buyPrice"));
            o.add("sellPrice", s.get("sellPrice"));
            o.addProperty("increase", String.format("%.2f", (sell - buy) / buy * 100));
            o.add("recommendedContent", s.get("content"));
            o.add("bignameDto", api.author(s.get("author").getAsString()));
            out.add(o);
        }
        return out;
    }

    private JsonObject question(String id) {
        return find(jobs.getAsJsonArray("questions"), "id", id);
    }

    /** A question in the list and detail shape; its listening permission for the asking user. */
    private JsonObject questionRow(JsonObject q, Map<String, String> params) {
        JsonObject a = api.noteAuthor(q.get("author").getAsString());
        String me = api.loggedIn(params) ? api.user().get("userid").getAsString() : "";
        boolean answered = q.has("answerMinutesAgo");
        JsonObject o = new JsonObject();
        o.add("id", q.get("id"));
        o.add("questionUserid", q.get("asker"));
        o.add("questionUserName", q.get("askerName"));
        o.addProperty("questionTime", minutesAgo(q, "minutesAgo"));
        o.add("questionContent", q.get("content"));
        o.add("questionPrice", q.get("price"));
        o.add("answerUserid", q.get("author"));
        o.add("answerUsername", a.get("userName"));
        o.add("answerIco", a.get("userIco"));
        o.add("answerProfiles", a.get("userProfiles"));
        o.add("userTitle", a.get("userTitle"));
        o.add("bignameDto", a);
        o.addProperty("questionAnswerFlag", answered ? 1 : 0);
        o.addProperty("checkStatus", answered ? 1 : 0);
        o.addProperty("contentFileType", 1);
        o.addProperty("answerAudioType", "1");
        if (answered) {
            o.addProperty("answerTime", minutesAgo(q, "answerMinutesAgo"));
            o.add("answerOssUrl", q.get("answerUrl"));
            o.add("questionAnswerLength", q.get("answerLength"));
            o.add("listenPrice", q.get("listenPrice"));
            o.add("listenerNums", q.get("listeners"));
            o.add("satisfiedNums", q.get("satisfied"));
        }
        int listen = q.has("listenPrice") ? q.get("listenPrice").getAsInt() : 0;
        JsonObject perm = new JsonObject();
        // 1 to be paid for, 2 free, 3 the asker's own (paid when asked)
        perm.addProperty("type", me.equals(q.get("asker").getAsString()) ? 3 : listen == 0 ? 2 : 1);
        o.add("questionPerm", perm);
        o.addProperty("mySatisfied", 0);
        o.addProperty("myCollected", 0);
        o.addProperty("myNoticed", api.loggedIn(params) && userArray("attention").contains(q.get("author")) ? 1 : 0);
        o.addProperty("contentAction", "qcyzt://questionStock?id=" + q.get("id").getAsString());
        return o;
    }

    /** How many questions author has answered. */
    int answered(Map<String, String> params, String author) {
        return questions(params, null, author).size();
    }

    /** Answered questions newest first, of one author when given, those naming a stock of keyWords ("code:name,...") when given. */
    private List<JsonElement> questions(Map<String, String> params, String keyWords, String author) {
        List<JsonObject> qs = new ArrayList<>();
        for (JsonElement e : jobs.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            boolean named = keyWords == null;
            for (String pair : keyWords == null ? new String[0] : keyWords.split(",")) {
                String[] kv = pair.split(":");
                named |= kv.length == 2 && q.get("content").getAsString().contains(kv[1]);
            }
            if (q.has("answerMinutesAgo") && named && (author == null || author.equals(q.get("author").getAsString()))) {
                qs.add(q);
            }
        }
        qs.sort(Comparator.comparingLong((JsonObject q) -> q.get("answerMinutesAgo").getAsLong()));
        List<JsonElement> out = new ArrayList<>();
        qs.forEach(q -> out.add(questionRow(q, params)));
        return out;
    }

    /** The user's questions as asker or as the author asked, newest first. */
    private List<JsonElement> mine(String role, String me, Map<String, String> params) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : jobs.getAsJsonArray("questions")) {
            if (e.getAsJsonObject().get(role).getAsString().equals(me)) {
                out.add(0, questionRow(e.getAsJsonObject(), params));
            }
        }
        return out;
    }

    /** A question to an author: priced ones need the user's coins, which are not taken here (501); a free one is kept, unanswered. */
    private String ask(Map<String, String> params, String me) {
        JsonObject a = api.author(String.valueOf(params.get("answerUserid")));
        String content = String.valueOf(params.getOrDefault("questionContent", "")).trim();
        if (a.size() == 0 || content.isEmpty()) {
            return ContentApi.fail(-1, a.size() == 0 ? "作者不存在" : "请填写内容");
        }
        if (ContentApi.intParam(params, 0, "total_fee") > 0) {
            return ContentApi.fail(501, "未支付：本地服务不收金币");
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", "q" + (++lastId));
        q.addProperty("asker", me);
        q.add("askerName", api.user().get("user_name"));
        q.add("author", a.get("userid"));
        q.addProperty("content", content);
        q.addProperty("price", 0);
        q.addProperty("minutesAgo", 0);
        jobs.getAsJsonArray("questions").add(q);
        return ContentApi.ok(null);
    }

    /** A note of the user, new or an edit of one (id): a short one (summary) or a long one (title and content); an empty one is refused. */
    private String publish(Map<String, String> params, String me) {
        String summary = String.valueOf(params.getOrDefault("noteSummary", "")).trim();
        String title = String.valueOf(params.getOrDefault("noteTitle", "")).trim();
        String content = String.valueOf(params.getOrDefault("wordContent", "")).trim();
        boolean isLong = params.containsKey("noteTitle");
        if (isLong ? title.isEmpty() || content.isEmpty() : summary.isEmpty()) {
            return ContentApi.fail(-1, isLong ? "请填写标题和正文" : "请填写内容");
        }
        // an edit (EditNoteActivity) names the user's note it replaces
        JsonObject note = params.get("id") == null ? null : find(api.data().getAsJsonArray("notes"), "id", params.get("id"));
        if (params.get("id") != null && (note == null || !me.equals(note.get("author").getAsString()))) {
            return ContentApi.fail(-1, "您没有这篇笔记");
        }
        if (note == null) {
            note = new JsonObject();
            api.data().getAsJsonArray("notes").add(note);
        }
        note.addProperty("id", params.getOrDefault("id", "n" + (++lastId)));
        note.addProperty("author", me);
        note.addProperty("deleteFlag", 1);
        note.addProperty("noteTitle", isLong ? title : "");
        note.addProperty("noteSummary", isLong ? content.substring(0, Math.min(40, content.length())) : summary);
        note.addProperty("noteContent", isLong ? String.valueOf(params.get("noteContent")) : summary);
        if (!note.has("noteTime")) {
            note.addProperty("stockCode", "");
            note.addProperty("noteTime", System.currentTimeMillis());
            note.addProperty("readerNums", 0);
            note.addProperty("satisfiedNums", 0);
            note.addProperty("commentNum", 0);
        }
        if (params.get("topics") != null) {
            note.addProperty("topics", params.get("topics"));
        }
        return ContentApi.ok(null);
    }

    private JsonObject letter(String bignameId) {
        return find(jobs.getAsJsonArray("letters"), "bignameId", bignameId);
    }

    private JsonObject message(JsonObject letter, JsonObject m) {
        boolean mine = m.get("from").getAsString().equals(api.user().get("userid").getAsString());
        JsonObject speaker = mine ? null : api.author(m.get("from").getAsString());
        JsonObject o = new JsonObject();
        o.add("id", m.get("id"));
        o.addProperty("speekerType", mine ? 2 : 1);
        o.add("speekerId", m.get("from"));
        o.add("speekerName", mine ? api.user().get("user_name") : speaker.get("userName"));
        o.add("speekerIco", mine ? api.user().get("user_ico") : speaker.get("userIco"));
        o.add("content", m.get("content"));
        o.addProperty("contentType", 1);
        o.addProperty("createTime", minutesAgo(m, "minutesAgo"));
        o.add("orderId", letter.get("orderId"));
        o.add("currentSentence", letter.get("sentences"));
        o.addProperty("vipSentence", 0);
        return o;
    }

    /** The user's letters with an author: the price, the sentences left of the user's order, the newest messages. */
    private String letterIndex(String bignameId) {
        JsonObject a = api.author(String.valueOf(bignameId));
        if (a.size() == 0) {
            return ContentApi.fail(-1, "作者不存在");
        }
        JsonObject letter = letter(bignameId);
        JsonObject o = new JsonObject();
        o.add("bignameId", a.get("userid"));
        o.add("bignameName", a.get("userName"));
        o.add("bignameRealName", letter != null ? letter.get("realName") : a.get("userName"));
        o.add("certCode", letter != null ? letter.get("certCode") : new JsonPrimitive(""));
        o.addProperty("price", letter != null ? letter.get("price").getAsInt() : a.get("answerPrice").getAsInt());
        o.addProperty("currentSentence", letter != null ? letter.get("sentences").getAsInt() : 0);
        o.addProperty("vipSentence", 0);
        o.addProperty("isVip", 0);
        o.addProperty("allowOpenVip", 0);
        o.addProperty("currentOrderId", letter != null ? letter.get("orderId").getAsString() : "");
        JsonArray history = new JsonArray();
        if (letter != null) {
            for (JsonElement m : letter.getAsJsonArray("messages")) {
                history.add(message(letter, m.getAsJsonObject()));
            }
        }
        o.add("historyRecord", history);
        return ContentApi.ok(o);
    }

    /** A page of messages, newest first, older than lastMessageId when given. */
    private String letterMessages(Map<String, String> params) {
        JsonObject letter = letter(params.get("bignameId"));
        List<JsonElement> out = new ArrayList<>();
        long before = ContentApi.intParam(params, 0, "lastMessageId");
        if (letter != null) {
            for (JsonElement m : letter.getAsJsonArray("messages")) {
                if (before == 0 || Long.parseLong(m.getAsJsonObject().get("id").getAsString()) < before) {
                    out.add(0, message(letter, m.getAsJsonObject()));
                }
            }
        }
        int size = ContentApi.intParam(params, 20, "pageSize");
        return ContentApi.ok(ContentApi.array(out.subList(0, Math.min(size, out.size()))));
    }

    /** A letter on the user's order: one sentence of it used; none left, no order or no text is refused. */
    private String sendLetter(Map<String, String> params) {
        JsonObject letter = letter(params.get("bignameId"));
        String content = String.valueOf(params.getOrDefault("content", "")).trim();
        if (letter == null || letter.get("sentences").getAsInt() <= 0 || content.isEmpty()) {
            return ContentApi.fail(-1, content.isEmpty() ? "请填写内容" : "没有剩余可发的私信条数，请先购买私信");
        }
        JsonArray messages = letter.getAsJsonArray("messages");
        long id = 0;
        for (JsonElement m : messages) {
            id = Math.max(id, Long.parseLong(m.getAsJsonObject().get("id").getAsString()));
        }
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(id + 1));
        m.add("from", api.user().get("userid"));
        m.addProperty("content", content);
        m.addProperty("minutesAgo", 0);
        messages.add(m);
        letter.addProperty("sentences", letter.get("sentences").getAsInt() - 1);
        return ContentApi.ok(message(letter, m));
    }
}
