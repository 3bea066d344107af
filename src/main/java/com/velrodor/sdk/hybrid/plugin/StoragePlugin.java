/*
 * Serves three hybrid actions, set, get and delete, by storing string pairs in one private
 * SharedPreferences file that onInit opens. execute matches the action, reads or writes the
 * preferences, and answers through sendSuccessResult with a JSON object under the key ret. An
 * unknown action returns false and sends nothing.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velrodor.sdk.hybrid.UPHybridPlugin;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StoragePlugin extends UPHybridPlugin {
    private static final String SP_NAME = "com.velrodor.sdk.hybrid";

    public SharedPreferences mSharedPreferences;

    public StoragePlugin() {
        super("Storage");
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "set")) { //设置一个Storage
            String key;
            String value;
            Iterator<String> listKey = args.keys();
            // ret stays -1 when args is empty or when no pair has both a non-empty key and a
            // non-empty value. One stored pair makes it 0. Example: {"a":"1","b":""} stores a and
            // reports 0.
            int ret = -1;
            while (listKey.hasNext()) {
                key = listKey.next();
                value = args.getString(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // Each pair is committed on its own and synchronously. If getString throws on
                    // a later value, the pairs stored before it stay stored and no result is sent.
                    mSharedPreferences.edit().putString(key, value).commit();
                    ret = 0;
                }
            }
            JSONObject result = new JSONObject();
            result.put("ret", ret);
            sendSuccessResult(callbackId, result);
        } else if (TextUtils.equals(action, "get")) { // 获取一个Storage
            // A missing key, an empty key or a key never set all give an empty string under ret
            // rather than an error.
            String value = "";
            String key = null;
            if (args.has("key")) {
                key = args.getString("key");
            }
            if (!TextUtils.isEmpty(key)) {
                value = mSharedPreferences.getString(key, "");
            }
            JSONObject result = new JSONObject();
            result.put("ret", value);
            sendSuccessResult(callbackId, result);
        } else if (TextUtils.equals(action, "delete")) { // 删除指定Storage
            // getString throws JSONException when key is absent, so a delete without a key sends
            // no result. Deleting a key that is not stored still reports 0.
            String key = args.getString("key");
            mSharedPreferences.edit().remove(key).commit();
            JSONObject result = new JSONObject();
            result.put("ret", 0);
            sendSuccessResult(callbackId, result);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Until onInit runs, mSharedPreferences is null and every action fails.
        mSharedPreferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

}
