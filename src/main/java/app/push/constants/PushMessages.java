/*
 * Groups the string keys for push actions and display states as constants on a source-retained
 * annotation, which leaves no trace in class files while the constants stay usable.
 */
package app.push.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushMessages {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PushKeys {
        String ACTION_READ = "push_read_message";
        String ACTION_CLICK = "push_click";
        String ACTION_DELETE = "push_delete";
        String CHANNEL_NONE_IMPORTANCE = "push_channel_none_importance";
        String APP_NO_SHOW = "push_app_no_show";
        String SHOW = "push_show";
        String NO_SHOW = "push_no_show";
    }
}
