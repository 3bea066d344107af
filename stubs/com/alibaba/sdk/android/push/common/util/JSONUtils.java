/*
 * Stand-in for the Aliyun mobile push SDK (not served by the registry). Delivering pushes needs the
 * vendor's server and service, which are not here: no push ever arrives through this class.
 */
package com.alibaba.sdk.android.push.common.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JSONUtils {

    /** The object's members as strings. */
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
