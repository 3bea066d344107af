/*
 * Holds an image reference (url, width, height) read from or written to a flat JSON object. The
 * JSON constructor falls back to null and zeros when parsing fails, and toJson writes the same
 * three keys back.
 */
package message;

import org.json.JSONObject;

public class ImageMessage extends MessageContent {
    public final String url;
    public final int width;
    public final int height;

    public ImageMessage(String json) {
        super(json);
        JSONObject jsonObject;
        // Values are staged in locals so each final field is assigned exactly once, after the try,
        // even when parsing throws.
        String thumb = null;
        int width = 0;
        int height = 0;
        try {
            jsonObject = new JSONObject(json);
            thumb = jsonObject.optString("url");
            width = jsonObject.optInt("width");
            height = jsonObject.optInt("height");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.url = thumb;
        this.width = width;
        this.height = height;
    }

    public ImageMessage(String thumb, int width, int height) {
        // The base constructor ignores its argument, so null is harmless here.
        super(null);
        this.url = thumb;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toJson() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("url", url);
            jsonObject.put("width", width);
            jsonObject.put("height", height);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
