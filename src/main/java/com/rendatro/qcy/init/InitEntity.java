/*
 * Carries the init response as raw JSON strings, one per section, filled by
 * InitHelper.parseEntity. Each toXxx method parses its section into one of the nested classes with
 * the shared Gson instance, on every call, so repeated calls build new objects. Any parse
 * exception is printed and turns into null, so callers must check for null.
 */
package com.rendatro.qcy.init;

import com.rendatro.qcy.entity.DailyTask;
import com.rendatro.qcy.http.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 初始化数据实体
 * <p>
 * 由 {@link InitHelper#parseEntity(android.content.Context, String)} 生成，各字段为 JSON 字符串，通过 toXxx 方法用 Gson 转换为对象。
 */
public class InitEntity {
    // 微信相关配置
    public String appids;
    // 版本信息
    public String version;
    // App 配置信息
    public String appconf;
    // 外链前缀配置
    public String linkPrefixs;
    // 奖励配置
    public String openReward;
    // 联系方式
    public String contactUs;
    // 动作黑名单（black_action_list）
    public String actionWhiteList;
    // 交易链接
    public String trade_url;
    //每日任务
    public String taskConf;
    /**
     * 获取每日任务
     *
     * @return 任务列表，解析失败返回 null
     */
    public List<DailyTask> toTask() {
        try {
            // TypeToken's anonymous subclass captures the generic type List<DailyTask>, which a
            // plain class literal cannot express, so Gson builds DailyTask elements rather than
            // maps.
            return GsonHelper.getGson().fromJson(taskConf, new TypeToken<List<DailyTask>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // Null here means the JSON could not be parsed; InitManager.applyInit passes the
            // result on to DailyTaskManager without checking it.
            return null;
        }
    }

    /**
     * 获取微信相关配置的 Java 对象
     *
     * @return 微信相关配置对象
     */
    public WXAppId toWXAppId() {
        try {
            return GsonHelper.getGson().fromJson(appids, WXAppId.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取版本信息的 Java 对象
     *
     * @return 版本信息对象
     */
    public Version toVersion() {
        try {
            return GsonHelper.getGson().fromJson(version, Version.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取 App 配置信息的 Java 对象
     *
     * @return App 配置信息对象
     */
    public AppConfig toAppConfig() {
        try {
            return GsonHelper.getGson().fromJson(appconf, AppConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取外链前缀配置的 Java 对象
     *
     * @return 外链前缀配置对象
     */
    public LinkPrefix toLinkPrefix() {
        try {
            return GsonHelper.getGson().fromJson(linkPrefixs, LinkPrefix.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取奖励配置的 Java 对象
     *
     * @return 奖励配置对象
     */
    public OpenRaward toOpenRaward() {
        try {
            return GsonHelper.getGson().fromJson(openReward, OpenRaward.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取联系方式配置的 Java 对象
     *
     * @return 联系方式配置对象
     */
    public Contact toContact() {
        try {
            return GsonHelper.getGson().fromJson(contactUs, Contact.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 微信相关配置对象「支付、登录」
    public static class WXAppId {
        /**
         * InitHelper checks only loginAppid; payAppid is saved alongside it without a check of its
         * own.
         */
        public String payAppid;
        public String loginAppid;
        /**
         * The class has a no-argument constructor, so Gson keeps this initializer when the key is
         * absent; InitHelper.isWxAppIdValid treats the remaining -1 as invalid.
         */
        public int loginAppidNum = -1;
    }

    // 联系方式配置对象
    public static class Contact {
        //投诉电话设置
        public String complaintPhone;
        //电话
        public String phone;
        //qq号码
        public String qq;
        //客服企业 ID
        public String kfCorpId;
        //客服链接
        public String kfUrl;
    }


    // 版本信息对象
    public static class Version {
        public String publish_date;
        public String url;
        public String version_memo;
        public String size;
        public String version_no;
        /**
         * Compared with the installed versionCode in InitHelper.checkVersion: a larger value
         * offers an update.
         */
        public long version_code;
        /**
         * A value above the installed versionCode forces an update; a missing key leaves 0, which
         * never forces one.
         */
        public long lowest_code;
    }

    // App 配置信息对象
    public static class AppConfig {
        public String id;
        public String bignameVipTag;
        public String divineStockTag;
        public String create_time;
        public String give_reward_config;
        // 阅读奖励开关
        public String book_status;
        // 提交点评奖励开关
        public String comment_status;
        // 买对股票奖励开关
        public String market_status;
        // 看好股票奖励开关
        public String laud_status;
        // 签到奖励开关
        public String sign_status;
        public String report_comment_status;
        // 阅读奖励分值
        public String book_award;
        // 提交点评奖励分值
        public String comment_award;
        // 被点评赞奖励分值
        public String great_comment_award;
        // 点赞书籍奖励分值
        public String great_book_award;
        // 买对股票奖励分值
        public String market_award;
        // 看好股票奖励分值
        public String laud_award;
        // 签到奖励分值
        public String sign_award;
        public String report_comment_award;

        //开启充值
        public String openRecharge;
        //支持合规的打赏
        public String open_reward_compliance;
        //灰色主题
        public String greyTheme;
    }

    // 外链前缀配置对象
    public static class LinkPrefix {
        /**
         * InitHelper.isLinkPrefixValid accepts the entity only when all three prefixes are present
         * and start with http or https, compared case-insensitively.
         */
        public String contentPrefix;
        public String stockPrefix;
        public String sharePrefix;
    }

    // 奖励配置对象
    public static class OpenRaward {
        /**
         * Missing keys stay 0 after parsing, since these int fields have no other initializer.
         */
        public int question;
        public int book;
        public int course;
        public int note;
        public int all;
    }

    public static class ActionWhiteList {
        public String whiteList;
    }
}
