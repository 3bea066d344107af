/*
 * Builds an encrypted token for the market service. The JSON holds the user id, the current time,
 * a random number and a date window from 100 days before today to 100 days after. It is encrypted
 * with UPBlowFish, and the random number is returned beside the token.
 */
package com.velrodor.sdk.market.internal.utils;

import com.velrodor.base.encrypt.UPBlowFish;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加密工具类
 */
public class UPMarketSecretUtil {
    /**
     * SimpleDateFormat is not thread-safe, so both date helpers lock on this shared instance while
     * formatting.
     */
    private static final SimpleDateFormat yyyyMMddWithHyphen = new SimpleDateFormat("yyyy-MM-dd");

    private static String getDateAfter(Date date, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // A day value past the month's end still works, because Calendar is lenient by default and
        // rolls the excess into later months. The result is the same as calling add.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + dayOffset);
        synchronized (yyyyMMddWithHyphen) {
            return yyyyMMddWithHyphen.format(c.getTime());
        }
    }

    private static String getDateBefore(Date date, int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, -dayOffset);
        synchronized (yyyyMMddWithHyphen) {
            return yyyyMMddWithHyphen.format(c.getTime());
        }
    }

    /**
     * Returns a map with rd and token, or null if building the JSON throws.
     */
    public static Map<String, String> getToken(String uiid) {
        long currTime = System.currentTimeMillis();
        // Math.random() returns a value in [0,1), so rd ranges from 1001 to 9998.
        int rd = (int) (1001 + Math.random() * 8998);
        Map<String, String> stoken = new HashMap<>();
        String resultJson = null;
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uiid);
            json.put("cid", "");
            json.put("t", currTime);
            json.put("hqrtime", currTime);
            json.put("rd", rd);
            json.put("u", 0);
            JSONArray jsArray = new JSONArray();
            JSONObject js = new JSONObject();
            js.put("mid", "303");
            js.put("beg_date", getDateBefore(new Date(), 100));
            js.put("end_date", getDateAfter(new Date(), 100));
            js.put("ut", 1);
            jsArray.put(0, js);
            // r holds the array serialized as a string, not as a nested JSON array.
            json.put("r", jsArray.toString());
            resultJson = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // The JSON text is encrypted under a constant key; rd is also returned as plain text next
        // to the token.
        String result = UPBlowFish.encrypt("BLOWFISH_KEY_PLACEHOLDER", resultJson);
        stoken.put("rd", String.valueOf(rd));
        stoken.put("token", result);
        return stoken;
    }
}
