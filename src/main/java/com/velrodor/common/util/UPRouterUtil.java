package com.velrodor.common.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velrodor.base.encrypt.UPDES;
import com.velrodor.common.UPRouter;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UPRouterUtil {

    private static void navigate(Context context, String authority, String path, Map<String, String> args) {
        if (TextUtils.isEmpty(authority)) {
            return;
        }
        // An empty path falls back to main, so a module's home screen can be reached with a null
        // path.
        if (TextUtils.isEmpty(path)) {
            path = "main";
        }
        Uri.Builder builder = new Uri.Builder().scheme("velrodor").authority(authority).path(path);
        if (args != null) {
            for (Map.Entry<String, String> entry : args.entrySet()) {
                String value = entry.getValue();
                // Null values are skipped, so callers can put optional values without checking;
                // empty strings still go in as key= with no value.
                if (value == null) {
                    continue;
                }
                builder.appendQueryParameter(entry.getKey(), value);
            }
        }
        UPRouter.navigate(context, builder.build());
    }

    /**
     * Empty or null input gives an empty string; otherwise it uses UTF-8 form encoding, where
     * spaces become +. If encoding throws, the input is returned as it was.
     */
    private static String urlEncode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            content = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return content;
    }

    public static String getAdvisorMainURL() {
        return new Uri.Builder().scheme("velrodor").authority("advisor").path("main").toString();
    }

    /**
     * The first query key is chosen by the caller; tab is added only when non-empty.
     */
    public static String getAdvisorDetailURL(String key, String value, String tab) {
        Uri.Builder builder = new Uri.Builder().scheme("velrodor").authority("advisor").path("detail")
                .appendQueryParameter(key, value);
        if (!TextUtils.isEmpty(tab)) {
            return builder.appendQueryParameter("tab", tab).toString();
        }
        return builder.toString();
    }

    public static String getAdvisorChatURL(int type, String targetId, String groupId, String title) {
        Uri.Builder builder = new Uri.Builder().scheme("velrodor").authority("advisor").path("chat")
                .appendQueryParameter("type", String.valueOf(type))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("groupId", groupId);
        // Title is optional; type, targetId and groupId are always appended.
        if (!TextUtils.isEmpty(title)) {
            return builder.appendQueryParameter("title", title).toString();
        }
        return builder.toString();
    }

    public static void gotoAdvisorHomeActivity(Context context) {
        navigate(context, "advisor", "main", null);
    }

    /**
     * An empty advId returns without navigating; tab is optional.
     */
    public static void gotoAdvisorSpace(Context context, String advId, String tab) {
        if (TextUtils.isEmpty(advId)) {
            return;
        }
        Map<String, String> args = new HashMap<>();
        args.put("advId", advId);
        if (!TextUtils.isEmpty(tab)) {
            args.put("tab", tab);
        }
        navigate(context, "advisor", "detail", args);
    }

    /**
     * groupId is put even when null, and navigate then drops it; an empty targetId aborts.
     */
    public static void gotoAdvisorChat(Context context, int type, String targetId, String groupId, String groupName) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        Map<String, String> args = new HashMap<>();
        args.put("type", String.valueOf(type));
        args.put("targetId", targetId);
        args.put("groupId", groupId);
        if (!TextUtils.isEmpty(groupName)) {
            args.put("title", groupName);
        }
        navigate(context, "advisor", "chat", args);
    }

    public static void gotoAlarmMainActivity(Context context) {
        navigate(context, "market", "alarm", null);
    }

    public static void gotoAssistantURL(Context context) {
        UPUser user = UPUserManager.getUser(context);
        if (user != null) {
            user.getUid();
            String token = user.getUidTokenAndSign()[0];
        }
        UPRouter.navigate(context, "");
    }

    public static void gotoMoneyFlow(Context context, String cls) {
        Map<String, String> args = new HashMap<>();
        // Each of these market screens takes its selector under the type key; a null value leaves
        // the query empty.
        args.put("type", cls);
        navigate(context, "market", "fundflow", args);
    }

    public static void gotoSubjectActivity(Context context, String cls) {
        Map<String, String> args = new HashMap<>();
        args.put("type", cls);
        navigate(context, "market", "subject", args);
    }

    public static void gotoOptionalNews(Context context, String type) {
        Map<String, String> args = new HashMap<>();
        args.put("type", type);
        navigate(context, "market", "news", args);
    }

    public static void gotoNewsHomeActivity(Context context, String type) {
        Map<String, String> args = new HashMap<>();
        args.put("type", type);
        navigate(context, "news", "main", args);
    }

    /**
     * Uri.Builder percent-encodes the question, so free text with spaces or non-ASCII characters
     * reaches the query as one value.
     */
    public static void gotoSmartRobotActivity(Context context, String question) {
        Map<String, String> args = new HashMap<>();
        args.put("question", question);
        navigate(context, "smartrobot", "main", args);
    }

    public static void gotoMessageCenterActivity(Context context) {
        navigate(context, "message", "main", null);
    }

    public static void gotoMessageListActivity(Context context, int type, String flag) {
        Map<String, String> args = new HashMap<>();
        args.put("type", String.valueOf(type));
        // flag is sent as subType; a null flag is dropped by navigate.
        args.put("subType", flag);
        navigate(context, "message", "list", args);
    }

    public static void gotoSecretActivity(Context context) {
        // An empty map adds no query, the same result as passing null.
        Map<String, String> args = new HashMap<>();
        navigate(context, "main", "secret", args);
    }

    public static void gotoSettingsActivity(Context context) {
        navigate(context, "settings", "main", null);
    }

    public static void gotoMarketHome(Context context, String tab) {
        Map<String, String> args = new HashMap<>();
        args.put("type", tab);
        navigate(context, "market", "main", args);
    }

    public static void gotoComplianceMainActivity(Context context, String from) {
        Map<String, String> args = new HashMap<>();
        args.put("param", from);
        navigate(context, "compliance", "main", args);
    }

    public static void gotoMarketSearch(Context context) {
        navigate(context, "market", "search", null);
    }

    /**
     * The url is percent-encoded, so it arrives as a single query value even if it contains ? or
     * &.
     */
    public static void gotoPDFActivity(Context context, String url) {
        Map<String, String> args = new HashMap<>();
        args.put("url", url);
        navigate(context, "pdf", "main", args);
    }

    public static void gotoUserLoginActivity(Context context) {
        navigate(context, "user", "login", null);
    }

    public static void gotoBlockActivity(Context context, String type) {
        Map<String, String> args = new HashMap<>();
        args.put("type", type);
        navigate(context, "market", "block", args);
    }

    /**
     * The flag is sent as 1 for rise and 0 for fall.
     */
    public static void gotoRiseFallActivity(Context context, boolean isRise) {
        Map<String, String> args = new HashMap<>();
        args.put("type", isRise? "1" : "0");
        navigate(context, "market", "risefall", args);
    }

    public static void gotoTradeMenuActivity(Context context, int setcode, String code) {
        Map<String, String> args = new HashMap<>();
        args.put("setcode", String.valueOf(setcode));
        args.put("code", code);
        navigate(context, "trade", "menu", args);
    }

    /**
     * subCompId is sent under the setcode key and compCode under broker, the same keys
     * gotoTradeHomeActivity and gotoTradeTransferActivity use.
     */
    public static void gotoTradeOpenActivity(Context context, int subCompId, int commission, String sourceCode, String compCode) {
        Map<String, String> args = new HashMap<>();
        args.put("setcode", String.valueOf(subCompId));
        args.put("commission", String.valueOf(commission));
        args.put("source", sourceCode);
        args.put("broker", compCode);
        navigate(context, "trade", "open", args);
    }

    /**
     * Buy and sell take identical arguments and differ only in the path.
     */
    public static void gotoTradeBuyActivity(Context context, int setcode, String code, String broker) {
        Map<String, String> args = new HashMap<>();
        args.put("setcode", String.valueOf(setcode));
        args.put("code", code);
        args.put("broker", broker);
        navigate(context, "trade", "buy", args);
    }

    public static void gotoTradeSellActivity(Context context, int setcode, String code, String broker) {
        Map<String, String> args = new HashMap<>();
        args.put("setcode", String.valueOf(setcode));
        args.put("code", code);
        args.put("broker", broker);
        navigate(context, "trade", "sell", args);
    }

    /**
     * Both ints are sent as decimal strings, e.g. type 2 and subType 0 give type=2 and subType=0.
     */
    public static void gotoUserOrderActivity(Context context, int type, int subType) {
        Map<String, String> args = new HashMap<>();
        args.put("type", String.valueOf(type));
        args.put("subType", String.valueOf(subType));
        navigate(context, "user", "order", args);
    }

    public static void gotoTradeBrokersActivity(Context context) {
        navigate(context, "trade", "brokers", null);
    }

    public static void gotoTradeHomeActivity(Context context, int subCompId, String compCode) {
        Map<String, String> args = new HashMap<>();
        args.put("setcode", String.valueOf(subCompId));
        args.put("broker", compCode);
        navigate(context, "trade", "home", args);
    }

    public static void gotoTradeTransferActivity(Context context, int subCompId, String compCode) {
        Map<String, String> args = new HashMap<>();
        args.put("setcode", String.valueOf(subCompId));
        args.put("broker", compCode);
        navigate(context, "trade", "transfer", args);
    }

    public static void gotoTradeTab(Context context, String tab) {
        Map<String, String> args = new HashMap<>();
        args.put("type", tab);
        navigate(context, "trade", "main", args);
    }

    public static String getL2ReportURL(String from) {
        return "";
    }

    /**
     * The url argument is passed under the type key.
     */
    public static void gotoZJFY(Context context, String url) {
        Map<String, String> args = new HashMap<>();
        args.put("type", url);
        navigate(context, "market", "zjfy", args);
    }

    /**
     * Keys differ from parameter names: productId is sent as userName and backType as type.
     */
    public static void gotoWXMiniProgramActivity(Context context, String productId, String path, int backType) {
        Map<String, String> args = new HashMap<>();
        args.put("userName", productId);
        args.put("path", path);
        args.put("type", String.valueOf(backType));
        navigate(context, "wxapp", "mini", args);
    }

    /**
     * type is sent as productId and source as authorityType.
     */
    public static void gotoThirdOrderActivity(Context context, String type, String source) {
        Map<String, String> args = new HashMap<>();
        args.put("productId", type);
        args.put("authorityType", source);
        navigate(context, "third", "order", args);
    }

    public static String getAdvisorPayURL(String url, String source) {
        return "";
    }

    public static void gotoStockActivity(Context context, int setcode, String code, String tab) {
        // The URI is concatenated by hand rather than built by navigate, so values are not
        // percent-encoded, the null-value filter does not apply and tab is always present.
        UPRouter.navigate(context, "velrodor://market/stock?setcode="+setcode+"&code="+code+"&tab="+tab);
    }

    public static void gotoStockActivity(Context context, int setcode, String code) {
        // Wraps the single stock into one-element lists with current 0; an empty code aborts.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        List<Integer> setcodeList = new ArrayList<>(1);
        setcodeList.add(setcode);
        List<String> codeList = new ArrayList<>(1);
        codeList.add(code);
        gotoStockActivity(context, setcodeList, codeList, 0);
    }

    /**
     * Example: setcodes [1, 0] and codes [600000, 000001] with current 1 give setcode=1_0,
     * code=600000_000001 and current=1. The two lists are joined independently with no length
     * check, so callers keep them aligned by index.
     */
    public static void gotoStockActivity(Context context, List<Integer> setcodeList, List<String> codeList, int current) {
        if (setcodeList == null || codeList == null) {
            return;
        }
        Map<String, String> args = new HashMap<>();
        args.put("current", String.valueOf(current));
        StringBuilder sb = new StringBuilder();
        for (Integer setcode : setcodeList) {
            if (sb.length() > 0) {
                sb.append("_");
            }
            sb.append(setcode);
        }
        args.put("setcode", sb.toString());

        // The builder is reused; setLength(0) clears the joined setcodes before the codes are
        // appended.
        sb.setLength(0);
        Iterator<String> it = codeList.iterator();
        while (it.hasNext()) {
            String code = it.next();
            if (sb.length() > 0) {
                sb.append("_");
            }
            sb.append(code);
        }
        args.put("code", sb.toString());
        navigate(context, "market", "stock", args);
    }

    public static String getComplianceMainURL(String from) {
        // Same target as gotoComplianceMainActivity, returned as a string instead of navigated.
        String result = new Uri.Builder().scheme("velrodor").authority("compliance").path("main")
                .appendQueryParameter("param", from)
                .toString();
        return result;
    }

    public static String getAdvisorRewardURL(String url, String commentId, int commentType, String advisorId, String advisorName) {
        // JSON keys differ from parameter names: commentId is stored as username, commentType as
        // ptype, advisorId as pid and advisorName as pname, with isClose fixed to true; the object
        // text is then encrypted with UPDES.
        JSONObject obj = new JSONObject();
        try {
            obj.put("url", url);
            obj.put("username", commentId);
            obj.put("ptype", commentType);
            obj.put("pid", advisorId);
            obj.put("pname", advisorName);
            obj.put("isClose", true);
        } catch (JSONException e) {
        }
        UPDES des = new UPDES("CHANGEME");
        String param = des.encryptStr(obj.toString());
        return "";
    }

    public static String getIdeaDetailURL(String id, String uid) {
        return "";
    }

    public static String getNoteDetailURL(String id, String uid) {
        return "";
    }

    public static String getGoldStockURL(Context context, String uid) {
        return "";
    }

    public static String getGoldResearchURL(String id) {
        return "";
    }

    public static String getGoldStrategyURL(String id) {
        return "";
    }

}
