/*
 * Holds the init response as raw JSON strings, one per section, and converts a section on demand
 * into its nested model with the shared Gson from JsonUtil. Each converter parses its string again
 * on every call. It returns null when parsing throws, after printing the stack trace, and Gson
 * also returns null for a null string. actionWhiteList and trade_url stay plain strings with no
 * converter here.
 */
package com.briterel.dkwg.init;

import sdk.base.core.util.JsonUtil;

public class InitEntity {

    public String version;
    public String appconf;
    public String appids;
    public String linkPrefixs;
    public String openReward;
    public String contactUs;
    public String actionWhiteList;
    public String trade_url;

    /**
     * Callers such as checkVersion treat the null from a failed parse as an unknown version.
     */
    public Version toVersion() {
        try {
            return JsonUtil.getGson().fromJson(version, Version.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public WXAppId toWXAppId() {
        try {
            return JsonUtil.getGson().fromJson(appids, WXAppId.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public LinkPrefix toLinkPrefix() {
        try {
            return JsonUtil.getGson().fromJson(linkPrefixs, LinkPrefix.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public OpenRaward toOpenRaward() {
        try {
            return JsonUtil.getGson().fromJson(openReward, OpenRaward.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Contact toContact() {
        try {
            return JsonUtil.getGson().fromJson(contactUs, Contact.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public AppConfig toAppConfig() {
        try {
            return JsonUtil.getGson().fromJson(appconf, AppConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class Version {
        public String version_no;
        public String version_memo;
        public String publish_date;
        public String url;
        public String size;
        /**
         * Both codes are compared with the installed app's version code: lowest_code above it
         * forces an update, and version_code above it offers one.
         */
        public long version_code;
        public long lowest_code;
    }

    public static class WXAppId {
        public String loginAppid;
        public String payAppid;
        /**
         * Keeps -1 when the JSON lacks the field, because Gson runs the no-argument constructor;
         * isWxConfigValid treats -1 as missing.
         */
        public int loginAppidNum = -1;
    }

    public static class OpenRaward {
        public int book;    // 书
        public int course;  // 课程
        public int question;    // 问答
        public int note;    // 笔记
        public int all; // 总开关
    }

    public static class LinkPrefix {
        public String contentPrefix;
        public String stockPrefix;
        public String sharePrefix;
    }

    public static class Contact {
        public String qq;
        public String phone;
    }

    public static class ActionWhiteList {
        public String whiteList;
    }

    /**
     * Every field is a string, including statuses and award amounts, so callers must parse numbers
     * themselves.
     */
    public static class AppConfig {
        public String id;
        public String create_time;
        public String sign_status;
        public String sign_award;
        public String book_status;
        public String book_award;
        public String comment_status;
        public String comment_award;
        public String laud_status;
        public String laud_award;
        public String great_book_award;
        public String great_comment_award;
        public String great_laud_award;
        public String market_status;
        public String market_award;
        public String report_comment_status;
        public String report_comment_award;
        public String open_reward_compliance;
        public String openRecharge;
        public String give_reward_config;
    }

}
