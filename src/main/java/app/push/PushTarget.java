package app.push;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On an activity: the push_type values whose notifications stay hidden while it is on top; -1
 * hides every type (see PushMsgReceiver).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PushTarget {
    int[] value();
}
