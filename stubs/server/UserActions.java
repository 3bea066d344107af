package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the content API, continued: the logged-in user's own actions on the screens
 * (following and unfollowing an author, collecting and liking a note, liking a comment, posting a
 * comment or reply on a note, course chapter, news item or book) and the user's daily tasks with
 * the watch records that count toward them. Each needs the token of a login this server gave, else
 * it answers "not logged in" (errcode 100) or "登录已失效，请重新登录" (103). The changes are kept in
 * memory only, for as long as the server runs: in the user's record (the lists attention,
 * collected, satisfied and agreed, and complaints: the notes and live rooms the user reported) and
 * in the data set's notes, authors and comments, which the screens' next loads read. Paths not
 * listed here answer null.
 */
final class UserActions {
    private final ContentApi api;
    /** Per user and day, the ids watched of each kind ("note", "live"). */
    private final Map<String, Set<String>> watched = new ConcurrentHashMap<>();
    private long lastCommentId = 10000;

    UserActions(ContentApi api) {
        this.api = api;
    }

    /** The answer to path, or null when it is not one of the paths answered here. */
    String answer(String path, Map<String, String> params) {
        switch (path) {
            case "/api/bigname/notice.do":
            case "/api/bigname/cancel.do":
            case "/api/v2/note/collect":
            case "/api/v2/note/cancelCollect":
            case "/api/v2/note/satisfy":
            case "/api/v2/note/setAgree":
            case "/api/v2/courseSeriesChapters/setAgree":
            case "/api/v2/courseSingle/setAgree":
            case "/api/articleComments/agree.do":
            case "/api/book/agree.do":
            case "/api/v2/note/saveComment":
            case "/api/v2/courseSeriesChapters/saveComment":
            case "/api/v2/courseSingle/saveComment":
            case "/api/articleComments/submit.do":
            case "/api/book/saveComment.do":
            case "/api/dailyTask/list.do":
            case "/api/dailyTaskRecord/watchNote.do":
            case "/api/dailyTaskRecord/watchLive.do":
            case "/api/complainRecord/save.do":
                if (!api.loggedIn(params)) {
                    return ContentApi.refusal(params);
                }
                synchronized (api.data()) {
                    return act(path, params);
                }
            default:
                return null;
        }
    }

    private String act(String path, Map<String, String> params) {
        switch (path) {
            case "/api/bigname/notice.do":
            case "/api/bigname/cancel.do":
                return follow(params.get("userid"), path.endsWith("notice.do"));
            case "/api/v2/note/collect":
            case "/api/v2/note/cancelCollect":
                if (find("notes", "id", params.get("noteid")) == null) {
                    return ContentApi.fail(-1, "笔记不存在");
                }
                mark("collected", params.get("noteid"), path.endsWith("/collect"));
                return ContentApi.ok(null);
            case "/api/v2/note/satisfy":
                JsonObject note = find("notes", "id", params.get("noteid"));
                if (note == null) {
                    return ContentApi.fail(-1, "笔记不存在");
                }
                if (!mark("satisfied", params.get("noteid"), true)) {
                    return ContentApi.fail(-1, "已点赞");
                }
                count(note, "satisfiedNums", 1);
                return ContentApi.ok(null);
            case "/api/articleComments/agree.do":
            case "/api/book/agree.do":
                return agree(params.get("id"));
            case "/api/v2/note/setAgree":
            case "/api/v2/courseSeriesChapters/setAgree":
            case "/api/v2/courseSingle/setAgree":
                return agree(params.get("commentid"));
            case "/api/v2/note/saveComment":
                return noteComment(find("notes", "id", params.get("noteid")), params.get("noteid"), params);
            case "/api/v2/courseSeriesChapters/saveComment":
                return noteComment(chapter(params.get("chaptersid")), params.get("chaptersid"), params);
            case "/api/v2/courseSingle/saveComment":
                return noteComment(api.course.single(params.get("courseid")), params.get("courseid"), params);
            case "/api/articleComments/submit.do":
                JsonObject news = find("news", "id", params.get("articleId"));
                JsonObject c = news == null ? null : save(news, params.get("articleId"), params.get("parentId"), params.get("content"));
                if (c == null) {
                    return ContentApi.fail(-1, news == null ? "资讯不存在" : "评论不存在或内容为空");
                }
                JsonObject id = new JsonObject();
                id.add("id", c.get("id"));
                return ContentApi.ok(id);
            case "/api/book/saveComment.do":
                JsonObject book = find("books", "id", params.get("bookid"));
                JsonObject b = book == null ? null : save(book, params.get("bookid"), params.get("parentId"), params.get("content"));
                if (b == null) {
                    return ContentApi.fail(-1, book == null ? "书籍不存在" : "评论不存在或内容为空");
                }
                // the book's comment screens toast the answer's message
                return ContentApi.ok(new JsonPrimitive(b.get("id").getAsLong()), "评论成功");
            case "/api/dailyTask/list.do":
                JsonArray tasks = new JsonArray();
                for (JsonElement t : api.data().getAsJsonArray("dailyTasks")) {
                    tasks.add(progress(t.getAsJsonObject()));
                }
                JsonObject list = new JsonObject();
                list.add("tasks", tasks);
                return ContentApi.ok(list);
            case "/api/dailyTaskRecord/watchNote.do":
                return find("notes", "id", params.get("noteId")) == null ? ContentApi.fail(-1, "笔记不存在")
                        : watch("6", "note", params.get("noteId"));
            case "/api/complainRecord/save.do":
                return complain(params);
            default:
                return find("liveRooms", "id", params.get("roomId")) == null ? ContentApi.fail(-1, "直播间不存在")
                        : watch("5", "live", params.get("roomId"));
        }
    }

    /** Follows (or unfollows) author id: the user's attention list and the author's follower count. */
    private String follow(String id, boolean on) {
        JsonObject author = find("authors", "userid", id);
        if (author == null) {
            return ContentApi.fail(-1, api.user().get("userid").getAsString().equals(id) ? "不能关注自己" : "作者不存在");
        }
        if (mark("attention", id, on)) {
            count(author, "userNoticerNums", on ? 1 : -1);
        }
        return ContentApi.ok(null);
    }

    /**
     * Keeps the user's report of a note (contentType 0) or a live room (1) in the user's list
     * complaints: the reason picked, the text written and the images' addresses.
     */
    private String complain(Map<String, String> params) {
        boolean room = "1".equals(params.get("contentType"));
        if (find(room ? "liveRooms" : "notes", "id", params.get("contentId")) == null) {
            return ContentApi.fail(-1, room ? "直播间不存在" : "笔记不存在");
        }
        String reason = params.get("complainReason");
        if (params.get("complainType") == null || reason == null || reason.trim().isEmpty()) {
            return ContentApi.fail(-1, "请选择投诉类型并填写投诉内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("contentId", params.get("contentId"));
        c.addProperty("contentType", room ? 1 : 0);
        c.addProperty("complainType", params.get("complainType"));
        c.addProperty("complainReason", reason.trim());
        c.addProperty("imgurls", params.getOrDefault("imgurls", ""));
        c.addProperty("createTime", System.currentTimeMillis());
        JsonObject user = api.user();
        if (!user.has("complaints")) {
            user.add("complaints", new JsonArray());
        }
        user.getAsJsonArray("complaints").add(c);
        return ContentApi.ok(null);
    }

    /** Likes comment id once: the user's agreed list and the comment's like count. */
    private String agree(String id) {
        JsonObject comment = find("comments", "id", id);
        if (comment == null) {
            return ContentApi.fail(-1, "评论不存在");
        }
        if (!mark("agreed", id, true)) {
            return ContentApi.fail(-1, "已点赞");
        }
        count(comment, "likes", 1);
        return ContentApi.ok(null);
    }

    /**
     * A comment (commentLev 1) or a reply to comment commentid (commentLev 2) on a note or course
     * chapter, answered in the note comment shape.
     */
    private String noteComment(JsonObject target, String targetId, Map<String, String> params) {
        if (target == null) {
            return ContentApi.fail(-1, "笔记或章节不存在");
        }
        JsonObject c = save(target, targetId, "2".equals(params.get("commentLev")) ? params.get("commentid") : null,
                params.get("commentContent"));
        if (c == null) {
            return ContentApi.fail(-1, "评论不存在或内容为空");
        }
        JsonObject o = new JsonObject();
        o.add("id", c.get("id"));
        o.addProperty("noteid", targetId);
        if (params.containsKey("chaptersid")) {
            o.addProperty("chaptersid", targetId);
        } else if (params.containsKey("courseid")) {
            o.addProperty("courseid", targetId);
        }
        o.add("commentContent", c.get("content"));
        o.add("createTime", c.get("time"));
        o.add("commenterid", c.get("user"));
        o.add("commenterName", c.get("name"));
        o.add("commenterIco", api.user().get("user_ico"));
        o.addProperty("commentLev", params.getOrDefault("commentLev", "1"));
        return ContentApi.ok(o);
    }

    /**
     * Adds the user's comment on targetId to the data set's comments, a reply under parentId when
     * one is given (its target is then the parent comment), and counts it on the item commented.
     * Null when the text is blank or the parent comment is not known.
     */
    private JsonObject save(JsonObject item, String targetId, String parentId, String content) {
        if (content == null || content.trim().isEmpty() || (parentId != null && find("comments", "id", parentId) == null)) {
            return null;
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(++lastCommentId));
        c.addProperty("target", parentId != null ? parentId : targetId);
        c.add("user", api.user().get("userid"));
        c.add("name", api.user().get("user_name"));
        c.addProperty("content", content.trim());
        c.addProperty("time", System.currentTimeMillis());
        c.addProperty("likes", 0);
        api.data().getAsJsonArray("comments").add(c);
        if (item.has("commentNum")) {
            count(item, "commentNum", 1);
        }
        return c;
    }

    /**
     * Records that the user watched id today for task taskId: "already watched" (4102) for an id
     * counted today, "task full" (4101) once every round is done, "任务未开启" (4100) for a
     * task not enabled; else the task's progress.
     */
    private String watch(String taskId, String kind, String id) {
        JsonObject task = find("dailyTasks", "id", taskId);
        if (task == null || !"1".equals(task.get("isEnable").getAsString())) {
            return ContentApi.fail(4100, "任务未开启");
        }
        Set<String> seen = watched(kind);
        if (seen.contains(id)) {
            return ContentApi.fail(4102, "今日已观看");
        }
        if (seen.size() >= task.get("taskNum").getAsInt() * task.get("taskNeedNum").getAsInt()) {
            return ContentApi.fail(4101, "今日任务已完成");
        }
        seen.add(id);
        return ContentApi.ok(progress(task));
    }

    /**
     * Task t with today's count of the user's watches: notes for task 6, live rooms for task 5. The
     * other tasks (a comment the editors pick, a share, a reward) are counted by what this server
     * does not see, so they stay at 0.
     */
    private JsonObject progress(JsonObject t) {
        JsonObject p = t.deepCopy();
        String id = t.get("id").getAsString();
        p.addProperty("completeNum", id.equals("6") ? watched("note").size() : id.equals("5") ? watched("live").size() : 0);
        return p;
    }

    private Set<String> watched(String kind) {
        return watched.computeIfAbsent(api.user().get("userid").getAsString() + "/" + kind + "/" + LocalDate.now(),
                k -> new HashSet<>());
    }

    /** Puts id into (on) or takes it out of the user's list name; whether the list changed. */
    private boolean mark(String name, String id, boolean on) {
        JsonObject user = api.user();
        if (!user.has(name)) {
            user.add(name, new JsonArray());
        }
        JsonArray list = user.getAsJsonArray(name);
        JsonPrimitive value = new JsonPrimitive(id);
        if (list.contains(value) == on) {
            return false;
        }
        if (on) {
            list.add(value);
        } else {
            list.remove(value);
        }
        return true;
    }

    private static void count(JsonObject item, String field, int by) {
        item.addProperty(field, Math.max(0, (item.has(field) ? item.get(field).getAsInt() : 0) + by));
    }

    /** The element of data set array name whose field key equals id, or null. */
    private JsonObject find(String name, String key, String id) {
        JsonArray array = api.data().getAsJsonArray(name);
        for (JsonElement e : array == null ? new JsonArray() : array) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Course chapter id of any series, or null. */
    private JsonObject chapter(String id) {
        for (Map.Entry<String, JsonElement> e : api.data().getAsJsonObject("courseChapters").entrySet()) {
            for (JsonElement ch : e.getValue().getAsJsonArray()) {
                if (ch.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return ch.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
