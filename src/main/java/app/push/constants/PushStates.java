/*
 * Defines the push states NONE, ENABLED and DISABLED as the int constants 0, 1 and 2 on a
 * source-only annotation.
 */
package app.push.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushStates {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushState {
        int NONE = 0;
        int ENABLED = 1;
        int DISABLED = 2;
    }
}
