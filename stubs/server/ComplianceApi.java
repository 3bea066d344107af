package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Local stand-in for the compliance, account-opening and invite paths, from data/compliance.json:
 * the questionnaire answers (/api/user/riskAsk/save.do) and the registration record
 * (saveUserRegistration.do, read back by queryByUserid.do) kept per user in memory; the brokers;
 * an invite code rewarded once per user (an unknown or a second code refused); the invite letter's words and
 * covers, and the invited page's address (/api/share/editInvitePage.do, saveInvitePage.do); a reward rank by
 * author and content; the activity center (every activity, ended ones marked expired). Files under
 * /files/ (the PDF, images, the update package) come from data/files; /m/cpResult is the risk-test
 * result page. The init offers the data set's update only when its "offered" is true. Paths not
 * listed answer null.
 */
final class ComplianceApi {
    private final ContentApi api;
    private final JsonObject data;
    private final File files;
    private final Map<String, Map<String, String>> riskAnswers = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> registrations = new ConcurrentHashMap<>();
    private final Map<String, String> rewardedCodes = new ConcurrentHashMap<>();

    ComplianceApi(ContentApi api) {
        this.api = api;
        File dir = LocalServer.dataDir();
        files = new File(dir, "files");
        try (Reader reader = Files.newBufferedReader(new File(dir, "compliance.json").toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to path, or null when it is not one of the paths answered here. */
    String answer(String path, Map<String, String> params) {
        switch (path) {
            case "/api/broker/list.do":
                return ContentApi.ok(data.getAsJsonArray("brokers"));
            case "/api/activity/list.do":
                return ContentApi.ok(activities());
            case "/api/user/reward/log.do":
                return rewardLog(params);
            case "/api/user/riskAsk/save.do":
            case "/api/user/queryByUserid.do":
            case "/api/user/saveUserRegistration.do":
            case "/api/user/riskAsk/ocr.do":
            case "/api/afterRegister/giveRewardByInviteCode.do":
            case "/api/share/editInvitePage.do":
            case "/api/share/saveInvitePage.do":
                if (!api.loggedIn(params)) {
                    return ContentApi.refusal(params);
                }
                return own(path, params, api.user().get("userid").getAsString());
            default:
                return null;
        }
    }

    /** Whether the user's investor registration is on record (saveUserRegistration.do). */
    boolean registered(String userid) {
        return registrations.containsKey(userid);
    }

    private String own(String path, Map<String, String> params, String userid) {
        switch (path) {
            case "/api/user/riskAsk/save.do":
                if (params.get("type") == null) {
                    return ContentApi.fail(-1, "问卷类型不存在");
                }
                riskAnswers.put(userid + "/" + params.get("type"), params);
                System.out.println("server: questionnaire " + params.get("type") + " of " + userid + " kept: " + params);
                JsonObject page = api.data().getAsJsonObject("pages").getAsJsonObject(params.get("type"));
                if (page != null && page.has("questions")) {
                    api.user().add("answer", riskResult(page.getAsJsonArray("questions"), String.valueOf(params.get("answer"))));
                }
                return ContentApi.ok(new JsonObject());
            case "/api/user/saveUserRegistration.do":
                JsonObject record = new JsonObject();
                params.forEach((k, v) -> {
                    if (!k.equals("APIToken")) {
                        record.addProperty(k, v);
                    }
                });
                // the dates the form sends (yyyy-MM-dd) are kept and read back as times in milliseconds
                for (String date : new String[] {"birthday", "expirationTime"}) {
                    String v = params.get(date);
                    if (v != null && v.matches("\\d{4}-\\d{2}-\\d{2}")) {
                        record.addProperty(date, String.valueOf(java.time.LocalDate.parse(v)
                                .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()));
                    }
                }
                registrations.put(userid, record);
                return ContentApi.ok(new JsonObject());
            case "/api/user/queryByUserid.do":
                JsonObject out = data.getAsJsonObject("registration").deepCopy();
                JsonObject saved = registrations.get(userid);
                if (saved != null) {
                    saved.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
                }
                return ContentApi.ok(out);
            case "/api/user/riskAsk/ocr.do":
                // no recognition engine here: a card image of the data set reads as the data set's card, any other is refused
                String url = String.valueOf(params.get("url"));
                JsonObject card = data.getAsJsonObject("idCards").getAsJsonObject(url.substring(url.lastIndexOf('/') + 1));
                String side = "back".equals(params.get("side")) ? "back" : "face";
                return card == null || !card.has(side) ? ContentApi.fail(-1, "身份证识别不可用")
                        : ContentApi.ok(new com.google.gson.JsonPrimitive(card.get(side).toString()));
            case "/api/share/editInvitePage.do":
                // the letter's words and covers from the data set, with the user's own code
                JsonObject letter = data.getAsJsonObject("letter").deepCopy();
                letter.addProperty("code", ownCode(userid));
                return ContentApi.ok(letter);
            case "/api/share/saveInvitePage.do":
                // the invited page's address: the user's code with the words and cover chosen
                return ContentApi.ok(new com.google.gson.JsonPrimitive(data.getAsJsonObject("letter").get("page").getAsString()
                        + "?code=" + ownCode(userid) + "&words=" + java.net.URLEncoder.encode(String.valueOf(params.get("words")), StandardCharsets.UTF_8)
                        + "&image=" + java.net.URLEncoder.encode(String.valueOf(params.get("image")), StandardCharsets.UTF_8)));
            default:
                return inviteCode(params, userid);
        }
    }

    /** The user's invite code: the data set's code of that user, else one made from the user id. */
    private String ownCode(String userid) {
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("inviteCodes").entrySet()) {
            if (e.getValue().getAsString().equals(userid)) {
                return e.getKey();
            }
        }
        return "QCY" + userid.replaceAll("\\D", "");
    }

    /**
     * An upload (multipart body) that holds one of the data set's ID card images answers that image's address
     * here (the file itself is already under /files/); null for any other upload, which other parts answer.
     */
    String upload(byte[] body, Map<String, String> params, String server) {
        JsonObject cards = data.getAsJsonObject("idCards");
        for (String name : cards.keySet()) {
            try {
                byte[] image = Files.readAllBytes(new File(files, name).toPath());
                if (api.loggedIn(params) && indexOf(body, image) >= 0) {
                    JsonObject file = new JsonObject();
                    file.addProperty("url", server + "/files/" + name);
                    JsonArray list = new JsonArray();
                    list.add(file);
                    return ContentApi.ok(list);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    private static int indexOf(byte[] in, byte[] part) {
        outer:
        for (int i = 0; i <= in.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (in[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * The risk test's result from the chosen option of each question (0-based, comma-separated): the
     * share of the highest score reached picks the level of the data set's riskLevels (1 the lowest).
     */
    private JsonObject riskResult(JsonArray questions, String answer) {
        String[] chosen = answer.split(",", -1);
        int score = 0;
        int max = 0;
        for (int i = 0; i < questions.size(); i++) {
            int options = questions.get(i).getAsJsonObject().getAsJsonArray("options").size();
            max += options - 1;
            score += i < chosen.length && chosen[i].matches("\\d+") ? Math.min(Integer.parseInt(chosen[i]), options - 1) : 0;
        }
        JsonArray levels = data.getAsJsonArray("riskLevels");
        int level = max == 0 ? 0 : Math.round((float) score * (levels.size() - 1) / max);
        JsonObject result = levels.get(level).getAsJsonObject().deepCopy();
        result.addProperty("level", level + 1);
        JsonObject out = new JsonObject();
        out.add("answer_result", result);
        return out;
    }

    /** A known code other than the user's own is rewarded once per user; the reward is the data set's invite reward. */
    private String inviteCode(Map<String, String> params, String userid) {
        String code = String.valueOf(params.get("code")).trim().toUpperCase();
        JsonElement inviter = data.getAsJsonObject("inviteCodes").get(code);
        if (inviter == null || inviter.getAsString().equals(userid)) {
            return ContentApi.fail(-1, "邀请码无效");
        }
        String before = rewardedCodes.putIfAbsent(userid, code);
        if (before != null) {
            return ContentApi.fail(-1, "您已填写过邀请码");
        }
        return ContentApi.ok(null, "邀请码填写成功，获得" + api.data().getAsJsonObject("invite").get("reward").getAsString());
    }

    private JsonArray activities() {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : api.data().getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("isExpiry", a.get("endTime").getAsLong() > now ? 0 : 1);
            out.add(a);
        }
        return out;
    }

    /** The rewards of the author (bignameId) and content asked for, largest first, with their sum and count, by the page asked. */
    private String rewardLog(Map<String, String> params) {
        List<JsonObject> rows = new ArrayList<>();
        int sum = 0;
        for (JsonElement e : data.getAsJsonArray("rewardLog")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("bignameId").getAsString().equals(params.get("bignameId"))
                    && (params.get("contentId") == null || r.get("contentId").getAsString().equals(params.get("contentId")))) {
                rows.add(r);
                sum += r.get("coinNum").getAsInt();
            }
        }
        rows.sort((a, b) -> b.get("coinNum").getAsInt() - a.get("coinNum").getAsInt());
        int size = ContentApi.intParam(params, 10, "page_size");
        int from = Math.min(rows.size(), Math.max(0, (ContentApi.intParam(params, 1, "page_no") - 1) * size));
        JsonObject info = new JsonObject();
        info.addProperty("count", String.valueOf(sum));
        info.addProperty("times", String.valueOf(rows.size()));
        JsonArray list = new JsonArray();
        rows.subList(from, Math.min(rows.size(), from + size)).forEach(list::add);
        info.add("list", list);
        return ContentApi.ok(info);
    }

    /** The init's version: the data set's update (its file on this server) when it is offered, else the given one (the app's own). */
    JsonObject version(JsonObject current, String base) {
        JsonObject update = data.getAsJsonObject("update");
        if (!update.get("offered").getAsBoolean()) {
            return current;
        }
        JsonObject v = update.deepCopy();
        v.remove("offered");
        v.addProperty("publish_date", java.time.LocalDate.now().toString());
        v.addProperty("url", base + update.get("url").getAsString());
        return v;
    }

    /** {content type, body} of a file or page served here, or null. */
    Object[] file(String path) throws IOException {
        if (path.equals("/m/cpResult")) {
            JsonObject page = data.getAsJsonObject("cpResult");
            String title = page.get("title").getAsString();
            JsonElement answer = api.user().get("answer");
            String level = answer == null ? "未测评" : answer.getAsJsonObject().getAsJsonObject("answer_result").get("levelName").getAsString();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p>您的风险承受能力：" + level + "</p><p><button onclick=\"cordova.exec(null,null,'GeneralPlugin','router',['"
                    + page.get("retest").getAsString() + "',0])\">重新测评</button></p></body></html>";
            return new Object[] {"text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)};
        }
        if (!path.startsWith("/files/") || path.contains("..")) {
            return null;
        }
        File f = new File(files, path.substring("/files/".length()));
        if (!f.isFile()) {
            return null;
        }
        String type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new Object[] {type, Files.readAllBytes(f.toPath())};
    }
}
