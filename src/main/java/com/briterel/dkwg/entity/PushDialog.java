/*
 * Carries a push message payload shown as a dialog. toPushDialog builds it from JSON through Gson,
 * toJson writes it back with org.json, and the Parcelable methods pass it between Android
 * components. writeToParcel and CREATOR must use the same field order: messageId, appId, title,
 * content, traceInfo, delayed.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.base.util.GsonUtil;

import org.json.JSONObject;

public class PushDialog implements Parcelable {

    public String messageId;
    public String appId;
    public String title;
    public String content;
    public String traceInfo;
    /**
     * Defaults to -1; because the class has a no-arg constructor, Gson keeps -1 when the JSON has
     * no delayed key, and toJson then writes -1.
     */
    public long delayed = -1;

    /**
     * Returns null instead of throwing on malformed JSON, so every caller must null-check; Gson
     * also returns null for null or empty input.
     */
    public static PushDialog toPushDialog(String s) {
        try {
            return GsonUtil.getGson().fromJson(s, PushDialog.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        // org.json drops a key whose value is null, so any null string field is left out of the
        // output rather than written as null.
        try {
            jsonObject.put("messageId", messageId);
            jsonObject.put("appId", appId);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
            jsonObject.put("traceInfo", traceInfo);
            jsonObject.put("delayed", delayed);
        } catch (Exception e) {

        }
        // Any exception inside the try is swallowed, so the keys added before it are still
        // returned.
        return jsonObject.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        dest.writeString(this.appId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.traceInfo);
        dest.writeLong(this.delayed);
    }

    public static final Creator<PushDialog> CREATOR = new Creator<PushDialog>() {
        @Override
        public PushDialog createFromParcel(Parcel source) {
            // Reads in the same order writeToParcel writes; changing one without the other swaps
            // field values.
            PushDialog pushDialog = new PushDialog();
            pushDialog.messageId = source.readString();
            pushDialog.appId = source.readString();
            pushDialog.title = source.readString();
            pushDialog.content = source.readString();
            pushDialog.traceInfo = source.readString();
            pushDialog.delayed = source.readLong();
            return pushDialog;
        }

        @Override
        public PushDialog[] newArray(int size) {
            return new PushDialog[size];
        }
    };
}
