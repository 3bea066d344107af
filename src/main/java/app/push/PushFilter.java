package app.push;

import android.content.Context;

import java.util.Map;

/**
 * An activity that decides itself which pushes stay hidden while it is on top (see
 * PushMsgReceiver).
 */
public interface PushFilter {

    /**
     * @param payload the push's extra fields ("ext" holds the JSON with push_type)
     * @return true to hide the notification
     */
    boolean filter(Context context, Map<String, String> payload);
}
