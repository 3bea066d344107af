/*
 * Maps a notice's user name, room id, creation time and sender between JSON text and public
 * fields, using the key "roomid" for roomId in both directions.
 */
package message;

import org.json.JSONObject;

public class NoticeMessage extends MessageContent {
    public String userName;
    public String roomId;
    public long createTime;
    public String msgFrom;

    public NoticeMessage(String json) {
        super(json);
        JSONObject jsonObject;
        // If the text can't be parsed the fields stay null and 0; missing keys give empty strings
        // and 0 instead.
        try {
            jsonObject = new JSONObject(json);
            userName = jsonObject.optString("userName");
            roomId = jsonObject.optString("roomid");
            createTime = jsonObject.optLong("createTime");
            msgFrom = jsonObject.optString("msgFrom");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userName", userName);
            jsonObject.put("roomid", roomId);
            jsonObject.put("createTime", createTime);
            jsonObject.put("msgFrom", msgFrom);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
