/*
 * Holds a user's profile fields and a list of linked third-party accounts, and moves them through
 * Parcels. The linked-account list can be filled from protocol OpenInfo records or from a JSON
 * array string. It can be serialized back to that JSON form and searched by platform tag for the
 * QQ or WeChat entry. Both setters replace the list only when given non-empty input.
 */
package com.velrodor.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velrodor.taf.protocol.CRM.OpenInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户扩展信息
 */
public class UPUserInfo implements Parcelable {

    /** cid */
    public String cid;

    /** 昵称 */
    public String nickName;

    /** 性别 M 男 W 女 */
    public String sex;

    /** 手机号码 */
    public String phone;

    /** 邮箱地址 */
    public String email;

    /** 生日date(yyyy-MM-dd) */
    public String birthday;

    /** 股龄 */
    public String stockAge;

    /** 投资类型 */
    public String investType;

    /** 所在省份 */
    public String province;

    /** 所在城市 */
    public String city;

    /** 备注 */
    public String remarks;

    /** 注册时间 yyyy-MM-dd HH:mm:ss*/
    public String createDate;

    /** 头像 */
    public String headPic;

    /** 用户uid */
    public String uid;

    /** 是否设置过密码 */
    public boolean hasPassword;

    /** 第三方账号信息 */
    public List<UPOpenInfo> openInfos;

    public UPUserInfo() {
    }

    /**
     * 获取第三方账号信息
     *
     * @return 第三方账号信息的JSON字符串
     */
    public String getOpenInfoJson() {
        // A null or empty list yields null rather than "[]", so passing the result back to
        // setOpenInfo(String) hits its empty-input early return.
        if (openInfos == null || openInfos.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < openInfos.size(); i++) {
            UPOpenInfo openInfo = openInfos.get(i);
            JSONObject object = new JSONObject();
            try {
                // JSONObject.put drops a key whose value is null, so setOpenInfo(String) later
                // reads that field back as an empty string.
                object.put("thirdPlat", openInfo.thirdPlat);
                object.put("openId", openInfo.openId);
                object.put("unionId", openInfo.unionId);
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array.toString();
    }

    /**
     * 获取QQ的账号信息
     *
     * @return QQ的账号信息
     */
    public UPOpenInfo getQQInfo() {
        if (openInfos == null || openInfos.isEmpty()) {
            return null;
        }
        for (int i = 0; i < openInfos.size(); i++) {
            UPOpenInfo openInfo = openInfos.get(i);
            // Returns the first entry tagged "qq"; TextUtils.equals accepts a null thirdPlat,
            // which simply never matches.
            if (TextUtils.equals(openInfo.thirdPlat, "qq")) {
                return openInfo;
            }
        }
        return null;
    }

    /**
     * 获取微信的账号信息
     *
     * @return 微信的账号信息
     */
    public UPOpenInfo getWeixinInfo() {
        if (openInfos == null || openInfos.isEmpty()) {
            return null;
        }
        for (int i = 0; i < openInfos.size(); i++) {
            UPOpenInfo openInfo = openInfos.get(i);
            // Same scan as getQQInfo, matching the tag "wx".
            if (TextUtils.equals(openInfo.thirdPlat, "wx")) {
                return openInfo;
            }
        }
        return null;
    }

    /**
     * 设置第三方账号信息
     *
     * @param infos 第三方账号信息数组
     */
    public void setOpenInfo(OpenInfo[] infos) {
        // Null or empty input keeps any existing list. Otherwise a new list replaces it, copying
        // each record's platform, open ID and union ID field by field.
        if (infos != null && infos.length > 0) {
            openInfos = new ArrayList<>();
            for (int i = 0; i < infos.length; i++) {
                UPOpenInfo openInfo = new UPOpenInfo();
                openInfo.thirdPlat = infos[i].sThirdPlat;
                openInfo.openId = infos[i].sOpenID;
                openInfo.unionId = infos[i].sUionID;
                openInfos.add(openInfo);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(nickName);
        dest.writeString(sex);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(birthday);
        dest.writeString(stockAge);
        dest.writeString(investType);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(remarks);
        dest.writeString(createDate);
        dest.writeString(headPic);
        dest.writeString(uid);
        // The list is written before hasPassword. The constructor reads it back with UPOpenInfo's
        // class loader so the Parcelable elements can be rebuilt, and a null list comes back as
        // null.
        dest.writeList(openInfos);
        dest.writeByte((byte) (hasPassword ? 1 : 0));
    }

    public UPUserInfo(Parcel in) {
        cid = in.readString();
        nickName = in.readString();
        sex = in.readString();
        phone = in.readString();
        email = in.readString();
        birthday = in.readString();
        stockAge = in.readString();
        investType = in.readString();
        province = in.readString();
        city = in.readString();
        remarks = in.readString();
        createDate = in.readString();
        headPic = in.readString();
        uid = in.readString();
        openInfos = in.readArrayList(UPOpenInfo.class.getClassLoader());
        // Any positive byte means true; writeToParcel only writes 1 or 0.
        hasPassword = in.readByte() > 0;
    }

    public static final Creator<UPUserInfo> CREATOR = new Creator<UPUserInfo>() {
        @Override
        public UPUserInfo createFromParcel(Parcel in) {
            return new UPUserInfo(in);
        }

        @Override
        public UPUserInfo[] newArray(int size) {
            return new UPUserInfo[size];
        }
    };

    /**
     * 设置第三方账号信息
     *
     * @param openInfo 第三方账号信息的JSON字符串
     */
    public void setOpenInfo(String openInfo) {
        if (TextUtils.isEmpty(openInfo)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(openInfo);
            // optString below turns a missing key into an empty string, not null. An element that
            // is not a JSON object throws, leaving openInfos with only the entries read before it.
            openInfos = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                UPOpenInfo info = new UPOpenInfo();
                info.thirdPlat = jsonObject.optString("thirdPlat");
                info.openId = jsonObject.optString("openId");
                info.unionId = jsonObject.optString("unionId");
                openInfos.add(info);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
