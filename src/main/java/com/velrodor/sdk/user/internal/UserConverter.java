/*
 * Converts protocol response objects into SDK user, user-info, privilege and icon entities, and
 * filters privilege lists by expiry date, rights and operation flag. All methods are static and
 * need no call order. parseDate and filterPrivileges share the single dateFormat instance. Null
 * input, and for the array converters also empty input, yields null rather than an empty result.
 */
package com.velrodor.sdk.user.internal;

import android.text.TextUtils;

import com.velrodor.base.encrypt.UPBlowFish;
import com.velrodor.sdk.user.entity.UPBasicIconInfo;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserInfo;
import com.velrodor.sdk.user.entity.UPUserPrivilege;
import com.velrodor.taf.protocol.CRM.ExInfo;
import com.velrodor.taf.protocol.CRM.IconInfo;
import com.velrodor.taf.protocol.CRM.LoginRsp;
import com.velrodor.taf.protocol.CRM.Mobile;
import com.velrodor.taf.protocol.CRM.ModuleICON;
import com.velrodor.taf.protocol.CRM.OpenInfo;
import com.velrodor.taf.protocol.CRM.RightInfo;
import com.velrodor.taf.protocol.CRM.UserInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class UserConverter {

    /**
     * Day-precision pattern with a fixed Locale.US, so parsing does not depend on the device
     * locale; parsed values fall at midnight in the default time zone.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static UPUser toUser(String sigKey, LoginRsp loginRsp) throws UserCoreException {
        if (loginRsp == null) {
            return null;
        }

        UPUser user = new UPUser();
        // A non-zero iRet becomes a UserCoreException carrying that code and sMsg, and the UPUser
        // built above is dropped; only a null response returns null.
        if (loginRsp.iRet != 0) {
            throw new UserCoreException(loginRsp.iRet, loginRsp.sMsg);
        }
        user.token = loginRsp.sToken;
        user.refreshToken = loginRsp.sRefreshToken;
        // The expiry fields below are durations measured from the server's lSysTime, not from the
        // device clock. For example, lTokenExpire 4600 with lSysTime 1000 gives 3600, and
        // tokenRefreshTime records the local moment that duration starts.
        user.tokenRefreshTime = System.currentTimeMillis();
        user.tokenExpire = loginRsp.lTokenExpire - loginRsp.lSysTime;
        user.refreshTokenExpire = loginRsp.lRefreshTokenExpire - loginRsp.lSysTime;
        UserInfo userInfo = loginRsp.stUserInfo;
        if (userInfo != null) {
            user.uid = userInfo.sUserName;
            user.cid = userInfo.sUserNo;
        }
        RightInfo rightInfo = loginRsp.stRightInfo;
        if (rightInfo != null) {
            // rd is decrypted only when both the key and sRD are non-empty; otherwise it keeps its
            // default value.
            if (!TextUtils.isEmpty(sigKey) && !TextUtils.isEmpty(rightInfo.sRD)) {
                user.rd = UPBlowFish.decrypt(sigKey, rightInfo.sRD);
            }
            user.hqRights = rightInfo.sHqRights;
            user.setRights(rightInfo.stRights);
        }
        return user;
    }

    public static UPUserInfo toUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return null;
        }

        UPUserInfo upUserInfo = new UPUserInfo();
        upUserInfo.cid = userInfo.sUserNo;
        upUserInfo.email = userInfo.sMail;
        upUserInfo.uid = userInfo.sUserName;
        // The numeric registration date is turned into its decimal string as is, with no date
        // formatting.
        upUserInfo.createDate = String.valueOf(userInfo.iRegDate);
        OpenInfo[] openInfos = userInfo.stOpenInfo;
        if (openInfos != null) {
            upUserInfo.setOpenInfo(openInfos);
        }
        ExInfo exInfo = userInfo.stExInfo;
        if (exInfo != null) {
            upUserInfo.nickName = exInfo.sNickName;
            upUserInfo.sex = exInfo.sSex;
            upUserInfo.stockAge = exInfo.sStockAge;
            upUserInfo.investType = exInfo.sInvestType;
            upUserInfo.province = exInfo.sProvince;
            upUserInfo.city = exInfo.sCity;
            upUserInfo.remarks = exInfo.sRemkark;
            upUserInfo.headPic = exInfo.sHeadPicUrl;
        }
        upUserInfo.hasPassword = userInfo.bHasPassword;
        Mobile mobile = userInfo.stActiveMobile;
        if (mobile != null) {
            upUserInfo.phone = mobile.sEncriptMobile;
        }
        return upUserInfo;
    }

    public static Date parseDate(String dateValue) throws ParseException {
        return dateFormat.parse(dateValue);
    }

    public static List<UPUserPrivilege> toPrivileges(ModuleICON[] icons) {
        // A null or empty array returns null, not an empty list, so callers must null-check.
        if (icons == null || icons.length <= 0) {
            return null;
        }

        List<UPUserPrivilege> privileges = new ArrayList<>();
        for (ModuleICON icon : icons) {
            UPUserPrivilege privilege = new UPUserPrivilege();
            privilege.name = icon.sModuleName;
            privilege.imgUrl = icon.sImgUrl;
            privilege.linkUrl = icon.sLinkUrl;
            privilege.moduleId = icon.sModuleId;
            // The flag is stored as a string; filterPrivileges keeps a privilege when this value
            // equals "1".
            privilege.operationId = String.valueOf(icon.iOperationFlag);
            privilege.markUrl = icon.sMarkUrl;
            privileges.add(privilege);
        }
        return privileges;
    }

    public static List<UPBasicIconInfo> toBasicIcons(IconInfo[] icons) {
        // Same null-for-empty rule as toPrivileges.
        if (icons == null || icons.length <= 0) {
            return null;
        }

        List<UPBasicIconInfo> infos = new ArrayList<>();
        for (IconInfo icon : icons) {
            UPBasicIconInfo info = new UPBasicIconInfo();
            info.name = icon.sName;
            info.imageURL = icon.sImgUrl;
            info.url = icon.sLinkUrl;
            info.markUrl = icon.sMarkUrl;
            info.iconDescription = icon.sDescription;

            infos.add(info);
        }
        return infos;
    }

    // Keeps privileges without a module id, those with an unexpired date in expires,
    // those granted by rights, and those whose operation id is "1".
    public static List<UPUserPrivilege> filterPrivileges(List<UPUserPrivilege> privileges, Map<String, String> expires, Set<String> rights) {
        if (privileges == null) {
            return null;
        }
        List<UPUserPrivilege> result = new ArrayList<>();
        // Both calendars are created once per call; now stays fixed for the whole loop, and
        // expireCalendar is reset with setTime for each id.
        Calendar expireCalendar = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        for (UPUserPrivilege privilege : privileges) {
            // A privilege with an empty moduleId is kept unconditionally, and no further checks
            // run on it.
            if (TextUtils.isEmpty(privilege.moduleId)) {
                result.add(privilege);
                continue;
            }

            boolean matchPrivilege = false;
            if (expires != null) {
                // A privilege already in result is skipped here, so it is not added a second time.
                if (result.contains(privilege)) {
                    continue;
                }
                // moduleId can hold several ids separated by "|", and a match on any one of them
                // is enough. For example, with "A|B" and an unexpired date stored only under "B",
                // the privilege is kept.
                String[] items = privilege.moduleId.split("\\|");
                for (String item : items) {
                    String expireDate = expires.get(item);
                    if (expireDate != null) {
                        try {
                            expireCalendar.setTime(dateFormat.parse(expireDate));
                            // One day is added so the privilege counts as valid through the whole
                            // expiry day. A stored date of day D parses to midnight of D, and the
                            // privilege stays valid until midnight of D+1.
                            expireCalendar.add(Calendar.DAY_OF_YEAR, 1);
                            if (expireCalendar.after(now)) {
                                result.add(privilege);
                                matchPrivilege = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Rights are consulted only when no expiry matched, so a privilege is added at most
            // once by these checks.
            if (!matchPrivilege && rights != null) {
                String[] items = privilege.moduleId.split("\\|");
                for (String item : items) {
                    if (rights.contains(item)) {
                        result.add(privilege);
                        matchPrivilege = true;
                        break;
                    }
                }
            }

            // This is the last fallback: privileges that matched neither an expiry nor a right are
            // still kept when their operation flag is "1".
            if (!matchPrivilege && "1".equals(privilege.operationId)) {
                result.add(privilege);
            }
        }
        return result;
    }
}
