/*
 * Builds an "&"-separated KEY=value string from the app's package and version, device Build fields
 * and the caller's channel values. filterXUAString replaces "/", "&", "|", "=" and "_" in most
 * inputs so they cannot break the layout. With isIgnoreSubFields the MO, VC, RV, OS and MN fields
 * are left out. Example: package "a.b", versionCode 12, versionName "1.2", localVersion "7",
 * channel "c1", null subchannel, fields ignored → "SN=ADR_a.b&VN=12_1.2_12_7&CHID=c1_".
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public final class XUABuilder {

    /**
     * 创建XUA
     *
     * @param context      Context
     * @param moduleName   XUA里的MN字段
     * @param localVersion XUA里的local_version字段
     * @param channel      XUA里的channel字段
     * @param subchannel   XUA里的subchannel字段
     * @return XUA
     */
    public static String build(Context context, String moduleName, String localVersion, String channel, String subchannel) {
        // Passes false, so every field including MO, VC, RV, OS and MN is included.
        return build(context, moduleName, localVersion, channel, subchannel, false);
    }

    public static String build(Context context, String moduleName, String localVersion, String channel, String subchannel, boolean isIgnoreSubFields) {

        // get version code/name
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        String versionName = null;
        // If the package lookup throws, versionCode stays 0 and versionName null (filtered to ""),
        // giving a VN value of "0__0_" plus localVersion.
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        } catch (Exception e) {
        }

        StringBuilder sb = new StringBuilder(128);
        // One scratch buffer serves every filterXUAString call. This works because each result
        // becomes a String before the next call clears the buffer.
        StringBuilder filterCache = new StringBuilder(64);

        // add sn
        sb.append("SN=");
        sb.append("ADR_");
        sb.append(context.getPackageName());

        sb.append("&");

        // add VN
        sb.append("VN=");
        sb.append(versionCode);
        sb.append("_");
        sb.append(filterXUAString(filterCache, versionName));
        sb.append("_");
        sb.append(versionCode);
        sb.append("_");
        // localVersion and moduleName are appended unfiltered; a null appends the text "null".
        sb.append(localVersion);
        if (!isIgnoreSubFields) {
            sb.append("&");

            // add MO
            sb.append("MO=");
            sb.append(filterXUAString(filterCache, Build.MODEL));

            sb.append("&");

            // add VC
            sb.append("VC=");
            sb.append(filterXUAString(filterCache, Build.MANUFACTURER));

            sb.append("&");

            // add RV
            sb.append("RV=");
            sb.append(filterXUAString(filterCache, Build.BRAND));
            sb.append("_");
            sb.append(filterXUAString(filterCache, Build.VERSION.INCREMENTAL));

            sb.append("&");

            // add OS
            sb.append("OS=");
            sb.append(Build.VERSION.SDK_INT);
        }

        sb.append("&");

        // add CHID.
        sb.append("CHID=");
        sb.append(filterXUAString(filterCache, channel));
        sb.append("_");
        sb.append(filterXUAString(filterCache, subchannel));

        if (!isIgnoreSubFields) {
            sb.append("&");

            // add MN
            sb.append("MN=");
            sb.append(moduleName);
        }
        return sb.toString();
    }

    /**
     * Returns "" for null or empty input. Otherwise it trims and, when no special character
     * occurs, returns the trimmed string without using the buffer. Example: " a/b_c " becomes
     * "a#10b-c".
     */
    private static String filterXUAString(StringBuilder sb, String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        sb.setLength(0);

        s = s.trim();
        String res;
        // 替换特殊字符
        boolean modified = false;
        for (int i = 0; i < s.length(); ++i) {
            char c = s.charAt(i);
            // The buffer is filled only at the first special character, by copying the untouched
            // prefix before it; from then on every character passes through the switch.
            if (!modified && (c == '/' || c == '&' || c == '|' || c == '=' || c == '_')) {
                for (int j = 0; j < i; ++j) {
                    sb.append(s.charAt(j));
                }
                modified = true;
            }
            if (modified) {
                switch (c) {
                    case '/':
                        sb.append("#10");
                        break;
                    case '&':
                        sb.append("#20");
                        break;
                    case '|':
                        sb.append("#30");
                        break;
                    case '=':
                        sb.append("#40");
                        break;
                    case '_':
                        sb.append("-");
                        break;
                    default:
                        sb.append(c);
                        break;
                }
            }
        }
        if (modified) {
            res = sb.toString();
        } else {
            res = s;
        }
        return res;
    }
}
