/*
 * Push action name strings; SOURCE retention keeps the annotation out of compiled classes.
 */
package app.push2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushConstants {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushActionName {
        String REGISTER_ACTION = "push_register";
        String TRANSMIT_ACTION = "push_transmit";
    }
}
