/*
 * Holds a logged-in or guest user's identity, tokens and a map from privilege package ID to end
 * date. From that map it derives whether a privilege is active and how many days remain. The map
 * is filled from a JSON array string or from protocol Right records, and can be turned back into
 * the same JSON shape. The cid and uid signing helpers pair a DES-encrypted id and timestamp with
 * an MD5 signature over the same values. Parcel writing and reading share one fixed field order,
 * with the map sent as a count followed by key/value pairs.
 */
package com.velrodor.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velrodor.base.encrypt.UPDES;
import com.velrodor.base.encrypt.UPMD5;
import com.velrodor.sdk.user.internal.UserConverter;
import com.velrodor.taf.protocol.CRM.Right;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 *
 **/
public class UPUser implements Parcelable {

    /** 用户Cid */
    public String cid;

    /** 用户Uid，等于空为游客 */
    public String uid;

    /** 随机数 */
    public String rd;

    /** 行情权限 */
    public String hqRights;

    /**
     * 用户权限信息（例如: key=104101, vlaue=2020-10-01)
     */
    public Map<String, String> privileges;

    /** 用户token 比如登录成功之后的用户token*/
    public String token;

    /** 刷新token*/
    public String refreshToken;

    /**  上次刷新token的时间*/
    public long tokenRefreshTime;

    /**  token有效期*/
    public long tokenExpire;

    /**  refreshToken有效期*/
    public long refreshTokenExpire;

    public UPUser() {
    }

    /**
     * 获取cidTokenSign
     *
     * @return cid, cidTokenSign
     */
    public String[] getCidTokenAndSign() {
        // Both array entries use the single timestamp read below, so the encrypted value and its
        // signature always refer to the same moment. A null cid is concatenated as the text
        // "null".
        UPDES des = new UPDES(KEY);
        long time = System.currentTimeMillis();
        return new String[]{des.encryptStr(cid + "_" + time), UPMD5.encode(cid + time + KEY)};
    }

    /**
     * 获取用户权限剩余天数
     *
     * @param pid 权限包ID
     * @return 剩余天数
     */
	public int getPrivilegeDays(String pid) {
        if (privileges == null) {
            return 0;
        }
        String pri = privileges.get(pid);
		if (pri == null) {
			return 0;
		}
        Calendar calExpire = Calendar.getInstance();
        Calendar calToday = Calendar.getInstance();
        try {
            calExpire.setTime(UserConverter.parseDate(pri));
            // One day is added so the end date itself still counts. Remaining time is truncated to
            // whole days: 36 hours left yields 1, and anything under 24 hours yields 0, so on the
            // final stretch hasPrivilege can be true while this returns 0.
            calExpire.add(Calendar.DAY_OF_YEAR, 1);
            if (calExpire.after(calToday)) {
                return (int) ((calExpire.getTimeInMillis() - calToday.getTimeInMillis()) / (24 * 3600 * 1000));
            }
        } catch (ParseException e) {
        }
        // Reached when the entry has expired or its date cannot be parsed.
        return 0;
    }

	/**
	 * 获取用户权限信息
	 * <p>
	 * 返回用户权限信息的JSON字符串。
	 *
	 * @return 用户权限信息的JSON字符串
	 */
    public String getPrivilegesJson() {
        if (privileges == null) {
            return null;
        }
		// This local array shadows the field, so the loop reads the map through this.privileges.
		// Each entry becomes an object with "mid" and "end_date", the same shape setPrivileges
		// parses.
		JSONArray privileges = new JSONArray();
		for (Map.Entry<String, String> entry: this.privileges.entrySet()) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("mid", entry.getKey());
				jsonObject.put("end_date", entry.getValue());
				privileges.put(jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return privileges.toString();
    }

    /**
     * 获取用户Uid
     *
     * @return 用户Uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * 获取uidTokenSign
     *
     * @return uid, uidTokenSign
     */
    public String[] getUidTokenAndSign() {
        UPDES des = new UPDES(KEY);
        long time = System.currentTimeMillis();
        return new String[]{des.encryptStr(uid + "_" + time), UPMD5.encode(uid + time + KEY)};
    }

    /**
     * 是否有该权限
     *
     * @param pid 权限包Id
     * @return true 有权限
     */
    public boolean hasPrivilege(String pid) {
        if (privileges == null) {
            return false;
        }
        String per = privileges.get(pid);
        if (per == null) {
            return false;
        }
        Calendar calExpire = Calendar.getInstance();
        Calendar calToday = Calendar.getInstance();
        try {
            // Uses the same inclusive end-date rule as getPrivilegeDays, and an unparseable date
            // counts as no privilege.
            calExpire.setTime(UserConverter.parseDate(per));
            calExpire.add(Calendar.DAY_OF_YEAR, 1);
            return calExpire.after(calToday);
        } catch (ParseException e) {
        }
        return false;
    }

    /**
     * 设置用户权限信息
     *
     * @param privileges 权限信息的JSON字符串
     */
	public void setPrivileges(String privileges) {
        if (TextUtils.isEmpty(privileges)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(privileges);
			// The old map is discarded only after the string parses as a JSON array. Entries
			// without "mid" are skipped, while one with "mid" but no "end_date" throws, leaving
			// the map with only the entries read before it.
			this.privileges = new HashMap<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.has("mid")) {
                    String mid = jsonObject.getString("mid");
                    String endTime = jsonObject.getString("end_date");
					this.privileges.put(mid, endTime);
                }
            }
		} catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户权限信息
     *
     * @param rights 权限信息数组
     */
    public void setRights(Right[] rights) {
        // A null or empty array leaves the existing map untouched rather than clearing it, and a
        // repeated sMid keeps the last end time.
        if (rights != null && rights.length > 0) {
            privileges = new HashMap<>();
            for (int i = 0; i < rights.length; i++) {
                Right right = rights[i];
                privileges.put(right.sMid, right.sEndTime);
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
        dest.writeString(uid);
        dest.writeString(rd);
        dest.writeString(hqRights);
        // A null map is first replaced with an empty one, so the field is non-null afterwards and
        // the reader always gets a count, possibly 0.
        if (privileges == null) {
            privileges = new HashMap<>(0);
        }
        dest.writeInt(privileges.size());

        for (Map.Entry<String, String> entry: privileges.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(token);
        dest.writeString(refreshToken);
        dest.writeLong(tokenRefreshTime);
        dest.writeLong(tokenExpire);
        dest.writeLong(refreshTokenExpire);
    }

    public UPUser(Parcel in) {
        cid = in.readString();
        uid = in.readString();
        rd = in.readString();
        hqRights = in.readString();
        // The count says how many key/value string pairs follow, and the token fields are read
        // only after all pairs, matching the write order.
        int size = in.readInt();
        privileges = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            privileges.put(key, value);
        }
        token = in.readString();
        refreshToken = in.readString();
        tokenRefreshTime = in.readLong();
        tokenExpire = in.readLong();
        refreshTokenExpire = in.readLong();
    }

    public static final Creator<UPUser> CREATOR = new Creator<UPUser>() {
        @Override
        public UPUser createFromParcel(Parcel in) {
            return new UPUser(in);
        }

        @Override
        public UPUser[] newArray(int size) {
            return new UPUser[size];
        }
    };

    /** DES加密与签名所用的密钥 */
    private static final String KEY = "CHANGEME";
}
