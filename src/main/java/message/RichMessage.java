/*
 * Parses a rich chat message (text, note reference, link, price, ids, quote details and topic
 * list) from a JSON object into public fields, and serializes those fields back with toJson.
 * Missing string keys read as empty strings and a missing price as 0. The topic array is turned
 * into Topic objects through the shared Gson instance. Reading accepts two spellings of the note
 * id key, while writing uses one.
 */
package message;

import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.http.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RichMessage extends MessageContent {
    public String content;
    public CharSequence subtitle;
    public String noteId;
    public String messageId;
    public String roomId;
    public String bigNameId;
    public String noteTitle;
    public String link;
    public String linkContent;
    public int messagePrice;

    //消息的引用及话题@等
    public String quoteContent;
    public String quoteUsername;
    public String quoteUserId;
    public ArrayList<Topic> topics;

    public RichMessage(String json) {
        super(json);
        JSONObject jsonObject;
        // Any exception, including one from Gson, is printed and stops parsing; fields set before
        // it keep their values and the rest stay null or 0.
        try {
            jsonObject = new JSONObject(json);
            content = jsonObject.optString("content");
            noteTitle = jsonObject.optString("noteTitle");
            // "noteid" wins when present, otherwise "noteId" is used: {"noteId":"7"} gives "7",
            // and neither key gives an empty string.
            noteId = jsonObject.optString("noteid", jsonObject.optString("noteId"));
            link = jsonObject.optString("link");
            linkContent = jsonObject.optString("linkContent");
            messagePrice = jsonObject.optInt("messagePrice");
            messageId = jsonObject.optString("id");
            roomId = jsonObject.optString("roomid");
            bigNameId = jsonObject.optString("bignameId");
            quoteContent = jsonObject.optString("quoteContent");
            quoteUsername = jsonObject.optString("quoteUsername");
            quoteUserId = jsonObject.optString("quoteUserId");
            JSONArray jsonArray = jsonObject.optJSONArray("topic");
            // topics stays null when there is no "topic" array.
            if (jsonArray != null) {
                topics = GsonHelper.getGson().fromJson(jsonArray.toString(), new TypeToken<ArrayList<Topic>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toJson() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("content", content);
            jsonObject.put("noteTitle", noteTitle);
            // Written as "noteId" whichever key it was read from.
            jsonObject.put("noteId", noteId);
            jsonObject.put("link", link);
            jsonObject.put("linkContent", linkContent);
            jsonObject.put("messagePrice", messagePrice);
            jsonObject.put("id", messageId);
            jsonObject.put("roomid", roomId);
            jsonObject.put("bignameId", bigNameId);
            jsonObject.put("quoteContent", quoteContent);
            jsonObject.put("quoteUsername", quoteUsername);
            jsonObject.put("quoteUserId", quoteUserId);
            // org.json drops the key when the value is null, so a message without topics
            // serializes with no "topic" entry.
            jsonObject.put("topic", topics);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Return text of message.
     */
    public String getText() {
        return content;
    }

    public String getContent() {
        return content;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public String getLink() {
        return link;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public int getMessagePrice() {
        return messagePrice;
    }

    public String getMessageId() {
        return messageId;
    }
}
