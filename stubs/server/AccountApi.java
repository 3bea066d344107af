package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Local stand-in for the content API, continued: the account and settings paths. The image captcha
 * (a plain picture; its text is printed for the user to read) guards the SMS code of the login and
 * unregister screens; the SMS codes for the current user, a new phone or a password are printed as
 * the login code is and checked the same way. Binding a new phone, the nickname, the profile and
 * the push switches are kept in memory while the server runs; logout, a password change and
 * unregistering end the user's sessions. The user's lists of things bought or asked answer the
 * test user's records, an empty page when there are none. Paths not listed here answer null.
 */
final class AccountApi {
    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final String[] SWITCHES = {"switchDkdt", "switchPlwd", "switchFwgx", "switchSys", "switchZxg",
        "switchJrkd", "switchWgpl", "switchDp", "switchSms"};
    private final ContentApi api;
    private final SecureRandom random = new SecureRandom();
    private volatile String captcha;
    /** Per user id (or "device" logged out), the push switches set. */
    private final Map<String, JsonObject> switches = new ConcurrentHashMap<>();

    AccountApi(ContentApi api) {
        this.api = api;
    }

    /** A new captcha: a plain JPEG; its text is printed, and only that text passes the check. */
    byte[] captchaImage() throws IOException {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CAPTCHA_LETTERS.charAt(random.nextInt(CAPTCHA_LETTERS.length())));
        }
        captcha = text.toString();
        System.out.println("server: captcha text is " + captcha);
        BufferedImage image = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8EEF4));
        g.fillRect(0, 0, 120, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The answer to path, or null when it is not one of the paths answered here. */
    String answer(String path, Map<String, String> params) {
        switch (path) {
            case "/api/captcha/checkCaptchaCode":
                return checkCaptcha(params.get("captchaCode"))
                        ? ContentApi.ok(new JsonObject()) : ContentApi.fail(-1, "图形验证码错误");
            case "/api/user/queryPushSwitch.do":
                return ContentApi.ok(switchesOf(params));
            case "/api/user/updPushSwitch.do":
                JsonObject set = switchesOf(params);
                for (String s : SWITCHES) {
                    if (params.containsKey(s)) {
                        set.addProperty(s, Boolean.parseBoolean(params.get(s)));
                    }
                }
                return ContentApi.ok(set);
            case "/api/stock/info/addFeedback.do":
                String content = params.get("content");
                return content == null || content.trim().isEmpty() ? ContentApi.fail(-1, "请输入反馈内容")
                        : message("反馈已提交");
            case "/api/user/forgetPassword.do":
                synchronized (api.data()) {
                    return forgetPassword(params);
                }
            default:
                break;
        }
        if (!isOwn(path)) {
            return null;
        }
        String mobile = api.tokens.get(String.valueOf(params.get("APIToken")));
        if (mobile == null) {
            return ContentApi.refusal(params);
        }
        synchronized (api.data()) {
            return own(path, params, mobile);
        }
    }

    private static boolean isOwn(String path) {
        return path.matches("/api/phone/(bindInfo|sendCodeForCurrentUser|checkOldMobile|checkCodeForCurrentUser|bindMobile)\\.do")
                || path.matches("/api/user/(unrecode|unregister|logout|getWaitCheckUserName|userNameSave"
                        + "|userProfilesSave|updateMobile|queryCoin|queryConsume|queryIncome)\\.do")
                || path.matches("/api/(bigname/user_set|rechargev2/logs|sto/list|v2/userGoods/list|bvc/checkInfo)\\.do")
                || path.matches("/api/v2/(courseSingle|courseSeriesChapters)/(collectList|readList)")
                || path.matches("/api/v2/questionInterface/(collectList|listenList)\\.do")
                || path.matches("/api/v2/(liveroom/payList\\.do|courseSeries/haspayList|courseSingle/hasPayList)|/api/dailyHot/traingCamp/list\\.do");
    }

    /** The paths of the logged-in user whose phone is mobile. */
    private String own(String path, Map<String, String> params, String mobile) {
        JsonObject user = api.user();
        switch (path) {
            case "/api/phone/bindInfo.do":
                JsonObject info = new JsonObject();
                info.addProperty("phone", mobile);
                info.addProperty("mobile", mobile.substring(0, 3) + "****" + mobile.substring(7));
                info.addProperty("explain", "更换后请用新手机号 " + "登录，原手机号 " + mobile.substring(0, 3) + "****"
                        + mobile.substring(7) + " 不再能登录");
                return ContentApi.ok(info);
            case "/api/phone/sendCodeForCurrentUser.do":
                return sendCode(mobile);
            case "/api/phone/checkOldMobile.do":
            case "/api/phone/checkCodeForCurrentUser.do":
                if (params.containsKey("mobile") && !mobile.equals(params.get("mobile"))) {
                    return ContentApi.fail(-1, "不是当前绑定的手机号");
                }
                return codeTaken(mobile, params.get("code")) ? message("验证成功") : ContentApi.fail(-1, "验证码错误");
            case "/api/phone/bindMobile.do":
            case "/api/user/updateMobile.do":
                String next = String.valueOf(params.get("mobile"));
                if (next.equals(mobile)) {
                    return ContentApi.fail(104002, "该手机号与当前绑定手机号相同");
                }
                if (!codeTaken(next, params.get("code"))) {
                    return ContentApi.fail(-1, "验证码错误");
                }
                user.addProperty("mobile", next);
                api.tokens.replaceAll((token, m) -> m.equals(mobile) ? next : m);
                return message("绑定成功");
            case "/api/user/unrecode.do":
                // the typed captcha, then the SMS code to the user's phone
                return checkCaptcha(params.get("code")) ? sendCode(mobile) : ContentApi.fail(-1, "图形验证码错误");
            case "/api/user/unregister.do":
                if (!codeTaken(mobile, params.get("code"))) {
                    return ContentApi.fail(-1, "验证码错误");
                }
                api.tokens.values().removeIf(mobile::equals);
                return message("注销成功");
            case "/api/user/logout.do":
                api.tokens.remove(params.get("APIToken"));
                return message("退出账号成功");
            case "/api/user/getWaitCheckUserName.do":
                // the name waiting for review, else the current one
                return ContentApi.ok(new JsonPrimitive(user.has("waitCheckUserName")
                        ? user.get("waitCheckUserName").getAsString() : user.get("user_name").getAsString()));
            case "/api/user/userNameSave.do":
                String name = String.valueOf(params.get("userName")).trim();
                if (name.length() < 2 || name.length() > 12 || !name.matches("[\\p{IsHan}A-Za-z0-9]+")) {
                    return ContentApi.fail(-1, "昵称为2-12位中文、字母或数字");
                }
                // the stand-in reviews at once: the new name is the user's from the next load on
                user.addProperty("user_name", name);
                return message("提交成功");
            case "/api/bigname/user_set.do":
                // an author's fields; the test user is an ordinary user
                return "0".equals(String.valueOf(user.get("attestationType")))
                        ? ContentApi.fail(-1, "申请成为大咖后才能修改") : message("修改成功");
            case "/api/user/userProfilesSave.do":
                String profile = params.getOrDefault("userProfiles", params.get("user_profiles"));
                if (profile == null || profile.trim().isEmpty()) {
                    return ContentApi.fail(-1, "请输入简介");
                }
                user.addProperty("unCheckUserProfiles", profile);
                return message("提交成功");
            case "/api/user/queryCoin.do":
                return ContentApi.ok(new JsonPrimitive(String.valueOf(user.has("coin") ? user.get("coin").getAsInt() : 0)));
            case "/api/bvc/checkInfo.do":
                if (!"1".equals(user.has("registration") ? user.get("registration").getAsString() : "")) {
                    return ContentApi.fail(101301, "请先完成用户登记信息");
                }
                return user.has("answer") ? message("") : ContentApi.fail(101302, "请先完成风险测评");
            case "/api/user/queryConsume.do":
                return mine(params, "consumes");
            case "/api/user/queryIncome.do":
                return mine(params, "incomes");
            case "/api/rechargev2/logs.do":
                return mine(params, "recharges");
            case "/api/sto/list.do":
                // the orders (the data set's orders of the user) and refunds in one answer
                JsonObject orders = new JsonObject();
                orders.add("orderList", api.course.userOrders());
                orders.add("refundList", list("refunds"));
                return ContentApi.ok(orders);
            case "/api/v2/userGoods/list.do":
                return mine(params, "coupons");
            default:
                // the courses, chapters and questions collected, read, asked or listened to; the rooms, courses
                // and training camps bought (已购服务)
                return mine(params, path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1));
        }
    }

    /**
     * The password reset by the SMS code sent to the phone: the logged-in user's (modify mode), or
     * the phone named while logged out (recover mode, from the login screen). The user's sessions
     * end and the user logs in again.
     */
    private String forgetPassword(Map<String, String> params) {
        String mobile = api.tokens.get(String.valueOf(params.get("APIToken")));
        String phone = params.getOrDefault("mobile", mobile);
        if (phone == null) {
            return ContentApi.refusal(params);
        }
        if ((mobile != null && !phone.equals(mobile)) || !phone.equals(api.user().get("mobile").getAsString())
                || !codeTaken(phone, params.get("code"))) {
            return ContentApi.fail(-1, "验证码错误");
        }
        api.tokens.values().removeIf(phone::equals);
        return message("密码修改成功，请重新登录");
    }

    private boolean checkCaptcha(String text) {
        String expected = captcha;
        if (expected == null || text == null || !expected.equalsIgnoreCase(text.trim())) {
            return false;
        }
        captcha = null;
        return true;
    }

    private String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        api.codes.put(mobile, code);
        // printed as the login code is, for the user to read
        System.out.println("server: login code for " + mobile + " is " + code);
        return message("发送验证码成功");
    }

    /** Whether code is the one sent to mobile; a right code is used up. */
    private boolean codeTaken(String mobile, String code) {
        return code != null && api.codes.remove(mobile, code);
    }

    /** The page asked for of the user's record list name; an empty page when the user has none. */
    private String mine(Map<String, String> params, String name) {
        if (!api.loggedIn(params)) {
            return ContentApi.refusal(params);
        }
        return api.page(list(name).asList(), params);
    }

    /** The user's record list name, empty when the user has none. */
    private JsonArray list(String name) {
        JsonArray list = api.user().getAsJsonArray(name);
        return list == null ? new JsonArray() : list;
    }

    /** The switches of the user asking (all on until set), kept while the server runs. */
    private JsonObject switchesOf(Map<String, String> params) {
        String mobile = api.tokens.get(String.valueOf(params.get("APIToken")));
        String key = mobile != null ? api.user().get("userid").getAsString() : params.getOrDefault("userid", "device");
        return switches.computeIfAbsent(key, k -> {
            JsonObject o = new JsonObject();
            for (String s : SWITCHES) {
                o.addProperty(s, true);
            }
            return o;
        });
    }

    private static String message(String text) {
        JsonObject env = com.google.gson.JsonParser.parseString(ContentApi.ok(new JsonObject())).getAsJsonObject();
        env.addProperty("errmessage", text);
        return env.toString();
    }
}
