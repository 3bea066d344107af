/*
 * Turns jump URLs into intents that open this app's own pages. canHandleUrl accepts the velrodor,
 * iwin and openurl prefixes and any URL with a placeholder. getConvertedUrl rewrites iwin and
 * openurl strings into velrodor routes, or fills in placeholders. getIntent then parses the result
 * into a Uri on an ACTION_MAIN intent bound to this package, and navigate starts that intent.
 * Every member is static and keeps no state between calls.
 */
package com.velrodor.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPURLPlaceholderUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URL路由，将跳转URL转换为页面的Intent
 *
 */
public final class UPRouter {
    
    public static final String VELRODOR_SCHEME = "velrodor";    // 路由使用的Scheme
    public static final String IWIN_SCHEME = "iwin";          // H5跳转使用的Scheme
    /**
     * Both iwin tags are matched with contains, so they may appear anywhere in the URL, not only
     * at its start.
     */
    private static final String IWIN_TAG_LOGIN = "iwin://cmd=login";     // 登录URL标识
    private static final String IWIN_TAG_OPENF5 = "iwin://cmd=openf5";   // 行情商品URL标识
    public static final String OPENURL_SCHEME = "openurl";    // openurl跳转使用的Scheme
    
    /**
     * Parameter prefixes and fun codes read by handleOpenUrl. They are compile-time string
     * constants, so they may be static inside this inner class and are reached as WebCommonCons.X
     * without an instance. The private constructor blocks creation from outside UPRouter.
     */
    public class WebCommonCons {
        private static final String FUN = "fun=";
        private static final String ID = "id=";
        /**
         * Separator given to String.split, which treats it as a regex. '&' has no special meaning
         * there, so the input splits on each literal ampersand.
         */
        private static final String DEVI = "&";
        private static final String EX1 = "ex1=";
        private static final String EX2 = "ex2=";
        private static final String EX3 = "ex3=";
        private static final String EX4 = "ex4=";
        private static final String EX5 = "ex5=";
        private static final String EX9 = "ex9=";
        private static final String NR = "NR";
        private static final String ZB = "ZB";
        private static final String ZH = "ZH";
        private static final String H5 = "H5";
        private static final String TG = "TG";
        private static final String GD = "GD";
        private static final String GDLIST = "GDLIST";
        private static final String JN = "JN";
        private static final String QZ = "QZ";
        private static final String TGLIST = "TGLIST";
        private static final String ZBLIST = "ZBLIST";
        private static final String ZHLIST = "ZHLIST";
        private static final String XGB = "XGB";
        private static final String ZJLX = "ZJLX";
        private static final String MACD = "MACD";
        private static final String HSL = "HSL";
        private static final String ZJLR = "ZJLR";
        private static final String DXLS = "DXLS";
        private static final String QZLB = "QZLB";
        private static final String TGLB = "TGLB";
        private static final String CLB = "CLB";
        private static final String BKLB = "BKLB";
        private static final String XGZX = "XGZX";
        private static final String BKXQ = "BKXQ";
        private static final String GGZB = "GGZB";
        private static final String GGYB = "GGYB";
        private static final String GGXW = "GGXW";
        private static final String DDE = "DDE";
        private static final String JGGZ = "JGGZ";
        private static final String DDEJC = "DDEJC";
        private static final String FFZX = "FFZX";
        private static final String BJ = "BJ";
        private static final String GGGG = "GGGG";
        private static final String NQ = "NQ";
        private static final String ZXXQ = "ZXXQ";
        private static final String GGXQ = "GGXQ";
        private static final String QSDD = "QSDD";
        private static final String TACTICSINFO = "TACTICSINFO";
        private static final String TACTICS = "TACTICS";
        private static final String TQSC = "TQSC";
        private static final String PCXQ = "PCXQ";
        private static final String ZYCL = "ZYCL";
        private static final String WHKH = "WHKH";
        private static final String BINDPHONE = "BINDPHONE";
        private static final String ZDF = "ZDF";
        private static final String WDTQ = "WDTQ";
        private static final String ZXG = "ZXG";
        private static final String ZX = "ZX";
        private static final String L2 = "L2";
        private static final String YJFK = "YJFK";
        private static final String FEEDBACK_SUBMIT_PAGE = "FEEDBACK_PAGE";
        private static final String HJKH = "HJKH";
        private static final String HJJY = "HJJY";
        private static final String WDDD = "WDDD";

        private WebCommonCons() {
        }
    }

    /**
     * 该URL是否可以被本SDK处理
     *
     * @param url   URL字符串
     * @return      能否处理
     */
    public static boolean canHandleUrl(final String url) {
        // Null, empty or all-space input becomes an empty string and yields false.
        String tempUrl = TextUtils.isEmpty(url) ? "" : url.trim();
        if (!TextUtils.isEmpty(tempUrl)) {
            // Only the leading letters are compared, so the scheme need not be followed by '://'.
            // A URL with a placeholder is accepted whatever its scheme.
            return tempUrl.startsWith(VELRODOR_SCHEME) || tempUrl.startsWith(IWIN_SCHEME) || tempUrl.startsWith(OPENURL_SCHEME) || UPURLPlaceholderUtil.hasPlaceholder(tempUrl);
        }
        return false;
    }

    /**
     * 获取转换后的目标URL
     *
     * @param context   上下文
     * @param url       URL字符串
     * @return          转换后的目标URL
     */
    public static String getConvertedUrl(Context context, String url) {
        // The openurl check runs before the iwin check. A URL that matches neither prefix and has
        // no placeholder, such as a velrodor URL, comes back unchanged. Nothing is trimmed here,
        // unlike in getIntent(String).
        String targetURL = url;
        if (!TextUtils.isEmpty(targetURL)) {
            // openurl协议解析
            if (targetURL.startsWith(OPENURL_SCHEME)) {
                // handleOpenUrl and handleIwin return an empty string for an unrecognised command,
                // so the original URL is not kept in that case.
                targetURL = handleOpenUrl(targetURL);
            } else if (targetURL.startsWith(IWIN_SCHEME)) {
                // iwin协议解析
                targetURL = handleIwin(targetURL);
            } else if (UPURLPlaceholderUtil.hasPlaceholder(targetURL)) {
                // 替换占位符生成完整URL
                targetURL = UPURLPlaceholderUtil.buildFullUrl(context, targetURL);
            }
        }
        return targetURL;
    }

    /**
     * 进行路由，返回目标页面的Intent
     *
     * @param context   上下文
     * @param url      目标url
     * @return          目标页面的Intent
     */
    public static Intent getIntent(Context context, final String url) {
        if (!TextUtils.isEmpty(url)) {
            // Trimming first means leading spaces do not defeat the prefix checks in
            // getConvertedUrl.
            String targetURL = getConvertedUrl(context, url.trim());

            // If conversion produced an empty string, the intent still carries an empty Uri rather
            // than being null.
            return getIntent(context, Uri.parse(targetURL));
        }
        // A null or empty url gives null, which navigate treats as nothing to start.
        return null;
    }

    /**
     * 直接跳转到目标页面
     *
     * @param context   上下文
     * @param url       目标url
     */
    public static void navigate(Context context, final String url) {
        // Any exception from building or starting the intent is printed and not rethrown. An
        // example is ActivityNotFoundException when no activity in this package matches the data.
        try {
            Intent intent = getIntent(context, url);
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据URI，返回目标页面的Intent
     *
     * @param context   上下文
     * @param uri       目标URI
     * @return          目标页面的Intent
     */
    public static Intent getIntent(Context context, Uri uri) {
        // The action, the DEFAULT category and the data Uri are what a target activity's intent
        // filter must match for startActivity to resolve it.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Limits resolution to this app's own activities, so another app with a matching filter is
        // never chosen.
        intent.setPackage(context.getPackageName());
        intent.setData(uri);
        // NEW_TASK lets startActivity work when context is not an Activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * 直接跳转到目标页面
     *
     * @param context   上下文
     * @param uri       目标URI
     */
    public static void navigate(Context context, Uri uri) {
        try {
            Intent intent = getIntent(context, uri);
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理iwin协议，返回对应的路由URL字符串
    private static String handleIwin(String iwinUrl) {
        if (TextUtils.isEmpty(iwinUrl)) {
            return "";
        }
        // Any URL containing the login tag maps to the fixed login route, whatever else it holds.
        if (iwinUrl.contains(IWIN_TAG_LOGIN)) {
            return "velrodor://user/login";
        } else if (iwinUrl.contains(IWIN_TAG_OPENF5)) {
            try {
                String newNativeF5Code;
                // Drops the last four characters, the extension such as '.stk'. The indices below
                // are computed on iwinUrl but applied to this copy, which works because both
                // strings share the same prefix.
                String iwinUrlTemp = iwinUrl.substring(0, iwinUrl.length() - 4);
                // Index just past 'stockcode='. If that text is absent, indexOf returns -1, so
                // this becomes 9.
                int tagIndex = iwinUrl.indexOf("stockcode=") + "stockcode=".length();

                if (iwinUrl.endsWith(".stk") || iwinUrl.endsWith(".idx")) {
                    tagIndex += 2;
                    String setCode = iwinUrlTemp.substring(iwinUrl.indexOf("stockcode=") + "stockcode=".length(), tagIndex);
                    String stockCode = iwinUrlTemp.substring(tagIndex);
                    newNativeF5Code = String.format("velrodor://market/stock?setcode=%1$s&code=%2$s", getSetCodeByName(setCode), stockCode);
                    return newNativeF5Code;
                } else {
                    if (iwinUrl.endsWith(".bak") || iwinUrl.endsWith(".ind") || iwinUrl.endsWith(".the")) {
                        String stockCode = iwinUrlTemp.substring(tagIndex);
                        newNativeF5Code = String.format("velrodor://market/stock?setcode=1&code=%1$s", stockCode);
                        return newNativeF5Code;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Other iwin commands, and openf5 with any other extension, route nowhere.
        return "";
    }

    // 处理openurl协议，返回对应的路由URL字符串
    private static String handleOpenUrl(String openUrl) {
        if (TextUtils.isEmpty(openUrl)) {
            return "";
        }
        String targetUrl = "";
        // Parameters are read by position, not by name: segment 0 holds fun, 1 holds id, 2 holds
        // ex1 and 3 holds ex2. A value containing its own '&' is cut at that point.
        String[] urls = openUrl.split(WebCommonCons.DEVI);
        // split never returns null, but input made only of '&' characters gives an empty array,
        // which this check skips.
        if (urls != null && urls.length != 0) {
            String ex1Flag = null;
            //截取参数1
            int funIndex = urls[0].indexOf(WebCommonCons.FUN) + (WebCommonCons.FUN).length();
            String fun = urls[0].substring(funIndex);

            //截取参数2
            String id = "";
            if (urls.length > 1) {
                int idIndex = urls[1].indexOf("id=") + "id=".length();
                id = urls[1].substring(idIndex);
            }

            if (WebCommonCons.NR.equals(fun)) {
                targetUrl = UPRouterUtil.getAdvisorDetailURL("advId", id, null);

            } else if (WebCommonCons.ZB.equals(fun)) {
                // ex1 is read only when 'ex1=' occurs somewhere in the whole URL and a third
                // segment exists. An ex1 of '1' selects mode '2'; any other value, or none,
                // selects '1'.
                if (openUrl.contains(WebCommonCons.EX1) && urls.length > 2) {
                    // 获取参数3
                    int ex1Index = urls[2].indexOf("ex1=") + ("ex1=").length();
                    ex1Flag = urls[2].substring(ex1Index);
                }
                if ("1".equals(ex1Flag)) {
                    targetUrl = UPRouterUtil.getAdvisorDetailURL("liveId", id, "2");
                } else {
                    targetUrl = UPRouterUtil.getAdvisorDetailURL("liveId", id, "1");
                }

            } else if (WebCommonCons.ZH.equals(fun)) {
                targetUrl = UPRouterUtil.getAdvisorMainURL();
            } else if (WebCommonCons.BINDPHONE.equals(fun)) {
                // 不做跳转
            } else if (WebCommonCons.H5.equals(fun)) {
                // The H5 branch expects a percent-encoded target URL in ex1.
                if (urls.length > 2) {// 获取参数3
                    int ex1Index = urls[2].indexOf("ex1=") + ("ex1=").length();
                    ex1Flag = urls[2].substring(ex1Index);
                }

                String decodeUrl = null;
                // Escapes each '%' not followed by two hex digits so URLDecoder does not throw
                // IllegalArgumentException. For example, '50%off%2F' becomes '50%25off%2F' and
                // decodes to '50%off/'. A missing ex1 decodes to an empty string, and '+' decodes
                // to a space.
                ex1Flag = ex1Flag == null ? "" : ex1Flag.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                try {
                    decodeUrl = URLDecoder.decode(ex1Flag, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // If decoding threw, decodeUrl is still null and null is returned.
                targetUrl = decodeUrl;
            } else if (WebCommonCons.TG.equals(fun)) {
                if (openUrl.contains(WebCommonCons.EX1) && urls.length > 2) {
                    int ex1Index = urls[2].indexOf("ex1=") + ("ex1=").length();
                    ex1Flag = urls[2].substring(ex1Index);
                }

                // ex1 values 0 to 3 map to modes 1, 4, 3 and 5. Any other value leaves targetUrl
                // empty.
                if ("0".equals(ex1Flag)) {
                    targetUrl = UPRouterUtil.getAdvisorDetailURL("advId", id, "1");
                } else if ("1".equals(ex1Flag)) {
                    targetUrl = UPRouterUtil.getAdvisorDetailURL("advId", id, "4");
                } else if ("2".equals(ex1Flag)) {
                    targetUrl = UPRouterUtil.getAdvisorDetailURL("advId", id, "3");
                } else if ("3".equals(ex1Flag)) {
                    targetUrl = UPRouterUtil.getAdvisorDetailURL("advId", id, "5");
                }

            } else if (WebCommonCons.GD.equals(fun)) {
                targetUrl = UPRouterUtil.getNoteDetailURL(id, null);
            } else if (WebCommonCons.GDLIST.equals(fun)) {
                targetUrl = UPRouterUtil.getAdvisorMainURL();
            } else if (WebCommonCons.JN.equals(fun)) {
                targetUrl = UPRouterUtil.getIdeaDetailURL(id, null);
            } else if (WebCommonCons.QZ.equals(fun)) {
                // The same id is passed for both string arguments.
                targetUrl = UPRouterUtil.getAdvisorChatURL(1, id, id, null);
            } else if (WebCommonCons.ZBLIST.equals(fun)) {
                targetUrl = UPRouterUtil.getAdvisorMainURL();
            } else if (WebCommonCons.TGLIST.equals(fun)) {
                targetUrl = UPRouterUtil.getAdvisorMainURL();
            } else if (WebCommonCons.ZHLIST.equals(fun)) {
                targetUrl = UPRouterUtil.getAdvisorMainURL();
            } else if (WebCommonCons.GGXQ.equals(fun)) {
                //获取参数3
                String stockCode = "";
                if (urls.length > 2) {
                    int ex1Index = urls[2].indexOf("ex1=") + ("ex1=").length();
                    stockCode = urls[2].substring(ex1Index);
                }
                // 获取参数4
                String setCode = "";
                if (urls.length > 3) {
                    int ex2Index = urls[3].indexOf("ex2=") + ("ex2=").length();
                    setCode = urls[3].substring(ex2Index);
                }

                // ex2 is inserted as given, without the letter-to-number mapping used for iwin
                // URLs. For example, '&ex1=600000&ex2=1' gives setcode=1&code=600000. A missing
                // segment leaves that value empty in the URL.
                targetUrl = String.format("velrodor://market/stock?setcode=%1$s&code=%2$s", setCode, stockCode);
            } else if (WebCommonCons.BKLB.equals(fun)) {
                targetUrl = "velrodor://market/block?type=all";
            } else if (WebCommonCons.BKXQ.equals(fun)) {
                String stockCode = "";
                //获取参数3
                if (urls.length > 2) {
                    int ex1Index = urls[2].indexOf("ex1=") + ("ex1=").length();
                    stockCode = urls[2].substring(ex1Index);
                }
                // Block details always use setcode 1 with the code taken from ex1.
                targetUrl = String.format("velrodor://market/stock?setcode=1&code=%1$s", stockCode);
            } else if (WebCommonCons.ZDF.equals(fun)) {
                String ex1Type = "";
                if (urls.length > 2) {
                    int ex1Index = urls[2].indexOf("ex1=") + ("ex1=").length();
                    ex1Type = urls[2].substring(ex1Index);
                }
                // An ex1 of '1' maps to type=1 and '2' maps to type=0; other values route nowhere.
                if ("1".equals(ex1Type)) {
                    targetUrl = String.format("velrodor://market/risefall?type=1");
                } else if ("2".equals(ex1Type)) {
                    targetUrl = String.format("velrodor://market/risefall?type=0");
                }
            } else if (WebCommonCons.WDTQ.equals(fun)) {
                //我的提醒
                String type = "";
                if (urls.length > 2) {
                    int ex1Index = urls[2].indexOf("ex1=") + ("ex1=").length();
                    type = urls[2].substring(ex1Index);
                }
                // This branch sets no target, so it returns an empty string whatever type holds. A
                // non-numeric type is caught and ignored.
                try {
	                int typeInt = Integer.valueOf(type);
                } catch (Exception e) {
                }
            } else if (WebCommonCons.ZXG.equals(fun)) {
                // 自选股
                targetUrl = "velrodor://market/tab?type=optional";
            } else if (WebCommonCons.ZX.equals(fun)) {
                // 资讯
                targetUrl = "velrodor://news/tab?type=headline";
            } else if (WebCommonCons.L2.equals(fun)) {
                // 不做跳转
            } else if (WebCommonCons.YJFK.equals(fun) || WebCommonCons.FEEDBACK_SUBMIT_PAGE.equals(fun)) {
                // 意见反馈，不做跳转
            } else if (WebCommonCons.HJKH.equalsIgnoreCase(fun)) {
                // 不做跳转
            } else if (WebCommonCons.HJJY.equalsIgnoreCase(fun)) {
                // 不做跳转
            } else if (WebCommonCons.WDDD.equalsIgnoreCase(fun)) {
                String orderType = "";
                if (urls.length > 2) {
                    int ex1Index = urls[2].indexOf("ex1=") + ("ex1=").length();
                    orderType = urls[2].substring(ex1Index);
                }
                String tradeType = "";
                if (urls.length > 3) {
                    int ex1Index = urls[3].indexOf("ex2=") + ("ex2=").length();
                    tradeType = urls[3].substring(ex1Index);
                }
                targetUrl = String.format("velrodor://user/order?type=%1$s&subType=%2$s", orderType, tradeType);
            }
        }
        // Stays empty when fun matches no branch or when its branch sets nothing.
        return targetUrl;
    }

    /**
     * Maps a two-letter market name, compared ignoring case, to its set code. Empty or unknown
     * names give 0, the same value as 'SZ', so they cannot be told apart from it.
     */
    private static int getSetCodeByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        int setCode = 0;
        if (name.equalsIgnoreCase("SZ")) {
            setCode = 0;
        } else if (name.equalsIgnoreCase("SH")) {
            setCode = 1;
        } else if (name.equalsIgnoreCase("HK")) {
            setCode = 2;
        } else if (name.equalsIgnoreCase("CF")) {
            setCode = 3;
        } else if (name.equalsIgnoreCase("SF")) {
            setCode = 4;
        } else if (name.equalsIgnoreCase("DF")) {
            setCode = 5;
        } else if (name.equalsIgnoreCase("ZF")) {
            setCode = 6;
        } else if (name.equalsIgnoreCase("BC")) {
            setCode = 7;
        } else if (name.equalsIgnoreCase("SG")) {
            setCode = 8;
        } else if (name.equalsIgnoreCase("LG")) {
            setCode = 9;
        } else if (name.equalsIgnoreCase("TP")) {
            setCode = 10;
        } else if (name.equalsIgnoreCase("DY")) {
            setCode = 11;
        } else if (name.equalsIgnoreCase("GP")) {
            setCode = 12;
        } else if (name.equalsIgnoreCase("NA")) {
            setCode = 13;
        } else if (name.equalsIgnoreCase("NY")) {
            setCode = 14;
        } else if (name.equalsIgnoreCase("AM")) {
            setCode = 15;
        } else if (name.equalsIgnoreCase("HI")) {
            setCode = 16;
        } else if (name.equalsIgnoreCase("UI")) {
            setCode = 17;
        }
        return setCode;
    }
    
}
